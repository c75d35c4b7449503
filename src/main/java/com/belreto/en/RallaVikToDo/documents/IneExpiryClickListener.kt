/*
 * Same as IneExpeditionClickListener, but for textFvigencia with flag 1; the !! throws if that
 * field is null.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class IneExpiryClickListener(private val activity: IneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        this.activity.DialogDateTimePicker(this.activity.textFvigencia!!, 1)
    }
}
