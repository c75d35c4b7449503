/*
 * A custom Android View for a PIN keypad, built from code or from layout XML; its coordinate and
 * key-sequence getters return null, and sizing is left to View.
 */
package com.belreto.bsdn900wallet.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class N900PinKeyBoard extends View {
    public N900PinKeyBoard(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file, which passes the XML attributes in.
     */
    public N900PinKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRandomNumber(int[] randomNumber) {



    }


    /**
     * Returns null, so callers must check before reading the array.
     */
    public byte[] getCoordinate() {


        return null;
    }

    public  byte[] getPinKeySeq(int totalKey) {

        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {


    }


}
