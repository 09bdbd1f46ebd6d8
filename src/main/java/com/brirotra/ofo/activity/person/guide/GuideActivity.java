/*
 * Lists guide articles followed by a support phone row. initUI attaches the BindMultiAdapter field
 * to a vertical recycler. initData posts the member id and, on an ok reply, builds one list in
 * which each article is followed by a divider and the phone row comes last, then hands that list
 * to the adapter.
 */
package com.brirotra.ofo.activity.person.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.model.impl.SimpleDividerModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityGuideBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.guide.GuideModel;
import com.brirotra.ofo.model.person.guide.GuidePhoneModel;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> {

    /**
     * Held as a field so initUI can attach it and the request callback can later fill the same
     * instance.
     */
    BindMultiAdapter adapter = new BindMultiAdapter();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("使用指南");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        mLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/article_list_api")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(GuideModel.class)
                .request(new OnSuccess<GuideModel>() {
                    @Override
                    public void call(GuideModel model) {
                        if (model.isOk()) {
                            // Trace: with 3 articles the list becomes article, divider, article,
                            // divider, article, divider, phone, which is 7 items; with no articles
                            // it holds only the phone row.
                            int total = model.getData().size();
                            List<BindModel> lists = new ArrayList<>();

                            for (int i = 0; i < total; i++) {
                                lists.add(model.getData().get(i));
                                lists.add(new SimpleDividerModel());
                            }

                            // Added after the loop so the phone row ends the list, even when the
                            // reply has no articles.
                            lists.add(new GuidePhoneModel("400-000-0000"));

                            // The whole list is handed over in one call; a reply that is not ok
                            // never reaches this, leaving the adapter as it was.
                            adapter.setNewData(lists);
                        }
                    }
                });
    }
}
