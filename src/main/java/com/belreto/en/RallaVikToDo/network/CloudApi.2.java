package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.gasstations.model.PlaceDevice;
import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.tigres.model.UserProfile;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt;
import com.crashlytics.android.Crashlytics;
import core.diagnostics.logging.AppLogger;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the cloud backend calls: each public method builds the request from the current license
 * and device ID, enqueues it asynchronously, and reports exactly one outcome per call through a
 * ResultCallback, either onFinished or onFailed.
 */
public class CloudApi {

    /**
     * Sent as the content-type argument on every request in this class. It is never reassigned
     * here, so all endpoints share the same media type.
     */
    private static String contentType = "application/json";
    private CloudService cloudService = createService("https://backend.example/", true);
    private CloudService fallbackService = createService("https://backend.example/", true);

    /**
     * Result sink for the asynchronous calls. onFinished receives the typed body as a plain
     * Object, so callers must cast to the type the matching method enqueues, such as OrderData or
     * ArrayList of TypeMenu. onFailed receives a message that can be empty, or null when a
     * Throwable has no message.
     */
    public interface ResultCallback {
        void onFinished(Object results);

        void onFailed(String errMsg);
    }

    public interface AwsConfigCallback {
        void onDone();

        void onError(AwsCredentials error);
    }

