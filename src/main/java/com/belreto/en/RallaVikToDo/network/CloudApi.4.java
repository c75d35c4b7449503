package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.businessplaces.data.ItemEntity;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;
import com.belreto.en.RallaVikToDo.pagos.model.JidModel;
import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.EmptyHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ItemListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.Category2;
import com.belreto.en.RallaVikToDo.rallavik.model.OpeningHours;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;
import com.belreto.en.RallaVikToDo.rallavik.model.Payment2;
import com.belreto.en.RallaVikToDo.tigres.model.AuthorPage;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt;
import com.belreto.en.RallaVikToDo.waiter.model.TableInfo2;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;
import com.crashlytics.android.Crashlytics;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import core.logging.impl.Logger2;
import org.greenrobot.eventbus.EventBus;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
Clase que se encarga de realizar las conexiones con Retrofit, apis de la nube.
 */
public class CloudApi {

    private CloudService defaultService;
    /**
     * Each service is created when the object is constructed, all with the same base URL and flag.
     * Only cloudService is used by the methods shown here.
     */
    private CloudService cloudService = createService("https://services.example/", true),
            accountService = createService("https://services.example/", true),
            accessDeviceService = createService("https://services.example/", true),
            auxService = createService("https://services.example/", true),
            fallbackService = createService("https://services.example/", true);
    /**
     * Every request in this class sends this same content type.
     */
    private static String contentType = "application/json";

    //Callback que se llama cuando la consulta fue satisfactoria o rechazada por error del servidor.
    public interface ResultCallback {
        void onFinished(Object results);

        void onFailed(String log);
    }

