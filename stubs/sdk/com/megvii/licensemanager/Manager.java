/*
 * Stand-in for Megvii's licence manager (com.megvii.licensemanager.Manager). Why: not served, and it
 * is the client of Megvii's licence server (service). This stand-in plays that server and ALWAYS
 * refuses: takeLicenseFromNetwork grants no licence, so every registered ability's
 * checkCachedLicense keeps answering "no licence" and the app's own refusal path runs.
 */
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Manager {

    private final Context context;
    private final List<ILicenseManager> abilities = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    /** Adds an ability whose licence the next takeLicenseFromNetwork asks for. */
    public void registerLicenseManager(ILicenseManager licenseManager) {
        if (licenseManager != null && !abilities.contains(licenseManager)) {
            abilities.add(licenseManager);
        }
    }

    /** Asks the licence server for the registered abilities' licences; it refuses every one. */
    public void takeLicenseFromNetwork(String uuid) {
        Log.w("MegviiLicense", "licence refused: " + getContext(uuid));
        for (ILicenseManager ability : abilities) {
            ability.onLicenseResult(false);
        }
    }

    /** The licence request for this device: its uuid and the registered abilities. */
    public String getContext(String uuid) {
        StringBuilder sb = new StringBuilder("uuid=").append(uuid).append(";abilities=");
        for (int i = 0; i < abilities.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(abilities.get(i).abilityName());
        }
        return sb.toString();
    }
}
