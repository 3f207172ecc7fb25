package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_detailes. The layout declares no variables and its views are found by id.
 */
public class ActivityDetailesBinding extends StaticLayoutBinding {

    public ActivityDetailesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
