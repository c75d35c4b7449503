/*
 * Shows a dialog with a color picker preset to a given color, plus select and cancel buttons.
 * newInstance packs an int type and the starting color into the arguments bundle. onCreateView
 * reads them back to preset the picker and passes the type to the select button's listener.
 * onAttach takes the host as the ColorSelectListener that receives the choice. The fragment must
 * be built through newInstance, because onCreateView reads both values from getArguments().
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.belreto.qbitsapp.todo.cams.R;
import com.flask.colorpicker.ColorPickerView;

public class AdaptedDialogFragmentColor extends AppCompatDialogFragment {
    ColorPickerView colorPicker;
    Button selectButton;
    Button cancelButton;
    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    ColorSelectListener listener;

    /**
     * The values go into the arguments bundle rather than into fields, so they survive when the
     * system recreates the fragment.
     */
    public static AdaptedDialogFragmentColor newInstance(int i, int colorCode){
        AdaptedDialogFragmentColor fragment =  new AdaptedDialogFragmentColor();
        Bundle args = new Bundle();
        args.putInt("type",i);
        args.putInt("color",colorCode);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Ask for a garbage collection once the dialog is gone
        System.gc();
        Runtime.getRuntime().gc();
    }

    public interface ColorSelectListener{
        void onColorSelected(int type, int color);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            listener=(ColorSelectListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+" must implement AlertDialogListener");
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it must be in place before the dialog is created, and that
        // happens after onCreate.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_adapted_dialog_color, container);
        final int type = getArguments().getInt("type");
        final int colorCode = getArguments().getInt("color");
        colorPicker = root.findViewById(R.id.color_picker_view);
        colorPicker.setDensity(8);
        colorPicker.setInitialColor(colorCode,true);
        selectButton = root.findViewById(R.id.btselect);
        selectButton.setOnClickListener(new ColorPickerClickListener(this, type));
        cancelButton = root.findViewById(R.id.btcancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this));
        return root;
    }
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
