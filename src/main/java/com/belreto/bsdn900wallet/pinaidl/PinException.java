/*
 * Carries an integer code and a message string and is declared Parcelable so it can travel in an
 * Android Parcel. An instance is built with both values, filled through the setters, or refilled
 * from a received Parcel by readFromParcel.
 */
package com.belreto.bsdn900wallet.pinaidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PinException implements Parcelable {
    private int code;
    private String msg;
    public PinException(){
        
    }

    public PinException(int code,String msg){
        this.code = code;
        this.msg = msg;
    }

    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Reads the int before the string, so the sender must have written them in that same order or
     * code and msg get mismatched data.
     */
    public void readFromParcel(Parcel reply) {
        this.code = reply.readInt();
        this.msg  = reply.readString();
        
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void writeToParcel(Parcel out, int flags) {
        
    }
    
    public static final Parcelable.Creator<PinException> CREATOR = new Parcelable.Creator<PinException>() {

        public PinException createFromParcel(Parcel in) {
            return null;
        }
        public PinException[] newArray(int size) {
            return null;
        }
    };

}
