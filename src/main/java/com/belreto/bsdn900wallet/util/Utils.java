/*
 * Collects static helpers shared across the app. These cover transaction state, file and Logcat
 * logging, date formatting, key-value storage in the "BSDSocketInfo" preferences, runtime
 * permission requests, and building a certificate-pinned HTTPS request factory. Many helpers go
 * through the static activity field: the preference getters and savers, WriteLogCard and
 * showToast. That field must be set before any of them is called, or they throw or fail silently.
 * The other fields are plain mutable globals shared by every caller, with no synchronization.
 */
package com.belreto.bsdn900wallet.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lib.security.ssl.pinning.CertificatePinner;

import com.belreto.bsdn900wallet.model.ReverseModel;
import com.belreto.bsdn900wallet.model.TokenQ6;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

public class Utils {
    static String tag = "Utils";

    /**
     * Mutable transaction-wide globals read and written from anywhere in the app. Each new
     * transaction has to overwrite or reset them, because they carry over from the previous one.
     */
    public static TokenQ6 tokenQ6 = null;
    public static ReverseModel reverseModel = null;
    public static final String LAST_TC = "";

    public static String responseMessage = "";
    public static String transactionAmount;
    public static boolean isEMV=true;
    public static boolean isReading=false;

    /**
     * Permissions requested together by requestPermissions and checked by hasAllPermissions.
     */
    private static String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Must be assigned before any preference, toast or card-log helper is called, because those
     * methods dereference it directly.
     */
    public static Activity activity;

    public static Integer cancelType = 0;

    /**
     * Holds the last ID generated by GetUuid. It stays null until GetUuid(true) runs for the first
     * time.
     */
    private static String cachedUuid = null;

    /**
     * Passing true creates a new 32-character hex ID (a random UUID with its dashes removed) and
     * caches it. Passing false returns the cached value, which is null if none was generated yet.
     * A null argument throws on unboxing.
     */
    public static String GetUuid(Boolean generate) {
        if(generate) {
            cachedUuid = UUID.randomUUID().toString().replaceAll("\\-", "");
        }

        return cachedUuid;
    }
    /**
     * Loguear un mensaje informativo al LogCat
     *
     * @param tag mensaje a presentar en el log
     */
    public static final void logI(String tag) {
        Log.i(Constants.LOG_NAME, tag);
    }

    /**
     * Writes the message to Logcat under the tag "Utils" and appends a timestamped line to
     * logPinpad.txt. It then calls WriteLogGlobal, which logs the same text to Logcat a second
     * time and also appends it to logGlobal.txt. Any I/O error is swallowed, so a failed write
     * gives no signal to the caller.
     */
    public static void WriteLog(String data){
        Log.d(tag, data);
        try {
            File root = new File("/sdcard/download/media");
            if (!root.exists()) {
                // mkdir creates only the last directory level, so the parent folders must already
                // exist.
                root.mkdir();
            }
            File Log = new File("/sdcard/download/media/logPinpad.txt");
            // Both branches write the same line, "yyyyMMdd HH:mm:ss" followed by a space, the
            // message and a newline. The first branch opens a newly created file without append,
            // and the second appends to an existing file.
            if (!Log.exists()) {
                Log.createNewFile();
                FileOutputStream writer = new FileOutputStream(Log, false);
                String format = "yyyyMMdd HH:mm:ss";
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                String dataFormat = formatter.format(new Date()) + " " + data + "\n";
                writer.write(dataFormat.getBytes());
                writer.close();
            } else {
                FileOutputStream writer = new FileOutputStream(Log, true);
                String format = "yyyyMMdd HH:mm:ss";
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                String dataFormat = formatter.format(new Date()) + " " + data + "\n";
                writer.write(dataFormat.getBytes());
                writer.close();
            }
            WriteLogGlobal(data);
        } catch (final Exception e) {
            ;
        }
    }

    /**
     * Uses the same timestamped line format as WriteLog, but writes to logPinpadCards.txt in a
     * "media" folder under the activity's private files directory. It does not log to Logcat. A
     * null activity throws inside the try block and is silently ignored.
     */
    public static void WriteLogCard(String data){
        try {
            File root = new File(activity.getFilesDir(), "media");
            if (!root.exists()) {
                root.mkdir();
            }
            File Log = new File(root, "logPinpadCards.txt");
            if (!Log.exists()) {
                Log.createNewFile();
                FileOutputStream writer = new FileOutputStream(Log, false);
                String format = "yyyyMMdd HH:mm:ss";
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                String dataFormat = formatter.format(new Date()) + " " + data + "\n";
                writer.write(dataFormat.getBytes());
                writer.close();
            } else {
                FileOutputStream writer = new FileOutputStream(Log, true);
                String format = "yyyyMMdd HH:mm:ss";
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                String dataFormat = formatter.format(new Date()) + " " + data + "\n";
                writer.write(dataFormat.getBytes());
                writer.close();
            }

        } catch (final Exception e) {
            ;
        }
    }

