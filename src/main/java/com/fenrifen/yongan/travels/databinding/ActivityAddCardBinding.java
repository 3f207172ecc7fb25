package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_add_card. The layout declares no variables and its views are found by id.
 */
public class ActivityAddCardBinding extends StaticLayoutBinding {

    public ActivityAddCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
