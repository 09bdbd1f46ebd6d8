package com.brirotra.library.module.splash;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.brirotra.library.model.BaseBindModel;
import com.brirotra.library.util.FILEUtils;

import java.util.List;

/**
 * Holds the guide pages, the splash value and the two activity classes that the fragments open.
 */
public class SplashModule {

    private int splash;
    private List<BaseBindModel> guides;
    private Class login_entrance, main_entrance;

    public SplashModule(List<BaseBindModel> guides, int splash) {
        this.guides = guides;
        this.splash = splash;
    }

    /**
     * Must be called before either fragment navigates, because both start an Intent for one of
     * these classes.
     */
    public void setEntrance(Class login_entrance, Class main_entrance) {
        this.login_entrance = login_entrance;
        this.main_entrance = main_entrance;
    }

    public void performance(Context context, FragmentManager manager, int container) {
        // On the first run the guide is shown and the flag is saved at once, so later runs show
        // the splash even if the guide was left early. The fragment is swapped in at once, so a
        // guide or splash that the system restores without its module never builds its view.
        if (!FILEUtils.with(context).obtainBoolean("library_guide")) {
            manager.beginTransaction().replace(container, GuideFragment.getInstance(this)).commitNowAllowingStateLoss();
            FILEUtils.with(context).beginTransaction().holdData("library_guide", true).commit();
        } else {
            manager.beginTransaction().replace(container, SplashFragment.getInstance(this)).commitNowAllowingStateLoss();
        }
    }

    public List<BaseBindModel> getGuides() {
        return guides;
    }

    public int getSplash() {
        return splash;
    }

    public Class getLogin_entrance() {
        return login_entrance;
    }

    public Class getMain_entrance() {
        return main_entrance;
    }
}
