package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_compensate. The layout declares no variables and its views are found by id.
 */
public class ActivityCompensateBinding extends StaticLayoutBinding {

    public ActivityCompensateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
