/*
 * Cloud API callback with empty bodies: passing it makes a call's result and any failure be
 * discarded with no effect.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class EmptyCallback
    implements CloudApi.ResultCallback
{

    @Override
    public void onFinished(@Nullable Object result)
    {
    }

    @Override
    public void onFailed(@Nullable String error)
    {
    }

    EmptyCallback()
    {
    }
}
