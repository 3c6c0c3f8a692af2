/*
 * Parses app deep links and optionally navigates to them. parseSchemeJump fills a SchemeParams
 * from a link whose scheme is one of APP_FLAVORS and whose authority is bb.web, picking query
 * parameters by path, and in jump mode hands the result to SchemeRouter; the handled flag records
 * whether anything took the link. isKnownSchemePath and getVideoIdFromScheme only inspect a link
 * without routing, while shouldHandleScheme parses and, unless given parse-only mode, also
 * navigates.
 */
package com.yixia.ytb.browser.launcher;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.blur.AppConstants2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.StringUtils;

/**
 * 统一路由跳转 <br/>
 * 1. 启动时跳转 <br/>
 * 2. 推送启动时跳转 <br/>
 */
public class SchemeJumpHelper implements AppConstants2, AppConstants2.RoutePaths, AppConstants2.UrlParams {
    public static final int MODE_PARSE_ONLY = 1;

    public static final int MODE_JUMP = 2;

    /**
     * Paths accepted by isKnownSchemePath; /h5 is parsed and routed by parseSchemeJump but is not
     * in this list, so an h5 link is not reported as known.
     */
    private static String[] KNOWN_PATHS = {
            "/v",
            "/u",
            "/homePage",
            "/topic"};

    /**
     * Result of one parse; it is Serializable so SchemeRouter can put it into an Intent extra.
     * Fields not matching the link's path stay null, 0 or false.
     */
    public static class SchemeParams implements Serializable {

        public String fromPageName;

        public int fromWelcomeScheme;

        public String rawUrl;

        public String path;

        public String userId;

        public String ytbUserId;

        public String videoId;

        public String cvId;

        public int syncStatus;

        public String homeIndex;

        public String categoryId;

        public String topicId;

        public String h5Url;

        public String h5Title;

        public boolean handled;

        public boolean openOuter;
    }

