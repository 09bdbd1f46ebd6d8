/*
 * Binds the item_order layout but declares no variables, so it only maps six text views into
 * public fields that callers fill directly. Every inflate overload ends in bind or in
 * DataBindingUtil, and bind rejects any view without the item_order layout tag. The dirty flags
 * still go through the usual cycle: invalidateAll sets them and executeBindings clears them. The
 * binding never writes to any view itself.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class ItemOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView distance;
    public final TextView endPlate;
    public final TextView period;
    public final TextView plate;
    public final TextView status;
    public final TextView time;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Each text view is mapped by id to a fixed slot from 1 to 6. Slot 0 is the root
        // LinearLayout, which is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.plate, 3);
        sViewsWithIds.put(R.id.end_plate, 4);
        sViewsWithIds.put(R.id.period, 5);
        sViewsWithIds.put(R.id.distance, 6);
    }

    public ItemOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until the invalidateAll call at the end of the constructor sets
        // the single bit 1.
        this.mDirtyFlags = -1L;
        // The array has 7 slots: the root at 0 plus the six ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.distance = (TextView) bindings[6];
        this.endPlate = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag(null);
        this.period = (TextView) bindings[5];
        this.plate = (TextView) bindings[3];
        this.status = (TextView) bindings[2];
        this.time = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemOrderBinding) DataBindingUtil.<ItemOrderBinding>inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }

    public static ItemOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, fails here, and the message
        // shows the tag that was found.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Its only effect is to make hasPendingBindings return true
            // until the next executeBindings.
            this.mDirtyFlags = 1L;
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
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // This only clears the flags. With no expressions to evaluate, the pass leaves all six
        // views as the caller set them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
