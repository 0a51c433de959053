/*
 * Builds and holds one OkHttpClient per instance and hands it to HttpSubmitter objects that carry
 * out individual requests. Each constructor ends in the four-argument constructor, which picks a
 * context, builds an interceptor list and then calls configureClient. configureClient adds those
 * interceptors to an HttpClientBuilder, gets an SSL socket factory and trust manager, and calls
 * HttpClientBuilder.build. build copies the collected settings onto an OkHttpClient.Builder. Every
 * client built here uses the one static connection pool, so evictAll affects connections held for
 * all instances.
 */
package com.huawei.location.lite.common.http;

import android.annotation.SuppressLint;
import android.content.Context;

import app.context.AppContextHolder;
import app.util.ComponentType;
import app.util.ScreenStatusHelper;

import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.j_2;
import com.huawei.secure.android.common.ssl.l_2;
import com.huawei.secure.android.common.ssl.hostname.b_2;

import interceptor.CryptoInterceptor;
import interceptor.HeaderInterceptor;
import interceptor.JsonInterceptor;
import interceptor.LoggingInterceptor;
import interceptor.ResponseInterceptor;
import interceptor.RetryInterceptor;

import request.HttpRequestData;

import logging.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The client is created once, in the constructor, and never rebuilt, so the flags and interceptors
 * it uses are fixed when construction ends.
 */
public class HttpClientEx {
    public static final String TAG = "HttpClientEx";

    public static final int CPU_COUNT;
    /**
     * Both defaults are in milliseconds (30 s). CONNECT_TIMEOUT is also used as the keep-alive
     * time of the shared connection pool.
     */
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int READ_TIMEOUT = 30 * 1000;

