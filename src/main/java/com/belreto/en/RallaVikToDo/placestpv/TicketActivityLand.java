package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.DeliveryDataActivity;
import com.belreto.en.RallaVikToDo.rallavik.FlowersCardActivity;
import com.belreto.en.RallaVikToDo.rallavik.adapters.ServiceTypeAdapter;
import com.belreto.en.RallaVikToDo.rallavik.events.FlagCount;
import com.belreto.en.RallaVikToDo.rallavik.events.ScreenClosingEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.TicketCardRequestEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.TicketLocationRequestEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.StringListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.AddressesOrdens;
import com.belreto.en.RallaVikToDo.rallavik.model.Attachments;
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementGroup;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryData;
import com.belreto.en.RallaVikToDo.rallavik.model.ExtraIngredientOrder;
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientRef;
import com.belreto.en.RallaVikToDo.rallavik.model.NameList;
import com.belreto.en.RallaVikToDo.rallavik.model.Order;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetail;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupEntity;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogPayFragment;
import com.belreto.en.RallaVikToDo.ui.VisitasVehiculoAdapter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.AdapterTicket;
import com.belreto.en.RallaVikToDo.waiter.model.OperatorRequest;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;
import com.belreto.qbitsapp.todo.cams.R;
import app.license.manager.LicenseManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Tablet (landscape) order screen for the cart held in MenuFragment's static fields. It works like
 * the phone ticket screen; an order sent from here returns to ReservationActivityLand.
 */
