/*
 * Builds one Retrofit client for the management API and hands out implementations of the API
 * interface. getInstance creates the single instance lazily, and the private constructor fills the
 * static retrofit field, so getApi always runs after that field is set. Responses are parsed with
 * a lenient Gson.
 */
package com.ralsarix.emishield.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsarix.shield.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ManagementClint {

    /**
     * The system property emishield.management replaces the default. Retrofit rejects a base URL
     * that does not end in a slash, so an override needs one too.
     */
    private static final String BASE_URL = System.getProperty("emishield.management", "https://api.backend.example/api/v1/");
    private  static ManagementClint retrofitClint;
    private static Retrofit retrofit;

    private ManagementClint(){

        // BODY level logs full request and response bodies, including headers such as the bearer
        // token, so it is used in debug builds only; a release build logs nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES) // connect timeout
                .writeTimeout(5, TimeUnit.MINUTES) // write timeout
                .readTimeout(5, TimeUnit.MINUTES); // read timeout

        httpClient.addInterceptor(logging);

        // Lenient mode lets Gson read JSON that strict parsing refuses, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES) // connect timeout
                .writeTimeout(5, TimeUnit.MINUTES) // write timeout
                .readTimeout(5, TimeUnit.MINUTES) // read timeout
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();
    }


    /**
     * synchronized stops two first callers from each building a client and overwriting the static
     * retrofit field.
     */
    public synchronized static ManagementClint getInstance(){
        if (retrofitClint == null){
            retrofitClint = new ManagementClint();
        }
        return retrofitClint;
    }

    /**
     * Each call asks Retrofit for a fresh proxy, and all of them share the one Retrofit instance.
     */
    public API getApi(){
        return retrofit.create(API.class);

    }

}
