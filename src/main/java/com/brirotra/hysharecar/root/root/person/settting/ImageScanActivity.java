/*
 * Pages through a list of pictures. Each page is an ImageView that Glide fills from the URL at
 * that index. The label above shows which picture is on screen out of how many: it is set once for
 * the start page and again on every page change. Tapping a picture closes the page.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityImageScanBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片浏览：extras "urls"（图片地址）与 "position"（先显示的一张），左右滑动切换
 */
public class ImageScanActivity extends BaseOldActivity<ActivityImageScanBinding> {

    private ArrayList<String> urls;

    @Override
    public int getLayoutID() {
        return R.layout.activity_image_scan;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("查看图片");
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list, so the adapter and showIndex can use urls without
        // null checks.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        mLayoutBinding.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so a view matches only itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any picture closes the viewer.
                image.setOnClickListener(v -> finish());
                // A failed load shows the default error picture in place of the image.
                Glide.with(ImageScanActivity.this).load(urls.get(position)).error(R.mipmap.default_error).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are taken out of the container; instantiateItem builds and
                // loads a new one when the page comes back.
                container.removeView((View) object);
            }
        });
        mLayoutBinding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // An index outside the list falls back to the first picture. For example, position 5 with
        // 3 URLs shows picture 1.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        mLayoutBinding.pager.setCurrentItem(position);
        // setCurrentItem does not report a page that is already current, as with position 0, so
        // the label is also set directly here.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown 1-based, so position 0 of 3 reads "1/3"; an empty list shows nothing.
        mLayoutBinding.index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
