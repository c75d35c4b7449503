/*
 * Checks in the background whether a zipped backup named after the user exists in S3, then reports
 * the outcome on the main thread. doInBackground fetches only the object's metadata. onPostExecute
 * turns that metadata into a Bundle holding the date and size in megabytes. The Bundle is posted
 * over EventBus as a BundleFlagHolder, which LoginActivity.oRestaBackup receives to decide between
 * restoring and continuing the login.
 */
package com.belreto.en.RallaVikToDo.login;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectMetadataRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.en.RallaVikToDo.login.BundleFlagHolder;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Map;

public class AWSMetadata extends AsyncTask<String, String, ObjectMetadata> {
private String NameDB = "";
private Context context = null;
/**
 * Local folder on external storage that pairs with the same zip file name.
 */
public final static String Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Rallavik/";
public final static String ExtensionZip = ".zip";

public AWSMetadata(Context c, String UserName) {
context = c;
// Object and file names replace each "@" with "_", so "a@b" becomes "a_b".
NameDB = UserName.replace("@","_");
}


@Override
protected ObjectMetadata doInBackground(String... aurl) {
ObjectMetadata m = null;
try {
// Without a client the method returns null, which onPostExecute treats like a missing backup.
AmazonS3Client s3Client = Utils.INSTANCE.getS3Client(ApplicationSingleton.getInstance());
if(s3Client == null)
return null;
// Any failure, including a missing object, is swallowed and leaves m null, so it too means "no
// backup".
// The bucket UploaderDB uploads the backup to and DownloaderDB downloads it from.
m = s3Client.getObjectMetadata(new GetObjectMetadataRequest("qbitsapp-cloud", NameDB+ExtensionZip));
} catch (Exception e) {
}

return m;
}

@Override
protected void onPostExecute(ObjectMetadata result) {
double sizeMB = 0;
String dateC = "";
boolean ExistBackupS3 = false;

if(result != null) {
    Map<String, Object> metaMap = result.getRawMetadata();

    // Splits the text form of the Last-Modified value on spaces. For a java.util.Date string
    // (weekday, month, day, time, zone, year), tokens 2, 1 and 5 give day-month-year.
    String[] Header = metaMap.get("Last-Modified").toString().split(" ");
    dateC = Header[2] + "-" + Header[1] + "-" + Header[5];

    Long update = Long.valueOf(Long.parseLong(metaMap.get("Content-Length").toString()));
    // Dividing by 1024 twice in floating point gives megabytes, e.g. 3,000,000 bytes gives about
    // 2.86.
    sizeMB = update.longValue() / (1024.0 * 1024.0);
    ExistBackupS3 = true;
}
Bundle bundle = new Bundle();
File file = new File(Path, NameDB + ExtensionZip);
SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

// The restore key carries the zip base name and is added only when a backup exists, together with
// the server date, size and flag below.
if(ExistBackupS3)
    bundle.putString("RestaurarJDI", NameDB);

    if (ExistBackupS3) {
        bundle.putString("DateCreateServer", dateC);
        bundle.putDouble("MBBackupServer", sizeMB);
        bundle.putBoolean("BackupServer", true);
    }
    EventBus.getDefault().post(new BundleFlagHolder(bundle, ExistBackupS3));
}

}
