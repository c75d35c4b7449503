package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.businessplaces.dto.BusinessPlaceDetail;
import com.belreto.en.RallaVikToDo.businessplaces.dto.BusinessPlaceRequest;
import com.belreto.en.RallaVikToDo.businessplaces.dto.BusinessPlaceResponse;
import com.belreto.en.RallaVikToDo.businessplaces.dto.ItemEntity;
import com.belreto.en.RallaVikToDo.calendar.dto.CalendarDay;
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar;
import com.belreto.en.RallaVikToDo.contactos.ContactsRequest;
import com.belreto.en.RallaVikToDo.data.dto.DataUpload;
import com.belreto.en.RallaVikToDo.data.dto.PlaceDataUpload;
import com.belreto.en.RallaVikToDo.events.EventResponse;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelInvoiceRequest;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelInvoiceResponse;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelOrder;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelOrderRequest;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelPurchaseRequest;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelPurchaseResponse;
import com.belreto.en.RallaVikToDo.gasstations.dto.FuelType;
import com.belreto.en.RallaVikToDo.gasstations.dto.GasStation;
import com.belreto.en.RallaVikToDo.gasstations.dto.StationSearchRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.InteriorDesignConfig;
import com.belreto.en.RallaVikToDo.interiordesign.model.InteriorDesignOrder;
import com.belreto.en.RallaVikToDo.interiordesign.model.InteriorDesignQuote;
import com.belreto.en.RallaVikToDo.interiordesign.model.InteriorProject;
import com.belreto.en.RallaVikToDo.maps.dto.ClosestTaxisRequest;
import com.belreto.en.RallaVikToDo.maps.dto.TripOrderRequest;
import com.belreto.en.RallaVikToDo.model.AppConfig;
import com.belreto.en.RallaVikToDo.model.JidProfile;
import com.belreto.en.RallaVikToDo.model.OrganizationEventRequest;
import com.belreto.en.RallaVikToDo.model.QrDoorGuestRequest;
import com.belreto.en.RallaVikToDo.model.QrDoorRequest;
import com.belreto.en.RallaVikToDo.model.QrDoorVisitRequest;
import com.belreto.en.RallaVikToDo.montos.dto.MountRequest;
import com.belreto.en.RallaVikToDo.montos.event.MountEstanzaResponse;
import com.belreto.en.RallaVikToDo.network.dto.OfflineUserDeleteRequest;
import com.belreto.en.RallaVikToDo.pagos.dto.PaymentConfig;
import com.belreto.en.RallaVikToDo.pagos.dto.PaymentConfigRequest;
import com.belreto.en.RallaVikToDo.pagos.model.BalanceRequest;
import com.belreto.en.RallaVikToDo.pagos.model.BranchSearchRequest;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.CardDeleteRequest;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCard;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCardResponse;
import com.belreto.en.RallaVikToDo.pagos.model.DetailFilterRequest;
import com.belreto.en.RallaVikToDo.pagos.model.DigitalWalletRequest;
import com.belreto.en.RallaVikToDo.pagos.model.DigitalWalletResponse;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;
import com.belreto.en.RallaVikToDo.pagos.model.MasterPaymentMethodRequest;
import com.belreto.en.RallaVikToDo.pagos.model.MifareClientRequest;
import com.belreto.en.RallaVikToDo.pagos.model.MifareRequest;
import com.belreto.en.RallaVikToDo.pagos.model.OrderQuery;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentConfirmation;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentDetailResponse;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentNotice;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentResult;
import com.belreto.en.RallaVikToDo.pagos.model.ProcomConfirmationRequest;
import com.belreto.en.RallaVikToDo.pagos.model.RechargeAckRequest;
import com.belreto.en.RallaVikToDo.pagos.model.RechargeAckResponse;
import com.belreto.en.RallaVikToDo.pagos.model.RechargeRequest;
import com.belreto.en.RallaVikToDo.pagos.model.RechargeResponse;
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumber;
import com.belreto.en.RallaVikToDo.pagos.model.ShowCardNumberResponse;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPay;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPayResponse;
import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;
import com.belreto.en.RallaVikToDo.pagos.model.TemplateFillRequest;
import com.belreto.en.RallaVikToDo.pagos.model.Token;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;
import com.belreto.en.RallaVikToDo.pagos.model.VirtualPaymentDataRequest;
import com.belreto.en.RallaVikToDo.pagos.model.VirtualPaymentDataUpdate;
import com.belreto.en.RallaVikToDo.pagos.model.VirtualPaymentMethodRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityJid;
import com.belreto.en.RallaVikToDo.rallavik.model.AppTodoItem;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.Booking;
import com.belreto.en.RallaVikToDo.rallavik.model.BookingRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ContentOrderHistory;
import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;
import com.belreto.en.RallaVikToDo.rallavik.model.EmptyModel;
import com.belreto.en.RallaVikToDo.rallavik.model.JidUpdate;
import com.belreto.en.RallaVikToDo.rallavik.model.NameList;
import com.belreto.en.RallaVikToDo.rallavik.model.OpeningHours;
import com.belreto.en.RallaVikToDo.rallavik.model.Operator;
import com.belreto.en.RallaVikToDo.rallavik.model.OperatorSession;
import com.belreto.en.RallaVikToDo.rallavik.model.Ordens;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderCancellation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupEntity;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderItem;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderRating;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderSearch;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceCheck;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceFilter;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceList;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceLookup;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceService;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceStatus;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceZone;
import com.belreto.en.RallaVikToDo.rallavik.model.RallavikAction;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationResult;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAvailability;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAvailabilityRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateChange;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateEntry;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateExtradata;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateRecord;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateUpdate;
import com.belreto.en.RallaVikToDo.residentialareas.dto.InfoPlaceRequest;
import com.belreto.en.RallaVikToDo.residentialareas.dto.OrganizationGuardsRequest;
import com.belreto.en.RallaVikToDo.residentialareas.dto.OrganizationGuardsResponse;
import com.belreto.en.RallaVikToDo.residentialareas.dto.VehicleRequest;
import com.belreto.en.RallaVikToDo.scanner.dto.ScanRequest;
import com.belreto.en.RallaVikToDo.scanner.dto.ScanResult;
import com.belreto.en.RallaVikToDo.scanner.dto.ScanValidationRequest;
import com.belreto.en.RallaVikToDo.scanner.dto.ScanValidationResult;
import com.belreto.en.RallaVikToDo.school.model.SchoolResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.en.RallaVikToDo.tigres.model.AssociateSeasonTicketRequest;
import com.belreto.en.RallaVikToDo.tigres.model.AssociateSeasonTicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.AvailableCalendars;
import com.belreto.en.RallaVikToDo.tigres.model.AvailableSeasonTickets;
import com.belreto.en.RallaVikToDo.tigres.model.CalendarRequest;
import com.belreto.en.RallaVikToDo.tigres.model.ClubContent;
import com.belreto.en.RallaVikToDo.tigres.model.DataResponse;
import com.belreto.en.RallaVikToDo.tigres.model.DepositAccount;
import com.belreto.en.RallaVikToDo.tigres.model.DigitalTicketCode;
import com.belreto.en.RallaVikToDo.tigres.model.DissociateSeasonTicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.EventInfo;
import com.belreto.en.RallaVikToDo.tigres.model.FixtureItem;
import com.belreto.en.RallaVikToDo.tigres.model.JwtTokenRequest;
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult;
import com.belreto.en.RallaVikToDo.tigres.model.NewsPage;
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest;
import com.belreto.en.RallaVikToDo.tigres.model.NoteRecord;
import com.belreto.en.RallaVikToDo.tigres.model.ParentPackages;
import com.belreto.en.RallaVikToDo.tigres.model.SeasonTicketResponse;
import com.belreto.en.RallaVikToDo.tigres.model.ShopUserRequest;
import com.belreto.en.RallaVikToDo.tigres.model.StandingsEntry;
import com.belreto.en.RallaVikToDo.tigres.model.TeamMember;
import com.belreto.en.RallaVikToDo.tigres.model.UserProfile;
import com.belreto.en.RallaVikToDo.tigres.model.UserProfile2;
import com.belreto.en.RallaVikToDo.tigres.model.Vote;
import com.belreto.en.RallaVikToDo.tigres.model.VoteResult;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingCombo;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingData;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingListRequest;
import com.belreto.en.RallaVikToDo.tigres.model.WaitingSection;
import com.belreto.en.RallaVikToDo.ui.dto.ProfileUpdate;
import com.belreto.en.RallaVikToDo.waiter.model.AccountStatement;
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord;
import com.belreto.en.RallaVikToDo.waiter.model.CashRegister;
import com.belreto.en.RallaVikToDo.waiter.model.CustomerAccount;
import com.belreto.en.RallaVikToDo.waiter.model.KitchenOrder;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroupTicket;
import com.belreto.en.RallaVikToDo.waiter.model.PaymentSummary;
import com.belreto.en.RallaVikToDo.waiter.model.PendingOrder;
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo;
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter;
import com.belreto.en.RallaVikToDo.waiter.model.SaleRecord;
import com.belreto.en.RallaVikToDo.waiter.model.SalesSummary;
import com.belreto.en.RallaVikToDo.waiter.model.ShiftRequest;
import com.belreto.en.RallaVikToDo.waiter.model.ShiftResponse;
import com.belreto.en.RallaVikToDo.waiter.model.ShiftSummary;
import com.belreto.en.RallaVikToDo.waiter.model.TableAssignment;
import com.belreto.en.RallaVikToDo.waiter.model.TableInfo2;
import com.belreto.en.RallaVikToDo.waiter.model.TableStatus;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterCall;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterFilter;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterNote;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterProfile;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterSettings;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser;
import com.belreto.en.RallaVikToDo.waiter.model.ZoneTable;
import com.belreto.en.RallaVikToDo.wallet.dto.WalletEntry;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import shared.core.app.module.checkout.model.CheckoutCancelRequest;
import shared.core.app.module.checkout.model.CheckoutItemRequest;
import shared.core.app.module.checkout.model.CheckoutNotification;
import shared.core.app.module.checkout.model.CheckoutPaymentRequest;
import shared.core.app.module.checkout.model.CheckoutResponse;
import shared.core.app.module.checkout.model.CheckoutStartRequest;
import shared.core.app.module.checkout.model.CheckoutStatusRequest;
import shared.core.app.module.checkout.model.CheckoutStatusResponse;
import app.login.QrLogin;

