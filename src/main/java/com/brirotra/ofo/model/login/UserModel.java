/*
 * Keeps the signed-in user's session and profile in the FILEUtils key-value store and reads them
 * back for display and checks. setLogin saves the token, phone and member id and routes to the
 * main screen, adding the identity screen when asked. quiet logs out of the chat client, wipes the
 * store and returns to login. Every getter reads through the application context, so callers need
 * no context of their own, and several return a placeholder when the stored value is empty.
 * Identity status is an int where 8 means verified; the zhima status is a numeric string where 2
 * means verified.
 */
package com.brirotra.ofo.model.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brirotra.hysharecar.base.MyApplication;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.first.login.LoginActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.model.startnew.LoginInfoModel;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;

public class UserModel {

    /**
     * Keys under which each value lives in the FILEUtils store; a getter only sees what a saver
     * wrote under the same key. member_id stays private and is read only through getMember_id.
     */
    private static final String member_id     = "member_id";
    public static final String LOGIN_KEY     = "library_login";
    public static final String User_token    = "user_token";
    public static final String PHONE_KEY     = "user_phone";
    public static final String is_used       = "is_used";
    public static final String token         = "token";
    public static final String HEADER_KEY    = "user_header";
    public static final String NAME_KEY      = "user_name";
    public static final String GENDER_KEY    = "user_gender";
    public static final String AGE_KEY       = "user_age";
    public static final String BORN_DATE_KEY = "user_born_date";
    public static final String SIGN_KEY      = "user_sign";
    public static final String ADDRESS_KEY   = "user_address";
    public static final String Job_KEY       = "user_job";
    public static final String OCCUPATION_TEXT       = "occupation_text";
    public static final String IDENTIFY_KEY  = "user_identify";
    public static final String IS_AGAIN_AUDIT_KEY="is_again_audit_zhima";
    public static final String LAST_ZHIMA_TIME_KEY="last_zhima_time";
    public static final String IS_TRAFFIC_VIOLATION="is_traffic_violation";
    public static final String Email_KEY       = "user_email";
    public static final String ORDER_STATE  = "order_state";
    public static final String ZHIMA_IDENTIFY_KEY="zhima_identify";
    public static final String IS_ZHIMA_KEY="is_zhima";
    public static final String CREDIT_POINT="credit_point";
    public static final String DEPOSIT_KEY    = "is_deposit";

    /**
     * True only after saveUserModel has stored LOGIN_KEY; quiet clears it along with every other
     * key.
     */
    public static boolean isLogin(Context context) {
        return FILEUtils.with(context).obtainBoolean(LOGIN_KEY);
    }


