package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.events.DoorQrEvent;
import com.belreto.en.RallaVikToDo.events.RefreshEvent;
import com.belreto.en.RallaVikToDo.interiordesign.model.ProductList;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;
import com.belreto.en.RallaVikToDo.model.DeviceIdentity;
import com.belreto.en.RallaVikToDo.pagos.events.IndexHolder;
import com.belreto.en.RallaVikToDo.pagos.model.JidOrderGroup;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.EmptyHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ItemGroupHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.WaiterListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.OperatorSession;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.en.RallaVikToDo.rallavik.model.SubCategory;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentTotals;
import com.belreto.en.RallaVikToDo.waiter.model.TableOrders;
import lib.logging.core.AppLogger;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import app.model.IntBox;
import app.model.Placeholder;
import app.login.QrLogin;
import com.crashlytics.android.Crashlytics;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CloudApi represents a object that implements
 * the main api, where pass the information to cloud.
 */
public class CloudApi {

    /**
     * Callers get exactly one of onFinished or onFailed per request. The object passed to
     * onFinished has a different type for each method, so callers must cast it to the type that
     * method documents.
     */
    public interface ResultCallback {
        void onFinished(Object results);

        void onFailed(String message);
    }

    /**
     * This is sent as the content-type header argument on every request made through cloudService.
     */
    private static String contentType = "application/json";
    private CloudService backupService;
    private CloudService defaultService;

    /**
     * The same base address is used for cloudService, secondaryService, auxiliaryService and
     * fallbackService. Only transferService points at the payments host.
     */
    private CloudService cloudService = createService("https://backend.example/", true);
    private CloudService secondaryService = createService("https://backend.example/", true);
    private CloudService auxiliaryService = createService("https://backend.example/", true);
    private CloudService transferService = createService("https://payments.example/", true);

    private CloudService fallbackService = createService("https://backend.example/", true);

    /**
     * The zone id goes into the path, and tableId is passed to the service as a separate argument.
     */
    @Deprecated
    public void getTableByZone(String tableId, String zoneId, final ResultCallback callback) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        // For example, zoneId "7" gives "v2/reservations/zone/7/tables".
        String path = String.format("v2/reservations/zone/%1$s/tables", zoneId);

        resolveEndpoint("bsd/cloud/restaurantes/", path);

