package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_route_detail. The layout declares no variables and its views are found by id.
 */
public class ActivityRouteDetailBinding extends StaticLayoutBinding {

    public ActivityRouteDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
