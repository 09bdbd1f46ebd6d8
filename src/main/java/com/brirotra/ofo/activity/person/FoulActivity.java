/*
 * Shows the user's violations in two pages, pending and handled, with a tab strip and a ViewPager
 * kept in step. Tab taps move the pager and page swipes move the tab, so both must use the same
 * order as mFragments.
 */
package com.brirotra.ofo.activity.person;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brirotra.library.adapter.tab.TabAdapter;
import com.brirotra.library.adapter.viewpager.FragmentPagerBindAdapter;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityFoulBinding;
import com.brirotra.ofo.fragment.foul.AlreadyFragment;
import com.brirotra.ofo.fragment.foul.UntreatedFragment;

public class FoulActivity extends BaseActivity<ActivityFoulBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_foul;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FoulActivity.class);
        context.startActivity(intent);
    }

    /**
     * Index 0 is the pending list and index 1 the handled one, matching the tab titles given to
     * setTabData; reordering one without the other mislabels the pages. The fragments are created
     * once per activity instance.
     */
    private BaseFragment[] mFragments = new BaseFragment[]{
            new UntreatedFragment(),
            new AlreadyFragment()
    };

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("我的违章");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.tab.setTabData(TabAdapter.getItems("待处理", "已处理"));
        // Selecting and reselecting a tab both move the pager to that tab's position.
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
        // Only onPageSelected does work: it moves the tab to the swiped page, so a swipe to page 1
        // highlights the handled tab.
        mLayoutBinding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLayoutBinding.tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
