/*
 * Mutable holder for one row of match data, keyed by idSection and idpartido. Values come from the
 * full constructor or from setting properties after the empty one; toString gives a readable dump,
 * and toStringClass gives Gson JSON built from the same fields.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.google.gson.GsonBuilder

class TigresSectionPartidos {
    /**
     * Starts false and is not a constructor parameter; it shows up only in the toStringClass JSON,
     * not in toString.
     */
    var disable: Boolean? = false
    var idSection: String? = null
    var idpartido: Int? = null
    var division: String? = null
    var jornada: String? = null
    var clubLocal: String? = null
    var clubVisita: String? = null
    var golLocal: String? = null
    var golVisita: String? = null
    var escudoLocal: String? = null
    var escudoVisita: String? = null
    var fecha: String? = null
    var hora: String? = null
    var genero: Int? = null
    var current: Boolean? = null
    var periodo: String? = null
    var minuto: String? = null
    var live: Boolean? = null
    var dateLong: Long? = null

    constructor() {}

    /**
     * idpartido, genero, current, periodo, minuto, live and dateLong take non-null types, even
     * though their fields accept null.
     */
    constructor(
        idSection: String?,
        idpartido: Int,
        division: String?,
        jornada: String?,
        clubLocal: String?,
        clubVisita: String?,
        golLocal: String?,
        golVisita: String?,
        escudoLocal: String?,
        escudoVisita: String?,
        fecha: String?,
        hora: String?,
        genero: Int,
        current: Boolean,
        periodo: String,
        minuto: String,
        live: Boolean,
        dateLong: Long
    ) {
        // Same rule as TigresSectionHome: a null idSection throws at !!, and an empty one becomes
        // AppUtils.randomUuid().
        if (idSection!!.isEmpty()) {
            this.idSection = AppUtils.randomUuid()
        } else {
            this.idSection = idSection
        }
        this.idpartido = idpartido
        this.division = division
        this.jornada = jornada
        this.clubLocal = clubLocal
        this.clubVisita = clubVisita
        this.golLocal = golLocal
        this.golVisita = golVisita
        this.escudoLocal = escudoLocal
        this.escudoVisita = escudoVisita
        this.fecha = fecha
        this.hora = hora
        this.genero = genero
        this.current = current
        this.periodo = periodo
        this.minuto = minuto
        this.live = live
        this.dateLong = dateLong
    }

    /**
     * Lists every property except disable and dateLong, with live placed before periodo and
     * minuto.
     */
    override fun toString(): String {
        return "TigresSectionPartidos(" +
                "idSection=$idSection, " +
                "idpartido=$idpartido, " +
                "division=$division, " +
                "jornada=$jornada, " +
                "clubLocal=$clubLocal, " +
                "clubVisita=$clubVisita, " +
                "golLocal=$golLocal, " +
                "golVisita=$golVisita, " +
                "escudoLocal=$escudoLocal, " +
                "escudoVisita=$escudoVisita, " +
                "fecha=$fecha, " +
                "hora=$hora, " +
                "genero=$genero, " +
                "current=$current, " +
                "live=$live, " +
                "periodo=$periodo, " +
                "minuto=$minuto)"
    }

    /**
     * Builds a new default Gson on each call, so keys are the field names and null properties are
     * omitted; an object made with the empty constructor gives {"disable":false}.
     */
    fun toStringClass(): String {
        return GsonBuilder().create().toJson(this, TigresSectionPartidos::class.java)
    }
}
