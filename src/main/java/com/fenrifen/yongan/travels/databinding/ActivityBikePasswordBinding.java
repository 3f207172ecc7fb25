package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_bike_password. The layout declares no variables and its views are found by id.
 */
public class ActivityBikePasswordBinding extends StaticLayoutBinding {

    public ActivityBikePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
