/*
 * Keeps a stored login result and the in-memory KgUserInfo singleton in step. parseUserInfo takes
 * a server login result and copies each of its blocks onto the singleton. Unless asked only to
 * parse, it also saves token values and the whole result as JSON in PrefsStore under
 * kgUserPrimitiveData. updateUserInfoCache goes the other way: it reads that stored JSON, rebuilds
 * its user block from a KgUserInfo and can write it back. Both directions share the prefs key and
 * the A0000 code check, and Gson type tokens carry the generic result type through parsing and
 * serializing.
 */
package com.leon.user.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.media.UserStat;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper;

import app.device.PrefsStore;
import app.net.util.GsonProvider;

import java.util.regex.Pattern;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.StringUtils;

/**
 * 缓存自定义的 KGUserInfo 更新
 */
public final class UserCacheUtils {

    /**
     * Shared instance through which callers reach every method; the private constructor means no
     * other UserInfoStore can be created.
     */
    public static final UserInfoStore Companion = new UserInfoStore();
    /**
     * Matches exactly eleven digits whose first digit is 1, e.g. 13812345678 matches while
     * 1381234567 (ten digits) or 23812345678 does not.
     */
    protected static final String REGEX_PHONE_NUMBER = "^1[0-9]{10}$";
    /**
     * Matches exactly six digits, e.g. 123456 but not 12345 or 12a456.
     */
    protected static final String REGEX_PHONE_VERIFY_CODE = "^[0-9]{6}$";

    public static final class UserInfoStore {

        /**
         * Subclassing TypeToken keeps the generic argument ServerDataResult<UserInfoWrapper> at
         * runtime so Gson can build the nested data types instead of plain maps.
         */
        public static final class ParseTypeToken extends TypeToken<ServerDataResult<UserInfoWrapper>> {

        }

        public static final class SerializeTypeToken extends TypeToken<ServerDataResult<UserInfoWrapper>> {

        }

        private UserInfoStore() {
        }

        /**
         * Turns stored JSON back into a result; returns null instead of throwing when the JSON
         * cannot be read, and callers treat null like an absent cache.
         */
        private ServerDataResult<UserInfoWrapper> parseResult(String userInfoJson) {
            try {
                return (ServerDataResult) GsonProvider.getGson().fromJson(userInfoJson, new ParseTypeToken().getType());
            } catch (Throwable throwable) {
                return null;
            }
        }

        /**
         * When bit 2 of mask is set, justParseData is forced to false so the result is also
         * persisted. For example, mask 2 with true gives false, while mask 0 with true passes true
         * through.
         */
        public static void parseUserInfoDefault(UserInfoStore store, ServerDataResult serverDataResult, boolean justParseData, int mask, Object marker) {
            store.parseUserInfo(serverDataResult, (mask & 2) != 0 ? false : justParseData);
        }

        /**
         * Returns null when Gson throws, and callers check the returned text for emptiness before
         * storing it, so a failed serialization never overwrites the stored JSON.
         */
        public final String serializeResult(ServerDataResult<UserInfoWrapper> serverDataResult) {
            try {
                return GsonProvider.getGson().toJson(serverDataResult, new SerializeTypeToken().getType());
            } catch (Throwable throwable) {
                return null;
            }
        }

