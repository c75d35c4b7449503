package com.belreto.en.RallaVikToDo.network;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import app.parking.dto.PlaceAccess;
import app.parking.dto.PlaceTicketEntity;
import client.logging.core.LoggerX;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount;
import com.belreto.en.RallaVikToDo.tigres.model.CalendarRequest;
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult;
import com.belreto.en.RallaVikToDo.tigres.model.SeatInfo;
import com.belreto.en.RallaVikToDo.tigres.model.SimpleResponse;
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.TitleListResponse;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingListRequest;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the cloud endpoints. Each public method starts one asynchronous call and reports through a
 * ResultCallback exactly once: onFinished on success, onFailed otherwise. No method returns a
 * value or throws for a server or network error.
 */
public class CloudApi
{
    /**
     * Callback used by activities and fragments to hear about the outcome of the
     * asynchronous call. {@link #onFinished(Object)} must be called to return a result.
     * {@link #onFailed(String)} must be called to report the failure.
     */
    public interface ResultCallback
    {
        void onFinished(Object result);
        void onFailed(String errorMessage);
    }

    /**
     * Created eagerly when the class loads, so the three fixed services below are built at that
     * point too.
     */
    private static CloudApi instance = new CloudApi();

    /**
     * Fixed services are shared by the methods that take no BASE_URL. The methods that do take one
     * build their own service on every call.
     */
    private CloudService cloudService = createService("https://cloud-api.example/", true);
    private CloudService transferService = createService("https://transfer-api.example/", true);
    private CloudService fallbackService = createService("https://cloud-api.example/", true);

    /**
     * Sent as the content type header on every request in this class.
     */
    private static String contentType = "application/json";

