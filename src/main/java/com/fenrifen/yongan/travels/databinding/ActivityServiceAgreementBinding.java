package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_service_agreement. The layout declares no variables and its views are found by id.
 */
public class ActivityServiceAgreementBinding extends StaticLayoutBinding {

    public ActivityServiceAgreementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
