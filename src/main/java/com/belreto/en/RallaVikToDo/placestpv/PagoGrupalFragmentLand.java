/*
 * Shows one restaurant table's group bill: it loads the orders of a place and order group from
 * CloudApi, groups them by diner, and shows total, paid and owed amounts. From there the waiter
 * can pay the rest of the bill, split or delete products behind a PIN, print per-diner tickets,
 * change tables or show a QR code. EventBus events arrive on the main thread (registered in
 * onStart, unregistered in onDestroy), and a PaymentRequestEvent or payAll first fills the shared
 * payment fields such as amountToPay, orderId, conceptId, concept and checkUuid. Payment then goes
 * to SaleOtrosActivity, a payment-option dialog or the card-token flow, and results come back
 * through onActivityResult or PayPinEvent. sendPayment turns them into a charge record and a tip
 * record posted with setOrdersPayment.
 */
package com.belreto.en.RallaVikToDo.placestpv;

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
import android.view.Window;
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
import com.belreto.en.RallaVikToDo.pagos.adapters.DeletProductAdapter;
import com.belreto.en.RallaVikToDo.pagos.adapters.DivideAccountAdapter;
import com.belreto.en.RallaVikToDo.pagos.events.AmountHolder;
import com.belreto.en.RallaVikToDo.pagos.events.BillingInfo;
import com.belreto.en.RallaVikToDo.pagos.events.PayPinEvent;
import com.belreto.en.RallaVikToDo.pagos.events.PaymentRequestEvent;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.en.RallaVikToDo.pagos.model.UserJidDivide;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.Extras;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderLineItem;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.NumberToWords;
import com.belreto.en.RallaVikToDo.waiter.PagoIndividualFragment;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosGroupAdapter;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupEvent;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupResetEvent;
import com.belreto.en.RallaVikToDo.waiter.events.PrintTicketEvent;
import com.belreto.en.RallaVikToDo.waiter.events.SplitProductsEvent;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus;
import com.belreto.en.RallaVikToDo.wallet.SyncActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selection.recycler.multi.core.ContactSelection;
import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the state of one group-payment screen in plain fields that event handlers, dialog
 * listeners and async callbacks all read and overwrite, so the order in which these run decides
 * which payment context is used.
 */
public class PagoGrupalFragmentLand extends Fragment {

    RecyclerView             recyclerView;
    PagosGroupAdapter        groupAdapter;
    /**
     * Read from the host activity's intent extras in onCreateView; used to look up the local
     * Activity record, to build the QR string and to close the activity.
     */
    String                   activityId = null;
    String                   title      = "";
    /**
     * orderGroupId and placeId are parsed from the "moduleId" JSON extra; every load and payment
     * call passes them, so if that JSON fails to parse they stay null.
     */
    String                   orderGroupId;
    String                   placeId;
    ProgressDialog           progressDialog;
    Activity                 activity;
    TextView                 totalText;
    TextView                 paidOutText;
    TextView                 debitText;
    LinearLayout             payTodoLayout;
    LinearLayout             splitLayout;
    /**
     * Replaced by a new list each time showDivideDialog opens, so submitDivision only sees choices
     * made in the latest dialog.
     */
    List<DivisionItem>       divideList = new ArrayList<>();
    /**
     * Request codes that onActivityResult tells apart; requestSale and requestSync are started
     * through getActivity(), while requestSplitAccount is started by the fragment itself.
     */
    int                      requestPinpad   = 10002;
    int                      requestCoinPurse   = 30002;
    int                      requestSale   = 40002;
    private int              requestSync = 20002;
    private int              requestSplitAccount = 5001;
    /**
     * Always gives two decimals, for example 12.5 becomes "12.50"; used for amounts put into
     * intents, ticket lines and the dispatcher dialog.
     */
    DecimalFormat            moneyFormat    = new DecimalFormat("0.00");
    double                   paidAmount     = 0;
    public List<CalculatorBusiness> pendingBusinesses = new ArrayList<>();
    /**
     * Read for its payment form code, reference and transaction number by activeToken, payAll, the
     * receipt menu and printGroupTicket, so it must be set before any of them runs.
     */
    OrderGroupPayment payment;
    BindingInfo bindingInfo;
    String amountText = "";
    String lastNote = "";
    String                   transactionResult;
    ArrayList<PlaceStatus.StatusCode> paymentItems = new ArrayList<>();
    boolean                  canPay         = true;
    /**
     * Set by loadOrders, which skips the search while it is true, so a second reload request while
     * one is pending is dropped.
     */
    boolean                  searchInProgress = false;
    List<ItemPayGroup>               groupItems = new ArrayList<>();
    List<ItemPayGroup>               groupList = new ArrayList<>();

