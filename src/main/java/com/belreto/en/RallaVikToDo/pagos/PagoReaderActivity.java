package com.belreto.en.RallaVikToDo.pagos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.license.manager.LicenseManager;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest;
import com.belreto.en.RallaVikToDo.pagos.model.BusinessInfo;
import com.belreto.en.RallaVikToDo.pagos.model.Card;
import com.belreto.en.RallaVikToDo.pagos.model.PayMonto;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.pagos.model.SerialPinRequest;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.wallet.CardActivity;
import com.belreto.en.RallaVikToDo.wallet.HexCodec;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.module.common.rfcard.RFResult;
import com.newland.mtype.util.ISOUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Card-reader payment on the N900: a bracelet or card is read on the RF module ("serial|alias" in
 * readText), then PIN and amount are entered; the brand lookup picks the affiliation, the card is
 * charged and the purchase is saved.
 */
public class PagoReaderActivity extends AppCompatActivity {

    static PagoReaderActivity instance;
    // At least 25 characters, because ReaderTimerTask logs TAG.substring(0, 25).
    final String TAG = PagoReaderActivity.class.getName();
    TextView readText;
    EditText pinInput;
    EditText amountInput;
    ProgressDialog progressDialog;
    List<PlaceAffiliation> placeAffiliations = new ArrayList<>();
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    Business gasStationSession;
    Device gasStationInfo;
    String placeId;
    String activityId;
    File photoFile;
    String tip;
    String accessToken;
    N900Device n900Device;
    RFCardModule rfCardModule;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_reader);
        instance = this;
        activityId = getIntent().getStringExtra("activityId");
        readText = findViewById(R.id.txtRead);
        pinInput = findViewById(R.id.edtPin);
        amountInput = findViewById(R.id.edtMonto);
        ((Button) findViewById(R.id.btnRead)).setOnClickListener(new ReadCardClickListener(this));
        ((Button) findViewById(R.id.btnKey)).setOnClickListener(new KeyReadClickListener(this));
        ((Button) findViewById(R.id.btnPagar)).setOnClickListener(new PaymentClickListener(this));
        ((Button) findViewById(R.id.btnVenta)).setOnClickListener(new SaleClickListener(this));
        // The terminal's purses and its wallet operations (sync, refund, card reader, test print).
        findViewById(R.id.btnMonederos).setOnClickListener(v -> startActivity(new Intent(this, NFCPagosActivity.class)));
        findViewById(R.id.btnTerminal).setOnClickListener(v -> startActivity(new Intent(this, CardActivity.class)));
        // The fiscal header and footer come first; ReadResultCallback then starts the transaction.
        CloudApi.getInstance().getFiscalData(String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getEndTime()),
                new ReadResultCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ReaderResponse connects the device once the wallet is up; ConnectedResponse starts polling.
        new BSDn900Wallet(this, new ReaderResponse(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (rfCardModule != null) {
            rfCardModule.powerOff(8);
            rfCardModule = null;
        }
    }

    void logInfo(String message) {
        runOnUiThread(new LogRunnable(message));
    }

    /**
     * Looks for the card again one second from now (ReaderTimerTask calls back here).
     */
    void startPolling() {
        if (rfCardModule == null) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new ReaderTimerTask(this), 1000L);
    }

    /**
     * Powers on the RF module; a card found while readText is empty is shown as serial|alias (block 1).
     */
    void powerOnCard() {
        if (rfCardModule == null) {
            return;
        }
        try {
            RFResult result = rfCardModule.powerOn(new RFCardType[]{RFCardType.ACARD, RFCardType.BCARD, RFCardType.M1CARD},
                    500, java.util.concurrent.TimeUnit.MILLISECONDS);
            byte[] serial = result.getCardSerialNo();
            if (serial != null && readText.getText().length() == 0) {
                rfCardModule.authenticateByExtendKey(RFKeyMode.KEYA_0X60, serial, 1, ISOUtils.hex2byte("FFFFFFFFFFFF"));
                String alias = HexCodec.getInstance().hexToString(ISOUtils.hexString(rfCardModule.readDataBlock(1))).replace("#", "");
                runOnUiThread(new AppendLogRunnable(this, ISOUtils.hexString(serial) + "|" + alias));
            }
        } catch (Exception e) {
            logInfo(TAG + ": " + e.getMessage());
        }
    }

    public void readRFCard() {
        readText.setText("");
        new Thread(new ReaderStartRunnable(this)).start();
    }

    /**
     * Stores a 6-character key as key A of the given sector, authenticating with the default key.
     */
    void storeKey(int sector, String key) {
        try {
            RFResult result = rfCardModule.powerOn(new RFCardType[]{RFCardType.M1CARD}, 500, java.util.concurrent.TimeUnit.MILLISECONDS);
            rfCardModule.authenticateByExtendKey(RFKeyMode.KEYB_0X61, result.getCardSerialNo(), sector, ISOUtils.hex2byte("FFFFFFFFFFFF"));
            rfCardModule.storeKey(RFKeyMode.KEYA_0X60, sector, ISOUtils.hex2byte(HexCodec.getInstance().stringToHex(key)));
            logInfo("Store Key Success");
        } catch (Exception e) {
            logInfo("Store Key Failed: " + e.getMessage());
        }
    }

    /**
     * Loads the place affiliations (PTP/ATP on the N900, else PTE/ATE) with the fiscal header and footer.
     */
    void startTransaction(String placeId, String headerText, String footerText) {
        String types = AppUtils.isN900Device() ? "PTP,ATP" : "PTE,ATE";
        new BusinessInfoThread(this, placeId, types, headerText, footerText).start();
    }

    /**
     * With the access token, asks the brand of the card read (serial and PIN); AffiliationLookupCallback
     * goes on to buildPayment.
     */
    void submitPayment(String token) {
        accessToken = token;
        String[] dataParts = readText.getText().toString().split("\\|");
        double amount = Double.parseDouble(amountInput.getText().toString());
        CloudApi.getInstance().getPaymentMaster(token, new SerialPinRequest(dataParts[0], pinInput.getText().toString()),
                new AffiliationLookupCallback(this, AppUtils.randomUuid(), amount, dataParts));
    }

    /**
     * Charges the card (alias and PIN) for the amount with the affiliation's business data, then
     * saves the purchase through PaymentRequestThread.
     */
    void buildPayment(final String reference, String amount, PlaceAffiliation afil, String pin, String alias) {
        Card card = new Card();
        card.setAlias(alias);
        card.setJidUuid(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
        card.setPin(pin);
        card.setBand(true);
        BusinessInfo info = new BusinessInfo();
        info.setAffiliationNumber(afil.getAffiliationNumber());
        info.setCurrencyCode(afil.getCurrencyCode());
        info.setFiid(afil.getFiid());
        info.setLogicalNetwork(afil.getLogicalNetwork());
        info.setBusinessName(String.format("%1$22s", afil.getBusinessName()));
        info.setBusinessCity(afil.getBusinessCity());
        info.setBusinessStateCode(afil.getBusinessStateCode());
        info.setBusinessCountryCode(afil.getBusinessCountryCode());
        info.setBusinessTypeCode(afil.getBusinessTypeCode());
        info.setPlaceId(afil.getPlaceId());
        PayMonto sale = new PayMonto();
        sale.setSaleType("2");
        // Amount in cents, e.g. "12.50" is sent as "1250".
        sale.setTotal(String.valueOf(Math.round(Double.parseDouble(amount) * 100)));
        sale.setOrigen(ProfileManager.getInstance().getPaymentInfo().getVaultValue7());
        sale.setTransactionIdentifier(reference);
        sale.setBusinessInfo(info);
        Payment payment = new Payment();
        payment.setCard(card);
        payment.setSale(sale);
        final double total = Double.parseDouble(amount);
        final String affiliationPlaceId = afil.getPlaceId();
        CloudApi.getInstance().setPayment(accessToken, ProfileManager.getInstance().getPaymentInfo().getVaultValue0(), payment,
                new CloudApi.ResultCallback() {
                    @Override
                    public void onFinished(Object result) {
                        Transaction transaction = (Transaction) result;
                        Toast.makeText(PagoReaderActivity.this, transaction.getMessage(), Toast.LENGTH_SHORT).show();
                        if ("Cargo exitoso".equals(transaction.getMessage())) {
                            PurchaseRequest request = PaymentService.buildPurchase(transaction.getMessageObject().getTraceNumber(),
                                    transaction.getMessageObject().getAuthorizationCode(), transaction.getTransactionIdentifier(),
                                    affiliationPlaceId, total, LicenseManager.getOrCreateDeviceId(), reference);
                            new PaymentRequestThread(PagoReaderActivity.this, request).start();
                        } else {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        progressDialog.dismiss();
                        Toast.makeText(PagoReaderActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void endActivity() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }
}
