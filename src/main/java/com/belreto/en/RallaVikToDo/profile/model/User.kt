package com.belreto.en.RallaVikToDo.profile.model

import org.jxmpp.jid.EntityBareJid

class User {
    var timestamp: Long = 0
    /** The users unique ID */
    var userId: Long = 0
    /**The custom text that the user has as their profile status message*/
    var mood: String? = null
    var organization: String? = null
    val status: String? = null
    var description: String? = null
    var nickname : String? = null
    /**The user's first name*/
    var firstName: String? = null
    var lastName: String? = null
    var jid: EntityBareJid? = null
    var photo: ByteArray? = null
    var email: String? = null

    val phone: String? = null
    val address: String? = null
    /**The user's middle name   */
    val middleName: String? = null
    /**Free text about the user */
    val about: String = ""
    val avatarUrl: String? = null

    /**
     * Missing names become empty strings, so a user with neither name yields a single space, and
     * one with only a first name keeps a trailing space.
     */
    fun getFullName(): String {
        return (firstName ?: "") + " " + (lastName ?: "")
    }

    /** The ids of this user's account, all read from its jid */
    val account: UserAccount
        get() = UserAccount(this)


}
