/*
 * Declares, as a Retrofit service interface, the HTTP requests the app sends to its backends. It
 * holds no state, and each method only returns a Call that sends nothing until execute or enqueue
 * is called on it. Most methods share the relative path rest-proxy/restproxy/ and differ by HTTP
 * verb, by the target passed as the url query value, by extra query values, and by the
 * Authorization, Mobile-Id, Content-Type and often Place-Id headers the caller supplies. The
 * pagos/ methods instead carry an X-API-KEY header and sometimes a ClientId header, while the
 * login and password calls under bsd/cloud/rallavik-services carry app-version and device headers.
 * Paths that begin with a slash resolve against the host root rather than the base URL's path, and
 * which host receives a request is set by the base URL of the Retrofit instance built from this
 * interface.
 */
package com.belreto.en.RallaVikToDo.network;

import app.login.QrLogin;
import app.parking.dto.ActivityIdRequest;
import app.parking.dto.CheckInTicket;
import app.parking.dto.CheckOutInfo;
import app.parking.dto.ParkingCheckInRequest;
import app.parking.dto.ParkingCheckInResponse;
import app.parking.dto.PlaceAccess;
import app.parking.dto.PlaceTicketEntity;
import app.parking.dto.ValetCheckOutRequest;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemEntity;
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemQrEntity;
import com.belreto.en.RallaVikToDo.calendar.model.CalendarList;
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar;
import com.belreto.en.RallaVikToDo.contactos.ContactSearchRequest;
import com.belreto.en.RallaVikToDo.data.model.MailWrapper;
import com.belreto.en.RallaVikToDo.data.model.MailTemplateRequest;
import com.belreto.en.RallaVikToDo.events.AccessResponse;
import com.belreto.en.RallaVikToDo.gasstations.model.AccessCodeResponse;
import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.model.DeviceStateRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.CheckOutRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession;
import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.model.SearchRequest;
import com.belreto.en.RallaVikToDo.gasstations.model.SensorRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.ActivityProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.ProductList;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;
import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;
import com.belreto.en.RallaVikToDo.maps.trip.NearbyTaxisRequest;
import com.belreto.en.RallaVikToDo.maps.trip.TaxiRequestBody;
import com.belreto.en.RallaVikToDo.model.AccessList;
import com.belreto.en.RallaVikToDo.model.ContentWrapper;
import com.belreto.en.RallaVikToDo.model.DeviceIdentity;
import com.belreto.en.RallaVikToDo.model.DevicePin;
import com.belreto.en.RallaVikToDo.model.HomeWrapper;
import com.belreto.en.RallaVikToDo.model.QrDoorRequest;
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse;
import com.belreto.en.RallaVikToDo.montos.request.MountEstanzaRequest;
import com.belreto.en.RallaVikToDo.network.request.PoliceDeleteRequest;
import com.belreto.en.RallaVikToDo.pagos.data.Purchase;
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
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest;
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityAction;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityJid;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityList;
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
import com.belreto.en.RallaVikToDo.school.model.DownloadResponse;
import com.belreto.en.RallaVikToDo.school.model.SchoolResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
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
import com.belreto.en.RallaVikToDo.waiter.model.AccountingEntry;
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord;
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
import com.google.gson.JsonObject;
import com.belreto.en.RallaVikToDo.model.SessionInfo;
import com.belreto.en.RallaVikToDo.waiter.model.UserPlaceEntity;
import com.belreto.en.RallaVikToDo.waiter.model.UserJIDSS;
import java.util.ArrayList;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CloudService {

    /**
     * A GET has no body, so the value given for the argument named token is sent as a plain
     * Content-Type header. A string that is not a valid media type makes the call fail before
     * anything is sent. There is no Place-Id header here. The place goes out as the placeId query
     * value, appended after url in argument order. The reply is parsed into an ArrayList of
     * Category2. getCategories uses the same path with an extra parentId.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<Category2>> getInteriorCategories(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String token,
                                                   @Query("url") String url,
                                                   @Query("placeId") String placeId);

    /**
     * Apart from the Place-Id header, the only request-specific input is the url string, so any
     * other id has to be built into url before the call. The reply is parsed as one
     * PaymentSummary. A null placeId drops the Place-Id header instead of sending it empty.
     */
    @GET("rest-proxy/restproxy/")
    Call<PaymentSummary> getOperatorGok(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String token,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url);

    /**
     * Takes the same arguments in the same order as getOperatorGok. Only the declared reply type
     * differs, so the body is parsed as a single OrderData. getOrdersByJid and getOrderAuth return
     * lists of OrderData through POST requests with bodies.
     */
    @GET("rest-proxy/restproxy/")
    Call<OrderData> getOrder(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String token,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url);

    /**
     * Takes the same five arguments as the calls around it, but the reply is parsed into one
     * SalesSummary. Only the url value the caller passes tells this request apart from getOrder or
     * getOperatorGok on the wire.
     */
    @GET("rest-proxy/restproxy/")
    Call<SalesSummary> getOperatorTicket(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String token,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url);

    /**
     * Declared as List rather than ArrayList, so callers may rely only on the List interface of
     * whatever collection the converter builds. The elements are WaiterTable.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<WaiterTable>> getOrderTables(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String token,
                                        @Header("Place-Id") String placeId,
                                        @Query("url") String url);

    /**
     * The reply is parsed into FiscalDataResponse. getFiscalTicketHeader takes the same five
     * arguments but reads a TicketHeader, so the two calls differ only in the url value passed and
     * the type the reply is read as.
     */
    @GET("rest-proxy/restproxy/")
    Call<FiscalDataResponse> getFiscalData(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String token,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url);

    /**
     * There is no Place-Id header. levelUuid is sent under the query name addonLevelUuid after
     * url, and a null levelUuid omits it. The reply is a List of WaiterUser.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<WaiterUser>> getUserAddonLevel(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String token,
                                           @Query("url") String url,
                                           @Query("addonLevelUuid") String levelUuid);

    /**
     * Content-Language is the first argument here, before Authorization, unlike most proxy calls.
     * All five arguments are Strings, so passing them in the usual proxy order still compiles and
     * sends each value under the wrong header. The reply is a List of MatchResult.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<MatchResult>> getUpcomingMatches(@Header("Content-Language") String language,
                                            @Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String token,
                                            @Query("url") String url);

    /**
     * The last argument is named scopes, but it is bound to the url query value, so whatever the
     * caller passes there becomes the proxy target. The reply is parsed as BindingInfo.
     */
    @GET("rest-proxy/restproxy/")
    Call<BindingInfo> getPlaceConfigBind(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String token,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String scopes);

    /**
     * A POST with no body argument, so Retrofit sends an empty request body. The Content-Type
     * argument labels that empty body. The Void reply means the converter discards whatever the
     * server returns, and only the status code reaches the caller.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> printReceipt(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String token,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url);

    /**
     * The reply is parsed into an ArrayList of AuditRecord, the same type that
     * saveCashRegisterAudit posts one at a time.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<AuditRecord>> getCashRegisterMovements(@Header("Authorization") String authorization,
                                                           @Header("Mobile-Id") String mobile,
                                                           @Header("Content-Type") String token,
                                                           @Header("Place-Id") String placeId,
                                                           @Query("url") String url);

    /**
     * The reply is an ArrayList of PaymentTotals. Nothing besides url and Place-Id narrows the
     * report, so any date or range can only come through the url string.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PaymentTotals>> getPaymentsReport(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String token,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url);

    /**
     * The reply is parsed as one ItemEntity. getItemQr takes identical arguments and reads
     * ItemQrEntity instead.
     */
    @GET("rest-proxy/restproxy/")
    Call<ItemEntity> getItem(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String token,
                              @Header("Place-Id") String placeId,
                              @Query("url") String url);

    @Headers("Content-Type: application/json")
    @POST("api/public/ticket/tearTicket")
    Call<Integer> setTicket(@Body QrLogin qrLogin);

    /**
     * The reply type is VehicleResponse nested in NearbyTaxisRequest, so the request and reply
     * shapes are declared together in one class. No auth header is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("findFiveClosestTaxis")
    Call<NearbyTaxisRequest.VehicleResponse> findTaxis(@Body NearbyTaxisRequest request);

    /**
     * The Void return means the caller learns only the status code and whether the transport
     * failed. Any content the server sends back is discarded.
     */
    @Headers("Content-Type: application/json")
    @POST("createTripOrder ")
    Call<Void> orderTaxi(@Body TaxiRequestBody request);

    /**
     * Both Authorization and Content-Type are fixed in the annotation, so no caller argument can
     * change the credentials sent. The path starts with a slash, so it resolves from the host root
     * and drops any path in the base URL.
     */
    @Headers({"Authorization: Basic <BASIC_AUTH_CREDENTIALS>", "Content-Type: application/json"})
    @POST("/auth/v2/users/offline/delete")
    Call<Void> deletePolice(@Body PoliceDeleteRequest request);

    /**
     * A PaymentFolio is posted and the reply is read into its nested PaymentStatus. No
     * Authorization header is sent, so the body carries everything the request identifies.
     */
    @Headers("Content-Type: application/json")
    @POST("procom/getconfirmation")
    Call<PaymentFolio.PaymentStatus> checkPaymentStatus(@Body PaymentFolio request);

    /**
     * An OrganizationRequest is posted and the reply is read into OperationResponse, the same
     * reply type that requestSupportCode and setAssistanceGroupWithPayment use.
     */
    @Headers("Content-Type: application/json")
    @POST("GetOrganizationGuards")
    Call<OperationResponse> getOrganizationGuards(@Body OrganizationRequest request);

    /**
     * A POST whose only caller input is the Authorization header. With no body argument, Retrofit
     * sends an empty body under the fixed JSON Content-Type. The reply is parsed into
     * DownloadResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("FetchInbox")
    Call<DownloadResponse> fetchInbox(@Header("Authorization") String authorization);

    /**
     * The body and reply types are written fully qualified from school.model because, in this
     * file, the simple name ApiResponse refers to the imported pagos.model class.
     */
    @Headers("Content-Type: application/json")
    @POST("SetAssistanceGroup")
    Call<com.belreto.en.RallaVikToDo.school.model.ApiResponse> setAssistanceGroup(@Body com.belreto.en.RallaVikToDo.school.model.AssistanceGroup request);

    /**
     * A PlaceRequest is posted and its nested PlaceResponse is read back. There is no auth header,
     * so the body is the only input.
     */
    @Headers("Content-Type: application/json")
    @POST("InfoPlace")
    Call<PlaceRequest.PlaceResponse> getInfoPlace(@Body PlaceRequest request);

    /**
     * Follows the same pattern as getInfoPlace, using PlatesRequest and its nested PlatesResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("GetVehicle")
    Call<PlatesRequest.PlatesResponse> getInfoPlates(@Body PlatesRequest request);

    /**
     * Posts the pagos.model PaymentRequest, not a school.model type, and reads an
     * OperationResponse back.
     */
    @Headers("Content-Type: application/json")
    @POST("SetAssistanceGroupWithPayment")
    Call<OperationResponse> setAssistanceGroupWithPayment(@Body PaymentRequest request);

    /**
     * The leading slash makes the path resolve from the host root. The NoteRecord body is posted,
     * and the Void reply leaves only the status for the caller.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/photofan")
    Call<Void> setPhotoFan(@Body NoteRecord request);

    /**
     * The path starts and ends with a slash. Retrofit resolves the relative URL exactly as
     * written, so removing either slash changes the request URL. The reply is the nested
     * TokenResponse of ShopTokenRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("/wp-json/jwt-auth/v1/token/")
    Call<ShopTokenRequest.TokenResponse> getTokenShop(@Body ShopTokenRequest request);

    @GET("get")
    @Headers("Content-Type: application/json")
    Call<SchoolResponse> getSchoolByJid(@Query("jid") String jid);

    /**
     * Content-Type comes from the caller rather than an annotation. With a body present, the given
     * value replaces the media type the converter would assign. A malformed value makes the call
     * fail before it is sent.
     */
    @POST("SupportCenterAPI/generateSupportCode")
    Call<OperationResponse> requestSupportCode(@Header("Content-Type") String contentType,
                                                  @Body SupportCodeRequest request);

    /**
     * Content-Type is the first argument and Authorization the second, the reverse of the proxy
     * calls. The leading slash makes the path resolve from the host root.
     */
    @GET("/api/abonos/MisCalendariosDisponibles")
    Call<TitleListResponse> getCalendarAvailability(@Header("Content-Type") String contentType,
                                                   @Header("Authorization") String authorization);

    /**
     * transactionId is an int, turned into text and placed in the {transactionId} segment. Because
     * it is a primitive, it can never be left out. The reply is a StatusResponse.
     */
    @GET("/api/shop/digitalTicket/encode/{transactionId}")
    Call<StatusResponse> getCodeTicket(@Header("Content-Type") String contentType,
                                                @Header("Authorization") String authorization,
                                                @Path("transactionId") int transactionId);

    @GET("/api/shop/digitalTicket/{hu}/{et}/")
    Call<ResponseBody> downloadTicket(@Header("Content-Type") String contentType,
                                        @Header("Authorization") String authorization,
                                        @Path("hu") int hu,
                                        @Path("et") String et);

    /**
     * bucket becomes a path segment and templateReference a query value, while the CardDetails
     * object is posted as the body. The filled result comes back unparsed as a ResponseBody that
     * the caller must read and close.
     */
    @Headers("Content-Type: application/json")
    @POST("bsd/cloud/templates/templates/fillHtml/{bucket}")
    Call<ResponseBody> getContract(@Path("bucket") String bucket,
                                        @Query("templateReference") String templateReference,
                                        @Body CardDetails request);

    /**
     * The CalendarRequest instance is the body, and the reply is read into its nested
     * ResponseMessage. The caller supplies Content-Type, so it sets the media type of the posted
     * body.
     */
    @POST("/api/Abonos/Ofertar")
    Call<CalendarRequest.ResponseMessage> setSale(@Header("Content-Type") String contentType,
                                                     @Header("Authorization") String authorization,
                                                     @Body CalendarRequest request);

    /**
     * Posts a UserProfile and parses DataResponse. Besides the body, it sends the caller's
     * Authorization header.
     */
    @POST("/api/security/users/token")
    Call<DataResponse> getTokenTicket(@Header("Content-Type") String contentType,
                                    @Header("Authorization") String authorization,
                                    @Body UserProfile request);

    /**
     * An AbonoRequest is posted and its nested ResponseStatus is read back. The leading slash
     * makes the path resolve from the host root.
     */
    @POST("/api/public/listaespera/create")
    Call<AbonoRequest.ResponseStatus> addWaitingList(@Header("Content-Type") String contentType,
                                                             @Header("Authorization") String authorization,
                                                             @Body AbonoRequest request);

    /**
     * The body and reply are CookieShopRequest and its nested CookieShopResponse. The path is
     * resolved from the host root.
     */
    @POST("/wp-json/rallavik-shop-api/v1/todo/user/")
    Call<CookieShopRequest.CookieShopResponse> getCookieShop(@Header("Content-Type") String contentType,
                                                    @Header("Authorization") String authorization,
                                                    @Body CookieShopRequest request);

    /**
     * Posts a SeatInfo body and parses a SimpleResponse. Content-Type and Authorization come first
     * and second, as in the other calls to these /api paths.
     */
    @POST("/api/Abonos/Asociar")
    Call<SimpleResponse> addPayments(@Header("Content-Type") String contentType,
                                                              @Header("Authorization") String authorization,
                                                              @Body SeatInfo request);

    /**
     * The reply is read as a single Integer, which is null on an unsuccessful status.
     * getDepositAccount fetches a BankAccount from the same path without the /agregar segment.
     */
    @POST("/api/portal/cuentaDepositoUsuario/agregar")
    Call<Integer> addDepositAccount(@Header("Content-Type") String contentType,
                                    @Header("Authorization") String authorization,
                                    @Body BankAccount request);

    /**
     * A POST with no body argument, so an empty body is sent. code fills {codigo}, and a null code
     * throws while the request is built. The reply type is fully qualified from tigres.model
     * because ApiResponse here means the pagos.model class.
     */
    @POST("/api/abonos/Desasociar/{codigo}/")
    Call<com.belreto.en.RallaVikToDo.tigres.model.ApiResponse> deleteAbono(@Header("Content-Type") String contentType,
                                                                @Header("Authorization") String authorization,
                                                                @Path("codigo") String code);

    /**
     * A proxy POST with no Content-Type or Place-Id argument, so the body's media type is whatever
     * the converter assigns. The ContactSearchRequest is posted, and the reply is an ArrayList of
     * UserDetails.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<UserDetails>> searchLicenseUsers(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Query("url") String url,
                                               @Body ContactSearchRequest request);

    /**
     * A payment-service call: X-API-KEY sits between Authorization and Content-Type, an order
     * every pagos/ call without ClientId follows. The CreateCard body is posted and a
     * CreateCardResponse is parsed.
     */
    @POST("pagos/v1/card")
    Call<CreateCardResponse> createCard(@Header("Authorization") String authorization,
                                        @Header("X-API-KEY") String apiKey,
                                        @Header("Content-Type") String contentType,
                                        @Body CreateCard request);

    /**
     * Posts a TransactionVoucher to the recharge ack path and parses a BalanceResponse.
     * setRecharge posts to the same path without /ack.
     */
    @POST("pagos/v1/digitalWallet/recharge/ack")
    Call<BalanceResponse> getAcknowledge(@Header("Authorization") String authorization,
                                                  @Header("X-API-KEY") String apiKey,
                                                  @Header("Content-Type") String contentType,
                                                  @Body TransactionVoucher request);

    /**
     * A PUT with a CardUpdateRequest body. setCardBlock and unblockCard POST the same body type to
     * /block and /unblock, and all three read the nested MessageResponse.
     */
    @PUT("pagos/v1/virtualMethodPayment")
    Call<CardUpdateRequest.MessageResponse> editCard(@Header("Authorization") String authorization,
                                                                          @Header("X-API-KEY") String apiKey,
                                                                          @Header("Content-Type") String contentType,
                                                                          @Body CardUpdateRequest request);

    /**
     * A PUT to virtualMethodPayment/myData. registerAlias POSTs to that same path with an
     * AliasRegistration, so the HTTP verb is the only thing in the request line that tells the two
     * apart.
     */
    @PUT("pagos/v1/virtualMethodPayment/myData")
    Call<AliasUpdate.BalanceResponse> updateAlias(@Header("Authorization") String authorization,
                                                                     @Header("X-API-KEY") String apiKey,
                                                                     @Header("Content-Type") String contentType,
                                                                     @Body AliasUpdate request);

    /**
     * One of three methods that POST to pagos/v1/mifare. This one sends a TerminalRegistration
     * with no ClientId header. sendMount and saveCardGift add ClientId and send other body types,
     * and all three read MountEstanzaResponse.
     */
    @POST("pagos/v1/mifare")
    Call<MountEstanzaResponse> setFondeo(@Header("Authorization") String authorization,
                                              @Header("X-API-KEY") String apiKey,
                                              @Header("Content-Type") String contentType,
                                              @Body TerminalRegistration request);

    /**
     * A POST, so the SerialNumberRequest travels as the body and nothing identifying appears in
     * the URL. The reply is a DigitalWalletEntity.
     */
    @POST("pagos/v1/digitalWallet")
    Call<DigitalWalletEntity> getDigitalWallet(@Header("Authorization") String authorization,
                                                    @Header("X-API-KEY") String apiKey,
                                                    @Header("Content-Type") String contentType,
                                                    @Body SerialNumberRequest request);

    /**
     * Paging and filter values travel inside the PagedRequest body, not as query values. The reply
     * is one TransactionHistory.
     */
    @POST("pagos/v1/detail/filters")
    Call<TransactionHistory> getAccountMovements(@Header("Authorization") String authorization,
                                                  @Header("X-API-KEY") String apiKey,
                                                  @Header("Content-Type") String contentType,
                                                  @Body PagedRequest request);

    /**
     * Posts a VirtualCardRequest to virtualMethodPayment/myBalance and parses the nested
     * VirtualCardResponse.
     */
    @POST("pagos/v1/virtualMethodPayment/myBalance")
    Call<VirtualCardRequest.VirtualCardResponse> requestVirtualCard(@Header("Authorization") String authorization,
                                                    @Header("X-API-KEY") String apiKey,
                                                    @Header("Content-Type") String contentType,
                                                    @Body VirtualCardRequest request);

    /**
     * The same path that updateAlias uses with PUT. Here a POST sends an AliasRegistration, and
     * the reply is read into its nested VirtualCardDetail.
     */
    @POST("pagos/v1/virtualMethodPayment/myData")
    Call<AliasRegistration.VirtualCardDetail> registerAlias(@Header("Authorization") String authorization,
                                                                   @Header("X-API-KEY") String apiKey,
                                                                   @Header("Content-Type") String contentType,
                                                                   @Body AliasRegistration request);

    /**
     * The reply type is the imported pagos.model ApiResponse, the class the simple name refers to
     * throughout this file. The RechargeRequest is the body.
     */
    @POST("pagos/v1/digitalWallet/recharge")
    Call<ApiResponse> setRecharge(@Header("Authorization") String authorization,
                                                 @Header("X-API-KEY") String apiKey,
                                                 @Header("Content-Type") String contentType,
                                                 @Body RechargeRequest request);

    /**
     * There is no Place-Id header, unlike most proxy GETs, so the url string alone selects the
     * activity. saveActivityProducts posts the related ActivityProducts type, while this call
     * reads a ProductList.
     */
    @GET("rest-proxy/restproxy/")
    Call<ProductList> getActivityProducts(@Header("Authorization") String authorization,
                                                       @Header("Mobile-Id") String mobile,
                                                       @Header("Content-Type") String contentType,
                                                       @Query("url") String url);

    /**
     * CloudApi passes the template path first, then the place and the zone.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<TablePosition>> getDesignPositions(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Query("url") String url,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("zoneId") String zoneId);

    /**
     * A proxy POST with a MailWrapper body and no Place-Id. sendContactMail is the variant that
     * adds Place-Id and sends a MailTemplateRequest.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> postMail(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body MailWrapper request);

    /**
     * Posts a whole ZoneLayout. getPositionDesign reads back a list of ZoneLayout's nested
     * DesignPosition entries.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> saveDesignPosition(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body ZoneLayout request);

    /**
     * The LogoutRequest is the body, and the Void reply leaves only the status to tell whether the
     * server accepted it.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> logout(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body LogoutRequest request);

    /**
     * Five methods read OpenDoorByQr from the proxy. This one posts a QrDoorRequest,
     * grantDoorByPin posts a DevicePin, and updateAccessToken, grantRallavikAccess and
     * grantAccessByRallavik each post a DeviceIdentity.
     */
    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> grantAccessByQr(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Query("url") String url,
                                    @Body QrDoorRequest request);

    /**
     * Posts a DevicePin and reads the same OpenDoorByQr shape as the QR variant. No Place-Id
     * header is sent.
     */
    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> grantDoorByPin(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url,
                                        @Body DevicePin request);

    /**
     * Takes exactly the same argument list as grantRallavikAccess and grantAccessByRallavik, so
     * only the url value passed distinguishes the three requests.
     */
    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> updateAccessToken(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url,
                                        @Body DeviceIdentity request);

    /**
     * organizationId is a primitive long, so it is always sent. It becomes a query value after url
     * even though it is declared after the body. The AccessList is posted and an AccessResponse is
     * parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<AccessResponse> postAccessList(@Header("Authorization") String authorization,
                                              @Header("Mobile-Id") String mobile,
                                              @Header("Content-Type") String contentType,
                                              @Query("url") String url,
                                              @Body AccessList request,
                                              @Query("organizationId") long organizationId);

    /**
     * Posts a MountEstanzaRequest to pagos/v1/mifare, with ClientId placed between Authorization
     * and X-API-KEY. sendPulseraContact sends the same body type to pagos/v1/virtualCard.
     */
    @POST("pagos/v1/mifare")
    Call<MountEstanzaResponse> sendMount(@Header("Authorization") String authorization,
                                                       @Header("ClientId") String clientId,
                                                       @Header("X-API-KEY") String apiKey,
                                                       @Header("Content-Type") String contentType,
                                                       @Body MountEstanzaRequest request);

    /**
     * The ActivityDateRequest is the body, and the Void reply discards any response content.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> updateActivityStartDate(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body ActivityDateRequest request);

    /**
     * Posts a LicensePushNotificationRequest through the proxy. The reply body is ignored, so
     * delivery can be judged only by the status code.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> sendPush(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Query("url") String url,
                                           @Body LicensePushNotificationRequest request);

    /**
     * createQrToken posts a VerificationDetails and reads a ScanQrTokenResponse. This call posts a
     * VerificationRequest and reads a ScanUserJid.
     */
    @POST("rest-proxy/restproxy/")
    Call<ScanUserJid> consumeQrToken(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Query("url") String url,
                                                  @Body VerificationRequest request);

    /**
     * The LoginStatusRequest is the body, and nothing in the reply is read.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> postLoginStatus(@Header("Authorization") String authorization,
                           @Header("Mobile-Id") String mobile,
                           @Header("Content-Type") String contentType,
                           @Query("url") String url,
                           @Body LoginStatusRequest request);

    /**
     * Sends no Authorization header. The four app and device headers plus the LoginRequest body
     * are everything it sends. The reply is parsed into User2, the type getLicenseUser and
     * getLicenseUserProfile also return.
     */
    @Headers("Content-Type: application/json")
    @POST("bsd/cloud/rallavik-services/v1//mobileLogin/")
    Call<User2> login(@Header("application-version") String appVersion,
                                          @Header("module-id") String moduleId,
                                          @Header("device-type") String deviceType,
                                          @Header("device-os") String deviceOs,
                                          @Body LoginRequest request);

    /**
     * The ActivityProducts body carries the data, and the Void reply leaves only the status.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> saveActivityProducts(@Header("Authorization") String authorization,
                            @Header("Mobile-Id") String mobile,
                            @Header("Content-Type") String contentType,
                            @Query("url") String url,
                            @Body ActivityProducts request);

    /**
     * Posts an ActivityLinkReplicate, a type from the same replicate package as the bodies of the
     * replicate methods below. The reply is discarded.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> registerCheckInOut(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body ActivityLinkReplicate request);

    /**
     * A JidModel is the body, and the reply is an ArrayList of Sucursal.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<Sucursal>> searchPlacesByJid(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Query("url") String url,
                                          @Body JidModel request);

    /**
     * Targets sale.json with both ClientId and X-API-KEY. The Payment body is posted and a
     * Transaction is parsed. A null clientId drops that header rather than failing the call.
     */
    @POST("pagos/v1/sale.json")
    Call<Transaction> setPayment(@Header("Authorization") String authorization,
                                 @Header("ClientId") String clientId,
                                 @Header("X-API-KEY") String apiKey,
                                 @Header("Content-Type") String contentType,
                                 @Body Payment payment);

    /**
     * Uses the same four-header order as setPayment. A ShowCardNumber is posted and a
     * ShowCardNumberResponse is parsed.
     */
    @POST("pagos/v1/cardNumber")
    Call<ShowCardNumberResponse> showVaultCard(@Header("Authorization") String authorization,
                                                @Header("ClientId") String clientId,
                                                @Header("X-API-KEY") String apiKey,
                                                @Header("Content-Type") String contentType,
                                                @Body ShowCardNumber request);

    /**
     * The reply from auth/status.json is read into an ArrayList of StatusPayResponse, so one
     * StatusPay request can yield several entries.
     */
    @POST("pagos/v1/auth/status.json")
    Call<ArrayList<StatusPayResponse>> getStatusPay(@Header("Authorization") String authorization,
                                                        @Header("ClientId") String clientId,
                                                        @Header("X-API-KEY") String apiKey,
                                                        @Header("Content-Type") String contentType,
                                                        @Body StatusPay request);

    @HTTP(hasBody = true, method = "DELETE", path = "pagos/v1/card/jid/{jidUuid}/")
    Call<CreateCard> deleteVaultCard(@Header("Authorization") String authorization,
                                @Header("X-API-KEY") String apiKey,
                                @Header("Content-Type") String contentType,
                                @Path("jidUuid") String jidUuid,
                                @Body AliasPin request);

    /**
     * The third POST to pagos/v1/mifare. Its body is a TerminalConfig, and it sends the ClientId
     * header like sendMount.
     */
    @POST("pagos/v1/mifare")
    Call<MountEstanzaResponse> saveCardGift(@Header("Authorization") String authorization,
                                                  @Header("ClientId") String clientId,
                                                  @Header("X-API-KEY") String apiKey,
                                                  @Header("Content-Type") String contentType,
                                                  @Body TerminalConfig request);

    /**
     * Posts a SerialPinRequest to virtualMethodPayment/master and reads the nested BrandHolder.
     */
    @POST("pagos/v1/virtualMethodPayment/master")
    Call<SerialPinRequest.BrandHolder> getPaymentMaster(@Header("Authorization") String authorization,
                                                                        @Header("ClientId") String clientId,
                                                                        @Header("X-API-KEY") String apiKey,
                                                                        @Header("Content-Type") String contentType,
                                                                        @Body SerialPinRequest request);

    /**
     * The first of a run of replicate POSTs that share the same four arguments and a Void reply.
     * They differ only in the body type and the url value passed.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateAction(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body ActivityAction request);

    /**
     * The body is a ReplicateActivity.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateActivity(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Query("url") String url,
                                 @Body ReplicateActivity request);

    /**
     * The body is a ReplicateExtradata.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateExtraData(@Header("Authorization") String authorization,
                                  @Header("Mobile-Id") String mobile,
                                  @Header("Content-Type") String contentType,
                                  @Query("url") String url,
                                  @Body ReplicateExtradata request);

    /**
     * The body is a ReplicateNote.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateNote(@Header("Authorization") String authorization,
                             @Header("Mobile-Id") String mobile,
                             @Header("Content-Type") String contentType,
                             @Query("url") String url,
                             @Body ReplicateNote request);

    /**
     * The body type is PolygonPlaceRecord, and only the url value the caller passes separates this
     * request from the other replicate POSTs.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateAccess(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body PolygonPlaceRecord request);

    /**
     * The body type is ActivityNameReplicate.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateSupervisor(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Query("url") String url,
                              @Body ActivityNameReplicate request);

    /**
     * Has the same shape as the replicate methods around it, with a ChangePasswordRequest body.
     * The outcome is known only from the status code.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> changePassword(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body ChangePasswordRequest request);

    /**
     * The body is a CategoryReplicate.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateCategory(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body CategoryReplicate request);

    /**
     * Posts a UserSecurityInfo and reads an ArrayList of GuestAccessCodeResponse, so a single
     * request can return several entries.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<GuestAccessCodeResponse>> generateGuestCode(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Query("url") String url,
                              @Body UserSecurityInfo request);

    /**
     * Posts a DeviceIdentity and reads OpenDoorByQr, with arguments identical to updateAccessToken
     * and grantAccessByRallavik.
     */
    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> grantRallavikAccess(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Query("url") String url,
                                            @Body DeviceIdentity request);

    /**
     * One of two proxy calls that use PUT. The DeviceRegistration2 is the body, and the reply is
     * discarded.
     */
    @PUT("rest-proxy/restproxy/")
    Call<Void> addMobileDevice(@Header("Authorization") String authorization,
                             @Header("Mobile-Id") String mobile,
                             @Header("Content-Type") String contentType,
                             @Query("url") String url,
                             @Body DeviceRegistration2 request);

    /**
     * The reply is an AccountingEntry, like getReceipt, which adds a folio query value.
     */
    @GET("rest-proxy/restproxy/")
    Call<AccountingEntry> getOrderReceipt(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Header("Place-Id") String placeId,
                                     @Query("url") String url);

    /**
     * A POST without a body argument, so an empty body is sent. The place goes out twice, as the
     * Place-Id header string and as a long placeId query value. The reply list is typed Object, so
     * its elements arrive in the converter's generic form.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<Object>> getSensorItems(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url,
                                             @Query("placeId") long queryPlaceId);

    /**
     * Content-Language comes first, then the usual proxy headers. The request is a
     * LoyaltyCardRequest, and the reply is its nested LoyaltyCard.
     */
    @POST("rest-proxy/restproxy/")
    Call<LoyaltyCardRequest.LoyaltyCard> getTigreCoins(@Header("Content-Language") String language,
                                         @Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Query("url") String url,
                                         @Body LoyaltyCardRequest request);

    /**
     * Posts a CancelGroupRequest. cancelOrderGroup sends the same body type with identical
     * arguments, so url alone tells them apart.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> cancelItem(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url,
                                           @Body CancelGroupRequest request);

    /**
     * An ActivityIdRequest is the body. The reply is a PlaceTicketEntity, the type that
     * checkInTicket, getActivityTicket and checkOutTicket also return.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceTicketEntity> finishTicket(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url,
                                       @Body ActivityIdRequest request);

    /**
     * Posts a ParkingSession, the type getGateCalculator returns, and reads an AccessCode.
     */
    @POST("rest-proxy/restproxy/")
    Call<AccessCode> postGateCheckOut(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Body ParkingSession request);

    /**
     * A POST that takes a SensorRequest and returns a ParkingSession. That result has the type
     * postGateCheckOut accepts as its body.
     */
    @POST("rest-proxy/restproxy/")
    Call<ParkingSession> getGateCalculator(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url,
                                                   @Body SensorRequest request);

    /**
     * A PinRequest is the body, and a UserName is parsed from the reply. The Place-Id header ties
     * the check to a place.
     */
    @POST("rest-proxy/restproxy/")
    Call<UserName> validatePin(@Header("Authorization") String authorization,
                                @Header("Mobile-Id") String mobile,
                                @Header("Content-Type") String contentType,
                                @Header("Place-Id") String placeId,
                                @Query("url") String url,
                                @Body PinRequest request);

    /**
     * Returns the same AccessCode as postGateCheckOut, but sends a CheckOutRequest body instead of
     * a ParkingSession.
     */
    @POST("rest-proxy/restproxy/")
    Call<AccessCode> postBusinessCheckOut(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Body CheckOutRequest request);

    /**
     * Sends a MailTemplateRequest with a Place-Id header. The Void reply discards the response
     * content.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> sendContactMail(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url,
                               @Body MailTemplateRequest request);

    /**
     * Posts a PurchaseRequest and parses a Purchase. saveCart posts the same request type but
     * reads a CartEntity.
     */
    @POST("rest-proxy/restproxy/")
    Call<Purchase> postPosPurchase(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Body PurchaseRequest request);

    /**
     * A ParkingCheckInRequest is posted and a ParkingCheckInResponse is parsed.
     * checkOutValetParking, by contrast, reads an untyped Object.
     */
    @POST("rest-proxy/restproxy/")
    Call<ParkingCheckInResponse> checkInValetParking(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Header("Place-Id") String placeId,
                                     @Query("url") String url,
                                     @Body ParkingCheckInRequest request);

    /**
     * A POST with a PlaceAccess body that reads a PlaceTicketEntity.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceTicketEntity> getActivityTicket(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url,
                                    @Body PlaceAccess request);

    /**
     * A DeviceStateRequest is posted and an AccessCodeResponse is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<AccessCodeResponse> postCheckIn(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url,
                                                 @Body DeviceStateRequest request);

    /**
     * A SearchRequest is the body, and the reply is an ArrayList of Business.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<Business>> postPolygonSearch(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Body SearchRequest request);

    /**
     * A JidRequest is posted and PlaceTags is read. getOrderAuth posts the same JidRequest type
     * with the same headers.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceTags> findFavoritePlaces(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body JidRequest request);

    /**
     * Posts a whole OrderGroup and reads its nested TableOperators. changeTableAccount has the
     * same signature.
     */
    @POST("rest-proxy/restproxy/")
    Call<OrderGroup.TableOperators> joinAccount(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Body OrderGroup request);

    /**
     * A JidOrderGroup is the body, and the reply is an ArrayList of OrderData.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<OrderData>> getOrdersByJid(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Body JidOrderGroup request);

    /**
     * The body is a raw ArrayList, so the compiler places no limit on its elements, and the caller
     * decides what types they are.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> setOrdersPayment(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body ArrayList request);

    /**
     * A Favorite is posted, and only the status is returned.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> saveFavorite(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Header("Place-Id") String placeId,
                              @Query("url") String url,
                              @Body Favorite request);

    /**
     * Posts an OperatorSession and reads a PlaceByUUID. getPlaceByLocation returns the same type
     * from a PlaceLocationRequest.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceByUUID> getPlaceByUuid(@Header("Authorization") String authorization,
                                                @Header("Mobile-Id") String mobile,
                                                @Header("Content-Type") String contentType,
                                                @Header("Place-Id") String placeId,
                                                @Query("url") String url,
                                                @Body OperatorSession request);

    /**
     * A JidUpdate is the body, and a ContentOrderHistory is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<ContentOrderHistory> getOrderHistory(@Header("Authorization") String authorization,
                                              @Header("Mobile-Id") String mobile,
                                              @Header("Content-Type") String contentType,
                                              @Header("Place-Id") String placeId,
                                              @Query("url") String url,
                                              @Body JidUpdate request);

    /**
     * Posts an Operator with a Void reply. createOperator posts the same type and headers but
     * reads an OrderTemplate.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> setOperator(@Header("Authorization") String authorization,
                            @Header("Mobile-Id") String mobile,
                            @Header("Content-Type") String contentType,
                            @Header("Place-Id") String placeId,
                            @Query("url") String url,
                            @Body Operator operator);

    /**
     * isGroup is a primitive boolean, so it is always sent, as the text true or false, after url.
     * The Ordens body is posted and an OrderReservation is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<OrderReservation> createOrder(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url,
                                       @Body Ordens orders,
                                       @Query("isGroup") boolean isGroup);

    /**
     * Posts an OrderGroupEntity and reads its nested OrderGroupEntityResponse, the same type
     * getOrderGroupEntity fetches by GET.
     */
    @POST("rest-proxy/restproxy/")
    Call<OrderGroupEntity.OrderGroupEntityResponse> setOrderGroup(@Header("Authorization") String authorization,
                                                                     @Header("Mobile-Id") String mobile,
                                                                     @Header("Content-Type") String contentType,
                                                                     @Header("Place-Id") String placeId,
                                                                     @Query("url") String url,
                                                                     @Body OrderGroupEntity request);

    /**
     * An ActivityJid is the body, and the reply is read as an ArrayList of plain Strings.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<String>> postOrderReceiver(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Body ActivityJid request);

    /**
     * An AvailabilityRequest is posted and a ZoneAvailability is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<ZoneAvailability> checkAvailability(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Body AvailabilityRequest request);

    /**
     * Posts a PlaceStatus and reads an ArrayList of its nested StatusCode.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<PlaceStatus.StatusCode>> findActivePlaces(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body PlaceStatus request);

    /**
     * The reply is a single Boolean, which is null on an unsuccessful status, so unboxing it
     * without a check can throw. The ReservationCodeRequest is the body.
     */
    @POST("rest-proxy/restproxy/")
    Call<Boolean> postReservationCancel(@Header("Authorization") String authorization,
                             @Header("Mobile-Id") String mobile,
                             @Header("Content-Type") String contentType,
                             @Header("Place-Id") String placeId,
                             @Query("url") String url,
                             @Body ReservationCodeRequest request);

    /**
     * A ReservationRequest is posted and a Booking is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<Booking> requestReservation(@Header("Authorization") String authorization,
                                @Header("Mobile-Id") String mobile,
                                @Header("Content-Type") String contentType,
                                @Header("Place-Id") String placeId,
                                @Query("url") String url,
                                @Body ReservationRequest request);

    /**
     * The reply is typed Object, so the converter returns its generic representation and the
     * caller has to inspect its structure itself.
     */
    @POST("rest-proxy/restproxy/")
    Call<Object> checkOutValetParking(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url,
                                    @Body ValetCheckOutRequest request);

    /**
     * Identical to cancelItem in every argument. Only the url value differs.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> cancelOrderGroup(@Header("Authorization") String authorization,
                           @Header("Mobile-Id") String mobile,
                           @Header("Content-Type") String contentType,
                           @Header("Place-Id") String placeId,
                           @Query("url") String url,
                           @Body CancelGroupRequest request);

    /**
     * A JidRequest is the body, and the reply is an ArrayList of OrderData.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<OrderData>> getOrderAuth(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Body JidRequest request);

    /**
     * An OperatorRequest is posted, and the reply is discarded.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> createPrepayments(@Header("Authorization") String authorization,
                         @Header("Mobile-Id") String mobile,
                         @Header("Content-Type") String contentType,
                         @Header("Place-Id") String placeId,
                         @Query("url") String url,
                         @Body OperatorRequest request);

    /**
     * A PlaceHoldingRequest is the body. The reply is PlaceTags, the same type getPlaceHolding and
     * getPlaces read by GET.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceTags> postPlaceHoldingAvailability(@Header("Authorization") String authorization,
                                  @Header("Mobile-Id") String mobile,
                                  @Header("Content-Type") String contentType,
                                  @Header("Place-Id") String placeId,
                                  @Query("url") String url,
                                  @Body PlaceHoldingRequest request);

    /**
     * Content-Language comes first. A NewsRequest is posted, and the reply is read into its nested
     * ErrorResponse.
     */
    @POST("rest-proxy/restproxy/")
    Call<NewsRequest.ErrorResponse> redeem(@Header("Content-Language") String language,
                                       @Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body NewsRequest request);

    /**
     * A UserCreatorRequest is posted and a ContentResponse is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<ContentResponse> getReservationHistory(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Body UserCreatorRequest request);

    /**
     * Content-Language comes first and there is no Place-Id. A Vote is posted and a VoteResponse
     * is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<VoteResponse> postVote(@Header("Content-Language") String language,
                          @Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body Vote request);

    /**
     * Posts a ReportWaiter and reads an ArrayList of its nested ReporWaiterRequest type.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<ReportWaiter.ReporWaiterRequest>> getReportWaiter(@Header("Authorization") String authorization,
                                                                     @Header("Mobile-Id") String mobile,
                                                                     @Header("Content-Type") String contentType,
                                                                     @Header("Place-Id") String placeId,
                                                                     @Query("url") String url,
                                                                     @Body ReportWaiter request);

    /**
     * The body is a typed ArrayList of CardTransaction from the wallet package. An empty list is
     * still posted as a request.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> sendPinpadPayments(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Header("Place-Id") String placeId,
                          @Query("url") String url,
                          @Body ArrayList<CardTransaction> request);

    /**
     * Has the same signature as joinAccount, so only the url value separates the two requests.
     */
    @POST("rest-proxy/restproxy/")
    Call<OrderGroup.TableOperators> changeTableAccount(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Body OrderGroup request);

    /**
     * A PurchaseRequest is the body and a CartEntity is parsed. getCart reads the same CartEntity
     * type by GET.
     */
    @POST("rest-proxy/restproxy/")
    Call<CartEntity> saveCart(@Header("Authorization") String authorization,
                                                            @Header("Mobile-Id") String mobile,
                                                            @Header("Content-Type") String contentType,
                                                            @Header("Place-Id") String placeId,
                                                            @Query("url") String url,
                                                            @Body PurchaseRequest request);

    /**
     * A PaymentReceipt is posted, and the Void reply discards the response content.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> postPurchase(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Header("Place-Id") String placeId,
                              @Query("url") String url,
                              @Body PaymentReceipt request);

    /**
     * A CheckInTicket is posted and a PlaceTicketEntity is parsed. checkOutTicket uses PUT with a
     * CheckOutInfo.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceTicketEntity> checkInTicket(@Header("Authorization") String authorization,
                                  @Header("Mobile-Id") String mobile,
                                  @Header("Content-Type") String contentType,
                                  @Header("Place-Id") String placeId,
                                  @Query("url") String url,
                                  @Body CheckInTicket request);

    /**
     * The path has no trailing slash, unlike the other proxy calls. It is a different relative URL
     * string, so keep it exactly as written. placeId is a query value here as well as the
     * Place-Id header.
     */
    @GET("rest-proxy/restproxy")
    Call<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> getCategoryChildren(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Header("Place-Id") String placeId,
                                        @Query("url") String url,
                                        @Query("placeId") String queryPlaceId);

    /**
     * No Authorization header is sent. organizationUuid and the four app and device headers go
     * with a ResetPasswordRequest body. The reply stays a raw JsonObject tree, so reading it means
     * looking up fields by name rather than through a model class.
     */
    @POST("bsd/cloud/rallavik-services/v1/resetPassword/")
    Call<JsonObject> resetPassword(@Header("Content-Type") String contentType,
                                          @Header("organizationUuid") String organizationUuid,
                                          @Header("application-version") String appVersion,
                                          @Header("module-id") String moduleId,
                                          @Header("device-type") String deviceType,
                                          @Header("device-os") String deviceOs,
                                          @Body ResetPasswordRequest request);

    /**
     * Sends the same six headers as resetPassword. This path has no trailing slash, and the
     * relative URL is resolved exactly as written. The body is a RequestForgotPassword, and the
     * reply is a JsonObject.
     */
    @POST("bsd/cloud/rallavik-services/v1/forgotPassword")
    Call<JsonObject> forgotPassword(@Header("Content-Type") String contentType,
                                           @Header("organizationUuid") String organizationUuid,
                                           @Header("application-version") String appVersion,
                                           @Header("module-id") String moduleId,
                                           @Header("device-type") String deviceType,
                                           @Header("device-os") String deviceOs,
                                           @Body RequestForgotPassword request);

    /**
     * Sends the same six headers as the password calls, with a ConfirmationRequest body. The reply
     * is an untyped Object in the converter's generic form.
     */
    @POST("bsd/cloud/rallavik-services/v1/catalogs/confirmationCode/")
    Call<Object> generateConfirmationCode(@Header("Content-Type") String contentType,
                                      @Header("organizationUuid") String organizationUuid,
                                      @Header("application-version") String appVersion,
                                      @Header("module-id") String moduleId,
                                      @Header("device-type") String deviceType,
                                      @Header("device-os") String deviceOs,
                                      @Body ConfirmationRequest request);

    /**
     * numeroCliente and placeId are extra query parameters next to url. Any that are null are
     * left out.
     */
    @GET("rest-proxy/restproxy/")
    Call<ClientStatus> searchClient(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url,
                                    @Query("numeroCliente") String customerNumber,
                                    @Query("placeId") String queryPlaceId);

    /**
     * Three query values follow url in this order: placeId, yearMonth and zoneList, and any that
     * are null are left out. zoneList is a single String, so any list of zones has to be joined by
     * the caller.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<CalendarList>> searchReservationCalendar(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Query("placeId") String queryPlaceId,
                                            @Query("yearMonth") String yearMonth,
                                            @Query("zoneList") String zoneList);

    /**
     * A proxy POST that also sends the four app and device headers, placed between Content-Type
     * and url. The PushRegistrationRequest is the body.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> registerDevicePush(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Header("application-version") String appVersion,
                              @Header("module-id") String moduleId,
                              @Header("device-type") String deviceType,
                              @Header("device-os") String deviceOs,
                              @Query("url") String url,
                              @Body PushRegistrationRequest request);

    /**
     * Every credential is sent as a form field in the POST body, so none of them appears in the
     * request URL. The server's reply is parsed into Token.
     */
    @FormUrlEncoded
    @POST("pagos/oauth/token")
    Call<Token> getToken(@Header("Authorization") String authorization,
                                @Header("X-API-KEY") String apiKey,
                                @Field("password") String password,
                                @Field("username") String username,
                                @Field("grant_type") String grantType,
                                @Field("scope") String scope,
                                @Field("client_secret") String clientSecret,
                                @Field("client_id") String clientId);

    /**
     * The body is an ArrayList of Integer ids. placeId is sent as a query value as well as the
     * Place-Id header.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> createOrderFromExistingDetail(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url,
                               @Query("placeId") String queryPlaceId,
                               @Body ArrayList<Integer> ids);

    /**
     * orderGroupId and printed are query values after url. printed is a primitive boolean, so it
     * is always sent, as true or false. The reply is a TableOrders.
     */
    @GET("rest-proxy/restproxy/")
    Call<TableOrders> getProductionComanda(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Query("orderGroupId") String orderGroupId,
                                               @Query("printed") boolean printed);

    /**
     * Posts a CashClosure. saveCashRegisterAudit sends a single AuditRecord with the same headers.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> auditCashRegister(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body CashClosure entries);

    /**
     * An ArrayList of OrderIdHolder is the body, plus an isGroup query flag that is always sent.
     * The reply is an ArrayList of EmptyModel.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<EmptyModel>> setDeliver(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url,
                                                 @Body ArrayList<OrderIdHolder> items,
                                                 @Query("isGroup") boolean isGroup);

    /**
     * Sends no headers at all. bucketName and key are URL-encoded into the two path segments. The
     * body comes back raw and fully buffered, and the caller must close it.
     */
    @GET("bsd/cloud/restaurantes/v2/filemanager/file/{bucketName}/{key}/")
    Call<ResponseBody> downloadFile(@Path("bucketName") String bucketName,
                                    @Path("key") String key);

    /**
     * series fills {serieAbonos}. getWaitingListSection uses a segment of the same name on another
     * path. The reply is a WaitingCombo.
     */
    @GET("/api/abonos/paqueteAbono/getencabezadoabonolist/{serieAbonos}")
    Call<WaitingCombo> getWaitingListCombo(@Header("Content-Type") String contentType,
                                              @Header("Authorization") String authorization,
                                              @Path("serieAbonos") int series);

    /**
     * Sends only Authorization, Mobile-Id and url, with no Content-Type. The reply is a
     * UserSummary.
     */
    @GET("rest-proxy/restproxy/")
    Call<UserSummary> getLicenseContact(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Query("url") String url);

    /**
     * A CardUpdateRequest is POSTed to /block, and the nested MessageResponse is read.
     */
    @POST("pagos/v1/virtualMethodPayment/block")
    Call<CardUpdateRequest.MessageResponse> setCardBlock(@Header("Authorization") String authorization,
                                                                         @Header("X-API-KEY") String apiKey,
                                                                         @Header("Content-Type") String contentType,
                                                                         @Body CardUpdateRequest request);

    /**
     * There is no Place-Id, so the url string alone selects the place. The reply is a List of
     * Device.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<Device>> getPlaceDevices(@Header("Authorization") String authorization,
                                      @Header("Mobile-Id") String mobile,
                                      @Header("Content-Type") String contentType,
                                      @Query("url") String url);

    /**
     * Takes the same arguments as grantRallavikAccess and also reads OpenDoorByQr.
     */
    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> grantAccessByRallavik(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body DeviceIdentity request);

    /**
     * Uses the same header order and body type as sendMount, but posts to virtualCard instead of
     * mifare.
     */
    @POST("pagos/v1/virtualCard")
    Call<MountEstanzaResponse> sendPulseraContact(@Header("Authorization") String authorization,
                                                 @Header("ClientId") String clientId,
                                                 @Header("X-API-KEY") String apiKey,
                                                 @Header("Content-Type") String contentType,
                                                 @Body MountEstanzaRequest request);

    /**
     * Reads PlaceTags by GET, with only url and the Place-Id header to identify what is asked for.
     */
    @GET("rest-proxy/restproxy/")
    Call<PlaceTags> getPlaceHolding(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Header("Place-Id") String placeId,
                                     @Query("url") String url);

    /**
     * parentId is a primitive long, so it is always sent, and zero goes out as the text 0. placeId
     * is sent only as a query value, not as a header.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<Category2>> getCategories(@Header("Authorization") String authorization,
                                                        @Header("Mobile-Id") String mobile,
                                                        @Header("Content-Type") String contentType,
                                                        @Query("url") String url,
                                                        @Query("placeId") String placeId,
                                                        @Query("parentId") long parentId);

    /**
     * A PUT through the proxy with a CheckOutInfo body. The reply is a PlaceTicketEntity.
     */
    @PUT("rest-proxy/restproxy/")
    Call<PlaceTicketEntity> checkOutTicket(@Header("Authorization") String authorization,
                                                         @Header("Mobile-Id") String mobile,
                                                         @Header("Content-Type") String contentType,
                                                         @Header("Place-Id") String placeId,
                                                         @Query("url") String url,
                                                         @Body CheckOutInfo request);

    /**
     * A PlaceLocationRequest is posted and a PlaceByUUID is read.
     */
    @POST("rest-proxy/restproxy/")
    Call<PlaceByUUID> getPlaceByLocation(@Header("Authorization") String authorization,
            @Header("Mobile-Id") String mobile,
            @Header("Content-Type") String contentType,
            @Header("Place-Id") String placeId,
            @Query("url") String url,
            @Body PlaceLocationRequest request2);

    /**
     * Adds two query values, directoryRallavikId and type. Both are Strings and both are dropped
     * when null. The reply is an ArrayList of PlaceCategory.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory>> getPlaceCategories(@Header("Authorization") String authorization,
                                                        @Header("Mobile-Id") String mobile,
                                                        @Header("Content-Type") String contentType,
                                                        @Header("Place-Id") String placeId,
                                                        @Query("url") String url,
                                                        @Query("directoryRallavikId") String directoryRallavikId,
                                                        @Query("type") String type);

    /**
     * page is a String here, not a number. The four extra query values follow url in declaration
     * order: formattedDate, page, zoneId and placeId. The reply is a ContentCalendar.
     */
    @GET("rest-proxy/restproxy/")
    Call<ContentCalendar> getReservationsPaged(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url,
                                             @Query("formattedDate") String formattedDate,
                                             @Query("page") String page,
                                             @Query("zoneId") String zoneId,
                                             @Query("placeId") String queryPlaceId);

    /**
     * receiverName is a query value and the ids list is the body. An empty list still sends a
     * request.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> markOrderDetailAsPrinted(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Header("Place-Id") String placeId,
                                   @Query("url") String url,
                                   @Query("receiverName") String receiverName,
                                   @Body ArrayList<Integer> ids);

    /**
     * The body is an ActivityList passed in the argument named businesses. The reply is discarded.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> saveListItems(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Header("Place-Id") String placeId,
                                        @Query("url") String url,
                                        @Body ActivityList businesses);

    /**
     * The header name is written in lowercase. HTTP header names are case-insensitive, so the
     * server sees it as the usual Authorization header.
     */
    @GET("/api/portal/cuentaDepositoUsuario")
    Call<BankAccount> getDepositAccount(@Header("Content-Type") String contentType,
                                           @Header("authorization") String authorization);

    /**
     * series fills {serieAbonos}, and the reply is a WaitingSection.
     */
    @GET("/api/public/listaespera/getlistseccionabono/{serieAbonos}")
    Call<WaitingSection> getWaitingListSection(@Header("Content-Type") String contentType,
                                                @Header("Authorization") String authorization,
                                                @Path("serieAbonos") int series);

    /**
     * A DELETE through the proxy with no body and no Content-Type. markUserOffline sends the same
     * three arguments as a POST.
     */
    @DELETE("rest-proxy/restproxy/")
    Call<Void> deleteUserOffline(@Header("Authorization") String authorization,
                      @Header("Mobile-Id") String mobile,
                      @Query("url") String url);

    /**
     * A CardUpdateRequest is POSTed to /unblock, and the nested MessageResponse is read.
     */
    @POST("pagos/v1/virtualMethodPayment/unblock")
    Call<CardUpdateRequest.MessageResponse> unblockCard(@Header("Authorization") String authorization,
                                                                           @Header("X-API-KEY") String apiKey,
                                                                           @Header("Content-Type") String contentType,
                                                                           @Body CardUpdateRequest request);

    /**
     * findWord and typeSearch are query values after url. Retrofit URL-encodes them, so spaces and
     * symbols in findWord are encoded for the caller.
     */
    @GET("rest-proxy/restproxy/")
    Call<PlaceTags> getPlaces(@Header("Authorization") String authorization,
            @Header("Mobile-Id") String mobile,
            @Header("Content-Type") String contentType,
            @Header("Place-Id") String placeId,
            @Query("url") String url,
            @Query("findWord") String findWord,
            @Query("typeSearch") String typeSearch);

    /**
     * The url string alone selects the group, and the reply is an OrderGroupPayment.
     */
    @GET("rest-proxy/restproxy/")
    Call<OrderGroupPayment> getOrderGroup(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url);

    /**
     * affiliationTypes is one String query value, so several types have to be combined by the
     * caller. The reply is an ArrayList of PlaceAffiliation.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PlaceAffiliation>> getPlaceAffiliationTypes(@Header("Authorization") String authorization,
                                                           @Header("Mobile-Id") String mobile,
                                                           @Header("Content-Type") String contentType,
                                                           @Header("Place-Id") String placeId,
                                                           @Query("url") String url,
                                                           @Query("affiliationTypes") String affiliationTypes);

    /**
     * Adds the app and device headers to a proxy GET and reads User2. getLicenseUserProfile has
     * the same signature.
     */
    @GET("rest-proxy/restproxy/")
    Call<User2> getLicenseUser(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("application-version") String appVersion,
                                             @Header("module-id") String moduleId,
                                             @Header("device-type") String deviceType,
                                             @Header("device-os") String deviceOs,
                                             @Query("url") String url);

    /**
     * Sends only the two headers, and the reply is a SeasonTicketResponse.
     */
    @GET("/api/abonos/ventas")
    Call<SeasonTicketResponse> getSales(@Header("Content-Type") String contentType,
                                                    @Header("Authorization") String authorization);

    /**
     * calendarId fills {calendarioId}, and the reply is a TicketResponse.
     */
    @GET("/api/Abonos/MisAbonosDisponibles/{calendarioId}")
    Call<TicketResponse> getAvailableCredits(@Header("Content-Type") String contentType,
                                                           @Header("Authorization") String authorization,
                                                           @Path("calendarioId") int calendarId);

    /**
     * The reply is parsed into AwsCredentials. There is no Content-Type argument.
     */
    @GET("rest-proxy/restproxy/")
    Call<AwsCredentials> getAwsConfig(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Query("url") String url);

    /**
     * The reply is parsed into PlacesApiResponseAfirme.
     */
    @GET("rest-proxy/restproxy/")
    Call<PlacesApiResponseAfirme> getPlaceAfirme(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Query("url") String url);

    /**
     * The reply is an ArrayList of PosUser.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PosUser>> getPosUsers(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url);

    /**
     * The place is sent both as the Place-Id header and as the placeId query value. The reply is
     * the CartEntity that saveCart returns.
     */
    @GET("rest-proxy/restproxy/")
    Call<CartEntity> getCart(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Query("placeId") String queryPlaceId);

    /**
     * Content-Language comes first, and an account query value follows url. The reply is a
     * HomeWrapper.
     */
    @GET("rest-proxy/restproxy/")
    Call<HomeWrapper> getInfoHome(@Header("Content-Language") String language,
                                                    @Header("Authorization") String authorization,
                                                    @Header("Mobile-Id") String mobile,
                                                    @Header("Content-Type") String contentType,
                                                    @Header("Place-Id") String placeId,
                                                    @Query("url") String url,
                                                    @Query("account") String account);

    /**
     * Sends only the two headers, and the reply is a WaitingData.
     */
    @GET("/api/public/listaespera/getList")
    Call<WaitingData> getWaitingList(@Header("Content-Type") String contentType,
                                     @Header("Authorization") String authorization);

    /**
     * packageId fills {paqueteAbonoId}. The trailing slash is part of the resolved URL.
     */
    @GET("/api/abonos/paqueteAbono/misPaquetes/padres/{paqueteAbonoId}/")
    Call<TicketListResponse> getMisAbonos(@Header("Content-Type") String contentType,
                                           @Header("Authorization") String authorization,
                                           @Path("paqueteAbonoId") int packageId);

    /**
     * A POST with no body argument, so Retrofit sends an empty body, and no Content-Type argument
     * exists to label it.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> markUserOffline(@Header("Authorization") String authorization,
                    @Header("Mobile-Id") String mobile,
                    @Query("url") String url);

    /**
     * The reply is an ArrayList of ThemeResponse. getThemeImages reads ThemeImagesResponse in a
     * separate call.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<ThemeResponse>> getThemesList(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Query("url") String url);

    /**
     * Reads a NameList. countGroupJids takes the same arguments but reads a single Integer.
     */
    @GET("rest-proxy/restproxy/")
    Call<NameList> getOrderGroupJids(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url);

    /**
     * type is declared before url, so the type query value comes before url in the query string.
     * It is a primitive int and is always sent.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<DirectoryEntry>> getDirectory(@Header("Authorization") String authorization,
                                                              @Header("Mobile-Id") String mobile,
                                                              @Header("Content-Type") String contentType,
                                                              @Header("Place-Id") String placeId,
                                                              @Query("type") int type,
                                                              @Query("url") String url);

    /**
     * Has the same signature as getLicenseUser and also reads User2.
     */
    @GET("rest-proxy/restproxy/")
    Call<User2> getLicenseUserProfile(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("application-version") String appVersion,
                                   @Header("module-id") String moduleId,
                                   @Header("device-type") String deviceType,
                                   @Header("device-os") String deviceOs,
                                   @Query("url") String url);

    /**
     * The reply is an ArrayList of EventInfo.
     */
    @GET("/api/shop/transaction/getUserTransactions")
    Call<ArrayList<EventInfo>> getMyTickets(@Header("Content-Type") String contentType,
                                                   @Header("Authorization") String authorization);

    /**
     * Takes only three arguments, and the reply is a SessionInfo.
     */
    @GET("rest-proxy/restproxy/")
    Call<SessionInfo> getSessionInfo(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Query("url") String url);

    /**
     * There is no category parameter, so any category choice has to come through url. The reply is
     * an ArrayList of IDProducts.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<IDProducts>> getProductsByCategory(@Header("Authorization") String authorization,
                                                          @Header("Mobile-Id") String mobile,
                                                          @Header("Content-Type") String contentType,
                                                          @Query("url") String url);

    /**
     * The reply is a TicketHeader.
     */
    @GET("rest-proxy/restproxy/")
    Call<TicketHeader> getFiscalTicketHeader(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url);

    /**
     * Content-Language comes first, and page is a String query value after url. The reply is an
     * AuthorPage.
     */
    @GET("rest-proxy/restproxy/")
    Call<AuthorPage> getNewsfeedPage(@Header("Content-Language") String language,
                                               @Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Query("url") String url,
                                               @Query("page") String page);

    /**
     * placeId and menuGroupId are query values after url. The reply is an ArrayList of TypeMenu.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<TypeMenu>> getMenuCategories(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Query("placeId") String queryPlaceId,
                                                  @Query("menuGroupId") String menuGroupId);

    /**
     * There is no Place-Id. The reply is an ArrayList of ZoneLayout.DesignPosition.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<ZoneLayout.DesignPosition>> getPositionDesign(@Header("Authorization") String authorization,
                                                                          @Header("Mobile-Id") String mobile,
                                                                          @Header("Content-Type") String contentType,
                                                                          @Query("url") String url);

    /**
     * There is no zone parameter, so the zone can only come through url. The reply is an ArrayList
     * of Table.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<Table>> getTablesByZone(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url);

    /**
     * Content-Language comes first and a Place-Id header is sent, unlike getNewsFeed. The reply is
     * a ContentWrapper.
     */
    @GET("rest-proxy/restproxy/")
    Call<ContentWrapper> getNewsFeedGroup(@Header("Content-Language") String language,
                               @Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url);

    /**
     * Content-Language comes first, with no Place-Id. The reply is a PagedContentResponse.
     */
    @GET("rest-proxy/restproxy/")
    Call<PagedContentResponse> getNewsFeed(@Header("Content-Language") String language,
                                         @Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Query("url") String url);

    /**
     * Takes the same arguments as getNewsFeed, but the reply is an ArrayList of News.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<News>> getNewsFeedList(@Header("Content-Language") String language,
                                         @Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Query("url") String url);

    /**
     * startDate is a String query value, so its format is whatever the caller builds. The reply is
     * a List of SaleReceipt.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<SaleReceipt>> searchReceipts(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Query("startDate") String startDate);

    /**
     * The reply is a List of ReasonInfo.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<ReasonInfo>> getCancellations(@Header("Authorization") String authorization,
                                                         @Header("Mobile-Id") String mobile,
                                                         @Header("Content-Type") String contentType,
                                                         @Header("Place-Id") String placeId,
                                                         @Query("url") String url);

    /**
     * location is a query value after url. The reply is read into the place type, which getPlace
     * also returns.
     */
    @GET("rest-proxy/restproxy/")
    Call<place> getPlaceDetails(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url,
                                                 @Query("location") String location);

    /**
     * The reply is a CashRegisterStatus.
     */
    @GET("rest-proxy/restproxy/")
    Call<CashRegisterStatus> getCashRegisterSession(@Header("Authorization") String authorization,
                                              @Header("Mobile-Id") String mobile,
                                              @Header("Content-Type") String contentType,
                                              @Header("Place-Id") String placeId,
                                              @Query("url") String url);

    /**
     * folio is a query value after url. The reply is an AccountingEntry.
     */
    @GET("rest-proxy/restproxy/")
    Call<AccountingEntry> getReceipt(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url,
                                           @Query("folio") String folio);

    /**
     * The reply is an ItemQrEntity.
     */
    @GET("rest-proxy/restproxy/")
    Call<ItemQrEntity> getItemQr(@Header("Authorization") String authorization,
                                                      @Header("Mobile-Id") String mobile,
                                                      @Header("Content-Type") String contentType,
                                                      @Header("Place-Id") String placeId,
                                                      @Query("url") String url);

    /**
     * The reply is a List of TypeMenu, the same element type getMenuCategories reads into an
     * ArrayList.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<TypeMenu>> getMenuUnique(@Header("Authorization") String authorization,
                                      @Header("Mobile-Id") String mobile,
                                      @Header("Content-Type") String contentType,
                                      @Header("Place-Id") String placeId,
                                      @Query("url") String url);

    /**
     * Content-Language comes first, with no Place-Id. The reply is an ArrayList of PaymentType.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PaymentType>> getPaymentForm(@Header("Content-Language") String language,
                                          @Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Query("url") String url);

    /**
     * The reply is an OpeningHours.
     */
    @GET("rest-proxy/restproxy/")
    Call<OpeningHours> getServiceSchedule(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url);

    /**
     * The name differs from getNewsFeedChildren only in the case of one letter. Java treats them
     * as separate methods. This one reads NewsWithChildren.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<NewsWithChildren>> getNewsfeedChildren(@Header("Content-Language") String language,
                                                   @Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Query("url") String url);

    /**
     * The counterpart of getNewsfeedChildren with the same arguments. This one reads NewsPreview.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<NewsPreview>> getNewsFeedChildren(@Header("Content-Language") String language,
                                        @Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url);

    /**
     * Has the same signature as getPosPurchase. Both read a Purchase, and only url differs.
     */
    @GET("rest-proxy/restproxy/")
    Call<Purchase> getPosPurchaseById(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url);

    /**
     * The reply is an ArrayList of ReservationsZone.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<ReservationsZone>> getReservationZones(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url);

    /**
     * The reply is a List of DiscountInfo.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<DiscountInfo>> getDiscount(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url);

    /**
     * The reply is read into the place type, without the location query value that getPlaceDetails
     * adds.
     */
    @GET("rest-proxy/restproxy/")
    Call<place> getPlace(@Header("Authorization") String authorization,
                         @Header("Mobile-Id") String mobile,
                         @Header("Content-Type") String contentType,
                         @Header("Place-Id") String placeId,
                         @Query("url") String url);

    /**
     * The reply is an ArrayList of ServiceItem.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<ServiceItem>> getItemService(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url);

    /**
     * Takes the same arguments as getPosPurchaseById.
     */
    @GET("rest-proxy/restproxy/")
    Call<Purchase> getPosPurchase(@Header("Authorization") String authorization,
                                                     @Header("Mobile-Id") String mobile,
                                                     @Header("Content-Type") String contentType,
                                                     @Header("Place-Id") String placeId,
                                                     @Query("url") String url);

    /**
     * The reply is an OrderTemplate, the same type createOperator returns.
     */
    @GET("rest-proxy/restproxy/")
    Call<OrderTemplate> getOrderTemplate(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Header("Place-Id") String placeId,
                                   @Query("url") String url);

    /**
     * Takes only three arguments, and the reply is an ApiConfig.
     */
    @GET("rest-proxy/restproxy/")
    Call<ApiConfig> getPaymentConfig(@Header("Authorization") String authorization,
            @Header("Mobile-Id") String mobile,
            @Query("url") String url);

    /**
     * The reply is a single Integer, which is null on an unsuccessful status, so unboxing it
     * without a check can throw.
     */
    @GET("rest-proxy/restproxy/")
    Call<Integer> countGroupJids(@Header("Authorization") String authorization,
                           @Header("Mobile-Id") String mobile,
                           @Header("Content-Type") String contentType,
                           @Header("Place-Id") String placeId,
                           @Query("url") String url);

    /**
     * The reply is an ArrayList of CalculatorBusiness. getAuditPayments reads a List of the same
     * type.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<CalculatorBusiness>> getOrdersPayment(@Header("Authorization") String authorization,
                                                                @Header("Mobile-Id") String mobile,
                                                                @Header("Content-Type") String contentType,
                                                                @Header("Place-Id") String placeId,
                                                                @Query("url") String url);

    /**
     * The body is sent as given, a plain string; the jid travels inside the "url" path.
     */
    @POST("rest-proxy/restproxy/")
    Call<Business> getPolygonByJid(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Body String body,
                                   @Query("url") String url);

    /**
     * A VerificationDetails is posted, and a ScanQrTokenResponse is parsed.
     */
    @POST("rest-proxy/restproxy/")
    Call<ScanQrTokenResponse> createQrToken(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Query("url") String url,
                                            @Body VerificationDetails qrToken);

    /**
     * The reply is an ArrayList of UserPlaceEntity.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<UserPlaceEntity>> getPlaceUsers(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url);

    /**
     * Takes the same arguments as getPlaceUsers, but reads an ArrayList of UserJIDSS.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<UserJIDSS>> getPlaceUserJids(@Header("Authorization") String authorization,
                                                @Header("Mobile-Id") String mobile,
                                                @Header("Content-Type") String contentType,
                                                @Header("Place-Id") String placeId,
                                                @Query("url") String url);

    /**
     * The reply is the OrderGroupEntityResponse that setOrderGroup also returns.
     */
    @GET("rest-proxy/restproxy/")
    Call<OrderGroupEntity.OrderGroupEntityResponse> getOrderGroupEntity(@Header("Authorization") String authorization,
                                                                        @Header("Mobile-Id") String mobile,
                                                                        @Header("Content-Type") String contentType,
                                                                        @Header("Place-Id") String placeId,
                                                                        @Query("url") String url);

    /**
     * Posts an Operator and reads an OrderTemplate.
     */
    @POST("rest-proxy/restproxy/")
    Call<OrderTemplate> createOperator(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url,
                                       @Body Operator operator);

    /**
     * The reply is a List of CalculatorBusiness.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<CalculatorBusiness>> getAuditPayments(@Header("Authorization") String authorization,
                                                    @Header("Mobile-Id") String mobile,
                                                    @Header("Content-Type") String contentType,
                                                    @Header("Place-Id") String placeId,
                                                    @Query("url") String url);

    /**
     * The reply is a List of Object, in the converter's generic form.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<Object>> getLicenseSettings(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Query("url") String url);

    /**
     * The reply is an ArrayList of Object, in the converter's generic form.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<Object>> getPlaceData(@Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Header("Place-Id") String placeId,
                                         @Query("url") String url);

    /**
     * A POST with no body argument, so an empty body is sent. The reply is discarded.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> postOrderGroupAction(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url);

    /**
     * Posts a single AuditRecord. getCashRegisterMovements reads a list of the same type.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> saveCashRegisterAudit(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Header("Place-Id") String placeId,
                                     @Query("url") String url,
                                     @Body AuditRecord audit);

    /**
     * The reply is a ThemeImagesResponse.
     */
    @GET("rest-proxy/restproxy/")
    Call<ThemeImagesResponse> getThemeImages(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Query("url") String url);
}
