package com.belreto.en.RallaVikToDo.network;

import static com.belreto.en.RallaVikToDo.utils.ErrorFormatter.describeResponse;
import static com.belreto.en.RallaVikToDo.utils.ErrorFormatter.describeThrowable;

import androidx.annotation.NonNull;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.businessplaces.data.CartEntity;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceHoldingRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo;
import com.belreto.en.RallaVikToDo.tigres.model.NewsWithChildren;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingSection;
import com.belreto.en.RallaVikToDo.waiter.model.SalesSummary;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.o;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import common.logging.core.Logger2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single instance, created eagerly when the class loads, so every caller shares the services
 * below.
 */
public class CloudApi {
    private static CloudApi instance = new CloudApi();

    private static String contentType = "application/json";
    private CloudService configurableService;
    /**
     * Each service is built once, at construction, from a fixed base URL. Only transferService
     * points at a different host from the rest.
     */
    private CloudService cloudService = createService("https://backend.example/", true);
    private CloudService apiService = createService("https://backend.example/", true);
    private CloudService accountService = createService("https://backend.example/", true);
    private CloudService backendService = createService("https://backend.example/", true);
    private CloudService mainApiService = createService("https://backend.example/", true);
    private CloudService transferService = createService("https://payouts.example/", true);
    private CloudService defaultService = createService("https://backend.example/", true);

    public interface ResultCallback {
        void onFinished(Object object);

        void onFailed(String message);
    }

    public interface DevicePushCallback {
        void onFailure2();

        void onError();
    }


    public interface LicenseCallback {
        void onResult(ActivityRecord license);

        void onDone();

        void onRetry();

        void onCancel();
    }

    /**
     * Sends the device's login state to the cloud, using the stored license's extra value and the
     * device id as credentials. The outcome comes back on the callback's thread-agnostic methods.
     */
    public void changeLoginStatus(String hardwareId, boolean isLogged, DevicePushCallback callback) {
        LoginStatusRequest request = new LoginStatusRequest(hardwareId, isLogged, LicenseManager.getStoredInt());
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path = "bsd/cloud/rallavik-services/v1/login/status/";
        cloudService.postLoginStatus(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, path, request)
                .enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // Success is reported through onFailure2. Any status that is not 2xx, and
                        // any transport failure, goes to onError. Each call ends in exactly one of
                        // the two.
                        if (response.isSuccessful()) {
                            callback.onFailure2();
                        } else {
                            String message = String.format("licenseChangeLoginStatus: onResponse: %1$s",
                                    describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                        String message = String.format("licenseChangeLoginStatus: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onError();
                    }
                });
    }

