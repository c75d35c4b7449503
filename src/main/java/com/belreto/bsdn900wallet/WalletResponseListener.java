package com.belreto.bsdn900wallet;

import com.belreto.bsdn900wallet.printer.PrintResult;

/**
 * Results of the wallet's server calls and of its printing.
 */
public interface WalletResponseListener {

    void onApiResponseFailed(String message);

    void onApiResponseFinished(Object result);

    void onPrintingFailed(String message);

    void onPrintingFinished(PrintResult result);
}
