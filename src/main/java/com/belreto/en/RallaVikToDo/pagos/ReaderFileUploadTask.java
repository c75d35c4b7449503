/*
 * Constructs a MediaRecordSaver for the reader activity's activityId, using the current user's jid
 * uuid and user id, a fixed id string, zero coordinates, the activity's photoFile and the thread's
 * file. The object is not kept, so creating it is the whole action.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;

class ReaderFileUploadTask implements Runnable {

	final ReaderFileUploadThread thread;

	@Override
	public void run() {
		new MediaRecordSaver(thread.activity.activityId, ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
				"38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 0f, 0f, ProfileManager.getInstance().getUser().getAccount().getUserId(), true, false, false, false,
				thread.activity.photoFile, thread.file, PagoReaderActivity.instance, "TASK");
	}

	ReaderFileUploadTask(final ReaderFileUploadThread uploadThread) {
		thread = uploadThread;
	}

}
