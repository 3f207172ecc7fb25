package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_dredged_city. The layout declares no variables and its views are found by id.
 */
public class ActivityDredgedCityBinding extends StaticLayoutBinding {

    public ActivityDredgedCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
