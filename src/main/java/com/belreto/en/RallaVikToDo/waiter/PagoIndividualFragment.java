/*
 * Shows one diner's share of an order group and drives its individual payment through EventBus
 * events. onCreateView reads the group and place ids from the launching intent and starts a
 * lookup. The WaiterListHolder event turns the returned orders into priced lines and a base total,
 * then requests the group's payment records. A BusinessList of those records adjusts the total for
 * the current user. The static paymentPending flag gates the token, completion and EmptyRecord
 * handlers, so only a payment started through markPaymentStarted opens the pay dialog or, on
 * completion, posts the paid-account and tip records.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.AmountHolder;
import com.belreto.en.RallaVikToDo.pagos.events.BusinessList;
import com.belreto.en.RallaVikToDo.pagos.events.EmptyRecord;
import com.belreto.en.RallaVikToDo.pagos.events.TokenHolder;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.Token;
import com.belreto.en.RallaVikToDo.pagos.model.UserJidDivide;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.WaiterListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentCompletedEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.Extras;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderLineItem;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosAdapter;
import com.belreto.en.RallaVikToDo.waiter.events.GroupRefreshEvent;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPagos;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PagoIndividualFragment extends Fragment {
    String activityId;
    /**
     * Priced lines shown by the adapter; OrderPedido fills this list and hands it to PagosAdapter.
     */
    List<ItemPagos> items = new ArrayList();
    /**
     * One holder per order from the lookup, including orders with no detail. The first id tags
     * both posted records, and the whole list goes to PaymentService.sendList.
     */
    List<OrderIdHolder> orders = new ArrayList();
    LinearLayout payLayout;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    String orderGroupId;
    String placeId;
    TextView totalText;
    TextView subtotalText;
    TextView ivaText;
    LinearLayout placeholderLayout;
    PagosAdapter adapter = null;
    /**
     * Request code checked in onActivityResult; only a RESULT_OK for this code marks the account
     * as paid on screen.
     */
    int payRequestCode = 10001;
    private int defaultRequestCode = 20001;
    /**
     * Static, so every instance of this fragment shares it. It becomes true in markPaymentStarted
     * and goes back to false only in the completion or EmptyRecord handler.
     */
    public static boolean paymentPending = false;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Holds the sum of line prices after OrderPedido, then renderBusinesses replaces it with the
     * adjusted or divided amount. This is the figure shown in the pay dialog and posted as the
     * paid-account amount.
     */
    double orderTotal = 0.0d;
    Button payButton;
    /**
     * Last tip reported by an AmountHolder event; it stays 0.0 if none arrives and is posted as
     * the tip record's amount.
     */
    double tipAmount = 0.0d;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderPedido(WaiterListHolder waiterListHolder) {
        // Closes the dialog opened by searchOrder, so searchOrder must have run before this event.
        this.progressDialog.dismiss();
        double d = 0.0d;
        for (OrderData orderData : waiterListHolder.getWaiters()) {
            List<OrderDetailReservation> orderDetail = orderData.getOrderDetail();
            OrderIdHolder orderIdHolder = new OrderIdHolder();
            orderIdHolder.setOrderId(orderData.getOrderId());
            // Added before the detail check, so an order with no detail still lands in orders.
            this.orders.add(orderIdHolder);
            if (orderDetail != null && orderDetail.size() > 0) {
                List arrayList = new ArrayList();
                for (OrderDetailReservation orderDetailReservation : orderDetail) {
                    ItemPagos itemPagos = new ItemPagos();
                    OrderDraft orderDraft = new OrderDraft();
                    // Quantity must parse as a whole number; a value like "1.5" throws
                    // NumberFormatException and ends the handler.
                    itemPagos.setCantidad((double) Integer.parseInt(orderDetailReservation.getQty()));
                    orderDraft.setCount(Integer.parseInt(orderDetailReservation.getQty()));
                    orderDraft.setMenuItem(orderDetailReservation.getMenu());
                    orderDraft.setCode(orderDetailReservation.getNote());
                    orderDraft.setCartLines(orderDetailReservation.getOrderExtras());
                    // Base line price is unit price times quantity, e.g. price "45.50" and qty "2"
                    // give 91.0.
                    double parseDouble = (Double.parseDouble(orderDetailReservation.getMenu().getPrice()) * ((double) Integer.parseInt(orderDetailReservation.getQty()))) + 0.0d;
                    itemPagos.setDescripcion(orderDetailReservation.getMenu().getDishName());
                    String str = "";
                    for (OrderLineItem orderLineItem : orderDetailReservation.getOrderExtras()) {
                        Extras extraIngredient = orderLineItem.getExtraIngredient();
                        if (extraIngredient != null) {
                            // Each extra adds its price once, not times the quantity: one extra at
                            // "10" turns the 91.0 above into 101.0.
                            parseDouble += Double.parseDouble(orderLineItem.getExtraIngredient().getPrice());
                            StringBuilder sb = new StringBuilder();
                            sb.append(str);
                            sb.append(" ");
                            sb.append(extraIngredient.getIngredient().getName());
                            sb.append(",");
                            str = sb.toString();
                        }
                    }
                    // The same line price goes to the draft and to the shown item, and is added to
                    // the running total d.
                    orderDraft.setTotal(parseDouble);
                    itemPagos.setPrecio(parseDouble);
                    d += parseDouble;
                    this.items.add(itemPagos);
                    arrayList.add(orderDraft);
                }
            }
        }
        // A new adapter replaces any earlier one on each event. renderBusinesses appends to this
        // adapter, so it must not run before this point.
        this.adapter = new PagosAdapter(getContext(), this.items);
        this.recyclerView.setAdapter(this.adapter);
        // The base total is stored before the payment records are requested, because
        // renderBusinesses starts from it.
        this.orderTotal = d;
        CloudApi.getInstance().getOrdersPayment(this.placeId, this.orderGroupId, new IndividualPaymentsCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(PaymentCompletedEvent event) {
        // Runs only while paymentPending is true and clears it at once, so a second
        // PaymentCompletedEvent does not post the records again.
        if (paymentPending) {
            paymentPending = false;
            this.progressDialog.dismiss();
            UtilActivity.INSTANCE.showDialog((Activity) getContext(), "Cuenta pagada", 1);
            // Posts the paid-account and tip records built from the current orderTotal and
            // tipAmount.
            buildPaymentBusinesses();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenResponse(BusinessList businessList) {
        if (!businessList.loaded) {
            renderBusinesses(businessList.businesses);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TransactionResponse(EmptyRecord emptyRecord) {
        // Same gating as the completion handler: only a pending payment is ended and reported as a
        // problem.
        if (paymentPending) {
            paymentPending = false;
            this.progressDialog.dismiss();
            Toast.makeText(getContext(), "Se detectó un problema", 0).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the pay request code is handled; a result for any other code changes nothing.
        if (requestCode == this.payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK every order id is sent, and the pay bar is swapped for the
                // placeholder. A cancelled result leaves the screen as it was.
                PaymentService.sendList(this.placeId, this.orders);
                this.payLayout.setVisibility(View.GONE);
                this.placeholderLayout.setVisibility(View.VISIBLE);
            }

        } else {
            int i4 = this.defaultRequestCode;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_pago_individual, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycle_pago_individual);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        this.totalText = (TextView) inflate.findViewById(R.id.txt_total);
        this.subtotalText = (TextView) inflate.findViewById(R.id.txt_subtotal);
        this.ivaText = (TextView) inflate.findViewById(R.id.txt_iva);
        this.payLayout = (LinearLayout) inflate.findViewById(R.id.layout_botton_pay);
        this.placeholderLayout = (LinearLayout) inflate.findViewById(R.id.placeholder_layout);
        this.payButton = (Button) inflate.findViewById(R.id.bt_pay_individual);
        this.payButton.setOnClickListener(new PayClickListener(this));
        // Assumes the launching intent carries extras. activityId later goes to the pay dialog and
        // to the group-update sharing.
        this.activityId = getActivity().getIntent().getExtras().getString("activityId");
        try {
            // moduleId holds a JSON object with orderGroupId and placeId. If it is malformed or
            // lacks either key, the exception is printed, no search starts and both ids stay null.
            JSONObject jSONObject = new JSONObject(getActivity().getIntent().getExtras().getString("moduleId"));
            this.orderGroupId = jSONObject.getString("orderGroupId");
            this.placeId = jSONObject.getString("placeId");
            // The lookup starts only after both ids are set, because the payment-record request in
            // OrderPedido uses them.
            searchOrder(this.orderGroupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps events arriving while the fragment
        // is stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground while the registration lasts until
        // onDestroy, and EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payPedidoPropina(AmountHolder amountHolder) {
        this.tipAmount = amountHolder.amount;
    }

    /**
     * Builds a tip record (concept 6) and a paid-account record (concept 1) for the first order
     * id and sends them; throws if orders is empty.
     */
    private void buildPaymentBusinesses() {
        CalculatorBusiness calculatorBusiness = new CalculatorBusiness();
        calculatorBusiness.setConceptId(6);
        calculatorBusiness.setDescription("Propina");
        // String.valueOf writes the double as Java prints it, e.g. 15.0 becomes "15.0", not
        // "15.00".
        calculatorBusiness.setAmount(String.valueOf(this.tipAmount));
        calculatorBusiness.setCheckUuid(ProfileManager.getInstance().getUser().getAccount().getJid());
        calculatorBusiness.setSenderUUID(ProfileManager.getInstance().getUser().getAccount().getJid());
        calculatorBusiness.setPlaceId(this.placeId);
        calculatorBusiness.setOrderGroupId(this.orderGroupId);
        calculatorBusiness.setOrderId(((OrderIdHolder) this.orders.get(0)).getOrderId());
        CalculatorBusiness calculatorBusiness2 = new CalculatorBusiness();
        calculatorBusiness2.setConceptId(1);
        calculatorBusiness2.setDescription("Cuenta pagada");
        calculatorBusiness2.setAmount(String.valueOf(this.orderTotal));
        calculatorBusiness2.setCheckUuid(ProfileManager.getInstance().getUser().getAccount().getJid());
        calculatorBusiness2.setSenderUUID(ProfileManager.getInstance().getUser().getAccount().getJid());
        calculatorBusiness2.setPlaceId(this.placeId);
        calculatorBusiness2.setOrderGroupId(this.orderGroupId);
        calculatorBusiness2.setOrderId(((OrderIdHolder) this.orders.get(0)).getOrderId());
        List arrayList = new ArrayList();
        // The paid-account record is listed before the tip record.
        arrayList.add(calculatorBusiness2);
        arrayList.add(calculatorBusiness);
        CloudApi.getInstance().setOrdersPayment(arrayList, new IndividualPaymentSentCallback(this));
    }

    public void searchOrder(String reference) {
        // A new dialog is made on each call; it ignores outside touches until OrderPedido
        // dismisses it.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage("Buscando ...");
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
        DetailsThread detailsThread = new DetailsThread(this, reference);
        detailsThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenResponse(TokenHolder tokenHolder) {
        // Only a pending payment opens the pay dialog. The flag stays set so the completion or
        // EmptyRecord handler can clear it.
        if (paymentPending) {
            this.progressDialog.dismiss();
            Token token = tokenHolder.token;
            new Gson().toJson(PagoReservacion.affiliations.get(0));
            // The affiliations list must be an ArrayList or this cast throws ClassCastException,
            // and the line above needs it to be non-empty.
            ArrayList arrayList = (ArrayList) PagoReservacion.affiliations;
            String accessToken = token.getAccess_token();
            // The amount is orderTotal with two decimals, e.g. 1234.5 shows as "1234.50"; the
            // dialog's outcome comes back through PaymentCallback.
            UtilActivity.INSTANCE.dialogPayDistpacher(getContext(), this.decimalFormat.format(this.orderTotal), accessToken, arrayList, false, true, true, "", this.activityId, new PaymentCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(PaymentFailedEvent event) {
        // Unlike the other payment handlers, this one is not gated by paymentPending, so any
        // PaymentFailedEvent shows its name.
        Toast.makeText(getContext(), event.name, 0).show();
    }

    final void markPaymentStarted() {
        // Sets this fragment's static flag and clears PagoGrupalFragment's flag, leaving the two
        // in opposite states.
        paymentPending = true;
        PagoGrupalFragment.paymentInProgress = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenResponse(GroupRefreshEvent groupRefreshEvent) {
        // Any group refresh is forwarded as a shared reservation update for this activityId.
        ToDoSharing.shareAccountReservationUpdate(this.activityId);
    }

    /**
     * Turns the group's payment records into extra lines for the current user and recomputes
     * orderTotal from them. It then shows IVA, subtotal and total, and hides the pay bar when a
     * concept 1 or 5 record names this user as checker or when nothing is left to pay.
     */
    private void renderBusinesses(List<CalculatorBusiness> list) {
        List<ItemPagos> items = new ArrayList<>();
        double dividedAmount = 0.0d;
        boolean divided = false;
        for (CalculatorBusiness calculatorBusiness : list) {
            // The labeled block lets a concept 1 or 5 match skip the rest of the record, including
            // adding an item, and go on to the next record.
            usingGrupal:
            {

                ItemPagos itemPagos = null;
                // A concept 1 record checked by this user hides the pay bar. Any other concept 1
                // record adds nothing, since no later branch matches 1.
                if (calculatorBusiness.getConceptId() == 1) {
                    if (calculatorBusiness.getCheckUuid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                        this.payLayout.setVisibility(View.GONE);
                        this.placeholderLayout.setVisibility(View.VISIBLE);
                        break usingGrupal;
                    }
                }
                if (calculatorBusiness.getConceptId() == 3) {
                    itemPagos = new ItemPagos();
                    itemPagos.setCantidad(1.0d);
                    itemPagos.setDescripcion(calculatorBusiness.getDescription());
                    // For concept 3 the checker sees the amount as a credit, and every other user
                    // sees it divided by paymentType minus one; e.g. 300 with paymentType 4 gives
                    // each other user 100.
                    if (calculatorBusiness.getCheckUuid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                        itemPagos.setPrecio(Double.parseDouble(calculatorBusiness.getAmount()) * -1.0d);
                    } else {
                        itemPagos.setPrecio(Double.parseDouble(calculatorBusiness.getAmount()) / ((double) (PagoReservacion.paymentType - 1)));
                    }
                } else if (calculatorBusiness.getConceptId() == 5) {
                    if (calculatorBusiness.getCheckUuid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                        this.payLayout.setVisibility(View.GONE);
                        this.placeholderLayout.setVisibility(View.VISIBLE);
                        break usingGrupal;
                    }
                } else if (calculatorBusiness.getConceptId() == 7) {

                    // Concept 7 with this user as sender counts as a negative amount, with this
                    // user as checker as a positive one; when neither applies nothing is added.
                    if (calculatorBusiness.getSenderUUID().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                        itemPagos = new ItemPagos();
                        itemPagos.setCantidad(1.0d);
                        itemPagos.setDescripcion(calculatorBusiness.getDescription());
                        itemPagos.setPrecio(Double.parseDouble(calculatorBusiness.getAmount()) * -1.0d);
                    } else {
                        if (calculatorBusiness.getCheckUuid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                            itemPagos = new ItemPagos();
                            itemPagos.setCantidad(1.0d);
                            itemPagos.setDescripcion(calculatorBusiness.getDescription());
                            itemPagos.setPrecio(Double.parseDouble(calculatorBusiness.getAmount()));
                        }
                    }
                } else {
                    if (calculatorBusiness.getConceptId() == 2) {
                        // When this user is in the record's jid list, the full amount becomes one
                        // divided line and later replaces the total. If several concept 2 records
                        // include this user, the last one sets dividedAmount.
                        for (UserJidDivide userJidDivide : calculatorBusiness.getJids()) {
                            if (userJidDivide.getJid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                                itemPagos = new ItemPagos();
                                itemPagos.setCantidad(1.0d);
                                itemPagos.setDescripcion(calculatorBusiness.getDescription());
                                itemPagos.setPrecio(Double.parseDouble(calculatorBusiness.getAmount()));
                                itemPagos.setDivide(true);
                                dividedAmount = Double.parseDouble(calculatorBusiness.getAmount());
                                divided = true;
                            }
                        }
                    }
                }
                if (itemPagos != null) {
                    items.add(itemPagos);
                }
            }
        }
        // Only the new lines are appended; the order lines from OrderPedido stay in the adapter.
        this.adapter.addItems(items);
        double total = this.orderTotal;
        // Example: a base of 500.0 with a concept 3 credit of 100 for this user gives 400.0.
        for (ItemPagos itemPagos2 : items) {
            total += itemPagos2.getPrecio();
        }
        // A divided share replaces the computed total
        if (divided) {
            this.orderTotal = dividedAmount;
            total = dividedAmount;
        } else {
            this.orderTotal = total;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // IVA share held in the total (16 %)
        double iva = total - (total / 1.16d);
        // With a total of 400.00, IVA is 400 - 344.83 = 55.17 and the subtotal is 344.83.
        this.ivaText.setText("$ " + decimalFormat.format(iva));
        TextView textView = this.subtotalText;
        StringBuilder sb = new StringBuilder();
        sb.append("$ ");
        sb.append(decimalFormat.format(total - iva));
        textView.setText(sb.toString());
        TextView textView2 = this.totalText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("$ ");
        sb2.append(decimalFormat.format(total));
        textView2.setText(sb2.toString());
        // A zero or negative total, e.g. when credits exceed the order, also hides the pay bar.
        if (total <= 0.0d) {
            this.payLayout.setVisibility(View.GONE);
            this.placeholderLayout.setVisibility(View.VISIBLE);
        }
    }
}
