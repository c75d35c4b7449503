package com.belreto.en.RallaVikToDo.network;

import android.os.Handler;
import android.os.Looper;
import static com.belreto.en.RallaVikToDo.utils.ErrorFormatter.describeResponse;
import static com.belreto.en.RallaVikToDo.utils.ErrorFormatter.describeThrowable;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;
import androidx.annotation.NonNull;
import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;
import app.login.QrLogin;
import app.model.IntBox;
import app.model.Placeholder;
import app.parking.dto.ActivityIdRequest;
import app.parking.dto.CheckInTicket;
import app.parking.dto.CheckOutInfo;
import app.parking.dto.ParkingCheckInRequest;
import app.parking.dto.ParkingCheckInResponse;
import app.parking.dto.PlaceAccess;
import app.parking.dto.PlaceTicketEntity;
import app.parking.dto.ValetCheckOutRequest;
import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemEntity;
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemQrEntity;
import com.belreto.en.RallaVikToDo.calendar.model.CalendarList;
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar;
import com.belreto.en.RallaVikToDo.contactos.ContactListWrapper;
import com.belreto.en.RallaVikToDo.contactos.ContactSearchRequest;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.contactos.model.ContactErrorEvent;
import com.belreto.en.RallaVikToDo.data.DefaultCallbacks;
import com.belreto.en.RallaVikToDo.data.store.ConfigStore;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.model.MailWrapper;
import com.belreto.en.RallaVikToDo.data.model.MailTemplateRequest;
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.events.TokenHolder;
import com.belreto.en.RallaVikToDo.documents.events.DocumentResult;
import com.belreto.en.RallaVikToDo.documents.events.EncryptedCardEvent;
import com.belreto.en.RallaVikToDo.documents.model.Document;
import com.belreto.en.RallaVikToDo.events.AccessEvent;
import com.belreto.en.RallaVikToDo.events.AccessResponse;
import com.belreto.en.RallaVikToDo.events.DoorQrCompleted;
import com.belreto.en.RallaVikToDo.events.DoorQrEvent;
import com.belreto.en.RallaVikToDo.events.DoorQrRequested;
import com.belreto.en.RallaVikToDo.events.ItemEvent;
import com.belreto.en.RallaVikToDo.events.RefreshEvent;
import com.belreto.en.RallaVikToDo.gasstations.model.AccessCodeResponse;
import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.model.DeviceStateRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.CheckOutRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession;
import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.model.SearchRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.SensorRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.CategoriesRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.IdRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.ProductsRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.TextRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.ActivityProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.ProductList;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;
import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;
import com.belreto.en.RallaVikToDo.license.data.LicenseDatabase;
import com.belreto.en.RallaVikToDo.maps.trip.NearbyTaxisRequest;
import com.belreto.en.RallaVikToDo.maps.trip.TaxiRequestBody;
import com.belreto.en.RallaVikToDo.model.QrDoorRequest;
import com.belreto.en.RallaVikToDo.model.AccessList;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.model.ContentWrapper;
import com.belreto.en.RallaVikToDo.model.DeviceIdentity;
import com.belreto.en.RallaVikToDo.model.DevicePin;
import com.belreto.en.RallaVikToDo.model.HomeWrapper;
import com.belreto.en.RallaVikToDo.model.NewsItem;
import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.montos.MountData;
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse;
import com.belreto.en.RallaVikToDo.montos.request.MountEstanzaRequest;
import com.belreto.en.RallaVikToDo.network.model.UserProfileData;
import com.belreto.en.RallaVikToDo.network.request.PoliceDeleteRequest;
import com.belreto.en.RallaVikToDo.pagos.data.Purchase;
import com.belreto.en.RallaVikToDo.pagos.events.MessageHolder;
import com.belreto.en.RallaVikToDo.pagos.events.PaymentRef;
import com.belreto.en.RallaVikToDo.pagos.events.ResponseHolder;
import com.belreto.en.RallaVikToDo.pagos.events.BlankRecord;
import com.belreto.en.RallaVikToDo.pagos.events.DetailHolder;
import com.belreto.en.RallaVikToDo.pagos.events.EmptyRecord;
import com.belreto.en.RallaVikToDo.pagos.events.IndexHolder;
import com.belreto.en.RallaVikToDo.pagos.events.PlaceholderData;
import com.belreto.en.RallaVikToDo.pagos.events.TextHolder;
import com.belreto.en.RallaVikToDo.pagos.model.AccessCode;
import com.belreto.en.RallaVikToDo.pagos.model.AliasPin;
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration;
import com.belreto.en.RallaVikToDo.pagos.model.AliasUpdate;
import com.belreto.en.RallaVikToDo.pagos.model.ApiResponse;
import com.belreto.en.RallaVikToDo.pagos.model.BalanceResponse;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest;
import com.belreto.en.RallaVikToDo.pagos.model.CardDetails;
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCard;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCardResponse;
import com.belreto.en.RallaVikToDo.pagos.model.DigitalWalletEntity;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;
import com.belreto.en.RallaVikToDo.pagos.model.JidModel;
import com.belreto.en.RallaVikToDo.pagos.model.JidOrderGroup;
import com.belreto.en.RallaVikToDo.pagos.model.PagedRequest;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentFolio;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentReceipt;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentRequest;
import com.belreto.en.RallaVikToDo.pagos.model.RechargeRequest;
import com.belreto.en.RallaVikToDo.pagos.model.SerialNumberRequest;
import com.belreto.en.RallaVikToDo.pagos.model.SerialPinRequest;
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumber;
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumberResponse;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPay;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPayResponse;
import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;
import com.belreto.en.RallaVikToDo.pagos.model.TerminalConfig;
import com.belreto.en.RallaVikToDo.pagos.model.TerminalRegistration;
import com.belreto.en.RallaVikToDo.pagos.model.Token;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;
import com.belreto.en.RallaVikToDo.pagos.model.TransactionHistory;
import com.belreto.en.RallaVikToDo.pagos.model.TransactionVoucher;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest;
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.CardCreateFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.OrderHistoryListEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentCompletedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.EmptyHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.FlagHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.GroupListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ItemGroupHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ItemListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.LabelHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ZoneAvailabilityEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.StringListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ReservationCreatedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.NewsFeedErrorEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.DoorOpenFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.ModelHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.ReservationFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.ThemeImagesHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.UnitListHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.WaiterListHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityAction;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityJid;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityList;
import com.belreto.en.RallaVikToDo.rallavik.model.AddressesOrdens;
import com.belreto.en.RallaVikToDo.rallavik.model.Attachments;
import com.belreto.en.RallaVikToDo.rallavik.model.AvailabilityRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.Booking;
import com.belreto.en.RallaVikToDo.rallavik.model.ContentOrderHistory;
import com.belreto.en.RallaVikToDo.rallavik.model.ContentResponse;
import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;
import com.belreto.en.RallaVikToDo.rallavik.model.EmptyModel;
import com.belreto.en.RallaVikToDo.rallavik.model.Favorite;
import com.belreto.en.RallaVikToDo.rallavik.model.JidRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.JidUpdate;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceLocationRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.NameList;
import com.belreto.en.RallaVikToDo.rallavik.model.OpeningHours;
import com.belreto.en.RallaVikToDo.rallavik.model.Operator;
import com.belreto.en.RallaVikToDo.rallavik.model.OperatorSession;
import com.belreto.en.RallaVikToDo.rallavik.model.Ordens;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetail;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupEntity;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceHoldingRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationCodeRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.UserCreatorRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAvailability;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.replicate.model.ActivityLinkReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.ActivityNameReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.CategoryReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.PolygonPlaceRecord;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateExtradata;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;
import com.belreto.en.RallaVikToDo.residentialareas.details.OperationResponse;
import com.belreto.en.RallaVikToDo.residentialareas.details.OrganizationRequest;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlaceRequest;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlatesRequest;
import com.belreto.en.RallaVikToDo.scanner.model.ScanQrTokenResponse;
import com.belreto.en.RallaVikToDo.scanner.model.ScanUserJid;
import com.belreto.en.RallaVikToDo.scanner.model.VerificationDetails;
import com.belreto.en.RallaVikToDo.scanner.model.VerificationRequest;
import com.belreto.en.RallaVikToDo.school.model.AssistanceGroup;
import com.belreto.en.RallaVikToDo.school.model.DownloadResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponseList;
import com.belreto.en.RallaVikToDo.tigres.model.AuthorPage;
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount;
import com.belreto.en.RallaVikToDo.tigres.model.CalendarRequest;
import com.belreto.en.RallaVikToDo.tigres.model.CookieShopRequest;
import com.belreto.en.RallaVikToDo.tigres.model.DataResponse;
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo;
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult;
import com.belreto.en.RallaVikToDo.tigres.model.News;
import com.belreto.en.RallaVikToDo.tigres.model.NewsPreview;
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest;
import com.belreto.en.RallaVikToDo.tigres.model.NewsWithChildren;
import com.belreto.en.RallaVikToDo.tigres.model.NoteRecord;
import com.belreto.en.RallaVikToDo.tigres.model.PagedContentResponse;
import com.belreto.en.RallaVikToDo.tigres.model.SeasonTicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.SeatInfo;
import com.belreto.en.RallaVikToDo.tigres.model.ShopTokenRequest;
import com.belreto.en.RallaVikToDo.tigres.model.SimpleResponse;
import com.belreto.en.RallaVikToDo.tigres.model.StatusResponse;
import com.belreto.en.RallaVikToDo.tigres.model.TicketListResponse;
import com.belreto.en.RallaVikToDo.tigres.model.TicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.TitleListResponse;
import com.belreto.en.RallaVikToDo.tigres.model.UserProfile;
import com.belreto.en.RallaVikToDo.tigres.model.LoyaltyCardRequest;
import com.belreto.en.RallaVikToDo.tigres.model.Vote;
import com.belreto.en.RallaVikToDo.tigres.model.VoteResponse;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingCombo;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingData;
import com.belreto.en.RallaVikToDo.tigres.model.AbonoRequest;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingSection;
import com.belreto.en.RallaVikToDo.ui.request.ActivityDateRequest;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.en.RallaVikToDo.utils.ErrorFormatter;
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord;
import com.belreto.en.RallaVikToDo.waiter.model.UserJIDSS;
import com.belreto.en.RallaVikToDo.waiter.model.CashClosure;
import com.belreto.en.RallaVikToDo.waiter.model.CashRegisterStatus;
import com.belreto.en.RallaVikToDo.waiter.model.ClientStatus;
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo;
import com.belreto.en.RallaVikToDo.waiter.model.OperatorRequest;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;
import com.belreto.en.RallaVikToDo.waiter.model.OrderTemplate;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentSummary;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentTotals;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentType;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter;
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt;
import com.belreto.en.RallaVikToDo.waiter.model.SalesSummary;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterTable;
import com.belreto.en.RallaVikToDo.waiter.model.TablePosition;
import com.belreto.en.RallaVikToDo.waiter.model.TableOrders;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo;
import com.belreto.en.RallaVikToDo.waiter.model.UserName;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser;
import com.belreto.en.RallaVikToDo.waiter.model.PosUser;
import com.belreto.en.RallaVikToDo.wallet.model.CardTransaction;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import lib.security.ssl.pinning.CertificatePinner;
import common.internal.logging.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CloudApi {

    public static CloudApi getInstance() {
        return instance;
    }

    /**
     * The instance is built eagerly when the class loads, so every service client below is created
     * once, up front, before the first call to getInstance.
     */
    private static CloudApi instance = new CloudApi();

    /*
     * One client per host. The pieces this class was put together from named their clients
     * differently; each method now uses the client of the host its piece pointed at.
     */
    private CloudService cloudService = createService("https://backend.example/", true);

    private CloudService servicesHostService = createService("https://services.example/", true);

    private CloudService apiCloudService = createService("https://api.cloud.example/", true);

    private CloudService apiServiceHostService = createService("https://api.service.example/", true);

    private CloudService apiCloudAltService = createService("https://api-cloud.example/", true);

    private CloudService cloudApiService = createService("https://cloud-api.example/", true);

    private CloudService paymentsService = createService("https://payments.example/", true);

    private CloudService paymentsServiceHostService = createService("https://payments.service.example/", true);

    private CloudService transferService = createService("https://transfer.example/", true);

    private CloudService transferApiService = createService("https://transfer-api.example/", true);

    private CloudApi() {}

    /**
     * Builds one Retrofit client per base URL. When the app.backend system property is set, the
     * URL's scheme, host and port are taken from it (Endpoints.rewrite). When pinning is requested,
     * the socket factory and trust manager come from CertificatePinner for the URL's host. Answers
     * reach the callbacks on the main thread. If the URL cannot be parsed, the exception goes to
     * Crashlytics and the log, and null is returned.
     */
    private CloudService createService(String baseUrl, boolean isPinnedCertificate) {

        CloudService service = null;
        baseUrl = Endpoints.rewrite(baseUrl);
        try {
            OkHttpClient okHttpClient;
            if (isPinnedCertificate) {
                URL url = new URL(baseUrl);
                String hostname = url.getHost();
                // Both the pinned and unpinned branches use the same two 60-second settings, so
                // the only difference between them is the TLS setup.
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .sslSocketFactory(CertificatePinner.getInstance().getSslSocketFactory(hostname), CertificatePinner.getInstance().getTrustManager(hostname))
                        .build();
            } else {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();
            }

            // Gson is the only converter registered, so every response type declared on
            // CloudService is parsed from JSON.
            Retrofit retrofitCloudContacts = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
            service = retrofitCloudContacts.create(CloudService.class);
        } catch (MalformedURLException e) {
            Crashlytics.logException(e);
            Logger2.info(e.getMessage());
        }

        return service;
    }

    private static String contentType = "application/json";

    /**
     * Returns the id of the license alarm as text. If any part of the chain throws, the error is
     * logged and an empty string is returned instead of propagating.
     */
    private String getLicenseId() {
        try {
            return String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getServerId());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return "";
        }
    }

   /**
    * Fetches an order template by its uuid and reports the result through resultCallback. The
    * request path is the restaurant prefix plus the versioned path, so an orderUuid of "abc" gives
    * "bsd/cloud/restaurantes/v2/orders/order/template/uuid/abc".
    */
   public void getOrderTemplate(String orderUuid, ResultCallback resultCallback) {
       Logger2.info("Calling...");
       // The license uuid and the device id are sent as the first two call arguments. The same
       // pair is sent by every request in this class.
       ActivityRecord license = LicenseManager.getInstance().getLicense();
       String uuid = license.getUuid();
       String authorization = LicenseManager.getOrCreateDeviceId();
       String contentType = CloudApi.contentType;

       String xDevice = "";
       String path = "v2/orders/order/template/uuid/%1$s";
       Call<OrderTemplate> call = cloudService.getOrderTemplate(uuid, authorization, contentType, xDevice, "bsd/cloud/restaurantes/" + String.format(path, orderUuid));

       call.enqueue(new Callback<OrderTemplate>() {

           @Override
           public void onResponse(Call<OrderTemplate> call, Response<OrderTemplate>  response) {
               // A null body counts as failure. Because of this, a successful response with an
               // empty body also reaches onFailed.
               if (response.body() != null) {
                   resultCallback.onFinished(response.body());
               } else {
                   String message;
                   try {
                       // Error responses are expected to be JSON carrying a "message" field. If
                       // the body cannot be read or parsed, the exception text is passed to
                       // onFailed instead, so onFailed always receives a message, which may itself
                       // be null.
                       String errorBody = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                       message = errorBody;
                   } catch (IOException e) {
                       e.printStackTrace();
                       message = e.getMessage();
                   } catch (JSONException e) {
                       e.printStackTrace();
                       message = e.getMessage();
                   }
                   resultCallback.onFailed(message);
               }
           }

           @Override
           public void onFailure(Call<OrderTemplate> call, Throwable throwable) {
               Logger2.error(String.format("onFailure: call = [%1$s], throwable = [%2$s]", call, throwable.getMessage()));
               // Transport failures pass only the throwable's message to the caller, and nothing
               // is sent to Crashlytics here.
               resultCallback.onFailed(throwable.getMessage());
           }
       });
   }

    /**
     * Consumes a scanned QR token. The result or the error message is delivered to resultCallback.
     */
    public void validateToken(String text, String contactEmail, ResultCallback resultCallback) {
        Logger2.info("Calling...");
        // An empty contactEmail is replaced by a fixed address, so the request always carries a
        // non-empty email. A null contactEmail throws before any request is made.
        String email = contactEmail.isEmpty() ? "qr@mail.example" : contactEmail;
        VerificationRequest request = new VerificationRequest(email, text);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;
        String path = "bsd/cloud/rallavik-services/v1/access/qrToken/consume/";
        Call<ScanUserJid> qrResponseCall = cloudService.consumeQrToken(uuid, authorization, contentType, path, request);
        qrResponseCall.enqueue(new Callback<ScanUserJid>() {

            @Override
            public void onResponse(Call<ScanUserJid> call, Response<ScanUserJid> response) {
                // As in getOrderTemplate, only a non-null body is treated as success, and error
                // text is taken from the JSON "message" field.
                if (response.body() != null) {
                    resultCallback.onFinished(response.body());
                } else {
                    String message;
                    try {
                        String errorBody = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                        message = errorBody;
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    }

                    resultCallback.onFailed(message);
                }
            }

            @Override
            public void onFailure(Call<ScanUserJid> call, Throwable throwable) {
                String message = String.format("readQrCode: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                resultCallback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Registers the push token for the current user. When the profile has no jid, nothing is sent
     * and neither callback method is called, so callers must not wait for a callback in that case.
     */
    public void updateToken(String token, DevicePushCallback callback) {
        Logger2.info("Calling...");
        org.jxmpp.jid.EntityJid jid = ProfileManager.getInstance().getUser().getJid();
        if (jid != null) {
            String jidUser = jid.asEntityBareJidString();
            // The stored module id is sent twice: once inside the request body and once as the
            // idRallavikModules argument.
            PushRegistrationRequest request = new PushRegistrationRequest(jidUser, token, LicenseManager.getStoredInt());

            ActivityRecord license = LicenseManager.getInstance().getLicense();
            String uuid = license.getUuid();
            String authorization = LicenseManager.getOrCreateDeviceId();
            String contentType = CloudApi.contentType;
            String xAppVersion = "2.254.0";
            String idRallavikModules = String.valueOf(LicenseManager.getStoredInt());
            String xDevice = "";

            String manufacturer = "Android";
            String path = "bsd/cloud/rallavik-services/v1/devicePush/";

            Call<Void> call = cloudService.registerDevicePush(uuid, authorization, contentType, xAppVersion,
                    idRallavikModules, xDevice, manufacturer, path, request);

            call.enqueue(new Callback<Void>() {

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    String message = String.format("licenseRegisterDevicePush: onResponse: %1$s", AppUtils.describeResponse(response));
                    // Success here depends on the HTTP status only, because the response has no
                    // body to check.
                    if (response.isSuccessful()) {
                        Logger2.info(message);
                        callback.onFailure2();
                    } else {
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warning(message);
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    String message = String.format("licenseRegisterDevicePush: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                    callback.onError();
                }
            });
        }
    }

    /**
     * Loads the licensed user's profile and stores it through ProfileManager. The profile is
     * addressed by the license remote id, so a remote id of 42 gives ".../v1/user/42".
     */
    public void loadLicenseUserProfile() {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String xAppVersion = "2.254.0";
        String idRallavikModules = String.valueOf(LicenseManager.getStoredInt());
        String xDevice = "";
        String xAppPlatform = "Android";

        String path = "bsd/cloud/rallavik-services/v1/user/%1$s";

        Call<User2> call = cloudService.getLicenseUserProfile(uuid, authorization, xAppVersion, idRallavikModules, xDevice, xAppPlatform, String.format(path, String.valueOf(license.getId())));

        call.enqueue(new Callback<User2>() {

            @Override
            public void onResponse(Call<User2> call, Response<User2> response) {
                if (response.isSuccessful()) {
                    UserProfileData userProfileData = new UserProfileData();
                    User2 rallaVikServicesUserResponse = response.body();
                    // The wrapper is built before the body is checked for null, so the constructor
                    // also receives null when the body is null.
                    ActivityRecord activityRecord = new ActivityRecord(rallaVikServicesUserResponse);

                    // With no body or no alarm, the profile stays at whatever UserProfileData sets
                    // by default, and it is still passed to updateProfile at the end of this
                    // branch.
                    if (rallaVikServicesUserResponse != null) {
                        if (activityRecord.getAlarm() != null) {
                            String location = (activityRecord.getLocation() != null) ? activityRecord.getLocation() : "";
                            location = (location.trim() != "") ? location.trim() + " " : "";

                            String subtitle = (activityRecord.getSubtitle() != null) ? activityRecord.getSubtitle() : "";
                            // The last name combines the trimmed location and the subtitle,
                            // separated by one space. For example, location " North " and subtitle
                            // "B" give "North B".
                            subtitle = (location + subtitle).trim() != "" ? (location + subtitle).trim() : "";

                            // The mobile phone is taken from the numeric code. A non-numeric or
                            // null code leaves it at 0.
                            long code = 0;
                            try {
                                code = Long.parseLong(activityRecord.getCode());
                            } catch (Exception e) {
                                // the code stays 0 when it is not a number
                            }

                            userProfileData.setUserId(activityRecord.getId());
                            userProfileData.setEmail(activityRecord.getSuffix());
                            userProfileData.setFacebookId("");
                            userProfileData.setFirstName((activityRecord.getDescription() != null) ? activityRecord.getDescription().trim() : "");
                            userProfileData.setLastName(subtitle);
                            userProfileData.setLogin("");
                            userProfileData.setMobilePhone(code);
                            userProfileData.setTwitterId("");
                            userProfileData.setIsEnabled(String.valueOf(activityRecord.isEnabled()));
                            userProfileData.setPushToken("");
                            // The jid stored in the profile comes from the alarm's code, not from
                            // the user record.
                            userProfileData.setJid(activityRecord.getAlarm().getCode());
                            userProfileData.setHasBsdapInstalled("");
                            // The creation time is stamped on the device when the profile is
                            // loaded, not taken from the server.
                            userProfileData.setCreatedAt(String.valueOf(AppUtils.currentTimeMillis()));
                            userProfileData.setModifiedAt("");
                            userProfileData.setCreatedBy("");
                            userProfileData.setModifiedBy("");
                            userProfileData.setPass("");
                            userProfileData.setNickname("");
                            userProfileData.setStatus("");
                            userProfileData.setPhotoUrl("");
                        }
                    }

                    // Reached on every successful response, including one with no usable body.
                    ProfileManager.getInstance().updateProfile(userProfileData);
                } else {
                    String message = String.format("getLicenseUserProfile: onResponse: %1$s", AppUtils.describeResponse(response));

                    Crashlytics.logException(new ApiException(message));
                    Logger2.warning(message);
                }
            }

            @Override
            public void onFailure(Call<User2> call, Throwable throwable) {
                String message = String.format("getLicenseUserProfile: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
            }
        });
    }

    /**
     * Fetches a place by id. Results go to the EventBus instead of a callback: a
     * PlacesApiResponseObject on success, otherwise a ContactsUpdateEvent carrying a message.
     */
    public void fetchPlaces(String placeId) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;

        String path = "bsd/cloud/restaurantes/v1/crud/util/place/%1$s";

        Call<PlacesApiResponseAfirme> call = cloudService.getPlaceAfirme(uuid, authorization, contentType, String.format(path, placeId));

        call.enqueue(new Callback<PlacesApiResponseAfirme>() {

            @Override
            public void onResponse(Call<PlacesApiResponseAfirme> call, Response<PlacesApiResponseAfirme> response) {
                PlacesApiResponseAfirme places = response.body();

                // Any response without a body, whatever its status, posts the fixed "Sin datos"
                // event.
                if (places != null) {
                    EventBus.getDefault().post(new PlacesApiResponseObject(places));
                } else {
                    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }

            }

            @Override
            public void onFailure(Call<PlacesApiResponseAfirme> call, Throwable throwable) {
                String message = String.format("getPlaceAfirme: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new ContactsUpdateEvent(throwable.toString()));
            }
        });
    }

    /**
     * Marks a jid as offline and does nothing further. Errors are only logged and reported, and
     * the caller learns nothing about the outcome.
     */
    public void markUserOffline(String jid) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();

        String authorization = LicenseManager.getOrCreateDeviceId();
        String path = "bsd/cloud/rallavik-services/v1/userOffline/jid/%1$s/";
        Call<Void> call = cloudService.markUserOffline(uuid, authorization, String.format(path, jid));

        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String message = String.format("insertPoliceLicense: onResponse: %1$s", AppUtils.describeResponse(response));
                if (response.isSuccessful()) {
                    Logger2.info(message);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warning(message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                String message = String.format("insertPoliceLicense: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
            }
        });
    }

    /**
     * Searches users of the license. Results are posted as a ContactListWrapper. On transport
     * failure a ContactsRefreshEvent is posted instead, and HTTP errors post nothing at all.
     */
    public void searchLicenseUsers(String query) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        // The request carries the alarm value, the stored module id and the query. A license with
        // no alarm throws here, before any request is made.
        ContactSearchRequest request = new ContactSearchRequest(String.valueOf(license.getAlarm().getTitle()), String.valueOf(LicenseManager.getStoredInt()), query);
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String path = "bsd/cloud/rallavik-services/v1/user/search/";
        Call<ArrayList<UserDetails>> call = cloudService.searchLicenseUsers(uuid, authorization, path, request);

        call.enqueue(new Callback<ArrayList<UserDetails>>() {

            @Override
            public void onResponse(Call<ArrayList<UserDetails>> call, Response<ArrayList<UserDetails>> response) {
                ArrayList<ContactApiResponse> contacts = new ArrayList<ContactApiResponse>();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        for (UserDetails rallaVikServicesUserResponse : response.body()) {
                            // The current license user is left out of the results, so nobody
                            // appears as their own contact.
                            if (rallaVikServicesUserResponse.getUserId() != LicenseManager.getInstance().getLicense().getId()) {
                                String lastName = (rallaVikServicesUserResponse.getLastName() != null) ? rallaVikServicesUserResponse.getLastName() : "";
                                lastName = (lastName.trim() != "") ? lastName.trim() + " " : "";

                                String secondLastName = (rallaVikServicesUserResponse.getSecondLastName() != null) ? rallaVikServicesUserResponse.getSecondLastName() : "";
                                secondLastName = (lastName + secondLastName).trim() != "" ? (lastName + secondLastName).trim() : "";

                                String jid = "";

                                // Picks the jid registered for the stored module id; the first
                                // match wins. A user with no matching module keeps an empty jid. A
                                // null jid list would throw inside the callback.
                                List<JidModule> jidModules = rallaVikServicesUserResponse.getJids();
                                for (JidModule jidModule : jidModules) {
                                    if (jidModule.getRallavikModulesId() == LicenseManager.getStoredInt()) {
                                        jid = jidModule.getJid();
                                        break;
                                    }
                                }

                                ContactApiResponse contactApiResponse = new ContactApiResponse();

                                // The user id goes through a String round trip to become a Long.
                                contactApiResponse.setUserId(Long.valueOf(String.valueOf(rallaVikServicesUserResponse.getUserId())));
                                contactApiResponse.setEmail(rallaVikServicesUserResponse.getEmail() != null ? rallaVikServicesUserResponse.getEmail() : "");
                                contactApiResponse.setFacebookId("");
                                contactApiResponse.setFirstName(rallaVikServicesUserResponse.getFirstName() != null ? rallaVikServicesUserResponse.getFirstName() : "");
                                contactApiResponse.setLastName(secondLastName);
                                contactApiResponse.setLogin("");
                                contactApiResponse.setMobilePhone(rallaVikServicesUserResponse.getPhoneNumber() != null ? rallaVikServicesUserResponse.getPhoneNumber() : "");
                                contactApiResponse.setTwitterId("");
                                // A missing enabled flag is treated as enabled, so it becomes
                                // "true".
                                contactApiResponse.setIsEnabled(String.valueOf(rallaVikServicesUserResponse.getEnabled() != null ? rallaVikServicesUserResponse.getEnabled() : true));
                                contactApiResponse.setPushToken("");
                                contactApiResponse.setJid(jid);
                                contactApiResponse.setHasBsdapInstalled("");
                                contactApiResponse.setCreatedAt(String.valueOf(AppUtils.currentTimeMillis()));
                                contactApiResponse.setModifiedAt(String.valueOf(rallaVikServicesUserResponse.getModifiedAt()));
                                contactApiResponse.setCreatedBy("");
                                contactApiResponse.setModifiedBy("");
                                contactApiResponse.setPass("");

                                contacts.add(contactApiResponse);
                            }
                        }
                        // Posted even when no users remain after the filter. Subscribers then
                        // receive an empty list rather than no event.
                        EventBus.getDefault().post(new ContactListWrapper(contacts));
                    } else {
                        String message = String.format("licenseUserSearch: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                    }
                } else {
                    String message = String.format("licenseUserSearch: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserDetails>> call, Throwable throwable) {
                String message = String.format("licenseUserSearch: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new ContactsRefreshEvent());
            }
        });
    }

    /**
     * Requests access through a PIN for a location slug. On success a DoorQrRequested event is
     * posted. A null body or a transport failure posts a RefreshEvent.
     */
    public void openDoorByPin(String httpLocationSlug, String pin) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;
        String path = "bsd/cloud/rallavik-access-devices/access/grant/pin";
        DevicePin request = new DevicePin(httpLocationSlug, pin);
        Call<OpenDoorByQr> call = cloudService.grantDoorByPin(uuid, authorization, contentType, path, request);

        call.enqueue(new Callback<OpenDoorByQr>() {

            @Override
            public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                OpenDoorByQr openDoorByQrResponse = response.body();
                Logger2.info("openDoorByPin:onResponse:response:body: " + openDoorByQrResponse);
                if (openDoorByQrResponse != null) {
                    EventBus.getDefault().post(new DoorQrRequested(openDoorByQrResponse));
                } else {
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }

            @Override
            public void onFailure(Call<OpenDoorByQr> call, Throwable throwable) {
                String message = String.format("openDoorByPin: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    /**
     * Looks up the user that owns a jid, for example ".../v1/jid/a@b/user/". Any successful status
     * reaches onFinished, even when the body is null.
     */
    public void getLicenseContact(String jid, ResultCallback callback) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String path = "bsd/cloud/rallavik-services/v1/jid/%1$s/user/";
        Call<UserSummary> call = cloudService.getLicenseContact(uuid, authorization, String.format(path, jid));

        call.enqueue(new Callback<UserSummary>() {

            @Override
            public void onResponse(Call<UserSummary> call, Response<UserSummary> response) {
                String message = String.format("getLicenseContact: onResponse: %1$s", AppUtils.describeResponse(response));
                if (response.isSuccessful()) {
                    Logger2.info(message);
                    callback.onFinished(response.body());
                } else {
                    // If the error body cannot be read, the caller gets an empty message. The read
                    // error itself goes to Crashlytics and the log.
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    // The caller is notified before the failure is reported and logged.
                    callback.onFailed(errorMessage);
                    message = String.format("getLicenseContact: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warning(message);
                }
            }

            @Override
            public void onFailure(Call<UserSummary> call, Throwable throwable) {
                String message = String.format("getLicenseContact: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Loads every menu category for queryParam. The same value is used both as a separate call
     * argument and inside the endpoint path, for example "v2/orders/category/all/5".
     */
    public void getMenuItems(String queryParam, ResultCallback resultCallback) {
        Logger2.info("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String uuid = license.getUuid();
        String authorization = LicenseManager.getOrCreateDeviceId();
        String contentType = CloudApi.contentType;
        String path = "bsd/cloud/restaurantes/";
        String apiVersion = "v2/orders/category/all/%1$s";
        String endpoint = String.format(apiVersion, queryParam);
        resolveEndpoint(path, endpoint);
        Call<List<TypeMenu>> call = cloudService.getMenuUnique(uuid, authorization, contentType, queryParam, endpoint);

        call.enqueue(new Callback<List<TypeMenu>>() {

            @Override
            public void onResponse(Call<List<TypeMenu>> call, Response<List<TypeMenu>> response) {
                List<TypeMenu> apiResponse = response.body();

                if (apiResponse != null) {
                    resultCallback.onFinished(apiResponse);
                } else {
                    String message;
                    try {
                        String errorBody = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                        message = errorBody;
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = e.getMessage();
                    }
                    resultCallback.onFailed(message);
                }
            }

            @Override
            public void onFailure(Call<List<TypeMenu>> call, Throwable throwable) {
                String message = String.format("getMenuUnique: onFailure: %1$s", AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                resultCallback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Results arrive as Object, so callers must cast onFinished's argument to the type that the
     * method they called returns.
     */
    public interface ResultCallback {
        void onFinished(Object result);

        void onFailed(String msg);
    }

    /** Error code given to Listener.onError when the server did not answer in time. */
    public static final int ERROR_TIMEOUT = 1;

    /** Typed result listener: the parsed body on success, or an error code such as ERROR_TIMEOUT. */
    public interface Listener<T> {
        void onSuccess(T data);

        void onError(int error);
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
        Logger2.debug("Calling...");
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // %2$d requires an integral argument, which is why deviceId is parsed first. Leading zeros
        // are dropped, so deviceId "0042" yields "rallavik-pos-devices/sensor/42/items".
        String path = String.format("%1$s/sensor/%2$d/items", "rallavik-pos-devices", Long.parseLong(deviceId));
        // Called with the service prefix and the relative path before the request is issued. The
        // same relative path is then passed to the service call.
        resolveEndpoint("rallavik/cloud/", path);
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                errorMsg = jObjError.getString("message");
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                                Logger2.error(e.getMessage());
                            }
                            // The caller is notified before the failure is reported to Crashlytics
                            // and the log. A callback that throws would skip that reporting.
                            callback.onFailed(errorMsg);
                            String description = String.format("getItemAutopista: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMsg);
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warn(description);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
                        String description = String.format("getItemAutopista: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // deviceId is inserted verbatim into the path, with no parsing or escaping. Characters
        // such as '/' change the path that is requested.
        String path = String.format("v2/places/place/%1$s", deviceId);
        resolveEndpoint("acme/cloud/restaurantes/", path);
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // This endpoint has a fixed path. The device and menu are sent as separate request
        // arguments, and deviceId is passed twice: once in the same slot the other methods use and
        // once as its own parameter.
        resolveEndpoint("acme/cloud/restaurantes/", "v2/orders/menu/group/category");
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // Payments are looked up by orderId in the path, while deviceId travels as a separate
        // request argument.
        String path = String.format("v2/orders/payment/order/group/%1$s", orderId);
        resolveEndpoint("acme/cloud/restaurantes/", path);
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/places/place/%1$s", deviceId);
        resolveEndpoint("acme/cloud/restaurantes/", path);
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // deviceId identifies the point of sale in the path. affiliationId is sent separately.
        String path = String.format("v2/pos/%1$s/affiliations/types", deviceId);
        resolveEndpoint("acme/cloud/restaurantes/", path);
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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/audit/cfdi/%1$s/receipt/search", deviceId);
        resolveEndpoint("acme/cloud/restaurantes/", path);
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
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // The path targets a different service prefix from the restaurant calls and skips
        // endpointSelector.
        cloudService.getPlaceDevices(activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, String.format("acme/cloud/business-registry-api/place/%1$s/devices", placeId))
                .enqueue(new Callback<List<Device>>() {
                    @Override
                    public void onResponse(Call<List<Device>> call, Response<List<Device>> response) {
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
                    public void onFailure(Call<List<Device>> call, Throwable t) {
                        // The failure description is labelled "getSupervisorVisit", so this
                        // method's failures appear under that name in Crashlytics.
                        String description = String.format("getSupervisorVisit: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);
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
        Logger2.debug("Calling...");
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/orders/receipt/%1$s", orderId);
        resolveEndpoint("acme/cloud/restaurantes/", path);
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
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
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
        // LoyaltyCardRequest's constructor gives it.
        LoyaltyCardRequest usr = new LoyaltyCardRequest();
        usr.setEmail(mailRequested);
        ActivityRecord activationLicence = LicenseManager.getInstance().getLicense();
        // The locale is sent as a BCP 47 tag, for example "es-MX" on a device set to Mexican
        // Spanish. The path segment is the constant 0, giving ".../newsfeed/loyalty/0".
        cloudService.getTigreCoins(Locale.getDefault().toLanguageTag(), activationLicence.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, String.format("acme/cloud/restaurantes/v2/newsfeed/loyalty/%1$d", 0), usr)
                .enqueue(new Callback<LoyaltyCardRequest.LoyaltyCard>() {
                    @Override
                    public void onResponse(Call<LoyaltyCardRequest.LoyaltyCard> call, Response<LoyaltyCardRequest.LoyaltyCard> response) {
                        if (response.isSuccessful()) {
                            // This is the only method that checks both the status and the body. A
                            // 2xx reply with no body is turned into a failure with a fixed
                            // message, so onFinished never receives null here.
                            if (response.body() != null) {
                                callback.onFinished(response.body());
                            } else {
                                String description = String.format("getTigreCoins: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(description));
                                Logger2.warn(description);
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
                                Logger2.error(e.getMessage());
                            }
                            // As in getSensorItems, the caller is notified first and the
                            // Crashlytics report follows.
                            callback.onFailed(msg);
                            String description = String.format("getTigreCoins: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warn(description);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoyaltyCardRequest.LoyaltyCard> call, Throwable t) {
                        String description = String.format("getTigreCoins: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(description));
                        Logger2.error(description);
                        // Network failures give the caller the same fixed message as an empty
                        // body, not the Throwable text. Callers cannot tell a connection error
                        // from a missing loyalty card by the message alone.
                        callback.onFailed("No se encontro información");
                    }
                });
    }

    /**
     * The zone id goes into the path, and tableId is passed to the service as a separate argument.
     */
    @Deprecated
    public void getTables(String tableId, String zoneId, final ResultCallback callback) {
        Logger2.info("Calling...");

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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(message);

                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getZones(String placeId, final ResultCallback callback) {
        Logger2.info("Calling...");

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
                            Logger2.info("ReservationsZones... " + res.toString());
                            callback.onFinished(res);
                        } else {
                            String message = "";
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(message);

                        callback.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * The place is looked up by POSTing an OperatorSession for the current user's jid rather than
     * by path parameter.
     */
    public void getMenuLocation(String uuid, final ResultCallback callbackLocation) {
        Logger2.info("Calling...");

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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(message);

                        callbackLocation.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * There is no callback here, and results arrive only through EventBus. Subscribers get a
     * DoorQrEvent on success or a RefreshEvent otherwise.
     */
    public void updateDoorToken(String accessToken, String placeId, String origin) {
        Logger2.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.updateAccessToken(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "bsd/cloud/rallavik-access-devices/access/token/update",
                new DeviceIdentity(accessToken, placeId, origin))
                .enqueue(new Callback<OpenDoorByQr>() {
                    @Override
                    public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                        OpenDoorByQr door = response.body();
                        Logger2.info("Rallavik: " + door);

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
                        Logger2.error(message);

                        EventBus.getDefault().post(new RefreshEvent());
                    }
                });
    }

    /**
     * This is fire-and-forget: nothing is returned or posted, and the outcome is only logged.
     */
    public void sendXmppUserPush(String to, String message) {
        Logger2.info("Calling...");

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
                            Logger2.info(message);
                        } else {
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warning(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        String message = String.format("licenceXMPPUserSendPush: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                    }
                });
    }

    /**
     * The outcome arrives through EventBus: an IntBox holding the returned integer, or a
     * Placeholder on an empty body or failure.
     */
    public void setTicket(String token) {
        Logger2.info("Calling...");

        QrLogin login = new QrLogin(token, ProfileManager.getInstance().getUser().getAccount().getJid());

        // This call goes through cloudService, not cloudService, and so does not take the
        // license, device id or content-type arguments.
        cloudService.setTicket(login).enqueue(new Callback<Integer>() {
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
                Logger2.error(message);

                EventBus.getDefault().post(new Placeholder());
            }
        });
    }

    /**
     * For example, register "3" and audit "9" give
     * "v2/audit/cashRegister/audit/report/payments/3/9/". The trailing slash is part of the path.
     */
    public void getPaymentsReport(String idCashRegister, String auditId, final ResultCallback callbackGeneric) {
        Logger2.info("Calling...");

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
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                        callbackGeneric.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * The activity id is placed directly in the catalog path. For example, "5" gives
     * ".../catalog/activity/5/products".
     */
    public void getSaveIDProducts(String activityId, final ResultCallback callback) {
        Logger2.info("Calling...");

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
                                JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                        Logger2.error(message);

                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getProductionComanda(String ordeId, String currentStation, final ResultCallback callbackGeneric) {
        Logger2.info("Calling...");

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
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                        callbackGeneric.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * This logs out the current user by user id. destiny selects the target, and the other request
     * fields are fixed values.
     */
    public void signOff(final String destiny, final ResultCallback callbackGeneric) {
        Logger2.info("Calling...");

        LogoutRequest logoutRequest = new LogoutRequest(ProfileManager.getInstance().getUser().getUserId()
                , destiny, "2", false);

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.logout(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "bsd/cloud/rallavik-services/v1/logout/", logoutRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        Logger2.info("onResponse: call = [" + call + "], response = [" + response + "]");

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
                            Logger2.error("ListItems, " + message);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        String message = String.format("signOff: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callbackGeneric.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * For example, group "8" and jid "a@b" give "v2/orders/order/group/8/a@b/jids/count". The jid
     * is inserted as is, without encoding.
     */
    public void getNumberParticipantsGroup(String idOrderGroupEdit, final String jid) {
        Logger2.info("Calling...");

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
                        Logger2.error(message);
                    }
                });
    }

    @Deprecated
    public void getOrdersIndividual(String idPlace, String idOrderGroup) {
        Logger2.info("Calling...");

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
                        Logger2.error(message);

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
        Logger2.info("Calling...");

        final ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudService.getPlaceCategories(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, "",
                "bsd/cloud/restaurantes/v2/places/category", placeId, currentItem)
                .enqueue(new Callback<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>>() {
                    @Override
                    public void onResponse(Call<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> call,
                            Response<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> response) {
                        List<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory> tempSubCategories = response.body();

                        // ItemGroupHolder is posted when the list arrives, even an empty one.
                        // EmptyHolder is posted for both a missing body and a transport failure.
                        if (tempSubCategories != null) {
                            EventBus.getDefault().post(new ItemGroupHolder(tempSubCategories));
                        } else {
                            EventBus.getDefault().post(new EmptyHolder());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> call, Throwable t) {

                        String message = String.format("getSubCategories: onFailure: %1$s",
                                AppUtils.describeThrowable(t));

                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        EventBus.getDefault().post(new EmptyHolder());
                    }
                });
    }

    public void getSubCategoriesChildren(String idCategory, final String placeId) {
        Logger2.debug("Calling...");
        // Every request sends the current activity's extra value as its first argument. A current
        // activity must therefore be set before any of these methods is called.
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        // The category id is inserted into the path as given, with no encoding. For example, "12"
        // gives "bsd/cloud/restaurantes/v2/places/category/12".
        servicesHostService.getCategoryChildren(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, "", "bsd/cloud/restaurantes/" + String.format("v2/places/category/%1$s",
                        idCategory), placeId).enqueue(new Callback<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>>() {
            @Override
            public void onFailure(Call<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> call, Throwable t) {
                String errorMsg = String.format("getSubCategoriesChildren: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);

                // A network failure posts the same EmptyHolder event as an empty body. Subscribers
                // therefore see one "no data" signal for both cases.
                EventBus.getDefault().post(new EmptyHolder());
            }

            @Override
            public void onResponse(Call<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> call, Response<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> response) {
                final ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory> subcategories = response.body();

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
        String jid = ProfileManager.getInstance().getUser().getAccount().getJid();
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        JidRequest request = new JidRequest(jid);
        servicesHostService.findFavoritePlaces(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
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

    public void getOrderGroups(String orderId, String xOriginPage, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();

        // This local variable shadows the field. The request always goes through the shared
        // cloudService instance.
        CloudService cloudService = this.servicesHostService;
        // The order id and origin page are inserted as given. For example, "A1" and "menu" give
        // "v2/orders/order/group/A1/menu". The order id is also passed separately to the service.
        String path = String.format("v2/orders/order/group/%1$s/%2$s", orderId, xOriginPage);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        Call<OrderGroupPayment> call = cloudService.getOrderGroup(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, orderId, path);

        call.enqueue(new Callback<OrderGroupPayment>() {
            @Override
            public void onFailure(Call<OrderGroupPayment> call, Throwable t) {
                String errorMsg = String.format("getGroupsOrdes: onFailure: %1$s", AppUtils.describe(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                // The throwable's message may be null, so the caller's onFailed must accept a null
                // text.
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<OrderGroupPayment> call, Response<OrderGroupPayment> response) {
                OrderGroupPayment orderJson = response.body();
                if (orderJson != null) {
                    callback.onFinished(orderJson);
                } else {
                    String msgError = "";
                    try {
                        // When there is no body, the server's reason is read from the "message"
                        // field of the JSON error body. If that body cannot be read or is not JSON
                        // with that field, the exception's message is reported instead. That
                        // message may itself be null.
                        msgError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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

    public void getNewsByType(String page, String userName, final ResultCallback callback) {
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();

        String url = "bsd/cloud/restaurantes/v2/newsfeed/social/" + userName + "/paged/%1$d/%2$d";
        // The page size preference is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException here, before any request is queued. The offset slot is always 0
        // and the page goes as a separate argument. For example, userName "abc" with page size
        // "20" gives ".../newsfeed/social/abc/paged/0/20".
        Call<AuthorPage> call = servicesHostService.getNewsfeedPage(Locale.getDefault().toLanguageTag(),
                currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, String.format(url, 0, Integer.parseInt(AppPreferences.getPageSize())), page);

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

    public void getAuthorPage(String page, String userName, final ResultCallback callback) {
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();

        String url = "bsd/cloud/restaurantes/v2/newsfeed/social/" + userName + "/paged/%1$d";
        // This path has only the offset slot, always 0, and no page size, so userName "abc" gives
        // ".../newsfeed/social/abc/paged/0". The page goes as a separate argument, as in
        // getInfoTwitterNext.
        Call<AuthorPage> call = servicesHostService.getNewsfeedPage(Locale.getDefault().toLanguageTag(),
                currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, String.format(url, 0), page);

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
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        CloudService cloudService = this.servicesHostService;
        // For example, id "5" and idItem "9" give "v2/pos/5/item/9". The id is also sent as a
        // separate argument.
        String path = String.format("v2/pos/%1$s/item/%2$s", id, idItem);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        Call<ItemEntity> call = cloudService.getItem(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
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
                        msgError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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

    public void getBusinessInfo(String idPlace, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        CloudService cloudService = this.servicesHostService;
        // For example, idPlace "7" gives "v2/pos/7/fiscales".
        String path = String.format("v2/pos/%1$s/fiscales", idPlace);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        Call<TicketHeader> call = cloudService.getFiscalTicketHeader(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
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

    public void getFiscalData(String idPlace, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        CloudService cloudService = this.servicesHostService;
        // For example, idPlace "7" gives "v2/pos/7/datos/fiscales", a different path from the
        // ticket header.
        String path = String.format("v2/pos/%1$s/datos/fiscales", idPlace);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        Call<FiscalDataResponse> call = cloudService.getFiscalData(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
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
                        msgError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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

    public void getPlaceDeliveries(String placeId, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        CloudService cloudService = this.servicesHostService;
        // For example, placeId "7" gives "v2/places/horario/servicio/place/7".
        String path = String.format("v2/places/horario/servicio/place/%1$s", placeId);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        Call<OpeningHours> call = cloudService.getServiceSchedule(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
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
                        msgError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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

    public void getSucursales(String jid, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        // This is the only call under the rallavik-services prefix rather than restaurantes. The jid
        // goes in the request body, not the path.
        Call<ArrayList<Sucursal>> call = servicesHostService.searchPlacesByJid(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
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

    public void getPlaceOrders(String idPlace, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        CloudService cloudService = this.servicesHostService;
        // For example, idPlace "7" gives "v2/orders/tables/7".
        String path = String.format("v2/orders/tables/%1$s", idPlace);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        Call<List<WaiterTable>> call = cloudService.getOrderTables(currentActivity.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, idPlace, path);

        call.enqueue(new Callback<List<WaiterTable>>() {
            @Override
            public void onFailure(Call<List<WaiterTable>> call, Throwable t) {
                // A network failure here is only logged and not sent to Crashlytics. The caller
                // gets the throwable's message, which may be null.
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                callback.onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<List<WaiterTable>> call, Response<List<WaiterTable>> response) {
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
                .enqueue(new Callback<ArrayList<PosUser>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PosUser>> call,
                                           Response<ArrayList<PosUser>> response) {
                        // Only a 2xx status counts as success; a 2xx with an empty body still
                        // reaches onFinished, with null.
                        if (response.isSuccessful()) {
                            ArrayList<PosUser> waiterUsers = response.body();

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
                    public void onFailure(Call<ArrayList<PosUser>> call, Throwable t) {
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
    public void getPaymentForms(final String placeCode, final ResultCallback callback) {
        Logger2.info("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String userJid = license.getUuid();
        String deviceJid = LicenseManager.getOrCreateDeviceId();

        String relativeEndpoint = String.format("v2/places/payment-form/place/%1$s", placeCode);
        resolveEndpoint("bsd/cloud/restaurantes/", relativeEndpoint);

        cloudService.getPaymentForm(
                Locale.getDefault().toLanguageTag(), userJid, deviceJid, contentType, relativeEndpoint)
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
    public void getNameList(final String jid, final String orderNumber,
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
                                JSONObject errors = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
    public void fetchUserHistory(String jid) {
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
    public void getUsersByAddonLevel(final String jid, final String password,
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
                                JSONObject object = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
     * or DoorOpenFailedEvent otherwise.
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
                                JSONObject errors = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                errorDescription = errors.getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorDescription = e.getMessage();
                            }

                            EventBus.getDefault().post(new DoorOpenFailedEvent(errorDescription));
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
                        EventBus.getDefault().post(new DoorOpenFailedEvent("Sin datos"));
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
                                JSONObject errors = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
     * Posts the current user's vote on a news item and reports the outcome with a toast only. No
     * callback is given, so callers cannot react to failure. The user's account must already be
     * loaded, or building the request throws before anything is sent.
     */
    public void votePhotoFan(String news_id, String vote) {
        Vote request = new Vote(ProfileManager.getInstance().getUser().getAccount().getJid(), news_id, vote);
        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
        CloudService service = this.apiCloudService;
        String appLocale = Locale.getDefault().toLanguageTag();
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        // The locale tag, license extra, device id and content type go out as request headers. The
        // endpoint path is passed as a plain string.
        Call<VoteResponse> votetCall = service.postVote(appLocale, extra, orCreateDeviceId, contentType,
                "acme/cloud/restaurantes/v2/newsfeed/social/news/vote", request);
        votetCall.enqueue(new Callback<VoteResponse>() {
            @Override
            public void onResponse(Call<VoteResponse> call, Response<VoteResponse> response) {
                VoteResponse responseVote = response.body();
                // A successful status with an empty body still counts as a failed vote. That case
                // is logged to Crashlytics and shows the same error toast as an HTTP error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Logger2.info("Vote: " + responseVote.toString());
                        Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "Has votado.", Toast.LENGTH_SHORT).show();

                    } else {
                        String errorMessage = String.format("setVote: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.error(errorMessage);

                        Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "No votaste, ocurrio un error.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String errorMessage = String.format("setVote: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);

                    Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "No votaste, ocurrio un error.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VoteResponse> call, Throwable t) {
                String errorMessage = String.format("setVote: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                // Transport failures are logged at info level, while HTTP errors above use error
                // level.
                Logger2.info(errorMessage);

                Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), "No votaste, ocurrio un error.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Looks up an item by its scanned QR content. contentqr is placed into the path as given, so a
     * value with '/' or '?' changes the path that is called.
     */
    public void getItemWineQR(String contentqr, ResultCallback callback) {
        Logger2.debug("Calling...");
        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
        CloudService service = this.apiCloudService;
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        String format = String.format("v2/pos/item/qr/%1$s", contentqr);
        Call<ItemQrEntity> petCall = service.getItemQr(extra, orCreateDeviceId, contentType, "", "acme/cloud/restaurantes/" + format);
        petCall.enqueue(new Callback<ItemQrEntity>() {
            @Override
            public void onResponse(Call<ItemQrEntity> call, Response<ItemQrEntity> response) {

                // Any non-null body counts as success, whatever the status code. Callers receive
                // an ItemQrEntity typed as Object and must cast it.
                if (response.body() != null) {

                    callback.onFinished(response.body());
                } else {

                    String errorMessage;

                    try {
                        // The error body is expected to be JSON with a "message" field. If it
                        // cannot be read or parsed, the exception text is passed on instead of the
                        // server message.
                        errorMessage = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");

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
            public void onFailure(Call<ItemQrEntity> call, Throwable t) {
                String errorMessage = String.format("getItemWineQR: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });

    }

    /**
     * Logs in and, on success, stores the keys and vault settings returned by the server. Outcomes
     * map to callbacks as follows. A body with no license calls onCancel. A missing body, a
     * transport failure or an unreadable error calls onDone. A server message calls onError. An
     * already-logged-in user calls onMessage.
     */
    public void rallaVikServicesMobileLogin(String username, String password, String tmpLastKey, LoginCallback callback) {
        LoginRequest request = new LoginRequest(password, username, tmpLastKey, LicenseManager.getStoredInt(),
                "YOUR_APP_ID");

        // The app version, the stored int and the platform name are sent as headers alongside the
        // request body.
        Call<User2> loginCall = apiCloudService.login("2.254.0",
                String.valueOf(LicenseManager.getStoredInt()), "", "Android", request);

        loginCall.enqueue(new Callback<User2>() {
            @Override
            public void onResponse(@NonNull Call<User2> call, @NonNull Response<User2> response) {
                if (response.isSuccessful()) {
                    User2 responseLogin = response.body();

                    if (responseLogin != null) {
                        // The returned key must be non-null and at least 128 characters long.
                        // Otherwise the substring below throws inside the callback, and no
                        // callback method is reached.
                        if (responseLogin.getLicense() == null) {
                            String errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: Response without license: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.error(errorMessage);

                            callback.onCancel();
                        } else {
                            // A new key from the server re-keys the local databases
                            if (ConfigStore.setSecureString(responseLogin.getKey().substring(0, 128))) {
                                // The three database holders take the new key together so that
                                // they all open with the same key. The refresh starts only after
                                // all three are set.
                                DatabaseHelper.databasePassword = ConfigStore.getSecureString();
                                LicenseDatabase.databaseKey = ConfigStore.getSecureString();
                                DocumentsDatabaseHelper.Companion.setRallaVikA(ConfigStore.getSecureString());
                                DefaultCallbacks dataCallbacks = new DefaultCallbacks();
                                dataCallbacks.refresh();
                            }
                            // onLogin and onResult run before the vault rows are written. A
                            // listener that reads the vault table synchronously inside onResult
                            // sees it empty.
                            ApplicationSingleton.getInstance().onLogin();
                            final ActivityRecord activityRecord = new ActivityRecord(responseLogin);
                            callback.onResult(activityRecord);
                            // The vault table is cleared on every successful login. If the
                            // response carries neither aws nor vault, the table stays empty rather
                            // than keeping the previous login's entries.
                            DatabaseHelper.getVaultTable().deleteAll();
                            if (responseLogin.getAwsKey() != null) {
                                // Each setting is stored as a separate row, keyed by a group
                                // ("AWS", "VAULT", "TPV") and a name. Null fields are stored as
                                // empty strings, so readers never see a missing row while the
                                // group object is present.
                                SyncEntry entry = new SyncEntry("",
                                        "AWS",
                                        "keyId",
                                        responseLogin.getAwsKey().getKeyId() != null ? responseLogin.getAwsKey().getKeyId() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry);
                                SyncEntry entry2 = new SyncEntry("",
                                        "AWS",
                                        "SecretAccess",
                                        responseLogin.getAwsKey().getSecretAccessKey() != null ? responseLogin.getAwsKey().getSecretAccessKey() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry2);
                            }

                            if (responseLogin.getRallavikPayConfig() != null) {
                                SyncEntry entry3 = new SyncEntry("",
                                        "VAULT",
                                        "clientId",
                                        responseLogin.getRallavikPayConfig().getClientId() != null ? responseLogin.getRallavikPayConfig().getClientId() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry3);
                                SyncEntry entry4 = new SyncEntry("",
                                        "VAULT",
                                        "clientSecret",
                                        responseLogin.getRallavikPayConfig().getClientSecret() != null ? responseLogin.getRallavikPayConfig().getClientSecret() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry4);
                                SyncEntry entry5 = new SyncEntry("",
                                        "VAULT",
                                        "scope",
                                        responseLogin.getRallavikPayConfig().getScope() != null ? responseLogin.getRallavikPayConfig().getScope() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry5);
                                SyncEntry entry6 = new SyncEntry("",
                                        "VAULT",
                                        "ownerUsername",
                                        responseLogin.getRallavikPayConfig().getOwnerUsername() != null ? responseLogin.getRallavikPayConfig().getOwnerUsername() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry6);
                                SyncEntry entry7 = new SyncEntry("",
                                        "VAULT",
                                        "ownerPassword",
                                        responseLogin.getRallavikPayConfig().getOwnerPassword() != null ? responseLogin.getRallavikPayConfig().getOwnerPassword() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry7);
                                SyncEntry entry8 = new SyncEntry("",
                                        "VAULT",
                                        "grantType",
                                        responseLogin.getRallavikPayConfig().getGrantType() != null ? responseLogin.getRallavikPayConfig().getGrantType() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry8);
                                SyncEntry entry9 = new SyncEntry("",
                                        "VAULT",
                                        "baseUri",
                                        responseLogin.getRallavikPayConfig().getBaseUri() != null ? responseLogin.getRallavikPayConfig().getBaseUri() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry9);
                                SyncEntry entry10 = new SyncEntry("",
                                        "VAULT",
                                        "origen",
                                        responseLogin.getRallavikPayConfig().getVaultOrigin() != null ? responseLogin.getRallavikPayConfig().getVaultOrigin() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry10);
                                SyncEntry entry11 = new SyncEntry("",
                                        "VAULT",
                                        "apiKey",
                                        responseLogin.getRallavikPayConfig().getApiKey() != null ? responseLogin.getRallavikPayConfig().getApiKey() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry11);

                                // The TPV rows are read from the vault object. They are written
                                // only when vault is non-null.
                                SyncEntry entry12 = new SyncEntry("",
                                        "TPV",
                                        "rest",
                                        responseLogin.getRallavikPayConfig().getTpvRest() != null ? responseLogin.getRallavikPayConfig().getTpvRest() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry12);
                                SyncEntry entry13 = new SyncEntry("",
                                        "TPV",
                                        "switch",
                                        responseLogin.getRallavikPayConfig().getTpvSwitch() != null ? responseLogin.getRallavikPayConfig().getTpvSwitch() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry13);
                                SyncEntry entry14 = new SyncEntry("",
                                        "TPV",
                                        "queue",
                                        responseLogin.getRallavikPayConfig().getTpvQueue() != null ? responseLogin.getRallavikPayConfig().getTpvQueue() : "",
                                        false);
                                DatabaseHelper.getVaultTable().insert(entry14);
                            }

                        }
                    } else {
                        String errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.error(errorMessage);

                        callback.onDone();
                    }
                } else {
                    String errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);

                    String errorBodyMessage = "";
                    String exceptionMessage = "";

                    // Both messages start empty. If the error body cannot be read or parsed, the
                    // code falls through to the generic "Response failed" path.
                    try {
                        String errorBodyString = response.errorBody().string();

                        if (errorBodyString != null) {
                            JSONObject errorBodyJson = new JSONObject(errorBodyString.toString());
                            errorBodyMessage = errorBodyJson.getString("message");
                            // getString throws if "exception" is absent. In that case message has
                            // already been set and exceptionMessage stays empty, which leads to
                            // onError.
                            exceptionMessage = errorBodyJson.getString("exception");
                        } else {
                            errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: Response without error body: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.error(errorMessage);
                            callback.onDone();
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.info(e.getMessage());
                    }

                    // The already-logged state is detected by a substring match on the server's
                    // exception class name. Renaming that class on the server turns this case into
                    // onError. The user sees the server text, and the log records a fixed phrase
                    // instead.
                    if (exceptionMessage.contains("com.belreto.rallavik.services.auth.user.user.exceptions.UserAlreadyLoggedException")) {
                        callback.onMessage(errorBodyMessage);
                        errorBodyMessage = "User already logged";
                    } else if (!errorBodyMessage.isEmpty()) {
                        callback.onError(errorBodyMessage);
                    } else {
                        errorBodyMessage = "Response failed";
                        callback.onDone();
                    }

                    errorMessage = String.format("rallaVikServicesMobileLogin: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorBodyMessage);

                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);
                }
            }

            @Override
            public void onFailure(@NonNull Call<User2> call, @NonNull Throwable t) {
                String errorMessage = String.format("rallaVikServicesMobileLogin: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onDone();
            }
        });
    }

    public interface LoginCallback {
        void onCancel();
        void onResult(ActivityRecord activityRecord);
        void onDone();
        void onError(String message);
        void onMessage(String message);
    }

    /**
     * Searches places within a category. Results and outcomes are posted on the EventBus instead
     * of returned to the caller. A list event means data arrived, an update event with "Sin datos"
     * means an empty body, and a refresh event means a transport failure.
     */
    public void getPlaces(String placesCategories, String typeSearch, String findWord) {
        Logger2.debug("Calling...");
        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
        CloudService service = this.apiCloudService;
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();
        String format = String.format("v2/places/category/%1$s/places", placesCategories);

        Call<PlaceTags> tagsCall = service.getPlaces(extra, orCreateDeviceId, contentType, "", "acme/cloud/restaurantes/" + format, findWord, typeSearch);
        tagsCall.enqueue(new Callback<PlaceTags>() {
            @Override
            public void onResponse(Call<PlaceTags> call, Response<PlaceTags> response) {
                PlaceTags placetags = response.body();
                // An HTTP error with no body also lands in the "Sin datos" branch, because only
                // the body is checked.
                if (placetags != null) {
                    EventBus.getDefault().post(new PlacesApiResponseList(placetags));
                } else {
                    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }
            }

            @Override
            public void onFailure(Call<PlaceTags> call, Throwable t) {
                String errorMessage = String.format("places: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);
                EventBus.getDefault().post(new ContactsRefreshEvent());
            }
        });
    }

    /**
     * Fetches the image set for a theme and posts it on the EventBus. The try block covers only
     * building and enqueuing the call, such as a missing license. Errors inside the callbacks are
     * not caught here.
     */
    public void getImagesByTheme(String theme) {
        try {
            Logger2.debug("Calling...");
            final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
            CloudService vr;
            vr = this.apiCloudService;
            vr.getThemeImages(activityRecord.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, String.format("themes/%1$s/", theme))
                    .enqueue(new Callback<ThemeImagesResponse>() {

                        @Override
                        public void onResponse(Call<ThemeImagesResponse> call, Response<ThemeImagesResponse> response) {

                            ThemeImagesResponse themeImages = response.body();

                            if (themeImages != null) {

                                Logger2.debug("getImagesByTheme:onResponse:response:body: " + response.body());
                                EventBus.getDefault().post(new ThemeImagesHolder(themeImages));

                            } else {
                                Logger2.error("getImagesByTheme:onResponse:response:body:no data");
                                EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                            }
                        }

                        @Override
                        public void onFailure(Call<ThemeImagesResponse> call, Throwable t) {
                            String errorMessage = String.format("getImagesByTheme: onFailure: %1$s", AppUtils.describeThrowable(t));
                            Crashlytics.logException(new ApiException(errorMessage));
                            Logger2.info(errorMessage);
                            EventBus.getDefault().post(new ContactsRefreshEvent());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a parking session at a gate. The zone id travels as a header-style
     * argument, and the user's jid goes into the request body.
     */
    public void getGateCalculator(String zoneID, String sensorSerial, ResultCallback callback) {
        Logger2.debug("Calling...");

        SensorRequest request = new SensorRequest(sensorSerial, ProfileManager.getInstance().getUser().getAccount().getJid());

        final ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();

        CloudService service = this.apiCloudService;
        String extra = activityRecord.getExtra();
        String orCreateDeviceId = LicenseManager.getOrCreateDeviceId();

        // The path is built from a fixed segment. Example:
        // "acme-pos-devices/polygon/gate/calculator".
        String format = String.format("%1$s/polygon/gate/calculator", "acme-pos-devices");
        resolveEndpoint("rallavik/cloud/", format);
        Call<ParkingSession> gateCall = service.getGateCalculator(extra, orCreateDeviceId, contentType, zoneID, format, request);
        gateCall.enqueue(new Callback<ParkingSession>() {
            @Override

            public void onResponse(Call<ParkingSession> call, Response<ParkingSession> response) {

                if (response.body() != null) {
                    // The server response carries no checkout sensor id, so the serial passed in
                    // is stored on the session before it reaches the caller.
                    response.body().setCheckOutSensorId(sensorSerial);
                    callback.onFinished(response.body());
                } else {

                    String errorMessage;

                    try {
                        errorMessage = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");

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
            public void onFailure(Call<ParkingSession> call, Throwable t) {
                String errorMessage = String.format("getGateCalculator: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Downloads raw bytes through apiCloudService. The caller receives the ResponseBody as Object and is
     * responsible for reading and closing it.
     */
    public void downloadFile(String dir, String sub, ResultCallback callback) {
        Logger2.debug("Calling...");
        Call<ResponseBody> downloadFile = apiCloudService.downloadFile(dir, sub);
        downloadFile.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage;

                    try {
                        errorMessage = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errorMessage = String.format("downloadFile: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Exchanges a ticket for token data against a base URL chosen by the caller. A new service is
     * built for every call instead of reusing the fields above.
     */
    public void getTokenTicket(String url, boolean test, String tokenTicket, ResultCallback callback) {
        UserProfile request = new UserProfile();
        request.setSource("WebPortal");
        request.setTicket(tokenTicket);
        request.setName(ProfileManager.getInstance().getUser().getFullName());
        // A missing email is sent as an empty string, so the field is always present in the
        // request.
        if (ProfileManager.getInstance().getUser().getEmail() != null) {
            request.setEmail(ProfileManager.getInstance().getUser().getEmail());
        } else {
            request.setEmail("");
        }

        // The authorization value is built as "jid " followed by the user's jid. Example: "jid
        // user@host".
        Call<DataResponse> dataResponseCall = createService(url, test).getTokenTicket(contentType, "jid " + ProfileManager.getInstance().getUser().getAccount().getJid(), request);
        dataResponseCall.enqueue(new Callback<DataResponse>() {

            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx status is not enough on its own. The body's own success flag decides
                    // between onFinished with the data and onFailed with the body's message.
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body().getData());
                    } else {
                        String errorMessage = String.format("getTokenTicket: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(errorMessage));
                        Logger2.error(errorMessage);

                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String errorBodyMessage = "";

                    try {
                        String errorBodyString = response.errorBody().string();
                        JSONObject errorBodyJson = new JSONObject(errorBodyString);

                        errorBodyMessage = errorBodyJson.getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.info(e.getMessage());
                    }

                    // onFailed runs before logging, and it receives an empty string when the error
                    // body is missing or not JSON.
                    callback.onFailed(errorBodyMessage);

                    String errorMessage = String.format("getTokenTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorBodyMessage);

                    Crashlytics.logException(new ApiException(errorMessage));
                    Logger2.error(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                String errorMessage = String.format("getTokenTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.info(errorMessage);

                callback.onFailed(t.getMessage());
            }
        });
    }

    public interface DevicePushCallback {
        void onFailure2();

        void onError();
    }


    public interface LicenseCallback {
        void onResult(ActivityRecord license);

        void onDone();

        void onRetry();

        void onCancel();
    }

    /**
     * Sends the device's login state to the cloud, using the stored license's extra value and the
     * device id as credentials. The outcome comes back on the callback's thread-agnostic methods.
     */
    public void changeLoginStatus(String hardwareId, boolean isLogged, DevicePushCallback callback) {
        LoginStatusRequest request = new LoginStatusRequest(hardwareId, isLogged, LicenseManager.getStoredInt());
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path = "bsd/cloud/rallavik-services/v1/login/status/";
        cloudService.postLoginStatus(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, path, request)
                .enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // Success is reported through onFailure2. Any status that is not 2xx, and
                        // any transport failure, goes to onError. Each call ends in exactly one of
                        // the two.
                        if (response.isSuccessful()) {
                            callback.onFailure2();
                        } else {
                            String message = String.format("licenseChangeLoginStatus: onResponse: %1$s",
                                    describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                        String message = String.format("licenseChangeLoginStatus: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onError();
                    }
                });
    }

    /**
     * Fetches the place's binding configuration. A BindingInfo goes to onFinished, and an error
     * text goes to onFailed.
     */
    public void getBillingData(String placeId, final ResultCallback callbackGeneric) {
        Logger2.debug("Calling...");
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path1 = "v2/places/place/%1$s/config/bind";
        // Example: placeId "42" gives "v2/places/place/42/config/bind".
        String path2 = String.format(path1, placeId);
        resolveEndpoint("bsd/cloud/restaurantes/", path2);
        cloudService.getPlaceConfigBind(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, placeId, path2)
                .enqueue(new Callback<BindingInfo>() {
                    @Override
                    public void onResponse(Call<BindingInfo> call, Response<BindingInfo> response) {
                        // The outcome is decided by whether a body is present, not by the status
                        // code. Otherwise the "message" field of the JSON error body is sent to
                        // onFailed. If reading or parsing fails, the exception message is passed
                        // instead.
                        if (response.body() != null) {
                            callbackGeneric.onFinished(response.body());
                        } else {
                            String error;
                            try {
                                error = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                            } catch (IOException e) {
                                e.printStackTrace();
                                error = e.getMessage();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                error = e.getMessage();
                            }
                            callbackGeneric.onFailed(error);
                            Logger2.error("ListItems, " + error);
                        }
                    }

                    @Override
                    public void onFailure(Call<BindingInfo> call, Throwable throwable) {
                        String message = String.format("getBillingData: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callbackGeneric.onFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches a point-of-sale cart by id. A CartEntity goes to onFinished.
     */
    public void getCartWine(String cartId, String base, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path1 = "v2/pos/cart/%1$s";
        // Example: cartId "9" gives "v2/pos/cart/9". The caller's base is passed to getCart twice.
        String path2 = String.format(path1, cartId);
        resolveEndpoint("bsd/cloud/restaurantes/", path2);
        cloudService.getCart(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, base, path2, base).enqueue(new Callback<CartEntity>() {
            @Override
            public void onResponse(Call<CartEntity> call, Response<CartEntity> response) {
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String error;
                    try {
                        error = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<CartEntity> call, Throwable throwable) {
                String message = String.format("getCartWine: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Requests a password reset with a fixed bearer value and version header. Success calls
     * onFinished with null and no payload.
     */
    public void resetPassword(String email, String usuario, String celular,
                              final ResultCallback callback) {
        Logger2.debug("Calling... ");

        String bearer = "YOUR_API_KEY";
        ResetPasswordRequest request = new ResetPasswordRequest(email, 3, usuario, celular);
        cloudService.resetPassword(contentType, bearer,
                "2.254.0", String.valueOf(LicenseManager.getStoredInt()), "",
                "Android", request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String message = String.format("resetPassword: onResponse: %1$s",
                        describeResponse(response));
                if (response.isSuccessful()) {
                    Logger2.debug(message);
                    Logger2.debug("Valor: " + response.body());
                    callback.onFinished(null);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                    Logger2.debug("Valor: " + "vacio");
                    // The error starts empty, so if the error body cannot be read or parsed, the
                    // caller gets "" rather than a message.
                    String error = "";
                    try {
                        String errorBody = response.errorBody().string();
                        if (errorBody != null) {
                            JSONObject json = new JSONObject(errorBody);
                            error = json.getString("message");
                            // org.json's getString throws when "exception" is absent. That sends
                            // control to the catch block with error already holding "message".
                            json.getString("exception");
                        } else {
                            String message2 = String.format("resetPassword: onResponse: Response without error body: %1$s",
                                    describeResponse(response));
                            Crashlytics.logException(new ApiException(message2));
                            callback.onFailed(null);
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    String message1 = String.format("resetPassword: onResponse: Error message: %1$s: Response %2$s",
                            error, describeResponse(response));
                    Crashlytics.logException(new ApiException(message1));
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                String message = String.format("resetPassword: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(null);
            }
        });
    }

    /**
     * Loads the waiting-list section from a caller-chosen base using the caller's token. A
     * WaitingSection goes to onFinished only when its own success flag is set.
     */
    public void getWaitingSections(String base, boolean isEnableBind, String
            bearer, final ResultCallback callback) {

        String type = contentType;
        // The caller passes the raw token, and the "Bearer " prefix is added here. For example,
        // "abc" becomes "Bearer abc".
        bearer = "Bearer " + bearer;
        // The restaurant id sent is always 1, whatever the caller passes.
        int restaurant = 1;
        // A new service is built on every call from the caller's base URL and bind flag. It is not
        // one of the shared fields.
        CloudService service = createService(base, isEnableBind);
        service.getWaitingListSection(type, bearer, restaurant).enqueue(new Callback<WaitingSection>() {
            @Override
            public void onResponse(Call<WaitingSection> call, Response<WaitingSection> response) {
                String error = "";
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry a failure flag. In that case the body's own
                    // message goes to onFailed.
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body());
                    } else {
                        String message = String.format("getWaitingListSection: onResponse: Body without success: %1$s",
                                describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(error);
                    String message = String.format("getWaitingListSection: onResponse: %1$s: Error body message: %2$s",
                            describeResponse(response), error);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(Call<WaitingSection> call, Throwable throwable) {
                String message = String.format("getWaitingListSection: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Queries reservation availability for a date and tag. This method returns nothing; it reports
     * through EventBus only.
     */
    public void getReservationAvailability(String tag, String
            tagType, String placeId, String
                                                   date) {
        PlaceHoldingRequest request = new PlaceHoldingRequest(tag, tagType, placeId, date);
        // Logs the request serialized with Gson, so every field of the request ends up in the
        // debug log.
        Logger2.debug("Calling..." + new Gson().toJson(request));

        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        cloudService.postPlaceHoldingAvailability(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, "", "bsd/cloud/restaurantes/v2/reservations/availability/placeHoldingGroup",
                request).enqueue(new Callback<PlaceTags>() {
            @Override
            public void onResponse(Call<PlaceTags> call, Response<PlaceTags> response) {
                PlaceTags data = response.body();
                if (data != null) {
                    Logger2.error("Datos [" + response.body() + "]");
                    // Results go out through the default EventBus, not a callback. Subscribers
                    // receive PlacesApiResponseList on data. On an empty body or a transport
                    // failure they receive ContactsUpdateEvent with "Sin datos".
                    EventBus.getDefault().post(new PlacesApiResponseList(data));
                } else {
                    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }
            }

            @Override
            public void onFailure(Call<PlaceTags> call, Throwable throwable) {
                String message = String.format("getHorariosZonasReservationByDate: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
            }
        });
    }

    /**
     * Loads the user's tickets from a caller-chosen base. An ArrayList of EventInfo goes to
     * onFinished.
     */
    public void getMyTickets(String base, boolean isEnablebind, String token,
                             final ResultCallback callback) {
        CloudService service = createService(base, isEnablebind);
        String type = contentType;
        String bearer = "Bearer " + token;
        service.getMyTickets(type, bearer).enqueue(new Callback<ArrayList<EventInfo>>() {
            @Override
            public void onResponse(Call<ArrayList<EventInfo>> call, Response<ArrayList<EventInfo>> response) {
                String message = "";
                String error = "";
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        message = String.format("getMyTickets: onResponse: Response without body: %1$s",
                                describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        // A 2xx reply with no body reaches the caller as the fixed text "Sin
                        // boletos".
                        callback.onFailed("Sin boletos");
                    }
                } else {
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(error);
                    message = String.format("getMyTickets: onResponse: %1$s: Error body message: %2$s",
                            describeResponse(response), error);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EventInfo>> call, Throwable throwable) {
                String message = String.format("getMyTickets: onFailure: %1$s",
                        describeThrowable(throwable));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Loads newsfeed children for the stored team. A List of NewsWithChildren goes to onFinished.
     * The base argument is not used in the request.
     */
    public void getInfoPlayer(String base, final ResultCallback callback) {

        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        // The first path segment is always 0. The second comes from the stored team preference, so
        // "7" gives ".../place/0/7/child". Integer.parseInt throws NumberFormatException if the
        // preference is not a whole number.
        String pathPart2 = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$d/child", 0,
                Integer.parseInt(AppPreferences.getTeamTigres()));
        // The device's default locale is sent as a BCP 47 tag, such as "en-US".
        cloudService.getNewsfeedChildren(Locale.getDefault().toLanguageTag(),
                loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, pathPart2)
                .enqueue(new Callback<List<NewsWithChildren>>() {
                    @Override
                    public void onResponse(Call<List<NewsWithChildren>> call, Response<List<NewsWithChildren>> response) {

                        String message;
                        List<NewsWithChildren> data = response.body();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                callback.onFinished(data);
                            } else {
                                message = String.format("getInfoPlayer: onResponse: Response without body: %1$s",
                                        describeResponse(response));
                                Crashlytics.logException(new ApiException(message));
                                Logger2.warn(message);
                                // Every failure path here reports the same "Sin datos" text, so
                                // callers cannot tell a missing body from a failed request.
                                callback.onFailed("Sin datos");
                            }
                        } else {
                            message = String.format("getInfoPlayer: onResponse: %1$s",
                                    describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            callback.onFailed("Sin datos");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NewsWithChildren>> call, Throwable throwable) {
                        String message = String.format("getInfoPlayer: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed("Sin datos");
                    }
                });
    }

    /**
     * Looks up a user's license by numeric id. Exactly one of onResult, onDone, onRetry or
     * onCancel is invoked.
     */
    public void getLicenseUser(long userId, LicenseCallback callback) {

        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        cloudService.getLicenseUser(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(), "2.254.0",
                String.valueOf(LicenseManager.getStoredInt()), "", "Android",
                String.format("bsd/cloud/rallavik-services/v1/user/%1$s", String.valueOf(userId)))
                .enqueue(new retrofit2.Callback<User2>() {
                    @Override
                    public void onResponse(@NonNull Call<User2> call, @NonNull Response<User2> response) {
                        String message;
                        // A 401 goes to onRetry. Every other status that is not 2xx goes to
                        // onDone, and so does a transport failure. The caller must treat onRetry
                        // and onDone as different outcomes.
                        if (response.code() == 401) {
                            message = String.format("getLicenseUser: onResponse: %1$s",
                                    describeResponse(response));
                            callback.onRetry();
                        } else if (response.isSuccessful()) {
                            User2 body = response.body();
                            if (body == null) {
                                message = String.format("getLicenseUser: onResponse: Response without body: %1$s",
                                        describeResponse(response));
                                callback.onDone();
                            } else {
                                // A successful body with no license reports onCancel. This is
                                // distinct from a missing body, which reports onDone.
                                if (body.getLicense() == null) {
                                    message = String.format("getLicenseUser: onResponse: Body without license: %1$s",
                                            describeResponse(response));
                                    callback.onCancel();
                                } else {
                                    ActivityRecord saveUserLicense;
                                    saveUserLicense = new ActivityRecord(body);
                                    callback.onResult(saveUserLicense);
                                    message = "";
                                }
                            }
                        } else {
                            message = String.format("getLicenseUser: onResponse: %1$s",
                                    describeResponse(response));
                            callback.onDone();
                        }
                        // An empty message marks the one branch that delivered a license. Every
                        // other branch, including the 401 retry, is logged as a warning and sent
                        // to Crashlytics.
                        if (!message.isEmpty()) {
                            Logger2.warn(message);
                            Crashlytics.logException(new ApiException(message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User2> call, @NonNull Throwable throwable) {
                        String message = String.format("getLicenseUser: onFailure: %1$s",
                                describeThrowable(throwable));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onDone();
                    }
                });
    }

    /**
     * Fetches an operator's sales summary for an audit. The status code decides between onFinished
     * and onFailed.
     */
    public void getOperatorTicket(String wsAuditId, String employeeId, final ResultCallback
            callback) {
        Logger2.debug("Calling...");
        ActivityRecord loginLogged = LicenseManager.getInstance().getLicense();
        String path1 = "v2/audit/%1$s/operator/%2$s/ticket";
        // Example: audit "A1" and employee "5" give "v2/audit/A1/operator/5/ticket".
        String path2 = String.format(path1, wsAuditId, employeeId);
        resolveEndpoint("bsd/cloud/restaurantes/", path2);
        cloudService.getOperatorTicket(loginLogged.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, wsAuditId, path2).enqueue(new Callback<SalesSummary>() {
            @Override
            public void onResponse(Call<SalesSummary> call, Response<SalesSummary> response) {
                // Here the status code decides, so a 2xx reply with an empty body reaches
                // onFinished as null.
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                } else {
                    String error;
                    try {
                        error = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<SalesSummary> call, Throwable throwable) {
                // Transport failures here are only logged and are not sent to Crashlytics.
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    public void getNewsFeed(String placeId, ResultCallback callback){
        ActivityRecord actual = LicenseManager.getInstance().getLicense();

        // The first path segment is always 0 and placeId must parse as a decimal int, e.g. "15"
        // gives ".../place/0/15"; a non-numeric placeId throws NumberFormatException here, before
        // any request is sent.
        String path = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$d",0,Integer.parseInt(placeId));
        // The request carries the device locale as a language tag, the license extra and the
        // device id; getLicense() must return a non-null record or this line throws.
        apiServiceHostService.getNewsFeed(Locale.getDefault().toLanguageTag(), actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, path)
                .enqueue(new Callback<PagedContentResponse>() {
                    @Override
                    public void onResponse(Call<PagedContentResponse> call, final Response<PagedContentResponse> response) {
                        // The response body is logged before the status is checked, so error
                        // responses also log a null body here.
                        Log.d("as","Valores: "+response.body());
                        final PagedContentResponse ttt= response.body();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                callback.onFinished(ttt);

                            } else {
                                String msg = String.format("getInfoNewsAllCampeonatos: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(msg));
                                Logger2.warn(msg);
                                // Both the empty-body and error-status cases give the caller the
                                // same fixed text "Sin datos", so the caller cannot tell them
                                // apart.
                                callback.onFailed("Sin datos");
                            }
                        } else {
                            String msg = String.format("getInfoNewsAllCampeonatos: onResponse: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(msg));
                            Logger2.warn(msg);
                            callback.onFailed("Sin datos");
                        }
                    }
                    @Override
                    public void onFailure(Call<PagedContentResponse> call, Throwable t) {
                        String msg = String.format("getInfoNewsAllCampeonatos: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        callback.onFailed("Sin datos");

                    }
                });
    }

    public void setUnblockCard(CardUpdateRequest request, String auxToken, ResultCallback callback) {
        Logger2.debug( "Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();


        // auxToken is sent with a "Bearer " prefix, while the API key comes from the stored
        // payment configuration.
        String auth   = "Bearer " + auxToken;
        paymentsServiceHostService.unblockCard(auth, vaultConfig.getApiKey(), contentType, request)
                .enqueue(new Callback<CardUpdateRequest.MessageResponse>() {
                    @Override
                    public void onResponse(Call<CardUpdateRequest.MessageResponse> call, final Response<CardUpdateRequest.MessageResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getMessage() == null) {
                                    callback.onFinished(response.body());
                                } else {
                                    String msg = String.format("setUnblockCard: onResponse: Body without message: %1$s", AppUtils.describeResponse(response));
                                    Crashlytics.logException(new ApiException(msg));
                                    Logger2.warn(msg);
                                    callback.onFailed(response.body().getMessage());
                                }
                            } else {
                                String msg = String.format("setUnblockCard: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(msg));
                                Logger2.warn(msg);
                                callback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            // messageValue stays "" when the error body cannot be read or parsed,
                            // so onFailed can receive an empty string; the parse failure is
                            // reported separately to Crashlytics.
                            String messageValue = "";
                            try {
                                JSONObject errorMessage = new JSONObject(response.errorBody().string());
                                messageValue = errorMessage.getString("message");
                            } catch (JSONException | IOException e) {
                                Crashlytics.logException(e);
                                Logger2.error(e.getMessage());
                            }
                            // onFailed is called before the failure is logged, so the caller is
                            // notified even if building the log message throws.
                            callback.onFailed(messageValue);

                            String msg = String.format("setUnblockCard: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                            Crashlytics.logException(new ApiException(msg));
                            Logger2.warn(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CardUpdateRequest.MessageResponse> call, Throwable t) {
                        String msg = String.format("setUnblockCard: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        // On transport failure the raw Throwable message is passed on, which may
                        // be null.
                        callback.onFailed(t.getMessage());

                    }
                });
    }
    public void getDetailCoin(String path, ResultCallback callback){
        ActivityRecord actual = LicenseManager.getInstance().getLicense();

        // Unlike getNewsFeed, the second segment is inserted as text without parsing, e.g. "abc"
        // gives ".../place/0/abc/child".
        String path2 = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$s/child",0,path);
        apiServiceHostService.getNewsFeedChildren(Locale.getDefault().toLanguageTag(), actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, path2)
                .enqueue(new Callback<List<NewsPreview>>() {
                    @Override
                    public void onResponse(Call<List<NewsPreview>> call, final Response<List<NewsPreview>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                callback.onFinished(response.body());

                            } else {
                                String msg = String.format("getDetailCoin: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(msg));
                                Logger2.warn(msg);
                                callback.onFailed("Sin datos");
                            }
                        } else {
                            String msg = String.format("getDetailCoin: onResponse: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(msg));
                            Logger2.warn(msg);
                            callback.onFailed("Sin datos");
                        }
                    }
                    @Override
                    public void onFailure(Call<List<NewsPreview>> call, Throwable t) {
                        String msg = String.format("getDetailCoin: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        callback.onFailed(t.getMessage());

                    }
                });
    }

    public void getToken(ResultCallback callback) {
        Logger2.debug( "Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // The two vault values are joined with ":" and trimmed before Base64 encoding;
        // Base64.NO_WRAP keeps the encoding on one line, with no line breaks to corrupt the header.
        String auth = Base64.encodeToString((vaultConfig.getVaultValue0()
                + ":" + vaultConfig.getVaultValue1()).trim().getBytes(), Base64.NO_WRAP).trim();
        auth = "Basic " + auth;

        // The vault values go out in the order 4, 3, 5, 2, 1, 0 and must line up with the
        // parameter order of paymentsServiceHostService.getToken; reordering either side sends each value
        // under the wrong name.
        paymentsServiceHostService.getToken(auth, vaultConfig.getApiKey(),
                vaultConfig.getVaultValue4(), vaultConfig.getVaultValue3(),
                vaultConfig.getVaultValue5(), vaultConfig.getVaultValue2(),
                vaultConfig.getVaultValue1(),vaultConfig.getVaultValue0()
        ).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                Token token = response.body();
                // Success is judged only by a non-null body, not by the status code; a 2xx
                // response without a body falls through to reading errorBody().
                if (token != null) {
                    callback.onFinished(token);

                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        messageValue = err.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        messageValue = e.getMessage();

                    } catch (IOException e) {
                        e.printStackTrace();
                        messageValue = e.getMessage();
                    }
                    callback.onFailed(messageValue);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                String msg = String.format("getToken: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());

            }
        });
    }

    public void joinAccount(String token, String accountGroup, String tableId, ResultCallback callback) {
        Logger2.debug( "Calling...");
        OrderGroup orderGroup = new OrderGroup();
        orderGroup.setOrderGroupId(accountGroup);
        orderGroup.setUuid(tableId);

        ActivityRecord actual = LicenseManager.getInstance().getLicense();
        final String path = "v2/orders/order/group/joinAccount";
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        // The token argument is passed through as given, without a "Bearer " prefix, unlike the
        // waiting-list calls.
        apiServiceHostService.joinAccount(actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,token,
                path, orderGroup).enqueue(new Callback<OrderGroup.TableOperators>() {
            @Override
            public void onResponse(Call<OrderGroup.TableOperators> call, Response<OrderGroup.TableOperators> response) {
                if (response.isSuccessful()) {
                    // Any 2xx status counts as success and the body is forwarded even when it is
                    // null, so callers must handle a null result.
                    callback.onFinished(response.body());

                } else {
                    String toastMessage = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        toastMessage = err.getString("message");

                    } catch(IOException e){
                        e.printStackTrace();
                        toastMessage = e.getMessage();
                    } catch(JSONException e){
                        e.printStackTrace();
                        toastMessage = e.getMessage();
                    }
                    callback.onFailed(toastMessage);
                }
            }

            @Override
            public void onFailure(Call<OrderGroup.TableOperators> call, Throwable throwable) {
                // The Call object is included in the log text through its toString().
                Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                callback.onFailed(throwable.getMessage());
            }
        });
    }

    public void getWaitingList(String domain, boolean https, String token, ResultCallback callback) {
        // A new service is built for each call from the caller's domain and https flag, rather
        // than reusing one of the fixed fields.
        CloudService service = createService(domain, https);
        service.getWaitingList(contentType, "Bearer " + token).enqueue(new Callback<WaitingData>() {
            @Override
            public void onResponse(Call<WaitingData> call, Response<WaitingData> response) {
                if (response.isSuccessful()) {
                    // body() is dereferenced without a null check, so a 2xx response with an empty
                    // body throws inside this callback instead of reaching onFailed.
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body());

                    } else {
                        String msg = String.format("getWaitingList: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);
                        // When the body reports no success, the server's own message is handed to
                        // the caller as the failure text.
                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(messageValue);
                    String msg = String.format("getWaitingList: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<WaitingData> call, Throwable t) {
                String msg = String.format("getWaitingList: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void getWaitingCombo(String domain, boolean https, String token, ResultCallback callback) {
        CloudService service = createService(domain, https);
        // The literal 1 is sent as the third argument on every call; this method has no way to
        // pass another value.
        service.getWaitingListCombo(contentType, "Bearer " + token, 1).enqueue(new Callback<WaitingCombo>() {
            @Override
            public void onResponse(Call<WaitingCombo> call, Response<WaitingCombo> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        callback.onFinished(response.body());

                    } else {
                        String msg = String.format("getWaitingListCombo: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);
                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(messageValue);
                    String msg = String.format("getWaitingListCombo: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<WaitingCombo> call, Throwable t) {
                String msg = String.format("getWaitingListCombo: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());
            }
        });
    }
    public void getAccessList(final AwsConfigCallback callback) {

        ActivityRecord r = LicenseManager.getInstance().getLicense();

        // The path has no format specifiers, so String.format returns it unchanged.
        final String path = String.format("bsd/cloud/rallavik-services/v1/aws/config");
        apiServiceHostService.getAwsConfig(r.getExtra(), LicenseManager.getOrCreateDeviceId(), path)
                .enqueue(new Callback<AwsCredentials>() {
                    @Override
                    public void onResponse(@NonNull Call<AwsCredentials> call, @NonNull Response<AwsCredentials> response) {

                        if (response.isSuccessful()) {
                            AwsCredentials itemAwsConfig = response.body();
                            if (itemAwsConfig != null) {
                                List<SyncEntry> itemDataList = DatabaseHelper.getVaultTable().getServiceName("AWS");
                                // Stores the received AWS credentials in the matching local vault entries
                                for (SyncEntry vault : itemDataList) {
                                    switch (vault.getPhone()) {
                                        case "keyId":
                                            // A null field from the server is stored as an empty
                                            // string, so the vault column never holds null after
                                            // this runs.
                                            vault.setEmail(itemAwsConfig.getKeyId() != null ? itemAwsConfig.getKeyId() : "");
                                            break;
                                        case "SecretAccess":
                                            vault.setEmail(itemAwsConfig.getSecretAccessKey() != null ? itemAwsConfig.getSecretAccessKey() : "");
                                            break;
                                    }
                                    // The update result is only logged; a failed update does not
                                    // stop the loop or change which callback fires.
                                    boolean rowsUpdated = DatabaseHelper.getVaultTable().update(vault);
                                    Logger2.debug("DatabaseHelper.getVaultTable().update(vault):" + rowsUpdated);
                                }

                                // On success the received credentials go to onError, and only
                                // after every vault row has been updated; absent body, non-2xx
                                // status and transport failure all go to onDone with no argument.
                                callback.onError(itemAwsConfig);
                            } else {
                                callback.onDone();
                            }
                        } else {
                            callback.onDone();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<AwsCredentials> call, @NonNull Throwable t) {
                        String msg = String.format("getAWSConfig: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.error(msg);
                        callback.onDone();

                    }
                });
    }

    public void getReceipt(String token, String accountId, String received, ResultCallback callback) {
        Logger2.debug( "Calling...");
       ActivityRecord actual = LicenseManager.getInstance().getLicense();

        // accountId is inserted as text, e.g. "42" gives "v2/orders/receipt/42".
        final String path = String.format("v2/orders/receipt/%1$s", accountId);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        apiServiceHostService.getReceipt(actual.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,token, path, received)
                .enqueue(new Callback<AccountingEntry>() {
                    @Override
                    public void onResponse(Call<AccountingEntry> call, Response<AccountingEntry> response) {
                        if (response.isSuccessful()) {
                            // As in joinAccount, a 2xx response with no body reaches onFinished
                            // with null.
                            callback.onFinished(response.body());
                        } else {
                            String toastMessage = "";
                            try {
                                JSONObject err = new JSONObject(response.errorBody().string());
                                toastMessage = err.getString("message");

                            } catch(IOException e){
                                e.printStackTrace();
                                toastMessage = e.getMessage();
                            } catch(JSONException e){
                                e.printStackTrace();
                                toastMessage = e.getMessage();
                            }
                            callback.onFailed(toastMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountingEntry> call, Throwable throwable) {
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
                        callback.onFailed(throwable.getMessage());
                    }
                });
    }

    public void getTokenShop(String domain, boolean https, ResultCallback callback) {
        // A freshly constructed ShopTokenRequest is sent with no fields set by this method.
        createService(domain, https).getTokenShop(new ShopTokenRequest()).enqueue(new Callback<ShopTokenRequest.TokenResponse>() {
            @Override
            public void onResponse(Call<ShopTokenRequest.TokenResponse> call, Response<ShopTokenRequest.TokenResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only the token string is delivered, not the whole response object.
                        callback.onFinished(response.body().getToken());
                    } else {
                        String msg = String.format("getTokenShop: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);
                        callback.onFailed("Error");
                    }
                } else {
                    String messageValue = "";
                    try {
                        JSONObject err = new JSONObject(response.errorBody().string());
                        messageValue = err.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(messageValue);
                    String msg = String.format("getTokenShop: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), messageValue);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<ShopTokenRequest.TokenResponse> call, Throwable t) {
                String msg = String.format("getTokenShop: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed(t.getMessage());
            }
        });

    }


    /**
     * onError receives the credentials that were just stored; onDone signals every other outcome
     * and carries no data.
     */
    public interface AwsConfigCallback {
        void onError(AwsCredentials cfg);
        void onDone();
    }

    /**
     * Each request ends in exactly one call: onResult with the body on a non-null successful
     * response, or onDone in every other case, including network failure.
     */
    public interface PaymentConfigCallback {
        void onResult(ApiConfig config);

        void onDone();
    }

    /**
     * Fetches the payment configuration and copies its values into the stored VAULT and TPV entries.
     */
    public void getRallaVikPaymentConfig(final PaymentConfigCallback callback) {
        // Inserted into the config path as %1$s, so the request path always ends with this value
        // followed by a slash.
        final String infoRestaurant = "<PAYMENT_CONFIG_ID>";
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // The license extra and the device id go in as the first two arguments, ahead of the path,
        // as in the other license-based calls.
        apiCloudAltService.getPaymentConfig(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                String.format("bsd/cloud/rallavik-services/v1/payment/config/%1$s/", infoRestaurant))
                .enqueue(new Callback<ApiConfig>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiConfig> call, @NonNull Response<ApiConfig> response) {
                        if (response.isSuccessful()) {
                            final ApiConfig body = response.body();
                            if (body != null) {
                                // VAULT rows are matched by the value of getPhone and the new
                                // value is written into the email field. A null field in the
                                // response is stored as "", so a missing value clears the stored
                                // entry instead of keeping the old one.
                                for (SyncEntry model : DatabaseHelper.getVaultTable().getServiceName("VAULT")) {
                                    switch (model.getPhone()) {
                                        case "apiKey":
                                            model.setEmail(body.getApiKey() != null ? body.getApiKey() : "");
                                            break;
                                        case "clientId":
                                            model.setEmail(body.getClientId() != null ? body.getClientId() : "");
                                            break;
                                        case "clientSecret":
                                            model.setEmail(body.getClientSecret() != null ? body.getClientSecret() : "");
                                            break;
                                        case "scope":
                                            model.setEmail(body.getScope() != null ? body.getScope() : "");
                                            break;
                                        case "ownerUsername":
                                            model.setEmail(body.getOwnerUsername() != null ? body.getOwnerUsername() : "");
                                            break;
                                        case "ownerPassword":
                                            model.setEmail(body.getOwnerPassword() != null ? body.getOwnerPassword() : "");
                                            break;
                                        case "grantType":
                                            model.setEmail(body.getGrantType() != null ? body.getGrantType() : "");
                                            break;
                                        case "baseUri":
                                            model.setEmail(body.getBaseUri() != null ? body.getBaseUri() : "");
                                            break;
                                        case "origen":
                                            model.setEmail(body.getVaultOrigin() != null ? body.getVaultOrigin() : "");
                                            break;
                                        // Rows with keys not listed here are still passed to
                                        // update below, unchanged.
                                        default:
                                            break;
                                    }
                                    // Every VAULT row is updated one by one; the update result is
                                    // only logged.
                                    Logger2.debug("DatabaseHelper.getVaultTable().update(vault):VAULT:" + DatabaseHelper.getVaultTable().update(model));
                                }
                                // TPV rows follow the same key-to-email mapping. There is no
                                // default branch, so unmatched keys fall through and are written
                                // back unchanged.
                                for (SyncEntry model : DatabaseHelper.getVaultTable().getServiceName("TPV")) {
                                    switch (model.getPhone()) {
                                        case "switch":
                                            model.setEmail(body.getTpvSwitch() != null ? body.getTpvSwitch() : "");
                                            break;
                                        case "rest":
                                            model.setEmail(body.getTpvRest() != null ? body.getTpvRest() : "");
                                            break;
                                        case "queue":
                                            model.setEmail(body.getTpvQueue() != null ? body.getTpvQueue() : "");
                                            break;
                                    }
                                    Logger2.debug("DatabaseHelper.getVaultTable().update(vault):TPV:" + DatabaseHelper.getVaultTable().update(model));
                                }
                                // Called only after both tables are updated, so listeners reading
                                // the stored entries see the new values.
                                callback.onResult(body);
                            } else {
                                callback.onDone();
                            }
                        } else {
                            callback.onDone();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiConfig> call, @NonNull Throwable t) {
                        // Failures are reported to Crashlytics and the log before onDone, and the
                        // caller gets no error text.
                        final String message = String.format("getRallaVikPaymentConfig: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onDone();
                    }
                });
    }

    /**
     * @param token token de autorizacion
     */
    public void getSales(String baseUri, boolean https, String token, final ResultCallback callback) {
        // Built from the caller's base URI and https flag on every call rather than using one of
        // the shared services.
        CloudService service = createService(baseUri, https);
        // The raw token is prefixed with "Bearer ", so callers pass it without that prefix; a
        // token "abc" goes out as "Bearer abc".
        service.getSales(contentType, "Bearer " + token)
                .enqueue(new Callback<SeasonTicketResponse>() {
                    @Override
                    public void onFailure(Call<SeasonTicketResponse> call, Throwable t) {
                        String message = String.format("getSales: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SeasonTicketResponse> call, Response<SeasonTicketResponse> response) {
                        if (response.isSuccessful()) {
                            // A 2xx status is not enough: the body's own success flag decides
                            // between onFinished and onFailed, and in the latter case the body's
                            // message is handed to the caller.
                            if (response.body().isSuccess()) {
                                callback.onFinished(response.body());
                            } else {
                                String description = String.format("getSales: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(description));
                                Logger2.warn(description);
                                callback.onFailed(response.body().getMessage());
                            }
                        } else {
                            // Stays "" when the error body cannot be read or has no "message"
                            // field, and onFailed is still called with that empty string.
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");
                            } catch (IOException | JSONException e) {
                                Crashlytics.logException(e);
                                Logger2.error(e.getMessage());
                            }
                            // The caller is notified before the failure is logged and reported.
                            callback.onFailed(errorMessage);
                            String description = String.format("getSales: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMessage);
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warn(description);
                        }
                    }
                });
    }

    /**
     * @param token token de autorizacion
     */
    public void getAbonos(String baseUri, boolean https, String token, final ResultCallback callback) {
        CloudService service = createService(baseUri, https);
        // Same handling as getSales, but the body flag is read through getSuccess.
        service.getMisAbonos(contentType, "Bearer " + token, 1)
                .enqueue(new Callback<TicketListResponse>() {
                    @Override
                    public void onFailure(Call<TicketListResponse> call, Throwable t) {
                        String message = String.format("getMisAbonos: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<TicketListResponse> call, Response<TicketListResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                callback.onFinished(response.body());
                            } else {
                                String description = String.format("getMisAbonos: onResponse: Body without success: %1$s", AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(description));
                                Logger2.warn(description);
                                callback.onFailed(response.body().getMessage());
                            }
                        } else {
                            // Read and parse errors are only reported; the caller then receives
                            // "".
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");
                            } catch (IOException | JSONException e) {
                                Crashlytics.logException(e);
                                Logger2.error(e.getMessage());
                            }
                            callback.onFailed(errorMessage);
                            String description = String.format("getMisAbonos: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), errorMessage);
                            Crashlytics.logException(new ApiException(description));
                            Logger2.warn(description);
                        }
                    }
                });
    }

    public void getPosCancellations(String id, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // With id "42" the path is "v2/pos/42/cancelacion"; the id is also passed separately as
        // its own argument.
        String path = String.format("v2/pos/%1$s/cancelacion", id);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        apiCloudAltService.getCancellations(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                id,
                path)
                .enqueue(new Callback<List<ReasonInfo>>() {
                    @Override
                    public void onResponse(Call<List<ReasonInfo>> call, Response<List<ReasonInfo>> response) {
                        if (response.isSuccessful()) {
                            // Any 2xx response goes to onFinished with its body as returned, with
                            // no further success flag check.
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");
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
                    public void onFailure(Call<List<ReasonInfo>> call, Throwable t) {
                        final String message = String.format("getClientSearch: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getDesign(String id, String template, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord record = LicenseManager.getInstance().getLicense();
        // The template path is fixed here, and id and template are passed as separate arguments
        // after it.
        apiCloudAltService.getDesignPositions(
                record.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/qa/hosttemplate-services/template/designPosition",
                id,
                template)
                .enqueue(new Callback<List<TablePosition>>() {
                    @Override
                    public void onResponse(Call<List<TablePosition>> call, Response<List<TablePosition>> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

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
                    public void onFailure(Call<List<TablePosition>> call, Throwable t) {
                        // Only logged; nothing is sent to Crashlytics on this failure.
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getCashRegisterSession(String placeId, String terminalId, String token, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // With placeId "1", terminalId "2" and token "t" the path is
        // "v2/audit/cashRegister/audit/session/1/2/t/", ending in a slash.
        String path = String.format("v2/audit/cashRegister/audit/session/%1$s/%2$s/%3$s/", placeId, terminalId, token);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        apiCloudAltService.getCashRegisterSession(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                path)
                .enqueue(new Callback<CashRegisterStatus>() {
                    @Override
                    public void onResponse(Call<CashRegisterStatus> call, Response<CashRegisterStatus> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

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
                    public void onFailure(Call<CashRegisterStatus> call, Throwable t) {
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void getCashRegisterMovements(String restaurantId, String terminalId, String sessionId, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        // Built the same way as the session path but without a trailing slash, e.g.
        // "v2/audit/cashRegister/audit/movements/1/2/s".
        String path = String.format("v2/audit/cashRegister/audit/movements/%1$s/%2$s/%3$s", restaurantId, terminalId, sessionId);
        resolveEndpoint("bsd/cloud/restaurantes/", path);
        apiCloudAltService.getCashRegisterMovements(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                restaurantId,
                path)
                .enqueue(new Callback<ArrayList<AuditRecord>>() {
                    @Override
                    public void onResponse(Call<ArrayList<AuditRecord>> call, Response<ArrayList<AuditRecord>> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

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
                    public void onFailure(Call<ArrayList<AuditRecord>> call, Throwable t) {
                        Logger2.error("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    public void searchClients(String domain, String tableRowId, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/pos/cliente/search/numero");
        // domain is passed twice, once before the path and once after tableRowId.
        apiCloudAltService.searchClient(active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                domain,
                "v2/pos/cliente/search/numero",
                tableRowId,
                domain)
                .enqueue(new Callback<ClientStatus>() {
                    @Override
                    public void onResponse(Call<ClientStatus> call, Response<ClientStatus> response) {
                        if (response.isSuccessful()) {
                            callback.onFinished(response.body());
                        } else {
                            String errorMessage = "";
                            try {
                                JSONObject object = new JSONObject(response.errorBody().string());
                                errorMessage = object.getString("message");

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
                    public void onFailure(Call<ClientStatus> call, Throwable t) {
                        final String message = String.format("getClientSearch: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * Loads the home news feed and posts the result (or an error text) on the event bus.
     */
    public void getInfoHome() {
        Logger2.debug("Calling...");
        // Needs a logged-in user with a profile, because the id is read before the request is
        // sent.
        String id = ProfileManager.getInstance().getUser().getAccount().getId();
        ActivityRecord active = LicenseManager.getInstance().getLicense();
        String licenseId = getLicenseId();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/newsfeed/home");

        // The device locale goes first as a language tag, for example "es-MX".
        apiCloudAltService.getInfoHome(Locale.getDefault().toLanguageTag(),
                active.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                licenseId,
                "v2/newsfeed/home", id)
                .enqueue(new Callback<HomeWrapper>() {
                    @Override
                    public void onResponse(Call<HomeWrapper> call, Response<HomeWrapper> response) {
                        // Listeners tell outcomes apart by event type: ItemEvent carries data,
                        // TextHolder("Sin datos") means an empty body or error status, and
                        // TextHolder("") means the request itself failed.
                        HomeWrapper objEnviar;
                        if (response.isSuccessful()) {
                            if(response.body() != null){
                                objEnviar = response.body();
                                EventBus.getDefault().post(new ItemEvent(objEnviar));
                            }else{
                                EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.rallavik.events.TextHolder("Sin datos"));
                            }

                        } else {
                            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.rallavik.events.TextHolder("Sin datos"));
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeWrapper> call, Throwable t) {
                        final String message = String.format("getInfoHome: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                        // An empty text is posted so listeners still receive an event after a
                        // network failure.
                        EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.rallavik.events.TextHolder(""));
                    }
                });
    }

    /**
     * The request is sent and not waited on; there is no callback, so callers never learn whether
     * the delete succeeded.
     */
    public void deletePolice(String id) {
        Logger2.debug("Calling...");
        PoliceDeleteRequest policeDeleteRequest = new PoliceDeleteRequest(id);
        apiCloudAltService.deletePolice(policeDeleteRequest)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The response is only logged, whatever its status.
                        Logger2.debug("onResponse: call = [" + call + "], response = [" + response + "]");
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        String message = String.format("deletePolice: onFailure: %1$s", AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);
                    }
                });
    }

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
        Call<List<DiscountInfo>> observable = apiCloudService.getDiscount(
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
     * Sends the current and new password. The callback's onFinished("") runs only on success; an
     * HTTP error or a transport failure reaches onFailed.
     */
    public void changePassword(String passwordCurrent, String passwordNew, final ResultCallback callback){
        Logger2.debug("Calling...");
        // The license is read here and again on the next line. Both reads must return a non-null
        // license, or this throws before any request is sent.
        ChangePasswordRequest password = new ChangePasswordRequest(passwordCurrent, passwordNew, LicenseManager.getStoredInt(), LicenseManager.getInstance().getLicense().getId());
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        Call<Void> observable = apiCloudService.changePassword(license.getExtra(),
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
                    callback.onFinished("");
                } else {
                    Crashlytics.logException(new ApiException(logMessage));
                    Logger2.warn(logMessage);
                    callback.onFailed(logMessage);
                }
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
    public void fetchInbox(String idJid, boolean typeOperator, final ResultCallback callbackGeneric){
        Logger2.debug("fetchInbox:start");
        CloudService service = createService(idJid, typeOperator);
        Call<DownloadResponse> observable_i = service.fetchInbox(
                ProfileManager.getInstance().getUser().getOrganization()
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
        Call<ArrayList<ServiceItem>> call = apiCloudService.getItemService(license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                placeId,
                endpoint);
                call.enqueue(new Callback<ArrayList<ServiceItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ServiceItem>> call, Response<ArrayList<ServiceItem>> response) {
                        if (response.body() != null) {
                            List<ServiceItem> chat = response.body();
                            EventBus.getDefault().post(new ModelListHolder(chat));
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
     * Checks reservation availability. Exactly one event is posted per call: a ZoneAvailabilityEvent with
     * the zones, or a LabelHolder with "Sin horarios" on a null body or on failure.
     */
    public void getReservationSchedules(String activityId, String startDate, String people, String detailId){
        Logger2.debug("Calling...");
        AvailabilityRequest observable = new AvailabilityRequest(activityId,detailId,startDate,people);
        final ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/","v2/reservations/availability");
        Call<ZoneAvailability> observable_i = apiCloudService.checkAvailability(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.valueOf(activityId),
                "v2/reservations/availability",
                observable
        );
        observable_i.enqueue(new Callback<ZoneAvailability>() {
            @Override
            public void onResponse(Call<ZoneAvailability> call, Response<ZoneAvailability> response) {
                ZoneAvailability horarios = response.body();
                if (horarios != null) {
                    EventBus.getDefault().post(new ZoneAvailabilityEvent(horarios));
                }else
                    EventBus.getDefault().post(new LabelHolder("Sin horarios"));
            }

            @Override
            public void onFailure(Call<ZoneAvailability> call, Throwable throwable) {
                String logMessage = String.format("getHorariosZonasReservation: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                EventBus.getDefault().post(new LabelHolder("Sin horarios"));
            }
        });
    }

    /**
     * Requests a confirmation code for idJid through apiCloudService. The request type 3 is passed
     * as given to ConfirmationRequest.
     */
    public void generateConfirmationCode(final String idJid, final ResultCallback callback){
        Logger2.debug("Calling...");
        ConfirmationRequest confirmationRequest = new ConfirmationRequest(3, idJid);
        Call<Object> ItemsApiObservable = apiCloudService.generateConfirmationCode(contentType,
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
     * Submits a reservation request. The result is posted on the EventBus: ReservationCreatedEvent with the
     * Booking, or ReservationFailedEvent with an error message when the body is null or the call fails.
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
        Call<Booking> observable_i = apiCloudService.requestReservation(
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
                    EventBus.getDefault().post(new ReservationCreatedEvent(respuesta));
                }
                else {
                    // Reached on any null body, including a successful response with an empty
                    // body. In that case errorBody() is null and an empty JSON object is read
                    // instead, so the JSONException handler reports the missing message.
                    String jsonObject1 = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        jsonObject1 = jObjError.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }catch (IOException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }
                    EventBus.getDefault().post(new ReservationFailedEvent(jsonObject1));
                }
            }

            @Override
            public void onFailure(Call<Booking> call, Throwable throwable) {
                String logMessage = String.format("getReservation: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                EventBus.getDefault().post(new ReservationFailedEvent(throwable.getMessage()));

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
                        EventBus.getDefault().post(new MountData(swipeT, uidT,document,isAll));
                    }
                    else
                        EventBus.getDefault().post(new DocumentResult(isAll, respuesta.getMsg()));
                } else {
                    EventBus.getDefault().post(new DocumentResult(isAll, ""));

                }
            }

            else{
                EventBus.getDefault().post(new DocumentResult(isAll, ""));
            }
        }

            @Override
            public void onFailure(Call<MountEstanzaResponse> call, Throwable throwable) {
                String logMessage = String.format("sendPulseraContacto: onFailure: %1$s",
                        AppUtils.describeThrowable(throwable));
                Crashlytics.logException(new ApiException(logMessage));
                Logger2.error(logMessage);
                EventBus.getDefault().post(new TextHolder(""));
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
        Call<ArrayList<IDProducts>> call = apiCloudService.getProductsByCategory(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                String.format("bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories/%1$s/products", category));
        call.enqueue(new Callback<ArrayList<IDProducts>>() {
            @Override
            public void onResponse(Call<ArrayList<IDProducts>> call, Response<ArrayList<IDProducts>> response) {
                ArrayList<IDProducts> productsList = response.body();
                if (productsList != null) {
                    EventBus.getDefault().post(new ProductsRequest(productsList));
                }
                else {
                    String jsonObject1 = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");

                        jsonObject1 = jObjError.getString("message");

                    } catch (IOException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject1 = e.getMessage();
                    }
                    EventBus.getDefault().post(new IdRequest(jsonObject1));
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
                EventBus.getDefault().post(new IdRequest("Disculpe algo salio mal"));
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
                ProfileManager.getInstance().getUser().getAccount().getId(), customer ,notaEntrega);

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
        Call<OrderReservation> observable_i = apiCloudService.createOrder(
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
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
public void cancelItem(final CancelGroupRequest cancelGroupRequest, final ResultCallback resultCallback) {
    Logger2.debug("Calling...");

    final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
    resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/orderDetail/cancelItem");
    // Every cloud request carries the license extra and the device id as identity, and the place
    // id routes it to the right business; a missing license makes getLicense return something
    // whose getExtra is called immediately.
    Call<Void> calltrabajador = apiServiceHostService.cancelItem(gorumet.getExtra(),
            LicenseManager.getOrCreateDeviceId(), contentType,
            cancelGroupRequest.placeId,
            "v2/orders/orderDetail/cancelItem", cancelGroupRequest);
    calltrabajador.enqueue(new retrofit2.Callback<Void>() {
        @Override
        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            if (response.isSuccessful()) {
                resultCallback.onFinished("Producto eliminado");
            } else {
                String msg;
                try {
                    // The server's error JSON is expected to carry a "message" field; when the
                    // body is unreadable or not JSON, the exception text becomes the message
                    // instead.
                    final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                    msg = jsonObjectError.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
                resultCallback.onFailed(msg);
            }
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            String subject = String.format("setDeleteProduct: onFailure: %1$s", AppUtils.describeThrowable(t));
            Crashlytics.logException(new ApiException(subject));
            Logger2.error(subject);
            // Network failures surface to the caller as the fixed text "Error", while the full
            // throwable goes only to Crashlytics and the log.
            resultCallback.onFailed("Error");
        }
    });
}
    public void checkFinishTicket(final String placeId, final String activitiId, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling... " + activitiId);

        final ActivityIdRequest activityIdRequest = new ActivityIdRequest(activitiId);
        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/parking/ticket/activity/finish");
        Call<PlaceTicketEntity> calltrabajador = apiServiceHostService.finishTicket(gorumet.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType, placeId,
                "v2/parking/ticket/activity/finish",
                activityIdRequest);
        calltrabajador.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(@NonNull Call<PlaceTicketEntity> call, @NonNull Response<PlaceTicketEntity> response) {
                if (response.isSuccessful()) {
                    // A 2xx without a body is reported as a failure with a fixed retry message, so
                    // callers always get a PlaceTicketEntity on success.
                    if (response.body() != null) {
                        restCallbackGeneric.onFinished(response.body());
                    } else {
                        final String message = String.format("checkFinishTicket: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        restCallbackGeneric.onFailed("Se detectó un problema, intente más tarde.");
                    }
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                        // When the error body cannot be parsed the caller receives an empty
                        // string, never null, and the parse exception is reported on its own.
                        msg = "";
                    }
                    // The caller is told first; the Crashlytics report for the error response is
                    // sent afterwards and does not change what the caller sees.
                    restCallbackGeneric.onFailed(msg);
                    final String message = String.format("checkFinishTicket: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PlaceTicketEntity> call, @NonNull Throwable t) {
                final String message = String.format("checkFinishTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
public void sendOrderGroup(final OrderGroupEntity orderGroupEntity, final ResultCallback resultCallback) {
    Logger2.debug("Calling...");

    final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
    resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/order/group");
    Call<OrderGroupEntity.OrderGroupEntityResponse> calltrabajador = apiServiceHostService.setOrderGroup(gorumet.getExtra(),
            LicenseManager.getOrCreateDeviceId(),
            contentType, orderGroupEntity.placeId,
            "v2/orders/order/group", orderGroupEntity);
    calltrabajador.enqueue(new Callback<OrderGroupEntity.OrderGroupEntityResponse>() {
        @Override
        public void onResponse(@NonNull Call<OrderGroupEntity.OrderGroupEntityResponse> call, @NonNull Response<OrderGroupEntity.OrderGroupEntityResponse> response) {
            if (response.isSuccessful()) {
                // The body is passed on without a null check, so a 2xx with no body reaches
                // onFinished as null.
                resultCallback.onFinished(response.body());
            } else {
                String msg;
                try {
                    final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                    msg = jsonObjectError.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
                resultCallback.onFailed(msg);
            }
        }

        @Override
        public void onFailure(@NonNull Call<OrderGroupEntity.OrderGroupEntityResponse> call, @NonNull Throwable t) {
            String subject = String.format("setOrderGroup: onFailure: %1$s", AppUtils.describeThrowable(t));
            Crashlytics.logException(new ApiException(subject));
            Logger2.error(subject);
            resultCallback.onFailed(t.getMessage());
        }
    });
}
    /**
     * A fresh client is built for the given url on every call, so this request uses no long-lived
     * service and honours the proxy flag each time.
     */
    public void getCuentaDeposito(String url, boolean proxy, String token, final ResultCallback restCallbackGeneric) {
        CloudApi.this.createService(url, proxy).getDepositAccount(contentType, "Bearer " + token).enqueue(new Callback<BankAccount>() {
            @Override
            public void onResponse(@NonNull Call<BankAccount> call, @NonNull Response<BankAccount> response) {
                if (response.isSuccessful()) {
                    restCallbackGeneric.onFinished(response.body());
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                        msg = "";
                    }
                    restCallbackGeneric.onFailed(msg);
                    final String message = String.format("getCuentaDeposito: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankAccount> call, @NonNull Throwable t) {
                final String message = String.format("getCuentaDeposito: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
    public void getInfoNewsAllAcademias(int placeid, final ResultCallback restCallback) {
        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        // The first path segment is fixed at 0 and the second is the place id, so a place id of 42
        // gives ".../newsfeed/place/0/42/all".
        String ype = String.format("bsd/cloud/restaurantes/v2/newsfeed/place/%1$d/%2$d/all", 0, placeid);
        // The device locale is sent as a language tag such as "es-MX", so the feed language
        // follows the phone's settings.
        Call<ArrayList<News>> calltrabajador = apiServiceHostService.getNewsFeedList(Locale.getDefault().toLanguageTag(), gorumet.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, ype);

        calltrabajador.enqueue(new Callback<ArrayList<News>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<News>> call, @NonNull Response<ArrayList<News>> response) {
                Log.d("as","Valores: "+response.body());
                ArrayList<News> arrayList = response.body();
                // An empty list from the server is still a success; only a missing body or an
                // error status reports "Sin datos".
                if (response.isSuccessful()) {

                        if (response.body() != null) {
                            restCallback.onFinished(arrayList);
                        } else {
                            final String message = String.format("getInfoNewsAllAcademias: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            restCallback.onFailed("Sin datos");
                        }

                } else {
                    final String message = String.format("getInfoNewsAllAcademias: onResponse: %1$s", AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                    restCallback.onFailed("Sin datos");
                }
            }
            @Override
            public void onFailure(@NonNull Call<ArrayList<News>> call, @NonNull Throwable t) {
                final String message = String.format("getInfoNewsAllAcademias: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallback.onFailed("Sin datos");
            }
        });
    }
    public void setOperator(final Operator operator, final ResultCallback resultCallback) {
        Logger2.debug("Calling...");

        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/order/operator/");
        Call<Void> calltrabajador = apiServiceHostService.setOperator(gorumet.getExtra(),
                LicenseManager.getOrCreateDeviceId(), contentType, operator.placeId,
                "v2/orders/order/operator/", operator);
        calltrabajador.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                if (response.isSuccessful()) {
                    // The request returns no body, so the HTTP status code is what callers receive
                    // on success.
                    resultCallback.onFinished(response.code());
                }else{
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    resultCallback.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                final String message = String.format("setOperator: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                resultCallback.onFailed(t.getMessage());
            }
        });
    }
   public void setEditCard(CardUpdateRequest cardUpdateRequest, final String token, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling...");

        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        //Answer call
        Call<CardUpdateRequest.MessageResponse> cardUpdateRequestCall = paymentsServiceHostService.editCard("Bearer " + token, vaultConfig.getApiKey(), contentType, cardUpdateRequest);
        cardUpdateRequestCall.enqueue(new Callback<CardUpdateRequest.MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<CardUpdateRequest.MessageResponse> call, @NonNull Response<CardUpdateRequest.MessageResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A 2xx reply counts as success only when the body carries no message; a
                        // present message is treated as the server's rejection text and passed to
                        // onFailed.
                        if (response.body().getMessage() == null) {
                            restCallbackGeneric.onFinished(response.body());
                        } else {
                            final String message = String.format("setEditCard: onResponse: Body without message: %1$s", AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.warn(message);
                            // Calls onFailed with the body's message text, so a server message
                            // always wins over the generic retry text used below.
                            restCallbackGeneric.onFailed(response.body().getMessage());
                        }
                    } else {
                        final String message = String.format("setEditCard: onResponse: Response without body: %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.warn(message);
                        // Generic retry text is shown when a 2xx has no body, since there is
                        // nothing more specific to display.
                        restCallbackGeneric.onFailed("Vuelva a intentarlo");
                    }
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (JSONException | IOException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                        msg = "";
                    }
                    restCallbackGeneric.onFailed(msg);
                    final String message = String.format("setEditCard: onResponse: %1$s: Error body message: %2$s", AppUtils.describeResponse(response), msg);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardUpdateRequest.MessageResponse> call, @NonNull Throwable t) {
                final String message = String.format("setEditCard: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Results are delivered only through the EventBus, never through a ResultCallback, so callers
     * must be registered subscribers before calling this.
     */
    public void getToken(final boolean fromcard) {
        Logger2.debug("Calling...");

        //autorice
        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        final String urlEncoderAux = vaultConfig.getVaultValue0() + ":" + vaultConfig.getVaultValue1();
        // The id and secret are joined with a colon and Base64-encoded for an HTTP Basic header;
        // Base64.NO_WRAP keeps the encoding on one line, with no line breaks, before "Basic " is
        // prepended.
        final String encoder = Base64.encodeToString(urlEncoderAux.trim().getBytes(), Base64.NO_WRAP);
        final String encoderToken = "Basic " + encoder.trim();
        //Call
        Call<Token> tokenCall = paymentsServiceHostService.getToken(encoderToken, vaultConfig.getApiKey(), vaultConfig.getVaultValue4(), vaultConfig.getVaultValue3(), vaultConfig.getVaultValue5(), vaultConfig.getVaultValue2(), vaultConfig.getVaultValue1(), vaultConfig.getVaultValue0());
        //Answer call
        tokenCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(@NonNull Call<Token> call, @NonNull Response<Token> response) {
                // A null body here covers both a non-2xx reply and an empty success, so every such
                // case collapses into an EmptyRecord event rather than a callback.
                Token token = response.body();
                if (token != null) {
                    // The flag picks which event type subscribers receive: card screens listen for
                    // documents TokenHolder, other payment flows for the pagos TokenHolder. Posting the wrong one
                    // leaves the waiting screen without a token.
                    if (fromcard) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenHolder(token));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.pagos.events.TokenHolder(token));
                    }
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyRecord());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Token> call, @NonNull Throwable t) {
                final String message = String.format("getToken: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                // Network failure posts the same EmptyRecord as a missing token, so subscribers
                // cannot tell the two apart.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyRecord());
            }
        });
    }

    public void getHorariosZonasReservation(String placeId, String zoanId, String businessId, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling... " + businessId + " " + placeId + " " + zoanId);

        final ActivityRecord gorumet = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/reservations/reservations/paged");
        Call<ContentCalendar> calltrabajador = apiServiceHostService.getReservationsPaged(gorumet.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType, businessId,
                "v2/reservations/reservations/paged",
                placeId, "0", zoanId, businessId);
        calltrabajador.enqueue(new Callback<ContentCalendar>() {
            @Override
            public void onResponse(@NonNull Call<ContentCalendar> call, @NonNull Response<ContentCalendar> response) {
                if (response.isSuccessful()) {
                    restCallbackGeneric.onFinished(response.body());
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    restCallbackGeneric.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentCalendar> call, @NonNull Throwable t) {
                final String message = String.format("getHorariosZonasReservation: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }
    /**
     * Like the deposit-account call, this builds a client for the supplied url per call instead of
     * using the shared services.
     */
    public void procom(String url, boolean proxy, String address, String urlToLangCode, final ResultCallback restCallbackGeneric) {


        final PaymentFolio paymentFolioRequest = new PaymentFolio(address, urlToLangCode);
        Call<PaymentFolio.PaymentStatus> calltrabajador = CloudApi.this.createService(url, proxy).checkPaymentStatus(paymentFolioRequest);
        calltrabajador.enqueue(new Callback<PaymentFolio.PaymentStatus>() {
            @Override
            public void onResponse(@NonNull Call<PaymentFolio.PaymentStatus> call, @NonNull Response<PaymentFolio.PaymentStatus> response) {

                if (response.isSuccessful()) {
                    // An approved payment requires a 2xx reply and a status of exactly "approved";
                    // any other status is reported as the generic "Error".
                    if (response.body().getStatus().equals("approved"))
                        restCallbackGeneric.onFinished(response.body());
                    else
                        restCallbackGeneric.onFailed("Error");
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                        msg = jsonObjectError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    restCallbackGeneric.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentFolio.PaymentStatus> call, @NonNull Throwable t) {
                final String message = String.format("procom: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                // Only Crashlytics is notified here; the throwable's message, which may be null,
                // goes to the caller.
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });

    }
    public void setPayment(String token, String sessionId, Payment payment, final ResultCallback restCallbackGeneric) {
        Logger2.debug("Calling...");

        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // The place id is normalised and written back into the payment object before sending, so
        // the caller's Payment is changed in place even if the request later fails.
        final String placeId = AppUtils.formatPlaceId(payment.getSale().getBusinessInfo().getPlaceId());
        payment.getSale().getBusinessInfo().setPlaceId(placeId);
        //Answer call
        Call<Transaction> transactionCall = paymentsServiceHostService.setPayment("Bearer " + token,
                sessionId, vaultConfig.getApiKey(), contentType,
                payment);

        transactionCall.enqueue(new Callback<Transaction>() {
            @Override
            public void onResponse(@NonNull Call<Transaction> call, @NonNull Response<Transaction> response) {
                Transaction transactionResponse = response.body();
                if (transactionResponse != null) {
                    // Success is decided by the exact message text "Cargo exitoso", not by the
                    // HTTP status; any other message, including a 2xx with different wording, is
                    // reported as a failure with that message.
                    if (transactionResponse.getMessage().equals("Cargo exitoso"))
                        restCallbackGeneric.onFinished(transactionResponse);
                    else
                        restCallbackGeneric.onFailed(transactionResponse.getMessage());
                } else {
                    String msg;
                    try {
                        final JSONObject jsonObjectError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        msg = jsonObjectError.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = e.getMessage();
                    }
                    restCallbackGeneric.onFailed(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Transaction> call, @NonNull Throwable t) {
                final String message = String.format("setPayment: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                restCallbackGeneric.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Queries payment status with a Bearer token, the merchant id and the API key taken from the
     * stored payment info. The result arrives as a ResponseHolder or MessageHolder event.
     */
    public void getStatusPay(String token, String merchantId, StatusPay status){
        Logger2.debug("Calling...");
        VaultConfig config = ProfileManager.getInstance().getPaymentInfo();
        transferService.getStatusPay("Bearer "+token,merchantId,config.getApiKey(),contentType,status).enqueue(new Callback<ArrayList<StatusPayResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<StatusPayResponse>> call, Response<ArrayList<StatusPayResponse>> response) {
                // Only the first element of the returned list is used. HTTP errors that do not
                // have a body are read from the error JSON's "message" field instead.
                if(response.body()!=null){
                    StatusPayResponse response1 = response.body().get(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ResponseHolder(response1));

                }else {
                    try {
                        JSONObject object = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageHolder(object.getString("message")));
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
                Logger2.error(errorMessage);
                // The raw throwable message is sent, which may be null.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageHolder(t.getMessage()));
            }
        });
    }



    /**
     * Creates a card on the transfer service and stores it locally as an BovedaCard row; type is
     * stored with it. The outcome is reported only through EventBus events, never returned.
     */
    public void createCard(CreateCard card, String token, int type) {
        Logger2.debug("Calling...");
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
                    BovedaCard notification = new BovedaCard("",response1.getCustomerName(),response1.getAlias(),
                            status,delete
                            ,pin,creAt,modAt,response1.getBrand(),response1.getBank(),response1.getType(),type,card.getNumber());
                    // PaymentRef is raised only after a successful local insert. A failed insert
                    // asks the user to check their data, even though the server already accepted
                    // the card.
                    boolean inserted = DatabaseHelper.getBovedaCardTable().insert(notification);
                    if(inserted){
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PaymentRef(notification));
                    }else{
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CardCreateFailedEvent("Revise su información"));
                    }

                }catch (Exception e){
                    if(response1.getMessage()==null){
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(""));
                    }else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CardCreateFailedEvent(response1.getMessage()));
                    }
                }}
                else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(""));
                }
            }

            @Override
            public void onFailure(Call<CreateCardResponse> call, Throwable t) {
                String errorMessage = String.format("saveTarjeta: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.error(errorMessage);
                org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(""));
            }
        });
    }
    /**
     * Calls saveCardGift on the transfer service, with type sent as its own argument next to the
     * API key. The listener gets exactly one of onFinished or onFailed.
     */
    public void saveCardGift(TerminalConfig config, String token, String type, ResultCallback listener) {
        Logger2.debug("Calling...");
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
                Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }
    /**
     * Same success and failure rules as saveCardGift, without the type argument.
     */
    public void setFondeo(TerminalRegistration registration, String token, final ResultCallback listener) {
        Logger2.debug("Calling...");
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
                Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Same pattern, but a failure is flagged by ApiResponse.getMessage rather than getMsg.
     */
    public void setRecharge(RechargeRequest recharge, String token, final ResultCallback listener) {
        Logger2.debug("Calling...");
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
                Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Same pattern, using BalanceResponse. A non-null message means failure.
     */
    public void getAcknowledge(TransactionVoucher serialNumberRequest, String token, final ResultCallback listener){
        Logger2.debug("Calling...");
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
                Logger2.error(errorMessage);
                listener.onFailed(t.getMessage());
            }
        });
    }
    public void getDigitalWallet(SerialNumberRequest serialNumberRequest, String token, final ResultCallback listener){
        Logger2.debug("Calling...");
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
                Logger2.error(errorMessage);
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
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String extra = license.getExtra();
        String r = LicenseManager.getOrCreateDeviceId();
        String auth = contentType;
        String orderIdStr = String.format("v2/orders/history/%1$s", orderId);
        // The endpoint for the relative path is resolved before the call is built. The call itself
        // receives the same path string.
        resolveEndpoint("acme/cloud/restaurantes/", orderIdStr);
        apiCloudAltService.getOrderHistory(extra,r,auth,orderId, orderIdStr, jidUpdate).enqueue(new Callback<ContentOrderHistory>() {
            @Override
            public void onResponse(Call<ContentOrderHistory> call, Response<ContentOrderHistory> response) {
                if(response.body()!=null){
                    // The content is cast to ArrayList, so getContent has to return that concrete
                    // list type.
                    ArrayList<OrderData> list = (ArrayList<OrderData>)response.body().getContent();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OrderHistoryListEvent(list));
                }else{
                    // A missing body, including every HTTP error, is reported as "Sin datos". The
                    // error body is not read.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
                }
            }

            @Override
            public void onFailure(Call<ContentOrderHistory> call, Throwable t) {
                String errorMessage = String.format("setPlaceHistory: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.error(errorMessage);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ContactsUpdateEvent("Error: "+t.getMessage()));
            }
        });

    }

    /**
     * Looks up a place by location. request2.place must be non-null, because its placeId is read
     * before the call is made.
     */
    public void getMenuLocation(PlaceLocationRequest request2, final ResultCallback listener){
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String extra = license.getExtra();
        String r = LicenseManager.getOrCreateDeviceId();
        String auth = contentType;
        String urlPart = "v2/orders/place/location";
        String placeId = request2.place.placeId;
        resolveEndpoint("acme/cloud/restaurantes/", urlPart);
        apiCloudAltService.getPlaceByLocation(extra,r,auth,placeId, urlPart,request2).enqueue(new Callback<PlaceByUUID>() {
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
                        JSONObject object = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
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
                Logger2.error(errorMessage);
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
        Logger2.debug("Calling...");
        ActivityRecord l = LicenseManager.getInstance().getLicense();
        String extra = l.getExtra();
        String r = LicenseManager.getOrCreateDeviceId();
        String auth = contentType;
        String urlPart = "v2/orders/order/deliver";
        resolveEndpoint("acme/cloud/restaurantes/", urlPart);
        apiCloudAltService.setDeliver(extra,r,auth,placeId,urlPart,list,transfer).enqueue(new Callback<ArrayList<EmptyModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EmptyModel>> call, Response<ArrayList<EmptyModel>> response) {
                // This starts empty rather than null, so the final PaymentFailedEvent always carries a
                // non-null string, even when parsing failed.
                String errorMessage = "";
                ArrayList<EmptyModel> model = response.body();
                if(model!=null){
                    AppPreferences.setOrderId("");
                    // An empty list makes get(0) throw, and that case is reported as "Su cuenta ya
                    // fue pagada". So an empty body after a success means the account was already
                    // paid, not that the request failed.
                    try {EventBus.getDefault().post(new PaymentCompletedEvent(model.get(0)));}
                    catch (Exception e){ EventBus.getDefault().post(new PaymentFailedEvent("Su cuenta ya fue pagada"));}
                }else {
                    try {
                        JSONObject object = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        errorMessage = object.getString("message");
                    } catch (JSONException e) {
                        EventBus.getDefault().post(new PaymentFailedEvent(e.getMessage()));
                        e.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        EventBus.getDefault().post(new PaymentFailedEvent(e1.getMessage()));
                    }
                    // This runs after the catch blocks as well. When the error body cannot be read
                    // or parsed, two PaymentFailedEvents go out: the exception message first, then
                    // an empty string.
                    EventBus.getDefault().post(new PaymentFailedEvent(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EmptyModel>> call, Throwable t) {
                String errorMessage = String.format("setDeliver: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMessage));
                Logger2.error(errorMessage);
                EventBus.getDefault().post(new PaymentFailedEvent(t.getMessage()));
            }
        });
    }

    public interface ActionCallback {
        void onDone();

        void onResult(UuidResponse result);
    }

    public void getCategories() {
        Logger2.a("Calling...");
        String path = "bsd/cloud/restaurantes/v2/places/directory";
        // Each request reads the current license when it is sent. The license's extra value goes
        // out as the first argument together with the device id and the JSON content type.
        ActivityRecord accountLicense = LicenseManager.getInstance().getLicense();
        this.cloudApiService.getDirectory(accountLicense.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, "", 3, path).enqueue(new Callback<ArrayList<DirectoryEntry>>() {
            @Override
            public void onFailure(Call<ArrayList<DirectoryEntry>> call, Throwable t) {
                String error = String.format("getCategories: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
               // A failure still sends an EmptyHolder, so a screen waiting on categories always
               // gets an answer.
               EventBus.getDefault().post(new EmptyHolder());
            }

            @Override
            public void onResponse(Call<ArrayList<DirectoryEntry>> call, Response<ArrayList<DirectoryEntry>> response) {
                List<DirectoryEntry> entries = response.body();
                if (entries != null) {
                   // Only a non-null list is wrapped in a GroupListHolder.
                   EventBus.getDefault().post(new GroupListHolder(entries));
                } else {
                  // A missing body produces the same EmptyHolder as a network failure, so
                  // listeners see one empty state for both cases.
                  EventBus.getDefault().post(new EmptyHolder());
                }
            }
        });
    }

    public void saveFavorite(boolean fav, String placeId) {
        Logger2.a("Calling...");
        Favorite favorite = new Favorite();
        favorite.setFav(fav);
        // The user's jid is read through the profile at call time, so a profile and user must already
        // exist when this is called.
        favorite.setJid(ProfileManager.getInstance().getUser().getAccount().getJid());
        favorite.setPlaceId(placeId);
        ActivityRecord accountLicense = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/places/place/user/fav");
        // The relative path is passed as a literal string, and placeId is sent alongside the
        // Favorite body.
        this.cloudApiService.saveFavorite(accountLicense.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, placeId, "v2/places/place/user/fav", favorite).enqueue(new Callback<Void>() {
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
        this.cloudApiService.grantAccessByRallavik(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, new DeviceIdentity(groupJid, person)).enqueue(new Callback<OpenDoorByQr>() {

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
        // The QR text, key and account are sent as one QrDoorRequest body.
        this.cloudApiService.grantAccessByQr(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, new QrDoorRequest(qr, key, account)).enqueue(new Callback<OpenDoorByQr>() {
            public void onResponse(Call<OpenDoorByQr> call, Response<OpenDoorByQr> response) {
                OpenDoorByQr accessGrant = response.body();
                Logger2.a("openDoorByQr:onResponse:OpenDoorByQr: " + accessGrant);
                if (accessGrant != null) {
                   // Only a non-null body is sent on as a DoorQrRequested. Every other outcome
                   // falls through to a RefreshEvent.
                   EventBus.getDefault().post(new DoorQrRequested(accessGrant));
                } else {
                   EventBus.getDefault().post(new RefreshEvent());
                }
            }

            public void onFailure(Call<OpenDoorByQr> call, Throwable t) {
                String error = String.format("openDoorByQr: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                // A network failure also sends a RefreshEvent, so the QR flow gets a signal
                // whether or not the request reached the server.
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }
    public void setOrdersPayment(final List<CalculatorBusiness> ordersPayment, final ResultCallback callback) {
        Logger2.a("Calling...");
        String file = "v2/orders/payment";
        new Gson();
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/payment");
        // The place id for the whole payment comes from the first order, so the list must hold at
        // least one element or this throws before any request is sent. The list is also cast to
        // ArrayList, so a caller must pass an ArrayList and not some other List implementation.
        this.cloudApiService.setOrdersPayment(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, ordersPayment.get(0).getPlaceId(), file, (ArrayList) ordersPayment).enqueue(new Callback<Void>() {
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

    public void setAssistanceGroup(String id, boolean fav, AssistanceGroup assistanceGroup, ResultCallback callback) {
        Logger2.a("setAssitenceGroup:start");
        // The caller gives the group's "host:port" and whether it uses SSL.
        createService((fav ? "https://" : "http://") + id + "/", fav).setAssistanceGroup(assistanceGroup).enqueue(new SchoolResponseCallback(this, callback));
    }

    public void setAssistanceGroupWithPayment(String id, boolean fav,  PaymentRequest assistanceGroup, ResultCallback callback) {
        Logger2.a("setAssitenceGroup:start");
        // Built per call from the caller's base URL, as post and sendRequest do.
        createService(id, fav).setAssistanceGroupWithPayment(assistanceGroup).enqueue(new Callback<OperationResponse>() {
            @Override
            public void onResponse(Call<OperationResponse> call, Response<OperationResponse> response) {
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                    return;
                }
                String errorString = "";
                try {
                    errorString = new JSONObject(response.errorBody().string()).getString("message");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    errorString = e.getMessage();
                }
                callback.onFailed(errorString);
            }

            @Override
            public void onFailure(Call<OperationResponse> call, Throwable t) {
                String error = String.format("setAssistanceGroupWithPayment: onFailure: %1$s", new Object[]{AppUtils.describeThrowable(t)});
                Crashlytics.logException(new ApiException(error));
                Logger2.b(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void post(String baseURL, boolean isOrganizationApiVersion2, OrganizationRequest request, final ResultCallback callback) {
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

    public void sendRequest(String baseURL, boolean isOrganizationApiVersion2, PlatesRequest request, final ResultCallback callback) {
        Logger2.a("getInfoPlates:start");
        // The service is built per call, as for the guards request. The caller picks the host and
        // API version.
        createService(baseURL, isOrganizationApiVersion2).getInfoPlates(request).enqueue(new Callback<PlatesRequest.PlatesResponse>() {
            @Override
            public void onResponse(Call<PlatesRequest.PlatesResponse> call, Response<PlatesRequest.PlatesResponse> response) {
                if (response.isSuccessful()) {
                    PlatesRequest.PlatesResponse mResponse = response.body();
                    // An HTTP success alone does not count as success here. The body's own
                    // isSucceeded flag decides, and a refusal passes the server's message to
                    // onFailed. A successful response with an empty body would fail on this line.
                    if (mResponse.isSucceeded())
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
                    if (mResponse.isSucceeded())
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
        this.cloudApiService.replicateActivity(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file2, activity).enqueue(new Callback<Void>() {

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
        this.cloudApiService.registerCheckInOut(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file3, activity).enqueue(new Callback<Void>() {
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
        this.cloudApiService.replicateNote(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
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
        this.cloudApiService.replicateExtraData(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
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
        this.cloudApiService.replicateAction(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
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
        this.cloudApiService.replicateCategory(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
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
    public void replicatePolygonPlaceRecord(final PolygonPlaceRecord note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/access/createAccessRep";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudApiService.replicateAccess(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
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
    public void replicateActivityName(final ActivityNameReplicate note) {
        String file = "bsd/cloud/rallavik-services/v1/synchro/supervisor/createSupervisor/";
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        this.cloudApiService.replicateSupervisor(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType, file, note).enqueue(new Callback<Void>() {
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

    public interface GasStationCallback {
        void onResult(Business gasStation);
        void onFailed(String reason);
    }

    //Mail
    public void sendMail(MailWrapper mail) {
        Logger2.info("Calling... " + new Gson().toJson(mail));
        ActivityRecord activity = LicenseManager.getInstance().getLicense();

        Call<Void> mailService = cloudApiService.postMail(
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
        Call<ArrayList<Business>> service = cloudApiService.postPolygonSearch(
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
                        errorString = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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
        Call<Business> service = cloudApiService.getPolygonByJid(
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
        Call<Boolean> service = cloudApiService.postReservationCancel(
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
        long idAlarm = LicenseManager.getInstance().getLicense().getAlarm().getServerId();
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        String method = "bsd/cloud/rallavik-access-devices/user/access/list";
        Call<AccessResponse> service = cloudApiService.postAccessList(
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

        transferApiService.deleteVaultCard(key0,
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
                            EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.pagos.events.LabelHolder(res.getMsg()));
                        }
                    } else {
                        EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.pagos.events.LabelHolder(response.message()));
                    }
                } else {
                    // no body on an error response, so report the HTTP status message
                    EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.pagos.events.LabelHolder(response.message()));
                }
            }

            @Override
            public void onFailure(Call<CreateCard> call, Throwable t) {
                String errorMsg = String.format("deleteCardVault: onFailure: %1$s", ErrorFormatter.describeThrowable(t));
                Crashlytics.logException(new ApiException(errorMsg));
                Logger2.error(errorMsg);
                EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.pagos.events.LabelHolder(t.getMessage()));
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
        Call<Purchase> service = cloudApiService.postPosPurchase(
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
                        errorString = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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

        Call<Purchase> service = cloudApiService.getPosPurchaseById(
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

        transferApiService.showVaultCard(key0,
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
    public void setCheckInGate(String body, DeviceStateRequest checkInRequest, final ResultCallback callback) {
        Logger2.info("Calling...");
        ActivityRecord activity = LicenseManager.getInstance().getLicense();
        // Resolves to "rallavik-pos-devices/polygon/gate/checkin" under the "rallavik/cloud/" prefix.
        String method = String.format("%1$s/polygon/gate/checkin", "rallavik-pos-devices");
        resolveEndpoint("rallavik/cloud/", method);
        Call<AccessCodeResponse> service = cloudApiService.postCheckIn(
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
                        errorString = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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
        Call<AccessCode> service = cloudApiService.postBusinessCheckOut(
                activity.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                publish_key,
                method,
                value);
        service.enqueue(new Callback<AccessCode>() {
            @Override
            public void onResponse(Call<AccessCode> call, Response<AccessCode> response) {
                // Same reporting rule as the other gate calls: either a parsed body goes to
                // onFinished, or a single message string goes to onFailed.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorString = null;
                    try {
                        errorString = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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
        Call<AccessCode> service = cloudApiService.postGateCheckOut(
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
                        errorString = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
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

    // region:Checkout
    public void postOrderReceiver(String data, String idActivity) {

        // Needs a logged-in profile with an account. A missing user or account throws here,
        // synchronously and before any request is made.
        ActivityJid mActivityJid = new ActivityJid(idActivity, ProfileManager.getInstance().getUser().getAccount().getJid());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        // The license's extra value is sent as the first argument of every cloudService call. A
        // license must be present or this line throws.
        String urls =  dbService.getExtra();
        String device = LicenseManager.getOrCreateDeviceId();
        // The resolved endpoint is not used; the service receives the relative path
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/order/receiver");
        // The relative path is handed to the service as an argument, so the same service method
        // can target any path.
        apiCloudService.postOrderReceiver(urls, device, contentType, data, "v2/orders/order/receiver", mActivityJid).enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                // An empty 2xx body or a non-2xx response posts nothing. Failures here reach only
                // the logs, never subscribers.
                if(response.body() != null){
                    EventBus.getDefault().post(new StringListHolder(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                String error = String.format("getGuest: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }
    // endregion

    // region:Parking
    public void checkInValetParking(String authorization, ParkingCheckInRequest request) {

        Logger2.debug("Calling... " + request.toString());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        // Expands to "rallavik-pos-devices/vparking/checkin".
        String endpoint = String.format("%1$s/vparking/checkin", "rallavik-pos-devices");
        String urls =  dbService.getExtra();
        CloudService service = apiCloudService;
        String device = LicenseManager.getOrCreateDeviceId();
        resolveEndpoint("rallavik/cloud/", endpoint);
        service.checkInValetParking(urls, device, contentType, authorization, endpoint, request).enqueue(new Callback<ParkingCheckInResponse>() {
            @Override
            public void onResponse(Call<ParkingCheckInResponse> call, Response<ParkingCheckInResponse> response) {
                // A null body covers non-2xx responses. The result is only logged and no event is
                // posted either way.
                if(response.body() != null){
                    Logger2.info("Valor: " + response.body().toString());
                }else{
                    try {
                        // string() consumes the error stream, so the error body can be read only
                        // once.
                        Logger2.info("Valor: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ParkingCheckInResponse> call, Throwable t) {
                String error = String.format("setValeParkingCheckIn: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    public void checkOutValetParking(String authorization, ValetCheckOutRequest request) {

        Logger2.debug("Calling... " + request.toString());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String endpoint = String.format("%1$s/vparking/checkout", "rallavik-pos-devices");
        String urls =  dbService.getExtra();
        CloudService service = apiCloudService;
        String device = LicenseManager.getOrCreateDeviceId();
        resolveEndpoint("rallavik/cloud/", endpoint);
        service.checkOutValetParking(urls, device, contentType, authorization, endpoint, request).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.body() != null){
                    Logger2.info("Valor: " + response.body());
                }else{
                    try {
                        Logger2.info("Valor: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                String error = String.format("setValeParkingCheckOut: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }
    // endregion

    public void getReservationHistory(long activityId) {

        Logger2.debug("Calling...");
        UserCreatorRequest activityJid = new UserCreatorRequest(ProfileManager.getInstance().getUser().getAccount().getJid());
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        // With activityId 42 this gives "v2/reservations/history/42". The same id is also sent
        // separately as the string "42".
        String endpoint = String.format("v2/reservations/history/%1$s", activityId);
        CloudService service = apiCloudService;
        String device = LicenseManager.getOrCreateDeviceId();
        String activity = String.valueOf(activityId);
        resolveEndpoint("bsd/cloud/restaurantes/", endpoint);
        service.getReservationHistory(urls, device, contentType, activity, endpoint, activityJid).enqueue(new Callback<ContentResponse>() {
            @Override
            public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
                ContentResponse historyResponse = response.body();
                if(historyResponse != null){
                    EventBus.getDefault().post(new ModelHolder(historyResponse));
                }
            }

            @Override
            public void onFailure(Call<ContentResponse> call, Throwable t) {
                String error = String.format("getHistoryReservas: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    public void requestPasswordReset(final String username, final ResultCallback  callback) {
        Logger2.debug("Calling...");
        // The stored int goes both into the request body and, below, into the app version header.
        RequestForgotPassword password = new RequestForgotPassword(username, LicenseManager.getStoredInt());
        String apiKey = "YOUR_API_KEY";
        String apiVersion = "2.254.0";
        String appVersion = String.valueOf(LicenseManager.getStoredInt());
        String appId = "";
        String platform = "Android";

        apiCloudService.forgotPassword(contentType, apiKey, apiVersion, appVersion, appId, platform, password).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                final String message = String.format("forgotPassword: onResponse: %1$s", AppUtils.describeResponse(response));
                // On success the callback receives null as its result.
                if (response.isSuccessful()) {
                    callback.onFinished(null);
                    Logger2.debug(message);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.warn(message);
                    // If reading or parsing the error body throws, errorBody stays "" and onFailed
                    // is still reached with it.
                    String errorBody = "";
                    try {
                        String body = response.errorBody().string();
                        if(body != null){
                            JSONObject jObjError = new JSONObject(body);
                            // getString throws JSONException when the key is absent, so a body
                            // lacking "message" or "exception" falls into the catch below.
                            errorBody = jObjError.getString("message");
                            jObjError.getString("exception");
                        }else{
                            callback.onFailed(null);
                        }
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorBody);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                final String message = String.format("forgotPassword: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Outcomes of this call: a 2xx body with no msg posts MountData. A body with a msg posts
     * DocumentResult carrying that msg. An empty body or a non-2xx status posts DocumentResult
     * with "". A network failure posts TextHolder("") instead, so subscribers that wait only for
     * DocumentResult get no event on that path. isLast travels with every result so the receiver
     * can tell when a batch ends.
     */
    public void sendBracelet(final Document mount, MountEstanzaRequest mountEstanza, String authorization, final boolean isQr, final String uid, final boolean isLast) {

        Logger2.debug("Calling... pulsera: " + mountEstanza.toString());
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // Expects the raw token; the "Bearer " prefix is added here. For example, "abc" is sent as
        // "Bearer abc".
        String auth = String.format("Bearer %s", authorization);
        // Uses the merchant (client) id, getVaultValue0, and key from payment info, which must be non-null. transferService
        // talks to a different host than the cloud services.
        transferService.sendMount(auth, vaultConfig.getVaultValue0(), vaultConfig.getApiKey() ,contentType, mountEstanza).enqueue(new Callback<MountEstanzaResponse>() {
            @Override
            public void onResponse(Call<MountEstanzaResponse> call, Response<MountEstanzaResponse> response) {
                MountEstanzaResponse mountEstanzaResponse = response.body();
                if (response.isSuccessful()){
                    if (mountEstanzaResponse != null) {
                        if (mountEstanzaResponse.getMsg() == null){
                            Logger2.debug("Regreso: " + String.valueOf(response.body()));
                            EventBus.getDefault().post(new MountData(isQr, uid, mount, isLast));
                        }else{
                            EventBus.getDefault().post(new DocumentResult(isLast, mountEstanzaResponse.getMsg()));
                        }
                    }else{
                        EventBus.getDefault().post(new DocumentResult(isLast, ""));
                    }
                }else{
                    EventBus.getDefault().post(new DocumentResult(isLast, ""));
                }
            }

            @Override
            public void onFailure(Call<MountEstanzaResponse> call, Throwable t) {
                String error = String.format("sendPulsera: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                EventBus.getDefault().post(new TextHolder(""));
            }
        });
    }

    public void sendMailTemplate(MailTemplateRequest mailTemplateRequest) {

        // Logs the request serialized as JSON before sending it.
        Logger2.debug("Calling... " + new Gson().toJson(mailTemplateRequest));
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        // This path already carries its full prefix, unlike the calls that pass a prefix and a
        // relative path separately.
        String endpoint = "bsd/cloud/restaurantes/v2/launcher/email/aws";
        apiCloudService.sendContactMail(urls, LicenseManager.getOrCreateDeviceId(), contentType,"", endpoint, mailTemplateRequest).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Success only logs. Both a non-2xx status and a network failure post the same
                // ContactErrorEvent.
                if(response.isSuccessful()){
                    Logger2.debug("Sam onResponse: call = ["+call+"], response = ["+response+"]");
                }else{
                    EventBus.getDefault().post(new ContactErrorEvent("Hubo un error"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("adjuntoContactoQRAws: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                EventBus.getDefault().post(new ContactErrorEvent("Hubo un error"));
            }
        });
    }

    public void getSubCategories(final String accessToken, long idActivity) {

        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String URL_PLACES = "bsd/cloud/rallavik-interiordesign-services-catalog-api/";
        String endpoint = URL_PLACES+"catalog/categories";
        apiCloudService.getCategories(urls, LicenseManager.getOrCreateDeviceId(), contentType, endpoint, accessToken, idActivity).enqueue(new Callback<ArrayList<Category2>>() {
            @Override
            public void onResponse(Call<ArrayList<Category2>> call, Response<ArrayList<Category2>> response) {
                if(response.body()!=null){
                    EventBus.getDefault().post(new CategoriesRequest(response.body()));
                }else{
                    try {
                        // A non-JSON error body or one without "message" only prints a stack
                        // trace, and no event is posted, so subscribers hear nothing for that
                        // response.
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        String data = jObjError.getString("message");
                        EventBus.getDefault().post(new TextRequest(data));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category2>> call, Throwable t) {
                String message = String.format("getSubIDCategories: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                // A network failure posts a fixed text instead of the error detail.
                EventBus.getDefault().post(new TextRequest("Disculpe algo salio mal"));
            }
        });
    }

    public void sendActivityProducts(ActivityProducts activityProducts, final ResultCallback  callback) {

        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String URL_PLACES = "bsd/cloud/rallavik-interiordesign-services-catalog-api/";
        String endpoint = URL_PLACES+"catalog/activity/products";

        apiCloudService.saveActivityProducts(urls, LicenseManager.getOrCreateDeviceId(), contentType, endpoint, activityProducts).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // onFailed gets the server's "message" field, or the exception message when the
                // body cannot be read or parsed.
                if(response.isSuccessful()){
                    callback.onFinished("");
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("saveIDProducts: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    public void sendZoneLayout(ZoneLayout zoneConf, final ResultCallback  callback) {
        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String URL_PLACES = "bsd/cloud/rallavik-interiordesign-services-catalog-api/";
        String endpoint = URL_PLACES+"catalog/designPosition";

        apiCloudService.saveDesignPosition(urls, LicenseManager.getOrCreateDeviceId(), contentType, endpoint, zoneConf).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Same result contract as saveIdProducts: onFinished("") on success, onFailed with
                // the server message or the exception message.
                if(response.isSuccessful()){
                    callback.onFinished("");
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("savePositionDesign: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    // region:QrCode
    public void requestQrToken(String activityId, String creadorActivityId, int accessMax, boolean sendMail, final ResultCallback  callback) {

        // accessMax, the creator id and the activity id are packed into one request body.
        Logger2.debug("Calling...");

        VerificationDetails qrToken = new VerificationDetails(accessMax, creadorActivityId, activityId);
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String endpoint = "bsd/cloud/rallavik-services/v1/access/qrToken/";
        String endPointFinal = null;
        // With sendMail true the path becomes
        // "bsd/cloud/rallavik-services/v1/access/qrToken/sendByMail/"; otherwise it stays the base
        // path.
        if (sendMail) {
            endPointFinal = endpoint + "sendByMail/";
        } else {
            endPointFinal = endpoint;
        }

        apiCloudService.createQrToken(urls, LicenseManager.getOrCreateDeviceId(), contentType, endPointFinal, qrToken).enqueue(new Callback<ScanQrTokenResponse>() {
            @Override
            public void onResponse(Call<ScanQrTokenResponse> call, Response<ScanQrTokenResponse> response) {

                // Unlike the save calls, onFinished receives the ScanQrTokenResponse itself.
                if(response.body() != null){
                    callback.onFinished(response.body());
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);

                }
            }

            @Override
            public void onFailure(Call<ScanQrTokenResponse> call, Throwable t) {
                String error = String.format("createQrCode: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }
    // endregion

    // region:Waiters
    public void requestReportWaiter(ReportWaiter waiter, final ResultCallback  callback) {

        Logger2.debug("Calling...");
        ActivityRecord dbService = LicenseManager.getInstance().getLicense();
        String urls =  dbService.getExtra();
        String device = LicenseManager.getOrCreateDeviceId();
        // placeId is sent as a separate string argument as well as inside the body.
        String placeId = String.valueOf(waiter.placeId);
        String endpoint = "v2/orders/report/operator";
        resolveEndpoint("bsd/cloud/restaurantes/", endpoint);
        // The resulting list of reports is passed straight to onFinished.
        apiCloudService.getReportWaiter(urls, device, contentType, placeId,  endpoint, waiter).enqueue(new Callback<ArrayList<ReportWaiter.ReporWaiterRequest>>() {
            @Override
            public void onResponse(Call<ArrayList<ReportWaiter.ReporWaiterRequest>> call, Response<ArrayList<ReportWaiter.ReporWaiterRequest>> response) {
                if(response.body() != null){
                    callback.onFinished(response.body());
                }else{
                    String error = "";
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                        error = jObjError.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ReportWaiter.ReporWaiterRequest>> call, Throwable t) {
                String error = String.format("getReportWaiter: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                // A network failure reports the fixed text "Error" rather than the throwable's
                // message.
                callback.onFailed("Error");
            }
        });
    }

    /**
     * The PIN login is scoped to entityId, which goes both into the path and as a separate
     * argument. The license extra and the device id identify the caller to the backend.
     */
    public void loginWithPin(String entityId, PinRequest pinRequest, ResultCallback callback) {
        Logger2.debug("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/pos/%1$s/user/login/pin/role", entityId);
        // buildEndpoint's result is not used here. The relative path alone is passed to
        // validatePin.
        resolveEndpoint("app/cloud/restaurantes/", path);
        Call<UserName> call = cloudService.validatePin(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                path,
                pinRequest);
        call.enqueue(new Callback<UserName>() {
            @Override
            public void onResponse(Call<UserName> call, Response<UserName> response) {
                if (response.isSuccessful()) {
                    callback.onFinished(response.body());
                } else {
                    // If reading the error body fails, the exception message replaces the server
                    // message, so onFailed may receive null when the exception has no message.
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<UserName> call, Throwable t) {
                String error = String.format("validaPIN: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * A fresh non-default service is built for every call from the caller-supplied taxi URL, so
     * that URL must be a valid base URL for createService.
     */
    public void findNearbyTaxis(String urlTaxi, NearbyTaxisRequest body, ResultCallback callback) {
        Call<NearbyTaxisRequest.VehicleResponse> call = createService(urlTaxi, false).findTaxis(body);

        call.enqueue(new Callback<NearbyTaxisRequest.VehicleResponse>() {
            @Override
            public void onResponse(Call<NearbyTaxisRequest.VehicleResponse> call, Response<NearbyTaxisRequest.VehicleResponse> response) {
                if (response.isSuccessful()) {
                    Logger2.debug(" call = [" + call + "], message = [" + response.message() + "]");
                    callback.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<NearbyTaxisRequest.VehicleResponse> call, Throwable t) {
                String error = String.format("findFiveTaxis: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * On success the body is empty, so onFinished receives the fixed string "Exito" instead of a
     * model object.
     */
    public void setOrderTaxi(String urlTaxi, TaxiRequestBody body, ResultCallback callback) {
        Call<Void> call = createService(urlTaxi, false).orderTaxi(body);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger2.debug(" call = [" + call + "], message = [" + response.message() + "]");
                    callback.onFinished("Exito");
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("setOrderTaxi: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * The path string must match the one passed to saveListItems below, and onFinished receives a
     * fixed confirmation string.
     */
    public void saveListItems(String entityId, ActivityList activityList, ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("app/cloud/restaurantes/", "v2/orders/activity/list/item");
        Call<Void> call = cloudService.saveListItems(license.getExtra(), LicenseManager.getOrCreateDeviceId(),
                contentType, entityId, "v2/orders/activity/list/item", activityList);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger2.debug("ListItems, Exitoso");
                    callback.onFinished("Respaldo exitoso");
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                    // This is logged after the callback runs, so anything the callback throws
                    // skips this log line.
                    Logger2.error("ListItems, " + errorMessage);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("saveListItemRestaurant: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This is fire-and-forget. No callback is taken, a non-2xx response is only logged, and a
     * network failure only reaches Crashlytics and the log. Callers cannot tell whether the date
     * change was applied.
     */
    public void updateActivityDate(ActivityDateRequest request) {
        // The serialized result is discarded. Gson is called here but the request object is sent
        // unchanged.
        new Gson().toJson(request);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        Call<Void> dateCall = cloudService.updateActivityStartDate(
                license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "app/cloud/core-services/v1/synchro/activity/updateActivityStartDate", request
        );
        dateCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.debug(
                        "onResponse() Dax called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("posponeDate: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    /**
     * getPaymentMaster is the only transfer call that also sends getVaultValue0();
     * getAccountMovements sends just the API key.
     */
    public void getPaymentMaster(String blackBoxSessionAsString, SerialPinRequest serialPin, ResultCallback callback) {
        VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
        Call<SerialPinRequest.BrandHolder> getDataFrom = paymentsService.getPaymentMaster(
                "Bearer " + blackBoxSessionAsString,
                paymentInfo.getVaultValue0(),
                paymentInfo.getApiKey(),
                contentType,
                serialPin
        );
        getDataFrom.enqueue(new Callback<SerialPinRequest.BrandHolder>() {
            @Override
            public void onResponse(Call<SerialPinRequest.BrandHolder> call, Response<SerialPinRequest.BrandHolder> response) {
                // Success here is decided by a non-null body, not by isSuccessful(). A successful
                // status with an empty body falls through to the error branch, where errorBody()
                // is null and an empty JSON object is read instead, so the JSONException handler
                // reports the missing message.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<SerialPinRequest.BrandHolder> call, Throwable t) {
                String error = String.format("getPaymetMaster: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * The place id comes from the request itself and is used as the entity scope for the cart
     * call.
     */
    public void saveCartWine(PurchaseRequest request, ResultCallback callback) {
        Logger2.debug("Calling...");

        ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("app/cloud/restaurantes/", "v2/pos/cart");
        Call<CartEntity> call = cloudService.saveCart(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                request.getPurchase().getPlaceId(),
                "v2/pos/cart",
                request);
        call.enqueue(new Callback<CartEntity>() {
            @Override
            public void onResponse(Call<CartEntity> call, Response<CartEntity> response) {
                // This branches on a non-null body rather than on isSuccessful(), the same as
                // getPaymentMaster. A successful status with an empty body therefore goes down the
                // error-body path.
                if (response.body() != null) {
                    callback.onFinished(response.body());
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        errorMessage = ex.getMessage();
                    }
                    callback.onFailed(errorMessage);
                }
            }

            @Override
            public void onFailure(Call<CartEntity> call, Throwable t) {
                String error = String.format("saveCartWine: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });


    }

    /**
     * This is fire-and-forget like postponeDate. The single transaction is wrapped in a
     * one-element list because the pinpad endpoint takes a list, and failures are only reported to
     * Crashlytics and the log.
     */
    public void setPinpad(String entityId, CardTransaction t) {
        Logger2.debug("Calling...");

        ArrayList<CardTransaction> curTrans = new ArrayList<>();
        curTrans.add(t);
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        String path = String.format("v2/pos/%1$s/pagos/pinpad", entityId);
        resolveEndpoint("app/cloud/restaurantes/", path);
        Call<Void> call = cloudService.sendPinpadPayments(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                path,
                curTrans);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger2.debugWithTag("Pinpad", "oks");
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException ex) {
                        ex.printStackTrace();
                        Logger2.error(ex.getMessage());
                    }
                    String error = String.format("setPinpad: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String error = String.format("setPinpad: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
            }
        });
    }

    public void checkInTicket(String entityId, String placeId, String placeName, String jidOwner,
                              String pin, String businessName, Bitmap photo, ResultCallback callback) {
        Logger2.debug("Calling... ");
        // The alarm id is read from the current license, so getAlarm() must be non-null before
        // check-in.
        CheckInTicket media = new CheckInTicket(placeId, placeName,
                LicenseManager.getInstance().getLicense().getAlarm().getServerId(), jidOwner, pin);
        media.setBusinessName(businessName);
        media.setInName(ProfileManager.getInstance().getUserName());
        // The avatar is sent as the "base64," prefix followed by the encoded photo, and
        // checkOutTicket uses the same format. The backend receives this exact string.
        media.setInAvatar("base64," + AppUtils2.encodeBitmapToBase64(photo));
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("app/cloud/restaurantes/", "v2/parking/ticket/activity/in");
        Call<PlaceTicketEntity> call = cloudService.checkInTicket(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                "v2/parking/ticket/activity/in",
                media);
        call.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(Call<PlaceTicketEntity> call,
                                   Response<PlaceTicketEntity> response) {
                // A successful status with no body is still reported as a failure, with a fixed
                // user-facing message, because callers expect a PlaceTicketEntity in onFinished.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        String error = String.format("checkInTicket: onResponse: Response without body %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(error));
                        Logger2.warning(error);
                        callback.onFailed("Se detectó un problema, intente de nuevo más tarde.");
                    }
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException ex) {
                        Crashlytics.logException(ex);
                        Logger2.error(ex.getMessage());
                    }
                    // The user callback runs before the failure is reported, so the caller is
                    // notified even if the reporting below throws.
                    callback.onFailed(errorMessage);
                    String error = String.format("checkInTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<PlaceTicketEntity> call, Throwable t) {
                String error = String.format("checkInTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * The uuid identifies the ticket created at check-in. The outgoing name and photo are attached
     * to it the same way as at check-in.
     */
    public void checkInTicketCallback(String entityId, String uuid, Bitmap photo, ResultCallback callback) {
        Logger2.debug("Calling... " + uuid);
        CheckOutInfo media = new CheckOutInfo(uuid);
        media.setOutName(ProfileManager.getInstance().getUserName());
        media.setOutAvatar("base64," + AppUtils2.encodeBitmapToBase64(photo));
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        resolveEndpoint("app/cloud/restaurantes/", "v2/parking/ticket/activity/out");
        Call<PlaceTicketEntity> call = cloudService.checkOutTicket(
                license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                entityId,
                "v2/parking/ticket/activity/out",
                media);
        call.enqueue(new Callback<PlaceTicketEntity>() {
            @Override
            public void onResponse(Call<PlaceTicketEntity> call,
                                   Response<PlaceTicketEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        String error = String.format("checkOutTicket: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(error));
                        Logger2.warning(error);
                        callback.onFailed("Se detectó un problema, intente de nuevo más tarde.");
                    }
                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException ex) {
                        Crashlytics.logException(ex);
                        Logger2.error(ex.getMessage());
                    }
                    callback.onFailed(errorMessage);
                    String error = String.format("checkOutTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<PlaceTicketEntity> call, Throwable t) {
                String error = String.format("checkOutTicket: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Unlike the other calls, this one sends no license or device headers. It authenticates only
     * with the Bearer session and the vault API key.
     */
    public void getAccountMovements(PagedRequest data, String blackBoxSessionAsString, ResultCallback callback) {
        Logger2.debug("Calling...");
        VaultConfig paymentInfo = ProfileManager.getInstance().getPaymentInfo();
        Call<TransactionHistory> getDataFrom = paymentsService.getAccountMovements(
                "Bearer " + blackBoxSessionAsString,
                paymentInfo.getApiKey(),
                contentType,
                data
        );
        getDataFrom.enqueue(new Callback<TransactionHistory>() {
            @Override
            public void onResponse(Call<TransactionHistory> call,
                                   Response<TransactionHistory> response) {
                // Only a successful status with a body and no message field counts as success; a
                // body carrying a message is treated as a server-side error and that message is
                // passed to onFailed.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getMessage() == null) {
                            callback.onFinished(response.body());
                        } else {
                            String error = String.format("getAccountMovements: onResponse: Body without message: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(error));
                            Logger2.warning(error);
                            callback.onFailed(response.body().getMessage());
                        }

                    } else {
                        String error = String.format("getAccountMovements: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(error));
                        Logger2.warning(error);
                        // An empty successful response is reported with a generic retry message
                        // rather than an error from the server.
                        callback.onFailed("Vuelva a intentarlo");
                    }

                } else {
                    String errorMessage = "";
                    try {
                        errorMessage = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (JSONException | IOException ex) {
                        Crashlytics.logException(ex);
                        Logger2.error(ex.getMessage());
                    }
                    callback.onFailed(errorMessage);
                    String error = String.format("getAccountMovements: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), errorMessage);
                    Crashlytics.logException(new ApiException(error));
                    Logger2.warning(error);
                }
            }

            @Override
            public void onFailure(Call<TransactionHistory> call, Throwable t) {
                String error = String.format("getAccountMovements: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(error));
                Logger2.error(error);
                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Gets the activity of a ticket from the cloud
     * @param placeAccess Place information object
     * @param callback    Receives the ticket activity or the failure message
     */
    public void getActivityTicket(final PlaceAccess placeAccess,
                                  final CloudApi.ResultCallback callback)
    {
        Logger2.info("Calling... ");
        ActivityRecord currentActivity = LicenseManager.getInstance().getLicense();
        resolveEndpoint("bsd/cloud/restaurantes/", "v2/parking/ticket/activity");
        // The relative path "v2/parking/ticket/activity" is passed to the service as an argument,
        // alongside the other values.
        final Call<PlaceTicketEntity> call = cloudApiService.getActivityTicket(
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
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    // The caller is notified before the failure is logged. Logging does not delay
                    // or change what the caller sees.
                    callback.onFailed(errorMsg);

                    final String msg = String.format("getActivityTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<PlaceTicketEntity> call, Throwable t)
            {
                final String msg = String.format("getActivityTicket: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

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
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("getCaledarDiponible: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<TitleListResponse> call, Throwable t) {
                final String msg = String.format("getCaledarDiponible: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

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
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("getAbonosDisponibles: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t)
            {
                final String msg = String.format("getAbonosDisponibles: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("addCuentaDeposito: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t)
            {
                final String msg = String.format("addCuentaDeposito: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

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
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("addAbonos: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t)
            {
                final String msg = String.format("addAbonos: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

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
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("setSale: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<CalendarRequest.ResponseMessage> call, Throwable t)
            {
                final String msg = String.format("setSale: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Posts entity to the waiting list. The whole WaitingListResponse is forwarded on success, so
     * callers can read its fields.
     */
    public void addWaitingList(final String BASE_URL, final boolean hardcoded, final String authorization,
                               final AbonoRequest entity,
                               final ResultCallback callback)
    {
        final CloudService cloudService = createService(BASE_URL, hardcoded);
        final Call<AbonoRequest.ResponseStatus> call = cloudService.addWaitingList(contentType, "Bearer " + authorization, entity);
        call.enqueue(new Callback<AbonoRequest.ResponseStatus>()
        {
            @Override
            public void onResponse(Call<AbonoRequest.ResponseStatus> call,
                                   Response<AbonoRequest.ResponseStatus> response)
            {
                if (response.isSuccessful())
                {
                    if (response.body().getSuccess())
                    {
                        callback.onFinished(response.body());
                    }
                    else
                    {
                        final String msg = String.format("addWaitinList: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("addWaitinList: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<AbonoRequest.ResponseStatus> call, Throwable t)
            {
                final String msg = String.format("addWaitinList: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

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
        cloudApiService.getUpcomingMatches(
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
                        Logger2.warn(msg);

                        callback.onFailed("Sin datos");
                    }
                } else {
                    // The error body is not parsed here. The status is only logged, and the caller
                    // gets the same fixed text as for a missing body.
                    final String msg = String.format("getInfoPartidos: onResponse: %1$s",
                            AppUtils.describeResponse(response));
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);

                    callback.onFailed("Sin datos");
                }
            }

            @Override
            public void onFailure(Call<List<MatchResult>> call, Throwable t)
            {
                final String msg = String.format("getInfoPartidos: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);
                callback.onFailed("Sin datos");
            }
        });
    }

    /**
     * Goes through transferService rather than cloudApiService. It sends the API key from the
     * profile's payment configuration next to the Bearer token, so ProfileManager must already
     * hold payment info when this is called.
     */
    public void setCardBlock(final CardUpdateRequest blockRequest,
                             final String authorization,
                             final CloudApi.ResultCallback callback)
    {
        Logger2.info("Calling...");
        final VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        // The header order here (authorization, API key, content type) differs from the
        // cloudService methods and must match the transferService declaration.
        final Call<CardUpdateRequest.MessageResponse> call = transferApiService.setCardBlock(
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
                            Logger2.warn(msg);

                            callback.onFailed(response.body().getMessage());
                        }
                    }
                    else
                    {
                        final String msg = String.format("setBloqueoCard: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(msg));
                        Logger2.warn(msg);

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
                        Logger2.error(e.getMessage());
                    }
                    callback.onFailed(errorMsg);

                    final String msg = String.format("setBloqueoCard: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response),
                            errorMsg);
                    Crashlytics.logException(new ApiException(msg));
                    Logger2.warn(msg);
                }
            }

            @Override
            public void onFailure(Call<CardUpdateRequest.MessageResponse> call, Throwable t)
            {
                final String msg = String.format("setBloqueoCard: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(msg));
                Logger2.error(msg);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This method builds a new service from baseUrl and fallback on every call instead of using
     * the cached fields. onFinished gets the StatusResponse only when the HTTP status is
     * successful and the body's success flag is true. If the flag is false, the body's own message
     * goes to onFailed.
     */
    public void getCodeTicket(String baseUrl, boolean fallback, String token, int placeId, ResultCallback callback) {
        createService(baseUrl, fallback).getCodeTicket(contentType, "Bearer " + token, placeId)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                callback.onFinished(response.body());
                            } else {
                                String message = String.format("getCodeTicket: onResponse: Body with not success: %1$s",
                                        AppUtils.describeResponse(response));
                                Crashlytics.logException(new ApiException(message));
                                Logger2.error(message);

                                callback.onFailed(response.body().getMessage());
                            }
                        } else {
                            // This stays empty when the error body cannot be read or has no
                            // "message" key. Callers then get "" rather than an exception text.
                            String msgError = "";
                            try {
                                msgError = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (IOException | JSONException e) {
                                Crashlytics.logException(e);
                                Logger2.failure(e.getMessage());
                            }
                            // The callback runs before the crash report and log are written, so
                            // the callback does not wait on the logging step.
                            callback.onFailed(msgError);

                            String message = String.format("getCodeTicket: onResponse: %1$s: Error body message: %2$s",
                                    AppUtils.describeResponse(response), msgError);
                            Crashlytics.logException(new ApiException(message));
                            Logger2.error(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        String message = String.format("getCodeTicket: onFailure: %1$s",
                                AppUtils.describeThrowable(t));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.failure(message);
                        callback.onFailed(t.getMessage());
                    }
                });
    }

    /**
     * On success onFinished receives a File, not the response. The file is created from date, so
     * two calls with the same date may target the same file, depending on what
     * AppUtils.createPdfFile returns.
     */
    public void downloadTicket(String baseUrl, boolean fallback, String token, int placeId, String code, String date, ResultCallback callback) {
        createService(baseUrl, fallback).downloadTicket(contentType, "Bearer " + token, placeId, code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        try {
                            File mFile = AppUtils.createPdfFile(date);
                            File mCreatedFile = new CamsLayoutHelper().onFileResponse(mFile, "", response);
                            callback.onFinished(mCreatedFile);
                        } catch (IOException e) {
                            Crashlytics.logException(e);
                            Logger2.failure(e.getMessage());
                            // File creation or write errors surface to the caller only as the
                            // fixed text "Error". The real cause goes to Crashlytics and the log.
                            callback.onFailed("Error");
                        }
                    } else {
                        String message = String.format("downloadTicket: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed("Error");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("downloadTicket: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = String.format("downloadTicket: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * onFinished receives a single String built from the response, not the response object.
     */
    public void getCookieShop(String baseUrl, boolean fallback, String token, CookieShopRequest cookieShopRequest, ResultCallback callback) {
        createService(baseUrl, fallback).getCookieShop(contentType, "Bearer " + token, cookieShopRequest).enqueue(new Callback<CookieShopRequest.CookieShopResponse>() {
            @Override
            public void onResponse(Call<CookieShopRequest.CookieShopResponse> call, Response<CookieShopRequest.CookieShopResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // This joins name and value with " = ". For example, name "sid" and value
                        // "42" give "sid = 42".
                        String cookieShop = response.body().getCookieName() + " = " + response.body().getCookie();
                        callback.onFinished(cookieShop);
                    } else {
                        String message = String.format("getCookieShop: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed("Error");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("getCookieShop: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<CookieShopRequest.CookieShopResponse> call, Throwable t) {
                String message = String.format("getCookieShop: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Success needs three checks to pass: HTTP success, the body's success flag, and the body's
     * data flag. A success body whose data flag is false reports the fixed text "upss!!", not a
     * server message.
     */
    public void deleteAbono(String baseUrl, boolean fallback, String token, String code, ResultCallback callback) {
        createService(baseUrl, fallback).deleteAbono(contentType, "Bearer " + token, code).enqueue(new Callback<com.belreto.en.RallaVikToDo.tigres.model.ApiResponse>() {
            @Override
            public void onResponse(Call<com.belreto.en.RallaVikToDo.tigres.model.ApiResponse> call, Response<com.belreto.en.RallaVikToDo.tigres.model.ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        if (response.body().getData()) {
                            callback.onFinished(response.body());
                        } else {
                            String message = String.format("deleteAbono: onResponse: Body without data: %1$s",
                                    AppUtils.describeResponse(response));
                            Crashlytics.logException(new ApiException(message));
                            Logger2.error(message);

                            callback.onFailed("upss!!");
                        }
                    } else {
                        String message = String.format("deleteAbono: onResponse: Body without success: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed(response.body().getMessage());
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("deleteAbono: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<com.belreto.en.RallaVikToDo.tigres.model.ApiResponse> call, Throwable t) {
                String message = String.format("deleteAbono: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);


                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This call is fire-and-forget. There is no callback, and both outcomes are only logged, so
     * callers cannot tell whether the note was stored. A non-success status is reported to
     * Crashlytics, while success is logged at info level.
     */
    public void setPhotoFan(String baseUrl, boolean fallback, NoteRecord model) {
        createService(baseUrl, fallback).setPhotoFan(model).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String message = String.format("setPhotoFan: onResponse: %1$s",
                        AppUtils.describeResponse(response));

                if (response.isSuccessful()) {
                    Logger2.info(message);
                } else {
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                String message = String.format("setPhotoFan: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);
            }
        });
    }

    /**
     * The token parameter is the CardDetails request body, and bearToken is sent as given, without
     * the "Bearer " prefix the other methods add. The log tags say "getContract" because that is
     * the service method called.
     */
    public void sendContract(String baseUrl, boolean fallback, CardDetails token, String bearToken, ResultCallback callback) {
        Logger2.info("getOrganizationGuards:start");
        // In this call the literal "rallavik-docs" sits in the position where other methods pass
        // contentType.
        createService(baseUrl, fallback).getContract("rallavik-docs", bearToken, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The raw ResponseBody is handed over unread. The receiver must consume
                        // and close it.
                        callback.onFinished(response.body());
                    } else {
                        String message = String.format("getContract: onResponse: Response without body: %1$s",
                                AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        callback.onFailed("Error");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("getContract: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = String.format("getContract: onFailure: %1$s",
                        AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * This always uses cloudService, whatever base URL the other methods take. The license must
     * already be loaded, because getExtra is called on it directly.
     */
    public void getRedeem(NewsRequest model, ResultCallback callback) {
        ActivityRecord licenseActualActivy = LicenseManager.getInstance().getLicense();
        // Argument order matters: locale tag, license extra, device id, content type, endpoint
        // path, then body. The path is sent as a value rather than being part of the service URL.
        cloudService.redeem(
                Locale.getDefault().toLanguageTag(),
                licenseActualActivy.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/restaurantes/v2/newsfeed/loyalty/redeem",
                model).enqueue(new Callback<NewsRequest.ErrorResponse>() {

            @Override
            public void onResponse(Call<NewsRequest.ErrorResponse> call, Response<NewsRequest.ErrorResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onFinished(response.body());
                    } else {
                        String message = String.format("getRedeem: onResponse: Response without body %1$s", AppUtils.describeResponse(response));
                        Crashlytics.logException(new ApiException(message));
                        Logger2.error(message);

                        // A successful status with no body fails with an empty message, unlike the
                        // "Error" text used elsewhere.
                        callback.onFailed("");
                    }
                } else {
                    String msgError = "";
                    try {
                        msgError = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        Crashlytics.logException(e);
                        Logger2.failure(e.getMessage());
                    }
                    callback.onFailed(msgError);

                    String message = String.format("getRedeem: onResponse: %1$s: Error body message: %2$s",
                            AppUtils.describeResponse(response), msgError);
                    Crashlytics.logException(new ApiException(message));
                    Logger2.error(message);
                }
            }

            @Override
            public void onFailure(Call<NewsRequest.ErrorResponse> call, Throwable t) {
                String message = String.format("getRedeem: onFailure: %1$s", AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.failure(message);

                callback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * Only status 200 counts as success here. Any other status, including other 2xx codes, goes to
     * the error-body branch.
     */
    public void submitPaymentOrder(AliasUpdate transactionDto, String token, ResultCallback resultCallback){
        Logger2.info("Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        String authorization = "Bearer "+token;
        String apiKey = vaultConfig.getApiKey();
        // This local copy shadows the field and holds the same value. It keeps the argument list
        // readable.
        String contentType = CloudApi.contentType;
        paymentsService.updateAlias(authorization,apiKey,contentType, transactionDto )
                .enqueue(new Callback<AliasUpdate.BalanceResponse>() {
                    @Override
                    public void onResponse(Call<AliasUpdate.BalanceResponse> call, Response<AliasUpdate.BalanceResponse> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // A 200 body that carries a non-null message is treated as a
                                // failure, and that message is passed on.
                                if (response.body().getMessage() == null) {
                                    resultCallback.onFinished(response.body());
                                } else {
                                    resultCallback.onFailed(response.body().getMessage());
                                }
                            } else {
                                // The fallback text is shown to the user as is, so it stays in
                                // Spanish like the rest of the UI strings.
                                resultCallback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            // Unlike the methods above, a parse or read error here replaces the
                            // message with the exception text instead of leaving it empty. Nothing
                            // is sent to Crashlytics.
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                            } catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<AliasUpdate.BalanceResponse> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * The result handling matches submitPaymentOrder: only 200 is success, and a non-null body
     * message means failure. Only the endpoint and the body/response types differ.
     */
    public void submitPaymentRequest(AliasRegistration bank, String token, ResultCallback resultCallback){
        Logger2.info("Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        String authorization = "Bearer "+token;
        String apiKey = vaultConfig.getApiKey();
        String contentType = CloudApi.contentType;
        paymentsService.registerAlias(authorization,apiKey,contentType, bank )
                .enqueue(new Callback<AliasRegistration.VirtualCardDetail>() {
                    @Override
                    public void onResponse(Call<AliasRegistration.VirtualCardDetail> call, Response<AliasRegistration.VirtualCardDetail> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getMessage() == null) {
                                    resultCallback.onFinished(response.body());
                                } else {
                                    resultCallback.onFailed(response.body().getMessage());
                                }
                            } else {
                                resultCallback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                            } catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<AliasRegistration.VirtualCardDetail> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * This method follows the same 200-only and message-means-failure rules as the two payment
     * methods above.
     */
    public void submitTokenPayment(VirtualCardRequest bank, String token, ResultCallback resultCallback){
        Logger2.info("Calling...");
        VaultConfig vaultConfig = ProfileManager.getInstance().getPaymentInfo();
        String authorization = "Bearer "+token;
        String apiKey = vaultConfig.getApiKey();
        String contentType = CloudApi.contentType;
        paymentsService.requestVirtualCard(authorization,apiKey,contentType, bank )
                .enqueue(new Callback<VirtualCardRequest.VirtualCardResponse>() {
                    @Override
                    public void onResponse(Call<VirtualCardRequest.VirtualCardResponse> call, Response<VirtualCardRequest.VirtualCardResponse> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getMessage() == null) {
                                    resultCallback.onFinished(response.body());
                                } else {
                                    resultCallback.onFailed(response.body().getMessage());
                                }
                            } else {
                                resultCallback.onFailed("Vuelva a intentarlo");
                            }
                        } else {
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}").getString("message");
                            } catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<VirtualCardRequest.VirtualCardResponse> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });

    }

    /**
     * onFinished always receives the fixed text "Purchase exitoso". No response data is returned.
     */
    public void postPurchase(PaymentReceipt purchase, ResultCallback resultCallback){
        Logger2.info("Calling...");
        ActivityRecord licenseActualActivy = LicenseManager.getInstance().getLicense();
        String extra = licenseActualActivy.getExtra();
        String deviceId = LicenseManager.getOrCreateDeviceId();
        // placeId is taken from the purchase itself, so the purchase must carry it before this is
        // called.
        String placeId = purchase.getPlaceId();
        // The return value of this call is not used. The request below passes its own path
        // literal.
        resolveEndpoint("bsd/cloud/restaurantes/","v2/pos/movil/purchase/");
        cloudService.postPurchase(
                extra,
                deviceId,
                contentType,
                placeId,
                "v2/pos/movil/purchase/",
                purchase).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Any 2xx status counts as success here, unlike the payment methods, which
                        // accept only 200.
                        if(response.isSuccessful()){
                            resultCallback.onFinished("Purchase exitoso");
                        }else{
                            String message = "";
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (IOException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }catch (JSONException err) {
                                err.printStackTrace();
                                message = err.getMessage();
                            }
                            resultCallback.onFailed(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger2.failure("onFailure: call = [" + call + "], throwable = [" + t.getMessage() + "]");
                        resultCallback.onFailed(t.getMessage());
                    }
                });
    }

    public void changeTableAccount(String uuidGroupOrderFrom, String orderGroupId, String uuid, final ResultCallback callback) {
        Logger2.debug("Calling...");
        OrderGroup orderGroup = new OrderGroup();
        orderGroup.setOrderGroupId(orderGroupId);
        orderGroup.setUuid(uuid);
        // getLicense() is dereferenced without a check, so every call here expects a license to be
        // loaded already.
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudApiService.changeTableAccount(license.getExtra(), LicenseManager.getOrCreateDeviceId(),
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

        cloudApiService.auditCashRegister(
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
                license.getAlarm().getTitle(),
                features);
        cloudApiService.addMobileDevice(license.getExtra(),
                LicenseManager.getOrCreateDeviceId(),
                contentType,
                "bsd/cloud/rallavik-services/v1/mobileDevice/",
                body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onFailure2();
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
                license.getAlarm().getTitle(),
                license.getCount(),
                countPin,
                true,
                2);

        cloudApiService.generateGuestCode(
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

        cloudApiService.findActivePlaces(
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
                                if (response.body().isSucceeded()) {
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


        cloudApiService.createOrderFromExistingDetail(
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

        cloudApiService.markOrderDetailAsPrinted(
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
    public void sendPrepayments(String baseUrl, String uuid, OperatorRequest body, final ResultCallback callback) {
        Logger2.debug("Calling...");
        ActivityRecord license = LicenseManager.getInstance().getLicense();

        cloudApiService.createPrepayments(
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
        cloudApiService.cancelOrderGroup(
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

        cloudApiService.searchReservationCalendar(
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

        cloudApiService.getPosPurchase(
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

    /**
     * onFailed may receive an empty string or a null exception message, so callers should not rely
     * on it for display.
     */
    public interface SupportCodeCallback {
        void onFailed(String message);

        void onFinished(OperationResponse response);
    }

    public interface AccessCallback {
        void onResult(UserProfileData accessData, Boolean isPerfilMaster);

        void onDone();

    }

    /*
     * Names the screens call for requests that other methods here already make.
     */

    public void checkUserExists(String jid, ResultCallback callback) {
        getLicenseContact(jid, callback);
    }

    public void requestPasswordResetByEmail(String email, ResultCallback callback) {
        requestPasswordReset(email, callback);
    }

    public void fetchNameList(String jid, String orderNumber, ResultCallback callback) {
        getNameList(jid, orderNumber, callback);
    }

    public void searchOrders(String orderId, String xOriginPage, ResultCallback callback) {
        getOrderGroups(orderId, xOriginPage, callback);
    }

    public void getOrderGroupUpdate(String orderId, String xOriginPage, ResultCallback callback) {
        getOrderGroups(orderId, xOriginPage, callback);
    }

    public void getPlaceInfo(String idPlace, ResultCallback callback) {
        getBusinessInfo(idPlace, callback);
    }

    public void getPrintTickets(String idPlace, ResultCallback callback) {
        getBusinessInfo(idPlace, callback);
    }

    public void getTicketsByPlace(String idPlace, ResultCallback callback) {
        getBusinessInfo(idPlace, callback);
    }

    public void fetchPlace(String idPlace, ResultCallback callback) {
        getBusinessInfo(idPlace, callback);
    }

    public void fetchPlace(String placeId, String coordinates, ResultCallback callback) {
        getPlaceDetails(placeId, coordinates, callback);
    }

    public void getVisitInfo(String visitId, ResultCallback callback) {
        getPlace(visitId, callback);
    }

    public void getOrders(String orderId, ResultCallback callback) {
        getOrder(orderId, callback);
    }

    public void getPlaceAffiliations(String deviceId, String affiliationId, ResultCallback callback) {
        getPlaceAffiliationTypes(deviceId, affiliationId, callback);
    }

    public void getZoneTables(String tableId, String zoneId, ResultCallback callback) {
        getTables(tableId, zoneId, callback);
    }

    public void checkPriority(String jid, String addonLevelUuid, ResultCallback callback) {
        getUsersByAddonLevel(jid, addonLevelUuid, callback);
    }

    public void validatePin(String entityId, PinRequest pinRequest, ResultCallback callback) {
        loginWithPin(entityId, pinRequest, callback);
    }

    public void cancelProducts(CancelGroupRequest request, ResultCallback callback) {
        cancelItem(request, callback);
    }

    public void updateOrderLines(ArrayList<Integer> detailIdList, String placeId) {
        markOrderDetailAsPrinted(detailIdList, placeId);
    }

    public void payAccount(String placeId, String orderGroupId, String uuid, ResultCallback callback) {
        changeTableAccount(placeId, orderGroupId, uuid, callback);
    }

    public void registerOrderGroupPayment(String placeId, String orderGroupId, String uuid, ResultCallback callback) {
        changeTableAccount(placeId, orderGroupId, uuid, callback);
    }

    public void payOrderGroup(String placeId, String orderGroupId, String tableId, ResultCallback callback) {
        joinAccount(placeId, orderGroupId, tableId, callback);
    }

    public void downloadBlob(String bucket, String blobName, ResultCallback callback) {
        downloadFile(bucket, blobName, callback);
    }

    public void sendOrderReservation(String idPlace, String idMesa, String cuentaPrinc, List<OrderDetail> orderDetails,
                                     String notas, String commensal, boolean serviceDomicilio, String address,
                                     String phone, String email, List<Attachments> attachments, List<AddressesOrdens> addresses,
                                     List<Prepayment> prepayments, String customer, String notaEntrega, final ResultCallback callback) {
        createOrder(idPlace, idMesa, cuentaPrinc, orderDetails, notas, commensal, serviceDomicilio, address, phone, email,
                attachments, addresses, prepayments, customer, notaEntrega, callback);
    }

    public void sendTicket(String idPlace, String idMesa, String cuentaPrinc, List<OrderDetail> orderDetails,
                           String notas, String commensal, boolean serviceDomicilio, String address,
                           String phone, String email, List<Attachments> attachments, List<AddressesOrdens> addresses,
                           List<Prepayment> prepayments, String customer, String notaEntrega, final ResultCallback callback) {
        createOrder(idPlace, idMesa, cuentaPrinc, orderDetails, notas, commensal, serviceDomicilio, address, phone, email,
                attachments, addresses, prepayments, customer, notaEntrega, callback);
    }

    /**
     * Sends the device's unique id as a mobile device feature; the id goes back to the caller's
     * callback as the result once the server took it.
     */
    public void updateUniqueId(final String uniqueId, final ResultCallback callback) {
        addMobileDevice(uniqueId, new DevicePushCallback() {
            @Override
            public void onFailure2() {
                callback.onFinished(uniqueId);
            }

            @Override
            public void onError() {
                callback.onFailed("Error al añadir mobile device unique ID");
            }
        });
    }

    /**
     * Builds the clients again, so a change of account takes effect for the following requests.
     */
    public void configure(String accountId) {
        Logger2.debug("configure: " + accountId);
        instance = new CloudApi();
    }

    public interface SaveCashRegisterUserCallback {
        void onRegisterSave();

        void onRegisterSaveError();
    }

    public interface GetListUsersfromZoneIdCallback {
        void onUserListLoad(List<UserJIDSS> users);
    }

    public interface GetCashRegisterMovimientosCallback {
        void onMovimientosLoad(List<AuditRecord> movimiento);

        void onMovimientosLoadError();
    }

    /** The users of a place as name and JID; a failure is only logged, the list stays empty. */
    public void getZoneTables(String placeId, final GetListUsersfromZoneIdCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("getZoneTables", cloudService.getPlaceUserJids(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/places/place/%1$s/users", placeId))), new ResultCallback() {
            @Override
            public void onFinished(Object result) {
                callback.onUserListLoad((List<UserJIDSS>) result);
            }

            @Override
            public void onFailed(String msg) {
                Logger2.error("getZoneTables: " + msg);
            }
        });
    }

    public void getCashRegisterMovements(String restaurantId, String terminalId, String sessionId, final GetCashRegisterMovimientosCallback callback) {
        getCashRegisterMovements(restaurantId, terminalId, sessionId, new ResultCallback() {
            @Override
            public void onFinished(Object result) {
                callback.onMovimientosLoad((List<AuditRecord>) result);
            }

            @Override
            public void onFailed(String msg) {
                callback.onMovimientosLoadError();
            }
        });
    }

    /*
     * Requests the screens make that no other method here covers. Their paths follow the ones
     * beside them (restaurantes v2 through the rest proxy); the license extra and the device id go
     * as the first two arguments, as everywhere in this class.
     */

    public void getZoneTables(String placeId, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("getZoneTables", cloudService.getPlaceUsers(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/places/place/%1$s/users", placeId))), callback);
    }

    public void getOrderGroup(String placeId, String orderGroupId, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("getOrderGroup", cloudService.getOrderGroupEntity(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/orders/order/group/%1$s", orderGroupId))), callback);
    }

    public void createOperator(Operator operator, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("createOperator", cloudService.createOperator(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                operator.placeId, resolveEndpoint("bsd/cloud/restaurantes/", "v2/orders/order/operator/"), operator), callback);
    }

    public void getAuditPayments(String placeId, String operatorJid, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("getAuditPayments", cloudService.getAuditPayments(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/audit/payments/%1$s/operator/%2$s", placeId, operatorJid))), callback);
    }

    public void getLicenseSettings(String licenseId, String key, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("getLicenseSettings", cloudService.getLicenseSettings(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                resolveEndpoint("bsd/cloud/rallavik-services/", String.format("v1/license/%1$s/settings/%2$s", licenseId, key))), callback);
    }

    public void getPlaceData(String placeId, boolean active, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("getPlaceData", cloudService.getPlaceData(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/places/place/%1$s/data/%2$s", placeId, active))), callback);
    }

    public void createPaymentList(String placeId, String orderGroupId, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("createPaymentList", cloudService.postOrderGroupAction(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/orders/payment/order/group/%1$s/list", orderGroupId))), callback);
    }

    public void requestGroupPayment(String orderGroupId, String orderId, final ResultCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("requestGroupPayment", cloudService.postOrderGroupAction(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                "", resolveEndpoint("bsd/cloud/restaurantes/", String.format("v2/orders/order/group/%1$s/payment/%2$s", orderGroupId, orderId))), callback);
    }

    public void saveCashRegisterAudit(String placeId, AuditRecord audit, final SaveCashRegisterUserCallback callback) {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        deliver("saveCashRegisterAudit", cloudService.saveCashRegisterAudit(license.getExtra(), LicenseManager.getOrCreateDeviceId(), contentType,
                placeId, resolveEndpoint("bsd/cloud/restaurantes/", "v2/audit/cashRegister/audit/movement"), audit), new ResultCallback() {
            @Override
            public void onFinished(Object result) {
                callback.onRegisterSave();
            }

            @Override
            public void onFailed(String msg) {
                callback.onRegisterSaveError();
            }
        });
    }

    /**
     * Enqueues the call and reports one outcome, as the methods above do: a 2xx reply goes to
     * onFinished with its body (Boolean true when the reply has none), anything else to onFailed
     * with the "message" of the JSON error body, and a transport failure to Crashlytics, the log
     * and onFailed.
     */
    private <T> void deliver(final String name, Call<T> call, final ResultCallback callback) {
        Logger2.debug("Calling... " + name);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onFinished(response.body() != null ? response.body() : Boolean.TRUE);
                } else {
                    String message;
                    try {
                        message = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (IOException | JSONException e) {
                        message = e.getMessage();
                    }
                    callback.onFailed(message);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                String message = String.format("%1$s: onFailure: %2$s", name, AppUtils.describeThrowable(t));
                Crashlytics.logException(new ApiException(message));
                Logger2.error(message);
                callback.onFailed(t.getMessage());
            }
        });
    }
}
