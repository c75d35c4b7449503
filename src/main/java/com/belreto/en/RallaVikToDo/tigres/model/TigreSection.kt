/*
 * Plain mutable holder whose fields all default to null, so callers can pass any subset by name.
 * used is a nullable Boolean, so null stays distinct from false.
 */
package com.belreto.en.RallaVikToDo.tigres.model

class TigreSection(
    var name: String? = null,
    var date: String? = null,
    var time: String? = null,
    var venue: String? = null,
    var city: String? = null,
    var category: String? = null,
    var price: String? = null,
    var seat: String? = null,
    var section: String? = null,
    var row: String? = null,
    var gate: String? = null,
    var used: Boolean? = null,
    var notes: String? = null,
    var team: String? = null
)
