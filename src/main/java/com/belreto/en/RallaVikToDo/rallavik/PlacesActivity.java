/*
 * Shows the list of places for one category, fetched through CloudApi and delivered back on the
 * main thread as EventBus events. onCreate reads the launching intent's extras, builds the toolbar
 * buttons and the adapter, shows a loading dialog and starts a request chosen by the connection
 * state and the "favoritos" and "colonos" extras. placesApiResponseList fills the shared
 * placesList that the adapter shows and the allPlaces copy, then rebuilds the tag list. The
 * favorites, tag and location actions then narrow the shown list with adapter.setFilter or ask for
 * a new fetch. The activity registers on the bus in onStart and unregisters in onDestroy, so
 * results only reach it between those calls.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.StringHolder;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponseList;
import com.belreto.en.RallaVikToDo.rallavik.adapters.CheckBoxAdapter;
import com.belreto.en.RallaVikToDo.rallavik.adapters.PlacesAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;
import com.belreto.en.RallaVikToDo.rallavik.model.Tag;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.LocationEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.IUtilList;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles every toolbar button click itself through onClick; the dialogs and callbacks are
 * separate listener classes that take this activity as an argument.
 */
public class PlacesActivity extends AppCompatActivity implements View.OnClickListener {

    private PlacesActivity activity;
    private Resources resources;
    private TextView titleView, dateView, addressView;
    /**
     * Set from the "colonos" extra in onCreate. When true, the filter, address, tune, location and
     * history views are hidden, the colonias endpoint is queried, and the search button opens the
     * reservation dialog instead of the search view.
     */
    public boolean colonos;
    /**
     * Shown in onCreate with "Buscando <name>..." and dismissed by hidePDialog once a result or
     * error event arrives, when there is no connection, or on back and destroy.
     */
    private ProgressDialog loadingDialog;
    private ImageView historyButton, favButton, filterButton, searchButton, backdropView, locationButton, mapButton, backButton, homeButton, tuneButton, favPlaceButton;
    private ActionBar actionBar;
    /**
     * dismissProgress closes this only when it is non-null and showing; the location request in
     * onClick uses its own local dialog of the same name.
     */
    ProgressDialog progressDialog;
    Toolbar toolbar;
    private RecyclerView recyclerView;
    private SearchView searchView;
    /**
     * Backing list handed to the adapter. It is recreated in onCreate and then only cleared and
     * refilled in place, so the adapter keeps pointing at the same instance.
     */
    public static List<PlacesApiResponse> placesList;
    PlacesAdapter adapter;
    /**
     * Indica info de menu busqueda encendido.
     */
    private boolean searchExpanded = false;
    /**
     * Indica si esta seleccionado el ícono favoritos
     */
    public boolean favorite = false;

    /**
     * Loaded once in onCreate and replayed on the tapped button for most toolbar actions.
     */
    private Animation fadeIn;
    /**
     * Taken from the "name" extra and used in the loading message.
     */
    public static String placeName = "";
    /**
     * Taken from the "type" extra; passed to the adapter and to every getPlaces call, including
     * refetches after a location change.
     */
    private String type;
    String searchText = "";
    String filterText = "";
    int categoryIndex = 0;
    /**
     * Unfiltered copy of the last non-empty result. The favorites and tag filters fall back to it
     * when toggled off or when nothing matches.
     */
    List<PlacesApiResponse> allPlaces = new ArrayList<>();
    TextView byFilterView;
    List<Tag> tags = new ArrayList<>();
    TextView errorView;
    EditText quantityInput;
    /**
     * selectedHour, selectedTime and selectedDate are cleared together by resetFilters on every
     * result event; updateDate fills the time and date.
     */
    String selectedHour = "";
    String selectedTime = "";
    private String pendingId = "";
    String selectedDate = "";
    /** Filter values set by the seek bars and the availability dialog; "" means not set. */
    String distanceFilter = "", priceFilter = "", entryText = "";
    String categoryId = "";
    public Place selectedPlace;

