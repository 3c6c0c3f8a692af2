/*
 * Maps a user reply's JSON onto nested objects through Gson's @Expose and @SerializedName marks,
 * so each field's key is fixed by its annotation, not its Java name. The outer object holds the
 * token, two user blocks, the operate flags and the plugin account. User groups the basic profile,
 * stats, relation, bindings, extras, youth-mode and private blocks. A key missing from a reply
 * leaves the matching object field null and a number 0. The setters let a wrapper be built or
 * changed in code.
 */
package com.yixia.ytb.datalayer.entities.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.media.UserStat;

/**
 * Reply of the login, register, my-info, update and user-home calls. The user block comes under
 * "user" (login, my info) or "info" (user home); the login replies also carry the token, the
 * operate flags and the plugin account.
 */
public class UserInfoWrapper {

    /**
     * Null on replies that carry no token.
     */
    @Expose
    @SerializedName("token")
    private String token;

    /**
     * user and info share the User type. A caller reads whichever key its call fills; the other
     * stays null.
     */
    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("info")
    private User info;

    /**
     * Null when the reply has no "operate" key.
     */
    @Expose
    @SerializedName("operate")
    private UserOperate operate;

    @Expose
    @SerializedName("kdPluginUserInfo")
    private KdPluginUserInfo kdPluginUserInfo;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public User getInfo() {
        return info;
    }

    public UserOperate getOperate() {
        return operate;
    }

    public KdPluginUserInfo getKdPluginUserInfo() {
        return kdPluginUserInfo;
    }

    /**
     * Setters exist only for token, user and operate; info and kdPluginUserInfo are filled only by
     * Gson.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setOperate(UserOperate operate) {
        this.operate = operate;
    }

    /**
     * Each block is its own nested JSON object. A reply may carry only some of them, and absent
     * ones are null.
     */
    public static class User {
        @Expose
        @SerializedName("basic")
        private Basic basic;

        @Expose
        @SerializedName("stats")
        private UserStat stats;

        /**
         * Typed as BbMediaRelation, so that is the class Gson builds for the "relation" key here.
         */
        @Expose
        @SerializedName("relation")
        private BbMediaRelation relation;

        @Expose
        @SerializedName("binding")
        private UserBindInfo binding;

        @Expose
        @SerializedName("ext")
        private UserExt ext;

        @Expose
        @SerializedName("younger")
        private YoungerInfo younger;

        @Expose
        @SerializedName("pvt")
        private UserPvt pvt;

        public Basic getBasic() {
            return basic;
        }

        public UserStat getStats() {
            return stats;
        }

        public BbMediaRelation getRelation() {
            return relation;
        }

        public UserBindInfo getBinding() {
            return binding;
        }

        public UserExt getExt() {
            return ext;
        }

        public YoungerInfo getYounger() {
            return younger;
        }

        public UserPvt getPvt() {
            return pvt;
        }

        /**
         * Setters cover every block except relation.
         */
        public void setBasic(Basic basic) {
            this.basic = basic;
        }

        public void setStats(UserStat stats) {
            this.stats = stats;
        }

        public void setBinding(UserBindInfo binding) {
            this.binding = binding;
        }

        public void setExt(UserExt ext) {
            this.ext = ext;
        }

        public void setYounger(YoungerInfo younger) {
            this.younger = younger;
        }

        public void setPvt(UserPvt pvt) {
            this.pvt = pvt;
        }
    }

    /**
     * Three fields, cateType, cuId and syncStatus, have getters but no setters, so they come only
     * from JSON.
     */
    public static class Basic {
        @Expose
        @SerializedName("userId")
        private String userId;

        @Expose
        @SerializedName("userIcon")
        private String userIcon;

        @Expose
        @SerializedName("nickName")
        private String nickName;

        @Expose
        @SerializedName("birthday")
        private String birthday;

        @Expose
        @SerializedName("sex")
        private String sex;

        @Expose
        @SerializedName("signature")
        private String signature;

        @Expose
        @SerializedName("background")
        private String background;

