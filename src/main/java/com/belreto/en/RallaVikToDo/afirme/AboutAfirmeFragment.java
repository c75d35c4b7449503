/*
 * Shows the about screen from its layout and makes its llamada text view clickable. The click is
 * handed to a CallClickListener that receives this fragment.
 */
package com.belreto.en.RallaVikToDo.afirme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belreto.qbitsapp.todo.cams.R;

public class AboutAfirmeFragment extends Fragment {
    /**
     * Keeps the view inflated in the most recent onCreateView call.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.layout_aboutafirme, container, false);
        TextView print = rootView.findViewById(R.id.llamada);
        print.setOnClickListener(new CallClickListener(this));
        return rootView;
    }
}
