/*
 * Shows a bottom-anchored dialog that shares a video's ShareBean to several share targets and
 * offers per-video actions: favorite, cache download, save to album, captions, play speed,
 * background play, watch later, and report or delete. The constructor derives the share URL,
 * inflates and wires the buttons, then sets each button's visibility and selected state from the
 * media item, the global switch config and the download service. Every click goes through onClick,
 * which drops rapid repeats and then either calls a share helper or posts an EventBus event for
 * another screen to act on, usually dismissing the dialog. The dialog registers on EventBus in
 * onCreate and unregisters in dismiss, so it also closes itself when a PlayDialogEvent or
 * ShareDialogDismissEvent arrives. Deleting one's own video sends an HTTP request whose
 * DeleteCallback posts MediaDeleteEvent and closes the dialog.
 */
package com.leon.user.share;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.mirovex.ad.AdStateManager;
import com.mirovex.ad.FeedAdManager;
import com.mirovex.event.DownloadStateEvent;
import com.mirovex.event.FavoriteEvent;
import com.mirovex.event.MediaDeleteEvent;
import com.mirovex.event.PlayDialogEvent;
import com.mirovex.event.SaveAlbumEvent;
import com.mirovex.event.ShareDialogDismissEvent;
import com.mirovex.event.ShareItemEvent;
import com.mirovex.event.StoragePermissionEvent;
import com.mirovex.event.WatchLaterEvent;
import com.mirovex.statistic.StatisticReporter;
import com.pelteno.prompt.PromptDialogs;
import com.pelteno.prompt.PromptRegistry;
import com.pelteno.view.AwardDialog;
import com.pelteno.view.BaseDialog;
import com.leon.user.UserModuleDelegate;
import com.leon.user.utils.MessageHelper;
import com.yixia.ytb.datalayer.api.UrlConstants;
import com.yixia.ytb.datalayer.entities.media.BbMediaCaption;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.datalayer.entities.share.IShareView;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.datalayer.entities.share.ShareWay;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.global.GlobalConfigHolder;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.usermodule.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import app.device.DeviceInfo;

import app.net.callback.ResultCallback;
import network.http.client.core.api.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.yixia.component.third.net.model.NetException;
import tv.yixia.component.third.net.model.NetResponse;

import video.yixia.tv.lab.system.CommonUtils;
import video.yixia.tv.lab.system.SystemUtils;

/**
 * 通用分享控件
 */

