package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.events.ContactErrorEvent;
import com.belreto.en.RallaVikToDo.data.mail.MailWrapper;
import com.belreto.en.RallaVikToDo.documents.events.EncryptedCardEvent;
import com.belreto.en.RallaVikToDo.events.AccessEvent;
import com.belreto.en.RallaVikToDo.events.AccessResponse;
import com.belreto.en.RallaVikToDo.gasstations.model.AccessCodeResponse;
import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.model.BusinessCheckOutResult;
import com.belreto.en.RallaVikToDo.gasstations.model.CheckInRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.CheckOutRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession;
import com.belreto.en.RallaVikToDo.gasstations.model.SearchRequest;
import com.belreto.en.RallaVikToDo.model.AccessList;
import com.belreto.en.RallaVikToDo.pagos.events.BlankRecord;
import com.belreto.en.RallaVikToDo.pagos.events.DetailHolder;
import com.belreto.en.RallaVikToDo.pagos.events.LabelHolder;
import com.belreto.en.RallaVikToDo.pagos.events.PlaceholderData;
import com.belreto.en.RallaVikToDo.pagos.events.TextHolder;
import com.belreto.en.RallaVikToDo.pagos.model.AccessCode;
import com.belreto.en.RallaVikToDo.pagos.model.AliasPin;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCard;
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumber;
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumberResponse;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.pagos.pos.Purchase;
import com.belreto.en.RallaVikToDo.pagos.pos.PurchaseRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.FlagHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationCodeRequest;
import com.belreto.en.RallaVikToDo.utils.ErrorFormatter;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import core.tools.logging.Logger2;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single shared client. Each request below reads the current license and device id at call time,
 * so results are reported through callbacks or EventBus posts rather than return values.
 */
public class CloudApi {

    private static CloudApi instance = new CloudApi();
    private static String contentType = "application/json";
    /**
     * Regular endpoints go through this service. Vault card calls use transferService instead and
     * send keys from the payment profile, not from the license.
     */
    private CloudService cloudService = createService("https://cloud-api.example/", true);
    private CloudService transferService = createService("https://transfer-api.example/", true);
    private CloudService fallbackService = createService("https://cloud-api.example/", true);

    public interface GasStationCallback {
        void onResult(Business gasStation);
        void onFailed(String reason);
    }

    public interface ResultCallback {
        void onFinished(Object results);
        void onFailed(String reason);
    }

