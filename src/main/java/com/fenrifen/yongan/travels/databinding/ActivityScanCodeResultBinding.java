package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_scan_code_result. The layout declares no variables and its views are found by id.
 */
public class ActivityScanCodeResultBinding extends StaticLayoutBinding {

    public ActivityScanCodeResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
