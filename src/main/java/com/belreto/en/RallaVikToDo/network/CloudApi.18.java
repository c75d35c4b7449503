package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration;
import com.belreto.en.RallaVikToDo.pagos.model.AliasUpdate;
import com.belreto.en.RallaVikToDo.pagos.model.CardDetails;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentReceipt;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.tigres.model.ApiResponse;
import com.belreto.en.RallaVikToDo.tigres.model.CookieShopRequest;
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest;
import com.belreto.en.RallaVikToDo.tigres.model.NoteRecord;
import com.belreto.en.RallaVikToDo.tigres.model.StatusResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.crashlytics.android.Crashlytics;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import vendor.logging.core.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudApi {
    /**
     * Created eagerly when the class loads, so the three fixed-URL services below are built before
     * any caller uses the instance.
     */
    private static CloudApi instance = new CloudApi();
    /**
     * cloudService and fallbackService point at the same base URL with the same flag, so both send
     * requests to the same host.
     */
    private CloudService cloudService = createService("https://backend.example/", true);
    /**
     * transferService serves only the three payment methods (submitPaymentOrder,
     * submitPaymentRequest and submitTokenPayment), which send an api key header from the stored
     * payment settings.
     */
    private CloudService transferService = createService("https://payments.example/", true);
    private CloudService fallbackService = createService("https://backend.example/", true);
    /**
     * Every request here sends this value as its content type header, except
     * getOrganizationGuards, which passes its own literal in that position.
     */
    private static String contentType = "application/json";

    /**
     * Each request method picks its own runtime type for the onFinished argument, so callers must
     * cast to what that method documents. onFailed may receive an empty string or a null when no
     * server message could be read.
     */
    public interface ResultCallback {
        void onFinished(Object object);

        void onFailed(String error);
    }

    /**
     * This method builds a new service from baseUrl and fallback on every call instead of using
     * the cached fields. onFinished gets the StatusResponse only when the HTTP status is
     * successful and the body's success flag is true. If the flag is false, the body's own message
     * goes to onFailed.
     */
    public void getCodeTicket(String baseUrl, boolean fallback, String token, int placeId, ResultCallback callback) {
        createService(baseUrl, fallback).getCodeTicket(contentType, "Bearer " + token, placeId)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                callback.onFinished(response.body());
                            } else {
                                String message = String.format("getCodeTicket: onResponse: Body with not success: %1$s",
                                        AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(message));
                                Logger2.error(message);

                                callback.onFailed(response.body().getMessage());
                            }
                        } else {
                            // This stays empty when the error body cannot be read or has no
                            // "message" key. Callers then get "" rather than an exception text.
                            String msgError = "";
                            try {
                                msgError = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (IOException | JSONException e) {
                                Crashlytics.logException(e);
                                Logger2.failure(e.getMessage());
                            }
                            // The callback runs before the crash report and log are written, so
                            // the callback does not wait on the logging step.
                            callback.onFailed(msgError);

                            String message = String.format("getCodeTicket: onResponse: %1$s: Error body message: %2$s",
                                    AppUtils.describeResponse(response), msgError);
                            Crashlytics.logException(new ApiException(message));
                            Logger2.error(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        String message = String.format("getCodeTicket: onFailure: %1$s",
                                AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.failure(message);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * On success onFinished receives a File, not the response. The file is created from date, so
     * two calls with the same date may target the same file, depending on what
     * AppUtils.createPdfFile returns.
     */
    public void downloadTicket(String baseUrl, boolean fallback, String token, int placeId, String code, String date, ResultCallback callback) {
        createService(baseUrl, fallback).downloadTicket(contentType, "Bearer " + token, placeId, code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        try {
                            File mFile = AppUtils.createPdfFile(date);
                            File mCreatedFile = new CamsLayoutHelper().writeResponseToFile(mFile, "", response);
                            callback.onFinished(mCreatedFile);
                        } catch (IOException e) {
                            Crashlytics.logException(e);
                            Logger2.failure(e.getMessage());
                            // File creation or write errors surface to the caller only as the
                            // fixed text "Error". The real cause goes to Crashlytics and the log.
                            callback.onFailed("Error");
                        }
                    } else {
                        String message = String.format("downloadTicket: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed("Error");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("downloadTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = String.format("downloadTicket: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * onFinished receives a single String built from the response, not the response object.
     */
    public void getCookieShop(String baseUrl, boolean fallback, String token, CookieShopRequest cookieShopRequest, ResultCallback callback) {
        createService(baseUrl, fallback).getCookieShop(contentType, "Bearer " + token, cookieShopRequest).enqueue(new Callback<CookieShopRequest.CookieShopResponse>() {
            @Override
            public void onResponse(Call<CookieShopRequest.CookieShopResponse> call, Response<CookieShopRequest.CookieShopResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // This joins name and value with " = ". For example, name "sid" and value
                        // "42" give "sid = 42".
                        String cookieShop = response.body().getName() + " = " + response.body().getValue();
                        callback.onFinished(cookieShop);
                    } else {
                        String message = String.format("getCookieShop: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed("Error");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("getCookieShop: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<CookieShopRequest.CookieShopResponse> call, Throwable t) {
                String message = String.format("getCookieShop: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Success needs three checks to pass: HTTP success, the body's success flag, and the body's
     * data flag. A success body whose data flag is false reports the fixed text "upss!!", not a
     * server message.
     */
    public void deleteAbono(String baseUrl, boolean fallback, String token, String code, ResultCallback callback) {
        createService(baseUrl, fallback).deleteAbono(contentType, "Bearer " + token, code).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        if (response.body().getData()) {
                            callback.onFinished(response.body());
                        } else {
                            String message = String.format("deleteAbono: onResponse: Body without data: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.error(message);

                            callback.onFailed("upss!!");
                        }
                    } else {
                        String message = String.format("deleteAbono: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("deleteAbono: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                String message = String.format("deleteAbono: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);


                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This call is fire-and-forget. There is no callback, and both outcomes are only logged, so
     * callers cannot tell whether the note was stored. A non-success status is reported to
     * Crashlytics, while success is logged at info level.
     */
    public void setPhotoFan(String baseUrl, boolean fallback, NoteRecord model) {
        createService(baseUrl, fallback).setPhotoFan(model).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String message = String.format("setPhotoFan: onResponse: %1$s",
                        AppUtils.describeResponse(response));

                if (response.isSuccessful()) {
                    Logger2.info(message);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String message = String.format("setPhotoFan: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);
            }
        });
    }

    /**
     * The token parameter is the CardDetails request body, and bearToken is sent as given, without
     * the "Bearer " prefix the other methods add. The log tags say "getContract" because that is
     * the service method called.
     */
    public void getOrganizationGuards(String baseUrl, boolean fallback, CardDetails token, String bearToken, ResultCallback callback) {
        Logger2.info("getOrganizationGuards:start");
        // In this call the literal "rallavik-docs" sits in the position where other methods pass
        // contentType.
        createService(baseUrl, fallback).getContract("rallavik-docs", bearToken, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The raw ResponseBody is handed over unread. The receiver must consume
                        // and close it.
                        callback.onFinished(response.body());
                    } else {
                        String message = String.format("getContract: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed("Error");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("getContract: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = String.format("getContract: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This always uses cloudService, whatever base URL the other methods take. The license must
     * already be loaded, because getExtra is called on it directly.
     */
    public void getRedeem(NewsRequest model, ResultCallback callback) {
        ActivityRecord licenseActualActivy = LicenseManager.getInstance().getLicense();
        // Argument order matters: locale tag, license extra, device id, content type, endpoint
        // path, then body. The path is sent as a value rather than being part of the service URL.
        cloudService.redeem(
                Locale.getDefault().toLanguageTag(),
                licenseActualActivy.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/restaurantes/v2/newsfeed/loyalty/redeem",
                model).enqueue(new Callback<NewsRequest.ErrorResponse>() {

            @Override
            public void onResponse(Call<NewsRequest.ErrorResponse> call, Response<NewsRequest.ErrorResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        String message = String.format("getRedeem: onResponse: Response without body %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        // A successful status with no body fails with an empty message, unlike the
                        // "Error" text used elsewhere.
                        callback.onFailed("");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("getRedeem: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<NewsRequest.ErrorResponse> call, Throwable t) {
                String message = String.format("getRedeem: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Only status 200 counts as success here. Any other status, including other 2xx codes, goes to
     * the error-body branch.
     */
    public void submitPaymentOrder(AliasUpdate transactionDto, String token, ResultCallback resultCallback){
        Logger2.info("Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        String authorization = "Bearer "+token;
        String apiKey = vaultConfig.getApiKey();
        // This local copy shadows the field and holds the same value. It keeps the argument list
        // readable.
        String contentType = CloudApi.contentType;
        transferService.updateAlias(authorization,apiKey,contentType, transactionDto )
                .enqueue(new Callback<AliasUpdate.BalanceResponse>() {
                    @Override
                    public void onResponse(Call<AliasUpdate.BalanceResponse> call, Response<AliasUpdate.BalanceResponse> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // A 200 body that carries a non-null message is treated as a
                                // failure, and that message is passed on.
                                if (response.body().getMessage() == null) {
                                    resultCallback.onFinished(response.body());
                                } else {
                                    resultCallback.onFailed(response.body().getMessage());
                                }
                            } else {
                                // The fallback text is shown to the user as is, so it stays in
                                // Spanish like the rest of the UI strings.
                                resultCallback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            // Unlike the methods above, a parse or read error here replaces the
                            // message with the exception text instead of leaving it empty. Nothing
                            // is sent to Crashlytics.
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<AliasUpdate.BalanceResponse> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * The result handling matches submitPaymentOrder: only 200 is success, and a non-null body
     * message means failure. Only the endpoint and the body/response types differ.
     */
    public void submitPaymentRequest(AliasRegistration bank, String token, ResultCallback resultCallback){
        Logger2.info("Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        String authorization = "Bearer "+token;
        String apiKey = vaultConfig.getApiKey();
        String contentType = CloudApi.contentType;
        transferService.registerAlias(authorization,apiKey,contentType, bank )
                .enqueue(new Callback<AliasRegistration.VirtualCardDetail>() {
                    @Override
                    public void onResponse(Call<AliasRegistration.VirtualCardDetail> call, Response<AliasRegistration.VirtualCardDetail> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getMessage() == null) {
                                    resultCallback.onFinished(response.body());
                                } else {
                                    resultCallback.onFailed(response.body().getMessage());
                                }
                            } else {
                                resultCallback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<AliasRegistration.VirtualCardDetail> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * This method follows the same 200-only and message-means-failure rules as the two payment
     * methods above.
     */
    public void submitTokenPayment(VirtualCardRequest bank, String token, ResultCallback resultCallback){
        Logger2.info("Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        String authorization = "Bearer "+token;
        String apiKey = vaultConfig.getApiKey();
        String contentType = CloudApi.contentType;
        transferService.requestVirtualCard(authorization,apiKey,contentType, bank )
                .enqueue(new Callback<VirtualCardRequest.VirtualCardResponse>() {
                    @Override
                    public void onResponse(Call<VirtualCardRequest.VirtualCardResponse> call, Response<VirtualCardRequest.VirtualCardResponse> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getMessage() == null) {
                                    resultCallback.onFinished(response.body());
                                } else {
                                    resultCallback.onFailed(response.body().getMessage());
                                }
                            } else {
                                resultCallback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<VirtualCardRequest.VirtualCardResponse> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * onFinished always receives the fixed text "Purchase exitoso". No response data is returned.
     */
    public void postPurchase(PaymentReceipt purchase, ResultCallback resultCallback){
        Logger2.info("Calling...");
        ActivityRecord licenseActualActivy = LicenseManager.getInstance().getLicense();
        String extra = licenseActualActivy.getExtra();
        String deviceId = LicenseManager.getOrCreateDeviceId();
        // placeId is taken from the purchase itself, so the purchase must carry it before this is
        // called.
        String placeId = purchase.getPlaceId();
        // The return value of this call is not used. The request below passes its own path
        // literal.
        resolveEndpoint("bsd/cloud/restaurantes/","v2/pos/movil/purchase/");
        cloudService.postPurchase(
                extra,
                deviceId,
                contentType,
                placeId,
                "v2/pos/movil/purchase/",
                purchase).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Any 2xx status counts as success here, unlike the payment methods, which
                        // accept only 200.
                        if(response.isSuccessful()){
                            resultCallback.onFinished("Purchase exitoso");
                        }else{
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });
    }


}
