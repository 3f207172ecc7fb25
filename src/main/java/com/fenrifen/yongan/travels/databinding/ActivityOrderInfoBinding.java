/*
 * Exposes six text views of the activity_order_info layout so a caller can fill in order details.
 * The static map assigns each view id a slot. The constructor reads those slots into typed fields
 * and then marks the binding dirty. No data expressions exist, so the rebind it triggers only
 * resets the dirty flags. All creation paths pass through the tag check in bind or through
 * DataBindingUtil.inflate before reaching the constructor.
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
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;

public class ActivityOrderInfoBinding extends ViewDataBinding {

    /**
     * Read from slot 6, the last id in the static map, even though it is declared first among the
     * fields.
     */
    public final TextView customerPhone;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Applies to the private root LinearLayout below, which is read from slot 0.
     */
    @NonNull

    private final LinearLayout mboundView0;
    public final TextView tvOrderInfoAmount;

    public final TextView tvOrderInfoChannel;

    public final TextView tvOrderInfoOrderNo;

    public final TextView tvOrderInfoPayTime;

    public final TextView tvOrderInfoSubject;

    /**
     * -1 until invalidateAll sets it to 1. Either value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots run amount 1, subject 2, order number 3, pay time 4, channel 5, phone 6. The
        // constructor's indices must stay in step with these numbers.
        sViewsWithIds = new SparseIntArray();
        ActivityOrderInfoBinding.sViewsWithIds.put(R.id.tv_order_info_amount, 1);
        ActivityOrderInfoBinding.sViewsWithIds.put(R.id.tv_order_info_subject, 2);
        ActivityOrderInfoBinding.sViewsWithIds.put(R.id.tv_order_info_order_no, 3);
        ActivityOrderInfoBinding.sViewsWithIds.put(R.id.tv_order_info_pay_time, 4);
        ActivityOrderInfoBinding.sViewsWithIds.put(R.id.tv_order_info_channel, 5);
        ActivityOrderInfoBinding.sViewsWithIds.put(R.id.customer_phone, 6);
    }

    public ActivityOrderInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 7 slots: root plus six ids. If an id is missing from the inflated tree, its field is
        // null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivityOrderInfoBinding.sIncludes, ActivityOrderInfoBinding.sViewsWithIds);
        this.customerPhone = (TextView)bindings[6];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Drops the layout tag once mapping is done. That makes a repeated bind on this root fail.
        this.mboundView0.setTag(null);
        this.tvOrderInfoAmount = (TextView)bindings[1];
        this.tvOrderInfoChannel = (TextView)bindings[5];
        this.tvOrderInfoOrderNo = (TextView)bindings[3];
        this.tvOrderInfoPayTime = (TextView)bindings[4];
        this.tvOrderInfoSubject = (TextView)bindings[2];
        this.setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, which reaches executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and keeps no reference, since no variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields are registered, so every id reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset here. None of the six text views is written, so their content
        // comes from the caller or the layout.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityOrderInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return ActivityOrderInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Passes the layout id and the attach choice straight to DataBindingUtil.
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityOrderInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to confirm the root's tag.
        return ActivityOrderInfoBinding.bind(inflater.inflate(R.layout.activity_order_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderInfoBinding bind(@NonNull final View view) {
        return ActivityOrderInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderInfoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, whether the tag is null or comes
        // from another layout.
        if (!"layout/activity_order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderInfoBinding(bindingComponent, view);
    }
}
