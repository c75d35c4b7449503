/*
 * Gson wrapper that unpacks the JSON "content" array into OrderData objects from the waiter model
 * package; @Keep protects it from code shrinking.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ContentOrderHistory {
@SerializedName("content")
@Expose
private List<OrderData> content;

public List<OrderData> getContent() {
return content;
}

public void setContent(List<OrderData> content) {
this.content = content;
}

}
