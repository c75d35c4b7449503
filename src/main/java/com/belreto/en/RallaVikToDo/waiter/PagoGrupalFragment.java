/*
 * Shows and settles the group bill of one table activity. The host Intent supplies the activity
 * id, the title and a moduleId JSON holding placeId and orderGroupId, and the order groups for
 * that pair are then loaded through CloudApi. A payment can start from a PaymentRequestEvent or
 * from pay-all. Either way it stores amount, orderId, conceptId, description, checkUuid and the
 * names in shared fields. An N900 device then opens SaleOtrosActivity or a payment-option dialog;
 * other devices ask for a token when saved cards exist. Results return through onActivityResult or
 * PayPinEvent, and sendPaymentAndTip turns them into a payment record plus a tip record for
 * setOrdersPayment. Listener and callback classes of the package call back through the
 * package-level methods and the static accessors.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.SaleOtrosActivity;
import com.belreto.en.RallaVikToDo.pagos.adapters.DivideAccountAdapter;
import com.belreto.en.RallaVikToDo.pagos.events.AmountHolder;
import com.belreto.en.RallaVikToDo.pagos.events.BillingInfo;
import com.belreto.en.RallaVikToDo.pagos.events.PayPinEvent;
import com.belreto.en.RallaVikToDo.pagos.events.PaymentRequestEvent;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.pagos.model.UserJidDivide;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.Extras;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderLineItem;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosGroupAdapter;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupEvent;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupResetEvent;
import com.belreto.en.RallaVikToDo.waiter.events.PrintTicketEvent;
import com.belreto.en.RallaVikToDo.waiter.events.SplitProductsEvent;
import com.belreto.en.RallaVikToDo.waiter.model.CartItem;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus;
import com.belreto.en.RallaVikToDo.waiter.model.SplitItem;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.license.manager.LicenseManager;
import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives EventBus events for the bill from onStart until onDestroy. The running balance lives
 * only in the text of totalText and paidOutText.
 */
public class PagoGrupalFragment extends Fragment {


    /**
     * payAllBalance, deletProduct, splitProduct and the updatekey menu read these three views back
     * through ajustaMoneda and Double.parseDouble. Their text must therefore always parse as a
     * number; onCreateView starts the total at 0.00.
     */
    TextView totalText;
    TextView paidOutText;
    TextView debitText;
    LinearLayout layoutPayTodo;
    LinearLayout layoutSplitAccount;
    RecyclerView recyclerView;
    PagosGroupAdapter pagosGroupAdapter;
    LinearLayout layoutPayData;
    TextView clientAmountText;
    LinearLayout layoutCancelAll;

    /**
     * onActivityResult matches on these codes. requestCodeOther and requestCodeDefault lead to no
     * action there. requestCodeSale is started through getActivity().startActivityForResult, so
     * its result reaches this fragment only if the host activity passes it on.
     */
    int requestCodeOther = 20002;
    private int requestCodeSplit = 5001;
    int requestCodeDiscount = 6001;
    int requestCodeCancelProduct = 7001;
    int requestCodeSale = 40002;
    int requestCodeCoinPurse = 30002;
    int requestCodeDefault = 10002;
    /**
     * Formats with exactly two decimals, e.g. 12.5 becomes 12.50 and 7 becomes 7.00.
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    List<DivisionItem> divideParticipants = new ArrayList<>();
    String title;
    String activityId;
    Activity activity;
    double amountTotal = 0;
    String commensalName;
    String payerName;
    public List<CalculatorBusiness> businesses = new ArrayList<>();
    ProgressDialog progressDialog;
    String transactionResponse;
    String pendingAmount = "";
    String pendingCode = "";
    String placeId;
    ArrayList<PlaceStatus.StatusCode> paymentList = new ArrayList<>();
    ArrayList<CartItem> cartList = new ArrayList<>();
    List<SplitItem> splitItems = new ArrayList<>();
    /**
     * loadOrderGroups starts a request only while isSearching is false, and sets it to true before
     * calling getOrderGroups. A second load that arrives before the flag is cleared is ignored.
     */
    boolean allowPayment = true;
    boolean isSearching = false;
    String selectedPayment = "";
    /**
     * loadOrderGroups replaces payGroups and groupItems with new empty lists on every load, and
     * addPayGroup merges incoming groups into payGroups by name.
     */
    List<ItemPayGroup> payGroups = new ArrayList<>();
    List<ItemPayGroup> groupItems = new ArrayList<>();
    /**
     * Static, so every instance of this fragment sees the same value. It becomes true when an N900
     * payment starts or when checkCardsAndPay finds saved cards, and showPaymentDialog does
     * nothing while it is false.
     */
    public static boolean paymentInProgress = false;
    /**
     * The pending charge as money text. showPaymentDialog and the SaleOtrosActivity launch parse
     * it with Double.parseDouble, so it must hold a plain number when either runs.
     */
    String amount = "";
    String orderId = "";
    /**
     * Selects the kind of payment record. payAllBalance sets 4 for paying the whole balance;
     * showPaymentDialog turns the voucher off for 4, and notifiPayPinPad sends a concept-4 payment
     * only once payList exists. sendSplitBill uses 2 and the tip record uses 6.
     */
    int conceptId = 0;
    String description;
    String checkUuid;
    String orderGroupId;
    String selectedAction;

