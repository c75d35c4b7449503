package com.belreto.en.RallaVikToDo.profile.model

/**
 * The session's settings: the PIN that signs a session off and the screen, order and wallet
 * options. Every value stays at its default until a caller sets it.
 */
class Settings {
    var pin: String? = null
    var isLandscape = false
    var isLandscapeMode = false
    var isGroupOrderEnabled = false
    var isKeyUpdateEnabled = false
    var isDivideAccountDisabled = false
    var isWalletEnabled = false
    var isRemoveCompletedEnabled = false
}
