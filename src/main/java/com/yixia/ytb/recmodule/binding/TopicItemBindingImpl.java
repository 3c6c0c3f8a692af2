/*
 * Binds a topic string into the single TextView that forms this layout's root. setTopic stores the
 * value, marks bit 1 and requests a rebind, and invalidateAll marks bit 2. executeBindings
 * snapshots and clears the bits and writes the topic whenever either bit is set.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.recmodule.RecModuleCodes;

public class TopicItemBindingImpl extends TopicItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bits: 1 topic changed, 2 full invalidation. Both are read and written under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView topicText;

    public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view, found through its binding tag: the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the topic variable is accepted; any other id returns false. A value that is not a
        // String throws ClassCastException.
        if (RecModuleCodes.topic == variableId) {
            this.setTopic((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopic(@Nullable String item) {
        this.topic = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(RecModuleCodes.topic);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone selects the text update, because mask 3 includes it.
            mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setTopic call during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String topic = this.topic;
        // Mask 3 (1 | 2): the text is written after a topic change or a full invalidation, and a
        // null topic leaves the view empty.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.topicText, topic);
        }
    }

    private TopicItemBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        // The root itself is the TextView at index 0, and clearing its tag removes the binding tag
        // used for mapping.
        this.topicText = (TextView) bindings[0];
        this.topicText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int bindingId) {
        return false;
    }
}
