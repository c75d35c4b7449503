// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): looks up a track-data algorithm by name.
package com.newland.me;

import com.newland.mtype.module.common.swiper.MSDAlgorithm;

public final class SupportMSDAlgorithm {
    private SupportMSDAlgorithm() {
    }

    public static MSDAlgorithm getMSDAlgorithm(String name) {
        return new MSDAlgorithm(name);
    }
}
