/*
 * Fragment that reads every row of the custom view table and shows them as a three-column grid
 * through AdapterListPersonalizedAdapter. While started it listens on the default EventBus. Each
 * StopEvent re-reads the table on the main thread and pushes the fresh rows into the existing
 * adapter with update. While shown it owns the options menu, inflating menu_contactos and keeping
 * its search and add-contacts items hidden.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.StopEvent;
import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ActivityHelper;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListPersonalizedFragment extends Fragment {

    View rootView;
    private List<Activity6> items;
    private RecyclerView recyclerView;
    private AdapterListPersonalizedAdapter adapter;



    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales by screen density and rounds; for example, 8 dp at density 2.0 gives 16 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's menu callbacks are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items the host activity added, so the bar shows only this
        // fragment's menu.
        menu.clear();
        inflater.inflate(R.menu.menu_contactos, menu);

        // Both ids must be in menu_contactos; findItem returns null otherwise, and setVisible
        // would throw.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

        item = menu.findItem(R.id.action_addcontacts);
        item.setVisible(false);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            setHasOptionsMenu(true);
            // Inflated against the container without attaching to it; the fragment manager adds
            // the returned view itself.
            rootView = inflater.inflate(R.layout.personalized_fragment, container, false);

            ThemeStyler styler = new ThemeStyler();
            LinearLayout fondo = (LinearLayout) rootView.findViewById(R.id.fondo);
            new ThemeBackgroundHelper(fondo, 4, styler.getSectionBackground(4));

            // The adapter keeps this exact list object, so from here on items and the adapter's
            // data are the same list.
            items = DatabaseHelper.getCustomViewTable().getAll();
            adapter = new AdapterListPersonalizedAdapter(items, getContext());


            recyclerView = (RecyclerView) rootView.findViewById(R.id.personalized_recycler_view);
            // The column count of 3 must match the first argument of GridSpacingItemDecoration so
            // the spacing lines up with the grid.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(8), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onStart. Because unregistering happens only here, the
        // fragment keeps receiving StopEvent while stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Hidden again on every prepare pass, because the menu can be rebuilt or invalidated after
        // onCreateOptionsMenu.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

        item = menu.findItem(R.id.action_addcontacts);
        item.setVisible(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            ActivityHelper.prepare(getActivity());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, while unregister waits for
        // onDestroy, so this check prevents a second register, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which update needs because it calls
     * notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(StopEvent resp) {
        List<Activity6> list = DatabaseHelper.getCustomViewTable().getAll();
        adapter.update(list);

    }


}
