package com.brirotra.library.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirotra.library.presenter.BaseFragment;

/**
 * One page per fragment, in array order.
 */
public class FragmentPagerBindAdapter extends FragmentPagerAdapter {

    private final BaseFragment[] mFragments;

    public FragmentPagerBindAdapter(FragmentManager fm, BaseFragment[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
