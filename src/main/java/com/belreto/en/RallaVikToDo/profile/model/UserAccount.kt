package com.belreto.en.RallaVikToDo.profile.model

/**
 * The signed-in user's account as the app reads its ids. The id of a user everywhere in the app
 * (AssignedUserID of shared activities, invitations, orders, notes) is the bare jid text
 * user@domain, so each id here is the user's bare jid; null while the user has no jid.
 */
class UserAccount(private val user: User) {
    val jid: String?
        get() = user.jid?.asEntityBareJidString()

    val id: String?
        get() = jid

    val userId: String?
        get() = jid

    /** The address form that UserAddress.parse splits */
    val address: String?
        get() = jid

    val username: String?
        get() = jid

    val jidUuid: String?
        get() = jid

    val email: String?
        get() = user.email
}
