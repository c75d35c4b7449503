/*
 * Receives the token request result for the group payment fragment: on success it passes the
 * access token to showPayDispatcher, on failure it closes the progress dialog and shows the error.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Token;

//Callback para obtener el token
class GroupPaymentTokenCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;
    GroupPaymentTokenCallback(PagoGrupalFragmentLand fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFinished(Object result) {
        // The result is cast to Token, so the request must deliver a Token object.
        Token tk =(Token) result;
        fragment.showPayDispatcher(tk.getAccess_token());
    }

    @Override
    public void onFailed(String error) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(),error,Toast.LENGTH_SHORT).show();
    }
}
