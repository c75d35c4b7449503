/*
 * Same upload as ReaderFileUploadTask, but its activity and file come from a ReaderFileSendThread.
 * It builds a MediaRecordSaver with the user's ids, the photo file and the thread's file, and does
 * not keep it.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;

class FileUploadTask implements Runnable {

	final ReaderFileSendThread thread;

	@Override
	public void run() {

		new MediaRecordSaver(thread.activity.activityId, ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
				"38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 0f, 0f, ProfileManager.getInstance().getUser().getAccount().getUserId(), true, false, false, false,
				thread.activity.photoFile, thread.file, PagoReaderActivity.instance, "TASK");
	}

	FileUploadTask(final ReaderFileSendThread sendThread) {
		thread = sendThread;
	}

}
