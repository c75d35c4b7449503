/*
 * Shows a two-column grid of service cards and a menu button that switches between the grid and a
 * background image. onCreateView inflates the layout and wires up the toggle listener, the
 * adapter, the spacing and a tap listener. It then fills the shared list through loadItems. The
 * listeners read and write the package-visible recyclerView, background and expanded fields
 * directly, so those fields must be set before any click arrives.
 */
package com.belreto.en.RallaVikToDo.afirme;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class ServicesAfirmeFragment extends Fragment {
    /**
     * Package-visible so that MenuToggleListener can change the grid's visibility and background.
     */
    RecyclerView recyclerView;
    private AfirmeAdapter adapter;
    private List<ServiceCard> items;
    ImageView background;
    private TextView menuButton;
    View rootView=null;
    /**
     * Starts false, meaning the background image is treated as the view showing;
     * MenuToggleListener flips it on each click.
     */
    boolean expanded=false;





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Any exception while building the view is printed and swallowed. The method can then
        // return a partly wired view, or null if inflation itself failed.
        try {
        rootView = inflater.inflate(R.layout.fragment_afirme_services, container, false);
        recyclerView = (RecyclerView)  rootView.findViewById(R.id.recycler_view);
            this.background=(ImageView) rootView.findViewById(R.id.fondo);
            menuButton=(TextView) rootView.findViewById(R.id.menu);
            menuButton.setOnClickListener(new MenuToggleListener(this));

        items = new ArrayList<>();
        // The adapter and the fragment share this list, so loadItems can fill it after the adapter
        // is attached.
        adapter = new AfirmeAdapter(getActivity(), items);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);


        recyclerView.setLayoutManager(mLayoutManager);
        // The 2 passed here should match the span count of the layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new ServiceItemClickListener(this)));
        // Called last, after the adapter is attached, so the notifyDataSetChanged inside it
        // reaches the grid.
        loadItems();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Converts density-independent pixels to pixels for this screen, rounding to the nearest whole
     * pixel; at a density of 2.0, 10 dp gives 20 pixels.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Fills the grid with the service cards.
     */
    private void loadItems() {
        // Clearing first keeps repeated calls from duplicating the cards.
        items.clear();
        ServiceCard a = new ServiceCard("Crédito personal", R.drawable.credito_personasinburo);
        items.add(a);

        a = new ServiceCard("Crédito hipotercario", R.drawable.comprar_casa);
        items.add(a);

        a = new ServiceCard("Crédito Automotriz", R.drawable.depositos);
        items.add(a);

        a = new ServiceCard("Solicitud de tarjeta de crédito", R.drawable.afirme_thumb);
        items.add(a);

        a = new ServiceCard("Originación de TPV", R.drawable.manos_con_lectoras_tarjetas);
        items.add(a);



        // Needed because the cards were added to the shared list directly, without going through
        // the adapter.
        adapter.notifyDataSetChanged();
    }


}
