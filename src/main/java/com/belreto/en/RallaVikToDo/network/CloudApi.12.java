package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.contactos.event.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper;
import com.belreto.en.RallaVikToDo.license.LicenseManager;
import com.belreto.en.RallaVikToDo.license.model.ActivityRecord;
import com.belreto.en.RallaVikToDo.model.Activity5;
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse;
import com.belreto.en.RallaVikToDo.pagos.event.MessageHolder;
import com.belreto.en.RallaVikToDo.pagos.event.PaymentRef;
import com.belreto.en.RallaVikToDo.pagos.event.ResponseHolder;
import com.belreto.en.RallaVikToDo.pagos.event.TextHolder;
import com.belreto.en.RallaVikToDo.pagos.model.ApiResponse;
import com.belreto.en.RallaVikToDo.pagos.model.BalanceResponse;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCard;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCardResponse;
import com.belreto.en.RallaVikToDo.pagos.model.DigitalWalletEntity;
import com.belreto.en.RallaVikToDo.pagos.model.RechargeRequest;
import com.belreto.en.RallaVikToDo.pagos.model.SerialNumberRequest;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPay;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPayResponse;
import com.belreto.en.RallaVikToDo.pagos.model.TerminalConfig;
import com.belreto.en.RallaVikToDo.pagos.model.TerminalRegistration;
import com.belreto.en.RallaVikToDo.pagos.model.TransactionVoucher;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.event.NameHolderF;
import com.belreto.en.RallaVikToDo.rallavik.event.NameHolderG;
import com.belreto.en.RallaVikToDo.rallavik.event.WaiterListHolderV;
import com.belreto.en.RallaVikToDo.rallavik.event.WrappedModelW;
import com.belreto.en.RallaVikToDo.rallavik.model.ContentOrderHistory;
import com.belreto.en.RallaVikToDo.rallavik.model.JidUpdate;
import com.belreto.en.RallaVikToDo.rallavik.model.LocationRequest2;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.rallavik.model.EmptyModel;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.crashlytics.android.Crashlytics;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudApi {

    /**
     * A single shared instance is created eagerly when the class loads, together with its
     * services.
     */
    private static CloudApi instance = new CloudApi();

    /**
     * Every request sends this as its content type. The cloud calls also pass it as the auth
     * argument.
     */
    private static String contentType = "application/json";

    /**
     * cloudService and fallbackService are built with the same base URL, but each one is a
     * separate service object.
     */
    private PrintQueue cloudService = createService("https://api-cloud.example/", true);
    private PrintQueue transferService = createService("https://transfer.example/", true);

    private PrintQueue fallbackService = createService("https://api-cloud.example/", true);

    /**
     * Exactly one of these methods is called for each request. onFinished receives the
     * deserialized response body.
     */
    public interface ResultCallback {
        void onFailed(String message);

        void onFinished(Object result);
    }

    /**
     * Queries payment status with a Bearer token, the merchant id and the API key taken from the
     * stored payment info. The result arrives as a ResponseHolder or MessageHolder event.
     */
    public void getStatusPay(String token, String merchantId, StatusPay status){
        logging.Logger2.debug("Calling...");
        VaultConfig config = ProfileManager.getInstance().getPaymentInfo();
        transferService.getStatusPay("Bearer "+token,merchantId,config.getApiKey(),contentType,status).enqueue(new Callback<ArrayList<StatusPayResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<StatusPayResponse>> call, Response<ArrayList<StatusPayResponse>> response) {
                // Only the first element of the returned list is used. HTTP errors that do not
                // have a body are read from the error JSON's "message" field instead.
                if(response.body()!=null){
                    StatusPayResponse response1 = response.body().get(0);
                    org.greenrobot.eventbus.EventBus.getDefault().b(new ResponseHolder(response1));

                }else {
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        org.greenrobot.eventbus.EventBus.getDefault().b(new MessageHolder(object.getString("message")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StatusPayResponse>> call, Throwable t) {
                // Network failures are recorded three times, as a Crashlytics exception, a log
                // line and a user event, each tagged with the method name.
                String errorMessage = String.format("getStatusPay: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                // The raw throwable message is sent, which may be null.
                org.greenrobot.eventbus.EventBus.getDefault().b(new MessageHolder(t.getMessage()));
            }
        });
    }



    /**
     * Creates a card on the transfer service and stores it locally as an Activity5 row; type is
     * stored with it. The outcome is reported only through EventBus events, never returned.
     */
    public void saveCard(CreateCard card, String token, int type) {
        logging.Logger2.debug("Calling...");
        VaultConfig config = ProfileManager.getInstance().getPaymentInfo();
        transferService.createCard("Bearer "+token,config.getApiKey(),contentType,card).enqueue(new Callback<CreateCardResponse>() {
            @Override
            public void onResponse(Call<CreateCardResponse> call, Response<CreateCardResponse> response) {
                CreateCardResponse response1 = response.body();
                if(response1 !=null){
                try {
                    int delete;
                    // Any softDelete value other than the exact string "false" counts as deleted
                    // (1). A null softDelete throws and falls into the catch below.
                    delete = response1.getSoftDelete().equals("false")?0:1;
                    String status;
                    // Only presence is recorded: any non-null card status id becomes "1", whatever
                    // its value.
                    status = response1.getCardStatusId()==null?"0":"1";
                    long creAt;
                    // Timestamps arrive as numeric strings. A missing one is replaced by the
                    // current time, and a non-numeric one throws and lands in the catch.
                    creAt = response1.getCreatAt()==null?AppUtils.currentTimeMillis():Long.parseLong(response1.getCreatAt());
                    long modAt;
                    modAt = response1.getModifiedAt()==null?AppUtils.currentTimeMillis():Long.parseLong(response1.getModifiedAt());
                    // The server's pin wins. The pin sent in the request is used only when the
                    // response has none, and both must parse as int, so "0042" is stored as 42.
                    int pin = response1.getPin()==null?Integer.parseInt(card.getPin()):Integer.parseInt(response1.getPin());
                    Activity5 notification = new Activity5("",response1.getCustomerName(),response1.getAlias(),
                            status,delete
                            ,pin,creAt,modAt,response1.getBrand(),response1.getBank(),response1.getType(),type,card.getNumber());
                    // PaymentRef is raised only after a successful local insert. A failed insert
                    // asks the user to check their data, even though the server already accepted
                    // the card.
                    boolean inserted = AppDatabaseHelper.getInstance().insert(notification);
                    if(inserted){
                        org.greenrobot.eventbus.EventBus.getDefault().b(new PaymentRef(notification));
                    }else{
                        org.greenrobot.eventbus.EventBus.getDefault().b(new NameHolderG("Revise su información"));
                    }

                }catch (Exception e){
                    if(response1.getMessage()==null){
                        org.greenrobot.eventbus.EventBus.getDefault().b(new TextHolder(""));
                    }else {
                        org.greenrobot.eventbus.EventBus.getDefault().b(new NameHolderG(response1.getMessage()));
                    }
                }}
                else {
                    org.greenrobot.eventbus.EventBus.getDefault().b(new TextHolder(""));
                }
            }

            @Override
            public void onFailure(Call<CreateCardResponse> call, Throwable t) {
                String errorMessage = String.format("saveTarjeta: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                org.greenrobot.eventbus.EventBus.getDefault().b(new TextHolder(""));
            }
        });
    }
    /**
     * Calls saveCardGift on the transfer service, with type sent as its own argument next to the
     * API key. The listener gets exactly one of onFinished or onFailed.
     */
    public void saveCardGift(TerminalConfig config, String token, String type, ResultCallback listener) {
        logging.Logger2.debug("Calling...");
        VaultConfig config2 = ProfileManager.getInstance().getPaymentInfo();
        transferService.saveCardGift("Bearer "+token,type,config2.getApiKey(),contentType,config).enqueue(new Callback<MountEstanzaResponse>() {
            @Override
            public void onResponse(Call<MountEstanzaResponse> call, Response<MountEstanzaResponse> response) {
                // Three failure paths reach the listener: an empty body gets a fixed retry text,
                // an HTTP error gets the "message" field of the error JSON, and a parse or read
                // error gets that exception's message. The parse or read error message may be
                // null.
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        // A body that carries a message is treated as a failure even on HTTP
                        // success. Only a body with no msg counts as finished.
                        if(response.body().getMsg()==null){
                            listener.onFinished(response.body());
                        }else{
                            listener.onFailed(response.body().getMsg());
                        }
                    }
                    else {
                        listener.onFailed("Vuelva a intentarlo");
                    }

                } else {
                    String errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorMessage = e1.getMessage();
                    }
                    listener.onFailed(errorMessage);

                }
            }

            @Override
            public void onFailure(Call<MountEstanzaResponse> call, Throwable t) {
                String errorMessage = String.format("saveCardGift: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }
    /**
     * Same success and failure rules as saveCardGift, without the type argument.
     */
    public void setFondeo(TerminalRegistration registration, String token, final ResultCallback listener) {
        logging.Logger2.debug("Calling...");
        VaultConfig config2 = ProfileManager.getInstance().getPaymentInfo();
        transferService.setFondeo("Bearer "+token,config2.getApiKey(),contentType,registration).enqueue(new Callback<MountEstanzaResponse>() {
            @Override
            public void onResponse(Call<MountEstanzaResponse> call, Response<MountEstanzaResponse> response) {
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        if(response.body().getMsg()==null){
                            listener.onFinished(response.body());
                        }else{
                            listener.onFailed(response.body().getMsg());
                        }
                    }
                    else {
                        listener.onFailed("Vuelva a intentarlo");
                    }

                } else {
                    String errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorMessage = e1.getMessage();
                    }
                    listener.onFailed(errorMessage);

                }
            }

            @Override
            public void onFailure(Call<MountEstanzaResponse> call, Throwable t) {
                String errorMessage = String.format("setFondeo: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Same pattern, but a failure is flagged by ApiResponse.getMessage rather than getMsg.
     */
    public void setRecharge(RechargeRequest recharge, String token, final ResultCallback listener) {
        logging.Logger2.debug("Calling...");
        VaultConfig config2 = ProfileManager.getInstance().getPaymentInfo();
        transferService.setRecharge("Bearer "+token,config2.getApiKey(),contentType,recharge).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        if(response.body().getMessage()==null){
                            listener.onFinished(response.body());
                        }else{
                            listener.onFailed(response.body().getMessage());
                        }
                    }
                    else {
                        listener.onFailed("Vuelva a intentarlo");
                    }

                } else {
                    String errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorMessage = e1.getMessage();
                    }
                    listener.onFailed(errorMessage);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                String errorMessage = String.format("setRecharge: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Same pattern, using BalanceResponse. A non-null message means failure.
     */
    public void getAcknowledge(TransactionVoucher serialNumberRequest, String token, final ResultCallback listener){
        logging.Logger2.debug("Calling...");
        VaultConfig config2 = ProfileManager.getInstance().getPaymentInfo();
        transferService.getAcknowledge("Bearer "+token,config2.getApiKey(),contentType,serialNumberRequest).enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        if(response.body().getMessage()==null){
                            listener.onFinished(response.body());
                        }else{
                            listener.onFailed(response.body().getMessage());
                        }
                    }
                    else {
                        listener.onFailed("Vuelva a intentarlo");
                    }

                } else {
                    String errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorMessage = e1.getMessage();
                    }
                    listener.onFailed(errorMessage);

                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                String errorMessage = String.format("getAcknowledge: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }
    public void getDigitalWallet(SerialNumberRequest serialNumberRequest, String token, final ResultCallback listener){
        logging.Logger2.debug("Calling...");
        VaultConfig config2 = ProfileManager.getInstance().getPaymentInfo();
        transferService.getDigitalWallet("Bearer "+token,config2.getApiKey(),contentType,serialNumberRequest).enqueue(new Callback<DigitalWalletEntity>() {
            @Override
            public void onResponse(Call<DigitalWalletEntity> call, Response<DigitalWalletEntity> response) {
                if (response.isSuccessful()) {
                   if(response.body()!=null){
                       // Here success depends on the card being present rather than on a message
                       // being absent. A body without a card is reported as a non-existent card.
                       if(response.body().getCard()!=null){
                           listener.onFinished(response.body());
                       }else{
                           listener.onFailed("Tarjeta no existente");
                       }
                   }
                   else {
                       listener.onFailed("Vuelva a intentarlo");
                   }

                } else {
                    String errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorMessage = e1.getMessage();
                    }
                    listener.onFailed(errorMessage);

                }
            }

            @Override
            public void onFailure(Call<DigitalWalletEntity> call, Throwable t) {
                String errorMessage = String.format("getDigitalWallet: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Fetches order history for orderId from the cloud service. The license extra, the device id
     * and the content type are sent as headers, and the id is also embedded in the path, for
     * example "v2/orders/history/17".
     */
    public void setPlaceHistory(String orderId, JidUpdate jidUpdate){
        logging.Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String extra = license.getExtra();
        String r = LicenseManager.getOrCreateDeviceId();
        String auth = contentType;
        String orderIdStr = String.format("v2/orders/history/%1$s", orderId);
        // The endpoint for the relative path is resolved before the call is built. The call itself
        // receives the same path string.
        resolveEndpoint("acme/cloud/restaurantes/", orderIdStr);
        cloudService.getOrderHistory(extra,r,auth,orderId, orderIdStr, jidUpdate).enqueue(new Callback<ContentOrderHistory>() {
            @Override
            public void onResponse(Call<ContentOrderHistory> call, Response<ContentOrderHistory> response) {
                if(response.body()!=null){
                    // The content is cast to ArrayList, so getContent has to return that concrete
                    // list type.
                    ArrayList<OrderData> list = (ArrayList<OrderData>)response.body().getContent();
                    org.greenrobot.eventbus.EventBus.getDefault().b(new WaiterListHolderV(list));
                }else{
                    // A missing body, including every HTTP error, is reported as "Sin datos". The
                    // error body is not read.
                    org.greenrobot.eventbus.EventBus.getDefault().b(new ContactsUpdateEvent("Sin datos"));
                }
            }

            @Override
            public void onFailure(Call<ContentOrderHistory> call, Throwable t) {
                String errorMessage = String.format("setPlaceHistory: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                org.greenrobot.eventbus.EventBus.getDefault().b(new ContactsUpdateEvent("Error: "+t.getMessage()));
            }
        });

    }

    /**
     * Looks up a place by location. request2.place must be non-null, because its placeId is read
     * before the call is made.
     */
    public void getMenuLocation(LocationRequest2 request2, final ResultCallback listener){
        logging.Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String extra = license.getExtra();
        String r = LicenseManager.getOrCreateDeviceId();
        String auth = contentType;
        String urlPart = "v2/orders/place/location";
        String placeId = request2.place.placeId;
        resolveEndpoint("acme/cloud/restaurantes/", urlPart);
        cloudService.getPlaceByLocation(extra,r,auth,placeId, urlPart,request2).enqueue(new Callback<PlaceByUUID>() {
            @Override
            public void onResponse(Call<PlaceByUUID> call, Response<PlaceByUUID> response) {
                PlaceByUUID finalList = response.body();
                // Any null body, whether from an HTTP error or an empty success, is treated as an
                // error and read from the error JSON.
                if (finalList != null) {
                    listener.onFinished(finalList);

                } else {
                    String errorMessage = null;
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                        errorMessage = e1.getMessage();
                    }
                    listener.onFailed(errorMessage);

                }
            }

            @Override
            public void onFailure(Call<PlaceByUUID> call, Throwable t) {
                String errorMessage = String.format("getMenuLocatiom: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }


    /**
     * Marks the listed orders as delivered for a place, then reports the result through EventBus.
     * A non-null body clears the stored order id before anything else, even when the list turns
     * out to be empty.
     */
    public void setDeliver(String placeId, ArrayList<OrderIdHolder> list, boolean transfer){
        logging.Logger2.debug("Calling...");
        ActivityRecord l = LicenseManager.getInstance().getLicense();
        String extra = l.getExtra();
        String r = LicenseManager.getOrCreateDeviceId();
        String auth = contentType;
        String urlPart = "v2/orders/order/deliver";
        resolveEndpoint("acme/cloud/restaurantes/", urlPart);
        cloudService.setDeliver(extra,r,auth,placeId,urlPart,list,transfer).enqueue(new Callback<ArrayList<EmptyModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EmptyModel>> call, Response<ArrayList<EmptyModel>> response) {
                // This starts empty rather than null, so the final NameHolderF always carries a
                // non-null string, even when parsing failed.
                String errorMessage = "";
                ArrayList<EmptyModel> model = response.body();
                if(model!=null){
                    AppPreferences.setOrderId("");
                    // An empty list makes get(0) throw, and that case is reported as "Su cuenta ya
                    // fue pagada". So an empty body after a success means the account was already
                    // paid, not that the request failed.
                    try {EventBus.getDefault().b(new WrappedModelW(model.get(0)));}
                    catch (Exception e){ EventBus.getDefault().b(new NameHolderF("Su cuenta ya fue pagada"));}
                }else {
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        EventBus.getDefault().b(new NameHolderF(e.getMessage()));
                        e.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        EventBus.getDefault().b(new NameHolderF(e1.getMessage()));
                    }
                    // This runs after the catch blocks as well. When the error body cannot be read
                    // or parsed, two NameHolderF events go out: the exception message first, then
                    // an empty string.
                    EventBus.getDefault().b(new NameHolderF(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EmptyModel>> call, Throwable t) {
                String errorMessage = String.format("setDeliver: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                logging.Logger2.error(errorMessage);
                EventBus.getDefault().b(new NameHolderF(t.getMessage()));
            }
        });
    }

}
