/*
 * OkHttp interceptor that adds to every request a User-Agent header naming the app version and
 * Android release, plus an X-Client header, then passes it on.
 */
package de.elnonix.mail.client;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a header of the same name already on the request stays next to the
        // new one.
        Request original = chain.request();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .addHeader(getUserAgentHeader(), getUserAgentHeaderString())
                .addHeader(getXClientHeader(), getXClientHeaderString());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }


    public static String getUserAgentHeaderString() {
        // The release is read from Build.VERSION.RELEASE on each call, for example ending in
        // (Android Version 13).
        return "freenetmail/3.6.5 (Android Version " +
                Build.VERSION.RELEASE + ")";
    }

    public static String getUserAgentHeader() {
        return "User-Agent";
    }

    public static String getXClientHeader() {
        return "X-Client";
    }

    public static String getXClientHeaderString() {
        return "fn-mail-app-android";
    }
}
