/*
 * Holds typed references to the views of the activity_reward layout and keeps one click listener
 * attached to two of them. A static inflate or bind call builds an instance. Its constructor maps
 * the view tree into six slots and then marks everything dirty. Setting the listener, through
 * setListener or setVariable, raises a dirty bit and requests a rebind. The later executeBindings
 * pass reads the listener and gives it to both the friend and friends containers.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class ActivityRewardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are for views found by these ids. Slots 0 to 2 (root, friend, friends) are not
     * listed here, and the constructor clears their tags after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.detail, 5);
    }
    // views
    public final android.widget.TextView detail;
    public final android.widget.LinearLayout friend;
    public final android.widget.LinearLayout friends;
    public final android.widget.LinearLayout layout;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.TextView price;
    // variables
    private android.view.View.OnClickListener mListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRewardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, indexes 0 to 5, matching the casts below. A view of another type at one of
        // these slots fails its cast here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.detail = (android.widget.TextView) bindings[5];
        this.friend = (android.widget.LinearLayout) bindings[1];
        this.friend.setTag(null);
        this.friends = (android.widget.LinearLayout) bindings[2];
        this.friends.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is absorbed. 0x2 alone still
                // satisfies the 0x3 mask in executeBindings, so the listener is reapplied anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit left by setListener before the rebind
            // ran.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The same id 8 is passed to notifyPropertyChanged by setListener. An object of
            // another type throws ClassCastException here.
            case 8 :
                setListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(android.view.View.OnClickListener Listener) {
        // The field is written outside the lock. executeBindings reads it after clearing the
        // flags, so it uses the latest value assigned before that read.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 8 matches the case in setVariable, so observers of this binding learn that the
        // listener property changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setListener call arriving during the
            // pass therefore sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // Example: after setListener alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // containers get the listener. A null listener is passed through the same way.
        if ((dirtyFlags & 0x3L) != 0) {

            this.friend.setOnClickListener(listener);
            this.friends.setOnClickListener(listener);
        }
    }

    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRewardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reward, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind, so a root with a different tag ends in
        // the RuntimeException there.
        return bind(inflater.inflate(R.layout.activity_reward, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRewardBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRewardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check guards the fixed slot layout that the constructor casts into. A null tag
        // also fails and throws.
        if (!"layout/activity_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRewardBinding(bindingComponent, view);
    }
}
