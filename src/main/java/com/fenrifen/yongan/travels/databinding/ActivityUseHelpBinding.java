package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_use_help. The layout declares no variables and its views are found by id.
 */
public class ActivityUseHelpBinding extends StaticLayoutBinding {

    public ActivityUseHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
