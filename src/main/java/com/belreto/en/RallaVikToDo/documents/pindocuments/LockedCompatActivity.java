/*
 * Shows a PIN setup screen with two entry fields and stores the accepted PIN encrypted before
 * opening PinActivity. onCreate builds the layout, loads the Android keystore into keyStore and
 * attaches a LoginClickListener, which reads passField and repassField and starts DoInBack.
 * DoInBack blocks the screen with a progress dialog, creates an RSA key under the alias documents,
 * saves the encrypted PIN through AppPreferences, then opens PinActivity and finishes this
 * activity.
 */
package com.belreto.en.RallaVikToDo.documents.pindocuments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.documents.KeyStoreHelper;
import com.belreto.en.RallaVikToDo.documents.PinActivity;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.security.KeyStore;

public class LockedCompatActivity extends AppCompatActivity {

    EditText passField, repassField;
    Button loginButton;
    ProgressDialog progressDialog;
    KeyStore keyStore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is already in effect when the
        // layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // Any failure during setup is only logged, so the screen can still open with some of its
        // fields left null.
        try {
            setContentView(R.layout.layout_custom_pin);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            LinearLayout fondo = findViewById(R.id.fondo);
            new ThemeBackgroundHelper(toolbar, fondo, 1);
            AppUtils2.configureActionBar(getSupportActionBar());

            TextView bartitle = findViewById(R.id.bartitle);
            bartitle.setText(getResources().getString(R.string.pin_label_text));
            AppUtils2.runStartupChecks(this);

            // A keystore load failure is also only logged, which leaves keyStore null when
            // DoInBack later passes it to KeyStoreHelper.
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
            } catch (Exception e){
                e.printStackTrace();
            }

            passField = findViewById(R.id.pass);
            repassField = findViewById(R.id.repass);
            loginButton = findViewById(R.id.btn_login);
            loginButton.setOnClickListener(new LoginClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class, so it can reach keyStore and progressDialog; onPreExecute and onPostExecute
     * run on the main thread and doInBackground on a worker thread.
     */
    public class DoInBack extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LockedCompatActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither a touch outside nor the back key closes the dialog, so the user waits until
            // the PIN is stored.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            KeyStoreHelper.createRsaKey(keyStore, "documents", LockedCompatActivity.this);
            // strings[0] is the PIN passed to execute; it is encrypted with the documents key just
            // created and then saved.
            AppPreferences.setPinDocuments(KeyStoreHelper.encryptRsa(keyStore, "documents", strings[0]));
            return strings[0];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is cancelled only if it exists and is still showing; finishing afterwards
            // means going back won't return to this screen.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
            startActivity(new Intent(LockedCompatActivity.this, PinActivity.class));
            finish();
        }
    }
}
