/*
 * Screen for entering delivery details: name, sender, recipient, reference and an address with
 * coordinates. onCreate fills the fields from the user's profile or, when the extra state is true,
 * from a DeliveryData passed in. Tapping the address goes through DeliveryLocationClickListener,
 * and a result with code 50 carrying a Place updates the address, the coordinates and the static
 * map. The save menu item checks the fields and returns a new DeliveryData with RESULT_OK.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryData;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

public class DeliveryDataActivity extends AppCompatActivity {
    private Place place;
    private TextView bar_title;
    private TextView txt_ubication;
    private ImageView staticMap;
    private EditText name,from,forWho,refs;
    /**
     * Latitude and longitude as one comma-joined string; empty until a Place arrives or saved data
     * is loaded, and copied as is into the saved DeliveryData.
     */
    String coordinates="";

    /**
     * Looks up views in the content layout, so it needs setContentView first; it also sets
     * bar_title, which onCreate uses right after.
     */
    private void configurarToolbar() {
        bar_title = (TextView) findViewById(R.id.bartitle);
        //  1. Encontrar referencia al Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //  2. Cambias el ActionBar
        setSupportActionBar(toolbar);
        bar_title = (TextView) findViewById(R.id.bartitle);
        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 2);

        final ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);
        AppUtils2.runStartupChecks(this);
    }
    /**
     * onBackPressed here already calls finish, so the activity closes through that call.
     */
    public void backActivity(View v) {
        onBackPressed();
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only result code 50 is handled and the request code is not checked, so any activity
        // started from here that returns 50 with a Place extra updates the address.
        if(resultCode==50) {
            place = (Place) intent.getSerializableExtra("Place");

            if(place!=null) {
                txt_ubication.setText(place.getFormattedAddress());

                // Joins the two values with a comma, e.g. 19.43 and -99.13 give 19.43,-99.13.
                coordinates= place.getLatitude() + "," + place.getLongitude();

                UtilActivity.INSTANCE.getMap(coordinates,staticMap);
                staticMap.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_data);

        configurarToolbar();
        bar_title.setText("Información");

        txt_ubication = (TextView) findViewById(R.id.txt_ubication);
        txt_ubication.setOnClickListener(new DeliveryLocationClickListener(this));
        staticMap = (ImageView) findViewById(R.id.img_static_map);

        name =  (EditText) findViewById(R.id.input_nombre);
        from  = (EditText) findViewById(R.id.input_from);
        forWho  = (EditText) findViewById(R.id.input_for);
        refs  = (EditText) findViewById(R.id.input_referencia);

        name.setText(ProfileManager.getInstance().getUserName());
        from.setHint("De: "+ProfileManager.getInstance().getUserName());

        // The launching intent must carry extras; when state is true it must also carry a
        // DeliveryData under delivery, whose values then replace the profile defaults set above.
        boolean state=getIntent().getExtras().getBoolean("state");

        if(state){
            DeliveryData data=(DeliveryData) getIntent().getExtras().getSerializable("delivery");

            name.setText(data.getName());
            from.setText(data.getSender());
            forWho.setText(data.getRecipient());
            txt_ubication.setText(data.getAddress());
            refs.setText(data.getReference());

            coordinates=data.getCoordinates();
            UtilActivity.INSTANCE.getMap(coordinates,staticMap);

            staticMap.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_delivery_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            case R.id.menu_save_location:

                // Checks run in order: an empty recipient marks that field, then an address still
                // showing the default Direccion text shows a toast; only when both pass is the
                // result set and the activity finished.
                if (forWho.getText().toString().isEmpty()){
                    forWho.setError(getString(R.string.needed_information));
                } else if ( txt_ubication.getText().toString().equals(getString(R.string.Direccion))) {
                    Toast.makeText(this,"Agregue una dirección de entrega",Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent=new Intent();
                    // Argument order is name, address, reference, coordinates, sender, recipient,
                    // matching the getters read back in onCreate.
                    intent.putExtra("delivery",new DeliveryData(name.getText().toString(),txt_ubication.getText().toString(),refs.getText().toString(),coordinates,from.getText().toString(),forWho.getText().toString()));

                    setResult(RESULT_OK,intent);
                    finish();
                }

                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Both handled items still go on to the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item);
    }

}
