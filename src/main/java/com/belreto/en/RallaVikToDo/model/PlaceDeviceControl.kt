/*
 * Model that links a place ID to a device control ID with a creation timestamp; @Keep stops
 * shrinking from removing or renaming it.
 */
package com.belreto.en.RallaVikToDo.model

import androidx.annotation.Keep

/**
 *  This is the model class for the PlaceDeviceControl
 */
@Keep
class PlaceDeviceControl
{
    var placeID: String? = null
    var deviceControlID: String? = null
    var createdAt: Long? = null

    // Leaves all three fields null until they are set.
    constructor()

    constructor(placeID: String, deviceControlID: String, createdAt: Long)
    {
        this.placeID = placeID
        this.deviceControlID = deviceControlID
        this.createdAt = createdAt
    }

    override fun toString(): String
    {
        return "PlaceDeviceControl(placeID=$placeID, deviceControlID=$deviceControlID, createdAt=$createdAt)"
    }
}
