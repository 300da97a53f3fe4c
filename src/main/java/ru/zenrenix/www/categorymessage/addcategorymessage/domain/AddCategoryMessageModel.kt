/*
 * Implements the add-chat contract on top of BaseModel's state and the repository. Loading stores
 * the fetched names in state, filter changes store the filter, and the opponent lookup passes the
 * request through to the repository.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.categorymessage.addcategorymessage.data.AddCategoryMessageRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

class AddCategoryMessageModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: AddCategoryMessageRepository
) : BaseModel<AddCategoryMessageState>(initialState = AddCategoryMessageState(), schedulers = schedulers),
    AddCategoryMessageInteractor {

    /**
     * Only the names are replaced through copy, so a filter typed before loading finishes still
     * applies. The completable ends once the list is stored, and the list value itself is dropped.
     */
    override fun loadDriverNames(): Completable {
        return repository.getDriverNames()
            .ioToMain()
            .doOnSuccess { updateState(state.copy(driverNames = it)) }
            .ignoreElement()
    }

    override fun filterChanged(filter: String) {
        updateState(state.copy(filter = filter))
    }

    override fun getDriverOpponent(name: String): Single<ParcelableChatOpponent.Driver> {
        // The name is trimmed, so input with surrounding spaces resolves like the bare name.
        return repository.getDriverOpponent(name.trim()).ioToMain()
    }
}
