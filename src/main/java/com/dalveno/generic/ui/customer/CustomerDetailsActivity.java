/*
 * Shows one customer's details and a grid of actions on that customer, and can refresh the
 * customer from the server. The customer arrives as a serializable extra. populateViews writes its
 * fields into the bound views and rebuilds the action grid. The sync menu item requests fresh
 * details, and handleDetailsResponse then replaces the shared customer field, repopulates the
 * views and saves the customer to CustomerStorage. Each action intent reads the customer field
 * when the grid is built, so the field must be set before populateViews runs.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b8.MenuGridAdapter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import h3.CustomerStorage;

import java.util.ArrayList;
import java.util.List;

import exception.DataMissingException;

import helper.PermissionHelper;
import network.RetrofitProvider;

import q3.CustomerService;

import s7.BaseActivity;

import permission.ReportPermission;

import utils.CircleTransform;
import utils.DisplayUtils;
import utils.ListUtils;

import y2.CustomerMenuItem;

public class CustomerDetailsActivity extends BaseActivity {

    private TextView customerNameText;
    private TextView addressText;
    private TextView customerCodeText;
    private ImageView customerImage;
    private TextView marketText;
    private TextView mobileText;
    private TextView creditLimitText;
    private TextView balanceText;
    private TextView dueText;
    private TextView currentMonthInvoicedText;
    private TextView currentMonthPaymentText;
    private RecyclerView menuRecyclerView;

    /**
     * The customer being shown. readIntentExtras makes it non-null, and handleDetailsResponse
     * replaces it with the server's copy. populateViews and every intent builder read it.
     */
    private CustomerDTO customer;

    /**
     * Builds the grid entries, adding one for each permission check that passes, in a fixed order:
     * add order, order list, update location, return. Location update is offered if the user may
     * either edit the customer or update its location. With none of these permissions the list is
     * empty and the grid shows nothing.
     */
    private List<CustomerMenuItem> buildMenuItems() {
        final List<CustomerMenuItem> menuItems = new ArrayList<>();
        if (PermissionHelper.hasPermission(this, ReportPermission.CREATE_SECONDARY_ORDER)) {
            menuItems.add(new CustomerMenuItem(
                getResources().getString(R.string.customer_menu_add_order),
                R.drawable.ic_order_add,
                createOrderAddIntent()
            ));
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SECONDARY_ORDER)) {
            menuItems.add(new CustomerMenuItem(
                getResources().getString(R.string.customer_menu_order_list),
                R.drawable.ic_order_list,
                createOrderListIntent()
            ));
        }
        if (
            PermissionHelper.hasPermission(this, ReportPermission.EDIT_CUSTOMER) ||
            PermissionHelper.hasPermission(this, ReportPermission.UPDATE_CUSTOMER_LOCATION)
        ) {
            menuItems.add(new CustomerMenuItem(
                getResources().getString(R.string.customer_menu_update_location),
                R.drawable.ic_location,
                createLocationUpdateIntent()
            ));
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.CREATE_CUSTOMER_RETURN)) {
            menuItems.add(new CustomerMenuItem(
                getResources().getString(R.string.customer_menu_return),
                R.drawable.ic_return,
                createReturnAddIntent()
            ));
        }
       return menuItems;
    }

    /**
     * The grid intents carry the current customer under CUSTOMER_DETAILS_KEY. The order and return
     * screens also get a false primary flag.
     */
    private Intent createOrderAddIntent() {
        Intent in = new Intent(this, OrderAddActivity.class);
        in.putExtra("IS_PRIMARY_ORDER", false);
        in.putExtra("CUSTOMER_DETAILS_KEY", customer);
        return in;
    }

    private Intent createOrderListIntent() {
        Intent in = new Intent(this, OrderListActivity.class);
        in.putExtra("IS_PRIMARY_ORDER", false);
        in.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_CUSTOMER");
        in.putExtra("CUSTOMER_DETAILS_KEY", customer);
        return in;
    }

    private Intent createReturnAddIntent() {
        Intent in = new Intent(this, ReturnAddActivity.class);
        in.putExtra("IS_PRIMARY", false);
        in.putExtra("CUSTOMER_DETAILS_KEY", customer);
        return in;
    }
    private Intent createLocationUpdateIntent() {
        Intent in = new Intent(this, UpdateLocationAndImageActivity.class);
        in.putExtra("COMMAND", "UPDATE_CUSTOMER_LOCATION_AND_IMAGE");
        in.putExtra("CUSTOMER_DETAILS_KEY", this.customer);
        return in;
    }

    /**
     * Joins the customer's markets into one line of "level: name" pairs separated by ", ". Null
     * entries are skipped, a missing level shows the dummy string, and a null or empty list gives
     * an empty string. For example, markets (level Zone, name North) and (no level, name East)
     * give "Zone: North, <dummy>: East", with each text as returned by DisplayUtils.displayText.
     */
    private String formatMarkets(final List<MarketDTO> markets) {
        final StringBuilder sb = new StringBuilder();
        if (ListUtils.isNotEmpty(markets)) {
            for (MarketDTO market : markets) {
                if (market == null) continue;
                final String m = String.format("%s: %s",
                    market.getMarketLevel() != null ? DisplayUtils.displayText(this, market.getMarketLevel().getName()) : getResources().getString(R.string.dummy_string),
                    DisplayUtils.displayText(this, market.getName())
                );
                // The separator is added only after something has been appended, so the result
                // never starts with a comma, even when earlier entries were skipped as null.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(m);
            }
        }
        return sb.toString();
    }

    /**
     * Checks a details reply and, if it holds a customer, makes it the shown customer, refreshes
     * the views and saves it locally. Any failure, whether from checkResponse, a missing data
     * block or a missing customer, lands in the single catch and is shown as an error dialog with
     * the exception's message. A failure before the assignment leaves the shown customer
     * unchanged.
     */
    private void handleDetailsResponse(final CustomerDetailsResponse detailsResponse) {
        try {
            checkResponse(detailsResponse);
            final CustomerDetailsResponseData detailsResponseData = detailsResponse.getData();
            if (detailsResponseData == null) {
                throw new DataMissingException("Data");
            }
            final CustomerDTO responseCustomer = detailsResponseData.getCustomer();
            if (responseCustomer == null) {
                throw new DataMissingException("Customer");
            }
            // Assigned before populateViews because populateViews and the rebuilt grid intents
            // read this field. Saving happens only once the views have been filled without an
            // exception.
            this.customer = responseCustomer;
            populateViews();

            final CustomerStorage storage = new CustomerStorage(this);
            storage.saveCustomer(responseCustomer);
        } catch (Exception ex) {
            showError(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Creates a new adapter on each populateViews, so after a sync the grid intents carry the
     * refreshed customer. The grid has three columns, so four actions give one row of three and a
     * second row of one.
     */
    private void setupMenuGrid() {
        menuRecyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        menuRecyclerView.setLayoutManager(layoutManager);

        final MenuGridAdapter adapter = new MenuGridAdapter(this, buildMenuItems());
        menuRecyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the latest details for the current customer by id and passes the reply to
     * handleDetailsResponse. It returns without a request when there is no customer or no id.
     * Progress is shown before enqueueing and hidden first in both callbacks, so it is cleared on
     * every outcome.
     */
    private void syncCustomerDetails() {
        if (this.customer == null) return;
        if (this.customer.getId() == null) return;
        final CustomerService service = RetrofitProvider.getRetrofit(this).create(CustomerService.class);
        final Call<CustomerDetailsResponse> call = service.getCustomerDetails(this.customer.getId());
        showProgress();
        call.enqueue(new Callback<CustomerDetailsResponse>() {
            @Override
            public void onResponse(Call<CustomerDetailsResponse> call, Response<CustomerDetailsResponse> response) {
                hideProgress();
                // A 401 does not retry the request. After the token refresh the user is only told,
                // and must sync again. A failed refresh is printed but shows no dialog.
                if (response.code() == 401) {
                    // Unauthorized: refresh the token and tell the user
                    try {
                        TokenRefreshHelper.refreshToken(context);
                        showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleDetailsResponse(response.body());
                } else {
                    // The error body may still carry a response to show
                    try {
                        // An error body that is not such a response is shown as a server error.
                        final String errorData = response.errorBody().string();
                        // Jackson maps the raw error JSON onto the same response type, so
                        // handleDetailsResponse reports it the same way as a normal body.
                        final ObjectMapper om = new ObjectMapper();
                        final CustomerDetailsResponse detailsResponse = om.readValue(errorData, CustomerDetailsResponse.class);
                        handleDetailsResponse(detailsResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showError(R.string.dialog_title_error, getString(R.string.common_internal_server_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerDetailsResponse> call, Throwable t) {
                hideProgress();
                // On network or conversion failures the throwable's message is shown, and the
                // shown customer stays as it was.
                showError(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer_details);
    }

    /**
     * Takes the customer passed under CUSTOMER_DETAILS_KEY. When the extras or the key are
     * missing, an empty CustomerDTO is used instead, so later code can dereference customer
     * without null checks. A sync of such a customer is skipped if it has no id.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        }
        if (customer == null) {
            customer = new CustomerDTO();
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerNameText = findViewById(R.id.tv_customer_name);
        addressText = findViewById(R.id.tv_address);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerImage = findViewById(R.id.iv_customer);
        marketText = findViewById(R.id.tv_market);
        mobileText = findViewById(R.id.tv_customer_mobile);
        creditLimitText = findViewById(R.id.tv_credit_limit);
        balanceText = findViewById(R.id.tv_balance);
        dueText = findViewById(R.id.tv_due);
        currentMonthInvoicedText = findViewById(R.id.tv_current_month_invoiced_amount);
        currentMonthPaymentText = findViewById(R.id.tv_current_month_payment_amount);
        menuRecyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * Writes the current customer into the views, so bindViews must have run first. The name is
     * set only when it is non-empty, otherwise the layout's text stays. Mobile, credit limit,
     * balance and due fall back to the dummy string when null, while the two monthly amounts go
     * through DisplayUtils.formatAmount.
     */
    @Override
    protected void populateViews() {
        super.populateViews();
        if (ListUtils.isNotEmpty(customer.getCustomerName())) {
            customerNameText.setText(String.format("%s", customer.getCustomerName()));
        }
        addressText.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
        customerCodeText.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));

        // Picasso loads the customer image asynchronously with a circular crop, and shows the
        // customer icon while loading and if loading fails.
        Picasso.get()
            .load(ListUtils.getImageUrl(customer.getImage()))
            .placeholder(getResources().getDrawable(R.drawable.ic_customer))
            .error(getResources().getDrawable(R.drawable.ic_customer))
            .transform(new CircleTransform())
            .into(customerImage);

        marketText.setText(formatMarkets(customer.getMarketList()));

        mobileText.setText(String.format(getResources().getString(R.string.common_mobile_tv), customer.getMobile() != null ? customer.getMobile() : getResources().getString(R.string.dummy_string)));
        creditLimitText.setText(String.format(getResources().getString(R.string.credit_limit_tv), customer.getCreditLimit() != null ? customer.getCreditLimit() : getResources().getString(R.string.dummy_string)));
        balanceText.setText(String.format(getResources().getString(R.string.balance_tv), customer.getBalance() != null ? customer.getBalance() : getResources().getString(R.string.dummy_string)));
        dueText.setText(String.format(getResources().getString(R.string.due_tv), customer.getDue() != null ? customer.getDue() : getResources().getString(R.string.dummy_string)));
        currentMonthInvoicedText.setText(DisplayUtils.formatAmount(this, R.string.customer_current_month_invoiced_amount_tv, customer.getCurrentMonthInvoicedAmount()));
        currentMonthPaymentText.setText(DisplayUtils.formatAmount(this, R.string.customer_current_month_payment_amount_tv, customer.getCurrentMonthPaymentAmount()));
        setupMenuGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds the sync action with id 0, the id that onOptionsItemSelected checks for.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, getResources().getString(R.string.common_sync))
            .setIcon(R.drawable.baseline_sync_white_36)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            syncCustomerDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
