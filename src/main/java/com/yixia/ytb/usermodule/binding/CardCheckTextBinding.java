/*
 * Declares the typed binding for the layout_card_check_text layout, which holds a check image, a
 * name label, the frame around the check control and one bindable interest item. The static
 * inflate and bind methods route to ViewDataBinding with the default component, and the library
 * builds the concrete subclass. CardCheckTextBindingImpl implements setInterestItem and sets only
 * the name label from the item.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbInterestWrap;
import com.yixia.ytb.usermodule.R;

public abstract class CardCheckTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView checkBtn;
    @NonNull
    public final TextView nameText;

    @NonNull
    public final FrameLayout checkArea;
    /**
     * Returned by getInterestItem. It is null until setInterestItem runs.
     */
    @androidx.databinding.Bindable
    protected BbInterestWrap.InterestItem interestItem;

    protected CardCheckTextBinding(Object component, View root, int localFieldCount
            , ImageView checkButton
            , TextView nameTextView
            , FrameLayout checkArea
    ) {
        // The three views are stored in argument order. CardCheckTextBindingImpl passes
        // bindings[3], [1] and [2] in that order.
        super(component, root, localFieldCount);
        this.checkBtn = checkButton;
        this.nameText = nameTextView;
        this.checkArea = checkArea;
    }

    public abstract void setInterestItem(@Nullable BbInterestWrap.InterestItem interestItem);

    @NonNull
    public static CardCheckTextBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Passes the default component, which is null when none has been registered.
        return inflateAttach(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardCheckTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardCheckTextBinding inflateAttach(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {
        return (CardCheckTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_check_text, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CardCheckTextBinding inflateComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view.
        return (CardCheckTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_check_text, null, false, component);
    }

    public static CardCheckTextBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardCheckTextBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library mapping layout_card_check_text to a subclass of this
        // type.
        return (CardCheckTextBinding) ViewDataBinding.bind(component, view, R.layout.layout_card_check_text);
    }

    @Nullable
    public BbInterestWrap.InterestItem getInterestItem() {
        return this.interestItem;
    }
}
