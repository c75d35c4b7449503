/*
 * Shows the shopping cart kept in MenuFragment's static fields as a ticket and runs checkout from
 * it. EventBus events add or remove units, attach a photo card or delivery data to a cart line, or
 * set the diner names. Each change keeps the tax, subtotal and total views here and in
 * MenuFragment in step. The options menu and the dialogs pick a delivery type, diner, vehicle and
 * payment method, then hand the order or card prepayments to worker threads or CloudApi. Events
 * arrive only between onResume, which registers the activity, and onStop, which unregisters it.
 * pendingFlowerPosition is set by an event before the child activity it opens returns to
 * onActivityResult.
 */
package com.belreto.en.RallaVikToDo.waiter;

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
import android.view.MenuInflater;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.placestpv.DetailShippingActivity;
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
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogPayFragment;
import com.belreto.en.RallaVikToDo.ui.VisitasVehiculoAdapter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.adapter.AdapterTicket;
import com.belreto.en.RallaVikToDo.waiter.model.OperatorRequest;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;
import com.belreto.en.RallaVikToDo.wallet.SyncActivity;
import com.belreto.qbitsapp.todo.cams.R;
import app.license.manager.LicenseManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Listener, callback and thread helper classes are built with this activity, and its
 * package-private methods such as placeOrder, finishOrder and submitPrepayments are what they can
 * reach.
 */
