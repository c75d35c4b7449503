// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): which tracks a swipe reads.
package com.newland.mtype.module.common.swiper;

public enum SwiperReadModel {
    READ_FIRST_TRACK, READ_SECOND_TRACK
}
