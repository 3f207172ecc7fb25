package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_company. The layout declares no variables and its views are found by id.
 */
public class ActivityCompanyBinding extends StaticLayoutBinding {

    public ActivityCompanyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
