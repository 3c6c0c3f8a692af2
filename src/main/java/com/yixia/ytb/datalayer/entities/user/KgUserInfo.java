/*
 * Holds the signed-in user's profile, bindings, youth-mode settings and counters in one lazily
 * built instance. Construction reads the two tokens from PrefsStore and leaves every other field
 * at its default; setters fill in the rest. logout removes the stored keys and resets every field.
 * Only the constructor and logout touch PrefsStore, so setToken and setKdtoken change the
 * in-memory values alone.
 */
package com.yixia.ytb.datalayer.entities.user;

import com.yixia.ytb.datalayer.entities.media.UserStat;

import app.device.PrefsStore;

/**
 * The signed-in user, one per process. UserCacheUtils fills it from a login or my-info reply; the
 * token survives restarts in PrefsStore ("kgUserToken", "kdUserToken"), so a new process starts
 * with the stored token but logged out until the cached user is restored.
 */
public class KgUserInfo {

    /**
     * volatile so that a thread seeing a non-null instance also sees the tokens the constructor
     * stored.
     */
    private static volatile KgUserInfo instance;

    /**
     * Starts false in every new instance; only setIsLogin and logout change it.
     */
    private boolean isLogin;
    private boolean isCache;
    /**
     * Strings held as given to the setters; null until set and after logout.
     */
    private String loginCode;
    private String loginMsg;

    /**
     * Both tokens come from PrefsStore at construction and are null when nothing is stored.
     */
    private String token;
    private String kdtoken;
    private String kdUserId;

    /**
     * Profile fields; all null until set and after logout.
     */
    private String userId;
    private String nickName;
    private String userIcon;
    private String signature;
    private String sex;
    private String birthday;

    /**
     * Contact and identity fields; null until set and after logout.
     */
    private String phoneNum;
    private boolean bindPhone;
    private String inviteCode;
    private String idCrad;
    private String realName;
    private String interest;

    /**
     * Youth-mode fields; 0 or null until set and after logout.
     */
    private int youngerStatus;
    private String youngerPwd;
    private int youngerDuration;

    private boolean isBindQQ;
    private String qqNickName;
    private boolean isBindSina;
    private String weiboNickName;
    private boolean isBindWechat;
    private String wechatNickName;
    private boolean bindYtb;
    private String ytbNickName;

    /**
     * Flags kept as ints, not booleans; 0 until set.
     */
    private int isSetPassword;
    private int register;

    /**
     * Counters; 0 until set and after logout.
     */
    private int favoriteNum;
    private int upNum;
    private int followNum;
    private int followerNum;
    private int videoNum;
    private int videoNumOwn;
    private int heatNum;

    /**
     * Public fields, read and written directly. logout resets the numbers to 0 and the strings to
     * null.
     */
    public int subscribeNum;
    public int subChannelNum;
    public int videoPlayNum;
    public String channelFansNum;
    public String channelFansYdNum;
    public String channelProfitNum;
    public String channelProfitYdNum;
    /**
     * Channel and media statistics kept as strings, not numbers; null until set.
     */
    public String channelBozhiNum;
    public String channelBozhiYdNum;
    public String channelVisitNum;
    public String channelVisitYdNum;
    public String channelMoneyCurrNum;
    public String channelMoneyNum;
    public String mediaExpoNum;
    public String mediaExpoYDNum;
    public String mediaPlayNum;
    public String mediaPlayYDNum;
    public String mediaCommentNum;
    /**
     * The stats block of the last login or my-info reply.
     */
    public UserStat bbMediaStat;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private KgUserInfo() {
        token = PrefsStore.getInstance().getString(PrefsStore.userToken, null);
        kdtoken = PrefsStore.getInstance().getString(PrefsStore.kdUserToken, null);
    }

