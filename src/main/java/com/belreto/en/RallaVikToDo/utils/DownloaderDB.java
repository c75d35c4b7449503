/*
 * Downloads a zipped backup from the cloud store into the app's external Pictures/Rallavik folder,
 * then starts AsyncRestauration on it. onPreExecute shows a non-cancelable spinner. doInBackground
 * only issues the CloudApi request, handing it a DownloaderDBCallback that wraps this task.
 * downloadFile streams a ResponseBody into file, closes the dialog, posts a VisibilityEvent and
 * starts the restore. file and progressDialog are set only by the two-argument constructor and are
 * shared by these steps.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.events.VisibilityEvent;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import common.internal.logging.Logger2;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DownloaderDB extends AsyncTask<String, String, Boolean> {
	private Context context;
	/**
	 * Resolved once, when the class loads, from the application context, so every download lands
	 * in the same app-specific external folder.
	 */
	public static final String path = ApplicationSingleton.getAppContext().
			getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik").getAbsolutePath();
	ProgressDialog progressDialog;

	public File file;
	public  String NameDB = "";

	public final static String ExtensionZip = ".zip";

	/**
	 * For fileName "backup" the target is path/backup.zip, and doInBackground requests the same
	 * "backup.zip" from the cloud.
	 */
	public DownloaderDB(String fileName, Context home) {
		this.NameDB = fileName;
		progressDialog = new ProgressDialog(home);
		context = home;
		file = new File(path, NameDB + ExtensionZip);


	}

	public DownloaderDB(Context home) {
		context = home;
	}

	final void downloadFile(ResponseBody response) throws IOException {
		byte data[] = new byte[4096];
		long total = 0;
		int count;
		// contentLength only feeds the progress figures; the copy below runs until read returns
		// -1, not until that length is reached.
		long contentLength = response.contentLength();
		BufferedInputStream origin = new BufferedInputStream(response.byteStream(), 8192);
		long startTime = System.currentTimeMillis();
		int timeCount = 1;

		OutputStream output = null;
		try {
		output = new FileOutputStream(file);

		while ((count = origin.read(data)) != -1) {
			total += count;
			double totalInMb = total / Math.pow(1024, 2);
			double totalInMbRounded = Math.round(total / Math.pow(1024, 2));

			// Progress values are computed but not reported
			long fileSize = contentLength;
			long progress = (total * 100) / fileSize;

			long currentTime = System.currentTimeMillis() - startTime;

			if(currentTime > 1000 * timeCount){
				timeCount++;
			}
			//write data to file
			output.write(data, 0, count);
		}
		output.flush();
		} finally {
		//Close the streams
		// In a finally block, so a read or write failure still closes both streams and hides the
		// dialog.
		try {
			if (output != null) {
				output.close();
			}
		} finally {
			try {
				origin.close();
			} finally {
				progressDialog.dismiss();
			}
		}
		}

		// Reached only when the copy and every close succeed; an IOException from them propagates
		// before the event is posted or the restore starts.
		EventBus.getDefault().post(new VisibilityEvent(true));
		// The restore receives NameDB without the .zip extension, e.g. "backup".
		new AsyncRestauration(context, NameDB).execute("");
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog.setMessage("Descargando respaldo...");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// Not cancelable, so the user cannot close the spinner with back; downloadFile dismisses
		// it.
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	@Override
	protected Boolean doInBackground(String... aurl) {
		try {
			final String zipFileName = NameDB + ExtensionZip;

			// Only issues the request; returning true means this call did not throw, not that the
			// file has been written.
			CloudApi.getInstance().downloadFile("qbitsapp-cloud", zipFileName, new DownloaderDBCallback(this));

		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(String... message) {
		// Reads message[0] unchecked, so any progress publish must pass at least one value.
		Logger2.debug("DownloadreDB_ASYNC: " + message[0].toString());
	}


}
