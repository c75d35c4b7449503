/*
 * Thread whose run only posts a ReaderFileUploadTask to the UI thread of
 * PagoReaderActivity.instance, not of its own activity field.
 */
package com.belreto.en.RallaVikToDo.pagos;

import java.io.File;

class ReaderFileUploadThread extends Thread {

	final PagoReaderActivity activity;

	final File file;

	@Override
	public void run() {
		PagoReaderActivity.instance.runOnUiThread(new ReaderFileUploadTask(this));
	}

	ReaderFileUploadThread(final PagoReaderActivity parentActivity, final File uploadFile) {
		activity = parentActivity;
		file = uploadFile;
	}

}