    /**
     * 解析Scheme携带的参数并存储，非仅解析模式下进行路由跳转
     *
     * @param jumpUrl Scheme路径
     * @param mode 1：只解析参数，其他：解析并跳转
     * @return 解析出的参数
     */
    public static SchemeParams parseSchemeJump(Activity activity, String jumpUrl, int mode) {

        if (LogUtils.isEnabled()) {
            LogUtils.debug("SchemeJumpHelper", "doSchemeJump schemeUrl = " + jumpUrl);
        }

        SchemeParams params = new SchemeParams();
        // The mode is kept in fromWelcomeScheme; SchemeRouter compares it with 1 to flag a video
        // as coming from parse-only mode.
        params.fromWelcomeScheme = mode;

        params.rawUrl  = jumpUrl;
        // An empty URL or null activity returns params holding only the mode and raw URL, with
        // path still null.
        if (TextUtils.isEmpty(jumpUrl) || activity == null) {
            return params;
        }

        //编码-解码问题
        try {
            // A link whose scheme is not recognised is URL-decoded once, so a fully
            // percent-encoded link becomes parseable; if decoding throws, the original string is
            // kept.
            if (!isSupportedScheme(Uri.parse(jumpUrl).getScheme())) {
                jumpUrl = URLDecoder.decode(jumpUrl, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

        Uri uri = Uri.parse(jumpUrl);

        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        String query = uri.getQuery();

        if (LogUtils.isEnabled()) {
            LogUtils.debug("intent", "schemed = " + scheme);
            LogUtils.debug("intent", "authority = " + authority);
            LogUtils.debug("intent", "path = " + path);
            LogUtils.debug("intent", "query = " + query);
        }

        // path is stored even for unsupported schemes or other authorities, but no other field is
        // filled for them and no routing happens.
        params.path = path;
        if (isSupportedScheme(scheme)
                && TextUtils.equals("bb.web", authority)) {

            if (LogUtils.isEnabled()) {
                LogUtils.debug("intent", "schemeFromPageName = " + params.fromPageName);
            }


            if (TextUtils.equals("/homePage", path)) {
                params.homeIndex = uri.getQueryParameter("index");
                params.categoryId = uri.getQueryParameter("cateId");
            } else if (TextUtils.equals("/v", path)) {

                params.videoId = uri.getQueryParameter("vid");
                params.cvId =uri.getQueryParameter("cvid");

                String syncStatus = uri.getQueryParameter("syncStatus");
                // syncStatus is parsed only when StringUtils.isNumeric accepts it, e.g.
                // syncStatus=3 gives 3; a missing or rejected value keeps 0.
                if (!TextUtils.isEmpty(syncStatus)
                        && StringUtils.isNumeric(syncStatus)) {
                    params.syncStatus = Integer.parseInt(syncStatus);
                }

                if (LogUtils.isEnabled()) {
                    LogUtils.debug("intent", "schemeJumpInfo.fromSchemeVideoId = " + params.videoId
                            + " ,fromSchemeCvId = " + params.cvId + " ,syncStatus = " + syncStatus);
                }
            } else if (TextUtils.equals("/u", path)) {
                params.userId = uri.getQueryParameter("uid");

                params.ytbUserId = uri.getQueryParameter("cuid");

                String syncStatus = uri.getQueryParameter("syncStatus");
                if (!TextUtils.isEmpty(syncStatus)
                        && StringUtils.isNumeric(syncStatus)) {
                    params.syncStatus = Integer.parseInt(syncStatus);
                }

                if (LogUtils.isEnabled()) {
                    LogUtils.debug("intent", "fromSchemeUserId = " + params.userId + " ,fromSchemeYtbId = " + params.ytbUserId + " ,syncStatus = " + syncStatus);
                }
            } else if (TextUtils.equals("/topic", path)) {
                params.topicId = uri.getQueryParameter("tid");

                // Topic links count as handled even in parse-only mode, before any routing.
                params.handled = true;

            } else if (TextUtils.equals("/h5", path)) {
                params.h5Url = uri.getQueryParameter("url");

                params.h5Title = uri.getQueryParameter("title");

                params.openOuter = TextUtils.equals("1", uri.getQueryParameter("outer"));
            }

            //只解析，不跳转
            if (params.fromWelcomeScheme == MODE_PARSE_ONLY) {
                return params;
            }

            //进行路由跳转
            if (SchemeRouter.routeScheme(activity, params)) {
                params.handled = true;
            }
        }

        return params;
    }

    public static boolean isKnownSchemePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (LogUtils.isEnabled()) {
            LogUtils.info("intent", "url=" + url);
        }
        Uri u = Uri.parse(url);
        String scheme = u.getScheme();
        String authority = u.getAuthority();
        String path = u.getPath();

        if (!isSupportedScheme(scheme) || !TextUtils.equals("bb.web", authority)) {
            return false;
        }

        for (String s : KNOWN_PATHS) {
            if (TextUtils.equals(s, path)) return true;
        }


        return false;
    }

    public static String getVideoIdFromScheme(String jumpUrl) {
        if (isKnownSchemePath(jumpUrl)) {
            Uri uri = Uri.parse(jumpUrl);
            if (TextUtils.equals("/v", uri.getPath())) {
                return uri.getQueryParameter("vid");
            }
        }

        return null;
    }

    /**
     * schemeSource is used as the parse mode, so any value other than MODE_PARSE_ONLY navigates as
     * a side effect before the result is returned.
     */
    public static boolean shouldHandleScheme(Activity ctx, String url,int schemeSource) {
        SchemeParams jumpInfo = parseSchemeJump(ctx, url, schemeSource);
        return jumpInfo.handled;
    }

    public static boolean isSupportedScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }

        // Exact, case-sensitive match against APP_FLAVORS from AppConstants2.
        for (String supportedScheme : APP_FLAVORS) {
            if (TextUtils.equals(supportedScheme, scheme)) {
                return true;
            }
        }

        return false;
    }
}
