/*
 * Shows the organization's saved payment cards in a dialog-styled list and returns the one the
 * user picks. The mobile id, token and organization id are read from the app's own content
 * provider and used to build a request for the card list. The response fills savedCards and
 * cardAdapter, which SavedCardItemClick reads and DeleteCardClick changes. Long-press deletion
 * goes through CardLongClickListener, which is given the same API instance.
 */
package com.rallavik.license.ui.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.api.LicenseApi;
import app.api.RetrofitClient;
import app.resources.LayoutIds;
import com.belreto.qbitsapp.todo.cams.R;
import app.resources.ViewIds;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedCardActivity extends AppCompatActivity {

    ArrayAdapter<PaymentCard> cardAdapter;
    List<PaymentCard> savedCards;
    private ListView listView;

    /**
     * Reads the uuid column from the mobileData rows and keeps the value of the last row. It
     * returns an empty string when the cursor is null or empty, or when any exception occurs, such
     * as a missing column.
     */
    final String getMobileId() {
        String mobileId = "";

        try {
            Uri uri = Uri.parse("content://" + this.getPackageName() + ".RallaVikAppProvider/license/mobileData");
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    mobileId = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                    cursor.moveToNext();
                }


                cursor.close();
            }
        } catch (Exception exc) {
            // noop
        }

        return mobileId;
    }

    /**
     * Works the same way as getMobileId, but reads organizationId from the basicData rows and
     * falls back to 0, so a failed lookup requests the card path for organization 0.
     */
    private Integer getOrganizationId() {
        Integer result = 0;

        try {
            Uri uri = Uri.parse("content://" + this.getApplicationContext().getPackageName() + ".RallaVikAppProvider/license/basicData");
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    result = cursor.getInt(cursor.getColumnIndexOrThrow("organizationId"));
                    cursor.moveToNext();
                }


                cursor.close();
            }
        } catch (Exception exc) {
            // noop
        }

        return result;
    }

    /**
     * Reads the token column from the same mobileData rows as getMobileId, keeps the last row's
     * value, and returns an empty string on a null cursor, no rows or any exception.
     */
    final String getWebJsonToken() {
        String token = "";

        try {
            Uri uri = Uri.parse("content://" + this.getPackageName() + ".RallaVikAppProvider/license/mobileData");
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                cursor.moveToFirst();

                while(!cursor.isAfterLast()) {
                    token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
                    cursor.moveToNext();
                }


                cursor.close();
            }
        } catch (Exception exc) {
            // noop
        }

        return token;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the window will not
        // use the dialog style.
        this.setTheme(R.style.AppTheme_Dialog);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_saved_card);
        // Stops a tap outside the dialog-styled window from closing the activity without a result.
        this.setFinishOnTouchOutside(false);

        listView = findViewById(ViewIds.lvCards);

        LicenseApi apiInterface = RetrofitClient.getClient().create(LicenseApi.class);

        // The organization id fills the %1$s slot, so an id of 42 gives a path that ends in
        // /organization/42/savedCard/.
        Call<List<PaymentCard>> call2 = apiInterface.fetchProxyRoles(this.getWebJsonToken(),
                this.getMobileId(),
                String.format("/bsd/cloud/app-services//v1/organization/%1$s/savedCard/",
                        this.getOrganizationId()));
        call2.enqueue(new Callback<List<PaymentCard>>() {
            /**
             * Invoked for a received HTTP response.
             *
             * <p>Note: An HTTP response may still indicate an application-level failure such as a 404 or 500. Call {@link Response#isSuccessful()} to determine if the response indicates success.
             */
            @Override
            public void onResponse(@NonNull Call<List<PaymentCard>> call, @NonNull Response<List<PaymentCard>> response) {
                // A non-2xx response usually has a null body. In that case no adapter is set and
                // the list stays empty.
                savedCards = response.body();

                if(savedCards != null) {
                    // The adapter wraps savedCards itself, so later removals from that list show
                    // up after notifyDataSetChanged. Each row shows the card's toString text.
                    cardAdapter = new ArrayAdapter<>(SavedCardActivity.this, LayoutIds.support_simple_spinner_dropdown_item, savedCards);
                    listView.setAdapter(cardAdapter);
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected exception occurred creating the request or processing the response.
             */
            @Override
            public void onFailure(@NonNull Call<List<PaymentCard>> call, @NonNull Throwable t) {
                // noop
            }
        });

        // These listeners are attached before the cards arrive, and they rely on cardAdapter,
        // which is only set once a non-null body has been received.
        listView.setOnItemClickListener(new SavedCardItemClick(this));
        listView.setOnItemLongClickListener(new CardLongClickListener(this, apiInterface));
    }
}
