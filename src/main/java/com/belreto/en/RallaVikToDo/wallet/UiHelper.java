/*
 * Static helpers shared by the wallet screens: message dialogs posted to the UI thread, builders
 * for the endpoint, write-card and store-key dialogs, and readers for the app's SharedPreferences
 * file "BSDSocketInfo". Stored sales live in one preference string, "sale_transactions_v12", with
 * records split by '|' and fields by '#'. Each getSale method takes a record index and returns one
 * field. getSaleDescriptions lists the records in the same order, so a list position can serve as
 * that index. The input dialogs hand their OK button to a show listener, which reports to a
 * KeyEntryListener or a WriteCardListener.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belreto.en.RallaVikToDo.businessplaces.util.AspectRatioImageView;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UiHelper
{
	
    public static String randomUuid() {
        UUID uuid = UUID.randomUUID();
        // The 36-character UUID text loses its four hyphens, leaving 32 hex digits.
        return uuid.toString().replace("-", "");
    }
    public static MaterialDialog showProgressDialog(Activity activity, String title, String message) {

        MaterialDialog.Builder builder  = new MaterialDialog.Builder(activity);
        builder.widgetColorRes(R.color.colorPrimary);
        builder.title(title);
        builder.content(message);
        // The dialog is not cancelable and its progress is indeterminate (progress(true, 0)), so
        // it stays until the caller dismisses the returned object.
        builder.cancelable(false);
        builder.progress(true, 0);

        MaterialDialog dialog = builder.show();


        return dialog;
    }

    public static void showMessage(Activity activity, String title, String msg){
        // Posting to the UI thread lets wallet callbacks on other threads call this.
        activity.runOnUiThread(new AlertDialogRunnable(activity, title, msg));
    };

    public interface ActionListener{
        public void onAction();
    }
    public static void showAlertWithAction(Activity activity, String title, String msg, ActionListener listener){
        activity.runOnUiThread(new ConfirmDialogRunnable(activity, title, msg, listener));
    };


    public static String getSaleExtra(Activity activity, int index){
        // Field 7 of the record. split drops trailing empty fields, so a record with fewer than
        // eight fields returns "". An empty preference returns "" for any index; a non-empty one
        // needs the index to be within the record count, or the array access throws.
        String data = getPreference(activity, "sale_transactions_v12");
        String extra = "";
        if(data.length() > 0){

            String transactions[] = data.split("\\|");
            String datum[] = transactions[index].split("#");
            extra = datum.length > 7?datum[7]:"";

        }
        return  extra;
    }
    public static String getSaleId(Activity activity, int index){
        String data = getPreference(activity, "sale_transactions_v12");
        String id = "";
        if(data.length() > 0){

            String transactions[] = data.split("\\|");
            String datum[] = transactions[index].split("#");
            // Field 0 is the sale id. With no stored sales the result is "", which
            // DevolutionSubmitListener treats as nothing selected.
            id = datum[0];

        }
        return  id;
    }
    public static String getSaleDate(Activity activity, int index){
        String data = getPreference(activity, "sale_transactions_v12");
        String date = "";
        if(data.length() > 0){

            String transactions[] = data.split("\\|");
            String datum[] = transactions[index].split("#");
            // Field 1 holds the date and time separated by a space; only the part before the first
            // space is returned, so a record "7#d t#10#A1" gives "d".
            date = datum[1].split(" ")[0];

        }
        return  date;
    }
    public static void savePreference(Activity activity, String key, String value)
    {

        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, and its boolean result is
        // dropped.
        SharedPreferences.Editor editor = activity.getSharedPreferences("BSDSocketInfo", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static String getPreference(Activity activity, String key)
    {
        // Missing keys read as "", so callers can call trim and length without a null check.
        return activity.getSharedPreferences("BSDSocketInfo", 0).getString(key, "");
    }
    public static String getSaleAuthCode(Activity activity, int index){
        String data = getPreference(activity, "sale_transactions_v12");
        String authCode = "";
        if(data.length() > 0){

            String transactions[] = data.split("\\|");
            String datum[] = transactions[index].split("#");
            // Field 3 is read without a length check, so a record with fewer than four fields
            // throws.
            authCode = datum[3];

        }
        return  authCode;
    }
    public interface KeyEntryListener
    {
        public abstract void onInvalidInput();

        public abstract void onKeyEntered(int i, String s);
    }

    public static String getSaleReference(Activity activity, int index){
        String data = getPreference(activity, "sale_transactions_v12");
        String ref = "";
        if(data.length() > 0){

            String transactions[] = data.split("\\|");
            String datum[] = transactions[index].split("#");
            // Field 5, or "" when the record is shorter.
            ref = datum.length > 5?datum[5]:"";

        }
        return  ref;
    }

    public static String getSaleMaskedCard(Activity activity, int index){
        String data = getPreference(activity, "sale_transactions_v12");
        String pan = "";
        if(data.length() > 0){

            String transactions[] = data.split("\\|");
            String datum[] = transactions[index].split("#");
            // Field 4, or "" when the record is shorter.
            pan = datum.length > 4?datum[4]:"";

        }
        return  pan;
    }
    public static void showEndPointDialog(final Activity activity){
        View source = LayoutInflater.from(activity).inflate(R.layout.dialog_end_point, null);

        final EditText input = (EditText)source.findViewById(R.id.txtEndPoint);

        String currentpoint  = UiHelper.getPreference(activity, "end_point");

        if(currentpoint.length() > 0){

            input.setText(currentpoint);
        }else{
            input.setText("");
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(source);
        builder.setCancelable(true)
                .setPositiveButton("Guardar", null)
                .setNegativeButton("Cancelar", null);

        final Dialog dialog = builder.create();

        dialog.setOnShowListener(new EndPointDialogListener(activity, input));


        dialog.show();

    }
    public static List<CharSequence> getSaleDescriptions(Activity activity){
        String data = getPreference(activity, "sale_transactions_v12");

        List<CharSequence> adr = new ArrayList<CharSequence>();

        if(data.length() > 0){

            String transactions[] = data.split("\\|");

            for(String current : transactions){
                String datum[] = current.split("#");
                // Each entry shows field 2 and the whole of field 1, so "7#d t#10" reads "Monto:
                // 10 Fecha: d t". Every record needs at least three fields.
                adr.add("Monto: " + datum[2] + " Fecha: " + datum[1]);

            }


        }
        return  adr;
    }


    public static void showWriteCardDialog(Activity activity, WriteCardListener listener)
    {
        View source = LayoutInflater.from(activity).inflate(R.layout.dialog_write_card, null);
        EditText blockInput = (EditText)source.findViewById(R.id.txtBlock);
        EditText messageInput = (EditText)source.findViewById(R.id.txtMsg);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(source);
        builder.setCancelable(true).setPositiveButton("Guardar", null).setNegativeButton("Cancelar", null);
        AlertDialog dialog = builder.create();
        // The show listener receives the dialog, so its positive-button handler can reach the
        // inputs and the dialog itself.
        dialog.setOnShowListener(new WriteCardDialogShowListener(activity, blockInput, messageInput, listener, dialog));
        dialog.show();
    }
    public static void showStoreKeyDialog(Activity activity, final KeyEntryListener listener)
    {
        View source = LayoutInflater.from(activity).inflate(R.layout.dialog_store_key, null);
        EditText keyInput = (EditText)source.findViewById(R.id.txtKey);
        EditText blockInput = (EditText)source.findViewById(R.id.txtBlock);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(source);
        builder.setCancelable(true).setPositiveButton("Guardar", null).setNegativeButton("Cancelar", null);

        AlertDialog dialog = builder.create();

        // The block input goes before the key input, matching the order of
        // StoreKeyDialogShowListener's constructor parameters.
        dialog.setOnShowListener(new StoreKeyDialogShowListener(dialog, activity, blockInput, keyInput, listener));

        dialog.show();
    }

    public interface WriteCardListener
    {
        public abstract void onInvalidInput();

        public abstract void onWriteRequested(int i, String s);
    }


    public static void hideKeyboard(View view, Activity activity)
    {
        // "input_method" is Context.INPUT_METHOD_SERVICE. A null view leaves the keyboard as it
        // is.
        if(view != null)
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

	public static void showBusinessPlacesDialog(final Context context) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		dialog.setContentView(R.layout.dialog_bussinesplaces);

		//Boton Cerrar
		Button bt_close = (Button) dialog.findViewById(R.id.bt_close);
		// The dialog can't be closed with back or an outside touch (see below), so this close
		// button is its way out.
		bt_close.setOnClickListener(new DialogDismissListener(dialog));


		//Imagen Promocion
		AspectRatioImageView img_item = (AspectRatioImageView) dialog.findViewById(R.id.img_item);
		// Glide shows the placeholder while the image loads and the error image if loading fails.
		Glide.with(context)
				.load(R.raw.tpv_tope)
				.apply(new RequestOptions().placeholder(R.drawable.seccion_default)
						.error(R.drawable.icos_phpicture))
				.into(img_item);

		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

		// The current window attributes are copied first, so only width and height change when
		// they are set back.
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
		// A dim amount of 0 leaves the screen behind the dialog undarkened.
		dialog.getWindow().setDimAmount(0);

		dialog.show();
	}

}
