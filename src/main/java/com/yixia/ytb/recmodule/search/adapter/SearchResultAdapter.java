/*
 * Feeds search results into a RecyclerView, choosing one of four row layouts from each item's type
 * and filling it by data binding. onCreateViewHolder inflates a layout for the view type that
 * getItemViewType reads from the item, and onBindViewHolder branches on the resulting binding
 * class to fill a video, topic, user or kg row. The host sets the query key, search id, load count
 * and from value through setters, and every bind reads them both to highlight the query in titles
 * and to fill statistics events. Each row's exposure is sent once by flipping a flag stored on the
 * data item, and row clicks go to the SearchCallback given at construction.
 */
package com.yixia.ytb.recmodule.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirovex.ad.AdItem;
import com.mirovex.ad.AdReporter;
import com.mirovex.ad.AdSdkData;
import com.mirovex.statistic.StatisticReporter;
import com.pelteno.recyclerview.BaseRecyclerAdapter;
import com.pelteno.utils.CountFormatter;
import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.media.BbMediaStat;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserBasicDetails;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.entities.media.MediaItemForStatistics;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.image2.ImageLoader2;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.binding.SearchResultKgItemBinding;
import com.yixia.ytb.recmodule.binding.SearchResultTopicItemBinding;
import com.yixia.ytb.recmodule.binding.SearchResultUserItemBinding;
import com.yixia.ytb.recmodule.binding.SearchResultVideoItemBinding;
import com.yixia.ytb.recmodule.search.SearchCallback;
import com.yixia.ytb.recmodule.search.result.SearchResultCardItem;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import video.yixia.tv.lab.utils.StringUtils;

/**
 * Items live in the base adapter's list, read through getDataList and getItem and shrunk by
 * removeItem; mContext also comes from the base.
 */
public final class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultCardItem, SearchResultAdapter.ViewHolder> {
    /**
     * Receives row clicks: handed to the video, topic and user bindings, and called directly by
     * the video row's click listener.
     */
    private final SearchCallback<SearchResultCardItem> itemListener;

    @NotNull
    private final Context context;
    /**
     * Stored from the constructor and only exposed through getSearchType; binding never reads it.
     */
    private final int searchType;

    /**
     * Index of the current load as set by the host; media show reports send it as is and ad show
     * reports send it plus one, so a value of 2 yields "2" and "3".
     */
    private int loadCount;
    /**
     * Query text highlighted in red in each row's title and sent as the keyword of result-show
     * events and media show reports.
     */
    @NotNull
    private String currentQueryKey;

    /**
     * Sent as the from field of every result-show event; defaults to 0 until setFrom is called.
     */
    private int from;
    /**
     * Stamped on each bound media item and sent with every show report; starts empty until
     * setSearchId is called.
     */
    @NotNull
    private String searchId;

    /**
     * The context is kept here and also passed to the base; the avatar loader uses this field,
     * while the count formatter and ad registration use the base's mContext.
     */
    public SearchResultAdapter(@NotNull Context context, @NotNull SearchCallback<SearchResultCardItem> itemListener, int searchType) {
        super(context);
        this.context = context;
        this.itemListener = itemListener;
        this.searchType = searchType;
        this.searchId = "";
        this.currentQueryKey = "";

    }

