package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.model.ContactErrorEvent;
import com.belreto.en.RallaVikToDo.data.model.MailTemplateRequest;
import com.belreto.en.RallaVikToDo.documents.events.DocumentResult;
import com.belreto.en.RallaVikToDo.documents.model.Document;
import com.belreto.en.RallaVikToDo.interiordesign.events.CategoriesRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.TextRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.ActivityProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;
import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;
import com.belreto.en.RallaVikToDo.montos.MountData;
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse;
import com.belreto.en.RallaVikToDo.montos.request.MountEstanzaRequest;
import com.belreto.en.RallaVikToDo.pagos.events.TextHolder;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ReservationHistoryEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityJid;
import com.belreto.en.RallaVikToDo.rallavik.model.ContentResponse;
import com.belreto.en.RallaVikToDo.rallavik.model.UserCreatorRequest;
import com.belreto.en.RallaVikToDo.scanner.model.ScanQrTokenResponse;
import com.belreto.en.RallaVikToDo.scanner.model.VerificationDetails;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import app.parking.dto.ParkingCheckInRequest;
import app.parking.dto.ParkingCheckInResponse;
import app.parking.dto.ValetCheckOutRequest;
import app.logging.core.Logger2;
import org.greenrobot.eventbus.EventBus;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the Retrofit service instances and wraps each remote call. Every call is asynchronous.
 * Results reach callers through EventBus events or a ResultCallback, and failures are logged to
 * Crashlytics and Logger2.
 */
public class CloudApi {

    /**
     * Created eagerly when the class loads, so all services below are built at that moment.
     */
    private static CloudApi INSTANCE = new CloudApi();

    private static String contentType = "application/json";

    // region:Services
    private PrintQueue cloudService = createService("https://api.cloud.example/", true);
    /**
     * accountService and fallbackService share cloudService's base URL; only transferService uses
     * another host.
     */
    private PrintQueue accountService = createService("https://api.cloud.example/", true);
    private PrintQueue transferService = createService("https://transfer.example/", true);
    private PrintQueue fallbackService = createService("https://api.cloud.example/", true);
    // endregion

    public interface ResultCallback {
        void onFailed(String message);

        void onFinished(Object result);
    }

