/*
 * Holds typed references to the views of the activity_my_trip layout: a search button, two text
 * views, an empty-state LinearLayout and a RecyclerView. All of them are found in one pass over
 * the inflated tree. Every inflate and bind overload ends in the constructor, which fills the
 * fields and then marks the binding dirty. No variables or observable fields are bound, so the
 * dirty-flag methods only record whether a rebind was requested. Callers set text, listeners and
 * adapters through the public fields themselves.
 */
package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;

public class ActivityMyTripBinding extends ViewDataBinding {

    public final Button btnSearch;

    public final LinearLayout llNothingToShow;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout, taken from slot 0 of the mapped array. It is private, so callers reach
     * only the child views exposed as public fields.
     */
    @NonNull

    private final LinearLayout mboundView0;
    public final RecyclerView recyclerViewMyTrip;

    public final TextView tvFinish;

    public final TextView tvYearMonth;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so the five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        ActivityMyTripBinding.sViewsWithIds.put(R.id.tv_year_month, 1);
        ActivityMyTripBinding.sViewsWithIds.put(R.id.btn_search, 2);
        ActivityMyTripBinding.sViewsWithIds.put(R.id.tv_finish, 3);
        ActivityMyTripBinding.sViewsWithIds.put(R.id.ll_nothing_to_show, 4);
        ActivityMyTripBinding.sViewsWithIds.put(R.id.recycler_view_my_trip, 5);

    }

    public ActivityMyTripBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root plus the five mapped ids. If a mapped id is absent from the
        // tree, its slot stays null and so does the matching field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, ActivityMyTripBinding.sIncludes, ActivityMyTripBinding.sViewsWithIds);
        this.btnSearch = (Button)bindings[2];
        this.llNothingToShow = (LinearLayout)bindings[4];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the layout tag that bind checks, so calling this class's bind a second time on
        // the same root throws.
        this.mboundView0.setTag(null);
        this.recyclerViewMyTrip = (RecyclerView)bindings[5];
        this.tvFinish = (TextView)bindings[3];
        this.tvYearMonth = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released. The scheduled pass reaches executeBindings, which
        // resets the flags to 0.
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
        // Returns true for any variable id and stores nothing, because no variable is declared for
        // this layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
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
    public static ActivityMyTripBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return ActivityMyTripBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyTripBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_trip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyTripBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityMyTripBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyTripBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params are applied, and then routes the
        // result through bind's tag check.
        return ActivityMyTripBinding.bind(inflater.inflate(R.layout.activity_my_trip, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyTripBinding bind(@NonNull final View view) {
        return ActivityMyTripBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyTripBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails here. For a null tag the
        // message ends in "null".
        if (!"layout/activity_my_trip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyTripBinding(bindingComponent, view);
    }
}
