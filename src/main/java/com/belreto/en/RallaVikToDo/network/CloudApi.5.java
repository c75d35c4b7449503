package com.belreto.en.RallaVikToDo.network;

import app.logging.core.Logger2;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.events.DoorQrCompleted;
import com.belreto.en.RallaVikToDo.interiordesign.events.CategoriesRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.TextRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;
import com.belreto.en.RallaVikToDo.model.ContentWrapper;
import com.belreto.en.RallaVikToDo.model.DeviceIdentity;
import com.belreto.en.RallaVikToDo.model.NewsItem;
import com.belreto.en.RallaVikToDo.rallavik.events.NewsFeedErrorEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.OpenDoorErrorEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.UnitListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.WaiterListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.JidRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.NameList;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponseList;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentSummary;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentType;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser2;
import com.crashlytics.android.Crashlytics;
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
 * Wraps the backend calls behind async Retrofit requests; each method reports either through the
 * ResultCallback given or by posting an event to the default EventBus, never both. Every request
 * sends the license uuid and the device id as its first two values.
 */
public class CloudApi {

    /**
     * Sent as the content-type value on most requests; deleteOfflineUser is the only call here
     * that does not pass it.
     */
    private static String contentType = "application/json";

    /**
     * cloudService is the only client that the methods below use; the other fields are built the
     * same way but nothing in this class calls them.
     */
    private PrintQueue cloudService = createService("https://backend.example/", true);

    private PrintQueue secondaryService = createService("https://backend.example/", true);

    private PrintQueue accountService = createService("https://backend.example/", true);

    private PrintQueue accessDeviceService = createService("https://backend.example/", true);

    private PrintQueue tertiaryService = createService("https://backend.example/", true);

    /**
     * The one client pointed at a different host than the rest.
     */
    private PrintQueue transferService = createService("https://payments.example/", true);

    private PrintQueue auxService = createService("https://backend.example/", true);

    private PrintQueue fallbackService = createService("https://backend.example/", true);

