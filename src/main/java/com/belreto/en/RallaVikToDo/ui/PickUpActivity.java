/*
 * Shows a map of the location polygons supplied by UtilActivity.INSTANCE.initPoligons and lets the
 * user open a door through a device. onCreate loads the polygons and requests the map, and
 * onMapReady draws them and passes location changes to MapLocationListener. The devices list,
 * hasPrimaryDevice and primaryDevice are shared state: checkDevices picks a primary device or
 * shows a device list, then enables the accept item, and accepting starts ProfileSendThread with
 * the chosen device's note. EventBus events, received from onResume until onStop, show toasts,
 * close the device dialog, or rebuild the map and refresh the home-screen widget.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.recycler.multi.core.ContactSelection;
import app.widget.AccessWidgetProvider;
import com.belreto.en.RallaVikToDo.events.DoorQrCompleted;
import com.belreto.en.RallaVikToDo.events.ErrorEvent;
import com.belreto.en.RallaVikToDo.events.LoadEvent;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterDevicesList;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterUbicacionesPermisos;
import com.belreto.en.RallaVikToDo.rallavik.events.DoorOpenFailedEvent;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUpActivity extends AppCompatActivity implements
		OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

	private ImageView accessPermissionIcon;
	private ImageView removePermissionIcon;

	GoogleMap googleMap;

	/**
	 * Zoom level that moveCamera uses each time it recentres the map.
	 */
	private float zoomLevel = 18f;

	boolean initialized = false;

	/**
	 * Assigned in onCreate and again in reloadMap each time the locations are loaded.
	 */
	ProgressDialog loadingDialog = null;

	/**
	 * showDialogCustom rebuilds these three fields. places holds the first place of each polygon,
	 * and selection is shared with the place-list adapter. selectedPlaces holds the single place
	 * passed on when only one exists.
	 */
	ArrayList<Place> places = new ArrayList<Place>();
	ContactSelection selection = new ContactSelection();
	ArrayList<Place> selectedPlaces = new ArrayList<Place>();



	LatLngBounds bounds;
	LatLng mapCenter;

	List<PolygonControlVisits> polygons = new ArrayList<PolygonControlVisits>();

	/**
	 * Passed to FavoriteAccessActivity and starts out empty.
	 */
	String anchorPoint = "";

	private MenuItem acceptMenuItem;
	MenuItem favoriteAccessMenuItem;
	com.google.android.gms.maps.model.Marker marker;
	Dialog devicesDialog;

	/**
	 * Set by checkDevices to the first completed device; reloadMap resets both fields.
	 */
	boolean hasPrimaryDevice = false;
	Activity2 primaryDevice = null;
	/**
	 * Accept uses the first entry of this list when there is no primary device, so the list must
	 * not be empty once accept is enabled.
	 */
	ArrayList<Activity2> devices = new ArrayList<Activity2>();

	/**
	 * obtine los datos para dibujar los poligonos en el mapa
	 */
	private void init() {

		// Replaces the list with a fresh one from UtilActivity, and onMapReady draws whatever the
		// list holds.
		polygons = UtilActivity.INSTANCE.initPoligons();

	}

	@Override
	public void onBackPressed(){

		super.onBackPressed();

		// System.gc and Runtime.gc only suggest a collection to the runtime; finish follows the
		// superclass handling.
		System.gc();
		Runtime.getRuntime().gc();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pick_up);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView head= (TextView)findViewById(R.id.bartitle);
		setSupportActionBar(toolbar);
		final ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);

		LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);

		new ThemeBackgroundHelper(toolbar, fondo, 1);

		final LinearLayout abajo = (LinearLayout) findViewById(R.id.abajo);

		new ThemeBackgroundHelper(abajo, this);

        AppUtils2.runStartupChecks(this);


		accessPermissionIcon = (ImageView) findViewById(R.id.permisos_acces);
		accessPermissionIcon.setOnClickListener(new PickUpClickListener(this));

		removePermissionIcon = (ImageView) findViewById(R.id.remove_permission);
		removePermissionIcon.setOnClickListener(new PickUpRemoveListener(this));

		// Manejo de los poligonos del mapa
		this.init();

		head.setText("PickUp");

		// Manejo del mapa en pantalla
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// onMapReady is called asynchronously once the map is available, after init has already
		// loaded the polygons.
		supportMapFragment.getMapAsync(this);

		// Se muestra cuadro con ProgressBar cuando se este cargando el mapa con las ubicaciones disponibles.
		loadingDialog = ProgressDialog.show(this, "", getString(R.string.p_ubicacion), true, false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_favorite_access, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {			

		// Respond to the action bar's Up/Home button
		case android.R.id.home:

			this.onBackPressed();

			break;

			// Refresh restarts the activity with the same intent, which rebuilds the map, polygons
			// and devices from scratch.
			case R.id.refresh:

				finish();
				startActivity(getIntent());

				break;

			case R.id.favorite_acces:

				this.openFavoriteAccess();

				break;

			case R.id.aceptar:

				// Without a primary device the first entry of devices is used. When checkDevices
				// found exactly one device, that entry is the only one.
				if (!hasPrimaryDevice){

					this.sendOpenDoor(devices.get(0).getNote().toString());
				}
				else {

					this.sendOpenDoor(primaryDevice.getNote().toString());
				}

				break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Both items are disabled and dimmed to alpha 90 and 130 out of 255 each time the menu is
		// prepared. checkDevices is what re-enables accept, so a later menu invalidation disables
		// it again.
		this.acceptMenuItem = (MenuItem) menu.findItem(R.id.aceptar);
		this.acceptMenuItem.setEnabled(false);
		this.acceptMenuItem.getIcon().setAlpha(90);

		this.favoriteAccessMenuItem = (MenuItem) menu.findItem(R.id.favorite_acces);
		this.favoriteAccessMenuItem.setEnabled(false);
		this.favoriteAccessMenuItem.getIcon().setAlpha(130);

		super.onPrepareOptionsMenu(menu);

		return true;
	}


	@Override
	public void onRestart() {
		super.onRestart();
		// Returning to this screen restarts it with the original intent instead of resuming the
		// old state.
		finish();
		startActivity(getIntent());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The guard is needed because EventBus rejects registering the same subscriber twice, and
		// onResume can run again after onPause without an onStop in between.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

	}

	@Override
	public void onStop() {
		// Because the subscriber is removed here, events posted while the activity is stopped are
		// not delivered to it.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void openDoorByRallavik(DoorQrCompleted event) {

		// The request title is shown whether or not the operation succeeded.
		if (event.getRequest().getOperationSuccessful()){

			Toast.makeText(this, event.getRequest().getTitle(), Toast.LENGTH_SHORT).show();
		}
		else {

			Toast.makeText(this, event.getRequest().getTitle(),  Toast.LENGTH_SHORT).show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void openDoorByRallavik(ErrorEvent event) {

		// An error closes the device-choice dialog if one has been created.
		if (devicesDialog != null)
			devicesDialog.dismiss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void openDoorByRallavikFailed(DoorOpenFailedEvent txth) {

		Toast.makeText(this, txth.text,  Toast.LENGTH_SHORT).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void removeLocation(LoadEvent event) {

		// A LoadEvent rebuilds the map state first. It then broadcasts APPWIDGET_UPDATE to every
		// AccessWidgetProvider instance so the access widget refreshes too.
		reloadMap();

		// Actualiza el widget de accesso
		Intent intentWidget = new Intent(this, AccessWidgetProvider.class);

		int ids[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(
				new ComponentName(getApplication(), AccessWidgetProvider.class));

		intentWidget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intentWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		sendBroadcast(intentWidget);
	}


	public void showDialogCustom() {

		// Fresh collections are created on each call so that earlier selections do not carry over
		// into the new dialog.
		this.places = new ArrayList<Place>();
		this.selection = new ContactSelection();
		this.selectedPlaces = new ArrayList<Place>();

		List<PolygonControlVisits> pol = UtilActivity.INSTANCE.initPoligons();

		common.internal.logging.Logger2.debug("Size:Position: " + pol.size()) ;

		for (int i=0; i < pol.size(); i++) {

			// Only the first place of each polygon is listed, and get(0) requires every polygon to
			// carry at least one place.
			Place p = pol.get(i).getPlaceList().get(0);

			common.internal.logging.Logger2.debug("Size:Position 2: "
					+ p.getAnchorPointID()) ;

			this.places.add(p);

		}


		if(!this.places.isEmpty()){

			try {

				// With more than one place the user chooses from a list dialog. With exactly one
				// place, PermisosActivity opens directly for that place and receives the current
				// devices.
				if(this.places.size() > 1){

					final Dialog dialog = new Dialog(this);

					dialog.setContentView(R.layout.activity_ubicaciones);

					RecyclerView lista = (RecyclerView) dialog.findViewById(R.id.list);

					AdapterUbicacionesPermisos adapter = new AdapterUbicacionesPermisos(this, this.places, this.selection);

					RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

					lista.setLayoutManager(mLayoutManager);

					RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

					lista.setItemAnimator(itemAnimator);

					lista.addItemDecoration(new ListDividerDecoration(this));

					lista.setAdapter(adapter);

					// Vistas		
					Button cancelButton = (Button) dialog.findViewById(R.id.cancel);

					cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));

					Button acceptButton = (Button) dialog.findViewById(R.id.aceptar);

					// The accept listener receives this activity and the dialog, and the adapter
					// above shares the selection object it reads.
					acceptButton.setOnClickListener(new PlaceSelectClickListener(this, dialog));

					dialog.show();

				}else{

					Place p = pol.get(0).getPlaceList().get(0);
					selectedPlaces.add(p);

					Intent intent = new Intent(this, PermisosActivity.class);
					intent.putExtra("anchorID", selectedPlaces.get(0).getAnchorPointID());
					intent.putExtra("placeID", selectedPlaces.get(0).getPlaceID());
					intent.putExtra("devices", this.devices);
					startActivity(intent);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}else{

			// No polygons means no places, so the user is told there are no locations.
			Toast.makeText(this, "No cuenta con ubicaciones.", Toast.LENGTH_SHORT).show();	
		}
	}

	/**
	 * Needs googleMap to be set, so it only works after onMapReady. All map, polygon and device
	 * state is reset before init reloads the polygons. With polygons present the map is redrawn
	 * through onMapReady; otherwise the screen closes.
	 */
	private void reloadMap(){

		googleMap.clear();
		polygons.clear();
		this.devices.clear();
		hasPrimaryDevice = false;
		primaryDevice = null;
		initialized = false;
		init();

		if(polygons.size() > 0){

			loadingDialog = ProgressDialog.show(this, "", getString(R.string.p_ubicacion), true, false);

			this.onMapReady(googleMap);

		}else{

			this.onBackPressed();
		}
	}

	private void sendOpenDoor(String note){

		// The door request runs on a separate thread started here, which keeps it off the UI
		// thread.
		ProfileSendThread pst = new ProfileSendThread(this, note);
		pst.start();

	}


	private void removeDuplicateDevices(){

		// Keeps the first device for each activity ID and preserves their order, so IDs A, B, A
		// give A, B. The nested scan grows quadratically with the list size.
		ArrayList<Activity2> temp = new ArrayList<Activity2>();

		for (Activity2 act1 : this.devices) {

			boolean exists = false;

			for (Activity2 act2: temp) {

				if(act2.getActivityID().equals(act1.getActivityID())){

					exists = true;
					break;

				}
			}

			if(!exists){

				temp.add(act1);
			}
		}

		this.devices = temp;

	}


	@Override
	public void onMapReady(GoogleMap googleMap) {

		this.googleMap = googleMap;

		// setMyLocationEnabled needs the location permission to be granted beforehand; otherwise
		// the Maps library throws a SecurityException.
		this.googleMap.setMyLocationEnabled(true);

		// Draws the polygons that init loaded. reloadMap clears the map before calling this, so
		// repeated calls do not stack copies.
		for (PolygonControlVisits p : polygons) {
			drawPolygon(p.getLatlngList());
		}
		
		this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		this.googleMap.getUiSettings().setCompassEnabled(false);
		this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
		this.googleMap.getUiSettings().setTiltGesturesEnabled(false);

		// The map holds a single location-change listener, so the second call made by reloadMap
		// replaces the first.
		googleMap.setOnMyLocationChangeListener(new MapLocationListener(this));

	}


	private void openFavoriteAccess(){

		Intent intent = new Intent(this, FavoriteAccessActivity.class);
		intent.putExtra("anchorpoint", this.anchorPoint);
		startActivity(intent);
		finish();

	}


	public void checkDevices() {

		// Exactly one device enables accept straight away, with no deduplication and no dialog.
		if(this.devices.size() == 1){

			this.acceptMenuItem.setEnabled(true);
			this.acceptMenuItem.getIcon().setAlpha(255);

		} else {

			try {

				// With zero or several devices, duplicates are removed and the first completed
				// device becomes the primary. If no device is completed, a list of the devices is
				// shown with its own accept button hidden.
				this.removeDuplicateDevices();

				for (Activity2 act : this.devices) {

					if(act.isCompleted()){

						hasPrimaryDevice = true;
						primaryDevice = act;

						break;
					}

				}

				if(!hasPrimaryDevice){

					devicesDialog = new Dialog(this);

					devicesDialog.setContentView(R.layout.activity_ubicaciones);

					RecyclerView lista = (RecyclerView) devicesDialog.findViewById(R.id.list);

					AdapterDevicesList adapter = new AdapterDevicesList(this, devices);

					RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

					lista.setLayoutManager(mLayoutManager);

					RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

					lista.setItemAnimator(itemAnimator);

					lista.addItemDecoration(new ListDividerDecoration(this));

					lista.setAdapter(adapter);

					Button cancelButton = (Button) devicesDialog.findViewById(R.id.cancel);

					cancelButton.setOnClickListener(new DevicesDialogCancelListener(this));

					Button acceptButton = (Button) devicesDialog.findViewById(R.id.aceptar);
					acceptButton.setVisibility(View.GONE);

					acceptButton.setOnClickListener(new DismissClickListener(this));

					// The slide animation is set on the window attributes before show so that it
					// applies when the dialog appears.
					devicesDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;

					devicesDialog.show();	

				}else{

					this.acceptMenuItem.setEnabled(true);
					this.acceptMenuItem.getIcon().setAlpha(255);

				}

			} catch (Exception e) {

				e.printStackTrace();

			}
		}
	}

	// *************************************************************
	//Métodos de Google Maps API V2
	// *************************************************************

	public void moveCamera(LatLng latLng) {

		// Centres the map on the given point at zoomLevel, without animation.
		CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(this.zoomLevel).build();

		googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

	}


	private void drawPolygon(List<LatLng> list) { 
		// Red outline and fill colour 0, which is fully transparent, so the map under each area
		// stays visible.
		googleMap.addPolygon(new PolygonOptions()
		.addAll(list)
		.strokeColor(Color.RED)
		.fillColor(0));
	}

	@Override
	public void onCameraIdle() {

	}


}