    /**
     * Builds the instance on the first call. Every later call returns the same object, since
     * logout clears its fields rather than replacing it.
     */
    public static KgUserInfo getInstance() {
        // Double-checked locking. The unlocked check skips the lock once the instance exists. The
        // second check inside the lock stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            synchronized (KgUserInfo.class) {
                if (instance == null) {
                    instance = new KgUserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Forgets the user: every field goes back to its start value and the stored tokens and cached
     * login reply are removed, so the next start is logged out too.
     */
    public synchronized void logout() {
        // The stored keys are removed first, so a KgUserInfo built afterwards, for example in a
        // new process, reads null tokens.
        PrefsStore prefs = PrefsStore.getInstance();
        prefs.remove(PrefsStore.userToken);
        prefs.remove(PrefsStore.kdUserToken);
        prefs.remove(PrefsStore.userPrimitiveData);
        // Fields return to a new instance's values, except the tokens, which become null instead
        // of whatever PrefsStore held.
        isLogin = false;
        isCache = false;
        loginCode = null;
        loginMsg = null;
        token = null;
        kdtoken = null;
        kdUserId = null;
        userId = null;
        nickName = null;
        userIcon = null;
        signature = null;
        sex = null;
        birthday = null;
        phoneNum = null;
        bindPhone = false;
        inviteCode = null;
        idCrad = null;
        realName = null;
        interest = null;
        youngerStatus = 0;
        youngerPwd = null;
        youngerDuration = 0;
        isBindQQ = false;
        qqNickName = null;
        isBindSina = false;
        weiboNickName = null;
        isBindWechat = false;
        wechatNickName = null;
        bindYtb = false;
        ytbNickName = null;
        isSetPassword = 0;
        register = 0;
        favoriteNum = 0;
        upNum = 0;
        followNum = 0;
        followerNum = 0;
        videoNum = 0;
        videoNumOwn = 0;
        heatNum = 0;
        subscribeNum = 0;
        subChannelNum = 0;
        videoPlayNum = 0;
        channelFansNum = null;
        channelFansYdNum = null;
        channelProfitNum = null;
        channelProfitYdNum = null;
        channelBozhiNum = null;
        channelBozhiYdNum = null;
        channelVisitNum = null;
        channelVisitYdNum = null;
        channelMoneyCurrNum = null;
        channelMoneyNum = null;
        mediaExpoNum = null;
        mediaExpoYDNum = null;
        mediaPlayNum = null;
        mediaPlayYDNum = null;
        mediaCommentNum = null;
        bbMediaStat = null;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The only way to mark the user logged in; setting the user fields does not change this flag,
     * so callers set it themselves.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Marks the user as restored from the cached login reply rather than from a fresh reply.
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getLoginMsg() {
        return loginMsg;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes only the in-memory token; this method does not write to PrefsStore.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setKdtoken(String kdtoken) {
        this.kdtoken = kdtoken;
    }

    public void setKdUserId(String kdUserId) {
        this.kdUserId = kdUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * The phone number with its middle four digits masked, e.g. 138****0000; a number that is not
     * 11 characters long is returned as it is.
     */
    public String getSecPhoneNum() {
        // For "13812345678", substring(0, 3) keeps "138" and substring(7) keeps "5678", giving
        // "138****5678". A null value, "" and a 10-digit number come back unchanged.
        if (phoneNum == null || phoneNum.length() != 11) {
            return phoneNum;
        }
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    /**
     * False until set and after logout.
     */
    public boolean getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getIdCrad() {
        return idCrad;
    }

    public void setIdCrad(String idCrad) {
        this.idCrad = idCrad;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * 1 while youth mode is on.
     */
    public int getYoungerStatus() {
        return youngerStatus;
    }

    public void setYoungerStatus(int youngerStatus) {
        this.youngerStatus = youngerStatus;
    }

    public String getYoungerPwd() {
        return youngerPwd;
    }

    public void setYoungerPwd(String youngerPwd) {
        this.youngerPwd = youngerPwd;
    }

    public int getYoungerDuration() {
        return youngerDuration;
    }

    public void setYoungerDuration(int youngerDuration) {
        this.youngerDuration = youngerDuration;
    }

    /**
     * Binding flags and nicknames, one pair per third-party account; false and null until set.
     */
    public boolean isBindQQ() {
        return isBindQQ;
    }

    public void setIsBindQQ(boolean isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public boolean isBindSina() {
        return isBindSina;
    }

    public void setIsBindSina(boolean isBindSina) {
        this.isBindSina = isBindSina;
    }

    public String getWeiboNickName() {
        return weiboNickName;
    }

    public void setWeiboNickName(String weiboNickName) {
        this.weiboNickName = weiboNickName;
    }

    public boolean isBindWechat() {
        return isBindWechat;
    }

    public void setIsBindWechat(boolean isBindWechat) {
        this.isBindWechat = isBindWechat;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public void setBindYtb(boolean bindYtb) {
        this.bindYtb = bindYtb;
    }

    public void setYtbNickName(String ytbNickName) {
        this.ytbNickName = ytbNickName;
    }

    public void setIsSetPassword(int isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    /**
     * 1 when the last login created the account.
     */
    public int getRegister() {
        return register;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getVideoNumOwn() {
        return videoNumOwn;
    }

    public void setVideoNumOwn(int videoNumOwn) {
        this.videoNumOwn = videoNumOwn;
    }

    public int getHeatNum() {
        return heatNum;
    }

    public void setHeatNum(int heatNum) {
        this.heatNum = heatNum;
    }

    /**
     * The only setter for a public field; subscribeNum can also be written directly.
     */
    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }
}
