/*
 * Callbacks the scanner uses: onStop when the preview fails, onDecoded for results, switchMode
 * from the mode button.
 */
package com.belreto.n900scan.software;

import com.google.zxing.Result;

public interface ScanCallback {

    /**
     * 启动回调
     */
    void onStart();

    /**
     * 停止回调
     */
    void onStop();

    /**
     * 解码回调
     */
    void onDecoded(Result result);

    /**
     * 切换扫码模式
     */
    void switchMode(ScanDecodeMode mode);
}
