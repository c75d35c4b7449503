package com.belreto.en.RallaVikToDo.network;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemQrEntity;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.data.DefaultCallbacks;
import com.belreto.en.RallaVikToDo.data.config.ConfigStore;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.license.data.LicenseDatabase;
import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.ThemeImagesHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.tigres.model.DataResponse;
import com.belreto.en.RallaVikToDo.tigres.model.UserProfile;
import com.belreto.en.RallaVikToDo.tigres.model.Vote;
import com.belreto.en.RallaVikToDo.tigres.model.VoteResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession;
import com.belreto.en.RallaVikToDo.gasstations.model.SensorRequest;
import com.crashlytics.android.Crashlytics;
import java.io.IOException;
import java.util.Locale;

import sdk.util.log.Logger2;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one eagerly built instance. Every service below is created when the class loads, so each
 * createService call runs once, at first access.
 */
public class CloudApi {
    private static CloudApi instance = new CloudApi();

    private static String contentType = "application/json";

    /**
     * All services built from the same base URL are still separate instances. Which field a method
     * uses decides only which instance sends the call, not the host.
     */
    private CloudService cloudService = createService("https://api.cloud.example/", true);
    private CloudService cloudApiE = createService("https://api.cloud.example/", true);
    private CloudService accountService = createService("https://api.cloud.example/", true);

    private CloudService cloudApiH = createService("https://api.cloud.example/", true);

    private CloudService transferService = createService("https://transfer.example/", true);

    /**
     * These two fields are never assigned in this class and stay null here.
     */
    private CloudService defaultService;
    private CloudService backupService;
    private CloudService fallbackService = createService("https://api.cloud.example/", true);

