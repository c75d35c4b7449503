/*
 * Closes the duration dialog and passes the index held in the IntRef to the presenter for editing.
 */
package com.rallavik.license.ui.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref.IntRef

class DurationDialogListener(
	private val activity: LicHomeActivity,
	private val selection: IntRef
) : DialogInterface.OnClickListener {

	override fun onClick(di: DialogInterface, i: Int) {
		di.dismiss()
		// -1 means nothing was picked.
		if (selection.element != -1) {
			activity.mPresenter.editDuration(selection.element)
		}
	}
}