public class TicketActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    AdapterTicket adapter;
    TextView  subtotalView, ivaView,totalView,badgeView;
    EditText noteEdit;
    TextView countView,addView;
    /**
     * These request codes tell onActivityResult which child activity returned: the flower card,
     * the delivery form, the card sale or the key sync.
     */
    int flowersRequestCode=1000,deliveryRequestCode=1001;
    private int saleRequestCode = 10002,syncRequestCode = 20002;
    /**
     * ticketType comes from the "type" extra, and the value "FLWR" changes the note hint and makes
     * home delivery go straight to payment.
     */
    String ticketType="";
    /**
     * origin comes from the "origen" extra, and the values "rapida" and "Bottom" are checked.
     * deliveryOption must be set before an order is sent, because sendOrderRequest and
     * sendOrderWithPayments call equals on it.
     */
    String guestName,origin,deliveryOption;
    /**
     * uuid is made fresh in onCreate and becomes the "UUID|" purchase id for the sale screen
     * whenever orderId is empty.
     */
    public String uuid="";
    Bitmap photo;
    /**
     * selectedVehicle holds the chosen vehicle as a JSON string, and an empty value means no
     * vehicle, which changes the data startPayment sends to the pay sheet.
     */
    String selectedVehicle = "";
    int groupCount=0;
    TicketHeader ticketSummary;
    NameList orderSummary;
    List<String> names;
    List<PlaceAffiliation> affiliations = new ArrayList<>();
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    ProgressDialog progressDialog=null;
    ProgressDialogHelper orderLoadingHelper= new ProgressDialogHelper();
    String tipText = "$0.00";
    /**
     * isBottomFlow is set only by startPayment for the "Bottom" origin. It decides whether a card
     * sale result places a new order or records prepayments against the existing orderId.
     */
    boolean isBottomFlow = false;
    String orderId ="";
    /**
     * total is the cart amount captured in onCreate, and submitPrepayments compares the payments
     * made so far against it.
     */
    double total  =0.00;
    String activityId="";
    boolean isOrdering = false;
    /**
     * pendingFlowerPosition is an index into MenuFragment.cartItems. It stays -1 until a card or
     * location event sets it, and onActivityResult writes the returned photo or delivery data to
     * that index.
     */
    int pendingFlowerPosition =-1;
    /**
     * orderText collects the receipt lines built in placeOrderWithPayments, and paymentMethod
     * starts at "Tarjeta" to match the picker's preselected first entry.
     */
    String orderText="" ,paymentMethod="";
    String notes="";
    /**
     * This list keeps every prepayment passed to submitPrepayments, so several card payments can
     * add up until they cover total.
     */
    List<Prepayment> prepayments = new ArrayList<>();

    final void endActivity() {
        // Looks up the activity record for activityId and returns without doing anything if there
        // is none or it is already completed, so a repeated call does not save, share or post
        // again.
        Activity entity = DatabaseHelper.getActivityTable().get(activityId);

        if (entity == null || entity.isCompleted()) {
            return;
        }

        // Marks the record complete with the current dates, saves it, shares the update for
        // activityId and posts ActivityUpdatedEvent, in that order, so subscribers read the saved
        // state.
        entity.setCompleted(true);
        entity.setCompletitionDate(DateHelper.formatDate(new Date()));
        entity.setUpdatedAt(AppUtils.getCurrentDate());
        entity.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimestamp());
        DatabaseHelper.getActivityTable().update(entity);
        ToDoSharing.shareToDoUpdate(activityId,false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityUpdatedEvent(entity.getActivityID(), entity.getStartDate()));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AjustesTicket(FlagCount Badger){
        // Handles a FlagCount event for cart position Badger.count. When enabled is true, one unit
        // is added and only the base price is added to the total. Otherwise one unit is removed
        // and the base price is subtracted, plus the option and complement amounts when that was
        // the last unit. The tax views here and the MenuFragment views are refreshed in both
        // cases, so the MenuFragment views must exist.
        OrderDraft item;
        double ivaPrd,subtotalPrd;
        DecimalFormat df = new DecimalFormat("0.00");

        if(Badger.enabled) {

            // The adapter is told about the added unit before the item is read back at the same
            // index for its price.
            adapter.add(Badger.count);
                item = MenuFragment.cartItems.get(Badger.count);

                df = new DecimalFormat("0.00");
                // The total is treated as tax-inclusive at 16%: adding a 50.00 item to 116.00
                // gives 166.00, an IVA of 22.90 and a subtotal of 143.10.
                MenuFragment.total = MenuFragment.total + (Double.parseDouble(item.getMenuItem().getPrice()));
                ivaPrd = MenuFragment.total - (MenuFragment.total / 1.16);
                subtotalPrd = MenuFragment.total - ivaPrd;

                ivaView.setText("$" +" " + String.valueOf(df.format(ivaPrd)));
                subtotalView.setText("$" +" " + String.valueOf(df.format(subtotalPrd)));
                totalView.setText("$" +" " + String.valueOf(df.format(MenuFragment.total)));


                MenuFragment.badgeCount += 1;
                MenuFragment.subtotal = MenuFragment.total ;
                // Both MenuFragment views get the same "Subtotal:" text, because subtotal is set
                // equal to the running total.
                String currentTxt ="Subtotal:" + "$" + " " + df.format(MenuFragment.subtotal);
                MenuFragment.subtotalView.setText(currentTxt);
                MenuFragment.totalView.setText(currentTxt);
                MenuFragment.badgeView.setText(String.valueOf(MenuFragment.badgeCount));
                badgeView.setText(String.valueOf(MenuFragment.badgeCount));

        } else {
            item = MenuFragment.cartItems.get(Badger.count);

            df = new DecimalFormat("0.00");

            // The unit count is read here, before adapter.delete runs at the end, so placeType is
            // the count before the removal minus one.
            int placeTypeId = item.getCount();
            int placeType = placeTypeId - 1;

            double total = 0;
            double opTotal = 0;
            double grTotal = 0;
            List<Options> selected = new ArrayList<>();
            List<Options> extras = new ArrayList<>();

            selected = item.getSelectedItems();
            // Options and complements only count when the last unit is removed
            if(placeType == 0){
                for (Options opt : selected) {
                    opTotal = opTotal + Double.parseDouble(opt.getAmount());
                }

            }

            extras = item.getExtraItems();
            if(placeType == 0) {
                for (Options opt : extras) {
                    grTotal = grTotal + Double.parseDouble(opt.getAmount());
                }
            }



            // For example, removing the only unit of a 50.00 item with a 10.00 option and a 5.00
            // complement subtracts 65.00. With two units, only 50.00 is subtracted.
            total = Double.parseDouble(item.getMenuItem().getPrice()) + opTotal + grTotal;

            MenuFragment.total = MenuFragment.total - total;

            ivaPrd = MenuFragment.total - (MenuFragment.total / 1.16);
            subtotalPrd = MenuFragment.total - ivaPrd;

            ivaView.setText("$" +" " + String.valueOf(df.format(ivaPrd)));
            subtotalView.setText("$" +" " + String.valueOf(df.format(subtotalPrd)));
            totalView.setText("$" +" " + String.valueOf(df.format(MenuFragment.total)));


            MenuFragment.badgeCount -= 1;
            MenuFragment.subtotal = MenuFragment.total ;
            String text ="Subtotal:" + "$" + " " + df.format(MenuFragment.subtotal);
            MenuFragment.subtotalView.setText(text);
            MenuFragment.totalView.setText(text);
            MenuFragment.badgeView.setText(String.valueOf(MenuFragment.badgeCount));
            badgeView.setText(String.valueOf(MenuFragment.badgeCount));

            // The adapter removes the unit only after the totals were computed from the item as it
            // was before the removal.
            adapter.delete(Badger.count);

        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFlowers(TicketCardRequestEvent Flosile){
        // Stores the cart position the event names. With no photo file yet, it opens
        // FlowersCardActivity for a result. Otherwise it first asks whether to replace the
        // existing image.
        pendingFlowerPosition = Flosile.number;
        OrderDraft item = MenuFragment.cartItems.get(pendingFlowerPosition);
        if (item.getPhotoFile() == null) {
            Intent intent = new Intent(this, FlowersCardActivity.class);
            startActivityForResult(intent, flowersRequestCode);
        } else {
            AppUtils2.showConfirmDialog(this, getString(R.string.already_image), new FlowersResultCallback(this), true);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initListGuests(StringListHolder guests){
 // Replaces MenuFragment.cartNames with the event's list reference. The diner pickers and
 // finishOrder later read and clear that list.
 MenuFragment.cartNames = guests.names;

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initLocation(TicketLocationRequestEvent Ticket2){

        // Works like initFlowers for delivery data: a line without a callback opens
        // DeliveryDataActivity with "state" false, and a line that already has one shows an edit
        // prompt first.
        pendingFlowerPosition = Ticket2.number;
        OrderDraft item = MenuFragment.cartItems.get(pendingFlowerPosition);
        if (item.getCallback() == null) {
            Intent intent = new Intent(this, DeliveryDataActivity.class);
            intent.putExtra("state",false);
            startActivityForResult(intent, deliveryRequestCode);
        } else {
            AppUtils2.showMessageDialog(this, getString(R.string.edit_delivery),new DeliveryResultCallback(this),true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results that are not RESULT_OK are ignored for every request code. The flower and
        // delivery branches write to the cart line at pendingFlowerPosition, so that index must
        // still be valid when the child returns.
        super.onActivityResult(requestCode,resultCode,data);

        if (requestCode == flowersRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // The returned URI's path is wrapped as a File and stored on the cart line, and
                // showPhoto can later load that file.
                File file = new File(uri.getPath());
                MenuFragment.cartItems.get(pendingFlowerPosition).setPhotoFile(file);

            }
        } else if (requestCode == deliveryRequestCode) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The delivery form returns a Serializable DeliveryData under "delivery", which
                // becomes the line's callback, so the next location event shows the edit prompt.
                DeliveryData deliveryData = (DeliveryData)bundle.getSerializable("delivery");
                MenuFragment.cartItems.get(pendingFlowerPosition).setCallback(deliveryData);
            }
        }else if (requestCode == saleRequestCode) {
            if (resultCode == RESULT_OK) {

                // The card sale returns strings for trace, authorization, transaction id, amount
                // and card digits, plus a double "propina" tip that defaults to 0.0.
                String traceNumber  = data.getStringExtra("traceNumber");
                String authorizationCode = data.getStringExtra("authorizationCode");
                String transactionIdentifier = data.getStringExtra("transactionIdentifier");
                String amount = data.getStringExtra("amount");
                String cardDigits = data.getStringExtra("cardDigits");
                tipText = "$ "+ data.getDoubleExtra("propina",0.0) ;
                double amountPayed = Double.parseDouble(amount);
                VaultConfig Cf = ProfileManager.getInstance().getPaymentInfo();
                String cardBank = data.getStringExtra("cardBank");
                // The affiliation type defaults to "ATP" and becomes "PTP" for one card bank
                // value. The loop keeps the number of the last affiliation of that type and leaves
                // it empty if there is none.
                String affType ="ATP";
                String affNumber="";
                if(cardBank.equals("AMEX")){
                    affType ="PTP";
                }
                for (PlaceAffiliation aff:affiliations
                     ) {
                    if(aff.getAffiliationType().equals(affType)){
                        affNumber=aff.getAffiliationNumber();
                    }
                }
                // The charged amount includes the tip, so the payment entry gets the amount minus
                // the tip: an amount of "120.00" with a 20.0 tip gives "100.0" and "20.0". Both
                // entries share the same authorization and trace data. The last argument is "MXN"
                // for the charge and "PROPINA" for the tip, and submitPrepayments leaves out
                // entries whose payment type is "PROPINA" from the paid sum.
                Prepayment payment = new Prepayment(affNumber,String.valueOf(Double.parseDouble(amount) - data.getDoubleExtra("propina",0.0)),authorizationCode,AppUtils.getCurrentTimestamp(),traceNumber,"PROSA",cardDigits,AppUtils.getTerminalId(),transactionIdentifier,"MXN");
                Prepayment tip = new Prepayment(affNumber,String.valueOf(data.getDoubleExtra("propina",0.0)),authorizationCode,AppUtils.getCurrentTimestamp(),traceNumber,"PROSA",cardDigits,AppUtils.getTerminalId(),transactionIdentifier,"PROPINA");
                payment.setCredDeb(data.getIntExtra("cardNature",0));
                tip.setCredDeb(data.getIntExtra("cardNature",0));
                // This local list holds only this sale's two entries. The field of the same name
                // grows only through submitPrepayments.
                List<Prepayment> prepayments = new ArrayList<>();
                prepayments.add(payment);
                prepayments.add(tip);
                // Outside the Bottom flow, the sale pays for a new order. In the Bottom flow, both
                // entries are tagged with the existing orderId and added to the running
                // prepayments.
                if(!isBottomFlow) {
                    placeOrderWithPayments(prepayments);
                }else{
                    prepayments.get(0).setOrderId(orderId);
                    prepayments.get(1).setOrderId(orderId);
                    submitPrepayments(prepayments);
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // For the Bottom origin, leaving the screen empties the shared cart and zeroes the
        // MenuFragment totals and badge. The views are touched only if totalView exists.
        if(origin.equals("Bottom")){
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
        // Posts ScreenClosingEvent before finishing, so subscribers can react to the ticket screen closing.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScreenClosingEvent());
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it applies when the content view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_ticket);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppUtils2.setupActionBar(getSupportActionBar());

        LinearLayout linearTop = (LinearLayout)findViewById(R.id.fondo);
        ThemeBackgroundHelper themeActivity=new ThemeBackgroundHelper(toolbar,linearTop,1);
        AppUtils2.configureWindow(this);

        if(ProfileManager.getInstance().getSettings().isLandscape()){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ImageView icon_badge = (ImageView) findViewById(R.id.icon_badge_textview);
        icon_badge.setImageResource(R.drawable.ic_carrito_negro);


        TextView nombre_badge = (TextView) findViewById(R.id.nombre_badge_textview);
        nombre_badge.setText("Productos");
        nombre_badge.setTextSize(8.0F);
        nombre_badge.setTextColor(getResources().getColor(com.belreto.bsdn900wallet.R.color.white));

        badgeView = (TextView) findViewById(R.id.badge_textview);
        badgeView.setText(String.valueOf(MenuFragment.badgeCount));

        noteEdit = (EditText)findViewById(R.id.nota);

        AppUtils2.configureWindow(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with "type", because getExtras is used without a null
        // check.
        ticketType = extras.getString("type");


        // The adapter is given MenuFragment.cartItems itself. The add and delete calls in
        // AjustesTicket and the static list therefore describe the same items by index.
        adapter = new AdapterTicket(MenuFragment.cartItems,this,ticketType);
        addView  = (TextView)findViewById(R.id.txt_add);

        origin = getIntent().getExtras().getString("origen");
        if(ProfileManager.getInstance().getSettings().isGroupOrderEnabled()) {
            // The group-order priority check runs only when group orders are enabled in the
            // settings. Its result goes to TicketsSaveCallback.
            CloudApi.getInstance().checkPriority(String.valueOf(LicenseManager.getInstance().getLicense().getId()),"3f592032-b86e-11e9-8aba-0eecb4a8a4b4", new TicketsSaveCallback(this));
        }

        // Quick ("rapida") and Bottom tickets hide the add button and switch the adapter to its
        // origin mode. Bottom also turns on the adapter's buttons and needs "orderId" and
        // "activityId" extras.
        if(origin.equals("rapida") || origin.equals("Bottom")) {
            addView.setVisibility(View.GONE);
            adapter.setOrigen(true);
        }
        if(origin.equals("Bottom")){
            adapter.setBotones(true);
            orderId = getIntent().getExtras().getString("orderId");
            activityId = getIntent().getExtras().getString("activityId");
        }
        if(ticketType.equals("FLWR"))
            noteEdit.setHint("Ingresar nota, ejem. Sin liston rosa.");
        else{
            // When the ticket is not "FLWR", the first cart item is read here, so the cart must
            // hold at least one item when the screen opens.
            if(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId().equals("249")){
                noteEdit.setHint("Ingresar nota.");
            }
        }

        recyclerView.setAdapter(adapter);

        ivaView = (TextView)findViewById(R.id.txt_iva);

        DecimalFormat df = new DecimalFormat("0.00");
        // Treats MenuFragment.total as tax-inclusive at 16%, so 116.00 gives an IVA of 16.00 and a
        // subtotal of 100.00.
        double iva =MenuFragment.total - (MenuFragment.total/1.16);
        ivaView.setText("$" +" " + String.valueOf(df.format(iva)));

        double subtotal = MenuFragment.total - (iva);

        subtotalView = (TextView)findViewById(R.id.txt_subtotal);
        subtotalView.setText("$" +" " + String.valueOf(df.format(subtotal)));

        totalView = (TextView)findViewById(R.id.txt_total);
        totalView.setText("$" +" "+ String.valueOf(df.format(MenuFragment.total)));
        // Captures the shown total for submitPrepayments. MenuFragment.total may later be lowered
        // to the unpaid balance, but this field keeps the full amount.
        total =MenuFragment.total;
        // The add button's listener is built from this activity and leads back to the menu.
        addView.setOnClickListener(new BackPressClickListener(this));
        uuid= AppUtils.newUuid();
        applyAddButtonStyle();
        // Both syncs start a background thread only when a menu group id is stored.
        startMenuSync();
        startCatalogSync();
        // On a POS device, guestName starts empty, so placeOrder refuses to send until a diner
        // name is picked. On other devices, the profile's user name is used.
        if(AppUtils.isPosDevice())
        {
            guestName="";
        }
        else {
            guestName = ProfileManager.getInstance().getUserName();
        }
            if(AppUtils.isPosDevice() && ProfileManager.getInstance().getSettings().isKeyUpdateEnabled())
            {
                // On a POS device with key updates enabled, the business info for the first cart
                // item's place is fetched at start-up.
                fetchOrder(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId());
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Menu mode 0 inflates the ticket menu. Any other mode inflates the send menu with guest
        // and group-pay entries.
        int type = AppPreferences.getMenuMode();
        if(type==0) {
            inflater.inflate(R.menu.menu_ticket, menu);
            if(ProfileManager.getInstance().getSettings().isKeyUpdateEnabled()){
                MenuItem menuItem = menu.findItem(R.id.updatekey);
                menuItem.setVisible(true);
            }
            if(AppPreferences.isOrderOnly()){
                MenuItem pay = menu.findItem(R.id.pay);
                pay.setTitle("Pedir");
            }
            // The Bottom check comes after the order-only check, so a Bottom ticket always shows
            // "Pagar" even when order-only is set.
            if(origin.equals("Bottom")){
                MenuItem pay = menu.findItem(R.id.pay);
                pay.setTitle("Pagar");
            }
        }else {
            inflater.inflate(R.menu.menu_ticket_enviar, menu);
            MenuItem invitado = menu.findItem(R.id.add_invitado);
            MenuItem group_menu_item = menu.findItem(R.id.pay_group);
            MenuItem nopay = menu.findItem(R.id.pay_sinpago);
            if(AppPreferences.isGuestsEnabled()){
                invitado.setVisible(true);
            }

            // With group orders and group pay both enabled, the group item shows a count view
            // built from MenuFragment.selectedItems and hides the pay-without-payment item.
            // Clicking the count view goes to TicketAddDinerClick.
            if(ProfileManager.getInstance().getSettings().isGroupOrderEnabled()&&AppPreferences.isGroupPayEnabled())
            {View count = menu.findItem(R.id.pay_group).getActionView();
                countView=(TextView)count.findViewById(R.id.txtCount);
                group_menu_item.setVisible(true);
                nopay.setVisible(false);
                setGroupCount(MenuFragment.selectedItems.size());
                groupCount=MenuFragment.selectedItems.size();
                count.setOnClickListener(new TicketAddDinerClick(this));
            }

        }

        return true;
    }



    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int type = AppPreferences.getMenuMode();
        // Mode 0 handles key sync, pay and home. Every other item id goes to the superclass.
        if(type==0) {
            switch (item.getItemId()) {
                case R.id.updatekey:
                    startActivityForResult(new Intent(this, SyncActivity.class), syncRequestCode);
                    break;
                case R.id.pay:
                    if (MenuFragment.cartItems.size() > 0) {
                        // The note text is stored in MenuFragment.currentPlace before any delivery
                        // branch runs, so later screens and finishOrder see it.
                        MenuFragment.currentPlace = noteEdit.getText().toString();
                        if(!AppPreferences.getDeliveryTypes().equals("")){
                            // Delivery types are stored as one newline-separated preference
                            // string. A Bottom ticket always pays with the first type, without
                            // looking at the others.
                            String [] arr = AppPreferences.getDeliveryTypes().split("\\n");
                            if(origin.equals("Bottom")) {
                                startPayment(arr[0]);
                            }else {


                                // A single delivery type decides the path directly. With more than
                                // one, showTagsDialog lets the user choose.
                                if (arr.length == 1) {

                                    // The non-short-circuit & evaluates both sides. Dine-in goes
                                    // straight to placeOrder only when order-only is also set, and
                                    // otherwise falls to the last branch and startPayment.
                                    if (arr[0].equals("Consumo dentro del establecimiento") & AppPreferences.isOrderOnly()) {
                                      deliveryOption =arr[0];
                                        placeOrder();
                                    } else if (arr[0].equals("Autoservicio")) {
                                        deliveryOption =arr[0];
                                        // Self-service on a POS device with key updates skips
                                        // vehicle selection. It places the order without payments
                                        // when order-only is set, and otherwise asks for card or
                                        // cash with no vehicle.
                                        if (AppUtils.isPosDevice() && ProfileManager.getInstance().getSettings().isKeyUpdateEnabled()) {
                                            getResources().getString(R.string.youwant_vehicles);
                                            if(AppPreferences.isOrderOnly())
                                            { deliveryOption =arr[0];
                                                placeOrderWithPayments(new ArrayList<Prepayment>());}else {
                                                selectedVehicle = "";

                                                showPaymentPicker(new String[]{"Tarjeta","Efectivo"});
                                            }
                                        } else {
                                            // Elsewhere, self-service depends on the stored
                                            // vehicles. None shows a message, exactly one is
                                            // chosen automatically as JSON, and several open the
                                            // vehicle dialog.
                                            List<Vehicle> dataSource = DatabaseHelper.getEquipoVehiculoTable().getAll();
                                            if (dataSource.size() == 0) {
                                                AppUtils2.showMessageDialog(this, getResources().getString(R.string.novehicles), new TicketVehiclesResultCallback(this), false);
                                            } else if (dataSource.size() == 1) {
                                                this.selectedVehicle = dataSource.get(0).getJSONObject(this).toString();
                                                deliveryOption=arr[0];
                                                if(AppPreferences.isOrderOnly())
                                                { placeOrderWithPayments(new ArrayList<Prepayment>());}else
                                                    startPayment(arr[0]);
                                            } else if (dataSource.size() > 1) {
                                                showVehiclesDialog(dataSource,arr[0]);
                                            }
                                        }

                                    } else if (arr[0].equals("Servicio a domicilio")) {

                                        // Home delivery of a "FLWR" ticket goes straight to
                                        // payment. Other tickets open DetailShippingActivity with
                                        // the type, origin and the shown total text.
                                        if (ticketType.equals("FLWR")) {
                                            startPayment(arr[0]);

                                        } else {

                                            Intent at = new Intent(this, DetailShippingActivity.class);
                                            at.putExtra("type", ticketType);
                                            at.putExtra("typeDelivery", "Servicio a domicilio");
                                            at.putExtra("origen", getIntent().getExtras().getString("origen"));
                                            at.putExtra("total", totalView.getText().toString());
                                            startActivity(at);

                                        }

                                    } else {
                                        startPayment(arr[0]);
                                    }


                                } else {
                                    showTagsDialog();
                                }
                            }

                            } else {

                            // An empty delivery-type preference stops checkout with an alert.
                            new androidx.appcompat.app.AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.atention))
                                    .setMessage(getString(R.string.not_delivery)).setPositiveButton("Aceptar", new TicketDialogCancelListener(this))
                                    .setIcon(R.drawable.ic_alert).show();
                        }

                    } else {
                        UtilActivity.INSTANCE.showDialog(this, "Sin productos", 1);
                    }
                    break;
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }else{
            // The send-menu mode handles pay-without-payment, adding a guest and home.
            switch (item.getItemId()) {

                case R.id.pay_sinpago:
                    if(!AppPreferences.getDeliveryTypes().equals("")){
                        String [] arr = AppPreferences.getDeliveryTypes().split("\\n");
                        {


                            if (arr.length == 1) {

                                // With one delivery type, dine-in in order-only mode picks the
                                // diner first. Several names open the picker with index 0, one
                                // name is used directly, and no names send the order under the
                                // current guestName.
                                if (arr[0].equals("Consumo dentro del establecimiento") & AppPreferences.isOrderOnly()) {

                                    deliveryOption=arr[0];
                                  if(MenuFragment.cartNames.size()>1) {
                                   String[]sliced = MenuFragment.cartNames.toArray(new String[0]);
                                      showPersonPickerWithIndex(sliced,0);}
                                  else if(MenuFragment.cartNames.size()==1)
                                  {guestName=MenuFragment.cartNames.get(0);

                                  placeOrder();}
                                  else {placeOrder();}
                                } else  {

                                    // Any other single delivery type goes to startPayment with
                                    // that type.
                                    startPayment(arr[0]);

                                }


                            } else {
                                // For several delivery types, if there is exactly one diner, that
                                // name is set before the delivery type is picked.
                                if (MenuFragment.cartNames.size() > 1)
                                {
                                // Index 1 tells the picker's OK handler that this call comes from
                                // the several-delivery-types path.
                                String[]sliced = MenuFragment.cartNames.toArray(new String[0]);
                                showPersonPickerWithIndex(sliced,1);
                            }
                                 else if (MenuFragment.cartNames.size() == 1)
                                {guestName =MenuFragment.cartNames.get(0);
                                showTagsDialog();
                                }
                                else
                                {
                                showTagsDialog();}
                            }

                        }}else
                    {

                        new androidx.appcompat.app.AlertDialog.Builder(this)
                                .setTitle(getString(R.string.atention))
                                .setMessage(getString(R.string.not_delivery)).setPositiveButton("Ok", new TicketDialogDismissListener(this))
                                .setIcon(R.drawable.ic_alert).show();
                    }
                    break;
                case R.id.add_invitado:
                    askGuestName("\u00bfNombre del Invitado?");

                    break;
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }

        }
        // Cases that break instead of returning still reach this call, so the superclass also sees
        // handled items such as pay and home.
        return super.onOptionsItemSelected(item);


    }


    @Override
    public void onResume() {
        // register is guarded because onResume can run again without onStop. The matching
        // unregister in onStop limits event delivery to the visible period.
        super.onResume();

        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        if (AppUtils.isPosDevice()) {
            // On a POS device, a wallet object is made with a printer callback each time the
            // screen resumes. No reference to it is kept here.
            BSDn900Wallet wallet = new BSDn900Wallet(this, new PrinterWalletCallback(this));
        }




    }
    @Override
    public void onStop() {
        // Unregistering here means FlagCount and card events posted while the screen is stopped
        // are not handled by this activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();

    }

    final void showAddMoreDialog(String order){
        // Clears isOrdering and stores the order in preferences before the non-cancelable dialog.
        // "Yes" and "Pedir" both get the same order through their listeners.
        isOrdering=false;
        AppPreferences.setCurrentOrder(order);


        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.atention))
                .setMessage("Desea agregar mas ordenes").setPositiveButton(android.R.string.yes, new TicketOrderClickListener(this, order))
                .setNegativeButton("Pedir", new TicketOrderDialogClick(this, order))
                .setIcon(R.drawable.ic_alert)
                .setCancelable(false)
                .show();

    }



    final void openSaleActivity(){
        // The amount is read back from the total view: the "$" is removed, the text goes through
        // ajustaMoneda and is reformatted to two decimals, so "$ 116.00" is sent as "116.00".
        DecimalFormat df = new DecimalFormat("0.00");
        Intent saleIntent = new Intent(this, SaleActivity.class);
        String totalf = UtilActivity.INSTANCE.ajustaMoneda(totalView.getText().toString().replace("$","").trim());
        saleIntent.putExtra("monto",df.format(Double.parseDouble(totalf)));
        saleIntent.putExtra("isPropina",true);
        saleIntent.putExtra("placeId", ReservationActivity.placeId);
        saleIntent.putExtra("typePay", 3);

        // The purchase id is "UUID|" plus this screen's uuid for a new order, or "OrderId|" plus
        // orderId when an existing order is being paid.
        if(orderId.isEmpty() )saleIntent.putExtra("purchaseId", "UUID|" + uuid);
        else saleIntent.putExtra("purchaseId", "OrderId|" + orderId);

        startActivityForResult(saleIntent, saleRequestCode);

    }

    public void setGroupCount(int count){
        // The count is stored even when negative, but the view is refreshed only for zero or more.
        // The refresh is posted to the UI thread, so this can be called from a background thread.
        groupCount=count;
        if(groupCount<0) return;
        runOnUiThread(new TicketCountUpdater(this));


    }
    final void showTagsDialog(){

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View layout = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(layout);
        // The list is rebuilt from the same newline-separated preference that
        // onOptionsItemSelected splits.
        String [] arr = AppPreferences.getDeliveryTypes().split("\\n");
        final List<String> data = new ArrayList<>();

        for(int i=0;i<arr.length;i++) {
            data.add(arr[i]);
        }
        // The choice is kept in a one-element array so the item listener can change it and the OK
        // listener can read it. -1 means nothing has been chosen yet.
        final int[] selected = new int[1];
        selected[0]=-1;
        final ListView lstItems = (ListView)layout.findViewById(R.id.tag_list);
        final ServiceTypeAdapter adapter = new ServiceTypeAdapter(TicketActivity.this, data);
        lstItems.setAdapter(adapter);

        lstItems.setOnItemClickListener(new SelectItemListener(this, adapter, selected));

        builder.setPositiveButton("Aceptar",new ServiceTypeDialogListener(this, selected,adapter));
        builder.setNegativeButton(this.getString(R.string.cancel), new CloseDialogListener(this));
        builder.setCancelable(false);

        Dialog dialog = builder.create();

        // The window parameters are copied, widened to full width and set before show, and the
        // slide animation is set on the live attributes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }

     public  void  startPayment(String name){

        // An empty cart only shows a toast. The Bottom origin turns on isBottomFlow and offers
        // card or cash. Other origins need at least one stored card before the pay sheet opens.
        if(MenuFragment.cartItems.size() > 0) {
            boolean b =origin.equals("Bottom");
            if(b){
                isBottomFlow= true;

                showPaymentPicker(new String[]{"Tarjeta","Efectivo"});

            }else {

                List<BovedaCard> cardList = DatabaseHelper.getBovedaCardTable().getAll();
                if (cardList != null & cardList.size() > 0) {
                    // The pay sheet gets a JSON array of total text, delivery type, origin and
                    // then 0 without a vehicle or 4 followed by the vehicle JSON, for example ["$
                    // 116.00","Autoservicio","rapida",4,"{...}"].
                    JSONArray data = new JSONArray();
                    data.put(totalView.getText().toString());
                    data.put(name);
                    data.put(getIntent().getExtras().getString("origen"));

                    if (selectedVehicle.isEmpty()) {
                        data.put(0);
                    } else {
                        data.put(4);
                        data.put(selectedVehicle);

                    }

                    BottomsheetdialogPayFragment sheet = BottomsheetdialogPayFragment.newInstance(data.toString());
                    sheet.show(getSupportFragmentManager(), sheet.getTag());


                } else {

                    AppUtils2.showMessageDialog(this, getResources().getString(R.string.nocards), new CreditCardDialogResult(this), false);
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.without_products), Toast.LENGTH_SHORT).show();
        }
    }
    void askGuestName(String title) {

        // The entered name goes to NameEntryCallback together with the dialog title.
        AppUtils.showInputDialog(this, new NameEntryCallback(this, title), true, title);
    }
    private void startMenuSync() {

        if(!AppPreferences.getMenuGroupId().isEmpty()) {
            // Runs only when a menu group id is stored, on its own thread.
            new ReservationFetchThread(this).start();
        }
    }

    private void applyAddButtonStyle() {
        // Fill and a 4-pixel stroke use the same color, so the add button appears as a solid
        // rounded rectangle with corner radius 15.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#294588"));
        gradientDrawable.setStroke(4, Color.parseColor("#294588"));
        gradientDrawable.setCornerRadius(15);
        addView.setBackground(gradientDrawable);

    }

    private void startCatalogSync() {

        if(!AppPreferences.getMenuGroupId().isEmpty()) {
            // Like startMenuSync, this starts ReservationLoadThread only when a menu group id is
            // stored.
            new ReservationLoadThread(this).start();
        }
    }
    final void placeOrder(){
        // An empty guestName stops the order before any dialog appears, so POS users must pick a
        // diner first.
        if(guestName.isEmpty()){
            Toast.makeText(this, "Agregue nombre de comensal", Toast.LENGTH_SHORT).show();
            return;
        }
        // The blocking progress dialog is shown before the cart check. The empty-cart branch
        // dismisses it itself.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.place_order), true, false);

        if (MenuFragment.cartItems.size() > 0) {

            List<OrderDetail> list = new ArrayList<>();

            for(OrderDraft item : MenuFragment.cartItems){
                List<ExtraIngredientOrder> extras = new ArrayList<>();
                List<Options> options = item.getSelectedItems();
                // Each selected option becomes an extra ingredient with quantity "1" and its own
                // amount. Each extra item becomes a complement group keyed by its third value with
                // one selection. Each pending item becomes an ingredient reference by its second
                // value.
                for(Options opt : options) {

                    extras.add(new ExtraIngredientOrder(opt.getSecondValue(),"1",opt.getAmount()));
                }
                List<ComplementGroup> groups = new ArrayList<>();
                List<Options> selectedGroups = item.getExtraItems();
                for(Options opt : selectedGroups){
                    List<ComplementGroup.IngredientSelection> ids = new ArrayList<>();
                    ids.add(new ComplementGroup.IngredientSelection(opt.getSecondValue()));
                    groups.add(new ComplementGroup(opt.getThirdValue(), ids));
                }
                List<MenuIngredientRef> ingredientRefs = new ArrayList<>();
                List<Options> selectedIngredients = item.getPendingItems();
                for(Options opt : selectedIngredients){
                    ingredientRefs.add(new MenuIngredientRef(opt.getSecondValue()));
                }
                // The line's unit count is sent as a string, with "false" as the fourth field.
                list.add(new OrderDetail(item.getMenuItem().getMenuId(), item.getComment(), String.valueOf(item.getCount() ), "false", ingredientRefs, extras, groups));
            }

            // The place id comes from the first cart item, so all lines are sent as one place's
            // order with no addresses.
            sendOrderRequest(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(),list,null);


        } else {
            Toast.makeText(this, "Sin productos", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    private void fetchOrder(String placeId) {
        CloudApi.getInstance().getBusinessInfo(placeId, new TicketPrinterCallback(this));
    }

    private void sendOrderRequest(String placeId, List<OrderDetail> cartItems, List<AddressesOrdens> ordens) {
        // Maps the chosen delivery type text to its code: dine-in "1", pick-up "2", self-service
        // "3", home delivery "4". Any other text leaves the code empty. The send then runs on
        // SendOrderThread.
        String teype = "";
        if(deliveryOption.equals("Consumo dentro del establecimiento"))
            teype = "1";
        else if(deliveryOption.equals("Recoger pedido"))
            teype = "2";
        else if(deliveryOption.equals("Autoservicio"))
            teype = "3";
        else if(deliveryOption.equals("Servicio a domicilio"))
            teype = "4";
        new SendOrderThread(this, placeId, cartItems, teype, ordens).start();
    }

    void showPhoto(File file){
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        ImageView imageView = new ImageView(this);
        // Picasso loads the stored photo file asynchronously, showing a placeholder while loading
        // and a warning icon if loading fails.
        Picasso.get()
                .load(file)
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icon_warning)
                .into(imageView);

        builder.setView(imageView);
        builder.setPositiveButton(getString(R.string.close), new DismissDialogListener(this));

        builder.show();
    }
    void submitPrepayments(List<Prepayment> payments){
        // The new entries are added to the kept list, and every non-tip amount so far is summed.
        // While that sum is below total, only the display and MenuFragment.total change. Once it
        // reaches total, the whole list is sent as one operator request for orderId.
        prepayments.addAll(payments);
        double totalPayed=0.0;
        for (Prepayment cash:prepayments
        ) {
            if(!cash.getPaymentType().equals("PROPINA"))
                totalPayed=totalPayed+ Double.parseDouble(cash.getAmount());
        }
        // While the paid amount is below total, only the remaining balance is shown. For example,
        // total 100 with 40 paid shows 60, an IVA of 8.28, and 51.72 before tax.
        if(totalPayed<total){
            double iva=(total-totalPayed)-(total-totalPayed)/1.16;

            ivaView.setText("$" +" "+ String.valueOf(moneyFormat.format(iva)));
            subtotalView.setText("$" +" "+ String.valueOf(moneyFormat.format(total - iva-totalPayed)));
            totalView.setText("$" +" "+ String.valueOf(moneyFormat.format(total-totalPayed)));
            MenuFragment.total=(total-totalPayed);
        }else {
            // The request carries all collected prepayments plus the operator's account id and
            // name. The place id comes from the first cart item.
            OperatorRequest operatorRequest = new OperatorRequest();
            operatorRequest.setPrepayments(prepayments);
            operatorRequest.setOrderId(orderId);
            operatorRequest.setOperatorJid(ProfileManager.getInstance().getUser().getAccount().getId());
            operatorRequest.setOperatorName(ProfileManager.getInstance().getUserName());
            CloudApi.getInstance().sendPrepayments(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), orderId, operatorRequest, new PaymentPrintCallback(this));

        }


    }

    // Lets the user pick one of several diner names
    final void showPersonPicker(String [] arr,int origen) {
        // guestName is set to the first name before the dialog opens, so pressing OK without
        // changing the selection uses that name. The array must not be empty.
        guestName = arr[0];
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Seleccione una persona");
        builder.setSingleChoiceItems(arr, 0, new TicketOptionSelectListener(this, arr));
        builder.setPositiveButton("OK", new TicketConfirmListener(this));
        builder.setNegativeButton("Cancel", null);

        builder.create().show();
    }
    private void showPersonPickerWithIndex(String [] data, int origin) {
        // Like showPersonPicker, but not cancelable, and the origin value tells the OK handler
        // which menu path opened it.
        guestName = data[0];
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Seleccione una persona");
        builder.setSingleChoiceItems(data, 0, new TicketOptionChoiceListener(this, data));
        builder.setPositiveButton("OK", new TicketActionClickListener(this, origin));
        builder.setNegativeButton("Cancel", null);

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
    void sendOrderGroup(ArrayList<Order> items ){
        // Each Order becomes an OrdersEntity with its name, id and details. Every ingredient entry
        // is tagged by its source: 3 for selected options, 2 for extra items and 1 for pending
        // items.
        ArrayList<OrderGroupEntity.OrdersEntity> requestlist=new ArrayList<>();
        String placeId="";
        for (Order ods:items
        ) {
            List<OrderDraft> drafts = ods.getItems();
            ArrayList<OrderGroupEntity.OrderDetailEntity> detallelist= new ArrayList<>();

            for(OrderDraft item : drafts) {
                String menuItemId = item.getMenuItem().getMenuId();
                // placeId is overwritten by every draft, so the request uses the place of the last
                // draft processed, or an empty string when no order has any items.
                placeId=item.getMenuItem().getPlaceId();
                List<ExtraIngredientOrder> principal= toIngredientList(item.getSelectedItems());
                List<ExtraIngredientOrder> complements= toIngredientList(item.getExtraItems());
                List<ExtraIngredientOrder> ingredients= toIngredientList(item.getPendingItems());

                ArrayList<OrderGroupEntity.IngredientEntity> ingregroup1 = new ArrayList<>();
                for (ExtraIngredientOrder group1:principal
                ) {
                    // The quantity is always "1" from toIngredientList, so parseInt gives 1 for
                    // each entry.
                    ingregroup1.add(new OrderGroupEntity.IngredientEntity(group1.getExtraIngredientId(),Integer.parseInt(group1.getQty()),3));
                }
                for (ExtraIngredientOrder group1:complements
                ) {
                    ingregroup1.add(new OrderGroupEntity.IngredientEntity(group1.getExtraIngredientId(),Integer.parseInt(group1.getQty()),2));
                }
                for (ExtraIngredientOrder group1:ingredients
                ) {
                    ingregroup1.add(new OrderGroupEntity.IngredientEntity(group1.getExtraIngredientId(),Integer.parseInt(group1.getQty()),1));
                }
                detallelist.add(new OrderGroupEntity.OrderDetailEntity(menuItemId,item.getComment(),item.getCount(),ingregroup1));


            }

            requestlist.add(new OrderGroupEntity.OrdersEntity(ods.getName(),detallelist,ods.getId()));
        }
        // The request carries a fresh uuid, the user's account id and name, the stored table and
        // the device's default time zone id.
        final TimeZone tz= TimeZone.getDefault();
        OrderGroupEntity request=new OrderGroupEntity(AppUtils.newUuid(),ProfileManager.getInstance().getUser().getAccount().getId()
                ,ProfileManager.getInstance().getUserName(),placeId
                ,AppPreferences.getPlaceMesa(),tz.getID(),requestlist);
        // Client sessions also send template, client, menu group and reference values from
        // preferences, with delivery id fixed at "1". POS devices add their device id.
        if(MenuFragment.isClient){
            request.setOrderTemplateId(AppPreferences.getOrderTemplateId());
            request.setClienteId(AppPreferences.getClientId());
            request.setDeliveryId("1");
            request.setMenuGroupId(AppPreferences.getMenuGroupId());
            request.setReference(AppPreferences.getReference());}
        if(AppUtils.isPosDevice()) request.setDeviceId(AppUtils.getDeviceId());


        // The loading helper is shown before the request, and OrderGroupCallback receives the
        // place id.
        orderLoadingHelper.show(this);
        CloudApi.getInstance().sendOrderGroup(request, new OrderGroupCallback(this, placeId));

    }
    void  showVehiclesDialog(List<Vehicle> items,String tipo)
    {
        // Reuses the pre-order layout as a vehicle list with its title and description hidden.
        // Accept passes the adapter, delivery type and dialog to VehicleSelectClickListener, and
        // cancel goes to DismissActivityDialogListener.
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_preorden_pedidos);
        TextView titleTextview=(TextView)dialog.findViewById(R.id.title_c);
        titleTextview.setVisibility(View.GONE);
        TextView descView=(TextView)dialog.findViewById(R.id.desc_c);
        descView.setVisibility(View.GONE);

        RecyclerView rv_p =(RecyclerView)dialog.findViewById(R.id.recycle_preorden);
        rv_p.setHasFixedSize(true);
        rv_p.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager= new LinearLayoutManager(this);
        rv_p.setLayoutManager(manager);
        VisitasVehiculoAdapter visitasAdapter = new VisitasVehiculoAdapter(items,this);
        rv_p.setAdapter(visitasAdapter);

        Button accept = (Button) dialog.findViewById(R.id.pre_aceptar);
        Button cancel = (Button) dialog.findViewById(R.id.pre_cancelar);

        accept.setOnClickListener(new VehicleSelectClickListener(this, visitasAdapter,tipo,dialog));

        cancel.setOnClickListener(new DismissActivityDialogListener(this, dialog));

        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }
    void placeOrderWithPayments( List<Prepayment> payments){
        // Builds the same order lines as placeOrder without the diner-name check, and also appends
        // a text receipt of the cart to orderText.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.place_order), true, false);


        if (MenuFragment.cartItems.size() > 0) {

            List<OrderDetail> list = new ArrayList<>();
            ArrayList<AddressesOrdens> addressesOrdens=new ArrayList<>();
            ArrayList<Attachments> orderAttachments=new ArrayList<>();
            for(OrderDraft item : MenuFragment.cartItems){
                List<ExtraIngredientOrder> extras = new ArrayList<>();
                List<Options> options = item.getSelectedItems();
                String optstxt="";
                for(Options opt : options) {
                    extras.add(new ExtraIngredientOrder(opt.getSecondValue(),"1",opt.getAmount()));
                    // Each option line reads "1", then the option name cut and left-padded to 12
                    // characters, then "$" and the amount to two decimals.
                    optstxt=optstxt+
                            "\n1 "
                            +String.format("%1$-12s",opt.getFirstValue().length()>12? opt.getFirstValue().substring(0,12):opt.getFirstValue())+ " $"+
                            " "+moneyFormat.format(Double.parseDouble(opt.getAmount()));
                }
                List<ComplementGroup> groups = new ArrayList<>();
                List<Options> selectedGroups = item.getExtraItems();
                for(Options opt : selectedGroups){
                    List<ComplementGroup.IngredientSelection> ids = new ArrayList<>();
                    ids.add(new ComplementGroup.IngredientSelection(opt.getSecondValue()));
                    groups.add(new ComplementGroup(opt.getThirdValue(), ids));
                }
                List<MenuIngredientRef> ingredientRefs = new ArrayList<>();
                List<Options> selectedIngredients = item.getPendingItems();
                for(Options opt : selectedIngredients){
                    ingredientRefs.add(new MenuIngredientRef(opt.getSecondValue()));
                }

                // The line total uses only the base price times the count. For "Hamburguesa doble"
                // at "50.00" with a count of 2, the receipt line is "2 Hamburguesa $ 50.00  $
                // 100.00", followed by any option lines.
                double totalProd=item.getCount() * (Double.parseDouble(item.getMenuItem().getPrice()));
                String nombre = item.getMenuItem().getDishName();
                if(nombre.length()>12)nombre= nombre.substring(0,12);
                orderText=orderText+ item.getCount()
                        +" "
                        +String.format("%1$-12s",nombre)
                        +"$ "+item.getMenuItem().getPrice()+" "
                        +" $"+" "+moneyFormat.format(totalProd);
                orderText=orderText+optstxt+"\n";
                list.add(new OrderDetail(item.getMenuItem().getMenuId(), item.getComment(), String.valueOf(item.getCount() ), "false", ingredientRefs, extras, groups));
                // Both lists are replaced with null on every pass, so a non-empty cart always
                // sends null addresses and attachments.
                addressesOrdens=null;
                orderAttachments=null;

            }

            sendOrderWithPayments(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(),list,addressesOrdens,orderAttachments,payments);


        }
    }
    private List<ExtraIngredientOrder> toIngredientList (List<Options> options){
        // Converts each option to an extra ingredient with its second value as id, quantity "1"
        // and its amount. An empty input gives an empty list.
        List<ExtraIngredientOrder> lista = new ArrayList<>();
        for(Options opt : options){
            lista.add(new ExtraIngredientOrder(opt.getSecondValue(),"1",opt.getAmount()));
        }

        return lista;
    }

    private void sendOrderWithPayments( String placeId, List<OrderDetail> cartItems,List<AddressesOrdens> ordens,List<Attachments> attachments,  List<Prepayment> pagos) {
        // Uses the same delivery-type-to-code mapping as sendOrderRequest. The send runs on
        // TicketSendThread with the payments, attachments and addresses.
        String teype = "";
        if(deliveryOption.equals("Consumo dentro del establecimiento"))
            teype = "1";
        else if(deliveryOption.equals("Recoger pedido"))
            teype = "2";
        else if(deliveryOption.equals("Autoservicio"))
            teype = "3";
        else if(deliveryOption.equals("Servicio a domicilio"))
            teype = "4";
        TicketSendThread thread = new TicketSendThread(this,  pagos, placeId, cartItems,teype,attachments,ordens);
        thread.start();

    }
     void finishOrder(String referencia, String activityId) {

         // Resets every shared cart value and the MenuFragment views, which must exist here
         // because there is no null check. It then stores the new activity id and shows the order
         // reference.
         MenuFragment.cartItems.clear();
         MenuFragment.totalView.setText("Total: $ 0");
         MenuFragment.subtotalView.setText("Subtotal: $ 0");
         MenuFragment.badgeView.setText("0");
         MenuFragment.total = 0;
         MenuFragment.subtotal = 0;
         MenuFragment.badgeCount = 0;
         MenuFragment.currentPlace = "";
         MenuFragment.cartNames.clear();
         AppPreferences.setActivityId(activityId);
         Toast.makeText(this,"Numero de orden" + ": "
                 + referencia, Toast.LENGTH_SHORT).show();

         // Navigates up to ReservationActivity with its static coordinates, place, type and access
         // origin, plus a place type list holding only "ORDN", so the reservation screen is
         // rebuilt for orders.
         ArrayList<String> placetype =new ArrayList<>();
         placetype.add("ORDN");
         Intent at = new Intent(this, ReservationActivity.class);
         at.putExtra("coordenadas", ReservationActivity.coordinates);
         at.putExtra("placeId",ReservationActivity.placeId);
         at.putExtra("placetype",placetype);
         at.putExtra("type",ReservationActivity.type);
         at.putExtra("origenAcces",ReservationActivity.originAccess);
         androidx.core.app.NavUtils.navigateUpTo(this, at);
    }

    void showPaymentPicker(String[] arr) {

        // The default "Tarjeta" matches the preselected first entry, so OK without a change means
        // card. PaymentTypePicker updates the choice and PaymentTypeClickListener acts on it.
        paymentMethod = "Tarjeta";
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Seleccione una opcion");
        builder.setSingleChoiceItems(arr, 0, new PaymentTypePicker(this, arr));
        builder.setPositiveButton("Ok", new PaymentTypeClickListener(this));
        builder.setNegativeButton("Cancelar", new DismissClickListener(this));

        builder.create().show();
    }


}
