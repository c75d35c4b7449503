package com.belreto.en.RallaVikToDo.rallavik.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Dialog with a seek bar to choose a quantity from 1 to 10; the hosting Context must implement
 * SeekBarListener, which receives the quantity on accept.
 */
public class SeekBarDialogFragment extends AppCompatDialogFragment {
    private static final int MAX_QUANTITY = 10;
    private SeekBarListener listener;

    public interface SeekBarListener {
        void onQuantitySelected(int quantity);
    }

    public static SeekBarDialogFragment newInstance(String title) {
        SeekBarDialogFragment fragment = new SeekBarDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (SeekBarListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SeekBarListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        TextView value = new TextView(context);
        value.setText("1");
        SeekBar seekBar = new SeekBar(context);
        // The bar runs 0..9 and stands for 1..10.
        seekBar.setMax(MAX_QUANTITY - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                value.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.addView(value);
        layout.addView(seekBar);
        return new AlertDialog.Builder(context)
                .setTitle(requireArguments().getString("title"))
                .setView(layout)
                .setPositiveButton("Aceptar", (dialog, which) -> listener.onQuantitySelected(seekBar.getProgress() + 1))
                .setNegativeButton("Cancelar", null)
                .create();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