    /**
     * Current payment context: activeToken or payAll fill these, and sendPayment and
     * showPayDispatcher read them later; a new request overwrites the previous one.
     */
    String                   amountToPay = "", orderId = "";
    /**
     * A value of 4 marks a pay-everything payment; notifiPayPinPad and showPayDispatcher branch on
     * it.
     */
    int                      conceptId   = 0;
    String                   concept, payerName, commensalName;
    /**
     * Set by payAll from the adapter; notifiPayPinPad sends a pay-all card result only when this
     * is non-null.
     */
    List<OrderIdHolder>      payList         = null;
    double                   tipAmount      = 0;
    boolean updatingOrders = false;
    /**
     * Static, so it is shared by every instance; the payment flows set it to true and
     * showPayDispatcher acts only while it is true.
     */
    public static boolean payInProgress;
    String checkUuid;
    String pendingPaymentOption;
    /**
     * Holds the last charge-plus-tip list that sendPayment posted.
     */
    List<CalculatorBusiness> calculatorBusinesses;
    String selectedPaymentOption = "";
    String receiptText = "";
    String changeValue = "";
    String activityKey;



    // Print ticket
    final void printTicket(String paymentInfo) {
        // The ticket header is built from the static waiterModel of PagoReservacionLand, then
        // printed; any exception, including a null model or printer error, is logged under
        // "PrintTPV" and swallowed, so a print failure never stops the payment flow.
        try {
            PrinterManager.init(getActivity(), "1.0", "1");
            TicketPrinter.printerReady = false;
            SimpleDateFormat sdf   = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date             today = new Date();
            // Header order: company, street, colony, city, state, postal code, phone, RFC,
            // terminal name, date, waiter name, then the configured ticket header.
            String           address = PagoReservacionLand.waiterModel.getCompanyName() + "\n" +
                    PagoReservacionLand.waiterModel.getStreet1() + "\n" +
                    PagoReservacionLand.waiterModel.getStreet2() + "\n" +
                    PagoReservacionLand.waiterModel.getMunicipality() + "\n" +
                    PagoReservacionLand.waiterModel.getState() + "\n" +
                    PagoReservacionLand.waiterModel.getIssuedAt() +
                    "\nTelefono: " + PagoReservacionLand.waiterModel.getPhone() +
                    "\nRFC: " + PagoReservacionLand.waiterModel.getTaxId() +
                    "\nTerminal: " + AppUtils.getTerminalName() +
                    "\nFecha: " + org.apache.commons.lang3.text.WordUtils.capitalize(sdf.format(today)) +
                    "\nMesero: " + ProfileManager.getInstance().getUserName() +
                    "\n\n" + PagoReservacionLand.waiterModel.getTicket().getHeader() + "\n\n";

            String footer = PagoReservacionLand.waiterModel.getTicket().getFooter();

            // The ticket carries the QR bitmap only when PagoReservacionLand holds one; otherwise
            // it prints text only.
            if (PagoReservacionLand.qrBitmap != null) {
                TicketPrinter.printBitmapReceipt(address, paymentInfo, footer, PagoReservacionLand.qrBitmap);
            } else {
                TicketPrinter.printPlainText(address, paymentInfo, footer);
            }
        } catch (Exception e) {
            Logger2.log("PrintTPV", e.getMessage());
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void PayPedido(PaymentFailedEvent nombreReservacion) {

           // Shows the received reservation name as a short toast.
           Toast.makeText(getContext(), nombreReservacion.name, Toast.LENGTH_SHORT).show();
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void TransactionResponse(BillingInfo billingInfo) {

        // Stores the name from the billing info event in transactionResult.
        transactionResult = billingInfo.name;
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void activeToken(PaymentRequestEvent paymentRequest) {

        // The request is copied into the shared fields before branching, because the later result
        // paths (onActivityResult, notifiPayPinPad, sendPayment) read them rather than the event.
        amountToPay = paymentRequest.amount;
        orderId = paymentRequest.orderId;
        conceptId = paymentRequest.conceptId;
        concept = paymentRequest.concept;
        checkUuid = paymentRequest.checkUuid;
        commensalName = paymentRequest.commensalName;
        payerName =  paymentRequest.payerName;


        // In TPV mode the payment is marked as in progress and the individual-payment pending flag
        // is cleared before a payment method is chosen.
        if (AppUtils.isTpvMode()) {
            payInProgress = true;
            PagoIndividualFragment.paymentPending = false;



            // Obtener las formas de pago configuradas
            String optionsText = AppPreferences.getPaymentOptions();
            String[] options;

            // An empty preference falls back to three fixed options; otherwise the text is split
            // on commas, so "Tarjeta,Efectivo" gives two choices.
            if (optionsText.isEmpty()) {
                options = new String[3];
                options[0] = "Tarjeta";
                options[1] = "Efectivo";
                options[2] = "Descuento";
            } else {
                options = optionsText.split(",");
            }

            // When the payment already has a form code, the option dialog is skipped and
            // SaleOtrosActivity opens with the formatted amount ("12.5" becomes "12.50"); its
            // result is expected under requestSale.
            if (payment.getPaymentFormCode() != null) {
                Intent intent = new Intent(getContext(), SaleOtrosActivity.class);
                intent.putExtra("monto", moneyFormat.format(Double.parseDouble(amountToPay)));
                intent.putExtra("placeId", placeId);
                intent.putExtra("paymentFormCode", payment.getPaymentFormCode());
                intent.putExtra("folio", payment.getReference());
                getActivity().startActivityForResult(intent, requestSale);
            } else {
                showPaymentOptions(options);
            }
        } else {
            // Outside TPV mode the payment always goes through the stored-card token flow.
            startCardPayment();
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void deletProduct( PayGroupEvent payGroupEvent ) {

        // Both labels are normalized with ajustaMoneda before parsing, because the displayed text
        // is the only source of the totals here.
        double total = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()));
        double pagado = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));

        // Once paid is equal to or greater than total, no product can be deleted; for example
        // total 350 and paid 350 stops here.
        if( pagado >= total ) {
            Toast.makeText(getContext(), "La cuenta ya fue cerrada", Toast.LENGTH_SHORT).show();

            return;
        }

        // Se pide pin al mesero
        UtilActivity.INSTANCE.dialogPIN(getContext(), new PinProgressCallback(this, payGroupEvent));
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void notifiPayPinPad(PayPinEvent payPinEvent) {

        // Only type 1 events are handled; the change is the bank amount minus the charged amount,
        // for example "500" minus 420 gives "80.00".
        if (payPinEvent.getType() == 1) {
            double change = Double.parseDouble(payPinEvent.getBank()) - payPinEvent.getAmount();
            String changeFormat = moneyFormat.format(change);

            // A single-order payment always sends; a pay-all payment (conceptId 4) sends only
            // after payAll has filled payList.
            if (conceptId != 4) {
                List<OrderIdHolder> orderDrafts = new ArrayList<>();

                orderDrafts.add(new OrderIdHolder(orderId));
                // Arguments map in order to formCode, digits, authorization, transactionId,
                // traceNumber, credDeb, operation (empty), paymentMethod, tip and amount.
                sendPayment("PROSA", payPinEvent.getCardNumber(), payPinEvent.getAuthorization(), payPinEvent.getReference(), payPinEvent.getFolio(), payPinEvent.getQuantity(), "", payPinEvent.getLabel(), payPinEvent.getAmount(), changeFormat);
            } else if (payList != null) {
                sendPayment("PROSA", payPinEvent.getCardNumber(), payPinEvent.getAuthorization(), payPinEvent.getReference(), payPinEvent.getFolio(), payPinEvent.getQuantity(), "", payPinEvent.getLabel(), payPinEvent.getAmount(), changeFormat);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the coin purse the tip is taken out of the returned amount: "120" with tip 20 sends
        // "100.00" as the charge and 20 as the tip record.
        if (requestCode == requestCoinPurse) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                String result = data.getStringExtra("amount");
                double tip    = data.getDoubleExtra("propina", 0);

                VaultConfig cfg = ProfileManager.getInstance().getPaymentInfo();
                double amount    = Double.parseDouble(result) - tip;
                String amountText2 = moneyFormat.format(amount);

                sendPayment("COIN_PURSE", "", "", "", "", 0, cfg.getVaultValue7(), "", tip, amountText2);
            }
        } else if (requestCode == requestSale) {
            // For a sale the returned amount is sent whole, with the "traceNumber" extra given as
            // the form code and the vault value as the origin.
            if (resultCode == android.app.Activity.RESULT_OK) {
                String result = data.getStringExtra("amount");
                double tip    = data.getDoubleExtra("propina", 0);

                VaultConfig cfg = ProfileManager.getInstance().getPaymentInfo();
                double amount = Double.parseDouble(result);
                String amountText2 = moneyFormat.format(amount);

                sendPayment(data.getStringExtra("traceNumber"), "", data.getStringExtra("authorizationCode"), "", "", 0, cfg.getVaultValue7(), "", tip, amountText2);
            }
        } else if (requestCode == requestPinpad) {

        } else if (requestCode == requestSync) {

        } else if (requestCode == requestSplitAccount) {
          // Any return from the split screen, whatever its result code, reloads the orders so the
          // split shows up.
          loadOrders(placeId,orderGroupId);
        }
    }

    @Override
    public void onCreate( @Nullable Bundle b ) {
        super.onCreate(b);
        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears the host's items so that only the group-payment menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_pay_group, menu);

        MenuItem item1 = menu.findItem(R.id.createlist);
        MenuItem item2 = menu.findItem(R.id.updatekey);
        MenuItem item3 = menu.findItem(R.id.changetable);
        MenuItem item4 = menu.findItem(R.id.qrcount);

        // These items are made visible only in TPV mode, and the QR item also in landscape;
        // otherwise the menu resource decides.
        if (AppUtils.isTpvMode()) {
            item1.setVisible(true);
            item2.setVisible(true);
            item3.setVisible(true);
            item4.setVisible(true);
        }

        if (ProfileManager.getInstance().getSettings().isLandscapeMode()) {
            item4.setVisible(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater i, @Nullable ViewGroup v, @Nullable Bundle b) {
        View                     result  = i.inflate(R.layout.fragment_pago_grupal, v, false);

        // In landscape mode the host activity is locked to landscape before the views are bound.
        if (ProfileManager.getInstance().getSettings().isLandscapeMode()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        recyclerView = (RecyclerView) result.findViewById(R.id.recycle_pago_grupal);

        recyclerView.setHasFixedSize(true);

        //itemanimator
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        //layoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //divider
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));

        // Assumes the host intent carries extras; title defaults to an empty string.
        activityId = getActivity().getIntent().getExtras().getString("activityId");
        title = getActivity().getIntent().getExtras().getString("title", "");

        // Local record for this activity; it may be null if no row matches activityId.
        activity = DatabaseHelper.getActivityTable().get(activityId);

        totalText = (TextView) result.findViewById(R.id.txt_total);
        paidOutText = (TextView) result.findViewById(R.id.txt_paid_out);
        debitText = (TextView) result.findViewById(R.id.txt_debit);
        payTodoLayout = (LinearLayout) result.findViewById(R.id.layout_pay_todo);
        splitLayout = (LinearLayout) result.findViewById(R.id.layout_dividir_cuenta);

        try {
            // The three loads start only after the JSON yields both ids; a parse error prints the
            // stack trace and leaves the list empty.
            JSONObject objmodulo = new JSONObject(getActivity().getIntent().getExtras().getString("moduleId"));
            orderGroupId = objmodulo.getString("orderGroupId");
            placeId = objmodulo.getString("placeId");

            loadOrders(placeId, orderGroupId);
            loadPlace(placeId);
            loadActivePlaces();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both listeners hold this fragment and call back into payAll or the divide flow.
        payTodoLayout.setOnClickListener(new BillRequestListener(this));
        splitLayout.setOnClickListener(new DivideClickListener(this));

        // Shows zero until the order search callback fills in the real totals.
        totalText.setText("0.00");

        // Splitting the account is hidden when the settings disable it or in landscape mode.
        if (ProfileManager.getInstance().getSettings().isDivideAccountDisabled() || ProfileManager.getInstance().getSettings().isLandscapeMode()) {
            View payTodo = result.findViewById(R.id.layout_dividir_cuenta);
            payTodo.setVisibility(View.GONE);
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onStart, so stop and start cycles never register the
        // fragment twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.update_orders:
                // updatingOrders stops repeated menu taps from starting reloads; loadOrders has
                // its own guard as well.
                if (!updatingOrders) {
                    updatingOrders = true;
                    loadOrders(placeId, orderGroupId);
                }

                return true;
            case R.id.createlist:
                // Asks the cloud for the receipt of the current payment's transaction number and
                // prints it through the callback.
                CloudApi.getInstance().getOrderReceipt(placeId, payment.getTransNum(), new TicketPrintCallback(this));
                return true;
            case R.id.updatekey:
                Intent intent = new Intent(getContext(), SyncActivity.class);
                getActivity().startActivityForResult(intent, requestSync);
                return true;
            case R.id.changetable:
                // Table actions offered: move the table, join accounts, or join tables and
                // accounts.
                String[] options = new String[3];
                options[0] = "Cambiar mesa";
                options[1] = "Unir cuentas";
                options[2] = "Unir mesas y cuentas";

                showTableOptions(options);
                return true;
            case R.id.qrcount:

                Activity todo = DatabaseHelper.getActivityTable().get(activityId);

                if (!todo.isCompleted()) {
                    UtilActivity.INSTANCE.dialogQrWaiter(getContext(), "todo:101|" + activityId + "|" + orderGroupId + "|" + placeId + "|" + title, title);
                } else {
                    Toast.makeText(getContext(), "Ya no puede efectuar esta accion" , Toast.LENGTH_SHORT).show();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-subscribes the wallet to network changes every time the screen comes back.
        subscribeWalletNetwork();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded because onStart runs again after each stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void payPedidoPropina(AmountHolder payActivityEvent) {

        // Keeps the tip amount from the event in tipAmount.
        tipAmount = payActivityEvent.amount;
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void printAccountComensal(PrintTicketEvent printTicketEvent) {
        // Prints the ticket of the diner group carried by the event.
        printGroupTicket(printTicketEvent.group);
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void splitProduct( SplitProductsEvent payGroupEvent ) {

        double total = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()));
        double pagado = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));

        // Splitting is refused once the account is fully paid, the same check as in deletProduct.
        if( pagado >= total ) {
            Toast.makeText(getContext(), "La cuenta ya fue cerrada", Toast.LENGTH_SHORT).show();

            return;
        }

        Gson gson = new Gson();
        // The group is sent as JSON under the "prodcutos" key; it is started from the fragment, so
        // the requestSplitAccount result returns to onActivityResult here.
        String gs = gson.toJson(payGroupEvent.group);
        Intent intent = new Intent(getContext(), SplitAccountActivityLand.class);
        intent.putExtra("prodcutos", gs);
        intent.putExtra("placeId", placeId);
        startActivityForResult(intent, requestSplitAccount);

    }

    // Solicitud actualizar cuenta
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAccount(PayGroupResetEvent payGroupEvent) {
      // Reloads the orders and totals when another screen asks for a reset.
      loadOrders(placeId, orderGroupId);
    }

    final void closeActivity() {
        // Acts only when the record exists and is not yet completed, so repeated calls do nothing.
        Activity   activityItem = DatabaseHelper.getActivityTable().get(activityId);

        if (activityItem != null && !activityItem.isCompleted()) {
            // Marks the record completed with a UTC completion date and update timestamps, saves
            // it, then shares the change.
            activityItem.setCompleted(true);
            activityItem.setCompletitionDate(DateHelper.formatUtcIso(new Date()));
            activityItem.setUpdatedAt(AppUtils.getCurrentDate());
            activityItem.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimeInterval());

            DatabaseHelper.getActivityTable().update(activityItem);
            ToDoSharing.shareToDoUpdate(activityId, false);

            ActivityTag actionItem = DatabaseHelper.getActivityTagTable().get(activityId);

            if (actionItem != null) {
                // Moves the action row to a fixed tag id when one exists for this activity.
                actionItem.setTagId("5936EB7F-E9F6-4274-8E2B-B07C9422A882");
                DatabaseHelper.getActivityTagTable().update(actionItem);
            }

            UtilActivity.INSTANCE.closedItemRestaurant(activityId);

            // Posting the update lets other subscribers refresh the activity.
            EventBus.getDefault().post(new ActivityUpdatedEvent(activityItem.getActivityID(), activityItem.getStartDate()));
        }
    }

    final void submitDivision() {
        List<UserJidDivide> jids = new ArrayList<>();
        double     sum  = 0;

        // Each selected diner becomes a jid entry named after its concept, and the amounts are
        // summed.
        for (DivisionItem di : divideList) {
            UserJidDivide jid = new UserJidDivide();

            jid.setJid(di.getJid());
            jid.setCommensalName(di.getConcept());
            jids.add(jid);
            sum += di.getAmount();
        }

        // The amount sent is the average of the selected amounts: 30, 50 and 40 give 120/3 = 40,
        // sent as "40.0".
        sum /= divideList.size();

        CalculatorBusiness cb = new CalculatorBusiness();

        // Concept 2 marks a divided account; it is sent alone as a one-item list.
        cb.setConceptId(2);
        cb.setDescription("Cuenta dividida");
        cb.setOrderGroupId(String.valueOf(orderGroupId));
        cb.setAmount(String.valueOf(sum));
        cb.setCheckUuid("");
        cb.setSenderUUID("");
        cb.setPlaceId(placeId);
        cb.setOrderId(String.valueOf(orderId));
        cb.setJids(jids);

        List<CalculatorBusiness> list = new ArrayList<>();

        list.add(cb);

        sendCalculatorBusinesses( list );
    }

    final void payAll() {
        double total = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString()));
        double pagado = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(paidOutText.getText().toString()));

        // When the account is already covered, TPV mode also closes the activity, so pressing
        // pay-all on a paid bill completes it.
        if( pagado >= total ) {
            Toast.makeText(getContext(), "La cuenta ya fue pagada", Toast.LENGTH_SHORT).show();
            if (AppUtils.isTpvMode()) {
                closeActivity();
            }
            return;
        }

        // The local checkUuid is the current user's uuid and is copied into the field further
        // down.
        String checkUuid = ProfileManager.getInstance().getUser().getAccount().getId();

        // Monto a pagar
        amountToPay = UtilActivity.INSTANCE.ajustaMoneda(String.valueOf(total - pagado));

        payList = groupAdapter.getPayList();
        // The adapter's first pay entry provides the order id used for the whole payment.
        orderId = payList.get(0).getOrderId();
        // Concept 4 marks pay-all, which hides the coin purse in showPayDispatcher.
        conceptId = 4;
        concept = "Pago todo: " + ProfileManager.getInstance().getUserName();
        this.checkUuid = checkUuid;
        commensalName = ProfileManager.getInstance().getUserName();

        // Same method choice as activeToken: fixed sale screen, option dialog, or card token.
        if (AppUtils.isTpvMode()) {
            payInProgress = true;
            PagoIndividualFragment.paymentPending = false;


            // Obtener las formas de pago configuradas
            String optionsText = AppPreferences.getPaymentOptions();
            String[] options;

            if (optionsText.isEmpty()) {
                options = new String[3];
                options[0] = "Tarjeta";
                options[1] = "Efectivo";
                options[2] = "Descuento";
            } else {
                options = optionsText.split(",");
            }

            if (payment.getPaymentFormCode() != null) {
                Intent intent = new Intent(getContext(), SaleOtrosActivity.class);
                intent.putExtra("monto", moneyFormat.format(Double.parseDouble(amountToPay)));
                intent.putExtra("placeId", placeId);
                intent.putExtra("paymentFormCode", payment.getPaymentFormCode());
                intent.putExtra("folio", payment.getReference());
                getActivity().startActivityForResult(intent, requestSale);
            } else {
                showPaymentOptions(options);
            }
        } else {
            startCardPayment();
        }
    }

    final void refreshOrders() {
        // Reloads orders for the current place and group.
        loadOrders(placeId, orderGroupId);
    }

    private void startCardPayment() {
        // The token request is made only when at least one card is stored; otherwise a confirm
        // dialog reports that there are no cards.
        if (DatabaseHelper.getBovedaCardTable().getAll().size() > 0) {
            payInProgress = true;
            PagoIndividualFragment.paymentPending = false;

            // This dialog stays up until showPayDispatcher dismisses it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Espere ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            CloudApi.getInstance().getToken(new GroupPaymentTokenCallback(this));
        } else {
            String msg = getResources().getString(R.string.nocards);

            AppUtils2.showConfirmDialog(getContext(), msg, new GroupCreditCardsDialogListener(this), false);
        }
    }

    public void loadPlace( String placeId) {
        // The place is fetched on its own thread so the UI is not blocked.
        FetchPlaceThread loadPlaceAsync = new FetchPlaceThread(this, placeId);

        loadPlaceAsync.start();
    }

    void confirmDeleteItem(final int position) {
        // The table action (1 to 3, from ModeSelectListener) is posted only after the waiter PIN.
        UtilActivity.INSTANCE.dialogPIN(getContext(), new PinOrderCallback(this, position));
    }

    List<OrderDraft> toOrderDrafts(List<OrderDetailReservation> orderDetailReservationList) {
        List<OrderDraft> orderItems = new ArrayList<>();

        // Reservation lines are mapped onto OrderDraft fields: code holds the note, phone the
        // order detail id, flagged the cancelled state, address the extras text and customerName
        // the unit price.
        for (OrderDetailReservation orderDetailReservation : orderDetailReservationList) {
            OrderDraft orderDraft = new OrderDraft();
            // The quantity arrives as text and is parsed to an int.
            orderDraft.setCount(Integer.parseInt(orderDetailReservation.getQty()));
            orderDraft.setMenuItem(orderDetailReservation.getMenu());
            orderDraft.setCode(orderDetailReservation.getNote());
            orderDraft.setCartLines(orderDetailReservation.getOrderExtras());
            orderDraft.setPhone(orderDetailReservation.getOrderDetailId());
            orderDraft.setFlagged(orderDetailReservation.isCancelled());
            double total = orderDetailReservation.getTotal();
            String extrasText = "";

            for (OrderLineItem item : orderDetailReservation.getOrderExtras()) {
                Extras extras = item.getExtraIngredient();

                if (extras != null) {
                    // Each extra adds a line with the name padded to 20 characters and a
                    // two-decimal price, for example "Queso" followed by " $ 12.50".
                    extrasText += "\n" + String.format("%1$-20s", extras.getIngredient().getName()) + " $ " + moneyFormat.format(Double.parseDouble(item.getPrice()));
                }
            }
            orderDraft.setTotal(total);
            orderDraft.setAddress(extrasText);
            orderItems.add(orderDraft);
            // Set after the add, which still works because the list holds the same object;
            // printGroupTicket reads this back as the unit price.
            orderDraft.setCustomerName(UtilActivity.INSTANCE.ajustaMoneda(orderDetailReservation.getPrice()));
        }

        return orderItems;
    }

    void showDivideDialog(final List<DivisionItem> items) {
        final ContactSelection cs     = new ContactSelection();
        final Dialog           dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.activity_ubicaciones);
        // Cleared first so choices from an earlier dialog never reach submitDivision.
        divideList = new ArrayList<>();
        final RecyclerView       list  = (RecyclerView) dialog.findViewById(R.id.list);
        final DivideAccountAdapter adapter    = new DivideAccountAdapter(getContext(), items, activityId);

        TextView title = (TextView) dialog.findViewById(R.id.title_dialog);

        title.setText(R.string.title_dividir_cta);

        //layoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new ListDividerDecoration(getContext()));
        list.setAdapter(adapter);

        Button cancel = (Button) dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new CancelDialogClickListener(this, dialog));

        Button aceptar = (Button) dialog.findViewById(R.id.aceptar);

        aceptar.setOnClickListener(new SelectItemsClickListener( this, dialog, items, cs));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window                     window = dialog.getWindow();

        // Copies the window's current attributes, then overrides only the size so the dialog spans
        // the full width.
        lp.copyFrom(window.getAttributes());

        //This makes the dialog take up the full width
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        // Touches outside are ignored, so only cancel or accept closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;

        dialog.show();
    }

