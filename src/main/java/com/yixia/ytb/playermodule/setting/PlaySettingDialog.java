/*
 * Shows a bottom-anchored settings sheet for one media item that, depending on an integer display
 * mode, lets the user pick a playback speed (1), a subtitle (2), a play resolution (3), or a
 * resolution to save (4) or download (5). The static entry points build the dialog, whose
 * constructor stores the inputs through setData and then builds only the section for the chosen
 * mode. User choices flow back through the PlaySettingCallback, statistic events and EventBus
 * posts. The dialog registers with EventBus when created, and on dismiss it unregisters, notifies
 * the callback and clears both the callback and the static PlaySettingListener. The save and
 * download button checks an ad frequency rule and either proceeds directly or shows an AwardDialog
 * first.
 */
package com.yixia.ytb.playermodule.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.ad.AdFrequencyController;
import com.mirovex.ad.FeedAdManager;
import com.mirovex.event.MediaDownloadEvent;
import com.mirovex.event.PlayDialogEvent;
import com.mirovex.event.SubtitleChangedEvent;
import com.mirovex.statistic.StatisticReporter;
import com.pelteno.view.AwardDialog;
import com.pelteno.view.BaseDialog;
import com.yixia.ytb.datalayer.entities.media.BbMediaCaption;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.playermodule.R;

import app.base.core.callback.ResultCallback;
import app.device.SettingsCache;
import app.player.extras.PlayerExtrasBusiness;
import video.yixia.tv.lab.net.NetworkUtils;
import video.yixia.tv.lab.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 播放相关的设置
 */
