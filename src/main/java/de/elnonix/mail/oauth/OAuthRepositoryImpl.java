/*
 * Exchanges a username and password for a token at the OAuth endpoint and turns the response into
 * a MailAuthorization. The constructor wires one OkHttp client, with an auth interceptor and a
 * user-agent interceptor, into Retrofit. Both request methods send the same body, built from
 * OAuthConstants, through that service. The asynchronous path reports to a listener and the
 * blocking path returns an Optional. On success either path may import the access token into the
 * application's cookie facility, and both map the user's cid plus an SID cookie holding the token.
 */
package de.elnonix.mail.oauth;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.elnonix.mail.app.ServerSetting;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.client.UserAgentInterceptor;
import de.elnonix.mail.client.models.Cookie;
import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.stores.KeyValueStore;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OAuthRepositoryImpl implements OAuthRepository {

    private final OkHttpClient httpClient;
    private Retrofit retrofitClient;
    private final Gson gson;

    private OAuthLoginService loginService;
    private final KeyValueStore<String> keyValueStore;
    private static final String PROD_BASE_URL = OAuthConstants.OAUTH_LOGIN_PROD_URL;

    public OAuthRepositoryImpl(KeyValueStore<String> keyValueStore) {
        this.keyValueStore = keyValueStore;
        OAuthKeyProvider oAuthKeyProvider = new OAuthKeyProvider();

        // Lenient mode lets Gson accept slightly malformed JSON in responses instead of failing.
        gson = new GsonBuilder().setLenient().create();
        // OkHttp runs application interceptors in the order they were added, so the auth
        // interceptor sees each request before the user-agent interceptor does.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(oAuthKeyProvider.getOAuthKey()))
                .addInterceptor(new UserAgentInterceptor())
                .build();

        // The base URL comes from ServerSetting, which is given an empty first argument and the
        // production URL as the second.
        retrofitClient = new Retrofit.Builder().client(httpClient)
                .baseUrl(ServerSetting.url("", PROD_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        loginService = retrofitClient.create(OAuthLoginService.class);
    }

    @Override
    public Call<?> requestToken(String username, String password, OAuthLoginResponseListener responseListener) {
        OAuthLoginTokenBody oAuthLoginTokenBody = new OAuthLoginTokenBody();
        oAuthLoginTokenBody.username = username;
        oAuthLoginTokenBody.password = password;
        oAuthLoginTokenBody.deviceName = OAuthConstants.OAUTH_LOGIN_DEVICE_NAME;
        oAuthLoginTokenBody.grantType = OAuthConstants.OAUTH_LOGIN_GRANT_TYPE;
        oAuthLoginTokenBody.world = OAuthConstants.OAUTH_LOGIN_WORLD;

        // The call is enqueued, so this method returns at once; the returned call lets the caller
        // cancel the request.
        final Call<OAuthLoginTokenResponse> requestCall = loginService.fetchToken(oAuthLoginTokenBody);
        requestCall.enqueue(new Callback<OAuthLoginTokenResponse>() {
            @Override
            public void onResponse(Call<OAuthLoginTokenResponse> call, Response<OAuthLoginTokenResponse> response) {
                // A non-2xx status and an empty body both reach onError as a plain Exception with
                // no message.
                if (response.isSuccessful() && response.body() != null) {
                    // Cookie import happens only when the user's setCookie list has entries; the
                    // listener is notified either way.
                    if (!response.body().user.setCookie.isEmpty()) {
                        MailApplication.getsCookieFacility().importCookie(response.body().accessToken);
                    }
                    responseListener.onSuccess(mapToMailAuthorization(response.body()));
                } else {
                    responseListener.onError(new Exception());
                }
            }

            @Override
            public void onFailure(Call<OAuthLoginTokenResponse> call, Throwable t) {
                // Network errors and cancellation arrive here and are forwarded unchanged.
                responseListener.onError(t);
            }
        });
        return requestCall;
    }

    /**
     * Keeps only the user's cid and a single cookie named SID whose value is the access token;
     * other user fields and the setCookie list are not copied.
     */
    private MailAuthorization mapToMailAuthorization(OAuthLoginTokenResponse oAuthLoginTokenResponse) {
        MailAuthorization authorization = new MailAuthorization();
        authorization.cid = oAuthLoginTokenResponse.user.cid;

        ArrayList<Cookie> cookies = new ArrayList<>();
        Cookie cookie = new Cookie();
        cookie.name = "SID";
        cookie.value = oAuthLoginTokenResponse.accessToken;
        cookies.add(cookie);

        authorization.cookies = cookies;
        return authorization;
    }

    @Override
    public Optional<MailAuthorization> requestTokenSynchronously(String username, String password) throws IOException {
        OAuthLoginTokenBody oAuthLoginTokenBody = new OAuthLoginTokenBody();
        oAuthLoginTokenBody.username = username;
        oAuthLoginTokenBody.password = password;
        oAuthLoginTokenBody.deviceName = OAuthConstants.OAUTH_LOGIN_DEVICE_NAME;
        oAuthLoginTokenBody.grantType = OAuthConstants.OAUTH_LOGIN_GRANT_TYPE;
        oAuthLoginTokenBody.world = OAuthConstants.OAUTH_LOGIN_WORLD;

        // execute() blocks the calling thread, so this must not run on the Android main thread; a
        // network IOException propagates to the caller.
        final Response<OAuthLoginTokenResponse> re = loginService.fetchToken(oAuthLoginTokenBody).execute();
        if (re.isSuccessful() && re.body() != null) {
            // Here the token is imported whenever the response succeeds, without checking
            // setCookie.
            MailApplication.getsCookieFacility().importCookie(re.body().accessToken);
            return Optional.of(mapToMailAuthorization(re.body()));
        } else {
            // Error statuses and empty bodies yield absent rather than an exception.
            return Optional.absent();
        }
    }
}
