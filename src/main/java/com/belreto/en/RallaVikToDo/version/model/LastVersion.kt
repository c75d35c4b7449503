/*
 * Holds the latest-version record for the app, built from explicit values or from a JSON object,
 * and checks whether it targets this app. The identity checks compare platform, app ID and app
 * code against fixed values, and the update type check allows only 0, 1 or 2; VersionManager
 * relies on both before it stores or returns anything.
 */
package com.belreto.en.RallaVikToDo.version.model

import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class LastVersion() {
    /**
     * Last version: Compatible platform
     */
    var platform: String = "Android".lowercase()

    /**
     * Last version: Compatible app code
     */
    var appCode: String = ""

    /**
     * Last version: Compatible app id
     */
    var appID: String = ""

    /**
     * Last version: Numeric code
     */
    var versionCode: Long = 0

    /**
     * Last version: Name code
     */
    var versionName: String = ""

    /**
     * Last version: Type of update (0, 1 or 2)
     */
    var updateType: Int = 2

    /**
     * Last version: To show push
     */
    var showPush: Boolean = false

    constructor(
        appCode: String,
        appID: String,
        platform: String,
        versionCode: Long,
        versionName: String,
        updateType: Int,
        showPush: Boolean
    ) : this() {
        this.appCode = appCode
        this.appID = appID
        this.platform = platform
        this.versionCode = versionCode
        this.versionName = versionName
        this.updateType = updateType
        this.showPush = showPush
    }

    /**
     * Each JSONObject getter throws JSONException when its key is missing or cannot be converted,
     * so all seven keys must be present.
     */
    constructor(lastVersionJSONObject: JSONObject) : this() {
        this.appCode = lastVersionJSONObject.getString("appCode")
        this.appID = lastVersionJSONObject.getString("appID")
        this.platform = lastVersionJSONObject.getString("platform")
        this.versionCode = lastVersionJSONObject.getLong("versionCode")
        this.versionName = lastVersionJSONObject.getString("versionName")
        this.updateType = lastVersionJSONObject.getInt("updateType")
        this.showPush = lastVersionJSONObject.getBoolean("showPush")
    }

    /**
     * Comparison trims whitespace and ignores case, so " ANDROID " passes.
     */
    private val isPlatformValid: Boolean
        get() = platform.trim().lowercase() == "Android".trim().lowercase()

    private val isAppIDValid: Boolean
        get() = appID.trim().lowercase() == "com.belreto.qbitsapp.todo.cams".trim().lowercase()

    private val isAppCodeValid: Boolean
        get() = appCode.trim().lowercase() == "customerCAMSEnvironmentProdCAMSDeviceSmartphone".trim().lowercase()

    /**
     * All three identity checks must pass for the record to be saved or for its message to be
     * returned.
     */
    val isVersionValid: Boolean
        get() = isPlatformValid && isAppIDValid && isAppCodeValid

    /**
     * Any other value makes VersionManager store 2 instead.
     */
    val isUpdateTypeValid: Boolean
        get() = updateType == 0
                || updateType == 1
                || updateType == 2
}
