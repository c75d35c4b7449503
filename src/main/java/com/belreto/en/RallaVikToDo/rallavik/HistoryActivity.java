/*
 * Shows the signed-in user's past orders in a scrolling list. onCreate binds the list to the
 * static items list, shows a progress dialog that can't be closed by tapping outside it, and asks
 * CloudApi for history. With origenH "Reservacion" it asks for one place's history, otherwise for
 * all of the user's history. Replies arrive later as EventBus events on the main thread. The order
 * handlers close the dialog, append the orders to items and notify the adapter, while a
 * ContactsUpdateEvent only closes the dialog and shows its message. The bus is joined in onResume
 * and left in onDestroy, so events posted while the screen is stopped still reach it.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.adapters.HistoryAdapter;
import com.belreto.en.RallaVikToDo.rallavik.events.WaiterListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.OrderHistoryListEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.JidUpdate;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends AppCompatActivity {

    private TextView barTitle;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Animation fadeAnimation;
    /**
     * Static and replaced by a new list in every onCreate. The adapter holds this same instance,
     * so the handlers add to it and then notify the adapter instead of giving the adapter a new
     * list.
     */
    public static List<OrderData> items;
    private ProgressDialog progressDialog;
    private HistoryAdapter adapter;

    //region Ciclo Vida
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the progress dialog before the activity finishes, so it does not stay attached to
        // a window that is going away.
        hidePDialog();
        finish();
    }

    private void hidePDialog() {
        // The null check plus clearing the field make repeat calls harmless, for example a back
        // press followed by a late event.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Sends a JidUpdate holding the signed-in user's jid for the place in the "placeid" extra. The
     * reply is not returned here; it comes back through one of the bus handlers below.
     */
    public void requestHistory() {
        JidUpdate jidUpdate = new JidUpdate();
        jidUpdate.setJid(ProfileManager.getInstance().getUser().getAccount().getJid());
        CloudApi.getInstance().setPlaceHistory(getIntent().getExtras().getString("placeid"), jidUpdate);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        AppUtils2.configureActivity(this);

        barTitle = findViewById(R.id.bartitle);
        barTitle.setText("Pedidos");

        LinearLayout layout_adjuntos = findViewById(R.id.layout_adjuntos);
        ThemeBackgroundHelper topLayout = new ThemeBackgroundHelper(toolbar, layout_adjuntos,  2);

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // Must exist before the adapter is built so that both share one list instance.
        items = new ArrayList<>();

        adapter = new HistoryAdapter(this, items);

        //region Adapter
        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager _layoutMgn = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(_layoutMgn);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        //endregion

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Buscando últimos pedidos...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Requires the "origenH" extra, since equals is called on it. The Reservacion branch also
        // gives the adapter the place name and photo from the extras before it fetches that
        // place's history.
        if (getIntent().getExtras().getString("origenH").equals("Reservacion")) {
            adapter.setOrigen(true);
            adapter.setNamePlaces(getIntent().getExtras().getString("nameplaces"));
            adapter.setUrlFoto(getIntent().getExtras().getString("urlfoto"));
            requestHistory();
        }
        else {
            // Without a place, history is fetched for the user's own jid.
            CloudApi.getInstance().fetchUserHistory(ProfileManager.getInstance().getUser().getAccount().getJid());
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Each time the user comes back to this screen after it was stopped, the shared
        // MenuFragment cart is emptied and its totals and badge count are reset to zero.
        MenuFragment.cartItems.clear();
        MenuFragment.total = 0;
        MenuFragment.subtotal = 0;
        MenuFragment.badgeCount = 0;
    }


    //endregion

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hidePDialog();
        super.onDestroy();
    }

    /**
     * This handler and the WaiterListHolder one below do the same work; EventBus picks the handler
     * by parameter type. A null result only closes the dialog. Orders are appended, not replaced,
     * so a second reply adds to what is already listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(OrderHistoryListEvent _result) {
        hidePDialog();

        if (_result == null)
            return;

        for (OrderData orderData : _result.getWaiters()) {
            com.orhanobut.logger.Logger.d("Value: " + orderData.getOrderId());
            items.add(orderData);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(WaiterListHolder _result) {
        hidePDialog();

        if (_result == null)
            return;

        for (OrderData orderData : _result.getWaiters()) {
            com.orhanobut.logger.Logger.d("Value: " + orderData.getOrderId());
            items.add(orderData);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Used for messages rather than data: it closes the dialog and shows the event's text as a
     * short toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(ContactsUpdateEvent _result) {
        hidePDialog();
        Toast.makeText(this, _result.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
