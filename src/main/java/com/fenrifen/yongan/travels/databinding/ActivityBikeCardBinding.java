package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_bike_card. The layout declares no variables and its views are found by id.
 */
public class ActivityBikeCardBinding extends StaticLayoutBinding {

    public ActivityBikeCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
