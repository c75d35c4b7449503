/*
 * Asks a remote Lambda function, reached through Cognito credentials, for the news-feed version,
 * and brings the local home-section table in line with the reply. requestNewsVersion builds the
 * request on the calling thread from the caller's version numbers and origin, the device model,
 * the account jid, the Android version and a device IP address. It then runs an AsyncTask. Its
 * doInBackground makes the blocking call and turns any failure into an empty string. Its
 * onPostExecute parses the JSON, saves the returned version, inserts or updates rows keyed by
 * newsId, and calls delegate.updateData() only when at least one row was written.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import android.content.Context
import android.os.AsyncTask
import app.license.manager.LicenseManager
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.model.TooManyRequestsException
import com.belreto.en.RallaVikToDo.application.ApiException
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.model.NewsResponse
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionHome
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import common.internal.logging.Logger2
import org.json.JSONObject
import java.net.ConnectException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds no state: each call builds its own credentials provider, Lambda proxy and background task,
 * so calls don't share anything here.
 */
class NewsVersionRequester {

    /**
     * The delegate is only reached from onPostExecute, which AsyncTask runs on the main thread,
     * and only after a 200 reply that changed at least one row.
     */
    fun requestNewsVersion(context: Context,major: Int,minor: Int, patch: Int, from: String, delegate: TigresDialogs.DataUpdateListener) {
        // This outer catch covers the synchronous setup only: credentials, factory, proxy, the
        // profile lookup and building the request. A failure there is logged, no request is sent
        // and the delegate is not called.
        try {
            // Create an instance of CognitoCachingCredentialsProvider
            val credentialsProvider = CognitoCachingCredentialsProvider(
                    context,
                    "us-east-1:00000000-0000-0000-0000-000000000000",
                    Regions.US_EAST_1)

            // Create a factory.
            val factory = LambdaInvokerFactory(context,
                    Regions.US_EAST_1,
                    credentialsProvider)

            // Calls on this proxy become Lambda invocations that block until the function answers,
            // which is why getNewsFeed is only called inside doInBackground.
            val myMyInterface = factory.build(MatchLambdaApi::class.java)

            // Take the ip address of the device
            var ipAddress = ""
            // A SocketException during enumeration keeps whatever address was found so far,
            // possibly still the empty string, and the request is sent anyway.
            try {
                val en = NetworkInterface
                        .getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    val enumIpAddr = intf
                            .inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            // Every non-loopback address on every interface overwrites ipAddress,
                            // so the last one enumerated is sent as its textual host address.
                            ipAddress = inetAddress.hostAddress ?: ""
                        }
                    }
                }
            } catch (ex: SocketException) {
                Logger2.error("" + ex)
            }

            val deviceModel = AppUtils.deviceName

            // If the profile has no user or account and this throws, the outer catch logs it and
            // the network call never happens.
            val jid = ProfileManager.getInstance().user.account.jid

            val deviceVersion = AppUtils.describeAndroidVersion().toString()

            // Versioning system

            val request = RequestVersionClass(major, minor, patch, 1,deviceModel,jid,deviceVersion, ipAddress, from)

                // The task's result is the raw response text, or "" when the call threw. The early
                // return in onPostExecute therefore ends every failure path without touching the
                // database or the delegate.
                object : AsyncTask<RequestVersionClass, Void, String>() {
                // Each catch branch logs and reports the same way, so the order of the branches
                // changes nothing; the final Exception branch takes every other throwable of that
                // type.
                override fun doInBackground(vararg params: RequestVersionClass): String? {
                    var result = ""

                    try {
                        // params[0] is the request passed to execute below.
                        result = myMyInterface.getNewsFeed(params[0])

                    } catch (lfe: LambdaFunctionException) {
                        Logger2.error("message: " + lfe.message + "| cause: " + lfe.cause)
                        Crashlytics.logException(lfe)
                    } catch (ste: SocketTimeoutException) {
                        Logger2.error("message: " + ste.message + "| cause: " + ste.cause)
                        Crashlytics.logException(ste)
                    } catch (ste: UnknownHostException) {
                        Logger2.error("message: " + ste.message + "| cause: " + ste.cause)
                        Crashlytics.logException(ste)
                    } catch (ste: TooManyRequestsException) {
                        Logger2.error("message: " + ste.message + "| cause: " + ste.cause)
                        Crashlytics.logException(ste)
                    } catch (ste: ConnectException) {
                        Logger2.error("message: " + ste.message + "| cause: " + ste.cause)
                        Crashlytics.logException(ste)
                    } catch (ste: Exception) {
                        Logger2.error("message: " + ste.message + "| cause: " + ste.cause)
                        Crashlytics.logException(ste)
                    }

                    return result
                }

                override fun onPostExecute(result: String?) {

                    // An empty body and a failed call look the same here and are dropped silently.
                    if (result == null || result.length == 0)
                        return
                    try {
                        Logger2.debug("RespuestaNews " + result)
                        val jsonNews = JSONObject(result)
                        // A missing statusCode reads as 0, goes to the else branch and is reported
                        // as an ApiException.
                        if (jsonNews.optInt("statusCode", 0) == 200) {
                            Logger2.debug("RespuestaNews: Actualizando")
                            // The version is saved before any section is processed. If a later
                            // step throws, the stored version has already moved forward while only
                            // part of the rows were written.
                            val mResponse = Gson().fromJson(result, NewsResponse::class.java)

                            if (AppPreferences.getTeamTigresGenero()=="1") {
                                AppPreferences.setVersionNewsfeedVaronil(mResponse.version!!)
                            } else {
                                AppPreferences.setVersionNewsfeedFemenil(mResponse.version!!)
                            }

                            val mStatusCode = mResponse.statusCode
                            val data: List<NewsResponse.NewsItem>? = mResponse.data
                            // statusCode is checked again, this time on the Gson-mapped object; a
                            // reply with null data saves the version but syncs nothing.
                            if (mStatusCode != null && mStatusCode == 200 && data != null) {
                                var dataChanged = false

                                for (section in data) {
                                    // Stored rows are looked up by newsId as a string, so newsId
                                    // is the key that decides between insert and update.
                                    val sectionDb = TigresDatabaseHelper.sectionHomeTable[section.newsId.toString()]

                                    if (sectionDb == null) {
                                        // A null or blank background is stored as "", e.g. "   "
                                        // becomes "", while any other value is kept as sent.
                                        val background:String = if (section.background == null || section.background!!.isBlank()) {
                                            ""
                                        } else {
                                            section.background!!
                                        }


                                        // A new row gets a random idSection. newsOrder, ads and
                                        // mediaType are asserted non-null, so a null there throws
                                        // into the catch below, and rows written earlier in this
                                        // loop stay in place.
                                        TigresDatabaseHelper.sectionHomeTable.insert(TigresSectionHome(
                                                idSection = AppUtils.randomUuid(),
                                                newsId = section.newsId,
                                                header = section.header,
                                                newsPic = section.newsPic,
                                                abstractText = section.abstractText,
                                                url = section.url,
                                                active = section.active,
                                                placeId = section.placeId,
                                                newsLevel = section.newsLevel,
                                                newsDate = section.newsDate,
                                                ico = section.icon,
                                                parentId = section.parentId,
                                                newsOrder = section.newsOrder!!,
                                                ads = section.ads!!,
                                                background = background,
                                                contentType = section.mediaType!!
                                        ))
                                        dataChanged = true

                                    } else {
                                        // Stored section already matches the received one
                                        if (section.header == sectionDb.header && section.newsPic == sectionDb.newsPic && section.abstractText == sectionDb.abstractText && section.url == sectionDb.url && section.icon == sectionDb.ico && section.background == sectionDb.background && section.active == sectionDb.active && section.newsOrder == sectionDb.newsOrder && section.mediaType == sectionDb.contentType && section.ads == sectionDb.ads) {
                                            // Only the fields in this condition are compared: a
                                            // section that differs only in placeId, newsLevel,
                                            // newsDate or parentId takes this branch and its
                                            // stored row is left as it is.
                                            Logger2.debug("update Datos")
                                            continue
                                        }

                                        val background =if (section.background == null || section.background!!.isBlank()) {
                                            ""
                                        } else {
                                            section.background!!
                                        }


                                        // Reusing the stored idSection makes the update target the
                                        // existing row, while every other column is replaced with
                                        // the server's values.
                                        TigresDatabaseHelper.sectionHomeTable.update(TigresSectionHome(
                                                idSection = sectionDb.idSection,
                                                newsId = section.newsId,
                                                header = section.header,
                                                newsPic = section.newsPic,
                                                abstractText = section.abstractText,
                                                url = section.url,
                                                active = section.active,
                                                placeId = section.placeId,
                                                newsLevel = section.newsLevel,
                                                newsDate = section.newsDate,
                                                ico = section.icon,
                                                parentId = section.parentId,
                                                newsOrder = section.newsOrder!!,
                                                ads = section.ads!!,
                                                background = background,
                                                contentType = section.mediaType!!))

                                        dataChanged = true
                                    }


                                }
                                // updateData runs at most once per response, after the whole list
                                // is processed, so a reply with ten changed sections causes one
                                // refresh.
                                if (dataChanged) {
                                    delegate.updateData()
                                }


                            }


                        } else {
                            // This branch means the reply was not 200; 304 is treated as "already
                            // up to date" and not reported.
                            Logger2.debug("RespuestaNews: Version actializada " )
                            if(jsonNews.optInt("statusCode", 0) != 304){
                                // The message carries the status code, e.g. 500 gives
                                // "NewsFeedLambda500" and a missing code gives "NewsFeedLambda0".
                                Crashlytics.logException(ApiException("NewsFeedLambda"+jsonNews.optInt("statusCode", 0).toString()))
                            }
                        }





                    } catch (e: Exception) {
                        // This catches malformed JSON, Gson mapping errors, failed non-null
                        // assertions and database errors. The delegate is skipped, but rows and
                        // the version saved before the failure remain.
                        Crashlytics.logException(e)
                        Logger2.debug("ErrorLambda " + e.message)
                    }

                }
            }.execute(request)


        } catch (ex: Exception) {
            // Only setup failures arrive here; errors from the background call and from result
            // handling are caught inside the task.
            Logger2.error("Failed to invoke echo", ex.message)

        }


    }



}
