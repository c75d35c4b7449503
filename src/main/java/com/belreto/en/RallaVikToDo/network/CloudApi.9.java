package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.NonNull;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ItemEvent;
import com.belreto.en.RallaVikToDo.model.HomeWrapper;
import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.network.request.PoliceDeleteRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.event.TextHolder;
import com.belreto.en.RallaVikToDo.tigres.model.SeasonTicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord;
import com.belreto.en.RallaVikToDo.waiter.model.CashRegisterStatus;
import com.belreto.en.RallaVikToDo.waiter.model.ClientStatus;
import com.belreto.en.RallaVikToDo.waiter.model.TableLayout2;
import com.belreto.en.RallaVikToDo.waiter.model.TransactionResponse;
import com.crashlytics.android.Crashlytics;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import common.util.log.Logger2;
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
 * Holds one shared instance plus prebuilt services; calls that take their own base URI build a
 * fresh service per call instead of using these fields.
 */
public class CloudApi {

    private PrintQueue cloudService = createService("https://api-cloud.example/", true);
    private PrintQueue cloudApiE = createService("https://api-cloud.example/", true);

    private PrintQueue backupService;

    private PrintQueue accountService = createService("https://api-cloud.example/", true);
    private PrintQueue accessDeviceService = createService("https://api-cloud.example/", true);
    private PrintQueue cloudApiH = createService("https://api-cloud.example/", true);
    private PrintQueue fallbackService = createService("https://api-cloud.example/", true);
    /**
     * Created eagerly when the class loads, so all the instance field initializers above run at
     * that point.
     */
    private static CloudApi instance = new CloudApi();

    /**
     * Sent as the content type header by the calls that take one; the payment config and home
     * calls differ in which headers they pass.
     */
    private static String contentType = "application/json";

    /**
     * onFinished receives the typed response body as a plain Object, so each caller must cast it
     * to the type of the request it made.
     */
    public interface ResultCallback {
        void onFinished(Object results);

        void onFailed(String errorMessage);
    }

    /**
     * Each request ends in exactly one call: onResult with the body on a non-null successful
     * response, or onDone in every other case, including network failure.
     */
    public interface PaymentConfigCallback {
        void onResult(ApiConfig config);

        void onDone();
    }

    /**
     * Fetches the payment configuration and copies its values into the stored VAULT and TPV entries.
     */
    public void getRallaVikPaymentConfig(final PaymentConfigCallback callback) {
        // Inserted into the config path as %1$s, so the request path always ends with this value
        // followed by a slash.
        final String infoRestaurant = "<PAYMENT_CONFIG_ID>";
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // The license extra and the device id go in as the first two arguments, ahead of the path,
        // as in the other license-based calls.
        cloudService.getPaymentConfig(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                String.format("bsd/cloud/rallavik-services/v1/payment/config/%1$s/", infoRestaurant))
                .enqueue(new Callback<ApiConfig>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiConfig> call, @NonNull Response<ApiConfig> response) {
                        if (response.isSuccessful()) {
                            final ApiConfig body = response.body();
                            if (body != null) {
                                // VAULT rows are matched by the value of getPhone and the new
                                // value is written into the email field. A null field in the
                                // response is stored as "", so a missing value clears the stored
                                // entry instead of keeping the old one.
                                for (SyncEntry model : DatabaseHelper.getVaultTable().getServiceName("VAULT")) {
                                    switch (model.getPhone()) {
                                        case "apiKey":
                                            model.setEmail(body.getApiKey() != null ? body.getApiKey() : "");
                                            break;
                                        case "clientId":
                                            model.setEmail(body.getClientId() != null ? body.getClientId() : "");
                                            break;
                                        case "clientSecret":
                                            model.setEmail(body.getClientSecret() != null ? body.getClientSecret() : "");
                                            break;
                                        case "scope":
                                            model.setEmail(body.getScope() != null ? body.getScope() : "");
                                            break;
                                        case "ownerUsername":
                                            model.setEmail(body.getOwnerUsername() != null ? body.getOwnerUsername() : "");
                                            break;
                                        case "ownerPassword":
                                            model.setEmail(body.getOwnerPassword() != null ? body.getOwnerPassword() : "");
                                            break;
                                        case "grantType":
                                            model.setEmail(body.getGrantType() != null ? body.getGrantType() : "");
                                            break;
                                        case "baseUri":
                                            model.setEmail(body.getBaseUri() != null ? body.getBaseUri() : "");
                                            break;
                                        case "origen":
                                            model.setEmail(body.getVaultOrigin() != null ? body.getVaultOrigin() : "");
                                            break;
                                        // Rows with keys not listed here are still passed to
                                        // update below, unchanged.
                                        default:
                                            break;
                                    }
                                    // Every VAULT row is updated one by one; the update result is
                                    // only logged.
                                    Logger2.debug("DatabaseHelper.getVaultTable().update(vault):VAULT:" + DatabaseHelper.getVaultTable().update(model));
                                }
                                // TPV rows follow the same key-to-email mapping. There is no
                                // default branch, so unmatched keys fall through and are written
                                // back unchanged.
                                for (SyncEntry model : DatabaseHelper.getVaultTable().getServiceName("TPV")) {
                                    switch (model.getPhone()) {
                                        case "switch":
                                            model.setEmail(body.getTpvSwitch() != null ? body.getTpvSwitch() : "");
                                            break;
                                        case "rest":
                                            model.setEmail(body.getTpvRest() != null ? body.getTpvRest() : "");
                                            break;
                                        case "queue":
                                            model.setEmail(body.getTpvQueue() != null ? body.getTpvQueue() : "");
                                            break;
                                    }
                                    Logger2.debug("DatabaseHelper.getVaultTable().update(vault):TPV:" + DatabaseHelper.getVaultTable().update(model));
                                }
                                // Called only after both tables are updated, so listeners reading
                                // the stored entries see the new values.
                                callback.onResult(body);
                            } else {
                                callback.onDone();
                            }
                        } else {
                            callback.onDone();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiConfig> call, @NonNull Throwable t) {
                        // Failures are reported to Crashlytics and the log before onDone, and the
                        // caller gets no error text.
                        final String message = String.format("getRallaVikPaymentConfig: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onDone();
                    }
                });
    }

