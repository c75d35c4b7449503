/*
 * Declares the Retrofit calls for license catalogs, sign-up, invitation codes, orders and a
 * generic proxy, each returning an unexecuted Call that the caller runs with execute or enqueue.
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. The catalog and direct calls carry only fixed JSON headers.
 * Every proxy call takes its Authorization and Mobile-Id headers per call and names its real
 * target in the url query parameter. Gson converts bodies in both directions.
 */
package app.api;

import app.license.License;
import app.license.LicenseDuration;
import app.license.UserRole;

import com.google.gson.JsonObject;
import com.rallavik.license.data.UserRequest;
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest;
import com.rallavik.license.ui.model.swaggerModels.BindDto;
import com.rallavik.license.ui.model.swaggerModels.CostBreakdown;
import com.rallavik.license.ui.model.swaggerModels.InvitationResponse;
import com.rallavik.license.ui.model.swaggerModels.LicenseAddon2;
import com.rallavik.license.ui.model.swaggerModels.LicenseDetails;
import com.rallavik.license.ui.model.swaggerModels.LicenseOrder;
import com.rallavik.license.ui.model.swaggerModels.Organization2;
import com.rallavik.license.ui.model.swaggerModels.OrderRequest;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LicenseApi {


    /**
     * Takes no parameters; Gson decodes the whole reply into a list of LicenseDuration, and a
     * non-2xx reply leaves body() null with the details in errorBody().
     */
    @GET("/bsd/cloud/rallavik-services//v1/catalogs/addonDuration/")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<List<LicenseDuration>> listAddonDurations();


    /**
     * The module id is an int, so encoded = true changes nothing here; for example, 7 yields
     * .../rallavikModule/7/addonLevel/.
     */
    @GET("/bsd/cloud/rallavik-services//v1/catalogs/rallavikModule/{rallavikModulesId}/addonLevel/")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<List<License>> listAddonLevels(@Path(value = "rallavikModulesId", encoded = true) int rallavikModulesId);

    /**
     * Both path values are marked encoded, so the invitation code is inserted verbatim: a code
     * containing a slash or question mark would change the path or start a query instead of
     * staying one segment, so it must already be URL-safe.
     */
    @GET("/bsd/cloud/rallavik-services//v1/catalogs/rallavikModule/{rallavikModulesId}/addonLevel/invitationCode/{invitationCode}/")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<List<License>> listAddonLevelsByInvitation
            (@Path(value = "rallavikModulesId", encoded = true) int rallavikModulesId,
             @Path(value = "invitationCode", encoded = true) String invitationCode);

    /**
     * Call<Void> discards any response body, so success can only be read from the HTTP status
     * through isSuccessful.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @POST("/bsd/cloud/rallavik-services//v1/signup/")
    Call<Void> signUp(@Body UserRequest request);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @POST("/bsd/cloud/rallavik-services//v1/todo/signup/")
    Call<Void> signUpTodo(@Body UserRequest request);



    /**
     * Returns the raw JsonObject rather than a typed model, so callers read fields by name, and a
     * missing field gives null from JsonObject.get rather than an error.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @POST("/bsd/cloud/rallavik-services//v1/invitationCode/validate/")
    Call<JsonObject> validateInvitationCode(@Body ActivationRequest activationRequest);

    /**
     * Shares the ActivationRequest body with validateInvitationCode but posts to the activate path
     * and decodes into InvitationResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @POST("/bsd/cloud/rallavik-services//v1/invitationCode/activate/")
    Call<InvitationResponse> activateInvitationCode(@Body ActivationRequest activationRequest);

    /**
     * Posts an OrderRequest straight to the order path; postProxyOrder sends a LicenseOrder
     * through the proxy and decodes the same LicenseDetails type.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @POST("/bsd/cloud/rallavik-services//v1/order/")
    Call<LicenseDetails> createOrder(@Body OrderRequest order);

    /**
     * Every proxy method uses this one path and differs only in HTTP method, body type and the
     * type Gson decodes the reply into. The target lives in the url query value, which Retrofit
     * percent-encodes, so a target like a?b=1&c=2 arrives as a single parameter instead of
     * splitting into several.
     */
    @Headers({
            "Content-Type: application/json",
    })
    @GET("/rest-proxy/restproxy/")
    Call<List<LicenseAddon2>> fetchProxyList(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url);

    /**
     * Same GET as fetchProxyList; which data comes back depends only on url, so each url must be
     * paired with the method whose element type matches, or the call fails with a conversion error
     * instead of giving a response.
     */
    @Headers({
            "Content-Type: application/json",
    })
    @GET("/rest-proxy/restproxy/")
    Call<List<PaymentCard>> fetchProxyRoles(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url);

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<PaymentCard> postProxyLicenses(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body JsonObject request
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyDetailsResult(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body BindDto run
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyInvitationResult(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body ActivationRequest invitationCode
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyEmpty(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<CostBreakdown> postProxyStatus(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body JsonObject request
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyJson(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body JsonObject request
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<LicenseDetails> postProxyOrder(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body LicenseOrder request
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyDetails(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body BindDto request
    );
    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyInvitation(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body ActivationRequest request
    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/rest-proxy/restproxy/")
    Call<JsonObject> postProxyLicense(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body PaymentCard request
    );

    /**
     * The only PUT; it sends an Organization2, the same type that getProxyDetails decodes, so a
     * value fetched there can be sent back through here.
     */
    @Headers({
            "Content-Type: application/json",
    })
    @PUT("/rest-proxy/restproxy/")
    Call<JsonObject> putProxyJson(
            @Header("Authorization") String basicAuth,
            @Header("Mobile-Id") String mobileId,
            @Query("url") String url,
            @Body Organization2 request
    );

    @GET("/rest-proxy/restproxy/")
    @Headers({
            "Content-Type: application/json",
    })
    Call<Organization2> getProxyDetails(@Header("Authorization") String basicAuth,
                                       @Header("Mobile-Id") String mobileId,
                                       @Query("url") String url);

    /**
     * Unlike the proxy calls, this catalog GET sends no Authorization or Mobile-Id header.
     */
    @GET("/bsd/cloud/rallavik-services//v1/catalogs/role/")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Call<List<UserRole>> listRoles();
}
