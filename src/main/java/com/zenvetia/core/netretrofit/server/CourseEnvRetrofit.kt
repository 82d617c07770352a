/*
 * Holds a Retrofit instance for the course environment address and creates service implementations
 * from it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object CourseEnvRetrofit : ServiceProvider {
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so a "/" is appended.
     */
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getIpCourseEnv() + "/").build()


    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
