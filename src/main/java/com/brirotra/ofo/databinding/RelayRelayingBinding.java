/*
 * Wraps the relay_relaying layout: a LinearLayout root holding a map view, a time row, a card with
 * car details, a progress bar and several action views. A static table assigns each view id an
 * array slot, mapBindings fills 21 slots from the inflated tree, and the constructor casts each
 * slot into a typed public field. The layout declares no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty flag. All inflate overloads end in
 * the tag-checked bind path, or in DataBindingUtil when a parent is given.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.brirotra.ofo.R;

public class RelayRelayingBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no nested layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot. For example, R.id.tv_booking_status_time maps to 3, so that text view
     * is read from bindings[3] into tvBookingStatusTime, and R.id.progressBar maps to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView alreadyHasCar;
    public final RelativeLayout cancelRelay;
    public final ImageView carAvatar;
    public final TextView carNo;
    public final CardView cardView;
    public final TextView distance;
    public final LinearLayout gotoNavitation;
    public final LinearLayout linearLayout;
    public final MapView mapView;
    /**
     * Only 1 (work pending) or 0 (done) is stored after construction.
     */
    private long mDirtyFlags;
    /**
     * The LinearLayout root, slot 0.
     */
    private final LinearLayout mboundView0;
    public final TextView oilPercentage;
    public final ProgressBar progressBar;
    public final ImageView redPoint;
    public final RelativeLayout relayCall;
    public final RelativeLayout relayMessage;
    public final TextView returnCar;
    public final TextView stepNum;
    public final LinearLayout timeLayout;
    public final TextView tvBookingStatusTime;
    public final TextView tvLefe;
    public final TextView tvnavigation;

    static {
        sIncludes = (IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.timeLayout, 2);
        sViewsWithIds.put(R.id.tv_booking_status_time, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.carAvatar, 5);
        sViewsWithIds.put(R.id.car_no, 6);
        sViewsWithIds.put(R.id.stepNum, 7);
        sViewsWithIds.put(R.id.tv_lefe, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.oilPercentage, 10);
        sViewsWithIds.put(R.id.return_car, 11);
        sViewsWithIds.put(R.id.gotoNavitation, 12);
        sViewsWithIds.put(R.id.tvnavigation, 13);
        sViewsWithIds.put(R.id.distance, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
        sViewsWithIds.put(R.id.relayCall, 16);
        sViewsWithIds.put(R.id.relayMessage, 17);
        sViewsWithIds.put(R.id.redPoint, 18);
        sViewsWithIds.put(R.id.cancelRelay, 19);
        sViewsWithIds.put(R.id.alreadyHasCar, 20);
    }

    public RelayRelayingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Twenty-one slots: index 0 for the root plus ids 1 to 20. Any table id absent from the
        // tree leaves a null field.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.alreadyHasCar = (TextView) bindings[20];
        this.cancelRelay = (RelativeLayout) bindings[19];
        this.carAvatar = (ImageView) bindings[5];
        this.carNo = (TextView) bindings[6];
        this.cardView = (CardView) bindings[4];
        this.distance = (TextView) bindings[14];
        this.gotoNavitation = (LinearLayout) bindings[12];
        this.linearLayout = (LinearLayout) bindings[15];
        // The map view is placed in slot 1, as the table puts R.id.map_view there.
        this.mapView = (MapView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's "layout/relay_relaying_0" tag. A second bind on the same view
        // therefore throws.
        this.mboundView0.setTag((Object) null);
        this.oilPercentage = (TextView) bindings[10];
        this.progressBar = (ProgressBar) bindings[9];
        this.redPoint = (ImageView) bindings[18];
        this.relayCall = (RelativeLayout) bindings[16];
        this.relayMessage = (RelativeLayout) bindings[17];
        this.returnCar = (TextView) bindings[11];
        this.stepNum = (TextView) bindings[7];
        this.timeLayout = (LinearLayout) bindings[2];
        this.tvBookingStatusTime = (TextView) bindings[3];
        this.tvLefe = (TextView) bindings[8];
        this.tvnavigation = (TextView) bindings[13];
        // Stores the binding on the root view for later lookup by the data binding library.
        setRootTag(root);
        // Overwrites the initial -1 with 1 and requests the first pass.
        invalidateAll();
    }

    /**
     * Sets the flag inside the lock shared with executeBindings, then requests a rebind outside
     * it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until the requested pass runs executeBindings and zeroes the flags.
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
     * Always false: this layout has no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false: the super constructor registered zero observed fields.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags atomically. There are no expressions, so the read value goes
     * unused.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Supplies the default binding component to the full overload.
     */
    public static RelayRelayingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RelayRelayingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Casts the result of DataBindingUtil.inflate. The cast only succeeds when the root
        // carries this layout's tag.
        return (RelayRelayingBinding) DataBindingUtil.inflate(inflater, R.layout.relay_relaying, root, attachToRoot, bindingComponent);
    }

    public static RelayRelayingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then validates the root through bind.
     */
    public static RelayRelayingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.relay_relaying, null, false), bindingComponent);
    }

    public static RelayRelayingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the binding only for a view tagged "layout/relay_relaying_0". Any other tag, null
     * included, throws a RuntimeException that includes the tag.
     */
    public static RelayRelayingBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/relay_relaying_0".equals(view.getTag())) {
            return new RelayRelayingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
