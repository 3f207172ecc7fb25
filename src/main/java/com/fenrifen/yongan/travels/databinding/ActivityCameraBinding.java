package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_camera. The layout declares no variables and its views are found by id.
 */
public class ActivityCameraBinding extends StaticLayoutBinding {

    public ActivityCameraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
