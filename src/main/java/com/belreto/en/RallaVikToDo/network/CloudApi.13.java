package com.belreto.en.RallaVikToDo.network;

import android.content.Context;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;
import app.util.logging.Logger2;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.events.DoorQrRequested;
import com.belreto.en.RallaVikToDo.events.RefreshEvent;
import com.belreto.en.RallaVikToDo.model.AccessGrantQr;
import com.belreto.en.RallaVikToDo.model.DeviceIdentity;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.EmptyHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.GroupListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityAction;
import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;
import com.belreto.en.RallaVikToDo.rallavik.model.Favorite;
import com.belreto.en.RallaVikToDo.replicate.model.ActivityLinkReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.ActivityNameReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.CategoryReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.PolygonPlaceRecord;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateExtradata;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.residentialareas.details.OperationResponse;
import com.belreto.en.RallaVikToDo.residentialareas.details.OrganizationRequest;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlaceRequest;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlatesRequest;
import com.belreto.en.RallaVikToDo.school.model.AssistanceGroup;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudApi {
    /**
     * A single shared instance is created eagerly when the class loads.
     */
    private static CloudApi instance = new CloudApi();
    private static String contentType = "application/json";
    /**
     * Both service fields are built at construction, with the same base URL and flag.
     */
    private CloudService cloudService = createService("https://cloud-api.example/", true);
    private CloudService cloudServiceFall = createService("https://cloud-api.example/", true);

    public interface ActionCallback {
        void onDone();

        void onResult(UuidResponse result);
    }

    public interface ResultCallback {
        public void onFailed(String error);

        public void onFinished(Object obj);
    }

    public void getCategories() {
        Logger2.a("Calling...");
        String path = "bsd/cloud/restaurantes/v2/places/directory";
        // Each request reads the current license when it is sent. The license's extra value goes
        // out as the first argument together with the device id and the JSON content type.
        ActivityRecord accountLicense = LicenseManager.getInstance().getLicense();
        this.cloudService.getDirectory(accountLicense.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, "", 3, path).enqueue(new Callback<ArrayList<DirectoryEntry>>() {
            @Override
            public void onFailure(Call<ArrayList<DirectoryEntry>> call, Throwable t) {
                String error = String.format("getCategories: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
               // A failure still sends an EmptyHolder, so a screen waiting on categories always
               // gets an answer.
               EventBus.getDefault().b(new EmptyHolder());
            }

            @Override
            public void onResponse(Call<ArrayList<DirectoryEntry>> call, Response<ArrayList<DirectoryEntry>> response) {
                List<DirectoryEntry> entries = response.body();
                if (entries != null) {
                   // Only a non-null list is wrapped in a GroupListHolder.
                   EventBus.getDefault().b(new GroupListHolder(entries));
                } else {
                  // A missing body produces the same EmptyHolder as a network failure, so
                  // listeners see one empty state for both cases.
                  EventBus.getDefault().b(new EmptyHolder());
                }
            }
        });
    }

    public void saveFavorite(boolean fav, String placeId) {
        Logger2.a("Calling...");
        Favorite favorite = new Favorite();
        favorite.setFav(fav);
        // The user id is read through the profile at call time, so a profile and user must already
        // exist when this is called.
        favorite.setUserId(ProfileManager.getInstance().getProfile().getUser().getId());
        favorite.setPlaceId(placeId);
        ActivityRecord accountLicense = LicenseManager.getInstance().getLicense();
        buildPath("bsd/cloud/restaurantes/", "v2/places/place/user/fav");
        // The relative path is passed as a literal string, and placeId is sent alongside the
        // Favorite body.
        this.cloudService.saveFavorite(accountLicense.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, placeId, "v2/places/place/user/fav", favorite).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("saveFavoritos: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }
        });
    }
    public void openDoorByRallavik(final  Context ctx, String groupJid, String person) {
        Logger2.a("Calling... " + groupJid + "  " + person);
        String file = "bsd/cloud/rallavik-access-devices/access/grant/rallavik";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        // The group and person are sent together as one DeviceIdentity body.
        this.cloudService.grantAccessByRallavik(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, new DeviceIdentity(groupJid, person)).enqueue(new Callback<OpenDoorByQr>() {

            @Override
            public void onFailure(Call<OpenDoorByQr> call, Throwable t) {
                String error = String.format("openDoorByRallavikWidget: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                // The context is kept only to read the failure string for the notification.
                Utils.INSTANCE.generateNotification(ctx.getResources().getString(R.string.nosuccess), ReminderAlarmHelper.nextUniqueId(), 1);
            }

            @Override
            public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                OpenDoorByQr accessGrant = response.body();
                Logger2.a("openDoorByRallavik:onResponse:response:body: " + accessGrant);
                // Every outcome ends in a notification: success text, the server's title on
                // refusal, or the generic failure text when there is no body.
                if (accessGrant != null) {
                    if (accessGrant.getOperationSuccessful()) {
                        Utils.INSTANCE.generateNotification(ctx.getResources().getString(R.string.opensuccess), ReminderAlarmHelper.nextUniqueId(), 1);

                    } else {
                        // On refusal the text shown is the title supplied by the server, not a
                        // local string.
                        Utils.INSTANCE.generateNotification(accessGrant.getTitle(), ReminderAlarmHelper.nextUniqueId(), 1);
                    }

                } else {
                    Utils.INSTANCE.generateNotification(ctx.getResources().getString(R.string.nosuccess), ReminderAlarmHelper.nextUniqueId(), 1);
                }
            }
        });
    }
    public void openDoorByQr(final String qr, String key, String account) {
        Logger2.a("Calling...");
        String file = "bsd/cloud/rallavik-access-devices/access/grant/qr";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        // The QR text, key and account are sent as one AccessGrantQr body.
        this.cloudService.grantAccessByQr(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, new AccessGrantQr(qr, key, account)).enqueue(new Callback<OpenDoorByQr>() {
            public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                OpenDoorByQr accessGrant = response.body();
                Logger2.a("openDoorByQr:onResponse:OpenDoorByQr: " + accessGrant);
                if (accessGrant != null) {
                   // Only a non-null body is sent on as a DoorQrRequested. Every other outcome
                   // falls through to a RefreshEvent.
                   EventBus.getDefault().b(new DoorQrRequested(accessGrant));
                } else {
                   EventBus.getDefault().b(new RefreshEvent());
                }
            }

            public void onFailure(Call<OpenDoorByQr> call, Throwable t) {
                String error = String.format("openDoorByQr: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                // A network failure also sends a RefreshEvent, so the QR flow gets a signal
                // whether or not the request reached the server.
                EventBus.getDefault().b(new RefreshEvent());
            }
        });
    }
    public void setOrdersPayment(final List<CalculatorBusiness> ordersPayment, final ResultCallback callback) {
        Logger2.a("Calling...");
        String file = "v2/orders/payment";
        new Gson();
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        buildPath("bsd/cloud/restaurantes/", "v2/orders/payment");
        // The place id for the whole payment comes from the first order, so the list must hold at
        // least one element or this throws before any request is sent. The list is also cast to
        // ArrayList, so a caller must pass an ArrayList and not some other List implementation.
        this.cloudService.setOrdersPayment(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, ordersPayment.get(0).getPlaceId(), file, (ArrayList) ordersPayment).enqueue(new Callback<Void>() {
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The Boolean true is passed as the Object result. Callers only learn that the
                    // request succeeded; no body is returned.
                    callback.onFinished(true);
                    return;
                }
                String errorString = "";
                try {
                    // On an HTTP error the body is expected to be a JSON object with a "message"
                    // field. If reading the body fails, or it is not JSON or lacks that field, the
                    // exception's own message is reported instead, so onFailed always gets a
                    // value, though it may be null.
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

            public void onFailure(Call<Void> call, Throwable t) {
                // The caller is told about the failure before it is logged and reported.
                callback.onFailed(t.getMessage());
                String error = String.format("setOrdersPayment: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }

    public void setAssistanceGroup(String id, boolean fav, AssistanceGroup assistanceGroup) {
        Logger2.a("setAssitenceGroup:start");
    }

    public void setAssistanceGroupWithPayment(String id, boolean fav,  PaymentRequest assistanceGroup, ResultCallback callback) {
        Logger2.a("setAssitenceGroup:start");
    }

    public void getOrganizationGuards(String baseURL, boolean isOrganizationApiVersion2, OrganizationRequest request, final ResultCallback callback) {
        Logger2.a("getOrganizationGuards:start");
        // A new service is built for each call from the caller's base URL and version flag, so
        // this request never goes through the shared cloudService fields.
        createService(baseURL, isOrganizationApiVersion2).getOrganizationGuards(request).enqueue(new Callback<OperationResponse>() {
            @Override
            public void onResponse(Call<OperationResponse> call, Response<OperationResponse> response) {
                if (response.isSuccessful()) {
                    Logger2.a(" call = [" + call + "], message = [" + response.message() + "]");
                    callback.onFinished(response.body());
                    return;
                }
                String errorString = "";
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

            @Override
            public void onFailure(Call<OperationResponse> call, Throwable t) {
                String error = String.format("getOrganizationGuards: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                // The caller receives the raw throwable message. The formatted description goes
                // only to the log and Crashlytics.
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void getInfoPlates(String baseURL, boolean isOrganizationApiVersion2, PlatesRequest request, final ResultCallback callback) {
        Logger2.a("getInfoPlates:start");
        // The service is built per call, as for the guards request. The caller picks the host and
        // API version.
        createService(baseURL, isOrganizationApiVersion2).getInfoPlates(request).enqueue(new Callback<PlatesRequest.PlatesResponse>() {
            @Override
            public void onResponse(Call<PlatesRequest.PlatesResponse> call, Response<PlatesRequest.PlatesResponse> response) {
                if (response.isSuccessful()) {
                    PlatesRequest.PlatesResponse mResponse = response.body();
                    // An HTTP success alone does not count as success here. The body's own
                    // isSuccess flag decides, and a refusal passes the server's message to
                    // onFailed. A successful response with an empty body would fail on this line.
                    if (mResponse.isSuccess())
                        callback.onFinished(response.body());
                    else
                        callback.onFailed(mResponse.getMessage());
                    return;
                }
                String errorString = "";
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

            @Override
            public void onFailure(Call<PlatesRequest.PlatesResponse> call, Throwable t) {
                String error = String.format("getInfoPlates: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void getInfoPlace(String baseURL, boolean isOrganizationApiVersion2, PlaceRequest request, final ResultCallback callback) {
        Logger2.a("getInfoPlates:start");
        // The service is built per call here as well. The same base URL and flag rules apply.
        createService(baseURL, isOrganizationApiVersion2).getInfoPlace(request).enqueue(new Callback<PlaceRequest.PlaceResponse>() {
            @Override
            public void onResponse(Call<PlaceRequest.PlaceResponse> call, Response<PlaceRequest.PlaceResponse> response) {
                if (response.isSuccessful()) {
                    PlaceRequest.PlaceResponse mResponse = response.body();
                    // Same rule as for plates. The body's success flag, not the HTTP status,
                    // decides between onFinished and onFailed.
                    if (mResponse.isSuccess())
                        callback.onFinished(response.body());
                    else
                        callback.onFailed(mResponse.getMessage());
                    return;
                }
                String errorString = "";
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

            @Override
            public void onFailure(Call<PlaceRequest.PlaceResponse> call, Throwable t) {
                String error = String.format("getInfoPlace: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Replication requests are sent once. A failure is logged and reported to Crashlytics, and
     * nothing in this method retries or tells the caller.
     */
    public void replicateActivity(final ReplicateActivity activity) {
        String file2 = "bsd/cloud/rallavik-services/v1/synchro/activity/create";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateActivity(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file2, activity).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any response, including an HTTP error status, only reaches this log line.
                Logger2.a("onResponse() Nilo called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateActivity: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }

    /**
     * This follows the same send-once pattern as replicateActivity.
     */
    public void registerActivityCheck(final ActivityLinkReplicate activity) {
        String file3 = "bsd/cloud/rallavik-services/v1/synchro/activityCheck/createActivityCheckInOut";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.registerCheckInOut(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file3, activity).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("registerheckInOut: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }


    /**
     * The note is sent once. The outcome is only logged.
     */
    public void replicateNote(final ReplicateNote note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/note/create";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateNote(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateNote: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }

    /**
     * The extra data is sent once. The outcome is only logged.
     */
    public void replicateExtraData(final ReplicateExtradata note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/activityExtraData/create";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateExtraData(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateExtadata: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }


    /**
     * The action is sent once. The outcome is only logged.
     */
    public void replicateAction(final ActivityAction note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/action/create";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateAction(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateAction: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }

    /**
     * The category is sent once. The log line prints the sent object rather than the call.
     */
    public void replicateCategory(final CategoryReplicate note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/category/create";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateCategory(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + String.valueOf(note) + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateCategory: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }

    /**
     * The access record is sent once. The outcome is only logged.
     */
    public void replicateAccess(final PolygonPlaceRecord note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/access/createAccessRep";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateAccess(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + String.valueOf(note) + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateAcces: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }

    /**
     * This path ends with a slash, unlike the other replication paths, and is sent exactly as
     * written.
     */
    public void replicateSupervisor(final ActivityNameReplicate note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/supervisor/createSupervisor/";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudService.replicateSupervisor(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.a("onResponse() Nilo called with: call = [" + String.valueOf(note) + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("replicateSupervisor: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
            }
        });
    }
}
