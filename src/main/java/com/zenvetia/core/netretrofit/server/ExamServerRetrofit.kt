/*
 * Holds the Retrofit instance for the exam server and creates service implementations from it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object ExamServerRetrofit: ServiceProvider {
    /**
     * A trailing slash is added because Retrofit requires the base URL path to end with one.
     */
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getExamServer() + "/").build()

    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
