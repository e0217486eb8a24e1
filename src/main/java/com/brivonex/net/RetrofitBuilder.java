/*
 * Collects optional OkHttp and Retrofit settings through chained setters, then turns them into a
 * Retrofit instance. build and createApi each make a new OkHttpClient from the stored settings,
 * passed through an instrumentation builderInit call. They then attach the RxJava2 call adapter
 * and converters in a fixed order. Settings left unset keep Java defaults: 0 for timeouts, false
 * for retry and logging, and null for the rest.
 */
package com.brivonex.net;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.brivonex.net.interceptor.CacheInterceptor;
import com.brivonex.net.interceptor.HeaderInterceptor;
import com.brivonex.net.util.SslUtil;
import com.brivonex.net.util.EmptyCheckUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitBuilder {

    private String baseUrl;
    /**
     * Timeouts are in seconds. 0 means no timeout in OkHttp.
     */
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    private boolean retryOnConnectionFailure;
    private CookieJar cookieJar;
    /**
     * A cache is accepted only together with context; see createOkHttpClientBuilder.
     */
    private Cache cache;
    private Context context;
    private Map<String, Object> headers;
    /**
     * Caller interceptors are added after the builder's own interceptors.
     */
    private Interceptor[] interceptors;
    private boolean logEnabled;
    private SslUtil.SslParams sslConfig;
    private HostnameVerifier hostnameVerifier;
    /**
     * Caller converters are tried before the built-in ones.
     */
    private Converter.Factory[] converterFactories;

    public RetrofitBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RetrofitBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RetrofitBuilder setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public RetrofitBuilder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
        this.retryOnConnectionFailure = retryOnConnectionFailure;
        return this;
    }

    public RetrofitBuilder setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public RetrofitBuilder setCache(Cache cache) {
        this.cache = cache;
        return this;
    }

    public RetrofitBuilder setHeaders(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public RetrofitBuilder setInterceptors(Interceptor[] interceptors) {
        this.interceptors = interceptors;
        return this;
    }

    public RetrofitBuilder setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public RetrofitBuilder setSslConfig(SslUtil.SslParams sslConfig) {
        this.sslConfig = sslConfig;
        return this;
    }

    public RetrofitBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    public RetrofitBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public RetrofitBuilder setConverterFactories(Converter.Factory[] converterFactories) {
        this.converterFactories = converterFactories;
        return this;
    }

    /**
     * Package-private, so instances come from HttpManager.createBuilder. Only null is rejected
     * here. Retrofit itself rejects a base URL whose path does not end in a slash.
     */
    RetrofitBuilder(String baseUrl) {
        if (baseUrl == null) {
            throw new IllegalArgumentException("baseUrl is null");
        }
        this.baseUrl = baseUrl;
    }

    /**
     * Application interceptors run in the order they are added: cache, header, logging, then
     * caller interceptors. So FileTransfer's progress interceptor sees requests after headers are
     * applied.
     */
    private OkHttpClient.Builder createOkHttpClientBuilder() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        okHttpClientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
        if (this.sslConfig != null) {
            // The socket factory and trust manager are always set together from the same
            // SslParams.
            okHttpClientBuilder.sslSocketFactory(this.sslConfig.sslSocketFactory, this.sslConfig.trustManager);
        }
        if (this.hostnameVerifier != null) {
            okHttpClientBuilder.hostnameVerifier(hostnameVerifier);
        }
        if (this.cookieJar != null) {
            okHttpClientBuilder.cookieJar(this.cookieJar);
        }

        // Setting a cache without a context throws here, at build time, rather than in the setter.
        // CacheInterceptor is installed both as an application interceptor and as a network
        // interceptor.
        if (this.cache != null) {
            if (context == null) {
                throw new IllegalArgumentException("RxHttp context is null");
            }
            okHttpClientBuilder.cache(this.cache)
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context));
        }
        if (headers != null) {
            okHttpClientBuilder.addInterceptor(new HeaderInterceptor(headers));
        }
        if (logEnabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs full request and response bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(loggingInterceptor);
        }
        if (EmptyCheckUtils.isArrayNotEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                okHttpClientBuilder.addInterceptor(interceptor);
            }
        }
        return okHttpClientBuilder;
    }

    /**
     * Retrofit uses the first converter factory that accepts a type. Gson accepts any type, so it
     * must stay last, or the scalars factory and caller factories would never be reached.
     */
    private Retrofit.Builder createRetrofitBuilder(OkHttpClient client) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        if (EmptyCheckUtils.isArrayNotEmpty(converterFactories)) {
            for (Converter.Factory converterFactory : converterFactories) {
                retrofitBuilder.addConverterFactory(converterFactory);
            }
        }

        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder;
    }

    public Retrofit build() {
        return buildRetrofit(null);
    }

    /**
     * A supplied client skips everything createOkHttpClientBuilder applies, including timeouts,
     * SSL, cache, headers, logging and interceptors. Only baseUrl, the call adapter and converters
     * still apply.
     */
    public Retrofit buildRetrofit(OkHttpClient client) {
        if (client == null) {
            client = NBSOkHttp3Instrumentation.builderInit(createOkHttpClientBuilder());
        }
        Retrofit.Builder retrofitBuilder = createRetrofitBuilder(client);
        return retrofitBuilder.build();
    }

    /**
     * Builds a new client and Retrofit on every call, so settings changed on this builder
     * afterwards affect only later calls.
     */
    public <T> T createApi(Class<T> service) {
        Retrofit retrofit = buildRetrofit(null);
        return retrofit.create(service);
    }
}