    /**
     * Gets the activity of a ticket from the cloud
     * @param placeAccess Place information object
     * @param callback    Receives the ticket activity or the failure message
     */
    public void getActivityTicket(final PlaceAccess placeAccess,
                                  final CloudApi.ResultCallback callback)
    {
        LoggerX.info("Calling... ");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        buildPath("bsd/cloud/restaurantes/", "v2/parking/ticket/activity");
        // The relative path "v2/parking/ticket/activity" is passed to the service as an argument,
        // alongside the other values.
        final Call<PlaceTicketEntity> call = cloudService.getActivityTicket(
                currentActivity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeAccess.placeId,
                "v2/parking/ticket/activity",
                placeAccess);
        call.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(Call<PlaceTicketEntity> call, Response<PlaceTicketEntity> response)
            {
                if (response.isSuccessful())
                {
                    // A successful status with an empty body is still treated as a failure. The
                    // caller gets a fixed user-facing message instead of null.
                    if (response.body() != null)
                    {
                        callback.onFinished(response.body());
                    }
                    else
                    {
                        final String msg = String.format("getActivityTicket: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed("Se detectó un problema al obtener actividad de ticket.");
                    }
                }
                else
                {
                    // Starts empty, so if the error body is not JSON or has no "message" key,
                    // onFailed receives "" rather than null.
                    String errorMsg = "";
                    try
                    {
                        // errorBody().string() reads the stream once. A second read of the same
                        // response would not return the text again.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // getString throws JSONException when the key is absent, which lands in
                        // the catch below and leaves errorMsg as "".
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    // The caller is notified before the failure is logged. Logging does not delay
                    // or change what the caller sees.
                    callback.onFailed(errorMsg);

                    final String msg = String.format("getActivityTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<PlaceTicketEntity> call, Throwable t)
            {
                final String msg = String.format("getActivityTicket: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                // t.getMessage() may be null for some throwables, so onFailed can receive null on
                // network failures.
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Obtiene el calendario disponible
     * @param BASE_URL URL base del servicio
     * @param authorization Token de autorizacion
     * @param callback Encargado de transferir la respuesta
     */
    public void getCalendarAvailability(final String BASE_URL, final boolean hardcoded, final String authorization,
                                        final CloudApi.ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<TitleListResponse> call = cloudService.getCalendarAvailability(contentType, "Bearer " + authorization);
        call.enqueue(new Callback<TitleListResponse>()
        {
            @Override
            public void onResponse(Call<TitleListResponse> call, Response<TitleListResponse> response)
            {
                if (response.isSuccessful())
                {
                    // An HTTP success is not enough here. The body's own success flag decides, and
                    // when it is false the body's message is passed to onFailed.
                    if (response.body().isSuccess())
                    {
                        callback.onFinished(response.body());
                    }
                    else
                    {
                        final String msg = String.format("getCaledarDiponible: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed(response.body().getMessage());
                    }
                }
                else
                {
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("getCaledarDiponible: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<TitleListResponse> call, Throwable t) {
                final String msg = String.format("getCaledarDiponible: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Queries credits for one calendarId, using the same Bearer scheme and per-call service as
     * getCalendarAvailability. Success requires both a 2xx status and the body's success flag.
     */
    public void getAvailableCredits(final String BASE_URL, final boolean hardcoded,
                                    final int calendarId, final String authorization,
                                    final ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<TicketResponse> call = cloudService.getAvailableCredits(contentType, "Bearer " + authorization, calendarId);
        call.enqueue(new Callback<TicketResponse>()
        {
            @Override
            public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        callback.onFinished(response.body());
                    }
                    else
                    {
                        final String msg = String.format("getAbonosDisponibles: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed(response.body().getMessage());
                    }
                }
                else
                {
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("getAbonosDisponibles: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t)
            {
                final String msg = String.format("getAbonosDisponibles: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Posts cuenta as the body. Any 2xx status counts as success and the Integer body is forwarded
     * as is, so onFinished may receive null when the server sends no body.
     */
    public void addDepositAccount(final String BASE_URL, final boolean hardcoded, BankAccount cuenta, final String authorization,
                                  final ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<Integer> call = cloudService.addDepositAccount(contentType, "Bearer " + authorization, cuenta);
        call.enqueue(new Callback<Integer>()
        {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response)
            {
                if (response.isSuccessful())
                {
                    callback.onFinished(response.body());
                }
                else
                {
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("addCuentaDeposito: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t)
            {
                final String msg = String.format("addCuentaDeposito: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Posts asientos as the body. Success needs both a 2xx status and the body's success flag;
     * otherwise the body's message goes to onFailed.
     */
    public void addPayments(final String BASE_URL, final boolean hardcoded, SeatInfo asientos,
                            final String authorization, final ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<SimpleResponse> call = cloudService.addPayments(contentType, "Bearer " + authorization, asientos);
        call.enqueue(new Callback<SimpleResponse>()
        {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        callback.onFinished(response.body());
                    }
                    else
                    {
                        final String msg = String.format("addAbonos: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed(response.body().getMessage());
                    }
                }
                else
                {
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("addAbonos: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t)
            {
                final String msg = String.format("addAbonos: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * On success the caller receives Boolean true, not the response body. Callers should not cast
     * the result to ResponseMessage.
     */
    public void setSale(final String BASE_URL, final boolean hardcoded, final CalendarRequest request,
                        final String authorization, final ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<CalendarRequest.ResponseMessage> call = cloudService.setSale(contentType, "Bearer " + authorization, request);
        call.enqueue(new Callback<CalendarRequest.ResponseMessage>()
        {
            @Override
            public void onResponse(Call<CalendarRequest.ResponseMessage> call,
                                   Response<CalendarRequest.ResponseMessage> response)
            {
                if (response.isSuccessful())
                {
                    // Uses getSuccess(), unlike the isSuccess() used by the other response types.
                    if (response.body().getSuccess())
                    {
                        callback.onFinished(true);
                    }
                    else
                    {
                        final String msg = String.format("setSale: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed(response.body().getMessage());
                    }
                }
                else
                {
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("setSale: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<CalendarRequest.ResponseMessage> call, Throwable t)
            {
                final String msg = String.format("setSale: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Posts entity to the waiting list. The whole WaitingListResponse is forwarded on success, so
     * callers can read its fields.
     */
    public void addWaitingList(final String BASE_URL, final boolean hardcoded, final String authorization,
                               final WaitingListRequest entity,
                               final ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<WaitingListRequest.WaitingListResponse> call = cloudService.addWaitingList(contentType, "Bearer " + authorization, entity);
        call.enqueue(new Callback<WaitingListRequest.WaitingListResponse>()
        {
            @Override
            public void onResponse(Call<WaitingListRequest.WaitingListResponse> call,
                                   Response<WaitingListRequest.WaitingListResponse> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        callback.onFinished(response.body());
                    }
                    else
                    {
                        final String msg = String.format("addWaitinList: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed(response.body().getMessage());
                    }
                }
                else
                {
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (IOException | JSONException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("addWaitinList: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<WaitingListRequest.WaitingListResponse> call, Throwable t)
            {
                final String msg = String.format("addWaitinList: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Gets the upcoming matches of the newsfeed calendar
     */
    public void getUpcomingMatches(final ResultCallback callback)
    {
        final ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        // Integer.parseInt runs while the call is built, before anything is enqueued. A stored
        // value that is not a number throws NumberFormatException to the caller, and no callback
        // fires.
        cloudService.getUpcomingMatches(
                Locale.getDefault().toLanguageTag(),
                currentActivity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.format("bsd/cloud/restaurantes/v2/newsfeed/calendar/upcoming/%1$d/%2$d/",
                        0,
                        Integer.parseInt(AppPreferences.getTeamTigresGenero())))
                .enqueue(new Callback<List<MatchResult>>()
        {
            @Override
            public void onResponse(Call<List<MatchResult>> call, Response<List<MatchResult>> response)
            {

                // Read before the status check, but it is only passed on when the status is
                // successful and the body is non-null. An empty list still counts as success.
                List<MatchResult> list = response.body();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(list);
                    } else {
                        final String msg = String.format("getInfoPartidos: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        callback.onFailed("Sin datos");
                    }
                } else {
                    // The error body is not parsed here. The status is only logged, and the caller
                    // gets the same fixed text as for a missing body.
                    final String msg = String.format("getInfoPartidos: onResponse: %1$s",
                            AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);

                    callback.onFailed("Sin datos");
                }
            }

            @Override
            public void onFailure(Call<List<MatchResult>> call, Throwable t)
            {
                final String msg = String.format("getInfoPartidos: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);
                callback.onFailed("Sin datos");
            }
        });
    }

    /**
     * Goes through transferService rather than cloudService. It sends the API key from the
     * profile's payment configuration next to the Bearer token, so ProfileManager must already
     * hold payment info when this is called.
     */
    public void setCardBlock(final CardUpdateRequest blockRequest,
                             final String authorization,
                             final CloudApi.ResultCallback callback)
    {
        LoggerX.info("Calling...");
        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // The header order here (authorization, API key, content type) differs from the
        // cloudService methods and must match the transferService declaration.
        final Call<CardUpdateRequest.MessageResponse> call = transferService.setCardBlock(
                "Bearer " + authorization,
                vaultConfig.getApiKey(),
                CloudApi.contentType,
                blockRequest);
        call.enqueue(new Callback<CardUpdateRequest.MessageResponse>()
        {
            @Override
            public void onResponse(Call<CardUpdateRequest.MessageResponse> call, Response<CardUpdateRequest.MessageResponse> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body() != null)
                    {
                        // The success test is inverted compared with the other methods. A null
                        // message means the block was applied, and any message text is treated as
                        // an error and passed to onFailed.
                        if (response.body().getMessage() == null)
                        {
                            callback.onFinished(response.body());
                        }
                        else
                        {
                            final String msg = String.format("setBloqueoCard: onResponse: Body without message: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(msg));
                            LoggerX.warn(msg);

                            callback.onFailed(response.body().getMessage());
                        }
                    }
                    else
                    {
                        final String msg = String.format("setBloqueoCard: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        LoggerX.warn(msg);

                        // A 2xx status with no body gets a generic retry prompt instead of the
                        // server's text.
                        callback.onFailed("Vuelva a intentarlo");
                    }
                }
                else
                {
                    // Same fallback as the other methods: an error body that is not JSON, or has
                    // no "message" key, leaves the caller with "".
                    String errorMsg = "";
                    try
                    {
                        final JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorMsg = jObjError.getString("message");
                    }
                    catch (JSONException | IOException e)
                    {
                        Crashlytics.logException(e);
                        LoggerX.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("setBloqueoCard: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    LoggerX.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<CardUpdateRequest.MessageResponse> call, Throwable t)
            {
                final String msg = String.format("setBloqueoCard: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                LoggerX.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

}
