/*
 * Plain mutable holder whose fields all default to null, so callers can pass any subset by name.
 * ourTeam is a nullable Boolean, so null stays distinct from false.
 */
package com.belreto.en.RallaVikToDo.tigres.model

class TigreSection(
    var idSection: String? = null,
    var idPartido: String? = null,
    var idJugador: String? = null,
    var idClub: String? = null,
    var puesto: String? = null,
    var nombreJugador: String? = null,
    var nombreCorto: String? = null,
    var nombreCompleto: String? = null,
    var numerojugador: String? = null,
    var posicionJugador: String? = null,
    var avatar: String? = null,
    var ourTeam: Boolean? = null,
    var posicion: String? = null,
    var team: String? = null
)
