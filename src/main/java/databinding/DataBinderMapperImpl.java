package databinding;

/**
 * The binding classes whose names are not made from their layout's name, as a layout's
 * {@code <data class="...">} would name them; DataBindingUtil asks here first.
 */
public class DataBinderMapperImpl {

    public static String getBindingClassName(String layoutName) {
        switch (layoutName) {
            case "route_manage_dialog_fragment":
                return "RouteManageDialogBinding";
            case "tour_plan_rout_list_item":
                return "TourPlanRouteItemBinding";
            case "tour_plan_doctor_or_chemist_list_item":
                return "TourPlanDoctorChemistItemBinding";
            case "stock_list_filter_dialog_fragment":
                return "StockFilterDialogBinding";
            default:
                return null;
        }
    }
}
