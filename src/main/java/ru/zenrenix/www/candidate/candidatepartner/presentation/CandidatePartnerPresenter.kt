/*
 * Drives the partner step: it loads partners on first attach, preselects the stored partner or
 * else the first one, and enables the forward button only while a partner is current. Forward
 * saves the current partner and opens the worksheet; Skip opens it without saving.
 */
package ru.zenrenix.www.candidate.candidatepartner.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartnerInteractor
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartnerState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidatePartnerPresenter @Inject constructor(
    interactor: CandidatePartnerInteractor
) : BasePresenter<CandidatePartnerState, CandidatePartnerView, CandidatePartnerInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getPartners()
            .subscribe({ partners ->
                val current = interactor.state.currentPartner
                // CandidatePartner is a data class, so the stored choice matches only when both id
                // and name are equal.
                val selectedIndex = if (current.isPresent) partners.indexOf(current.get()) else 0
                viewState.renderPartners(partners.map { it.name }, selectedIndex)
                // With no stored choice the first partner becomes current; an empty list passes
                // null.
                if (!current.isPresent) interactor.setPartner(partners.firstOrNull()?.id)
                viewState.renderForwardButtonEnabled(interactor.state.currentPartner.isPresent)
            }, {
                LogUtils.error(it)
                viewState.renderErrorConnection()
            })
            .disposeOnDestroy()
    }

    fun onPartnerSelected(index: Int) {
        // An index outside the partners kept in the state yields null.
        interactor.setPartner(interactor.state.partners.getOrNull(index)?.id)
        viewState.renderForwardButtonEnabled(interactor.state.currentPartner.isPresent)
    }

    fun onForwardClick() {
        // Guards against a click arriving while no partner is current.
        if (!interactor.state.currentPartner.isPresent) return
        interactor.sendCurrentPartner()
        routeToWorksheet()
    }

    fun onSkipClick() {
        routeToWorksheet()
    }

    private fun routeToWorksheet() {
        interactor.getDriverId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.routeToWorksheet(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
