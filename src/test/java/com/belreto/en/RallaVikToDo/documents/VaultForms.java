package com.belreto.en.RallaVikToDo.documents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.DatePicker;

import com.belreto.qbitsapp.todo.cams.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** Test-only: what a user does on the vault's document forms: pick a date in the app's picker, take a photo. */
final class VaultForms {

    private VaultForms() {
    }

    /** Taps the date field and sets the date in the app's date picker dialog. */
    static void pickDate(Activity activity, int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(year, month, day);
        picker.findViewById(R.id.date_time_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the photo slot and hands the form the photo editor's result (request 10) with a JPEG. The
     * camera itself is the device's: the slot is tapped without the camera permission (the app asks
     * for it), since resolving the camera intent fails in Robolectric on this class path (guava).
     */
    static void takePhoto(Activity activity, int imageId, int editorRequest) throws Exception {
        activity.findViewById(imageId).performClick();
        File photo = File.createTempFile("vault", ".jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent edited = new Intent().putExtra("photoPath", photo.getAbsolutePath());
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(activity, editorRequest, Activity.RESULT_OK, edited);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
