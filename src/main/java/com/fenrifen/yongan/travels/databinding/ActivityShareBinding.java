package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_share. The layout declares no variables and its views are found by id.
 */
public class ActivityShareBinding extends StaticLayoutBinding {

    public ActivityShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
