package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.contactos.ContactListWrapper;
import com.belreto.en.RallaVikToDo.contactos.ContactSearchRequest;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.events.DoorQrRequested;
import com.belreto.en.RallaVikToDo.events.RefreshEvent;
import com.belreto.en.RallaVikToDo.model.DevicePin;
import com.belreto.en.RallaVikToDo.network.model.UserProfileData;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.scanner.model.ScanUserJid;
import com.belreto.en.RallaVikToDo.scanner.model.VerificationRequest;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.OrderTemplate;
import com.crashlytics.android.Crashlytics;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import lib.logging.core.Logger2;
import lib.security.ssl.pinning.CertificatePinner;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CloudApi {

    private CloudService backupService;

    private CloudService defaultService;

    public static CloudApi getInstance() {
        return instance;
    }

    /**
     * The instance is built eagerly when the class loads, so every service client below is created
     * once, up front, before the first call to getInstance.
     */
    private static CloudApi instance = new CloudApi();

    private CloudService cloudService = createService("https://backend.example/", true);

    private CloudService accountService = createService("https://backend.example/", true);

    private CloudService contactsService = createService("https://backend.example/", true);

    private CloudService licenseService = createService("https://backend.example/", true);

    private CloudService accessService = createService("https://backend.example/", true);

    private CloudService transferService = createService("https://gateway.example/", true);

    private CloudService ordersService = createService("https://backend.example/", true);

    private CloudService placesService = createService("https://backend.example/", true);

    private CloudApi() {}

    /**
     * Builds one Retrofit client per base URL. When pinning is requested, the socket factory and
     * trust manager come from CertificatePinner for the URL's host, so each service trusts only
     * what the pinner holds for that host. If the URL cannot be parsed, the exception goes to
     * Crashlytics and the log, and null is returned.
     */
    private CloudService createService(String baseUrl, boolean isPinnedCertificate) {

        CloudService service = null;
        try {
            OkHttpClient okHttpClient;
            if (isPinnedCertificate) {
                URL url = new URL(baseUrl);
                String hostname = url.getHost();
                // Both the pinned and unpinned branches use the same two 60-second settings, so
                // the only difference between them is the TLS setup.
                okHttpClient = new OkHttpClient.Builder()
                        .b(60, TimeUnit.SECONDS)
                        .a(60, TimeUnit.SECONDS)
                        .sslSocketFactory(CertificatePinner.getInstance().getSocketFactory(hostname), CertificatePinner.getInstance().getTrustManager(hostname))
                        .build();
            } else {
                okHttpClient = new OkHttpClient.Builder()
                        .b(60, TimeUnit.SECONDS)
                        .a(60, TimeUnit.SECONDS)
                        .build();
            }

            // Gson is the only converter registered, so every response type declared on
            // CloudService is parsed from JSON.
            Retrofit retrofitCloudContacts = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofitCloudContacts.create(CloudService.class);
        } catch (MalformedURLException e) {
            Crashlytics.logException(e);
            Logger2.info(e.getMessage());
        }

        return service;
    }

    private static String contentType = "application/json";

    /**
     * Returns the id of the license alarm as text. If any part of the chain throws, the error is
     * logged and an empty string is returned instead of propagating.
     */
    private String getLicenseId() {
        try {
            return String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getId());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return "";
        }
    }

   /**
    * Fetches an order template by its uuid and reports the result through resultCallback. The
    * request path is the restaurant prefix plus the versioned path, so an orderUuid of "abc" gives
    * "bsd/cloud/restaurantes/v2/orders/order/template/uuid/abc".
    */
   public void getOrderTemplate(String orderUuid, ResultCallback resultCallback) {
       Logger2.info("Calling...");
       // The license uuid and the device id are sent as the first two call arguments. The same
       // pair is sent by every request in this class.
       ActivityRecord license = LicenseManager.getInstance().getLicense();
       String uuid = license.getUuid();
       String authorization = LicenseManager.getOrCreateDeviceId();
       String contentType = CloudApi.contentType;

       String xDevice = "";
       String path = "v2/orders/order/template/uuid/%1$s";
       Call<OrderTemplate> call = cloudService.getOrderTemplate(uuid, authorization, contentType, xDevice, "bsd/cloud/restaurantes/" + String.format(path, orderUuid));

       call.enqueue(new Callback<OrderTemplate>() {

           @Override
           public void onResponse(Call<OrderTemplate> call, Response<OrderTemplate>  response) {
               // A null body counts as failure. Because of this, a successful response with an
               // empty body also reaches onFailed.
               if (response.body() != null) {
                   resultCallback.onFinished(response.body());
               } else {
                   String message;
                   try {
                       // Error responses are expected to be JSON carrying a "message" field. If
                       // the body cannot be read or parsed, the exception text is passed to
                       // onFailed instead, so onFailed always receives a message, which may itself
                       // be null.
                       String errorBody = new JSONObject(response.errorBody().string()).getString("message");
                       message = errorBody;
                   } catch (IOException e) {
                       e.printStackTrace();
                       message = e.getMessage();
                   } catch (JSONException e) {
                       e.printStackTrace();
                       message = e.getMessage();
                   }
                   resultCallback.onFailed(message);
               }
           }

           @Override
           public void onFailure(Call<OrderTemplate> call, Throwable throwable) {
               Logger2.error(String.format("onFailure: call = [%1$s], throwable = [%2$s]", call, throwable.getMessage()));
               // Transport failures pass only the throwable's message to the caller, and nothing
               // is sent to Crashlytics here.
               resultCallback.onFailed(throwable.getMessage());
           }
       });
   }

    /**
     * Consumes a scanned QR token. The result or the error message is delivered to resultCallback.
     */
    public void readQrCode(String text, String contactEmail, ResultCallback resultCallback) {
        Logger2.info("Calling...");
        // An empty contactEmail is replaced by a fixed address, so the request always carries a
        // non-empty email. A null contactEmail throws before any request is made.
        String email = contactEmail.isEmpty() ? "qr@mail.example" : contactEmail;
        VerificationRequest request = new VerificationRequest(email, text);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;
        String path = "bsd/cloud/rallavik-services/v1/access/qrToken/consume/";
        Call<ScanUserJid> qrResponseCall = cloudService.consumeQrToken(uuid, authorization, contentType, path, request);
        qrResponseCall.enqueue(new Callback<ScanUserJid>() {

            @Override
            public void onResponse(Call<ScanUserJid> call, Response<ScanUserJid> response) {
                // As in getOrderTemplate, only a non-null body is treated as success, and error
                // text is taken from the JSON "message" field.
                if (response.body() != null) {
                    resultCallback.onFinished(response.body());
                } else {
                    String message;
                    try {
                        String errorBody = new JSONObject(response.errorBody().string()).getString("message");
                        message = errorBody;
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    }

                    resultCallback.onFailed(message);
                }
            }

            @Override
            public void onFailure(Call<ScanUserJid> call, Throwable throwable) {
                String message = String.format("readQrCode: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                resultCallback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Registers the push token for the current user. When the profile has no jid, nothing is sent
     * and neither callback method is called, so callers must not wait for a callback in that case.
     */
    public void registerDevicePush(String token, DevicePushCallback callback) {
        Logger2.info("Calling...");
        org.jxmpp.jid.g_2 jid = ProfileManager.getInstance().getUser().getJid();
        if (jid != null) {
            String jidUser = jid.d();
            // The stored module id is sent twice: once inside the request body and once as the
            // idRallavikModules argument.
            PushRegistrationRequest request = new PushRegistrationRequest(jidUser, token, LicenseManager.getStoredInt());

            ActivityRecord license = LicenseManager.getInstance().getLicense();
            String uuid = license.getUuid();
            String authorization = LicenseManager.getOrCreateDeviceId();
            String contentType = CloudApi.contentType;
            String xAppVersion = "2.254.0";
            String idRallavikModules = String.valueOf(LicenseManager.getStoredInt());
            String xDevice = "";

            String manufacturer = "Android";
            String path = "bsd/cloud/rallavik-services/v1/devicePush/";

            Call<Void> call = cloudService.registerDevicePush(uuid, authorization, contentType, xAppVersion,
                    idRallavikModules, xDevice, manufacturer, path, request);

            call.enqueue(new Callback<Void>() {

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    String message = String.format("licenseRegisterDevicePush: onResponse: %1$s", AppUtils.describeResponse(response));
                    // Success here depends on the HTTP status only, because the response has no
                    // body to check.
                    if (response.isSuccessful()) {
                        Logger2.info(message);
                        callback.onSuccess();
                    } else {
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warning(message);
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    String message = String.format("licenseRegisterDevicePush: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                    callback.onError();
                }
            });
        }
    }

    /**
     * Loads the licensed user's profile and stores it through ProfileManager. The profile is
     * addressed by the license remote id, so a remote id of 42 gives ".../v1/user/42".
     */
    public void loadLicenseUserProfile() {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String xAppVersion = "2.254.0";
        String idRallavikModules = String.valueOf(LicenseManager.getStoredInt());
        String xDevice = "";
        String xAppPlatform = "Android";

        String path = "bsd/cloud/rallavik-services/v1/user/%1$s";

        Call<User2> call = cloudService.getLicenseUserProfile(uuid, authorization, xAppVersion, idRallavikModules, xDevice, xAppPlatform, String.format(path, String.valueOf(license.getRemoteId())));

        call.enqueue(new Callback<User2>() {

            @Override
            public void onResponse(Call<User2> call, Response<User2> response) {
                if (response.isSuccessful()) {
                    UserProfileData userProfileData = new UserProfileData();
                    User2 rallaVikServicesUserResponse = response.body();
                    // The wrapper is built before the body is checked for null, so the constructor
                    // also receives null when the body is null.
                    ActivityRecord activityRecord = new ActivityRecord(rallaVikServicesUserResponse);

                    // With no body or no alarm, the profile stays at whatever UserProfileData sets
                    // by default, and it is still passed to updateProfile at the end of this
                    // branch.
                    if (rallaVikServicesUserResponse != null) {
                        if (activityRecord.getAlarm() != null) {
                            String location = (activityRecord.getLocation() != null) ? activityRecord.getLocation() : "";
                            location = (location.trim() != "") ? location.trim() + " " : "";

                            String subtitle = (activityRecord.getSubtitle() != null) ? activityRecord.getSubtitle() : "";
                            // The last name combines the trimmed location and the subtitle,
                            // separated by one space. For example, location " North " and subtitle
                            // "B" give "North B".
                            subtitle = (location + subtitle).trim() != "" ? (location + subtitle).trim() : "";

                            // The mobile phone is taken from the numeric code. A non-numeric or
                            // null code leaves it at 0.
                            long code = 0;
                            try {
                                code = Long.parseLong(activityRecord.getCode());
                            } catch (Exception e) {
                                // the code stays 0 when it is not a number
                            }

                            userProfileData.setUserId(activityRecord.getRemoteId());
                            userProfileData.setEmail(activityRecord.getSuffix());
                            userProfileData.setFacebookId("");
                            userProfileData.setFirstName((activityRecord.getDescription() != null) ? activityRecord.getDescription().trim() : "");
                            userProfileData.setLastName(subtitle);
                            userProfileData.setLogin("");
                            userProfileData.setMobilePhone(code);
                            userProfileData.setTwitterId("");
                            userProfileData.setIsEnabled(String.valueOf(activityRecord.isEnabled()));
                            userProfileData.setPushToken("");
                            // The jid stored in the profile comes from the alarm's code, not from
                            // the user record.
                            userProfileData.setJid(activityRecord.getAlarm().getCode());
                            userProfileData.setHasBsdapInstalled("");
                            // The creation time is stamped on the device when the profile is
                            // loaded, not taken from the server.
                            userProfileData.setCreatedAt(String.valueOf(AppUtils.currentTimeMillis()));
                            userProfileData.setModifiedAt("");
                            userProfileData.setCreatedBy("");
                            userProfileData.setModifiedBy("");
                            userProfileData.setPass("");
                            userProfileData.setNickname("");
                            userProfileData.setStatus("");
                            userProfileData.setPhotoUrl("");
                        }
                    }

                    // Reached on every successful response, including one with no usable body.
                    ProfileManager.getInstance().updateProfile(userProfileData);
                } else {
                    String message = String.format("getLicenseUserProfile: onResponse: %1$s", AppUtils.describeResponse(response));

                    Crashlytics.logException(new ApiException(message));
                    Logger2.warning(message);
                }
            }

            @Override
            public void onFailure(Call<User2> call, Throwable throwable) {
                String message = String.format("getLicenseUserProfile: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
            }
        });
    }

    /**
     * Fetches a place by id. Results go to the EventBus instead of a callback: a
     * PlacesApiResponseObject on success, otherwise a ContactsUpdateEvent carrying a message.
     */
    public void getPlaceAfirme(String placeId) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;

        String path = "bsd/cloud/restaurantes/v1/crud/util/place/%1$s";

        Call<PlacesApiResponseAfirme> call = cloudService.getPlaceAfirme(uuid, authorization, contentType, String.format(path, placeId));

        call.enqueue(new Callback<PlacesApiResponseAfirme>() {

            @Override
            public void onResponse(Call<PlacesApiResponseAfirme> call, Response<PlacesApiResponseAfirme> response) {
                PlacesApiResponseAfirme places = response.body();

                // Any response without a body, whatever its status, posts the fixed "Sin datos"
                // event.
                if (places != null) {
                    EventBus.getDefault().post(new PlacesApiResponseObject(places));
                } else {
                    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }

            }

            @Override
            public void onFailure(Call<PlacesApiResponseAfirme> call, Throwable throwable) {
                String message = String.format("getPlaceAfirme: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new ContactsUpdateEvent(throwable.toString()));
            }
        });
    }

    /**
     * Marks a jid as offline and does nothing further. Errors are only logged and reported, and
     * the caller learns nothing about the outcome.
     */
    public void markUserOffline(String jid) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();

        String authorization = LicenseManager.getOrCreateDeviceId();
        String path = "bsd/cloud/rallavik-services/v1/userOffline/jid/%1$s/";
        Call<Void> call = cloudService.markUserOffline(uuid, authorization, String.format(path, jid));

        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String message = String.format("insertPoliceLicense: onResponse: %1$s", AppUtils.describeResponse(response));
                if (response.isSuccessful()) {
                    Logger2.info(message);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warning(message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                String message = String.format("insertPoliceLicense: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
            }
        });
    }

    /**
     * Searches users of the license. Results are posted as a ContactListWrapper. On transport
     * failure a ContactsRefreshEvent is posted instead, and HTTP errors post nothing at all.
     */
    public void searchLicenseUsers(String query) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        // The request carries the alarm value, the stored module id and the query. A license with
        // no alarm throws here, before any request is made.
        ContactSearchRequest request = new ContactSearchRequest(String.valueOf(license.getAlarm().getValue()), String.valueOf(LicenseManager.getStoredInt()), query);
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String path = "bsd/cloud/rallavik-services/v1/user/search/";
        Call<ArrayList<UserDetails>> call = cloudService.searchLicenseUsers(uuid, authorization, path, request);

        call.enqueue(new Callback<ArrayList<UserDetails>>() {

            @Override
            public void onResponse(Call<ArrayList<UserDetails>> call, Response<ArrayList<UserDetails>> response) {
                ArrayList<ContactApiResponse> contacts = new ArrayList<ContactApiResponse>();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        for (UserDetails rallaVikServicesUserResponse : response.body()) {
                            // The current license user is left out of the results, so nobody
                            // appears as their own contact.
                            if (rallaVikServicesUserResponse.getUserId() != LicenseManager.getInstance().getLicense().getRemoteId()) {
                                String lastName = (rallaVikServicesUserResponse.getLastName() != null) ? rallaVikServicesUserResponse.getLastName() : "";
                                lastName = (lastName.trim() != "") ? lastName.trim() + " " : "";

                                String secondLastName = (rallaVikServicesUserResponse.getSecondLastName() != null) ? rallaVikServicesUserResponse.getSecondLastName() : "";
                                secondLastName = (lastName + secondLastName).trim() != "" ? (lastName + secondLastName).trim() : "";

                                String jid = "";

                                // Picks the jid registered for the stored module id; the first
                                // match wins. A user with no matching module keeps an empty jid. A
                                // null jid list would throw inside the callback.
                                List<JidModule> jidModules = rallaVikServicesUserResponse.getJids();
                                for (JidModule jidModule : jidModules) {
                                    if (jidModule.getRallavikModulesId() == LicenseManager.getStoredInt()) {
                                        jid = jidModule.getJid();
                                        break;
                                    }
                                }

                                ContactApiResponse contactApiResponse = new ContactApiResponse();

                                // The user id goes through a String round trip to become a Long.
                                contactApiResponse.setUserId(Long.valueOf(String.valueOf(rallaVikServicesUserResponse.getUserId())));
                                contactApiResponse.setEmail(rallaVikServicesUserResponse.getEmail() != null ? rallaVikServicesUserResponse.getEmail() : "");
                                contactApiResponse.setFacebookId("");
                                contactApiResponse.setFirstName(rallaVikServicesUserResponse.getFirstName() != null ? rallaVikServicesUserResponse.getFirstName() : "");
                                contactApiResponse.setLastName(secondLastName);
                                contactApiResponse.setLogin("");
                                contactApiResponse.setMobilePhone(rallaVikServicesUserResponse.getPhoneNumber() != null ? rallaVikServicesUserResponse.getPhoneNumber() : "");
                                contactApiResponse.setTwitterId("");
                                // A missing enabled flag is treated as enabled, so it becomes
                                // "true".
                                contactApiResponse.setIsEnabled(String.valueOf(rallaVikServicesUserResponse.getEnabled() != null ? rallaVikServicesUserResponse.getEnabled() : true));
                                contactApiResponse.setPushToken("");
                                contactApiResponse.setJid(jid);
                                contactApiResponse.setHasBsdapInstalled("");
                                contactApiResponse.setCreatedAt(String.valueOf(AppUtils.currentTimeMillis()));
                                contactApiResponse.setModifiedAt(String.valueOf(rallaVikServicesUserResponse.getModifiedAt()));
                                contactApiResponse.setCreatedBy("");
                                contactApiResponse.setModifiedBy("");
                                contactApiResponse.setPass("");

                                contacts.add(contactApiResponse);
                            }
                        }
                        // Posted even when no users remain after the filter. Subscribers then
                        // receive an empty list rather than no event.
                        EventBus.getDefault().post(new ContactListWrapper(contacts));
                    } else {
                        String message = String.format("licenseUserSearch: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                    }
                } else {
                    String message = String.format("licenseUserSearch: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserDetails>> call, Throwable throwable) {
                String message = String.format("licenseUserSearch: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new ContactsRefreshEvent());
            }
        });
    }

    /**
     * Requests access through a PIN for a location slug. On success a DoorQrRequested event is
     * posted. A null body or a transport failure posts a RefreshEvent.
     */
    public void openDoorByPin(String httpLocationSlug, String pin) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;
        String path = "bsd/cloud/rallavik-access-devices/access/grant/pin";
        DevicePin request = new DevicePin(httpLocationSlug, pin);
        Call<OpenDoorByQr> call = cloudService.grantDoorByPin(uuid, authorization, contentType, path, request);

        call.enqueue(new Callback<OpenDoorByQr>() {

            @Override
            public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                OpenDoorByQr openDoorByQrResponse = response.body();
                Logger2.info("openDoorByPin:onResponse:response:body: " + openDoorByQrResponse);
                if (openDoorByQrResponse != null) {
                    EventBus.getDefault().post(new DoorQrRequested(openDoorByQrResponse));
                } else {
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }

            @Override
            public void onFailure(Call<OpenDoorByQr> call, Throwable throwable) {
                String message = String.format("openDoorByPin: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    /**
     * Looks up the user that owns a jid, for example ".../v1/jid/a@b/user/". Any successful status
     * reaches onFinished, even when the body is null.
     */
    public void getLicenseContact(String jid, ResultCallback callback) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String path = "bsd/cloud/rallavik-services/v1/jid/%1$s/user/";
        Call<UserSummary> call = cloudService.getLicenseContact(uuid, authorization, String.format(path, jid));

        call.enqueue(new Callback<UserSummary>() {

            @Override
            public void onResponse(Call<UserSummary> call, Response<UserSummary> response) {
                String message = String.format("getLicenseContact: onResponse: %1$s", AppUtils.describeResponse(response));
                if (response.isSuccessful()) {
                    Logger2.info(message);
                    callback.onFinished(response.body());
                } else {
                    // If the error body cannot be read, the caller gets an empty message. The read
                    // error itself goes to Crashlytics and the log.
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    // The caller is notified before the failure is reported and logged.
                    callback.onFailed(errorMessage);
                    message = String.format("getLicenseContact: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warning(message);
                }
            }

            @Override
            public void onFailure(Call<UserSummary> call, Throwable throwable) {
                String message = String.format("getLicenseContact: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Loads every menu category for queryParam. The same value is used both as a separate call
     * argument and inside the endpoint path, for example "v2/orders/category/all/5".
     */
    public void getMenuUnique(String queryParam, ResultCallback resultCallback) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;
        String path = "bsd/cloud/restaurantes/";
        String apiVersion = "v2/orders/category/all/%1$s";
        String endpoint = String.format(apiVersion, queryParam);
        resolveEndpoint(path, endpoint);
        Call<List<TypeMenu>> call = cloudService.getMenuUnique(uuid, authorization, contentType, queryParam, endpoint);

        call.enqueue(new Callback<List<TypeMenu>>() {

            @Override
            public void onResponse(Call<List<TypeMenu>> call, Response<List<TypeMenu>> response) {
                List<TypeMenu> apiResponse = response.body();

                if (apiResponse != null) {
                    resultCallback.onFinished(apiResponse);
                } else {
                    String message;
                    try {
                        String errorBody = new JSONObject(response.errorBody().string()).getString("message");
                        message = errorBody;
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    }
                    resultCallback.onFailed(message);
                }
            }

            @Override
            public void onFailure(Call<List<TypeMenu>> call, Throwable throwable) {
                String message = String.format("getMenuUnique: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                resultCallback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Results arrive as Object, so callers must cast onFinished's argument to the type that the
     * method they called returns.
     */
    public interface ResultCallback {
        void onFinished(Object result);

        void onFailed(String msg);
    }

    /**
     * Used only by registerDevicePush. Exactly one of the two methods is called for each request
     * that is actually sent.
     */
    public interface DevicePushCallback {
        void onError();

        void onSuccess();
    }
}
