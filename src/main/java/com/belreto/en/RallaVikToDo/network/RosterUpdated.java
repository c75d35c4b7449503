/*
 * Holds no state, so any meaning an instance carries lies in its type alone.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

@Keep
public class RosterUpdated {

    public RosterUpdated() {

    }
}
