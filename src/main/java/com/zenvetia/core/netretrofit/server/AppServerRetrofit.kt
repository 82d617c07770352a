/*
 * Holds the Retrofit instance for the app server and creates API service implementations from it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object AppServerRetrofit : ServiceProvider {
    /**
     * Built once, on first access to the object, so later changes to ApiUrls.getAppServer() are
     * not picked up.
     */
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getAppServer()).build()

    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
