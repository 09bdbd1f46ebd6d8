/*
 * Builds the current-account label by prefixing the phone number that UserModel returns.
 */
package com.brirotra.ofo.model.person.phone;

import com.brirotra.ofo.model.login.UserModel;

public class EditModel {
    public static String getPhone(){
        return "当前账号："+ UserModel.getPhone();
    }
}
