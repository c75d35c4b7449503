package com.belreto.n900scan.device;

/**
 * 外设基类
 */
public abstract class BaseDevice {
}