    /**
     * Fetches the users of one point of sale and hands the list to callback.onFinished, or an
     * error text to callback.onFailed.
     */
    public void getPosUsers(final String posId, final ResultCallback callback) {
        Logger2.info("Calling...");

        // The license is read fresh on each call, so a license swapped in between calls is picked
        // up by the next request.
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        // With posId "12" this gives "v2/pos/12/user".
        String relativeEndpoint = String.format("v2/pos/%1$s/user", posId);
        // The return value is dropped, so the relative path, not the resolved one, is what gets
        // sent below.
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.getPosUsers(userJid, deviceJid, contentType, posId, relativeEndpoint)
                .enqueue(new Callback<ArrayList<WaiterUser2>>() {
                    @Override
                    public void onResponse(Call<ArrayList<WaiterUser2>> call,
                                           Response<ArrayList<WaiterUser2>> response) {
                        // Only a 2xx status counts as success; a 2xx with an empty body still
                        // reaches onFinished, with null.
                        if (response.isSuccessful()) {
                            ArrayList<WaiterUser2> waiterUsers = response.body();

                            callback.onFinished(waiterUsers);
                        } else {
                            // The error text is taken from the "message" field of a JSON error
                            // body; if the body cannot be read or is not JSON with that field, the
                            // exception's own message is passed on instead.
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            callback.onFailed(errorDescription);
                        }
                    }

                    // Network or conversion failures land here; the caller gets only the
                    // throwable's message, which may be null.
                    @Override
                    public void onFailure(Call<ArrayList<WaiterUser2>> call, Throwable t) {
                        Logger2.error(
                                "onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");

                        callback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * Fetches a payment summary for one operator of one merchant and reports it through the
     * callback.
     */
    public void getOperatorGok(final String merchantId, final String operatorId,
                               final ResultCallback callback) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        // With merchantId "M1" and operatorId "7" this gives "v2/audit/M1/operator/7/gok".
        String relativeEndpoint = String.format("v2/audit/%1$s/operator/%2$s/gok", merchantId, operatorId);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        // merchantId is sent both inside the path and as its own argument; operatorId appears only
        // in the path.
        cloudService.getOperatorGok(userJid, deviceJid, contentType, merchantId, relativeEndpoint)
                .enqueue(new Callback<PaymentSummary>() {
                    @Override
                    public void onResponse(Call<PaymentSummary> call,
                                           Response<PaymentSummary> response) {
                        if (response.isSuccessful()) {
                            PaymentSummary waiterUsers = response.body();

                            callback.onFinished(waiterUsers);
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            callback.onFailed(errorDescription);
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentSummary> call, Throwable t) {
                        Logger2.error(
                                "onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");

                        callback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * Fetches the payment forms accepted at a place and reports the list through the callback.
     */
    public void getPaymentFormByPlace(final String placeCode, final ResultCallback callback) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        String relativeEndpoint = String.format("v2/places/payment-form/place/%1$s", placeCode);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.getPaymentForm(
                userJid, deviceJid, contentType, placeCode, relativeEndpoint)
                .enqueue(new Callback<ArrayList<PaymentType>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PaymentType>> call,
                                           Response<ArrayList<PaymentType>> response) {
                        if (response.isSuccessful()) {
                            ArrayList<PaymentType> paymentForms = response.body();

                            callback.onFinished(paymentForms);
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            callback.onFailed(errorDescription);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PaymentType>> call, Throwable t) {
                        Logger2.error(
                                "onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");

                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * Asks the backend to print a receipt; success is reported as Boolean true because the
     * response has no body.
     */
    public void printReceipt(final String merchantId, final String receiptId,
                             final ResultCallback callback) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        // merchantId is not part of the path; only receiptId is.
        String relativeEndpoint = String.format("v2/orders/receipt/%1$s/print", receiptId);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.printReceipt(userJid, deviceJid, contentType, merchantId, relativeEndpoint)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // A void call has nothing to hand back, so a fixed true tells the
                            // caller the print request was accepted.
                            callback.onFinished(true);
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            callback.onFailed(errorDescription);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger2.error(
                                "onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");

                        callback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * Fire-and-forget removal of an offline user; the caller gets no callback, and outcomes are
     * only logged and sent to Crashlytics.
     */
    public void deleteOfflineUser(String jid) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        // This endpoint is absolute and keeps its trailing slash; it is not passed through
        // resolveEndpoint.
        String endpoint = String.format("bsd/cloud/rallavik-services/v1/userOffline/jid/%1$s/", jid);

        cloudService.deleteUserOffline(userJid, deviceJid, endpoint)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The log prefixes in this method name other operations; search logs by
                        // those strings, not by this method's name.
                        String description =
                                String.format("changePasswordLicense: onResponse: %1$s",
                                        AppUtils.describeResponse(response));

                        if (response.isSuccessful()) {
                            Logger2.info(description);
                        } else {
                            // Non-2xx replies are reported to Crashlytics as non-fatal
                            // ApiExceptions as well as logged.
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warning(description);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        String description =
                                String.format("deletePoliceLicense: onFailure: %1$s",
                                        AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);
                    }
                });
    }

    /**
     * Fetches the member ids of an order group and reports them through the callback.
     */
    public void getOrderGroupJids(final String jid, final String orderNumber,
                                  final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        // With jid "a" and orderNumber "5" this gives "v2/orders/order/group/a/5/jids".
        String relativeEndpoint = String.format("v2/orders/order/group/%1$s/%2$s/jids", jid, orderNumber);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.getOrderGroupJids(
                userJid, deviceJid, contentType, orderNumber, relativeEndpoint)
                .enqueue(new Callback<NameList>() {
                    @Override
                    public void onResponse(Call<NameList> call, Response<NameList> response) {
                        // Success here is decided by a non-null body, not by the status code, so a
                        // 2xx reply with an empty body goes down the error branch.
                        NameList orders = response.body();
                        if (orders != null) {
                            // Logged at error level although this is the success path.
                            Logger2.error("Exito");

                            callback.onFinished(orders);
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            callback.onFailed(errorDescription);
                        }
                    }

                    @Override
                    public void onFailure(Call<NameList> call, Throwable t) {
                        String description =
                                String.format("getGroup: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        callback.onFailed(t.getMessage());

                    }
                });

    }

    /**
     * Loads the order history for a user and posts it as a WaiterListHolder; problems are posted
     * as ContactsUpdateEvent with a text.
     */
    public void setHistory(String jid) {
        Logger2.info("Calling...");

        JidRequest myList = new JidRequest(jid);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        // The empty string fills the argument slot that other calls use for an id; the path is
        // fixed and absolute.
        cloudService.getOrderAuth(license.getUuid(), LicenseManager.getOrCreateDeviceId(),
                contentType, "", "bsd/cloud/restaurantes/v2/auth/order/jid", myList)
                .enqueue(new Callback<ArrayList<OrderData>>() {
                    @Override
                    public void onResponse(Call<ArrayList<OrderData>> call, Response<ArrayList<OrderData>> response) {
                        ArrayList<OrderData> addresses = response.body();
                        // Any reply without a parsed body, including HTTP errors, is shown as "Sin
                        // datos" without reading the error body.
                        if (addresses != null) {
                            EventBus.getDefault().post(new WaiterListHolder(addresses));
                        } else {
                            ContactsUpdateEvent contactsErrorUpdateEvent =
                                    new ContactsUpdateEvent("Sin datos");
                            EventBus.getDefault().post(contactsErrorUpdateEvent);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<OrderData>> call, Throwable t) {
                        String description =
                                String.format("setHistory: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        // On transport failure the event text starts with "Error: " followed by
                        // the throwable message.
                        ContactsUpdateEvent contactsErrorUpdateEvent =
                                new ContactsUpdateEvent("Error: " + t.getMessage());
                        EventBus.getDefault().post(contactsErrorUpdateEvent);
                    }
                });
    }

    /**
     * Checks a user's addon level with a password and reports the list of users through the
     * callback.
     */
    public void getUserAddonLevel(final String jid, final String password,
                                  final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        // The jid goes into the organization slot of the path.
        String endpoint = String.format(
                "bsd/cloud/rallavik-services/v1/organization/%1$s/user/addonLevel", jid);

        cloudService.getUserAddonLevel(
                license.getUuid(), LicenseManager.getOrCreateDeviceId(), contentType, endpoint, password)
                .enqueue(new Callback<List<WaiterUser>>() {
                    @Override
                    public void onResponse(Call<List<WaiterUser>> call,
                                           Response<List<WaiterUser>> response) {
                        if (response.isSuccessful()) {

                            List<WaiterUser> userAddonLevel = response.body();
                            callback.onFinished(userAddonLevel);
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }
                            callback.onFailed(errorDescription);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<WaiterUser>> call, Throwable t) {
                        String description =
                                String.format("getUserAddonLever: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        callback.onFailed(t.getMessage());

                    }
                });
    }

    /**
     * Loads the news feed and posts a UnitListHolder, or a NewsFeedErrorEvent on any problem.
     */
    public void getNewsFeed() {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        // The device locale is sent so the server can pick the language, for example "en-US".
        String language = Locale.getDefault().toLanguageTag();
        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();
        // The group id is sent as its own argument, while the path always carries group 3 whatever
        // that id is.
        String groupId = getLicenseId();

        String relativeEndpoint = String.format(
                "v2/newsfeed/news/group/%1$s",
                3);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.getNewsFeedGroup(
                language, userJid, deviceJid, contentType,
                groupId, relativeEndpoint)
                .enqueue(new Callback<ContentWrapper>() {
                    @Override
                    public void onResponse(Call<ContentWrapper> call,
                                           Response<ContentWrapper> response) {
                        ContentWrapper unitListResponse = response.body();
                        if (unitListResponse != null) {
                            // contentItems may itself be null; it is posted as it is.
                            List<NewsItem> unitList = unitListResponse.contentItems;
                            EventBus.getDefault().post(new UnitListHolder(unitList));
                        } else {
                            EventBus.getDefault().post(new NewsFeedErrorEvent("Sin datos"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ContentWrapper> call, Throwable t) {
                        String description =
                                String.format("getNewsFeed: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        // A transport failure posts an empty error text, while a missing body
                        // posts "Sin datos"; listeners must handle both.
                        EventBus.getDefault().post(new NewsFeedErrorEvent(""));
                    }
                });
    }

    /**
     * Loads interior design categories for an id and posts them as CategoriesRequest, or a
     * TextRequest with a message.
     */
    public void getIdCategories(final String ID) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        String endpoint = "bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories";
        cloudService.getInteriorCategories(license.getUuid(), LicenseManager.getOrCreateDeviceId(),
                contentType, endpoint, ID)
                .enqueue(new Callback<ArrayList<Category2>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Category2>> call,
                                           Response<ArrayList<Category2>> response) {
                        ArrayList<Category2> categoryArrayList = response.body();
                        if (categoryArrayList != null) {
                            EventBus.getDefault().post(new CategoriesRequest(categoryArrayList));
                        } else {
                            // If the error body cannot be read or parsed, nothing is posted at
                            // all, so listeners get no reply for that request.
                            String message;
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                message = object.getString("message");

                                EventBus.getDefault().post(new TextRequest(message));

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Category2>> call, Throwable t) {
                        String description =
                                String.format("getIDCategories: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        EventBus.getDefault().post(new TextRequest("Disculpe algo salio mal"));
                    }
                });
    }

    /**
     * Loads the list of themes and posts a ThemeResponseList; on any problem a ContactsUpdateEvent
     * is posted instead.
     */
    public void getThemes() {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        // A bare relative path, unlike the "bsd/cloud/..." paths used by the other calls.
        String endpoint = "themes";
        cloudService.getThemesList(license.getUuid(), LicenseManager.getOrCreateDeviceId(),
                contentType, endpoint)
                .enqueue(new Callback<ArrayList<ThemeResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ThemeResponse>> call,
                                           Response<ArrayList<ThemeResponse>> response) {
                        ArrayList<ThemeResponse> themeResponseArrayList = response.body();
                        if (themeResponseArrayList != null) {
                            Logger2.info("getThemes:onResponse:response:body: "
                                    + String.valueOf(response.body()));
                            EventBus.getDefault().post(new ThemeResponseList(themeResponseArrayList));
                        } else {
                            EventBus.getDefault().post(
                                    new ContactsUpdateEvent("Sin datos"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ThemeResponse>> call, Throwable t) {
                        String description =
                                String.format("getThemes: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        EventBus.getDefault().post(
                                new ContactsUpdateEvent("Sin datos"));
                    }
                });
    }

    /**
     * Sends a QR code with the user id to open an access door, posting DoorQrCompleted on success
     * or OpenDoorErrorEvent otherwise.
     */
    public void openDoorByRallavik(final String jid, final String qrCode) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        String endpoint = "bsd/cloud/rallavik-access-devices/access/grant/rallavik";

        DeviceIdentity deviceIdentity = new DeviceIdentity(jid, qrCode);

        cloudService.grantRallavikAccess(
                license.getUuid(), LicenseManager.getOrCreateDeviceId(),
                contentType, endpoint, deviceIdentity)
                .enqueue(new Callback<OpenDoorByQr>() {
                    @Override
                    public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                        OpenDoorByQr openDoorByQr = response.body();
                        // The body is logged before the null check, so a missing body logs as
                        // "null".
                        Logger2.info("openDoorByRallavik:onResponse:response:body: " + openDoorByQr);
                        // As in the other event-based calls, a non-null body is what counts as
                        // success, whatever the status code.
                        if (openDoorByQr != null) {
                            EventBus.getDefault().post(new DoorQrCompleted(openDoorByQr));
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            EventBus.getDefault().post(new OpenDoorErrorEvent(errorDescription));
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenDoorByQr> call, Throwable t) {
                        String description =
                                String.format("openDoorByRallavik: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);

                        // A transport failure always reports "Sin datos", not the throwable's
                        // message.
                        EventBus.getDefault().post(new OpenDoorErrorEvent("Sin datos"));
                    }
                });
    }

    /**
     * Loads place tags for a holding and posts PlacesApiResponseList, or a ContactsUpdateEvent
     * with the error text.
     */
    public void getPlacesColonias(final String jid, final String colonia) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        // The colonia value becomes the last path segment; jid is sent separately.
        String relativeEndpoint = String.format("v2/places/place/holding/%1$s", colonia);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.getPlaceHolding(
                userJid, deviceJid, contentType, jid, relativeEndpoint)
                .enqueue(new Callback<PlaceTags>() {
                    @Override
                    public void onResponse(Call<PlaceTags> call, Response<PlaceTags> response) {
                        PlaceTags designList = response.body();
                        if (designList != null) {
                            EventBus.getDefault().post(new PlacesApiResponseList(designList));
                        } else {
                            String errorDescription;
                            try {
                                JSONObject errors = new JSONObject(response.errorBody().string());
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }
                            EventBus.getDefault()
                                    .post(new ContactsUpdateEvent(errorDescription));
                        }
                    }

                    // A transport failure is only logged and reported to Crashlytics; no event is
                    // posted, so listeners get no reply for that request.
                    @Override
                    public void onFailure(Call<PlaceTags> call, Throwable t) {
                        String description =
                                String.format("getplacesColonias: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);
                    }
                });

    }

    /**
     * Result channel for the callback-style methods: onFinished receives the typed body cast to
     * Object, and onFailed receives an error text that may be null.
     */
    public interface ResultCallback {
        void onFinished(Object result);

        void onFailed(String message);
    }
}
