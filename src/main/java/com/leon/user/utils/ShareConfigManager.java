/*
 * Decides which share channels a board offers and fills a ShareBean with server-supplied share
 * details. loadBoardStyleConfig parses a JSON app config into per-style channel lists that
 * getShareWays reads, with a fixed default list as fallback. fetchShareConfig turns the bean into
 * request parameters; a successful response copies the non-empty fields of the matching channel
 * item into the bean, the web URL is then rebuilt, and the callback gets that same bean on success
 * or failure.
 */
package com.leon.user.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.leon.user.share.YxCommonShareUtils;
import com.yixia.ytb.datalayer.api.UrlConstants;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.datalayer.entities.share.ShareItemConfigBean;
import com.yixia.ytb.datalayer.entities.share.ShareWay;
import app.config.AppConfig;
import network.http.client.core.api.HttpClient;
import app.net.callback.ResultCallback;
import tv.yixia.component.third.net.model.NetException;
import tv.yixia.component.third.net.model.NetResponse;
import video.yixia.tv.lab.thread.MainHandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享配置管理
 * */
public class ShareConfigManager {
    /**
     * Maps board styles 1 to 8 to channel lists; it stays null until loadBoardStyleConfig runs,
     * and stays empty when the config is blank.
     */
    private SparseArray<List<ShareWay>> boardStyleWays;
    private List<ShareWay> defaultShareWays;
    public static final String TYPE_H5 = "h5";
    public static final String TYPE_IMG = "img";
    public static final String TYPE_PROGRAM = "program";
    public static final String TYPE_TEXT = "text";
    public static final String DEFAULT = "default";
    /**
     * Every config request carries this one tag, which is used both to send it and to cancel it.
     */
    public static final String REQUEST_SHARE_ITEM_CONFIG = "request_share_item_config";
    private static class InstanceHolder {
        private static ShareConfigManager instance = new ShareConfigManager();
    }

