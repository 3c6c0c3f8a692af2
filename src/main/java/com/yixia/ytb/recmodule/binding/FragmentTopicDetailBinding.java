/*
 * Declares the topic detail screen binding: twelve public view handles and four bindable variables
 * whose setters are abstract and are implemented by TopicDetailBindingImpl. The bind and inflate
 * factories end in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the topic detail
 * layout id, and the overloads that take no component use DataBindingUtil's default component. The
 * getters return the stored fields directly.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yixia.ytb.recmodule.R;

public abstract class FragmentTopicDetailBinding extends ViewDataBinding {
    // fields

    @androidx.databinding.Bindable
    protected java.lang.String mSubtitle;
    /**
     * Nullable. TopicDetailBindingImpl unboxes null as false, so an unset value shows the
     * not-collected text.
     */
    @androidx.databinding.Bindable
    protected java.lang.Boolean mCollected;
    /**
     * A single listener that TopicDetailBindingImpl attaches to coverImage, moreImage and
     * collectText; the view passed to onClick tells the three apart.
     */
    @androidx.databinding.Bindable
    protected View.OnClickListener mClickListener;
    /**
     * TopicDetailBindingImpl shows this value in a private text view, not in titleText.
     */
    @androidx.databinding.Bindable
    protected java.lang.String mLabel;
    // Views
    @androidx.annotation.NonNull
    public final ImageView coverImage;
    @androidx.annotation.NonNull
    public final ImageView moreImage;
    @androidx.annotation.NonNull
    public final TextView collectText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    /**
     * markImage is the view with id id_cover_imageview. titleText, topView, spacer, tabs and
     * viewPager are likewise found by id in TopicDetailBindingImpl rather than by binding tag.
     */
    @androidx.annotation.NonNull
    public final ImageView markImage;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final View topView;
    @androidx.annotation.NonNull
    public final Space spacer;
    /**
     * upperList and lowerList get their divider drawables from TopicDetailBindingImpl on a full
     * rebind only.
     */
    @androidx.annotation.NonNull
    public final RecyclerView upperList;
    @androidx.annotation.NonNull
    public final RecyclerView lowerList;
    @androidx.annotation.NonNull
    public final TabLayout tabs;
    @androidx.annotation.NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views in the order received; TopicDetailBindingImpl supplies them from its mapped
     * binding array.
     */
    protected FragmentTopicDetailBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView coverImage, android.widget.ImageView moreImage, android.widget.TextView collectText, android.widget.TextView subtitleText, android.widget.ImageView markImage, android.widget.TextView titleText, android.view.View topView, android.widget.Space spacer, androidx.recyclerview.widget.RecyclerView upperList, androidx.recyclerview.widget.RecyclerView lowerList, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.moreImage = moreImage;
        this.collectText = collectText;
        this.subtitleText = subtitleText;
        this.markImage = markImage;
        this.titleText = titleText;
        this.topView = topView;
        this.spacer = spacer;
        this.upperList = upperList;
        this.lowerList = lowerList;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    //bind
    public static FragmentTopicDetailBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an already inflated topic detail hierarchy using the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTopicDetailBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentTopicDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_fragment_topic_detail);
    }

    @androidx.annotation.NonNull
    public static FragmentTopicDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by way of inflateWithComponent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentTopicDetailBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is true the hierarchy is added to root; root also supplies layout
        // parameters for the inflated root view, as with LayoutInflater.inflate.
        return inflateAttachedWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentTopicDetailBinding inflateAttachedWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentTopicDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_topic_detail, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentTopicDetailBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passes root null and attachToParent false, so the returned hierarchy belongs to no view
        // group.
        return (FragmentTopicDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_topic_detail, null, false, bindingComponent);
    }

    @androidx.annotation.Nullable
    public java.lang.String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle);

    @androidx.annotation.Nullable
    public java.lang.Boolean getCollected() {
        // Null until setCollected is called; callers must handle the boxed value.
        return mCollected;
    }

    public abstract void setCollected(@androidx.annotation.Nullable java.lang.Boolean Collected);

    @androidx.annotation.Nullable
    public View.OnClickListener getClickListener() {
        // Returns the listener as stored, which is null until setClickListener is called.
        return mClickListener;
    }

    public abstract void setClickListener(@androidx.annotation.Nullable View.OnClickListener ClickListener);

    @androidx.annotation.Nullable
    public java.lang.String getLabel() {
        return mLabel;
    }

    public abstract void setLabel(@androidx.annotation.Nullable java.lang.String Label);
}
