/*
 * Fragment that shows the Bounds list in a three-column grid with 4 dp spacing through a
 * DecorationAdapter, and wires a close button. newInstance stores the position, and onCreateView
 * builds the grid and then calls clearItems, which empties the list for positions 0 to 7 and tells
 * the adapter to redraw. The list is the same object the adapter holds, so changes to it show
 * after a notify.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.DecorationAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDecorationFragment extends Fragment {
    /**
     * Passed by reference to the adapter in onCreateView, so clearing it here empties what the
     * grid shows.
     */
    List<Bounds> items = new ArrayList<>();

    private DecorationAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set only through newInstance; it decides whether clearItems empties the list.
     */
    private int position;
    private Button closeButton;

    /**
     * Positions 0 to 7 clear the list; any other value, including a negative one, leaves it as it
     * is, and the adapter is notified either way. It needs adapter to be set, which is why
     * onCreateView calls it after setAdapter.
     */
    private void clearItems() {
        switch (position) {
            case 0:
                items.clear();
                break;
            case 1:
                items.clear();
                break;
            case 2:
                items.clear();
                break;
            case 3:
                items.clear();
                break;
            case 4:
                items.clear();
                break;
            case 5:
                items.clear();
                break;
            case 6:
                items.clear();
                break;
            case 7:
                items.clear();
                break;
        }
        adapter.notifyDataSetChanged();
    }

    public static CustomDecorationFragment newInstance(int position) {
        CustomDecorationFragment f = new CustomDecorationFragment();
        f.position = position;
        return f;
    }
    /**
     * Rounds dp to whole pixels for the screen density, e.g. 4 dp at density 2.0 gives 8, and at
     * 1.5 gives 6.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // Any exception during setup is printed and the inflated view is still returned, so the
        // screen can appear with part of the setup missing.
        try{
            closeButton = (Button) view.findViewById(R.id.cerrar);
            adapter = new DecorationAdapter(getActivity(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            int spacingInPixels = dpToPx(4);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            clearItems();
            closeButton.setOnClickListener(new CustomDecorationClickListener(this));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }
}