        // enqueue runs asynchronously, and Retrofit on Android delivers the callbacks on the main
        // thread. The callback therefore fires after this method returns.
        cloudService.getTablesByZone(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, tableId, path)
                .enqueue(new Callback<ArrayList<Table>>() {

                    @Override
                    public void onResponse(Call<ArrayList<Table>> call, Response<ArrayList<Table>> response) {
                        // A null body covers non-2xx responses and 2xx responses with no content.
                        // Both are reported as failures.
                        List<Table> tables = response.body();

                        if (tables != null) {
                            callback.onFinished(tables);
                        } else {
                            String message = "";
                            try {
                                // The failure text is the "message" field of the JSON error body.
                                // If the body cannot be read or has no such field, the exception's
                                // own message is passed on instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Table>> call, Throwable t) {
                        // The full throwable description goes to Crashlytics and the log. The
                        // caller receives only t.getMessage(), which may be null.
                        String message = String.format("getTableByZone: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getZones(String placeId, final ResultCallback callback) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        // For example, placeId "12" gives "v2/reservations/zones/12". placeId is also passed as a
        // separate argument.
        String path = String.format("v2/reservations/zones/%1$s", placeId);

        resolveEndpoint("bsd/cloud/restaurantes/", path);

        cloudService.getReservationZones(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, placeId, path)
                .enqueue(new Callback<ArrayList<ReservationsZone>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ReservationsZone>> call,
                                           Response<ArrayList<ReservationsZone>> response) {
                        List<ReservationsZone> res = response.body();
                        if (res != null) {
                            AppLogger.info("ReservationsZones... " + res.toString());
                            callback.onFinished(res);
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callback.onFailed(message);
                        }

                    }

                    @Override
                    public void onFailure(Call<ArrayList<ReservationsZone>> call, Throwable throwable) {
                        String message = String.format("getZones: onFailure: %1$s",
                                AppUtils.describeThrowable(throwable));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        callback.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * The place is looked up by POSTing an OperatorSession for the current user's jid rather than
     * by path parameter.
     */
    public void getMenuLocation(String uuid, final ResultCallback callbackLocation) {
        AppLogger.info("Calling...");

        OperatorSession session = new OperatorSession();
        session.setUuid(uuid);
        session.setJid(ProfileManager.getInstance().getUser().getAccount().getJid());
        // The operator flag is set when either the device check or the current session says so.
        // Nothing here sets it to false, so it keeps the OperatorSession default otherwise.
        if (AppUtils.isN900Device()) session.setOperator(true);
        if (ProfileManager.getInstance().getSession().isOperator()) session.setOperator(true);

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        // The empty string fills the same argument slot that other methods use for a place or
        // table id.
        cloudService.getPlaceByUuid(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, "",
                "bsd/cloud/restaurantes/v2/orders/place/uuid", session)
                .enqueue(new Callback<PlaceByUUID>() {
                    @Override
                    public void onResponse(Call<PlaceByUUID> call, Response<PlaceByUUID> response) {
                        PlaceByUUID place = response.body();

                        if (place != null) {
                            callbackLocation.onFinished(place);
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callbackLocation.onFailed(message);

                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceByUUID> call, Throwable t) {

                        // This string is only a log label. Changing it affects log and Crashlytics
                        // searches, not behaviour.
                        String message = String.format("getMenuLocatiom: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        callbackLocation.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * There is no callback here, and results arrive only through EventBus. Subscribers get a
     * DoorQrEvent on success or a RefreshEvent otherwise.
     */
    public void updateDoorToken(String accessToken, String placeId, String origin) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.updateAccessToken(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "bsd/cloud/rallavik-access-devices/access/token/update",
                new DeviceIdentity(accessToken, placeId, origin))
                .enqueue(new Callback<OpenDoorByQr>() {
                    @Override
                    public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                        OpenDoorByQr door = response.body();
                        AppLogger.info("Rallavik: " + door);

                        // A missing body and a transport failure both post RefreshEvent, so
                        // subscribers cannot tell them apart.
                        if (door != null) {
                            EventBus.getDefault().post(new DoorQrEvent(door));
                        } else {
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenDoorByQr> call, Throwable t) {
                        String message = String.format("updateDoorToken: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        EventBus.getDefault().post(new RefreshEvent());
                    }
                });
    }

    /**
     * This is fire-and-forget: nothing is returned or posted, and the outcome is only logged.
     */
    public void licenceXMPPUserSendPush(String to, String message) {
        AppLogger.info("Calling...");

        LicensePushNotificationRequest request = new LicensePushNotificationRequest(to, message);
        // The sender is always the logged-in user's jid, whatever "to" is.
        request.from = ProfileManager.getInstance().getUser().getAccount().getJid();
        request.origin = "todo";
        // These fixed origin and extra-param values are part of the request contract for this
        // endpoint.
        request.licensePushNotificationExtraParamsDTO.setApnToDo("1");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.sendPush(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "bsd/cloud/rallavik-services/v1/user/xmppUser/sendPush/", request)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        String message = String
                                .format("licenceXMPPUserSendPush: onResponse: %1$s",
                                        AppUtils.describeResponse(response));

                        // A non-2xx reply is also sent to Crashlytics but logged as a warning, not
                        // an error.
                        if (response.isSuccessful()) {
                            AppLogger.info(message);
                        } else {
                            Crashlytics.logException(new ApiException(message));
                            AppLogger.warning(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        String message = String.format("licenceXMPPUserSendPush: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);
                    }
                });
    }

    /**
     * The outcome arrives through EventBus: an IntBox holding the returned integer, or a
     * Placeholder on an empty body or failure.
     */
    public void setTicket(String token) {
        AppLogger.info("Calling...");

        QrLogin login = new QrLogin(token, ProfileManager.getInstance().getUser().getAccount().getJid());

        // This call goes through defaultService, not cloudService, and so does not take the
        // license, device id or content-type arguments.
        defaultService.setTicket(login).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.body() != null) {
                    EventBus.getDefault().post(new IntBox(response.body()));
                } else {
                    EventBus.getDefault().post(new Placeholder());
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                String message = String.format("setTicket: onFailure: %1$s",
                        AppUtils.describeThrowable(t));

                Crashlytics.logException(new ApiException(message));
                AppLogger.error(message);

                EventBus.getDefault().post(new Placeholder());
            }
        });
    }

    /**
     * For example, register "3" and audit "9" give
     * "v2/audit/cashRegister/audit/report/payments/3/9/". The trailing slash is part of the path.
     */
    public void getPaymentsReport(String idCashRegister, String auditId, final ResultCallback callbackGeneric) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/audit/cashRegister/audit/report/payments/%1$s/%2$s/", idCashRegister, auditId);

        resolveEndpoint("bsd/cloud/restaurantes/", path);

        cloudService.getPaymentsReport(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, idCashRegister, path)
                .enqueue(new Callback<ArrayList<PaymentTotals>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PaymentTotals>> call, Response<ArrayList<PaymentTotals>> response) {
                        // Success is judged by the status code here, not by the body. A 2xx reply
                        // with no content calls onFinished with null, so callers must handle a
                        // null list.
                        if (response.isSuccessful()) {
                            callbackGeneric.onFinished(response.body());
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callbackGeneric.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PaymentTotals>> call, Throwable throwable) {
                        // Unlike most methods, this transport failure is only logged and is not
                        // sent to Crashlytics.
                        AppLogger.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                        callbackGeneric.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * The activity id is placed directly in the catalog path. For example, "5" gives
     * ".../catalog/activity/5/products".
     */
    public void getSaveIDProducts(String activityId, final ResultCallback callback) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.getActivityProducts(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                String.format("bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/activity/%1$s/products", activityId))
                .enqueue(new Callback<ProductList>() {
                    @Override
                    public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                        ProductList list = response.body();

                        if (list != null) {
                            callback.onFinished(list);
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductList> call, Throwable t) {

                        String message = String.format("getSaveIDProducts: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getProductionComanda(String ordeId, String currentStation, final ResultCallback callbackGeneric) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        // For example, order "44" gives "v2/orders/44/production/comanda". The order id is also
        // passed as a separate argument.
        final String path = String.format("v2/orders/%1$s/production/comanda", ordeId);

        resolveEndpoint("bsd/cloud/restaurantes/", path);

        // currentStation and the fixed false flag are passed to the service alongside the path.
        cloudService.getProductionComanda(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, ordeId, path
                , currentStation, false)
                .enqueue(new Callback<TableOrders>() {
                    @Override
                    public void onResponse(Call<TableOrders> call, Response<TableOrders> response) {
                        // As in getPaymentsReport, a 2xx reply with an empty body reaches
                        // onFinished as null.
                        if (response.isSuccessful()) {
                            callbackGeneric.onFinished(response.body());
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callbackGeneric.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<TableOrders> call, Throwable throwable) {
                        AppLogger.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                        callbackGeneric.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * This logs out the current user by user id. destiny selects the target, and the other request
     * fields are fixed values.
     */
    public void signOff(final String destiny, final ResultCallback callbackGeneric) {
        AppLogger.info("Calling...");

        LogoutRequest logoutRequest = new LogoutRequest(ProfileManager.getInstance().getUser().getUserId()
                , destiny, "2", false);

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.logout(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "bsd/cloud/rallavik-services/v1/logout/", logoutRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        AppLogger.info("onResponse: call = [" + call + "], response = [" + response + "]");

                        if (response.isSuccessful()) {
                            // On success the caller receives the fixed string "Exito", not data
                            // from the server.
                            callbackGeneric.onFinished("Exito");
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                message = jObjError.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                message = e.getMessage();
                            }
                            callbackGeneric.onFailed(message);
                            // The log label says ListItems, although this is the logout call.
                            AppLogger.error("ListItems, " + message);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        String message = String.format("signOff: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        callbackGeneric.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * For example, group "8" and jid "a@b" give "v2/orders/order/group/8/a@b/jids/count". The jid
     * is inserted as is, without encoding.
     */
    public void getNumberParticipantsGroup(String idOrderGroupEdit, final String jid) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        final String path = String.format("v2/orders/order/group/%1$s/%2$s/jids/count", idOrderGroupEdit, jid);

        resolveEndpoint("bsd/cloud/restaurantes/", path);

        cloudService.countGroupJids(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, idOrderGroupEdit,
                path)
                .enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // An IndexHolder is posted only when a count arrives. An empty body or a
                        // transport failure posts nothing, so subscribers must not wait for an
                        // event.
                        if (response.body() != null) {
                            EventBus.getDefault().post(new IndexHolder(response.body()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {

                        String message = String.format("getNumberParticipantsGroup: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);
                    }
                });
    }

    @Deprecated
    public void getOrdersIndividual(String idPlace, String idOrderGroup) {
        AppLogger.info("Calling...");

        JidOrderGroup ordeGroup = new JidOrderGroup();
        ordeGroup.setOrderGroupId(idOrderGroup);
        ordeGroup.setJid(ProfileManager.getInstance().getUser().getAccount().getJid());

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        final String path = "v2/orders/order/group/jid";

        resolveEndpoint("bsd/cloud/restaurantes/", path);

        cloudService.getOrdersByJid(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, idPlace,
                path, ordeGroup)
                .enqueue(new Callback<ArrayList<OrderData>>() {
                    @Override
                    public void onResponse(Call<ArrayList<OrderData>> call,
                            Response<ArrayList<OrderData>> response) {
                        ArrayList<OrderData> res = response.body();
                        if (res != null) {
                            // Results are posted through EventBus: WaiterListHolder on data, or
                            // ContactsUpdateEvent with a text message on an empty body or failure.
                            EventBus.getDefault().post(new WaiterListHolder(res));
                        } else {
                            EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<OrderData>> call, Throwable throwable) {
                        String message = String.format("getOrdersIndividual: onFailure: %1$s",
                                AppUtils.describeThrowable(throwable));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        // The failure text is prefixed with "Error: " so subscribers can tell it
                        // from the "Sin datos" empty-body case.
                        EventBus.getDefault()
                                .post(new ContactsUpdateEvent("Error: " + throwable.getMessage()));
                    }
                });

    }

    /**
     * placeId and currentItem are sent as separate arguments to a fixed categories path.
     */
    public void getSubCategories(String currentItem, String placeId) {
        AppLogger.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.getPlaceCategories(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, "",
                "bsd/cloud/restaurantes/v2/places/category", placeId, currentItem)
                .enqueue(new Callback<ArrayList<SubCategory>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SubCategory>> call,
                            Response<ArrayList<SubCategory>> response) {
                        List<SubCategory> tempSubCategories = response.body();

                        // ItemGroupHolder is posted when the list arrives, even an empty one.
                        // EmptyHolder is posted for both a missing body and a transport failure.
                        if (tempSubCategories != null) {
                            EventBus.getDefault().post(new ItemGroupHolder(tempSubCategories));
                        } else {
                            EventBus.getDefault().post(new EmptyHolder());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SubCategory>> call, Throwable t) {

                        String message = String.format("getSubCategories: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        AppLogger.error(message);

                        EventBus.getDefault().post(new EmptyHolder());
                    }
                });
    }

}
