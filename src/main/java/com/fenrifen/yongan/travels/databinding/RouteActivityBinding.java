/*
 * Wraps the inflated route_activity layout and exposes its views as typed fields, each resolved
 * once in the constructor from a single tree walk. The static inflate and bind methods all end in
 * the constructor, either through DataBindingUtil or by checking the root tag themselves. The
 * layout has no bound variables or expressions, so the dirty-flag methods only track whether a
 * rebind was requested, and executeBindings has nothing to apply. The fields are final and set
 * only in the constructor, so callers read views directly without findViewById.
 */
package com.fenrifen.yongan.travels.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenrifen.yongan.travels.R;

public class RouteActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each view id is paired with its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the ids take slots 1 through 13, and the constructor reads each
        // field from the same slot number listed here.
        sViewsWithIds.put(R.id.routemap_header, 1);
        sViewsWithIds.put(R.id.routemap_choose, 2);
        sViewsWithIds.put(R.id.route_drive, 3);
        sViewsWithIds.put(R.id.route_bus, 4);
        sViewsWithIds.put(R.id.route_walk, 5);
        sViewsWithIds.put(R.id.route_CrosstownBus, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.firstline, 8);
        sViewsWithIds.put(R.id.secondline, 9);
        sViewsWithIds.put(R.id.detail, 10);
        sViewsWithIds.put(R.id.route_map, 11);
        sViewsWithIds.put(R.id.bus_result, 12);
        sViewsWithIds.put(R.id.bus_result_list, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout busResult;
    @NonNull
    public final android.widget.ListView busResultList;
    @NonNull
    public final android.widget.LinearLayout detail;
    @NonNull
    public final android.widget.TextView firstline;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView routeBus;
    @NonNull
    public final android.widget.TextView routeCrosstownBus;
    @NonNull
    public final android.widget.ImageView routeDrive;
    @NonNull
    public final com.amap.api.maps.MapView routeMap;
    @NonNull
    public final android.widget.ImageView routeWalk;
    @NonNull
    public final android.widget.LinearLayout routemapChoose;
    @NonNull
    public final android.widget.RelativeLayout routemapHeader;
    @NonNull
    public final android.widget.TextView secondline;

    public RouteActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the array size: the root in slot 0 plus the 13 ids above. Adding an id here needs
        // both a new slot and a larger size.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.RelativeLayout) bindings[7];
        this.busResult = (android.widget.LinearLayout) bindings[12];
        this.busResultList = (android.widget.ListView) bindings[13];
        this.detail = (android.widget.LinearLayout) bindings[10];
        this.firstline = (android.widget.TextView) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once the root has been matched, and setRootTag then records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        this.routeBus = (android.widget.ImageView) bindings[4];
        this.routeCrosstownBus = (android.widget.TextView) bindings[6];
        this.routeDrive = (android.widget.ImageView) bindings[3];
        this.routeMap = (com.amap.api.maps.MapView) bindings[11];
        this.routeWalk = (android.widget.ImageView) bindings[5];
        this.routemapChoose = (android.widget.LinearLayout) bindings[2];
        this.routemapHeader = (android.widget.RelativeLayout) bindings[1];
        this.secondline = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables. Any nonzero value
                // makes hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock as invalidateAll. With no expressions, nothing
        // else runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RouteActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouteActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil lets the view be inflated into the given parent, with
        // attachToRoot deciding whether it is added to that parent.
        return android.databinding.DataBindingUtil.<RouteActivityBinding>inflate(inflater, com.fenrifen.yongan.travels.R.layout.route_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RouteActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouteActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind, which checks
        // its tag before building the binding.
        return bind(inflater.inflate(com.fenrifen.yongan.travels.R.layout.route_activity, null, false), bindingComponent);
    }
    @NonNull
    public static RouteActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouteActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout tag is accepted. Any other view fails here, and its tag
        // is included in the message.
        if (!"layout/route_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RouteActivityBinding(bindingComponent, view);
    }
}
