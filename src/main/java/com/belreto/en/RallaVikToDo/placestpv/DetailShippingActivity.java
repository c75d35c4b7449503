/*
 * Collects delivery details for an order: diner name, from, for and reference text, and origin or
 * destination addresses. onCreate reads the launch extras and adapts the layout to the service
 * type. A Place returned with result code 50 fills the origin or the destination, depending on
 * originSelected. placeOrder converts the shared MenuFragment.cartItems into OrderDetail objects,
 * maps the delivery label to an id and submits everything on a ShippingOrderThread while a progress
 * dialog stays up.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.AddressesOrdens;
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementGroup;
import com.belreto.en.RallaVikToDo.rallavik.model.ExtraIngredientOrder;
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientRef;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetail;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class DetailShippingActivity extends AppCompatActivity {

    private TextView titleView;
    String type;
    EditText nameInput;
    TextView originView;
    EditText fromInput;
    EditText forInput;
    EditText referenceInput;
    Place place;
    /**
     * Both coordinate strings have the form "lat,lng", built from the picked Place; for example,
     * 19.43 and -99.13 give "19.43,-99.13". They stay empty until a place is chosen.
     */
    String originCoords = "";
    String destinationCoords = "";
    /**
     * Raw delivery label taken from the typeDelivery extra; sendOrder turns it into an id string.
     */
    String deliveryType = "";
    private ImageView originMap;

    /**
     * date, zoneId, activityId, placeId and zoneIds are filled only for the ENTR and TAXI types;
     * for other types they stay null or empty.
     */
    String date;
    String zoneId;
    String activityId;
    String placeId;
    List<Integer> zoneIds = new ArrayList<>();
    List<String> zoneNames = new ArrayList<>();
    private TextView destinationView;
    private ImageView destinationMap;
    /**
     * Chooses which address a returned Place fills: true for the origin, false for the
     * destination. onActivityResult uses whatever value it holds when the result arrives.
     */
    boolean originSelected = false;
    /**
     * Replaced in onCreate by a fresh random UUID, so each creation of the activity gets a new id.
     */
    String deviceId="";

    DetailShippingActivity self;

    /**
     * Dialog shown by placeOrder; this class dismisses it only when the cart turns out to be
     * empty.
     */
    ProgressDialog progress = null;

    /**
     * Back handler bound from the layout. It goes through onBackPressed, which itself calls
     * finish.
     */
    public void backActivity(View view){
        onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 50 is handled, and data must then carry a Serializable "Place" extra. A
        // null place leaves both addresses unchanged.
        if (resultCode == 50) {
            place = (Place) data.getSerializableExtra("Place");
            if(place!=null) {
                // A single Place result updates either the origin text, coordinates and static
                // map, or the destination ones, never both.
                if(originSelected) {
                    originView.setText(place.getFormattedAddress());
                    originCoords=place.getLatitude()+","+place.getLongitude();
                    UtilActivity.INSTANCE.getMap(originCoords,originMap);
                    originMap.setVisibility(View.VISIBLE);
                }
                else{
                    destinationView.setText(place.getFormattedAddress());
                    destinationCoords=place.getLatitude()+","+place.getLongitude();
                    UtilActivity.INSTANCE.getMap(destinationCoords,destinationMap);
                    destinationMap.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_shipping);

        titleView = findViewById(R.id.bartitle);
        self = this;


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = findViewById(R.id.bartitle);
        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        ThemeBackgroundHelper themeHelper = new ThemeBackgroundHelper(toolbar, fondo, 2);

        ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);

        AppUtils2.runStartupChecks(this);

        titleView.setText("Información");

        originView = findViewById(R.id.txt_ubication);
        // The origin and destination views get different listener classes, so each address row can
        // be started separately.
        originView.setOnClickListener(new LocationEnableListener(this));

        destinationView = findViewById(R.id.txt_ubication_destino);
        destinationView.setOnClickListener(new LocationDisableListener(this));

        originMap = findViewById(R.id.img_static_map);
        destinationMap = findViewById(R.id.img_static_map_destino);

        nameInput=findViewById(R.id.input_nombre);
        fromInput=findViewById(R.id.input_from);
        forInput=findViewById(R.id.input_for);
        referenceInput=findViewById(R.id.input_referencia);

        // This button group is hidden for ENTR, ORDN and TAXI. For FLWR only the reservar button
        // is hidden instead, and an unknown type leaves everything visible.
        LinearLayout layout_button =  findViewById(R.id.buttns_flower);
        Button reservar = findViewById(R.id.button_reserva);
        reservar.setOnClickListener(new PayButtonListener(this));

        Button pagar = findViewById(R.id.btn_tarjeta);
        pagar.setOnClickListener(new ShippingSubmitClick(this));

        Button premate = findViewById(R.id.btn_pagar);
        premate.setOnClickListener(new PayButtonClick(this));

        // Pre-fills the diner name from ProfileManager's current user, which must exist here; the
        // same name is used as the From hint.
        nameInput.setText(ProfileManager.getInstance().getUser().getFullName());
        fromInput.setHint("De: " + ProfileManager.getInstance().getUser().getFullName());

        // The launch intent must carry extras and a type string, because both are dereferenced
        // without checks. An unknown type matches no branch and leaves the inflated layout as it
        // is.
        type = getIntent().getExtras().getString("type");
        if(type.equals("ENTR"))
        {
            layout_button.setVisibility(LinearLayout.GONE);
            date = getIntent().getExtras().getString("fecha");
            zoneId=  getIntent().getExtras().getString("zonaId");
            activityId= getIntent().getExtras().getString("activitiID");
            placeId=  getIntent().getExtras().getString("placeId");
            // getInt returns 0 when actionZoneId is absent, so zoneIds then holds a single 0
            // entry.
            zoneIds.add(getIntent().getExtras().getInt("actionZoneId",0));
        }
        else if(type.equals("FLWR")){
            reservar.setVisibility(LinearLayout.GONE);
        }
        else if(type.equals("ORDN"))
        {
            layout_button.setVisibility(LinearLayout.GONE);

            // For orders, the reservar label is "Pedir" when payment happens at the end and
            // "Pagar" otherwise.
            if(AppPreferences.isPayAtTheEnd()) {
                reservar.setText("Pedir");
            }
            else{
                reservar.setText("Pagar");
            }

        }
        else if(type.equals("TAXI"))
        {
            layout_button.setVisibility(LinearLayout.GONE);
            date = getIntent().getExtras().getString("fecha");
            zoneId=  getIntent().getExtras().getString("zonaId");
            activityId= getIntent().getExtras().getString("activitiID");
            placeId=  getIntent().getExtras().getString("placeId");
            zoneIds.add(getIntent().getExtras().getInt("actionZoneId",0));

            // Taxi trips show the destination row as well, and both rows get placeholder labels
            // until places are picked.
            originView.setText(R.string.origin);

            destinationView.setText(R.string.destination);
            destinationView.setVisibility(View.VISIBLE);
        }

        // typeDelivery is read for every type and must be present, because sendOrder calls equals
        // on it.
        deliveryType= getIntent().getExtras().getString("typeDelivery");

        deviceId= AppUtils.randomUuid();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After onBackPressed, the home item still falls through to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);


    }

    final void placeOrder() {

        // An empty diner name stops the order here, before any progress dialog is shown.
        if(nameInput.getText().toString().isEmpty()){
            Toast.makeText(this,"Agregue nombre de comensal",Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is indeterminate and cannot be cancelled; on the non-empty path it is still
        // showing when this method returns.
        progress = ProgressDialog.show(this, "", getString(R.string.place_order), true, false);

        // MenuFragment.cartItems is static shared state that is read here without copying, so its
        // current contents define the order.
        if(MenuFragment.cartItems.size()>0) {
            List<OrderDetail> orderDetails = new ArrayList<>();

            for(OrderDraft order: MenuFragment.cartItems){
                List<ExtraIngredientOrder> selectedItems = new ArrayList<>();
                for (Options sItem : order.getSelectedItems()) {
                    // Each selected option becomes an ExtraIngredientOrder built from its second
                    // value, the fixed quantity string "1" and its amount.
                    selectedItems.add(new ExtraIngredientOrder(sItem.getSecondValue(), "1", sItem.getAmount()));
                }
                List<ComplementGroup> complements = new ArrayList<>();
                for(Options eItem : order.getExtraItems()) {
                    List<ComplementGroup.IngredientSelection> options = new ArrayList<>();

                    // Each extra option is wrapped in its own one-item ComplementGroup keyed by
                    // its third value, so two extras with the same third value still produce two
                    // groups.
                    options.add(new ComplementGroup.IngredientSelection(eItem.getSecondValue()));
                    ComplementGroup group = new ComplementGroup(eItem.getThirdValue(), options);
                    complements.add(group);
                }
                List<MenuIngredientRef> pendingItems = new ArrayList<>();
                for(Options pItem : order.getPendingItems()){
                    pendingItems.add(new MenuIngredientRef(pItem.getSecondValue()));
                }

                // One detail per cart entry, built from the menu id, code2, code as text, the
                // fixed string "false" and the three lists.
                OrderDetail orderDetail = new OrderDetail(order.getMenuItem().getMenuId(),order.getCode2(),String.valueOf(order.getCount()),"false",pendingItems, selectedItems, complements);

                orderDetails.add(orderDetail);
            }


            // The place id is taken from the first cart item only, so all items are sent under
            // that place; addresses are passed as null.
            sendOrder(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), orderDetails, null);

        }else{
            Toast.makeText(this,"Sin productos",Toast.LENGTH_SHORT).show();
            progress.dismiss();
        }

    }


    /**
     * Maps the delivery label to an id; for example, "Recoger pedido" gives "2". Any other label
     * leaves the id as an empty string, and the order is still sent with it.
     */
    private void sendOrder(String place, List<OrderDetail> details, List<AddressesOrdens> addresses) {

        String deliveryTypeId="";

        if(deliveryType.equals("Consumo dentro del establecimiento")){
            deliveryTypeId="1";
        }
        else if(deliveryType.equals("Recoger pedido")){
            deliveryTypeId="2";
        }
        else if(deliveryType.equals("Autoservicio")){
            deliveryTypeId="3";
        }
        else if(deliveryType.equals("Servicio a domicilio")){
            deliveryTypeId="4";
        }


        // The save runs on a separate ShippingOrderThread; this method returns at once without
        // waiting for it.
        Thread thread = new ShippingOrderThread(this,place, details, deliveryTypeId, addresses);
        thread.start();

    }
}
