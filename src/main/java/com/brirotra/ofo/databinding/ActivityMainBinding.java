/*
 * Gives main-screen code typed fields for the views of activity_main: a DrawerLayout root, a frame
 * container, and image, text and custom text views. The static inflate and bind factories produce
 * or check the tagged root. The constructor resolves all thirty-one views in one mapBindings walk,
 * and invalidateAll starts the dirty-flag cycle that executeBindings closes. No variables or
 * observed fields exist, so a binding pass changes no view and only clears the flags.
 */
package com.brirotra.ofo.databinding;

import com.brirotra.ofo.R;

/**
 * Generated binding for activity_main: the home screen's drawer, its top bar and banners over the
 * map fragments, and the side menu. The layout declares no variables.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty ids fill slots 1 to 30 of the array mapBindings returns, and slot 0 is the root,
        // giving the 31 passed in the constructor. Adding a view id means a new slot number here,
        // a larger count there and a matching field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addFragmentLayout, 1);
        sViewsWithIds.put(R.id.gotoPerson, 2);
        sViewsWithIds.put(R.id.mainMessage, 3);
        sViewsWithIds.put(R.id.iv_red, 4);
        sViewsWithIds.put(R.id.bottom_root, 5);
        sViewsWithIds.put(R.id.hint_text, 6);
        sViewsWithIds.put(R.id.mainCloseAd, 7);
        sViewsWithIds.put(R.id.main_networkerror, 8);
        sViewsWithIds.put(R.id.main_idently_layout, 9);
        sViewsWithIds.put(R.id.goto_indently, 10);
        sViewsWithIds.put(R.id.main_notpushmoney_root, 11);
        sViewsWithIds.put(R.id.recharge, 12);
        sViewsWithIds.put(R.id.zhima_inentify_layout, 13);
        sViewsWithIds.put(R.id.imgv_zhima_inentify, 14);
        sViewsWithIds.put(R.id.bt_close, 15);
        sViewsWithIds.put(R.id.drawer_left, 16);
        sViewsWithIds.put(R.id.iv_me_header, 17);
        sViewsWithIds.put(R.id.iv_me_setting, 18);
        sViewsWithIds.put(R.id.tv_me_name, 19);
        sViewsWithIds.put(R.id.identify_icons, 20);
        sViewsWithIds.put(R.id.imgv_user_identify, 21);
        sViewsWithIds.put(R.id.imgv_zhima_inentify2, 22);
        sViewsWithIds.put(R.id.credit_score, 23);
        sViewsWithIds.put(R.id.gotoMyMoney, 24);
        sViewsWithIds.put(R.id.iv_me_order, 25);
        sViewsWithIds.put(R.id.iv_me_weizhang, 26);
        sViewsWithIds.put(R.id.iv_me_servicer, 27);
        sViewsWithIds.put(R.id.iv_join_me, 28);
        sViewsWithIds.put(R.id.setting, 29);
        sViewsWithIds.put(R.id.about, 30);
    }
    // views
    public final android.widget.TextView about;
    public final android.widget.FrameLayout addFragmentLayout;
    public final android.widget.LinearLayout bottomRoot;
    public final android.widget.FrameLayout btClose;
    public final android.widget.TextView creditScore;
    public final android.widget.LinearLayout drawerLeft;
    public final android.widget.TextView gotoIndently;
    public final com.brirotra.ofo.view.HorizontalTextTextView gotoMyMoney;
    public final android.widget.ImageView gotoPerson;
    public final com.brirotra.ofo.view.AlwaysMarqueeTextView hintText;
    public final android.widget.LinearLayout identifyIcons;
    public final android.widget.ImageView imgvUserIdentify;
    public final android.widget.ImageView imgvZhimaInentify;
    public final android.widget.ImageView imgvZhimaInentify2;
    public final com.brirotra.ofo.view.HorizontalTextTextView ivJoinMe;
    public final com.brirotra.library.view.image.SimpleImageView ivMeHeader;
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeOrder;
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeServicer;
    public final android.widget.ImageView ivMeSetting;
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeWeizhang;
    public final android.widget.ImageView ivRed;
    public final android.widget.ImageView mainCloseAd;
    /**
     * The root is kept as a public field and comes from slot 0 rather than from the id map.
     */
    public final android.support.v4.widget.DrawerLayout mainDrawer;
    public final android.widget.LinearLayout mainIdentlyLayout;
    public final android.widget.ImageView mainMessage;
    public final android.widget.TextView mainNetworkerror;
    public final android.widget.LinearLayout mainNotpushmoneyRoot;
    public final android.widget.TextView recharge;
    public final android.widget.TextView setting;
    public final android.widget.TextView tvMeName;
    public final android.widget.FrameLayout zhimaInentifyLayout;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 is the count of observable fields tracked, so onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0);
        // Each cast below must match the view class in the layout, including the custom text and
        // image classes; a mismatch throws ClassCastException while constructing.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.about = (android.widget.TextView) bindings[30];
        this.addFragmentLayout = (android.widget.FrameLayout) bindings[1];
        this.bottomRoot = (android.widget.LinearLayout) bindings[5];
        this.btClose = (android.widget.FrameLayout) bindings[15];
        this.creditScore = (android.widget.TextView) bindings[23];
        this.drawerLeft = (android.widget.LinearLayout) bindings[16];
        this.gotoIndently = (android.widget.TextView) bindings[10];
        // gotoMyMoney reads slot 24 because the id map put it there; the casts follow the map, not
        // the order of the fields.
        this.gotoMyMoney = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[24];
        this.gotoPerson = (android.widget.ImageView) bindings[2];
        this.hintText = (com.brirotra.ofo.view.AlwaysMarqueeTextView) bindings[6];
        this.identifyIcons = (android.widget.LinearLayout) bindings[20];
        this.imgvUserIdentify = (android.widget.ImageView) bindings[21];
        this.imgvZhimaInentify = (android.widget.ImageView) bindings[14];
        this.imgvZhimaInentify2 = (android.widget.ImageView) bindings[22];
        this.ivJoinMe = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[28];
        this.ivMeHeader = (com.brirotra.library.view.image.SimpleImageView) bindings[17];
        this.ivMeOrder = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[25];
        this.ivMeServicer = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[27];
        this.ivMeSetting = (android.widget.ImageView) bindings[18];
        this.ivMeWeizhang = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[26];
        this.ivRed = (android.widget.ImageView) bindings[4];
        this.mainCloseAd = (android.widget.ImageView) bindings[7];
        this.mainDrawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Clearing the layout tag on the drawer means that passing this same root to bind again
        // fails its tag check.
        this.mainDrawer.setTag(null);
        this.mainIdentlyLayout = (android.widget.LinearLayout) bindings[9];
        this.mainMessage = (android.widget.ImageView) bindings[3];
        this.mainNetworkerror = (android.widget.TextView) bindings[8];
        this.mainNotpushmoneyRoot = (android.widget.LinearLayout) bindings[11];
        this.recharge = (android.widget.TextView) bindings[12];
        this.setting = (android.widget.TextView) bindings[29];
        this.tvMeName = (android.widget.TextView) bindings[19];
        this.zhimaInentifyLayout = (android.widget.FrameLayout) bindings[13];
        // Records the binding on the root so the library can return it later for this view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag; the all-ones starting value is narrowed to 0x1
                // here.
                mDirtyFlags = 0x1L;
        }
        // executeBindings runs on a later scheduled pass, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist for this layout, so every id comes back as not set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, the switch has no cases, and false means no rebind
        // is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock shared with invalidateAll, so a
            // concurrent invalidate is either seen here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching if asked, and returns the binding created
        // for the tagged root view.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no parent-built layout
        // params, then hands it to bind.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact layout tag passes; a null tag fails equals and the message then ends in
        // "null".
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
