/*
 * Maps data-binding layouts to their generated binding classes, root view tags to layout ids, and
 * numeric variable ids to variable names. A tag goes to getLayoutId, and the id it returns is the
 * key getDataBinder switches on to pick a class and call its static bind with the view. Both
 * lookups key on com.brirotra.ofo.R layout ids, including for layouts whose classes are in the
 * library package. getDataBinder gives null and getLayoutId gives 0 when the key is unknown.
 * convertBrIdToString reads a static name table held in a nested class, and no method reads or
 * writes instance state.
 */
package android.databinding;

import android.view.View;

/**
 * Translates between layout ids, view tags and binding variable names for every data-binding
 * layout of the app, including those whose binding classes live in com.brirotra.library. getDataBinder
 * and getLayoutId must list the same layouts. A layout known only to getDataBinder cannot be found
 * by its tag, and a tag known only to getLayoutId gives an id that binds to null.
 */
class DataBinderMapper {
    /**
     * Holds 19 as a compile-time constant, because it is static final with a literal initializer.
     * Having default access, it can be read by other classes in the android.databinding package.
     */
    final static int TARGET_MIN_SDK = 19;
    /**
     * Sets nothing up, because the class declares no instance fields. Every instance therefore
     * behaves the same, and its methods can be called in any order and any number of times.
     */
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class by an exact match on layoutId and returns whatever that class's
     * static bind builds from the view, passing bindingComponent through unchanged. An id that no
     * case lists skips the switch and yields null. That includes the 0 that getLayoutId returns
     * for an unknown tag. For example, an id equal to com.brirotra.ofo.R.layout.activity_main
     * reaches the activity_main case and returns ActivityMainBinding.bind(view, bindingComponent)
     * typed as a ViewDataBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switch labels must be compile-time constants, so every id is taken from com.brirotra.ofo.R,
        // even for layouts whose binding class is in com.brirotra.library.databinding.
        switch(layoutId) {
                // Cases run in alphabetical order of layout name. Since every label is a distinct
                // constant, their order does not change which case runs. A new layout can go
                // anywhere in the list, but a label that repeats an existing one will not compile.
                case com.brirotra.ofo.R.layout.activity_about:
                    return com.brirotra.ofo.databinding.ActivityAboutBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_accient:
                    return com.brirotra.ofo.databinding.ActivityAccientBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_accient_detail:
                    return com.brirotra.ofo.databinding.ActivityAccientDetailBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_balance:
                    return com.brirotra.ofo.databinding.ActivityBalanceBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_balance_detail:
                    return com.brirotra.ofo.databinding.ActivityBalanceDetailBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_balance_recharge:
                    return com.brirotra.ofo.databinding.ActivityBalanceRechargeBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_blue:
                    return com.brirotra.ofo.databinding.ActivityBlueBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_car_fault_feedback:
                    return com.brirotra.ofo.databinding.ActivityCarFaultFeedbackBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_credit_score:
                    return com.brirotra.ofo.databinding.ActivityCreditScoreBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_current_order:
                    return com.brirotra.ofo.databinding.ActivityCurrentOrderBinding.bind(view, bindingComponent);
                // activity_current_order and activity_current_orders are separate ids bound by
                // separate classes. Each case must return the class named for its own layout, so
                // near-named pairs such as these two must not share or swap a return.
                case com.brirotra.ofo.R.layout.activity_current_orders:
                    return com.brirotra.ofo.databinding.ActivityCurrentOrdersBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_deposit:
                    return com.brirotra.ofo.databinding.ActivityDepositBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_deposit_rule:
                    return com.brirotra.ofo.databinding.ActivityDepositRuleBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_deposit_seccess:
                    return com.brirotra.ofo.databinding.ActivityDepositSeccessBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_deposite_return_result:
                    return com.brirotra.ofo.databinding.ActivityDepositeReturnResultBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_discount_introduction:
                    return com.brirotra.ofo.databinding.ActivityDiscountIntroductionBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_face_result:
                    return com.brirotra.ofo.databinding.ActivityFaceResultBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_forget_password:
                    return com.brirotra.ofo.databinding.ActivityForgetPasswordBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_foul:
                    return com.brirotra.ofo.databinding.ActivityFoulBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_foul_detail:
                    return com.brirotra.ofo.databinding.ActivityFoulDetailBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_guide:
                    return com.brirotra.ofo.databinding.ActivityGuideBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_guide_content:
                    return com.brirotra.ofo.databinding.ActivityGuideContentBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_help:
                    return com.brirotra.ofo.databinding.ActivityHelpBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_image_scan:
                    return com.brirotra.ofo.databinding.ActivityImageScanBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_indentify:
                    return com.brirotra.ofo.databinding.ActivityIndentifyBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_integral:
                    return com.brirotra.ofo.databinding.ActivityIntegralBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_login:
                    return com.brirotra.ofo.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_main:
                    return com.brirotra.ofo.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_me:
                    return com.brirotra.ofo.databinding.ActivityMeBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_near_gas:
                    return com.brirotra.ofo.databinding.ActivityNearGasBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_news:
                    return com.brirotra.ofo.databinding.ActivityNewsBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_news_item:
                    return com.brirotra.ofo.databinding.ActivityNewsItemBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_order:
                    return com.brirotra.ofo.databinding.ActivityOrderBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_order_detail:
                    return com.brirotra.ofo.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_order_pay:
                    return com.brirotra.ofo.databinding.ActivityOrderPayBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_order_standard:
                    return com.brirotra.ofo.databinding.ActivityOrderStandardBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_pay:
                    return com.brirotra.ofo.databinding.ActivityPayBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_paypwd:
                    return com.brirotra.ofo.databinding.ActivityPaypwdBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_person_info:
                    return com.brirotra.ofo.databinding.ActivityPersonInfoBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_person_info_edit:
                    return com.brirotra.ofo.databinding.ActivityPersonInfoEditBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_phone_edit:
                    return com.brirotra.ofo.databinding.ActivityPhoneEditBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_phone_edit_operation:
                    return com.brirotra.ofo.databinding.ActivityPhoneEditOperationBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_proposal:
                    return com.brirotra.ofo.databinding.ActivityProposalBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_recharge:
                    return com.brirotra.ofo.databinding.ActivityRechargeBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_recharge_seccess:
                    return com.brirotra.ofo.databinding.ActivityRechargeSeccessBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_relay_promise:
                    return com.brirotra.ofo.databinding.ActivityRelayPromiseBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_return_car:
                    return com.brirotra.ofo.databinding.ActivityReturnCarBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_return_progress:
                    return com.brirotra.ofo.databinding.ActivityReturnProgressBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_return_tip:
                    return com.brirotra.ofo.databinding.ActivityReturnTipBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_setting:
                    return com.brirotra.ofo.databinding.ActivitySettingBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_swipe_recycler:
                    // The label is an app id, while the class is
                    // com.brirotra.library.databinding.ActivitySwipeRecyclerBinding. Renaming or
                    // moving that library class means editing this return, not the label.
                    return com.brirotra.library.databinding.ActivitySwipeRecyclerBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_unlock_car_with_code:
                    return com.brirotra.ofo.databinding.ActivityUnlockCarWithCodeBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_user_agreement:
                    return com.brirotra.ofo.databinding.ActivityUserAgreementBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_wallet:
                    return com.brirotra.ofo.databinding.ActivityWalletBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_wash:
                    return com.brirotra.ofo.databinding.ActivityWashBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_wash_info:
                    return com.brirotra.ofo.databinding.ActivityWashInfoBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_webview:
                    return com.brirotra.ofo.databinding.ActivityWebviewBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.activity_zhima_identify_layout:
                    return com.brirotra.ofo.databinding.ActivityZhimaIdentifyLayoutBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.chat_activity:
                    return com.brirotra.ofo.databinding.ChatActivityBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.chat_chatlist:
                    return com.brirotra.ofo.databinding.ChatChatlistBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.fragment_await_identify:
                    return com.brirotra.ofo.databinding.FragmentAwaitIdentifyBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.fragment_error_identify:
                    return com.brirotra.ofo.databinding.FragmentErrorIdentifyBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.fragment_identify_ok:
                    return com.brirotra.ofo.databinding.FragmentIdentifyOkBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.fragment_indentify:
                    // fragment_indentify and activity_indentify are different layouts with
                    // different ids and classes. The prefix is part of the layout name, so each
                    // needs its own case and its own tag entry.
                    return com.brirotra.ofo.databinding.FragmentIndentifyBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.fragment_reserve_order:
                    return com.brirotra.ofo.databinding.FragmentReserveOrderBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.fragment_used_order:
                    return com.brirotra.ofo.databinding.FragmentUsedOrderBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_accident:
                    return com.brirotra.ofo.databinding.ItemAccidentBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_action:
                    return com.brirotra.ofo.databinding.ItemActionBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_deposit:
                    return com.brirotra.ofo.databinding.ItemDepositBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_discount:
                    return com.brirotra.ofo.databinding.ItemDiscountBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_discount_main:
                    return com.brirotra.ofo.databinding.ItemDiscountMainBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_discount_main2:
                    // The trailing digit stays in the class name, ItemDiscountMain2Binding. So
                    // this case and the item_discount_main case reach different classes despite
                    // the shared prefix.
                    return com.brirotra.ofo.databinding.ItemDiscountMain2Binding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_discount_new:
                    return com.brirotra.ofo.databinding.ItemDiscountNewBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_foul:
                    return com.brirotra.ofo.databinding.ItemFoulBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_guide_phone:
                    return com.brirotra.ofo.databinding.ItemGuidePhoneBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_news:
                    return com.brirotra.ofo.databinding.ItemNewsBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_order:
                    return com.brirotra.ofo.databinding.ItemOrderBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_setting:
                    return com.brirotra.ofo.databinding.ItemSettingBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.item_wallet:
                    return com.brirotra.ofo.databinding.ItemWalletBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.itemguide:
                    return com.brirotra.ofo.databinding.ItemguideBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_actions:
                    return com.brirotra.ofo.databinding.LayoutActionsBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_car:
                    return com.brirotra.ofo.databinding.LayoutCarBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_car_info:
                    return com.brirotra.ofo.databinding.LayoutCarInfoBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_current_order_bottom:
                    return com.brirotra.ofo.databinding.LayoutCurrentOrderBottomBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_dialog:
                    // layout_dialog, layout_dialog_left and layout_empty bind library classes,
                    // while layout_dialog_on_identify between them binds an app class. The package
                    // of a binding class cannot be inferred from a name prefix, so each return
                    // must be checked on its own.
                    return com.brirotra.library.databinding.LayoutDialogBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_dialog_left:
                    return com.brirotra.library.databinding.LayoutDialogLeftBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_dialog_on_identify:
                    return com.brirotra.ofo.databinding.LayoutDialogOnIdentifyBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_driving_status:
                    return com.brirotra.ofo.databinding.LayoutDrivingStatusBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.layout_empty:
                    return com.brirotra.library.databinding.LayoutEmptyBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.liveness_layout:
                    return com.brirotra.ofo.databinding.LivenessLayoutBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.menu_footer_main:
                    return com.brirotra.ofo.databinding.MenuFooterMainBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.menu_header_main:
                    return com.brirotra.ofo.databinding.MenuHeaderMainBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.menu_item_person:
                    return com.brirotra.ofo.databinding.MenuItemPersonBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.orderinfo_layout:
                    return com.brirotra.ofo.databinding.OrderinfoLayoutBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.pay_paysuccess:
                    return com.brirotra.ofo.databinding.PayPaysuccessBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.person_tocash:
                    return com.brirotra.ofo.databinding.PersonTocashBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.relay_agreeusecaring:
                    return com.brirotra.ofo.databinding.RelayAgreeusecaringBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.relay_cancelrelay:
                    return com.brirotra.ofo.databinding.RelayCancelrelayBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.relay_cancelrelay_success:
                    return com.brirotra.ofo.databinding.RelayCancelrelaySuccessBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.relay_receive:
                    return com.brirotra.ofo.databinding.RelayReceiveBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.relay_relaying:
                    return com.brirotra.ofo.databinding.RelayRelayingBinding.bind(view, bindingComponent);
                // Every simple_* layout is bound by a library class while keyed by a com.brirotra.ofo.R
                // id.
                case com.brirotra.ofo.R.layout.simple_activity_container:
                    return com.brirotra.library.databinding.SimpleActivityContainerBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.simple_activity_web:
                    return com.brirotra.library.databinding.SimpleActivityWebBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.simple_area:
                    return com.brirotra.library.databinding.SimpleAreaBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.simple_divider:
                    return com.brirotra.library.databinding.SimpleDividerBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.simple_item_guide:
                    return com.brirotra.library.databinding.SimpleItemGuideBinding.bind(view, bindingComponent);
                case com.brirotra.ofo.R.layout.simple_toolbar:
                    return com.brirotra.library.databinding.SimpleToolbarBinding.bind(view, bindingComponent);
        }
        // Reached by every id with no case, because each case returns directly and none falls
        // through. Callers of this overload must handle a null binding.
        return null;
    }
    /**
     * Ignores both views and layoutId and returns null for every input. Every layout this class
     * knows is bound only through the single-view overload above, so a caller holding an array of
     * root views gets no binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * Turns a root tag such as "layout/activity_main_0" into its layout id by switching on the
     * tag's hash, then confirming the match with equals. Only the exact tag strings below are
     * recognized. A null tag, an unknown name, or a known name with a suffix other than _0 yields
     * 0. For instance, "layout/item_news_0" hashes to -1455977205, reaches that case, passes
     * equals and returns com.brirotra.ofo.R.layout.item_news.
     */
    int getLayoutId(String tag) {
        // Checked before hashCode, which would throw NullPointerException on a null tag. A view
        // with no tag therefore maps to 0 rather than failing.
        if (tag == null) {
            // This is the same value an unrecognized tag gets at the end. A caller cannot tell a
            // missing tag from an unknown one, and both lead getDataBinder to return null.
            return 0;
        }
        // The Java spec defines String.hashCode as s[0]*31^(n-1) + ... + s[n-1] in int arithmetic.
        // The same tag therefore gives the same value on every run and every device, which is what
        // lets fixed case labels stand for tags. The sum can overflow and wrap, which is why the
        // labels span negative as well as positive ints.
        final int code = tag.hashCode();
        // Switching on an int avoids comparing the tag with each known string in turn. Java
        // rejects duplicate case labels, so two tags sharing a hash would have to sit as two
        // equals checks inside one case block. Labels here ascend numerically, but their order has
        // no effect on the result.
        switch(code) {
            case -2121200182: {
                // A matching hash does not prove a matching tag, because distinct strings can
                // share a hash. This equals check rejects such a tag, which then breaks out and
                // gets 0.
                if(tag.equals("layout/simple_activity_container_0")) {
                    return com.brirotra.ofo.R.layout.simple_activity_container;
                }
                // Without this break, a colliding tag would fall through into the next case block
                // and be tested against an unrelated tag. With it, control goes straight to the
                // final return 0. Every other case ends the same way.
                break;
            }
            case -2097073534: {
                if(tag.equals("layout/simple_divider_0")) {
                    return com.brirotra.ofo.R.layout.simple_divider;
                }
                break;
            }
            case -2086044178: {
                if(tag.equals("layout/item_action_0")) {
                    return com.brirotra.ofo.R.layout.item_action;
                }
                break;
            }
            case -2067739293: {
                // activity_recharge and activity_balance_recharge are separate tags. equals
                // compares whole strings, so neither check accepts the other's tag, even though
                // one layout name ends with the other.
                if(tag.equals("layout/activity_recharge_0")) {
                    return com.brirotra.ofo.R.layout.activity_recharge;
                }
                break;
            }
            case -2053660861: {
                if(tag.equals("layout/orderinfo_layout_0")) {
                    return com.brirotra.ofo.R.layout.orderinfo_layout;
                }
                break;
            }
            case -2026443479: {
                if(tag.equals("layout/activity_accient_detail_0")) {
                    return com.brirotra.ofo.R.layout.activity_accient_detail;
                }
                break;
            }
            case -2005784518: {
                if(tag.equals("layout/layout_car_info_0")) {
                    return com.brirotra.ofo.R.layout.layout_car_info;
                }
                break;
            }
            case -1973343800: {
                if(tag.equals("layout/activity_credit_score_0")) {
                    return com.brirotra.ofo.R.layout.activity_credit_score;
                }
                break;
            }
            case -1961682662: {
                if(tag.equals("layout/item_discount_new_0")) {
                    return com.brirotra.ofo.R.layout.item_discount_new;
                }
                break;
            }
            case -1959789122: {
                if(tag.equals("layout/fragment_error_identify_0")) {
                    return com.brirotra.ofo.R.layout.fragment_error_identify;
                }
                break;
            }
            case -1888924457: {
                if(tag.equals("layout/fragment_indentify_0")) {
                    return com.brirotra.ofo.R.layout.fragment_indentify;
                }
                break;
            }
            case -1885653966: {
                if(tag.equals("layout/liveness_layout_0")) {
                    return com.brirotra.ofo.R.layout.liveness_layout;
                }
                break;
            }
            case -1863252706: {
                if(tag.equals("layout/activity_discount_introduction_0")) {
                    return com.brirotra.ofo.R.layout.activity_discount_introduction;
                }
                break;
            }
            case -1854684039: {
                if(tag.equals("layout/relay_cancelrelay_success_0")) {
                    return com.brirotra.ofo.R.layout.relay_cancelrelay_success;
                }
                break;
            }
            // Short names get no special handling. The tag must equal "layout/activity_me_0"
            // exactly, and a longer tag that begins the same way fails equals, because it hashes
            // elsewhere and is not the same string.
            case -1854302124: {
                if(tag.equals("layout/activity_me_0")) {
                    return com.brirotra.ofo.R.layout.activity_me;
                }
                break;
            }
            case -1835062573: {
                if(tag.equals("layout/activity_zhima_identify_layout_0")) {
                    return com.brirotra.ofo.R.layout.activity_zhima_identify_layout;
                }
                break;
            }
            case -1786686828: {
                if(tag.equals("layout/activity_order_0")) {
                    return com.brirotra.ofo.R.layout.activity_order;
                }
                break;
            }
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return com.brirotra.ofo.R.layout.activity_about;
                }
                break;
            }
            case -1704013090: {
                if(tag.equals("layout/layout_actions_0")) {
                    return com.brirotra.ofo.R.layout.layout_actions;
                }
                break;
            }
            case -1675841512: {
                if(tag.equals("layout/item_foul_0")) {
                    return com.brirotra.ofo.R.layout.item_foul;
                }
                break;
            }
            case -1646113106: {
                if(tag.equals("layout/activity_pay_0")) {
                    return com.brirotra.ofo.R.layout.activity_pay;
                }
                break;
            }
            case -1608904631: {
                if(tag.equals("layout/activity_car_fault_feedback_0")) {
                    return com.brirotra.ofo.R.layout.activity_car_fault_feedback;
                }
                break;
            }
            // This tag and "layout/activity_phone_edit_operation_0" hash far apart, to -1558851273
            // and 1556125599. Sharing a prefix does not put related layouts in neighbouring or
            // shared cases, so a new tag's label must be computed from its full text.
            case -1558851273: {
                if(tag.equals("layout/activity_phone_edit_0")) {
                    return com.brirotra.ofo.R.layout.activity_phone_edit;
                }
                break;
            }
            case -1512408681: {
                if(tag.equals("layout/menu_item_person_0")) {
                    return com.brirotra.ofo.R.layout.menu_item_person;
                }
                break;
            }
            case -1455977205: {
                if(tag.equals("layout/item_news_0")) {
                    return com.brirotra.ofo.R.layout.item_news;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return com.brirotra.ofo.R.layout.activity_setting;
                }
                break;
            }
            case -1363651872: {
                // This returns the app's R id even though the binding class for this layout is in
                // com.brirotra.library. getDataBinder maps the same id back to that library class, so
                // the two values must stay equal.
                if(tag.equals("layout/activity_swipe_recycler_0")) {
                    return com.brirotra.ofo.R.layout.activity_swipe_recycler;
                }
                break;
            }
            case -1308914358: {
                if(tag.equals("layout/activity_order_standard_0")) {
                    return com.brirotra.ofo.R.layout.activity_order_standard;
                }
                break;
            }
            case -1285447751: {
                if(tag.equals("layout/activity_deposit_rule_0")) {
                    return com.brirotra.ofo.R.layout.activity_deposit_rule;
                }
                break;
            }
            case -1259308504: {
                if(tag.equals("layout/item_deposit_0")) {
                    return com.brirotra.ofo.R.layout.item_deposit;
                }
                break;
            }
            case -1139571530: {
                if(tag.equals("layout/fragment_identify_ok_0")) {
                    return com.brirotra.ofo.R.layout.fragment_identify_ok;
                }
                break;
            }
            case -1118018261: {
                if(tag.equals("layout/layout_driving_status_0")) {
                    return com.brirotra.ofo.R.layout.layout_driving_status;
                }
                break;
            }
            case -1058842032: {
                if(tag.equals("layout/activity_balance_detail_0")) {
                    return com.brirotra.ofo.R.layout.activity_balance_detail;
                }
                break;
            }
            case -1051274514: {
                if(tag.equals("layout/activity_proposal_0")) {
                    return com.brirotra.ofo.R.layout.activity_proposal;
                }
                break;
            }
            case -1032505886: {
                if(tag.equals("layout/activity_return_progress_0")) {
                    return com.brirotra.ofo.R.layout.activity_return_progress;
                }
                break;
            }
            case -943881960: {
                if(tag.equals("layout/item_order_0")) {
                    return com.brirotra.ofo.R.layout.item_order;
                }
                break;
            }
            case -931128179: {
                if(tag.equals("layout/relay_agreeusecaring_0")) {
                    return com.brirotra.ofo.R.layout.relay_agreeusecaring;
                }
                break;
            }
            case -918283676: {
                if(tag.equals("layout/simple_toolbar_0")) {
                    return com.brirotra.ofo.R.layout.simple_toolbar;
                }
                break;
            }
            case -715344767: {
                if(tag.equals("layout/item_discount_main_0")) {
                    return com.brirotra.ofo.R.layout.item_discount_main;
                }
                break;
            }
            case -711429321: {
                if(tag.equals("layout/activity_recharge_seccess_0")) {
                    return com.brirotra.ofo.R.layout.activity_recharge_seccess;
                }
                break;
            }
            // This label is -700893037, while item_discount_main uses -715344767. A single extra
            // character moves the hash a long way, so copying a nearby label for a new tag would
            // never match.
            case -700893037: {
                if(tag.equals("layout/item_discount_main2_0")) {
                    return com.brirotra.ofo.R.layout.item_discount_main2;
                }
                break;
            }
            case -687722303: {
                if(tag.equals("layout/relay_receive_0")) {
                    return com.brirotra.ofo.R.layout.relay_receive;
                }
                break;
            }
            case -655500194: {
                if(tag.equals("layout/activity_person_info_0")) {
                    return com.brirotra.ofo.R.layout.activity_person_info;
                }
                break;
            }
            case -641393495: {
                if(tag.equals("layout/activity_accient_0")) {
                    return com.brirotra.ofo.R.layout.activity_accient;
                }
                break;
            }
            case -506580138: {
                if(tag.equals("layout/activity_foul_detail_0")) {
                    return com.brirotra.ofo.R.layout.activity_foul_detail;
                }
                break;
            }
            case -462664459: {
                if(tag.equals("layout/activity_wallet_0")) {
                    return com.brirotra.ofo.R.layout.activity_wallet;
                }
                break;
            }
            case -444864523: {
                if(tag.equals("layout/layout_car_0")) {
                    return com.brirotra.ofo.R.layout.layout_car;
                }
                break;
            }
            case -259778650: {
                if(tag.equals("layout/activity_balance_recharge_0")) {
                    return com.brirotra.ofo.R.layout.activity_balance_recharge;
                }
                break;
            }
            case -254818754: {
                if(tag.equals("layout/activity_near_gas_0")) {
                    return com.brirotra.ofo.R.layout.activity_near_gas;
                }
                break;
            }
            case -253978503: {
                if(tag.equals("layout/item_discount_0")) {
                    return com.brirotra.ofo.R.layout.item_discount;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.brirotra.ofo.R.layout.activity_login;
                }
                break;
            }
            case -216635033: {
                if(tag.equals("layout/fragment_used_order_0")) {
                    return com.brirotra.ofo.R.layout.fragment_used_order;
                }
                break;
            }
            case -206318910: {
                if(tag.equals("layout/activity_guide_0")) {
                    return com.brirotra.ofo.R.layout.activity_guide;
                }
                break;
            }
            case -195635410: {
                if(tag.equals("layout/layout_empty_0")) {
                    return com.brirotra.ofo.R.layout.layout_empty;
                }
                break;
            }
            case -164835564: {
                if(tag.equals("layout/activity_wash_info_0")) {
                    return com.brirotra.ofo.R.layout.activity_wash_info;
                }
                break;
            }
            case -147840555: {
                if(tag.equals("layout/relay_relaying_0")) {
                    return com.brirotra.ofo.R.layout.relay_relaying;
                }
                break;
            }
            case -144522571: {
                if(tag.equals("layout/relay_cancelrelay_0")) {
                    return com.brirotra.ofo.R.layout.relay_cancelrelay;
                }
                break;
            }
            case -105517327: {
                if(tag.equals("layout/item_wallet_0")) {
                    return com.brirotra.ofo.R.layout.item_wallet;
                }
                break;
            }
            case -38311035: {
                if(tag.equals("layout/activity_face_result_0")) {
                    return com.brirotra.ofo.R.layout.activity_face_result;
                }
                break;
            }
            // Labels have crossed from negative to positive here. The sign has no meaning beyond
            // int wrap-around in hashCode, and every case applies the same equals-then-return
            // test.
            case 18689480: {
                if(tag.equals("layout/pay_paysuccess_0")) {
                    return com.brirotra.ofo.R.layout.pay_paysuccess;
                }
                break;
            }
            case 60856413: {
                if(tag.equals("layout/activity_image_scan_0")) {
                    return com.brirotra.ofo.R.layout.activity_image_scan;
                }
                break;
            }
            case 79606136: {
                if(tag.equals("layout/activity_deposit_seccess_0")) {
                    return com.brirotra.ofo.R.layout.activity_deposit_seccess;
                }
                break;
            }
            case 119339990: {
                if(tag.equals("layout/activity_blue_0")) {
                    return com.brirotra.ofo.R.layout.activity_blue;
                }
                break;
            }
            case 165609462: {
                if(tag.equals("layout/layout_dialog_on_identify_0")) {
                    return com.brirotra.ofo.R.layout.layout_dialog_on_identify;
                }
                break;
            }
            case 236633884: {
                if(tag.equals("layout/activity_foul_0")) {
                    return com.brirotra.ofo.R.layout.activity_foul;
                }
                break;
            }
            case 284392701: {
                if(tag.equals("layout/activity_help_0")) {
                    return com.brirotra.ofo.R.layout.activity_help;
                }
                break;
            }
            case 356341090: {
                if(tag.equals("layout/chat_activity_0")) {
                    return com.brirotra.ofo.R.layout.chat_activity;
                }
                break;
            }
            case 414498291: {
                if(tag.equals("layout/activity_forget_password_0")) {
                    return com.brirotra.ofo.R.layout.activity_forget_password;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.brirotra.ofo.R.layout.activity_main;
                }
                break;
            }
            case 456498191: {
                if(tag.equals("layout/activity_news_0")) {
                    return com.brirotra.ofo.R.layout.activity_news;
                }
                break;
            }
            case 481766593: {
                if(tag.equals("layout/activity_return_car_0")) {
                    return com.brirotra.ofo.R.layout.activity_return_car;
                }
                break;
            }
            case 497702856: {
                if(tag.equals("layout/activity_return_tip_0")) {
                    return com.brirotra.ofo.R.layout.activity_return_tip;
                }
                break;
            }
            case 501657549: {
                if(tag.equals("layout/activity_person_info_edit_0")) {
                    return com.brirotra.ofo.R.layout.activity_person_info_edit;
                }
                break;
            }
            case 503670237: {
                if(tag.equals("layout/simple_activity_web_0")) {
                    return com.brirotra.ofo.R.layout.simple_activity_web;
                }
                break;
            }
            case 554032292: {
                if(tag.equals("layout/activity_deposit_0")) {
                    return com.brirotra.ofo.R.layout.activity_deposit;
                }
                break;
            }
            case 577126738: {
                if(tag.equals("layout/activity_user_agreement_0")) {
                    return com.brirotra.ofo.R.layout.activity_user_agreement;
                }
                break;
            }
            case 589977948: {
                if(tag.equals("layout/activity_unlock_car_with_code_0")) {
                    return com.brirotra.ofo.R.layout.activity_unlock_car_with_code;
                }
                break;
            }
            case 598958993: {
                if(tag.equals("layout/activity_paypwd_0")) {
                    return com.brirotra.ofo.R.layout.activity_paypwd;
                }
                break;
            }
            case 666115059: {
                if(tag.equals("layout/activity_relay_promise_0")) {
                    return com.brirotra.ofo.R.layout.activity_relay_promise;
                }
                break;
            }
            case 710336731: {
                if(tag.equals("layout/activity_wash_0")) {
                    return com.brirotra.ofo.R.layout.activity_wash;
                }
                break;
            }
            case 713369212: {
                if(tag.equals("layout/activity_guide_content_0")) {
                    return com.brirotra.ofo.R.layout.activity_guide_content;
                }
                break;
            }
            case 751354256: {
                if(tag.equals("layout/activity_deposite_return_result_0")) {
                    return com.brirotra.ofo.R.layout.activity_deposite_return_result;
                }
                break;
            }
            case 888995209: {
                if(tag.equals("layout/simple_item_guide_0")) {
                    return com.brirotra.ofo.R.layout.simple_item_guide;
                }
                break;
            }
            case 892940915: {
                if(tag.equals("layout/menu_footer_main_0")) {
                    return com.brirotra.ofo.R.layout.menu_footer_main;
                }
                break;
            }
            case 932903430: {
                if(tag.equals("layout/simple_area_0")) {
                    return com.brirotra.ofo.R.layout.simple_area;
                }
                break;
            }
            case 950621759: {
                if(tag.equals("layout/layout_dialog_left_0")) {
                    return com.brirotra.ofo.R.layout.layout_dialog_left;
                }
                break;
            }
            case 1053317552: {
                if(tag.equals("layout/fragment_await_identify_0")) {
                    return com.brirotra.ofo.R.layout.fragment_await_identify;
                }
                break;
            }
            case 1081474613: {
                if(tag.equals("layout/item_guide_phone_0")) {
                    return com.brirotra.ofo.R.layout.item_guide_phone;
                }
                break;
            }
            case 1082740058: {
                if(tag.equals("layout/item_setting_0")) {
                    return com.brirotra.ofo.R.layout.item_setting;
                }
                break;
            }
            case 1090264969: {
                // layout_dialog is looked up through com.brirotra.ofo.R, as are layout_dialog_left,
                // layout_empty and the simple_* tags. The returned value must equal the case label
                // in getDataBinder, which also uses the app ids.
                if(tag.equals("layout/layout_dialog_0")) {
                    return com.brirotra.ofo.R.layout.layout_dialog;
                }
                break;
            }
            // "layout/activity_current_orders_0" and "layout/activity_current_order_0" differ by
            // one character and return different ids. Swapping these returns would send each
            // layout to the other's binding class in getDataBinder.
            case 1169105383: {
                if(tag.equals("layout/activity_current_orders_0")) {
                    return com.brirotra.ofo.R.layout.activity_current_orders;
                }
                break;
            }
            case 1169617490: {
                if(tag.equals("layout/fragment_reserve_order_0")) {
                    return com.brirotra.ofo.R.layout.fragment_reserve_order;
                }
                break;
            }
            case 1175550407: {
                if(tag.equals("layout/item_accident_0")) {
                    return com.brirotra.ofo.R.layout.item_accident;
                }
                break;
            }
            case 1223038783: {
                if(tag.equals("layout/activity_webview_0")) {
                    return com.brirotra.ofo.R.layout.activity_webview;
                }
                break;
            }
            case 1346778404: {
                if(tag.equals("layout/person_tocash_0")) {
                    return com.brirotra.ofo.R.layout.person_tocash;
                }
                break;
            }
            case 1398474117: {
                if(tag.equals("layout/activity_news_item_0")) {
                    return com.brirotra.ofo.R.layout.activity_news_item;
                }
                break;
            }
            case 1509509342: {
                if(tag.equals("layout/activity_order_detail_0")) {
                    return com.brirotra.ofo.R.layout.activity_order_detail;
                }
                break;
            }
            case 1547039041: {
                if(tag.equals("layout/menu_header_main_0")) {
                    return com.brirotra.ofo.R.layout.menu_header_main;
                }
                break;
            }
            case 1552603605: {
                if(tag.equals("layout/itemguide_0")) {
                    return com.brirotra.ofo.R.layout.itemguide;
                }
                break;
            }
            case 1556125599: {
                if(tag.equals("layout/activity_phone_edit_operation_0")) {
                    return com.brirotra.ofo.R.layout.activity_phone_edit_operation;
                }
                break;
            }
            case 1648598153: {
                if(tag.equals("layout/chat_chatlist_0")) {
                    return com.brirotra.ofo.R.layout.chat_chatlist;
                }
                break;
            }
            case 1832000866: {
                if(tag.equals("layout/activity_balance_0")) {
                    return com.brirotra.ofo.R.layout.activity_balance;
                }
                break;
            }
            case 1838827726: {
                if(tag.equals("layout/activity_current_order_0")) {
                    return com.brirotra.ofo.R.layout.activity_current_order;
                }
                break;
            }
            case 1980725032: {
                if(tag.equals("layout/activity_integral_0")) {
                    return com.brirotra.ofo.R.layout.activity_integral;
                }
                break;
            }
            case 2086777533: {
                if(tag.equals("layout/activity_order_pay_0")) {
                    return com.brirotra.ofo.R.layout.activity_order_pay;
                }
                break;
            }
            case 2109486870: {
                if(tag.equals("layout/activity_indentify_0")) {
                    return com.brirotra.ofo.R.layout.activity_indentify;
                }
                break;
            }
            case 2141635843: {
                if(tag.equals("layout/layout_current_order_bottom_0")) {
                    return com.brirotra.ofo.R.layout.layout_current_order_bottom;
                }
                break;
            }
        }
        // Reached when the hash matched no label or the equals check failed. Android resource ids
        // are never 0, so this value matches no case in getDataBinder, and a caller that passes it
        // on gets null.
        return 0;
    }
    /**
     * Returns the variable name stored at position id, so ids are dense indexes starting at 0. For
     * example, id 0 gives "_all", id 7 gives "isSuccess" and id 12 gives "time". Id 13 and id -1
     * both give null.
     */
    String convertBrIdToString(int id) {
        // Both bounds are tested, so an out-of-range id gets null instead of an
        // ArrayIndexOutOfBoundsException. The upper bound follows sKeys.length, so adding a name
        // widens the accepted range without touching this test.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Keeping the table in a nested class means it is built only when convertBrIdToString first
     * touches sKeys. The JVM runs a class's static initializer once, on first use, and under its
     * own lock, so concurrent first calls all see one fully built array.
     */
    private static class InnerBrLookup {
        /**
         * A name's position equals its variable id: index 0 is "_all" and the other twelve names
         * follow in alphabetical order. Inserting a name shifts every later index. The array must
         * therefore keep each name at the same position as the id callers pass in, or
         * convertBrIdToString returns the wrong name.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"address"
            ,"carplate"
            ,"carseat"
            ,"click"
            ,"distance"
            ,"gasvalue"
            ,"isSuccess"
            ,"listener"
            ,"mile"
            ,"model"
            ,"money"
            ,"time"};
    }
}