        /**
         * Writes the given user info back into the cached login result; the cache is saved only when updateCache is set.
         */
        public final void updateUserInfoCache(KgUserInfo kgUserInfo, boolean updateCache) {
            ServerDataResult<UserInfoWrapper> cachedResult;
            // Nothing is updated unless a stored login result exists, can be parsed and still
            // carries code A0000.
            String string = PrefsStore.getInstance().getString("kgUserPrimitiveData", null);
            if (string == null || (cachedResult = parseResult(string)) == null || !TextUtils.equals(cachedResult.getCode(), "A0000")) {
                return;
            }
            // The stored code and message are replaced by the ones last recorded on the
            // KgUserInfo, so a later parse of this JSON reflects that login state.
            cachedResult.setCode(kgUserInfo.getLoginCode());
            cachedResult.setMsg(kgUserInfo.getLoginMsg());
            // Only the token and user block of the stored data are changed; other parts such as
            // operate and the plugin info stay as they were in the cache.
            UserInfoWrapper data = cachedResult.getData();
            data.setToken(kgUserInfo.getToken());
            // A fresh User is built rather than patching the stored one, so anything the stored
            // user block held that is not copied below, such as a ytb binding or subChannelNum, is
            // not kept.
            UserInfoWrapper.User user = new UserInfoWrapper.User();
            UserInfoWrapper.Basic basic = new UserInfoWrapper.Basic();
            basic.setUserId(kgUserInfo.getUserId());
            basic.setUserIcon(kgUserInfo.getUserIcon());
            basic.setNickName(kgUserInfo.getNickName());
            basic.setBirthday(kgUserInfo.getBirthday());
            basic.setSex(kgUserInfo.getSex());
            basic.setSignature(kgUserInfo.getSignature());
            user.setBasic(basic);
            UserStat bbMediaStat = new UserStat();
            bbMediaStat.setUserId(kgUserInfo.getUserId());
            bbMediaStat.setHeatNum(kgUserInfo.getHeatNum());
            bbMediaStat.setVideoNumOwn(kgUserInfo.getVideoNumOwn());
            bbMediaStat.setVideoNum(kgUserInfo.getVideoNum());
            bbMediaStat.setFavoriteNum(kgUserInfo.getFavoriteNum());
            bbMediaStat.setUpNum(kgUserInfo.getUpNum());
            bbMediaStat.setFollowNum(kgUserInfo.getFollowNum());
            bbMediaStat.setFollowerNum(kgUserInfo.getFollowerNum());
            bbMediaStat.videoPlaysNum = kgUserInfo.videoPlayNum;
            bbMediaStat.channelBozhiNum = kgUserInfo.channelBozhiNum;
            bbMediaStat.channelBozhiYdNum = kgUserInfo.channelBozhiYdNum;
            bbMediaStat.channelFansNum = kgUserInfo.channelFansNum;
            bbMediaStat.channelFansYdNum = kgUserInfo.channelFansYdNum;
            bbMediaStat.channelMoneyCurrNum = kgUserInfo.channelMoneyCurrNum;
            bbMediaStat.channelMoneyNum = kgUserInfo.channelMoneyNum;
            bbMediaStat.channelProfitNum = kgUserInfo.channelProfitNum;
            bbMediaStat.channelProfitYdNum = kgUserInfo.channelProfitYdNum;
            bbMediaStat.channelVisitNum = kgUserInfo.channelVisitNum;
            bbMediaStat.channelVisitYdNum = kgUserInfo.channelVisitYdNum;
            bbMediaStat.mediaCommentNum = kgUserInfo.mediaCommentNum;
            bbMediaStat.mediaExpoNum = kgUserInfo.mediaExpoNum;
            String expoYdNum = bbMediaStat.mediaExpoYDNum = kgUserInfo.mediaExpoYDNum;
            bbMediaStat.mediaPlayNum = kgUserInfo.mediaPlayNum;
            bbMediaStat.mediaExpoYDNum = expoYdNum;
            bbMediaStat.mediaPlayYDNum = kgUserInfo.mediaPlayYDNum;
            bbMediaStat.subscribeNum = kgUserInfo.subscribeNum;
            user.setStats(bbMediaStat);
            // Each binding is written back as a source with the same number parseUserInfo checks
            // (2, 3 and 1), so a round trip through the cache restores the bound flags; an unbound
            // account is stored as null.
            UserInfoWrapper.UserBindInfo userBindInfo = new UserInfoWrapper.UserBindInfo();
            if (kgUserInfo.isBindQQ()) {
                UserInfoWrapper.BindSource bindSource = new UserInfoWrapper.BindSource();
                bindSource.setSource(2);
                bindSource.setNickName(kgUserInfo.getQqNickName());
                userBindInfo.setQq(bindSource);
            } else {
                userBindInfo.setQq(null);
            }
            if (kgUserInfo.isBindSina()) {
                UserInfoWrapper.BindSource bindSource2 = new UserInfoWrapper.BindSource();
                bindSource2.setSource(3);
                bindSource2.setNickName(kgUserInfo.getWeiboNickName());
                userBindInfo.setWeibo(bindSource2);
            } else {
                userBindInfo.setWeibo(null);
            }
            if (kgUserInfo.isBindWechat()) {
                UserInfoWrapper.BindSource bindSource3 = new UserInfoWrapper.BindSource();
                bindSource3.setSource(1);
                bindSource3.setNickName(kgUserInfo.getWechatNickName());
                userBindInfo.setWechat(bindSource3);
            } else {
                userBindInfo.setWechat(null);
            }
            user.setBinding(userBindInfo);
            UserInfoWrapper.UserExt userExt = new UserInfoWrapper.UserExt();
            userExt.setInterest(kgUserInfo.getInterest());
            user.setExt(userExt);
            UserInfoWrapper.YoungerInfo youngerInfo = new UserInfoWrapper.YoungerInfo();
            youngerInfo.setDuration(kgUserInfo.getYoungerDuration());
            youngerInfo.setPwd(kgUserInfo.getYoungerPwd());
            youngerInfo.setStatus(kgUserInfo.getYoungerStatus());
            user.setYounger(youngerInfo);
            UserInfoWrapper.UserPvt userPvt = new UserInfoWrapper.UserPvt();
            userPvt.setIDCard(kgUserInfo.getIdCrad());
            userPvt.setInviteCode(kgUserInfo.getInviteCode());
            userPvt.setPhone(kgUserInfo.getPhoneNum());
            userPvt.setRealName(kgUserInfo.getRealName());
            user.setPvt(userPvt);
            // The rebuilt user replaces the old one on the parsed object; it reaches prefs only
            // through the serialization below.
            data.setUser(user);
            if (updateCache) {
                String json = serializeResult(cachedResult);
                if (!TextUtils.isEmpty(json)) {
                    PrefsStore.getInstance().putString("kgUserPrimitiveData", json);
                }
            }
        }

