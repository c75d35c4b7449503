package com.belreto.en.RallaVikToDo.printer;

import com.belreto.bsdn900wallet.BSDn900Wallet;

/**
 * Creates the BSDn900Wallet; posted to the UI thread by PrinterManager.waitForConnection().
 */
final class ConnectTask implements Runnable {
    final PrinterManager.PrinterCallback callback;

    ConnectTask(PrinterManager.PrinterCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        // Builds the wallet from the shared activity; the callback chain starts from InitResponse.
        new BSDn900Wallet(PrinterManager.activity, new InitResponse(this));
    }
}
