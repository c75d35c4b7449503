/*
 * Screen with a single sync button. onCreate opens a BSDn900Wallet connection that reports to
 * SyncLogHandler, wires SyncClickListener, and parses business info into an object. Network change
 * updates are subscribed while the screen is resumed and dropped when it pauses.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncActivity extends AppCompatActivity {
    String TAG = SyncActivity.class.getSimpleName();
    /**
     * Set in onCreate so helper classes can reach the current screen.
     */
    static SyncActivity instance;
    Button syncButton;
    MaterialDialog progressDialog;
    JSONObject businessInfo;
    BSDn900Wallet wallet;

    void logMessage(String msg) {
        Logger2.debug(msg);
    }

    public void initN900() {
        // The connection is made once per creation, unlike ReaderActivity, which reconnects on
        // every resume.
        wallet = new BSDn900Wallet(this, new SyncLogHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        instance = this;
        syncButton = this.findViewById(R.id.sync);
        syncButton.setOnClickListener(new SyncClickListener(this));
        initN900();
        String info = BSDn900Wallet.getBussinesInfo();
        try {
            // On parse failure businessInfo falls back to an empty object.
            businessInfo = new JSONObject(info);
        }catch (JSONException e){
            e.printStackTrace();
            businessInfo = new JSONObject();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wallet != null){
            wallet.unsubscribeNetworkChanges();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wallet != null){
            wallet.subscribeNetworkChanges();
        }
    }
}
