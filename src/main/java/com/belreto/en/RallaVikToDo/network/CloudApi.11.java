package com.belreto.en.RallaVikToDo.network;

import android.util.Base64;
import android.util.Log;
import androidx.annotation.NonNull;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar;
import com.belreto.en.RallaVikToDo.documents.events.CardTokenHolder;
import com.belreto.en.RallaVikToDo.pagos.events.EmptyRecord;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentFolio;
import com.belreto.en.RallaVikToDo.pagos.model.Token;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.Operator;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupEntity;
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount;
import com.belreto.en.RallaVikToDo.tigres.model.News;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import app.parking.dto.ActivityIdRequest;
import app.parking.dto.PlaceTicketEntity;
import shared.logging.output.Logger2;

/**
 * Call the cloud.
 */
public class CloudApi {
    /**
     * A single eagerly created instance holds the three service clients, so they are built once
     * when the class loads.
     */
    private static CloudApi instance = new CloudApi();
    private static String contentType = "application/json";

    /**
     * The first and third clients point at the same host but are separate objects, so requests on
     * one do not share the other's configuration state.
     */
    private PrintQueue cloudService = createService("https://api.service.example/", true);
    private PrintQueue transferService = createService("https://payments.service.example/", true);
    private PrintQueue secondaryCloudService = createService("https://api.service.example/", true);
public void cancelItem(final CancelGroupRequest cancelGroupRequest, final ResultCallback resultCallback) {
    Logger2.debug("Calling...");

    final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
    buildPath("bsd/cloud/restaurantes/", "v2/orders/orderDetail/cancelItem");
    // Every cloud request carries the license extra and the device id as identity, and the place
    // id routes it to the right business; a missing license makes getLicense return something
    // whose getExtra is called immediately.
    Call<Void> calltrabajador = cloudService.cancelItem(gorumet.getExtra(),
            LicenseManager.getOrCreateDeviceId(), contentType,
            cancelGroupRequest.placeId,
            "v2/orders/orderDetail/cancelItem", cancelGroupRequest);
    calltrabajador.enqueue(new retrofit2.Callback<Void>() {
        @Override
        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            if (response.isSuccessful()) {
                resultCallback.onFinished("Producto eliminado");
            } else {
                String msg;
                try {
                    // The server's error JSON is expected to carry a "message" field; when the
                    // body is unreadable or not JSON, the exception text becomes the message
                    // instead.
                    final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                    msg = jsonObjectError.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
                resultCallback.onFailed(msg);
            }
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            String subject = String.format("setDeleteProduct: onFailure: %1$s", AppUtils.describeThrowable(t));
            Crashlytics.logException(new ApiException(subject));
            Logger2.error(subject);
            // Network failures surface to the caller as the fixed text "Error", while the full
            // throwable goes only to Crashlytics and the log.
            resultCallback.onFailed("Error");
        }
    });
}
    public void checkFinishTicket(final String placeId, final String activitiId, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling... " + activitiId);

        final ActivityIdRequest activityIdRequest = new ActivityIdRequest(activitiId);
        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        buildPath("bsd/cloud/restaurantes/", "v2/parking/ticket/activity/finish");
        Call<PlaceTicketEntity> calltrabajador = cloudService.finishTicket(gorumet.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType, placeId,
                "v2/parking/ticket/activity/finish",
                activityIdRequest);
        calltrabajador.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(@NonNull Call<PlaceTicketEntity> call, @NonNull Response<PlaceTicketEntity> response) {
                if (response.isSuccessful()) {
                    // A 2xx without a body is reported as a failure with a fixed retry message, so
                    // callers always get a PlaceTicketEntity on success.
                    if (response.body() != null) {
                        restCallbackGeneric.onFinished(response.body());
                    } else {
                        final String message = String.format("checkFinishTicket: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        restCallbackGeneric.onFailed("Se detectó un problema, intente más tarde.");
                    }
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                        // When the error body cannot be parsed the caller receives an empty
                        // string, never null, and the parse exception is reported on its own.
                        msg = "";
                    }
                    // The caller is told first; the Crashlytics report for the error response is
                    // sent afterwards and does not change what the caller sees.
                    restCallbackGeneric.onFailed(msg);
                    final String message = String.format("checkFinishTicket: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PlaceTicketEntity> call, @NonNull Throwable t) {
                final String message = String.format("checkFinishTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
public void setOrderGroup(final OrderGroupEntity orderGroupEntity, final ResultCallback resultCallback) {
    Logger2.debug("Calling...");

    final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
    buildPath("bsd/cloud/restaurantes/", "v2/orders/order/group");
    Call<OrderGroupEntity.OrderGroupEntityResponse> calltrabajador = cloudService.setOrderGroup(gorumet.getExtra(),
            LicenseManager.getOrCreateDeviceId(),
            contentType, orderGroupEntity.placeId,
            "v2/orders/order/group", orderGroupEntity);
    calltrabajador.enqueue(new Callback<OrderGroupEntity.OrderGroupEntityResponse>() {
        @Override
        public void onResponse(@NonNull Call<OrderGroupEntity.OrderGroupEntityResponse> call, @NonNull Response<OrderGroupEntity.OrderGroupEntityResponse> response) {
            if (response.isSuccessful()) {
                // The body is passed on without a null check, so a 2xx with no body reaches
                // onFinished as null.
                resultCallback.onFinished(response.body());
            } else {
                String msg;
                try {
                    final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                    msg = jsonObjectError.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
                resultCallback.onFailed(msg);
            }
        }

        @Override
        public void onFailure(@NonNull Call<OrderGroupEntity.OrderGroupEntityResponse> call, @NonNull Throwable t) {
            String subject = String.format("setOrderGroup: onFailure: %1$s", AppUtils.describeThrowable(t));
            Crashlytics.logException(new ApiException(subject));
            Logger2.error(subject);
            resultCallback.onFailed(t.getMessage());
        }
    });
}
    /**
     * A fresh client is built for the given url on every call, so this request uses no long-lived
     * service and honours the proxy flag each time.
     */
    public void getCuentaDeposito(String url, boolean proxy, String token, final ResultCallback restCallbackGeneric) {
        CloudApi.this.createService(url, proxy).getDepositAccount(contentType, "Bearer " + token).enqueue(new Callback<BankAccount>() {
            @Override
            public void onResponse(@NonNull Call<BankAccount> call, @NonNull Response<BankAccount> response) {
                if (response.isSuccessful()) {
                    restCallbackGeneric.onFinished(response.body());
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                        msg = "";
                    }
                    restCallbackGeneric.onFailed(msg);
                    final String message = String.format("getCuentaDeposito: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankAccount> call, @NonNull Throwable t) {
                final String message = String.format("getCuentaDeposito: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
    public void getInfoNewsAllAcademias(int placeid, final ResultCallback restCallback) {
        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        // The first path segment is fixed at 0 and the second is the place id, so a place id of 42
        // gives ".../newsfeed/place/0/42/all".
        String ype = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$d/all", 0, placeid);
        // The device locale is sent as a language tag such as "es-MX", so the feed language
        // follows the phone's settings.
        Call<ArrayList<News>> calltrabajador = cloudService.getNewsFeed(Locale.getDefault().toLanguageTag(), gorumet.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, ype);

        calltrabajador.enqueue(new Callback<ArrayList<News>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<News>> call, @NonNull Response<ArrayList<News>> response) {
                Log.d("as","Valores: "+response.body());
                ArrayList<News> arrayList = response.body();
                // An empty list from the server is still a success; only a missing body or an
                // error status reports "Sin datos".
                if (response.isSuccessful()) {

                        if (response.body() != null) {
                            restCallback.onFinished(arrayList);
                        } else {
                            final String message = String.format("getInfoNewsAllAcademias: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            restCallback.onFailed("Sin datos");
                        }

                } else {
                    final String message = String.format("getInfoNewsAllAcademias: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                    restCallback.onFailed("Sin datos");
                }
            }
            @Override
            public void onFailure(@NonNull Call<ArrayList<News>> call, @NonNull Throwable t) {
                final String message = String.format("getInfoNewsAllAcademias: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallback.onFailed("Sin datos");
            }
        });
    }
    public void setOperator(final Operator operator, final ResultCallback resultCallback) {
        Logger2.debug("Calling...");

        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        buildPath("bsd/cloud/restaurantes/", "v2/orders/order/operator/");
        Call<Void> calltrabajador = cloudService.setOperator(gorumet.getExtra(),
                LicenseManager.getOrCreateDeviceId(), contentType, operator.placeId,
                "v2/orders/order/operator/", operator);
        calltrabajador.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                if (response.isSuccessful()) {
                    // The request returns no body, so the HTTP status code is what callers receive
                    // on success.
                    resultCallback.onFinished(response.code());
                }else{
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    resultCallback.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                final String message = String.format("setOperator: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                resultCallback.onFailed(t.getMessage());
            }
        });
    }
   public void setEditCard(CardUpdateRequest cardUpdateRequest, final String token, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling...");

        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        //Answer call
        Call<CardUpdateRequest.MessageResponse> cardUpdateRequestCall = transferService.editCard("Bearer " + token, vaultConfig.getApiKey(), contentType, cardUpdateRequest);
        cardUpdateRequestCall.enqueue(new Callback<CardUpdateRequest.MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<CardUpdateRequest.MessageResponse> call, @NonNull Response<CardUpdateRequest.MessageResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A 2xx reply counts as success only when the body carries no message; a
                        // present message is treated as the server's rejection text and passed to
                        // onFailed.
                        if (response.body().getMessage() == null) {
                            restCallbackGeneric.onFinished(response.body());
                        } else {
                            final String message = String.format("setEditCard: onResponse: Body without message: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            // Calls onFailed with the body's message text, so a server message
                            // always wins over the generic retry text used below.
                            restCallbackGeneric.onFailed(response.body().getMessage());
                        }
                    } else {
                        final String message = String.format("setEditCard: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        // Generic retry text is shown when a 2xx has no body, since there is
                        // nothing more specific to display.
                        restCallbackGeneric.onFailed("Vuelva a intentarlo");
                    }
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                        msg = "";
                    }
                    restCallbackGeneric.onFailed(msg);
                    final String message = String.format("setEditCard: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardUpdateRequest.MessageResponse> call, @NonNull Throwable t) {
                final String message = String.format("setEditCard: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Results are delivered only through the EventBus, never through a ResultCallback, so callers
     * must be registered subscribers before calling this.
     */
    public void getToken(final boolean fromcard) {
        Logger2.debug("Calling...");

        //autorice
        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        final String urlEncoderAux = vaultConfig.getVaultValue0() + ":" + vaultConfig.getVaultValue1();
        // The id and secret are joined with a colon and Base64-encoded for an HTTP Basic header;
        // Base64.DEFAULT wraps output with a trailing newline, which is why the encoded text is
        // trimmed before "Basic " is prepended.
        final String encoder = Base64.encodeToString(urlEncoderAux.trim().getBytes(), Base64.DEFAULT);
        final String encoderToken = "Basic " + encoder.trim();
        //Call
        Call<Token> tokenCall = transferService.getToken(encoderToken, vaultConfig.getApiKey(), contentType, vaultConfig.getVaultValue4(), vaultConfig.getVaultValue3(), vaultConfig.getVaultValue5(), vaultConfig.getVaultValue2(), vaultConfig.getVaultValue1(), vaultConfig.getVaultValue0());
        //Answer call
        tokenCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(@NonNull Call<Token> call, @NonNull Response<Token> response) {
                // A null body here covers both a non-2xx reply and an empty success, so every such
                // case collapses into an EmptyRecord event rather than a callback.
                Token token = response.body();
                if (token != null) {
                    // The flag picks which event type subscribers receive: card screens listen for
                    // CardTokenHolder, other payment flows for TokenHolder. Posting the wrong one
                    // leaves the waiting screen without a token.
                    if (fromcard) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CardTokenHolder(token));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.pagos.events.TokenHolder(token));
                    }
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyRecord());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Token> call, @NonNull Throwable t) {
                final String message = String.format("getToken: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                // Network failure posts the same EmptyRecord as a missing token, so subscribers
                // cannot tell the two apart.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyRecord());
            }
        });
    }

    public void getHorariosZonasReservation(String placeId, String zoanId, String businessId, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling... " + businessId + " " + placeId + " " + zoanId);

        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        buildPath("bsd/cloud/restaurantes/", "v2/reservations/reservations/paged");
        Call<ContentCalendar> calltrabajador = cloudService.getReservationsPaged(gorumet.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType, businessId,
                "v2/reservations/reservations/paged",
                placeId, "0", zoanId, businessId);
        calltrabajador.enqueue(new Callback<ContentCalendar>() {
            @Override
            public void onResponse(@NonNull Call<ContentCalendar> call, @NonNull Response<ContentCalendar> response) {
                if (response.isSuccessful()) {
                    restCallbackGeneric.onFinished(response.body());
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    restCallbackGeneric.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentCalendar> call, @NonNull Throwable t) {
                final String message = String.format("getHorariosZonasReservation: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
    /**
     * Like the deposit-account call, this builds a client for the supplied url per call instead of
     * using the shared services.
     */
    public void procom(String url, boolean proxy, String address, String urlToLangCode, final ResultCallback restCallbackGeneric) {


        final PaymentFolio paymentFolioRequest = new PaymentFolio(address, urlToLangCode);
        Call<PaymentFolio.PaymentStatus> calltrabajador = CloudApi.this.createService(url, proxy).checkPaymentStatus(paymentFolioRequest);
        calltrabajador.enqueue(new Callback<PaymentFolio.PaymentStatus>() {
            @Override
            public void onResponse(@NonNull Call<PaymentFolio.PaymentStatus> call, @NonNull Response<PaymentFolio.PaymentStatus> response) {

                if (response.isSuccessful()) {
                    // An approved payment requires a 2xx reply and a status of exactly "approved";
                    // any other status is reported as the generic "Error".
                    if (response.body().getStatus().equals("approved"))
                        restCallbackGeneric.onFinished(response.body());
                    else
                        restCallbackGeneric.onFailed("Error");
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    restCallbackGeneric.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentFolio.PaymentStatus> call, @NonNull Throwable t) {
                final String message = String.format("procom: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                // Only Crashlytics is notified here; the throwable's message, which may be null,
                // goes to the caller.
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });

    }
    public void setPayment(String token, String sessionId, Payment payment, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling...");

        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // The place id is normalised and written back into the payment object before sending, so
        // the caller's Payment is changed in place even if the request later fails.
        final String placeId = AppUtils.formatPlaceId(payment.getSale().getBusinessInfo().getPlaceId());
        payment.getSale().getBusinessInfo().setPlaceId(placeId);
        //Answer call
        Call<Transaction> transactionCall = transferService.setPayment("Bearer " + token,
                sessionId, vaultConfig.getApiKey(), contentType,
                payment);

        transactionCall.enqueue(new Callback<Transaction>() {
            @Override
            public void onResponse(@NonNull Call<Transaction> call, @NonNull Response<Transaction> response) {
                Transaction transactionResponse = response.body();
                if (transactionResponse != null) {
                    // Success is decided by the exact message text "Cargo exitoso", not by the
                    // HTTP status; any other message, including a 2xx with different wording, is
                    // reported as a failure with that message.
                    if (transactionResponse.getMessage().equals("Cargo exitoso"))
                        restCallbackGeneric.onFinished(transactionResponse);
                    else
                        restCallbackGeneric.onFailed(transactionResponse.getMessage());
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    restCallbackGeneric.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Transaction> call, @NonNull Throwable t) {
                final String message = String.format("setPayment: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
    /**
     * Every request reports exactly one of these per enqueue, on the thread Retrofit uses for
     * callbacks. onFinished carries an Object whose real type depends on the request, so callers
     * must cast to the matching model.
     */
    public interface ResultCallback {
        void onFailed(String response);
        void onFinished(Object response);
    }



}