    /**
     * Binds the row at position by testing the holder's binding class; a binding of none of the
     * four classes only gets the search id stamp. Setter values are read at bind time, so changing
     * them affects rows bound afterwards, not rows already on screen.
     */
    @Override
    public void onBindViewHolder(@NotNull final ViewHolder viewHolder, final int position, int viewType) {
        SearchResultCardItem searchResultItem = getDataList().get(position);


        MediaItemForStatistics mediaItemForStatistics = searchResultItem.getMediaItem();
        // Stamped before branching so that reports made later for this item carry the current
        // search id.
        if (mediaItemForStatistics != null) {
            mediaItemForStatistics.setSearchId(searchId);
        }

        ViewBinding binding = viewHolder.getBind();
        // Video row: binds the item and callback, a highlighted title, a view-count line and the
        // uploader avatar, then reports exposure.
        if (binding instanceof SearchResultVideoItemBinding) {
            ((SearchResultVideoItemBinding)viewHolder.getBind()).setItem(getDataList().get(position));
            ((SearchResultVideoItemBinding)viewHolder.getBind()).setSearchHandler(this.itemListener);

            BbMediaItem titleMediaItem = getDataList().get(position).getMediaItem();
            BbMediaBasic bbMediaBasic = titleMediaItem != null ? titleMediaItem.getBbMediaBasic() : null;
            // A missing media item, basic info or title falls back to an empty string for
            // highlighting.
            String title = bbMediaBasic != null ? bbMediaBasic.getTitle() : null;
            ((SearchResultVideoItemBinding)viewHolder.getBind()).setSubtitle(StringUtils.highlightKeyword(AppContext.getContext(), title != null ? title : "", this.currentQueryKey, R.color.red, null));
            ((SearchResultVideoItemBinding)viewHolder.getBind()).setSubscribeHandler(SubscribeTextFormatter.Companion.getInstance());

            BbMediaItem mediaItem = getItem(position).getMediaItem();
            // Highlighted is true only when the relation exists and isUpDown returns true; no
            // relation means false.
            BbMediaRelation bbMediaRelation = mediaItem != null ? mediaItem.getBbMediaRelation() : null;
            ((SearchResultVideoItemBinding)viewHolder.getBind()).setHighlighted(bbMediaRelation != null && bbMediaRelation.isUpDown());

            BbMediaStat bbMediaStat = mediaItem != null ? mediaItem.getBbMediaStat() : null;
            // Builds a middle-dot separator, the formatted play count and a fixed suffix; a
            // missing stat passes null to the formatter.
            String timeStr = " \u00b7 " + CountFormatter.format(mContext, bbMediaStat != null ? bbMediaStat.getPlayNum() : null) + "次观看";
            ((SearchResultVideoItemBinding)viewHolder.getBind()).setTitle(timeStr);
            CircleImageView avatarImageView = ((SearchResultVideoItemBinding)viewHolder.getBind()).avatarImageView;
            BbMediaUser bbMediaUser = mediaItem != null ? mediaItem.getBbMediaUser() : null;
            // A null user or icon still calls the loader, passing null as the URL together with
            // the placeholder drawable.
            ImageLoader2.INSTANCE.displayImage(this.context, avatarImageView, bbMediaUser != null ? bbMediaUser.getUserIcon() : null, R.drawable.item_user_icon_placeholder_color);

            ((SearchResultVideoItemBinding)viewHolder.getBind()).setClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SearchCallback<SearchResultCardItem> searchCallback = SearchResultAdapter.this.itemListener;
                    // Looks the item up by the holder's adapter position at click time rather than
                    // the captured position, which can be stale once rows are removed, as the kg
                    // row's icon click does.
                    SearchResultCardItem mItem = SearchResultAdapter.this.getItem(viewHolder.getAdapterPosition());
                    searchCallback.onItemClick(mItem);
                }
            });

            ((SearchResultVideoItemBinding)viewHolder.getBind()).executePendingBindings();

            // The isClientShowDeliver flag on the media item keeps this report from repeating when
            // the row is rebound after scrolling back.
            if (mediaItem != null && !mediaItem.isClientShowDeliver()) {
                StatisticReporter.getInstance().reportMediaShow(mediaItem, 7, "", String.valueOf(position), this.currentQueryKey, "", String.valueOf(this.loadCount), searchId);
                mediaItem.setClientShowDeliver(true);
            }

            // Each result's exposure is reported only once
            BbMediaItem resultMediaItem = searchResultItem.getMediaItem();
            Boolean resultShow = resultMediaItem != null ? resultMediaItem.isResultShow() : null;
            // Boolean.FALSE.equals skips the event both when the flag is true and when it is null,
            // so only an explicit false sends search_results_show.
            if (Boolean.FALSE.equals(resultShow)) {
                String mediaId = resultMediaItem.getMediaId();
                // Video rows send resultType 1, topic rows 3 and user rows 2; loc is the item's
                // own getPosition value, not the adapter position.
                StatisticReporter.reportEvent("search_results_show", MapsKt.mapOf(
                        TuplesKt.to("searchId", searchId),
                        TuplesKt.to("keyword", this.currentQueryKey),
                        TuplesKt.to("resultType", "1"),
                        TuplesKt.to("from", String.valueOf(this.from)),
                        TuplesKt.to("loc", String .valueOf(getDataList().get(position).getPosition())),
                        TuplesKt.to("conId", mediaId != null ? mediaId : "")
                ));
                resultMediaItem.setResultShow(true);
            }

        } else if (binding instanceof SearchResultTopicItemBinding) {
            ((SearchResultTopicItemBinding)viewHolder.getBind()).setSearchResult(getDataList().get(position));
            ((SearchResultTopicItemBinding)viewHolder.getBind()).setSearchCallback(this.itemListener);
            // Topic rows take the title directly from the media item, where the video row reads it
            // from the basic info.
            BbMediaItem titleMediaItem = getDataList().get(position).getMediaItem();
            String title = titleMediaItem != null ? titleMediaItem.getTitle() : null;
            ((SearchResultTopicItemBinding)viewHolder.getBind()).setTitle(StringUtils.highlightKeyword(AppContext.getContext(), title != null ? title : "", this.currentQueryKey, R.color.red, null));
            ((SearchResultTopicItemBinding)viewHolder.getBind()).setSubscribeHandler(SubscribeTextFormatter.Companion.getInstance());
            ((SearchResultTopicItemBinding)viewHolder.getBind()).executePendingBindings();

            BbMediaItem resultMediaItem = searchResultItem.getMediaItem();
            Boolean resultShow = resultMediaItem != null ? resultMediaItem.isResultShow() : null;
            if (Boolean.FALSE.equals(resultShow)) {
                // Topic events send the media item's getId as conId, where video events send
                // getMediaId.
                String id = resultMediaItem.getId();
                StatisticReporter.reportEvent("search_results_show", MapsKt.mapOf(
                        TuplesKt.to("searchId", searchId),
                        TuplesKt.to("keyword", this.currentQueryKey),
                        TuplesKt.to("resultType", "3"),
                        TuplesKt.to("from", String.valueOf(this.from)),
                        TuplesKt.to("loc", String .valueOf(getDataList().get(position).getPosition())),
                        TuplesKt.to("conId", id != null ? id : "")
                ));
                resultMediaItem.setResultShow(true);
            }

        } else if (binding instanceof SearchResultUserItemBinding) {
            ((SearchResultUserItemBinding)viewHolder.getBind()).setItem(getDataList().get(position));
            ((SearchResultUserItemBinding)viewHolder.getBind()).setSearchHandler(this.itemListener);
            // User rows highlight the nickname; a missing user, details or nickname highlights an
            // empty string.
            BbMediaUserBasicDetails titleUser = getDataList().get(position).getUser();
            BbMediaUserDetails titleUserDetails = titleUser != null ? titleUser.getBbMediaUserDetails() : null;
            String nickName = titleUserDetails != null ? titleUserDetails.getNickName() : null;
            ((SearchResultUserItemBinding)viewHolder.getBind()).setTitle(StringUtils.highlightKeyword(AppContext.getContext(), nickName != null ? nickName : "", this.currentQueryKey, R.color.red, null));

            ((SearchResultUserItemBinding)viewHolder.getBind()).setSubscribeHandler(SubscribeTextFormatter.Companion.getInstance());
            ((SearchResultUserItemBinding)viewHolder.getBind()).executePendingBindings();

            BbMediaUserBasicDetails user = searchResultItem.getUser();
            BbMediaUserDetails userDetails = user != null ? user.getBbMediaUserDetails() : null;
            // The user's show flag lives on its details object, so a user without details is never
            // reported.
            Boolean resultShow = userDetails != null ? userDetails.isReslutShow() : null;
            if (Boolean.FALSE.equals(resultShow)) {
                String userId = userDetails.getUserId();
                StatisticReporter.reportEvent("search_results_show", MapsKt.mapOf(
                        TuplesKt.to("searchId", searchId),
                        TuplesKt.to("keyword", this.currentQueryKey),
                        TuplesKt.to("resultType", "2"),
                        TuplesKt.to("from", String.valueOf(this.from)),
                        TuplesKt.to("loc", String .valueOf(getDataList().get(position).getPosition())),
                        TuplesKt.to("conId", userId != null ? userId : "")
                ));
                userDetails.setReslutShow(true);
            }

        }else if (binding instanceof SearchResultKgItemBinding) {
            // Binds the ad item's creative title as subtitle and its image URL as title; a card
            // without card data gets no values, no listener and no reports.
            SearchResultCardItem mItem  = getDataList().get(position);
            CardDataItemForMain dataItem = mItem.getCardData();
            if (dataItem != null) {
                AdItem adItem = dataItem.getAdItem();
                ((SearchResultKgItemBinding)viewHolder.getBind()).setSubtitle(adItem != null ? adItem.getCreativeTitle() : null);
                ((SearchResultKgItemBinding)viewHolder.getBind()).setTitle(adItem != null ? adItem.getImgUrl() : null);
                // Clicking the icon reports the ad click and removes the ad card
                ((SearchResultKgItemBinding)viewHolder.getBind()).iconView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // The click is reported first and the card removed after.
                                AdReporter.reportClick(null, adItem, -1, "6", "602", adItem != null ? adItem.getPlacement() : null);
                                SearchResultAdapter.this.removeItem(viewHolder.getAdapterPosition());
                                SearchResultAdapter.this.notifyItemRemoved(viewHolder.getAdapterPosition());
                            }
                        });

                // The flag on the card data limits the ad show report to the first bind of that
                // card.
                if (!dataItem.isShowReported()) {
                    AdReporter.reportShow(String.valueOf(7), adItem, String.valueOf(this.loadCount + 1), -1, adItem != null ? adItem.getPlacement() : null);
                    dataItem.setShowReported(true);
                }

                // Both view lists handed to the ad SDK hold the same root layout.
                List nonClickViewIds = (List)(new ArrayList());
                List clickViewIds = (List)(new ArrayList());
                nonClickViewIds.add(((SearchResultKgItemBinding)viewHolder.getBind()).rootLayout);
                clickViewIds.add(((SearchResultKgItemBinding)viewHolder.getBind()).rootLayout);

                AdSdkData adListener = adItem != null ? adItem.getAdListener() : null;
                // Registration happens only when the ad item carries an SDK listener, and each
                // bind registers a fresh AdViewCallback.
                if (adListener != null) {
                    adListener.registerViews(mContext, ((SearchResultKgItemBinding)viewHolder.getBind()).rootLayout, nonClickViewIds, clickViewIds, new AdViewCallback(adItem));
                }


            }
        }
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater mInflater, @Nullable ViewGroup parent, int viewType) {
        // View types 1 to 4 pick the user, topic, video and kg layouts, and any other value falls
        // back to the user layout; the binding class created here decides which branch
        // onBindViewHolder takes.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the item view itself; the
                // parent is still passed so layout params resolve against it.
                ViewDataBinding bind = (ViewDataBinding)DataBindingUtil.inflate(mInflater, R.layout.yx_search_result_user_item, parent, false, (DataBindingComponent)null);
                return new ViewHolder(bind);
            case 2:
                bind = (ViewDataBinding)DataBindingUtil.inflate(mInflater, R.layout.yx_search_result_topic_item, parent, false, (DataBindingComponent)null);
                return new ViewHolder(bind);
            case 3:
                bind = (ViewDataBinding)DataBindingUtil.inflate(mInflater, R.layout.yx_search_result_video_item, parent, false, (DataBindingComponent)null);
                return new ViewHolder(bind);
            case 4:
                bind = (ViewDataBinding)DataBindingUtil.inflate(mInflater, R.layout.yx_search_result_kg_item, parent, false, (DataBindingComponent)null);
                return new ViewHolder(bind);
            default:
                bind = (ViewDataBinding)DataBindingUtil.inflate(mInflater, R.layout.yx_search_result_user_item, parent, false, (DataBindingComponent)null);
                return new ViewHolder(bind);
        }
    }

    /**
     * Setters only store values for later binds; none of them refreshes rows already bound.
     */
    public final void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public final void setCurrentQueryKey(@NotNull String currentQueryKey) {
        this.currentQueryKey = currentQueryKey;
    }

    public final void setFrom(int from) {
        this.from = from;
    }

    public final void setSearchId(@NotNull String searchId) {
        this.searchId = searchId;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type straight from the item, cast to SearchResultItem; a null list or null
        // item defers to the base view type, which ends in the default layout case unless it lies
        // in 1 to 4.
        List dataList = getDataList();
        SearchResultItem searchResultItem = dataList != null ? (SearchResultItem)dataList.get(position) : null;
        return searchResultItem != null ? searchResultItem.getType() : super.getItemViewType(position);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final int getLoadCount() {
        return this.loadCount;
    }

    @NotNull
    public final String getCurrentQueryKey() {
        return this.currentQueryKey;
    }

    public final int getFrom() {
        return this.from;
    }

    @NotNull
    public final String getSearchId() {
        return this.searchId;
    }

    public final int getSearchType() {
        return this.searchType;
    }

    /**
     * The ad SDK's view callbacks for an ad row: a click on the card is reported as an ad click.
     */
    private static final class AdViewCallback implements AdSdkData.AdViewListener {
        private final AdItem adItem;

        AdViewCallback(AdItem adItem) {
            this.adItem = adItem;
        }

        @Override
        public void onCreativeClick(View view) {
            // Creative clicks are reported the same way as plain ad clicks, with code "601"; the
            // icon click in the row sends "602" instead.
            onAdClicked(view);
        }

        /**
         * Reports nothing; the ad show is reported once per card in onBindViewHolder.
         */
        @Override
        public void onAdShow(View view) {
        }

        @Override
        public void onAdClicked(View view) {
            AdReporter.reportClick(null, adItem, -1, "6", "601", adItem != null ? adItem.getPlacement() : null);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ViewBinding bind;

        @NotNull
        public final ViewBinding getBind() {
            return this.bind;
        }

        public ViewHolder(@NotNull ViewBinding bind) {
            // The binding's root becomes the holder's itemView, which RecyclerView positions and
            // recycles, while bind keeps the typed binding for the class checks in
            // onBindViewHolder.
            super((View)bind.getRoot());
            this.bind = bind;
        }
    }
}
