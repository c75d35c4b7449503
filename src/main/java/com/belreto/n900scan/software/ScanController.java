package com.belreto.n900scan.software;

/**
 * 扫码控制器接口
 */
public interface ScanController {

    /**
     * 开始扫码任务
     *
     * @param time time
     * @param showAmount showAmount
     * @param callback scanCallBack
     */
    void startScan(int time, boolean showAmount, ScanCallback callback);

    /**
     * 初始化扫码方法
     */
    void init();

    /**
     * 释放扫码资源
     */
    void release();
}