    // region:Checkout
    public void postOrderReceiver(String data, String idActivity) {

        // Needs a logged-in profile with an account. A missing user or account throws here,
        // synchronously and before any request is made.
        ActivityJid mActivityJid = new ActivityJid(idActivity, ProfileManager.getInstance().getUser().getAccount().getJid());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        // The license's extra value is sent as the first argument of every cloudService call. A
        // license must be present or this line throws.
        String urls =  dbService.getExtra();
        String device = LicenseManager.getOrCreateDeviceId();
        // The resolved endpoint is not used; the service receives the relative path
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/order/receiver");
        // The relative path is handed to the service as an argument, so the same service method
        // can target any path.
        cloudService.postOrderReceiver(urls, device, contentType, data, "v2/orders/order/receiver", mActivityJid).enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                // An empty 2xx body or a non-2xx response posts nothing. Failures here reach only
                // the logs, never subscribers.
                if(response.body() != null){
                    EventBus.getDefault().b(new ModelHolder(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                String error = String.format("getGuest: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }
    // endregion

    // region:Parking
    public void checkInValetParking(String authorization, ParkingCheckInRequest request) {

        Logger2.debug("Calling... " + request.toString());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        // Expands to "rallavik-pos-devices/vparking/checkin".
        String endpoint = String.format("%1$s/vparking/checkin", "rallavik-pos-devices");
        String urls =  dbService.getExtra();
        PrintQueue service = cloudService;
        String device = LicenseManager.getOrCreateDeviceId();
        resolveEndpoint("rallavik/cloud/", endpoint);
        service.checkInValetParking(urls, device, contentType, authorization, endpoint, request).enqueue(new Callback<ParkingCheckInResponse>() {
            @Override
            public void onResponse(Call<ParkingCheckInResponse> call, Response<ParkingCheckInResponse> response) {
                // A null body covers non-2xx responses. The result is only logged and no event is
                // posted either way.
                if(response.body() != null){
                    Logger2.info("Valor: " + response.body().toString());
                }else{
                    try {
                        // string() consumes the error stream, so the error body can be read only
                        // once.
                        Logger2.info("Valor: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ParkingCheckInResponse> call, Throwable t) {
                String error = String.format("setValeParkingCheckIn: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    public void checkOutValetParking(String authorization, ValetCheckOutRequest request) {

        Logger2.debug("Calling... " + request.toString());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String endpoint = String.format("%1$s/vparking/checkout", "rallavik-pos-devices");
        String urls =  dbService.getExtra();
        PrintQueue service = cloudService;
        String device = LicenseManager.getOrCreateDeviceId();
        resolveEndpoint("rallavik/cloud/", endpoint);
        service.checkOutValetParking(urls, device, contentType, authorization, endpoint, request).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.body() != null){
                    Logger2.info("Valor: " + response.body());
                }else{
                    try {
                        Logger2.info("Valor: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                String error = String.format("setValeParkingCheckOut: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }
    // endregion

    public void getReservationHistory(long activityId) {

        Logger2.debug("Calling...");
        UserCreatorRequest activityJid = new UserCreatorRequest(ProfileManager.getInstance().getUser().getAccount().getJid());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        // With activityId 42 this gives "v2/reservations/history/42". The same id is also sent
        // separately as the string "42".
        String endpoint = String.format("v2/reservations/history/%1$s", activityId);
        PrintQueue service = cloudService;
        String device = LicenseManager.getOrCreateDeviceId();
        String activity = String.valueOf(activityId);
        resolveEndpoint("bsd/cloud/restaurantes/", endpoint);
        service.getReservationHistory(urls, device, contentType, activity, endpoint, activityJid).enqueue(new Callback<ContentResponse>() {
            @Override
            public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
                ContentResponse historyResponse = response.body();
                if(historyResponse != null){
                    EventBus.getDefault().b(new ReservationHistoryEvent(historyResponse));
                }
            }

            @Override
            public void onFailure(Call<ContentResponse> call, Throwable t) {
                String error = String.format("getHistoryReservas: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    public void forgotPassword(final String username, final ResultCallback  callback) {
        Logger2.debug("Calling...");
        // The stored int goes both into the request body and, below, into the app version header.
        RequestForgotPassword password = new RequestForgotPassword(username, LicenseManager.getStoredInt());
        String apiKey = "YOUR_API_KEY";
        String apiVersion = "2.254.0";
        String appVersion = String.valueOf(LicenseManager.getStoredInt());
        String appId = "";
        String platform = "Android";

        accountService.forgotPassword(contentType, apiKey, apiVersion, appVersion, appId, platform, password).enqueue(new Callback<com.google.gson.o>() {
            @Override
            public void onResponse(Call<com.google.gson.o> call, Response<com.google.gson.o> response) {
                final String message = String.format("forgotPassword: onResponse: %1$s", AppUtils.describeResponse(response));
                // On success the callback receives null as its result.
                if (response.isSuccessful()) {
                    callback.onFinished(null);
                    Logger2.debug(message);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                    // If reading or parsing the error body throws, errorBody stays "" and onFailed
                    // is still reached with it.
                    String errorBody = "";
                    try {
                        String body = response.errorBody().string();
                        if(body != null){
                            JSONObject jObjError = new JSONObject(body);
                            // getString throws JSONException when the key is absent, so a body
                            // lacking "message" or "exception" falls into the catch below.
                            errorBody = jObjError.getString("message");
                            jObjError.getString("exception");
                        }else{
                            callback.onFailed(null);
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorBody);
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.o> call, Throwable t) {
                final String message = String.format("forgotPassword: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Outcomes of this call: a 2xx body with no msg posts MountData. A body with a msg posts
     * DocumentResult carrying that msg. An empty body or a non-2xx status posts DocumentResult
     * with "". A network failure posts TextHolder("") instead, so subscribers that wait only for
     * DocumentResult get no event on that path. isLast travels with every result so the receiver
     * can tell when a batch ends.
     */
    public void sendBracelet(final Document mount, MountEstanzaRequest mountEstanza, String authorization, final boolean isQr, final String uid, final boolean isLast) {

        Logger2.debug("Calling... pulsera: " + mountEstanza.toString());
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // Expects the raw token; the "Bearer " prefix is added here. For example, "abc" is sent as
        // "Bearer abc".
        String auth = String.format("Bearer %s", authorization);
        // Uses the merchant id and key from payment info, which must be non-null. transferService
        // talks to a different host than the cloud services.
        transferService.sendMount(auth, vaultConfig.getMerchantId(), vaultConfig.getApiKey() ,contentType, mountEstanza).enqueue(new Callback<MountEstanzaResponse>() {
            @Override
            public void onResponse(Call<MountEstanzaResponse> call, Response<MountEstanzaResponse> response) {
                MountEstanzaResponse mountEstanzaResponse = response.body();
                if (response.isSuccessful()){
                    if (mountEstanzaResponse != null) {
                        if (mountEstanzaResponse.getMsg() == null){
                            Logger2.debug("Regreso: " + String.valueOf(response.body()));
                            EventBus.getDefault().b(new MountData(isQr, uid, mount, isLast));
                        }else{
                            EventBus.getDefault().b(new DocumentResult(isLast, mountEstanzaResponse.getMsg()));
                        }
                    }else{
                        EventBus.getDefault().b(new DocumentResult(isLast, ""));
                    }
                }else{
                    EventBus.getDefault().b(new DocumentResult(isLast, ""));
                }
            }

            @Override
            public void onFailure(Call<MountEstanzaResponse> call, Throwable t) {
                String error = String.format("sendPulsera: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                EventBus.getDefault().b(new TextHolder(""));
            }
        });
    }

    public void attachContactQrAws(MailTemplateRequest mailTemplateRequest) {

        // Logs the request serialized as JSON before sending it.
        Logger2.debug("Calling... " + new Gson().a(mailTemplateRequest));
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        // This path already carries its full prefix, unlike the calls that pass a prefix and a
        // relative path separately.
        String endpoint = "bsd/cloud/restaurantes/v2/launcher/email/aws";
        cloudService.sendContactMail(urls, LicenseManager.getOrCreateDeviceId(), contentType,"", endpoint, mailTemplateRequest).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Success only logs. Both a non-2xx status and a network failure post the same
                // ContactErrorEvent.
                if(response.isSuccessful()){
                    Logger2.debug("Sam onResponse: call = ["+call+"], response = ["+response+"]");
                }else{
                    EventBus.getDefault().b(new ContactErrorEvent("Hubo un error"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("adjuntoContactoQRAws: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                EventBus.getDefault().b(new ContactErrorEvent("Hubo un error"));
            }
        });
    }

    public void getSubCategories(final String accessToken, long idActivity) {

        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String URL_PLACES = "bsd/cloud/rallavik-interiordesign-services-catalog-api/";
        String endpoint = URL_PLACES+"catalog/categories";
        cloudService.getCategories(urls, LicenseManager.getOrCreateDeviceId(), contentType, endpoint, accessToken, idActivity).enqueue(new Callback<ArrayList<Category2>>() {
            @Override
            public void onResponse(Call<ArrayList<Category2>> call, Response<ArrayList<Category2>> response) {
                if(response.body()!=null){
                    EventBus.getDefault().b(new CategoriesRequest(response.body()));
                }else{
                    try {
                        // A non-JSON error body or one without "message" only prints a stack
                        // trace, and no event is posted, so subscribers hear nothing for that
                        // response.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String data = jObjError.getString("message");
                        EventBus.getDefault().b(new TextRequest(data));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category2>> call, Throwable t) {
                String message = String.format("getSubIDCategories: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                // A network failure posts a fixed text instead of the error detail.
                EventBus.getDefault().b(new TextRequest("Disculpe algo salio mal"));
            }
        });
    }

    public void saveIdProducts(ActivityProducts activityProducts, final ResultCallback  callback) {

        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String URL_PLACES = "bsd/cloud/rallavik-interiordesign-services-catalog-api/";
        String endpoint = URL_PLACES+"catalog/activity/products";

        cloudService.saveActivityProducts(urls, LicenseManager.getOrCreateDeviceId(), contentType, endpoint, activityProducts).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // onFailed gets the server's "message" field, or the exception message when the
                // body cannot be read or parsed.
                if(response.isSuccessful()){
                    callback.onFinished("");
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("saveIDProducts: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void savePositionDesign(ZoneLayout zoneConf, final ResultCallback  callback) {
        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String URL_PLACES = "bsd/cloud/rallavik-interiordesign-services-catalog-api/";
        String endpoint = URL_PLACES+"catalog/designPosition";

        cloudService.saveDesignPosition(urls, LicenseManager.getOrCreateDeviceId(), contentType, endpoint, zoneConf).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Same result contract as saveIdProducts: onFinished("") on success, onFailed with
                // the server message or the exception message.
                if(response.isSuccessful()){
                    callback.onFinished("");
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("savePositionDesign: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    // region:QrCode
    public void createQrCode(String activityId, String creadorActivityId, int accessMax, boolean sendMail, final ResultCallback  callback) {

        // accessMax, the creator id and the activity id are packed into one request body.
        Logger2.debug("Calling...");

        VerificationDetails qrToken = new VerificationDetails(accessMax, creadorActivityId, activityId);
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String endpoint = "bsd/cloud/rallavik-services/v1/access/qrToken/";
        String endPointFinal = null;
        // With sendMail true the path becomes
        // "bsd/cloud/rallavik-services/v1/access/qrToken/sendByMail/"; otherwise it stays the base
        // path.
        if (sendMail) {
            endPointFinal = endpoint + "sendByMail/";
        } else {
            endPointFinal = endpoint;
        }

        cloudService.createQrToken(urls, LicenseManager.getOrCreateDeviceId(), contentType, endPointFinal, qrToken).enqueue(new Callback<ScanQrTokenResponse>() {
            @Override
            public void onResponse(Call<ScanQrTokenResponse> call, Response<ScanQrTokenResponse> response) {

                // Unlike the save calls, onFinished receives the ScanQrTokenResponse itself.
                if(response.body() != null){
                    callback.onFinished(response.body());
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);

                }
            }

            @Override
            public void onFailure(Call<ScanQrTokenResponse> call, Throwable t) {
                String error = String.format("createQrCode: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }
    // endregion

    // region:Waiters
    public void getReportWaiter(ReportWaiter waiter, final ResultCallback  callback) {

        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String device = LicenseManager.getOrCreateDeviceId();
        // placeId is sent as a separate string argument as well as inside the body.
        String placeId = String.valueOf(waiter.placeId);
        String endpoint = "v2/orders/report/operator";
        resolveEndpoint("bsd/cloud/restaurantes/", endpoint);
        // The resulting list of reports is passed straight to onFinished.
        cloudService.getReportWaiter(urls, device, contentType, placeId,  endpoint, waiter).enqueue(new Callback<ArrayList<ReportWaiter.ReporWaiterRequest>>() {
            @Override
            public void onResponse(Call<ArrayList<ReportWaiter.ReporWaiterRequest>> call, Response<ArrayList<ReportWaiter.ReporWaiterRequest>> response) {
                if(response.body() != null){
                    callback.onFinished(response.body());
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ReportWaiter.ReporWaiterRequest>> call, Throwable t) {
                String error = String.format("getReportWaiter: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                // A network failure reports the fixed text "Error" rather than the throwable's
                // message.
                callback.onFailed("Error");
            }
        });
    }
    // endregion

}