    /**
     * Saves the login result first so the screens started next can read the token, then finishes
     * the calling activity. When identify is "1", MainActivity is started before IdentifyActivity
     * so the identity screen sits on top of the main screen in the task.
     */
    public static void setLogin(Activity activity, LoginInfoModel model) {
        saveUserModel(activity, model);
        if ("1".equals(model.identify)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            IdentifyActivity.startActivity(activity);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    /**
     * Asks for confirmation in a dialog and does nothing on cancel. The local store is cleared,
     * the login screen opened, MainActivity's presenter sent code 4 and this activity finished
     * only when the chat client reports a successful logout; the error and progress callbacks do
     * nothing.
     */
    public static void quiet(final Activity activity) {
        CustomRoundDialog customRoundDialog = new CustomRoundDialog(activity);
        customRoundDialog.setClickBack(new CustomRoundDialog.onClickBack() {
            @Override
            public void confirm() {
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // clear() wipes every stored key, then library_guide is written back as
                        // true, so that one flag survives logout.
                        FILEUtils.with(activity).clear().beginTransaction().holdData("library_guide", true).commit();
                        LoginActivity.startActivity(activity);
                        PresenterManager.key(MainActivity.class).onDo(4);
                        activity.finish();
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        customRoundDialog.show();
    }

    /**
     * Overwrites the stored identity status; getIdentify lists the codes it turns into labels.
     */
    public static void holdIdentifyStatus(Context context, int identify) {
        FILEUtils.with(context).beginTransaction().holdData(IDENTIFY_KEY, identify).commit();
    }

    public static int getIdentifyStatus() {
        return FILEUtils.with(MyApplication.getAppContext()).obtainInt(IDENTIFY_KEY);
    }

    /**
     * Same test as isUserIdentify: only status 8 counts as verified.
     */
    public static boolean isIdentified() {
        return getIdentifyStatus() == 8;
    }

    /**
     * The token is written twice, under User_token and under token, and getToken reads the latter.
     * IDENTIFY_KEY is reset to 0 on every login, so isIdentified stays false until
     * holdIdentifyStatus stores a new value.
     */
    private static void saveUserModel(Activity activity, LoginInfoModel model) {
        FILEUtils.with(activity).beginTransaction().holdData(LOGIN_KEY, true).holdData(User_token, model.getData().getToken()).holdData(PHONE_KEY, model.phone).holdData(member_id, model.getData().getMember_id()).holdData(token, model.getData().getToken()).holdData(IDENTIFY_KEY, 0).commit();

    }


    public static String getHeader() {
        String header = FILEUtils.with(MyApplication.getAppContext()).obtainString(HEADER_KEY);
        // Returns the literal "empty" rather than an empty string when no header is stored.
        return TextUtils.isEmpty(header) ? "empty" : header;
    }
    public static void saveHeader(String string){
        FILEUtils.with(MyApplication.getAppContext()).beginTransaction().holdData(UserModel.HEADER_KEY, string).commit();
    }
    public static boolean isDeposit(){
        boolean isDeposit=FILEUtils.with(MyApplication.getAppContext()).obtainBoolean(UserModel.DEPOSIT_KEY);
        return isDeposit;
    }


    /**
     * This getter and the ones after it fall back to a fixed placeholder when the stored string is
     * empty; for example, age gives "0" and gender gives "1".
     */
    public static String getName() {
        String name = FILEUtils.with(MyApplication.getAppContext()).obtainString(NAME_KEY);
        return TextUtils.isEmpty(name) ? "新用户" : name;
    }
    public static String getAge() {
        String age = FILEUtils.with(MyApplication.getAppContext()).obtainString(AGE_KEY);
        return TextUtils.isEmpty(age) ? "0" : age;
    }
    public static String getBornDate() {
        String bornDate = FILEUtils.with(MyApplication.getAppContext()).obtainString(BORN_DATE_KEY);
        return TextUtils.isEmpty(bornDate) ? "请选择" : bornDate;
    }
    public static String getGender() {
        String gender = FILEUtils.with(MyApplication.getAppContext()).obtainString(GENDER_KEY);
        return TextUtils.isEmpty(gender) ? "1" : gender;
    }
    /**
     * Unlike the getters around it, returns the stored value as it is, with no placeholder.
     */
    public static String getJobType(){
        String Job= FILEUtils.with(MyApplication.getAppContext()).obtainString(Job_KEY);
        return Job;
    }
    public static void saveName(String string) {
        FILEUtils.with(MyApplication.getAppContext()).beginTransaction().holdData(UserModel.NAME_KEY, string).commit();
    }

    public static String getSign() {
        String sign= FILEUtils.with(MyApplication.getAppContext()).obtainString(SIGN_KEY);
        return TextUtils.isEmpty(sign) ? "请输入" : sign;
    }
    public static void saveSign(String string) {
        FILEUtils.with(MyApplication.getAppContext()).beginTransaction().holdData(UserModel.SIGN_KEY, string).commit();
    }

    /**
     * Reads ADDRESS_KEY, the key saveMailbox writes; Email_KEY is not involved.
     */
    public static String getMailbox(){
       String mailbox= FILEUtils.with(MyApplication.getAppContext()).obtainString(ADDRESS_KEY);
        return mailbox;
    }
    public static void saveMailbox(String string){
        FILEUtils.with(MyApplication.getAppContext()).beginTransaction().holdData(UserModel.ADDRESS_KEY, string).commit();
    }

    public static String getPhone() {
        String str = FILEUtils.with(MyApplication.getAppContext()).obtainString(PHONE_KEY);
        // Masks the number by keeping characters 0-2 and 7-10, so 13812345678 becomes 138****5678;
        // a non-empty stored value must have at least 11 characters.
        return TextUtils.isEmpty(str) ? "暂无" : str.substring(0, 3) + "****" + str.substring(7, 11);
    }

    /**
     * Unmasked counterpart of getPhone.
     */
    public static String getTruePhone() {
        return FILEUtils.with(MyApplication.getAppContext()).obtainString(PHONE_KEY);
    }
    public static String getOccupationText(){
        return FILEUtils.with(MyApplication.getAppContext()).obtainString(OCCUPATION_TEXT);
    }

    public static void saveOccupationText(String string){
        FILEUtils.with(MyApplication.getAppContext()).beginTransaction().holdData(OCCUPATION_TEXT, string).commit();
    }

    public static void savePhone(String string){
        FILEUtils.with(MyApplication.getAppContext()).beginTransaction().holdData(UserModel.PHONE_KEY, string).commit();
    }

    /**
     * Maps the status stored by holdIdentifyStatus to a label: 0 and 1 share one label, 2, 4 and 8
     * each have their own, and any other value gives an empty string.
     */
    public static String getIdentify() {
        String str = "";
        switch (getIdentifyStatus()) {
            case 0:
                str = "未认证";
                break;
            case 1:
                str = "未认证";
                break;
            case 2:
                str = "审核中";
                break;
            case 4:
                str = "认证失败";
                break;
            case 8:
                str = "已认证";
                break;
        }

        return str;
    }
    /**
     * Codes 0, 1 and 2 each map to a label; -1 from an empty store, or any other code, gives an
     * empty string.
     */
    public static String getZhiMaIdentifyStr(){
        String str = "";
        switch (getZhiMaIdentifyCode()) {
            case 0:
                str = "未认证";
                break;
            case 1:
                str = "认证失败";
                break;
            case 2:
                str = "已认证";
                break;
        }

        return str;
    }
    public static boolean isZhiMaIdentify(){
        return getZhiMaIdentifyCode()==2;
    }


    public static int getZhiMaIdentifyCode(){
        // Reads the stored string twice: empty gives -1, otherwise it is parsed as an int, so a
        // stored "2" gives 2.
        return TextUtils.isEmpty(FILEUtils.with(MyApplication.getAppContext()).obtainString(IS_ZHIMA_KEY)) ? -1:Integer.valueOf(FILEUtils.with(MyApplication.getAppContext()).obtainString(IS_ZHIMA_KEY));
    }

    public static boolean isUserIdentify() {
        boolean isIdentify = false;
        switch (getIdentifyStatus()) {
            case 8:
                isIdentify = true;
                break;
        }
        return isIdentify;
    }


    public static String getToken() {
        return FILEUtils.with(MyApplication.getAppContext()).obtainString(token);
    }

    public static String getMember_id() {
        return FILEUtils.with(MyApplication.getAppContext()).obtainString(member_id);
    }


   /**
    * Parses the stored credit point as a double and compares it with 500 inclusively: "500" gives
    * true and "499.5" false, and an empty value gives false without parsing.
    */
   public static boolean isOver500(){
       boolean flag=false;
       String creditPoint=FILEUtils.with(MyApplication.getAppContext()).obtainString(CREDIT_POINT);
       if(!TextUtils.isEmpty(creditPoint)){
           if(Double.valueOf(creditPoint)>=500){
               flag=true;
           }
       }
       return flag;
   }

}
