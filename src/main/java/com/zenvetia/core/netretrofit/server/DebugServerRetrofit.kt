/*
 * Holds a Retrofit instance for a debug URL and creates service implementations from it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object DebugServerRetrofit : ServiceProvider {
    /**
     * The base URL is getDebugUrl applied to entry 24 of ApiUrls.ENTER_DEBUG, evaluated once when
     * the object is first used.
     */
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getDebugUrl(ApiUrls.ENTER_DEBUG[24])).build()

    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
