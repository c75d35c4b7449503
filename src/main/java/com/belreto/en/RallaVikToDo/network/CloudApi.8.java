package com.belreto.en.RallaVikToDo.network;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper;
import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest;
import com.belreto.en.RallaVikToDo.pagos.model.Token;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.tigres.model.NewsPreview;
import com.belreto.en.RallaVikToDo.tigres.model.PagedContentResponse;
import com.belreto.en.RallaVikToDo.tigres.model.ShopTokenRequest;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingCombo;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingData;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;
import com.crashlytics.android.Crashlytics;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import lib.logging.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudApi {

    /**
     * Created eagerly when the class loads, so every field initializer below also runs at that
     * point.
     */
    private static CloudApi instance = new CloudApi();

    private static String contentType = "application/json";

    private CloudService backupService;
    /**
     * Each fixed service is built once per instance from a hard-coded base URL with https enabled;
     * only transferService points at the payments host.
     */
    private CloudService cloudService = createService("https://api.service.example/", true);
    private CloudService cloudApiE = createService("https://api.service.example/", true);
    private CloudService accountService = createService("https://api.service.example/", true);
    private CloudService accessDeviceService = createService("https://api.service.example/", true);
    private CloudService cloudApiH = createService("https://api.service.example/", true);
    private CloudService transferService = createService("https://payments.service.example/", true);
    private CloudService fallbackService = createService("https://api.service.example/", true);

    /**
     * Results are delivered as Object, so each caller must cast to the type its own method
     * produces, e.g. PagedContentResponse for getNewsFeed or a String token for getTokenShop.
     */
    public interface ResultCallback {
        void onFinished(Object res);

        void onFailed(String msg);
    }

    public void getNewsFeed(String placeId, ResultCallback callback){
        ActivityRecord actual = LicenseManager.getInstance().getLicense();

        // The first path segment is always 0 and placeId must parse as a decimal int, e.g. "15"
        // gives ".../place/0/15"; a non-numeric placeId throws NumberFormatException here, before
        // any request is sent.
        String path = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$d",0,Integer.parseInt(placeId));
        // The request carries the device locale as a language tag, the license extra and the
        // device id; getLicense() must return a non-null record or this line throws.
        cloudService.getNewsFeed(Locale.getDefault().toLanguageTag(), actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, path)
                .enqueue(new Callback<PagedContentResponse>() {
                    @Override
                    public void onResponse(Call<PagedContentResponse> call, final Response<PagedContentResponse> response) {
                        // The response body is logged before the status is checked, so error
                        // responses also log a null body here.
                        Log.d("as","Valores: "+response.body());
                        final PagedContentResponse ttt= response.body();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                callback.onFinished(ttt);

                            } else {
                                String msg = String.format("getInfoNewsAllCampeonatos: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(msg));
                                Logger2.warn(msg);
                                // Both the empty-body and error-status cases give the caller the
                                // same fixed text "Sin datos", so the caller cannot tell them
                                // apart.
                                callback.onFailed("Sin datos");
                            }
                        } else {
                            String msg = String.format("getInfoNewsAllCampeonatos: onResponse: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(msg));
                            Logger2.warn(msg);
                            callback.onFailed("Sin datos");
                        }
                    }
                    @Override
                    public void onFailure(Call<PagedContentResponse> call, Throwable t) {
                        String msg = String.format("getInfoNewsAllCampeonatos: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        callback.onFailed("Sin datos");

                    }
                });
    }

    public void setUnblockCard(CardUpdateRequest request, String auxToken, ResultCallback callback) {
        Logger2.debug( "Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();


        // auxToken is sent with a "Bearer " prefix, while the API key comes from the stored
        // payment configuration.
        String auth   = "Bearer " + auxToken;
        transferService.unblockCard(auth, vaultConfig.getApiKey(), contentType, request)
                .enqueue(new Callback<CardUpdateRequest.MessageResponse>() {
                    @Override
                    public void onResponse(Call<CardUpdateRequest.MessageResponse> call, final Response<CardUpdateRequest.MessageResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                callback.onFinished(response.body());
                                if (response.body().getMessage() == null) {
                                    callback.onFinished(response.body());
                                } else {
                                    String msg = String.format("setUnblockCard: onResponse: Body without message: %1$s", AppUtils.describeResponse(response));
                                    Crashlytics.logException(new ApiException(msg));
                                    Logger2.warn(msg);
                                    callback.onFailed(response.body().getMessage());
                                }
                            } else {
                                String msg = String.format("setUnblockCard: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(msg));
                                Logger2.warn(msg);
                                callback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            // messageValue stays "" when the error body cannot be read or parsed,
                            // so onFailed can receive an empty string; the parse failure is
                            // reported separately to Crashlytics.
                            String messageValue = "";
                            try {
                                JSONObject errorMessage = new JSONObject(response.errorBody().string());
                                messageValue = errorMessage.getString("message");
                            } catch (JSONException | IOException e) {
                                Crashlytics.logException(e);
                                Logger2.error(e.getMessage());
                            }
                            // onFailed is called before the failure is logged, so the caller is
                            // notified even if building the log message throws.
                            callback.onFailed(messageValue);

                            String msg = String.format("setUnblockCard: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                            Crashlytics.logException(new ApiException(msg));
                            Logger2.warn(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CardUpdateRequest.MessageResponse> call, Throwable t) {
                        String msg = String.format("setUnblockCard: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        // On transport failure the raw Throwable message is passed on, which may
                        // be null.
                        callback.onFailed(t.getMessage());

                    }
                });
    }
    public void getDetailCoin(String path, ResultCallback callback){
        ActivityRecord actual = LicenseManager.getInstance().getLicense();

        // Unlike getNewsFeed, the second segment is inserted as text without parsing, e.g. "abc"
        // gives ".../place/0/abc/child".
        String path2 = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$s/child",0,path);
        cloudService.getNewsFeedChildren(Locale.getDefault().toLanguageTag(), actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, path2)
                .enqueue(new Callback<List<NewsPreview>>() {
                    @Override
                    public void onResponse(Call<List<NewsPreview>> call, final Response<List<NewsPreview>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                callback.onFinished(response.body());

                            } else {
                                String msg = String.format("getDetailCoin: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(msg));
                                Logger2.warn(msg);
                                callback.onFailed("Sin datos");
                            }
                        } else {
                            String msg = String.format("getDetailCoin: onResponse: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(msg));
                            Logger2.warn(msg);
                            callback.onFailed("Sin datos");
                        }
                    }
                    @Override
                    public void onFailure(Call<List<NewsPreview>> call, Throwable t) {
                        String msg = String.format("getDetailCoin: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        callback.onFailed(t.getMessage());

                    }
                });
    }

    public void getToken(ResultCallback callback) {
        Logger2.debug( "Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // The two vault values are joined with ":" and trimmed before Base64 encoding, and the
        // encoded text is trimmed again because Base64.DEFAULT ends the output with a line break
        // that would corrupt the header.
        String auth = Base64.encodeToString((vaultConfig.getVaultValue0()
                + ":" + vaultConfig.getVaultValue1()).trim().getBytes(), Base64.DEFAULT).trim();
        auth = "Basic " + auth;

        // The vault values go out in the order 4, 3, 5, 2, 1, 0 and must line up with the
        // parameter order of transferService.getToken; reordering either side sends each value
        // under the wrong name.
        transferService.getToken(auth, vaultConfig.getApiKey(), contentType,
                vaultConfig.getVaultValue4(), vaultConfig.getVaultValue3(),
                vaultConfig.getVaultValue5(), vaultConfig.getVaultValue2(),
                vaultConfig.getVaultValue1(),vaultConfig.getVaultValue0()
        ).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                Token token = response.body();
                // Success is judged only by a non-null body, not by the status code; a 2xx
                // response without a body falls through to reading errorBody().
                if (token != null) {
                    callback.onFinished(token);

                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        messageValue = e.getMessage();

                    } catch (IOException e) {
                        e.printStackTrace();
                        messageValue = e.getMessage();
                    }
                    callback.onFailed(messageValue);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                String msg = String.format("getToken: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());

            }
        });
    }

    public void joinAccount(String token, String accountGroup, String tableId, ResultCallback callback) {
        Logger2.debug( "Calling...");
        OrderGroup orderGroup = new OrderGroup();
        orderGroup.setOrderGroupId(accountGroup);
        orderGroup.setUuid(tableId);

        ActivityRecord actual = LicenseManager.getInstance().getLicense();
        final String path = "v2/orders/order/group/joinAccount";
        buildPath("bsd/cloud/restaurantes/", path);
        // The token argument is passed through as given, without a "Bearer " prefix, unlike the
        // waiting-list calls.
        cloudService.joinAccount(actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,token,
                path, orderGroup).enqueue(new Callback<OrderGroup.TableOperators>() {
            @Override
            public void onResponse(Call<OrderGroup.TableOperators> call, Response<OrderGroup.TableOperators> response) {
                if (response.isSuccessful()) {
                    // Any 2xx status counts as success and the body is forwarded even when it is
                    // null, so callers must handle a null result.
                    callback.onFinished(response.body());

                } else {
                    String toastMessage = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        toastMessage = err.getString("message");

                    } catch(IOException e){
                        e.printStackTrace();
                        toastMessage = e.getMessage();
                    } catch(JSONException e){
                        e.printStackTrace();
                        toastMessage = e.getMessage();
                    }
                    callback.onFailed(toastMessage);
                }
            }

            @Override
            public void onFailure(Call<OrderGroup.TableOperators> call, Throwable throwable) {
                // The Call object is included in the log text through its toString().
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    public void getWaitingList(String domain, boolean https, String token, ResultCallback callback) {
        // A new service is built for each call from the caller's domain and https flag, rather
        // than reusing one of the fixed fields.
        CloudService service = createService(domain, https);
        service.getWaitingList(contentType, "Bearer " + token).enqueue(new Callback<WaitingData>() {
            @Override
            public void onResponse(Call<WaitingData> call, Response<WaitingData> response) {
                if (response.isSuccessful()) {
                    // body() is dereferenced without a null check, so a 2xx response with an empty
                    // body throws inside this callback instead of reaching onFailed.
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body());

                    } else {
                        String msg = String.format("getWaitingList: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);
                        // When the body reports no success, the server's own message is handed to
                        // the caller as the failure text.
                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(messageValue);
                    String msg = String.format("getWaitingList: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<WaitingData> call, Throwable t) {
                String msg = String.format("getWaitingList: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void getWaitingListCombo(String domain, boolean https, String token, ResultCallback callback) {
        CloudService service = createService(domain, https);
        // The literal 1 is sent as the third argument on every call; this method has no way to
        // pass another value.
        service.getWaitingListCombo(contentType, "Bearer " + token, 1).enqueue(new Callback<WaitingCombo>() {
            @Override
            public void onResponse(Call<WaitingCombo> call, Response<WaitingCombo> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body());

                    } else {
                        String msg = String.format("getWaitingListCombo: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);
                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(messageValue);
                    String msg = String.format("getWaitingListCombo: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<WaitingCombo> call, Throwable t) {
                String msg = String.format("getWaitingListCombo: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());
            }
        });
    }
    public void getAccessList(final AwsConfigCallback callback) {

        ActivityRecord r = LicenseManager.getInstance().getLicense();

        // The path has no format specifiers, so String.format returns it unchanged.
        final String path = String.format("bsd/cloud/rallavik-services/v1/aws/config");
        cloudService.getAwsConfig(r.getExtra(), LicenseManager.getOrCreateDeviceId(), path)
                .enqueue(new Callback<AwsCredentials>() {
                    @Override
                    public void onResponse(@NonNull Call<AwsCredentials> call, @NonNull Response<AwsCredentials> response) {

                        if (response.isSuccessful()) {
                            AwsCredentials itemAwsConfig = response.body();
                            if (itemAwsConfig != null) {
                                List<SyncEntry> itemDataList = AppDatabaseHelper.getVaultTable().getServiceName("AWS");
                                // Stores the received AWS credentials in the matching local vault entries
                                for (SyncEntry vault : itemDataList) {
                                    switch (vault.getPhone()) {
                                        case "keyId":
                                            // A null field from the server is stored as an empty
                                            // string, so the vault column never holds null after
                                            // this runs.
                                            vault.setEmail(itemAwsConfig.getKeyId() != null ? itemAwsConfig.getKeyId() : "");
                                            break;
                                        case "SecretAccess":
                                            vault.setEmail(itemAwsConfig.getSecretAccessKey() != null ? itemAwsConfig.getSecretAccessKey() : "");
                                            break;
                                    }
                                    // The update count is only logged; a result of zero does not
                                    // stop the loop or change which callback fires.
                                    int rowsUpdated = AppDatabaseHelper.getVaultTable().update(vault);
                                    Logger2.debug("DatabaseHelper.getVaultTable().update(vault):" + rowsUpdated);
                                }

                                // On success the received credentials go to onError, and only
                                // after every vault row has been updated; absent body, non-2xx
                                // status and transport failure all go to onDone with no argument.
                                callback.onError(itemAwsConfig);
                            } else {
                                callback.onDone();
                            }
                        } else {
                            callback.onDone();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<AwsCredentials> call, @NonNull Throwable t) {
                        String msg = String.format("getAWSConfig: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        callback.onDone();

                    }
                });
    }

    public void getReceipt(String token, String accountId, String received, ResultCallback callback) {
        Logger2.debug( "Calling...");
       ActivityRecord actual = LicenseManager.getInstance().getLicense();

        // accountId is inserted as text, e.g. "42" gives "v2/orders/receipt/42".
        final String path = String.format("v2/orders/receipt/%1$s", accountId);
        buildPath("bsd/cloud/restaurantes/", path);
        cloudService.getReceipt(actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,token, path, received)
                .enqueue(new Callback<AccountingEntry>() {
                    @Override
                    public void onResponse(Call<AccountingEntry> call, Response<AccountingEntry> response) {
                        if (response.isSuccessful()) {
                            // As in joinAccount, a 2xx response with no body reaches onFinished
                            // with null.
                            callback.onFinished(response.body());
                        } else {
                            String toastMessage = "";
                            try {
                                JSONObject err = new JSONObject(response.errorBody().string());
                                toastMessage = err.getString("message");

                            } catch(IOException e){
                                e.printStackTrace();
                                toastMessage = e.getMessage();
                            } catch(JSONException e){
                                e.printStackTrace();
                                toastMessage = e.getMessage();
                            }
                            callback.onFailed(toastMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountingEntry> call, Throwable throwable) {
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                        callback.onFailed(throwable.getMessage());
                    }
                });
    }

    public void getTokenShop(String domain, boolean https, ResultCallback callback) {
        // A freshly constructed ShopTokenRequest is sent with no fields set by this method.
        createService(domain, https).getTokenShop(new ShopTokenRequest()).enqueue(new Callback<ShopTokenRequest.TokenResponse>() {
            @Override
            public void onResponse(Call<ShopTokenRequest.TokenResponse> call, Response<ShopTokenRequest.TokenResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only the token string is delivered, not the whole response object.
                        callback.onFinished(response.body().getToken());
                    } else {
                        String msg = String.format("getTokenShop: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);
                        callback.onFailed("Error");
                    }
                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(messageValue);
                    String msg = String.format("getTokenShop: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<ShopTokenRequest.TokenResponse> call, Throwable t) {
                String msg = String.format("getTokenShop: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());
            }
        });

    }


    /**
     * onError receives the credentials that were just stored; onDone signals every other outcome
     * and carries no data.
     */
    public interface AwsConfigCallback {
        void onError(AwsCredentials cfg);
        void onDone();
    }

}