    public void getSubCategoriesChildren(String idCategory, final String placeId) {
        Logger2.debug("Calling...");
        // Every request sends the current activity's extra value as its first argument. A current
        // activity must therefore be set before any of these methods is called.
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        // The category id is inserted into the path as given, with no encoding. For example, "12"
        // gives "bsd/cloud/restaurantes/v2/places/category/12".
        cloudService.getCategoryChildren(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, "", "bsd/cloud/restaurantes/" + String.format("v2/places/category/%1$s",
                        idCategory), placeId).enqueue(new Callback<ArrayList<Category2>>() {
            @Override
            public void onFailure(Call<ArrayList<Category2>> call, Throwable t) {
                String errorMsg = String.format("getSubCategoriesChildren: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);

                // A network failure posts the same EmptyHolder event as an empty body. Subscribers
                // therefore see one "no data" signal for both cases.
                EventBus.getDefault().post(new EmptyHolder());
            }

            @Override
            public void onResponse(Call<ArrayList<Category2>> call, Response<ArrayList<Category2>> response) {
                final ArrayList<Category2> subcategories = response.body();

                if (subcategories != null) {
                    EventBus.getDefault().post(new ItemListHolder(subcategories));
                } else {
                    EventBus.getDefault().post(new EmptyHolder());
                }
            }
        });
    }

    public void getFavoritePlaces() {
        Logger2.debug("Calling...");
        // The jid is read from the stored profile, so a profile with a user must already be loaded
        // before favorites are requested.
        String jid = ProfileManager.getInstance().getProfile().getUser().getJid();
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        JidRequest request = new JidRequest(jid);
        cloudService.findFavoritePlaces(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, "", "bsd/cloud/restaurantes/v2/places/place/user/find/fav", request).enqueue(new Callback<PlaceTags>() {
            @Override
            public void onFailure(Call<PlaceTags> call, Throwable t) {
                String errorMsg = String.format("getplacesFavoritos: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                // The failure paths post different events. A network failure posts
                // ContactsRefreshEvent, while a missing body posts ContactsUpdateEvent with "Sin
                // datos". Subscribers must listen for both.
                EventBus.getDefault().post(new ContactsRefreshEvent());
            }

            @Override
            public void onResponse(Call<PlaceTags> call, Response<PlaceTags> response) {

                PlaceTags places = response.body();
                if (places != null) {
                    // The result is delivered as an EventBus post, not through a callback, so only
                    // registered subscribers receive it.
                    EventBus.getDefault().post(new PlacesApiResponseList(places));
                } else {
                    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }
            }
        });
    }

    public void getGroupOrders(String orderId, String xOriginPage, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();

        // This local variable shadows the field. The request always goes through the shared
        // cloudService instance.
        CloudService cloudService = this.cloudService;
        // The order id and origin page are inserted as given. For example, "A1" and "menu" give
        // "v2/orders/order/group/A1/menu". The order id is also passed separately to the service.
        String path = String.format("v2/orders/order/group/%1$s/%2$s", orderId, xOriginPage);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<Payment2> call = cloudService.getOrderGroup(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, orderId, path);

        call.enqueue(new Callback<Payment2>() {
            @Override
            public void onFailure(Call<Payment2> call, Throwable t) {
                String errorMsg = String.format("getGroupsOrdes: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                // The throwable's message may be null, so the caller's onFailed must accept a null
                // text.
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<Payment2> call, Response<Payment2> response) {
                Payment2 orderJson = response.body();
                if (orderJson != null) {
                    callback.onFinished(orderJson);
                } else {
                    String msgError = "";
                    try {
                        // When there is no body, the server's reason is read from the "message"
                        // field of the JSON error body. If that body cannot be read or is not JSON
                        // with that field, the exception's message is reported instead. That
                        // message may itself be null.
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

    public void getInfoTwitterNext(String page, String userName, final ResultCallback callback) {
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();

        String url = "bsd/cloud/restaurantes/v2/newsfeed/social/" + userName + "/paged/%1$d/%2$d";
        // The page size preference is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException here, before any request is queued. The offset slot is always 0
        // and the page goes as a separate argument. For example, userName "abc" with page size
        // "20" gives ".../newsfeed/social/abc/paged/0/20".
        Call<AuthorPage> call = cloudService.getNewsfeedPage(Locale.getDefault().toLanguageTag(),
                currentActivity.getExtra(), LicenseManager.getLicenseKey(), contentType, String.format(url, 0, Integer.parseInt(AppPreferences.getPageSize())), page);

        call.enqueue(new Callback<AuthorPage>() {
            @Override
            public void onFailure(Call<AuthorPage> call, Throwable t) {
                String errorMsg = String.format("getInfoTwitterNext: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                // On a network failure the caller gets the fixed text "Sin datos", not the
                // throwable's message. The detail goes only to the log and Crashlytics.
                callback.onFailed("Sin datos");
            }

            @Override
            public void onResponse(Call<AuthorPage> call, Response<AuthorPage> response) {
                AuthorPage authorPage = response.body();
                // A successful response without a body and an HTTP error are logged separately.
                // Both reach the caller as the same "Sin datos" failure, so the caller cannot tell
                // them apart.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Logger2.debug("Corderus2: " + authorPage.toString());
                        callback.onFinished(authorPage);
                    } else {
                        String errorMsg = String.format("getInfoTwitterNext: onResponse: Response without body: %1$s", AppUtils.describe(response));
                        Crashlytics.logException(new ApiException(errorMsg));
                        Logger2.warn(errorMsg);
                        callback.onFailed("Sin datos");
                    }
                } else {
                    String errorMsg = String.format("getInfoTwitterNext: onResponse: %1$s", AppUtils.describe(response));
                    Crashlytics.logException(new ApiException(errorMsg));
                    Logger2.warn(errorMsg);
                    callback.onFailed("Sin datos");
                }
            }
        });
    }

    public void getInfoYoutubeNext(String page, String userName, final ResultCallback callback) {
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();

        String url = "bsd/cloud/restaurantes/v2/newsfeed/social/" + userName + "/paged/%1$d";
        // This path has only the offset slot, always 0, and no page size, so userName "abc" gives
        // ".../newsfeed/social/abc/paged/0". The page goes as a separate argument, as in
        // getInfoTwitterNext.
        Call<AuthorPage> call = cloudService.getNewsfeedPage(Locale.getDefault().toLanguageTag(),
                currentActivity.getExtra(), LicenseManager.getLicenseKey(), contentType, String.format(url, 0), page);

        call.enqueue(new Callback<AuthorPage>() {
            @Override
            public void onFailure(Call<AuthorPage> call, Throwable t) {
                String errorMsg = String.format("getInfoYoutubeNext: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                // On a network failure the caller gets the fixed text "Sin datos", not the
                // throwable's message. The detail goes only to the log and Crashlytics.
                callback.onFailed("Sin datos");
            }

            @Override
            public void onResponse(Call<AuthorPage> call, Response<AuthorPage> response) {
                AuthorPage authorPage = response.body();
                // A successful response without a body and an HTTP error are logged separately.
                // Both reach the caller as the same "Sin datos" failure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Logger2.debug("Corderus2: " + authorPage.toString());
                        callback.onFinished(authorPage);
                    } else {
                        String errorMsg = String.format("getInfoYoutubeNext: onResponse: Response without body: %1$s", AppUtils.describe(response));
                        Crashlytics.logException(new ApiException(errorMsg));
                        Logger2.warn(errorMsg);
                        callback.onFailed("Sin datos");
                    }
                } else {
                    String errorMsg = String.format("getInfoYoutubeNext: onResponse: %1$s", AppUtils.describe(response));
                    Crashlytics.logException(new ApiException(errorMsg));
                    Logger2.warn(errorMsg);
                    callback.onFailed("Sin datos");
                }
            }
        });
    }

    public void getItemWine(String id, String idItem, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        CloudService cloudService = this.cloudService;
        // For example, id "5" and idItem "9" give "v2/pos/5/item/9". The id is also sent as a
        // separate argument.
        String path = String.format("v2/pos/%1$s/item/%2$s", id, idItem);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<ItemEntity> call = cloudService.getItem(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, id, path);

        call.enqueue(new Callback<ItemEntity>() {
            @Override
            public void onFailure(Call<ItemEntity> call, Throwable t) {
                String errorMsg = String.format("getItemWine: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<ItemEntity> call, Response<ItemEntity> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        // The same error-body handling as getGroupOrders applies. The caller gets
                        // either the server's "message" text or the exception message.
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

    public void getFiscalTicketHeader(String idPlace, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        CloudService cloudService = this.cloudService;
        // For example, idPlace "7" gives "v2/pos/7/fiscales".
        String path = String.format("v2/pos/%1$s/fiscales", idPlace);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<TicketHeader> call = cloudService.getFiscalTicketHeader(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, idPlace, path);

        call.enqueue(new Callback<TicketHeader>() {
            @Override
            public void onFailure(Call<TicketHeader> call, Throwable t) {
                // A network failure here is only logged. Unlike most methods in this class, it is
                // not sent to Crashlytics.
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<TicketHeader> call, Response<TicketHeader> response) {
                // Only the HTTP status is checked, so a successful response with no body reaches
                // onFinished with null as the result.
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

    public void getPlaceFiscalData(String idPlace, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        CloudService cloudService = this.cloudService;
        // For example, idPlace "7" gives "v2/pos/7/datos/fiscales", a different path from the
        // ticket header.
        String path = String.format("v2/pos/%1$s/datos/fiscales", idPlace);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<FiscalDataResponse> call = cloudService.getFiscalData(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, idPlace, path);

        call.enqueue(new Callback<FiscalDataResponse>() {
            @Override
            public void onFailure(Call<FiscalDataResponse> call, Throwable t) {
                String errorMsg = String.format("getPlaceFiscalData: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<FiscalDataResponse> call, Response<FiscalDataResponse> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        // The same error-body handling as getGroupOrders applies. The caller gets
                        // either the server's "message" text or the exception message.
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

    public void getScheduleByPlaceId(String placeId, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        CloudService cloudService = this.cloudService;
        // For example, placeId "7" gives "v2/places/horario/servicio/place/7".
        String path = String.format("v2/places/horario/servicio/place/%1$s", placeId);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<OpeningHours> call = cloudService.getServiceSchedule(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, placeId, path);

        call.enqueue(new Callback<OpeningHours>() {
            @Override
            public void onFailure(Call<OpeningHours> call, Throwable t) {
                String errorMsg = String.format("getScheduleByPlaceId: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<OpeningHours> call, Response<OpeningHours> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        // The same error-body handling as getGroupOrders applies. The caller gets
                        // either the server's "message" text or the exception message.
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });

    }

    public void getZones(String jid, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        // This is the only call under the rallavik-services prefix rather than restaurantes. The jid
        // goes in the request body, not the path.
        Call<ArrayList<Sucursal>> call = cloudService.searchPlacesByJid(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, "bsd/cloud/rallavik-services/v1/places/search/jid", new JidModel(jid));

        call.enqueue(new Callback<ArrayList<Sucursal>>() {
            @Override
            public void onFailure(Call<ArrayList<Sucursal>> call, Throwable t) {
                String errorMsg = String.format("getZones: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<ArrayList<Sucursal>> call, Response<ArrayList<Sucursal>> response) {
                // An empty list is reported through onFailed with "No tiene sucursales", not as a
                // result. A successful response with no body still goes to onFinished, with null
                // as the result. Callers must handle both cases.
                if (response.isSuccessful()) {
                    ArrayList<Sucursal> temp = response.body();
                    if (temp != null) {
                        if (temp.size() == 0) {
                            // The text reported for an empty list is in Spanish and is passed to
                            // the caller unchanged.
                            callback.onFailed("No tiene sucursales");
                        } else {
                            callback.onFinished(response.body());
                        }
                    } else
                        callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

    public void searchReceipts(String id, String rec, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        CloudService cloudService = this.cloudService;
        // For example, id "3" gives "v2/audit/cfdi/3/receipt/search". The rec value is sent as an
        // extra argument to the service.
        String path = String.format("v2/audit/cfdi/%1$s/receipt/search", id);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<List<SaleReceipt>> call = cloudService.searchReceipts(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, id, path, rec);

        call.enqueue(new Callback<List<SaleReceipt>>() {
            @Override
            public void onFailure(Call<List<SaleReceipt>> call, Throwable t) {
                // A network failure here is only logged and not sent to Crashlytics. The caller
                // gets the throwable's message, which may be null.
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<List<SaleReceipt>> call, Response<List<SaleReceipt>> response) {
                if (response.isSuccessful()) {
                    // Only the HTTP status is checked, so onFinished may receive null when the
                    // body is empty.
                    callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

    public void getOrderTables(String idPlace, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getCurrentActivity();
        CloudService cloudService = this.cloudService;
        // For example, idPlace "7" gives "v2/orders/tables/7".
        String path = String.format("v2/orders/tables/%1$s", idPlace);
        buildPath("bsd/cloud/restaurantes/", path);
        Call<List<TableInfo2>> call = cloudService.getOrderTables(currentActivity.getExtra(), LicenseManager.getLicenseKey(),
                contentType, idPlace, path);

        call.enqueue(new Callback<List<TableInfo2>>() {
            @Override
            public void onFailure(Call<List<TableInfo2>> call, Throwable t) {
                // A network failure here is only logged and not sent to Crashlytics. The caller
                // gets the throwable's message, which may be null.
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<List<TableInfo2>> call, Response<List<TableInfo2>> response) {
                if (response.isSuccessful()) {
                    // Only the HTTP status is checked, so onFinished may receive null when the
                    // body is empty.
                    callback.onFinished(response.body());
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msgError = e.getMessage();
                    }
                    callback.onFailed(msgError);
                }
            }
        });
    }

}
