/*
 * Each call builds a fresh OkHttp client and Retrofit instance for the given base URL, logging
 * every request and response body and turning JSON into the model classes with Gson.
 */
package mcq.engineering.exam.Api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client with Gson and full body logging; baseUrl must end in "/".
 */
public class APIClient {

    public static Retrofit getClient(String baseUrl) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpclientBuilder = new OkHttpClient.Builder();
        okhttpclientBuilder.addInterceptor(httpLoggingInterceptor);

        // A null or malformed base URL throws here, before any request is made.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpclientBuilder.build())
                .build();
    }
}