public class PlaySettingDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * The item being configured; the caption and resolution handlers write its subtitle code and
     * download index back onto this same object, so the caller sees those changes.
     */
    private BbMediaItem mediaItem;
    private Activity ownerActivity;
    private View dialogView;

    private TextView tipText;
    private TextView speed1Text;
    private TextView speed2Text;
    private TextView speed3Text;
    private TextView speed4Text;
    private TextView speed5Text;
    private TextView speed6Text;
    private TextView shareCloseText;
    private ListView captionList;
    private RecyclerView resolutionRecycler;
    private LinearLayout speedContainer;

    private CaptionAdapter captionAdapter;   // 字幕
    private ResolutionAdapter resolutionAdapter;  // 分辨率
    private LinearLayoutManager layoutManager;


    /**
     * Held by reference: refreshResolutions sets the selected flag on these caller-supplied
     * objects, and the resolution adapter holds the same objects in its own list.
     */
    private List<BbVideoPlayUrl> playUrlList;

    // 当前视频分辨率+播放速度
    private BbVideoPlayUrl selectedPlayUrl;
    /**
     * Compared by exact float equality against 0.5, 0.75, 1, 1.25, 1.5 and 2; these are exact
     * binary fractions, so those values match, but a caller speed such as 1.1 highlights no
     * option.
     */
    private float playSpeed = 1.0f;
    /**
     * Selects the single section shown: 1 speed, 2 captions, 3 play resolution, 4 and 5 resolution
     * for saving or downloading; any other value shows only the close text, with the tip left
     * unset and no content.
     */
    private int displayMode;
    /**
     * Time in milliseconds of the last click onClick accepted, used for its debounce.
     */
    private long lastClickTime;

    /**
     * Receives ad start and end notices from the download branches of onClick.
     */
    private static PlaySettingListener sListener;
    /**
     * Set to null on dismiss; the caption, resolution and speed handlers skip their callback work
     * when it is null.
     */
    private PlaySettingCallback callback;

    /**
     * setData must run before createContentView, because the sections built depend on displayMode
     * and the stored inputs. requestFeature comes before setContentView because the platform
     * rejects window feature requests once content has been added.
     */
    private PlaySettingDialog(@NonNull Activity context, BbMediaItem mediaItem, List<BbVideoPlayUrl> playUrlList, BbVideoPlayUrl selectedPlayUrl, float playSpeed, int displayMode, PlaySettingCallback callback) {
        super(context);
        this.ownerActivity = context;
        setData(mediaItem, playUrlList, selectedPlayUrl, playSpeed, displayMode, callback);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialog_enter_exit_anim);//设置窗口弹出动画
        getWindow().setGravity(Gravity.BOTTOM);

        setContentView(createContentView());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that fits the
        // content, anchored to the bottom by the gravity set above.
        getWindow().setLayout(-1, -2);

        // Every dismissal path, including dismiss calls from handlers and EventBus, ends in
        // onDismiss here for unregistering and cleanup.
        setOnDismissListener(this);

    }

    /**
     * 显示播放设置弹窗
     *
     * @param ownerActivity activity
     * @param mediaItem     mediaItem
     * @param callback      callback
     */
    public static void showDialog(@NonNull Activity ownerActivity,
                                  BbMediaItem mediaItem,
                                  List<BbVideoPlayUrl> playUrlList,
                                  BbVideoPlayUrl selectUrl,
                                  float playSpeed,
                                  int displayMode,
                                  PlaySettingCallback callback) {

        // A null item builds and shows nothing, and the callback is never invoked.
        if (mediaItem == null) {
            return;
        }

        PlaySettingDialog playSettingDialog = new PlaySettingDialog(ownerActivity, mediaItem, playUrlList, selectUrl, playSpeed, displayMode, callback);
        playSettingDialog.show();
    }

    /**
     * 显示播放设置弹窗
     *
     * @param ownerActivity activity
     * @param mediaItem     mediaItem
     * @param callback      callback
     */
    public static void showWithListener(@NonNull Activity ownerActivity,
                                        BbMediaItem mediaItem,
                                        List<BbVideoPlayUrl> playUrlList,
                                        BbVideoPlayUrl selectUrl,
                                        float playSpeed,
                                        int displayMode,
                                        PlaySettingCallback callback,
                                        PlaySettingListener Listener) {

        // Same guard as showDialog; here the listener is assigned only after show returns.
        if (mediaItem == null) {
            return;
        }

        PlaySettingDialog playSettingDialog = new PlaySettingDialog(ownerActivity, mediaItem, playUrlList, selectUrl, playSpeed, displayMode, callback);
        playSettingDialog.show();
        // sListener is static, so it is shared by any dialog shown, including ones opened through
        // showDialog, until a dismiss clears it.
        sListener = Listener;
    }

    /**
     * Marks exactly the row at position as selected and every other row as not, then redraws, so
     * the tapped caption shows as chosen before the dialog closes.
     */
    private void selectCaption(int position) {
        for (int i = 0; i < captionAdapter.getCount(); i++) {
            captionAdapter.getItem(i).setSelected(i == position);
        }
        captionAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the chosen resolution as a preference, under the Wi-Fi key when on Wi-Fi and under
     * the other key otherwise; it returns without storing when checkNetworkConnected(false)
     * reports no connection. Being static, it needs no dialog instance.
     */
    public static void reportQualityClick(BbVideoPlayUrl selectedUrl) {

        if (!PlayerExtrasBusiness.checkNetworkConnected(false)) {
            return;
        }

        String wifiPlayQuality = "bb_wifi_play_quality";
        String non4gPlayQuality = "bb_4g_play_quality";

        if (NetworkUtils.isWifi(AppContext.getAppContext())) {
            SettingsCache.getInstance().putString(wifiPlayQuality, selectedUrl.getResolution());
        } else {
            SettingsCache.getInstance().putString(non4gPlayQuality, selectedUrl.getResolution());
        }
    }

    /**
     * 分辨率修改时需要刷新界面
     */
    private void refreshResolutions() {
        // Matches by resolution string rather than by identity, so a selectedPlayUrl from the
        // default lookup still highlights the equal entry; when selectedPlayUrl is null, no row is
        // selected. setUrls then copies the list into the adapter and redraws.
        for (BbVideoPlayUrl playUrl : playUrlList) {
            playUrl.setSelected(selectedPlayUrl != null && TextUtils.equals(playUrl.getResolution(), selectedPlayUrl.getResolution()));
        }
        resolutionAdapter.setUrls(playUrlList);
    }

    /**
     * Highlights the option equal to playSpeed, reports a statistic for any speed other than 1.0,
     * and only when selected is true hands the speed to the callback and dismisses. The speed
     * TextViews exist only after setupSpeed, so this is reached only in mode 1.
     */
    private void updateSpeed(boolean selected) {
        speed1Text.setSelected(playSpeed == 0.5f);
        speed2Text.setSelected(playSpeed == 0.75f);
        speed3Text.setSelected(playSpeed == 1f);
        speed4Text.setSelected(playSpeed == 1.25f);
        speed5Text.setSelected(playSpeed == 1.5f);
        speed6Text.setSelected(playSpeed == 2f);

        // Mapping: 0.5 gives 101, 0.75 gives 102, 1.25 gives 103, 1.5 gives 104 and 2 gives 105;
        // any other non-1.0 speed reports with empty params. setupSpeed calls this with selected
        // false, so opening the dialog at, say, 1.5 already reports 104.
        if (playSpeed != 1.0f) {
            Map<String, String> params = new HashMap<>();
            if (playSpeed == 0.5f) {
                params.put("clickInfo", "101");
            } else if (playSpeed == 0.75f) {
                params.put("clickInfo", "102");
            } else if (playSpeed == 1.25f) {
                params.put("clickInfo", "103");
            } else if (playSpeed == 1.5f) {
                params.put("clickInfo", "104");
            } else if (playSpeed == 2f) {
                params.put("clickInfo", "105");
            }
            StatisticReporter.reportEvent("event_sp_client_click", params);
        }

        // Without a callback, a tapped speed is only highlighted and the dialog stays open.
        if (callback != null && selected) {
            callback.onPlaySpeedChanged(playSpeed);
            dismiss();
        }
    }

    /**
     * The root view also uses this as its click listener, so a tap on the sheet background falls
     * into onClick's final else branch and dismisses.
     */
    private View createContentView() {
        dialogView = View.inflate(ownerActivity, R.layout.yx_player_common_setting_dialog, null);
        dialogView.setOnClickListener(this);

        speedContainer = dialogView.findViewById(R.id.play_speed_container);

        tipText = dialogView.findViewById(R.id.play_setting_tip);
        captionList = dialogView.findViewById(R.id.play_captions_list_view);
        resolutionRecycler = dialogView.findViewById(R.id.play_recycler_view);
        shareCloseText = dialogView.findViewById(R.id.share_close);
        shareCloseText.setOnClickListener(this);
        // Each section is shown only in its own mode; the close text is hidden only in caption
        // mode, where a row tap closes the dialog instead.
        speedContainer.setVisibility(isSpeedMode() ? View.VISIBLE : View.GONE);
        captionList.setVisibility(isCaptionMode() ? View.VISIBLE : View.GONE);
        shareCloseText.setVisibility(isCaptionMode() ? View.GONE : View.VISIBLE);
        resolutionRecycler.setVisibility((isPlayMode() || isDownloadFreeMode() || isDownloadMode()) ? View.VISIBLE : View.GONE);
        // Modes 4 and 5 share the save tip but replace the close label, which makes the
        // share_close click in onClick take the download path instead of closing.
        switch (displayMode) {
            case 1: {
                tipText.setText(R.string.player_item_play_speed);
                setupSpeed();
                break;
            }
            case 2: {
                tipText.setText(R.string.player_item_captions);
                setupCaptions();
                break;
            }
            case 3: {
                tipText.setText(R.string.player_item_quality);
                setupResolutions();
                break;
            }
            case 4: {
                tipText.setText(R.string.player_item_save_album);
                shareCloseText.setText(R.string.player_item_download);
                setupResolutions();
                break;
            }
            case 5: {
                tipText.setText(R.string.player_item_save_album);
                shareCloseText.setText(R.string.player_item_download_video);
                setupResolutions();
                break;
            }
        }

        return dialogView;
    }

    /**
     * Builds the caption rows from the media's captions plus a trailing close item and preselects
     * one from the item's subtitle code. When the media has no captions, the list stays empty and
     * no close item is added.
     */
    private void setupCaptions() {
        if (captionAdapter == null) {
            captionAdapter = new CaptionAdapter(ownerActivity);
        }

        captionList.setAdapter(captionAdapter);

        List<BbMediaCaption> bbMediaCaptions = null;
        if (mediaItem.getBbMediaBasic() != null) {
            bbMediaCaptions = mediaItem.getBbMediaBasic().getCaptions();
        }

        if (bbMediaCaptions != null && !bbMediaCaptions.isEmpty()) {
            // A shallow copy: the close item can be appended without changing the media's list,
            // but the selection flags set below land on the media's own caption objects.
            List<BbMediaCaption> list = new ArrayList<>(bbMediaCaptions);
            for (BbMediaCaption mediaCaption : list) {
                mediaCaption.setSelected(false);
            }
            // Code 1 maps to the English label and 2 to an empty string meaning captions off; 0
            // and any other value keep the Chinese label.
            int language = mediaItem.getChangeSubtitle();
            String lang = "中文";
            switch (language) {
                case 1:
                    lang = "英文";
                    break;
                case 2:
                    lang = "";
                    break;

            }
            // Matching is by substring, so several captions containing the label can all be
            // selected. For code 2 the empty string is contained in every language, so all
            // captions match here, and the block below clears them so that the close item alone is
            // selected.
            boolean isSelected = mediaItem.getChangeSubtitle() == 2;
            for (BbMediaCaption mc :
                    list) {

                if (mc.getLang().contains(lang)) {
                    mc.setSelected(true);
                    isSelected = true;
                }
            }
            // 关闭字幕(默认选择)
            if (mediaItem.getChangeSubtitle() == 2) {
                for (BbMediaCaption mc :
                        list) {
                    mc.setSelected(false);
                }
            }

            BbMediaCaption closeItem = new BbMediaCaption();
            closeItem.setCloseItem(true);
            closeItem.setLang(ownerActivity.getString(R.string.player_opt_item_caption_close));
            closeItem.setSelected(mediaItem.getChangeSubtitle() == 2);
            list.add(closeItem);

            // Example: the only caption is English and the code is 0, so no label matches,
            // isSelected stays false and the first caption is selected.
            if (!isSelected) {
                // 未找到想要显示的item，默认取第一条
                list.get(0).setSelected(true);
            }

            captionAdapter.setCaptions(list);
        }

        // A tap on the row that is already selected is ignored, and with a null callback a tap
        // does nothing at all. The new code is chosen as the reverse of the decoding above: the
        // close item or an empty language gives 2, a language containing the Chinese label gives
        // 0, and anything else gives 1, so reopening the dialog selects the same row.
        captionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BbMediaCaption item = captionAdapter.getItem(position);
                if (item.isSelected()) {
                    return;
                }
                if (callback != null) {
                    selectCaption(position);
                    String lag = "";
                    if (!item.isCloseItem()) {
                        lag = item.getLang();
                    }
                    if (StringUtils.isEmpty(lag)) {
                        mediaItem.setChangeSubtitle(2);
                    } else if (lag.contains("中文")) {
                        mediaItem.setChangeSubtitle(0);
                    } else {
                        mediaItem.setChangeSubtitle(1);
                    }

                    // The close item reaches the callback as null. The event carries the media id
                    // and the new code so that other subscribers can follow the change.
                    callback.onCaptionChanged(item.isCloseItem() ? null : item);
                    EventBus.getDefault().post(new SubtitleChangedEvent(mediaItem.getId(), mediaItem.getChangeSubtitle()));
                    dismiss();
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter each time; when no URL was passed in, it falls
     * back to the default play URL for the item so that one row is highlighted.
     */
    private void setupResolutions() {
        layoutManager = new LinearLayoutManager(ownerActivity);
        resolutionRecycler.setLayoutManager(layoutManager);
        resolutionAdapter = new ResolutionAdapter(ownerActivity);

        if (selectedPlayUrl == null) {
            selectedPlayUrl = MediaTextFormatter.getDefaultPlayUrl(mediaItem);
        }

        refreshResolutions();
        resolutionAdapter.setOnItemClickListener(new OnResolutionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only mode 5 records the tapped position as the download index. Only mode 3
                // stores the preference and notifies the callback, and the dialog stays open after
                // that. In modes 4 and 5 the choice waits for the share_close button.
                selectedPlayUrl = resolutionAdapter.getUrl(position);
                if (!isDownloadFreeMode() && isDownloadMode()) {
                    mediaItem.setDownloadPlayUrlIndex(position);
                }

                refreshResolutions();
                resolutionAdapter.notifyDataSetChanged();
                if (callback != null) {
                    if (isPlayMode()) {
                        reportQualityClick(selectedPlayUrl);
                        callback.onResolutionChanged(selectedPlayUrl);
                    }
                }

            }
        });
        resolutionRecycler.setAdapter(resolutionAdapter);
    }

    /**
     * Each speed row's container id maps to one speed in onClick; the final updateSpeed(false)
     * highlights the incoming speed without calling the callback or dismissing.
     */
    private void setupSpeed() {
        speed1Text = dialogView.findViewById(R.id.play_speed_1);
        speed2Text = dialogView.findViewById(R.id.play_speed_2);
        speed3Text = dialogView.findViewById(R.id.play_speed_3);
        speed4Text = dialogView.findViewById(R.id.play_speed_4);
        speed5Text = dialogView.findViewById(R.id.play_speed_5);
        speed6Text = dialogView.findViewById(R.id.play_speed_6);
        dialogView.findViewById(R.id.play_speed_1_ll).setOnClickListener(this);
        dialogView.findViewById(R.id.play_speed_2_ll).setOnClickListener(this);
        dialogView.findViewById(R.id.play_speed_3_ll).setOnClickListener(this);
        dialogView.findViewById(R.id.play_speed_4_ll).setOnClickListener(this);
        dialogView.findViewById(R.id.play_speed_5_ll).setOnClickListener(this);
        dialogView.findViewById(R.id.play_speed_6_ll).setOnClickListener(this);


        updateSpeed(false);
    }

    /**
     * 判断是否是广告免费情况
     *
     * @return true，广告免费
     */
    private boolean isAdFree() {
        // When true, the save and download branches of onClick act at once without showing an
        // AwardDialog.
        return AdFrequencyController.getInstance().isStimulateAllowed();
    }

    /**
     * Each mode predicate tests one value of displayMode; modes 3, 4 and 5 all show the resolution
     * list.
     */
    private boolean isCaptionMode() {
        return displayMode == 2;
    }

    private boolean isDownloadMode() {
        return displayMode == 5;
    }

    private boolean isPlayMode() {
        return displayMode == 3;
    }

    private boolean isDownloadFreeMode() {
        return displayMode == 4;
    }

    private boolean isSpeedMode() {
        return displayMode == 1;
    }

    @Override
    public void onClick(View v) {

        // Drops a click that comes less than 200 ms after the last accepted one, without updating
        // the time. Example: clicks accepted at 1000, then at 1150 the difference is 150 and the
        // click is ignored; at 1250 the difference is 250, so the click is accepted. The first
        // click compares against 0 and always passes.
        if (System.currentTimeMillis() - lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 200)
            return;
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.play_speed_1_ll) {
            playSpeed = 0.5f;
            updateSpeed(true);
        } else if (v.getId() == R.id.play_speed_2_ll) {
            playSpeed = 0.75f;
            updateSpeed(true);
        } else if (v.getId() == R.id.play_speed_3_ll) {
            playSpeed = 1.0f;
            updateSpeed(true);
        } else if (v.getId() == R.id.play_speed_4_ll) {
            playSpeed = 1.25f;
            updateSpeed(true);
        } else if (v.getId() == R.id.play_speed_5_ll) {
            playSpeed = 1.5f;
            updateSpeed(true);
        } else if (v.getId() == R.id.play_speed_6_ll) {
            playSpeed = 2f;
            updateSpeed(true);
        } else if (v.getId() == R.id.share_close) {
            // Only when the button shows the close text does it just dismiss; modes 4 and 5
            // replaced that text in createContentView, so they go on to the save or download path.
            if (shareCloseText.getText().equals("关闭")) {
                dismiss();
                return;
            } else {
                // Without an item or a live owner activity there is nothing to save into, so the
                // dialog closes without reporting.
                if (mediaItem == null || getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
                    dismiss();
                    return;
                }

                Map<String, String> params = new HashMap<>();
                // Mapping: 360P gives 101, 480P 102, 720P 103 and 1080P 104; any other resolution
                // reports with empty params.
                if (selectedPlayUrl.getResolution().equals("360P")) {
                    params.put("clickInfo", "101");
                } else if (selectedPlayUrl.getResolution().equals("480P")) {
                    params.put("clickInfo", "102");
                } else if (selectedPlayUrl.getResolution().equals("720P")) {
                    params.put("clickInfo", "103");
                } else if (selectedPlayUrl.getResolution().equals("1080P")) {
                    params.put("clickInfo", "104");
                }
                StatisticReporter.reportEvent("event_dl_client_click", params);

                // Mode 4 saves the video through DownloadHelper.saveVideo; mode 5 below starts a
                // download through downloadVideo.
                if (isDownloadFreeMode()) {
                    if (isAdFree()) {

                        if (sListener != null) {
                            sListener.onAdStart();
                        }
                        DownloadHelper.saveVideo(getOwnerActivity(), mediaItem);
                        AdFrequencyController.getInstance().increaseLoadVideoCount();
                    } else {
                        // When the direct path is not allowed, an AwardDialog asks first; its
                        // callbacks run after this settings dialog has been dismissed, so they use
                        // captured references instead of dialog state.
                        AwardDialog dialog = new AwardDialog(ownerActivity);
                        dialog.setOnAwardListener(new AwardDialog.OnAwardListener() {
                            @Override
                            public void onConfirm() {
                                // This callback overrides only onError, so the save shown here
                                // runs when the reward video fails to load, and the count still
                                // goes up.
                                FeedAdManager.getInstance().loadRewardVideo(ownerActivity, mediaItem.getStatisticFromSource() + "", new FeedAdManager.AdLoadCallback() {
                                    @Override
                                    public void onError() {
                                        DownloadHelper.saveVideo(getOwnerActivity(), mediaItem);
                                        AdFrequencyController.getInstance().increaseLoadVideoCount();
                                    }
                                });
                                // The award dialog reports 101 on confirm and 102 on dismiss.
                                StatisticReporter.reportAwardDialogClick("101");
                            }

                            @Override
                            public void dismiss() {
                                StatisticReporter.reportAwardDialogClick("102");
                            }
                        });
                        dialog.show();
                        StatisticReporter.reportAwardDialogShow();
                        // In mode 4, onAdEnd is sent right after the award dialog is shown, before
                        // this dialog is dismissed and the listener is cleared.
                        if (sListener != null) {
                            sListener.onAdEnd();
                        }
                    }
                } else {
                    if (isAdFree()) {
                        if (sListener != null) {
                            sListener.onAdStart();
                        }
                        // Here the count goes up and a MediaDownloadEvent for the media id is
                        // posted only from onSuccess, so a download that does not report success
                        // changes neither.
                        DownloadHelper.downloadVideo(getOwnerActivity(), 22, mediaItem, new ResultCallback() {
                            @Override
                            public void onSuccess(Object success) {
                                EventBus.getDefault().post(new MediaDownloadEvent(mediaItem.getMediaId(), true));
                                AdFrequencyController.getInstance().increaseLoadVideoCount();
                            }
                        });
                    } else {
                        AwardDialog dialog = new AwardDialog(ownerActivity);
                        dialog.setOnAwardListener(new AwardDialog.OnAwardListener() {
                            @Override
                            public void onConfirm() {
                                FeedAdManager.getInstance().loadRewardVideo(ownerActivity, mediaItem.getStatisticFromSource() + "", new FeedAdManager.AdLoadCallback() {
                                    @Override
                                    public void onError() {
                                        DownloadHelper.downloadVideo(getOwnerActivity(), 22, mediaItem, new ResultCallback() {
                                            @Override
                                            public void onSuccess(Object success) {
                                                EventBus.getDefault().post(new MediaDownloadEvent(mediaItem.getMediaId(), true));
                                                AdFrequencyController.getInstance().increaseLoadVideoCount();
                                            }
                                        });
                                    }
                                });
                                StatisticReporter.reportAwardDialogClick("101");
                            }

                            @Override
                            public void dismiss() {
                                StatisticReporter.reportAwardDialogClick("102");
                            }
                        });
                        dialog.show();
                        StatisticReporter.reportAwardDialogShow();
                    }
                }
            }

            // Every save or download path closes the settings dialog after its work has started;
            // onDismiss then clears the listener that was used above.
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here matches the register in onCreate, so a dismissed dialog gets no further
     * events.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        if (callback != null) {
            callback.onSettingDialogDismissed();
        }
        // Clearing both stops a later dialog, or a late click, from reaching this dialog's
        // callback or the shared listener.
        callback = null;
        sListener = null;
    }

    /**
     * Any PlayDialogEvent posted on the default bus closes every settings dialog that is open.
     */
    @Subscribe
    public void onPlayDialogEvent(PlayDialogEvent event) {
        dismiss();
    }

    /**
     * Only stores the inputs; the views are not rebuilt, so a call after construction affects only
     * the handlers that read these fields later.
     */
    public void setData(BbMediaItem mediaItem, List<BbVideoPlayUrl> playUrlList, BbVideoPlayUrl selectedPlayUrl, float playSpeed, int displayMode, PlaySettingCallback callback) {
        this.mediaItem = mediaItem;
        this.playUrlList = playUrlList;
        this.selectedPlayUrl = selectedPlayUrl;
        this.playSpeed = playSpeed;
        this.displayMode = displayMode;
        this.callback = callback;
    }

    /**
     * Backs the caption ListView with its own list; setCaptions replaces its contents and redraws.
     */
    private class CaptionAdapter extends BaseAdapter {

        private Context context;
        private List<BbMediaCaption> captions;

        CaptionAdapter(Context context) {
            this.context = context;
            captions = new ArrayList<>();
        }

        @Override
        public BbMediaCaption getItem(int position) {
            return captions.get(position);
        }

        void setCaptions(List<BbMediaCaption> captions) {
            this.captions.clear();
            this.captions.addAll(captions);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return captions.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row together with its tagged holder and inflates a new row only
            // when none is given, so each row view is looked up once.
            CaptionViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new CaptionViewHolder();
                view = View.inflate(context, R.layout.yx_player_common_setting_item, null);
                viewHolder.langText = view.findViewById(R.id.player_setting_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CaptionViewHolder) convertView.getTag();
                view = convertView;
            }

            BbMediaCaption caption = getItem(position);
            viewHolder.langText.setText(caption.getLang());
            viewHolder.langText.setSelected(caption.isSelected());
            return view;
        }

        private class CaptionViewHolder {
            TextView langText;
        }
    }

    /**
     * Backs the resolution RecyclerView with its own list of URL objects and forwards row taps to
     * the single listener set by setOnItemClickListener.
     */
    private class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ResolutionViewHolder> {

        private Context context;
        private List<BbVideoPlayUrl> urls;
        private OnResolutionClickListener clickListener;

        public ResolutionAdapter(Context ctx) {
            context = ctx;
            urls = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        public BbVideoPlayUrl getUrl(int position) {
            return urls.get(position);
        }

        @Override
        public void onBindViewHolder(@NonNull ResolutionViewHolder resolutionViewHolder, final int position) {
            BbVideoPlayUrl bbVideoPlayUrl = urls.get(position);
            resolutionViewHolder.resolutionText.setText(bbVideoPlayUrl.getResolution());
            resolutionViewHolder.resolutionText.setSelected(bbVideoPlayUrl.isSelected());
            // The position is captured when the row is bound; it stays correct because setUrls
            // redraws every row after the list changes.
            resolutionViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ResolutionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.yx_player_common_setting_item, null);
            return new ResolutionViewHolder(itemView);
        }

        public void setOnItemClickListener(OnResolutionClickListener listener) {
            clickListener = listener;
        }

        /**
         * Copies the references into the adapter's list, so later changes to the caller's list do
         * not show until setUrls is called again.
         */
        public void setUrls(List<BbVideoPlayUrl> urls) {
            this.urls.clear();
            this.urls.addAll(urls);
            notifyDataSetChanged();
        }

        private class ResolutionViewHolder extends RecyclerView.ViewHolder {
            TextView resolutionText;
            RelativeLayout itemLayout;

            ResolutionViewHolder(@NonNull View itemView) {
                super(itemView);
                resolutionText = itemView.findViewById(R.id.player_setting_item);
                itemLayout = itemView.findViewById(R.id.player_setting_item_rl);
            }
        }
    }


    /**
     * Receives the adapter position of a tapped resolution row, which setupResolutions turns back
     * into a URL through getUrl.
     */
    public interface OnResolutionClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * onAdStart is sent before a direct save or download; onAdEnd is sent after the award dialog
     * is shown in mode 4.
     */
    public interface PlaySettingListener {
        void onDismissed();

        void onAdStart();

        void onAdEnd();
    }
}
