package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_balance_recharge. The layout declares no variables and its views are found by id.
 */
public class ActivityBalanceRechargeBinding extends StaticLayoutBinding {

    public ActivityBalanceRechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
