/*
 * Downloads the documents archive for a backup name into the app's external Pictures/Rallavik
 * folder and starts AsyncRestaurationDocuments on it. The constructor prefixes the name with
 * "documents_". doInBackground requests that .zip through a DownloaderDBDocumentsCallback wrapping
 * this task, and downloadFile copies a ResponseBody into file. Unlike DownloaderDB, nothing in
 * this class shows progressDialog, and no event is posted after the copy.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import common.internal.logging.Logger2;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DownloaderDBDocuments extends AsyncTask<String, String, Boolean> {
	private Context context;
	public static final String path = ApplicationSingleton.getAppContext().
			getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik").getAbsolutePath();
	ProgressDialog progressDialog;
	public File file;
	public  String NameDB = "";

	public final static String ExtensionZip = ".zip";

	public DownloaderDBDocuments(String nameBD, Context home) {
		// Example: nameBD "42" gives NameDB "documents_42" and file path/documents_42.zip, and
		// that prefixed name is what the restore later receives.
		this.NameDB = "documents_"+ nameBD;
		progressDialog = new ProgressDialog(home);
		context = home;
		file = new File(path, NameDB + ExtensionZip);


	}

	public DownloaderDBDocuments(Context home) {
		context = home;
	}

	/**
	 * Writes the response into file, then starts AsyncRestaurationDocuments on it; a read failure
	 * skips the restore, and the callback closes the dialog.
	 */
	final void downloadFile(ResponseBody response) throws IOException {
		byte data[] = new byte[4096];
		long total = 0;
		int count;
		long contentLength = response.contentLength();
		BufferedInputStream origin = new BufferedInputStream(response.byteStream(), 8192);
		long startTime = System.currentTimeMillis();
		int timeCount = 1;
		OutputStream output = new FileOutputStream(file);

		try {
		// Copies 4096-byte chunks until read returns -1; contentLength does not bound the loop and
		// only feeds the progress figures.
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
		try {
			// The nested finally still closes origin when closing output throws.
			output.close();
		} finally {
			origin.close();
		}
		}
		// Dismissed only after both streams closed without error.
		progressDialog.dismiss();
		new AsyncRestaurationDocuments(context, NameDB).execute("");
	}

	@Override
	protected Boolean doInBackground(String... aurl) {
		try {
			final String zipFileName = NameDB + ExtensionZip;

			// Returning true below only means this request call did not throw; the file is written
			// later by downloadFile.
			CloudApi.getInstance().downloadFile("qbitsapp-cloud", zipFileName, new DownloaderDBDocumentsCallback(this));

		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(String... message) {
		// message[0] is read without a length check, so at least one value must be published.
		Logger2.debug("DownloadreDB_ASYNC: " + message[0].toString());
	}


}
