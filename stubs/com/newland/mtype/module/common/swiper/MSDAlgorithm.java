// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): a track-data encryption algorithm with its random seed.
package com.newland.mtype.module.common.swiper;

public class MSDAlgorithm {
    private final String name;
    private byte[] random;

    public MSDAlgorithm(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRandom(byte[] random) {
        this.random = random;
    }

    public byte[] getRandom() {
        return random;
    }
}
