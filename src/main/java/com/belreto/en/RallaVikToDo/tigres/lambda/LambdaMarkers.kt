/*
 * Reports that a note or activity was received or displayed by calling a remote function through
 * the AWS Lambda invoker. sendMarker builds the request from the profile's jid, the target id, the
 * status and the last known location, runs the call on an AsyncTask and then decides on the main
 * thread what to record. A failed first attempt is stored in the markers table; sendPendingMarkers
 * later reads those records and calls sendMarker with isRetry set, and a successful retry deletes
 * the stored record. Status codes 3 and 4 are stored as RECEIVED and DISPLAYED.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.application.ApiException
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.xmpp.MessageRecord
import com.crashlytics.android.Crashlytics
import app.license.manager.LicenseManager
import common.internal.logging.Logger2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LambdaMarkers {

    companion object {

        private fun markAsRead(contentTypeId: Int, contentTargetId: String) {
            Logger2.debug("LambdaMarkers: markAsRead: contentTypeId [" + contentTypeId + "], contentTargetId [" + contentTargetId + "]")

            if (contentTypeId == 0) {
                DatabaseHelper.getNoteTable().updateWasReadByID(contentTargetId, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis())
            } else if (contentTypeId == 1) {
                DatabaseHelper.getActivityTable().updateActivityWasReadByID(contentTargetId)
            }
        }

        /**
         * Deletes the stored record matching the status string, content type and target id; called
         * only after a retry succeeds. Errors are logged and not rethrown, so the caller's result
         * handling goes on.
         */
        private fun removeFromOfflineRepository(deliveryStatus: Int, contentTypeId: Int, contentTargetId: String) {
            try {
                Logger2.debug("LambdaMarkers: removeFromOfflineRepository: deliveryStatus [" + deliveryStatus + "], contentTypeId [" + contentTypeId + "], contentTargetId [" + contentTargetId + "]")

                var typeOfMarker = ""
                // Only 3 and 4 have strings; any other status leaves typeOfMarker empty.
                when (deliveryStatus) {
                    3 -> typeOfMarker = "RECEIVED"
                    4 -> typeOfMarker = "DISPLAYED"
                }

                DatabaseHelper.getMarkersTable().removeRallaVikServicesMarker(typeOfMarker, contentTypeId.toString(), contentTargetId)
            } catch (e: Exception) {
                e.message?.let { Logger2.error(it) }
                Crashlytics.logException(e)
            }

        }

        /**
         * Stores a failed marker for sendPendingMarkers to resend. A retry is not stored again:
         * its record from the first failure is still in the table, since only a successful retry
         * removes it, so it is picked up on the next pass.
         */
        private fun saveInOfflineRepository(isRetry: Boolean, jid: String, deliveryStatus: Int, contentTypeId: Int, contentTargetId: String) {
            try {
                Logger2.debug("LambdaMarkers: saveInOfflineRepository: isRetry [" + isRetry + "], jid [" + jid + "], deliveryStatus [" + deliveryStatus + "], contentTypeId [" + contentTypeId + "], contentTargetId [" + contentTargetId + "]")

                if (!isRetry) {
                    var statusMarker = ""
                    when (deliveryStatus) {
                        3 -> statusMarker = "RECEIVED"
                        4 -> statusMarker = "DISPLAYED"
                    }
                    // The 2 is the value sendPendingMarkers passes to getMyMarkersByOrigin; the
                    // reader takes the content type back from marker.timestamp with toInt and the
                    // target id from marker.subject.
                    val markers = MessageRecord("1", jid, statusMarker, 2, contentTypeId.toString(), contentTargetId)
                    DatabaseHelper.getMarkersTable().insert(markers)
                }
            } catch (e: Exception) {
                e.message?.let { Logger2.error(it) }
                Crashlytics.logException(e)
            }
        }

        @SuppressLint("NewApi")
        fun sendMarker(context: Context, targetId: String, deliveryStatus: Int, type: Int,
                       isRetry: Boolean) {
            // Declared outside the try so the outer catch can still pass it to
            // saveInOfflineRepository; if the profile lookup throws, the initial value is what
            // gets stored.
            var jid: String=""
            try {
                // This string, without the jid, is what goes to the Crashlytics logs; the jid is
                // added only in Logger2 messages.
                val nonSensitiveData = "isRetry [" + isRetry + "], deliveryStatus [" + deliveryStatus + "], " +
                        "type [" + type + "], targetId [" + targetId + ']'

                Crashlytics.log("LambdaMarkers: sendMarker: $nonSensitiveData")

                // Throws if the account has no jid; the outer catch then hands the marker to
                // saveInOfflineRepository.
                jid = ProfileManager.getInstance().user.account.jid!!


                // Create an instance of CognitoCachingCredentialsProvider
                val cognitoProvider = CognitoCachingCredentialsProvider(context,
                        "us-east-1:00000000-0000-0000-0000-000000000000", Regions.US_EAST_1)
                // Create LambdaInvokerFactory, to be used to instantiate the Lambda proxy.
                val factory = LambdaInvokerFactory(context,
                        Regions.US_EAST_1, cognitoProvider)
                // Stays null when the tracker has no location, so the request is sent without one.
                // Example: latitude 40.5 and longitude -3.25 give "40.5,-3.25".
                var location: String? = null

                val tracker = LocationTracker(context)

                // Check to see if the Location has been determined.
                val mLastLocation = tracker.location
                if (mLastLocation != null) {
                    val latitude = mLastLocation.latitude
                    val longitude = mLastLocation.longitude

                    location = latitude.toString() + "," + longitude.toString()
                }

                // Create the Lambda proxy object with a default Json data binder.
                // You can provide your own data binder by implementing
                // LambdaDataBinder.
                val noteDeliveryClient = factory.build(MatchLambdaApi::class.java)
                // Create the input object
                val input = NoteDeliveryRequest(jid, targetId, deliveryStatus)
                input.location = location

                // The Lambda function invocation results in a network call
                // Make sure it is not called from the main thread
                val task = object : AsyncTask<NoteDeliveryRequest, Void, Boolean>() {
                    // Runs off the main thread. result starts false and is only set by a call that
                    // returns, so any exception here reaches onPostExecute as a failure.
                    override fun doInBackground(vararg params: NoteDeliveryRequest): Boolean? {
                        var result = false
                        try {
                            Logger2.debug("LambdaMarkers: sendMarker: doInBackground: $nonSensitiveData, jid [$jid]")

                            // In case it fails, it will throw a LambdaFunctionException.
                            result = if (type == 1) {
                                noteDeliveryClient.createActivityDeliveryStatus(params[0])
                            } else {
                                noteDeliveryClient.createNoteDeliveryStatus(params[0])
                            }

                        } catch (lfe: LambdaFunctionException) {
                            Logger2.error("message: " + lfe.message + "| cause: " + lfe.cause)
                            Crashlytics.logException(lfe)
                        } catch (e: SocketTimeoutException) {
                            Logger2.error("message: " + e.message + "| cause: " + e.cause)
                            Crashlytics.logException(e)
                        } catch (e: UnknownHostException) {
                            Logger2.error("message: " + e.message + "| cause: " + e.cause)
                            Crashlytics.logException(e)
                        } catch (e: TooManyRequestsException) {
                            Logger2.error("message: " + e.message + "| cause: " + e.cause)
                            Crashlytics.logException(e)
                        } catch (e: ConnectException) {
                            Logger2.error("message: " + e.message + "| cause: " + e.cause)
                            Crashlytics.logException(e)
                        } catch (e: Exception) {
                            Logger2.error("message: " + e.message + "| cause: " + e.cause)
                            Crashlytics.logException(e)
                        }

                        return result
                    }

                    // Runs on the main thread after doInBackground; a null or false result counts
                    // as failure.
                    override fun onPostExecute(result: Boolean?) {
                        try {
                            val logMsg = "LambdaMarkers: sendMarker: onPostExecute: result: $result. $nonSensitiveData"
                            if (result != null && result) {
                                Logger2.debug(logMsg)
                                // As it was successful, we can now delete it from the offline repository
                                if (isRetry) {
                                    removeFromOfflineRepository(deliveryStatus, type, targetId)
                                }
                            } else {
                                Logger2.e(logMsg)
                                Crashlytics.logException(ApiException(logMsg))
                                // As it was unsuccessful, save this delivery status in its offline repository
                                saveInOfflineRepository(isRetry, jid, deliveryStatus, type, targetId)
                            }
                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                            e.message?.let { Logger2.error(it) }

                            // there is an error, save this delivery status in its offline repository
                            saveInOfflineRepository(isRetry, jid, deliveryStatus, type, targetId)
                        }

                    }
                }

                // The request object arrives as params[0]; execute returns at once, so sendMarker
                // finishes before the remote call does.
                task.execute(input)
            } catch (e: Exception) {
                // Anything thrown before the task starts, such as building the credentials, the
                // tracker or the proxy, stores the marker instead.
                e.message?.let { Logger2.error(it) }
                Crashlytics.logException(e)

                saveInOfflineRepository(isRetry, jid, deliveryStatus, type, targetId)
            }

        }

        /**
         * Resends every stored marker with origin 2 using the application context, so it needs no
         * activity. Each sendMarker call starts its own task and the loop does not wait for them;
         * records are removed one by one as their retries succeed.
         */
        fun sendPendingMarkers() {

            try {
                Logger2.debug("LambdaMarkers: sendPendingMarkers")
                val markers = DatabaseHelper.getMarkersTable().getMyMarkersByOrigin(2)

                for (marker in markers) {
                    // A per-record try keeps one bad record, such as a timestamp that toInt cannot
                    // parse, from stopping the rest.
                    try {
                        val logMsg = "LambdaMarkers: sendPendingMarkers: typeOfMarker [" + marker.status + "], contentTypeID [" + marker.timestamp + "], contentTargetID [" + marker.subject + "]"
                        Logger2.debug(logMsg)
                        Crashlytics.log(logMsg)

                        var deliveryStatus = 0

                        // Reverses the mapping used when the record was saved; a status other than
                        // RECEIVED or DISPLAYED is sent as 0.
                        when (marker.status) {
                            "RECEIVED" -> deliveryStatus = 3
                            "DISPLAYED" -> deliveryStatus = 4
                        }

                        // There are pending messages, we must send them
                        sendMarker(ApplicationSingleton.getInstance().applicationContext, marker.subject, deliveryStatus, marker.timestamp.toInt(), true)
                    } catch (e: Exception) {
                        e.message?.let { Logger2.error(it) }
                        Crashlytics.logException(e)
                    }

                }
            } catch (e: Exception) {
                e.message?.let { Logger2.error(it) }
                Crashlytics.logException(e)
            }

        }
    }
}
