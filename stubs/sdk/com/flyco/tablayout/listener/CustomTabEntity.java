/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout). Why: not served. See CommonTabLayout.
 */
package com.flyco.tablayout.listener;

/** One tab: its title and its icons when selected / not selected (0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
