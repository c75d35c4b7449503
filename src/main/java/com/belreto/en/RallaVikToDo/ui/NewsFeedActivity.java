/*
 * Shows a news feed list that is loaded in the background and reported back through the default
 * EventBus. onCreate sets up the toolbar and the RecyclerView, shows a progress dialog that
 * outside touches cannot close, registers for events and then starts a NetworkSyncThread. If a
 * UnitListHolder arrives, a NewsFeedAdapter is built from its units. If a NewsFeedErrorEvent
 * arrives, an information dialog is shown instead. Both handlers run on the main thread and close
 * the progress dialog first. Registration is guarded in onCreate and onStart and released in
 * onDestroy.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.adapter.NewsFeedAdapter;
import com.belreto.en.RallaVikToDo.rallavik.events.NewsFeedErrorEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.UnitListHolder;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFeedActivity extends AppCompatActivity {
    private TextView titleView;
    private RecyclerView newsRecycler;
    /**
     * Replaced by a new adapter each time a UnitListHolder event arrives.
     */
    private NewsFeedAdapter newsAdapter;
    /**
     * Created and shown in onCreate; both event handlers rely on it being non-null.
     */
    private ProgressDialog loadingDialog;

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        LinearLayout fondo = findViewById(R.id.layout_itemlis);
        new ThemeBackgroundHelper(toolbar, fondo, 1);
        AppUtils2.runStartupChecks(this);
        titleView = findViewById(R.id.bartitle);
        newsRecycler = findViewById(R.id.news_recycle);
        titleView.setText("NewsFeed");
    }

    private void init() {
    // The thread is given this activity, and its results come back through the event handlers
    // below rather than through a return value.
    Thread thread = new NetworkSyncThread(this);
    thread.start();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread even when it is posted from the sync
     * thread, so the dialogs can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void erroNewsFeed(NewsFeedErrorEvent text){
        loadingDialog.dismiss();
        UtilActivity.INSTANCE.showDialog(this,"Sin información",1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewFeed(UnitListHolder units){
        loadingDialog.dismiss();
        // The list shown is whatever units the event carries, and the new adapter replaces any
        // previous one.
        newsAdapter = new NewsFeedAdapter(this, units.units);
        newsRecycler.setAdapter(newsAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        newsRecycler.setLayoutManager(layoutManager);
        newsRecycler.setItemAnimator(new DefaultItemAnimator());
        newsRecycler.addItemDecoration(new ListDividerDecoration(this));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Buscando ...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // The activity registers with the EventBus before the thread starts, so an event posted
        // very quickly still has a subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, the activity stays subscribed while it is
        // stopped, so a result arriving in the background still dismisses the dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isRegistered is checked because EventBus throws when the same subscriber registers
        // twice, and onCreate has normally registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

}
