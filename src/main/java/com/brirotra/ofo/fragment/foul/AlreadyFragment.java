/*
 * Loads the current member's foul records that have status 1, using a POST to the illegal endpoint
 * and parsing the reply as FoulModel. Pull-to-refresh and load-more are both switched off.
 */
package com.brirotra.ofo.fragment.foul;

import com.brirotra.library.fragment.SimpleRecyclerViewFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.foul.FoulModel;

public class AlreadyFragment extends SimpleRecyclerViewFragment {
    @Override
    public ClientHelper clientHelper(int page, boolean isLoading) {
        // The page and isLoading arguments are ignored, so every call builds the same one-page
        // request.
        return ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/illegal")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("status",1)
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

}