        /**
         * 0 when the key is missing.
         */
        @Expose
        @SerializedName("cateType")
        private int cateType;

        @Expose
        @SerializedName("cuId")
        private String cuId;

        @Expose
        @SerializedName("syncStatus")
        private int syncStatus;

        public String getUserId() {
            return userId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getBackground() {
            return background;
        }

        public int getCateType() {
            return cateType;
        }

        public String getCuId() {
            return cuId;
        }

        public int getSyncStatus() {
            return syncStatus;
        }

        /**
         * Setters cover the six profile strings only.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }

    /**
     * Third-party accounts bound to the user; each is null when not bound.
     */
    public static class UserBindInfo {
        @Expose
        @SerializedName("qq")
        private BindSource qq;

        @Expose
        @SerializedName("weibo")
        private BindSource weibo;

        @Expose
        @SerializedName("wechat")
        private BindSource wechat;

        /**
         * ytb has a getter but no setter, unlike the other three, so only Gson fills it.
         */
        @Expose
        @SerializedName("ytb")
        private BindSource ytb;

        public BindSource getQq() {
            return qq;
        }

        public BindSource getWeibo() {
            return weibo;
        }

        public BindSource getWechat() {
            return wechat;
        }

        public BindSource getYtb() {
            return ytb;
        }

        public void setQq(BindSource qq) {
            this.qq = qq;
        }

        public void setWeibo(BindSource weibo) {
            this.weibo = weibo;
        }

        public void setWechat(BindSource wechat) {
            this.wechat = wechat;
        }
    }

    /**
     * One bound account: source 1 WeChat, 2 QQ, 3 Weibo, 9 YTB.
     */
    public static class BindSource {
        /**
         * 0 when the key is missing, which matches none of the listed source codes.
         */
        @Expose
        @SerializedName("source")
        private int source;

        @Expose
        @SerializedName("nickName")
        private String nickName;

        public int getSource() {
            return source;
        }

        public String getNickName() {
            return nickName;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public static class UserExt {
        @Expose
        @SerializedName("interest")
        private String interest;

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }
    }

    /**
     * Youth mode: status 1 is on.
     */
    public static class YoungerInfo {
        /**
         * duration and status are 0, and pwd is null, when the younger block lacks them. A status
         * of 0 is therefore not the on value 1.
         */
        @Expose
        @SerializedName("duration")
        private int duration;

        @Expose
        @SerializedName("pwd")
        private String pwd;

        @Expose
        @SerializedName("status")
        private int status;

        public int getDuration() {
            return duration;
        }

        public String getPwd() {
            return pwd;
        }

        public int getStatus() {
            return status;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Private data, sent to the account owner only.
     */
    public static class UserPvt {
        /**
         * The Java name IDCard differs from the JSON key idCard. The annotation ties them
         * together, so renaming the field does not change the key.
         */
        @Expose
        @SerializedName("idCard")
        private String IDCard;

        @Expose
        @SerializedName("inviteCode")
        private String inviteCode;

        @Expose
        @SerializedName("phone")
        private String phone;

        @Expose
        @SerializedName("realName")
        private String realName;

        public String getIDCard() {
            return IDCard;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }

    /**
     * Flags of the login operation: register is 1 when the login created the account.
     */
    public static class UserOperate {
        /**
         * No setters, so the flags come only from JSON. They read 0 when absent, the same as a
         * login that did not create the account.
         */
        @Expose
        @SerializedName("setPassword")
        private int setPassword;

        @Expose
        @SerializedName("register")
        private int register;

        public int getSetPassword() {
            return setPassword;
        }

        public int getRegister() {
            return register;
        }
    }

    /**
     * Getters only. When the reply has no kdPluginUserInfo block, getKdPluginUserInfo returns
     * null. When the block lacks a key, only that string is null.
     */
    public static class KdPluginUserInfo {
        @Expose
        @SerializedName("kdToken")
        private String kdToken;

        @Expose
        @SerializedName("kdUserId")
        private String kdUserId;

        public String getKdToken() {
            return kdToken;
        }

        public String getKdUserId() {
            return kdUserId;
        }
    }
}
