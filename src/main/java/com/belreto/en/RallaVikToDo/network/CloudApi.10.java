package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.documents.events.DocumentResult;
import com.belreto.en.RallaVikToDo.documents.model.Document;
import com.belreto.en.RallaVikToDo.interiordesign.events.IdRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.ProductsRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.montos.MountData;
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse;
import com.belreto.en.RallaVikToDo.montos.request.MountEstanzaRequest;
import com.belreto.en.RallaVikToDo.pagos.events.TextHolder;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.LabelHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelCaHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelVHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.TextHolderX;
import com.belreto.en.RallaVikToDo.rallavik.model.AddressesOrdens;
import com.belreto.en.RallaVikToDo.rallavik.model.Attachments;
import com.belreto.en.RallaVikToDo.rallavik.model.AvailabilityRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.Booking;
import com.belreto.en.RallaVikToDo.rallavik.model.Ordens;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetail;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAvailability;
import com.belreto.en.RallaVikToDo.school.model.DownloadResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.crashlytics.android.Crashlytics;
import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;
import core.internal.logging.Logger2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Client for the cloud endpoints used by the app. Each method enqueues one asynchronous Retrofit
 * call and reports the outcome either through a ResultCallback or by posting an event on the
 * default EventBus, so callers never receive a return value.
 */
public class CloudApi {
    /**
     * The three services built on the same base URL differ only by field name here; each is built
     * once when the class is loaded, together with the static instance below.
     */
    private CloudService cloudService = createService("https://api.cloud.example/", true);
    private CloudService accountService = createService("https://api.cloud.example/", true);
    private CloudService transferService = createService("https://transfer.example/", true);
    private CloudService fallbackService = createService("https://api.cloud.example/", true);
    /**
     * Eagerly created at class load, so the four service fields above are built before any method
     * can run.
     */
    private static CloudApi instance = new CloudApi();

    /**
     * Sent as the content-type header argument on every call that takes one.
     */
    private static String contentType = "application/json";

