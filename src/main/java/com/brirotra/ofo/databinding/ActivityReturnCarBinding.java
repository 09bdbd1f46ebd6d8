/*
 * Shows the state of a car being returned as seven checks, each an image and a text label filled
 * from a ReturnModel, and also exposes address, phone and return-button views as fields. setModel,
 * or setVariable with id 10, stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then reads all fourteen values from the model in one pass and writes each pair:
 * the boolean goes to IMGUtils.setUrlFitXY for the image and the string goes to the TextView. Two
 * dirty bits drive this, one for a new model and one for invalidateAll, and either bit triggers
 * the full pass.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;
import com.brirotra.ofo.model.order.ReturnModel;

public class ActivityReturnCarBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the three views with no bound value are found by id, in slots 16 to 18; the fourteen
    // bound views and the two layouts carry binding tags and fill slots 0 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address, 16);
    sViewsWithIds.put(R.id.btn_return_car, 17);
    sViewsWithIds.put(R.id.tv_phone, 18);
  }
  
  public final android.widget.TextView address;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView beltI;
  @Nullable
  public final android.widget.TextView beltT;
  public final android.widget.TextView btnReturnCar;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView doorI;
  @Nullable
  public final android.widget.TextView doorT;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView handI;
  @Nullable
  public final android.widget.TextView handT;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView hotI;
  @Nullable
  public final android.widget.TextView hotT;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView lightI;
  @Nullable
  public final android.widget.TextView lightT;
  private final android.widget.LinearLayout boundView0;
  private final android.widget.LinearLayout boundView1;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView pI;
  @Nullable
  public final android.widget.TextView pT;
  public final android.widget.TextView tvPhone;
  @Nullable
  public final com.brirotra.library.view.image.SimpleImageView windowI;
  @Nullable
  public final android.widget.TextView windowT;
  /**
   * Holds the last model passed to setModel; when it is null, every label gets null and every
   * image gets false.
   */
  @Nullable
  private ReturnModel mModel;

  public ActivityReturnCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // There are nineteen slots: 0 and 1 are the two LinearLayouts, 2 to 15 are the image and text
    // pairs in the order hot, window, p, light, hand, door, belt, and 16 to 18 are the id-matched
    // views.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.address = (android.widget.TextView) bindings[16];
    this.beltI = (com.brirotra.library.view.image.SimpleImageView) bindings[14];
    // Each tagged view has its binding tag cleared once mapped, while the id-matched address,
    // button and phone views are left as they are.
    this.beltI.setTag(null);
    this.beltT = (android.widget.TextView) bindings[15];
    this.beltT.setTag(null);
    this.btnReturnCar = (android.widget.TextView) bindings[17];
    this.doorI = (com.brirotra.library.view.image.SimpleImageView) bindings[12];
    this.doorI.setTag(null);
    this.doorT = (android.widget.TextView) bindings[13];
    this.doorT.setTag(null);
    this.handI = (com.brirotra.library.view.image.SimpleImageView) bindings[10];
    this.handI.setTag(null);
    this.handT = (android.widget.TextView) bindings[11];
    this.handT.setTag(null);
    this.hotI = (com.brirotra.library.view.image.SimpleImageView) bindings[2];
    this.hotI.setTag(null);
    this.hotT = (android.widget.TextView) bindings[3];
    this.hotT.setTag(null);
    this.lightI = (com.brirotra.library.view.image.SimpleImageView) bindings[8];
    this.lightI.setTag(null);
    this.lightT = (android.widget.TextView) bindings[9];
    this.lightT.setTag(null);
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    this.boundView1 = (android.widget.LinearLayout) bindings[1];
    this.boundView1.setTag(null);
    this.pI = (com.brirotra.library.view.image.SimpleImageView) bindings[6];
    this.pI.setTag(null);
    this.pT = (android.widget.TextView) bindings[7];
    this.pT.setTag(null);
    this.tvPhone = (android.widget.TextView) bindings[18];
    this.windowI = (com.brirotra.library.view.image.SimpleImageView) bindings[4];
    this.windowI.setTag(null);
    this.windowT = (android.widget.TextView) bindings[5];
    this.windowT.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means rebind everything; assigning it drops a pending 0x1, which is harmless
        // because executeBindings tests both bits together as 0x3.
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 10 is the only variable this binding accepts, and any other id returns false; a non-null
    // value that is not a ReturnModel fails the cast with a ClassCastException.
    boolean variableSet = true;
        switch (variableId) {
        case 10 :
            setModel((ReturnModel) variable);
        break;
        default:
          variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setModel(@Nullable ReturnModel Model) {
    // The model is stored first, and then bit 0x1 is OR-ed in so that a pending 0x2 is kept;
    // notifyPropertyChanged(10) tells property listeners on this binding that variable 10 changed.
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    // requestRebind schedules executeBindings instead of running it at once, so several setModel
    // calls in a row lead to one pass using the last model.
    super.requestRebind();
  }
  @Nullable
  public ReturnModel getModel() {
    return mModel;
  }

  /**
   * No field of the model is observed, so changes made inside a ReturnModel show up only after
   * setModel or invalidateAll.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setModel that arrives mid-pass stays as
    // a pending bit for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String modelHot = null;
    boolean modelIsHot = false;
    boolean modelIsP = false;
    java.lang.String modelHand = null;
    java.lang.String modelDoor = null;
    boolean modelIsHand = false;
    java.lang.String modelWindows = null;
    // The model is read into a local once, so all fourteen values in this pass come from the same
    // object.
    com.brirotra.ofo.model.order.ReturnModel model = mModel;
    boolean modelIsWindow = false;
    boolean modelIsLight = false;
    boolean modelIsDoor = false;
    java.lang.String modelLight = null;
    java.lang.String modelP = null;
    boolean modelIsBeltNot = false;
    java.lang.String modelBelt = null;

    // Either bit triggers the reads: after setModel(m) the flags are 0x1 and 0x1 & 0x3 = 0x1, and
    // after invalidateAll they are 0x2 and 0x2 & 0x3 = 0x2, both non-zero.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null model the strings stay null and the booleans stay false, including the
            // negated belt value, which is false rather than true when there is no model.
            if (model != null) {
                // read model.hot
                modelHot = model.hot();
                // read model.isHot
                modelIsHot = model.isHot();
                // read model.isP
                modelIsP = model.isP();
                // read model.hand
                modelHand = model.hand();
                // read model.door
                modelDoor = model.door();
                // read model.isHand
                modelIsHand = model.isHand();
                // read model.windows
                modelWindows = model.windows();
                // read model.isWindow
                modelIsWindow = model.isWindow();
                // read model.isLight
                modelIsLight = model.isLight();
                // read model.isDoor
                modelIsDoor = model.isDoor();
                // read model.light
                modelLight = model.light();
                // read model.p
                modelP = model.p();
                // read !model.isBelt: the user is out of the car
                modelIsBeltNot = !model.isBelt();
                // read model.belt
                modelBelt = model.belt();
            }
    }
    // The belt image gets the negated isBelt value, while the other six images get their isX
    // values unchanged; each label takes its matching string.
    if ((dirtyFlags & 0x3L) != 0) {

            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.beltI, modelIsBeltNot);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.beltT, modelBelt);
            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.doorI, modelIsDoor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doorT, modelDoor);
            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.handI, modelIsHand);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.handT, modelHand);
            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.hotI, modelIsHot);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hotT, modelHot);
            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.lightI, modelIsLight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lightT, modelLight);
            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.pI, modelIsP);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pT, modelP);
            com.brirotra.library.util.IMGUtils.setUrlFitXY(this.windowI, modelIsWindow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.windowT, modelWindows);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
       flag 0 (0x1L): model
       flag 1 (0x2L): null
     */
  @NonNull
  public static ActivityReturnCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityReturnCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      return (ActivityReturnCarBinding)DataBindingUtil.<ActivityReturnCarBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_return_car, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityReturnCarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityReturnCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_return_car, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityReturnCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityReturnCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
    // A view whose tag is not "layout/activity_return_car_0", such as one inflated from another
    // layout, throws instead of being mapped into the nineteen slots.
    if (!"layout/activity_return_car_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityReturnCarBinding(bindingComponent, view);
  }

}
