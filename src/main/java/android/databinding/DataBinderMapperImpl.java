/*
 * Maps layout resource ids to the binding classes that wrap an already inflated root view, and
 * maps the root view's tag string back to a layout id. getDataBinder takes a layout id and a view,
 * checks that the view's tag equals the "layout/<name>_0" string for that layout, and then builds
 * the matching binding; a mismatch throws and an unknown id yields null. getLayoutId does the
 * reverse lookup from tag to id, and both switches cover the same 37 layouts, so any tag accepted
 * by one is resolved by the other. convertBrIdToString reads variable-id names from a static table
 * that is filled once when the nested holder class is first used; that table is the only shared
 * state.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.databinding.ActivityAbnormarOrderBinding;
import com.fenrifen.yongan.travels.databinding.ActivityAboutUsBinding;
import com.fenrifen.yongan.travels.databinding.ActivityAddCardBinding;
import com.fenrifen.yongan.travels.databinding.ActivityBalanceRechargeBinding;
import com.fenrifen.yongan.travels.databinding.ActivityBaseBinding;
import com.fenrifen.yongan.travels.databinding.ActivityBikeCardBinding;
import com.fenrifen.yongan.travels.databinding.ActivityBikePasswordBinding;
import com.fenrifen.yongan.travels.databinding.ActivityBindingCardBinding;
import com.fenrifen.yongan.travels.databinding.ActivityCameraBinding;
import com.fenrifen.yongan.travels.databinding.ActivityCardInfoBinding;
import com.fenrifen.yongan.travels.databinding.ActivityCompanyBinding;
import com.fenrifen.yongan.travels.databinding.ActivityCompensateBinding;
import com.fenrifen.yongan.travels.databinding.ActivityDepositRechargeBinding;
import com.fenrifen.yongan.travels.databinding.ActivityDetailesBinding;
import com.fenrifen.yongan.travels.databinding.ActivityDredgedCityBinding;
import com.fenrifen.yongan.travels.databinding.ActivityFinishTripBinding;
import com.fenrifen.yongan.travels.databinding.ActivityMainBinding;
import com.fenrifen.yongan.travels.databinding.ActivityMyCardBinding;
import com.fenrifen.yongan.travels.databinding.ActivityMyMessageBinding;
import com.fenrifen.yongan.travels.databinding.ActivityMyReportingBinding;
import com.fenrifen.yongan.travels.databinding.ActivityMyTripBinding;
import com.fenrifen.yongan.travels.databinding.ActivityMyWalletBinding;
import com.fenrifen.yongan.travels.databinding.ActivityOnlineServerBinding;
import com.fenrifen.yongan.travels.databinding.ActivityOrderInfoBinding;
import com.fenrifen.yongan.travels.databinding.ActivityPersonalInformationBinding;
import com.fenrifen.yongan.travels.databinding.ActivityRealNameBinding;
import com.fenrifen.yongan.travels.databinding.ActivityRentingStyleBinding;
import com.fenrifen.yongan.travels.databinding.ActivityRouteDetailBinding;
import com.fenrifen.yongan.travels.databinding.ActivityScanCodeResultBinding;
import com.fenrifen.yongan.travels.databinding.ActivityServiceAgreementBinding;
import com.fenrifen.yongan.travels.databinding.ActivityShareBinding;
import com.fenrifen.yongan.travels.databinding.ActivityUseDirectionBinding;
import com.fenrifen.yongan.travels.databinding.ActivityUseHelpBinding;
import com.fenrifen.yongan.travels.databinding.ActivityUserKnowBinding;
import com.fenrifen.yongan.travels.databinding.AppBarMainBinding;
import com.fenrifen.yongan.travels.databinding.NavHeaderMainBinding;
import com.fenrifen.yongan.travels.databinding.RouteActivityBinding;

/**
 * Holds no instance fields, so one instance can serve every lookup from any caller. Each answer
 * comes from a switch over compile-time constants or from the static table in InnerBrLookup.
 * Adding a layout means adding a case to both getDataBinder and getLayoutId, with the same tag
 * string in each, so that the two mappings stay inverse to each other.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Does nothing beyond the implicit super call; every method works without prior setup, so there
   * is no required call order after construction.
   */
  public DataBinderMapperImpl() {
  }
  
  /**
   * Chooses the binding class by layoutId, then checks the view's tag before building it. There
   * are three outcomes: the tag matches and a new binding is returned; the tag is null or
   * different and an exception is thrown; the id matches no case and null is returned. For
   * example, R.layout.activity_main with tag "layout/activity_main_0" yields an
   * ActivityMainBinding, and the same id with tag "layout/activity_main_1" throws
   * IllegalArgumentException with "Received: layout/activity_main_1". Every call builds a fresh
   * binding, so a caller that wants reuse must keep the result itself.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
     // Case labels must be constant expressions, so this only compiles while the R.layout fields
     // are final constants. The order of the cases does not matter, and each case follows the same
     // read-check-construct pattern.
     switch(layoutId) {
      case  R.layout.activity_finish_trip: {
        // The tag is read from the root view that was passed in, not from any child, so the caller
        // must pass the top view of the inflated layout.
        Object tag = view.getTag();
        // This check comes before the equals call. It tells a view that has no tag at all apart
        // from one whose tag belongs to some other layout, and reports the two with different
        // exception types.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal comes first in the comparison, so a non-String tag simply fails to match and
        // falls through to the throw below, and no ClassCastException occurs.
        if ("layout/activity_finish_trip_0".equals(tag)) {
          return new ActivityFinishTripBinding(bindingComponent, view);
        }
        // Puts the received tag in the message so that a root view inflated from the wrong layout
        // can be identified from the stack trace.
        throw new IllegalArgumentException("The tag for activity_finish_trip is invalid. Received: " + tag);
      }
      case  R.layout.activity_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // The id check and the tag check must agree. A view tagged "layout/activity_main_0" but
      // passed with the app_bar_main id is rejected here, even though the activity_main case would
      // accept it.
      case  R.layout.app_bar_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/app_bar_main_0".equals(tag)) {
          return new AppBarMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      case  R.layout.nav_header_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nav_header_main_0".equals(tag)) {
          return new NavHeaderMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
      }
      case  R.layout.activity_renting_style: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_renting_style_0".equals(tag)) {
          return new ActivityRentingStyleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_renting_style is invalid. Received: " + tag);
      }
      case  R.layout.activity_company: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_company_0".equals(tag)) {
          return new ActivityCompanyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company is invalid. Received: " + tag);
      }
      case  R.layout.activity_base: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  R.layout.activity_balance_recharge: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_balance_recharge_0".equals(tag)) {
          return new ActivityBalanceRechargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_recharge is invalid. Received: " + tag);
      }
      case  R.layout.activity_binding_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_binding_card_0".equals(tag)) {
          return new ActivityBindingCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding_card is invalid. Received: " + tag);
      }
      case  R.layout.activity_deposit_recharge: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_deposit_recharge_0".equals(tag)) {
          return new ActivityDepositRechargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_recharge is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_message: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_message_0".equals(tag)) {
          return new ActivityMyMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
      }
      case  R.layout.activity_personal_information: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_personal_information_0".equals(tag)) {
          return new ActivityPersonalInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
      }
      // The tag always repeats the layout resource name character for character, with the
      // "layout/" prefix and the "_0" suffix, whatever the binding class is called. Here the
      // layout name begins with "route", so the tag does as well.
      case  R.layout.route_activity: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/route_activity_0".equals(tag)) {
          return new RouteActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for route_activity is invalid. Received: " + tag);
      }
      case  R.layout.activity_route_detail: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_route_detail_0".equals(tag)) {
          return new ActivityRouteDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_route_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_service_agreement: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_service_agreement_0".equals(tag)) {
          return new ActivityServiceAgreementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_agreement is invalid. Received: " + tag);
      }
      case  R.layout.activity_use_direction: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_use_direction_0".equals(tag)) {
          return new ActivityUseDirectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_direction is invalid. Received: " + tag);
      }
      case  R.layout.activity_use_help: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_use_help_0".equals(tag)) {
          return new ActivityUseHelpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_help is invalid. Received: " + tag);
      }
      case  R.layout.activity_bike_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bike_card_0".equals(tag)) {
          return new ActivityBikeCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bike_card is invalid. Received: " + tag);
      }
      // The tag literal must repeat the resource name exactly as spelled in R.layout, or
      // getLayoutId and this check will disagree for this layout.
      case  R.layout.activity_abnormar_order: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_abnormar_order_0".equals(tag)) {
          return new ActivityAbnormarOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_abnormar_order is invalid. Received: " + tag);
      }
      case  R.layout.activity_bike_password: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bike_password_0".equals(tag)) {
          return new ActivityBikePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bike_password is invalid. Received: " + tag);
      }
      case  R.layout.activity_share: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  R.layout.activity_camera: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  R.layout.activity_scan_code_result: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_scan_code_result_0".equals(tag)) {
          return new ActivityScanCodeResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_code_result is invalid. Received: " + tag);
      }
      case  R.layout.activity_dredged_city: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_dredged_city_0".equals(tag)) {
          return new ActivityDredgedCityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dredged_city is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_card_0".equals(tag)) {
          return new ActivityMyCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_card is invalid. Received: " + tag);
      }
      // As with every other case, only the "_0" suffix is accepted; a tag with any other suffix
      // for this layout falls through to the throw below.
      case  R.layout.activity_detailes: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_detailes_0".equals(tag)) {
          return new ActivityDetailesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_detailes is invalid. Received: " + tag);
      }
      case  R.layout.activity_user_know: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_user_know_0".equals(tag)) {
          return new ActivityUserKnowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_know is invalid. Received: " + tag);
      }
      case  R.layout.activity_add_card: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_add_card_0".equals(tag)) {
          return new ActivityAddCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
      }
      case  R.layout.activity_online_server: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_online_server_0".equals(tag)) {
          return new ActivityOnlineServerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_server is invalid. Received: " + tag);
      }
      case  R.layout.activity_order_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_info_0".equals(tag)) {
          return new ActivityOrderInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_info is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_trip: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_trip_0".equals(tag)) {
          return new ActivityMyTripBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_trip is invalid. Received: " + tag);
      }
      case  R.layout.activity_compensate: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_compensate_0".equals(tag)) {
          return new ActivityCompensateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_compensate is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_reporting: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_reporting_0".equals(tag)) {
          return new ActivityMyReportingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_reporting is invalid. Received: " + tag);
      }
      case  R.layout.activity_real_name: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_real_name_0".equals(tag)) {
          return new ActivityRealNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
      }
      case  R.layout.activity_card_info: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_card_info_0".equals(tag)) {
          return new ActivityCardInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_info is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_wallet: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case  R.layout.activity_about_us: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Returns null instead of throwing, so a caller can tell "this mapper does not know the
      // layout" apart from a view whose tag is wrong.
      default:
        return null;
    }
  }

  /**
   * Handles bindings made from several root views. For every argument it returns null, so a caller
   * using this overload receives no binding for any of these layouts.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      return null;
  }

    /**
     * Reverses the tag check in getDataBinder by turning a root-view tag such as
     * "layout/activity_my_wallet_0" into R.layout.activity_my_wallet. Both a null tag and an
     * unrecognised tag give 0; Android resource ids are never 0, so callers can test the result
     * against 0 to mean "no layout". This lets a caller that has only a view find the id to pass
     * to getDataBinder.
     */
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so the null case must be handled
        // before the switch.
        if (tag == null) {
            return 0;
        }
        // A String switch matches by hashCode and then by equals, so matching is exact and
        // case-sensitive. "Layout/activity_main_0" or a tag with trailing spaces returns 0. The
        // order of the cases has no effect, and a duplicate label would not compile.
        switch(tag) {
            // For example, the tag "layout/activity_renting_style_0" returns
            // R.layout.activity_renting_style. Passing that id with the same view to getDataBinder
            // then passes its tag check and builds an ActivityRentingStyleBinding.
            case "layout/activity_renting_style_0" : {
                return R.layout.activity_renting_style;
            }
            case "layout/activity_deposit_recharge_0" : {
                return R.layout.activity_deposit_recharge;
            }
            case "layout/activity_detailes_0" : {
                return R.layout.activity_detailes;
            }
            case "layout/activity_dredged_city_0" : {
                return R.layout.activity_dredged_city;
            }
            case "layout/activity_finish_trip_0" : {
                return R.layout.activity_finish_trip;
            }
            case "layout/activity_use_direction_0" : {
                return R.layout.activity_use_direction;
            }
            case "layout/activity_compensate_0" : {
                return R.layout.activity_compensate;
            }
            case "layout/activity_service_agreement_0" : {
                return R.layout.activity_service_agreement;
            }
            case "layout/activity_camera_0" : {
                return R.layout.activity_camera;
            }
            case "layout/activity_my_message_0" : {
                return R.layout.activity_my_message;
            }
            case "layout/activity_my_card_0" : {
                return R.layout.activity_my_card;
            }
            case "layout/nav_header_main_0" : {
                return R.layout.nav_header_main;
            }
            case "layout/activity_user_know_0" : {
                return R.layout.activity_user_know;
            }
            case "layout/activity_balance_recharge_0" : {
                return R.layout.activity_balance_recharge;
            }
            case "layout/activity_bike_password_0" : {
                return R.layout.activity_bike_password;
            }
            case "layout/activity_my_trip_0" : {
                return R.layout.activity_my_trip;
            }
            case "layout/app_bar_main_0" : {
                return R.layout.app_bar_main;
            }
            case "layout/activity_my_wallet_0" : {
                return R.layout.activity_my_wallet;
            }
            case "layout/activity_company_0" : {
                return R.layout.activity_company;
            }
            case "layout/route_activity_0" : {
                return R.layout.route_activity;
            }
            case "layout/activity_order_info_0" : {
                return R.layout.activity_order_info;
            }
            case "layout/activity_base_0" : {
                return R.layout.activity_base;
            }
            case "layout/activity_route_detail_0" : {
                return R.layout.activity_route_detail;
            }
            // The strings in this switch must match the literals in getDataBinder exactly. If this
            // case were changed to another suffix, getLayoutId would return 0 for views that
            // getDataBinder still accepts.
            case "layout/activity_main_0" : {
                return R.layout.activity_main;
            }
            case "layout/activity_real_name_0" : {
                return R.layout.activity_real_name;
            }
            case "layout/activity_my_reporting_0" : {
                return R.layout.activity_my_reporting;
            }
            case "layout/activity_card_info_0" : {
                return R.layout.activity_card_info;
            }
            case "layout/activity_online_server_0" : {
                return R.layout.activity_online_server;
            }
            case "layout/activity_scan_code_result_0" : {
                return R.layout.activity_scan_code_result;
            }
            case "layout/activity_binding_card_0" : {
                return R.layout.activity_binding_card;
            }
            case "layout/activity_abnormar_order_0" : {
                return R.layout.activity_abnormar_order;
            }
            case "layout/activity_about_us_0" : {
                return R.layout.activity_about_us;
            }
            case "layout/activity_add_card_0" : {
                return R.layout.activity_add_card;
            }
            case "layout/activity_personal_information_0" : {
                return R.layout.activity_personal_information;
            }
            case "layout/activity_share_0" : {
                return R.layout.activity_share;
            }
            case "layout/activity_use_help_0" : {
                return R.layout.activity_use_help;
            }
            case "layout/activity_bike_card_0" : {
                return R.layout.activity_bike_card;
            }
        }
        // Reached for any non-null tag that matches none of the cases, including tags that use a
        // suffix other than "_0".
        return 0;
    }

    /**
     * Looks up the name of a binding variable id in the static table. SparseArray.get returns null
     * for a key it does not hold, so 0 gives "_all" and any other id, for example 5, gives null.
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * A nested holder whose static initialiser runs the first time sKeys is accessed. The table is
     * therefore filled lazily, by the first convertBrIdToString call, and only once per class
     * loader.
     */
    private static class InnerBrLookup {
        /**
         * The 2 is only the initial capacity; the array grows when more keys are put. It holds one
         * entry after initialisation. The field is not final, so anything that assigns or mutates
         * it changes the results of convertBrIdToString.
         */
        static SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Key 0 is the only entry, so it is the only id for which convertBrIdToString returns
            // a non-null name.
            sKeys.put(0, "_all");
        }
    }
}