    /**
     * Posts the current user's vote on a news item and reports the outcome with a toast only. No
     * callback is given, so callers cannot react to failure. The user's account must already be
     * loaded, or building the request throws before anything is sent.
     */
    public void setVote(String news_id, String vote) {
        Vote request = new Vote(ProfileManager.getInstance().getUser().getAccount().getJid(), news_id, vote);
        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
        CloudService service = this.cloudService;
        String appLocale = Locale.getDefault().toLanguageTag();
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        String str3 = contentType;
        // The locale tag, license extra, device id and content type go out as request headers. The
        // endpoint path is passed as a plain string.
        Call<VoteResponse> votetCall = service.postVote(appLocale, extra, orCreateDeviceId, str3,
                "acme/cloud/restaurantes/v2/newsfeed/social/news/vote", request);
        votetCall.enqueue(new Callback<VoteResponse>() {
            @Override
            public void onResponse(Call<VoteResponse> call, Response<VoteResponse> response) {
                VoteResponse responseVote = response.body();
                // A successful status with an empty body still counts as a failed vote. That case
                // is logged to Crashlytics and shows the same error toast as an HTTP error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Logger2.info("Vote: " + responseVote.toString());
                        Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "Has votado.", Toast.LENGTH_SHORT).show();

                    } else {
                        String errorMessage = String.format("setVote: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.error(errorMessage);

                        Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "No votaste, ocurrio un error.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String errorMessage = String.format("setVote: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);

                    Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "No votaste, ocurrio un error.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VoteResponse> call, Throwable t) {
                String errorMessage = String.format("setVote: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                // Transport failures are logged at info level, while HTTP errors above use error
                // level.
                Logger2.info(errorMessage);

                Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "No votaste, ocurrio un error.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Looks up an item by its scanned QR content. contentqr is placed into the path as given, so a
     * value with '/' or '?' changes the path that is called.
     */
    public void getItemWineQR(String contentqr, ResultCallback callback) {
        Logger2.debug("Calling...");
        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
        CloudService service = this.cloudService;
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        String str2 = contentType;
        String format = String.format("v2/pos/item/qr/%1$s", contentqr);
        Call<ItemQrEntity> petCall = service.getItemQr(extra, orCreateDeviceId, str2, "", "acme/cloud/restaurantes/" + format);
        petCall.enqueue(new Callback<ItemQrEntity>() {
            @Override
            public void onResponse(Call<ItemQrEntity> call, Response<ItemQrEntity> response) {

                // Any non-null body counts as success, whatever the status code. Callers receive
                // an ItemQrEntity typed as Object and must cast it.
                if (response.body() != null) {

                    callback.onFinished(response.body());
                } else {

                    String errorMessage;

                    try {
                        // The error body is expected to be JSON with a "message" field. If it
                        // cannot be read or parsed, the exception text is passed on instead of the
                        // server message.
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");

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
            public void onFailure(Call<ItemQrEntity> call, Throwable t) {
                String errorMessage = String.format("getItemWineQR: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });

    }

    /**
     * Shared result contract. onFinished receives the typed body as Object, and the caller casts
     * it to the type of the call that was made. onFailed gets a server or exception message, which
     * may be null.
     */
    public interface ResultCallback {
        void onFinished(Object object);
        void onFailed(String msg);
    }

    /**
     * Logs in and, on success, stores the keys and vault settings returned by the server. Outcomes
     * map to callbacks as follows. A body with no license calls onCancel. A missing body, a
     * transport failure or an unreadable error calls onDone. A server message calls onError. An
     * already-logged-in user calls onMessage.
     */
    public void rallaVikServicesMobileLogin(String username, String password, String tmpLastKey, LoginCallback callback) {
        LoginRequest request = new LoginRequest(password, username, tmpLastKey, LicenseManager.getStoredInt(),
                "YOUR_APP_ID");

        // The app version, the stored int and the platform name are sent as headers alongside the
        // request body.
        Call<User2> loginCall = cloudApiE.login("2.254.0",
                String.valueOf(LicenseManager.getStoredInt()), "", "Android", request);

        loginCall.enqueue(new Callback<User2>() {
            @Override
            public void onResponse(@NonNull Call<User2> call, @NonNull Response<User2> response) {
                if (response.isSuccessful()) {
                    User2 responseLogin = response.body();

                    if (responseLogin != null) {
                        // The returned key must be non-null and at least 128 characters long.
                        // Otherwise the substring below throws inside the callback, and no
                        // callback method is reached.
                        if (responseLogin.getLicense() == null) {
                            String errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: Response without license: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.error(errorMessage);

                            callback.onCancel();
                        } else {
                            // A new key from the server re-keys the local databases
                            if (ConfigStore.updateKey(responseLogin.getKey().substring(0, 128))) {
                                // The three database holders take the new key together so that
                                // they all open with the same key. The refresh starts only after
                                // all three are set.
                                DatabaseHelper.databasePassword = ConfigStore.getKey();
                                LicenseDatabase.databaseKey = ConfigStore.getKey();
                                DocumentsDatabaseHelper.Companion.setRallaVikA(ConfigStore.getKey());
                                DefaultCallbacks dataCallbacks = new DefaultCallbacks();
                                dataCallbacks.refresh();
                            }
                            // onLogin and onResult run before the vault rows are written. A
                            // listener that reads the vault table synchronously inside onResult
                            // sees it empty.
                            ApplicationSingleton.getInstance().onLogin();
                            final ActivityRecord activityRecord = new ActivityRecord(responseLogin);
                            callback.onResult(activityRecord);
                            // The vault table is cleared on every successful login. If the
                            // response carries neither aws nor vault, the table stays empty rather
                            // than keeping the previous login's entries.
                            DatabaseHelper.getVaultTable().deleteAll();
                            if (responseLogin.getAws() != null) {
                                // Each setting is stored as a separate row, keyed by a group
                                // ("AWS", "VAULT", "TPV") and a name. Null fields are stored as
                                // empty strings, so readers never see a missing row while the
                                // group object is present.
                                SyncEntry entry = new SyncEntry("",
                                        "AWS",
                                        "keyId",
                                        responseLogin.getAws().getKeyId() != null ? responseLogin.getAws().getKeyId() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry);
                                SyncEntry entry2 = new SyncEntry("",
                                        "AWS",
                                        "SecretAccess",
                                        responseLogin.getAws().getSecretAccess() != null ? responseLogin.getAws().getSecretAccess() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry2);
                            }

                            if (responseLogin.getVault() != null) {
                                SyncEntry entry3 = new SyncEntry("",
                                        "VAULT",
                                        "clientId",
                                        responseLogin.getVault().getClientId() != null ? responseLogin.getVault().getClientId() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry3);
                                SyncEntry entry4 = new SyncEntry("",
                                        "VAULT",
                                        "clientSecret",
                                        responseLogin.getVault().getClientSecret() != null ? responseLogin.getVault().getClientSecret() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry4);
                                SyncEntry entry5 = new SyncEntry("",
                                        "VAULT",
                                        "scope",
                                        responseLogin.getVault().getScope() != null ? responseLogin.getVault().getScope() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry5);
                                SyncEntry entry6 = new SyncEntry("",
                                        "VAULT",
                                        "ownerUsername",
                                        responseLogin.getVault().getOwnerUsername() != null ? responseLogin.getVault().getOwnerUsername() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry6);
                                SyncEntry entry7 = new SyncEntry("",
                                        "VAULT",
                                        "ownerPassword",
                                        responseLogin.getVault().getOwnerPassword() != null ? responseLogin.getVault().getOwnerPassword() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry7);
                                SyncEntry entry8 = new SyncEntry("",
                                        "VAULT",
                                        "grantType",
                                        responseLogin.getVault().getGrantType() != null ? responseLogin.getVault().getGrantType() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry8);
                                SyncEntry entry9 = new SyncEntry("",
                                        "VAULT",
                                        "baseUri",
                                        responseLogin.getVault().getBaseUri() != null ? responseLogin.getVault().getBaseUri() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry9);
                                SyncEntry entry10 = new SyncEntry("",
                                        "VAULT",
                                        "origen",
                                        responseLogin.getVault().getOrigen() != null ? responseLogin.getVault().getOrigen() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry10);
                                SyncEntry entry11 = new SyncEntry("",
                                        "VAULT",
                                        "apiKey",
                                        responseLogin.getVault().getApiKey() != null ? responseLogin.getVault().getApiKey() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry11);

                                // The TPV rows are read from the vault object. They are written
                                // only when vault is non-null.
                                SyncEntry entry12 = new SyncEntry("",
                                        "TPV",
                                        "rest",
                                        responseLogin.getVault().getRest() != null ? responseLogin.getVault().getRest() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry12);
                                SyncEntry entry13 = new SyncEntry("",
                                        "TPV",
                                        "switch",
                                        responseLogin.getVault().getSwitch() != null ? responseLogin.getVault().getSwitch() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry13);
                                SyncEntry entry14 = new SyncEntry("",
                                        "TPV",
                                        "queue",
                                        responseLogin.getVault().getQueue() != null ? responseLogin.getVault().getQueue() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry14);
                            }

                        }
                    } else {
                        String errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.error(errorMessage);

                        callback.onDone();
                    }
                } else {
                    String errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);

                    String errorBodyMessage = "";
                    String exceptionMessage = "";

                    // Both messages start empty. If the error body cannot be read or parsed, the
                    // code falls through to the generic "Response failed" path.
                    try {
                        String errorBodyString = response.errorBody().string();

                        if (errorBodyString != null) {
                            JSONObject errorBodyJson = new JSONObject(errorBodyString.toString());
                            errorBodyMessage = errorBodyJson.getString("message");
                            // getString throws if "exception" is absent. In that case message has
                            // already been set and exceptionMessage stays empty, which leads to
                            // onError.
                            exceptionMessage = errorBodyJson.getString("exception");
                        } else {
                            errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: Response without error body: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.error(errorMessage);
                            callback.onDone();
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.info(e.getMessage());
                    }

                    // The already-logged state is detected by a substring match on the server's
                    // exception class name. Renaming that class on the server turns this case into
                    // onError. The user sees the server text, and the log records a fixed phrase
                    // instead.
                    if (exceptionMessage.contains("com.belreto.rallavik.services.auth.user.user.exceptions.UserAlreadyLoggedException")) {
                        callback.onMessage(errorBodyMessage);
                        errorBodyMessage = "User already logged";
                    } else if (!errorBodyMessage.isEmpty()) {
                        callback.onError(errorBodyMessage);
                    } else {
                        errorBodyMessage = "Response failed";
                        callback.onDone();
                    }

                    errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorBodyMessage);

                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);
                }
            }

            @Override
            public void onFailure(@NonNull Call<User2> call, @NonNull Throwable t) {
                String errorMessage = String.format("rallaVikServicesMobileLogin: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onDone();
            }
        });
    }

    public interface LoginCallback {
        void onCancel();
        void onResult(ActivityRecord activityRecord);
        void onDone();
        void onError(String message);
        void onMessage(String message);
    }

    /**
     * Searches places within a category. Results and outcomes are posted on the EventBus instead
     * of returned to the caller. A list event means data arrived, an update event with "Sin datos"
     * means an empty body, and a refresh event means a transport failure.
     */
    public void getPlaces(String placesCategories, String typeSearch, String findWord) {
        Logger2.debug("Calling...");
        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
        CloudService service = this.cloudService;
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        String str2 = contentType;
        String format = String.format("v2/places/category/%1$s/places", placesCategories);

        Call<PlaceTags> tagsCall = service.getPlaces(extra, orCreateDeviceId, str2, "", "acme/cloud/restaurantes/" + format, findWord, typeSearch);
        tagsCall.enqueue(new Callback<PlaceTags>() {
            @Override
            public void onResponse(Call<PlaceTags> call, Response<PlaceTags> response) {
                PlaceTags placetags = response.body();
                // An HTTP error with no body also lands in the "Sin datos" branch, because only
                // the body is checked.
                if (placetags != null) {
                    EventBus.getDefault().b(new PlacesApiResponseList(placetags));
                } else {
                    EventBus.getDefault().b(new ContactsUpdateEvent("Sin datos"));
                }
            }

            @Override
            public void onFailure(Call<PlaceTags> call, Throwable t) {
                String errorMessage = String.format("places: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);
                EventBus.getDefault().b(new ContactsRefreshEvent());
            }
        });
    }

    /**
     * Fetches the image set for a theme and posts it on the EventBus. The try block covers only
     * building and enqueuing the call, such as a missing license. Errors inside the callbacks are
     * not caught here.
     */
    public void getImagesByTheme(String theme) {
        try {
            Logger2.debug("Calling...");
            final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
            CloudService vr;
            vr = this.cloudService;
            vr.getThemeImages(activityRecord.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, String.format("themes/%1$s/", theme))
                    .enqueue(new Callback<ThemeImagesResponse>() {

                        @Override
                        public void onResponse(Call<ThemeImagesResponse> call, Response<ThemeImagesResponse> response) {

                            ThemeImagesResponse themeImages = response.body();

                            if (themeImages != null) {

                                Logger2.debug("getImagesByTheme:onResponse:response:body: " + response.body());
                                EventBus.getDefault().b(new ThemeImagesHolder(themeImages));

                            } else {
                                Logger2.error("getImagesByTheme:onResponse:response:body:no data");
                                EventBus.getDefault().b(new ContactsUpdateEvent("Sin datos"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ThemeImagesResponse> call, Throwable t) {
                            String errorMessage = String.format("getImagesByTheme: onFailure: %1$s", AppUtils.describeThrowable(t));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.info(errorMessage);
                            EventBus.getDefault().b(new ContactsRefreshEvent());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a parking session at a gate. The zone id travels as a header-style
     * argument, and the user's jid goes into the request body.
     */
    public void getGateCalculator(String zoneID, String sensorSerial, ResultCallback callback) {
        Logger2.debug("Calling...");

        SensorRequest request = new SensorRequest(sensorSerial, ProfileManager.getInstance().getUser().getAccount().getJid());

        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();

        CloudService service = this.cloudService;
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        String str2 = contentType;

        // The path is built from a fixed segment. Example:
        // "acme-pos-devices/polygon/gate/calculator".
        String format = String.format("%1$s/polygon/gate/calculator", "acme-pos-devices");
        resolveEndpoint("rallavik/cloud/", format);
        Call<ParkingSession> gateCall = service.getGateCalculator(extra, orCreateDeviceId, str2, zoneID, format, request);
        gateCall.enqueue(new Callback<ParkingSession>() {
            @Override

            public void onResponse(Call<ParkingSession> call, Response<ParkingSession> response) {

                if (response.body() != null) {
                    // The server response carries no checkout sensor id, so the serial passed in
                    // is stored on the session before it reaches the caller.
                    response.body().setCheckOutSensorId(sensorSerial);
                    callback.onFinished(response.body());
                } else {

                    String errorMessage;

                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");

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
            public void onFailure(Call<ParkingSession> call, Throwable t) {
                String errorMessage = String.format("getGateCalculator: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Downloads raw bytes through cloudApiH. The caller receives the ResponseBody as Object and is
     * responsible for reading and closing it.
     */
    public void downloadFile(String dir, String sub, ResultCallback callback) {
        Logger2.debug("Calling...");
        Call<ResponseBody> downloadFile = cloudApiH.downloadFile(dir, sub);
        downloadFile.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage;

                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errorMessage = String.format("downloadFile: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Exchanges a ticket for token data against a base URL chosen by the caller. A new service is
     * built for every call instead of reusing the fields above.
     */
    public void getTokenTicket(String url, boolean test, String tokenTicket, ResultCallback callback) {
        UserProfile request = new UserProfile();
        request.setSource("WebPortal");
        request.setTicket(tokenTicket);
        request.setName(ProfileManager.getInstance().getUser().getName());
        // A missing email is sent as an empty string, so the field is always present in the
        // request.
        if (ProfileManager.getInstance().getUser().getEmail() != null) {
            request.setEmail(ProfileManager.getInstance().getUser().getEmail());
        } else {
            request.setEmail("");
        }

        // The authorization value is built as "jid " followed by the user's jid. Example: "jid
        // user@host".
        Call<DataResponse> dataResponseCall = createService(url, test).getTokenTicket(contentType, "jid " + ProfileManager.getInstance().getUser().getAccount().getJid(), request);
        dataResponseCall.enqueue(new Callback<DataResponse>() {

            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx status is not enough on its own. The body's own success flag decides
                    // between onFinished with the data and onFailed with the body's message.
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body().getData());
                    } else {
                        String errorMessage = String.format("getTokenTicket: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.error(errorMessage);

                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String errorBodyMessage = "";

                    try {
                        String errorBodyString = response.errorBody().string();
                        JSONObject errorBodyJson = new JSONObject(errorBodyString);

                        errorBodyMessage = errorBodyJson.getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.info(e.getMessage());
                    }

                    // onFailed runs before logging, and it receives an empty string when the error
                    // body is missing or not JSON.
                    callback.onFailed(errorBodyMessage);

                    String errorMessage = String.format("getTokenTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorBodyMessage);

                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                String errorMessage = String.format("getTokenTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });
    }

}
