/*
 * Runs the devolution screen. It creates a wallet with a DevolutionCallback, fills one spinner
 * from the opt_array resource and another from DialogUtils.getSaleDescriptions, and passes the
 * submit tap to DevolutionSubmitListener. Unlike CardActivity, it keeps the wallet in a field, and
 * onPause and onResume unsubscribe and resubscribe that wallet's network monitoring. The static
 * instance lets the callback and listener reach the current screen.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import common.internal.logging.Logger2;

public class DevolutionActivity extends AppCompatActivity {

    static DevolutionActivity instance;

    BSDn900Wallet wallet;
    Button cancelButton;

    Spinner typeSpinner;
    Spinner transactionSpinner;

    MaterialDialog progressDialog;

    String TAG = "DevolutionActivity";

    void logMessage(String message) {
        Logger2.log(message);
    }

    public void initN900() {
        // Created once per onCreate; onPause and onResume act on this same object.
        wallet = new BSDn900Wallet(this, new DevolutionCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devolution);

        instance = this;

        RedPrinter.setContext(instance, "1.0", "1");

        initN900();

        typeSpinner = (Spinner) findViewById(R.id.cmbTipo);
        transactionSpinner = (Spinner) findViewById(R.id.cmbTrans);
        cancelButton = (Button) findViewById(R.id.cancel);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.opt_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // The type spinner always starts on its first resource entry.
        typeSpinner.setSelection(0);

        List<CharSequence> list = DialogUtils.getSaleDescriptions(instance);
        ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter<CharSequence>(instance,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transactionSpinner.setAdapter(dataAdapter);
        // With an empty sale list, no selection is set, so code reading this spinner must handle a
        // missing selected item.
        if (list.size() > 0)
            transactionSpinner.setSelection(0);

        cancelButton.setOnClickListener(new DevolutionSubmitListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover the case where initN900 did not assign a wallet before these
        // lifecycle calls.
        if (wallet != null)
            wallet.unsubscribeNetworkChanges();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wallet != null)
            wallet.subscribeNetworkChanges();
    }

}