public class TicketActivityLand extends AppCompatActivity {
    RecyclerView recyclerView;
    AdapterTicket adapter;
    TextView subtotalText, ivaText, totalText, badgeText, addText;
    TextView countText;
    EditText noteEdit;
    int requestImage = 1000, requestDelivery = 1001;
    private final int saleRequestCode = 10002;
    String type = "";
    String origin = "";
    /**
     * Diner the order is placed for; the pickers of names set it.
     */
    String diner = "";
    String deliveryType = "";
    String paymentMethod = "";
    String menuGroup = "";
    String vehicle = "";
    String tipText = "$0.00";
    /**
     * Receipt lines of the order, printed by PrintReceiptCallback.
     */
    String itemsSummary = "";
    /**
     * Identifies the purchase while no order id exists; new for each opening of the screen.
     */
    String uuid = "";
    String orderId = "";
    String activityId = "";
    boolean bottomFlow = false;
    boolean isOrdering = false;
    int groupCount = 0;
    int selectedPosition = -1;
    double total = 0.0;
    Bitmap photo;
    TicketHeader pendingOrder;
    NameList selectedOrder;
    List<String> guestNames = new ArrayList<>();
    List payments = new ArrayList();
    List<PlaceAffiliation> affiliations = new ArrayList<>();
    List<Prepayment> prepayments = new ArrayList<>();
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    ProgressDialog progressDialog;
    ProgressDialogHelper loader = new ProgressDialogHelper();

    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_ticket);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.setupActionBar(getSupportActionBar());
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        LinearLayout linearTop = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, linearTop, 1);
        AppUtils2.configureWindow(this);

        ImageView iconBadge = findViewById(R.id.icon_badge_textview);
        iconBadge.setImageResource(R.drawable.ic_carrito_negro);
        TextView badgeName = findViewById(R.id.nombre_badge_textview);
        badgeName.setText("Productos");
        badgeName.setTextSize(8.0F);
        badgeName.setTextColor(getResources().getColor(R.color.white));
        badgeText = findViewById(R.id.badge_textview);
        badgeText.setText(String.valueOf(MenuFragment.badgeCount));
        noteEdit = findViewById(R.id.nota);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // "type" and "origen" are required extras.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        origin = extras.getString("origen");
        adapter = new AdapterTicket(MenuFragment.cartItems, this, type);
        addText = findViewById(R.id.txt_add);
        if (origin.equals("rapida") || origin.equals("Bottom")) {
            addText.setVisibility(View.GONE);
            adapter.setOrigen(true);
        }
        if (origin.equals("Bottom")) {
            adapter.setBotones(true);
            orderId = extras.getString("orderId");
            activityId = extras.getString("activityId");
        }
        if (type.equals("FLWR")) noteEdit.setHint("Ingresar nota, ejem. Sin liston rosa.");
        recyclerView.setAdapter(adapter);

        // The total is tax-inclusive at 16%.
        ivaText = findViewById(R.id.txt_iva);
        double iva = MenuFragment.total - (MenuFragment.total / 1.16);
        ivaText.setText("$ " + moneyFormat.format(iva));
        subtotalText = findViewById(R.id.txt_subtotal);
        subtotalText.setText("$ " + moneyFormat.format(MenuFragment.total - iva));
        totalText = findViewById(R.id.txt_total);
        totalText.setText("$ " + moneyFormat.format(MenuFragment.total));
        total = MenuFragment.total;
        addText.setOnClickListener(new BackClickListener(this));
        uuid = AppUtils.newUuid();

        GradientDrawable addBackground = new GradientDrawable();
        addBackground.setShape(GradientDrawable.RECTANGLE);
        addBackground.setColor(Color.parseColor("#294588"));
        addBackground.setStroke(4, Color.parseColor("#294588"));
        addBackground.setCornerRadius(15);
        addText.setBackground(addBackground);

        diner = AppUtils.isN900Device() ? "" : ProfileManager.getInstance().getUserName();
        if (ProfileManager.getInstance().getSettings().isGroupOrderEnabled()) {
            CloudApi.getInstance().checkPriority(String.valueOf(LicenseManager.getInstance().getLicense().getId()), "3f592032-b86e-11e9-8aba-0eecb4a8a4b4", new CacheListCallback(this));
        }
        if (!AppPreferences.getOrdersGroup().isEmpty()) {
            new ReservationSyncThread(this).start();
            new OrderFetchThread(this).start();
        }
        if (MenuFragment.cartItems.size() > 0) {
            CloudApi.getInstance().getBusinessInfo(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), new TicketBussinesInfoCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (AppUtils.isN900Device()) {
            // Creating the wallet is enough to start its callbacks.
            new BSDn900Wallet(this, new WalletCallback(this));
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Adds or removes one unit of the cart entry at Badger.count and refreshes the totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AjustesTicket(FlagCount Badger) {
        OrderDraft item;
        if (Badger.enabled) {
            adapter.add(Badger.count);
            item = MenuFragment.cartItems.get(Badger.count);
            MenuFragment.total = MenuFragment.total + Double.parseDouble(item.getMenuItem().getPrice());
            MenuFragment.badgeCount += 1;
        } else {
            item = MenuFragment.cartItems.get(Badger.count);
            double extras = 0;
            // Options and complements only count when the last unit is removed.
            if (item.getCount() - 1 == 0) {
                for (Options opt : item.getSelectedItems()) extras += Double.parseDouble(opt.getAmount());
                for (Options opt : item.getExtraItems()) extras += Double.parseDouble(opt.getAmount());
            }
            MenuFragment.total = MenuFragment.total - (Double.parseDouble(item.getMenuItem().getPrice()) + extras);
            MenuFragment.badgeCount -= 1;
        }
        double iva = MenuFragment.total - (MenuFragment.total / 1.16);
        ivaText.setText("$ " + moneyFormat.format(iva));
        subtotalText.setText("$ " + moneyFormat.format(MenuFragment.total - iva));
        totalText.setText("$ " + moneyFormat.format(MenuFragment.total));
        MenuFragment.subtotal = MenuFragment.total;
        String text = "Subtotal:$ " + moneyFormat.format(MenuFragment.subtotal);
        MenuFragment.subtotalView.setText(text);
        MenuFragment.totalView.setText(text);
        MenuFragment.badgeView.setText(String.valueOf(MenuFragment.badgeCount));
        badgeText.setText(String.valueOf(MenuFragment.badgeCount));
        if (!Badger.enabled) adapter.delete(Badger.count);
    }

    /**
     * Opens the card editor for a cart entry; an entry that already has a card asks first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFlowers(TicketCardRequestEvent holder) {
        selectedPosition = holder.number;
        if (MenuFragment.cartItems.get(selectedPosition).getPhotoFile() == null) {
            startActivityForResult(new Intent(this, FlowersCardActivity.class), requestImage);
        } else {
            AppUtils2.showConfirmDialog(this, getString(R.string.already_image), new FlowersCardLauncher(this), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initListGuests(StringListHolder guests) {
        MenuFragment.cartNames = guests.names;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initLocation(TicketLocationRequestEvent holder) {
        selectedPosition = holder.number;
        if (MenuFragment.cartItems.get(selectedPosition).getCallback() == null) {
            Intent intent = new Intent(this, DeliveryDataActivity.class);
            intent.putExtra("state", false);
            startActivityForResult(intent, requestDelivery);
        } else {
            AppUtils2.showMessageDialog(this, getString(R.string.edit_delivery), new DeliveryDataLauncher(this), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == requestImage) {
            Uri uri = data.getData();
            MenuFragment.cartItems.get(selectedPosition).setPhotoFile(new File(uri.getPath()));
        } else if (requestCode == requestDelivery) {
            DeliveryData deliveryData = (DeliveryData) data.getExtras().getSerializable("delivery");
            MenuFragment.cartItems.get(selectedPosition).setCallback(deliveryData);
        } else if (requestCode == saleRequestCode) {
            String amount = data.getStringExtra("amount");
            double tip = data.getDoubleExtra("propina", 0.0);
            tipText = "$ " + tip;
            VaultConfig config = ProfileManager.getInstance().getPaymentInfo();
            // AMEX cards use the "PTP" affiliation, the others "ATP"; the last match wins.
            String affType = "AMEX".equals(data.getStringExtra("cardBank")) ? "PTP" : "ATP";
            String affNumber = "";
            for (PlaceAffiliation aff : affiliations) {
                if (aff.getAffiliationType().equals(affType)) affNumber = aff.getAffiliationNumber();
            }
            String authorization = data.getStringExtra("authorizationCode");
            String trace = data.getStringExtra("traceNumber");
            String digits = data.getStringExtra("cardDigits");
            String transaction = data.getStringExtra("transactionIdentifier");
            // The sale amount includes the tip, which is recorded apart.
            Prepayment payment = new Prepayment(affNumber, String.valueOf(Double.parseDouble(amount) - tip), authorization, AppUtils.getCurrentTimestamp(), trace, "PROSA", digits, AppUtils.getTerminalId(), transaction, "MXN");
            Prepayment tipPayment = new Prepayment(affNumber, String.valueOf(tip), authorization, AppUtils.getCurrentTimestamp(), trace, "PROSA", digits, AppUtils.getTerminalId(), transaction, "PROPINA");
            payment.setCredDeb(data.getIntExtra("cardNature", 0));
            tipPayment.setCredDeb(data.getIntExtra("cardNature", 0));
            List<Prepayment> list = new ArrayList<>();
            list.add(payment);
            list.add(tipPayment);
            if (!bottomFlow) {
                openCashActivity(list);
            } else {
                payment.setOrderId(orderId);
                tipPayment.setOrderId(orderId);
                closeWithCash(list);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving a "Bottom" ticket drops the shared cart.
        if (origin.equals("Bottom")) {
            MenuFragment.cartItems.clear();
            if (MenuFragment.totalView != null) {
                MenuFragment.totalView.setText("Total: $ 0");
                MenuFragment.subtotalView.setText("Subtotal: $ 0");
                MenuFragment.badgeView.setText("0");
            }
            MenuFragment.total = 0;
            MenuFragment.subtotal = 0;
            MenuFragment.badgeCount = 0;
        }
        EventBus.getDefault().post(new ScreenClosingEvent());
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu mode 0 is the pay flow; any other value sends orders by diner.
        if (AppPreferences.getMenuMode() == 0) {
            getMenuInflater().inflate(R.menu.menu_ticket, menu);
            if (AppPreferences.isPayAtTheEnd()) menu.findItem(R.id.pay).setTitle("Pedir");
            if (origin.equals("Bottom")) menu.findItem(R.id.pay).setTitle("Pagar");
        } else {
            getMenuInflater().inflate(R.menu.menu_ticket_enviar, menu);
            if (AppPreferences.isGuestsEnabled()) menu.findItem(R.id.add_invitado).setVisible(true);
            if (ProfileManager.getInstance().getSettings().isGroupOrderEnabled() && AppPreferences.isGroupPayEnabled()) {
                View count = menu.findItem(R.id.pay_group).getActionView();
                countText = count.findViewById(R.id.txtCount);
                menu.findItem(R.id.pay_group).setVisible(true);
                menu.findItem(R.id.pay_sinpago).setVisible(false);
                updateGroupCount(MenuFragment.selectedItems.size());
                count.setOnClickListener(new AddOrderClickListener(this));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.add_invitado) {
            askGuestName("\u00bfNombre del Invitado?");
            return true;
        }
        if (id != R.id.pay && id != R.id.pay_sinpago) return super.onOptionsItemSelected(item);
        if (MenuFragment.cartItems.size() == 0) {
            UtilActivity.INSTANCE.showDialog(this, "Sin productos", 1);
            return true;
        }
        if (AppPreferences.getDeliveryTypes().equals("")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.atention))
                    .setMessage(getString(R.string.not_delivery))
                    .setPositiveButton("Aceptar", new CancelDialogListener2(this))
                    .setIcon(R.drawable.ic_alert).show();
            return true;
        }
        MenuFragment.currentPlace = noteEdit.getText().toString();
        String[] types = AppPreferences.getDeliveryTypes().split("\\n");
        if (origin.equals("Bottom")) {
            proceedWithPayment(types[0]);
        } else if (types.length > 1) {
            // With several delivery types the user picks one first.
            showTagDialog();
        } else if (types[0].equals("Consumo dentro del establecimiento") && AppPreferences.isPayAtTheEnd()) {
            deliveryType = types[0];
            // With several diners a picker is shown; with one, that name is used.
            if (MenuFragment.cartNames.size() > 1) {
                showDinerPicker(MenuFragment.cartNames.toArray(new String[0]), 0);
            } else {
                if (MenuFragment.cartNames.size() == 1) diner = MenuFragment.cartNames.get(0);
                placeOrderWithDiner();
            }
        } else if (types[0].equals("Autoservicio")) {
            deliveryType = types[0];
            // No saved vehicle offers to register one; one is used as is; several open a picker.
            List<Vehicle> vehicles = DatabaseHelper.getEquipoVehiculoTable().getAll();
            if (vehicles.size() == 0) {
                AppUtils2.showMessageDialog(this, getResources().getString(R.string.novehicles), new VehicleDialogCallback(this), false);
            } else if (vehicles.size() == 1) {
                vehicle = vehicles.get(0).getJSONObject(this).toString();
                proceedWithPayment(types[0]);
            } else {
                showPreorderDialog(this, vehicles, types[0]);
            }
        } else if (types[0].equals("Servicio a domicilio") && !type.equals("FLWR")) {
            Intent intent = new Intent(this, DetailShippingActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("typeDelivery", "Servicio a domicilio");
            intent.putExtra("origen", origin);
            intent.putExtra("total", totalText.getText().toString());
            startActivity(intent);
        } else {
            proceedWithPayment(types[0]);
        }
        return true;
    }

    final void askGuestName(String title) {
        AppUtils.showInputDialog(this, new NewNameDialogListener(this, title), true, title);
    }

    /**
     * A negative count is kept but never shown.
     */
    public void updateGroupCount(int count) {
        groupCount = count;
        if (groupCount < 0 || countText == null) return;
        runOnUiThread(new UpdateCountRunnable(this));
    }

    /**
     * Lets the user pick the diner that adds an order.
     */
    final void showPersonDialog(String[] names, int origin) {
        diner = names[0];
        new AlertDialog.Builder(this)
                .setTitle("Seleccione una persona")
                .setSingleChoiceItems(names, 0, new DiscountSelectListener(this, names))
                .setPositiveButton("OK", new ConfirmClickListener(this))
                .setNegativeButton("Cancel", new CancelDialogListenerAlt(this))
                .create().show();
    }

    /**
     * Lets the user pick the diner; choice 0 then places the order, 1 asks the delivery type.
     */
    private void showDinerPicker(String[] names, int choice) {
        diner = names[0];
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("Seleccione una persona")
                .setSingleChoiceItems(names, 0, new DiscountChoiceListener(this, names))
                .setPositiveButton("OK", new ActionChoiceListener(this, choice))
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Saves the order name before asking whether to add more orders; "Pedir" sends them all.
     */
    final void confirmAddOrders(String order) {
        isOrdering = false;
        AppPreferences.setCurrentOrder(order);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.atention))
                .setMessage("Desea agregar mas ordenes")
                .setPositiveButton(android.R.string.yes, new ReservationConfirmListener(this, order))
                .setNegativeButton("Pedir", new ConfirmOrderDialogListener(this, order))
                .setIcon(R.drawable.ic_alert)
                .setCancelable(false)
                .show();
    }

    final void showTagDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(layout);
        List<String> data = new ArrayList<>();
        for (String tag : AppPreferences.getDeliveryTypes().split("\\n")) data.add(tag);
        // -1 means nothing chosen yet; the listeners share the index through the array.
        int[] selected = {-1};
        ListView list = layout.findViewById(R.id.tag_list);
        ServiceTypeAdapter tagAdapter = new ServiceTypeAdapter(this, data);
        list.setAdapter(tagAdapter);
        list.setOnItemClickListener(new VehicleItemClickListener(this, tagAdapter, selected));
        builder.setPositiveButton("Aceptar", new DeliveryOptionClickListener(this, selected, tagAdapter));
        builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener3(this));
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }

    /**
     * Pays the cart: the "Bottom" flow asks card or cash; otherwise the saved cards sheet opens, or
     * the user is offered to add a card.
     */
    public void proceedWithPayment(String name) {
        if (MenuFragment.cartItems.size() == 0) {
            Toast.makeText(this, getString(R.string.without_products), Toast.LENGTH_SHORT).show();
            return;
        }
        if (origin.equals("Bottom")) {
            bottomFlow = true;
            showPaymentOptions(this, new String[]{"Tarjeta", "Efectivo"});
            return;
        }
        List<BovedaCard> cards = DatabaseHelper.getBovedaCardTable().getAll();
        if (cards != null && cards.size() > 0) {
            JSONArray data = new JSONArray();
            data.put(totalText.getText().toString());
            data.put(name);
            data.put(origin);
            // 0 marks a ticket without vehicle, 4 one with the vehicle that follows.
            if (vehicle.isEmpty()) {
                data.put(0);
            } else {
                data.put(4);
                data.put(vehicle);
            }
            BottomsheetdialogPayFragment sheet = BottomsheetdialogPayFragment.newInstance(data.toString());
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        } else {
            AppUtils2.showMessageDialog(this, getResources().getString(R.string.nocards), new CreditCardsDialogListener(this), false);
        }
    }

    static void showPaymentOptions(TicketActivityLand activity, String[] options) {
        // "Tarjeta" is preselected to match checked item 0.
        activity.paymentMethod = "Tarjeta";
        new AlertDialog.Builder(activity)
                .setTitle("Seleccione una opcion")
                .setSingleChoiceItems(options, 0, new TableChoiceListener(activity, options))
                .setPositiveButton("Ok", new TicketPaymentMethodClickListener(activity))
                .setNegativeButton("Cancelar", new DismissClickListener(activity))
                .create().show();
    }

    static void showPreorderDialog(TicketActivityLand activity, List<Vehicle> items, String deliveryOption) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_preorden_pedidos);
        dialog.findViewById(R.id.title_c).setVisibility(View.GONE);
        dialog.findViewById(R.id.desc_c).setVisibility(View.GONE);
        RecyclerView list = dialog.findViewById(R.id.recycle_preorden);
        list.setHasFixedSize(true);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(activity));
        VisitasVehiculoAdapter vehicles = new VisitasVehiculoAdapter(items, activity);
        list.setAdapter(vehicles);
        Button accept = dialog.findViewById(R.id.pre_aceptar);
        Button cancel = dialog.findViewById(R.id.pre_cancelar);
        accept.setOnClickListener(new VehicleSelectListener(activity, vehicles, deliveryOption, dialog));
        cancel.setOnClickListener(new DismissDialogListener2(activity, dialog));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }

    /**
     * Opens the card sale for the amount shown; the result comes back to onActivityResult.
     */
    final void openSaleActivity() {
        Intent sale = new Intent(this, SaleActivity.class);
        String amount = UtilActivity.INSTANCE.ajustaMoneda(totalText.getText().toString().replace("$", "").trim());
        sale.putExtra("monto", moneyFormat.format(Double.parseDouble(amount)));
        sale.putExtra("isPropina", true);
        sale.putExtra("placeId", ReservationActivityLand.Companion.getPlaceId());
        sale.putExtra("typePay", 3);
        sale.putExtra("purchaseId", orderId.isEmpty() ? "UUID|" + uuid : "OrderId|" + orderId);
        startActivityForResult(sale, saleRequestCode);
    }

    final void showPhoto(File file) {
        ImageView imageView = new ImageView(this);
        Picasso.get().load(file).placeholder(R.drawable.seccion_default).error(R.drawable.icon_warning).into(imageView);
        new AlertDialog.Builder(this)
                .setView(imageView)
                .setPositiveButton(getString(R.string.close), new DismissDialogListener(this))
                .show();
    }

    /**
     * Places the order of the cart for the chosen diner, without payment.
     */
    final void placeOrderWithDiner() {
        if (diner.isEmpty()) {
            Toast.makeText(this, "Agregue nombre de comensal", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = ProgressDialog.show(this, "", getString(R.string.place_order), true, false);
        List<OrderDetail> list = new ArrayList<>();
        for (OrderDraft item : MenuFragment.cartItems) list.add(toOrderDetail(item));
        new SendTicketThread(this, MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), list, deliveryCode(), null).start();
    }

    /**
     * Places the order together with its payments; the receipt lines are kept for printing.
     */
    final void openCashActivity(List<Prepayment> payments) {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.place_order), true, false);
        List<OrderDetail> list = new ArrayList<>();
        for (OrderDraft item : MenuFragment.cartItems) {
            String options = "";
            for (Options opt : item.getSelectedItems()) {
                options = options + "\n1 " + String.format("%1$-12s", opt.getFirstValue().length() > 12 ? opt.getFirstValue().substring(0, 12) : opt.getFirstValue())
                        + " $ " + moneyFormat.format(Double.parseDouble(opt.getAmount()));
            }
            String name = item.getMenuItem().getDishName();
            if (name.length() > 12) name = name.substring(0, 12);
            double line = item.getCount() * Double.parseDouble(item.getMenuItem().getPrice());
            itemsSummary = itemsSummary + item.getCount() + " " + String.format("%1$-12s", name)
                    + "$ " + item.getMenuItem().getPrice() + "  $ " + moneyFormat.format(line) + options + "\n";
            list.add(toOrderDetail(item));
        }
        new PlaceOrderThread(this, MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), list, deliveryCode(), null, null, payments).start();
    }

    /**
     * Payments add up across calls; tips do not count toward the amount paid. Once all is paid the
     * payments are sent for orderId.
     */
    final void closeWithCash(List<Prepayment> list) {
        prepayments.addAll(list);
        double paid = 0.0;
        for (Prepayment cash : prepayments) {
            if (!cash.getPaymentType().equals("PROPINA")) paid = paid + Double.parseDouble(cash.getAmount());
        }
        if (paid < total) {
            double iva = (total - paid) - (total - paid) / 1.16;
            ivaText.setText("$ " + moneyFormat.format(iva));
            subtotalText.setText("$ " + moneyFormat.format(total - iva - paid));
            totalText.setText("$ " + moneyFormat.format(total - paid));
            MenuFragment.total = total - paid;
        } else {
            OperatorRequest request = new OperatorRequest();
            request.setPrepayments(prepayments);
            request.setOrderId(orderId);
            request.setOperatorJid(ProfileManager.getInstance().getUser().getAccount().getId());
            request.setOperatorName(ProfileManager.getInstance().getUserName());
            progressDialog = ProgressDialog.show(this, "", getString(R.string.place_order), true, false);
            CloudApi.getInstance().sendPrepayments(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), orderId, request, new CloudApi.ResultCallback() {
                @Override
                public void onFinished(Object result) {
                    progressDialog.dismiss();
                    Toast.makeText(TicketActivityLand.this, "Pago exitoso", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }

                @Override
                public void onFailed(String message) {
                    progressDialog.dismiss();
                    Toast.makeText(TicketActivityLand.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends the orders of every diner of the table as one order group.
     */
    final void registerOrder(ArrayList<Order> orders) {
        ArrayList<OrderGroupEntity.OrdersEntity> requests = new ArrayList<>();
        String placeId = "";
        for (Order order : orders) {
            ArrayList<OrderGroupEntity.OrderDetailEntity> details = new ArrayList<>();
            for (OrderDraft item : order.getItems()) {
                placeId = item.getMenuItem().getPlaceId();
                // Codes mark the kind of each entry: 3 options, 2 complements, 1 ingredients.
                ArrayList<OrderGroupEntity.IngredientEntity> ingredients = new ArrayList<>();
                for (Options opt : item.getSelectedItems()) ingredients.add(new OrderGroupEntity.IngredientEntity(opt.getSecondValue(), 1, 3));
                for (Options opt : item.getExtraItems()) ingredients.add(new OrderGroupEntity.IngredientEntity(opt.getSecondValue(), 1, 2));
                for (Options opt : item.getPendingItems()) ingredients.add(new OrderGroupEntity.IngredientEntity(opt.getSecondValue(), 1, 1));
                details.add(new OrderGroupEntity.OrderDetailEntity(item.getMenuItem().getMenuId(), item.getComment(), item.getCount(), ingredients));
            }
            requests.add(new OrderGroupEntity.OrdersEntity(order.getName(), details, order.getId()));
        }
        OrderGroupEntity request = new OrderGroupEntity(AppUtils.newUuid(), ProfileManager.getInstance().getUser().getAccount().getId(),
                ProfileManager.getInstance().getUserName(), placeId, AppPreferences.getPlaceMesa(), TimeZone.getDefault().getID(), requests);
        if (MenuFragment.isClient) {
            request.setOrderTemplateId(AppPreferences.getOrderTemplateId());
            request.setClienteId(AppPreferences.getClientId());
            request.setDeliveryId("1");
            request.setMenuGroupId(AppPreferences.getMenuGroupId());
            request.setReference(AppPreferences.getReference());
        }
        if (AppUtils.isN900Device()) request.setDeviceId(AppUtils.getDeviceId());
        loader.show(this);
        CloudApi.getInstance().sendOrderGroup(request, new OrderGroupCallback(this, placeId));
    }

    private OrderDetail toOrderDetail(OrderDraft item) {
        List<ExtraIngredientOrder> extras = new ArrayList<>();
        for (Options opt : item.getSelectedItems()) extras.add(new ExtraIngredientOrder(opt.getSecondValue(), "1", opt.getAmount()));
        // Each complement is sent as its own group holding one selection.
        List<ComplementGroup> groups = new ArrayList<>();
        for (Options opt : item.getExtraItems()) {
            List<ComplementGroup.IngredientSelection> ids = new ArrayList<>();
            ids.add(new ComplementGroup.IngredientSelection(opt.getSecondValue()));
            groups.add(new ComplementGroup(opt.getThirdValue(), ids));
        }
        List<MenuIngredientRef> ingredients = new ArrayList<>();
        for (Options opt : item.getPendingItems()) ingredients.add(new MenuIngredientRef(opt.getSecondValue()));
        return new OrderDetail(item.getMenuItem().getMenuId(), item.getComment(), String.valueOf(item.getCount()), "false", ingredients, extras, groups);
    }

    /**
     * Maps the delivery type to its code, 1 to 4; any other text gives an empty code.
     */
    private String deliveryCode() {
        switch (deliveryType) {
            case "Consumo dentro del establecimiento": return "1";
            case "Recoger pedido": return "2";
            case "Autoservicio": return "3";
            case "Servicio a domicilio": return "4";
            default: return "";
        }
    }
}
