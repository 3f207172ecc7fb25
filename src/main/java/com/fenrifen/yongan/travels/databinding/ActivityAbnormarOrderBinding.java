package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_abnormar_order. The layout declares no variables and its views are found by id.
 */
public class ActivityAbnormarOrderBinding extends StaticLayoutBinding {

    public ActivityAbnormarOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