    //Mail
    public void sendMail(MailWrapper mail) {
        Logger2.info("Calling... " + new Gson().toJson(mail));
        ActivityRecord activity = LicenseManager.getInstance().getLicense();

        Call<Void> mailService = cloudService.postMail(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/rallavik-services/v1/mail/send/",
                mail
        );

        mailService.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Success is only logged. Errors and network failures post ContactErrorEvent so
                // the UI can react.
                if (response.isSuccessful()) {
                    Logger2.info("Jordan onResponse: call = [" + call + "], response = [" + response + "]");
                } else {
                    String errorMsg = String.format("adjuntoContactoQR: onResponse: %1$s", ErrorFormatter.describeResponse(response));
                    Crashlytics.logException(new ApiException(errorMsg));
                    Logger2.warn(errorMsg);
                    EventBus.getDefault().post(new ContactErrorEvent("Hubo un error"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport failures are reported to Crashlytics and surfaced through the same
                // ContactErrorEvent as HTTP errors.
                String errorMsg = String.format("adjuntoContactoQR: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new ContactErrorEvent("Hubo un error"));
            }
        });
    }

    public void searchPolygons(SearchRequest body, final ResultCallback callback) {
        Logger2.info("Calling...");
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        Call<ArrayList<Business>> service = cloudService.postPolygonSearch(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "",
                "rallavik/cloud/" + String.format("%1$s/polygon/search", "rallavik-pos-devices"), body);
        service.enqueue(new Callback<ArrayList<Business>>() {
            @Override
            public void onResponse(Call<ArrayList<Business>> call, Response<ArrayList<Business>> response) {
                // A non-null body counts as success, whatever the HTTP status. Otherwise the
                // server's "message" field from the error body is passed on.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorString = null;
                    try {
                        // The error body is a one-shot OkHttp stream, so string() can be read only
                        // once here. A body that is not JSON, or has no "message", ends up as the
                        // exception's message instead.
                        errorString = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    }
                    callback.onFailed(errorString);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<Business>> call, Throwable t) {
                // The Throwable's message goes to the caller and may be null. The full description
                // goes only to logs and Crashlytics.
                String errorMsg = String.format("getSearchPay: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void searchPolygonByJid(String body, String jid, final GasStationCallback callback) {
        Logger2.info("Calling...");
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // For jid "abc" this gives "rallavik-pos-devices/polygon/search/jid/abc/". The jid is
        // inserted as given, including the trailing slash.
        String method = String.format("%1$s/polygon/search/jid/%2$s/", "rallavik-pos-devices", jid);
        resolveEndpoint("rallavik/cloud/", method);
        Call<Business> service = cloudService.getPolygonByJid(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                body,
                method);
        service.enqueue(new Callback<Business>() {
            @Override
            public void onResponse(Call<Business> call, Response<Business> response) {
                // This call branches on isSuccessful(), not on a non-null body like the other
                // lookups. A 2xx reply with an empty body therefore reaches onResult with null.
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    String errorString = null;
                    try {
                        errorString = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    }
                    callback.onFailed(errorString);
                }
            }
            @Override
            public void onFailure(Call<Business> call, Throwable t) {
                String errorMsg = String.format("getSearchPay: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }
        });
    }

    // Reservations
    public void cancelReservation(ReservationCodeRequest code) {
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        String method = "bsd/cloud/restaurantes/v2/reservations/cancel/remote";
        Call<Boolean> service = cloudService.postReservationCancel(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "",
                method,
                code);
        // Every outcome posts exactly one FlagHolder. It is false when there is no body or the
        // call fails, so subscribers can wait on a single event.
        service.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.body() != null) {
                    boolean isCancelled = response.body();
                    EventBus.getDefault().post(new FlagHolder(isCancelled));
                } else {
                    EventBus.getDefault().post(new FlagHolder(false));
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                String errorMsg = String.format("setCancelReservation: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new FlagHolder(false));
            }
        });
    }

    public void getAccessList(AccessList value) {
        // The alarm value from the license is sent along with the list request. The license is
        // read again on the next line, so both reads must see the same license.
        long idAlarm = LicenseManager.getInstance().getLicense().getAlarm().getDescription();
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        String method = "bsd/cloud/rallavik-access-devices/user/access/list";
        Call<AccessResponse> service = cloudService.postAccessList(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                method,
                value,
                idAlarm
        );
        Logger2.info(value.toString());
        service.enqueue(new Callback<AccessResponse>() {
            @Override
            public void onResponse(Call<AccessResponse> call, Response<AccessResponse> response) {
                // Only a missing body counts as failure here. It shares ContactErrorEvent("Fail")
                // with network failures, so subscribers cannot tell the two apart.
                AccessResponse data = response.body();
                if (data != null) {
                    EventBus.getDefault().post(new AccessEvent(data));
                } else {
                    EventBus.getDefault().post(new ContactErrorEvent("Fail"));
                }

            }

            @Override
            public void onFailure(Call<AccessResponse> call, Throwable t) {
                String errorMsg = String.format("setList: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new ContactErrorEvent("Fail"));
            }
        });
    }

    //Transfer url
    public void deleteCardVault (String publish_key, String customer,AliasPin value){
        Logger2.info("Calling...");

        VaultConfig vault = ProfileManager.getInstance().getPaymentInfo();
        // The publish key is sent as a bearer token. The second header comes from the vault
        // settings in the profile.
        String key0 = "Bearer "+publish_key;
        String key1 = vault.getApiKey();

        transferService.deleteVaultCard(key0,
                key1,
                contentType,
                customer,
                value).enqueue(new Callback<CreateCard>() {
            @Override
            public void onResponse(Call<CreateCard> call, Response<CreateCard> response) {

                CreateCard res = response.body();

                if (response.body() != null) {

                    if (res != null) {
                        // A body without a message is treated as a successful delete
                        // (PlaceholderData). Any message is shown to the user through LabelHolder.
                        if(res.getMsg() == null){
                            EventBus.getDefault().post(new PlaceholderData());
                        }else {
                            EventBus.getDefault().post(new LabelHolder(res.getMsg()));
                        }
                    } else {
                        EventBus.getDefault().post(new LabelHolder(response.message()));
                    }
                } else {
                    // no body on an error response, so report the HTTP status message
                    EventBus.getDefault().post(new LabelHolder(response.message()));
                }
            }

            @Override
            public void onFailure(Call<CreateCard> call, Throwable t) {
                String errorMsg = String.format("deleteCardVault: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new LabelHolder(t.getMessage()));
            }
        });
    }

    //region POS Purchases
    public void submitPosPurchase(final PurchaseRequest body, final ResultCallback callback) {
        new Gson().toJson(body);
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // placeId is read from the nested purchase, so body.getPurchase() must be non-null before
        // this call. It is sent in the slot other calls use for the auth value.
        String placeId = body.getPurchase().getPlaceId();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/pos/remote/purchase");
        Call<Purchase> service = cloudService.postPosPurchase(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                "v2/pos/remote/purchase",
                body
        );
        service.enqueue(new Callback<Purchase>() {
            @Override
            public void onResponse(Call<Purchase> call, Response<Purchase> response) {
                // As with the other lookups, success means a parsed body. An error body is reduced
                // to its "message" field, or to the parse or read exception's message.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorString = null;
                    try {
                        errorString = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    }
                    callback.onFailed(errorString);
                }
            }

            @Override
            public void onFailure(Call<Purchase> call, Throwable t) {
                String errorMsg = String.format("setPOSUPurchase: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void getPosPurchase(int posId, String paymentId, String activityid, String nameCard, String numberCard, String bomba, String infoCard) {
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // With posId 7 and paymentId "p1" the path is "v2/pos/7/purchase/id/p1". posId is also
        // sent on its own as a string.
        String method = String.format("v2/pos/%1$s/purchase/id/%2$s", posId, paymentId);
        resolveEndpoint("bsd/cloud/restaurantes/", method);

        Call<Purchase> service = cloudService.getPosPurchaseById(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.valueOf(posId),
                method
        );
        service.enqueue(new Callback<Purchase>() {
            @Override
            public void onResponse(Call<Purchase> call, Response<Purchase> response) {
                if (response.body() != null) {
                    // The server purchase is filled with the caller's values before it is posted.
                    // Subscribers of DetailHolder therefore see activityid as auth code, nameCard
                    // as card holder, numberCard as ticket number, bomba as session token and
                    // infoCard as reference.
                    Purchase purchase = response.body();
                    purchase.setAuthCode(activityid);
                    //set extra info
                    purchase.setCardHolder(nameCard);
                    purchase.setTicketNumber(numberCard);
                    purchase.setSessionToken(bomba);
                    purchase.setReference(infoCard);
                    EventBus.getDefault().post(new DetailHolder(purchase));
                } else {
                    // A missing body and a network failure both post BlankRecord. Listeners get
                    // one event either way.
                    EventBus.getDefault().post(new BlankRecord());
                }
            }

            @Override
            public void onFailure(Call<Purchase> call, Throwable t) {
                String errorMsg = String.format("getPOSUPurchase: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new BlankRecord());
            }
        });
    }
    //endregion

    //region ShowCard
    public void showCard (ShowCardNumber number,String publish_key, String random, int position){
        Logger2.info("Calling...");

        VaultConfig vault = ProfileManager.getInstance().getPaymentInfo();
        String key0 = "Bearer "+publish_key;
        // The show-card call sends two vault values plus the bearer key. Their order matches the
        // showVaultCard parameters.
        String key1 = vault.getVaultValue0();
        String key2 = vault.getApiKey();

        transferService.showVaultCard(key0,
                key1,
                key2,
                contentType,
                number).enqueue(new Callback<ShowCardNumberResponse>() {
            @Override
            public void onResponse(Call<ShowCardNumberResponse> call, Response<ShowCardNumberResponse> response) {

                ShowCardNumberResponse res = response.body();
                Logger2.info("Regreso: " + String.valueOf(response.body()));
                if (res != null) {
                    // random and position are passed through unchanged, so the receiver can match
                    // the card number to the request that asked for it. A failure while posting is
                    // only logged, and then no event is sent for this request.
                    try {
                        EventBus.getDefault().post(new EncryptedCardEvent(res.getCardNumber(), random, position));
                    } catch (Exception ex) {
                        Logger2.error("onFailure: " + ex.getMessage());
                    }
                } else {
                    // An empty TextHolder signals "no card number", both for a missing body and
                    // for a network failure.
                    EventBus.getDefault().post(new TextHolder(""));
                }
            }

            @Override
            public void onFailure(Call<ShowCardNumberResponse> call, Throwable t) {
                String errorMsg = String.format("showCard: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new TextHolder(""));

            }
        });
    }
    //endregion

    //region check in / out methods

    /**
     * Sends a gate check-in.
     * @param body value passed ahead of the endpoint path
     * @param callback receives the response or the error message
     */
    public void setCheckInGate(String body, CheckInRequest checkInRequest, final ResultCallback callback) {
        Logger2.info("Calling...");
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // Resolves to "rallavik-pos-devices/polygon/gate/checkin" under the "rallavik/cloud/" prefix.
        String method = String.format("%1$s/polygon/gate/checkin", "rallavik-pos-devices");
        resolveEndpoint("rallavik/cloud/", method);
        Call<AccessCodeResponse> service = cloudService.postCheckIn(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                body,
                method,
                checkInRequest);
        service.enqueue(new Callback<AccessCodeResponse>() {
            @Override
            public void onResponse(Call<AccessCodeResponse> call, Response<AccessCodeResponse> response) {
                // A non-null body is success. Otherwise the server "message" is reported, and if
                // that cannot be read, the exception message is reported instead.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorString = null;
                    try {
                        errorString = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    }
                    callback.onFailed(errorString);
                }
            }
            @Override
            public void onFailure(Call<AccessCodeResponse> call, Throwable t) {
                String errorMsg = String.format("setCheckInGate: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void doBusinessGateCheckOut(String publish_key, CheckOutRequest value,final ResultCallback callback) {
        Logger2.info("Calling...");
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // The path segment is "BusinessCheckout" with this exact casing. The regular gate
        // check-out below uses "checkout".
        String method = String.format("%1$s/polygon/gate/BusinessCheckout", "rallavik-pos-devices");
        resolveEndpoint("rallavik/cloud/", method);
        Call<BusinessCheckOutResult> service = cloudService.postBusinessCheckOut(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                publish_key,
                method,
                value);
        service.enqueue(new Callback<BusinessCheckOutResult>() {
            @Override
            public void onResponse(Call<BusinessCheckOutResult> call, Response<BusinessCheckOutResult> response) {
                // Same reporting rule as the other gate calls: either a parsed body goes to
                // onFinished, or a single message string goes to onFailed.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorString = null;
                    try {
                        errorString = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    }
                    callback.onFailed(errorString);
                }
            }
            @Override
            public void onFailure(Call<BusinessCheckOutResult> call, Throwable t) {
                String errorMsg = String.format("doBusinessGateCheckOut: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }
        });
    }


    /**
     * Sends a gate check-out.
     * @param body Parking Session
     * @param callback receives the response or the error message
     */
    public void setGateCheckOut(String publish_key, ParkingSession body, final ResultCallback callback) {
        Logger2.info("Calling...");
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // Resolves to "rallavik-pos-devices/polygon/gate/checkout". The publish key goes in the slot
        // that setCheckInGate fills with body.
        String method = String.format("%1$s/polygon/gate/checkout", "rallavik-pos-devices");
        resolveEndpoint("rallavik/cloud/", method);
        Call<AccessCode> service = cloudService.postGateCheckOut(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                publish_key,
                method,
                body);
        service.enqueue(new Callback<AccessCode>() {
            @Override
            public void onResponse(Call<AccessCode> call, Response<AccessCode> response) {
                // A non-null body is success. Otherwise onFailed gets the server "message", or the
                // message of the exception that stopped it from being read.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorString = null;
                    try {
                        errorString = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorString = e.getMessage();
                    }
                    callback.onFailed(errorString);
                }
            }
            @Override
            public void onFailure(Call<AccessCode> call, Throwable t) {
                String errorMsg = String.format("setGateCheckOut: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }
        });
    }
    //endregion

}
