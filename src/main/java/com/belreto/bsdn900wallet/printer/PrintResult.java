package com.belreto.bsdn900wallet.printer;

/**
 * Outcome of a print job, handed to WalletResponseListener.onPrintingFinished.
 */
public class PrintResult {
}
