/*
 * Wraps the activity_online_server layout, whose only mapped view is the root LinearLayout. No
 * child view gets a field, and no variable or observable field is bound. Construction maps that
 * single view, clears its tag, attaches the binding to the root and requests a rebind. The only
 * work a rebind does is clear the dirty flags.
 */
package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenrifen.yongan.travels.R;

public class ActivityOnlineServerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The only view reference held. It is private, so the layout's children are not exposed
     * through this binding.
     */
    @NonNull

    private final LinearLayout mboundView0;

    /**
     * Nonzero from the start (-1), so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no id map, mapBindings fills only slot 0 with the root.
        sViewsWithIds = null;
    }

    public ActivityOnlineServerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 1 covers just the root. Any ids inside the layout get no slot and no field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, ActivityOnlineServerBinding.sIncludes, ActivityOnlineServerBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag that bind looks for, so binding the same root through bind a second time
        // throws.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock and schedules the pass that ends in executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports success for any variable id even though nothing is stored, since the layout has
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                // The constructor passed 0 observed fields, so there is never a field change to
                // handle.
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityOnlineServerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the overload that calls
        // DataBindingUtil.
        return ActivityOnlineServerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnlineServerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_online_server, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOnlineServerBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityOnlineServerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnlineServerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root gets no parent layout params, and then
        // validates it in bind.
        return ActivityOnlineServerBinding.bind(inflater.inflate(R.layout.activity_online_server, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOnlineServerBinding bind(@NonNull final View view) {
        return ActivityOnlineServerBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnlineServerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Fails for any view not tagged as this layout's root, including one already bound, whose
        // tag is null.
        if (!"layout/activity_online_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOnlineServerBinding(bindingComponent, view);
    }
}
