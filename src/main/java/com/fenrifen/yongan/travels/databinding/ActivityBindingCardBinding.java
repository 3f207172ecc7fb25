package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_binding_card. The layout declares no variables and its views are found by id.
 */
public class ActivityBindingCardBinding extends StaticLayoutBinding {

    public ActivityBindingCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
