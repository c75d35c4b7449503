// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the card account of a swipe.
package com.newland.mtype.module.common.swiper;

public interface AccountInfo {
    String getAcctNo();
}
