/*
 * Declares one Retrofit POST that sends the request as JSON with fixed Accept, Content-Type,
 * Authorization and X-API-KEY headers, and decodes the reply into AddonLevelResponse.
 */
package app.api;

import app.license.dto.ActivateUserRequest;
import app.license.dto.AddonLevelResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ActivationApi {

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
            "Authorization: Basic <BASIC_AUTH_CREDENTIALS>",
            "X-API-KEY: "
    })
    @POST("/bsd/cloud/rallavik-services//v1/user/activateUser/")
    Call<AddonLevelResponse> activateUser(@Body ActivateUserRequest request);

}
