package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_my_reporting. The layout declares no variables and its views are found by id.
 */
public class ActivityMyReportingBinding extends StaticLayoutBinding {

    public ActivityMyReportingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
