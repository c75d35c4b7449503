// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the magnetic card reader.
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.Module;
import com.newland.mtype.module.common.pin.WorkingKey;

public interface K21Swiper extends Module {
    SwipResult readPlainResult(SwiperReadModel[] models);

    SwipResult calculateTrackData(String secondTrack, String firstTrack, WorkingKey key, MSDAlgorithm algorithm);
}
