package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_real_name. The layout declares no variables and its views are found by id.
 */
public class ActivityRealNameBinding extends StaticLayoutBinding {

    public ActivityRealNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
