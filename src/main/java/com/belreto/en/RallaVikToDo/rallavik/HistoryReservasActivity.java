/*
 * Shows a place's reservation history, with a timed image slider above it. onCreate reads the
 * gallery images, place id and logo from the intent and starts the slider when there is at least
 * one image. It then shows a progress dialog and starts SyncReservationThread. When a ModelHolder
 * event reaches historyReservas on the main thread, the dialog closes and a new
 * AdapterHistorialReservas is set up with the reservations and the logo. The bus is joined in
 * onStart and left only in onDestroy.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterHistorialReservas;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.Galery;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryReservasActivity extends AppCompatActivity {

    private ImageView backButton;
    private ImageView logoButton;
    private RecyclerView historyList;


    private ProgressDialog progressDialog;
    LinearLayout topLayout;
    String logo;

    Animation fadeAnimation;
    /**
     * Slider period in milliseconds. The first tick runs at once because the start delay is 0.
     */
    final static private Integer SLIDE_DELAY = 4500;
    int sliderIndex = 0;
    private Timer sliderTimer = null;
    String placeId;
    ArrayList<Galery> galleryImages= new ArrayList<>();


    public void backActivity(View view) {
        // fadeAnimation is loaded at the end of onCreate, so it is set before any click can reach
        // this method.
        backButton.startAnimation(fadeAnimation);
        onBackPressed();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void historyReservas(ModelHolder _model){

        // Each event builds a new adapter and replaces the old one, rather than updating the
        // current list.
        progressDialog.dismiss();

        AdapterHistorialReservas clases = new AdapterHistorialReservas(_model.model.getContent(),this, logo);
        historyList.setAdapter(clases);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_reservas);


        progressDialog = new ProgressDialog(this);


        topLayout = (LinearLayout)findViewById(com.belreto.bsdn900wallet.R.id.top);
        backButton = (ImageView) findViewById(R.id.regresar);
        logoButton = (ImageView) findViewById(R.id.qbitstodo);
        logoButton.setOnClickListener(new GoToHomeClickListener(this));


        //region Galeria
        historyList = (RecyclerView) findViewById(R.id.reclycle_history);
        historyList.setHasFixedSize(true);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.addItemDecoration(new ListDividerDecoration(this));

        RecyclerView.LayoutManager _layoutMgn = new LinearLayoutManager(this);
        historyList.setLayoutManager(_layoutMgn);
        // Requires the "galery" extra, because size() is called on the list without a null check.
        galleryImages = getIntent().getParcelableArrayListExtra("galery");
        placeId = getIntent().getStringExtra("placeId");
        logo = getIntent().getStringExtra("logo");
        if (galleryImages.size() > 0) {
            // Any exception from starting the slider is caught and ignored, so the list still
            // loads without it.
            try {
                startSlider();
            }catch (Exception e){}

        }

        // Runs before fadeAnimation is loaded. It both shows the dialog and starts the background
        // sync.
        showLoadingDialog();
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        progressDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, and registering twice would throw in
        // EventBus.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void startSlider(){
        try{

            sliderTimer = new Timer();
            // The timer calls RefreshTimerTask with this activity every SLIDE_DELAY ms, starting
            // immediately. It is kept in sliderTimer.
            sliderTimer.scheduleAtFixedRate(new RefreshTimerTask(this), 0, SLIDE_DELAY);
        }catch (Exception e){}

    }

    private void showLoadingDialog() {
        progressDialog.setMessage("Buscando...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Started only after the dialog is shown. The dialog stays open until historyReservas
        // dismisses it.
        SyncReservationThread sri = new SyncReservationThread(this);
        sri.start();
    }


}
