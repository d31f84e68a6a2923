/*
 * Turns JSON response strings into model lists. parseAds builds Ads objects from a "data" array,
 * and parseStringList converts the report URL arrays for it. parseNews builds News objects and
 * stamps each with the page number, its index and a display type. Both public parsers return an
 * empty list, never null, for an empty response or a missing "data" array. After an exception they
 * return whatever was collected so far, and the message is logged through LockScreenLog.
 */
package app.news.ad.util;

import com.lockscreen.news.bean.Ads;
import com.lockscreen.news.bean.News;
import com.lockscreen.news.bean.Pic;
import com.lockscreen.news.bean.Video;
import com.sh.sdk.shareinstall.business.util.LockScreenLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    /**
     * Each JSON object in "data" yields at most one Ads. String fields missing from the object
     * become empty strings via optString, and missing picture sizes become 0 via optInt, so absent
     * keys never throw.
     */
    public static ArrayList<Ads> parseAds(String response) {
        ArrayList<Ads> ads = new ArrayList<Ads>();
        // An empty response returns before any JSON work, so nothing is logged for it.
        if (CommonUtils.isEmpty(response)) {
            return ads;
        }
        // Any exception stops parsing. Items added before it stay in the returned list, and the
        // message is handed to LockScreenLog.logError.
        try {
            JSONObject object = new JSONObject(response);
            // optJSONArray gives null when "data" is absent or is not an array, so a body such as
            // {"data":{}} yields an empty list rather than an exception.
            JSONArray jsonArray = object.optJSONArray("data");
            if (CommonUtils.isEmpty(jsonArray) || jsonArray.length() <= 0) {
                return ads;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // An entry that is not an object, such as a number or a string, gives null and is
                // skipped. As a result, positions in the result need not match positions in
                // "data".
                JSONObject jb = jsonArray.optJSONObject(i);
                if (CommonUtils.isEmpty(jb)) {
                    continue;
                }
                Ads item = new Ads();
                // parseStringList returns null for an absent or empty array, so each report setter
                // here may receive null instead of an empty list.
                item.setClickReport(parseStringList(jb.optJSONArray("clickReport")));
                item.setComments(jb.optString("comments"));
                item.setDeepLink(jb.optString("deepLink"));
                item.setDownLink(jb.optString("downLink"));
                item.setEndDownReport(parseStringList(jb.optJSONArray("endDownReport")));
                item.setFinishReport(parseStringList(jb.optJSONArray("finishReport")));
                item.setIconUrl(jb.optString("iconUrl"));
                // The image list is set only when the array has entries, and it is still set,
                // though empty, if every entry is a non-object. Size keys here are "width" and
                // "height", unlike the "imgwidth" and "imgheight" keys read in parseNews.
                JSONArray imageJa = jb.optJSONArray("imageMaterial");
                if (!CommonUtils.isEmpty(imageJa) && imageJa.length() > 0) {
                    List<Pic> pics = new ArrayList<Pic>();
                    for (int j = 0; j < imageJa.length(); j++) {
                        JSONObject picj = imageJa.optJSONObject(j);
                        if (CommonUtils.isEmpty(picj)) {
                            continue;
                        }
                        Pic pic = new Pic();
                        pic.setImgheight(picj.optInt("height"));
                        pic.setImgwidth(picj.optInt("width"));
                        pic.setSrc(picj.optString("src"));
                        pics.add(pic);
                    }
                    item.setImageMaterial(pics);
                }
                item.setInViewReport(parseStringList(jb.optJSONArray("inViewReport")));
                item.setLandingLink(jb.optString("landingLink"));
                item.setmStyle(jb.optString("mStyle"));
                item.setmType(jb.optString("mType"));
                item.setRating(jb.optString("rating"));
                item.setShowReport(parseStringList(jb.optJSONArray("showReport")));
                item.setSource(jb.optString("source"));
                item.setStartDownReport(parseStringList(jb.optJSONArray("startDownReport")));
                item.setSubTitle(jb.optString("subTitle"));
                item.setTitle(jb.optString("title"));
                // Video material follows the same pattern as images. A non-empty array sets a
                // list, possibly empty, while an absent or empty array leaves the field unset, and
                // the filter below depends on that.
                JSONArray videoJa = jb.optJSONArray("videoMaterial");
                if (!CommonUtils.isEmpty(videoJa) && videoJa.length() > 0) {
                    List<Video> videos = new ArrayList<Video>();
                    for (int k = 0; k < videoJa.length(); k++) {
                        JSONObject video = videoJa.optJSONObject(k);
                        if (CommonUtils.isEmpty(video)) {
                            continue;
                        }
                        Video vi = new Video();
                        vi.setVideoLink(video.optString("videoLink"));
                        vi.setVideoTime(video.optString("videoTime"));
                        videos.add(vi);
                    }
                    item.setVideoMaterial(videos);
                }
                // 只保留不带视频素材的广告
                if (CommonUtils.isEmpty(item.getVideoMaterial())) {
                    ads.add(item);
                }
            }
        } catch (Exception e) {
            // Only the exception's message is logged; the stack trace is not passed on.
            LockScreenLog.logError(e.getMessage());
        }
        return ads;
    }

    /**
     * pageNum is copied unchanged into every item. Each item also records its index in "data" as a
     * decimal string, so the first entry gets "0".
     */
    public static ArrayList<News> parseNews(String response, String pageNum) {
        ArrayList<News> newses = new ArrayList<News>();
        if (CommonUtils.isEmpty(response)) {
            return newses;
        }
        try {
            JSONObject json = new JSONObject(response);
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray == null || dataArray.length() == 0) {
                return newses;
            }
            for (int i = 0; i < dataArray.length(); i++) {
                // Unlike parseAds, getJSONObject throws on a non-object entry. That exception ends
                // the whole loop, and only items completed before it are returned.
                JSONObject dataObj = dataArray.getJSONObject(i);
                News news = new News();
                news.setBatchid(dataObj.optString("batchid"));
                news.setAppurl(dataObj.optString("appurl"));
                news.setBigpic(dataObj.optString("bigpic"));
                news.setComment_count(dataObj.optString("comment_count"));
                news.setDate(dataObj.optString("date"));
                news.setDesc(dataObj.optString("desc"));
                news.setDfh_headpic(dataObj.optString("dfh_headpic"));
                news.setDfh_nickname(dataObj.optString("dfh_nickname"));
                news.setDfh_uid(dataObj.optString("dfh_uid"));
                news.setFilesize(dataObj.optString("filesize"));
                news.setHiddendate(dataObj.optString("hiddendate"));
                news.setHotnews(dataObj.optString("hotnews"));
                news.setIsJian(dataObj.optString("isJian"));
                news.setIsactivity(dataObj.optString("isactivity"));
                news.setIsliveshow(dataObj.optString("isliveshow"));
                news.setIspol(dataObj.optString("ispol"));
                news.setIsoriginal(dataObj.optString("isoriginal"));
                news.setIssptopic(dataObj.optString("issptopic"));
                news.setIstuji(dataObj.optString("istuji"));
                news.setIsvideo(dataObj.optString("isvideo"));
                // Entries of lbimg and miniimg use "imgwidth" and "imgheight". A non-object entry
                // in either array also throws, which drops this item and every later one.
                JSONArray lbimgArr = dataObj.optJSONArray("lbimg");
                if (lbimgArr != null && lbimgArr.length() > 0) {
                    ArrayList<Pic> pics = new ArrayList<Pic>();
                    for (int j = 0; j < lbimgArr.length(); j++) {
                        JSONObject lbObj = lbimgArr.getJSONObject(j);
                        Pic lb = new Pic();
                        lb.setImgwidth(lbObj.optInt("imgwidth"));
                        lb.setImgheight(lbObj.optInt("imgheight"));
                        lb.setSrc(lbObj.optString("src"));
                        pics.add(lb);
                    }
                    news.setLbimg(pics);
                }
                JSONArray miniimgArr = dataObj.optJSONArray("miniimg");
                if (miniimgArr != null && miniimgArr.length() > 0) {
                    ArrayList<Pic> miniimg = new ArrayList<Pic>();
                    for (int n = 0; n < miniimgArr.length(); n++) {
                        JSONObject miniimgObj = miniimgArr.getJSONObject(n);
                        Pic lb = new Pic();
                        lb.setImgwidth(miniimgObj.optInt("imgwidth"));
                        lb.setImgheight(miniimgObj.optInt("imgheight"));
                        lb.setSrc(miniimgObj.optString("src"));
                        miniimg.add(lb);
                    }
                    news.setMiniimg(miniimg);
                }
                news.setMiniimg_size(dataObj.optString("miniimg_size"));
                news.setPicnums(dataObj.optString("picnums"));
                news.setPraisecnt(dataObj.optString("praisecnt"));
                news.setTramplecnt(dataObj.optString("tramplecnt"));
                news.setPreload(dataObj.optString("preload"));
                news.setQuality(dataObj.optString("quality"));
                news.setRecommendtype(dataObj.optString("recommendtype"));
                news.setRecommendurl(dataObj.optString("recommendurl"));
                news.setSource(dataObj.optString("source"));
                news.setType(dataObj.optString("type"));
                news.setSubtype(dataObj.optString("subtype"));
                news.setSuptop(dataObj.optString("suptop"));
                news.setTitledisplay(dataObj.optString("titledisplay"));
                news.setTopic(dataObj.optString("topic"));
                news.setUrl(dataObj.optString("url"));
                news.setUrlfrom(dataObj.optString("urlfrom"));
                news.setUrlpv(dataObj.optString("urlpv"));
                news.setVideo_link(dataObj.optString("video_link"));
                news.setVideoalltime(dataObj.optString("videoalltime"));
                news.setVideonews(dataObj.optString("videonews"));
                news.setShareurl(dataObj.optString("shareurl"));
                news.setCprurl(dataObj.optString("cprurl"));

                // 大图或视频为 1，单张小图为 0，其余为 2
                if ("1".equals(news.getBigpic()) || "1".equals(news.getIsvideo()) || !CommonUtils.isEmpty(news.getVideo_link())) {
                    news.setDisplayType(1);
                } else if (!CommonUtils.isEmpty(news.getMiniimg()) && news.getMiniimg().size() == 1) {
                    news.setDisplayType(0);
                } else {
                    news.setDisplayType(2);
                }
                news.setPgnum(pageNum);
                // No entry is skipped in this loop, so idx also equals the item's position in the
                // returned list.
                news.setIdx(i + "");
                newses.add(news);
            }
        } catch (Exception e) {
            LockScreenLog.logError(e.getMessage());
        }
        return newses;
    }

    /**
     * Returns null, not an empty list, when the array is absent or empty. Otherwise it keeps only
     * the non-empty strings, in their original order.
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        if (CommonUtils.isEmpty(jsonArray) || jsonArray.length() <= 0) {
            return null;
        }
        List<String> strList = new ArrayList<String>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String str = jsonArray.getString(i);
                if (!CommonUtils.isEmpty(str)) {
                    strList.add(str);
                }
            }
        } catch (JSONException e) {
            LockScreenLog.logError(e.getMessage());
        }
        return strList;
    }
}
