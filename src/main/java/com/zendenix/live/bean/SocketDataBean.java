/*
 * Holds one message received over the live-room socket, mapped by fastjson through the @JSONField
 * names on its accessors. Most values are kept as the raw strings the setters receive. The numeric
 * getters parse them on each call and fall back to a default when the text is empty, null or not a
 * number. A parse failure is logged through DebugLog rather than thrown. The typed payload sits in
 * ct and the display kind in msgType, while getUhead swaps in a fixed head image whenever
 * shareFrom is set.
 */
package com.zendenix.live.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.annotation.JSONField;
import com.zendenix.common.CommonConstants;
import com.zendenix.common.utils.DebugLog;

import java.io.Serializable;

public class SocketDataBean<T> implements Serializable {

    /**
     * Raw text of the action code; getAction turns it into an int, with 0 when it is empty or
     * unparseable.
     */
    private String action;
    private String type;
    private String stream;
    private String uid;
    private String uname;
    private String uhead;
    private String level;
    private String guard_type;
    /**
     * Stored as text; getUserType defaults to 30, not 0, when the value is missing or malformed.
     */
    private String userType;
    private String roomNum;
    private String liangName;//靓号
    private String touid;
    private String totalVotes;//总贡献
    private String votes;//此次贡献
    private String isAnchor;
    private String heart;
    private String typeVal;
    private String isBigRed;
    @JSONField(name = "ct")
    public T ct;//内容  是个实体类
    @JSONField(name = "msgtype")
    public String msgType;//判断显示的type

    private String vipType;
    private String isFirst;
    private String isPK;//是否是pk
    private String pkUid1;//左pk的主播id
    private String pkUid2;//右pk的主播id
    private String pkTotal1;//本场pk左边主播贡献
    private String pkTotal2;//本场pk右边主播贡献

    private String shareFrom;
    private String shareTo;

    /**
     * Prefix for every parse-failure log line written by the numeric getters.
     */
    private static final String TAG = "转换socket-->";

    @JSONField(name = "_method_")
    public String method;//方法名


