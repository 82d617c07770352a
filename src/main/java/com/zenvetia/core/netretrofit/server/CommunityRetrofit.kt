/*
 * Holds the Retrofit instance for the community server and creates service implementations from
 * it.
 */
package com.zenvetia.core.netretrofit.server

import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.netretrofit.ServiceProvider
import com.zenvetia.core.netretrofit.ServiceProvider.CommonRetrofit
import com.zenvetia.core.netretrofit.ServiceProvider.ServiceGenerator
import retrofit2.Retrofit

object CommunityRetrofit : ServiceProvider {
    /**
     * Host and path are joined by plain concatenation, so any slash between them must come from
     * ApiUrls.
     */
    override val retrofit: Retrofit = CommonRetrofit.retrofit.baseUrl(ApiUrls.getCommunityHost() + ApiUrls.getCommunityPath()).build()

    fun <S> createService(serviceClass: Class<S>): S {
        return ServiceGenerator.createService(this, serviceClass)
    }

}
