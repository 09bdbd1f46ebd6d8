/*
 * Wraps the relay_cancelrelay_success layout: a ScrollView root that holds a card, five radio
 * buttons and a view with the id yes. mapBindings fills eight slots from the inflated tree using
 * the static id table, and the constructor casts each slot into a public field. The layout
 * declares no variables, so invalidateAll and executeBindings only set and clear a single dirty
 * flag. The inflate overloads and the bind overloads all converge on the tag-checked constructor
 * path.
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
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class RelayCancelrelaySuccessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. For example, R.id.radio3 maps to 4, so radio3 is read from bindings[4].
     * The five radio buttons occupy slots 2 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardview;
    /**
     * Only 0 or 1 matter after construction: 1 means a bind pass is pending.
     */
    private long mDirtyFlags;
    /**
     * The ScrollView root, always at slot 0.
     */
    private final ScrollView mboundView0;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;
    public final RadioButton radio5;
    public final TextView yes;

    static {
        sIncludes = (IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.radio1, 2);
        sViewsWithIds.put(R.id.radio2, 3);
        sViewsWithIds.put(R.id.radio3, 4);
        sViewsWithIds.put(R.id.radio4, 5);
        sViewsWithIds.put(R.id.radio5, 6);
        sViewsWithIds.put(R.id.yes, 7);
    }

    public RelayCancelrelaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots are the root plus seven ids. A missing id yields a null field rather than an
        // error at this point.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardview = (CardView) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the root's layout tag. bind on this same view afterwards fails the tag check.
        this.mboundView0.setTag((Object) null);
        this.radio1 = (RadioButton) bindings[2];
        this.radio2 = (RadioButton) bindings[3];
        this.radio3 = (RadioButton) bindings[4];
        this.radio4 = (RadioButton) bindings[5];
        this.radio5 = (RadioButton) bindings[6];
        this.yes = (TextView) bindings[7];
        // Attaches this binding to the root view so the library can find it from the view.
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * The write is synchronized with executeBindings' read-and-clear. The rebind request is
     * outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True between invalidateAll and the next executeBindings.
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
     * Always false: the layout has no variables to accept.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false, since no observable fields were registered with the super constructor.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0 under the lock. There is nothing to bind, so the saved value is
     * unused.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RelayCancelrelaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RelayCancelrelaySuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast succeeds only for a root tagged with this layout.
        return (RelayCancelrelaySuccessBinding) DataBindingUtil.inflate(inflater, R.layout.relay_cancelrelay_success, root, attachToRoot, bindingComponent);
    }

    public static RelayCancelrelaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RelayCancelrelaySuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is supplied, so the ScrollView root is inflated unattached and handed to bind.
        return bind(inflater.inflate(R.layout.relay_cancelrelay_success, null, false), bindingComponent);
    }

    public static RelayCancelrelaySuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view whose tag equals "layout/relay_cancelrelay_success_0" is wrapped. Anything else,
     * null included, throws a RuntimeException that reports the actual tag.
     */
    public static RelayCancelrelaySuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/relay_cancelrelay_success_0".equals(view.getTag())) {
            return new RelayCancelrelaySuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
