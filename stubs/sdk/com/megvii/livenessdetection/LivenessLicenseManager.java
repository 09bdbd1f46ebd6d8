/*
 * Stand-in for Megvii's liveness licence (com.megvii.livenessdetection). Why: not served; its licence
 * comes from Megvii's licence server (service), whose stand-in (licensemanager.Manager) always
 * refuses. So there is never a cached licence.
 */
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    private final Context context;
    private long expiry;

    public LivenessLicenseManager(Context context) {
        this.context = context;
    }

    /** The cached licence's expiry time, 0 when there is no licence (always, here). */
    public long checkCachedLicense() {
        return expiry;
    }

    @Override
    public String abilityName() {
        return "Liveness";
    }

    @Override
    public void onLicenseResult(boolean granted) {
        if (!granted) {
            expiry = 0;
        }
    }
}
