/*
 * Declares the eight views and three bindable values (media item, cover URL and listener) of
 * layout yx_adapter_item_details_rec_video, and leaves their setters to a subclass. The getters
 * return the stored fields directly. The static inflate and bind helpers pass that layout to the
 * data binding library and cast its result to this type. That cast only succeeds if the library
 * creates a subclass of this class for the layout.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RecVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final ImageView playIcon;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView nickNameView;
  @NonNull
  public final CircleImageView avatarView;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * These fields are protected so that the subclass's setters can store values that its bind pass
   * later reads.
   */
  @androidx.databinding.Bindable
  protected BbMediaItem mMediaItem;
  @androidx.databinding.Bindable
  protected String mCoverUrl;
  @androidx.databinding.Bindable
  protected RecVideoItemListener mListener;
  /**
   * The constructor only stores view references. The subclass casts them from its mapped bindings
   * array and passes the count of observables it registers.
   */
  protected RecVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView coverImage
      , ImageView playIcon
      , FrameLayout container
      , TextView titleView
      , TextView subtitleView
      , TextView nickNameView
      , CircleImageView avatarView
      , ConstraintLayout rootLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.nickNameView = nickNameView;
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
  }
  /**
   * Which views change is up to the implementation. getMediaItem reports only the last value
   * stored in mMediaItem.
   */
  public abstract void setMediaItem(@Nullable BbMediaItem mediaItem);
  @Nullable
  public BbMediaItem getMediaItem() {
    return mMediaItem;
  }
  public abstract void setCoverUrl(@Nullable String coverUrl);
  @Nullable
  public String getCoverUrl() {
    return mCoverUrl;
  }
  public abstract void setListener(@Nullable RecVideoItemListener listener);
  @Nullable
  public RecVideoItemListener getListener() {
    return mListener;
  }
  @NonNull
  public static RecVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RecVideoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This inflates without a parent, so the root is neither attached nor given layout params from
    // a container.
    return (RecVideoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_item_details_rec_video, null, false, bindingComponent);
  }
  @NonNull
  public static RecVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RecVideoBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent, @Nullable Object bindingComponent) {
    // A non-null parent supplies layout params for the root, and attachToParent decides whether
    // the root is also added.
    return (RecVideoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_item_details_rec_video, parent, attachToParent, bindingComponent);
  }
  public static RecVideoBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RecVideoBinding bindWithComponent(@NonNull View view,@Nullable Object bindingComponent) {
    // view must be the root of this layout. The deprecated variants take an explicit binding
    // component, and the others use the default one.
    return (RecVideoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.yx_adapter_item_details_rec_video);
  }
}
