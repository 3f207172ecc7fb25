package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_finish_trip. The layout declares no variables and its views are found by id.
 */
public class ActivityFinishTripBinding extends StaticLayoutBinding {

    public ActivityFinishTripBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
