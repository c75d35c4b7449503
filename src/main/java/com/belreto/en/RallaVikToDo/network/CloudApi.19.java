package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.calendar.model.CalendarList;
import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.network.model.UserProfileData;
import com.belreto.en.RallaVikToDo.pagos.data.Purchase;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure;
import com.belreto.en.RallaVikToDo.waiter.model.OperatorRequest;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus;
import com.crashlytics.android.Crashlytics;
import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;
import logging.Logger2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudApi {

    /**
     * Created eagerly when the class loads, so the three services below are built at that point.
     */
    private static CloudApi instance = new CloudApi();
    private static String contentType = "application/json";
    /**
     * All three services point at the same base URL; which one a method uses decides only which
     * instance handles the call.
     */
    private CloudService cloudService = createService("https://cloud-api.example/", true);
    private CloudService accessDeviceService = createService("https://cloud-api.example/", true);
    private CloudService fallbackService = createService("https://cloud-api.example/", true);

    public void changeTableAccount(String uuidGroupOrderFrom, String orderGroupId, String uuid, final ResultCallback callback) {
        Logger2.debug("Calling...");
        OrderGroup orderGroup = new OrderGroup();
        orderGroup.setOrderGroupId(orderGroupId);
        orderGroup.setUuid(uuid);
        // getLicense() is dereferenced without a check, so every call here expects a license to be
        // loaded already.
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.changeTableAccount(license.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, uuidGroupOrderFrom, resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/CambioCuentaMesa"), orderGroup)
                .enqueue(new Callback<OrderGroup.TableOperators>() {
                    @Override
                    public void onResponse(Call<OrderGroup.TableOperators> call, Response<OrderGroup.TableOperators> response) {
                        if (response.isSuccessful()) {
                            // response.body() may be null on a 2xx reply, and it is forwarded as
                            // is.
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage;

                            try {
                                // The server's "message" field is preferred; if the body cannot be
                                // read or lacks that key, the exception text is used instead.
                                // errorBody() is read once here because its stream can be consumed
                                // only once.
                                JSONObject jObjError = new JSONObject(response.errorBody()
                                        .string());
                                errorMessage = jObjError.getString("message");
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
                    public void onFailure(Call<OrderGroup.TableOperators> call, Throwable t) {
                        Logger2.warn("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void auditCashRegister(String uuid, String cashRegisterId, CashClosure body, final ResultCallback callback) {
        Logger2.debug("Calling...");
        // Overwrites any operator name already set on body with the current profile user, so
        // callers cannot choose it; body is changed in place.
        body.setOperatorName(ProfileManager.getInstance().getUserName());
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.auditCashRegister(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                uuid,
                resolveEndpoint("bsd/cloud/restaurantes/",
                        String.format("v2/audit/cashRegister/audit/%1$s", cashRegisterId)),
                body)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The call returns Void, so on success the callback always receives
                            // null.
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage;

                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody()
                                        .string());
                                errorMessage = jObjError.getString("message");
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
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger2.warn("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void addMobileDevice(String androidUniqueId, final DevicePushCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        List<NameValuePair> features = new ArrayList<>();
        features.add(new NameValuePair("android_id", androidUniqueId));

        // The device id is read from LicenseManager again here and in the header, so the body and
        // the header carry the same id for one registration.
        DeviceRegistration2 body = new DeviceRegistration2(
                LicenseManager.getOrCreateDeviceId(),
                1,
                license.getAlarm().getId(),
                features);
        cloudService.addMobileDevice(license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/rallavik-services/v1/mobileDevice/",
                body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    // The error body of the response is never read; a fixed Spanish text stands in
                    // for the server message.
                    String errorMessage = String.format("addMobileDevice: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), "Error al añadir mobile device unique ID");
                    // Both non-2xx replies and transport failures are reported to Crashlytics and
                    // end in onError, so the callback cannot tell the two apart.
                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String errorMessage = String.format("addMobileDevice: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.warn(errorMessage);
                callback.onError();
            }
        });
    }

    public void generateGuestCode(int countPin, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        // The guest code request is built from the license's alarm id and count together with the
        // requested pin count; the true and 2 are fixed fields of every request.
        UserSecurityInfo body = new UserSecurityInfo(
                license.getAlarm().getId(),
                license.getCount(),
                countPin,
                true,
                2);

        // This call goes through accessDeviceService instead of cloudService, so changes to one
        // service's setup do not reach the other.
        accessDeviceService.generateGuestCode(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/rallavik-access-devices/list/access/guest/generate/code",
                body)
                .enqueue(new Callback<ArrayList<GuestAccessCodeResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GuestAccessCodeResponse>> call, Response<ArrayList<GuestAccessCodeResponse>> response) {
                        if (response.isSuccessful()) {
                            // A 2xx reply with a null body counts as a failure here, unlike the
                            // calls that forward body() unchecked.
                            if (response.body() != null) {
                                ArrayList<GuestAccessCodeResponse> data = response.body();
                                Logger2.debug("generateGuestCode:onResponse:response:body: " + data);
                                callback.onFinished(data);
                            } else {
                                String errorMessage = String.format("generateGuestCode: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(errorMessage));
                                Logger2.error(errorMessage);
                                callback.onFailed(errorMessage);
                            }
                        } else {
                            String errorMessage = String.format("generateGuestCode: onResponse: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.error(errorMessage);
                            callback.onFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GuestAccessCodeResponse>> call, Throwable t) {
                        String errorMessage = String.format("generateGuestCode: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.warn(errorMessage);
                        callback.onFailed(errorMessage);
                    }
                });
    }

    public void findActivePlaces(String placeId, boolean activar, final ResultCallback callback) {
        Logger2.debug("Calling...");
        PlaceStatus placeStatus = new PlaceStatus();
        placeStatus.setActive(activar);
        placeStatus.setPlaceId(placeId);
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.findActivePlaces(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                resolveEndpoint("bsd/cloud/restaurantes/", "v2/places/findByActive"),
                placeStatus)
                .enqueue(new Callback<ArrayList<PlaceStatus.StatusCode>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PlaceStatus.StatusCode>> call, Response<ArrayList<PlaceStatus.StatusCode>> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage;

                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody()
                                        .string());
                                errorMessage = jObjError.getString("message");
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
                    public void onFailure(Call<ArrayList<PlaceStatus.StatusCode>> call, Throwable t) {
                        Logger2.warn("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void requestSupportCode(String host, boolean isEP, String email, String passDmn,
                                   String console, String info,
                                   final SupportCodeCallback callback) {
        Logger2.debug("Calling...");
        // A fresh service is built from the caller's host and flag on every call, so this request
        // goes to that host rather than to the shared cloudService field, and it carries no
        // license or device headers.
        CloudService cloudService = createService(host, isEP);
        SupportCodeRequest supportCenterRequest = new SupportCodeRequest(email, passDmn, console, info);
        cloudService.requestSupportCode(
                contentType,
                supportCenterRequest
        )
                .enqueue(new Callback<OperationResponse>() {
                    @Override
                    public void onFailure(Call<OperationResponse> call, Throwable t) {
                        String errorMessage = String.format("getSupportCenterCode: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.warn(errorMessage);
                        callback.onFailed(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<OperationResponse> call, Response<OperationResponse> response) {
                        if (response.isSuccessful()) {
                            Logger2.debug(" call = [" + call + "], message = [" + response.message() + "]");
                            if (response.body() != null) {
                                // A 2xx status alone is not treated as success; the body's
                                // operation flag must also be true.
                                if (response.body().getOperationSuccessful()) {
                                    callback.onFinished(response.body());
                                } else {
                                    String message = response.body().getMessage();
                                    String errorMessage = String.format("generateSupportCodeRequest: onResponse: operation not successful: %1$s", AppUtils.describeResponse(response));
                                    Crashlytics.logException(new ApiException(errorMessage));
                                    Logger2.error(errorMessage);
                                    // The server's own message from the body is passed on, while
                                    // the logged text describes the whole response.
                                    callback.onFailed(message);
                                }
                            } else {
                                String errorMessage = String.format("generateSupportCodeRequest: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(errorMessage));
                                Logger2.error(errorMessage);
                                // An empty string is reported when a successful response carries
                                // no body, so callers cannot tell it apart from a failed parse of
                                // the error body.
                                callback.onFailed("");
                            }
                        } else {
                            String error = "";
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                error = jsonObject.getString("message");
                            } catch (JSONException | IOException e) {
                                Crashlytics.logException(e);
                                Logger2.warn(e.getMessage());
                            }
                            // The callback fires before the error is logged, and gets an empty
                            // string when the error body is missing, is not JSON or has no
                            // "message" key, because error starts as "".
                            callback.onFailed(error);
                            String errorMessage = String.format("generateSupportCodeRequest: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), error);
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.error(errorMessage);
                        }
                    }
                });
    }

    public void createOrderFromExistingDetail(String uuid, ArrayList<Integer> detailList, String orderId, final ResultCallback callback) {
        Logger2.debug("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();


        cloudService.createOrderFromExistingDetail(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                uuid,
                resolveEndpoint(
                        "bsd/cloud/restaurantes/",
                        "v2/orders/order/createOrderFromOrderDetailExistent"
                ),
                orderId,
                detailList
        ).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Success is reported as Boolean true because the Void response has no body to
                    // pass on.
                    callback.onFinished(true);
                    return;
                }
                String errorMessage;

                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    errorMessage = jObjError.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                }
                callback.onFailed(errorMessage);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger2.warn("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void markOrderDetailAsPrinted(ArrayList<Integer> detailIdList, String token) {
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.markOrderDetailAsPrinted(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                token,
                "v2/orders/orderDetail/mark-as-printed",
                token,
                detailIdList
        ).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /**
     * baseUrl is sent in the header slot the other calls use for a uuid, not used as a host.
     */
    public void createPrepayments(String baseUrl, String uuid, OperatorRequest body, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.createPrepayments(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                baseUrl,
                "v2/orders/order/purchase/prepayments",
                body
        ).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Success is reported as Boolean true because the Void response has no body to
                    // pass on.
                    callback.onFinished(true);
                    return;
                }
                String errorMessage;

                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    errorMessage = jObjError.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                }

                callback.onFailed(errorMessage);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger2.warn("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void deleteProduct(CancelGroupRequest body, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        cloudService.cancelOrderGroup(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                body.uuid,
                resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/order/group/cancellation"),
                body
        )
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // Success is reported with a fixed text because the Void response has
                            // no body to pass on.
                            callback.onFinished("Producto eliminado");
                        } else {
                            String errorMessage;

                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody()
                                        .string());
                                errorMessage = jObjError.getString("message");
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
                    public void onFailure(Call<Void> call, Throwable t) {
                        String errorMessage = String.format("setDeleteProduct: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.warn(errorMessage);
                        // On a transport failure the callback receives only the fixed text
                        // "Error"; the details go to Crashlytics and the log.
                        callback.onFailed("Error");
                    }
                });
    }

    public void searchReservationCalendar(String baseUrl, String startDate, String zonas, ArrayList<String> zones, final ResultCallback callback) {
        Logger2.debug("Calling... " + baseUrl + " " + startDate + " " + zonas);

        // A non-empty zones list takes priority over the zonas argument; the joined list replaces
        // it.
        if (zones != null && zones.size() > 0) {
            /**
             * convierte la lista a formato String VIP,No-Fumar,Piso,
             */
            String zonaString = "";
            for (String item : zones) {
                zonaString = zonaString + item + ",";
            }
            /**
             * quita la última coma del string VIP,No-Fumar,Piso
             */
            if (zonaString.endsWith(",")) {
                // Runs only when zones is non-empty, so a null or empty list leaves the caller's
                // zonas value as sent. With zones [VIP, No-Fumar, Piso] the loop yields
                // "VIP,No-Fumar,Piso," and this trims it to "VIP,No-Fumar,Piso".
                zonas = zonaString.substring(0, zonaString.length() - 1);
            }
        }

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.searchReservationCalendar(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                baseUrl,
                resolveEndpoint("bsd/cloud/restaurantes/", "v2/reservations/calendar/search"),
                baseUrl, startDate, zonas)
                .enqueue(new Callback<List<CalendarList>>() {
                    @Override
                    public void onResponse(Call<List<CalendarList>> call, Response<List<CalendarList>> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage;

                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody()
                                        .string());
                                errorMessage = jObjError.getString("message");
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
                    public void onFailure(Call<List<CalendarList>> call, Throwable t) {
                        String errorMessage = String.format("getHorariosZonasReservation: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.warn(errorMessage);
                        callback.onFailed(t.getMessage());

                    }
                });
    }

    public void getPosPurchase(int posId, String purchaseId, final ResultCallback callback) {

        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.getPosPurchase(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.valueOf(posId),
                resolveEndpoint("bsd/cloud/restaurantes/",
                        String.format("v2/pos/%1$s/purchase/id/%2$s",
                                posId, purchaseId))
        ).enqueue(new Callback<Purchase>() {
            @Override
            public void onResponse(Call<Purchase> call, Response<Purchase> response) {
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage;
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody()
                                .string());
                        errorMessage = jObjError.getString("message");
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
            public void onFailure(Call<Purchase> call, Throwable t) {
                String errorMessage = String.format("getPOSUPurchase: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.warn(errorMessage);
                callback.onFailed(t.getMessage());
            }
        });
    }


    // The base service path is ignored; only the endpoint path is used.
    private String resolveEndpoint(String baseEndpoint, String endpoint) {

        return endpoint;
    }

    public interface GasStationCallback {
        void onResult(Business business);

        void onFailed(String placesLabel);
    }

    public interface PaymentConfigCallback {
        void onResult(ApiConfig configBody);

        void onDone();
    }

    public interface ActionCallback {
        void onResult(UuidResponse message);

        void onDone();
    }

    public interface AwsConfigCallback {
        void onResult(AwsCredentials aws);

        void onDone();
    }

    public interface LoginCallback {
        void onMessage(String message);

        void onDone();

        void onCancel();

        void onError(String message);

        void onResult(ActivityRecord license);
    }

    /**
     * onFailed may receive an empty string or a null exception message, so callers should not rely
     * on it for display.
     */
    public interface SupportCodeCallback {
        void onFailed(String message);

        void onFinished(OperationResponse response);
    }

    public interface DevicePushCallback {
        void onSuccess();

        void onError();
    }

    public interface LicenseCallback {
        void onResult(ActivityRecord license);

        void onRetry();

        void onCancel();

        void onDone();
    }

    public interface AccessCallback {
        void onResult(UserProfileData accessData, Boolean isPerfilMaster);

        void onDone();

    }

    /**
     * onFinished takes Object, so each caller must know which type a given method passes: a body,
     * Boolean true, a fixed string or null.
     */
    public interface ResultCallback {
        void onFinished(Object object);

        void onFailed(String errorMessage);
    }
}
