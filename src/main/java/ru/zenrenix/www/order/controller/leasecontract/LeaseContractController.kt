package ru.zenrenix.www.order.controller.leasecontract

import android.util.Base64
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao
import ru.zenrenix.www.core.data.database.entity.leasecontract.LeaseContractEntity
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.file.PdfFileProvider

/**
 * Saves each lease contract the server sends as a PDF file and records its address for the order
 * it was asked for, so the order screen can open it.
 */
class LeaseContractController @Inject constructor(
    private val leaseContractNetwork: LeaseContractNetwork,
    private val pdfFileProvider: PdfFileProvider,
    private val leaseContractDao: LeaseContractDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            leaseContractNetwork.observeLeaseContract()
                .filter { it.orderId > 0 && it.success }
                .withLatestFrom(leaseContractNetwork.observeGetLeaseContract())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { (response, request) ->
                        val isCurrentOrder = request.first == response.orderId && request.second
                        val uri = pdfFileProvider.savePdf(
                            "lease_contract_${response.orderId}.pdf",
                            Base64.decode(response.text, Base64.DEFAULT)
                        )
                        val stored = leaseContractDao.getOrderContract(response.orderId, isCurrentOrder)
                        val entity = LeaseContractEntity(orderId = response.orderId, contractUri = uri, isCurrentOrder = isCurrentOrder)
                        if (stored == null) leaseContractDao.insert(entity) else leaseContractDao.update(entity.copy(id = stored.id))
                    },
                    onError = LogUtils::error
                )
        )
    }
}
