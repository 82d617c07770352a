/*
 * Lets each base URL supply its own Retrofit, built from a shared builder template, and creates
 * service interfaces from it.
 */
package com.zenvetia.core.netretrofit

import com.zenvetia.core.net.http.HttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Something that makes Retrofit services on its own base URL. */
interface ServiceProvider {
    val retrofit: Retrofit

    object CommonRetrofit {
        /** A fresh builder on the shared OkHttp client with Gson; the caller adds its base URL. */
        val retrofit: Retrofit.Builder
            get() = Retrofit.Builder().client(HttpClient.CLIENT).addConverterFactory(GsonConverterFactory.create())
    }

    object ServiceGenerator {
        /**
         * Creates the service on whatever Retrofit the provider returns, so that provider's base
         * URL and converters apply.
         */
        fun <S> createService(provider: ServiceProvider, serviceClass: Class<S>): S = provider.retrofit.create(serviceClass)
    }
}
