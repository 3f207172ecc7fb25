package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_renting_style. The layout declares no variables and its views are found by id.
 */
public class ActivityRentingStyleBinding extends StaticLayoutBinding {

    public ActivityRentingStyleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
