/*
 * Declares the Retrofit endpoints. Every call is a GET to the same relative path,
 * rest-proxy/restproxy/, and the url query parameter chooses the backend resource. Most calls
 * carry the place in a Place-Id header, and the news calls add Content-Language. Each method
 * returns an unexecuted Call that the caller must execute or enqueue.
 */
package com.belreto.en.RallaVikToDo.data.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiInterface {

    @Headers("Content-Type: application/json")
    @GET("rest-proxy/restproxy/")
    fun getNewsFeed(
        @Header("Content-Language") language: String,
        @Header("Place-Id") placeId: String,
        @Query("url") url: String = "v2/newsfeed/news/${placeId}"
    ): Call<List<NewsFeedResponse>>


    @GET("rest-proxy/restproxy/")
    @Headers("Content-Type: application/json")
    fun getNewsFeedDetail(
        @Header("Content-Language") language: String,
        @Header("Place-Id") placeId: String,
        @Query("url") url: String
    ): Call<NewsFeedResponse>

    @Headers("Content-Type: application/json")
    @GET("rest-proxy/restproxy/")
    fun getRouteCosts(@Header("Place-Id") placeId: String, @Query("url") url: String): Call<NewsFeedResponse>

    @Headers("Content-Type: application/json")
    @GET("rest-proxy/restproxy/")
    fun getChatTypes(@Header("Place-Id") placeId: String, @Query("url") url:String) : Call<NewsFeedResponse>

    @Headers("Content-Type: application/json")
    @GET("rest-proxy/restproxy/")
    fun getIncidentsTypes(@Header("Place-Id") placeId: String, @Query("url") url:String) : Call<IncidentsServiceResponse>

    @Headers("Content-Type: application/json")
    @GET("rest-proxy/restproxy/")
    fun getTwitterFeed(
        @Header("Place-Id") placeId: String,
        @Query("url") url: String,
        @Query("page") page: String
    ) : Call<TwitterFeedResponse>

    @GET("rest-proxy/restproxy/")
    @Headers("Content-Type: application/json")
    fun getWeather(@Query("url") url: String): Call<List<WeatherApiResponse>>

    @GET("rest-proxy/restproxy/")
    @Headers("Content-Type: application/json")
    fun getQuickPassInfo(@Query("url") url: String, @Query("email") email:String): Call<QuickPassResponse>

}
