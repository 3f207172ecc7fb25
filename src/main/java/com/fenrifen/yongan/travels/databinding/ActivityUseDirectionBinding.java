package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_use_direction. The layout declares no variables and its views are found by id.
 */
public class ActivityUseDirectionBinding extends StaticLayoutBinding {

    public ActivityUseDirectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
