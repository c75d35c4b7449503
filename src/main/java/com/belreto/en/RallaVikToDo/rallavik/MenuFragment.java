/*
 * Shows the active menu categories in a three-column grid and loads them through a background
 * request. Creating the view sets up the grid over the categories list and runs loadCategories.
 * That method does nothing on an N900 device, shows a toast when there is no network connection,
 * and otherwise starts SyncThread to call CloudApi's getCategories. GroupListHolder events arrive
 * on the main thread and replace the categories shown. The fragment stays subscribed from onStart
 * until onDestroy and keeps the toolbar's search and add-contact items hidden.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterMenuFragment;
import com.belreto.en.RallaVikToDo.rallavik.events.GroupListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.EmptyHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ActivityHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment extends Fragment {

    RecyclerView gridRecycler;
    AdapterMenuFragment adapter;

    List<DirectoryEntry> categories = new ArrayList<>();

    private void loadCategories(){
        if(!AppUtils.isN900Device()){
            if(!AppUtils.isNetworkConnected(getContext())){
                Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
            }else{
                new SyncThread(this).start();
            }
        }
    }

    /**
     * Converts dp to whole pixels using the display density, rounded to the nearest integer; e.g.
     * 6 dp at density 2.0 gives 12 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Add the toolbar menu items here
        menu.clear();
        inflater.inflate( R.menu.menu_contactos, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_addcontacts).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.layout_menu_fragment, container, false);
        ThemeStyler tema = new ThemeStyler();
        LinearLayout fondo = (LinearLayout)view.findViewById(R.id.fondo);
        ThemeBackgroundHelper sfondo = new ThemeBackgroundHelper(fondo, 2, tema.getSectionBackground(3));
        this.gridRecycler = (RecyclerView) view.findViewById(R.id.grid_recycler_menu);
        // The column count here must match spanCount below, or the spacing decoration works from
        // the wrong number of columns.
        this.gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int spanCount = 3;
        int spacing = dpToPx(6);
        boolean includeEdge = true;
        this.gridRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        // The adapter starts on the empty categories list, which the GroupListHolder handler fills
        // later.
        adapter = new AdapterMenuFragment(getContext(), categories);
        this.gridRecycler.setAdapter(adapter);
        // A new request starts each time the view is created, including when the fragment's view
        // is rebuilt.
        loadCategories();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, the fragment stays subscribed while stopped, so
        // a late response still updates the list. The isRegistered check in onStart prevents a
        // double registration on restart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu) {
        // Hides the two items again each time the menu is prepared, not only when it is created.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_addcontacts).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityHelper.prepare(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered( this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCategories(EmptyHolder holder) {
    }
    /**
     * Only categories whose status is true are kept. The list is cleared first, so each response
     * replaces the previous entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseCategories(GroupListHolder groupListHolder) {
        this.categories.clear();
        for (DirectoryEntry category: groupListHolder.groups){
            if(category.isStatus()) {
                this.categories.add(category);
            }
        }
        // Every response builds and attaches a fresh adapter over the same categories list instead
        // of notifying the old one.
        adapter = new AdapterMenuFragment(getContext(), categories);
        this.gridRecycler.setAdapter(adapter);
    }
}
