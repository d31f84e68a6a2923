/*
 * Builds and fills one big-image news row. createView inflates the layout and keeps its views.
 * bind needs those views and the stored context, and shows the title, the first picture or a
 * default image, an ad label or a source and comment line, and a video marker.
 */
package app.news.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.ad.util.CommonUtils;

import com.lockscreen.news.bean.News;
import com.lockscreen.news.bean.Pic;
import com.android.volley.toolbox.NetworkImageView;
import com.sh.sdk.shareinstall.R;

import java.util.List;

public final class NewsBigImgViewHolder implements BaseListAdapter.ViewHolder {

    private TextView titleView;

    private NetworkImageView picView;

    private ImageView videoIcon;

    private TextView sourceView;

    private Context context;

    @Override
    public View createView(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_news_big_img, parent, false);

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        picView = (NetworkImageView) itemView.findViewById(R.id.iv_pic);
        videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
        sourceView = (TextView) itemView.findViewById(R.id.tv_source);

        return itemView;
    }

    @Override
    public final void bind(Object obj) {
        News news = (News) obj;
        // Hidden first so that a reused row shows the icon only when the current item is a video.
        videoIcon.setVisibility(View.GONE);

        titleView.setText(news.getTopic());

        List<Pic> pics = news.getLbimg();
        if (!CommonUtils.isEmpty(pics)) {
            // Only the first picture is shown.
            Pic pic = pics.get(0);
            CommonUtils.loadImage(context, pic.getSrc(), picView, R.drawable.si_ic_default_pic_bg);
        } else {
            picView.setDefaultImageResId(R.drawable.si_ic_default_pic_bg);
            // A null URL clears any earlier image so the default drawable appears.
            picView.setImageUrl(null, null);
        }

        // fill in source
        if (!CommonUtils.isEmpty(news.getAds())) {
            sourceView.setText(context.getString(R.string.news_ads_detail));
        }else{
            sourceView.setText(String.format(context.getString(R.string.news_source_comment), news.getSource(), news.getComment_count()));
        }
        // fill in video
        if ("1".equals(news.getIsvideo()) || !CommonUtils.isEmpty(news.getVideo_link())) {
            videoIcon.setVisibility(View.VISIBLE);
        }
    }
}
