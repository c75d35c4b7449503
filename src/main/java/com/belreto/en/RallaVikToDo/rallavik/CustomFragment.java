/*
 * Fragment that shows the Bounds list in a two-column grid with 10 dp spacing through an
 * AlbumsAdapter. newInstance stores the position, and onCreateView inflates the layout, builds the
 * grid, attaches the adapter and then notifies it. The list is handed to the adapter by reference,
 * so items added to it show after the next notify.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.AlbumsAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class CustomFragment extends Fragment {
    List<Bounds> items = new ArrayList<>();

    private int position;
    private AlbumsAdapter albumsAdapter;
    private RecyclerView recyclerView;

    /**
     * Every position, known or not, reaches the same break, so the only effect is the adapter
     * notify; it needs albumsAdapter set, so it runs last in setup.
     */
    private void refreshAdapter() {
        switch (position) {
            case 0:
            case 1:
            default:
                break;
        }
        albumsAdapter.notifyDataSetChanged();
    }

    public static CustomFragment newInstance(int position) {
        CustomFragment f = new CustomFragment();
        f.position = position;

        return f;
    }
    /**
     * Rounds dp to pixels for the screen density, e.g. 10 dp at density 2.75 gives 27.5, rounded
     * to 28.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // A failure anywhere in setup is printed and the view is returned anyway.
        try{

            albumsAdapter = new AlbumsAdapter(getActivity(), items);

            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            int spacingInPixels = dpToPx(10);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(albumsAdapter);
            refreshAdapter();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }
}
