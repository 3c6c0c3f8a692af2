/*
 * Binds the editor list layout to a single UserClickListener stored as `user` in
 * BaseUserListFragmentBinding. The constructor maps 14 view slots, clears the tags on the tagged
 * ones, and marks everything dirty. setUser and setVariable set a flag and schedule a rebind.
 * executeBindings then attaches the listener to four views. Flag 0x1 marks a new user value, and
 * 0x2 marks a full rebind.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.BindingIds;
import com.yixia.ytb.usermodule.R;

public class EditorListBinding extends BaseUserListFragmentBinding {
    
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5–13 are found by view id; slots 0–4 are the root and the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nav_part, 5);
        sViewsWithIds.put(R.id.nav_title, 6);
        sViewsWithIds.put(R.id.id_swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.id_recycler_view, 8);
        sViewsWithIds.put(R.id.editor_execute_area, 9);
        sViewsWithIds.put(R.id.editor_execute_area_line, 10);
        sViewsWithIds.put(R.id.editor_execute_area_view, 11);
        sViewsWithIds.put(R.id.delete_tx, 12);
        sViewsWithIds.put(R.id.id_data_load_tips, 13);
    }
    
    /**
     * mapBindings returns 14 slots, numbered 0 to 13.
     */
    public EditorListBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 14, sIncludes,
                        sViewsWithIds));
    }

    private EditorListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes the views in the base constructor's order. For example, slot 12 (delete_tx) is
        // the third argument and slot 4 is the fourth.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[12],
                (android.widget.FrameLayout) bindings[4], (android.widget.TextView) bindings[2],
                (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[10],
                (android.widget.LinearLayout) bindings[11], (com.pelteno.view.DataLoadTipsView) bindings[13],
                (androidx.recyclerview.widget.RecyclerView) bindings[8], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[6]);
        // These four views, together with the root, have their binding tags cleared, and they are
        // the same four that receive the listener in executeBindings.
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.contentArea.setTag(null);
        this.emptyText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1L initializer with 0x2, which the 0x3 mask in executeBindings accepts.
        invalidateAll();
    }

    /**
     * Bit 0x1 means a new user listener, and bit 0x2 means rebind everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The clickHandler id is routed to setUser. The value must be a UserClickListener, or the cast
     * throws a ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.clickHandler == variableId) {
            setUser((com.leon.user.UserClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener before setting bit 0x1, so a pending pass reads the new value.
     */
    @Override
    public void setUser(@Nullable com.leon.user.UserClickListener User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks are notified under the clickHandler id.
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    /**
     * Reports true after a setUser or invalidateAll call, until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so no change ever reports true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: with flags 0x1 or 0x2, the test against 0x3 is nonzero and the listeners are reset.
     * With flags 0, nothing is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.leon.user.UserClickListener User = this.user;
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is passed straight to setOnClickListener, so UserClickListener must be
            // a View.OnClickListener. A null user is passed through as well.
            this.coverImage.setOnClickListener(User);
            this.nameText.setOnClickListener(User);
            this.contentArea.setOnClickListener(User);
            this.emptyText.setOnClickListener(User);
        }
    }
}
