package com.belreto.en.RallaVikToDo.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.SkinPaths;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import common.internal.logging.Logger2;
import retrofit2.Response;

/**
 * Static helpers for time stamps, ids, files, images, QR codes, network state, delivery status
 * and small dialogs. The dialog helpers of ChoiceDialogs are reached from here as well.
 */
public class AppUtils {

    /** File extensions that count as images, without the dot. */
    public static final String[] imageFormats = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /** Background queue for local work that must not block the main thread. */
    public static final Handler stageQueue = newQueue("stageQueue");
    /** Background queue for the chat connection work. */
    public static final Handler pushQueue = newQueue("pushQueue");

    /** Model and maker of this device, for example "Newland N900". */
    public static final String deviceName = Build.MANUFACTURER + " " + Build.MODEL;

    private static final SecureRandom random = new SecureRandom();

    public interface ResultCallback extends ChoiceDialogs.ResultCallback {
    }

    public interface DateCallback extends ChoiceDialogs.DateCallback {
    }

    public interface ResultDialogListener {
        void resultDialog(boolean ok, String text);
    }

    private static Handler newQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    // ---- time ----

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return currentTimeMillis();
    }

    public static long getCurrentTimeInterval() {
        return currentTimeMillis();
    }

    public static long getCurrentTimestamp() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    /** Epoch milliseconds as text. */
    public static String currentTimeString() {
        return String.valueOf(currentTimeMillis());
    }

    /** Current UTC time to the minute, for example "2024-03-01T17:05Z". */
    public static String utcTimestampMinute() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static String getUTCTimestampMinute() {
        return utcTimestampMinute();
    }

    public static String getCurrentDate() {
        return utcTimestampMinute();
    }

    public static String currentDate() {
        return utcTimestampMinute();
    }

    public static String utcTimestampCurrentString() {
        return utcTimestampMinute();
    }

    /** Current UTC time with milliseconds, for example "2024-03-01T17:05:09.120Z". */
    public static String utcTimestampMillis() {
        return DateHelper.formatUtcIso(new Date());
    }

    // ---- ids ----

    /** Upper-case random UUID with dashes, the form the server ids take. */
    public static String randomUuid() {
        return UUID.randomUUID().toString().toUpperCase(Locale.US);
    }

    public static String newUuid() {
        return randomUuid();
    }

    public static String newFileId() {
        return randomUuid();
    }

    public static String randomId() {
        return randomUuid();
    }

    public static String randomIdLower() {
        return UUID.randomUUID().toString().toLowerCase(Locale.US);
    }

    /** A positive random long as text. */
    public static String randomLongId() {
        return String.valueOf(random.nextLong() & Long.MAX_VALUE);
    }

    /** Eight upper-case hex characters. */
    public static String randomShortId() {
        return randomUuid().substring(0, 8);
    }

    /** Sixteen upper-case hex characters. */
    public static String randomHex16() {
        return String.format("%016X", random.nextLong());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Key of the encrypted configuration file: the SHA-256 of the package name and the device's
     * ANDROID_ID, so it stays the same for one installation on one device.
     */
    public static String buildConfigValue() {
        Context context = ApplicationSingleton.getInstance();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + ":" + androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- text ----

    /** null for a null or empty text, so the JSON field is left out. */
    public static String nullIfEmpty(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    /**
     * Whether a message text may be shown: not null, and when asked not blank and not only a
     * bare JSON object.
     */
    public static boolean isValidText(String text, boolean rejectBlank, boolean rejectJson) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        if (rejectBlank && trimmed.isEmpty()) {
            return false;
        }
        return !(rejectJson && trimmed.startsWith("{") && trimmed.endsWith("}"));
    }

    /** Appends the "CP" suffix that the payment switch expects on a place id. */
    public static String appendCpSuffix(String placeId) {
        return placeId + "CP";
    }

    /** Place id without dashes and in upper case, as the payment service stores it. */
    public static String formatPlaceId(String placeId) {
        return placeId == null ? null : placeId.replace("-", "").toUpperCase(Locale.US);
    }

    /** "host:port/path" or "scheme://host:port/path" reduced to "host:port". */
    public static String extractBaseUrl(String url) {
        String rest = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        int slash = rest.indexOf('/');
        return slash >= 0 ? rest.substring(0, slash) : rest;
    }

    /** An amount in cents, such as "12345", written as "123.45". */
    public static String formatDecimalCents(String amount) {
        return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The image that shows a code, such as "todo:82|cart|place": its QR code, for an image loader. */
    public static Bitmap imageUrlFromCode(String code) {
        try {
            return generateQrBitmap(code);
        } catch (WriterException e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }

    /** The full name under which the note's creator shared the note's activity. */
    public static String getNoteDisplayText(Note note) {
        android.database.Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword)
                .rawQuery("select AssigningUserFullName from SharedActivity where ActivityID = ? and AssigningUserID = ? limit 1",
                        new String[]{note.getActivityId(), note.getCreatedBy()});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : note.getCreatedBy();
        } finally {
            cursor.close();
        }
    }

    public static String describeThrowable(Throwable t) {
        return t == null ? "null" : t.getClass().getName() + ": " + t.getMessage();
    }

    public static String describe(Throwable t) {
        return describeThrowable(t);
    }

    public static String describe(Response<?> response) {
        return describeResponse(response);
    }

    public static String describeResponse(Response<?> response) {
        return response == null ? "null" : "HTTP " + response.code() + " " + response.message();
    }

    public static String describeAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    // ---- log ----

    /** Adds a time-stamped line to log.txt in the app's files directory. */
    public static void appendToLogFile(String text) {
        File log = new File(ApplicationSingleton.getInstance().getFilesDir(), "log.txt");
        try (FileWriter writer = new FileWriter(log, true)) {
            writer.write(DateHelper.currentTimestamp() + " " + text + "\n");
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
    }

    // ---- device ----

    /** The Newland N900 payment terminal. */
    public static boolean isN900Device() {
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).contains("N900");
    }

    public static boolean isPosDevice() {
        return isN900Device();
    }

    public static boolean isTpvMode() {
        return isPosDevice();
    }

    public static boolean isKioskMode() {
        return isPosDevice();
    }

    /** The terminal has a built-in barcode reader that types into the focused field. */
    public static boolean isBarcodeReaderEnabled() {
        return isN900Device();
    }

    /** The "overdue_highlight_disabled" setting of the default preferences. */
    public static boolean isOverdueHighlightDisabled() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(ApplicationSingleton.getInstance())
                .getBoolean("overdue_highlight_disabled", false);
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        if (serial == null || Build.UNKNOWN.equals(serial)) {
            serial = getDeviceId();
        }
        return serial;
    }

    public static String getTerminalId() {
        return getSerialNumber();
    }

    public static String getTerminalName() {
        return deviceName + " " + getSerialNumber();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(ApplicationSingleton.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // ---- network ----

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    // ---- queues ----

    public static void postToStageQueue(Runnable runnable) {
        stageQueue.post(runnable);
    }

    /** Runs the task on the main thread as soon as it is free. */
    public static void postNow(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- delivery status ----

    /**
     * 1 (reached the server) is taken as soon as it is reported. A higher target counts only as
     * far as every recipient has reached it. The status never goes back.
     */
    public static int resolveStatusCode(int targetStatus, int minimumAcceptanceStatus, int currentStatus) {
        int reached = targetStatus <= 1 ? targetStatus : Math.min(targetStatus, minimumAcceptanceStatus);
        return Math.max(currentStatus, reached);
    }

    public static void updateNoteDeliveryStatus(String noteId, int targetStatus) {
        Note note = DatabaseHelper.getNoteTable().get(noteId);
        if (note != null) {
            DatabaseHelper.getNoteTable().updateGlobalDeliveryStatusServer(noteId, note.computeDeliveryStatus(targetStatus));
        }
    }

    public static void updateInstantMessageDeliveryStatus(String stanzaId, int targetStatus) {
        DeliveryRecord record = DatabaseHelper.getInstantMessagingTable().get(stanzaId);
        if (record != null) {
            DatabaseHelper.getInstantMessagingTable().updateGlobalDeliveryStatusServer(stanzaId,
                    record.resolveDeliveryStatus(targetStatus, stanzaId));
        }
    }

    public static void updateActivityDeliveryStatus(String activityId, int targetStatus) {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity != null) {
            int status = resolveStatusCode(targetStatus,
                    DatabaseHelper.getSharedActivityTable().getMinimunAcceptanceDeliveryStatus(activityId),
                    activity.getGlobalDeliveryStatus());
            DatabaseHelper.getActivityTable().updateGlobalDeliveryStatusServer(activityId, status);
        }
    }

    /** A stanza id names a note, an instant message or an activity; whichever it is gets updated. */
    public static void updateStanzaDeliveryStatus(String stanzaId, int targetStatus) {
        updateNoteDeliveryStatus(stanzaId, targetStatus);
        updateInstantMessageDeliveryStatus(stanzaId, targetStatus);
        updateActivityDeliveryStatus(stanzaId, targetStatus);
    }

    // ---- files ----

    public static File getAppMediaDir() {
        return ApplicationSingleton.getInstance().getExternalFilesDir(null);
    }

    private static File createFile(String type, String name, String extension) throws IOException {
        File dir = ApplicationSingleton.getInstance().getExternalFilesDir(type);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("No storage for " + type);
        }
        return new File(dir, name.endsWith(extension) ? name : name + extension);
    }

    public static File createPicturesFile(String name) throws IOException {
        return createFile(Environment.DIRECTORY_PICTURES, name, ".jpg");
    }

    public static File CreatePicturesFile(String name) throws IOException {
        return createPicturesFile(name);
    }

    public static File createPictureFile(String name) throws IOException {
        return createFile(Environment.DIRECTORY_PICTURES, name, ".png");
    }

    public static File createAudioFile(String name) throws IOException {
        return createFile(Environment.DIRECTORY_MUSIC, name, ".mp3");
    }

    public static File createTextFile(String name) throws IOException {
        return createFile(Environment.DIRECTORY_DOCUMENTS, name, ".txt");
    }

    public static File createPdfFile(String name) throws IOException {
        return createFile(Environment.DIRECTORY_DOCUMENTS, name, ".pdf");
    }

    /** A new picture file named after the source path's file name. */
    public static File createJpegFile(String sourcePath) throws IOException {
        return createPicturesFile(new File(sourcePath).getName());
    }

    public static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Overwrites the file's bytes with zeros before deleting it. */
    public static boolean secureDelete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            byte[] zeros = new byte[8192];
            long length = raf.length();
            for (long done = 0; done < length; done += zeros.length) {
                raf.write(zeros, 0, (int) Math.min(zeros.length, length - done));
            }
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
        return file.delete();
    }

    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    // ---- themes ----

    public static File getThemesDir() {
        return new File(getAppMediaDir(), SkinPaths.skinsDirectory);
    }

    private static File themeDir(String themeName, String part) {
        File dir = part == null ? new File(getThemesDir(), themeName) : new File(new File(getThemesDir(), themeName), part);
        dir.mkdirs();
        return dir;
    }

    public static File getThemeFolder(String themeName) {
        return themeDir(themeName, null);
    }

    public static File getHeaderDir(String themeName) {
        return themeDir(themeName, "header");
    }

    public static File getFooterDir(String themeName) {
        return themeDir(themeName, "footer");
    }

    public static File getThemeBackgroundDir(String themeName) {
        return themeDir(themeName, "backgrounds");
    }

    /** Background images of the selected theme, or null when none is selected or loaded. */
    public static File[] listBackgroundFiles() {
        String theme = AppPreferences.getThemeSelected();
        return theme == null || theme.isEmpty() ? null : getThemeBackgroundDir(theme).listFiles(new ExtensionFilter());
    }

    private static Drawable firstImage(File dir) {
        File[] files = dir.listFiles(new ExtensionFilter());
        return files == null || files.length == 0 ? null : Drawable.createFromPath(files[0].getAbsolutePath());
    }

    public static Drawable loadHeaderDrawable() {
        String theme = AppPreferences.getThemeSelected();
        return theme == null || theme.isEmpty() ? null : firstImage(getHeaderDir(theme));
    }

    public static Drawable loadFooterDrawable() {
        String theme = AppPreferences.getThemeSelected();
        return theme == null || theme.isEmpty() ? null : firstImage(getFooterDir(theme));
    }

    // ---- images ----

    public static Bitmap createBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Decodes the image at most maxSide pixels on its longer side and writes it as JPEG. */
    private static File writeScaled(String sourcePath, File destination, int maxSide, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(destination)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return null;
        }
        return destination;
    }

    /** A copy of the picture reduced to at most 1280 pixels, in a new picture file. */
    public static File compressImageFile(String path) {
        try {
            return writeScaled(path, createPicturesFile(randomUuid()), 1280, 80);
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }

    public static File compressImage(File file) {
        return compressImageFile(file.getAbsolutePath());
    }

    /** A thumbnail of at most 320 pixels, in the picture file with the given name. */
    public static File compressImageToFile(String path, String name) {
        try {
            return writeScaled(path, createPicturesFile(name), 320, 70);
        } catch (IOException e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }

    public static Bitmap generateQrBitmap(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    public static Bitmap generateQrBitmap(String text) throws WriterException {
        return generateQrBitmap(text, 500);
    }

    public static Bitmap generateSmallQrBitmap(String text) throws WriterException {
        return generateQrBitmap(text, 250);
    }

    public static Bitmap generateLargeQrBitmap(String text) throws WriterException {
        return generateQrBitmap(text, 800);
    }

    // ---- lists ----

    /** count copies of the product, one unit each, each with its own id. */
    public static ArrayList<OrderDraft> duplicateItems(OrderDraft product, int count) {
        Gson gson = new Gson();
        ArrayList<OrderDraft> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            OrderDraft copy = gson.fromJson(gson.toJson(product), OrderDraft.class);
            copy.setCount(1);
            copy.setShippingMethod(randomUuid());
            items.add(copy);
        }
        return items;
    }

    // ---- ui ----

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showPermissionsToast(Context context) {
        Toast.makeText(context, context.getString(R.string.sin_permisos), Toast.LENGTH_LONG).show();
    }

    private static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.aceptar), null)
                .show();
    }

    public static void showNoPermissionDialog(Context context) {
        showMessage(context, context.getString(R.string.sin_permisos));
    }

    public static void showUnavailableDialog(Context context) {
        showMessage(context, context.getString(R.string.nodisponible));
    }

    public static void showPayments(Context context) {
        Toast.makeText(context, context.getString(R.string.proximamente), Toast.LENGTH_SHORT).show();
    }

    /**
     * Text prompt with the title as message. With cancelable the dialog has a cancel button that
     * reports false.
     */
    public static void showInputDialog(Context context, final ResultDialogListener listener, boolean cancelable, String title) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(title)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.aceptar),
                        (DialogInterface dialog, int which) -> listener.resultDialog(true, input.getText().toString()));
        if (cancelable) {
            builder.setNegativeButton(context.getString(R.string.cancel),
                    (DialogInterface dialog, int which) -> listener.resultDialog(false, input.getText().toString()));
        }
        builder.show();
    }

    public static void showConfirmDialog(Context context, String message, ChoiceDialogs.ResultCallback callback, boolean show) {
        ChoiceDialogs.showConfirmDialog(context, message, callback, show);
    }

    public static void showDateTimePicker(Context context, boolean isBirthDate, ChoiceDialogs.DateCallback callback) {
        ChoiceDialogs.showDateTimePicker(context, isBirthDate, callback);
    }

    public static void runStartupChecks(android.app.Activity activity) {
        ChoiceDialogs.runStartupChecks(activity);
    }

    public static void configureActionBar(ActionBar actionBar) {
        ChoiceDialogs.configureActionBar(actionBar);
    }

    /** Opens the system settings page of this app. */
    public static void open(android.app.Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void dialNumber(String number, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static Intent createAudioRecorderIntent(android.app.Activity activity) {
        return new Intent(activity, com.belreto.en.RallaVikToDo.audio.AudioRecorderActivity.class);
    }

    public static void cancelNotification(int id) {
        NotificationManager manager = (NotificationManager) ApplicationSingleton.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /** Redraws the marker's info window after its texts changed. */
    public static void refreshMarker(Marker marker) {
        marker.hideInfoWindow();
        marker.showInfoWindow();
    }
}
