/*
 * Thread whose run only posts a FileUploadTask to the UI thread of PagoReaderActivity.instance, so
 * all the work happens there.
 */
package com.belreto.en.RallaVikToDo.pagos;

import java.io.File;

class ReaderFileSendThread extends Thread {

	final PagoReaderActivity activity;

	final File file;

	@Override
	public void run() {
		PagoReaderActivity.instance.runOnUiThread(new FileUploadTask(this));
	}

	ReaderFileSendThread(final PagoReaderActivity parentActivity, final File sendFile) {
		activity = parentActivity;
		file = sendFile;
	}

}
