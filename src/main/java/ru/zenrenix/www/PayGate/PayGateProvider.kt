package ru.zenrenix.www.PayGate

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.core.data.network.account.AccountNetwork

/**
 * PayGateAPI is static; it takes the market crew id source from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PayGateProvider {

    fun getAccountNetwork(): AccountNetwork
}
