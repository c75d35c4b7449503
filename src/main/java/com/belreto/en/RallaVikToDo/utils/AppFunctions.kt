package com.belreto.en.RallaVikToDo.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.ActionBar
import java.util.Date

/*
 * Top-level forms of the AppUtils and ChoiceDialogs helpers that Kotlin code calls without a
 * class name.
 */

fun currentTimeMillis(): Long = AppUtils.currentTimeMillis()

fun utcTimestampMinute(): String = AppUtils.utcTimestampMinute()

/** The date in UTC with milliseconds, for example "2024-03-01T17:05:09.120Z". */
fun utcTimestamp(date: Date): String = DateHelper.formatUtcIso(date)

fun randomUuid(): String = AppUtils.randomUuid()

fun randomId(): String = AppUtils.randomId()

fun configureActionBar(actionBar: ActionBar?) = ChoiceDialogs.configureActionBar(actionBar)

fun runStartupChecks(activity: Activity) = ChoiceDialogs.runStartupChecks(activity)

fun showConfirmDialog(context: Context, message: String, callback: ChoiceDialogs.ResultCallback, show: Boolean) =
    ChoiceDialogs.showConfirmDialog(context, message, callback, show)
