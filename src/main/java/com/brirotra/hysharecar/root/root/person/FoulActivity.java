/*
 * Shows violation and accident records split into two tabs, pending and processed, each backed by
 * a fragment in a ViewPager. The tab bar and the pager keep each other in step: selecting a tab
 * moves the pager, and swiping the pager moves the tab highlight.
 */
package com.brirotra.hysharecar.root.root.person;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.root.person.foul.AlreadyFragment;
import com.brirotra.hysharecar.root.root.person.foul.UntreatedFragment;
import com.brirotra.library.adapter.tab.TabAdapter;
import com.brirotra.library.adapter.viewpager.FragmentPagerBindAdapter;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityFoulBinding;

public class FoulActivity extends BaseOldActivity<ActivityFoulBinding> {
    /**
     * The index in this array is the tab position, so it must keep the same order as the labels
     * passed to setTabData.
     */
    private BaseFragment[] mFragments = {
            new UntreatedFragment(),
            new AlreadyFragment()
    };

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, FoulActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_foul;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("违章肇事");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.tab.setTabData(TabAdapter.getItems("待处理", "已处理"));
        // Reselecting a tab also moves the pager, so both callbacks do the same thing.
        mLayoutBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mLayoutBinding.pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                mLayoutBinding.pager.setCurrentItem(position);
            }
        });
        mLayoutBinding.pager.setAdapter(new FragmentPagerBindAdapter(getSupportFragmentManager(), mFragments));
        mLayoutBinding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages updates the tab bar.
                mLayoutBinding.tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
