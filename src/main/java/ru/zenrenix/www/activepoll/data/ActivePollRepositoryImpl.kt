/*
 * Implements the poll repository by passing the list, single-poll and answer calls straight to the
 * network source, while poll details come from the local DAOs. Details are rebuilt each time the
 * poll types stream or the car attributes subject emits. Variants and attributes are read
 * synchronously inside the map.
 */
package ru.zenrenix.www.activepoll.data

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Storage.Attributes.Attributes
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSource
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.ActivePollDetail
import ru.zenrenix.www.activepoll.domain.PollAnswer
import ru.zenrenix.www.core.data.database.dao.poll.PollAttributesDao
import ru.zenrenix.www.core.data.database.dao.poll.PollTypesDao
import ru.zenrenix.www.core.data.database.dao.poll.PollVariantsDao

class ActivePollRepositoryImpl @Inject constructor(
    private val pollTypesDao: PollTypesDao,
    private val pollVariantsDao: PollVariantsDao,
    private val pollAttributesDao: PollAttributesDao,
    private val networkSourcePoll: ActivePollNetworkSource
) : ActivePollRepository {

    override fun getActivePoll(): Observable<ActivePoll> = networkSourcePoll.observeActivePoll()

    override fun getActivePolls(): Observable<List<ActivePoll>> = networkSourcePoll.getActivePolls()

    override fun getPoll(activePoll: ActivePoll): Observable<ActivePollDetail> {
        // Emits again whenever stored poll types or the car's attributes change, and stays silent
        // until a type with the poll's pollTypeId exists.
        return Observable.combineLatest(
            pollTypesDao.observePollTypes(),
            AttributesStorage.getInstance().carAttributesSubject.startWith(Attributes())
        ) { types, _ -> types }
            .filter { data -> data.any { it.remoteId == activePoll.pollTypeId } }
            .map { data ->
                data.first { it.remoteId == activePoll.pollTypeId }.let { poll ->
                    val activePollVariants = pollVariantsDao.getPollVariants(poll.remoteId).map { it.toPollVariant() }
                    // The car's attribute holds the value; one the car has not got yet is left out
                    // until the car's attributes arrive.
                    val activePollAttributes = pollAttributesDao.getPollAttributes(activePoll.pollTypeId).mapNotNull {
                        // A poll attribute's remoteId is matched against the car attribute's id,
                        // and the car's attribute, not the stored one, is what gets mapped.
                        AttributesStorage.getInstance().carAttributes?.find { car -> car.id == it.remoteId }?.toActivePollAttribute()
                    }

                    ActivePollDetail(name = poll.name, message = poll.message, variants = activePollVariants, attributes = activePollAttributes)
                }
            }
    }

    override fun sendPollAnswer(answer: PollAnswer) = networkSourcePoll.sendPollAnswer(answer)
}
