/*
 * Hosts a place's screen. onCreate copies the place id, coordinates, type and place types from the
 * launching intent into static fields, shows a progress dialog and starts a PlaceLoadThread. Its
 * PlaceLoadCallback stores the place in currentPlace and mounts the menu or reservation fragment
 * into fragment_place. The static fields are shared with helper listeners and callbacks that read
 * them later, and each new instance overwrites them. Exit runs through onBackPressed, which asks
 * before discarding a non-empty MenuFragment cart, and endActivity, which resets MenuFragment's
 * static cart state before finishing.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belreto.bsdn900wallet.R;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.placestpv.UtilPlacesTpv;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.HistoryActivity;
import com.belreto.en.RallaVikToDo.rallavik.events.MenuBackEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.Galery;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationActivity extends AppCompatActivity{

    /**
     * This field is package-private so that FadeOutListener can set the fade-out on the top bar,
     * and kiosk mode hides the bar entirely.
     */
    LinearLayout topLayout;
    /**
     * logoView is the target of PlaceLoadCallback's Picasso logo load and fade-in.
     */
    ImageView logoView, infoView;
    private ImageView settingView;
    private RelativeLayout menuLayout;
    /**
     * These are the two tab labels, and showReservar and showServices swap their colours so the
     * active tab is blue and the other is white. onCreate decides from the place types whether
     * each label is shown.
     */
    TextView servicesText, reservarText;
    /**
     * The dialog is created and shown only in onCreate, and hidePDialog dismisses it and drops the
     * reference.
     */
    private ProgressDialog progressDialog;
    private String searchText = "";
    /**
     * The field is null until PlaceLoadCallback stores a response. onCreate resets it, so the
     * methods that check it stay inert until this instance's load has finished.
     */
    public static place currentPlace;
    /**
     * The four reservation icons start hidden and appear when the reservation view is shown, and
     * showServices hides them again. clockView is hidden for ORDN and FLWR place types and in the
     * reservation view.
     */
    ImageView personasView, zonaView,fechaView, historyView, clockView;
    private ImageView backView, rallavikView;
    /**
     * This single Animation instance is replayed as click feedback on several views.
     */
    Animation fadeIn;
    /**
     * galleryList is filled from the loaded place, passed to the history screen and used to decide
     * whether the slider starts.
     */
    ArrayList<Galery> galleryList;
    /**
     * These statics are set in onCreate from the intent. PinCallback reads placeId, and
     * PlaceLoadCallback reads type and originAccess.
     */
    public static String placeId;
    public static String coordinates;
    public static String type;
    /**
     * The value comes from the "origenAcces" extra, is forced to 1 for ORDN and FLWR types, and
     * reaches MenuFragment as "origenAccess".
     */
    public static int originAccess;
    public static ArrayList<String> placeTypes;
    //Slider
    private static final Integer sliderIntervalMs = 4500;
    /**
     * sliderPosition is the gallery slider's current position.
     */
    int sliderPosition = 0;
    // Strong reference so Picasso's weakly held slide target survives until its load ends.
    GalleryImageCallback galleryTarget;
    /**
     * Only one Timer is kept: startSlider cancels and replaces it, and onDestroy cancels it so no
     * slider ticks run after the screen is gone.
     */
    private Timer sliderTimer = null;
    /**
     * isClient comes from the "isClient" extra with a default of false and is forwarded to
     * MenuFragment.
     */
    boolean isClient = false;

    /**
     * Dropping the reference after dismissing makes repeat calls from PlaceLoadCallback,
     * endActivity and onDestroy do nothing.
     */
    final void hidePDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The fetch runs on a new PlaceLoadThread, and PlaceLoadCallback receives the result.
     */
    public void ConsultaPlace(String place_id, String coordinates){
        new PlaceLoadThread(this, place_id, coordinates).start();
    }

    /**
     * This handler plays the fade on the back icon and then takes the same exit path as
     * onBackPressed, including the cart confirmation.
     */
    public void backActivity(View view) {
        backView.startAnimation(fadeIn);
        onBackPressed();
    }

    /**
     * The cart lives in MenuFragment's static fields, which outlive this activity, so the items,
     * names, selections, totals and badge count are cleared here before finish.
     */
    public void endActivity() {
        hidePDialog();
        MenuFragment.cartItems.clear();

        // The total and subtotal labels are reset only when MenuFragment.totalView has been set,
        // and badgeView is written under the same check.
        if(MenuFragment.totalView!=null){
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.badgeView.setText("Subtotal: $ 0");
        }
        MenuFragment.total=0;
        MenuFragment.subtotal=0;
        MenuFragment.badgeCount=0;
        MenuFragment.cartNames.clear();
        MenuFragment.selectedItems.clear();
        finish();
    }

    /**
     * Does nothing until this screen's place is loaded, because it reads the id, name and logo
     * from currentPlace.
     */
    public void goReservar(View view) {
        clockView.startAnimation(fadeIn);
        if (currentPlace == null) {
            return;
        }
        // HistoryActivity is opened with "Reservacion" as its origin, along with the place's id,
        // display name and logo URL.
        Intent intent = new Intent(this, HistoryActivity.class);
        intent.putExtra("placeid", currentPlace.getPlaceId());
        intent.putExtra("origenH", "Reservacion");
        intent.putExtra("nameplaces", currentPlace.getDisplayName());
        intent.putExtra("urlfoto", currentPlace.getLogo());
        startActivity(intent);
    }

    /**
     * Without a loaded place this returns at once. Otherwise InfoFragment replaces the current
     * fragment on the back stack, and the place info dialog is also shown.
     */
    @RequiresApi(api = 23)
    public void infoShow(View view) {
        if (currentPlace == null) {
            return;
        }
        Fragment fragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("place", currentPlace);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(com.belreto.qbitsapp.todo.cams.R.id.fragment_place, fragment).addToBackStack(null).commit();
        UtilPlacesTpv.INSTANCE.dialogInfoPlace(this,currentPlace);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2000 comes from ScanCallback after a valid PIN. The returned table name is
        // shown in white and saved to AppPreferences, so onCreate can show it again in landscape.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            servicesText.setText(data.getStringExtra("nameTable"));
            servicesText.setTextColor(getResources().getColor(R.color.white));
            servicesText.setVisibility(View.VISIBLE);
            AppPreferences.setTableName(data.getStringExtra("nameTable"));
        }
        // Every result, including 2000, is passed on to each fragment that the fragment manager
        // currently holds.
        List<Fragment> params = getSupportFragmentManager().getFragments();
        for (Fragment p : params) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A null or empty cart exits at once. A non-empty cart shows a confirm dialog whose yes
        // button runs endActivity through ConfirmExitClickListener and whose no button only closes
        // the dialog.
        if (MenuFragment.cartItems != null) {
            if (MenuFragment.cartItems.size() > 0) {
                new AlertDialog.Builder(ReservationActivity.this)
                        .setTitle(getString(com.belreto.qbitsapp.todo.cams.R.string.atention))
                        .setMessage("Se eliminaran los productos del carrito, ¿Deseas continuar?")
                        .setPositiveButton(android.R.string.yes, new ConfirmExitClickListener(this))
                        .setNegativeButton(android.R.string.no, new CancelClickListener(this))
                        .setIcon(com.belreto.qbitsapp.todo.cams.R.drawable.ic_alert)
                        .show();
            } else {
                endActivity();
            }
        } else {
            endActivity();
        }
    }

    /**
     * The back key is consumed here, so the hardware back key never reaches onBackPressed. Exit
     * happens only through backActivity or a MenuBackEvent. Other keys return false and skip
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belreto.qbitsapp.todo.cams.R.layout.reversation_activity);

        // The same landscape setting that locks the orientation here also selects the tablet
        // layout near the end of onCreate.
        if (ProfileManager.getInstance().getSettings().isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The spinner is up before the load starts. Only PlaceLoadCallback, endActivity and
        // onDestroy take it down, and touches outside it do not dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Buscando " + searchText + "...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        logoView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.logo_empresa);
        infoView = findViewById(R.id.info);
        servicesText = findViewById(com.belreto.qbitsapp.todo.cams.R.id.servicios);
        reservarText = findViewById(com.belreto.qbitsapp.todo.cams.R.id.reservar);
        topLayout = findViewById(R.id.top);
        menuLayout = findViewById(com.belreto.qbitsapp.todo.cams.R.id.menu_opciones);
        personasView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.personas);
        zonaView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.zona);
        fechaView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.fecha);
        historyView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.placesHistorial);
        fadeIn = AnimationUtils.loadAnimation(this, com.belreto.qbitsapp.todo.cams.R.anim.fade_in);

        DeviceUtils.prepareActivity(this);

        // Each of these reads requires the launching intent to carry extras.
        coordinates = getIntent().getExtras().getString("coordenadas");
        placeId = getIntent().getExtras().getString("placeId");
        placeTypes = getIntent().getStringArrayListExtra("placetype");
        type = getIntent().getExtras().getString("type");
        originAccess = getIntent().getExtras().getInt("origenAcces");
        isClient = getIntent().getExtras().getBoolean("isClient",false);

        // The reservation icons stay hidden until the reservation view is shown, but their click
        // listeners are attached now.
        personasView.setVisibility(View.GONE);
        personasView.setOnClickListener(new BackClickListener(this));

        zonaView.setVisibility(View.GONE);
        zonaView.setOnClickListener(new CartClickListener(this));

        fechaView.setVisibility(View.GONE);
        fechaView.setOnClickListener(new PagoClickListener(this));

        historyView.setVisibility(View.GONE);
        clockView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.reloj);
        backView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.regresar);
        rallavikView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.qbitstodo);
        rallavikView.setOnClickListener(new CheckoutClickListener(this));

        settingView = findViewById(com.belreto.qbitsapp.todo.cams.R.id.imgSetting);

        reservarText.setVisibility(View.GONE);
        servicesText.setVisibility(View.GONE);

        // Each place-type code can turn a tab on: RSVP, ENTR, COLO and TAXI show the reservation
        // tab, while ORDN and FLWR show the services tab and hide the clock. For example, ["RSVP",
        // "ORDN"] shows both tabs and hides the clock.
        try {
            if(placeTypes != null) {
                for (String valor : placeTypes) {
                    if (valor.equals("RSVP") || valor.equals("ENTR") || valor.equals("COLO") || valor.equals("TAXI")) {
                        reservarText.setVisibility(View.VISIBLE);
                    } else if (valor.equals("ORDN") || valor.equals("FLWR")) {
                        servicesText.setVisibility(View.VISIBLE);
                        clockView.setVisibility(View.GONE);
                    }
                }
            }else{
                reservarText.setVisibility(View.GONE);
                servicesText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            reservarText.setVisibility(View.GONE);
            servicesText.setVisibility(View.GONE);
        }

        // For ORDN and FLWR screens the reservation tab is hidden whatever the place types said,
        // and originAccess is overridden to 1.
        if (type.equals("ORDN") || type.equals("FLWR")) {
            reservarText.setVisibility(View.GONE);
            originAccess = 1;
        }

        // currentPlace is cleared so that a place left from an earlier screen is not used before
        // this screen's load completes.
        currentPlace = null;
        // The load starts only when Wi-Fi or mobile data is connected. Otherwise a toast is shown
        // and currentPlace stays null.
        if (DeviceUtils.isWifiConnected(this) || DeviceUtils.isMobileConnected(this)) {
            ConsultaPlace(placeId, coordinates);
        } else {
            Toast.makeText(this, "Sin red", Toast.LENGTH_SHORT).show();
        }

        // Kiosk mode hides the top bar and the menu. The landscape layout instead hides the menu
        // and back icon and shows the account and settings icons.
        if (AppUtils.isKioskMode()) {
            topLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
        } else if(ProfileManager.getInstance().getSettings().isLandscape()){
            menuLayout.setVisibility(View.GONE);
            rallavikView.setVisibility(View.VISIBLE);
            rallavikView.setImageDrawable(getResources().getDrawable(com.belreto.qbitsapp.todo.cams.R.drawable.ic_micuenta_tablet));
            backView.setVisibility(View.GONE);
            settingView.setVisibility(View.VISIBLE);

            // This restores the table name that onActivityResult saved after an earlier PIN check.
            if(!AppPreferences.getTableName().isEmpty()){
                servicesText.setText(AppPreferences.getTableName());
                servicesText.setTextColor(getResources().getColor(R.color.white));
                servicesText.setVisibility(View.VISIBLE);
            }

            // The settings icon starts the chain PinDialogClickListener, then PinCallback, then
            // ScanCallback, which ends in request 2000.
            settingView.setOnClickListener(new PinDialogClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onStart, so the event bus does not
        // keep delivering MenuBackEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
        hidePDialog();
        // Cancelling the timer stops the slider's scheduled ticks.
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, but unregistering happens only in
        // onDestroy, so the check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * On phones, a MenuBackEvent goes through the same cart-confirm exit as back. Tablets ignore
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(MenuBackEvent event) {
        if (!ProfileManager.getInstance().getSettings().isLandscape())
            onBackPressed();
    }

    /**
     * This handler returns early until the place is loaded. It sets the same UI as
     * PlaceLoadCallback's reservation branch but does not attach the history click listener.
     */
    public void showReservar(View item) {
        if (currentPlace == null) {
            return;
        }
        infoView.setImageDrawable(getResources().getDrawable(com.belreto.qbitsapp.todo.cams.R.drawable.ic_information_varian_white));
        servicesText.setTextColor(getResources().getColor(R.color.white));
        reservarText.setTextColor(getResources().getColor(com.belreto.qbitsapp.todo.cams.R.color.todo_blue_toolbar));
        reservarText.startAnimation(fadeIn);

        personasView.setVisibility(View.VISIBLE);
        zonaView.setVisibility(View.VISIBLE);
        fechaView.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.VISIBLE);

        Fragment fragment = new ReservarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("placeId", getIntent().getExtras().getString("placeId"));
        bundle.putString("coordenadas", getIntent().getExtras().getString("coordenadas"));
        bundle.putParcelable("place", currentPlace);
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        // ReservarFragment replaces the current fragment, and the transaction is added to the back
        // stack.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.belreto.qbitsapp.todo.cams.R.id.fragment_place, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * This is the inverse of showReservar: it highlights the services tab, hides the reservation
     * icons and mounts MenuFragment with the current originAccess and type. It does not check
     * whether a place is loaded and passes currentPlace as it stands.
     */
    public void showServices(View item) {
        infoView.setImageDrawable(getResources().getDrawable(com.belreto.qbitsapp.todo.cams.R.drawable.ic_information_varian_white));
        servicesText.setTextColor(getResources().getColor(com.belreto.qbitsapp.todo.cams.R.color.todo_blue_toolbar));
        reservarText.setTextColor(getResources().getColor(R.color.white));
        servicesText.startAnimation(fadeIn);

        personasView.setVisibility(View.GONE);
        zonaView.setVisibility(View.GONE);
        fechaView.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);

        Fragment fragment = new MenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("placeId", getIntent().getExtras().getString("placeId"));
        bundle.putParcelable("place", currentPlace);
        bundle.putInt("origenAccess",originAccess);
        bundle.putString("type",type);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.belreto.qbitsapp.todo.cams.R.id.fragment_place, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The first tick runs at once, then every 4500 ms. Each call replaces the previous Timer, and
     * scheduling failures are ignored.
     */
    public void startSlider() {
        try {
            // Cancelling the earlier timer keeps a single slider task running when startSlider is
            // called more than once.
            if (sliderTimer != null) {
                sliderTimer.cancel();
            }
            sliderTimer = new Timer();
            sliderTimer.scheduleAtFixedRate(new GalleryTimerTask(this), 0, sliderIntervalMs);
        } catch (Exception ignored) {

        }
    }


}
