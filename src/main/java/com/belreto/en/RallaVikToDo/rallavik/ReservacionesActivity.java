/*
 * Shows reservation categories as a three-column grid and lets the user drill into nested lists.
 * Loading runs on worker threads that answer through EventBus. A group event sets the first list,
 * a code event raises depth and starts a new load, a list event pushes the next level into the
 * existing adapter, and an empty event only ends the loading shimmer. Each level's list is kept in
 * history, so back steps up one level at a time. The activity is on the bus from onStart until
 * onDestroy.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ReservacionesAdapter;
import com.belreto.en.RallaVikToDo.rallavik.events.CodeTextHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.EmptyHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ItemGroupHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ItemListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservacionesActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private TextView titleView;

    private RecyclerView recyclerView;

    private ReservacionesAdapter adapter;

    /**
     * Read from the "directoryId" and "servoicesType" intent extras in onCreate; servicesType is
     * handed to every adapter built here.
     */
    String directoryId;
    String servicesType;

    private ShimmerFrameLayout shimmerView;

    /**
     * Multiplies by the display density and rounds: 5 dp at density 2.0 gives 10 px, and at 1.5
     * gives 7.5, rounded to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    List<PlaceCategory> items;
    private List<String> categoryNames = new ArrayList<>();

    /**
     * Shows the shimmer and hides the grid until a result event arrives; this needs shimmerView
     * and recyclerView to be looked up first.
     */
    private void init() {
        shimmerView.startShimmerAnimation();
        recyclerView.setVisibility(View.GONE);
        new ReservationsFetchThread(this).start();
    }

    /**
     * Number of levels below the first list; raised by a code event and lowered by back.
     */
    private int depth = 0;

    /**
     * Steps back like the back key and then finishes, so the activity closes even when a deeper
     * level was open.
     */
    public void backActivity(View view) {
        onBackPressed();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (depth > 0) {
            // Drops every list deeper than the level returned to; history may hold one entry
            // fewer than depth + 1 while a subcategory list is loading or came back empty.
            depth--;
            while (history.size() > depth + 1) {
                history.remove(history.size() - 1);
            }
            // An empty list at the level returned to ends the activity instead of showing an empty
            // grid.
            items = history.get(depth);
            if (items.size() == 0) {
                super.onBackPressed();
                finish();
            } else {
                adapter.updateSubcategories(items);
            }
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * One list per level, with index 0 holding the first group list; group and list events append
     * to it.
     */
    List<List<PlaceCategory>> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the inflated layout.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservaciones);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        ThemeStyler themeStyler = new ThemeStyler();

        LinearLayout layout = findViewById(R.id.cordination_layout);

        new ThemeBackgroundHelper(toolbar, 2).setBackgroundResourceId(layout, themeStyler.getSectionBackground(3));
        titleView = findViewById(R.id.bartitle);
        // The launching intent must carry extras, because getExtras() is dereferenced here and for
        // the two reads below.
        titleView.setText(getIntent().getExtras().getString("title"));
        titleView.setTextColor(Color.WHITE);

        servicesType = getIntent().getExtras().getString("servoicesType");

        directoryId = getIntent().getExtras().getString("directoryId");

        recyclerView = (RecyclerView) findViewById(R.id.grid_recycler_reservas);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager2);
        // Three columns with 5 dp spacing, matching the span count of the layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        AppUtils2.runStartupChecks(this);

        shimmerView = findViewById(R.id.shimmer_view_container);

        shimmerView.setMaskShape(ShimmerFrameLayout.MaskShape.RADIAL);

        // Started last, once the shimmer and grid views exist.
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home steps back one level, then falls through to super instead of returning true.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked first because onStart runs on every return to the foreground, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds a new adapter for the first level. With no entries, the grid is shown without an
     * adapter, but the empty list is still recorded in history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCategories(ItemGroupHolder event) {
        shimmerView.stopShimmerAnimation();
        shimmerView.setVisibility(View.GONE);

        items = event.entries;

        recyclerView.setVisibility(View.VISIBLE);

        history.add(items);
        // Both branches build the same adapter, so any non-empty list gets one.
        if (items.size() > 1) {
            adapter = new ReservacionesAdapter(this, items, servicesType);
            recyclerView.setAdapter(adapter);
        } else {
            if (items.size() == 1) {
                adapter = new ReservacionesAdapter(this, items, servicesType);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCategories(EmptyHolder event) {
        shimmerView.stopShimmerAnimation();
        shimmerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCategories(CodeTextHolder event) {
        // Raised before the load starts, so a back press during loading already counts this level.
        depth++;

        shimmerView.setVisibility(View.VISIBLE);

        shimmerView.startShimmerAnimation();

        recyclerView.setVisibility(View.GONE);

        // The code event is handed to the worker thread as its input.
        new ReservationCancelThread(this, event).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCategories(ItemListHolder event) {
        shimmerView.stopShimmerAnimation();
        shimmerView.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);

        history.add(event.entries);

        // Reuses the adapter from the group event, replacing its contents instead of building a
        // new adapter.
        adapter.updateSubcategories(event.entries);
    }
}
