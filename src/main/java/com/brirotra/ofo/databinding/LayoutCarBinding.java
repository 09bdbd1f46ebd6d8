/*
 * Keeps the views of the car layout in step with one HomeCarModel.DataBean. The constructor finds
 * every view once, setModel stores the bean and marks it dirty, and executeBindings later copies
 * the bean's values into the texts, the image URL and the size of the soil view. A bit mask in
 * mDirtyFlags records what changed since the last pass: 0x1 for the bean's observable address, 0x2
 * for a new bean, and 0x4 for a full refresh. The address is watched through onFieldChange, so a
 * change to it alone rewrites only the first text view and skips rereading the other fields.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.library.util.IMGUtils;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.home.HomeCarModel;

public class LayoutCarBinding extends ViewDataBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Maps view ids to slots 10 to 13 of the bindings array; these are the four buttons, which
         * show no bean data. The views that do show data fill slots 0 to 9.
         */
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.btn_item_park_info_book_car, 10);
            sViewsWithIds.put(R.id.btn_item_park_info_cancel_book, 11);
            sViewsWithIds.put(R.id.btn_item_park_info_open_car, 12);
            sViewsWithIds.put(R.id.btn_item_park_info_return_car, 13);
        }
    // views
    @NonNull
    public final Button btnItemParkInfoBookCar;
    @NonNull
    public final Button btnItemParkInfoCancelBook;
    @NonNull
    public final Button btnItemParkInfoOpenCar;
    @NonNull
    public final Button btnItemParkInfoReturnCar;
    @NonNull
    public final SimpleImageView ivItemParkInfoCar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final View soil;
    @NonNull
    public final TextView tvItemParkInfoCarSeat;
    @NonNull
    public final TextView tvItemParkInfoCarType;
    @NonNull
    public final TextView tvItemParkInfoPlateNumber;
    // variables
    @Nullable
    private HomeCarModel.DataBean mModel;


    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor narrows
     * it to 0x4 through invalidateAll. Every read and write of this field holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public LayoutCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one watched-field slot, slot 0, which executeBindings points at the
        // bean's address.
        super(bindingComponent, root, 1);

        // Walks the root's view tree into a 14-slot array; the casts below rely on each slot
        // holding a view of that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnItemParkInfoBookCar = (Button) bindings[10];
        this.btnItemParkInfoCancelBook = (Button) bindings[11];
        this.btnItemParkInfoOpenCar = (Button) bindings[12];
        this.btnItemParkInfoReturnCar = (Button) bindings[13];
        this.ivItemParkInfoCar = (SimpleImageView) bindings[4];
        this.ivItemParkInfoCar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.soil = (View) bindings[2];
        this.soil.setTag(null);
        this.tvItemParkInfoCarSeat = (TextView) bindings[7];
        this.tvItemParkInfoCarSeat.setTag(null);
        this.tvItemParkInfoCarType = (TextView) bindings[6];
        this.tvItemParkInfoCarType.setTag(null);
        this.tvItemParkInfoPlateNumber = (TextView) bindings[5];
        this.tvItemParkInfoPlateNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks that executeBindings tests, 0x7 and 0x6, so the next
                // pass rewrites every view even while mModel is still null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the model, the same id that setModel passes to notifyPropertyChanged. Any other
        // id is left alone and reported by returning false, and a non-null value that is not a
        // DataBean makes the cast throw.
        switch (variableId) {
            case 10 :
                setModel((HomeCarModel.DataBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(@Nullable HomeCarModel.DataBean Model) {
        // The field is assigned before the bit is set and the pass is requested, so that pass
        // reads the new bean. Null is accepted and clears the bound views on the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public HomeCarModel.DataBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only watched field, the address registered in executeBindings; any
            // other slot reports no change.
            case 0 :
                return onChangeModelAddress((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAddress(ObservableField Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole value: bit 0x1 is set and true reports
            // that a rebind is needed. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals stay null or 0 when the bean is null, so the views are then written with null
        // text, a null URL and a size of 0.
        java.lang.String modelStatuc = null;
        java.lang.String modelCarNumber = null;
        java.lang.String modelDistance = null;
        java.lang.String modelCarPicture = null;
        com.brirotra.ofo.model.home.HomeCarModel.DataBean model = mModel;
        android.databinding.ObservableField modelAddress = null;
        java.lang.String modelImg = null;
        java.lang.String modelCarType = null;
        double modelVoil = 0;
        java.lang.String modelRemote = null;
        java.lang.Object modelAddressGet = null;

        // 0x7 matches any bit, and the other bean fields are read only for 0x6. Example: an
        // address-only change leaves flags at 0x1; 0x1 & 0x6 is 0, so only the address is reread.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {

                        if (model != null) {
                            // read model.statuc
                            modelStatuc = model.getStatuc();
                            // read model.car_number
                            modelCarNumber = model.getCar_number();
                            // read model.distance
                            modelDistance = model.getDistance();
                            // read model.car_picture
                            modelCarPicture = model.getCar_picture();
                            // read model.img
                            modelImg = model.img;
                            // read model.car_type
                            modelCarType = model.getCar_type();
                            // read model.voil
                            modelVoil = model.getVoil();
                            // read model.remote
                            modelRemote = model.getRemote();
                        }
                }

                if (model != null) {
                    // read model.address
                    modelAddress = model.getAddress();
                }
                // Points watched slot 0 at the current address field, which moves the listener off
                // the previous bean's field; with a null bean or address it stops watching.
                updateRegistration(0, modelAddress);


                // The cast further down requires this value to be a CharSequence or null.
                if (modelAddress != null) {
                    // read model.address.get()
                    modelAddressGet = modelAddress.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivItemParkInfoCar.setUrl(modelImg);
            TextViewBindingAdapter.setText(this.mboundView3, modelRemote);
            TextViewBindingAdapter.setText(this.mboundView8, modelDistance);
            TextViewBindingAdapter.setText(this.mboundView9, modelStatuc);
            IMGUtils.setSize(this.soil, modelVoil);
            TextViewBindingAdapter.setText(this.tvItemParkInfoCarSeat, modelCarPicture);
            TextViewBindingAdapter.setText(this.tvItemParkInfoCarType, modelCarType);
            TextViewBindingAdapter.setText(this.tvItemParkInfoPlateNumber, modelCarNumber);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for 0x1 as well as 0x6, so an address change updates this text view without
            // touching the others.
            TextViewBindingAdapter.setText(this.mboundView1, (CharSequence) modelAddressGet);
        }
    }

    @NonNull
    public static LayoutCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent; attachToRoot decides whether the
        // new view is added to root.
        return (LayoutCarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_car, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static LayoutCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_car, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/layout_car_0"; any other value, including null,
        // throws a RuntimeException that reports the tag it found.
        if (!"layout/layout_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCarBinding(bindingComponent, view);
    }
}
