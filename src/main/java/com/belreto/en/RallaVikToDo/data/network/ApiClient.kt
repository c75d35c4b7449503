/*
 * Builds one shared Retrofit client for a single REST host and offers callback-style methods that
 * each fetch one resource from it. Construction reads the license and device id, pins TLS for the
 * host through TrustKit, and adds both values as headers on every request through an OkHttp
 * interceptor. Each fetch method launches a coroutine on the IO dispatcher and enqueues one
 * Retrofit call. When the response succeeds and has a non-null body, that body goes to the
 * caller's lambda on the main thread. Non-success statuses and failures never reach the caller; a
 * failure's message, when present, goes to Logger2.
 */
package com.belreto.en.RallaVikToDo.data.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.belreto.en.RallaVikToDo.network.Endpoints
import app.license.manager.LicenseManager
import com.datatheorem.android.trustkit.TrustKit
import com.google.gson.Gson
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import common.internal.logging.Logger2
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    companion object {
        /**
         * Created eagerly when the companion initializes, so the init block, with its license and
         * device-id reads, runs once, on first use of ApiClient.
         */
        @JvmField val instance = ApiClient()

        /**
         * Accessor for Java-style callers; returns the same single instance as the field.
         */
        fun getInstance() = instance
    }

    /**
     * Retrofit-generated implementation of ApiInterface; every fetch method below goes through it.
     */
    private val restManager: ApiInterface

    init {

        // The license object is captured once, but the interceptor reads user.extra from it on
        // each request. mobileUuid is captured as a fixed string.
        val user = LicenseManager.getInstance().license
        val mobileUuid = LicenseManager.getOrCreateDeviceId()
        val url = URL(Endpoints.rewrite("https://api.service.example/"))

        //Initialize okhttpBuilder
        val okhttpBuilder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(url.host),
                TrustKit.getInstance().getTrustManager(url.host))
            .addInterceptor {chain ->
                val request = chain.request().newBuilder()
                    .addHeader("Authorization", user.extra)
                    .addHeader("Mobile-Id", mobileUuid)
                    .build()
                // Every call made through this client carries both headers, because the
                // interceptor sits on the only OkHttpClient that Retrofit uses.
                chain.proceed(request)
            }.build()

        // The base URL must end in "/" for Retrofit to accept it. Relative paths such as those
        // built below resolve against it.
        val retrofit = Retrofit.Builder()
            .baseUrl(Endpoints.rewrite("https://api.service.example/"))
            .client(okhttpBuilder)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { r -> Handler(Looper.getMainLooper()).post(r) }
            .build()

        restManager = retrofit.create(ApiInterface::class.java)
    }

    /**
     * language defaults to the device locale's language tag, for example "en-US". Because placeId
     * follows a defaulted parameter, a caller who omits language must pass placeId and callback by
     * name.
     */
    fun getNewsFeed(language: String = Locale.getDefault().toLanguageTag(), placeId: String,
                    callback: (List<NewsFeedResponse>) -> Unit) {
        // enqueue is already asynchronous, so the coroutine only moves the enqueue call off the
        // caller's thread. GlobalScope ties the launch to no lifecycle, so the callback may arrive
        // after the caller's screen is gone.
        GlobalScope.launch(Dispatchers.IO) {
            restManager.getNewsFeed(language, placeId).enqueue(object : Callback<List<NewsFeedResponse>> {

                override fun onResponse(call: Call<List<NewsFeedResponse>>, response: Response<List<NewsFeedResponse>>) {
                    if (response.isSuccessful) {
                        // A successful status with no body yields null, and then the callback is
                        // skipped without any log.
                        response.body()?.also { callback(it) }
                    }
                }

                override fun onFailure(call: Call<List<NewsFeedResponse>>, t: Throwable) {
                    t.message?.let { Logger2.e(it) }
                }
            })
        }
    }

    fun getQuickPassInfo(email: String, callback: (QuickPassResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // The endpoint path is a fixed string passed as an argument, together with the email.
            restManager.getQuickPassInfo("cloud/cams/quickpass/quickpass", email).enqueue(object : Callback<QuickPassResponse> {

                override fun onResponse(call: Call<QuickPassResponse>, response: Response<QuickPassResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.also { callback(it) }
                    }
                }

                override fun onFailure(call: Call<QuickPassResponse>, t: Throwable) {
                    t.message?.let { Logger2.e(it) }
                }
            })
        }
    }

    fun getWeather(placeId: String, callback: (List<WeatherApiResponse>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // placeId is interpolated directly into the path; for example, "42" gives
            // "acme/cloud/restaurantes/weather/weather/42".
            restManager.getWeather("acme/cloud/restaurantes/weather/weather/$placeId").enqueue(object : Callback<List<WeatherApiResponse>> {

                override fun onResponse(call: Call<List<WeatherApiResponse>>, response: Response<List<WeatherApiResponse>>) {
                    if (response.isSuccessful) {
                        response.body()?.also { callback(it) }
                    }
                }

                override fun onFailure(call: Call<List<WeatherApiResponse>>, t: Throwable) {
                    t.message?.let { Logger2.e(it) }
                }
            })
        }
    }

    /**
     * Overload of getNewsFeed, told apart by childId, that returns one item rather than a list.
     * For example, placeId "7" and childId "3" build "v2/newsfeed/news/7/3/child".
     */
    fun getNewsFeed(language: String, placeId: String, childId: String, callback: (NewsFeedResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            restManager.getNewsFeedDetail(language, placeId, "v2/newsfeed/news/$placeId/$childId/child").enqueue(object : Callback<NewsFeedResponse> {

                override fun onResponse(call: Call<NewsFeedResponse>, response: Response<NewsFeedResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.also { callback(it) }
                    }
                }

                override fun onFailure(call: Call<NewsFeedResponse>, t: Throwable) {
                    t.message?.let { Logger2.e(it) }
                }
            })
        }
    }

    fun getChatTypes(placeId: String, childId: String, callback: (NewsFeedResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Builds the same child path as the detail getNewsFeed and getRouteCosts; only the
            // interface method called differs.
            restManager.getChatTypes(placeId, "v2/newsfeed/news/$placeId/$childId/child").enqueue(
                object : Callback<NewsFeedResponse> {

                    override fun onResponse(
                        call: Call<NewsFeedResponse>,
                        response: Response<NewsFeedResponse>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.also { callback(it) }
                            // Runs after the callback on the main thread, and serializes the body
                            // a second time just for the debug log.
                            Log.d("getChatTypes", Gson().toJson(response.body()))
                        }
                    }

                    override fun onFailure(call: Call<NewsFeedResponse>, t: Throwable) {
                        t.message?.let { Logger2.e(it) }
                    }
                })
        }
    }

    fun getIncidentsTypes(placeId: String, childId: String, callback: (IncidentsServiceResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Same path shape as the child calls, except that it ends in "service".
            restManager.getIncidentsTypes(placeId, "v2/newsfeed/news/$placeId/$childId/service").enqueue(
                object : Callback<IncidentsServiceResponse> {

                    override fun onResponse(
                        call: Call<IncidentsServiceResponse>,
                        response: Response<IncidentsServiceResponse>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.also { callback(it) }
                        }
                    }

                    override fun onFailure(call: Call<IncidentsServiceResponse>, t: Throwable) {
                        t.message?.let { Logger2.e(it) }
                    }
                })
        }
    }

    fun getRouteCosts(placeId: String, childId: String, callback: (NewsFeedResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            restManager.getRouteCosts(placeId, "v2/newsfeed/news/$placeId/$childId/child").enqueue(
                object : Callback<NewsFeedResponse> {

                    override fun onResponse(
                        call: Call<NewsFeedResponse>,
                        response: Response<NewsFeedResponse>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.also { callback(it) }
                        }
                    }

                    override fun onFailure(call: Call<NewsFeedResponse>, t: Throwable) {
                        t.message?.let { Logger2.e(it) }
                    }
                })
        }
    }

    fun getTwitterFeed(placeId: String, childId: String, page: String, callback: (TwitterFeedResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // page travels as a separate argument alongside the paged Twitter path, for example
            // "v2/newsfeed/social/twitter/paged/7/3".
            restManager.getTwitterFeed(placeId, "v2/newsfeed/social/twitter/paged/$placeId/$childId", page).enqueue(
                object : Callback<TwitterFeedResponse> {

                    override fun onResponse(
                        call: Call<TwitterFeedResponse>,
                        response: Response<TwitterFeedResponse>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.also { callback(it) }
                        }
                    }

                    override fun onFailure(call: Call<TwitterFeedResponse>, t: Throwable) {
                        t.message?.let { Logger2.e(it) }
                    }
                })
        }
    }
}
