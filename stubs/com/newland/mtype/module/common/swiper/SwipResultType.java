// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): outcome of a card swipe.
package com.newland.mtype.module.common.swiper;

public enum SwipResultType {
    SUCCESS, FAILED
}
