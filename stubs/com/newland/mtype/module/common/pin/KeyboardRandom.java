// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the key layout of a shuffled PIN keyboard.
package com.newland.mtype.module.common.pin;

public class KeyboardRandom {
    private final byte[] numberKeys;
    private final byte[] functionKeys;

    public KeyboardRandom(byte[] numberKeys) {
        this(numberKeys, null);
    }

    public KeyboardRandom(byte[] numberKeys, byte[] functionKeys) {
        this.numberKeys = numberKeys;
        this.functionKeys = functionKeys;
    }

    public byte[] getNumberKeys() {
        return numberKeys;
    }

    public byte[] getFunctionKeys() {
        return functionKeys;
    }
}
