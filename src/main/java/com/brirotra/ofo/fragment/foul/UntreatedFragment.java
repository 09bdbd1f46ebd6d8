/*
 * Lists the current member's foul records with status 0 from the same endpoint that
 * AlreadyFragment uses. Refresh and paging are off, and prepare fills in the message shown for an
 * empty list.
 */
package com.brirotra.ofo.fragment.foul;

import android.view.View;
import android.widget.TextView;

import com.brirotra.library.fragment.SimpleRecyclerViewFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.foul.FoulModel;

public class UntreatedFragment extends SimpleRecyclerViewFragment {
    @Override
    public ClientHelper clientHelper(int page, boolean isLoading) {
        // The page argument is not sent, so with load-more disabled the whole list comes from this
        // single request.
        return ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/illegal")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("status", 0)
                .clazz(FoulModel.class);
    }

    @Override
    public boolean isRefreshed() {
        return false;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    /**
     * The passed view must contain empty_txt. Otherwise findViewById returns null and the setText
     * call throws a NullPointerException.
     */
    @Override
    public boolean prepare(View view) {
        ((TextView) view.findViewById(R.id.empty_txt)).setText("您当前没有违章！请继续保持");
        return false;
    }
}
