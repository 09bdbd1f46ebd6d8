/*
 * Stand-in for Megvii's licence manager (com.megvii.licensemanager). Why: not served; it is the
 * client of Megvii's licence server (service). See Manager.
 */
package com.megvii.licensemanager;

/**
 * A face/ID-card ability whose licence Manager fetches.
 */
public interface ILicenseManager {

    /** The ability's name in a licence request. */
    String abilityName();

    /** Told the outcome of a licence fetch. */
    void onLicenseResult(boolean granted);
}