    /**
     * Appends to logGlobal.txt with the same format and error swallowing as WriteLog. WriteLog
     * calls this after writing its own file.
     */
    public static void WriteLogGlobal(String data){
        Log.d(tag, data);
        try {
            File root = new File("/sdcard/download/media");
            if (!root.exists()) {
                root.mkdir();
            }
            File Log = new File("/sdcard/download/media/logGlobal.txt");
            if (!Log.exists()) {
                Log.createNewFile();
                FileOutputStream writer = new FileOutputStream(Log, false);
                String format = "yyyyMMdd HH:mm:ss";
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                String dataFormat = formatter.format(new Date()) + " " + data + "\n";
                writer.write(dataFormat.getBytes());
                writer.close();
            } else {
                FileOutputStream writer = new FileOutputStream(Log, true);
                String format = "yyyyMMdd HH:mm:ss";
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                String dataFormat = formatter.format(new Date()) + " " + data + "\n";
                writer.write(dataFormat.getBytes());
                writer.close();
            }

        } catch (final Exception e) {
            ;
        }
    }
    /**
     * Verifica si ya se tienen todos los permisos.
     *
     * @param aActivity
     * @param aPermissionNames
     * @return true si ya se tienen todos los permisos.
     */
    private static boolean hasAllPermissions(Activity aActivity, String[] aPermissionNames) {
        boolean rv = true;
        for (String aPermissionName : aPermissionNames) {
            if (!hasPermission(aActivity, aPermissionName)) {
                rv = false;
            }
        }
        return rv;
    }
    /**
     * Reads from the "BSDSocketInfo" store, which is separate from the "params" store used by
     * SharedPreferencesUtil. A missing key returns false.
     */
    public static boolean getBoolean(String key) {
        SharedPreferences preferences = activity.getSharedPreferences("BSDSocketInfo",
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }
    /**
     * Formatear una fecha en formato ddMMyyyy
     *
     * @param string fecha en formato ddMMyyyy
     * @param strFormat patron de formato de salida
     * @return la fecha formateada, o cadena vacia si no se pudo leer
     */
    public static String getDate(String string, String strFormat) {
        String res = "";
        try {
            Date aux = new SimpleDateFormat("ddMMyyyy").parse(string);

            res = new SimpleDateFormat(strFormat, new Locale("es", "ES")).format(aux);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Formats the current time with the device's default locale. It behaves the same as
     * getDateWithFormat.
     */
    public static String getDateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date());
    }
    /**
     * Get Date from string with format
     * @param string
     * @param pattern
     * @return the parsed date, or null if it could not be parsed
     */
    public static Date getDateFromFormat(String string, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale("es", "ES"));
        Date res = null;
        try {
            res = format.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String getDateWithFormat(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date());
    }

    /**
     * Builds a new Apache HttpClient on each call. Its SSL context comes from CertificatePinner
     * for the given host, and it uses strict hostname verification. The null protocol and cipher
     * arguments leave the defaults in place.
     */
    public static HttpComponentsClientHttpRequestFactory getHttpsConnection(String host) {

        CloseableHttpClient httpClient = HttpClients.custom()
                .setSSLSocketFactory(
                        new SSLConnectionSocketFactory(
                                CertificatePinner.getInstance().createSslContext(host), null, null,
                                SSLConnectionSocketFactory.STRICT_HOSTNAME_VERIFIER))
                .build();

        HttpComponentsClientHttpRequestFactory clientHttp = new HttpComponentsClientHttpRequestFactory(httpClient);
        // The connect timeout is 60,000 ms (60 s). The read timeout is 180,000 ms (3 min), which
        // allows slow transaction responses.
        clientHttp.setConnectTimeout(60000);
        clientHttp.setReadTimeout(180000);

        return clientHttp;
    }

    /**
     * A missing key returns 0, so a stored 0 and an absent value look the same.
     */
    public static int getIntValue(String key) {
        SharedPreferences preferences = activity.getSharedPreferences("BSDSocketInfo",
                Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    /**
     * Maps an operation name to its relative server path by exact, case-sensitive match. For
     * example, "RequestReverse" gives "audit/reversal". An unknown name returns an empty string,
     * and a null name throws.
     */
    public static String getSwitchPath(String method) {
        String path = "";
        if (method.equals("RequestSale")) {
            path = "transfer/sale";
        } else if (method.equals("RequestDevolution")) {
            path = "audit/devolution";
        } else if (method.equals("RequestCancel")) {
            path = "audit/cancel";
        } else if (method.equals("RequestSync")) {
            path = "auth/sync";
        } else if (method.equals("RequestStatus")) {
            path = "transfer/status";
        } else if (method.equals("RequestReverse")) {
            path = "audit/reversal";
        } else if (method.equals("SendBlackList")) {
            path = "transfer/sendToBlackList";
        } else if (method.equals("SendAcknowledge")) {
            path = "transfer/ack";
        }

        return path;
    }
    /**
     * Formatear una hora en formato HHmmss
     *
     * @param string hora en formato HHmmss
     * @param strFormat patron de formato de salida
     * @return la hora formateada, o cadena vacia si no se pudo leer
     */
    public static String getTime(String string, String strFormat) {
        String res = "";
        try {
            Date aux = new SimpleDateFormat("HHmmss").parse(string);

            res = new SimpleDateFormat(strFormat, new Locale("es", "ES")).format(aux);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns a new 32-character hex ID on every call. It does not update cachedUuid, unlike
     * GetUuid.
     */
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "");
    }

    /**
     * A missing key returns an empty string.
     */
    public static String getValue(String key) {
        SharedPreferences preferences = activity.getSharedPreferences("BSDSocketInfo",
                Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }
    /**
     * De hexadecimal a normal
     *
     * @param hex
     * @return
     */
    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        char[] hexData = hex.toCharArray();
        for (int count = 0; count < hexData.length - 1; count += 2) {
            int firstDigit = Character.digit(hexData[count], 16);
            int lastDigit = Character.digit(hexData[count + 1], 16);
            int decimal = firstDigit * 16 + lastDigit;
            sb.append((char) decimal);
        }
        return sb.toString();
    }

    /**
     * Reorders the arguments for StringUtils.leftPad(value, size, pad). For example, leftPad("42",
     * "0", 6) gives "000042". Values already at or over the width come back unchanged.
     */
    public static String leftPad(String value, String symbol, int space) {
        return StringUtils.leftPad(value, space, symbol);
    }
    /**
     * Loguear un mensaje de depuracion al LogCat.
     * @param pS mensaje a presentar en el log.
     */
    public static final void logD(String pS) {
        Log.d(Constants.LOG_NAME, pS);
    }

    /**
     * Loguear un error (Exception) al LogCat.
     * @param pE excepcion a presentar en el log.
     */
    public static final void logE(Exception pE) {
        // Exception.toString already contains the message, so the message appears twice in the log
        // line.
        Log.e(Constants.LOG_NAME, "[" + pE.toString() + "] " + pE.getMessage());
    }

    /**
     * Loguear una advertencia al LogCat.
     * @param pS mensaje a presentar en el log.
     */
    public static final void logW(String pS) {
        Log.w(Constants.LOG_NAME, pS);
    }

    /**
     * Loguear un mensaje detallado (verbose) al LogCat.
     * @param pS mensaje a presentar en el log.
     */
    public static final void logV(String pS) {
        Log.v(Constants.LOG_NAME, pS);
    }

    /**
     * Hashes the string's bytes in the platform default charset. The result is 32 lowercase hex
     * characters.
     */
    public static final String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder md5 = new StringBuilder();
            for (byte msg : messageDigest ) {
                // Masking with 0xFF keeps negative bytes positive; for example, -1 becomes 255,
                // which becomes "ff". The loop below pads single-digit values, so 0x0A becomes
                // "0a" rather than "a".
                String hex = Integer.toHexString(msg & 0xFF);
                while (hex.length() < 2)
                    hex = "0" + hex;
                md5.append(hex);
            }

            return md5.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable, in which case callers get an empty string.
        return "";
    }
    /**
     * Solicita los permisos necesarios según la versión de android.
     *
     * @param aActivity
     */
    public static void requestPermissions(Activity aActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissions = hasAllPermissions(aActivity, permissions);
            if (!hasPermissions) {
                // The request uses code 1, and the result is delivered to the activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(aActivity, permissions, 1);
            }
        }
    }

    /**
     * commit writes synchronously on the calling thread, and its success flag is ignored. The same
     * applies to saveIntValue and saveValue.
     */
    public static void saveBoolean(String key, boolean value) {
        SharedPreferences preferences = activity.getSharedPreferences("BSDSocketInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveIntValue(String key, int value) {
        SharedPreferences preferences = activity.getSharedPreferences("BSDSocketInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveValue(String key, String value) {
        SharedPreferences preferences = activity.getSharedPreferences("BSDSocketInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Posts the toast to the UI thread, so it can be called from background threads, but the
     * activity field must be set first.
     */
    public static void showToast(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

	public static void StartProcessDialog ( String Text )
	{
	}

	public static void StartProcessDialog (Activity activity, String Text )
	{
	}

	public static void UpdateProcessDialogMessage( String message )
	{
	}

	public static void StopProcessDialog ()
	{
	}

    /**
     * Verifica si ya se tiene un permiso especifico
     *
     * @param aActivity
     * @param aPermissionName
     * @return true si ya se tiene el permiso especifico
     */
    private static boolean hasPermission(Activity aActivity, String aPermissionName) {
        return (ContextCompat.checkSelfPermission(aActivity, aPermissionName)
                == PackageManager.PERMISSION_GRANTED);
    }
}