    /**
     * @param token token de autorizacion
     */
    public void getSales(String baseUri, boolean https, String token, final ResultCallback callback) {
        // Built from the caller's base URI and https flag on every call rather than using one of
        // the shared services.
        PrintQueue service = createService(baseUri, https);
        // The raw token is prefixed with "Bearer ", so callers pass it without that prefix; a
        // token "abc" goes out as "Bearer abc".
        service.getSales(contentType, "Bearer " + token)
                .enqueue(new Callback<SeasonTicketResponse>() {
                    @Override
                    public void onFailure(Call<SeasonTicketResponse> call, Throwable t) {
                        String message = String.format("getSales: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SeasonTicketResponse> call, Response<SeasonTicketResponse> response) {
                        if (response.isSuccessful()) {
                            // A 2xx status is not enough: the body's own success flag decides
                            // between onFinished and onFailed, and in the latter case the body's
                            // message is handed to the caller.
                            if (response.body().isSuccess()) {
                                callback.onFinished(response.body());
                            } else {
                                String description = String.format("getSales: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(description));
                                Logger2.warn(description);
                                callback.onFailed(response.body().getMessage());
                            }
                        } else {
                            // Stays "" when the error body cannot be read or has no "message"
                            // field, and onFailed is still called with that empty string.
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");
                            } catch (IOException | JSONException e) {
                                Crashlytics.logException(e);
                                Logger2.error(e.getMessage());
                            }
                            // The caller is notified before the failure is logged and reported.
                            callback.onFailed(errorMessage);
                            String description = String.format("getSales: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMessage);
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warn(description);
                        }
                    }
                });
    }

    /**
     * @param token token de autorizacion
     */
    public void getMisAbonos(String baseUri, boolean https, String token, final ResultCallback callback) {
        PrintQueue service = createService(baseUri, https);
        // Same handling as getSales, but the body flag is read through getSuccess.
        service.getMisAbonos(contentType, "Bearer " + token, 1)
                .enqueue(new Callback<TicketListResponse>() {
                    @Override
                    public void onFailure(Call<TicketListResponse> call, Throwable t) {
                        String message = String.format("getMisAbonos: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<TicketListResponse> call, Response<TicketListResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                callback.onFinished(response.body());
                            } else {
                                String description = String.format("getMisAbonos: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(description));
                                Logger2.warn(description);
                                callback.onFailed(response.body().getMessage());
                            }
                        } else {
                            // Read and parse errors are only reported; the caller then receives
                            // "".
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");
                            } catch (IOException | JSONException e) {
                                Crashlytics.logException(e);
                                Logger2.error(e.getMessage());
                            }
                            callback.onFailed(errorMessage);
                            String description = String.format("getMisAbonos: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMessage);
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warn(description);
                        }
                    }
                });
    }

    public void getPosCancellations(String id, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // With id "42" the path is "v2/pos/42/cancelacion"; the id is also passed separately as
        // its own argument.
        String path = String.format("v2/pos/%1$s/cancelacion", id);
        buildUrl("bsd/cloud/restaurantes/", path);
        cloudService.getCancellations(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                id,
                path)
                .enqueue(new Callback<List<TransactionResponse>>() {
                    @Override
                    public void onResponse(Call<List<TransactionResponse>> call, Response<List<TransactionResponse>> response) {
                        if (response.isSuccessful()) {
                            // Any 2xx response goes to onFinished with its body as returned, with
                            // no further success flag check.
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            }
                            callback.onFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<TransactionResponse>> call, Throwable t) {
                        final String message = String.format("getClientSearch: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getDesignPositions(String id, String template, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord record = LicenseManager.getInstance().getLicense();
        // The template path is fixed here, and id and template are passed as separate arguments
        // after it.
        cloudService.getDesignPositions(
                record.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/qa/hosttemplate-services/template/designPosition",
                id,
                template)
                .enqueue(new Callback<List<TableLayout2>>() {
                    @Override
                    public void onResponse(Call<List<TableLayout2>> call, Response<List<TableLayout2>> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

                            } catch (IOException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            }
                            callback.onFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<TableLayout2>> call, Throwable t) {
                        // Only logged; nothing is sent to Crashlytics on this failure.
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getCashRegisterSession(String placeId, String terminalId, String token, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // With placeId "1", terminalId "2" and token "t" the path is
        // "v2/audit/cashRegister/audit/session/1/2/t/", ending in a slash.
        String path = String.format("v2/audit/cashRegister/audit/session/%1$s/%2$s/%3$s/", placeId, terminalId, token);
        buildUrl("bsd/cloud/restaurantes/", path);
        cloudService.getCashRegisterSession(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                path)
                .enqueue(new Callback<CashRegisterStatus>() {
                    @Override
                    public void onResponse(Call<CashRegisterStatus> call, Response<CashRegisterStatus> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

                            } catch (IOException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            }
                            callback.onFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<CashRegisterStatus> call, Throwable t) {
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getCashRegisterMovements(String restaurantId, String terminalId, String sessionId, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // Built the same way as the session path but without a trailing slash, e.g.
        // "v2/audit/cashRegister/audit/movements/1/2/s".
        String path = String.format("v2/audit/cashRegister/audit/movements/%1$s/%2$s/%3$s", restaurantId, terminalId, sessionId);
        buildUrl("bsd/cloud/restaurantes/", path);
        cloudService.getCashRegisterMovements(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                restaurantId,
                path)
                .enqueue(new Callback<ArrayList<AuditRecord>>() {
                    @Override
                    public void onResponse(Call<ArrayList<AuditRecord>> call, Response<ArrayList<AuditRecord>> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

                            } catch (IOException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            }
                            callback.onFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<AuditRecord>> call, Throwable t) {
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void searchClients(String domain, String tableRowId, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        buildUrl("bsd/cloud/restaurantes/", "v2/pos/cliente/search/numero");
        // domain is passed twice, once before the path and once after tableRowId.
        cloudService.searchClient(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                domain,
                "v2/pos/cliente/search/numero",
                tableRowId,
                domain)
                .enqueue(new Callback<ClientStatus>() {
                    @Override
                    public void onResponse(Call<ClientStatus> call, Response<ClientStatus> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

                            } catch (IOException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            }
                            callback.onFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ClientStatus> call, Throwable t) {
                        final String message = String.format("getClientSearch: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * Loads the home news feed and posts the result (or an error text) on the event bus.
     */
    public void getInfoHome() {
        Logger2.debug("Calling...");
        // Needs a logged-in user with a profile, because the id is read before the request is
        // sent.
        String id = ProfileManager.getInstance().getUser().getProfile().getId();
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        String licenseId = getLicenseId();
        buildUrl("bsd/cloud/restaurantes/", "v2/newsfeed/home");

        // The device locale goes first as a language tag, for example "es-MX".
        cloudService.getInfoHome(Locale.getDefault().toLanguageTag(),
                active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                licenseId,
                "v2/newsfeed/home", id)
                .enqueue(new Callback<HomeWrapper>() {
                    @Override
                    public void onResponse(Call<HomeWrapper> call, Response<HomeWrapper> response) {
                        // Listeners tell outcomes apart by event type: ItemEvent carries data,
                        // TextHolder("Sin datos") means an empty body or error status, and
                        // TextHolder("") means the request itself failed.
                        HomeWrapper objEnviar;
                        if (response.isSuccessful()) {
                            if(response.body() != null){
                                objEnviar = response.body();
                                EventBus.getDefault().post(new ItemEvent(objEnviar));
                            }else{
                                EventBus.getDefault().post(new TextHolder("Sin datos"));
                            }

                        } else {
                            EventBus.getDefault().post(new TextHolder("Sin datos"));
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeWrapper> call, Throwable t) {
                        final String message = String.format("getInfoHome: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        // An empty text is posted so listeners still receive an event after a
                        // network failure.
                        EventBus.getDefault().post(new TextHolder(""));
                    }
                });
    }

    /**
     * The request is sent and not waited on; there is no callback, so callers never learn whether
     * the delete succeeded.
     */
    public void deletePolice(String id) {
        Logger2.debug("Calling...");
        PoliceDeleteRequest policeDeleteRequest = new PoliceDeleteRequest(id);
        backupService.deletePolice(policeDeleteRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The response is only logged, whatever its status.
                        Logger2.debug("onResponse: call = [" + call + "], response = [" + response + "]");
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        String message = String.format("deletePolice: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                    }
                });
    }
}
