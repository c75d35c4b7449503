/*
 * Callback through which an adapter passes a result, possibly null, back to its owner.
 */
package com.belreto.en.RallaVikToDo.businessplaces.adapter;

import org.jetbrains.annotations.Nullable;

public interface AdapterCallback {
    void onFinished(@Nullable Object result);
}
