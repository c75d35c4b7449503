/*
 * Payment screen that takes the amount, tip flag, payment type and purchase id from its launching
 * intent and sends a card sale through BSDn900Wallet. onCreate wires the widgets to small listener
 * classes, builds a location string, parses business info, and publishes the activity in the
 * static instance that those helpers use. SaleButtonListener reads the amount, tip and promotion
 * fields from here, builds the request and starts the device. Response handlers then receive
 * results that feed the receipt fields read by printReceipt and the menu actions. Network change
 * subscription follows the resume and pause callbacks.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.services.LocationTracker;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleActivity extends AppCompatActivity {

    String TAG = SaleActivity.class.getSimpleName();
    /**
     * Set in onCreate; helper classes such as SaleButtonListener use it as the context for dialogs
     * and preferences.
     */
    public static SaleActivity instance;
    MaterialDialog progressDialog;
    /**
     * SaleButtonListener refuses to start a sale unless this object holds a non-empty
     * affiliationNumber.
     */
    JSONObject businessInfo;

    EditText amountInput;
    CheckBox promoCheckBox;
    Spinner installmentSpinner;
    Spinner paymentSpinner;
    Spinner promoSpinner;
    Button saleButton;
    Button saleBackButton;
    Button backButton;

    /**
     * Initial amount from the "monto" extra, shown in amountInput after its currency watcher is
     * attached.
     */
    String amountText;

    String placeId = "";
    int retryCount = 0;
    /**
     * Formats a cents value with no fraction digits, e.g. 1375.0 * 100 becomes "137500".
     */
    DecimalFormat wholeFormat = new DecimalFormat("0");
    LinearLayout tipLayout;
    EditText tipInput;
    RadioButton noTipRadio;
    RadioButton fivePercentRadio;
    RadioButton tenPercentRadio;
    RadioButton fifteenPercentRadio;
    RadioButton otherTipRadio;
    /**
     * Comes from the "isPropina" extra and decides three things: whether the tip layout is shown,
     * whether a tip is added to the charge, and which ticket is printed.
     */
    boolean hasTip = false;
    /**
     * Set by SaleButtonListener: totalAmount is the amount before the tip, and tipAmount is the
     * chosen tip rounded to cents.
     */
    double tipAmount = 0.0;
    double totalAmount = 0.0;
    /**
     * Holds the stripped amount text that the percentage tips are computed from.
     */
    String tipText = "0.00";
    /**
     * Rounds percentage tips to two decimals and formats the amounts printed on the tip ticket.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Read from the "typePay" extra, with 0 when it is absent.
     */
    int paymentType = 0;

    //Receipt variables
    String pendingId = "";
    String purchaseId = "";
    /**
     * printReceipt passes these values to TicketPrinter exactly as they are, so they must be
     * filled before a ticket is printed.
     */
    String cardHolder;
    String cardLabel;
    String cardNumber;
    String cardType;
    String cardTrack = "";
    String cardSequence = "";
    String authCode;
    String receiptNumber;
    boolean contactless;
    boolean printEnabled = true;
    /**
     * A random id made in onCreate; it is sent with the sale request and is also the key used for
     * the status query.
     */
    String sessionId;
    String transactionType;
    /**
     * Holds "latitude,longitude", built once in onCreate.
     */
    String location = "";


    private void initPropina() {
        tipLayout = this.findViewById(R.id.layout_propina);
        noTipRadio = this.findViewById(R.id.rb_propina0);
        fivePercentRadio = this.findViewById(R.id.rb_propina5);
        tenPercentRadio = this.findViewById(R.id.rb_propina10);
        fifteenPercentRadio = this.findViewById(R.id.rb_propina15);
        otherTipRadio = this.findViewById(R.id.rb_otro);
        tipInput = this.findViewById(R.id.input_totalPropina);
        // The watcher is attached before the "0.00" text so the starting value goes through the
        // same formatting as typed input.
        tipInput.addTextChangedListener(new CurrencyTextWatcher(tipInput));
        tipInput.setText(Editable.Factory.getInstance().newEditable("0.00"));
        // The four fixed choices hide the custom tip field, and only the "other" choice shows it.
        noTipRadio.setOnClickListener(new HideTipOnNoTipListener(this));
        fivePercentRadio.setOnClickListener(new HideTipOnFivePercentListener(this));
        tenPercentRadio.setOnClickListener(new HideTipOnTenPercentListener(this));
        fifteenPercentRadio.setOnClickListener(new HideTipOnFifteenPercentListener(this));
        otherTipRadio.setOnClickListener(new ShowTipOnOtherListener(this));
    }

    @Override
    public void onBackPressed(){
        // The default back handling runs first, and a garbage collection is then requested.
        super.onBackPressed();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        AppUtils2.runStartupChecks(this);
        instance = this;
        TextView bartitle = findViewById(R.id.bartitle);
        LinearLayout rootView = findViewById(R.id.activity_sale);
        bartitle.setText("Pagos");
        new ThemeBackgroundHelper(toolbar, rootView, 1);

        // Init printer support
        RedPrinter.setContext(this.instance, "2.0", "2");

        amountInput = this.findViewById(R.id.txtMonto);
        promoCheckBox = this.findViewById(R.id.chkPromo);
        installmentSpinner = this.findViewById(R.id.cmbDif);
        paymentSpinner = this.findViewById(R.id.cmbPagos);
        promoSpinner = this.findViewById(R.id.cmbPromo);
        saleButton = this.findViewById(R.id.sale);
        saleBackButton = this.findViewById(R.id.sale_back);
        backButton = this.findViewById(R.id.back);

        // Each spinner is filled from a string array resource and starts on its first item;
        // getSpinnerCode later takes the first two characters of whatever is selected.
        ArrayAdapter<CharSequence> installmentAdapter = ArrayAdapter.createFromResource(this, R.array.dif_array, android.R.layout.simple_spinner_item);
        installmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        installmentSpinner.setAdapter(installmentAdapter);
        installmentSpinner.setSelection(0);

        ArrayAdapter<CharSequence> paymentAdapter = ArrayAdapter.createFromResource(this, R.array.pagos_array, android.R.layout.simple_spinner_item);
        paymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentSpinner.setAdapter(paymentAdapter);
        paymentSpinner.setSelection(0);

        ArrayAdapter<CharSequence> promoAdapter = ArrayAdapter.createFromResource(this, R.array.promo_array, android.R.layout.simple_spinner_item);
        promoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        promoSpinner.setAdapter(promoAdapter);
        promoSpinner.setSelection(0);

        // Spinners start disabled and are turned back on only through enableSpinners.
        disableSpinners();
        initPropina();

        promoCheckBox.setOnCheckedChangeListener(new SaleToggleListener(this));
        backButton.setOnClickListener(new CancelClickListener(this));
        saleBackButton.setOnClickListener(new ConfirmSaleClickListener(this));
        saleButton.setOnClickListener(new SaleButtonListener(this));

        this.amountText = getIntent().getExtras().getString("monto");
        this.placeId = getIntent().getExtras().getString("placeId");
        // The confirm button starts disabled, so the first action available is the sale button.
        saleBackButton.setEnabled(false);
        // The watcher is attached before the intent amount is set, so that amount is formatted
        // like user input.
        amountInput.addTextChangedListener(new CurrencyTextWatcher(amountInput));
        amountInput.setText(Editable.Factory.getInstance().newEditable(amountText));
        hasTip = getIntent().getExtras().getBoolean("isPropina", false);
        if (hasTip){
            tipLayout.setVisibility(View.VISIBLE);
        }
        paymentType = getIntent().getIntExtra("typePay", 0);

        // One session id is made per screen creation, so a status search from the menu refers to
        // the sale started here.
        sessionId = UiHelper.randomUuid();
        purchaseId = getIntent().getStringExtra("purchaseId");
        double latitude = 0.0;
        double longitude = 0.0;
        LocationTracker mLoc = new LocationTracker(this);
        // With no location fix, both coordinates stay 0.0 and the string becomes "0.0,0.0".
        Location loc = mLoc.getLocation();
        if (loc!= null){
            latitude = loc.getLatitude();
            longitude = loc.getLongitude();
        }
        location = String.valueOf(latitude)+","+String.valueOf(longitude);

        // The bundled-in comment covers the parse fallback; an empty object later fails the
        // affiliationNumber lookup and blocks the sale.
        String info = BSDn900Wallet.getBussinesInfo();
        try {
            // On parse failure businessInfo falls back to an empty object.
            businessInfo = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
            businessInfo = new JSONObject();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_waiter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            // Home is given no handling of its own; every item still reaches the superclass call
            // below.
            case android.R.id.home:
                break;
            case R.id.menu_printer:
                // Printing is offered only once authCode is non-null, so a ticket is never printed
                // for a sale that has no authorization.
                if (authCode != null) {
                    printReceipt();
                }
                break;
            case R.id.menu_search:
                // Queries the status of this screen's session with today's date as yyyyMMdd and
                // isSafetyPay set to false; results go to SaleResponseHandler.
                checkTransactionStatus(sessionId, Utils.getDateWithFormat("yyyyMMdd"), false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops network updates, then asks the system to bring this task back to the front
        // whenever the activity is paused.
        unsubscribeNetwork();
        ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(getTaskId(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Network change updates are active only while the screen is resumed.
        subscribeNetwork();
    }

    private void printReceipt() {
        // The tip ticket adds the tip and the pre-tip total, each formatted with two decimals;
        // both tickets take the stored last_arqc, last_aid and last_tc preferences.
        if (hasTip){
            TicketPrinter.printTipSale(
                    false,
                    cardNumber,
                    authCode,
                    receiptNumber,
                    contactless,
                    cardType,
                    UiHelper.getPreference(instance,"last_arqc"),
                    UiHelper.getPreference(instance,"last_aid"),
                    UiHelper.getPreference(instance,"last_tc"),
                    cardHolder,
                    cardLabel,
                    decimalFormat.format(tipAmount),
                    decimalFormat.format(totalAmount),
                    cardTrack,
                    cardSequence
            );
        }else {
            TicketPrinter.printSale(
                    false,
                    cardNumber,
                    authCode,
                    receiptNumber,
                    contactless,
                    cardType,
                    UiHelper.getPreference(instance,"last_arqc"),
                    UiHelper.getPreference(instance,"last_aid"),
                    UiHelper.getPreference(instance,"last_tc"),
                    cardHolder,
                    cardLabel,
                    cardTrack,
                    cardSequence);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here; every other key returns false without reaching the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return false;
    }

    final String getAmountText() {
        // Strips spaces, "$" and "," so the text parses as a double, e.g. "$1,234.50" becomes
        // "1234.50".
        return amountInput.getText().toString().trim().replace("$", "").replace(",", "");
    }

    public void disableSpinners() {
        installmentSpinner.setEnabled(false);
        paymentSpinner.setEnabled(false);
        promoSpinner.setEnabled(false);
    }

    public void enableSpinners() {
        installmentSpinner.setEnabled(true);
        paymentSpinner.setEnabled(true);
        promoSpinner.setEnabled(true);
    }

    public void subscribeNetwork() {
        // Does nothing when no wallet instance exists yet.
        if (BSDn900Wallet.getInstance() != null) {
            BSDn900Wallet.getInstance().subscribeNetworkChanges();
        }
    }

    public void unsubscribeNetwork() {
        if (BSDn900Wallet.getInstance() != null) {
            BSDn900Wallet.getInstance().unsubscribeNetworkChanges();
        }
    }

    public String getSpinnerCode(Spinner spinner) {
        // Every item in these spinners needs at least two characters, or substring throws.
        return spinner.getSelectedItem().toString().substring(0, 2);
    }

    public void showSaleResult(JSONArray result) {
        // Both methods post to the UI thread, so response handlers running elsewhere can call
        // them.
        this.runOnUiThread(new SaleActivityRunnable(this,result));
    }

    public void showMessage(String message) {
        this.runOnUiThread(new SaleMessageRunnable(this, message));
    }

    public void requestSaleDelayed(JSONArray transaction, boolean pendingTransaction) {
        Handler mHandler = new Handler(this.getMainLooper());
        // Posts the sale on the main looper after one second instead of sending it at once.
        mHandler.postDelayed(new SaleArrayRunnable(this, transaction,pendingTransaction), 1000L);
    }

    public void requestSale2(JSONArray transaction, boolean pendingTransaction) {
        // The sale goes out with the logged-in user name, the purchase id, the location string and
        // the pending flag; the reply is handled by SaleRequestResponseHandler.
        BSDn900Wallet.getInstance().requestSale(transaction, ProfileManager.getInstance().getUserName(),
                purchaseId,location, new SaleRequestResponseHandler(this, transaction),pendingTransaction,false);
    }

    void logMessage(String msg) {
        Logger2.debug(msg);
    }

    public void initDevice(BSDn900Wallet.AsyncResponse callback) {
        // The new wallet object is not stored here; the outcome reaches the caller only through
        // callback.
        new BSDn900Wallet(this, callback);
    }

    public void showPromotionDialog(JSONArray promos) {
        ArrayList<String> promotionNames = new ArrayList<>();
        for (int p = 0; p < promos.length(); p++) {
            try {
                JSONObject promo = promos.getJSONObject(p);
                // An entry that fails to parse is skipped, so list positions match promos only
                // when every entry has a description.
                promotionNames.add(promo.getString("description"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // "Ninguna" is always last, so its index equals the number of names that parsed.
        promotionNames.add("Ninguna");
        ChoiceDialogs.Builder builder = new ChoiceDialogs.Builder(this);
        builder.title("Promociones");
        builder.listener(new PromoCallback(this,promos));
        builder.columns(new ChoiceDialogs.PickerColumn(0, promotionNames));
        builder.show();
    }

    public void updateEndPoint(){
        String endPointText = UiHelper.getPreference(SaleActivity.instance,"end_point");
        // A stored end point is trimmed before use; a blank or whitespace-only value is set as the
        // empty string.
        if (endPointText.trim().length()>0){
            BSDn900Wallet.setEndPoint(endPointText.trim());
        }else {
            BSDn900Wallet.setEndPoint("");
        }
    }

    public void checkTransactionStatus(String sessionId,String dateString, boolean isSafetyPay){
        // The results go to SaleResponseHandler, while the method below hands the receipt details
        // to SaleVoucherResponseHandler for printing.
        BSDn900Wallet.getInstance().getTransactionStatus(sessionId,dateString,isSafetyPay,new SaleResponseHandler(this));
    }

    public void checkTransactionStatusAndPrint(String sessionId,String dateString, boolean isSafetyPay,
                                               String card,String traceNumber,String authCode,String transactionType,String receiptNumber){
        BSDn900Wallet.getInstance().getTransactionStatus(sessionId,dateString,isSafetyPay,
                new SaleVoucherResponseHandler(this,receiptNumber,card,traceNumber,authCode,transactionType));
    }
}