    /**
     * Fetches the place's binding configuration. A BindingInfo goes to onFinished, and an error
     * text goes to onFailed.
     */
    public void getBillingData(String placeId, final ResultCallback callbackGeneric) {
        Logger2.debug("Calling...");
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path1 = "v2/places/place/%1$s/config/bind";
        // Example: placeId "42" gives "v2/places/place/42/config/bind".
        String path2 = String.format(path1, placeId);
        resolveEndpoint("bsd/cloud/restaurantes/", path2);
        cloudService.getPlaceConfigBind(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, placeId, path2)
                .enqueue(new Callback<BindingInfo>() {
                    @Override
                    public void onResponse(Call<BindingInfo> call, Response<BindingInfo> response) {
                        // The outcome is decided by whether a body is present, not by the status
                        // code. Otherwise the "message" field of the JSON error body is sent to
                        // onFailed. If reading or parsing fails, the exception message is passed
                        // instead.
                        if (response.body() != null) {
                            callbackGeneric.onFinished(response.body());
                        } else {
                            String error;
                            try {
                                error = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                error = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                error = e.getMessage();
                            }
                            callbackGeneric.onFailed(error);
                            Logger2.error("ListItems, " + error);
                        }
                    }

                    @Override
                    public void onFailure(Call<BindingInfo> call, Throwable throwable) {
                        String message = String.format("getBillingData: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callbackGeneric.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches a point-of-sale cart by id. A CartEntity goes to onFinished.
     */
    public void getCartWine(String cartId, String base, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path1 = "v2/pos/cart/%1$s";
        // Example: cartId "9" gives "v2/pos/cart/9". The caller's base is passed to getCart twice.
        String path2 = String.format(path1, cartId);
        resolveEndpoint("bsd/cloud/restaurantes/", path2);
        cloudService.getCart(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, base, path2, base).enqueue(new Callback<CartEntity>() {
            @Override
            public void onResponse(Call<CartEntity> call, Response<CartEntity> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String error;
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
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
            public void onFailure(Call<CartEntity> call, Throwable throwable) {
                String message = String.format("getCartWine: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Requests a password reset with a fixed bearer value and version header. Success calls
     * onFinished with null and no payload.
     */
    public void resetPassword(String email, String usuario, String celular,
                              final ResultCallback callback) {
        Logger2.debug("Calling... ");

        String bearer = "YOUR_API_KEY";
        ResetPasswordRequest request = new ResetPasswordRequest(email, 3, usuario, celular);
        accountService.resetPassword(contentType, bearer,
                "2.254.0", String.valueOf(LicenseManager.getStoredInt()), "",
                "Android", request).enqueue(new Callback<o>() {
            @Override
            public void onResponse(Call<o> call, Response<o> response) {
                String message = String.format("resetPassword: onResponse: %1$s",
                        describeResponse(response));
                if (response.isSuccessful()) {
                    Logger2.debug(message);
                    Logger2.debug("Valor: " + response.body());
                    callback.onFinished(null);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                    Logger2.debug("Valor: " + "vacio");
                    // The error starts empty, so if the error body cannot be read or parsed, the
                    // caller gets "" rather than a message.
                    String error = "";
                    try {
                        String errorBody = response.errorBody().string();
                        if (errorBody != null) {
                            JSONObject json = new JSONObject(errorBody);
                            error = json.getString("message");
                            // org.json's getString throws when "exception" is absent. That sends
                            // control to the catch block with error already holding "message".
                            json.getString("exception");
                        } else {
                            String message2 = String.format("resetPassword: onResponse: Response without error body: %1$s",
                                    describeResponse(response));
                            Crashlytics.logException(new ApiException(message2));
                            callback.onFailed(null);
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    String message1 = String.format("resetPassword: onResponse: Error message: %1$s: Response %2$s",
                            error, describeResponse(response));
                    Crashlytics.logException(new ApiException(message1));
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<o> call, Throwable throwable) {
                String message = String.format("resetPassword: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(null);
            }
        });
    }

    /**
     * Loads the waiting-list section from a caller-chosen base using the caller's token. A
     * WaitingSection goes to onFinished only when its own success flag is set.
     */
    public void getWaitingListSection(String base, boolean isEnableBind, String
            bearer, final ResultCallback callback) {

        String type = contentType;
        // The caller passes the raw token, and the "Bearer " prefix is added here. For example,
        // "abc" becomes "Bearer abc".
        bearer = "Bearer " + bearer;
        // The restaurant id sent is always 1, whatever the caller passes.
        int restaurant = 1;
        // A new service is built on every call from the caller's base URL and bind flag. It is not
        // one of the shared fields.
        CloudService service = createService(base, isEnableBind);
        service.getWaitingListSection(type, bearer, restaurant).enqueue(new Callback<WaitingSection>() {
            @Override
            public void onResponse(Call<WaitingSection> call, Response<WaitingSection> response) {
                String error = "";
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry a failure flag. In that case the body's own
                    // message goes to onFailed.
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body());
                    } else {
                        String message = String.format("getWaitingListSection: onResponse: Body without success: %1$s",
                                describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(error);
                    String message = String.format("getWaitingListSection: onResponse: %1$s: Error body message: %2$s",
                            describeResponse(response), error);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(Call<WaitingSection> call, Throwable throwable) {
                String message = String.format("getWaitingListSection: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Queries reservation availability for a date and tag. This method returns nothing; it reports
     * through EventBus only.
     */
    public void getReservationAvailability(String tag, String
            tagType, String placeId, String
                                                   date) {
        PlaceHoldingRequest request = new PlaceHoldingRequest(tag, tagType, placeId, date);
        // Logs the request serialized with Gson, so every field of the request ends up in the
        // debug log.
        Logger2.debug("Calling..." + new Gson().a(request));

        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        cloudService.postPlaceHoldingAvailability(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, "", "bsd/cloud/restaurantes/v2/reservations/availability/placeHoldingGroup",
                request).enqueue(new Callback<PlaceTags>() {
            @Override
            public void onResponse(Call<PlaceTags> call, Response<PlaceTags> response) {
                PlaceTags data = response.body();
                if (data != null) {
                    Logger2.error("Datos [" + response.body() + "]");
                    // Results go out through the default EventBus, not a callback. Subscribers
                    // receive PlacesApiResponseList on data. On an empty body or a transport
                    // failure they receive ContactsUpdateEvent with "Sin datos".
                    EventBus.getDefault().post(new PlacesApiResponseList(data));
                } else {
                    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }
            }

            @Override
            public void onFailure(Call<PlaceTags> call, Throwable throwable) {
                String message = String.format("getHorariosZonasReservationByDate: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
            }
        });
    }

    /**
     * Loads the user's tickets from a caller-chosen base. An ArrayList of EventInfo goes to
     * onFinished.
     */
    public void getMyTickets(String base, boolean isEnablebind, String token,
                             final ResultCallback callback) {
        CloudService service = createService(base, isEnablebind);
        String type = contentType;
        String bearer = "Bearer " + token;
        service.getMyTickets(type, bearer).enqueue(new Callback<ArrayList<EventInfo>>() {
            @Override
            public void onResponse(Call<ArrayList<EventInfo>> call, Response<ArrayList<EventInfo>> response) {
                String message = "";
                String error = "";
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        message = String.format("getMyTickets: onResponse: Response without body: %1$s",
                                describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        // A 2xx reply with no body reaches the caller as the fixed text "Sin
                        // boletos".
                        callback.onFailed("Sin boletos");
                    }
                } else {
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(error);
                    message = String.format("getMyTickets: onResponse: %1$s: Error body message: %2$s",
                            describeResponse(response), error);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EventInfo>> call, Throwable throwable) {
                String message = String.format("getMyTickets: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Loads newsfeed children for the stored team. A List of NewsWithChildren goes to onFinished.
     * The base argument is not used in the request.
     */
    public void getInfoPlayer(String base, final ResultCallback callback) {

        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        // The first path segment is always 0. The second comes from the stored team preference, so
        // "7" gives ".../place/0/7/child". Integer.parseInt throws NumberFormatException if the
        // preference is not a whole number.
        String pathPart2 = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$d/child", 0,
                Integer.parseInt(AppPreferences.getTeamTigres()));
        // The device's default locale is sent as a BCP 47 tag, such as "en-US".
        cloudService.getNewsfeedChildren(Locale.getDefault().toLanguageTag(),
                loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, pathPart2)
                .enqueue(new Callback<List<NewsWithChildren>>() {
                    @Override
                    public void onResponse(Call<List<NewsWithChildren>> call, Response<List<NewsWithChildren>> response) {

                        String message;
                        List<NewsWithChildren> data = response.body();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                callback.onFinished(data);
                            } else {
                                message = String.format("getInfoPlayer: onResponse: Response without body: %1$s",
                                        describeResponse(response));
                                Crashlytics.logException(new ApiException(message));
                                Logger2.warn(message);
                                // Every failure path here reports the same "Sin datos" text, so
                                // callers cannot tell a missing body from a failed request.
                                callback.onFailed("Sin datos");
                            }
                        } else {
                            message = String.format("getInfoPlayer: onResponse: %1$s",
                                    describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            callback.onFailed("Sin datos");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NewsWithChildren>> call, Throwable throwable) {
                        String message = String.format("getInfoPlayer: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed("Sin datos");
                    }
                });
    }

    /**
     * Looks up a user's license by numeric id. Exactly one of onResult, onDone, onRetry or
     * onCancel is invoked.
     */
    public void getLicenseUser(long userId, LicenseCallback callback) {

        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        cloudService.getLicenseUser(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), "2.254.0",
                String.valueOf(LicenseManager.getStoredInt()), "", "Android",
                String.format("bsd/cloud/rallavik-services/v1/user/%1$s", String.valueOf(userId)))
                .enqueue(new retrofit2.Callback<User2>() {
                    @Override
                    public void onResponse(@NonNull Call<User2> call, @NonNull Response<User2> response) {
                        String message;
                        // A 401 goes to onRetry. Every other status that is not 2xx goes to
                        // onDone, and so does a transport failure. The caller must treat onRetry
                        // and onDone as different outcomes.
                        if (response.code() == 401) {
                            message = String.format("getLicenseUser: onResponse: %1$s",
                                    describeResponse(response));
                            callback.onRetry();
                        } else if (response.isSuccessful()) {
                            User2 body = response.body();
                            if (body == null) {
                                message = String.format("getLicenseUser: onResponse: Response without body: %1$s",
                                        describeResponse(response));
                                callback.onDone();
                            } else {
                                // A successful body with no license reports onCancel. This is
                                // distinct from a missing body, which reports onDone.
                                if (body.getLicense() == null) {
                                    message = String.format("getLicenseUser: onResponse: Body without license: %1$s",
                                            describeResponse(response));
                                    callback.onCancel();
                                } else {
                                    ActivityRecord saveUserLicense;
                                    saveUserLicense = new ActivityRecord(body);
                                    callback.onResult(saveUserLicense);
                                    message = "";
                                }
                            }
                        } else {
                            message = String.format("getLicenseUser: onResponse: %1$s",
                                    describeResponse(response));
                            callback.onDone();
                        }
                        // An empty message marks the one branch that delivered a license. Every
                        // other branch, including the 401 retry, is logged as a warning and sent
                        // to Crashlytics.
                        if (!message.isEmpty()) {
                            Logger2.warn(message);
                            Crashlytics.logException(new ApiException(message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User2> call, @NonNull Throwable throwable) {
                        String message = String.format("getLicenseUser: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onDone();
                    }
                });
    }

    /**
     * Fetches an operator's sales summary for an audit. The status code decides between onFinished
     * and onFailed.
     */
    public void getOperatorTicket(String wsAuditId, String employeeId, final ResultCallback
            callback) {
        Logger2.debug("Calling...");
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path1 = "v2/audit/%1$s/operator/%2$s/ticket";
        // Example: audit "A1" and employee "5" give "v2/audit/A1/operator/5/ticket".
        String path2 = String.format(path1, wsAuditId, employeeId);
        resolveEndpoint("bsd/cloud/restaurantes/", path2);
        cloudService.getOperatorTicket(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, wsAuditId, path2).enqueue(new Callback<SalesSummary>() {
            @Override
            public void onResponse(Call<SalesSummary> call, Response<SalesSummary> response) {
                // Here the status code decides, so a 2xx reply with an empty body reaches
                // onFinished as null.
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                } else {
                    String error;
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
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
            public void onFailure(Call<SalesSummary> call, Throwable throwable) {
                // Transport failures here are only logged and are not sent to Crashlytics.
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                callback.onFailed(throwable.getMessage());
            }
        });
    }
}
