/*
 * Sends the current and new password texts to CloudApi.changePassword from its own thread, with a
 * PasswordUpdateCallback tied to the same activity.
 */
package com.belreto.en.RallaVikToDo.activity

import com.belreto.en.RallaVikToDo.network.CloudApi

internal class PasswordUpdateThread(val acti: UpdatePasswordActivity) : Thread() {
    override fun run() {
        val callback = PasswordUpdateCallback(this)
        CloudApi.getInstance().changePassword(
            acti.actual_pass!!.text.toString(),
            acti.newpass!!.text.toString(),
            callback
        )
    }
}