    void sendCalculatorBusinesses(List<CalculatorBusiness> calculatorBusinesses) {

        // The failure callback keeps the list it was sent.
        CloudApi.getInstance().setOrdersPayment(calculatorBusinesses, new GroupPaymentFailureCallback(this, calculatorBusinesses));
    }

    private void showTableOptions(final String[] options) {
        // Preset to the first option because the single-choice list starts with index 0 checked;
        // the item listener updates it on tap and the OK listener acts on it.
        pendingPaymentOption = options[0];

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una opcion");
        builder.setSingleChoiceItems(options, 0, new ItemSelectListener(this, options));
        builder.setPositiveButton("OK", new ModeSelectListener(this));
        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showPaymentOptions(final String[] options) {
        // Same preselection rule for the payment method chosen in the dialog.
        selectedPaymentOption = options[0];

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una opcion");
        builder.setSingleChoiceItems(options, 0, new PaymentOptionClickListener(this, options));
        builder.setPositiveButton("OK", new TipMethodClickListener(this));
        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void printGroupTicket(ItemPayGroup group) {
        double total = 0;
        String essid;
        String products = "";

        for (OrderDraft order : group.getProductCarritoList()) {
            // Names longer than nine characters are cut to nine: "Hamburguesa" becomes
            // "Hamburgue".
            if (order.getMenuItem().getDishName().length() > 9) {
                essid = order.getMenuItem().getDishName().substring(0, 9);
            } else {
                essid = order.getMenuItem().getDishName();
            }

            total += order.getTotal();

            // Row layout: count right-aligned in 2, name left-aligned in 9, unit price and line
            // total right-aligned in 8.
            products += String.format("%1$2s", String.valueOf(order.getCount())) +
                    " " + String.format("%1$-9s", essid) +
                    " $" + String.format("%1$8s", moneyFormat.format(Double.parseDouble(order.getCustomerName())))
                    + " $" + String.format("%1$8s", moneyFormat.format(order.getTotal())) + "\n";
        }

        String text = "--------------------------------\n";
        text += String.format("%1$-20s", group.getName()) + "$ " + moneyFormat.format(total) + "\n";
        text += "--------------------------------\n";
        text += products;

        String summary = "\n\n";
        summary += "********************************\n";
        // The subtotal expression reduces to total/1.16, and the Iva line is the rest: total 116
        // gives 100.00 and 16.00.
        summary += String.format("%1$-10s", "SubTotal") + "$ " + moneyFormat.format(total - (total - (total / 1.16))) + "\n";
        summary += String.format("%1$-10s", "Iva") + "$ " + moneyFormat.format(total - (total / 1.16)) + "\n";
        summary += String.format("%1$-10s", "Total") + "$ " + moneyFormat.format(total) + "\n";

        // The two-decimal total is also spelled out in words.
        String amountWords = new NumberToWords().convert(moneyFormat.format(total), false);
        summary += "(" + amountWords + " M.N. )" + "\n";
        summary += "********************************\n\n";

        text = "" + "\n" +
                String.format("%1$-15s", "Cant") + "Precio    Importe\n" + text + summary;
        text += "\n\n"+"GRUP0: "+orderGroupId+"\n"+"Folio: "+this.payment.getTransNum();
        // The billing block is added only when purchaseId, bindingInfo and its billing text are
        // all present.
        if (this.payment.getPurchaseId() != null){
            if (this.bindingInfo != null){
                if (this.bindingInfo.getBindFacturationText()!= null ){
                    text += "\n\n"+bindingInfo.getBindFacturationText()+"\n "+"Empresa: "+bindingInfo.getBindCompanyId() + "\n "+"Folio-Ticket-TPV: "+this.payment.getPurchaseId();
                }
            }

        }
        printTicket(text);
    }

    public void loadActivePlaces() {

        // Requests the active places for this place id.
        CloudApi.getInstance().findActivePlaces(placeId, true, new ItemsResultCallback(this));
    }

    public void loadOrders(String placeId, String orderGroupId) {
        try {
            if (!searchInProgress) {
                // The flag is set before the dialog and request, so further calls return at once
                // until it is reset.
                searchInProgress = true;

                progressDialog = new ProgressDialog(getContext());

                progressDialog.setMessage("Buscando ...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // The group lists are rebuilt from scratch by each search instead of adding to old
                // data.
                groupItems = new ArrayList<>();
                groupList = new ArrayList<>();

                CloudApi.getInstance().searchOrders(placeId, orderGroupId, new PaymentGroupLoadCallback(this, placeId));
            }
        } catch (Exception ex) {

        }
    }

    void addGroup(ItemPayGroup group) {
        boolean    add     = false;
        ItemPayGroup pGroup = null;

        // A group with no name is called "Invitado".
        if (group.getName() == null) {
            group.setName("Invitado");
        }
        // Groups with the same name are merged: a second "Ana" group adds its products to the
        // first one instead of making a new row.
        for (ItemPayGroup pg : groupItems) {
            if (pg.getName().equals(group.getName())) {
                add = true;
                pGroup = pg;
                break;
            }
        }

        if (!add) {
            groupItems.add(group);
        } else {
            pGroup.getProductCarritoList().addAll(group.getProductCarritoList());
        }
    }

    public void showPayDispatcher(String title) {

        // Acts only while a payment is in progress; it dismisses the progress dialog that
        // startCardPayment showed.
        if (payInProgress) {
           progressDialog.dismiss();
            Gson   gson = new Gson();
            String affiliation    = gson.toJson(PagoReservacionLand.affiliations.get(0));
            // The coin purse option is offered for every payment except pay-all.
            boolean showCoinPurse = conceptId != 4;
            UtilActivity.INSTANCE.dialogPayDistpacher(getContext(), moneyFormat.format(Double.parseDouble(amountToPay)), title, (ArrayList) PagoReservacionLand.affiliations, false, true, showCoinPurse, "", activityId, new PaymentProgressCallback(this));

        }
    }

    final void sendPayment(String formCode, String digits, String authorization, String transactionId, String traceNumber, int credDeb, String operation, String paymentMethod, double tip, String amount) {
        // Propina
        CalculatorBusiness calculator = new CalculatorBusiness();

        calculator.setConceptId(6);
        calculator.setDescription("Propina");
        calculator.setAmount(String.valueOf(tip));
        calculator.setCheckUuid(ProfileManager.getInstance().getUser().getAccount().getId());
        calculator.setSenderUUID(ProfileManager.getInstance().getUser().getAccount().getId());
        calculator.setPlaceId(placeId);
        calculator.setOrderGroupId(orderGroupId);
        calculator.setOrderId(orderId);
        calculator.setPaymentFormCode(formCode);
        calculator.setCardDigits(digits);
        calculator.setAuthorizationCode(authorization);
        calculator.setTransactionIdentifier(transactionId);
        calculator.setCredDeb(credDeb);
        calculator.setTraceNumber(traceNumber);
        calculator.setOrigin(operation);
        calculator.setPaymentMethod(paymentMethod);

        // Cargo
        CalculatorBusiness c = new CalculatorBusiness();

        c.setConceptId(conceptId);
        c.setDescription(concept);
        c.setAmount(amount);
        // The charge uses the stored checkUuid, commensal and payer from the payment context
        // rather than the current user.
        c.setCheckUuid(checkUuid);
        c.setSenderUUID(ProfileManager.getInstance().getUser().getAccount().getId());
        c.setPlaceId(placeId);
        c.setOrderGroupId(orderGroupId);
        c.setOrderId(orderId);
        c.setCommensalName(commensalName);
        c.setPayerName(payerName);
        c.setTraceNumber(traceNumber);
        c.setAuthorizationCode(authorization);
        c.setTransactionIdentifier(transactionId);
        c.setPaymentFormCode(formCode);
        c.setCardDigits(digits);
        c.setCredDeb(credDeb);
        c.setOrigin(operation);
        c.setPaymentMethod(paymentMethod);

        // concept must be non-null here; activeToken or payAll set it, and "Descuento" marks the
        // charge as a discount.
        if (concept.equals("Descuento")) {
            c.setDiscount(true);
        }

        calculatorBusinesses = new ArrayList<>();
        calculatorBusinesses.add(c);
        calculatorBusinesses.add(calculator);

        sendCalculatorBusinesses(calculatorBusinesses);
    }

    public void subscribeWalletNetwork() {
        // The wallet is subscribed only when its singleton already exists.
        if (BSDn900Wallet.getInstance() != null) {
            BSDn900Wallet.getInstance().subscribeNetworkChanges();
        }
    }

    void showDeleteProductDialog(ItemPayGroup previousGroup, final int nextPosition) {

        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_delet_product);

        TextView         nameComensal = (TextView) dialog.findViewById(R.id.txtcomensalname);
        RecyclerView     recycler     = (RecyclerView) dialog.findViewById(R.id.recycle_product_delet);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

        recycler.setItemAnimator(itemAnimator);
        recycler.addItemDecoration(new ListDividerDecoration(getContext()));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(mLayoutManager);

        // The dialog is titled with the diner group's name.
        nameComensal.setText(previousGroup.getName());

        List<OrderDraft> oi = previousGroup.getProductCarritoList();

        // The adapter and the accept listener get the same product list object, so the accept
        // listener sees the list the adapter shows.
        DeletProductAdapter adapter = new DeletProductAdapter(oi, getContext());
        recycler.setAdapter(adapter);

        Button cancel = (Button) dialog.findViewById(R.id.button_cancelar);
        cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));

        Button    aceptar   = (Button) dialog.findViewById(R.id.button_aceptar);
        aceptar.setOnClickListener(new SendOrderClickListener(this, oi, nextPosition, dialog));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window                     window = dialog.getWindow();

        lp.copyFrom(window.getAttributes());

        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Unlike the divide dialog, this one closes on a touch outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;

        dialog.show();
    }
}
