/*
 * Read-only Gson model of a card's active flag and nested card type; being Serializable, it
 * serializes only if NamedItem does too.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardInfo implements Serializable {

@SerializedName("active")
@Expose
private boolean active;

@SerializedName("cardType")
@Expose
private NamedItem cardType;

public boolean getActive() {
return active;
}

public NamedItem getCardType() {
return cardType;
}

}
