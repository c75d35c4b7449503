/*
 * Pairs a service id with a count. Gson reads and writes serviceId under the JSON name servicioId.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service2 {
    @Expose
    @SerializedName("servicioId")
    public  String serviceId;
    public  int count;

    public Service2(String serviceId, int count) {
        this.serviceId = serviceId;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
