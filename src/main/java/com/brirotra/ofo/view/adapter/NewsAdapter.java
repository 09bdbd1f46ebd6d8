/*
 * Binds NewsModel.ListBean items into rows whose layout id the caller supplies, filling only the
 * date view.
 */
package com.brirotra.ofo.view.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.NewsModel;

public class NewsAdapter extends BaseQuickAdapter<NewsModel.ListBean, BaseViewHolder> {

	public NewsAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewsModel.ListBean item) {
		// The supplied layout must contain tv_item_news_system_date, and getPlatform() must be
		// non-null for binding to succeed.
		helper.setText(R.id.tv_item_news_system_date, item.getPlatform().getAdd_time());
	}
}