    /**
     * The holder class creates the instance when getInstance first touches it; the locked null
     * check only matters if that field were ever cleared.
     */
    public static ShareConfigManager getInstance() {
        if (InstanceHolder.instance == null) {
            synchronized (ShareConfigManager.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new ShareConfigManager();
                }
            }
        }
        return InstanceHolder.instance;
    }

    private ShareConfigManager() {
        initDefaultWays();
    }

    private void initDefaultWays(){
        defaultShareWays = new LinkedList<>();
        defaultShareWays.add(ShareWay.WEIXIN_FRIEND);
        defaultShareWays.add(ShareWay.WEIXIN_PYQ);
        defaultShareWays.add(ShareWay.QQ_FRIEND);
        defaultShareWays.add(ShareWay.QQ_KJ);
        defaultShareWays.add(ShareWay.SINA);
        defaultShareWays.add(ShareWay.MORE);
    }

    /**
     * Mutates bean in place and hands the same object to callback; with the retry count set to 0
     * the request is sent once.
     */
    private void requestShareItemConfig(Map<String, String> params, ShareBean bean, ShareCallback callback){
        HttpClient.<ServerDataResult<ShareItemConfigBean>>newRequest(UrlConstants.Share.SHARE_ITEM_CONFIG)
                .setTag(REQUEST_SHARE_ITEM_CONFIG)
                .addParams2(params)
                .setRetryCount(0)
                .execute(new ResultCallback<ServerDataResult<ShareItemConfigBean>>() {
                    @Override
                    public void onSuccess(NetResponse<ServerDataResult<ShareItemConfigBean>> netResponse) {
                        ServerDataResult<ShareItemConfigBean> result = netResponse == null ? null : netResponse.getBody();
                        // Server overrides apply only for the code "A0000" with a non-null body
                        // and data; anything else leaves the bean's fields as the caller set them.
                        if (result != null && TextUtils.equals(result.getCode(), "A0000")) {
                            ShareItemConfigBean shareItemConfigBean = result.getData();
                            if (shareItemConfigBean != null) {
                                ShareItemConfigBean.ShareItemListBean shareItemListBean = shareItemConfigBean.getShareItemListBean();
                                if (shareItemListBean != null) {
                                    ShareItemConfigBean.ShareItemBean itemBean = null;
                                    // Each share way code picks one channel item, for example 2
                                    // selects getWxCircleShareConfigBean; any code outside 1 to 7
                                    // leaves itemBean null, so nothing is overridden.
                                    if (bean.getShareWay() == 1) {
                                        itemBean = shareItemListBean.getWxShareConfigBean();
                                    }else if (bean.getShareWay() == 2) {
                                        itemBean = shareItemListBean.getWxCircleShareConfigBean();
                                    }else if (bean.getShareWay() == 5) {
                                        itemBean = shareItemListBean.getWbShareConfigBean();
                                    }else if (bean.getShareWay() == 3) {
                                        itemBean = shareItemListBean.getQqShareConfigBean();
                                    }else if (bean.getShareWay() == 4) {
                                        itemBean = shareItemListBean.getQzoneShareConfigBean();
                                    }else if (bean.getShareWay() == 6) {
                                        itemBean = shareItemListBean.getSystemShareConfigBean();
                                    }else if (bean.getShareWay() == 7) {
                                        itemBean = shareItemListBean.getCopyLinkShareConfigBean();
                                    }
                                    if (itemBean != null) {
                                        // Each field is copied only when the server value is
                                        // non-empty, so blank server fields never erase what the
                                        // caller set.
                                        if (!TextUtils.isEmpty(itemBean.getShareTitle())) {
                                            bean.setShareTitle(itemBean.getShareTitle());
                                        }
                                        if (!TextUtils.isEmpty(itemBean.getShareDesc())) {
                                            bean.setShareContent(itemBean.getShareDesc());
                                        }
                                        if (!TextUtils.isEmpty(itemBean.getShareImgUrl())) {
                                            // A share type 12 bean that already has an image keeps
                                            // it; type 12 with no image, or any other type, takes
                                            // the server URL.
                                            if (!(bean.getShareType() == 12 && !TextUtils.isEmpty(bean.getShareImageUrl())))
                                            bean.setShareImageUrl(itemBean.getShareImgUrl());
                                        }
                                        if (!TextUtils.isEmpty(itemBean.getShareStyle())) {
                                            bean.setShareStyle(itemBean.getShareStyle());
                                        }
                                        if (!TextUtils.isEmpty(itemBean.getLandingUrl())) {
                                            bean.setShareWebUrl(itemBean.getLandingUrl());
                                        }
                                    }
                                }
                            }
                        }
                        // This runs on every success callback, even for a non-"A0000" code or an
                        // empty body. onFailure runs this step too.
                        if (bean != null && !TextUtils.isEmpty(bean.getShareWebUrl())) {
                            bean.setShareWebUrl(YxCommonShareUtils.buildShareUrl(bean.getShareWebUrl(), bean));
                        }
                        if(callback != null){
                            callback.onComplete(bean);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // On failure no overrides are applied, but the caller's URL is still
                        // rebuilt and the callback still runs, so the share can proceed with local
                        // values.
                        if (bean != null && !TextUtils.isEmpty(bean.getShareWebUrl())) {
                            bean.setShareWebUrl(YxCommonShareUtils.buildShareUrl(bean.getShareWebUrl(), bean));
                        }
                        if(callback != null){
                            callback.onComplete(bean);
                        }
                    }
                });
        // Two seconds after sending, every request under this tag is cancelled, which limits how
        // long a slow config lookup can hold up the share; the timer runs even if the response
        // already arrived.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpClient.cancelByTag(REQUEST_SHARE_ITEM_CONFIG, 0);
            }
        }, 2 * 1000);
    }
    /**
     * bean must be non-null, since its fields are read here and again in the response handlers.
     */
    public void fetchShareConfig(ShareBean bean, ShareCallback callback){
        HashMap<String, String> param = new HashMap<>();
        param.put("videoId", bean.getShareId());
        if (bean.getMediaType() > 0){
            param.put("mediaType", String.valueOf(bean.getMediaType()));
        }
        param.put("shareType", String.valueOf(bean.getShareType()));
        param.put("channelId", String.valueOf(bean.getChannelId()));
        requestShareItemConfig(param, bean, callback);
    }
    /**
     * Returns the stored list itself, not a copy, so changes made by a caller persist for later
     * calls.
     */
    public List<ShareWay> getShareWays(int boardStyle){
        // Before loadBoardStyleConfig runs, or when it found nothing, every style gets the default
        // list.
        if (boardStyleWays == null || boardStyleWays.size() <= 0){
            return defaultShareWays;
        }
        List<ShareWay> list = boardStyleWays.get(boardStyle);
        if (list == null){
            return defaultShareWays;
        }
        return list;
    }
    /**
     * The map is rebuilt from scratch, so a blank config clears earlier styles and getShareWays
     * falls back to the defaults.
     */
    public void loadBoardStyleConfig(){
        boardStyleWays = new SparseArray<>();
        String configString = AppConfig.getInstance().getString("bb_share_board_style_config", "");
        if (TextUtils.isEmpty(configString)) return;
        try {
            JSONObject object = new JSONObject(configString);
            // Only the keys "1" through "8" are read; other keys in the JSON are ignored.
            for (int i = 0; i < 8; i++){
                JSONArray array = object.optJSONArray(String.valueOf(i+1));
                // A missing or empty array adds no entry, but an array of only unknown tokens
                // stores an empty list, which getShareWays returns as is.
                if (array != null && array.length() > 0){
                    List<ShareWay> list = new LinkedList<ShareWay>();
                    for(int j = 0; j < array.length(); j++){
                        // A non-string element throws ClassCastException, which is caught below;
                        // styles already stored stay, and later ones are skipped.
                        String param = (String) array.get(j);
                        // Tokens map to channels in array order; for example ["qq","wx","foo"]
                        // yields QQ_FRIEND then WEIXIN_FRIEND and drops "foo". Only "selfchannel"
                        // ignores case.
                        if ("wx".equals(param)){
                            list.add(ShareWay.WEIXIN_FRIEND);
                        }else if ("wxFriend".equals(param)){
                            list.add(ShareWay.WEIXIN_PYQ);
                        }else if ("wb".equals(param)){
                            list.add(ShareWay.SINA);
                        }else if ("qq".equals(param)){
                            list.add(ShareWay.QQ_FRIEND);
                        }else if ("Qzone".equals(param)){
                            list.add(ShareWay.QQ_KJ);
                        }else if ("system".equals(param)){
                            list.add(ShareWay.MORE);
                        }else if ("selfchannel".equalsIgnoreCase(param)){
                            list.add(ShareWay.USER_CHANNEL);
                        }
                    }
                    boardStyleWays.put(i+1, list);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Receives the same bean passed to fetchShareConfig, after any server overrides and the URL
     * rebuild.
     */
    public interface ShareCallback{
        public void onComplete(ShareBean bean);
    }
}
