package com.brirotra.library.adapter.convenient;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.brirotra.library.BR;
import com.brirotra.library.model.BaseBindModel;

import java.util.List;

/**
 * Puts bound items on the pages of a ConvenientBanner: each page inflates its item's layout and
 * binds the item as model, with the item's onDo as the click listener.
 */
public class BindConvenientAdapter<T extends BaseBindModel> {

    /**
     * Guide pages: shown once each, in order, without looping back to the first.
     */
    public void setGuideModel(ConvenientBanner banner, List<BaseBindModel> guides) {
        banner.setPages(new Creator(), guides);
        banner.setCanLoop(false);
    }

    public void setNewData(ConvenientBanner banner, List<T> data) {
        banner.setPages(new Creator(), data);
    }

    private static class Creator implements CBViewHolderCreator<BindHolder> {
        @Override
        public BindHolder createHolder() {
            return new BindHolder();
        }
    }

    private static class BindHolder implements Holder<BaseBindModel> {

        private ViewDataBinding mBinding;
        private FrameLayout mFrame;
        private int mLayoutID;

        @Override
        public View createView(Context context) {
            // The layout is known only with the item, so the page is an empty frame until then.
            mFrame = new FrameLayout(context);
            return mFrame;
        }

        @Override
        public void UpdateUI(Context context, int position, final BaseBindModel data) {
            if (mBinding == null || mLayoutID != data.getLayoutID()) {
                mFrame.removeAllViews();
                mLayoutID = data.getLayoutID();
                mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), mLayoutID, mFrame, true);
            }
            mBinding.setVariable(BR.model, data);
            mBinding.setVariable(BR.listener, (View.OnClickListener) data::onDo);
            mBinding.executePendingBindings();
        }
    }
}