    /**
     * Fetches discounts for a place. The callback gets the parsed body on success, or a message
     * string on an HTTP error or transport failure.
     */
    public void getDiscount(String placeId, final ResultCallback callback){
        Logger2.debug("Calling...");
        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        String endpoint = String.format("v2/pos/%1$s/descuento", placeId);
        // The return value is not used; the call below passes the plain endpoint string, not the
        // resolved one.
        resolveEndpoint("bsd/cloud/restaurantes/", endpoint);
        Call<List<DiscountInfo>> observable = cloudService.getDiscount(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                endpoint);
        observable.enqueue(new Callback<List<DiscountInfo>>() {
            @Override
            public void onResponse(Call<List<DiscountInfo>> call, Response<List<DiscountInfo>> response) {
                if(response.isSuccessful()){
                    callback.onFinished(response.body());
                } else {

                    // On an HTTP error the "message" field of the JSON error body is passed to
                    // onFailed. If the body cannot be read or is not JSON with that key, the
                    // exception message is passed instead, which may itself be null.
                    String errorMessage = "";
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
            public void onFailure(Call<List<DiscountInfo>> call, Throwable throwable) {
                // The log tag does not match this method's name, so search logs by the tag string,
                // not by the method name.
                String logMessage = String.format("getClientSearch: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the current and new password. The callback's onFinished("") runs for both success and
     * HTTP error; only a transport failure reaches onFailed. Callers therefore cannot tell a
     * rejected change from an accepted one through the callback.
     */
    public void changePassword(String passwordCurrent, String passwordNew, final ResultCallback callback){
        Logger2.debug("Calling...");
        // The license is read here and again on the next line. Both reads must return a non-null
        // license, or this throws before any request is sent.
        ChangePasswordRequest password = new ChangePasswordRequest(passwordCurrent, passwordNew, LicenseManager.getStoredInt(), LicenseManager.getInstance().getLicense().getRemoteId());
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        Call<Void> observable = cloudService.changePassword(license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/rallavik-services/v1/changePassword/",
                password);
        observable.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String logMessage = String.format("changePasswordLicense: onResponse: %1$s",
                        AppUtils.describeResponse(response));
                if(response.isSuccessful()){
                    Logger2.debug(logMessage);
                } else {
                    Crashlytics.logException(new ApiException(logMessage));
                    Logger2.warn(logMessage);
                }
                // Runs whether or not the response was successful; the outcome is only logged
                // above.
                callback.onFinished("");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                String logMessage = String.format("changePasswordLicense: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                callback.onFailed(throwable.getMessage());
            }
        });

    }

    /**
     * Builds a new service per call, with idJid used as the base URL and typeOperator as the
     * second flag, instead of reusing a field service. The current user's organization id is read
     * at call time and must be non-null.
     */
    public void getOrganizationGuards(String idJid, boolean typeOperator, final ResultCallback callbackGeneric){
        Logger2.debug("getOrganizationGuards:start");
        CloudService service = createService(idJid, typeOperator);
        Call<DownloadResponse> observable_i = service.getOrganizationGuards(
                ProfileManager.getInstance().getUser().getOrganization().getId()
        );

        observable_i.enqueue(new Callback<DownloadResponse>() {
            @Override
            public void onResponse(Call<DownloadResponse> call, Response<DownloadResponse> response) {
                if(response.isSuccessful()){
                    callbackGeneric.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    }
                    callbackGeneric.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<DownloadResponse> call, Throwable t) {
                // The log tag names a different operation than this method.
                String logMessage = String.format("getInboxDispatcher: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                callbackGeneric.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Loads service items and posts a ModelListHolder when the body is non-null. A null body,
     * which includes every HTTP error, posts nothing, so subscribers must not wait for a reply. A
     * transport failure is only logged.
     */
    public void getItemService(String placeId, String guid){
        Logger2.debug("Calling...");
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        // The second path segment is always the literal boolean true. For example, place "7" and
        // guid "g" give "v2/pos/7/items/service/true/g".
        String endpoint = String.format("v2/pos/%1$s/items/service/%2$s/%3$s", placeId, true, guid);
        resolveEndpoint("bsd/cloud/restaurantes/", endpoint);
        Call<ArrayList<ServiceItem>> call = cloudService.getItemService(license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                endpoint);
                call.enqueue(new Callback<ArrayList<ServiceItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ServiceItem>> call, Response<ArrayList<ServiceItem>> response) {
                        if (response.body() != null) {
                            List<ServiceItem> chat = response.body();
                            EventBus.getDefault().b(new ModelListHolder(chat));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ServiceItem>> call, Throwable throwable) {
                        String logMessage = String.format("getItemService: onFailure: %1$s",
                                AppUtils.describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(logMessage));
                        Logger2.error(logMessage);
                    }
                });
    }

    /**
     * Checks reservation availability. Exactly one event is posted per call: a ModelCaHolder with
     * the zones, or a LabelHolder with "Sin horarios" on a null body or on failure.
     */
    public void checkReservationAvailability(String startDate, String activityId, String detailId, String people){
        Logger2.debug("Calling...");
        AvailabilityRequest observable = new AvailabilityRequest(activityId,detailId,startDate,people);
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/","v2/reservations/availability");
        Call<ZoneAvailability> observable_i = cloudService.checkAvailability(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.valueOf(startDate),
                "v2/reservations/availability",
                observable
        );
        observable_i.enqueue(new Callback<ZoneAvailability>() {
            @Override
            public void onResponse(Call<ZoneAvailability> call, Response<ZoneAvailability> response) {
                ZoneAvailability horarios = response.body();
                if (horarios != null) {
                    EventBus.getDefault().b(new ModelCaHolder(horarios));
                }else
                    EventBus.getDefault().b(new LabelHolder("Sin horarios"));
            }

            @Override
            public void onFailure(Call<ZoneAvailability> call, Throwable throwable) {
                String logMessage = String.format("getHorariosZonasReservation: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                EventBus.getDefault().b(new LabelHolder("Sin horarios"));
            }
        });
    }

    /**
     * Requests a confirmation code for idJid through accountService. The request type 3 is passed
     * as given to ConfirmationRequest.
     */
    public void generateConfirmationCode(final String idJid, final ResultCallback callback){
        Logger2.debug("Calling...");
        ConfirmationRequest confirmationRequest = new ConfirmationRequest(3, idJid);
        Call<Object> ItemsApiObservable = accountService.generateConfirmationCode(contentType,
                "YOUR_APP_ID",
                "2.254.0",
                String.valueOf(LicenseManager.getStoredInt()),
                "",
                "Android",
                confirmationRequest);

        ItemsApiObservable.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String logMessage = String.format("generateConfirmationCode: onResponse: %1$s",
                        AppUtils.describeResponse(response));
                if(response.isSuccessful()){
                    callback.onFinished(null);
                    Logger2.debug(logMessage);
                } else {
                    Crashlytics.logException(new ApiException(logMessage));
                    Logger2.warn(logMessage);
                    Logger2.debug("Valor: "+ response.body());
                    Logger2.debug("Valor: "+"vacio");

                    // On an HTTP error onFailed can run twice: once with null when the error body
                    // string is null, then again with errorMessage. If parsing fails, errorMessage
                    // stays "", so onFailed("") is what the caller sees.
                    String errorMessage = "";
                    try {
                        String err = response.errorBody().string();
                        if(err!= null) {
                            JSONObject jObjError = new JSONObject(err);
                            errorMessage = jObjError.getString("message");
                            // The "exception" field must exist, or getString throws JSONException
                            // and errorMessage keeps whatever was set before.
                            final String exceptionMessage = jObjError.getString("exception");
                        }else{
                            callback.onFailed(null);
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                String logMessage = String.format("generateConfirmationCode: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Submits a reservation request. The result is posted on the EventBus: ModelVHolder with the
     * Booking, or TextHolderX with an error message when the body is null or the call fails.
     */
    public void requestReservation(String activityId, String amount, String comentario, String fecha, String horaInicio, String idMesa, List<Object> customer, String idReservation, String idPlace, String listaEspera, String message, String phoneNumberOrigin, String scheduledServiceId, String startTime, String userId, List<Integer> zones, List<String> itemsId, String token){
        Logger2.debug("Calling...");

        // A fresh random UUID is attached to every request, so a retry through this method is sent
        // as a new request.
        final String uuid = AppUtils.randomUuid();
        final ReservationRequest observable = new ReservationRequest(activityId, amount, comentario, fecha, horaInicio, idMesa,
                customer, idReservation, idPlace, listaEspera, message, phoneNumberOrigin, scheduledServiceId, startTime,
                userId, zones, itemsId, uuid, token);

        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/","v2/reservations/request");
        Call<Booking> observable_i = cloudService.requestReservation(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                idPlace,
                "v2/reservations/request",
                observable
        );
        observable_i.enqueue(new Callback<Booking>() {
            @Override
            public void onResponse(Call<Booking> call, Response<Booking> response) {
                Booking respuesta = response.body();
                if (respuesta != null){
                    EventBus.getDefault().b(new ModelVHolder(respuesta));
                }
                else {
                    // Reached on any null body, including a successful response with an empty
                    // body. In that case errorBody() returns null, the call on it throws
                    // NullPointerException, and neither catch handles it.
                    String jsonObject1 = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        jsonObject1 = jObjError.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }catch (IOException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }
                    EventBus.getDefault().b(new TextHolderX(jsonObject1));
                }
            }

            @Override
            public void onFailure(Call<Booking> call, Throwable throwable) {
                String logMessage = String.format("getReservation: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                EventBus.getDefault().b(new TextHolderX(throwable.getMessage()));

            }
        });
    }

    /**
     * Sends a wristband contact request to transferService with a bearer token built from act.
     * Outcomes: MountData on success with no msg, DocumentResult carrying msg or "" on any other
     * response, and TextHolder("") on transport failure. Subscribers therefore need to handle
     * three event types.
     */
    public void sendPulseraContact(final Document document, MountEstanzaRequest mountEstanzaRequest, final String act, final  boolean swipeT, final String uidT, final boolean isAll){
        Logger2.debug("Calling... pulsera: " + mountEstanzaRequest.toString());
        final Call<MountEstanzaResponse> observable_i;
        // The payment info must be non-null here; its vault value and API key are sent as headers.
        VaultConfig config = ProfileManager.getInstance().getPaymentInfo();
        observable_i = transferService.sendPulseraContact("Bearer " + act,
                config.getVaultValue0(),
                config.getApiKey(),
                contentType,
                mountEstanzaRequest);


        observable_i.enqueue(new Callback<MountEstanzaResponse>() {
        @Override
        public void onResponse(Call<MountEstanzaResponse> call, Response<MountEstanzaResponse> response) {
            MountEstanzaResponse respuesta = response.body();
            if (response.isSuccessful()){
                if (respuesta != null) {
                    if (respuesta.getMsg() == null){
                        Logger2.debug("Regreso: " + response.body());
                        EventBus.getDefault().b(new MountData(swipeT, uidT,document,isAll));
                    }
                    else
                        EventBus.getDefault().b(new DocumentResult(isAll, respuesta.getMsg()));
                } else {
                    EventBus.getDefault().b(new DocumentResult(isAll, ""));

                }
            }

            else{
                EventBus.getDefault().b(new DocumentResult(isAll, ""));
            }
        }

            @Override
            public void onFailure(Call<MountEstanzaResponse> call, Throwable throwable) {
                String logMessage = String.format("sendPulseraContacto: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                EventBus.getDefault().b(new TextHolder(""));
            }
        });
    }

    /**
     * Loads the interior design products for one category id. The id is formatted straight into
     * the path.
     */
    public void getProductsByCategory(final long category){
        Logger2.debug("Calling...");
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        Call<ArrayList<IDProducts>> call = cloudService.getProductsByCategory(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.format("bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories/%1$s/products", category));
        call.enqueue(new Callback<ArrayList<IDProducts>>() {
            @Override
            public void onResponse(Call<ArrayList<IDProducts>> call, Response<ArrayList<IDProducts>> response) {
                ArrayList<IDProducts> productsList = response.body();
                if (productsList != null) {
                    EventBus.getDefault().b(new ProductsRequest(productsList));
                }
                else {
                    String jsonObject1 = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        jsonObject1 = jObjError.getString("message");

                    } catch (IOException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }
                    EventBus.getDefault().b(new IdRequest(jsonObject1));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<IDProducts>> call, Throwable throwable) {
                String logMessage = String.format("getIDProducts: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);

                // Fixed user-facing Spanish text posted on transport failure, unlike the server
                // message used for HTTP errors.
                EventBus.getDefault().b(new IdRequest("Disculpe algo salio mal"));
            }
        });
    }

    /**
     * Builds and submits an order from the arguments plus state stored in AppPreferences. The
     * stored order id and grouping values are read at call time, so they must be set before
     * calling.
     */
    public void createOrder(String idPlace, String idMesa, String cuentaPrinc, List<OrderDetail> orderDetails,
                            String notas, String commensal, boolean serviceDomicilio, String address,
                            String phone, String email, List<Attachments> attachments, List<AddressesOrdens> addresses,
                            List<Prepayment> prepayments, String customer, String notaEntrega, final ResultCallback callbackGeneric){
        Logger2.debug("Calling...");
        Ordens o = new Ordens(idPlace,
                AppPreferences.getOrderId(), idMesa, cuentaPrinc, orderDetails,
                notas, commensal, AppPreferences.isGroupable(), AppPreferences.getPlaceMesa(),
                address, String.valueOf(LicenseManager.getInstance().getLicense().getCode()), "", phone, email,
                attachments, AppPreferences.getOrdersGroup(), addresses, AppPreferences.getOrderActivityId(), prepayments,
                ProfileManager.getInstance().getUser().getId(), customer ,notaEntrega);

        // Either check marks the order as operator-placed. The flag is only ever set to true here,
        // never cleared.
        if (AppUtils.isN900Device()) {
            o.setOperator(true);
        }
        if(ProfileManager.getInstance().getSession().isOperator()) {
            o.setOperator(true);
        }

        // The device's default time zone id, for example "America/Mexico_City", is sent so the
        // server can interpret local times.
        o.setTimeZone(TimeZone.getDefault().getID());
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/","v2/orders/order");
        Call<OrderReservation> observable_i = cloudService.createOrder(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                idMesa,
                "v2/orders/order",
                o,
                AppPreferences.isGroupable()
        );

        observable_i.enqueue(new Callback<OrderReservation>() {
            @Override
            public void onResponse(Call<OrderReservation> call, Response<OrderReservation> response) {
                OrderReservation respuesta = response.body();

                // The stored order id is cleared on every response and on failure, so a later
                // createOrder starts with an empty id whatever the outcome was.
                AppPreferences.setOrderId("");
                if(respuesta != null){
                    // A non-null unavailable list, even an empty one, is treated as a failure. The
                    // message lists one item name per line after the heading, for example
                    // "…productos: \n  \nTaco\nSopa\n".
                    if(respuesta.getUnavailableItems() != null){
                        String nombres = "Se agotaron los siguientes productos: \n  \n";
                        for(OrderReservation.UnavailableItems name: respuesta.getUnavailableItems()){
                            nombres = nombres + name.getItemName() + "\n";
                        }
                        callbackGeneric.onFailed(nombres);
                    } else {
                        callbackGeneric.onFinished(respuesta);
                    }
                } else{
                    String jsonObject1 = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        jsonObject1 = jObjError.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }catch (IOException e) {
                        e.printStackTrace();
                        jsonObject1= e.getMessage();
                    }
                    callbackGeneric.onFailed(jsonObject1);
                }
            }

            @Override
            public void onFailure(Call<OrderReservation> call, Throwable throwable) {
                String logMessage = String.format("setOrdens: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                AppPreferences.setOrderId("");
                callbackGeneric.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Result handler for callback-style calls. onFinished receives the raw response body, which
     * may be null or "", and onFailed receives a message that may be null or empty.
     */
    public interface ResultCallback{
        void onFinished(Object body);
        void onFailed(String message);
    }
}
