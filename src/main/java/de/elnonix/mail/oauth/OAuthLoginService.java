/*
 * Retrofit endpoints for getting and refreshing a token; both post to the same path and differ
 * only in the JSON body they send.
 */
package de.elnonix.mail.oauth;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OAuthLoginService {
    @POST("/oauth/token")
    Call<OAuthLoginTokenResponse> fetchToken(@Body OAuthLoginTokenBody body);

    @POST("/oauth/token")
    Call<OAuthLoginTokenResponse> refreshToken(@Body OAuthRefreshTokenBody body);
}
