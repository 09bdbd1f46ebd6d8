/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.ConvenientBanner). Why: not served. A
 * ViewPager of pages made by Holders (setPages); with looping on (the default) the pages wrap
 * around. The page listener and setcurrentitem use the page's index in the data.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends LinearLayout {

    /** With looping on, the pager holds this many rounds of the pages. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final BannerAdapter adapter = new BannerAdapter();
    private CBViewHolderCreator holderCreator;
    private List<T> datas = new ArrayList<>();
    private boolean canLoop = true;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && !datas.isEmpty()) {
                    onPageChangeListener.onPageScrolled(position % datas.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null && !datas.isEmpty()) {
                    onPageChangeListener.onPageSelected(position % datas.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows datas, one page each, made by holderCreator's Holders; starts at the first page. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(firstItem(), false);
        return this;
    }

    /** Told of page changes with the page's index in the data. */
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /** Whether the pages wrap around (last to first). */
    public void setCanLoop(boolean canLoop) {
        int current = currentIndex();
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(firstItem() + current, false);
    }

    /** Re-reads the data list (after it was changed). */
    public void notifyDataSetChanged() {
        int current = Math.min(currentIndex(), Math.max(0, datas.size() - 1));
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(firstItem() + current, false);
    }

    /** Shows the page at index (in the data). */
    public void setcurrentitem(int index) {
        if (index >= 0 && index < datas.size()) {
            viewPager.setCurrentItem(firstItem() + index, false);
        }
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    /** The pager item of the first page: the middle round when looping. */
    private int firstItem() {
        return looping() ? datas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private int currentIndex() {
        return datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % datas.size();
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, datas.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
