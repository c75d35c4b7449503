/*
 * Converts License to a JSON text column and back, using a new Gson for each call.
 */
package com.rallavik.license.data

import androidx.room.TypeConverter
import app.license.License
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class LicenseJsonConverter {

    private class LicenseTypeToken : TypeToken<License>()

    /**
     * Throws if Gson returns null.
     */
    @TypeConverter
    fun fromJson2(value: String) = Gson().fromJson<License>(value, LicenseTypeToken().type)!!

    @TypeConverter
    fun toJson(license: License): String = Gson().toJson(license)
}