/**
 * Retrofit interface for every HTTP call the app makes. Most methods go through the single
 * "rest-proxy/restproxy/" endpoint and pick the real target with the "url" query parameter, so two
 * methods with the same path, verb and types can still reach different services. Paths that start
 * with "/" resolve against the host root and drop any path part of the base URL. Paths without a
 * leading slash are appended to the base URL. Each Call runs once; clone it to retry.
 */
public interface CloudService {

    /**
     * The target is given only by the "url" query value. Retrofit percent-encodes it, so callers
     * pass it unencoded. The "token" parameter is sent as the Content-Type header, whatever its
     * name says.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<Category2>> getInteriorCategories(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String token,
                                                   @Query("url") String url,
                                                   @Query("placeId") String placeId);

    /**
     * Place-Id travels as a header here, not as a query parameter. Keep it in the header when
     * reusing this method for other targets.
     */
    @GET("rest-proxy/restproxy/")
    Call<PaymentSummary> getPaymentSummary(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String token,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url);

    /**
     * Returns a single OrderData. findOrders and searchOrders return a list of the same type for
     * POST searches.
     */
    @GET("rest-proxy/restproxy/")
    Call<OrderData> getOrderData(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String token,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<SalesSummary> getSalesSummary(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String token,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url);

    /**
     * Declared as List, not ArrayList. Callers that need ArrayList must copy the result.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<TableInfo2>> getTableInfos(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String token,
                                        @Header("Place-Id") String placeId,
                                        @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<FiscalDataResponse> getFiscalData(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String token,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url);

    /**
     * addonLevelUuid is a separate query parameter next to "url", so it is not part of the proxied
     * URL string. A null value drops the parameter from the request.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<WaiterUser>> getWaiterUsersByAddon(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String token,
                                           @Query("url") String url,
                                           @Query("addonLevelUuid") String levelUuid);

    /**
     * Content-Language comes first here and in the other localized calls. Argument order must
     * follow the declaration, because all parameters are Strings and a swap still compiles.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<MatchResult>> getMatchResults(@Header("Content-Language") String language,
                                            @Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String token,
                                            @Query("url") String url);

    /**
     * The last parameter is named scopes but is still bound to the "url" query key, so it selects
     * the proxied target like every other url argument.
     */
    @GET("rest-proxy/restproxy/")
    Call<BindingInfo> getBindingInfo(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String token,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String scopes);

    /**
     * POST with no body. Call<Void> discards any response body, so only the status code reaches
     * the caller.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> postWithoutBody(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String token,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url);

    /**
     * Uses the fully qualified java.util.ArrayList, which is the same type as the imported
     * ArrayList.
     */
    @GET("rest-proxy/restproxy/")
    Call<java.util.ArrayList<AuditRecord>> getAuditRecords(@Header("Authorization") String authorization,
                                                           @Header("Mobile-Id") String mobile,
                                                           @Header("Content-Type") String token,
                                                           @Header("Place-Id") String placeId,
                                                           @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<List<ReasonInfo>> getReasonInfos(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String token,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url);

    /**
     * Returns one ItemEntity, not a list. Any collection comes inside that object.
     */
    @GET("rest-proxy/restproxy/")
    Call<ItemEntity> getItems(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String token,
                              @Header("Place-Id") String placeId,
                              @Query("url") String url);

    /**
     * Content-Type is fixed by the annotation here, so callers cannot override it. The response
     * body is read as a single Integer.
     */
    @Headers("Content-Type: application/json")
    @POST("api/public/ticket/tearTicket")
    Call<Integer> tearTicket(@Body QrLogin qrLogin);

    /**
     * Relative path with no leading slash, so it is appended to the base URL of the Retrofit
     * instance this interface is built with.
     */
    @Headers("Content-Type: application/json")
    @POST("findFiveClosestTaxis")
    Call<ClosestTaxisRequest.Response> findFiveClosestTaxis(@Body ClosestTaxisRequest request);

    /**
     * The path string is used exactly as written, including every character inside the quotes.
     * Changing it changes the URL requested.
     */
    @Headers("Content-Type: application/json")
    @POST("createTripOrder ")
    Call<Void> createTripOrder(@Body TripOrderRequest request);

    @Headers({"Authorization: Basic <BASIC_AUTH_CREDENTIALS>", "Content-Type: application/json"})
    @POST("/auth/v2/users/offline/delete")
    Call<Void> deleteOfflineUser(@Body OfflineUserDeleteRequest request);

    /**
     * The response type is the nested Response class of the request type. Request and reply are
     * defined together, so changes to one should be checked against the other.
     */
    @Headers("Content-Type: application/json")
    @POST("procom/getconfirmation")
    Call<ProcomConfirmationRequest.Response> getProcomConfirmation(@Body ProcomConfirmationRequest request);

    @Headers("Content-Type: application/json")
    @POST("GetOrganizationGuards")
    Call<OrganizationGuardsResponse> getOrganizationGuards(@Body OrganizationGuardsRequest request);

    @Headers("Content-Type: application/json")
    @POST("InfoPlace")
    Call<InfoPlaceRequest.Response> getInfoPlace(@Body InfoPlaceRequest request);

    @Headers("Content-Type: application/json")
    @POST("GetVehicle")
    Call<VehicleRequest.Response> getVehicle(@Body VehicleRequest request);

    /**
     * Leading slash, so the request goes to /api/photofan at the host root, whatever path the base
     * URL has.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/photofan")
    Call<Void> postPhotoFan(@Body NoteRecord request);

    /**
     * The trailing slash is part of the path. Removing it requests a different URL, which the
     * server may redirect or reject.
     */
    @Headers("Content-Type: application/json")
    @POST("/wp-json/jwt-auth/v1/token/")
    Call<JwtTokenRequest.Response> getJwtToken(@Body JwtTokenRequest request);

    /**
     * The jid is sent as a query parameter, so it is URL-encoded. A null jid drops the parameter
     * entirely.
     */
    @GET("get")
    @Headers("Content-Type: application/json")
    Call<SchoolResponse> getSchoolByJid(@Query("jid") String jid);

    /**
     * Content-Type comes from the caller here instead of an annotation. A null value leaves the
     * header out.
     */
    @POST("SupportCenterAPI/generateSupportCode")
    Call<SupportCodeResponse> generateSupportCode(@Header("Content-Type") String contentType,
                                                  @Body SupportCodeRequest request);

    @GET("/api/abonos/MisCalendariosDisponibles")
    Call<AvailableCalendars> getAvailableCalendars(@Header("Content-Type") String contentType,
                                                   @Header("Authorization") String authorization);

    /**
     * transactionId is an int path segment. Retrofit writes it in decimal, so negative values
     * appear with a minus sign in the path.
     */
    @GET("/api/shop/digitalTicket/encode/{transactionId}")
    Call<DigitalTicketCode> encodeDigitalTicket(@Header("Content-Type") String contentType,
                                                @Header("Authorization") String authorization,
                                                @Path("transactionId") int transactionId);

    /**
     * Returns the raw ResponseBody. The caller must close it or the connection is not released.
     * Both path values are substituted in order: hu first, then et.
     */
    @GET("/api/shop/digitalTicket/{hu}/{et}/")
    Call<ResponseBody> getDigitalTicket(@Header("Content-Type") String contentType,
                                        @Header("Authorization") String authorization,
                                        @Path("hu") int hu,
                                        @Path("et") String et);

    /**
     * The bucket is a path segment and templateReference is a query value. The rendered HTML comes
     * back as a raw body that the caller must read and close.
     */
    @Headers("Content-Type: application/json")
    @POST("bsd/cloud/templates/templates/fillHtml/{bucket}")
    Call<ResponseBody> fillHtmlTemplate(@Path("bucket") String bucket,
                                        @Query("templateReference") String templateReference,
                                        @Body TemplateFillRequest request);

    /**
     * Paths under /api/ with a leading slash resolve at the host root. The Retrofit instance used
     * for these calls decides which host that is.
     */
    @POST("/api/Abonos/Ofertar")
    Call<CalendarRequest.Response> offerSeasonTicket(@Header("Content-Type") String contentType,
                                                     @Header("Authorization") String authorization,
                                                     @Body CalendarRequest request);

    @POST("/api/security/users/token")
    Call<DataResponse> getUserToken(@Header("Content-Type") String contentType,
                                    @Header("Authorization") String authorization,
                                    @Body UserProfile request);

    @POST("/api/public/listaespera/create")
    Call<WaitingListRequest.Response> createWaitingListEntry(@Header("Content-Type") String contentType,
                                                             @Header("Authorization") String authorization,
                                                             @Body WaitingListRequest request);

    @POST("/wp-json/rallavik-shop-api/v1/todo/user/")
    Call<ShopUserRequest.Response> registerShopUser(@Header("Content-Type") String contentType,
                                                    @Header("Authorization") String authorization,
                                                    @Body ShopUserRequest request);

    @POST("/api/Abonos/Asociar")
    Call<AssociateSeasonTicketResponse> associateSeasonTicket(@Header("Content-Type") String contentType,
                                                              @Header("Authorization") String authorization,
                                                              @Body AssociateSeasonTicketRequest request);

    /**
     * The reply is read as a single Integer. A body that is not a number fails conversion and
     * reaches onFailure, not onResponse.
     */
    @POST("/api/portal/cuentaDepositoUsuario/agregar")
    Call<Integer> addDepositAccount(@Header("Content-Type") String contentType,
                                    @Header("Authorization") String authorization,
                                    @Body DepositAccount request);

    /**
     * codigo is substituted into the path and percent-encoded. A "/" inside the code is encoded,
     * not treated as a separator.
     */
    @POST("/api/abonos/Desasociar/{codigo}/")
    Call<DissociateSeasonTicketResponse> dissociateSeasonTicket(@Header("Content-Type") String contentType,
                                                                @Header("Authorization") String authorization,
                                                                @Path("codigo") String code);

    /**
     * No Content-Type parameter, so the converter's default media type for the body applies.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<ContactMatch>> syncContacts(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Query("url") String url,
                                               @Body ContactsRequest request);

    /**
     * The payment endpoints under "pagos/" take both Authorization and X-API-KEY headers. A null
     * for either leaves that header out of the request.
     */
    @POST("pagos/v1/card")
    Call<CreateCardResponse> createCard(@Header("Authorization") String authorization,
                                        @Header("X-API-KEY") String apiKey,
                                        @Header("Content-Type") String contentType,
                                        @Body CreateCard request);

    @POST("pagos/v1/digitalWallet/recharge/ack")
    Call<RechargeAckResponse> acknowledgeRecharge(@Header("Authorization") String authorization,
                                                  @Header("X-API-KEY") String apiKey,
                                                  @Header("Content-Type") String contentType,
                                                  @Body RechargeAckRequest request);

    /**
     * PUT and POST reach the same resource path elsewhere in this interface, for example
     * virtualMethodPayment/myData. The verb picks the operation, so do not swap the annotation.
     */
    @PUT("pagos/v1/virtualMethodPayment")
    Call<VirtualPaymentMethodRequest.Response> updateVirtualPaymentMethod(@Header("Authorization") String authorization,
                                                                          @Header("X-API-KEY") String apiKey,
                                                                          @Header("Content-Type") String contentType,
                                                                          @Body VirtualPaymentMethodRequest request);

    @PUT("pagos/v1/virtualMethodPayment/myData")
    Call<VirtualPaymentDataUpdate.Response> updateVirtualPaymentData(@Header("Authorization") String authorization,
                                                                     @Header("X-API-KEY") String apiKey,
                                                                     @Header("Content-Type") String contentType,
                                                                     @Body VirtualPaymentDataUpdate request);

    @POST("pagos/v1/mifare")
    Call<MountEstanzaResponse> registerMifare(@Header("Authorization") String authorization,
                                              @Header("X-API-KEY") String apiKey,
                                              @Header("Content-Type") String contentType,
                                              @Body MifareRequest request);

    @POST("pagos/v1/digitalWallet")
    Call<DigitalWalletResponse> createDigitalWallet(@Header("Authorization") String authorization,
                                                    @Header("X-API-KEY") String apiKey,
                                                    @Header("Content-Type") String contentType,
                                                    @Body DigitalWalletRequest request);

    @POST("pagos/v1/detail/filters")
    Call<PaymentDetailResponse> getPaymentDetails(@Header("Authorization") String authorization,
                                                  @Header("X-API-KEY") String apiKey,
                                                  @Header("Content-Type") String contentType,
                                                  @Body DetailFilterRequest request);

    @POST("pagos/v1/virtualMethodPayment/myBalance")
    Call<BalanceRequest.Response> getVirtualBalance(@Header("Authorization") String authorization,
                                                    @Header("X-API-KEY") String apiKey,
                                                    @Header("Content-Type") String contentType,
                                                    @Body BalanceRequest request);

    /**
     * POST to myData reads the data. PUT to the same path, updateVirtualPaymentData, writes it.
     */
    @POST("pagos/v1/virtualMethodPayment/myData")
    Call<VirtualPaymentDataRequest.Response> getVirtualPaymentData(@Header("Authorization") String authorization,
                                                                   @Header("X-API-KEY") String apiKey,
                                                                   @Header("Content-Type") String contentType,
                                                                   @Body VirtualPaymentDataRequest request);

    @POST("pagos/v1/digitalWallet/recharge")
    Call<RechargeResponse> rechargeDigitalWallet(@Header("Authorization") String authorization,
                                                 @Header("X-API-KEY") String apiKey,
                                                 @Header("Content-Type") String contentType,
                                                 @Body RechargeRequest request);

    @GET("rest-proxy/restproxy/")
    Call<InteriorDesignConfig> getInteriorDesignConfig(@Header("Authorization") String authorization,
                                                       @Header("Mobile-Id") String mobile,
                                                       @Header("Content-Type") String contentType,
                                                       @Query("url") String url);

    /**
     * appTodoId is a primitive int, so it is always sent. There is no way to omit it the way a
     * null String would be omitted.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<AppTodoItem>> getAppTodoItems(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("appTodoId") int appTodoId,
                                                 @Query("url") String url);

    @POST("rest-proxy/restproxy/")
    Call<Void> uploadData(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body DataUpload request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postInteriorDesignOrder(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body InteriorDesignOrder request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postInteriorDesignQuote(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body InteriorDesignQuote request);

    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> openDoorByQr(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Query("url") String url,
                                    @Body QrDoorRequest request);

    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> openDoorForGuest(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url,
                                        @Body QrDoorGuestRequest request);

    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> openDoorForVisit(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url,
                                        @Body QrDoorVisitRequest request);

    /**
     * The body is declared before the organizationId query parameter. Retrofit matches parameters
     * by annotation, not position, so the order only affects callers. A primitive long is always
     * sent.
     */
    @POST("rest-proxy/restproxy/")
    Call<EventResponse> postOrganizationEvent(@Header("Authorization") String authorization,
                                              @Header("Mobile-Id") String mobile,
                                              @Header("Content-Type") String contentType,
                                              @Query("url") String url,
                                              @Body OrganizationEventRequest request,
                                              @Query("organizationId") long organizationId);

    /**
     * Same path as registerMifare and registerMifareCard, but this one adds a ClientId header and
     * sends a MountRequest body. Pick the method whose body type matches the call.
     */
    @POST("pagos/v1/mifare")
    Call<MountEstanzaResponse> registerMountWithClient(@Header("Authorization") String authorization,
                                                       @Header("ClientId") String clientId,
                                                       @Header("X-API-KEY") String apiKey,
                                                       @Header("Content-Type") String contentType,
                                                       @Body MountRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> updateUser(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body UserUpdateRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> sendLicensePushNotification(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Query("url") String url,
                                           @Body LicensePushNotificationRequest request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<UserLookupResult>> lookupUsers(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Query("url") String url,
                                                  @Body UserLookupRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postMessage(@Header("Authorization") String authorization,
                           @Header("Mobile-Id") String mobile,
                           @Header("Content-Type") String contentType,
                           @Query("url") String url,
                           @Body MessageRequest request);

    /**
     * The double slash is part of the path as written and is sent unchanged. The
     * application-version, module-id, device-type and device-os headers describe the client making
     * the call.
     */
    @Headers("Content-Type: application/json")
    @POST("bsd/cloud/rallavik-services/v1//mobileLogin/")
    Call<MobileLoginResponse> mobileLogin(@Header("application-version") String appVersion,
                                          @Header("module-id") String moduleId,
                                          @Header("device-type") String deviceType,
                                          @Header("device-os") String deviceOs,
                                          @Body MobileLoginRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postSettings(@Header("Authorization") String authorization,
                            @Header("Mobile-Id") String mobile,
                            @Header("Content-Type") String contentType,
                            @Query("url") String url,
                            @Body SettingsUpdate request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postReport(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body ReportRequest request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<Sucursal>> getBranches(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Query("url") String url,
                                          @Body BranchSearchRequest request);

    /**
     * The ".json" suffix is part of the path. ClientId goes in its own header next to the API key.
     */
    @POST("pagos/v1/sale.json")
    Call<Transaction> createSale(@Header("Authorization") String authorization,
                                 @Header("ClientId") String clientId,
                                 @Header("X-API-KEY") String apiKey,
                                 @Header("Content-Type") String contentType,
                                 @Body Payment payment);

    @POST("pagos/v1/cardNumber")
    Call<ShowCardNumberResponse> showCardNumber(@Header("Authorization") String authorization,
                                                @Header("ClientId") String clientId,
                                                @Header("X-API-KEY") String apiKey,
                                                @Header("Content-Type") String contentType,
                                                @Body ShowCardNumber request);

    /**
     * Returns a list even for a single status query. An empty list means no entries, not a failed
     * call.
     */
    @POST("pagos/v1/auth/status.json")
    Call<ArrayList<StatusPayResponse>> getPaymentStatus(@Header("Authorization") String authorization,
                                                        @Header("ClientId") String clientId,
                                                        @Header("X-API-KEY") String apiKey,
                                                        @Header("Content-Type") String contentType,
                                                        @Body StatusPay request);

    @HTTP(hasBody = true, method = "DELETE", path = "pagos/v1/card/jid/{jidUuid}/")
    Call<CreateCard> deleteCard(@Header("Authorization") String authorization,
                                @Header("X-API-KEY") String apiKey,
                                @Header("Content-Type") String contentType,
                                @Path("jidUuid") String jidUuid,
                                @Body CardDeleteRequest request);

    @POST("pagos/v1/mifare")
    Call<MountEstanzaResponse> registerMifareCard(@Header("Authorization") String authorization,
                                                  @Header("ClientId") String clientId,
                                                  @Header("X-API-KEY") String apiKey,
                                                  @Header("Content-Type") String contentType,
                                                  @Body MifareClientRequest request);

    @POST("pagos/v1/virtualMethodPayment/master")
    Call<MasterPaymentMethodRequest.Response> createMasterPaymentMethod(@Header("Authorization") String authorization,
                                                                        @Header("ClientId") String clientId,
                                                                        @Header("X-API-KEY") String apiKey,
                                                                        @Header("Content-Type") String contentType,
                                                                        @Body MasterPaymentMethodRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postRallavikAction(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body RallavikAction request);

    /**
     * The replicate* methods share one shape and differ only in body type. The url argument
     * decides what the server does with each one.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> replicateActivity(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Query("url") String url,
                                 @Body ReplicateActivity request);

    @POST("rest-proxy/restproxy/")
    Call<Void> replicateExtradata(@Header("Authorization") String authorization,
                                  @Header("Mobile-Id") String mobile,
                                  @Header("Content-Type") String contentType,
                                  @Query("url") String url,
                                  @Body ReplicateExtradata request);

    @POST("rest-proxy/restproxy/")
    Call<Void> replicateNote(@Header("Authorization") String authorization,
                             @Header("Mobile-Id") String mobile,
                             @Header("Content-Type") String contentType,
                             @Query("url") String url,
                             @Body ReplicateNote request);

    @POST("rest-proxy/restproxy/")
    Call<Void> replicateRecord(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body ReplicateRecord request);

    @POST("rest-proxy/restproxy/")
    Call<Void> replicateEntry(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Query("url") String url,
                              @Body ReplicateEntry request);

    @POST("rest-proxy/restproxy/")
    Call<Void> replicateChange(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body ReplicateChange request);

    @POST("rest-proxy/restproxy/")
    Call<Void> replicateUpdate(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Body ReplicateUpdate request);

    @POST("rest-proxy/restproxy/")
    Call<ScanResult> scanCode(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Query("url") String url,
                              @Body ScanRequest request);

    @POST("rest-proxy/restproxy/")
    Call<ScanValidationResult> validateScan(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Query("url") String url,
                                            @Body ScanValidationRequest request);

    /**
     * PUT through the proxy. The proxied service sees the PUT verb, so sending the same body with
     * POST is not the same call.
     */
    @PUT("rest-proxy/restproxy/")
    Call<Void> updateProfile(@Header("Authorization") String authorization,
                             @Header("Mobile-Id") String mobile,
                             @Header("Content-Type") String contentType,
                             @Query("url") String url,
                             @Body ProfileUpdate request);

    @GET("rest-proxy/restproxy/")
    Call<ClubContent> getClubContent(@Header("Content-Language") String language,
                                     @Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Query("url") String url);

    /**
     * Place-Id is sent twice: as a header string and as a long placeId query parameter. Callers
     * should keep the two in agreement. The result is untyped, so Gson fills it with maps and
     * lists.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<Object>> postPlaceRequest(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url,
                                             @Query("placeId") long queryPlaceId);

    /**
     * The checkout calls all take Place-Id and return CheckoutResponse. Only the url and the body
     * type tell start, add item, pay and cancel apart.
     */
    @POST("rest-proxy/restproxy/")
    Call<CheckoutResponse> startCheckout(@Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Header("Place-Id") String placeId,
                                         @Query("url") String url,
                                         @Body CheckoutStartRequest request);

    @POST("rest-proxy/restproxy/")
    Call<CheckoutResponse> addCheckoutItem(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url,
                                           @Body CheckoutItemRequest request);

    @POST("rest-proxy/restproxy/")
    Call<CheckoutResponse> payCheckout(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url,
                                       @Body CheckoutPaymentRequest request);

    @POST("rest-proxy/restproxy/")
    Call<CheckoutResponse> cancelCheckout(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Body CheckoutCancelRequest request);

    @POST("rest-proxy/restproxy/")
    Call<CheckoutStatusResponse> getCheckoutStatus(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url,
                                                   @Body CheckoutStatusRequest request);

    /**
     * Call<Object> leaves the reply untyped. Callers that read fields must cast the Gson-produced
     * maps themselves.
     */
    @POST("rest-proxy/restproxy/")
    Call<Object> notifyCheckout(@Header("Authorization") String authorization,
                                @Header("Mobile-Id") String mobile,
                                @Header("Content-Type") String contentType,
                                @Header("Place-Id") String placeId,
                                @Query("url") String url,
                                @Body CheckoutNotification request);

    @POST("rest-proxy/restproxy/")
    Call<BusinessPlaceResponse> postBusinessPlace(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Body BusinessPlaceRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> uploadPlaceData(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url,
                               @Body PlaceDataUpload request);

    @POST("rest-proxy/restproxy/")
    Call<FuelPurchaseResponse> purchaseFuel(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Body FuelPurchaseRequest request);

    @POST("rest-proxy/restproxy/")
    Call<PaymentResult> payFuelOrder(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Header("Place-Id") String placeId,
                                     @Query("url") String url,
                                     @Body FuelOrder request);

    @POST("rest-proxy/restproxy/")
    Call<FuelOrder> createFuelOrder(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url,
                                    @Body FuelOrderRequest request);

    @POST("rest-proxy/restproxy/")
    Call<FuelInvoiceResponse> requestFuelInvoice(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url,
                                                 @Body FuelInvoiceRequest request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<GasStation>> searchGasStations(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Body StationSearchRequest request);

    @POST("rest-proxy/restproxy/")
    Call<PlaceList> searchPlaces(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body PlaceSearchRequest request);

    @POST("rest-proxy/restproxy/")
    Call<PaymentConfig> postPaymentConfig(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Body PaymentConfigRequest request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<OrderData>> findOrders(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Body OrderQuery request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postPaymentNotice(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body PaymentNotice request);

    @POST("rest-proxy/restproxy/")
    Call<Void> confirmPayment(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Header("Place-Id") String placeId,
                              @Query("url") String url,
                              @Body PaymentConfirmation request);

    @POST("rest-proxy/restproxy/")
    Call<PlaceByUUID> getPlaceByOperatorSession(@Header("Authorization") String authorization,
                                                @Header("Mobile-Id") String mobile,
                                                @Header("Content-Type") String contentType,
                                                @Header("Place-Id") String placeId,
                                                @Query("url") String url,
                                                @Body OperatorSession request);

    @POST("rest-proxy/restproxy/")
    Call<ContentOrderHistory> getOrderHistory(@Header("Authorization") String authorization,
                                              @Header("Mobile-Id") String mobile,
                                              @Header("Content-Type") String contentType,
                                              @Header("Place-Id") String placeId,
                                              @Query("url") String url,
                                              @Body JidUpdate request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postOperator(@Header("Authorization") String authorization,
                            @Header("Mobile-Id") String mobile,
                            @Header("Content-Type") String contentType,
                            @Header("Place-Id") String placeId,
                            @Query("url") String url,
                            @Body Operator operator);

    /**
     * isGroup is a primitive boolean query parameter, so it is always sent, as "true" or "false".
     */
    @POST("rest-proxy/restproxy/")
    Call<OrderReservation> createOrder(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url,
                                       @Body Ordens orders,
                                       @Query("isGroup") boolean isGroup);

    @POST("rest-proxy/restproxy/")
    Call<OrderGroupEntity.OrderGroupEntityResponse> createOrderGroup(@Header("Authorization") String authorization,
                                                                     @Header("Mobile-Id") String mobile,
                                                                     @Header("Content-Type") String contentType,
                                                                     @Header("Place-Id") String placeId,
                                                                     @Query("url") String url,
                                                                     @Body OrderGroupEntity request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<String>> getActivityJids(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Body ActivityJid request);

    @POST("rest-proxy/restproxy/")
    Call<ZoneAvailability> getZoneAvailability(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Body ZoneAvailabilityRequest request);

    @POST("rest-proxy/restproxy/")
    Call<PlaceList> filterPlaces(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body PlaceFilter request);

    /**
     * The body is read as a single Boolean. A JSON null body gives a null Boolean, so unboxing it
     * without a check throws.
     */
    @POST("rest-proxy/restproxy/")
    Call<Boolean> checkPlace(@Header("Authorization") String authorization,
                             @Header("Mobile-Id") String mobile,
                             @Header("Content-Type") String contentType,
                             @Header("Place-Id") String placeId,
                             @Query("url") String url,
                             @Body PlaceCheck request);

    @POST("rest-proxy/restproxy/")
    Call<Booking> createBooking(@Header("Authorization") String authorization,
                                @Header("Mobile-Id") String mobile,
                                @Header("Content-Type") String contentType,
                                @Header("Place-Id") String placeId,
                                @Query("url") String url,
                                @Body BookingRequest request);

    @POST("rest-proxy/restproxy/")
    Call<ReservationResult> reserve(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url,
                                    @Body ReservationRequest request);

    @POST("rest-proxy/restproxy/")
    Call<Void> cancelOrder(@Header("Authorization") String authorization,
                           @Header("Mobile-Id") String mobile,
                           @Header("Content-Type") String contentType,
                           @Header("Place-Id") String placeId,
                           @Query("url") String url,
                           @Body OrderCancellation request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<OrderData>> searchOrders(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Body OrderSearch request);

    @POST("rest-proxy/restproxy/")
    Call<Void> rateOrder(@Header("Authorization") String authorization,
                         @Header("Mobile-Id") String mobile,
                         @Header("Content-Type") String contentType,
                         @Header("Place-Id") String placeId,
                         @Query("url") String url,
                         @Body OrderRating request);

    @POST("rest-proxy/restproxy/")
    Call<PlaceByUUID> lookupPlace(@Header("Authorization") String authorization,
                                  @Header("Mobile-Id") String mobile,
                                  @Header("Content-Type") String contentType,
                                  @Header("Place-Id") String placeId,
                                  @Query("url") String url,
                                  @Body PlaceLookup request);

    @POST("rest-proxy/restproxy/")
    Call<NewsRequest.Response> getNews(@Header("Content-Language") String language,
                                       @Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body NewsRequest request);

    @POST("rest-proxy/restproxy/")
    Call<UserProfile2.Response> updateUserProfile(@Header("Content-Language") String language,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Query("url") String url,
                                                  @Body UserProfile2 request);

    @POST("rest-proxy/restproxy/")
    Call<VoteResult> vote(@Header("Content-Language") String language,
                          @Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Query("url") String url,
                          @Body Vote request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<ReportWaiter.ReporWaiterRequest>> getWaiterReport(@Header("Authorization") String authorization,
                                                                     @Header("Mobile-Id") String mobile,
                                                                     @Header("Content-Type") String contentType,
                                                                     @Header("Place-Id") String placeId,
                                                                     @Query("url") String url,
                                                                     @Body ReportWaiter request);

    @POST("rest-proxy/restproxy/")
    Call<Void> callWaiter(@Header("Authorization") String authorization,
                          @Header("Mobile-Id") String mobile,
                          @Header("Content-Type") String contentType,
                          @Header("Place-Id") String placeId,
                          @Query("url") String url,
                          @Body WaiterCall request);

    @POST("rest-proxy/restproxy/")
    Call<TableAssignment.Response> assignTable(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Body TableAssignment request);

    @POST("rest-proxy/restproxy/")
    Call<ArrayList<WaiterFilter.Result>> filterWaiterOrders(@Header("Authorization") String authorization,
                                                            @Header("Mobile-Id") String mobile,
                                                            @Header("Content-Type") String contentType,
                                                            @Header("Place-Id") String placeId,
                                                            @Query("url") String url,
                                                            @Body WaiterFilter request);

    @POST("rest-proxy/restproxy/")
    Call<Void> postWaiterNote(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Header("Place-Id") String placeId,
                              @Query("url") String url,
                              @Body WaiterNote request);

    @POST("rest-proxy/restproxy/")
    Call<ShiftResponse> openShift(@Header("Authorization") String authorization,
                                  @Header("Mobile-Id") String mobile,
                                  @Header("Content-Type") String contentType,
                                  @Header("Place-Id") String placeId,
                                  @Query("url") String url,
                                  @Body ShiftRequest request);

    /**
     * The path has no trailing slash, unlike the other proxy calls. It is a different relative URL
     * string, so keep it exactly as written. placeId and zoneId are query values here, not
     * headers.
     */
    @GET("rest-proxy/restproxy")
    Call<List<ZoneTable>> getZoneTables(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url,
                                        @Query("placeId") String placeId,
                                        @Query("zoneId") String zoneId);

    /**
     * Returns a Gson tree type, so callers read fields dynamically. organizationUuid is a header,
     * not a body field.
     */
    @POST("bsd/cloud/rallavik-services/v1/resetPassword/")
    Call<com.google.gson.o> resetPassword(@Header("Content-Type") String contentType,
                                          @Header("organizationUuid") String organizationUuid,
                                          @Header("application-version") String appVersion,
                                          @Header("module-id") String moduleId,
                                          @Header("device-type") String deviceType,
                                          @Header("device-os") String deviceOs,
                                          @Body ResetPasswordRequest request);

    @POST("bsd/cloud/rallavik-services/v1/forgotPassword")
    Call<com.google.gson.o> forgotPassword(@Header("Content-Type") String contentType,
                                           @Header("organizationUuid") String organizationUuid,
                                           @Header("application-version") String appVersion,
                                           @Header("module-id") String moduleId,
                                           @Header("device-type") String deviceType,
                                           @Header("device-os") String deviceOs,
                                           @Body RequestForgotPassword request);

    /**
     * Call<Object> keeps the reply untyped. Only the status and the raw Gson structure are
     * available.
     */
    @POST("bsd/cloud/rallavik-services/v1/catalogs/confirmationCode/")
    Call<Object> sendConfirmationCode(@Header("Content-Type") String contentType,
                                      @Header("organizationUuid") String organizationUuid,
                                      @Header("application-version") String appVersion,
                                      @Header("module-id") String moduleId,
                                      @Header("device-type") String deviceType,
                                      @Header("device-os") String deviceOs,
                                      @Body ConfirmationCodeRequest request);

    /**
     * type and location are extra query parameters next to url. Any that are null are left out.
     */
    @GET("rest-proxy/restproxy/")
    Call<PlaceList> getPlacesByType(@Header("Authorization") String authorization,
                                    @Header("Mobile-Id") String mobile,
                                    @Header("Content-Type") String contentType,
                                    @Header("Place-Id") String placeId,
                                    @Query("url") String url,
                                    @Query("type") String type,
                                    @Query("location") String location);

    /**
     * queryPlaceId goes as a query parameter and placeId as a header. Both are Strings, so passing
     * them in the wrong order still compiles.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<CalendarDay>> getCalendarDays(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Header("Place-Id") String placeId,
                                            @Query("url") String url,
                                            @Query("placeId") String queryPlaceId,
                                            @Query("yearMonth") String yearMonth,
                                            @Query("zoneList") String zoneList);

    /**
     * This is the only proxy call that also sends the device and app-version headers along with
     * Authorization and Mobile-Id.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> registerDevice(@Header("Authorization") String authorization,
                              @Header("Mobile-Id") String mobile,
                              @Header("Content-Type") String contentType,
                              @Header("application-version") String appVersion,
                              @Header("module-id") String moduleId,
                              @Header("device-type") String deviceType,
                              @Header("device-os") String deviceOs,
                              @Query("url") String url,
                              @Body DeviceRegistrationRequest request);

    /**
     * Every credential is sent as a query parameter, so all of them appear in the request URL. The
     * server's reply is parsed into Token.
     */
    @GET("pagos/oauth/token")
    Call<Token> getPaymentToken(@Header("Authorization") String authorization,
                                @Header("X-API-KEY") String apiKey,
                                @Header("Content-Type") String contentType,
                                @Query("password") String password,
                                @Query("username") String username,
                                @Query("grant_type") String grantType,
                                @Query("scope") String scope,
                                @Query("client_secret") String clientSecret,
                                @Query("client_id") String clientId);

    /**
     * The body is a bare JSON array of integers, and placeId is repeated as a query value.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> postIdsForPlace(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url,
                               @Query("placeId") String queryPlaceId,
                               @Body ArrayList<Integer> ids);

    /**
     * printed is a primitive boolean and is always sent.
     */
    @GET("rest-proxy/restproxy/")
    Call<OrderGroupTicket> getOrderGroupTicket(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Query("orderGroupId") String orderGroupId,
                                               @Query("printed") boolean printed);

    @POST("rest-proxy/restproxy/")
    Call<Void> postWalletEntries(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url,
                                 @Body ArrayList<WalletEntry> entries);

    /**
     * The items list goes as a JSON array body. isGroup is always sent. The reply is a list of
     * EmptyModel, so only its size and the status matter to callers.
     */
    @POST("rest-proxy/restproxy/")
    Call<ArrayList<EmptyModel>> createOrderItems(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url,
                                                 @Body ArrayList<OrderItem> items,
                                                 @Query("isGroup") boolean isGroup);

    /**
     * No auth headers. Both bucketName and key are percent-encoded path segments. The raw body
     * must be closed after reading.
     */
    @GET("bsd/cloud/restaurantes/v2/filemanager/file/{bucketName}/{key}/")
    Call<ResponseBody> downloadFile(@Path("bucketName") String bucketName,
                                    @Path("key") String key);

    @GET("/api/abonos/paqueteAbono/getencabezadoabonolist/{serieAbonos}")
    Call<WaitingCombo> getSeasonTicketHeaders(@Header("Content-Type") String contentType,
                                              @Header("Authorization") String authorization,
                                              @Path("serieAbonos") int series);

    /**
     * No Content-Type header is sent for this GET.
     */
    @GET("rest-proxy/restproxy/")
    Call<AppSettings> getAppSettings(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Query("url") String url);

    /**
     * block and unblock share the request and response types and differ only by path.
     */
    @POST("pagos/v1/virtualMethodPayment/block")
    Call<VirtualPaymentMethodRequest.Response> blockVirtualPaymentMethod(@Header("Authorization") String authorization,
                                                                         @Header("X-API-KEY") String apiKey,
                                                                         @Header("Content-Type") String contentType,
                                                                         @Body VirtualPaymentMethodRequest request);

    @GET("rest-proxy/restproxy/")
    Call<List<FuelType>> getFuelTypes(@Header("Authorization") String authorization,
                                      @Header("Mobile-Id") String mobile,
                                      @Header("Content-Type") String contentType,
                                      @Query("url") String url);

    /**
     * Same signature and body type as openDoorByQr. Only the url argument picks the target.
     */
    @POST("rest-proxy/restproxy/")
    Call<OpenDoorByQr> openDoorByQrAlt(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Query("url") String url,
                                       @Body QrDoorRequest request);

    @POST("pagos/v1/virtualCard")
    Call<MountEstanzaResponse> createVirtualCard(@Header("Authorization") String authorization,
                                                 @Header("ClientId") String clientId,
                                                 @Header("X-API-KEY") String apiKey,
                                                 @Header("Content-Type") String contentType,
                                                 @Body MountRequest request);

    @GET("rest-proxy/restproxy/")
    Call<PlaceStatus> getPlaceStatus(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Header("Content-Type") String contentType,
                                     @Header("Place-Id") String placeId,
                                     @Query("url") String url);

    /**
     * parentId is a primitive long and is always sent.
     */
    @GET("rest-proxy/restproxy/")
    Call<ArrayList<Category2>> getInteriorSubcategories(@Header("Authorization") String authorization,
                                                        @Header("Mobile-Id") String mobile,
                                                        @Header("Content-Type") String contentType,
                                                        @Query("url") String url,
                                                        @Query("placeId") String placeId,
                                                        @Query("parentId") long parentId);

    /**
     * PUT counterpart of assignTable, with the same body and response types.
     */
    @PUT("rest-proxy/restproxy/")
    Call<TableAssignment.Response> updateTableAssignment(@Header("Authorization") String authorization,
                                                         @Header("Mobile-Id") String mobile,
                                                         @Header("Content-Type") String contentType,
                                                         @Header("Place-Id") String placeId,
                                                         @Query("url") String url,
                                                         @Body TableAssignment request);

    @GET("rest-proxy/restproxy/")
    Call<place> getPlaceByLocation(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Header("Place-Id") String placeId,
                                   @Query("url") String url,
                                   @Query("location") String location);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<DirectoryEntry>> getDirectoryEntries(@Header("Authorization") String authorization,
                                                        @Header("Mobile-Id") String mobile,
                                                        @Header("Content-Type") String contentType,
                                                        @Header("Place-Id") String placeId,
                                                        @Query("url") String url,
                                                        @Query("directoryRallavikId") String directoryRallavikId,
                                                        @Query("type") String type);

    @GET("rest-proxy/restproxy/")
    Call<ContentCalendar> getCalendarContent(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url,
                                             @Query("formattedDate") String formattedDate,
                                             @Query("page") String page,
                                             @Query("zoneId") String zoneId,
                                             @Query("placeId") String queryPlaceId);

    /**
     * receiverName is a query value and the ids go as a JSON array body.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> sendItemsToReceiver(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Header("Place-Id") String placeId,
                                   @Query("url") String url,
                                   @Query("receiverName") String receiverName,
                                   @Body ArrayList<Integer> ids);

    @POST("rest-proxy/restproxy/")
    Call<Void> saveCalculatorBusinesses(@Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Header("Place-Id") String placeId,
                                        @Query("url") String url,
                                        @Body ArrayList<CalculatorBusiness> businesses);

    /**
     * The header name is lowercase here. HTTP header names are case-insensitive, so the server
     * sees the same header.
     */
    @GET("/api/portal/cuentaDepositoUsuario")
    Call<DepositAccount> getDepositAccount(@Header("Content-Type") String contentType,
                                           @Header("authorization") String authorization);

    @GET("/api/public/listaespera/getlistseccionabono/{serieAbonos}")
    Call<WaitingSection> getWaitingListSections(@Header("Content-Type") String contentType,
                                                @Header("Authorization") String authorization,
                                                @Path("serieAbonos") int series);

    /**
     * DELETE without a body. The target is given only by url.
     */
    @DELETE("rest-proxy/restproxy/")
    Call<Void> delete(@Header("Authorization") String authorization,
                      @Header("Mobile-Id") String mobile,
                      @Query("url") String url);

    @POST("pagos/v1/virtualMethodPayment/unblock")
    Call<VirtualPaymentMethodRequest.Response> unblockVirtualPaymentMethod(@Header("Authorization") String authorization,
                                                                           @Header("X-API-KEY") String apiKey,
                                                                           @Header("Content-Type") String contentType,
                                                                           @Body VirtualPaymentMethodRequest request);

    @GET("rest-proxy/restproxy/")
    Call<PlacesApiResponseAfirme> getPlaces(@Header("Authorization") String authorization,
                                            @Header("Mobile-Id") String mobile,
                                            @Header("Content-Type") String contentType,
                                            @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<PlaceList> getPlaceList(@Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PlaceAffiliation>> getPlaceAffiliations(@Header("Authorization") String authorization,
                                                           @Header("Mobile-Id") String mobile,
                                                           @Header("Content-Type") String contentType,
                                                           @Header("Place-Id") String placeId,
                                                           @Query("url") String url,
                                                           @Query("affiliationTypes") String affiliationTypes);

    /**
     * numeroCliente and placeId are query values, and Place-Id is also sent as a header.
     */
    @GET("rest-proxy/restproxy/")
    Call<CustomerAccount> getCustomerAccount(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url,
                                             @Query("numeroCliente") String customerNumber,
                                             @Query("placeId") String queryPlaceId);

    @GET("/api/abonos/ventas")
    Call<SeasonTicketResponse> getSeasonTicketSales(@Header("Content-Type") String contentType,
                                                    @Header("Authorization") String authorization);

    @GET("/api/Abonos/MisAbonosDisponibles/{calendarioId}")
    Call<AvailableSeasonTickets> getAvailableSeasonTickets(@Header("Content-Type") String contentType,
                                                           @Header("Authorization") String authorization,
                                                           @Path("calendarioId") int calendarId);

    @GET("rest-proxy/restproxy/")
    Call<AccountInfo> getAccountInfo(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ThemeImagesResponse> getThemeImages(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<KitchenOrder>> getKitchenOrders(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<AppConfig> getAppConfig(@Header("Content-Language") String language,
                                 @Header("Authorization") String authorization,
                                 @Header("Mobile-Id") String mobile,
                                 @Header("Content-Type") String contentType,
                                 @Header("Place-Id") String placeId,
                                 @Query("url") String url);

    /**
     * GET through the proxy with the device headers, returning the same type that mobileLogin
     * returns.
     */
    @GET("rest-proxy/restproxy/")
    Call<MobileLoginResponse> getMobileLoginSession(@Header("Authorization") String authorization,
                                                    @Header("Mobile-Id") String mobile,
                                                    @Header("application-version") String appVersion,
                                                    @Header("module-id") String moduleId,
                                                    @Header("device-type") String deviceType,
                                                    @Header("device-os") String deviceOs,
                                                    @Query("url") String url);

    @GET("/api/public/listaespera/getList")
    Call<WaitingData> getWaitingList(@Header("Content-Type") String contentType,
                                     @Header("Authorization") String authorization);

    @GET("/api/abonos/paqueteAbono/misPaquetes/padres/{paqueteAbonoId}/")
    Call<ParentPackages> getParentPackages(@Header("Content-Type") String contentType,
                                           @Header("Authorization") String authorization,
                                           @Path("paqueteAbonoId") int packageId);

    /**
     * Minimal proxy POST: no Content-Type, no body, and only the status comes back.
     */
    @POST("rest-proxy/restproxy/")
    Call<Void> post(@Header("Authorization") String authorization,
                    @Header("Mobile-Id") String mobile,
                    @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<ThemeResponse>> getThemes(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<NameList> getNameList(@Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Header("Place-Id") String placeId,
                               @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<DirectoryEntry>> getDirectoryEntriesByType(@Header("Authorization") String authorization,
                                                              @Header("Mobile-Id") String mobile,
                                                              @Header("Content-Type") String contentType,
                                                              @Header("Place-Id") String placeId,
                                                              @Query("url") String url,
                                                              @Query("type") String type);

    /**
     * jid is a query value next to url. A null jid is left out.
     */
    @GET("rest-proxy/restproxy/")
    Call<JidProfile> getJidProfile(@Header("Content-Language") String language,
                                   @Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Header("Place-Id") String placeId,
                                   @Query("url") String url,
                                   @Query("jid") String jid);

    @GET("/api/shop/transaction/getUserTransactions")
    Call<ArrayList<EventInfo>> getUserTransactions(@Header("Content-Type") String contentType,
                                                   @Header("Authorization") String authorization);

    @GET("rest-proxy/restproxy/")
    Call<SessionInfo> getSessionInfo(@Header("Authorization") String authorization,
                                     @Header("Mobile-Id") String mobile,
                                     @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<IDProducts>> getInteriorDesignProducts(@Header("Authorization") String authorization,
                                                          @Header("Mobile-Id") String mobile,
                                                          @Header("Content-Type") String contentType,
                                                          @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ShiftSummary> getShiftSummary(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<AccountStatement> getAccountStatement(@Header("Authorization") String authorization,
                                               @Header("Mobile-Id") String mobile,
                                               @Header("Content-Type") String contentType,
                                               @Header("Place-Id") String placeId,
                                               @Query("url") String url,
                                               @Query("account") String account);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<TypeMenu>> getMenuTypesByGroup(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url,
                                                  @Query("placeId") String queryPlaceId,
                                                  @Query("menuGroupId") String menuGroupId);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<InteriorDesignOrder.Item>> getInteriorDesignOrderItems(@Header("Authorization") String authorization,
                                                                          @Header("Mobile-Id") String mobile,
                                                                          @Header("Content-Type") String contentType,
                                                                          @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PlaceService>> getPlaceServices(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url);

    /**
     * page is a String query value, so callers format the number themselves.
     */
    @GET("rest-proxy/restproxy/")
    Call<NewsPage> getNewsPage(@Header("Content-Language") String language,
                               @Header("Authorization") String authorization,
                               @Header("Mobile-Id") String mobile,
                               @Header("Content-Type") String contentType,
                               @Query("url") String url,
                               @Query("page") String page);

    @GET("rest-proxy/restproxy/")
    Call<WaiterProfile> getWaiterProfile(@Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Header("Place-Id") String placeId,
                                         @Query("url") String url);

    /**
     * startDate is passed as the caller formats it. No date conversion happens here.
     */
    @GET("rest-proxy/restproxy/")
    Call<List<SaleRecord>> getSalesByDate(@Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Header("Place-Id") String placeId,
                                          @Query("url") String url,
                                          @Query("startDate") String startDate);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<InteriorProject>> getInteriorProjects(@Header("Authorization") String authorization,
                                                         @Header("Mobile-Id") String mobile,
                                                         @Header("Content-Type") String contentType,
                                                         @Header("Place-Id") String placeId,
                                                         @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<BusinessPlaceResponse> getBusinessPlace(@Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("Place-Id") String placeId,
                                                 @Query("url") String url,
                                                 @Query("placeId") String queryPlaceId);

    @GET("rest-proxy/restproxy/")
    Call<List<CashRegister>> getCashRegisters(@Header("Authorization") String authorization,
                                              @Header("Mobile-Id") String mobile,
                                              @Header("Content-Type") String contentType,
                                              @Header("Place-Id") String placeId,
                                              @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<List<SaleRecord>> getSalesByFolio(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url,
                                           @Query("folio") String folio);

    @GET("rest-proxy/restproxy/")
    Call<AccountStatement> getCurrentAccountStatement(@Header("Authorization") String authorization,
                                                      @Header("Mobile-Id") String mobile,
                                                      @Header("Content-Type") String contentType,
                                                      @Header("Place-Id") String placeId,
                                                      @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<List<TypeMenu>> getMenuTypes(@Header("Authorization") String authorization,
                                      @Header("Mobile-Id") String mobile,
                                      @Header("Content-Type") String contentType,
                                      @Header("Place-Id") String placeId,
                                      @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<List<TeamMember>> getTeamMembers(@Header("Content-Language") String language,
                                          @Header("Authorization") String authorization,
                                          @Header("Mobile-Id") String mobile,
                                          @Header("Content-Type") String contentType,
                                          @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<OpeningHours> getOpeningHours(@Header("Authorization") String authorization,
                                       @Header("Mobile-Id") String mobile,
                                       @Header("Content-Type") String contentType,
                                       @Header("Place-Id") String placeId,
                                       @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PendingOrder>> getPendingOrders(@Header("Authorization") String authorization,
                                                   @Header("Mobile-Id") String mobile,
                                                   @Header("Content-Type") String contentType,
                                                   @Header("Place-Id") String placeId,
                                                   @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<List<FixtureItem>> getFixtures(@Header("Content-Language") String language,
                                        @Header("Authorization") String authorization,
                                        @Header("Mobile-Id") String mobile,
                                        @Header("Content-Type") String contentType,
                                        @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<WaiterSettings> getWaiterSettings(@Header("Authorization") String authorization,
                                           @Header("Mobile-Id") String mobile,
                                           @Header("Content-Type") String contentType,
                                           @Header("Place-Id") String placeId,
                                           @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<PlaceZone>> getPlaceZones(@Header("Authorization") String authorization,
                                             @Header("Mobile-Id") String mobile,
                                             @Header("Content-Type") String contentType,
                                             @Header("Place-Id") String placeId,
                                             @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<TableStatus>> getTableStatuses(@Header("Authorization") String authorization,
                                                  @Header("Mobile-Id") String mobile,
                                                  @Header("Content-Type") String contentType,
                                                  @Header("Place-Id") String placeId,
                                                  @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<place> getPlace(@Header("Authorization") String authorization,
                         @Header("Mobile-Id") String mobile,
                         @Header("Content-Type") String contentType,
                         @Header("Place-Id") String placeId,
                         @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<StandingsEntry>> getStandings(@Header("Content-Language") String language,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Mobile-Id") String mobile,
                                                 @Header("Content-Type") String contentType,
                                                 @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<BusinessPlaceDetail> getBusinessPlaceDetail(@Header("Authorization") String authorization,
                                                     @Header("Mobile-Id") String mobile,
                                                     @Header("Content-Type") String contentType,
                                                     @Header("Place-Id") String placeId,
                                                     @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<GasStation> getGasStation(@Header("Authorization") String authorization,
                                   @Header("Mobile-Id") String mobile,
                                   @Header("Content-Type") String contentType,
                                   @Header("Place-Id") String placeId,
                                   @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<PaymentConfig> getPaymentConfig(@Header("Authorization") String authorization,
                                         @Header("Mobile-Id") String mobile,
                                         @Header("Content-Type") String contentType,
                                         @Header("Place-Id") String placeId,
                                         @Query("url") String url);

    /**
     * The body is read as a single Integer. A JSON null gives null, so unboxing it without a check
     * throws.
     */
    @GET("rest-proxy/restproxy/")
    Call<Integer> getCount(@Header("Authorization") String authorization,
                           @Header("Mobile-Id") String mobile,
                           @Header("Content-Type") String contentType,
                           @Header("Place-Id") String placeId,
                           @Query("url") String url);

    @GET("rest-proxy/restproxy/")
    Call<ArrayList<CalculatorBusiness>> getCalculatorBusinesses(@Header("Authorization") String authorization,
                                                                @Header("Mobile-Id") String mobile,
                                                                @Header("Content-Type") String contentType,
                                                                @Header("Place-Id") String placeId,
                                                                @Query("url") String url);

}
