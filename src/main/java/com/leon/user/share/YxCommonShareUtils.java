package com.leon.user.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.datalayer.entities.share.ShareConstant;

import app.blur.AppConstants2;
import video.yixia.tv.lab.system.CommonUtils;

/**
 * Shares a video the way the user picked (ShareConstant's ways): WeChat, QQ and Weibo get the text
 * through their apps' send screens, "more" through the system chooser, and "copy link" puts it on
 * the clipboard. The shared link is the app's own deep link to the video (/v?vid=...).
 */
public final class YxCommonShareUtils {

    private YxCommonShareUtils() {
    }

    public static void share(Activity activity, ShareBean shareBean) {
        if (activity == null || shareBean == null) {
            return;
        }
        String text = getShareLink(shareBean);
        int way = shareBean.getShareWay();
        if (way == ShareConstant.ShareWay_COPYLINK) {
            CommonUtils.copyToClipboard(activity, text);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareBean.getShareTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        String app = appOf(way);
        if (app != null) {
            send.setPackage(app);
            ComponentName target = send.resolveActivity(activity.getPackageManager());
            if (target != null) {
                activity.startActivity(send);
                return;
            }
            send.setPackage(null);
        }
        activity.startActivity(Intent.createChooser(send, shareBean.getShareTitle()));
    }

    private static String appOf(int way) {
        switch (way) {
            case ShareConstant.ShareWay_WX:
            case ShareConstant.ShareWay_PYQ:
                return "com.tencent.mm";
            case ShareConstant.ShareWay_QQ:
            case ShareConstant.ShareWay_QZONE:
                return "com.tencent.mobileqq";
            case ShareConstant.ShareWay_SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    /**
     * The text that is shared: the title and the link.
     */
    public static String getShareLink(ShareBean shareBean) {
        String url = getShareUrl(shareBean);
        if (shareBean == null || TextUtils.isEmpty(shareBean.getShareTitle())) {
            return url;
        }
        return TextUtils.isEmpty(url) ? shareBean.getShareTitle() : shareBean.getShareTitle() + " " + url;
    }

    /**
     * The link to the shared video, or null when the bean names no video.
     */
    public static String getShareUrl(ShareBean shareBean) {
        if (shareBean == null || TextUtils.isEmpty(shareBean.getVideoId())) {
            return null;
        }
        return buildShareUrl(AppConstants2.APP_FLAVORS[0] + "://bb.web/v", shareBean);
    }

    /**
     * Adds the video id to a share page URL that does not name one yet.
     */
    public static String buildShareUrl(String url, ShareBean shareBean) {
        if (TextUtils.isEmpty(url) || shareBean == null || TextUtils.isEmpty(shareBean.getVideoId())) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || !TextUtils.isEmpty(uri.getQueryParameter("vid"))) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("vid", shareBean.getVideoId()).build().toString();
    }
}
