/*
 * Background WorkManager job that clears the activity table and activity queue table, but only
 * where AppUtils.isN900Device is true; on other devices it reports success without changes.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils

class ClearActivityWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            if(AppUtils.isN900Device()){
                DatabaseHelper.getActivityTable().deletAll()
                DatabaseHelper.getActivityQueueTable().deleteAll()
            }
            Result.success()
        } catch (e: Throwable) {
            // Any throwable gives failure; if the second delete throws, the first table stays
            // cleared.
            Result.failure()
        }

    }
}
