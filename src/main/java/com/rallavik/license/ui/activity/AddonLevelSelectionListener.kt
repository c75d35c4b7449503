/*
 * Stores each tapped item index in the given IntRef, where a confirm handler can read it.
 */
package com.rallavik.license.ui.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref.IntRef

class AddonLevelSelectionListener(
	private val selection: IntRef
) : DialogInterface.OnClickListener {

	override fun onClick(di: DialogInterface, which: Int) {
		selection.element = which
	}
}