        /**
         * Copies a login result into the KgUserInfo singleton; with justParseData nothing is written to the prefs.
         */
        public final void parseUserInfo(ServerDataResult<UserInfoWrapper> serverDataResult, boolean justParseData) {
            // The two debug lines log the data block and the result code; both are guarded so a
            // null result logs null instead of failing.
            if (LogUtils.isDebug()) {
                LogUtils.debug("UserInfo", "justParseData=" + (serverDataResult != null ? serverDataResult.getData() : null));
                LogUtils.debug("UserInfo", "parseUserInfo=" + (serverDataResult != null ? serverDataResult.getCode() : null));
            }
            if (serverDataResult != null) {
                KgUserInfo instance = KgUserInfo.getInstance();
                String code = serverDataResult.getCode();
                UserInfoWrapper.UserOperate userOperate = null;
                // Only a result with code A0000 and a non-null data block counts as a login;
                // anything else falls through to the failure branch at the end.
                if (TextUtils.equals(code, "A0000")) {
                    UserInfoWrapper data = serverDataResult.getData();
                    if (data != null) {
                        String token = data.getToken();
                        // An empty token leaves the singleton's previous token and the stored
                        // kgUserToken untouched.
                        if (!TextUtils.isEmpty(token)) {
                            instance.setToken(token);
                            if (!justParseData) {
                                PrefsStore.getInstance().putString("kgUserToken", token);
                            }
                        }
                        // The user block may arrive under either user or info; user wins when both
                        // are present.
                        UserInfoWrapper.User user = data.getUser();
                        if (user == null) {
                            user = data.getInfo();
                        }
                        if (user != null) {
                            UserInfoWrapper.Basic basic = user.getBasic();
                            // Each block below is copied only when present, so a missing block
                            // leaves the matching fields on the singleton at their earlier values.
                            if (basic != null) {
                                instance.setUserId(basic.getUserId());
                                instance.setNickName(basic.getNickName());
                                instance.setUserIcon(basic.getUserIcon());
                                instance.setSignature(basic.getSignature());
                                instance.setSex(basic.getSex());
                                instance.setBirthday(basic.getBirthday());
                            }
                            UserInfoWrapper.YoungerInfo younger = user.getYounger();
                            if (younger != null) {
                                instance.setYoungerPwd(younger.getPwd());
                                instance.setYoungerStatus(younger.getStatus());
                                instance.setYoungerDuration(younger.getDuration());
                            }
                            UserStat stats = user.getStats();
                            if (stats != null) {
                                instance.setFavoriteNum(stats.getFavoriteNum());
                                instance.setUpNum(stats.getUpNum());
                                instance.setFollowerNum(stats.getFollowerNum());
                                instance.setFollowNum(stats.getFollowNum());
                                instance.setVideoNum(stats.getVideoNum());
                                instance.setVideoNumOwn(stats.getVideoNumOwn());
                                instance.setSubscribeNum(stats.getSubscribeNum());
                                instance.setHeatNum(stats.getHeatNum());
                                instance.channelBozhiNum = stats.channelBozhiNum;
                                instance.channelBozhiYdNum = stats.channelBozhiYdNum;
                                instance.channelFansNum = stats.channelFansNum;
                                instance.channelFansYdNum = stats.channelFansYdNum;
                                instance.channelMoneyCurrNum = stats.channelMoneyCurrNum;
                                instance.channelMoneyNum = stats.channelMoneyNum;
                                instance.channelProfitNum = stats.channelProfitNum;
                                instance.channelProfitYdNum = stats.channelProfitYdNum;
                                instance.channelVisitNum = stats.channelVisitNum;
                                instance.channelVisitYdNum = stats.channelVisitYdNum;
                                instance.mediaCommentNum = stats.mediaCommentNum;
                                instance.mediaExpoNum = stats.mediaExpoNum;
                                String expoYdNum = instance.mediaExpoYDNum = stats.mediaExpoYDNum;
                                instance.mediaPlayNum = stats.mediaPlayNum;
                                instance.videoPlayNum = stats.videoPlaysNum;
                                instance.mediaExpoYDNum = expoYdNum;
                                instance.mediaPlayYDNum = stats.mediaPlayYDNum;
                                instance.subscribeNum = stats.subscribeNum;
                                instance.subChannelNum = stats.subChannelNum;
                                // The stats object itself is also kept on the singleton, besides
                                // the copied counters.
                                instance.bbMediaStat = stats;
                            }
                            UserInfoWrapper.UserPvt pvt = user.getPvt();
                            if (pvt != null) {
                                instance.setPhoneNum(pvt.getPhone());
                                // The bound-phone flag is derived from the phone text: 13812345678
                                // gives true, while null, an empty string or a ten-digit number
                                // gives false.
                                instance.setBindPhone(isValidPhoneNumber(pvt.getPhone()));
                                instance.setInviteCode(pvt.getInviteCode());
                                instance.setIdCrad(pvt.getIDCard());
                                instance.setRealName(pvt.getRealName());
                            }
                            UserInfoWrapper.UserExt ext = user.getExt();
                            if (ext != null) {
                                instance.setInterest(ext.getInterest());
                            }
                            UserInfoWrapper.UserBindInfo binding = user.getBinding();
                            if (binding != null) {
                                UserInfoWrapper.BindSource qq = binding.getQq();
                                // A binding counts only when its source number matches the one
                                // expected for that slot; these three flags are only ever set true
                                // here, so a flag set by an earlier parse stays true.
                                if (qq != null && qq != null && qq.getSource() == 2) {
                                    instance.setIsBindQQ(true);
                                    instance.setQqNickName(qq == null ? null : qq.getNickName());
                                }
                                UserInfoWrapper.BindSource weibo = binding.getWeibo();
                                if (weibo != null && weibo != null && weibo.getSource() == 3) {
                                    instance.setIsBindSina(true);
                                    instance.setWeiboNickName(weibo == null ? null : weibo.getNickName());
                                }
                                UserInfoWrapper.BindSource wechat = binding.getWechat();
                                if (wechat != null && wechat != null && wechat.getSource() == 1) {
                                    instance.setIsBindWechat(true);
                                    instance.setWechatNickName(wechat == null ? null : wechat.getNickName());
                                }
                                // Unlike the other bindings, the ytb flag is cleared first, so it
                                // ends false unless a ytb source with number 9 is present.
                                instance.setBindYtb(false);
                                UserInfoWrapper.BindSource ytb = binding.getYtb();
                                if (ytb != null && ytb != null && ytb.getSource() == 9) {
                                    instance.setBindYtb(true);
                                    instance.setYtbNickName(ytb == null ? null : ytb.getNickName());
                                }
                            }
                        }
                        UserInfoWrapper.UserOperate operate = data.getOperate();
                        // When the new result has no operate block, the one from the previously
                        // stored result is used; attaching it to data makes it survive the
                        // serialization below, which overwrites that stored JSON.
                        if (operate == null) {
                            // fall back to the operate block of the cached login result
                            String string = PrefsStore.getInstance().getString("kgUserPrimitiveData", null);
                            if (string != null) {
                                ServerDataResult<UserInfoWrapper> cachedResult = parseResult(string);
                                // The stored result must parse, carry code A0000 and have data;
                                // otherwise operate stays null and the password and register flags
                                // keep their earlier values.
                                if (cachedResult != null && TextUtils.equals(cachedResult.getCode(), "A0000")
                                        && cachedResult.getData() != null) {
                                    UserInfoWrapper cachedData = cachedResult.getData();
                                    if (cachedData != null) {
                                        userOperate = cachedData.getOperate();
                                    }
                                    if (userOperate != null) {
                                        data.setOperate(userOperate);
                                    }
                                    operate = userOperate;
                                }
                            }
                        }
                        if (operate != null) {
                            instance.setIsSetPassword(operate.getSetPassword());
                            instance.setRegister(operate.getRegister());
                        }
                        // The plugin token is persisted like the main token, with the same empty
                        // check and the same justParseData rule; the plugin user id is kept in
                        // memory only.
                        UserInfoWrapper.KdPluginUserInfo kdPluginUserInfo = data.getKdPluginUserInfo();
                        if (kdPluginUserInfo != null) {
                            String kdToken = kdPluginUserInfo.getKdToken();
                            if (!TextUtils.isEmpty(kdToken)) {
                                instance.setKdtoken(kdToken);
                                if (!justParseData) {
                                    PrefsStore.getInstance().putString("kdUserToken", kdToken);
                                }
                            }
                            String kdUserId = kdPluginUserInfo.getKdUserId();
                            if (!TextUtils.isEmpty(kdUserId)) {
                                instance.setKdUserId(kdUserId);
                            }
                        }
                        // getRegister reads the singleton, so if this result had no operate block
                        // the value may come from the cached operate or an earlier parse; the
                        // callback receives the result message.
                        if (instance.getRegister() == 1 && !justParseData) {
                            Api.onRegister(serverDataResult.getMsg());
                        }
                        // The whole result, including any operate block borrowed from the cache,
                        // becomes the new stored login result that updateUserInfoCache later
                        // reads.
                        if (!justParseData) {
                            String json = serializeResult(serverDataResult);
                            if (!TextUtils.isEmpty(json)) {
                                PrefsStore.getInstance().putString("kgUserPrimitiveData", json);
                            }
                        }
                        // Marking the login happens only after every field has been copied, so
                        // code reading isLogin sees a filled singleton.
                        instance.setIsLogin(true);
                        instance.setLoginCode(serverDataResult.getCode());
                        instance.setLoginMsg(serverDataResult.getMsg());
                        return;
                    }
                }
                // A non-A0000 code or a missing data block records the code and message and marks
                // the user as logged out, leaving other fields unchanged; a null result changes
                // nothing at all.
                instance.setLoginCode(serverDataResult.getCode());
                instance.setLoginMsg(serverDataResult.getMsg());
                instance.setIsLogin(false);
            }
        }

        public final boolean isValidVerifyCode(String phoneCode) {
            if (!StringUtils.isEmpty(phoneCode)) {
                // Although find is used, the ^ and $ anchors make the whole string match the
                // six-digit rule.
                return Pattern.compile(UserCacheUtils.REGEX_PHONE_VERIFY_CODE).matcher(phoneCode).find();
            }
            return false;
        }

        /**
         * Returns false for null or empty input without running the pattern.
         */
        public final boolean isValidPhoneNumber(String phoneNumber) {
            if (!StringUtils.isEmpty(phoneNumber)) {
                // The anchors make find behave as a full match, so 13812345678x or a longer digit
                // string is rejected.
                return Pattern.compile(UserCacheUtils.REGEX_PHONE_NUMBER).matcher(phoneNumber).find();
            }
            return false;
        }
    }
}
