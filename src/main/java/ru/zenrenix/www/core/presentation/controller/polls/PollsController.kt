/*
 * Syncs poll types, variants and attributes with the server in two streams. The first compares
 * each positive version announced with the one stored under POLL_TYPES_TABLE_NAME and requests the
 * types when they differ. The second pairs each attribute batch with the latest types, rewrites
 * all three tables, then stores the version and signals the network source.
 */
package ru.zenrenix.www.core.presentation.controller.polls

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.poll.PollAttributesDao
import ru.zenrenix.www.core.data.database.dao.poll.PollTypesDao
import ru.zenrenix.www.core.data.database.dao.poll.PollVariantsDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.poll.PollAttributeEntity
import ru.zenrenix.www.core.data.database.entity.poll.PollTypeEntity
import ru.zenrenix.www.core.data.database.entity.poll.PollVariantEntity
import ru.zenrenix.www.core.data.network.polls.PollAttributeResponse
import ru.zenrenix.www.core.data.network.polls.PollTypeResponse
import ru.zenrenix.www.core.data.network.polls.PollsNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Key of the poll types row in the table-version DAO.
 */
private const val POLL_TYPES_TABLE_NAME = "PollTypes"

/**
 * Keeps the poll types, their variants and attributes in line with the server: a version other
 * than the stored one asks for the types, and the types received replace the stored ones.
 */
class PollsController @Inject constructor(
    private val pollsNetwork: PollsNetwork,
    private val pollTypesDao: PollTypesDao,
    private val tableVersionDao: TableVersionDao,
    private val pollVariantsDao: PollVariantsDao,
    private val pollAttributesDao: PollAttributesDao
) : BaseSimpleController() {

    override fun onCreate() {
        // A stored version of 3 and an announced 4 give 3 != 4, so the types are requested, while
        // an announced 3 is dropped. With no stored row the null version differs from any value,
        // so the first positive version always requests. In the attribute stream each Pair holds
        // the list and its version. withLatestFrom drops a batch that arrives before any types,
        // and concatMapCompletable saves batches one after another.
        disposeOnDestroy(
            pollsNetwork.observePollTypesVersion()
                .filter { it > 0 }
                .observeOn(Schedulers.io())
                .filter { tableVersionDao.getTableVersion(POLL_TYPES_TABLE_NAME)?.version != it }
                .subscribeBy(onNext = { pollsNetwork.sendGetPollTypes() }, onError = LogUtils::error),
            pollsNetwork.observePollAttributes()
                .filter { it.second > 0 }
                .withLatestFrom(pollsNetwork.observePollTypes())
                .observeOn(Schedulers.io())
                .concatMapCompletable { (attributes, types) ->
                    Completable.fromAction { savePollTypes(types, attributes.first, attributes.second) }
                }
                .subscribeBy(onError = LogUtils::error)
        )
    }

    /**
     * Runs on the IO thread, and the version row is written only after every insert. An exception
     * is only logged and ends the subscription, so no later batch is saved.
     */
    private fun savePollTypes(types: List<PollTypeResponse>, attributes: List<PollAttributeResponse>, version: Int) {
        pollTypesDao.deletePollTypes()
        pollVariantsDao.deletePollVariants()
        pollAttributesDao.deletePollAttributes()
        pollVariantsDao.insertList(types.flatMap { type ->
            type.variants.map { PollVariantEntity(remoteId = it.code, pollTypeId = type.id, name = it.text.trim(), enableComment = it.enableComment) }
        })
        pollAttributesDao.insertList(attributes.map { PollAttributeEntity(remoteId = it.code, pollTypeId = it.pollId) })
        // the types come last: the shown poll reads its variants and attributes when the types change
        pollTypesDao.insertList(types.map { PollTypeEntity(remoteId = it.id, name = it.name.trim(), message = it.note.trim()) })
        tableVersionDao.insertOrUpdate(TableVersionEntity(tableName = POLL_TYPES_TABLE_NAME, version = version))
        pollsNetwork.receiveDaoPollTypesUpdated()
    }
}
