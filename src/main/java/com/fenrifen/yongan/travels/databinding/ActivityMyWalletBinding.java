/*
 * Gives typed access to the activity_my_wallet views: three buttons, a CardView and two text views
 * under a root LinearLayout. Unlike most such bindings here, the root is public, as llMyWallet.
 * The static id map and the constructor fix which slot of the mapped array each field reads. After
 * construction the binding is marked dirty and a rebind is requested. Because nothing is bound to
 * data, that rebind only clears the flags. Every inflate and bind overload funnels into the
 * constructor.
 */
package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;

public class ActivityMyWalletBinding extends ViewDataBinding {

    public final Button btnDepositBalance;

    public final Button btnDepositRecharge;

    public final Button btnRefund;

    public final CardView cvCreditScore;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null only when a layout has no mapped ids; here it is filled in the static block with six
     * entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view from slot 0, made public. Its layout tag is cleared in the constructor.
     */
    @NonNull

    public final LinearLayout llMyWallet;

    public final TextView tvDepositAndBalance;

    public final TextView tvDepositBalance;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1. Both values
     * are nonzero, so a rebind stays pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 in this order. The slot numbers must match the casts in the
        // constructor, or a field would receive the wrong view.
        ActivityMyWalletBinding.sViewsWithIds.put(R.id.tv_deposit_and_balance, 1);
        ActivityMyWalletBinding.sViewsWithIds.put(R.id.tv_deposit_balance, 2);
        ActivityMyWalletBinding.sViewsWithIds.put(R.id.cv_credit_score, 3);
        ActivityMyWalletBinding.sViewsWithIds.put(R.id.btn_refund, 4);
        ActivityMyWalletBinding.sViewsWithIds.put(R.id.btn_deposit_recharge, 5);
        ActivityMyWalletBinding.sViewsWithIds.put(R.id.btn_deposit_balance, 6);
    }

    public ActivityMyWalletBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 7 is root slot 0 plus six ids. Each cast below throws ClassCastException if
        // the view found for that id has another type, for example a TextView where a Button is
        // expected.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivityMyWalletBinding.sIncludes, ActivityMyWalletBinding.sViewsWithIds);
        this.btnDepositBalance = (Button)bindings[6];
        this.btnDepositRecharge = (Button)bindings[5];
        this.btnRefund = (Button)bindings[4];
        this.cvCreditScore = (CardView)bindings[3];
        this.llMyWallet = (LinearLayout)bindings[0];
        // Removes the layout tag after the root has been mapped. A second call to bind on this
        // view therefore fails the tag check.
        this.llMyWallet.setTag(null);
        this.tvDepositAndBalance = (TextView)bindings[1];
        this.tvDepositBalance = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a pass that ends in executeBindings. It is called outside the synchronized
        // block, so the lock is not held while scheduling.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local field is observed, because the constructor passed 0 to the superclass. Every id
        // therefore falls to the default and reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock as invalidateAll. A request made at the same time
        // is therefore either handled now or left pending. No view is updated from the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Fills in the default DataBindingComponent. The four-argument overload passes it on to
        // DataBindingUtil.
        return ActivityMyWalletBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityMyWalletBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then hands the root to bind for validation.
        return ActivityMyWalletBinding.bind(inflater.inflate(R.layout.activity_my_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull final View view) {
        return ActivityMyWalletBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag is accepted. Any other tag, including null,
        // throws before a binding is made.
        if (!"layout/activity_my_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyWalletBinding(bindingComponent, view);
    }
}
