/*
 * Parses the server's poll payloads into RxJava streams and forwards poll requests to the shared
 * Network. receivePollTypes publishes either the poll types and their attributes or just a
 * version. receiveActivePolls replaces the stored active-poll list and picks the shown poll.
 * sendPollAnswer then uses that stored list to move on to the next poll.
 */
package ru.zenrenix.www.core.data.network.polls

import io.reactivex.Observable
import javax.inject.Inject
import kotlin.Pair
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.utils.Utils
import java.util.ArrayList
import java.util.Collections

class PollsNetworkImpl @Inject constructor(private val network: Network) : PollsNetwork, BaseNetwork() {

    /**
     * Each subject is seeded with an empty list, zero or a default response until a payload
     * replaces it.
     */
    private val pollTypesSubject = NetworkSubject<List<PollTypeResponse>>(emptyList())
    private val pollAttributesSubject = NetworkSubject<Pair<List<PollAttributeResponse>, Int>>(Pair(emptyList(), 0))
    private val pollTypesVersionSubject = NetworkSubject(0)
    private val pollTypesUpdatedSubject = NetworkSubject(0)
    private val showActivePollSubject = NetworkSubject(ActivePollResponse())
    private val activePollsSubject = NetworkSubject<List<ActivePollResponse>>(emptyList())

    /**
     * Holds the last received active polls in server order. Iteration is wrapped in
     * synchronized(activePolls) because a synchronizedList only locks single calls.
     */
    private val activePolls: MutableList<ActivePollResponse> =
        Collections.synchronizedList(ArrayList<ActivePollResponse>())

    override fun observePollTypes(): Observable<List<PollTypeResponse>> = pollTypesSubject.observeValue()

    override fun observeActivePoll(): Observable<ActivePollResponse> =
        showActivePollSubject.observeValue().distinctUntilChanged()

    override fun observeActivePolls(): Observable<List<ActivePollResponse>> = activePollsSubject.observeValue()

    override fun observePollTypesVersion(): Observable<Int> =
        pollTypesVersionSubject.observeValue().distinctUntilChanged()

    override fun observePollAttributes(): Observable<Pair<List<PollAttributeResponse>, Int>> =
        pollAttributesSubject.observeValue()

    override fun observeDaoPollTypesUpdated(): Observable<Int> = pollTypesUpdatedSubject.observeValue()

    override fun sendPollAnswer(answer: PollAnswerRequest) {
        network.sendPollAnswer(answer)

        // After answering, the next active poll is shown, or the shown poll is cleared to a default
        // response when no other is active.
        val activePoll: ActivePollResponse? =
            synchronized(activePolls) { activePolls.firstOrNull { it.id != answer.pollId } }

        if (activePoll != null) {
            showActivePollSubject.onNext(activePoll)

        } else {
            showActivePollSubject.onNext(ActivePollResponse())
        }
    }

    override fun sendGetPollTypes() {
        network.sendGetPollTypes()
    }

