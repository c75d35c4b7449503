/*
 * Callbacks for a stream of text messages, its completion and its failure.
 */
package com.belreto.bsdn900wallet.events;

public interface IStompEvents {
    void onNext(String message);

    void onComplete();

    void onError(Throwable error);

}
