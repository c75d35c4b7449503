/*
 * Static helpers for an Android app: modal AlertDialogs (text, numeric, confirm, choice, spinner,
 * date/time) that report back through ResultCallback or DateCallback, plus permission checks and
 * requests, network-type checks, bitmap scaling, overlay, EXIF rotation and saving, and a
 * preference-driven server backup. The helpers share state through static fields. progressDialog
 * links showProgressDialog to dismissProgressDialog, so a dismiss must follow a show. The
 * spinner's positive button reads counter as the selected position. dateTimePickerShown records
 * which half of the date/time dialog is visible. runScheduledBackup reads the last backup date
 * through parseDate and, once enough days have passed, calls backupDatabase, which stores the new
 * date only after a successful export.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belreto.bsdn900wallet.R;
import com.belreto.en.RallaVikToDo.adapter.SpinnerTextAdapter;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.personalized.ViewConfig;
import com.belreto.en.RallavikChat.utils.Utils;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import common.internal.logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ChoiceDialogs {


    /**
     * Entries of the most recent spinner dialog, with the title first and then the ids.
     * showSpinnerDialog replaces this array on every call.
     */
    public static String[] spinnerItems;
    /**
     * requestPermissions asks for this whole set at once whenever any one entry is missing, and
     * hasPermissions checks it as a set.
     */
    public static String[] permissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CONTACTS};

    public static String[] locationNetworkPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET};
    /**
     * Shared by showProgressDialog and dismissProgressDialog. Only one reference is kept, so a
     * second show overwrites it and dismissProgressDialog then reaches only the newest dialog.
     */
    static ProgressDialog progressDialog;
    public static String defaultText = "";
    /**
     * ConfirmSelectionClickListener reads this as the spinner position and reports counter - 1 as
     * the chosen option.
     */
    public static int counter = 0;
    /**
     * True while the date half of the date/time dialog is visible. showDateTimePicker sets it to
     * true and PickerToggleListener flips it on each tap.
     */
    public static boolean dateTimePickerShown = false;

    /**
     * Passed to the set button's listener in showDateTimePicker, which receives the chosen date.
     */
    public interface DateCallback{
        void onDateSelected(Date selectedDate);
    }

    /**
     * Runs only on API 23 and above, because earlier versions grant permissions at install.
     * Request code 1 is what the activity's onRequestPermissionsResult will see, and nothing is
     * requested when all are already granted.
     */
    public static void requestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(activity, permissionList)) {
                ActivityCompat.requestPermissions(activity, permissionList, 1);
            }
        }

    }

    /**
     * ok is true for the positive button and false for the negative one. value carries the typed
     * text, a selected index as a decimal string, or "" for dialogs without input.
     */
    public interface ResultCallback {
        void resultDialog(boolean ok, String value);
    }

    /**
     * Writes the bitmap as a JPEG into the app's external Pictures directory under a fresh
     * newFileId name and returns the absolute path.
     */
    public static String saveBitmapToFile(Context context,Bitmap bitmap){
        File videoPath = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File sdcard = videoPath;
        File file = new File(sdcard, AppUtils.newFileId()+ ".jpg");
        // On a name clash the existing file is deleted and one new name is generated. That second
        // name is not checked again.
        if(file.exists()){
            AppUtils.secureDelete(file);
            file = new File(sdcard, AppUtils.newFileId()+ ".jpg");
        }
        // Write errors are only logged, so the path is still returned even when the file was not
        // written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 50 on the 0–100 JPEG scale, which trades image detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        Logger2.debug("file:"+file.getAbsolutePath());
        return file.getAbsolutePath();
    }
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmapToFile(context,bitmap);
    }

    /**
     * Asks for free text in a modal dialog. setCancelable(false) means only the two buttons close
     * it, so the callback fires exactly once per click. Both buttons pass the current text, and
     * the negative button passes ok=false.
     */
    public static void showTextEntryDialog(Context context, String message, final ResultCallback callback) {

        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.app_name));
        dialog.setMessage(message);

        final EditText inputfield = new EditText(context);
        inputfield.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.setView(inputfield);

        dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, inputfield.getText().toString());
                }
            }
        });

        dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(false, inputfield.getText().toString());
                }
            }
        });
        dialog.setCancelable(false);

        AlertDialog d = dialog.create();
        d.show();

    }

    /**
     * Any exception gives false, including the NullPointerException when getActiveNetworkInfo
     * returns null because no network is up. Only the active default network is checked, unlike
     * isWifiConnected.
     */
    public static boolean isWifiActive(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Splits on single spaces. Consecutive spaces produce empty entries, while trailing empties
     * are dropped by String.split, so "a  b " gives ["a", "", "b"].
     */
    public static ArrayList<String> splitBySpace(String text) {
        String[] splited = text.split(" ");
        ArrayList<String> words = new ArrayList<>();
        for (int i = 0; i < splited.length; i++) {
            words.add(splited[i]);
        }
        return words;
    }

    /**
     * Returns true only when every permission is granted, and true for an empty array. The loop
     * checks all entries without stopping at the first failure.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!hasPermission(context, permission))
                allGranted = false;
        }
        return allGranted;
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so it stays until
     * dismissProgressDialog is called.
     */
    public static void showProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Atención");
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Checks whether you have the specified permission.
     *
     * @param context The context (activity for example)
     * @param flag    Permission flag to check
     * @return true if you have the permission, false otherwise.
     */
    public static boolean hasPermission(Context context, String flag) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, flag) == 0;
    }

    public static boolean isValidEmail(String target) {
        Pattern MY_EMAIL_PATTERN = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        return MY_EMAIL_PATTERN.matcher(target).matches();
    }

    /**
     * Applies ThemeStyler's action bar, login and admin themes to the activity, in that order.
     */
    public static void runStartupChecks(Activity activity) {

        ThemeStyler themeStyler = new ThemeStyler();
        themeStyler.setActionBarTheme(activity);
        themeStyler.setLoginTheme(activity);
        themeStyler.setAdminTheme(activity);
    }

    /**
     * The title is fixed to "CAMS" and value is always "". With show=false only the positive
     * button exists, which makes this a one-button acknowledgement that can only report ok=true.
     */
    public static void showConfirmDialog(Context context, String message, final ResultCallback callback, boolean show) {

        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);

        dialog.setTitle("CAMS");

        dialog.setMessage(message);
        dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, "");
                }
            }
        });

        if (show) {
            dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.resultDialog(false, "");
                    }
                }
            });
        }
        dialog.setCancelable(false);

        AlertDialog d = dialog.create();
        d.show();

    }

    /**
     * Choosing device reports ok=true and choosing camera reports ok=false, so callers branch on
     * ok alone.
     */
    public static void showBarcodeSourceDialog(Context context, final ResultCallback callback) {

        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.app_name));
        dialog.setMessage(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.bar_code_type_msg));

        dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.device), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, "");
                }
            }
        });

        dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.camera), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(false, "");
                }
            }
        });
        dialog.setCancelable(false);

        AlertDialog d = dialog.create();
        d.show();

    }

    /**
     * The LengthFilter caps input at 8 characters, and TYPE_CLASS_NUMBER without sign or decimal
     * flags allows digits only. value is therefore a digit string of 0 to 8 characters. It can be
     * empty, and the caller parses it; 8 digits always fit in an int, since 99,999,999 is below
     * Integer.MAX_VALUE.
     */
    public static void showNumericInputDialog(Context context, String message, final ResultCallback callback) {

        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.app_name));
        dialog.setMessage(message);

        final EditText inputfield = new EditText(context);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(8);
        inputfield.setFilters(filterArray);
        inputfield.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setView(inputfield);

        dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, inputfield.getText().toString());
                }
            }
        });

        dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(false, inputfield.getText().toString());
                }
            }
        });
        dialog.setCancelable(false);

        AlertDialog d = dialog.create();
        d.show();

    }

    /**
     * Same flow as showTextEntryDialog: a modal text field whose content is returned by both
     * buttons, with ok showing which button was pressed.
     */
    public static void showTextPromptDialog(Context context, String message, final ResultCallback callback) {
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.app_name));
        dialog.setMessage(message);

        final EditText inputfield = new EditText(context);
        inputfield.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.setView(inputfield);

        dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, inputfield.getText().toString());
                }
            }
        });

        dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(false, inputfield.getText().toString());
                }
            }
        });
        dialog.setCancelable(false);

        AlertDialog d = dialog.create();
        d.show();
    }

    /**
     * Covers the full 32-bit range, including negatives and 0. Uniqueness against earlier ids is
     * not checked.
     */
    public static Integer generateRandomId() {
        SecureRandom random = new SecureRandom();
        int id = random.nextInt();
        return new Integer(id);
    }

    /**
     * "Nueva" reports ok=true. "Ver" is added only when show is true and reports ok=false.
     */
    public static void showNewOrViewDialog(Context context, String message, final ResultCallback callback, boolean show) {

        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.app_name));
        dialog.setMessage(message);

        dialog.setPositiveButton("Nueva", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, "");
                }
            }
        });

        if (show) {
            dialog.setNegativeButton("Ver", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.resultDialog(false, "");
                    }
                }
            });
        }
        dialog.setCancelable(false);

        AlertDialog d = dialog.create();
        d.show();

    }

    /**
     * Removes every comma and colon, so "12:30, 5" becomes "1230 5".
     */
    public static String stripSeparators(String text) {
        return text.replaceAll(",", "").replaceAll(":", "");
    }

    /**
     * bmp2 is first scaled to bmp1's exact size, so both offsets work out to 0. For example, with
     * a 400x300 bmp1, x = 400-400 and y = 300-300, and bmp2 is drawn over the whole base with
     * alpha blending.
     */
    public static Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2) {
        bmp2 = scaleBitmap(bmp2, bmp1.getWidth(), bmp1.getHeight());

        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        Paint p = new Paint();
        int y = bmp1.getHeight() - bmp2.getHeight();
        canvas.drawBitmap(bmp2, bmp1.getWidth() - bmp2.getWidth(), y, p);
        return bmOverlay;
    }

    /**
     * The axes scale independently, so the aspect ratio is not kept. For example, 200x100 to
     * 400x300 gives factors 2.0 and 3.0. filter=false means no bilinear smoothing.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Matrix m = new Matrix();
        m.postScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }
    /**
     * 160 dpi is the Android baseline density, so at 480 dpi 10 dp becomes 30 px.
     */
    public static float dpToPx(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Queries the Wi-Fi network by type rather than the active network, so this is true whenever
     * Wi-Fi is connected. A missing manager or NetworkInfo gives false.
     */
    public static Boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (info != null) {
                if (info.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Same approach as isWifiConnected, for the mobile network type.
     */
    public static Boolean isMobileDataConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (info != null) {
                if (info.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Camera reports ok=true and gallery, shown only when show is true, reports ok=false. This
     * dialog is not made non-cancellable, so back or an outside tap closes it without any
     * callback.
     */
    public static void showImageSourceDialog(Context context, String message, final ResultCallback callback, boolean show) {
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(com.belreto.qbitsapp.todo.cams.R.string.change_image));

        dialog.setMessage(message);
        dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.camera), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.resultDialog(true, "");
                }
            }
        });

        if (show) {
            dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.imagengaleria), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.resultDialog(false, "");
                    }
                }
            });
        }

        AlertDialog d = dialog.create();
        d.show();

    }

    /**
     * Without CALL_PHONE this only requests the permission with code 123 and places no call, so
     * the caller must retry after the grant. context must be an Activity for that cast. With the
     * permission, ACTION_CALL dials directly without a confirmation screen.
     */
    public static void callPhone(final Context context, final String phoneNumber) {
        int perCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

        // permission has not been granted.
        if (perCall != 0) {
            int requestCall = 123;
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, requestCall);
        } else {

            String uri = "tel:" + phoneNumber;
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(uri));

            context.startActivity(intent);

        }


    }

    /**
     * Without CALL_PHONE this opens the app's system settings page so the user can grant it by
     * hand, and no call is made. With the permission, it places the call directly.
     */
    public static void dialPhoneNumber(final Context context, final String phoneNumber) {
        int perCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        // permission has not been granted.
        if (perCall != 0) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } else {

            System.out.println("telefono " + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }

    /**
     * Requires a prior showProgressDialog, because progressDialog is null until then. cancel()
     * also fires any cancel listener set on the dialog.
     */
    public static void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public static ViewConfig parseUrl(String stringUrl) {
        ViewConfig appUrl = null;
        String[] url = stringUrl.split("://");
        String getInfo[] = new String[0];
        String getParams[] = new String[0];
        if (url.length == 2) {
            getInfo = url[1].split("\\?");
        }
        if (getInfo.length > 0) {
            appUrl = new ViewConfig();
            appUrl.setAppId(url[0]);
            appUrl.setViewId(getInfo[0]);
            if (getInfo.length > 1) {
                getParams = getInfo[1].split("&");

            }
            Map<String, String> params = new LinkedHashMap<>();
            for (String param : getParams) {
                // Only exact key=value pairs are kept. "a", "a=" and "a=b=c" are skipped, and a
                // repeated key keeps its last value.
                String[] p = param.split("=");
                if (p.length == 2) {
                    params.put(p[0], p[1]);
                }
            }
            appUrl.setArguments(params);
        }
        return appUrl;
    }

    /**
     * LENGTH_LONG, centred both horizontally and vertically.
     */
    public static void showToast(Activity context, String message) {
        Toast toast = Toast.makeText(context,message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Order follows HashMap iteration, not insertion, so index i need not match any caller
     * ordering.
     */
    public static String[] valuesToArray(HashMap<String, String> values) {
        String[] ids = new String[values.size()];
        int counter = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            ids[counter] = entry.getValue();
            counter++;
        }
        return ids;
    }


    /**
     * Does nothing while no backup date is stored. getServerBackup values 3, 4 and 5 require at
     * least 1, 7 and 30 days since that date. getServerBackupOver 1 additionally requires
     * getNetworkType() == 1, 2 has no network condition, and any other combination never backs up.
     */
    public static void runScheduledBackup(Context context) {
        if(!AppPreferences.getBackupServer().toString().equals("")) {
            // If the stored value does not parse, parseDate returns null and the subtraction below
            // throws.
            Date lastBackupDate = ChoiceDialogs.parseDate(AppPreferences.getBackupServer());
            SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String currentDateString = currentDateFormat.format(new Date());
            // Today is formatted and re-parsed through the same dd-MM-yyyy pattern, so both dates
            // sit at midnight and the difference is whole days. For example, a stored date three
            // days back gives differenceDays 3: enough for mode 3 but not for mode 4.
            Date currentDate = ChoiceDialogs.parseDate(currentDateString);
            long difference = currentDate.getTime() - lastBackupDate.getTime();
            // Rounded to whole days of 86,400,000 ms, so a DST shift of 23 or 25 hours still
            // counts as one day.
            long differenceDays = Math.round(difference / (24 * 60 * 60 * 1000.0));
            if (AppPreferences.getServerBackup() == 3) {
                if (AppPreferences.getServerBackupOver() == 1) {
                    if (AppPreferences.getNetworkType() == 1) {
                        if (differenceDays >= 1) {
                            Logger2.debug("DemoBackup:Realizado");
                            ChoiceDialogs.backupDatabase(currentDateString, context);
                        }
                    }
                } else if (AppPreferences.getServerBackupOver() == 2) {
                    if (differenceDays >= 1) {
                        Logger2.debug("DemoBackup:Realizado");
                        ChoiceDialogs.backupDatabase(currentDateString, context);
                    }
                }
            } else if (AppPreferences.getServerBackup() == 4) {
                if (AppPreferences.getServerBackupOver() == 1) {
                    if (AppPreferences.getNetworkType() == 1) {
                        if (differenceDays >= 7) {
                            Logger2.debug("DemoBackup:Realizado");
                            ChoiceDialogs.backupDatabase(currentDateString, context);
                        }
                    }
                } else if (AppPreferences.getServerBackupOver() == 2) {
                    if (differenceDays >= 7) {
                        Logger2.debug("DemoBackup:Realizado");
                        ChoiceDialogs.backupDatabase(currentDateString, context);
                    }
                }
            } else if (AppPreferences.getServerBackup() == 5) {
                if (AppPreferences.getServerBackupOver() == 1) {
                    if (AppPreferences.getNetworkType() == 1) {
                        if (differenceDays >= 30) {
                            Logger2.debug("DemoBackup:Realizado");
                            ChoiceDialogs.backupDatabase(currentDateString, context);
                        }
                    }
                } else if (AppPreferences.getServerBackupOver() == 2) {
                    if (differenceDays >= 30) {
                        Logger2.debug("DemoBackup:Realizado");
                        backupDatabase(currentDateString, context);
                    }
                }
            }
        }
    }

    /**
     * Uses the day-month-year pattern with dashes. An unparsable string prints a stack trace and
     * returns null. SimpleDateFormat is lenient by default, so out-of-range fields roll over
     * rather than fail.
     */
    public static Date parseDate(String date) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date parsed = null;

        try {
            parsed = inputFormat.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsed;

    }

    /**
     * The stored backup date advances only when the main export succeeds, whatever the upload
     * does. The document export and upload run independently and never change the date.
     */
    private static void  backupDatabase(String currentDate, Context context){
                    if (Utils.INSTANCE.exportDatabase()) {
                        Utils.INSTANCE.uploadDatabase(context);
                        AppPreferences.setBackupServer(currentDate);
                    }
                    if (Utils.INSTANCE.exportDatabaseDocuments()) {
                        Utils.INSTANCE.uploadDatabaseDocuments(context);
                    }

    }

    /**
     * The title is inserted at position 0, so option i appears at spinner position i+1, which
     * ConfirmSelectionClickListener undoes by subtracting 1. Any failure while building the
     * dialog, such as a null ids array or a context that is not an Activity, is caught and
     * reported as ok=false with "".
     */
    public static void showSpinnerDialog(Context context, String title, final String[] ids, final ResultCallback
            callback) {

        try {
            final List<String> stringList = new ArrayList<>();

            stringList.add(title);
            for (String name :
                    ids) {
                stringList.add(name);
            }

            spinnerItems = new String[stringList.size()];
            stringList.toArray(spinnerItems);

            // The layout inflater is taken from the Activity, so a plain Context fails here and
            // falls into the catch block.
            Activity activity = (Activity) context;
            AlertDialog.Builder dialog =
                    new AlertDialog.Builder(context);
            dialog.setTitle(context.getResources().getString(R.string.app_name));
            LayoutInflater inflater = activity.getLayoutInflater();

            final View dialogView = inflater.inflate(com.belreto.qbitsapp.todo.cams.R.layout.activity_spinner_mer, null);
            Spinner spinner = (Spinner) dialogView.findViewById(com.belreto.qbitsapp.todo.cams.R.id.spinner);

            spinner.setOnItemSelectedListener(new SpinnerSelectionListener());

            SpinnerTextAdapter spinAdapter = new SpinnerTextAdapter(context,
                    spinnerItems);
            spinner.setAdapter(spinAdapter);
            dialog.setView(dialogView);

            dialog.setPositiveButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.aceptar), new ConfirmSelectionClickListener(callback, context, title));

            dialog.setNegativeButton(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.cancel),new NegativeChoiceClickListener(callback));

            AlertDialog d = dialog.create();
            // Set on the created dialog, so only the buttons can close it.
            d.setCancelable(false);

            d.show();
        } catch (Exception e) {

            e.printStackTrace();
            if (callback != null) {
                callback.resultDialog(false, "");
            }
        }

    }

    /**
     * PNG is lossless, so the quality value 100 is ignored. Base64.DEFAULT inserts line breaks
     * every 76 characters and a trailing newline, which callers that need one line must strip.
     */
    public static String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * For each map value, this finds a PermissionLevels entry with the same name and takes its
     * first level. If several match, the last one wins, and with no match the entry gets 1004. The
     * output order follows HashMap iteration.
     */
    public static int[] toPermissionCodesByValue(HashMap<String, String> values, List<PermissionLevels> permissionLevels) {
        int[] ids = new int[values.size()];
        int counter = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            boolean contains = false;
            int levelVal = 1004;
            for (PermissionLevels level :
                    permissionLevels) {
                if (level.getName().equals(entry.getValue())) {
                    contains = true;
                    levelVal = level.getFirstLevel();
                }
            }
            if (contains) {
                ids[counter] = levelVal;
            } else {
                ids[counter] = levelVal;
            }

            counter++;
        }
        return ids;
    }

    /**
     * Same lookup as toPermissionCodesByValue, but matched on the map key, with 127 when no level
     * has that name.
     */
    public static int[] toPermissionCodesByKey(HashMap<String, String> values, List<PermissionLevels> permissionLevels) {
        int[] ids = new int[values.size()];
        int counter = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            boolean contains = false;
            int levelVal = 127;
            for (PermissionLevels level :
                    permissionLevels) {
                if (level.getName().equals(entry.getKey())) {
                    contains = true;
                    levelVal = level.getFirstLevel();

                }
            }
            if (contains) {
                ids[counter] = levelVal;
            } else {
                ids[counter] = levelVal;
            }

            counter++;
        }
        return ids;
    }

    /**
     * Matches on the map value and takes the second level instead. An unmatched entry gets
     * 67108863.
     */
    public static int[] toPermissionMasksByValue(HashMap<String, String> values, List<PermissionLevels> permissionLevels) {
        int[] ids = new int[values.size()];
        int counter = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            boolean contains = false;
            int levelVal = 67108863;
            for (PermissionLevels level :
                    permissionLevels) {
                if (level.getName().equals(entry.getValue())) {
                    contains = true;
                    levelVal = level.getSecondLevel();

                }
            }
            if (contains) {
                ids[counter] = levelVal;
            } else {
                ids[counter] = levelVal;
            }

            counter++;
        }
        return ids;
    }

    /**
     * A null action bar is ignored. Otherwise the home/up affordance is enabled and the title is
     * hidden and emptied.
     */
    public static void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setTitle("");
        }
    }

    /**
     * Reads the EXIF orientation from filePath, so the bitmap must have been decoded from that
     * same file. Only the 90, 180 and 270 rotations are applied. Flipped, transposed and unknown
     * values return the bitmap unchanged. An unreadable file throws IOException.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, String filePath) throws IOException {
        ExifInterface ei = new ExifInterface(filePath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return TransformationUtils.rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return TransformationUtils.rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return TransformationUtils.rotateImage(bitmap, 270);
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return bitmap;
        }
    }

    /**
     * Opens a full-width dialog that starts with the date picker state and the clock icon. The
     * toggle icon is visible only when isBirthDate is true, so otherwise the user cannot switch to
     * the time picker.
     */
    public static void showDateTimePicker(final Context context, boolean isBirthDate,final DateCallback callback) {
        final Dialog dialog = new Dialog(context, com.belreto.qbitsapp.todo.cams.R.style.datepicker);
        dialog.setContentView(com.belreto.qbitsapp.todo.cams.R.layout.date_time_picker_normal);

        final TimePicker simpleTimePicker = (TimePicker) dialog.findViewById(com.belreto.qbitsapp.todo.cams.R.id.time_picker);
        final DatePicker simpleDatePicker = (DatePicker) dialog.findViewById(com.belreto.qbitsapp.todo.cams.R.id.date_picker);
        final ImageView picker = (ImageView) dialog.findViewById(com.belreto.qbitsapp.todo.cams.R.id.show);

        // Resets the shared flag so that the first tap on the toggle switches to the time picker,
        // whatever an earlier dialog left behind.
        dateTimePickerShown = true;
        picker.setBackground(context.getResources().getDrawable(com.belreto.qbitsapp.todo.cams.R.drawable.ic_clock_green));
        picker.setOnClickListener(new PickerToggleListener(simpleTimePicker, simpleDatePicker, picker, context));
        if (isBirthDate) {
            picker.setVisibility(View.VISIBLE);
        } else {
            picker.setVisibility(View.GONE);
        }

        // perform click event on Set Button

        dialog.findViewById(com.belreto.qbitsapp.todo.cams.R.id.date_time_set).setOnClickListener(new DateTimeConfirmListener(simpleDatePicker, simpleTimePicker,callback, dialog));

        // perform click event on cancel Button
        dialog.findViewById(com.belreto.qbitsapp.todo.cams.R.id.date_time_calcel).setOnClickListener(new DialogDismissListener(dialog));


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes before overriding width and height, so the other
        // window settings are kept.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().getAttributes().windowAnimations = com.belreto.qbitsapp.todo.cams.R.style.CustomAnimations_slide;

        // show dialog on screen
        dialog.show();
    }

    /**
     * Swaps visibility between the time and date pickers on each tap. The icon shows the mode the
     * next tap switches to: a calendar while the time picker is visible, a clock while the date
     * picker is visible.
     */
    private static class PickerToggleListener implements View.OnClickListener {
        final Context context;
        final ImageView picker;
        final DatePicker simpleDatePicker;
        final TimePicker simpleTimePicker;

        PickerToggleListener(TimePicker timePicker, DatePicker datePicker, ImageView imageButton, Context context) {
            simpleTimePicker = timePicker;
            simpleDatePicker = datePicker;
            picker = imageButton;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (dateTimePickerShown) {
                dateTimePickerShown = false;
                simpleTimePicker.setVisibility(View.VISIBLE);
                simpleDatePicker.setVisibility(View.GONE);
                picker.setBackground(context.getResources().getDrawable(com.belreto.qbitsapp.todo.cams.R.drawable.ic_calendar_green));
            } else {
                dateTimePickerShown = true;
                simpleTimePicker.setVisibility(View.GONE);
                simpleDatePicker.setVisibility(View.VISIBLE);
                picker.setBackground(context.getResources().getDrawable(com.belreto.qbitsapp.todo.cams.R.drawable.ic_clock_green));
            }
        }
    }

    /**
     * Positive spinner button. The selection comes from the static counter minus 1, accounting for
     * the title at position 0, so the first option is 0. A value below 0, the title itself, shows
     * the title as a toast and does not call the callback.
     */
    private static class ConfirmSelectionClickListener implements DialogInterface.OnClickListener {
        final ResultCallback callback;
        final String title;
        final Context context;

        ConfirmSelectionClickListener(ResultCallback resultCallback, Context context, String title) {
            callback = resultCallback;
            this.context = context;
            this.title = title;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // With a null callback the click does nothing, not even the toast.
            if (callback != null) {
                int number = counter - 1;
                if (number >= 0) {
                    if (callback != null) {
                        callback.resultDialog(true, number + "");
                    }
                } else {
                    ChoiceDialogs.showToast((Activity) context, title);
                }
            }
        }
    }

    /**
     * The negative spinner button always reports ok=false with "", whatever is selected.
     */
    private static class NegativeChoiceClickListener implements DialogInterface.OnClickListener {
        final ResultCallback callback;

        NegativeChoiceClickListener(ResultCallback resultCallback) {
            callback = resultCallback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.resultDialog(false, "");
            }
        }



    }

}
