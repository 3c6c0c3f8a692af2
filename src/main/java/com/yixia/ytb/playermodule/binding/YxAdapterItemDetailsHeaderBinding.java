/*
 * Declares the typed binding for the details-page header layout. It exposes the layout's views as
 * final fields and has three bindable variables: a media item, a details adapter and a
 * RectViewModel. A concrete subclass supplies the views through the constructor and implements the
 * setters, which store into the protected fields that the getters read back. Callers get an
 * instance from inflate or bind and then set the variables; until a setter runs, the matching
 * getter returns null.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelteno.view.flowlayout.TagFlowLayout;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.detailspage.adapter.DetailsAdapter;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class YxAdapterItemDetailsHeaderBinding extends ViewDataBinding {
    /**
     * Every view field below is final and marked non-null. Each is fixed by the constructor and
     * stays the same view for the life of the binding, so callers can hold it or attach listeners
     * directly.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final TextView dislikeCountText;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final AppCompatImageView likeIcon;
    @NonNull
    public final AppCompatImageView dislikeIcon;
    @NonNull
    public final AppCompatImageView commentIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RelativeLayout likeLayout;
    @NonNull
    public final RelativeLayout dislikeLayout;
    @NonNull
    public final RelativeLayout commentLayout;
    @NonNull
    public final RelativeLayout shareLayout;
    @NonNull
    public final RelativeLayout downloadLayout;
    @NonNull
    public final RelativeLayout moreLayout;
    /**
     * Typed as TagFlowLayout so callers can use that library's API without a cast.
     */
    @NonNull
    public final TagFlowLayout tagLayout;
    /**
     * Protected so the subclass setter can write it; getMediaItem returns it unchanged.
     */
    @Bindable
    protected BbMediaItem mMediaItem;
    /**
     * Stored the same way as mMediaItem; null until setAdapter is called.
     */
    @Bindable
    protected DetailsAdapter mAdapter;
    /**
     * Same pattern; null until setViewModel runs.
     */
    @Bindable
    protected RectViewModel mViewModel;

    /**
     * Many TextView, AppCompatImageView and RelativeLayout parameters share types, so two of them
     * passed in swapped order still compile but wire the wrong views. The subclass must pass them
     * in exactly this order.
     */
    protected YxAdapterItemDetailsHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout rootLayout, TextView titleText,
            TextView subtitleText, TextView authorText, TextView viewCountText, TextView dateText,
            View divider, View spacer, TextView likeCountText, TextView dislikeCountText,
            TextView commentCountText, CircleImageView avatarImage, TextView nameText,
            AppCompatImageView shareIcon, AppCompatImageView likeIcon,
            AppCompatImageView dislikeIcon, AppCompatImageView commentIcon,
            AppCompatImageView moreIcon, ImageView badgeImage, RelativeLayout likeLayout,
            RelativeLayout dislikeLayout, RelativeLayout commentLayout, RelativeLayout shareLayout,
            RelativeLayout downloadLayout, RelativeLayout moreLayout, TagFlowLayout tagLayout) {
        // _localFieldCount tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.viewCountText = viewCountText;
        this.dateText = dateText;
        this.divider = divider;
        this.spacer = spacer;
        this.likeCountText = likeCountText;
        this.dislikeCountText = dislikeCountText;
        this.commentCountText = commentCountText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.shareIcon = shareIcon;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.commentIcon = commentIcon;
        this.moreIcon = moreIcon;
        this.badgeImage = badgeImage;
        this.likeLayout = likeLayout;
        this.dislikeLayout = dislikeLayout;
        this.commentLayout = commentLayout;
        this.shareLayout = shareLayout;
        this.downloadLayout = downloadLayout;
        this.moreLayout = moreLayout;
        this.tagLayout = tagLayout;
    }

    /**
     * Implementations must assign mMediaItem before requesting a rebind, because getMediaItem
     * reads that field.
     */
    public abstract void setMediaItem(@Nullable BbMediaItem mediaItem);

    @Nullable
    public BbMediaItem getMediaItem() {
        return mMediaItem;
    }

    /**
     * Same contract as setMediaItem, applied to mAdapter.
     */
    public abstract void setAdapter(@Nullable DetailsAdapter adapter);

    @Nullable
    public DetailsAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Same contract, applied to mViewModel.
     */
    public abstract void setViewModel(@Nullable RectViewModel viewModel);

    @Nullable
    public RectViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Overloads without a component use DataBindingUtil's default component; each path ends in
     * inflateInternal with yx_adapter_item_details_header.
     */
    @NonNull
    public static YxAdapterItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YxAdapterItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static YxAdapterItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YxAdapterItemDetailsHeaderBinding>inflateInternal(inflater, R.layout.yx_adapter_item_details_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static YxAdapterItemDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller adds the
        // root where needed.
        return ViewDataBinding.<YxAdapterItemDetailsHeaderBinding>inflateInternal(inflater, R.layout.yx_adapter_item_details_header, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static YxAdapterItemDetailsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static YxAdapterItemDetailsHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding found for the view is of this type.
        return (YxAdapterItemDetailsHeaderBinding)bind(component, view, R.layout.yx_adapter_item_details_header);
    }
}
