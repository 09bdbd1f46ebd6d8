/*
 * Sends a push message to one member by posting to a remote push endpoint through ClientHelper.
 */
package com.brirotra.hysharecar.manage

import com.brirotra.library.model.impl.BaseModel
import com.brirotra.library.presenter.Presenter
import com.brirotra.library.request.ClientHelper
import com.brirotra.library.request.OnSuccess

class XGManage {


    companion object {

        /**
         * Parameters push_member_id and content go in a JSON POST body with a loading indicator
         * shown; the reply is parsed as BaseModel and given to onSuccess.
         */
        fun pushXG(presenter: Presenter, userId: String, content: String, onSuccess: OnSuccess<BaseModel>) {

            ClientHelper
                    .with(presenter)
                    .url("http://api.carshare.example/v1/XinGePushs/PushByToken")
                    .setJsonrequest(true)
                    .isPost(true)
                    .isLoading(true)
                    .setParameter("push_member_id", userId)
                    .setParameter("content", content)
                    .clazz(BaseModel::class.java)
                    .request(onSuccess)

        }
    }
}
