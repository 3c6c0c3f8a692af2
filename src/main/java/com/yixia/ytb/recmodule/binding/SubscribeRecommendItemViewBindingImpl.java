/*
 * Implements the concrete binding for the subscription recommendation item, mapping the channel,
 * formatter and listeners onto the item's views. It tracks which inputs changed in a five-bit
 * dirty mask. Each setter stores its value, sets its own bit, notifies observers and requests a
 * rebind. executeBindings later takes the mask under the lock and refreshes only the views whose
 * inputs are marked; the top bit means refresh everything. Data flows both ways: channel data
 * fills the texts, avatar and check box, and an inverse listener writes the check box state back
 * into the channel's isChecked field.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBean;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeRecommendItemViewBindingImpl extends SubscribeRecommendItemViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: presenter, bit 1: checked listener, bit 2: click listener, bit 3: channel,
  // bit 4: everything invalidated
  private long mDirtyFlags;

  // Writes the check box state back into the bound channel.
  private InverseBindingListener checkedBinding = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The widget state is read first, so when no channel is bound the new value is simply not
      // stored anywhere.
      boolean temp = checkBox.isChecked();
      SubscribeChannelListBean channel = SubscribeRecommendItemViewBindingImpl.this.channel;
      if (channel != null) {
        // Writes the field directly, so no setter runs and this binding requests no rebind for the
        // change.
        channel . isChecked = temp;
      }
    }
  };

  @NonNull
  private final CardView card;

  @NonNull
  private final TextView channelName;

  public SubscribeRecommendItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots with no id map: card 0, channel name 1, avatar 2, check box 3, nickname 4, channel
    // text 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SubscribeRecommendItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // These indices must agree with the slot order above; if they drift, the casts fail at
    // construction.
    super(bindingComponent, root, 0, (CheckBox) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (CircleImageView) bindings[2]);
    // All bits set, so work is reported as pending at once; invalidateAll then narrows the mask to
    // 0x10.
    this.mDirtyFlags = -1L;
    this.checkBox.setTag(null);
    this.card = (CardView)bindings[0];
    this.card.setTag(null);
    this.channelName = (TextView)bindings[1];
    this.channelName.setTag(null);
    this.channelText.setTag(null);
    this.nickNameText.setTag(null);
    this.avatar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Dispatches by variable id; an unknown id returns false, and a value of the wrong type throws
    // ClassCastException.
    if (RecModuleCodes.PRESENTER == variableId) {
      setPresenter((SubscribeTextFormatter) variable);
    } else if (RecModuleCodes.CHECKED_LISTENER == variableId) {
      setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
    } else if (RecModuleCodes.CLICK_LISTENER == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (RecModuleCodes.CHANNEL == variableId) {
      setChannel((SubscribeChannelListBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
    this.checkedListener = checkedListener;
    synchronized (this) {
      // Bit 1 only drives the listener re-attach block in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(RecModuleCodes.CHECKED_LISTENER);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 2 only drives the card's click handler update.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(RecModuleCodes.CLICK_LISTENER);
    super.requestRebind();
  }

  @Override
  public void setChannel(@Nullable SubscribeChannelListBean channel) {
    this.channel = channel;
    synchronized (this) {
      // Bit 3 joins the invalidate bit in mask 0x18 for the channel views, and also triggers the
      // formatted text through mask 0x19.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(RecModuleCodes.CHANNEL);
    super.requestRebind();
  }

  @Override
  public void setPresenter(@Nullable SubscribeTextFormatter presenter) {
    this.presenter = presenter;
    synchronized (this) {
      // Bit 0 affects only the formatted channel text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(RecModuleCodes.PRESENTER);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x10 alone is enough, because every mask tested in executeBindings includes this
      // bit.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
    return false ;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setter that runs meanwhile gets its bit into
      // the fresh mask and schedules its own rebind.
      mDirtyFlags = 0;
    }
    SubscribeTextFormatter presenter = this.presenter;
    CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
    View.OnClickListener clickListener = this.clickListener;
    SubscribeChannelListBean channel = this.channel;
    String subscribeInfoPresenterFormatSubscribeInfoChannel = null;
    boolean channelIsChecked = false;
    BbMediaUser channelUser = null;
    String channelUserUserIcon = null;
    String channelChannelName = null;
    String channelUserNickName = null;
    // 0x19 covers the presenter, channel and invalidate bits. For example, after only setPresenter
    // the mask is 0x1: this block runs, but the inner 0x18 block is skipped and the channel locals
    // keep their defaults. That is harmless because the 0x18 view updates below are skipped too.
    if ((dirtyFlags & 0x19L) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        // A null channel leaves the name, user and checked flag at null or false, which then
        // clears the views.
        if (channel != null) {
          channelChannelName = channel.getChannelName();
        }
        if (channel != null) {
          channelUser = channel.getUser();
          channelIsChecked = channel.isChecked;
        }
        // A channel without a user leaves the nickname and icon null.
        if (channelUser != null) {
          channelUserUserIcon = channelUser.getUserIcon();
          channelUserNickName = channelUser.getNickName();
        }
      }

      if (presenter != null) {
        // The formatter receives the channel even when it is null; this is the only value that
        // depends on two inputs.
        subscribeInfoPresenterFormatSubscribeInfoChannel = presenter.formatSubscribeInfo(channel);
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Storing the channel as the view's tag lets code that holds only the view read the channel
      // back with getTag.
      this.checkBox.setTag(channel);
      // With no channel, this unchecks the box.
      CompoundButtonBindingAdapter.setChecked(this.checkBox, channelIsChecked);
      this.card.setTag(channel);
      TextViewBindingAdapter.setText(this.channelName, channelChannelName);
      TextViewBindingAdapter.setText(this.nickNameText, channelUserNickName);
      // The display type is read from an integer resource on each refresh and is passed to the
      // image loader along with the icon URL, which may be null.
      ImageBindings.loadImage(this.avatar, channelUserUserIcon, this.avatar.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // Mask 0x12 covers the listener bit and the invalidate bit; both the caller's listener and
      // the inverse listener are attached together.
      CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, checkedBinding);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Mask 0x14 covers the click-listener bit and the invalidate bit; passing a null listener
      // removes the card's click handler.
      this.card.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Uses the same 0x19 condition as the computation above, so the text is set only in a pass
      // where it was recomputed.
      TextViewBindingAdapter.setText(this.channelText, subscribeInfoPresenterFormatSubscribeInfoChannel);
    }
  }
}
