/*
 * Lists the articles inside one guide column. startActivity passes a column title and id, and
 * initUI shows the title and sets up a vertical recycler with the BindMultiAdapter field. initData
 * posts the id with the member id and, on an ok reply, fills the adapter with each item followed
 * by a divider. It reuses the guide list's layout and model, but it sends a column id and adds no
 * phone row at the end.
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

import java.util.ArrayList;
import java.util.List;

public class GuideTitlesActivity extends BaseActivity<ActivityGuideBinding> {

    /**
     * Held as a field so the request callback refills the same adapter the recycler was given in
     * initUI.
     */
    BindMultiAdapter adapter = new BindMultiAdapter();

    public static void startActivity(Context context, String title, String id) {
        Intent intent = new Intent(context, GuideTitlesActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        // This is the same layout as the guide list, so the binding type and its recycler are
        // shared.
        return R.layout.activity_guide;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText(getIntent().getStringExtra("title"));
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        mLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The column id from the intent selects which articles come back, and the reply is parsed
        // into the same GuideModel as the top-level list.
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/article_column_api")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(GuideModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("id", getIntent().getStringExtra("id"))
                .request(new OnSuccess<GuideModel>() {
                    @Override
                    public void call(GuideModel model) {
                        if (model.isOk()) {
                            // Trace: two items give item, divider, item, divider. Every item, the
                            // last one included, is followed by a divider, and an empty reply
                            // gives an empty list.
                            int total = model.getData().size();
                            List<BindModel> lists = new ArrayList<>();

                            for (int i = 0; i < total; i++) {
                                lists.add(model.getData().get(i));
                                lists.add(new SimpleDividerModel());
                            }

                            // The adapter contents are replaced in one call; a reply that is not
                            // ok leaves the adapter unchanged.
                            adapter.setNewData(lists);
                        }
                    }
                });
    }
}
