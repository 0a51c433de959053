/*
 * Builds one shared OkHttpClient on the first request and returns that same instance afterwards.
 * Interceptors come from the app Configurator, and the connect, read and write timeouts are each
 * fixed at 30 seconds. Responses are cached on disk under the app cache directory.
 */
package com.velmebex.core.net;

import com.velmebex.core.app.AppHolder;
import com.velmebex.core.app.ConfigType;
import com.velmebex.core.app.Configurator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OKHttpWrapper {

    private static final int TIME_OUT = 30;
    /**
     * getClientInstance sets this lazily. Because that method is static synchronized, concurrent
     * first calls build only one client.
     */
    private static OkHttpClient mOKHttpClient = null;

    @SuppressWarnings("unchecked")
    public static synchronized OkHttpClient getClientInstance() {
        if (mOKHttpClient != null) {
            return mOKHttpClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The configuration is read only when the client is first built, so interceptors
        // registered later are never picked up. A missing or empty list is skipped.
        ArrayList<Interceptor> getInterceptors = (ArrayList<Interceptor>) Configurator.getConfiguration(ConfigType.INTERCEPTOR);
        if (getInterceptors != null && getInterceptors.size() > 0) {
            for (Interceptor nc : getInterceptors) {
                // Application interceptors run once per call, even when the response comes from
                // the cache.
                builder.addInterceptor(nc);
            }
        }

        ArrayList<Interceptor> getNetworkInterceptors = (ArrayList<Interceptor>) Configurator.getConfiguration(ConfigType.NETWORKINTERCEPTOR);
        if (getNetworkInterceptors != null && getNetworkInterceptors.size() > 0) {
            for (Interceptor nc : getNetworkInterceptors) {
                // Network interceptors run only for requests that go to the network, so they see
                // redirects but not cache hits.
                builder.addNetworkInterceptor(nc);
            }
        }

        mOKHttpClient = builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .hostnameVerifier((s, sslSession) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession))
                .cache(new Cache(AppHolder.Companion.applicationContext().getCacheDir(), 5 * 1024 * 1024))
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .build();
        return mOKHttpClient;
    }
}
