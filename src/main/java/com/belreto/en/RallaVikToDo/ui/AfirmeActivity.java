/*
 * Shows a screen with a collapsing app bar, a header image and one content fragment in
 * fragment_place, which the user swaps between an about view and a services view. onCreate builds
 * the toolbar and puts the about fragment and its header image in place. It then sets up the app
 * bar and starts a places request through CloudApi. Button handlers swap the fragment and image or
 * open UbicacionesMap. Between resume and stop the screen listens on the EventBus for contact
 * updates, which it shows as a toast.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.belreto.en.RallaVikToDo.afirme.AboutAfirmeFragment;
import com.belreto.en.RallaVikToDo.afirme.ServicesAfirmeFragment;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponseObject;
import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;
import com.belreto.en.RallaVikToDo.rallavik.UbicacionesMap;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

public class AfirmeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView logoView ;
    private FragmentTransaction fragmentTransaction;

    /**
     * Expands the app bar at start, attaches an AppBarOffsetListener bound to this activity, and
     * asks CloudApi for places with the id "470".
     */
    private void setupCollapsingToolbar() {

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AfirmeOffsetListener(this));

        CloudApi.getInstance().fetchPlaces("470");

    }


    @Override
    public void onBackPressed() {
        boolean noFragmentBackStack = getSupportFragmentManager().getBackStackEntryCount() == 0;
        super.onBackPressed();
        if (noFragmentBackStack) {
            finish();
        }
    }

    /**
     * Public methods taking a single View, like this one, callInfo, callServices and goMap, match
     * the form Android needs for onClick handlers named in a layout.
     */
    public void backActivity(View view){

        onBackPressed();

    }

    /**
     * Each call sets the header image, then puts a new about fragment into fragment_place through
     * a fresh transaction kept in fragmentTransaction. callServices does the same with
     * fondo_segundo and the services fragment.
     */
    public void callInfo(View view){

         logoView.setImageResource(R.drawable.fondo_primero);
         logoView.setScaleType(ImageView.ScaleType.FIT_XY);


        AboutAfirmeFragment aboutAfirmeFragment = new AboutAfirmeFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, aboutAfirmeFragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();


    }

    public void callServices(View view){

        logoView.setImageResource(R.drawable.fondo_segundo);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);

        ServicesAfirmeFragment servicesAfirmeFragment = new ServicesAfirmeFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, servicesAfirmeFragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();


    }


    public void goMap(View view){

        Intent navigate = new Intent(this,  UbicacionesMap.class);
        navigate.putExtra("origen","web");
        navigate.putExtra("places","algo");
        startActivity(navigate);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_icon_afirme);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());


       // The first fragment and header image are set before setupCollapsingToolbar so the screen
       // starts on the about view. logoView must be looked up here because callInfo and
       // callServices change its image.
       AboutAfirmeFragment aboutAfirmeFragment = new AboutAfirmeFragment();
       getSupportFragmentManager().beginTransaction().add(R.id.fragment_place, aboutAfirmeFragment).commit();

       logoView = (ImageView) findViewById(R.id.logo);
       logoView.setImageResource(R.drawable.fondo_primero);
       logoView.setScaleType(ImageView.ScaleType.FIT_XY);

        setupCollapsingToolbar();
        AppUtils2.runStartupChecks(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register on resume, unregister on stop
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placesApiResponseList(PlacesApiResponseObject response) {
        // The bank's place is what its map (UbicacionesMap) shows.
        PlacesApiResponse place = new PlacesApiResponse();
        place.setPlaceId(response.getList().getPlaceId());
        place.setPlaceDisplayName(response.getList().getDisplayName());
        place.setAddress(response.getList().getAddress());
        place.setGeolocation(response.getList().getGeolocation());
        place.setLogo(response.getList().getLogo());
        place.setPhone(response.getList().getPhone());
        PlacesActivity.placesList = new ArrayList<>(Collections.singletonList(place));
    }

    /**
     * Shares its name with the places handler, and the bus tells the two apart by parameter type.
     * ThreadMode.MAIN delivers on the main thread, which Toast needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placesApiResponseList(ContactsUpdateEvent event) {
        Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();

    }


}
