package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_base. The layout declares no variables and its views are found by id.
 */
public class ActivityBaseBinding extends StaticLayoutBinding {

    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
