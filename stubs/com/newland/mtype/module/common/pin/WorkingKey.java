// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): index of a working key on the PIN pad.
package com.newland.mtype.module.common.pin;

public class WorkingKey {
    private final int index;

    public WorkingKey(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
