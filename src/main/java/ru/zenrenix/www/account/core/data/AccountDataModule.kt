/*
 * Builds the pay-gate Retrofit once per application under the PayGateRetrofit qualifier, which
 * keeps it apart from other Retrofit bindings, and creates AccountNetworkApi from that instance.
 */
package ru.zenrenix.www.account.core.data

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrenix.www.account.R
import ru.zenrenix.www.core.CoreModule

@Module
@InstallIn(SingletonComponent::class)
object AccountDataModule {

    @Singleton
    @Provides
    @CoreModule.PayGateRetrofit
    fun providePayGateRetrofit(@ApplicationContext context: Context): Retrofit {
        // The base URL comes from the pay_gate_url string resource, and Retrofit rejects one that
        // does not end with a slash. The client is a new OkHttpClient that shares no settings with
        // other clients; Gson parses bodies, and the RxJava2 adapter supplies Single and
        // Completable returns.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.pay_gate_url))
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideAccountNetworkApi(@CoreModule.PayGateRetrofit retrofit: Retrofit): AccountNetworkApi {
        return retrofit.create(AccountNetworkApi::class.java)
    }
}