    /**
     * Nulls the field after dismissing, so later calls from onBackPressed or onDestroy do nothing.
     */
    private void hidePDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Builds the reservation dialog used in colonos mode. It cannot be cancelled by back or an
     * outside touch, so only its cancel and accept buttons close it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_custom_places);
        // These dialog views are kept in fields because the listener classes and updateDate read
        // and write them after this method returns.
        errorView = (TextView) dialog.findViewById(R.id.error);
        quantityInput = (EditText) dialog.findViewById(R.id.cantidad);
        dateView = (TextView) dialog.findViewById(R.id.fecha);
        dateView.setOnClickListener(new PlacesRefreshClickListener(this));
        ImageButton fecnButton = (ImageButton) dialog.findViewById(R.id.fechabutton);
        fecnButton.setOnClickListener(new PlacesButtonClickListener(this));
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new CustomDialogCancelListener(this, dialog));
        Button btnAcept = (Button) dialog.findViewById(R.id.aceptar);
        btnAcept.setOnClickListener(new SearchReservationClickListener(this, dialog));
        dialog.show();
        // Pre-fills the date field with the current time. This must run after dateView is assigned
        // above, because updateDate writes into it.
        updateDate(new Date());
    }

    /**
     * onBackPressed already calls finish, so the extra finish here has no further effect.
     */
    public void backActivity(View v) {
        onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Result code 50 carries the place picked on another screen under "Place". Its coordinates
        // are joined as "lat,lng"; for example, 19.4 and -99.1 give "19.4,-99.1". The same
        // category is then fetched around that point, and the new list arrives as a
        // PlacesApiResponseList event.
        if (resultCode == 50) {
            // Any result with code 50 must carry an intent, because it is read here without a null
            // check.
            selectedPlace = (Place) result.getSerializableExtra("Place");
            if (selectedPlace != null) {
                addressView.setText(selectedPlace.getFormattedAddress());
                String latlng = String.valueOf(selectedPlace.getLatitude()) + "," + String.valueOf(selectedPlace.getLongitude());
                CloudApi.getInstance().getPlaces(String.valueOf(getIntent().getExtras().getInt("categoryId")), latlng, type);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs after super.onBackPressed, so the loading dialog is closed even while the activity
        // finishes.
        super.onBackPressed();
        hidePDialog();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The backdrop is registered as a listener too but
        // has no case of its own, so tapping it does nothing.
        switch (v.getId()) {

            case R.id.fav: {
                favButton.startAnimation(fadeIn);
                // Toggles favorites mode. Turning it off restores the full list, which also drops
                // any tag filter applied earlier.
                if (!favorite) {
                    favorite = true;
                    favButton.setImageResource(R.drawable.heart);
                    filterByFavorites();
                } else {
                    favorite = false;
                    favButton.setImageResource(R.drawable.heart_outline);
                    adapter.setFilter(allPlaces);
                }
                break;
            }
            case R.id.favplace: {
                String[] arrayId = AppPreferences.getTitleListAndIds();
                // Page 6 together with "3" as the second stored id picks the delete prompt; any
                // other state picks the change prompt. updateFavoriteIcon uses the same test, so
                // the icon and the prompt stay in step. The preferences array must have at least
                // two entries.
                if (AppPreferences.getPageSelected() == 6 && arrayId[1].equals("3")) {
                    AppUtils2.showConfirmDialog(this,
                            getResources().getString(R.string.deletepageinit), new PlaceChangeDialogListener(this), true);
                } else {
                    AppUtils2.showConfirmDialog(this,
                            getResources().getString(R.string.changeinit), new PlacesResultListener(this), true);
                }
                break;
            }
            case R.id.filter: {
                filterButton.startAnimation(fadeIn);
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.filtrado);
                dialog.setTitle("Filtrar por");
                final SeekBar seekDistance = (SeekBar) dialog.findViewById(R.id.seekBar1);
                final SeekBar seekRating = (SeekBar) dialog.findViewById(R.id.seekBar2);
                final TextView distanciaSeek = (TextView) dialog.findViewById(R.id.distancia);
                final TextView ratingSeek = (TextView) dialog.findViewById(R.id.rating);
                // Only the distance bar is shown. Its range is 0..50; the rating bar keeps a 0..5
                // range and a listener even though it is hidden.
                seekRating.setVisibility(View.GONE);
                ratingSeek.setVisibility(View.GONE);
                seekDistance.setOnSeekBarChangeListener(new DistanceSeekListener(this, distanciaSeek));
                seekDistance.setMax(50);
                seekRating.setMax(5);
                seekRating.setOnSeekBarChangeListener(new PriceSeekListener(this, ratingSeek));
                // if button is clicked, close the custom dialog
                Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
                btnCancel.setOnClickListener(new FilterCancelListener(this, dialog));
                Button btnOk = (Button) dialog.findViewById(R.id.ok);
                btnOk.setOnClickListener(new PlacesFilterApplyListener(this, dialog));
                dialog.show();
                break;
            }
            case R.id.history: {
                historyButton.startAnimation(fadeIn);
                Intent i = new Intent(this, HistoryActivity.class);
                // "placeid" "0" and "origenH" "places" tell HistoryActivity where it was opened
                // from.
                i.putExtra("placeid", "0");
                i.putExtra("origenH", "places");
                startActivity(i);
                break;
            }
            case R.id.map: {
                mapButton.startAnimation(fadeIn);
                // Collapses the search view before leaving for the map, so it is closed when the
                // user returns.
                searchExpanded = false;
                searchView.setVisibility(View.GONE);
                Intent mapIntent = new Intent(this, UbicacionesMap.class);
                mapIntent.putExtra("origen", "nativo");
                startActivity(mapIntent);
                break;
            }
            case R.id.qbitstodo: {
                AppUtils2.showConfirmDialog(this,
                        getString(R.string.regresar_main), new HomeNavigationDialogListener(this), true);
                break;
            }
            case R.id.search: {
                searchButton.startAnimation(fadeIn);
                // The first tap shows and expands the search view, and the next tap hides it. In
                // colonos mode searchExpanded stays false, so each tap opens the reservation
                // dialog again.
                if (!searchExpanded) {
                    if (colonos) {
                        searchView.setVisibility(View.GONE);
                        showDialog();
                    } else {
                        searchView.setVisibility(View.VISIBLE);
                        searchView.onActionViewExpanded();
                        searchExpanded = true;
                    }
                } else {
                    searchExpanded = false;
                    searchView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tune: {
                tuneButton.startAnimation(fadeIn);
                if (tags.size() > 0) {
                    showTagsDialog();
                } else {
                    Toast.makeText(this, "No cuenta con filtros", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.miubicacion: {
                locationButton.startAnimation(fadeIn);
                // A local non-cancelable dialog that is handed to ShareLocationCallback along with
                // the activity; it blocks input while the single fix is pending.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.getubicacion));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                io.nlopez.smartlocation.SmartLocation.LocationControl req = io.nlopez.smartlocation.SmartLocation.with(this).location();

                // Asks for one location fix and stops instead of streaming updates; the result
                // goes to ShareLocationCallback.
                req.oneFix();
                req.start(new ShareLocationCallback(this, progressDialog));
                break;
            }
            case R.id.regresar: {
                backButton.startAnimation(fadeIn);
                onBackPressed();
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the layout inflated below.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.places_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        activity = this;
        resources = getResources();

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setTitle("");
        }

        // The translucent status flag is cleared again a few lines later. The lasting effect is
        // that the window draws the system bar backgrounds in the transparent color.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, com.belreto.bsdn900wallet.R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(com.belreto.bsdn900wallet.R.color.transparent));

        final RelativeLayout background = (RelativeLayout)findViewById(R.id.fondo);
        final ThemeStyler ts = new ThemeStyler();
        // Section 3 picks the themed background for this screen.
        final int idBackgrounTutorial = ts.getSectionBackground(3);
        new ThemeBackgroundHelper().setBackgroundResourceId(background, idBackgrounTutorial);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        searchView = (SearchView) findViewById(R.id.buscar);
        // Text typed in the search view goes to PlacesQueryListener, which works on this activity.
        searchView.setOnQueryTextListener(new PlacesQueryListener(this));

        backdropView = (ImageView) findViewById(R.id.backdrop);
        backdropView.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.regresar);
        backButton.setOnClickListener(this);

        historyButton = (ImageView) findViewById(R.id.history);
        historyButton.setOnClickListener(this);
        // History starts hidden here. The favoritos and colonos branches below also hide it, so no
        // path in onCreate makes it visible.
        historyButton.setVisibility(View.GONE);

        favButton = (ImageView) findViewById(R.id.fav);
        favButton.setOnClickListener(this);

        filterButton = (ImageView) findViewById(R.id.filter);
        filterButton.setOnClickListener(this);

        searchButton = (ImageView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);

        mapButton = (ImageView) findViewById(R.id.map);
        mapButton.setOnClickListener(this);

        byFilterView = (TextView) findViewById(R.id.byfilter);

        tuneButton = (ImageView) findViewById(R.id.tune);
        tuneButton.setOnClickListener(this);

        favPlaceButton = (ImageView) findViewById(R.id.favplace);
        favPlaceButton.setOnClickListener(this);

        // onCreate reads getIntent().getExtras() without null checks throughout, so the caller
        // must always pass extras. "showFav" controls whether the bookmark button appears at all.
        if (!getIntent().getExtras().getBoolean("showFav")) {
            favPlaceButton.setVisibility(View.GONE);
        } else {
            updateFavoriteIcon();
        }

        addressView = (TextView) findViewById(R.id.addres);
        locationButton = (ImageView) findViewById(R.id.miubicacion);
        locationButton.setOnClickListener(this);

        homeButton = (ImageView) findViewById(R.id.qbitstodo);
        homeButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.bartitle);
        placeName = getIntent().getExtras().getString("name");

        // Shown before any request is sent. An outside touch does not close it, but the back key
        // still can.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Buscando " + placeName + "...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        type = getIntent().getExtras().getString("type");

        setupCollapsingToolbar();
        // Created before the adapter so that the adapter receives this exact list, which the
        // result handler then refills in place.
        placesList = new ArrayList<>();

        adapter = new PlacesAdapter(this, placesList, type);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        // If reading the extras or loading the banner throws, the loading dialog is hidden and
        // onCreate still goes on to request the data.
        try {
            categoryId = String.valueOf(getIntent().getExtras().getInt("categoryId"));
            String category = getIntent().getExtras().getString("banner");
            colonos = getIntent().getExtras().getBoolean("colonos");
            if (colonos) {
                byFilterView.setVisibility(View.GONE);
                filterButton.setVisibility(View.GONE);
                addressView.setVisibility(View.GONE);
                tuneButton.setVisibility(View.GONE);
                locationButton.setVisibility(View.GONE);
                historyButton.setVisibility(View.GONE);
            }
            int backgroundResourceId = new ThemeStyler().getDefaultBackground();
            // A non-empty "banner" URL is loaded into the backdrop, with the default background as
            // placeholder and on error; otherwise the default background is loaded directly.
            if (category != null && !category.equals("")) {
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(backgroundResourceId)
                        .error(backgroundResourceId)).
                        load(getIntent().getExtras().getString("banner")).into(backdropView);

            } else {
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(backgroundResourceId)
                        .error(backgroundResourceId))
                        .load(backgroundResourceId)
                        .into(backdropView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hidePDialog();
        }

        // Wi-Fi is checked first, then mobile data. With neither, a toast is shown and no request
        // is sent. The two connected branches start the same requests.
        boolean connected, mobile;
        connected = AppUtils2.isWifiConnected(this);
        if (!connected) {
            mobile = AppUtils2.isMobileDataConnected((Context) this);
            if (!mobile) {
                hidePDialog();
                showMessage(getResources().getString(R.string.no_internet));
            } else {
                // "favoritos" lists the user's favorite places instead of a category and hides the
                // history, favorites and filter buttons.
                boolean isProgress = getIntent().getExtras().getBoolean("favoritos");
                // Re-reads "colonos" with a default of false, overriding the value read in the try
                // block.
                colonos = getIntent().getBooleanExtra("colonos", false);
                if (isProgress) {
                    historyButton.setVisibility(View.GONE);
                    favButton.setVisibility(View.GONE);
                    filterButton.setVisibility(View.GONE);
                    CloudApi.getInstance().getFavoritePlaces();
                } else {
                    if (colonos) {
                        // Colonias are fetched by the "placeidColonia" extra plus the category id;
                        // the other branch uses the "location" extra and type.
                        CloudApi.getInstance().getPlacesColonias(getIntent().getExtras().getString("placeidColonia"), String.valueOf(getIntent().getExtras().getInt("categoryId")));
                    } else {
                        CloudApi.getInstance().getPlaces(String.valueOf(getIntent().getExtras().getInt("categoryId")), getIntent().getExtras().getString("location"), type);
                    }
                }
            }
        } else {
            boolean isProgress = getIntent().getExtras().getBoolean("favoritos");
            colonos = getIntent().getBooleanExtra("colonos", false);
            if (isProgress) {
                historyButton.setVisibility(View.GONE);
                favButton.setVisibility(View.GONE);
                filterButton.setVisibility(View.GONE);
                CloudApi.getInstance().getFavoritePlaces();
            } else {
                if (colonos) {
                    CloudApi.getInstance().getPlacesColonias(getIntent().getExtras().getString("placeidColonia"), String.valueOf(getIntent().getExtras().getInt("categoryId")));
                } else {
                    CloudApi.getInstance().getPlaces(String.valueOf(getIntent().getExtras().getInt("categoryId")), getIntent().getExtras().getString("location"), type);
                }
            }
        }

        // Reset pedido
        AppPreferences.setTypePedido(0);
        AppPreferences.setOrderId("");
        AppPreferences.setPlaceMesa("");
        AppPreferences.setGroupable(false);
        AppPreferences.setOrdersGroup("");
        AppPreferences.setOrderActivityId("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here and registering in onStart means events can still arrive while the
        // activity is stopped. The isRegistered check in onStart avoids registering twice when the
        // activity restarts.
        EventBus.getDefault().unregister(this);
        hidePDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(ContactsUpdateEvent updateEvent) {
        resetFilters();
        hidePDialog();
        dismissProgress();
        Toast.makeText(this, updateEvent.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placesApiResponseList(PlacesApiResponseList placesApiResponseList) {
        // Clears the reservation selections and closes the dialogs before handling the list, so
        // the loading dialog goes away even on a null event.
        resetFilters();
        hidePDialog();
        dismissProgress();
        if (placesApiResponseList != null) {
            PlaceTags placeTags = placesApiResponseList.getList();
            // An empty result only shows a message. The previous places, allPlaces and tags are
            // left as they were.
            if (placeTags.getPlaces().size() == 0) {
                showMessage(resources.getString(R.string.nosalas));
            } else {
                // Both lists are cleared and refilled with the same objects, so placesList and
                // allPlaces start out equal after each response.
                placesList.clear();
                allPlaces.clear();
                for (PlacesApiResponse place : placeTags.getPlaces()) {
                    placesList.add(place);
                    allPlaces.add(place);
                }
                adapter.notifyDataSetChanged();
                if (placeTags.getTags() != null && placeTags.getTags().size() > 0) {
                    tags.clear();
                    Tag tag = new Tag();
                    tag.setDescription("Todos");
                    tag.setTagId("0");
                    tag.setCount("0");
                    tags.addAll(placeTags.getTags());
                    tags.add(tag);
                }
            }
        }
    }

    /**
     * Opens the map with "origen" set to "orden", unlike the map button, which sends "nativo".
     */
    public void saveActivity(View v) {
        Intent mapIntent = new Intent(this, UbicacionesMap.class);
        mapIntent.putExtra("origen", "orden");
        startActivity(mapIntent);
    }

    /**
     * Uses a long toast centred on the screen, so messages such as the no-connection notice are
     * easy to see.
     */
    public void showMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show tags filter dialog.
     */
    private void showTagsDialog() {
        // The checkbox adapter is built over the tags field itself. The accept listener gets the
        // adapter to run the filter, and the dialog can only be closed through its two buttons.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        alert.setView(layoutView);

        ListView tagList = (ListView) layoutView.findViewById(R.id.tag_list);
        final CheckBoxAdapter checkBoxAdapter = new CheckBoxAdapter(this, tags);
        tagList.setAdapter(checkBoxAdapter);

        alert.setPositiveButton("Aceptar", new FilterDialogClickListener(this, checkBoxAdapter));
        alert.setNegativeButton("Cancelar", new TagsCancelListener(this));
        alert.setCancelable(false);


        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Stored favorite ids come from the restaurantes table. Each place in placesList whose id
     * equals one stored value is collected into missing. For example, with places 10, 11 and 12
     * and stored "11", only place 11 is shown. If none match, the full list is shown.
     */
    private void filterByFavorites() {
        final List<StringHolder> restauranteList = DatabaseHelper.getRestaurantesTable().getAll();
        final List<PlacesApiResponse> missing = new ArrayList<>();

        CollectionUtils.filter(placesList, new IUtilList<PlacesApiResponse>() {
            @Override
            public boolean apply(final PlacesApiResponse placeItem) {
                // The inner predicate cannot see placeItem's id directly, so the id is passed
                // through the static CollectionUtils.sharedValue and compared as a string.
                CollectionUtils.sharedValue = placeItem.getPlaceId();
                StringHolder item = CollectionUtils.find(restauranteList, new IUtilList<StringHolder>() {
                    @Override
                    public boolean apply(StringHolder value) {
                        if (value.getValue().equals(CollectionUtils.sharedValue.toString())) {
                            com.orhanobut.logger.Logger.d("True:" + value.getValue().toString());
                            missing.add(placeItem);
                        } else {
                            com.orhanobut.logger.Logger.d("False:" + value.getValue().toString());
                        }
                        return value.getValue().equals(CollectionUtils.sharedValue.toString());
                    }
                });
                // The outer predicate returns true when no stored favorite matches this place; the
                // result shown on screen comes from missing, not from this return value.
                return item == null;
            }
        });

        if (missing.size() > 0) {
            adapter.setFilter(missing);
        } else {
            adapter.setFilter(allPlaces);
        }
    }

    /**
     * Checks isShowing as well as null, so calling it when no dialog is open is harmless.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The collapsing title is set to a blank space so that no text shows over the backdrop. The
     * bar starts expanded, and PlacesAppBarListener reacts to its scroll offset.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbarLayout = ((CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar));
        collapsingToolbarLayout.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) this.findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new PlacesAppBarListener(this));
    }

    /**
     * Clears only the reservation date and time; the distance, price and entry filters are kept.
     */
    final void resetFilters() {
        selectedTime = "";
        selectedDate = "";
        selectedHour = "";
    }

    /**
     * Opens the date-time picker; DatePickedCallback receives the chosen value with this activity.
     */
    final void confirmExit() {
        AppUtils2.showDateTimePicker(this, true, new DatePickedCallback(this));
    }

    /**
     * The date is formatted as "yyyy-MM-dd HH:mm" and split on the single space: index 0 is the
     * date part and index 1 is the "HH:mm" part.
     */
    void updateDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String dateFormated = sdf.format(date);
            String[] dateFormatedArray = dateFormated.split(" ");
            selectedTime = dateFormatedArray[1];
            selectedDate = dateFormatedArray[0];
            dateView.setText(dateFormated);
            com.orhanobut.logger.Logger.d("Fechas: " + dateFormated);
            com.orhanobut.logger.Logger.d("Fechas formated: " + selectedDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(LocationEvent locationEvent) {
        String address = locationEvent.address;
        addressView.setText(address.trim());
        selectedPlace = locationEvent.place;
        String latlng = String.valueOf(selectedPlace.getLatitude()) + "," + String.valueOf(selectedPlace.getLongitude());
        CloudApi.getInstance().getPlaces(String.valueOf(getIntent().getExtras().getInt("categoryId")), latlng, type);
    }

    //region Métodos auxiliares
    public void updateFavoriteIcon() {
        String[] arrayId = AppPreferences.getTitleListAndIds();
        if (AppPreferences.getPageSelected() == 6 && arrayId[1].equals("3")) {
            favPlaceButton.setImageResource(R.drawable.ic_bookmark_white_24px);
        } else {
            favPlaceButton.setImageResource(R.drawable.ic_bookmark_border_black_24px);
        }
    }

    /**
     * Filters the places by the selected tags.
     */
    void filterByTags(final List<Tag> listaTags) {
        boolean isAllTags = false;
        for (Tag tag : listaTags) {
            if (tag.getDescription().equals("Todos")) {
                if (tag.isSelected()) {
                    isAllTags = true;
                    adapter.setFilter(allPlaces);
                    break;
                }
            }
        }
        if (!isAllTags) {
            final List<PlacesApiResponse> missing = new ArrayList<>();

            CollectionUtils.filter(placesList, new IUtilList<PlacesApiResponse>() {
                @Override
                public boolean apply(final PlacesApiResponse placeItem) {
                    CollectionUtils.sharedValue = placeItem.getPlaceId();
                    Tag item = CollectionUtils.find(listaTags, new IUtilList<Tag>() {
                        @Override
                        public boolean apply(Tag value) {
                            if (value.isSelected()) {
                                Tag placeTag = placeItem.getPlaceTagView().get(0).getTag();
                                if (value.getTagId().equals(placeTag.getTagId())) {
                                    // The search stops at the first selected tag matching the
                                    // place's first tag, so the place is added once.
                                    missing.add(placeItem);
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                    return item == null;
                }
            });
            // When no place matches the selected tags, the full list is shown rather than an empty
            // one.
            if (missing.size() > 0) {
                adapter.setFilter(missing);
            } else {
                adapter.setFilter(allPlaces);
            }
        }
    }
    //endregion
}
