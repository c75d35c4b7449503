/*
 * Shows a dialog with an editable text field, prefilled from newInstance's argument, plus accept
 * and cancel buttons. newInstance stores the starting text in the arguments bundle, and onAttach
 * takes the host as the TextSubmitListener. onCreateView fills the field and gives the accept
 * button's listener both the fragment and the EditText, so it can read the edited text when
 * pressed. The fragment must come from newInstance, because onCreateView reads getArguments().
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.belreto.qbitsapp.todo.cams.R;

public class AdapterDialogFragmentText extends AppCompatDialogFragment {

    /**
     * Set in onAttach from the host and cleared in onDetach, so the dialog holds the host only
     * while attached.
     */
    TextSubmitListener listener;
    Button cancelButton;
    Button acceptButton;
    public static AdapterDialogFragmentText newInstance(String placeholder){
        AdapterDialogFragmentText fragment =  new AdapterDialogFragmentText();
        Bundle args = new Bundle();
        args.putString("text",placeholder);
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

    public interface TextSubmitListener{
        void onTextSubmitted(String text);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // Fails at attach time when the host does not implement the callback, rather than
            // later when text is submitted.
            listener=(AdapterDialogFragmentText.TextSubmitListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+" must implement AlertDialogListener");
        }
    }


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_adapter_text, container);
        final String text = getArguments().getString("text");
        final EditText editText = root.findViewById(R.id.edit_texto);
        editText.setText(text);
        acceptButton = root.findViewById(R.id.btn_aceptar);
        acceptButton.setOnClickListener(new TextDialogConfirmListener(this, editText));
        cancelButton = root.findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(new TextDialogCancelListener(this));
        return root;
    }
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

}
