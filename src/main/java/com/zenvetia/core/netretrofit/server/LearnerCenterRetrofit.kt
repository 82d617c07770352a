/*
 * Holds the Retrofit instance for the learner center domain and creates service implementations
 * from it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object LearnerCenterRetrofit : ServiceProvider {
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getLearnerCenterDomain()).build()

    /**
     * Passes this provider to ServiceGenerator; its retrofit carries the learner center base URL.
     */
    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
