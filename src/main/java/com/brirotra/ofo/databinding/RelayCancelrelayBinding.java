/*
 * Wraps the relay_cancelrelay layout, a LinearLayout root with a card, text views, an image and
 * views with the ids no and yes. The constructor reads each view from the slot array that
 * mapBindings fills using the static id table. The layout declares no variables, so the binding
 * cycle only sets and clears one dirty flag. The static inflate and bind methods are the entry
 * points and all of them end in the constructor.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class RelayCancelrelayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its array slot. For example, R.id.yes maps to 6, so the yes view comes
     * from bindings[6].
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardview;
    public final ImageView imageView15;
    /**
     * Pending-work flags. invalidateAll sets them to 1 and executeBindings sets them back to 0.
     */
    private long mDirtyFlags;
    /**
     * The root LinearLayout, found at slot 0.
     */
    private final LinearLayout mboundView0;
    public final TextView no;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView32;
    public final TextView yes;

    static {
        sIncludes = (IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.textView22, 2);
        sViewsWithIds.put(R.id.textView23, 3);
        sViewsWithIds.put(R.id.imageView15, 4);
        sViewsWithIds.put(R.id.no, 5);
        sViewsWithIds.put(R.id.yes, 6);
        sViewsWithIds.put(R.id.textView32, 7);
    }

    public RelayCancelrelayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots: 0 for the root and 1 to 7 for the ids in the table. An id that is missing
        // from the tree leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardview = (CardView) bindings[1];
        this.imageView15 = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag. Binding the same view a second time then throws, because
        // the tag no longer matches.
        this.mboundView0.setTag((Object) null);
        this.no = (TextView) bindings[5];
        this.textView22 = (TextView) bindings[2];
        this.textView23 = (TextView) bindings[3];
        this.textView32 = (TextView) bindings[7];
        this.yes = (TextView) bindings[6];
        // Records this binding on the root view.
        setRootTag(root);
        // Starts the first bind pass. It overwrites the constructor's -1 with 1 and then requests
        // a rebind.
        invalidateAll();
    }

    /**
     * The flag is written while holding the lock shared with executeBindings. requestRebind runs
     * after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings has zeroed the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables exist in this layout, so every id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Zero fields are observed (see the super call), so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to evaluate: this atomically clears the flags and ignores the snapshot.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RelayCancelrelayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Relies on the inflated root carrying the relay_cancelrelay tag, which the cast requires.
     */
    public static RelayCancelrelayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RelayCancelrelayBinding) DataBindingUtil.inflate(inflater, R.layout.relay_cancelrelay, root, attachToRoot, bindingComponent);
    }

    public static RelayCancelrelayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then checks the tag through bind.
     */
    public static RelayCancelrelayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.relay_cancelrelay, null, false), bindingComponent);
    }

    public static RelayCancelrelayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged "layout/relay_cancelrelay_0". A null or different tag throws a
     * RuntimeException that names the tag it saw.
     */
    public static RelayCancelrelayBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/relay_cancelrelay_0".equals(view.getTag())) {
            return new RelayCancelrelayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
