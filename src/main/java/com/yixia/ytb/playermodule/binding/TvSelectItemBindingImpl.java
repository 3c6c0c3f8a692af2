/*
 * Drives a list row that shows a service name in a text view and forwards taps on the row's root
 * layout to a replaceable click listener. Setters record which input changed as bits in dirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits under the lock, then
 * updates only the views the bits call for. Clicks go through one fixed callback that looks up the
 * current listener at tap time, so swapping listeners never needs a view update.
 */
package com.yixia.ytb.playermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yixia.ytb.playermodule.BR;
import com.yixia.ytb.playermodule.generated.callback.ClickCallback;

public class TvSelectItemBindingImpl extends TvSelectItemBinding implements ClickCallback.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: the layout has no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Single click forwarder built once in the constructor and attached to the root on the first
     * full rebind; onClick ignores its source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // 0x1: clickListener, 0x2: serviceInfo, 0x4: rebind everything
    private long dirtyFlags = -1L;

    public TvSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: slot 0 is the root ConstraintLayout, slot 1 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TvSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags after mapping frees the views' tags; setRootTag then links this
        // binding to the root so bind can find it again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        // Replaces the initial -1 with the full-rebind bit, so the first pass sets both the text
        // and the root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x4 alone already makes executeBindings refresh
                // everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose pass has not run
            // yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through and return false, telling the caller the variable was
        // not accepted.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.serviceInfo == variableId) {
            setServiceInfo((LelinkServiceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceInfo(@Nullable LelinkServiceInfo ServiceInfo) {
        this.mServiceInfo = ServiceInfo;
        synchronized(this) {
            // With flags 0x2, the mask 0x6 matches but 0x4 does not, so only the name text is
            // refreshed and the click listener is left alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.serviceInfo);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 lies outside both masks tested in executeBindings, so the pass updates no
            // view; the new listener still works because onClick reads mClickListener on every
            // tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a setter running during the pass sets its bit
            // afresh and is handled by the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String serviceInfoName = null;
        LelinkServiceInfo serviceInfo = mServiceInfo;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null service info leaves serviceInfoName null, and that null is what reaches
                // the text view.
                if (serviceInfo != null) {
                    // read serviceInfo.name
                    serviceInfoName = serviceInfo.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full rebind, because mCallback2 never changes after construction.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, serviceInfoName);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same listener even if the
        // field is replaced meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }
}
