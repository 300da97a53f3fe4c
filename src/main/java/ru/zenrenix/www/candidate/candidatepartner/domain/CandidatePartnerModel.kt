/*
 * Loads partners from the repository and keeps them and the chosen partner in state, then sends
 * the choice back. Call getPartners before setPartner, since the choice is looked up only in the
 * stored list.
 */
package ru.zenrenix.www.candidate.candidatepartner.domain

import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class CandidatePartnerModel @Inject constructor(
        schedulers: RxSchedulers,
        private val repository: CandidatePartnerRepository
) : BaseModel<CandidatePartnerState>(CandidatePartnerState(), schedulers), CandidatePartnerInteractor {

    override fun getPartners(): Single<List<CandidatePartner>> {
        return repository.getPartners()
                .ioToMain()
                .doOnSuccess { partners ->
                    val currentPartner = partners.firstOrNull { repository.getPartnerId() == it.id }
                    updateState(state.copy(partners = partners, currentPartner = Optional.ofNullable(currentPartner)))
                }
    }

    override fun getDriverId(): Single<Long> {
        return repository.getDriverId()
    }

    override fun setPartner(partnerId: Int?) {
        // A null id, or one not in the list, clears the choice.
        updateState(state.copy(currentPartner = Optional.ofNullable(state.partners.firstOrNull { it.id == partnerId })))
    }

    override fun sendCurrentPartner() {
        // Needs a chosen partner, because get() on an empty Optional throws.
        repository.sendPartnerId(state.currentPartner.get().id)
    }

}
