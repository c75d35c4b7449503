/*
 * Receives a card reader's track data for HomeTabActivity, with type choosing which track is used.
 * For type 0, the first track has its # characters removed, is split on |, and the fields go to
 * CardScanRunnable on the UI thread; types 1 and 2 pass nothing on, and the serial and error
 * callbacks do nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.bsdn900wallet.BSDn900Wallet;

class CardResponseHandler implements BSDn900Wallet.CardResponse {
    final HomeTabActivity activity;

    final int type;

    CardResponseHandler(HomeTabActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSerial(String rsn) {
    }

    @Override
    public void onFinish(String track1, String track2, String track3) {
        switch (type) {
            case 0:
                String[] extrada = track1.replace("#", "").split("\\|");
                activity.runOnUiThread(new CardScanRunnable(this, extrada));
                break;
            case 1:
                track2.replace("#", "");
                break;
            case 2:
                track3.replace("#", "");
                break;
        }
    }

    @Override
    public void onError(String error) {
    }
}
