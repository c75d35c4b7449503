/*
 * Holds a byte array in a private field, storing the reference that was passed in as it is.
 */
package com.belreto.en.RallaVikToDo.events;

public class ByteArrayEvent {
    private byte[] data;
    public ByteArrayEvent(byte[] data){
        this.data = data;
    }
}
