/*
 * Wraps the relay_agreeusecaring layout (a FrameLayout root holding a map view, a card of text and
 * image views and several action views) so callers get typed references instead of calling
 * findViewById. The static table assigns each view id a slot; the constructor has mapBindings fill
 * those slots from the inflated tree and then copies each slot into a public final field. The
 * layout declares no variables, so the dirty-flag cycle (invalidateAll, then requestRebind, then
 * executeBindings) only sets and clears one flag. Callers obtain instances through the inflate or
 * bind factories.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.brirotra.ofo.R;

public class RelayAgreeusecaringBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no other layouts; mapBindings receives it and has no
     * included bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. For example, R.id.map_view maps
     * to 1, so the map view is stored in bindings[1] and then assigned to mapView.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView cancelRelay;
    public final ImageView carAvatar;
    public final CardView cardView;
    public final TextView distance;
    public final TextView expectedTime;
    public final LinearLayout gotoNavitation;
    public final TextView inviteNum;
    public final LinearLayout linearLayout;
    /**
     * Bit flags for pending work. Only the value 1 is ever set, and executeBindings resets it to
     * 0.
     */
    private long mDirtyFlags;
    /**
     * The root FrameLayout, which always occupies slot 0.
     */
    private final FrameLayout mboundView0;
    public final TextureMapView mapView;
    public final ImageView redPoint;
    public final ImageView relayCall;
    public final TextView relayIntroduction;
    public final ImageView relayMessage;
    public final TextView relayReturnStatus;
    public final TextView returnCar;
    public final TextView textView20;
    public final TextView textView22;
    public final TextView textView24;
    public final TextView tvnavigation;
    public final TextView useAddress;

    static {
        sIncludes = (IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.relayReturnStatus, 3);
        sViewsWithIds.put(R.id.relayIntroduction, 4);
        sViewsWithIds.put(R.id.carAvatar, 5);
        sViewsWithIds.put(R.id.inviteNum, 6);
        sViewsWithIds.put(R.id.textView20, 7);
        sViewsWithIds.put(R.id.useAddress, 8);
        sViewsWithIds.put(R.id.textView22, 9);
        sViewsWithIds.put(R.id.distance, 10);
        sViewsWithIds.put(R.id.textView24, 11);
        sViewsWithIds.put(R.id.expected_time, 12);
        sViewsWithIds.put(R.id.gotoNavitation, 13);
        sViewsWithIds.put(R.id.tvnavigation, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
        sViewsWithIds.put(R.id.relayCall, 16);
        sViewsWithIds.put(R.id.relayMessage, 17);
        sViewsWithIds.put(R.id.redPoint, 18);
        sViewsWithIds.put(R.id.cancelRelay, 19);
        sViewsWithIds.put(R.id.return_car, 20);
    }

    public RelayAgreeusecaringBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 21 slots: slot 0 for the root plus the twenty ids, 1 to 20, from the static table. A
        // slot that matches no view in the tree stays null, and its field will be null too.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.cancelRelay = (TextView) bindings[19];
        this.carAvatar = (ImageView) bindings[5];
        this.cardView = (CardView) bindings[2];
        this.distance = (TextView) bindings[10];
        this.expectedTime = (TextView) bindings[12];
        this.gotoNavitation = (LinearLayout) bindings[13];
        this.inviteNum = (TextView) bindings[6];
        this.linearLayout = (LinearLayout) bindings[15];
        this.mapView = (TextureMapView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's "layout/relay_agreeusecaring_0" tag. After this, calling bind again on
        // the same view fails the tag check and throws.
        this.mboundView0.setTag((Object) null);
        this.redPoint = (ImageView) bindings[18];
        this.relayCall = (ImageView) bindings[16];
        this.relayIntroduction = (TextView) bindings[4];
        this.relayMessage = (ImageView) bindings[17];
        this.relayReturnStatus = (TextView) bindings[3];
        this.returnCar = (TextView) bindings[20];
        this.textView20 = (TextView) bindings[7];
        this.textView22 = (TextView) bindings[9];
        this.textView24 = (TextView) bindings[11];
        this.tvnavigation = (TextView) bindings[14];
        this.useAddress = (TextView) bindings[8];
        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that runs executeBindings.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock that executeBindings also takes, so a read-and-clear cannot
     * interleave with this write. The rebind request is made outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the scheduled executeBindings resets the flags to 0.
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
     * Returns false for every id because the layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because the constructor registered zero observed fields, so no field change
     * can need a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags. There are no expressions to evaluate, so the snapshot in
     * dirtyFlags is never read.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Passes the default binding component on to the four-argument overload.
     */
    public static RelayAgreeusecaringBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RelayAgreeusecaringBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The inflated root must carry the layout tag, or the cast to this class fails.
        return (RelayAgreeusecaringBinding) DataBindingUtil.inflate(inflater, R.layout.relay_agreeusecaring, root, attachToRoot, bindingComponent);
    }

    public static RelayAgreeusecaringBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching. Per LayoutInflater, the root's layout_
     * attributes then have no parent to apply to. The binding is built from the result through
     * bind.
     */
    public static RelayAgreeusecaringBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.relay_agreeusecaring, null, false), bindingComponent);
    }

    public static RelayAgreeusecaringBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a binding only when the view still holds this layout's tag. Any other tag, including
     * null, throws a RuntimeException that includes the tag it found.
     */
    public static RelayAgreeusecaringBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/relay_agreeusecaring_0".equals(view.getTag())) {
            return new RelayAgreeusecaringBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
