/*
 * Runs the card menu screen. On creation it stores fixed merchant and printer details in the
 * wallet and printer libraries, then gives each button its own listener object built with this
 * screen. Each resume shows a checking progress dialog, starts a new BSDn900Wallet whose replies
 * go to a TransactionResponse, and subscribes to network changes; each pause unsubscribes. The
 * static instance and the progressDialog field are what the listeners and callbacks outside this
 * class use to reach the screen.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

public class CardActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so code outside this class refers to the most recently created screen
     * through it.
     */
    static CardActivity instance;
    Button syncButton;
    Button saleButton;

    Button cancelButton;
    Button endPointButton;
    Button readerButton;
    Button testPrintButton;

    MaterialDialog progressDialog;

    /**
     * The new wallet is not kept here; the two monitoring methods look a wallet up through
     * BSDn900Wallet.getInstance() and do nothing when it returns null.
     */
    public void initWallet(BSDn900Wallet.AsyncResponse response) {
        new BSDn900Wallet(CardActivity.this, response);
    }

    public void stopNetworkMonitoring() {
        if (BSDn900Wallet.getInstance() != null)
            BSDn900Wallet.getInstance().unsubscribeNetworkChanges();
    }

    void logMessage(String message) {
        Logger2.log(message);
    }

    public void showMessage(String message) {
        // Posting to the UI thread lets wallet callbacks call this from whatever thread they run
        // on.
        this.runOnUiThread(new DatabaseHelper(this, message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card);

        instance = this;

        // Business info is saved before any button can start a wallet call, so every operation
        // sees it; the wallet's store needs this screen before a wallet exists.
        Utils.activity = this;
        BSDn900Wallet.saveBussinesInfo("7985832", "484", "B062", "AFRM", "EJEMPLO               ", "CIUDADEJEMPLO", "023", "MX", "7996", "", "", "");

        RedPrinter.setBussinesInfo(instance, "Comercio Ejemplo S.A. de C.V.", "Calle Ejemplo 100", "Colonia Ejemplo", "0017");
        RedPrinter.setContext(instance, "1.0", "1");

        syncButton = (Button) findViewById(R.id.sync);
        saleButton = (Button) findViewById(R.id.sale);

        cancelButton = (Button) findViewById(R.id.cancel);
        endPointButton = (Button) findViewById(R.id.endPoint);
        readerButton = (Button) findViewById(R.id.readerRFCard);

        testPrintButton = (Button) findViewById(R.id.btnTestPrint);

        syncButton.setOnClickListener(new OpenSyncListener(this));
        saleButton.setOnClickListener(new LogoCallback(this));

        cancelButton.setOnClickListener(new OpenDevolutionListener(this));
        endPointButton.setOnClickListener(new FileDialogs(this));
        readerButton.setOnClickListener(new LogoPrintTask(this));

        testPrintButton.setOnClickListener(new BodyPrintTask(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Network subscriptions stop while the screen is hidden; onResume subscribes again.
        stopNetworkMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a progress dialog is still showing, resuming neither starts a second wallet nor
        // replaces the dialog reference that callbacks dismiss.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogUtils.showProgressDialog(instance, "Verificando", "Verificando transacciones pendientes...");
            initWallet(new TransactionResponse(this));
            // Runs after initWallet because it only subscribes when BSDn900Wallet.getInstance()
            // returns a wallet at that moment.
            startNetworkMonitoring();
        }
    }

    public void startNetworkMonitoring() {
        if (BSDn900Wallet.getInstance() != null)
            BSDn900Wallet.getInstance().subscribeNetworkChanges();
    }
}
