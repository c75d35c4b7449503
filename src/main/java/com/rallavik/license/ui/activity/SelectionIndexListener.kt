/*
 * Writes the index of the clicked dialog item into a shared Ref.IntRef, so any code holding that
 * same ref can read the latest choice.
 */
package com.rallavik.license.ui.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Stores the index of the clicked dialog item.
 */
internal class SelectionIndexListener(
    private val selectedIndexRef: Ref.IntRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Each click overwrites the previous value, so only the last index clicked is kept.
        selectedIndexRef.element = which
    }
}
