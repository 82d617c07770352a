/*
 * Holds the Retrofit instance for the Zenvetia API and creates service implementations from it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object ZenvetiaApiRetrofit : ServiceProvider {
    /**
     * Only the base URL is set here on the shared CommonRetrofit.retrofit, once per process on
     * first access.
     */
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getZenvetiaApi()).build()

    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