    @JSONField(name = "action")
    public int getAction() {
        int mAction = 0;
        try {
            // Empty or null text keeps 0 without calling parseInt; other non-numeric text such as
            // "3a" throws and is caught below, so callers never see an exception.
            if (!TextUtils.isEmpty(action)) {
                mAction = Integer.parseInt(action);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mAction = 0;
        }
        return mAction;
    }

    @JSONField(name = "type")
    public int getType() {
        int mType= 0;
        try {
            // Same rule as getAction: type "7" gives 7, and "" or "a" gives 0.
            if (!TextUtils.isEmpty(type)) {
                mType = Integer.parseInt(type);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mType = 0;
        }
        return mType;
    }

    @JSONField(name = "stream")
        public String getStream(){
            return stream;
        }

    @JSONField(name = "usertype")
        public int getUserType() {
            // 30 is returned both for an absent value and for text that fails to parse, so callers
            // cannot tell the two cases apart from the result.
            int Usertpe = 30;
            try {
                if (!TextUtils.isEmpty(userType)) {
                    Usertpe = Integer.parseInt(userType);
                }
            } catch (Exception e) {
                DebugLog.log(TAG + Log.getStackTraceString(e));
                Usertpe = 30;
            }
            return Usertpe;
        }

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uname")
    public String getUname() {
        return uname;
    }

    // shared messages show a fixed head image instead of the sender's
    @JSONField(name = "uhead")
    public String getUhead() {
        // Any non-empty shareFrom wins over the stored uhead; setUhead still stores the sender's
        // image, so clearing shareFrom brings it back.
        return TextUtils.isEmpty(shareFrom) ? uhead : CommonConstants.SHARE_HEAD;
    }

    @JSONField(name = "uhead")
    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    @JSONField(name = "level")
    public int getLevel() {
        // Level starts at 1 rather than 0, so a missing or malformed level such as "lv2" reads as
        // 1.
        int mLevel = 1;
        try {
            if (!TextUtils.isEmpty(level)) {
                mLevel = Integer.parseInt(level);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mLevel = 1;
        }
        return mLevel;
    }

    @JSONField(name = "guard_type")
    public int getGuard_type() {
        // Guard type falls back to 0 on empty or bad text; "2" gives 2.
        int mGuard_type = 0;
        try {
            if (!TextUtils.isEmpty(guard_type)) {
                mGuard_type = Integer.parseInt(guard_type);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mGuard_type = 0;
        }
        return mGuard_type;
    }

    @JSONField(name = "roomnum")
    public String getRoomNum() {
        return roomNum;
    }

    @JSONField(name = "touid")
    public String getTouid() {
        return touid;
    }

    @JSONField(name = "votestotal")
    public String getTotalVotes() {
        return totalVotes;
    }

    @JSONField(name = "votes")
    public String getVotes() {
        return votes;
    }

    @JSONField(name = "isAnchor")
    public int getIsAnchor() {
        // Parsed on every call; "1" gives 1, and empty or unparseable text gives 0.
        int misAnchor = 0;
        try {
            if (!TextUtils.isEmpty(isAnchor)) {
                misAnchor = Integer.parseInt(isAnchor);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            misAnchor = 0;
        }
        return misAnchor;
    }

    @JSONField(name = "heart")
    public int getHeart() {
        // Same parse-or-0 rule; heart "5" gives 5.
        int mheart = 0;
        try {
            if (!TextUtils.isEmpty(heart)) {
                mheart = Integer.parseInt(heart);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mheart = 0;
        }
        return mheart;
    }

    @JSONField(name = "type_val")
    public int getTypeVal() {
        // Read from the "type_val" key, which is separate from type, under the same parse-or-0
        // rule.
        int mType_val = 0;
        try {
            if (!TextUtils.isEmpty(typeVal)) {
                mType_val = Integer.parseInt(typeVal);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mType_val = 0;
        }
        return mType_val;
    }

    @JSONField(name = "isBig")
    public String getIsBigRed() {
        // The isBig value stays a raw string; unlike the other flags it is never parsed to an int.
        return isBigRed;
    }

    @JSONField(name = "liangname")
    public String getLiangName() {
        // Maps the "liangname" key and returns it exactly as received.
        return liangName;
    }

    /**
     * Setters store the raw JSON text; nothing is checked until the matching getter parses it.
     */
    @JSONField(name = "roomnum")
    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    @JSONField(name = "type")
    public void setType(String type) {
        this.type = type;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "uname")
    public void setUname(String uname) {
        this.uname = uname;
    }


    @JSONField(name = "level")
    public void setLevel(String level) {
        this.level = level;
    }

    @JSONField(name = "guard_type")
    public void setGuard_type(String guard_type) {
        this.guard_type = guard_type;
    }

    @JSONField(name = "usertype")
    public void setUserType(String userType) {
        this.userType = userType;
    }

    @JSONField(name = "isAnchor")
    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    @JSONField(name = "action")
    public void setAction(String action) {
        this.action = action;
    }

    @JSONField(name = "heart")
    public void setHeart(String heart) {
        this.heart = heart;
    }

    @JSONField(name = "touid")
    public void setTouid(String touid) {
        this.touid = touid;
    }

    @JSONField(name = "stream")
    public void setStream(String stream) {
        this.stream = stream;
    }

    @JSONField(name = "type_val")
    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }

    @JSONField(name = "votes")
    public void setVotes(String votes) {
        this.votes = votes;
    }

    @JSONField(name = "liangname")
    public void setLiangName(String liangName) {
        this.liangName = liangName;
    }

    @JSONField(name = "votestotal")
    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    @JSONField(name = "isBig")
    public void setIsBigRed(String isBigRed) {
        this.isBigRed = isBigRed;
    }

    @JSONField(name = "vip_type")
    public int getVipType() {
        // VIP type falls back to 0 when missing or malformed.
        int mVipType = 0;
        try {
            if (!TextUtils.isEmpty(vipType)) {
                mVipType = Integer.parseInt(vipType);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mVipType = 0;
        }
        return mVipType;
    }

    @JSONField(name = "vip_type")
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @JSONField(name = "isfirst")
    public int getIsFirst() {
        // The local shadows the field, hence this.isFirst below; missing or malformed text reads
        // as 1, so a message without "isfirst" yields 1.
        int isFirst = 1;
        try {
            if (!TextUtils.isEmpty(this.isFirst)) {
                isFirst = Integer.parseInt(this.isFirst);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            isFirst = 1;
        }
        return isFirst;
    }

    @JSONField(name = "isfirst")
    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    @JSONField(name = "ifpk")
    public int getIsPK() {
        // Reads the "ifpk" key; "1" gives 1, and empty or bad text gives 0.
        int mIfPK = 0;
        try {
            if (!TextUtils.isEmpty(isPK)) {
                mIfPK = Integer.parseInt(isPK);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mIfPK = 0;
        }
        return mIfPK;
    }

    @JSONField(name = "ifpk")
    public void setIsPK(String isPK) {
        this.isPK = isPK;
    }

    @JSONField(name = "pkuid1")
    public String getPkUid1() {
        // The PK user ids are returned as raw strings with no parsing.
        return pkUid1;
    }

    @JSONField(name = "pkuid1")
    public void setPkUid1(String pkUid1) {
        this.pkUid1 = pkUid1;
    }

    @JSONField(name = "pkuid2")
    public String getPkUid2() {
        return pkUid2;
    }

    @JSONField(name = "pkuid2")
    public void setPkUid2(String pkUid2) {
        this.pkUid2 = pkUid2;
    }

    @JSONField(name = "pktotal1")
    public long getPkTotal1() {
        // Same parse-or-0 rule as the other numeric getters, with the result widened to long;
        // "150" gives 150.
        long mPkTotal1 = 0;
        try {
            if (!TextUtils.isEmpty(pkTotal1)) {
                mPkTotal1 = Integer.parseInt(pkTotal1);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mPkTotal1 = 0;
        }
        return mPkTotal1;
    }

    @JSONField(name = "pktotal1")
    public void setPkTotal1(String pkTotal1) {
        this.pkTotal1 = pkTotal1;
    }

    @JSONField(name = "pktotal2")
    public long getPkTotal2() {
        // Mirrors getPkTotal1 for the "pktotal2" key.
        long mPkTotal2 = 0;
        try {
            if (!TextUtils.isEmpty(pkTotal2)) {
                mPkTotal2 = Integer.parseInt(pkTotal2);
            }
        } catch (Exception e) {
            DebugLog.log(TAG + Log.getStackTraceString(e));
            mPkTotal2 = 0;
        }
        return mPkTotal2;
    }

    @JSONField(name = "pktotal2")
    public void setPkTotal2(String pkTotal2) {
        this.pkTotal2 = pkTotal2;
    }

    public String getShareFrom() {
        return shareFrom;
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }
}