    /**
     * Rebuilt by every sendPaymentAndTip call, with the payment item first and the tip item
     * second.
     */
    List<CalculatorBusiness> calculatorBusinesses;

    double tipAmount = 0.0;
    OrderInfo orderInfo;
    /**
     * Stays null until payAllBalance copies the adapter's pay list into it.
     */
    List<OrderIdHolder> payList = null;

    /**
     * Set by the first update_orders menu tap. Later taps are ignored while it stays true.
     */
    boolean isUpdating = false;

    /**
     * The order group payment read by PagoGrupalLoadCallback, and the payment lines
     * PaymentSummaryCallback writes for the ticket, under a "FORMAS DE PAGO" header.
     */
    OrderGroupPayment payment;
    String paymentsTicket = "";
    LinearLayout paymentsLayout;
    /**
     * Cashier-mode data as stored by AssignListCallback (place data), AssignItemsCallback (POS
     * cancellations) and AssignTotalsCallback (license settings), and the place binding stored by
     * DataFetchThread's FetchCardCallback.
     */
    ArrayList listResult = new ArrayList();
    ArrayList itemsResult = new ArrayList();
    List totalsResult;
    BindingInfo bindingInfo;
    /**
     * Alias of the saved card chosen in the payment dialog; ChargeRequester sets it before the
     * charge and ChargeResultCallback reads the card back by it.
     */
    String cardKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items the host activity or other fragments added, so only
        // menu_pay_group is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_pay_group, menu);
        MenuItem createlist = menu.findItem(R.id.createlist);
        MenuItem updatekey = menu.findItem(R.id.updatekey);
        menu.findItem(R.id.changetable);
        MenuItem qrcount = menu.findItem(R.id.qrcount);
        // On an N900 device the list, key and QR items are forced visible. On other devices they
        // keep the visibility set in the menu resource.
        if (AppUtils.isN900Device()) {
            createlist.setVisible(true);
            updatekey.setVisible(true);
            qrcount.setVisible(true);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pago_grupal, container, false);
        // Locks the host activity in landscape when the session asks for it. No call here releases
        // that lock.
        if (ProfileManager.getInstance().getSession().isLandscapeMode()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        recyclerView = view.findViewById(R.id.recycle_pago_grupal);
        // Fixed size lets RecyclerView skip a full re-layout when adapter contents change without
        // changing the list's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        // The host Intent must carry extras, or getExtras() is null and this line throws. A
        // missing title falls back to an empty string.
        activityId = getActivity().getIntent().getExtras().getString("activityId");
        title = getActivity().getIntent().getExtras().getString("title", "");
        activity = DatabaseHelper.getActivityTable().get(activityId);
        totalText = (TextView) view.findViewById(R.id.txt_total);
        paidOutText = (TextView) view.findViewById(R.id.txt_paid_out);
        debitText = (TextView) view.findViewById(R.id.txt_debit);
        layoutPayTodo = (LinearLayout) view.findViewById(R.id.layout_pay_todo);
        layoutSplitAccount = (LinearLayout) view.findViewById(R.id.layout_dividir_cuenta);
        layoutPayData = (LinearLayout) view.findViewById(R.id.layout_pay_data);
        clientAmountText = (TextView) view.findViewById(R.id.txtClientAmout);
        layoutCancelAll = (LinearLayout) view.findViewById(R.id.layout_cancel_all);
        paymentsLayout = (LinearLayout) view.findViewById(R.id.layout_payments);

        try {
            // moduleId must be a JSON string with orderGroupId and placeId. If parsing fails or a
            // key is missing, only a stack trace is printed, none of the four loads run, and
            // placeId stays null. loadOrderGroups runs first so its progress dialog appears before
            // the background thread starts; the last two loads act only in cashier mode.
            JSONObject jsonObject = new JSONObject(getActivity().getIntent().getExtras().getString("moduleId"));
            orderGroupId = jsonObject.getString("orderGroupId");
            placeId = jsonObject.getString("placeId");
            loadOrderGroups(placeId, orderGroupId);
            startPaymentThread(placeId);
            loadPlaceData(placeId);
            syncActivityData(placeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each listener keeps a reference to this fragment and calls back into its package-level
        // methods, such as payAllBalance.
        layoutPayTodo.setOnClickListener(new PayAllClickListener(this));

        layoutSplitAccount.setOnClickListener(new PagoDividirClickListener(this));

        totalText.setText("0.00");

        // The split-account button is hidden in cashier or landscape mode. Cancel-all is shown
        // only in cashier mode, but its click listener is attached in every mode.
        if (ProfileManager.getInstance().getSession().isCashierMode() || ProfileManager.getInstance().getSession().isLandscapeMode()) {
            view.findViewById(R.id.layout_dividir_cuenta).setVisibility(View.GONE);

        }

        if (ProfileManager.getInstance().getSession().isCashierMode()) {
            view.findViewById(R.id.layout_cancel_all).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.layout_cancel_all).setOnClickListener(
                new GroupCancelClickListener(this));


        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.changetable:
                // The label of each option is passed on as given, and the first one starts out
                // selected.
                showTableOptions(new String[]{"Cambiar mesa", "Unir cuentas", "Unir mesas y cuentas"});
                return true;
            case R.id.createlist:
                if (AppPreferences.isPermisoPrint()) {
                    // The server is asked to create the group's payment list and CreateListCallback
                    // handles the reply.
                    CloudApi.getInstance().createPaymentList(placeId, orderGroupId, new CreateListCallback(this));
                } else {
                    Toast.makeText(getContext(), "No cuenta con los permisos necesarios", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.qrcount:
                // A completed activity is refused. Otherwise the QR content joins activityId,
                // orderGroupId, placeId and title with the '|' character after a fixed prefix, and
                // the title is also passed as the dialog caption.
                if (!DatabaseHelper.getActivityTable().get(activityId).isCompleted()) {
                    UtilActivity.INSTANCE.dialogQrWaiter(getContext(),
                            "todo:101|" + activityId + "|" + orderGroupId + "|" + placeId + "|" + title, title);
                } else {
                    Toast.makeText(getContext(), "Ya no puede efectuar esta accion", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.update_orders:
                if (!isUpdating) {
                    isUpdating = true;
                    loadOrderGroups(placeId, orderGroupId);
                }
                return true;
            case R.id.updatekey: {
                // The remaining balance comes from the two displayed totals, e.g. total 350.00 and
                // paid 100.00 give 250.0. It is normalized by ajustaMoneda and handed to
                // ActionsWaiter, which is started without expecting a result.
                double balance = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()))
                        - Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));
                amount = UtilActivity.INSTANCE.ajustaMoneda(String.valueOf(balance));
                Intent intent = new Intent(getContext(), ActionsWaiter.class);
                intent.putExtra("placeId", placeId);
                intent.putExtra("groupId", orderGroupId);
                intent.putExtra("amount", amount);
                intent.putExtra("activityId", activityId);
                getActivity().startActivity(intent);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes to the wallet's network changes again each time the fragment resumes.
        subscribeWallet();
        // In cashier mode a non-empty dependentActivityID of the stored activity is read as a
        // number and shown as the client's amount, e.g. "150" is shown as "$ 150.00". The activity
        // must exist in the table and the field must parse as a double.
        if (ProfileManager.getInstance().getSession().isCashierMode()) {
            Activity current = DatabaseHelper.getActivityTable().get(activityId);
            if (!current.getDependentActivityID().isEmpty()) {
                layoutPayData.setVisibility(View.VISIBLE);
                clientAmountText.setText("$ " + moneyFormat.format(Double.parseDouble(current.getDependentActivityID())));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, but unregistering happens only in
        // onDestroy. Without the check, EventBus would throw on a second register. This also means
        // events keep arriving while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(PaymentFailedEvent name) {
        Toast.makeText(getContext(), name.name, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TransactionResponse(BillingInfo response) {
        // Stores the name of the latest BillingInfo event.
        transactionResponse = response.name;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAccount(PayGroupResetEvent event) {
        // A reset event triggers a full reload, which the isSearching guard still applies to.
        loadOrderGroups(placeId, orderGroupId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activeToken(PaymentRequestEvent accessToken) {

        // Copies the request into the shared fields that sendPaymentAndTip reads later. The
        // request must arrive before any payment result that depends on it.
        amount = accessToken.amount;
        orderId = accessToken.orderId;
        conceptId = accessToken.conceptId;
        description = accessToken.description;
        checkUuid = accessToken.checkUuid;
        commensalName = accessToken.commensalName;
        payerName = accessToken.payerName;

        if (AppUtils.isN900Device()) {
            paymentInProgress = true;
            // Starting a group payment clears the pending flag of PagoIndividualFragment.
            PagoIndividualFragment.paymentPending = false;
            String paymentOprions = AppPreferences.getPaymentOptions();
            if (paymentOprions.isEmpty()) {
                // With no saved options the dialog offers Tarjeta, Efectivo and Descuento. The
                // saved preference is split on commas, so each entry is one option label.
                paymentOprions = "Tarjeta,Efectivo,Descuento";
            }

            String items[] = paymentOprions.split(",");

            // When the payment data carries a fixed form code, the option dialog is skipped and
            // SaleOtrosActivity is opened with the amount formatted to two decimals, e.g. "250"
            // becomes "250.00".
            if (payment.getPaymentFormCode() != null) {
                Intent launch = new Intent(getContext(), SaleOtrosActivity.class);

                launch.putExtra("monto", moneyFormat.format(Double.parseDouble(amount)));
                launch.putExtra("placeId", placeId);
                launch.putExtra("paymentFormCode", payment.getPaymentFormCode());
                launch.putExtra("folio", payment.getReference());

                getActivity().startActivityForResult(launch, requestCodeSale);

            } else
                showPaymentOptions(items);

        } else {

            checkCardsAndPay();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletProduct(PayGroupEvent payGroups) {

        double total = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()));
        double paidOut = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));

        // Nothing can be cancelled once the paid amount reaches the total.
        if (paidOut >= total) {
            return;
        }

        // With the print permission enabled, the group is sent as JSON to CancelProductActivity
        // under the extra key "prodcutos". Otherwise a PIN dialog runs first and
        // PagoGrupalInputCallback opens CancelProductActivity once the PIN is accepted.
        if (AppPreferences.isPermisoPrintEnabled()) {
            String productos = new Gson().toJson(payGroups.group);
            Intent launch = new Intent(getContext(), CancelProductActivity.class);
            launch.putExtra("prodcutos", productos);
            launch.putExtra("placeId", placeId);
            launch.putExtra("activityId", activityId);
            startActivityForResult(launch, requestCodeCancelProduct);
        } else {
            UtilActivity.INSTANCE.dialogPIN(getContext(), new PagoGrupalInputCallback(this, payGroups));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifiPayPinPad(PayPinEvent pinEvent) {
        // Only type 1 events are handled. The event's amount is subtracted from its bank value to
        // form the balance and is also passed as the tip, e.g. bank "300" and amount 50 give a
        // balance of 250.00 with a tip of 50.
        if (pinEvent.getType() == 1) {
            String total = pinEvent.getBank();
            double amount = pinEvent.getAmount();
            total = String.valueOf(Double.parseDouble(total) - amount);
            total = moneyFormat.format(Double.parseDouble(total));
            if (conceptId != 4) {
                List<OrderIdHolder> orderId = new ArrayList<>();
                orderId.add(new OrderIdHolder(this.orderId));
                // Arguments map as follows: card number to card digits, authorization to
                // authorization code, reference to transaction identifier, folio to trace number,
                // quantity to the credit/debit type and label to the payment method.
                sendPaymentAndTip("PROSA", pinEvent.getCardNumber(),
                        pinEvent.getAuthorization(), pinEvent.getReference(),
                        pinEvent.getFolio(), pinEvent.getQuantity(),""
                        , pinEvent.getLabel(), pinEvent.getAmount(), total,
                        "");
            } else if (payList != null) {
                sendPaymentAndTip("PROSA", pinEvent.getCardNumber(), pinEvent.getAuthorization(),
                        pinEvent.getReference(), pinEvent.getFolio(),
                        pinEvent.getQuantity(),""
                        , pinEvent.getLabel(), pinEvent.getAmount(), total,
                        "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payPedidoPropina(AmountHolder propina) {
        // Keeps the latest tip amount posted on the bus.
        tipAmount = propina.amount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printAccountComensal(PrintTicketEvent comensal) {

        // Printing needs the print permission. The event's group is printed through
        // payGroupItems.
        if (AppPreferences.isPermisoPrint()) {
            payGroupItems(comensal.group);
        } else {
            Toast.makeText(getContext(), "No cuenta con los permisos necesarios", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splitProduct(SplitProductsEvent splits) {

        double total = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()));
        double paidOut = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));

        // Splitting is refused once the bill is fully paid. A successful split comes back as
        // requestCodeSplit and reloads the orders.
        if (paidOut >= total) {
            return;
        }

        String productos = new Gson().toJson(splits.group);
        Intent launch = new Intent(getContext(), SplitAccountActivity.class);
        launch.putExtra("prodcutos", productos);
        launch.putExtra("placeId", placeId);

        startActivityForResult(launch, requestCodeSplit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coin purse returns the full amount including tip, so the tip is subtracted to get
        // the balance, e.g. amount "120" and tip 20 send 100.00 plus a 20.0 tip record.
        // vaultValue7 of the stored payment info is sent as the approval code.
        if (requestCode == requestCodeCoinPurse) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                String amount = data.getStringExtra("amount");
                double propina = data.getDoubleExtra("propina", 0.0);
                VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
                double result = Double.parseDouble(amount) - propina;
                String balance = moneyFormat.format(result);
                sendPaymentAndTip("COIN_PURSE", "", "", "",
                        "",  0, paymentInfo.getVaultValue7(), ""
                        , propina, balance, "");
            }
        } else if (requestCode == requestCodeSale) {


            // Unlike the coin purse, the sale amount is sent as returned, formatted to two
            // decimals, with the tip as its own record. The returned traceNumber and
            // authorizationCode fill the first and third arguments.
            if (resultCode == android.app.Activity.RESULT_OK) {
                String amount = data.getStringExtra("amount");
                double propina = data.getDoubleExtra("propina", 0.0);
                VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
                double importe = Double.parseDouble(amount);
                amount = moneyFormat.format(importe);
                sendPaymentAndTip(data.getStringExtra("traceNumber") ,
                        "",
                        data.getStringExtra("authorizationCode"),
                        "",
                        "",
                        0 , paymentInfo.getVaultValue7()
                        , ""
                        , propina
                        , amount
                        , "");
            }
        } else if (requestCode == requestCodeDefault || requestCode == requestCodeOther) {
            // Nothing to do for these request codes.
        } else if (requestCode == requestCodeSplit) {

            if (resultCode == android.app.Activity.RESULT_OK) {
                loadOrderGroups(placeId, orderGroupId);
            }
        } else if (requestCode == requestCodeDiscount) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // The description is set before the call because sendPaymentAndTip checks for
                // "Descuento" to mark the item as a discount and attach the returned notes. The
                // form code comes from the extra "paymetFormCode", and the tip is 0.
                description = "Descuento";
                sendPaymentAndTip(data.getStringExtra("paymetFormCode")
                        , "", "", "", "",
                        0 , "", ""
                        , 0.0,
                        data.getStringExtra("amount"),
                        data.getStringExtra("notes"));
            }
        } else if (requestCode == requestCodeCancelProduct) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // After a cancellation, the reservation update is shared and the orders are
                // reloaded.
                ToDoSharing.shareAccountReservationUpdate(activityId);
                loadOrderGroups(placeId, orderGroupId);
            }
        }


    }

    private void showPaymentOptions(String[] paymentOprions) {

        final String[] opProm = paymentOprions;
        // The single-choice listener fires only when the user changes the choice, so the first
        // option is stored up front to match the preselected item. OK then goes to
        // TipPaymentDialogListener.
        selectedPayment = paymentOprions[0];
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una opcion");
        builder.setSingleChoiceItems(paymentOprions, 0, new PaymentOptionListener(this, opProm));
        builder.setPositiveButton("OK", new TipPaymentDialogListener(this));
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    private void showTableOptions(String[] tableOptions) {
        // As in showPaymentOptions, the first action is stored before the dialog opens because it
        // is preselected. PagoGrupalChangeOptionListener acts on the stored value.
        selectedAction = tableOptions[0];
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una opcion");
        builder.setSingleChoiceItems(tableOptions, 0, new PagoGrupalOptionClickListener(this, tableOptions));
        builder.setPositiveButton("OK", new PagoGrupalChangeOptionListener(this));
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Builds two records that share the form code, card digits, authorization, transaction id,
     * trace number and credit/debit type. approvalCode is stored as origin and provider as payment
     * method. The tip record is always sent, even for a tip of 0. The shared description must not
     * be null when this runs.
     */
    final void sendPaymentAndTip(String form, String paymentCardDigits,
                                 String authorizationCode, String transactionIdentifier,
                                 String traceNumber, int paymentType, String approvalCode, String provider, double tip, String balance,
                                 String note) {

        // The tip uses concept 6 and the current user's uuid as both check and sender. The main
        // item carries the check uuid from the payment request instead.
        CalculatorBusiness tipBusiness = new CalculatorBusiness();
        tipBusiness.setConceptId(6);
        tipBusiness.setDescription("Propina");
        tipBusiness.setAmount(String.valueOf(tip));
        tipBusiness.setCheckUuid(ProfileManager.getInstance().getUser().getAccount().getId());
        tipBusiness.setSenderUUID(ProfileManager.getInstance().getUser().getAccount().getId());
        tipBusiness.setPlaceId(placeId);
        tipBusiness.setOrderGroupId(orderGroupId);
        tipBusiness.setOrderId(orderId);
        tipBusiness.setPaymentFormCode(form);
        tipBusiness.setCardDigits(paymentCardDigits);
        tipBusiness.setAuthorizationCode(authorizationCode);
        tipBusiness.setTransactionIdentifier(transactionIdentifier);
        tipBusiness.setCredDeb(paymentType);
        tipBusiness.setTraceNumber(traceNumber);
        tipBusiness.setOrigin(approvalCode);
        tipBusiness.setPaymentMethod(provider);

        CalculatorBusiness businessItem = new CalculatorBusiness();
        businessItem.setConceptId(conceptId);
        businessItem.setDescription(description);
        // balance is the amount actually paid for this concept, excluding the tip.
        businessItem.setAmount(balance);
        businessItem.setCheckUuid(checkUuid);
        businessItem.setSenderUUID(ProfileManager.getInstance().getUser().getAccount().getId());
        businessItem.setPlaceId(placeId);
        businessItem.setOrderGroupId(orderGroupId);
        businessItem.setOrderId(orderId);
        businessItem.setCommensalName(commensalName);
        businessItem.setPayerName(payerName);
        businessItem.setTraceNumber(traceNumber);
        businessItem.setAuthorizationCode(authorizationCode);
        businessItem.setTransactionIdentifier(transactionIdentifier);
        businessItem.setPaymentFormCode(form);
        businessItem.setCardDigits(paymentCardDigits);
        businessItem.setCredDeb(paymentType);
        businessItem.setOrigin(approvalCode);
        businessItem.setPaymentMethod(provider);

        if (description.equals("Descuento")) {
            businessItem.setDiscount(true);
            businessItem.setNote(note);
        }

        calculatorBusinesses = new ArrayList<>();
        calculatorBusinesses.add(businessItem);
        calculatorBusinesses.add(tipBusiness);

        // The payment item is at index 0 and the tip at index 1.
        sendBusinesses(calculatorBusinesses);


    }

    void sendBusinesses(List<CalculatorBusiness> businesses) {
        // PaymentRefreshCallback receives the same list it is reporting on.
        CloudApi.getInstance().setOrdersPayment(businesses, new PaymentRefreshCallback(this, businesses));
    }

    void showDivideDialog(List<DivisionItem> list) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.activity_ubicaciones);

        // A new list is created for each dialog so participants from an earlier split do not carry
        // over into sendSplitBill.
        divideParticipants = new ArrayList<>();
        RecyclerView recList = dialog.findViewById(R.id.list);

        DivideAccountAdapter adapter = new DivideAccountAdapter(getContext(), list, activityId);

        TextView txt_title = dialog.findViewById(R.id.title_dialog);
        txt_title.setText(R.string.title_dividir_cta);
        recList.setLayoutManager(new LinearLayoutManager(getContext()));
        recList.setItemAnimator(new DefaultItemAnimator());
        recList.addItemDecoration(new ListDividerDecoration(getContext()));
        recList.setAdapter(adapter);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelDialogListener(this, dialog));
        Button acept = (Button) dialog.findViewById(R.id.aceptar);
        // ConfirmSplitListener receives the dialog and the adapter so it can read the choices and
        // close the dialog.
        acept.setOnClickListener(new ConfirmSplitListener(this, dialog, adapter));
        // The window size can be changed only after the content view is set. Copying the current
        // attributes first keeps everything except the width and height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }

    /**
     * Does nothing if the activity is missing or already completed, so repeated calls are
     * harmless. Otherwise it stamps the completion and update times, saves the activity, shares
     * the update, retags an existing tag row, closes the restaurant item and posts
     * ActivityUpdatedEvent so other screens refresh.
     */
    final void completeActivity() {
        com.belreto.en.RallaVikToDo.model.Activity ac = DatabaseHelper.getActivityTable().get(activityId);
        if (ac != null) {
            if (!ac.isCompleted()) {
                ac.setCompleted(true);
                ac.setCompletitionDate(DateHelper.formatUtcIso(new java.util.Date()));

                ac.setUpdatedAt(AppUtils.utcTimestampMinute());
                ac.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                DatabaseHelper.getActivityTable().update(ac);
                ToDoSharing.shareToDoUpdate(activityId, false);
                ActivityTag tag = DatabaseHelper.getActivityTagTable().get(activityId);
                if (tag != null) {
                    tag.setTagId("5936EB7F-E9F6-4274-8E2B-B07C9422A882");
                    DatabaseHelper.getActivityTagTable().update(tag);
                }

                UtilActivity.INSTANCE.closedItemRestaurant(activityId);
                EventBus.getDefault().post(new ActivityUpdatedEvent(ac.getActivityID(), ac.getStartDate()));
            }
        }

    }

    final void payAllBalance() {
        double total = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()));
        double paidOut = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));

        // A fully paid bill only shows a toast, and on an N900 device it also completes the
        // activity.
        if (paidOut >= total) {
            Toast.makeText(getContext(), "La cuenta ya fue pagada", Toast.LENGTH_SHORT).show();
            if (AppUtils.isN900Device()) {
                completeActivity();
            }

            return;
        }
        String checkUuid = ProfileManager.getInstance().getUser().getAccount().getId();
        // e.g. total 500.00 and paid 120.00 give "380.0", which ajustaMoneda normalizes before it
        // becomes the amount to charge.
        String balanceText = String.valueOf(total - paidOut);
        balanceText = UtilActivity.INSTANCE.ajustaMoneda(balanceText);
        amount = balanceText;
        // The adapter must already be set and its pay list must have at least one entry, because
        // the order id comes from the first one.
        this.payList = pagosGroupAdapter.getPayList();

        orderId = this.payList.get(0).getOrderId();
        // Concept 4 marks a payment of the whole balance, and the payer's own uuid and name are
        // used as the check and diner.
        conceptId = 4;
        description = "Pago todo: " + ProfileManager.getInstance().getUserName();
        this.checkUuid = checkUuid;
        this.commensalName = ProfileManager.getInstance().getUserName();

        if (AppUtils.isN900Device()) {
            paymentInProgress = true;
            PagoIndividualFragment.paymentPending = false;

            String paymentOprions = AppPreferences.getPaymentOptions();
            if (paymentOprions.isEmpty()) {
                paymentOprions = "Tarjeta,Efectivo,Descuento";
            }

            String items[] = paymentOprions.split(",");


            // The same routing as activeToken: a fixed form code opens SaleOtrosActivity directly;
            // otherwise the option list is shown.
            if (payment.getPaymentFormCode() != null) {
                Intent launch = new Intent(getContext(), SaleOtrosActivity.class);

                launch.putExtra("monto", moneyFormat.format(Double.parseDouble(amount)));
                launch.putExtra("placeId", placeId);
                launch.putExtra("paymentFormCode", payment.getPaymentFormCode());
                launch.putExtra("folio", payment.getReference());

                getActivity().startActivityForResult(launch, requestCodeSale);

            } else
                showPaymentOptions(items);

        } else {

            checkCardsAndPay();
        }
    }

    final void sendSplitBill() {
        List<UserJidDivide> participants = new ArrayList<>();
        double amountTotal = 0.0;
        // The amounts of all selected participants are summed and split evenly. For example, 100,
        // 50 and 30 give 180, so each of the three is assigned 60.0 under concept 2.
        for (DivisionItem participant : divideParticipants) {
            UserJidDivide jidDivide = new UserJidDivide();
            jidDivide.setJid(participant.getJid());
            jidDivide.setCommensalName(participant.getCommensalName());
            participants.add(jidDivide);
            amountTotal += participant.getAmount();
        }
        double componentAmount = amountTotal / divideParticipants.size();

        CalculatorBusiness calculatorBusiness = new CalculatorBusiness();
        calculatorBusiness.setConceptId(2);
        calculatorBusiness.setDescription("Cuenta dividida");
        calculatorBusiness.setOrderGroupId(String.valueOf(orderGroupId));
        calculatorBusiness.setAmount(String.valueOf(componentAmount));
        // The split record carries empty check and sender uuids. The participants go only in the
        // jids list.
        calculatorBusiness.setCheckUuid("");
        calculatorBusiness.setSenderUUID("");
        calculatorBusiness.setPlaceId(placeId);
        calculatorBusiness.setOrderId(String.valueOf(orderId));
        calculatorBusiness.setJids(participants);


        List<CalculatorBusiness> businesses = new ArrayList<>();
        businesses.add(calculatorBusiness);
        sendBusinesses(businesses);
    }

    /**
     * Lets the listener classes trigger a reload without reaching the private fields.
     */
    final void reloadOrders() {
        loadOrderGroups(placeId, orderGroupId);
    }

    final void printTicket(String body) {
        try {
            // The printer is initialized on every call, and the isPrinting flag is reset so a job
            // left open by an earlier print does not block this one.
            PrinterManager.init(getActivity(), "1.0", "1");
            TicketPrinter.printing = false;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            // The header comes from PagoReservacion.waiterModel, one line each for the business
            // name, address parts, phone and RFC. It continues with the terminal id, the date as
            // yyyy-MM-dd HH:mm, the waiter's name and the ticket text's header.
            String header = PagoReservacion.waiterModel.getCompanyName() + "\n" + PagoReservacion.waiterModel.getStreet1() + "\n"
                    + PagoReservacion.waiterModel.getStreet2() + "\n" + PagoReservacion.waiterModel.getMunicipality() + "\n"
                    + PagoReservacion.waiterModel.getState() + "\n" + PagoReservacion.waiterModel.getIssuedAt()
                    + "\nTelefono: " + PagoReservacion.waiterModel.getPhone() + "\nRFC: " + PagoReservacion.waiterModel.getTaxId()
                    + "\nTerminal: " + AppUtils.getTerminalId() + "\nFecha: "
                    + org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(date)) + "\nMesero: "
                    + ProfileManager.getInstance().getUserName()
                    + "\n\n" + PagoReservacion.waiterModel.getTicket().getHeader() + "\n\n";
            String footer = PagoReservacion.waiterModel.getTicket().getFooter();
            // The stored logo is printed when one is available; otherwise the ticket prints as
            // text only.
            if (PagoReservacion.logoBitmap != null) {
                TicketPrinter.printBitmapReceipt(header, body, footer, PagoReservacion.logoBitmap);
            } else {
                TicketPrinter.printPlainText(header, body, footer);
            }
        } catch (Exception e) {
            // Any failure, such as missing place info, is logged under PrintTPV and no ticket is
            // printed.
            Logger2.log("PrintTPV", e.getMessage());
        }
    }

    List<OrderDraft> buildOrderItems(List<OrderDetailReservation> reservations) {
        List<OrderDraft> orderItems = new ArrayList<>();
        for (OrderDetailReservation reservation : reservations) {
            OrderDraft orderItem = new OrderDraft();
            // The quantity text must be an integer, or Integer.parseInt throws.
            orderItem.setCount(Integer.parseInt(reservation.getQty()));
            orderItem.setMenuItem(reservation.getMenu());
            orderItem.setCode(reservation.getNote());
            orderItem.setCartLines(reservation.getOrderExtras());
            orderItem.setPhone(reservation.getOrderDetailId());
            orderItem.setFlagged(reservation.isCancelled());
            double total = reservation.getTotal();
            // One padded line per extra with its price
            String extrasText = "";
            for (OrderLineItem orderExtra : reservation.getOrderExtras()) {
                Extras extras = orderExtra.getExtraIngredient();
                if (extras != null) {
                    // Each extra becomes its own line with the name left-aligned and padded to 20
                    // characters, followed by its price. For example, an extra named Queso priced
                    // "15" gives "Queso" plus 15 spaces, then " $ 15.00". Extras without an Extras
                    // object are skipped.
                    extrasText = extrasText + "\n" + String.format("%1$-20s", extras.getItem().getName()) + " $ "
                            + moneyFormat.format(Double.parseDouble(orderExtra.getPrice()));
                }
            }
            orderItem.setTotal(total);
            orderItem.setAddress(extrasText);
            orderItems.add(orderItem);
            // Setting the price after adding the item still applies, because the list holds the
            // same object.
            orderItem.setCustomerName(UtilActivity.INSTANCE.ajustaMoneda(reservation.getPrice()));
        }
        return orderItems;
    }

    private void refreshOrderGroup(String orderGroupId) {

        // OrderGroupUpdateCallback handles the refreshed group.
        CloudApi.getInstance().getOrderGroupUpdate(placeId, orderGroupId, new OrderGroupUpdateCallback(this));

    }

    public void startPaymentThread(String placeId) {
        // Each call starts a new DataFetchThread; earlier ones are not stopped.
        DataFetchThread dataFetchThread = new DataFetchThread(this, placeId);
        dataFetchThread.start();
    }

    public void subscribeWallet() {
        // The wallet subscription is skipped when no wallet instance exists.
        if (BSDn900Wallet.getInstance() != null) {
            BSDn900Wallet.getInstance().subscribeNetworkChanges();
        }
    }

    public void loadOrderGroups(String pLACE_ID, String orderGroupId) {
        try {
            if (!isSearching) {
                isSearching = true;
                // A progress dialog with outside touches disabled covers the screen while the
                // request runs.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Buscando ...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // Both lists are replaced before the request, so PagoGrupalLoadCallback rebuilds
                // the groups from scratch instead of appending to old data.
                payGroups = new ArrayList<>();
                groupItems = new ArrayList<>();
                CloudApi.getInstance().getOrderGroups(pLACE_ID, orderGroupId, new PagoGrupalLoadCallback(this, pLACE_ID));
            }
        } catch (Exception ex) {

        }
    }

    public void loadPlaceData(String pLACE_ID) {
        // Place data is fetched only in cashier mode, and AssignListCallback handles the reply.
        if (ProfileManager.getInstance().getSession().isCashierMode()) {
            CloudApi.getInstance().getPlaceData(pLACE_ID, true, new AssignListCallback(this));
        }
    }

    private void payGroupItems(ItemPayGroup group) {
        // Asks the server for the receipt of one named group within the payment group, and
        // PrintSummaryCallback handles the reply.
        CloudApi.getInstance().getReceipt(placeId, orderGroupId, group.getName(), new PrintSummaryCallback(this));
    }

    // Merges the group into an already listed group with the same name, or adds it
    void addPayGroup(ItemPayGroup group) {
        boolean flaG = false;
        ItemPayGroup itemPayGroup = null;
        // Matching stops at the first listed group whose name equals the new one. Its cart list
        // then takes in the new group's products, so two "Mesa 1" groups with 2 and 3 products
        // become one group with 5. A group with no name is called "Invitado".
        if (group.getName() == null) {
            group.setName("Invitado");
        }
        for (ItemPayGroup item : payGroups) {
            if (item.getName().equals(group.getName())) {
                flaG = true;
                itemPayGroup = item;
                break;
            }
        }
        if (!flaG) {
            payGroups.add(group);
        } else {
            itemPayGroup.getProductCarritoList().addAll(group.getProductCarritoList());
        }
    }


    public void syncActivityData(String pLACE_ID) {
        // Both requests run only in cashier mode: POS cancellations go to AssignItemsCallback and
        // license settings go to AssignTotalsCallback.
        if (ProfileManager.getInstance().getSession().isCashierMode()) {
            CloudApi.getInstance().getPosCancellations(pLACE_ID, new AssignItemsCallback(
                    this));

            CloudApi.getInstance().getLicenseSettings(String.valueOf(LicenseManager.getInstance().getLicense().getPriority()), "LICENSE_KEY_PLACEHOLDER", new AssignTotalsCallback(this));
        }
    }

    private void confirmPinForCancel(int position) {
        // After the PIN dialog, PagoGrupalPinCallback posts the position as an OrderGroup number;
        // subscribers of that event act on the ticket.
        UtilActivity.INSTANCE.dialogPIN(getContext(), new PagoGrupalPinCallback(this, position));
    }

    /**
     * Table actions of the changetable menu (1 change table, 2 join accounts, 3 join tables and
     * accounts) run after the waiter PIN; PagoGrupalPinCallback posts the chosen mode.
     */
    final void applyTableAction(int mode) {
        UtilActivity.INSTANCE.dialogPIN(getContext(), new PagoGrupalPinCallback(this, mode));
    }

    public void showPaymentDialog(String orderGroupId) {
        // Runs only while a payment is in progress. The progress dialog must already exist, as
        // checkCardsAndPay creates it, and PagoReservacion.affiliations must hold at least one
        // entry because its first element is read.
        if (paymentInProgress) {
            progressDialog.dismiss();
            Gson gson = new Gson();
            gson.toJson(PagoReservacion.affiliations.get(0));
            // Paying the whole balance (concept 4) turns off the voucher option; ChargeRequester
            // receives the outcome.
            boolean enableVoucher = conceptId != 4;
            UtilActivity.INSTANCE.dialogPayDistpacher(getContext(),
                    moneyFormat.format(Double.parseDouble(amount)), orderGroupId, (ArrayList) PagoReservacion.affiliations,
                    false, true, enableVoucher, "", activityId, new ChargeRequester(this));
        }
    }

    private void checkCardsAndPay() {
        // Saved cards decide the path: with at least one, the payment is marked in progress and a
        // token is requested for AccessTokenCallback. With none, the user is asked to add a card
        // through CreditCardListDialogListener.
        int cardCount = DatabaseHelper.getBovedaCardTable().getAll().size();

        if (cardCount > 0) {
            paymentInProgress = true;
            PagoIndividualFragment.paymentPending = false;
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Espere ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            CloudApi.getInstance().getToken(new AccessTokenCallback(this));

        } else {
            String createCard = this.getResources().getString(R.string.nocards);
            AppUtils2.showConfirmDialog(getContext(), createCard, new CreditCardListDialogListener(this), false);
        }

    }

}
