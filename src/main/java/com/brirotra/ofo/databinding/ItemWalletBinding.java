/*
 * Binds the item_wallet layout to a click listener and a WalletItemModel. The listener goes on the
 * root row; the model's title and money fill two text views, and its icon-visibility value is
 * applied to an ImageView. Each setter sets its own dirty bit (1 for the listener, 2 for the
 * model) and requests a rebind, while invalidateAll sets bit 4. executeBindings takes and clears
 * the flags under the lock, reapplies the listener when mask 5 matches, and rereads all three
 * model values when mask 6 matches. bind accepts only a view that carries the item_wallet layout
 * tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.wallet.WalletItemModel;

public class ItemWalletBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private View.OnClickListener mListener;
    private WalletItemModel mModel;
    /**
     * Bit 1 is the listener, bit 2 the model and bit 4 a full invalidate; -1 keeps every bit dirty
     * until the constructor's invalidateAll call.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private final TextView mboundView3;

    public ItemWalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has 4 slots: the root at 0, the title at 1, the icon at 2 and the money text
        // at 3, all found by tag since sViewsWithIds is null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        (this.mboundView1).setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        (this.mboundView2).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        (this.mboundView3).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWalletBinding) DataBindingUtil.<ItemWalletBinding>inflate(inflater, R.layout.item_wallet, root, attachToRoot, bindingComponent);
    }

    public static ItemWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWalletBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_wallet, null, false), bindingComponent);
    }

    public static ItemWalletBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWalletBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal-first equals also rejects a view with no tag; the message reports whatever
        // tag was found.
        if (!"layout/item_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWalletBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 passes both masks, so the first pass sets the listener, both texts and the icon
            // visibility.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the listener and id 10 the model. A mismatched type throws ClassCastException,
        // and other ids return false.
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                this.setListener((View.OnClickListener) variable);
                break;
            case 10:
                this.setModel((WalletItemModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 reaches only mask 5, so changing the listener leaves the texts and the icon
            // alone.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return this.mListener;
    }

    public void setModel(WalletItemModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 reaches only mask 6. For example, flags of 2 give 2 & 6 = 2, which refreshes
            // the views, and 2 & 5 = 0, which skips the listener.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public WalletItemModel getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps any setter call made during the pass
            // queued for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.mListener;
        String money = null;
        WalletItemModel model = this.mModel;
        String title = null;
        // iconVisible starts at 0, which is View.VISIBLE, so with a null model the icon is shown
        // while both texts are set to null.
        int iconVisible = 0;
        if ((dirtyFlags & 6L) != 0) {
            if (model != null) {
                money = model.getMoney();
                title = model.getTitle();
                // This value is passed straight to setVisibility, so the model must return one of
                // View's visibility constants.
                iconVisible = model.getIconVisible();
            }
        }
        if ((dirtyFlags & 5L) != 0) {
            // Putting the listener on the root LinearLayout makes the whole row clickable through
            // one handler; a null listener replaces any earlier one.
            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
            // The icon visibility is updated in the same branch as the texts, so all three always
            // reflect the same model.
            this.mboundView2.setVisibility(iconVisible);
            TextViewBindingAdapter.setText(this.mboundView3, money);
        }
    }
}
