/*
 * Shows a screen of report reasons and sends the chosen one as a "video_report" statistics event
 * for the video described by the ShareBean argument. onCreate reads that argument. onCreateView
 * builds the view once, fills the shared reasons list (from global config, or a built-in JSON list
 * if config has none) and attaches ReasonAdapter. Row clicks and button clicks all arrive at
 * onClick, which either moves the selection, finishes the activity, or runs submitReport and
 * sendReport, which reports, resets the selection and finishes the activity.
 */
package com.leon.user.engineer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.platformlayer.global.GlobalConfigHolder;
import com.yixia.ytb.usermodule.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mirovex.statistic.StatisticReporter;
import com.pelteno.prompt.PromptRegistry;
import video.yixia.tv.lab.net.NetworkUtils;

public class ReportFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView sendView;
    /**
     * Shared by the loaders, the adapter and onClick; each entry's selected flag is the only
     * record of which reason the user picked.
     */
    private List<ReportReason> reasons;
    private ReasonAdapter adapter;
    private ShareBean shareBean;

    /**
     * Prefers the server-provided reason list and copies its id and text one to one; the built-in
     * list is used only when the config object is absent or its list is null or empty.
     */
    private void loadReasons() {
        ConfigDataWrapper configData = GlobalConfigHolder.INSTANCE.getConfigData();
        if (configData != null) {
            List<ConfigDataWrapper.YouguoReportreasonList> list = configData.getYouguoReportreasonList();
            if (list != null && !list.isEmpty()) {
                reasons = new ArrayList<>(list.size());
                ReportReason reasonObj;
                for (ConfigDataWrapper.YouguoReportreasonList object : list) {
                    reasonObj = new ReportReason();
                    reasonObj.reasonId = object.getId();
                    reasonObj.reasonText = object.getText();
                    reasons.add(reasonObj);
                }
            } else {
                loadDefaultReasons();
            }
        } else {
            loadDefaultReasons();
        }

    }

    /**
     * Builds the reasons from a fixed JSON array of six id/text objects; on a parse exception the
     * exception is swallowed and reasons keeps its previous value, so the adapter may show zero
     * rows.
     */
    private void loadDefaultReasons() {
        String dataException = "[{\"id\":\"22\",\"text\":\"含有广告\"},{\"id\":\"23\",\"text\":\"反动\"},{\"id\":\"24\",\"text\":\"色情低俗\"},{\"id\":\"25\",\"text\":\"视频无法播放\"},{\"id\":\"26\",\"text\":\"欺诈或恶意营销\"},{\"id\":\"27\",\"text\":\"其他\"}]";
        if (!TextUtils.isEmpty(dataException)) {
            try {
                JSONArray arr = new JSONArray(dataException);
                int len = arr.length();
                reasons = new ArrayList<>(len);
                if (len > 0) {
                    JSONObject object;
                    ReportReason reasonObj;
                    for (int i = 0; i < len; i++) {
                        object = arr.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped, and optString
                        // yields an empty string for a missing "id" or "text" key.
                        if (object != null) {
                            reasonObj = new ReportReason();
                            reasonObj.reasonId = object.optString("id");
                            reasonObj.reasonText = object.optString("text");
                            reasons.add(reasonObj);
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
        titleView = root.findViewById(R.id.title);
        sendView = root.findViewById(R.id.report_send_tx);
        root.findViewById(R.id.title_back_img).setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    private void closeFragment() {
        getActivity().finish();
    }

    /**
     * Picks the first selected reason; with none selected, sendReport receives null and returns
     * without doing anything.
     */
    private void submitReport() {
        ReportReason targetReason = null;
        for (ReportReason reasonObj : reasons) {
            if (reasonObj.selected) {
                targetReason = reasonObj;
                break;
            }
        }
        sendReport(targetReason);
    }

    /**
     * On a successful send this also closes the screen, so each opened report screen sends at most
     * one event through this path.
     */
    private void sendReport(ReportReason reasonObj) {
        if (reasonObj == null) {
            return;
        }
        // Without a network the user only sees a toast, and the selection and send button stay as
        // they are so the user can retry.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            PromptRegistry.getProvider().showToast(getActivity(), getResources().getString(R.string.tip_net_no_connect));
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            // A missing ShareBean still yields all four keys, each with an empty string, so the
            // event always carries the same key set.
            map.put("videoId", shareBean == null ? "" : shareBean.getVideoId());
            map.put("channelId", shareBean == null ? "" : shareBean.getChannelId());
            map.put("impressionId", shareBean == null ? "" : shareBean.getImpressionId());
            map.put("themeId", shareBean == null ? "" : shareBean.getThemeId());
            // The reason id, such as "22" from the built-in list, is what identifies the chosen
            // reason in the event.
            map.put("type", reasonObj.reasonId);
            StatisticReporter.trackEvent("video_report", map);
            PromptRegistry.getProvider().showToast(getActivity(), getResources().getString(R.string.reported_submit_ok));
            // Selection is cleared and the list redrawn before the activity finishes, so the
            // screen does not show a stale choice while closing.
            reasonObj.selected = false;
            sendView.setEnabled(false);
            adapter.notifyDataSetChanged();
            closeFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The ShareBean is stored under "params_sharebean" as a Serializable; without
            // arguments it stays null and sendReport falls back to empty strings.
            shareBean = (ShareBean) getArguments().getSerializable("params_sharebean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again if the view is recreated, so
        // reasons and the adapter are built only once per fragment instance.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.kg_v1_report_fragment_ly, null);
            bindViews(rootView);
            titleView.setText(R.string.reported);
            // Reasons must be loaded before the adapter is attached, because getItemCount reads
            // the list as soon as the RecyclerView lays out.
            loadReasons();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new ReasonAdapter();
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Row views carry their ReportReason as the tag (set in onBindViewHolder), which is how a
        // row click is told apart from the two buttons.
        if (v.getTag() instanceof ReportReason) {
            sendView.setEnabled(true);
            //選中或取消當前舉報類型
            ReportReason targetReason = (ReportReason) v.getTag();
            for (ReportReason reasonObj : reasons) {
                // Selection is single-choice by object identity: only the clicked entry becomes
                // true, and clicking an already selected row leaves it selected.
                reasonObj.selected = targetReason == reasonObj;
            }
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.title_back_img) {
            closeFragment();
        } else if (v.getId() == R.id.report_send_tx) {
            submitReport();
        }
    }

    /**
     * Inner class so it can read the fragment's reasons list directly; a null list shows as zero
     * rows.
     */
    public class ReasonAdapter extends RecyclerView.Adapter<ReasonViewHolder> {

        @Override
        public int getItemCount() {
            return reasons == null ? 0 : reasons.size();
        }

        @Override
        public void onBindViewHolder(ReasonViewHolder reasonViewHolder, int pos) {
            ReportReason reasonObj = reasons.get(pos);
            reasonViewHolder.textView.setText(reasonObj.reasonText);
            reasonViewHolder.textView.setSelected(reasonObj.selected);
            // The tag is refreshed on every bind because recycled row views move between
            // positions.
            reasonViewHolder.textView.setTag(reasonObj);

        }

        @Override
        public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewIndex) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.kg_v1_common_single_choice_item, parent, false);
            ReasonViewHolder reasonViewHolder = new ReasonViewHolder(inflate);
            // Every row forwards clicks to the fragment's onClick instead of handling them here.
            reasonViewHolder.textView.setOnClickListener(ReportFragment.this);
            return reasonViewHolder;
        }

    }

    /**
     * The row layout's root view must be a TextView, since the constructor casts the whole item
     * view to one.
     */
    static class ReasonViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ReasonViewHolder(View textView) {
            super(textView);
            this.textView = (TextView) textView;
        }
    }

    /**
     * Selected starts false; reasonId and reasonText come from config or from the built-in JSON.
     */
    class ReportReason {
        String reasonText;
        String reasonId;
        boolean selected;
    }
}
