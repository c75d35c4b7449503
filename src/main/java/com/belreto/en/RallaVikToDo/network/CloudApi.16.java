package com.belreto.en.RallaVikToDo.network;

import android.graphics.Bitmap;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity;
import com.belreto.en.RallaVikToDo.businessplaces.model.CartRequest;
import com.belreto.en.RallaVikToDo.maps.model.NearbyTaxisRequest;
import com.belreto.en.RallaVikToDo.maps.model.TaxiRequestBody;
import com.belreto.en.RallaVikToDo.pagos.model.PagedRequest;
import com.belreto.en.RallaVikToDo.pagos.model.SerialPinRequest;
import com.belreto.en.RallaVikToDo.pagos.model.TransactionHistory;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityList;
import com.belreto.en.RallaVikToDo.ui.model.ActivityDateRequest;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.wallet.model.CardTransaction;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;
import com.belreto.en.RallaVikToDo.waiter.model.UserName;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import app.parking.dto.CheckInTicket;
import app.parking.dto.CheckOutInfo;
import app.parking.dto.PlaceTicketEntity;
import lib.util.logging.Logger2;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudApi {

    /**
     * This is an eagerly created singleton. All three services are built when the class is loaded.
     */
    private static CloudApi instance = new CloudApi();
    private static String contentType = "application/json";

    /**
     * cloudService and fallbackService point at the same base URL. transferService is used only
     * for the payment calls that authenticate with a Bearer session and a vault API key.
     */
    private CloudService cloudService = createService("https://backend.example/", true);
    private CloudService transferService = createService("https://payments.example/", true);
    private CloudService fallbackService = createService("https://backend.example/", true);

    /**
     * Exactly one of the two methods is called per request, on the thread Retrofit uses for
     * callbacks. The result in onFinished is either the parsed body or a fixed status string, so
     * callers must cast it themselves.
     */
    public interface ResultCallback {
        void onFailed(String message);

        void onFinished(Object result);
    }

    /**
     * The PIN login is scoped to entityId, which goes both into the path and as a separate
     * argument. The license extra and the device id identify the caller to the backend.
     */
    public void loginWithPin(String entityId, PinRequest pinRequest, ResultCallback callback) {
        Logger2.debug("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/pos/%1$s/user/login/pin/role", entityId);
        // buildEndpoint's result is not used here. The relative path alone is passed to
        // validatePin.
        buildEndpoint("app/cloud/restaurantes/", path);
        Call<UserName> call = cloudService.validatePin(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                path,
                pinRequest);
        call.enqueue(new Callback<UserName>() {
            @Override
            public void onResponse(Call<UserName> call, Response<UserName> response) {
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                } else {
                    // If reading the error body fails, the exception message replaces the server
                    // message, so onFailed may receive null when the exception has no message.
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<UserName> call, Throwable t) {
                String error = String.format("validaPIN: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * A fresh non-default service is built for every call from the caller-supplied taxi URL, so
     * that URL must be a valid base URL for createService.
     */
    public void findNearbyTaxis(String urlTaxi, NearbyTaxisRequest body, ResultCallback callback) {
        Call<NearbyTaxisRequest.NearbyTaxisResponse> call = createService(urlTaxi, false).findTaxis(body);

        call.enqueue(new Callback<NearbyTaxisRequest.NearbyTaxisResponse>() {
            @Override
            public void onResponse(Call<NearbyTaxisRequest.NearbyTaxisResponse> call, Response<NearbyTaxisRequest.NearbyTaxisResponse> response) {
                if (response.isSuccessful()) {
                    Logger2.debug(" call = [" + call + "], message = [" + response.message() + "]");
                    callback.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<NearbyTaxisRequest.NearbyTaxisResponse> call, Throwable t) {
                String error = String.format("findFiveTaxis: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * On success the body is empty, so onFinished receives the fixed string "Exito" instead of a
     * model object.
     */
    public void setOrderTaxi(String urlTaxi, TaxiRequestBody body, ResultCallback callback) {
        Call<Void> call = createService(urlTaxi, false).orderTaxi(body);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger2.debug(" call = [" + call + "], message = [" + response.message() + "]");
                    callback.onFinished("Exito");
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("setOrderTaxi: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * The path string must match the one passed to saveListItems below, and onFinished receives a
     * fixed confirmation string.
     */
    public void saveListItems(String entityId, ActivityList activityList, ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        buildEndpoint("app/cloud/restaurantes/", "v2/orders/activity/list/item");
        Call<Void> call = cloudService.saveListItems(license.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, entityId, "v2/orders/activity/list/item", activityList);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger2.debug("ListItems, Exitoso");
                    callback.onFinished("Respaldo exitoso");
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                    // This is logged after the callback runs, so anything the callback throws
                    // skips this log line.
                    Logger2.error("ListItems, " + errorMessage);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("saveListItemRestaurant: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This is fire-and-forget. No callback is taken, a non-2xx response is only logged, and a
     * network failure only reaches Crashlytics and the log. Callers cannot tell whether the date
     * change was applied.
     */
    public void postponeDate(ActivityDateRequest request) {
        // The serialized result is discarded. Gson is called here but the request object is sent
        // unchanged.
        new Gson().toJson(request);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        Call<Void> dateCall = cloudService.updateActivityStartDate(
                license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "app/cloud/core-services/v1/synchro/activity/updateActivityStartDate", request
        );
        dateCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.debug(
                        "onResponse() Dax called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("posponeDate: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    /**
     * getPaymentMaster is the only transfer call that also sends getVaultValue0();
     * getAccountMovements sends just the API key.
     */
    public void getPaymentMaster(String blackBoxSessionAsString, SerialPinRequest serialPin, ResultCallback callback) {
        VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
        Call<SerialPinRequest.BrandHolder> getDataFrom = transferService.getPaymentMaster(
                "Bearer " + blackBoxSessionAsString,
                paymentInfo.getVaultValue0(),
                paymentInfo.getApiKey(),
                contentType,
                serialPin
        );
        getDataFrom.enqueue(new Callback<SerialPinRequest.BrandHolder>() {
            @Override
            public void onResponse(Call<SerialPinRequest.BrandHolder> call, Response<SerialPinRequest.BrandHolder> response) {
                // Success here is decided by a non-null body, not by isSuccessful(). A successful
                // status with an empty body falls through to the error branch, where errorBody()
                // may be null, and the resulting NullPointerException is not caught by the
                // IOException or JSONException handlers.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<SerialPinRequest.BrandHolder> call, Throwable t) {
                String error = String.format("getPaymetMaster: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * The place id comes from the request itself and is used as the entity scope for the cart
     * call.
     */
    public void saveCartWine(CartRequest request, ResultCallback callback) {
        Logger2.debug("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        buildEndpoint("app/cloud/restaurantes/", "v2/pos/cart");
        Call<CartEntity> call = cloudService.saveCart(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                request.placeId,
                "v2/pos/cart",
                request);
        call.enqueue(new Callback<CartEntity>() {
            @Override
            public void onResponse(Call<CartEntity> call, Response<CartEntity> response) {
                // This branches on a non-null body rather than on isSuccessful(), the same as
                // getPaymentMaster. A successful status with an empty body therefore goes down the
                // error-body path.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<CartEntity> call, Throwable t) {
                String error = String.format("saveCartWine: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });


    }

    /**
     * This is fire-and-forget like postponeDate. The single transaction is wrapped in a
     * one-element list because the pinpad endpoint takes a list, and failures are only reported to
     * Crashlytics and the log.
     */
    public void setPinpad(String entityId, CardTransaction t) {
        Logger2.debug("Calling...");

        ArrayList<CardTransaction> curTrans = new ArrayList<>();
        curTrans.add(t);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/pos/%1$s/pagos/pinpad", entityId);
        buildEndpoint("app/cloud/restaurantes/", path);
        Call<Void> call = cloudService.sendPinpadPayments(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                path,
                curTrans);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger2.debugWithTag("Pinpad", "oks");
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException ex) {
                        ex.printStackTrace();
                        Logger2.error(ex.getMessage());
                    }
                    String error = String.format("setPinpad: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("setPinpad: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    public void checkInTicket(String entityId, String placeId, String placeName, String jidOwner,
                              String pin, String businessName, Bitmap photo, ResultCallback callback) {
        Logger2.debug("Calling... ");
        // The alarm id is read from the current license, so getAlarm() must be non-null before
        // check-in.
        CheckInTicket media = new CheckInTicket(placeId, placeName,
                LicenseManager.getInstance().getLicense().getAlarm().getId(), jidOwner, pin);
        media.setBusinessName(businessName);
        media.setInName(ProfileManager.getInstance().getUserName());
        // The avatar is sent as the "base64," prefix followed by the encoded photo, and
        // checkOutTicket uses the same format. The backend receives this exact string.
        media.setInAvatar("base64," + AppUtils2.encodeBitmapToBase64(photo));
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        buildEndpoint("app/cloud/restaurantes/", "v2/parking/ticket/activity/in");
        Call<PlaceTicketEntity> call = cloudService.checkInTicket(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                "v2/parking/ticket/activity/in",
                media);
        call.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(Call<PlaceTicketEntity> call,
                                   Response<PlaceTicketEntity> response) {
                // A successful status with no body is still reported as a failure, with a fixed
                // user-facing message, because callers expect a PlaceTicketEntity in onFinished.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        String error = String.format("checkInTicket: onResponse: Response without body %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(error));
                        Logger2.warning(error);
                        callback.onFailed("Se detectó un problema, intente de nuevo más tarde.");
                    }
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException ex) {
                        Crashlytics.logException(ex);
                        Logger2.error(ex.getMessage());
                    }
                    // The user callback runs before the failure is reported, so the caller is
                    // notified even if the reporting below throws.
                    callback.onFailed(errorMessage);
                    String error = String.format("checkInTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<PlaceTicketEntity> call, Throwable t) {
                String error = String.format("checkInTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * The uuid identifies the ticket created at check-in. The outgoing name and photo are attached
     * to it the same way as at check-in.
     */
    public void checkOutTicket(String entityId, String uuid, Bitmap photo, ResultCallback callback) {
        Logger2.debug("Calling... " + uuid);
        CheckOutInfo media = new CheckOutInfo(uuid);
        media.setOutName(ProfileManager.getInstance().getUserName());
        media.setOutAvatar("base64," + AppUtils2.encodeBitmapToBase64(photo));
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        buildEndpoint("app/cloud/restaurantes/", "v2/parking/ticket/activity/out");
        Call<PlaceTicketEntity> call = cloudService.checkOutTicket(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                "v2/parking/ticket/activity/out",
                media);
        call.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(Call<PlaceTicketEntity> call,
                                   Response<PlaceTicketEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        String error = String.format("checkOutTicket: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(error));
                        Logger2.warning(error);
                        callback.onFailed("Se detectó un problema, intente de nuevo más tarde.");
                    }
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException ex) {
                        Crashlytics.logException(ex);
                        Logger2.error(ex.getMessage());
                    }
                    callback.onFailed(errorMessage);
                    String error = String.format("checkOutTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<PlaceTicketEntity> call, Throwable t) {
                String error = String.format("checkOutTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Unlike the other calls, this one sends no license or device headers. It authenticates only
     * with the Bearer session and the vault API key.
     */
    public void getAccountMovements(PagedRequest data, String blackBoxSessionAsString, ResultCallback callback) {
        Logger2.debug("Calling...");
        VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
        Call<TransactionHistory> getDataFrom = transferService.getAccountMovements(
                "Bearer " + blackBoxSessionAsString,
                paymentInfo.getApiKey(),
                contentType,
                data
        );
        getDataFrom.enqueue(new Callback<TransactionHistory>() {
            @Override
            public void onResponse(Call<TransactionHistory> call,
                                   Response<TransactionHistory> response) {
                // Only a successful status with a body and no message field counts as success; a
                // body carrying a message is treated as a server-side error and that message is
                // passed to onFailed.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getMessage() == null) {
                            callback.onFinished(response.body());
                        } else {
                            String error = String.format("getAccountMovements: onResponse: Body without message: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(error));
                            Logger2.warning(error);
                            callback.onFailed(response.body().getMessage());
                        }

                    } else {
                        String error = String.format("getAccountMovements: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(error));
                        Logger2.warning(error);
                        // An empty successful response is reported with a generic retry message
                        // rather than an error from the server.
                        callback.onFailed("Vuelva a intentarlo");
                    }

                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (JSONException | IOException ex) {
                        Crashlytics.logException(ex);
                        Logger2.error(ex.getMessage());
                    }
                    callback.onFailed(errorMessage);
                    String error = String.format("getAccountMovements: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<TransactionHistory> call, Throwable t) {
                String error = String.format("getAccountMovements: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

}
