/*
 * Bottom sheet that takes payment for the items in MenuFragment's shared static cart, either in
 * cash or with a stored card. newInstance passes a JSON array string, and onCreateView binds the
 * views, parses that string into the total and service details, starts a background fetch of place
 * affiliations and fills the card spinner from the local card table. Cash submits the order
 * directly. Card payment starts with a token request whose TokenCallback is built with this
 * fragment, and payWithCard builds the card and sale and sends them on a separate thread. Results
 * arrive as EventBus events, received only between onResume and onStop, and a paid event clears
 * the shared cart and totals.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo;
import com.belreto.en.RallaVikToDo.pagos.model.Card;
import com.belreto.en.RallaVikToDo.pagos.model.PayMonto;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentCompletedEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.AddressesOrdens;
import com.belreto.en.RallaVikToDo.rallavik.model.Attachments;
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementGroup;
import com.belreto.en.RallaVikToDo.rallavik.model.ExtraIngredientOrder;
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientRef;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetail;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class BottomsheetdialogPayFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    String orderStatus;
    private TextView totalText;
    private String serviceType;
    private String argument;
    Button payButton;
    RadioButton cashRadio;
    RadioButton cardRadio;
    Spinner cardSpinner;
    private LinearLayout bottomSheet;
    private Animation fadeAnimation;
    private EditText pinInput;
    private RadioGroup paymentGroup;
    /**
     * Parsed from element 3 of the arguments. A value of 1 reads the address fields, 4 reads only
     * a sender name, and any other value reads neither.
     */
    int paymentType = 0;
    private boolean deliveryFlag = false;
    private String street = "";
    private String neighborhood = "";
    String reference = "";
    String senderName = "";
    String receiverName = "";
    String addressNote = "";
    String addressExtra = "";
    boolean hasFlowerOrder = false;
    ProgressDialog progressDialog = null;
    /**
     * Card payment is refused while this list is empty, and payWithCard takes its business details
     * from it.
     */
    List<PlaceAffiliation> affiliations = new ArrayList();
    /**
     * Order total in currency units, parsed from the first argument; payWithCard converts it to
     * whole cents.
     */
    private double amount = 0.0d;
    /**
     * Generated again each time the view is created.
     */
    String transactionId = "";
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new PayBottomSheetCallback(this);
    String note = "";
    int cardTypeCode = 0;

    /**
     * Handles the paid event. It expects a payment to be in progress so that progressDialog is
     * set, and it resets MenuFragment's static cart, labels and counters so the next order starts
     * at zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(PaymentCompletedEvent order) {
        this.progressDialog.dismiss();
        UtilActivity.INSTANCE.showDialog((Activity) getContext(), "Cuenta pagada", 1);
        MenuFragment.cartItems.clear();
        MenuFragment.totalView.setText("Total: $ 0");
        MenuFragment.subtotalView.setText("Subtotal: $ 0");
        MenuFragment.badgeView.setText("0");
        MenuFragment.total = 0.0d;
        MenuFragment.subtotal = 0.0d;
        MenuFragment.badgeCount = 0;
    }

    /**
     * Only the pay button is handled here. Cash submits right away with no prepayments. Card needs
     * at least one affiliation and a PIN of exactly four characters after trimming: " 1234 "
     * passes, while "123" shows the same toast as an empty PIN.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.pay) {
            if (this.cashRadio.isChecked()) {
                this.progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.title_progres_pay), true, false);
                submitOrder(null);
            } else if (this.cardRadio.isChecked()) {
                if (this.affiliations.size() > 0) {
                    String pin = this.pinInput.getText().toString().trim();
                    if (!pin.isEmpty()) {
                        if (pin.length() == 4) {
                            DatabaseHelper.getBovedaCardTable().get(this.cardSpinner.getSelectedItem().toString());
                            this.progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.title_progres_pay), true, false);
                            this.payButton.startAnimation(this.fadeAnimation);
                            // Once disabled, the button is enabled again only by onCreateView or
                            // when the payment cannot be sent, so a second click cannot start
                            // another card payment while this one runs.
                            this.payButton.setEnabled(false);
                            submitCardPayment();
                            return;
                        }
                        Toast.makeText(getContext(), R.string.revision_pin, 0).show();
                        return;
                    }
                    Toast.makeText(getContext(), R.string.revision_pin, 0).show();
                    return;
                }
                UtilActivity.INSTANCE.showDialog(getActivity(), getString(R.string.payment_information), 1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must contain "string", which newInstance always sets.
        this.argument = getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_sheet_pagos, viewGroup, false);
        this.bottomSheet = (LinearLayout) inflate.findViewById(R.id.bottomSheet);
        // Order matters here. parseArguments writes to totalText, so the views are bound first,
        // and the serviceType check below needs the parsed values.
        bindViews(inflate);
        parseArguments();
        loadAffiliations();
        // The payment group is shown only when the service is home delivery and deliveryFlag is
        // true.
        if (this.serviceType.equals("Servicio a domicilio") && this.deliveryFlag) {
            this.paymentGroup.setVisibility(View.VISIBLE);
        }
        this.fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // The spinner lists each stored card by its description. payWithCard looks the card up
        // again by the selected description, so descriptions act as keys.
        List<BovedaCard> cards = DatabaseHelper.getBovedaCardTable().getAll();
        List<String> cardNames = new ArrayList<>();
        for (BovedaCard card : cards) {
            cardNames.add(card.getDescription());
        }
        ArrayAdapter<String> cardAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, cardNames);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.payButton.setEnabled(true);
        this.transactionId = AppUtils.randomUuid();
        this.cardSpinner.setAdapter(cardAdapter);
        return inflate;
    }

    /**
     * EventBus throws if the same subscriber registers twice, and onResume can run many times, so
     * registration is guarded by isRegistered. Because onStop unregisters, events posted while
     * stopped do not reach this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Expects a JSON array with the total text such as "$ 12.50" at 0, the service type at 1, the
     * order status at 2, an optional payment type at 3 defaulting to 0, and extras from index 4
     * that depend on the payment type. The total has its dollar sign and outer spaces removed and
     * goes through ajustaMoneda before parseDouble. A JSONException is only printed, so fields not
     * yet set keep their earlier values.
     */
    private void parseArguments() {
        try {
            JSONArray argsArray = new JSONArray(this.argument);
            this.totalText.setText(argsArray.getString(0));
            this.amount = Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(argsArray.getString(0).replace("$", "").trim()));
            this.serviceType = argsArray.getString(1);
            this.orderStatus = argsArray.getString(2);
            this.paymentType = argsArray.optInt(3, 0);
            if (this.paymentType == 1) {
                this.street = argsArray.optString(4, "");
                this.neighborhood = argsArray.optString(5, "");
                this.reference = argsArray.optString(6, "");
                this.senderName = argsArray.optString(7, "");
                this.receiverName = argsArray.optString(8, "");
                this.addressNote = argsArray.optString(9, "");
                this.addressExtra = argsArray.optString(10, "");
            } else if (this.paymentType == 4) {
                this.senderName = argsArray.optString(4, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type codes are a comma-separated list. N900 devices ask for "PTP,ATP" instead of the
     * default.
     */
    private void loadAffiliations() {
        String types = "PTE,ATE";
        if (AppUtils.isN900Device()) {
            types = "PTP,ATP";
        }
        new FetchAffiliationsThread(this, types).start();
    }

    /**
     * Keeping the data in the arguments Bundle instead of a field lets it survive fragment
     * recreation.
     */
    public static BottomsheetdialogPayFragment newInstance(String data) {
        BottomsheetdialogPayFragment fragment = new BottomsheetdialogPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both radio listeners receive the same spinner, PIN and title views, so they act on one
     * shared set of controls.
     */
    private void bindViews(View view) {
        this.pinInput = (EditText) view.findViewById(R.id.cvv);
        this.totalText = (TextView) view.findViewById(R.id.total);
        this.payButton = (Button) view.findViewById(R.id.pay);
        this.cardSpinner = (Spinner) view.findViewById(R.id.spinner_tarjeta);
        this.payButton.setOnClickListener(this);
        this.cashRadio = (RadioButton) view.findViewById(R.id.rButton_efectivo);
        this.cardRadio = (RadioButton) view.findViewById(R.id.rbutton_tarjeta);
        LinearLayout layout5 = (LinearLayout) view.findViewById(R.id.llayout_spiner);
        LinearLayout layout6 = (LinearLayout) view.findViewById(R.id.llayout_pin);
        LinearLayout layout7 = (LinearLayout) view.findViewById(R.id.llatyout_importe);
        TextView labelTitulo = (TextView) view.findViewById(R.id.label_titulo);
        this.paymentGroup = (RadioGroup) view.findViewById(R.id.radios_pay);
        this.cashRadio.setOnClickListener(new PayToggleOffClickListener(this, layout5, layout6, labelTitulo));
        this.cardRadio.setOnClickListener(new PayToggleOnClickListener(this, layout5, layout6, labelTitulo));
    }

    /**
     * Payment starts with a token request; the callback is constructed with this fragment.
     */
    private void submitCardPayment() {
        CloudApi.getInstance().getToken(new TokenCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(PaymentFailedEvent holder) {
        Toast.makeText(getContext(), holder.name, 0).show();
    }

    /**
     * Sends nothing when the cart is empty, but closes the progress dialog. Each cart item becomes
     * one OrderDetail: selected items become extras with quantity "1", each extra item becomes its
     * own complement group holding one selection, and pending items become menu ingredient
     * references.
     */
    void submitOrder(List<Prepayment> preorderList) {
        if (MenuFragment.cartItems.size() > 0) {
            List<OrderDetail> ordersList = new ArrayList<>();
            List<AddressesOrdens> addressList = new ArrayList<>();
            List<Attachments> attachments = new ArrayList<>();
            int orderIndex = 0;
            for (OrderDraft order : MenuFragment.cartItems) {
                List<ExtraIngredientOrder> extraIngredients = new ArrayList<>();
                for (Options ingredient : order.getSelectedItems()) {
                    extraIngredients.add(new ExtraIngredientOrder(ingredient.getSecondValue(), "1", ingredient.getAmount()));
                }
                List<ComplementGroup> complementGroups = new ArrayList<>();
                for (Options complement : order.getExtraItems()) {
                    List<ComplementGroup.IngredientSelection> ingredientSelections = new ArrayList<>();
                    ingredientSelections.add(new ComplementGroup.IngredientSelection(complement.getSecondValue()));
                    complementGroups.add(new ComplementGroup(complement.getThirdValue(), ingredientSelections));
                }
                List<MenuIngredientRef> menuIngredients = new ArrayList<>();
                for (Options menuItem : order.getPendingItems()) {
                    menuIngredients.add(new MenuIngredientRef(menuItem.getSecondValue()));
                }
                ordersList.add(new OrderDetail(order.getMenuItem().getMenuId(), order.getCode2(), String.valueOf(order.getCount()), "false", menuIngredients, extraIngredients, complementGroups));
                String orderUuid = AppUtils.randomUuid();
                // An item whose comment is "FLWR" adds a delivery address keyed by its 0-based
                // cart position and a per-item UUID. Any other item sets the list to null, so the
                // list reaches sendOrder only when every cart item is "FLWR".
                if (addressList != null && order.getComment().equals("FLWR")) {
                    AddressesOrdens address = new AddressesOrdens();
                    address.setGeolocation(order.getCallback().getGeolocation());
                    address.setAddressLine1(order.getCallback().getAddressLine1());
                    address.setReference(order.getCallback().getReference());
                    address.setSenderName(order.getCallback().getSenderName());
                    address.setReceiverName(order.getCallback().getReceiverName());
                    address.setOrderAddressId(orderIndex);
                    address.setRefUuid(orderUuid);
                    addressList.add(address);
                } else {
                    addressList = null;
                }
                // Attachments follow the same rule. A "FLWR" item adds one only when it has a
                // photo file, which is referenced by file name and by the same UUID as its
                // address.
                if (order.getComment().equals("FLWR")) {
                    this.hasFlowerOrder = true;
                    if (order.getPhotoFile() != null && attachments != null) {
                        Attachments attachment = new Attachments();
                        attachment.setActive("true");
                        attachment.setNotes("sin notas");
                        attachment.setUrl(order.getPhotoFile().getName());
                        attachment.setRefUuid(orderUuid);
                        attachments.add(attachment);
                    }
                } else {
                    attachments = null;
                }
                orderIndex++;
            }
            // The place id comes from the first cart item, so all items are sent as one order for
            // that place.
            sendOrder(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), ordersList, addressList, attachments, preorderList);
        } else if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Wraps the single ticket id in a one-element list and sends it on a SendListThread.
     */
    final void sendTicket(String ticketId) {
        OrderIdHolder holder = new OrderIdHolder();
        holder.setOrderId(ticketId);
        ArrayList<OrderIdHolder> holders = new ArrayList<>();
        holders.add(holder);
        SendListThread thread = new SendListThread(this, holders);
        thread.start();
    }

    /**
     * Any service type other than the four listed leaves the code empty. The request itself runs
     * on a separate thread.
     */
    private void sendOrder(String docId, List<OrderDetail> orders, List<AddressesOrdens> addresses, List<Attachments> attachments, List<Prepayment> preorders) {
        // Maps the service type to the order type code expected by the server
        String ip = "";
        if (this.serviceType.equals("Consumo dentro del establecimiento")) {
            ip = "1";
        } else if (this.serviceType.equals("Recoger pedido")) {
            ip = "2";
        } else if (this.serviceType.equals("Autoservicio")) {
            ip = "3";
        } else if (this.serviceType.equals("Servicio a domicilio")) {
            ip = "4";
        }
        new OrderSendThread(this, docId, orders, ip, attachments, addresses, preorders).start();
    }

    /**
     * Runs the payment request off the main thread.
     */
    private void sendPayment(String jidUuid, String username, Payment payment) {
        PaymentRequestThread thread = new PaymentRequestThread(this, jidUuid, username, payment);
        thread.start();
    }

    /**
     * Looks the card up by the spinner's selected description. getGroupName must be numeric, or
     * parseInt throws. Status 1 sets the band flag.
     */
    public void payWithCard(String jidUuid) {
        BovedaCard activity3 = DatabaseHelper.getBovedaCardTable().get(this.cardSpinner.getSelectedItem().toString());
        Card card = new Card();
        card.setAlias(this.cardSpinner.getSelectedItem().toString());
        card.setJidUuid(ProfileManager.getInstance().getUser().getAccount().getJidUuid());
        card.setPin(this.pinInput.getText().toString());
        this.cardTypeCode = Integer.parseInt(activity3.getGroupName());
        if (activity3.getStatus() == 1) {
            card.setBand(true);
        }
        PayMonto monto = new PayMonto();
        monto.setSaleType("2");
        // Converts the total to whole cents, rounded: 12.5 becomes "1250".
        monto.setTotal(String.valueOf(Math.round(this.amount * 100.0d)));
        VaultConfig vConfig = ProfileManager.getInstance().getPaymentInfo();
        monto.setOrigen(vConfig.getVaultValue7());
        monto.setTransactionIdentifier(AppUtils.randomId());
        // Nothing is sent when the card's getStartTime is "AMEX"; the dialog closes and the button
        // is enabled again.
        if (!activity3.getStartTime().equals("AMEX")) {
            BusinessInfo info = null;
            // The loop does not stop at the first match, so the last "PTE" affiliation in the list
            // supplies the business details.
            for (PlaceAffiliation affiliation : this.affiliations) {
                if (affiliation.getAffiliationType().equals("PTE")) {
                    info = new com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo();
                    info.setAffiliationNumber(affiliation.getAffiliationNumber());
                    info.setCurrencyCode(affiliation.getCurrencyCode());
                    info.setFiid(affiliation.getFiid());
                    info.setLogicalNetwork(affiliation.getLogicalNetwork());
                    // Left-pads the name with spaces to 22 characters, so "Cafe" gets 18 leading
                    // spaces; longer names are kept whole.
                    info.setBusinessName(String.format("%1$" + 22 + "s", affiliation.getBusinessName()));
                    info.setBusinessCity(affiliation.getBusinessCity());
                    info.setBusinessStateCode(affiliation.getBusinessStateCode());
                    info.setBusinessCountryCode(affiliation.getBusinessCountryCode());
                    info.setBusinessTypeCode(affiliation.getBusinessTypeCode());
                    info.setPlaceId(affiliation.getPlaceId());
                }
            }
            // Without a "PTE" affiliation, the user gets a toast and no payment is sent.
            if (info == null) {
                Toast.makeText(getContext(), "No se encontro informacion de pago", 0).show();
                this.progressDialog.dismiss();
                this.payButton.setEnabled(true);
                return;
            }
            monto.setBusinessInfo(info);
            Payment payment = new Payment();
            payment.setCard(card);
            payment.setSale(monto);
            // The username sent is the vault's getVaultValue0 entry, while jidUuid is the value
            // passed in by the caller.
            sendPayment(jidUuid, vConfig.getVaultValue0(), payment);
        } else {
            this.progressDialog.dismiss();
            this.payButton.setEnabled(true);
        }
    }
}