public class ShareDialog extends BaseDialog implements IShareView, View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Codes accepted by hitItem to hide single buttons after the view is built; hitItem ignores
     * any other value.
     */
    public static int HIDE_PLAY_BACKGROUND = 291;
    public static int HIDE_DOWNLOAD = 292;
    public static int HIDE_SAVE_ALBUM = 293;

    /**
     * Only the report branch of onClick sends this message, delayed by 300 ms, and handleMessage
     * turns it into dismiss.
     */
    private static final int DISMISS_MSG = 1;
    private static final String TAG = "YxCommonShareDialog";
    /**
     * share data content
     */
    private BbMediaItem mediaItem;
    /**
     * share data content
     */
    private ShareBean shareBean;
    /**
     * share data content
     */
    private String shareUrl;
    /**
     * content view
     */
    private View contentView;
    private TextView wbButton;
    /**
     * share to WeChat
     */
    private TextView wxButton;
    /**
     * share to WeChat moments
     */
    private TextView pyqButton;
    /**
     * share to QQ
     */
    private TextView qqButton;
    /**
     * share to QQ space
     */
    private TextView qqZoneButton;
    /**
     * share to Link
     */
    private TextView linkButton;
    private TextView systemButton;
    private HorizontalScrollView secondColumnContainer;
    private HorizontalScrollView firstColumnContainer;
    /**
     * 收藏
     */
    private TextView favButton;

    /**
     * 下载到本地观看
     */
    private TextView downloadButton;

    /**
     * 字幕
     */
    private TextView captionButton;

    /**
     * 保存相册
     */
    private TextView saveAlbumButton;

    /**
     * 播放速度
     */
    private TextView speedButton;

    /**
     * 播放背景
     */
    private TextView playBackgroundButton;

    /**
     * 稍后再看
     */
    private TextView watchLaterButton;

    /**
     * 免广告
     */
    private TextView noAdButton;
    /**
     * 举报
     */
    private TextView reportButton;

    /**
     * 点击跳转share to weChat ,qq or qq_zone
     */
    private OnShareEventListener shareListener;
    private ShareViewCallback viewCallback;
    private Activity activity;
    /**
     * Starts at 0, so the first click always passes the 200 ms check in onClick; it is updated
     * only when a click is accepted.
     */
    private long lastClickTime;

    /**
     * Order matters: the share bean and media item must be set before createView, because
     * updateButtonStates reads both to choose which buttons show.
     */
    private ShareDialog(@NonNull final Activity activity, @NonNull ShareBean shareBean) {
        super(activity);


        this.activity = activity;
        setShareBean(shareBean);
        setBbVideoItem(shareBean.getBbMediaItem());
        // The window feature must be requested before setContentView, since Android rejects
        // requestFeature once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setWindowAnimations(R.style.dialog_enter_exit_anim);
        init();
        setContentView(createView());
        // Setting the layout after the content is in place makes the sheet span the full width
        // while its height follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(this);
    }

    /**
     * 分享完成后关闭弹窗
     *
     * @param shareWay
     */
    private void dismissAfterShare(int shareWay) {
        //分享按钮的统计
        if (shareBean.getBbMediaItem() != null && shareBean.getBbMediaItem().isCurrentPlayVideo()) {
            // The share statistic fires only when the shared item is the video now playing; the
            // dialog is dismissed in every case.
            UserModuleDelegate.getInstance().handleAction("_statistic_share", null, 0, 0, null);
        }
        this.dismiss();
    }

    /**
     * show dialog
     *
     * @param context
     * @param shareBean
     * @return
     */
    public static IShareView showShareDialog(@NonNull Activity context, @NonNull ShareBean shareBean) {
        // Callers get the dialog back already shown, so a later hitItem call or listener setup
        // acts on buttons that updateButtonStates has already configured.
        IShareView view = new ShareDialog(context, shareBean);
        view.show();
        return view;
    }

    private boolean requireLogin() {
        //未登录时跳转登录
        if (!KgUserInfo.getInstance().isLogin()) {
            // Returns true after starting the login flow, so a caller should stop its action;
            // returns false when the user is already logged in.
            UserModuleDelegate.getInstance().startLogin(activity, 2, 22, null);
            return true;
        }
        return false;
    }

    /**
     * 清理视频提示
     */
    private void showClearVideoConfirm() {
        if (mediaItem == null) {
            return;
        }
        // Only the confirm button triggers deletion; the cancel listener does nothing and just
        // lets the prompt close.
        PromptDialogs.show(activity,
                activity.getString(R.string.kg_confirm_clear_video),
                activity.getString(R.string.kg_str_sure),
                activity.getString(R.string.kg_str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The local delete notice goes out before the server request, and the
                        // callback keeps its own reference to this item so that a later change to
                        // the field cannot change which item it reports.
                        MessageHelper.onDeleteMedia(mediaItem);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("videoIds", mediaItem.getMediaId());
                        // The server call carries the media id as the videoIds parameter, and
                        // DeleteCallback handles both success and failure.
                        HttpClient.<String>newRequest(UrlConstants.Media.DELETE_MEDIA_URL)
                                .addParams2(params)
                                .setTag("tag_deleteMediaItem")
                                .setPolicy(0)
                                .execute(new DeleteCallback(mediaItem));
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, null, null);
    }

    private void saveToAlbum() {
        // The ad state is reset before SaveAlbumEvent is posted; the event carries the activity so
        // its receiver can show UI.
        AdStateManager.getInstance().reset();
        SaveAlbumEvent downloadAlbumEvent = new SaveAlbumEvent(mediaItem);
        downloadAlbumEvent.activity = activity;
        EventBus.getDefault().post(downloadAlbumEvent);
    }

    /**
     * 播放广告，统计点击次数
     */
    private void downloadWithAd() {
        AdStateManager.getInstance().reset();
        // onAdResult runs when the delegate reports a result and marks the item as cached; the
        // click statistic is sent right away, whatever the result.
        UserModuleDelegate.getInstance().downloadShare(activity,
                22, shareBean, result -> onAdResult(result));

        Map<String, String> clickInfoMap = new HashMap<>();
        clickInfoMap.put("clickInfo", "101");
        StatisticReporter.onEvent("event_dl_client_click", clickInfoMap);
    }

    private void toggleFavorite() {
        if (mediaItem == null) {
            return;
        }
        // The button's selected state is the current favorite value; everything below flips it, so
        // the delegate, the button text, the relation object and the posted event all receive the
        // new value.
        boolean isFav = this.favButton.isSelected();
        UserModuleDelegate.getInstance().likeShare(shareBean, !isFav);
        FavoriteEvent event = new FavoriteEvent(!isFav, mediaItem.getMediaId());
        this.favButton.setSelected(!isFav);
        this.favButton.setText(!isFav ? R.string.share_item_has_favorite : R.string.share_item_favorite);
        if (mediaItem.getBbMediaRelation() != null) {
            mediaItem.getBbMediaRelation().setFavorite(!isFav);
        }
        EventBus.getDefault().post(event);

        //埋点
        if (mediaItem.getStatisticFromSource() == 4) {
            // By now favButton.isSelected() returns the new value, so the report records the state
            // after the toggle; items whose statistic source is 4 are tagged "2", all others "1".
            StatisticReporter.getInstance().reportFavorite(shareBean.getBbMediaItem(), this.favButton.isSelected(), "2");
        } else {
            StatisticReporter.getInstance().reportFavorite(shareBean.getBbMediaItem(), this.favButton.isSelected(), "1");
        }
    }

    private void addWatchLater() {
        // Adding is one-way: once the button is selected, later clicks only show a toast, and this
        // dialog offers no path to remove the item.
        if (watchLaterButton.isSelected()) {
            Toast.makeText(activity, R.string.share_item_watch_later_add, Toast.LENGTH_SHORT).show();
        } else {
            // The delegate call, the bean, the media relation and the posted event all receive
            // true, so other screens holding this item stay in step.
            UserModuleDelegate.getInstance().setWatchLater(shareBean.getShareId(), true);
            shareBean.setWatchLater(true);
            if (mediaItem.getBbMediaRelation() != null) {
                mediaItem.getBbMediaRelation().setWatchLater(true);
            }
            Toast.makeText(activity, R.string.share_item_watch_later_success, Toast.LENGTH_SHORT).show();
            WatchLaterEvent event = new WatchLaterEvent(true, shareBean.getShareId());
            EventBus.getDefault().post(event);
            watchLaterButton.setSelected(true);
            //埋点
            MessageHelper.onAddWatchLater(shareBean);
        }
    }

    private View createView() {
        // The root view also listens for clicks, and its id matches no branch in onClick, so a tap
        // on empty space inside the sheet dismisses the dialog.
        contentView = View.inflate(activity, R.layout.yx_common_share_dialog, null);
        contentView.setOnClickListener(this);
        wxButton = contentView.findViewById(R.id.share_wx);
        pyqButton = contentView.findViewById(R.id.share_pyq);
        wbButton = contentView.findViewById(R.id.share_wb);
        qqButton = contentView.findViewById(R.id.share_qq);
        qqZoneButton = contentView.findViewById(R.id.share_qq_zone);
        systemButton = contentView.findViewById(R.id.share_system);
        linkButton = contentView.findViewById(R.id.share_link);
        secondColumnContainer = contentView.findViewById(R.id.second_column_container);
        firstColumnContainer = contentView.findViewById(R.id.first_column_container);
        favButton = contentView.findViewById(R.id.share_item_fav);
        downloadButton = contentView.findViewById(R.id.share_item_download);
        captionButton = contentView.findViewById(R.id.share_item_caption);
        saveAlbumButton = contentView.findViewById(R.id.share_item_save_album);
        speedButton = contentView.findViewById(R.id.share_item_speed);
        playBackgroundButton = contentView.findViewById(R.id.share_item_play_background);
        watchLaterButton = contentView.findViewById(R.id.share_item_watch_later);
        noAdButton = contentView.findViewById(R.id.share_item_no_ad);
        reportButton = contentView.findViewById(R.id.share_item_report);
        wbButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        pyqButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        systemButton.setOnClickListener(this);
        // The no-ad button is always hidden, and the speed button shows only on API 23 (M) and
        // above; updateButtonStates can hide the speed button again.
        noAdButton.setVisibility(View.GONE);
        speedButton.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        // With no media item, the caption button keeps its layout default; with one, it shows only
        // when the item's basic info has at least one caption.
        if (mediaItem != null) {
            List<BbMediaCaption> captions = mediaItem.getBbMediaBasic() == null ? null : mediaItem.getBbMediaBasic().getCaptions();
            if (captions != null && !captions.isEmpty()) {
                captionButton.setVisibility(View.VISIBLE);
            } else {
                captionButton.setVisibility(View.GONE);
            }
        }
        favButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        captionButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        saveAlbumButton.setOnClickListener(this);
        playBackgroundButton.setOnClickListener(this);
        watchLaterButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        // Runs after all views are found and wired, because it sets visibility, text and selection
        // on nearly every button.
        updateButtonStates();
        return contentView;
    }

    private void hideBackgroundAndReport() {
        playBackgroundButton.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);
    }

    private void updateButtonStates() {
        // Only a non-null media item from a source other than 7 gets the action row configured;
        // otherwise the first row is hidden outright.
        if (mediaItem != null
                && (shareBean == null || shareBean.getFrom() != 7)) {
            //修改分享显示的按钮数量
            if (mediaItem.isOnlyShowShare()) {
                //只显示分享按钮
                firstColumnContainer.setVisibility(View.VISIBLE);
                secondColumnContainer.setVisibility(View.GONE);
            }
            // The two flags are applied in order, so when both are true the second wins: the first
            // row ends up hidden and the second row visible.
            if (mediaItem.isOnluShowSystem()) {
                //显示第二排
                secondColumnContainer.setVisibility(View.VISIBLE);
                //隐藏第一排
                firstColumnContainer.setVisibility(View.GONE);
            }
            List<BbVideoPlayUrl> videoPlayUrls = MediaTextFormatter.getPlayUrlList(mediaItem);
            GlobalConfigHolder configHolder = GlobalConfigHolder.INSTANCE;

            // When the config or its switchConfig is missing, the download and save-album buttons
            // keep whatever visibility the layout gave them.
            if (configHolder.getConfigData() != null && configHolder.getConfigData().switchConfig != null) {
                if (configHolder.getConfigData().switchConfig.getAllowCache() == 1) {
                    // Caching needs allowCache == 1, and the item must have neither tag "5" nor
                    // recommend label "73", and it must have at least one play URL; save to album
                    // uses allowDownload with tag "6" and label "74" in the same way.
                    if (hasTag("5")) {
                        //隐藏缓存按钮
                        downloadButton.setVisibility(View.GONE);
                    } else if (hasRmdLabel("73")) {
                        //隐藏缓存按钮
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(videoPlayUrls.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                } else {
                    downloadButton.setVisibility(View.GONE);
                }
                if (configHolder.getConfigData() != null && configHolder.getConfigData().switchConfig.getAllowDownload() == 1) {
                    if (hasTag("6")) {
                        saveAlbumButton.setVisibility(View.GONE);
                    } else if (hasRmdLabel("74")) {
                        saveAlbumButton.setVisibility(View.GONE);
                    } else {
                        saveAlbumButton.setVisibility(videoPlayUrls.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                } else {
                    saveAlbumButton.setVisibility(View.GONE);
                }
            }

            // Speed and captions apply only to the video now playing, and captions are also hidden
            // while it plays as audio.
            if (!mediaItem.isCurrentPlayVideo()) {
                speedButton.setVisibility(View.GONE);
                captionButton.setVisibility(View.GONE);
            }
            if (shareBean.isCurrentPlayAudio()) {
                captionButton.setVisibility(View.GONE);
            }
            playBackgroundButton.setSelected(shareBean.isCurrentPlayAudio());
            // Any speed outside the six listed values keeps the 1.0 icon. Exact float comparison
            // works here because 0.5, 0.75, 1.25, 1.5 and 2.0 are exact in binary; for example,
            // 1.25 selects speed_4 and marks the button selected.
            int drawable = R.mipmap.yx_share_item_opt_speed_3;
            float playSpeed = mediaItem.getPlaySpeed();
            if (playSpeed == 0.5f) {
                drawable = R.mipmap.yx_share_item_opt_speed_1;
            } else if (playSpeed == 0.75f) {
                drawable = R.mipmap.yx_share_item_opt_speed_2;
            } else if (playSpeed == 1.0f) {
                drawable = R.mipmap.yx_share_item_opt_speed_3;
            } else if (playSpeed == 1.25f) {
                drawable = R.mipmap.yx_share_item_opt_speed_4;
            } else if (playSpeed == 1.5f) {
                drawable = R.mipmap.yx_share_item_opt_speed_5;
            } else if (playSpeed == 2.0f) {
                drawable = R.mipmap.yx_share_item_opt_speed_6;
            }
            // The button is shown as selected whenever the speed differs from normal, including
            // speeds that have no icon of their own.
            speedButton.setSelected(playSpeed != 1.0f);
            speedButton.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
            saveAlbumButton.setSelected(mediaItem.isHasSaveAlbum());
            // When the download service is not registered, the download button keeps its default
            // text and unselected state.
            DownloadManager2 downloadManager2 = (DownloadManager2) ComponentCenter.getInstance().getService("component.module.download");
            if (downloadManager2 != null) {
                boolean hasDownload = downloadManager2.hasVideoTask(mediaItem.getMediaId());
                downloadButton.setSelected(hasDownload);
                downloadButton.setText(hasDownload ? R.string.share_item_has_download : R.string.share_item_download);
            }
            // Without relation data, the favorite and watch-later buttons keep their layout
            // defaults.
            if (mediaItem.getBbMediaRelation() != null) {
                boolean isFav = mediaItem.getBbMediaRelation().getFavorite();
                favButton.setSelected(isFav);
                favButton.setText(isFav ? R.string.share_item_has_favorite : R.string.share_item_favorite);
                watchLaterButton.setSelected(mediaItem.getBbMediaRelation().isWatchLater());
            }
        } else {
            firstColumnContainer.setVisibility(View.GONE);
        }
    }

    private boolean isAdReady() {
        return AdStateManager.getInstance().isAdReady();
    }

    private boolean isOwnVideo() {
        // TextUtils.equals treats two null ids as equal, so a missing user id on both sides counts
        // as the user's own video.
        return TextUtils.equals(KgUserInfo.getInstance().getUserId(), mediaItem.getUserId());
    }

    /**
     * 判断是否有某个特定的标签
     *
     * @param tag
     * @return
     */
    private boolean hasTag(String tag) {
        if (mediaItem.getBbMediaUser().getTagging() == null) {
            return false;
        }
        // Tags are matched exactly, with no trimming: the tagging "5, 6" splits into "5" and " 6",
        // so hasTag("6") returns false.
        String tags[] = mediaItem.getBbMediaUser().getTagging().split(",");
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否有某个特定的标签
     *
     * @param rmdId
     * @return
     */
    private boolean hasRmdLabel(String rmdId) {
        // Missing basic info or a missing label string both mean no match, instead of an error.
        if (mediaItem.getBbMediaBasic() == null || mediaItem.getBbMediaBasic().getRmdLable() == null) {
            return false;
        }
        String tags[] = mediaItem.getBbMediaBasic().getRmdLable().split(",");
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].equals(rmdId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOnShareEventListener(OnShareEventListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void setShareViewCallback(ShareViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * delivered into content , may be url , weChat title , weChat description
     *
     * @param shareBean
     */
    @Override
    public void setShareBean(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        this.shareBean = shareBean;
        // shareUrl is assigned inside the condition; when the helper returns an empty URL, the
        // bean's web URL is left unchanged.
        if (TextUtils.isEmpty(shareUrl = YxCommonShareUtils.getShareUrl(this.shareBean))) {
            return;
        }
        // The mediaType parameter is added only when the type is positive and the text "mediaType"
        // appears nowhere in the URL; for example, a query of id=1 with type 2 becomes
        // id=1&mediaType=2.
        if (shareBean.getMediaType() > 0 && shareUrl.contains("mediaType") == false) {
            Uri uri = Uri.parse(shareUrl);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("mediaType", String.valueOf(shareBean.getMediaType()));
            uri = builder.build();
            shareUrl = uri.toString();
        }
        // The bean keeps the final URL, so later share calls that read it send the version that
        // carries mediaType.
        shareBean.setShareWebUrl(shareUrl);
    }

    @Override
    public void setBbVideoItem(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void setClickShareImage(View view) {

    }

    @Override
    protected void handleMessage(Message msg) {
        // Only DISMISS_MSG is handled; any other message is ignored.
        switch (msg.what) {
            case DISMISS_MSG:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The EventBus registration is always dropped, but the window is closed only while the
        // activity is still alive, which avoids closing a dialog whose activity is finishing.
        EventBus.getDefault().unregister(this);
        if (this.activity != null && !this.activity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void hitItem(int... item) {
        // Each code hides its button, whatever updateButtonStates chose earlier; a null array does
        // nothing.
        if (item == null) {
            return;
        }
        for (int index : item) {
            if (index == HIDE_PLAY_BACKGROUND) {
                playBackgroundButton.setVisibility(View.GONE);
            } else if (index == HIDE_DOWNLOAD) {
                downloadButton.setVisibility(View.GONE);
            } else if (index == HIDE_SAVE_ALBUM) {
                saveAlbumButton.setVisibility(View.GONE);
            }
        }
    }

    public void checkDownloadPermission() {
        // The WRITE_EXTERNAL_STORAGE check decides between starting the download now and handing
        // it off to the permission flow.
        boolean permission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
        if (permission) {
            //有权限，直接执行，未授权，请求
            dismiss();
            // When the item has more than one play URL, a quality picker is requested through
            // ShareItemEvent type 5 instead of starting a download directly.
            if (MediaTextFormatter.getPlayUrlList(mediaItem).size() > 1) {
                //多清晰度，弹框
                EventBus.getDefault().post(new ShareItemEvent(5, mediaItem));
            } else if (isAdReady()) {
                downloadWithAd();
            } else {
                // When no ad is ready, the award dialog asks the user to watch a rewarded video
                // first, and its show and click actions are reported.
                AwardDialog awardDialog = new AwardDialog(activity);
                awardDialog.setOnAwardListener(new AwardDialog.OnAwardListener() {
                    @Override
                    public void onConfirm() {
                        // Here the download starts directly only from the load-error callback, so
                        // a failed ad load does not block it.
                        FeedAdManager.getInstance().loadRewardVideo(activity, "" + mediaItem.getStatisticFromSource(), new FeedAdManager.AdLoadCallback() {
                            @Override
                            public void onError() {
                                downloadWithAd();
                            }
                        });
                        StatisticReporter.reportAwardDialogClick("101");
                    }

                    @Override
                    public void dismiss() {
                        // Closing the award dialog without confirming only reports click code 102;
                        // no download starts.
                        StatisticReporter.reportAwardDialogClick("102");
                    }
                });
                awardDialog.show();
                StatisticReporter.reportAwardDialogShow();
            }
        } else {
            // Without write permission, the request is handed off by event (the page that asks
            // for the permission carries on here once it is granted).
            EventBus.getDefault().post(new StoragePermissionEvent(this::checkDownloadPermission));
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        //两次点击间隔200ms内忽略
        if ((System.currentTimeMillis() - lastClickTime > 0
                && System.currentTimeMillis() - lastClickTime < 200)) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        int i = v.getId();
        // The share-way codes set on the bean are 1 to 7 in button order, and only the first two
        // targets notify shareListener.
        if (i == R.id.share_wx) {
            if (shareListener != null) {
                shareListener.onShareItemClicked(ShareWay.WEIXIN_FRIEND);
            }
            shareBean.setShareWay(1);
            YxCommonShareUtils.share(activity, shareBean);
            dismissAfterShare(1);
        } else if (i == R.id.share_pyq) {
            shareBean.setShareWay(2);
            if (shareListener != null) {
                shareListener.onShareItemClicked(ShareWay.WEIXIN_PYQ);
            }
            YxCommonShareUtils.share(activity, shareBean);
            dismissAfterShare(2);
        } else if (i == R.id.share_wb) {
            shareBean.setShareWay(5);
            YxCommonShareUtils.share(activity, shareBean);
            // The number passed to dismissAfterShare is not always the bean's share way: the wb
            // button passes 7 and the system share passes 8.
            dismissAfterShare(7);
        } else if (i == R.id.share_qq) {
            shareBean.setShareWay(3);
            YxCommonShareUtils.share(activity, shareBean);
            dismissAfterShare(3);
        } else if (i == R.id.share_qq_zone) {
            shareBean.setShareWay(4);
            YxCommonShareUtils.share(activity, shareBean);
            dismissAfterShare(4);
        } else if (i == R.id.share_system) {
            shareBean.setShareWay(6);
            YxCommonShareUtils.share(activity, shareBean);
            dismissAfterShare(8);
        } else if (i == R.id.share_link) {
            // The link share dismisses directly and skips the share statistic that
            // dismissAfterShare would send.
            shareBean.setShareWay(7);
            YxCommonShareUtils.share(activity, shareBean);
            dismiss();
        } else if (i == R.id.share_item_fav) {
            if (shareBean.getBbMediaItem() != null && shareBean.getBbMediaItem().isCurrentPlayVideo()
                    && shareBean.getBbMediaItem().getBbMediaRelation() != null) {
                // The statistic is given 1 when the item is about to become a favorite and 0 when
                // it is about to lose it, read from the relation before toggleFavorite flips it.
                UserModuleDelegate.getInstance().handleAction("_statistic_favorite", null, !shareBean.getBbMediaItem().getBbMediaRelation().getFavorite() ? 1 : 0, 0, null);
            }
            // The value reported is the state after the click, computed before toggleFavorite
            // changes the button.
            MessageHelper.reportSwitch(4, 4, !favButton.isSelected());
            toggleFavorite();
        } else if (i == R.id.share_item_download) {
            //下载时，检查存储权限
            if (downloadButton.isSelected()) {
                // A selected download button means the item is already cached, so the user gets a
                // toast and the dialog stays open.
                PromptRegistry.getProvider().showToast(activity, "已缓存");
                return;
            }
            checkDownloadPermission();
        } else if (i == R.id.share_item_caption) {
            dismiss();
            EventBus.getDefault().post(new ShareItemEvent(2, mediaItem));
        } else if (i == R.id.share_item_save_album) {
            // Saving to the album follows the same path as downloading: a quality picker for
            // several URLs, then the ad check, then the award dialog. No storage permission check
            // is made here.
            if (mediaItem.isHasSaveAlbum()) {
                Toast.makeText(activity, "已经保存到相册", Toast.LENGTH_SHORT).show();
            } else {
                dismiss();
                if (MediaTextFormatter.getPlayUrlList(mediaItem).size() > 1) {
                    //多清晰度，弹框
                    EventBus.getDefault().post(new ShareItemEvent(4, mediaItem));
                } else if (isAdReady()) {
                    saveToAlbum();
                } else {
                    // As with downloads, the album save runs directly only from the reward-video
                    // load-error callback.
                    AwardDialog awardDialog = new AwardDialog(activity);
                    awardDialog.setOnAwardListener(new AwardDialog.OnAwardListener() {
                        @Override
                        public void onConfirm() {
                            FeedAdManager.getInstance().loadRewardVideo(activity, "" + mediaItem.getStatisticFromSource(), new FeedAdManager.AdLoadCallback() {
                                @Override
                                public void onError() {
                                    saveToAlbum();
                                }
                            });
                            StatisticReporter.reportAwardDialogClick("101");
                        }

                        @Override
                        public void dismiss() {
                            StatisticReporter.reportAwardDialogClick("102");
                        }
                    });
                    StatisticReporter.reportAwardDialogShow();
                    awardDialog.show();
                }
            }
        } else if (i == R.id.share_item_speed) {
            // Speed and captions are handled by another screen through ShareItemEvent types 1 and
            // 2, after this dialog closes.
            dismiss();
            EventBus.getDefault().post(new ShareItemEvent(1, mediaItem));
        } else if (i == R.id.share_item_play_background) {
            toggleBackgroundPlay();
        } else if (i == R.id.share_item_watch_later) {
            addWatchLater();
        } else if (i == R.id.share_item_report) {
            // On one's own video, the report button becomes a delete action behind a confirm
            // prompt; on anyone else's video it opens the report flow through the delegate.
            if (isOwnVideo()) {
                showClearVideoConfirm();
                MessageHelper.reportClick(4, 8);
            } else {
                //判断是否从播放页进入
                boolean videoPage = SystemUtils.isVideoPage(activity);
                // The video page is checked before openShare runs, so the delay decision reflects
                // the page that was showing when the user clicked.
                UserModuleDelegate.getInstance().openShare(activity, shareBean);
                if (videoPage) {
                    //跳转dialog不需要立即关闭，添加延迟
                    handler.sendEmptyMessageDelayed(DISMISS_MSG, 300);
                } else {
                    dismiss();
                }
                MessageHelper.reportClick(4, 7);
            }
        } else {
            // Any other id, including the root content view, only closes the dialog.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to creation, and dismiss undoes it, so the subscribers below are
        // active only while the dialog is live.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onPlayDialogEvent(PlayDialogEvent event) {
        // Either event closes the dialog, which also unregisters it from EventBus.
        dismiss();
    }

    @Subscribe
    public void onShareDailogDismissEvent(ShareDialogDismissEvent event) {
        dismiss();
    }

    /**
     * 广告展示结果回调
     *
     * @param result
     */
    private void onAdResult(Object result) {//下载成功后更新UI
        // The result value is not inspected: any callback marks the item as cached and broadcasts
        // DownloadStateEvent with the video id.
        downloadButton.setSelected(true);
        downloadButton.setText(R.string.share_item_has_download);
        DownloadStateEvent event = new DownloadStateEvent(shareBean.getVideoId(), true);
        EventBus.getDefault().post(event);
    }

    private void openPermissionSettings(DialogInterface dialog, int which) {
        boolean hasPermission = true;
        // Below API 26 the permission is taken as present, so the notification settings screen
        // opens only on API 26 and above, and only when notifications are off.
        if (Build.VERSION.SDK_INT >= 26) {
            hasPermission = CommonUtils.isNotificationEnabled(getOwnerActivity(), null);
        }
        if (!hasPermission) {
            Activity activity = getOwnerActivity();
            CommonUtils.openNotificationSettings(activity, activity.getPackageName());
        }
    }

    private void toggleBackgroundPlay() {
        MessageHelper.reportSwitch(4, 13, !playBackgroundButton.isSelected());
        // The switch is reported with the new state before the button is flipped; the posted event
        // then carries that same new state to the player.
        boolean playBackground = playBackgroundButton.isSelected();
        playBackgroundButton.setSelected(!playBackground);
        EventBus.getDefault().post(new ShareItemEvent(6, mediaItem, !playBackground));
        //开启后台播放时检查通知权限
        if (!playBackground && !DeviceInfo.areNotificationsEnabled()) {
            // The notification prompt appears only when turning background play on while
            // notifications are disabled; confirming it leads to openPermissionSettings.
            PromptDialogs.show(getOwnerActivity(),
                    AppContext.getContext().getString(R.string.notification_grant_permission_tip),
                    AppContext.getContext().getString(R.string.common_dialog_confirm),
                    AppContext.getContext().getString(R.string.common_dialog_cancel),
                    (DialogInterface.OnClickListener) (dialog, which) -> openPermissionSettings(dialog, which),
                    null, null, null);
        }
        // The dialog closes right after the toggle, whether or not the notification prompt was
        // shown.
        dismiss();
    }

    /**
     * 删除视频的回调
     */
    private class DeleteCallback extends ResultCallback<String> {
        /**
         * Holds the item captured when the request was sent, separate from the dialog's own field.
         */
        BbMediaItem mediaItem;

        public DeleteCallback(BbMediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public void onSuccess(NetResponse<String> netResponse) {
            // With no item there is nothing to announce, so the dialog is left open.
            if (mediaItem == null) {
                return;
            }
            EventBus.getDefault().post(new MediaDeleteEvent(mediaItem.getMediaId()));
            // After a successful delete, listeners receive the deleted media id and the outer
            // dialog is closed.
            ShareDialog.this.dismiss();
        }

        @Override
        public void onFailure(NetException netException) {
            // On failure only a toast is shown; the item was already passed to
            // MessageHelper.onDeleteMedia before the request, and nothing here reverses that.
            PromptRegistry.getProvider().showToast(AppContext.getContext(), "删除失败");
        }
    }
}
