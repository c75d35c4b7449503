// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the result of a card swipe.
package com.newland.mtype.module.common.swiper;

public interface SwipResult {
    SwipResultType getRsltType();

    AccountInfo getAccount();

    byte[] getFirstTrackData();

    byte[] getSecondTrackData();

    String getValidDate();

    String getServiceCode();

    byte[] getKsn();
}