    /**
     * Okhttp connection pool
     */
    public static final ConnectionPool CONNECTION_POOL;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // Idle connections allowed equals the processor count, each kept for CONNECT_TIMEOUT ms;
        // for example, 8 processors give up to 8 idle connections, each closed after 30 000 ms
        // unused.
        CONNECTION_POOL = new ConnectionPool(CPU_COUNT, CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    public boolean enableSecurity;

    /**
     * Filled in the constructor only while needInterceptors is true; otherwise it stays null and
     * configureClient adds no interceptors.
     */
    public List<Interceptor> customInterceptors;

    public Context context;

    public boolean enableRetry;

    public OkHttpClient httpClient;

    /**
     * Read only in the constructor, before the client is built.
     */
    public boolean needInterceptors = true;

    /**
     * Uses the default 30 s connect and read timeouts, with retry and security flags both true and
     * the context from AppContextHolder.
     */
    public HttpClientEx() {
        this(new HttpClientBuilder().connectTimeout(CONNECT_TIMEOUT).readTimeout(READ_TIMEOUT), true, true);
    }

    public HttpClientEx(Context context) {
        this(new HttpClientBuilder().connectTimeout(CONNECT_TIMEOUT).readTimeout(READ_TIMEOUT), context, true, true);
    }

    /**
     * enableRetry and enableSecurity only take effect when ComponentType is 0, where they add the
     * logging and response interceptors.
     */
    public HttpClientEx(boolean enableRetry) {
        this(new HttpClientBuilder().connectTimeout(CONNECT_TIMEOUT).readTimeout(READ_TIMEOUT), enableRetry, true);
    }

    public HttpClientEx(boolean enableRetry, boolean enableSecurity) {
        this(new HttpClientBuilder().connectTimeout(CONNECT_TIMEOUT).readTimeout(READ_TIMEOUT), enableRetry,
            enableSecurity);
    }

    public HttpClientEx(HttpClientBuilder builder, boolean enableRetry, boolean enableSecurity) {
        this(builder, null, enableRetry, enableSecurity);
    }

    public HttpClientEx(HttpClientBuilder builder, Context context, boolean enableRetry, boolean enableSecurity) {
        // A null context falls back to the context held by AppContextHolder. That context is then
        // passed to the SSL factory lookups in configureClient.
        this.context = context == null ? AppContextHolder.getContext() : context;
        this.enableRetry = enableRetry;
        this.enableSecurity = enableSecurity;
        // The interceptor list must exist before configureClient runs, because configureClient
        // reads customInterceptors to fill the builder.
        if (needInterceptors) {
            customInterceptors = getCustomerInterceptors();
        }
        configureClient(builder);
    }

    /**
     * Static and acting on the shared CONNECTION_POOL, so it closes idle connections for every
     * HttpClientEx instance, not just one.
     */
    public static void evictAll() {
        CONNECTION_POOL.evictAll();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Public and non-private, so a subclass can override it to supply a different list. The
     * constructor calls it through customInterceptors.
     */
    public List<Interceptor> getCustomerInterceptors() {
        return buildInterceptors();
    }

    private List<Interceptor> buildInterceptors() {
        // OkHttp runs application interceptors in the order they are added, so HeaderInterceptor
        // always runs before RetryInterceptor, and both run before any that follow.
        List<Interceptor> customInterceptorList = new ArrayList<Interceptor>();
        customInterceptorList.add(new HeaderInterceptor());
        customInterceptorList.add(new RetryInterceptor());
        // Component type 0 adds LoggingInterceptor when enableRetry is true and
        // ResponseInterceptor when enableSecurity is true. Any other type ignores both flags and
        // always adds CryptoInterceptor then JsonInterceptor.
        if (ComponentType.getComponentType() == 0) {
            if (enableRetry) {
                customInterceptorList.add(new LoggingInterceptor());
            }
            if (enableSecurity) {
                customInterceptorList.add(new ResponseInterceptor());
            }
        } else {
            customInterceptorList.add(new CryptoInterceptor());
            customInterceptorList.add(new JsonInterceptor());
        }
        return customInterceptorList;
    }

    /**
     * include ssl parameter
     *
     * @param builder client builder
     */
    private void configureClient(HttpClientBuilder builder) {
        // Called on every construction, before the client is built.
        ScreenStatusHelper.registerScreenStatusBroadcast();
        // The size check also skips the loop when needInterceptors was false and the list stayed
        // null.
        if (customInterceptors != null && customInterceptors.size() > 0) {
            for (Interceptor interceptor : customInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        // If any lookup below throws, the exception is only logged and one or both of these stay
        // null. HttpClientBuilder.build then sets no custom socket factory.
        SSLSocketFactory sslSocketFactory = null;
        SecureX509TrustManager trustManager = null;
        try {
            sslSocketFactory = j_2.getInstance(context);
            trustManager = l_2.getInstance(context);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "addSslSocketFactory NoSuchAlgorithmException");
        } catch (KeyManagementException e) {
            Logger.e(TAG, "addSslSocketFactory KeyManagementException");
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "addSslSocketFactory IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "addSslSocketFactory IllegalArgumentException");
        } catch (CertificateException e) {
            Logger.e(TAG, "addSslSocketFactory CertificateException");
        } catch (KeyStoreException e) {
            Logger.e(TAG, "addSslSocketFactory KeyStoreException");
        } catch (IOException e) {
            Logger.e(TAG, "addSslSocketFactory IOException");
        }
        // The socket factory and trust manager passed in replace any the caller set on the
        // builder. The hostname verifier, a new b_2, also replaces any the caller set.
        httpClient = builder.sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(new b_2()).build();
    }

    public HttpSubmitter newSubmit(HttpRequestData httpRequestData) {
        // Each call makes a new submitter that shares this instance's single OkHttpClient.
        return new HttpSubmitter(httpClient, httpRequestData);
    }

    /**
     * httpClient Builder
     */
    public static final class HttpClientBuilder {
        /**
         * Application interceptors go to OkHttpClient.addInterceptor and network interceptors to
         * addNetworkInterceptor in build, each in insertion order.
         */
        public List<Interceptor> interceptors = new ArrayList<Interceptor>();
        public List<Interceptor> networkInterceptors = new ArrayList<Interceptor>();
        /**
         * Timeouts and the ping interval are in milliseconds. Any left at 0 is passed to OkHttp as
         * 0, which OkHttp reads as no timeout, or no pings for pingInterval.
         */
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;
        public int pingInterval;
        public HostnameVerifier hostnameVerifier;
        public int callTimeout;
        public Proxy proxy;
        public int retryTimeout;
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
        public String queryOptions;
        public boolean quicEnabled;
        public String cacheDirectory;
        public long cacheSize;

        /**
         * Add an interceptor for application.
         *
         * @param interceptor interceptor.
         */
        public HttpClientBuilder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Add an interceptor for network
         *
         * @param interceptor interceptor.
         */
        public HttpClientBuilder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Sets cache parameters
         *
         * @param directory cache directory.
         * @param size      cache size.
         */
        public HttpClientBuilder cache(String directory, long size) {
            this.cacheDirectory = directory;
            this.cacheSize = size;
            return this;
        }

        /**
         * callTimeout config
         *
         * @param callTimeout Set callTimeout.
         */
        public HttpClientBuilder callTimeout(int callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }

        /**
         * connectTimeout config
         *
         * @param connectTimeout Set connect timeout.
         */
        public HttpClientBuilder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Whether to enable quic.
         *
         * @param quicEnabled quic.
         */
        public HttpClientBuilder enableQuic(boolean quicEnabled) {
            this.quicEnabled = quicEnabled;
            return this;
        }

        /**
         * hostnameVerifier config.
         *
         * @param hostnameVerifier Set hostname verifier.
         */
        public HttpClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        /**
         * Sets the query options string.
         *
         * @param queryOptions options.
         */
        public HttpClientBuilder options(String queryOptions) {
            this.queryOptions = queryOptions;
            return this;
        }

        /**
         * pingInterval config.
         *
         * @param pingInterval Set ping timeout.
         */
        public HttpClientBuilder pingInterval(int pingInterval) {
            this.pingInterval = pingInterval;
            return this;
        }

        /**
         * Sets proxy Server.
         *
         * @param proxy is proxy.
         */
        public HttpClientBuilder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * readTimeout config.
         *
         * @param readTimeout Set read timeout.
         */
        public HttpClientBuilder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * Set retryTimeOnConnectionFailure.
         *
         * @param retryTime is retryTimeOnConnectionFailure.
         */
        public HttpClientBuilder retryTimeOnConnectionFailure(int retryTime) {
            this.retryTimeout = retryTime;
            return this;
        }

        /**
         * SslSocketFactory config.
         *
         * @param sslSocketFactory Set ssl socket factory.
         * @param trustManager     Set trust manager.
         */
        public HttpClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory,
            X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        /**
         * writeTimeout config.
         *
         * @param writeTimeout Set write timeout.
         */
        public HttpClientBuilder writeTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * create okhttpClient
         */
        @SuppressLint("CheckResult")
        public OkHttpClient build() {
            // Every client shares CONNECTION_POOL, has OkHttp's own connection-failure retry
            // turned off, and offers only HTTP/2 and HTTP/1.1. A null proxy is passed straight to
            // OkHttp.
            OkHttpClient.Builder builder =
                new OkHttpClient.Builder().proxy(proxy).connectionPool(CONNECTION_POOL)
                    .retryOnConnectionFailure(false).protocols(Collections
                        .unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)));
            // Units are fixed to milliseconds here, so callers must give milliseconds, for example
            // 30000 for 30 s.
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .pingInterval(pingInterval, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);

            // When no verifier was set, OkHttp keeps its default hostname verifier.
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }

            // Both values are needed together; if either is null, OkHttp keeps its default TLS
            // setup.
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }

            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
            // Each call makes a new OkHttpClient from the current field values, while all such
            // clients keep sharing the one pool.
            return builder.build();
        }
    }

    /**
     * The constructor has already built the client, so changing this flag afterwards leaves that
     * client's interceptors unchanged.
     */
    public void setNeedInterceptors(boolean needInterceptors) {
        this.needInterceptors = needInterceptors;
    }
}
