package com.brirotra.library.module.splash;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirotra.library.R;
import com.brirotra.library.adapter.convenient.BindConvenientAdapter;
import com.brirotra.library.databinding.FragmentGuideBinding;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;

/**
 * Guide pages in a pager with one indicator dot per page; the entrance button is shown only on the
 * last page.
 */
public class GuideFragment extends BaseFragment<FragmentGuideBinding> implements ViewPager.OnPageChangeListener {

    private BindConvenientAdapter mConvenientAdapter;

    private SplashModule module;

    /**
     * module is set only here, and every UI step reads it.
     */
    public static GuideFragment getInstance(SplashModule module) {
        GuideFragment fragment = new GuideFragment();
        fragment.module = module;
        return fragment;
    }

    public GuideFragment() {
        mConvenientAdapter = new BindConvenientAdapter<>();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initUI() {
        // Dots are added before the page listener is attached, so setCurrentIndicator always has
        // children to update.
        createIndicator();
        mLayoutBinding.convenient.setOnPageChangeListener(this);
        mConvenientAdapter.setGuideModel(mLayoutBinding.convenient, module.getGuides());
        mLayoutBinding.entrance.setOnClickListener(view -> {
            // If "library_login" is false or unset, the user goes to the login entrance, otherwise
            // to the main one; finish keeps the guide off the back stack.
            if (!FILEUtils.with(getContext()).obtainBoolean("library_login")) {
                getContext().startActivity(new Intent(getContext(), module.getLogin_entrance()));
                getActivity().finish();
            } else {
                getContext().startActivity(new Intent(getContext(), module.getMain_entrance()));
                getActivity().finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        setCurrentIndicator(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    // 指示器
    private void createIndicator() {
        int size = module.getGuides().size();
        for (int i = 0; i < size; i++) {
            ImageView mImageView = new ImageView(getContext());
            mImageView.setImageResource(R.drawable.selector_indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dots get a 5dp gap between them and none after the last.
            if (i != size - 1)
                layoutParams.rightMargin = UIUtils.dip2px(getContext(), 5);
            mLayoutBinding.indicator.addView(mImageView, layoutParams);
        }
    }

    // 切换指示器
    private void setCurrentIndicator(int current_index) {
        int size = mLayoutBinding.indicator.getChildCount();
        for (int i = 0; i < size; i++) {
            if (i == current_index) {
                mLayoutBinding.indicator.getChildAt(i).setSelected(true);
            } else {
                mLayoutBinding.indicator.getChildAt(i).setSelected(false);
            }
        }
        // With no pages size - 1 is -1, which never matches a page index, so the entrance stays
        // hidden.
        if (current_index == size - 1) {
            mLayoutBinding.entrance.setVisibility(View.VISIBLE);
        } else {
            mLayoutBinding.entrance.setVisibility(View.GONE);
        }
    }

}