    /**
     * <h1>Obtén detalles de la órden</h1>
     * Consulta una orden a partir de su ID.
     *
     * @param orderId ID de la orden
     */
    public void getOrder(String orderId, final ResultCallback callback) {
        // Reads the license before building the request, so the license extra and the device ID
        // are the values current at call time, not at construction.
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // The full relative path, service prefix included, is built inline here rather than passed
        // through endpointSelector. For orderId "15" the path is
        // "acme/cloud/restaurantes/v2/orders/order/15".
        cloudService.getOrder(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, "", "acme/cloud/restaurantes/" + String.format("v2/orders/order/%1$s", orderId))
                .enqueue(new Callback<OrderData>() {
                    @Override
                    public void onResponse(Call<OrderData> call, Response<OrderData> response) {
                        OrderData order = response.body();
                        // Success here is judged by a non-null body, not by the status code. A 2xx
                        // reply with an empty body therefore takes the error branch and tries to
                        // read the error body.
                        if (order != null) {
                            callback.onFinished(order);
                        } else {
                            String msg = "";
                            try {
                                // The error text is taken from the "message" field of the JSON
                                // error body. If the body is not JSON or lacks that field, the
                                // JSONException text is passed to the caller instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderData> call, Throwable t) {
                        String description = String.format("getOrderId: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        // Transport failures such as no connection or timeout arrive here. The
                        // caller gets the raw Throwable message, which may be null.
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén items del sensor autopista</h1>
     * Obtén información de los items a partir del código QR
     *
     * @param deviceId ID de la nube del sensor
     * @param qrID     código QR registrado en la autopista
     */
    public void getSensorItems(String deviceId, final String qrID, final ResultCallback callback) {
        // Both deviceId and qrID must be decimal strings that fit in a long. Long.parseLong throws
        // NumberFormatException synchronously, before any request is queued, and no callback is
        // invoked in that case.
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // %2$d requires an integral argument, which is why deviceId is parsed first. Leading zeros
        // are dropped, so deviceId "0042" yields "rallavik-pos-devices/sensor/42/items".
        String path = String.format("%1$s/sensor/%2$d/items", "rallavik-pos-devices", Long.parseLong(deviceId));
        // Called with the service prefix and the relative path before the request is issued. The
        // same relative path is then passed to the service call.
        endpointSelector("rallavik/cloud/", path);
        // qrID is sent twice: once as the raw string and once parsed as a long. A value like "007"
        // therefore goes out as "007" and as 7.
        cloudService.getSensorItems(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, qrID, path, Long.parseLong(qrID))
                .enqueue(new Callback<ArrayList<Object>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {
                        ArrayList<Object> data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            // Unlike most methods here, a parse failure leaves errorMsg empty
                            // instead of using the exception text. The caller can receive an empty
                            // string in that case.
                            String errorMsg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                errorMsg = jObjError.getString("message");
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                                AppLogger.error(e.getMessage());
                            }
                            // The caller is notified before the failure is reported to Crashlytics
                            // and the log. A callback that throws would skip that reporting.
                            callback.onFailed(errorMsg);
                            String description = String.format("getItemAutopista: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMsg);
                            Crashlytics.logException(new ApiException(description));
                            AppLogger.warn(description);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
                        String description = String.format("getItemAutopista: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén datos acerca del lugar</h1>
     *
     * @param deviceId ID de la nube de dispositivo o ID de sucursal facturable
     */
    public void getPlace(String deviceId, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // deviceId is inserted verbatim into the path, with no parsing or escaping. Characters
        // such as '/' change the path that is requested.
        String path = String.format("v2/places/place/%1$s", deviceId);
        endpointSelector("acme/cloud/restaurantes/", path);
        cloudService.getPlace(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId
                (), contentType, deviceId, path)
                .enqueue(new Callback<place>() {
                    @Override
                    public void onResponse(Call<place> call, Response<com.belreto.en.RallaVikToDo.rallavik.model.place> response) {
                        com.belreto.en.RallaVikToDo.rallavik.model.place data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<place> call, Throwable t) {
                        String description = String.format("getPlace: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén catalogo de menus disponibles</h1>
     *
     * @param deviceId   ID de la nube de dispositivo o ID de sucursal facturable
     * @param place_menu ID del menú
     */
    public void getMenuCategories(String deviceId, String place_menu, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // This endpoint has a fixed path. The device and menu are sent as separate request
        // arguments, and deviceId is passed twice: once in the same slot the other methods use and
        // once as its own parameter.
        endpointSelector("acme/cloud/restaurantes/", "v2/orders/menu/group/category");
        cloudService.getMenuCategories(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, deviceId, "v2/orders/menu/group/category", deviceId, place_menu)
                .enqueue(new Callback<ArrayList<TypeMenu>>() {
                    @Override
                    public void onResponse(Call<ArrayList<TypeMenu>> call, Response<ArrayList<TypeMenu>> response) {
                        ArrayList<TypeMenu> data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<TypeMenu>> call, Throwable t) {
                        // Unlike most failure handlers here, this one only logs locally and does
                        // not report to Crashlytics.
                        AppLogger.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén los pagos de la orden</h1>
     *
     * @param deviceId ID de la nube de dispositivo o ID de sucursal facturable
     * @param orderId  ID de la orden
     */
    public void getOrdersPayment(String deviceId, String orderId, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // Payments are looked up by orderId in the path, while deviceId travels as a separate
        // request argument.
        String path = String.format("v2/orders/payment/order/group/%1$s", orderId);
        endpointSelector("acme/cloud/restaurantes/", path);
        cloudService.getOrdersPayment(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, deviceId, path)
                .enqueue(new Callback<ArrayList<CalculatorBusiness>>() {
                    @Override
                    public void onResponse(Call<ArrayList<CalculatorBusiness>> call, Response<ArrayList<CalculatorBusiness>> response) {
                        ArrayList<CalculatorBusiness> data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<CalculatorBusiness>> call, Throwable t) {
                        String description = String.format("getOrdersPayment: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén las posiciones de diseño de un lugar</h1>
     *
     * @param placeId ID del lugar
     */
    public void getPositionDesign(String placeId, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // Like getOrder, the full path with its service prefix is built inline and
        // endpointSelector is not called.
        cloudService.getPositionDesign(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, String.format("acme/cloud/rallavik-interiordesign-services-catalog-api/catalog/designPosition/%1$s/place", placeId))
                .enqueue(new Callback<ArrayList<ZoneLayout.DesignPosition>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ZoneLayout.DesignPosition>> call, Response<ArrayList<ZoneLayout.DesignPosition>> response) {
                        ArrayList<ZoneLayout.DesignPosition> data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ZoneLayout.DesignPosition>> call, Throwable t) {
                        String description = String.format("getPositionDesign: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén datos acerca del lugar</h1>
     *
     * @param deviceId ID de la nube de dispositivo o ID de sucursal facturable
     */
    public void getPlaceDetails(String deviceId, String typeName, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/places/place/%1$s", deviceId);
        endpointSelector("acme/cloud/restaurantes/", path);
        cloudService.getPlaceDetails(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId
                (), contentType, deviceId, path, typeName)
                .enqueue(new Callback<place>() {
                    @Override
                    public void onResponse(Call<place> call, Response<com.belreto.en.RallaVikToDo.rallavik.model.place> response) {
                        com.belreto.en.RallaVikToDo.rallavik.model.place data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<place> call, Throwable t) {
                        String description = String.format("getPlace: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén los tipos de afiliación del punto de venta</h1>
     *
     * @param deviceId ID de la nube de dispositivo o ID de sucursal facturable
     */
    public void getPlaceAffiliationTypes(String deviceId, String affiliationId, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // deviceId identifies the point of sale in the path. affiliationId is sent separately.
        String path = String.format("v2/pos/%1$s/affiliations/types", deviceId);
        endpointSelector("acme/cloud/restaurantes/", path);
        cloudService.getPlaceAffiliationTypes(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, deviceId, path, affiliationId)
                .enqueue(new Callback<ArrayList<PlaceAffiliation>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PlaceAffiliation>> call, Response<ArrayList<PlaceAffiliation>> response) {
                        ArrayList<PlaceAffiliation> data = response.body();
                        if (data != null) {
                            callback.onFinished(data);
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PlaceAffiliation>> call, Throwable t) {
                        String description = String.format("getPlaceAffiliationTypes: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Buscar recibos por fecha</h1>
     *
     * @param deviceId ID de la nube de dispositivo o ID de sucursal facturable
     * @param dates    Rango de fechas para consultar
     */
    public void searchReceipts(String deviceId, String dates, ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/audit/cfdi/%1$s/receipt/search", deviceId);
        endpointSelector("acme/cloud/restaurantes/", path);
        cloudService.searchReceipts(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, deviceId, path, dates)
                .enqueue(new Callback<List<SaleReceipt>>() {
                    @Override
                    public void onResponse(Call<List<SaleReceipt>> call, Response<List<SaleReceipt>> response) {
                        // Success here is judged by the HTTP status, not by the body. A 2xx reply
                        // with no body calls onFinished with null, so callers must handle a null
                        // result.
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SaleReceipt>> call, Throwable t) {
                        AppLogger.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Dispositivos de un lugar</h1>
     *
     * @param placeId ID del lugar
     */
    public void getPlaceDevices(String placeId, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // The path targets a different service prefix from the restaurant calls and skips
        // endpointSelector.
        cloudService.getPlaceDevices(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, String.format("acme/cloud/business-registry-api/place/%1$s/devices", placeId))
                .enqueue(new Callback<List<PlaceDevice>>() {
                    @Override
                    public void onResponse(Call<List<PlaceDevice>> call, Response<List<PlaceDevice>> response) {
                        // As in searchReceipts, a successful status with an empty body is
                        // delivered to onFinished as null.
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PlaceDevice>> call, Throwable t) {
                        // The failure description is labelled "getSupervisorVisit", so this
                        // method's failures appear under that name in Crashlytics.
                        String description = String.format("getSupervisorVisit: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén el recibo de la orden</h1>
     *
     * @param deviceId ID del dispositivo
     * @param orderId  ID de la orden
     */
    public void getOrderReceipt(String deviceId, String orderId, final ResultCallback callback) {
        AppLogger.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/orders/receipt/%1$s", orderId);
        endpointSelector("acme/cloud/restaurantes/", path);
        cloudService.getOrderReceipt(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, deviceId, path)
                .enqueue(new Callback<AccountingEntry>() {
                    @Override
                    public void onResponse(Call<AccountingEntry> call, Response<AccountingEntry> response) {
                        // A successful status alone triggers onFinished, so the AccountingEntry
                        // passed on can be null.
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                msg = ex.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = e.getMessage();
                            }
                            callback.onFailed(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountingEntry> call, Throwable t) {
                        AppLogger.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * <h1>Obtén tigre coins</h1>
     *
     * @param mailRequested Correo del usuario
     */
    public void getTigreCoins(String mailRequested, final ResultCallback callback) {
        // Only the email is set on the profile. Every other field is left at whatever
        // UserProfile's constructor gives it.
        UserProfile usr = new UserProfile();
        usr.setEmail(mailRequested);
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // The locale is sent as a BCP 47 tag, for example "es-MX" on a device set to Mexican
        // Spanish. The path segment is the constant 0, giving ".../newsfeed/loyalty/0".
        cloudService.getTigreCoins(Locale.getDefault().toLanguageTag(), activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, String.format("acme/cloud/restaurantes/v2/newsfeed/loyalty/%1$d", 0), usr)
                .enqueue(new Callback<UserProfile.LoyaltyCard>() {
                    @Override
                    public void onResponse(Call<UserProfile.LoyaltyCard> call, Response<UserProfile.LoyaltyCard> response) {
                        if (response.isSuccessful()) {
                            // This is the only method that checks both the status and the body. A
                            // 2xx reply with no body is turned into a failure with a fixed
                            // message, so onFinished never receives null here.
                            if (response.body() != null) {
                                callback.onFinished(response.body());
                            } else {
                                String description = String.format("getTigreCoins: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(description));
                                AppLogger.warn(description);
                                callback.onFailed("No se encontro información");
                            }
                        } else {
                            String msg = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                msg = jObjError.getString("message");
                            } catch (IOException | JSONException e) {
                                // Parse failures of the error body are themselves reported to
                                // Crashlytics. msg then stays empty.
                                Crashlytics.logException(e);
                                AppLogger.error(e.getMessage());
                            }
                            // As in getSensorItems, the caller is notified first and the
                            // Crashlytics report follows.
                            callback.onFailed(msg);
                            String description = String.format("getTigreCoins: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                            Crashlytics.logException(new ApiException(description));
                            AppLogger.warn(description);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfile.LoyaltyCard> call, Throwable t) {
                        String description = String.format("getTigreCoins: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        AppLogger.error(description);
                        // Network failures give the caller the same fixed message as an empty
                        // body, not the Throwable text. Callers cannot tell a connection error
                        // from a missing loyalty card by the message alone.
                        callback.onFailed("No se encontro información");
                    }
                });
    }
}