    override fun receivePollTypes(inBuffer: ByteArray) {
        // The payload starts with a 4-byte version, a 1-byte change flag and a 4-byte type count.
        // Each cursor step must match its field's width, or every later field is misread.
        var cursor = 0

        val version = Utils.ByteaToInt(inBuffer, cursor)
        cursor += 4

        val isChange = inBuffer[cursor].toInt()
        cursor++

        val pollTypesSize = Utils.ByteaToInt(inBuffer, cursor)
        cursor += 4

        // Only flag 0x01 carries type data. Any other flag emits just the version and leaves the
        // type and attribute streams untouched.
        if (isChange == 0x01) {
            val polls = arrayListOf<PollTypeResponse>()

            // For example, a type with a 3-byte name, an empty note and one variant with 2-byte
            // text takes 19 + 11 = 30 bytes. That leaves cursor at 39 after the 9-byte header.
            for (boyIndex in 0 until pollTypesSize) {
                val pollId = Utils.ByteaToInt(inBuffer, cursor)
                cursor += 4

                val pollNameStringSize = Utils.ByteaToInt(inBuffer, cursor)
                cursor += 4

                val pollName = Utils.ByteaToString(inBuffer, cursor, pollNameStringSize, network.charsetName)
                cursor += pollNameStringSize

                val noteStringSize = Utils.ByteaToInt(inBuffer, cursor)
                cursor += 4

                val pollNote = Utils.ByteaToString(inBuffer, cursor, noteStringSize, network.charsetName)
                cursor += noteStringSize

                val pollVariantsSize = Utils.ByteaToInt(inBuffer, cursor)
                cursor += 4

                val pollVariants = arrayListOf<PollVariantResponse>()

                for (girlIndex in 0 until pollVariantsSize) {
                    val variantId = Utils.ByteaToInt(inBuffer, cursor)
                    cursor += 4

                    val variantSize = Utils.ByteaToInt(inBuffer, cursor)
                    cursor += 4

                    val variantMessage =
                        Utils.ByteaToString(inBuffer, cursor, variantSize, network.charsetName)
                    cursor += variantSize

                    // Only 0x01 enables the variant's comment; the comment text keeps its empty
                    // default.
                    val isEnalbeAnswer = inBuffer[cursor].toInt()
                    cursor++

                    pollVariants.add(
                        PollVariantResponse(
                            variantId,
                            variantMessage,
                            isEnalbeAnswer == 0x01
                        )
                    )
                }

                polls.add(PollTypeResponse(pollId, pollName, pollNote, pollVariants))
            }

            pollTypesSubject.onNext(polls)

            val pollAttributes = arrayListOf<PollAttributeResponse>()

            // The attribute section is read only if bytes remain. For each type, in the same
            // order, it holds a count and then 4-byte codes, which are paired with polls[i].id by
            // position.
            if (cursor < inBuffer.size) {
                for (i in 0 until pollTypesSize) {
                    val polltypeAttributesSize = Utils.ByteaToInt(inBuffer, cursor)
                    cursor += 4

                    for (j in 0 until polltypeAttributesSize) {
                        val polltypeAttributesCode = Utils.ByteaToInt(inBuffer, cursor)
                        cursor += 4

                        pollAttributes.add(
                            PollAttributeResponse(
                                polltypeAttributesCode,
                                polls[i].id
                            )
                        )
                    }
                }
            }

            // On this path the version travels with the attributes instead of through
            // pollTypesVersionSubject.
            pollAttributesSubject.onNext(Pair(pollAttributes, version))

        } else {
            pollTypesVersionSubject.onNext(version)
        }
    }

    override fun receiveActivePolls(inBuffer: ByteArray) {
        // The payload is a 4-byte count, then an id and a status int per poll, 8 bytes each.
        var cursor = 0

        val activePollsSize = Utils.ByteaToInt(inBuffer, cursor)
        cursor += 4

        val activePollTypes: MutableList<ActivePollResponse> = arrayListOf()

        for (i in 0 until activePollsSize) {
            val pollId = Utils.ByteaToInt(inBuffer, cursor)
            cursor += 4

            val pollStatus = Utils.ByteaToInt(inBuffer, cursor)
            cursor += 4

            activePollTypes.add(ActivePollResponse(pollId, pollStatus))
        }

        val pollIdIsShowing = showActivePollSubject.notNullValue.id

        // When both the stored and new lists are non-empty, diff is true only if the first new
        // poll differs from the shown one. Otherwise diff is true, and an empty new list resets
        // the shown poll. For example, stored [5], showing 5, new [5, 7] keeps 5 with no re-emit.
        val diff: Boolean =
            if (activePolls.isNotEmpty() && activePollTypes.isNotEmpty()) {
                pollIdIsShowing != activePollTypes[0].id

            } else {
                if (activePollTypes.isEmpty()) {
                    showActivePollSubject.onNext(ActivePollResponse())
                }
                true
            }

        // The list is replaced under its lock so that sendPollAnswer never iterates a half-filled
        // list.
        synchronized(activePolls) {
            activePolls.clear()
            activePolls.addAll(activePollTypes)
        }
        activePollsSubject.onNext(activePollTypes)

        if (diff && activePollTypes.isNotEmpty()) {
            showActivePollSubject.onNext(activePollTypes[0])
        }
    }

    override fun receiveDaoPollTypesUpdated() {
        // Re-emits the current value of pollTypesVersionSubject, which starts at 0 and is set only
        // by the non-0x01 path of receivePollTypes.
        pollTypesUpdatedSubject.onNext(pollTypesVersionSubject.notNullValue)
    }
}
