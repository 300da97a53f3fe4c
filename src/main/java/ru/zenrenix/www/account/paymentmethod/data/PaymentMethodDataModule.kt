/*
 * Hilt module in the fragment component that wires the payment method data layer.
 * PaymentMethodRepository resolves to PaymentMethodRepositoryImpl. PaymentMethodNetworkApi is
 * generated by Retrofit from the instance qualified as PayGateRetrofit, so its relative paths
 * resolve against that instance's base URL.
 */
package ru.zenrenix.www.account.paymentmethod.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import retrofit2.Retrofit
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodRepository
import ru.zenrenix.www.core.CoreModule

@Module
@InstallIn(FragmentComponent::class)
interface PaymentMethodDataModule {

    @Binds
    fun bindPaymentMethodRepository(repository: PaymentMethodRepositoryImpl): PaymentMethodRepository

    companion object {

        @Provides
        fun providePaymentMethodNetworkApi(@CoreModule.PayGateRetrofit retrofit: Retrofit): PaymentMethodNetworkApi =
            retrofit.create(PaymentMethodNetworkApi::class.java)
    }
}
