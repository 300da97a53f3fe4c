/*
 * Decodes binary server messages about accounts, balances, withdrawal and replenishment settings,
 * terminal accounts and operation history, and publishes the results as reactive streams. The
 * request methods only hand a command to the injected Network and return nothing; the answer
 * arrives later through the matching receive method, which walks the byte buffer with a running
 * position and pushes a response object into the subject for that topic. The observe methods read
 * those subjects, mostly filtered with distinctUntilChanged or joined with combineLatest. Length
 * prefixes are clamped with fitLength, and record loops stop early through hasBytes when the
 * buffer runs short.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject
import kotlin.math.abs
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.account.AccountBalanceResponse
import ru.zenrenix.www.core.data.network.account.AccountConfirmationPaymentResponse
import ru.zenrenix.www.core.data.network.account.AccountFullResponse
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.data.network.account.AccountOperationResponse
import ru.zenrenix.www.core.data.network.account.AccountOperationTypeResponse
import ru.zenrenix.www.core.data.network.account.AccountOperationsSettingsResponse
import ru.zenrenix.www.core.data.network.account.AccountReplenishSettingsResponse
import ru.zenrenix.www.core.data.network.account.AccountResponse
import ru.zenrenix.www.core.data.network.account.AccountWithdrawalSettingsResponse
import ru.zenrenix.www.core.data.network.account.AccountWithdrawalSumResponse
import ru.zenrenix.www.core.data.network.account.LifePayPaymentRequest
import ru.zenrenix.www.core.data.network.account.TerminalAccountResponse
import ru.zenrenix.www.core.data.network.account.VirtualAccountSettingsResponse
import ru.zenrenix.www.core.presentation.extensions.epochMilliToLocalDateTime
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond
import ru.zenrenix.www.misc.PaymentInfo
import ru.zenrenix.www.utils.Utils

/**
 * Keeps one subject per kind of server answer, so a subscriber sees a new value only after the
 * matching receive method has parsed a message.
 */
class AccountNetworkImpl @Inject constructor(
        private val network: Network
) : BaseNetwork(), AccountNetwork {

    /**
     * Filled by receiveAccountsBalance and read by both observeAccounts and
     * observeMainAccountBalance.
     */
    private val accountsBalanceSubject = NetworkSubject<List<AccountBalanceResponse>>(listOf())

    private val accountsSubject = NetworkSubject<List<AccountResponse>>(listOf())

    /**
     * Balance from the separate main-balance message; observeMainAccountBalance uses it only while
     * the balances list is empty.
     */
    private val mainAccountBalanceSubject = NetworkSubject(0.0f)

    private val withdrawalSettingsSubject = NetworkSubject(AccountWithdrawalSettingsResponse())

    private val withdrawalSumSubject = NetworkSubject(AccountWithdrawalSumResponse())

    private val replenishSettingsSubject = NetworkSubject(AccountReplenishSettingsResponse())

    private val terminalAccountsSubject = NetworkSubject<List<TerminalAccountResponse>>(listOf())

    /**
     * A plain PublishSubject rather than a NetworkSubject: it has no starting value, and
     * subscribers get only the operation lists pushed after they subscribe.
     */
    private val accountOperationsSubject = PublishSubject.create<List<AccountOperationResponse>>()

    private val accountOperationsSettingsSubject = NetworkSubject(AccountOperationsSettingsResponse())

    private val virtualAccountSettingsSubject = NetworkSubject(VirtualAccountSettingsResponse())

    private val confirmationPaymentSubject = NetworkSubject(AccountConfirmationPaymentResponse())

    /**
     * Holds an empty string until receiveMarketCrewId runs; getMarketCrewId reads it
     * synchronously.
     */
    private val marketCrewIdSubject = NetworkSubject("")

    override fun observeAccounts(): Observable<List<AccountFullResponse>> {
        // combineLatest emits nothing until both subjects have a value, then emits on every change
        // to either; pairing the lists is left to AccountsWithBalancesMerger.
        return Observable.combineLatest(
                accountsSubject.observeValue(),
                accountsBalanceSubject.observeValue(),
                BiFunction(AccountsWithBalancesMerger)
        )
    }

    override fun observeMainAccountBalance(): Observable<Float> {
        // Example: an empty balances list with a main balance of 12.5 gives 12.5; a list holding
        // accountId 0 with sum 30 gives 30 whatever the separate value is; a non-empty list with
        // no main entry gives 0.
        return Observable.combineLatest(
                accountsBalanceSubject.observeValue(),
                mainAccountBalanceSubject.observeValue().distinctUntilChanged(),
                BiFunction<List<AccountBalanceResponse>, Float, Float> { accounts, mainAccountBalance ->
                    if (accounts.isEmpty()) mainAccountBalance else accounts.firstOrNull { it.isMain }?.sum ?: 0f
                }
        )
    }

    override fun observeWithdrawalSettings(): Observable<AccountWithdrawalSettingsResponse> {
        return withdrawalSettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun observeWithdrawalSum(): Observable<AccountWithdrawalSumResponse> {
        return withdrawalSumSubject.observeValue().distinctUntilChanged()
    }

    override fun observeReplenishSettings(): Observable<AccountReplenishSettingsResponse> {
        return replenishSettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun observeTerminalAccounts(): Observable<List<TerminalAccountResponse>> {
        // No distinctUntilChanged here, so every received list is re-emitted, even when it equals
        // the previous one.
        return terminalAccountsSubject.observeValue()
    }

    override fun observeAccountOperations(): Observable<List<AccountOperationResponse>> {
        // Consecutive lists that are equal by List.equals are suppressed.
        return accountOperationsSubject.distinctUntilChanged()
    }

    override fun observeAccountOperationsSettings(): Observable<AccountOperationsSettingsResponse> {
        return accountOperationsSettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun observeVirtualAccountSettings(): Observable<VirtualAccountSettingsResponse> {
        return virtualAccountSettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun observeConfirmationPayment(): Observable<AccountConfirmationPaymentResponse> {
        return confirmationPaymentSubject.observeValue().distinctUntilChanged()
    }

    override fun getMarketCrewId(): String {
        return marketCrewIdSubject.getNotNullValue()
    }

    override fun getServerTime(): LocalDateTime {
        return Core.getServerCurrentTimeMillis().epochMilliToLocalDateTime()
    }

    override fun requestAccounts() {
        network.sendGetAccounts()
    }

    override fun requestWithdrawalSum(bankCardId: String, sum: Float) {
        network.requestWithdrawalSum(bankCardId, sum)
    }

    override fun requestAccountOperations(accountId: Long, date: LocalDate) {
        // 0 means "up to now"; otherwise the end of the given day in epoch seconds
        val offset = if (date.isEqual(LocalDate.now())) {
            0
        } else {
            // LocalTime.MAX is 23:59:59.999999999, so the offset points at the last second of the
            // requested day.
            val upToDateTime = LocalDateTime.of(date, LocalTime.MAX)
            val offsetSeconds = upToDateTime.toEpochSecond()
            offsetSeconds.toInt()
        }
        network.sendGetOperations(accountId.toInt(), offset)
    }

    override fun requestMainAccountBalance() {
        network.sendMainAccountBalance()
    }

    override fun replenishBalanceByLifePay(lifePayPaymentRequest: LifePayPaymentRequest) {
        // Fields are copied from the request, and the remaining fields get fixed values passed
        // through unchanged.
        val paymentInfo = PaymentInfo().apply {
            payment = lifePayPaymentRequest.id
            pan = lifePayPaymentRequest.pan
            kind = 1
            paySystemType = 1
            description = lifePayPaymentRequest.description
            date = lifePayPaymentRequest.date
            amount = lifePayPaymentRequest.sum
            currency = 643
            phone = ""
        }
        network.sendPaymentInfo(0, paymentInfo)
    }

    override fun receiveMainAccountBalance(inBuffer: ByteArray) {
        // The whole message is a single float read from offset 0.
        val mainAccountBalance = Utils.ByteaToFloat(inBuffer, 0)
        mainAccountBalanceSubject.onNext(mainAccountBalance)
    }

    /**
     * Layout: a 4-byte float hash, a 4-byte record count, then 8-byte records, each an int account
     * id followed by a float balance.
     */
    override fun receiveAccountsBalance(inBuffer: ByteArray) {
        var counter = 0

        var position = 0
        val hash = Utils.ByteaToFloat(inBuffer, position)
        position += 4

        val count = Utils.ByteaToInt(inBuffer, position)
        position += 4

        val accountsBalance: MutableList<AccountBalanceResponse> = mutableListOf()
        counter = 1
        // The loop stops after count records or when fewer than 8 bytes remain. Example: count 3
        // with 8 + 16 bytes of buffer yields two records. A zero or negative count still emits an
        // empty list.
        while (counter <= count && hasBytes(inBuffer, position, 8)) {
            val accountId = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val balance = Utils.ByteaToFloat(inBuffer, position)
            position += 4

            // Account id 0 marks the main account, which observeMainAccountBalance looks for.
            val isMainAccount = accountId == 0
            accountsBalance.add(
                    AccountBalanceResponse(
                            accountId,
                            balance,
                            isMainAccount
                    )
            )
            counter++
        }
        accountsBalanceSubject.onNext(accountsBalance)
    }

    /**
     * Layout: a 4-byte hash and a 1-byte success flag, then, only if the flag is 1, a count and
     * records of an int id followed by a length-prefixed name.
     */
    override fun receiveAccounts(inBuffer: ByteArray) {
        var counter = 0

        var position = 0
        val hash = Utils.ByteaToInt(inBuffer, position)
        position += 4

        val success = inBuffer[position]
        position += 1

        // Any other flag value emits nothing, so subscribers keep the previous accounts list.
        if (success.toInt() == 1) {
            val count = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val accounts: MutableList<AccountResponse> = mutableListOf()
            counter = 1
            // The 8-byte check covers the id and the name's length prefix; the name bytes
            // themselves are bounded by fitLength.
            while (counter <= count && hasBytes(inBuffer, position, 8)) {
                val id = Utils.ByteaToInt(inBuffer, position)
                position += 4

                // The declared length is clamped to the bytes after the prefix. Example: a prefix
                // of 50 with 10 bytes left gives 10, and a negative prefix gives 0.
                val nameLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
                position += 4

                val name = Utils.ByteaToString(inBuffer, position, nameLength, network.charsetName)
                position += nameLength

                // Records with an id of 0 or below, or with an empty name, are dropped but still
                // count toward count.
                if (id > 0 && name.isNotEmpty()) {
                    accounts.add(AccountResponse(id, name))
                }
                counter++
            }
            accountsSubject.onNext(accounts)
        }
    }

    /**
     * The whole message is one length-prefixed string.
     */
    override fun receiveMarketCrewId(inBuffer: ByteArray) {
        var position = 0
        val nameLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4

        val name = Utils.ByteaToString(inBuffer, position, nameLength, network.charsetName)

        marketCrewIdSubject.onNext(name)
    }

    /**
     * Unlike the other receivers, this one parses a block starting at the given offset inside a
     * larger buffer and returns the position just past it, so the caller can go on reading.
     * Layout: a 1-byte flag, a float minimum, a float blocked sum, then length-prefixed
     * information. Example: offset 10 with 5 bytes of information returns 10+1+4+4+4+5 = 28.
     */
    override fun receiveWithdrawalSettings(inBuffer: ByteArray, offset: Int): Int {
        var position = offset

        val enabled = inBuffer[position]
        position += 1

        val minSum = Utils.ByteaToFloat(inBuffer, position)
        position += 4

        val blockedSum = Utils.ByteaToFloat(inBuffer, position)
        position += 4

        val informationLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4

        val information = Utils.ByteaToString(inBuffer, position, informationLength, network.charsetName)
        position += informationLength

        withdrawalSettingsSubject.onNext(
                AccountWithdrawalSettingsResponse(
                        (enabled.toInt() == 1),
                        minSum,
                        blockedSum,
                        information
                )
        )

        return position
    }

    override fun receiveWithdrawalSum(inBuffer: ByteArray) {
        // A 4-byte epoch-second timestamp at offset 0, reduced to its date, is followed by a float
        // sum at offset 4.
        val date = Utils.ByteaToInt(inBuffer, 0).epochSecondToLocalDateTime().toLocalDate()
        val sum = Utils.ByteaToFloat(inBuffer, 4)

        withdrawalSumSubject.onNext(
                AccountWithdrawalSumResponse(
                        date,
                        sum
                )
        )
    }

    /**
     * length is the count of meaningful bytes, and fields after the flag are optional. With length
     * 1 only the flag is read, so the minimum is 0 and the message is empty. With length 5 the
     * minimum is read but the message stays empty.
     */
    override fun receiveReplenishSettings(inBuffer: ByteArray, length: Int) {
        var position = 0

        val isEnabled = (inBuffer[position].toInt() == 1)
        position += 1

        val minSum = if (length > position) {
            val value = Utils.ByteaToFloat(inBuffer, position)
            position += 4
            value
        } else {
            0.0f
        }

        val commissionMessage = if (length > position) {
            val commissionMessageLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
            position += 4

            Utils.ByteaToString(inBuffer, position, commissionMessageLength, network.charsetName)
        } else {
            ""
        }

        // copy keeps isLifePayReplenishEnabled from receiveLifePayReplenishSettings, so the two
        // receivers can run in either order without overwriting each other's fields.
        val newSettings = replenishSettingsSubject.getNotNullValue()
        replenishSettingsSubject.onNext(
                newSettings.copy(
                        isEnabled = isEnabled,
                        minimumSum = minSum,
                        commissionMessage = commissionMessage
                )
        )
    }

    /**
     * Only the LifePay flag changes; the other replenish fields stay as last received.
     */
    override fun receiveLifePayReplenishSettings(isLifePayReplenishEnabled: Boolean) {
        val newSettings = replenishSettingsSubject.getNotNullValue()
        replenishSettingsSubject.onNext(
                newSettings.copy(
                        isLifePayReplenishEnabled = isLifePayReplenishEnabled
                )
        )
    }

    /**
     * Layout: a 4-byte count, then pairs of length-prefixed strings for the terminal number and
     * the account number.
     */
    override fun receiveTerminalAccounts(inBuffer: ByteArray) {
        var counter = 0

        var position = 0
        val count = Utils.ByteaToInt(inBuffer, position)
        position += 4

        val terminalAccounts: MutableList<TerminalAccountResponse> = mutableListOf()
        counter = 1
        while (counter <= count && hasBytes(inBuffer, position, 4)) {
            val terminalNumberLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
            position += 4

            val terminalNumber = Utils.ByteaToString(inBuffer, position, terminalNumberLength, network.charsetName)
            position += terminalNumberLength

            // If the second prefix cannot be read, the loop stops, the unfinished pair is dropped,
            // and the list parsed so far is still emitted.
            if (!hasBytes(inBuffer, position, 4)) break
            val terminalAccountNumberLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
            position += 4

            val terminalAccountNumber = Utils.ByteaToString(inBuffer, position, terminalAccountNumberLength, network.charsetName)
            position += terminalAccountNumberLength

            // A pair is kept when at least one of its two strings is non-empty.
            if (terminalNumber.isNotEmpty() || terminalAccountNumber.isNotEmpty()) {
                terminalAccounts.add(
                        TerminalAccountResponse(
                                terminalNumber,
                                terminalAccountNumber
                        )
                )
            }

            counter++
        }
        terminalAccountsSubject.onNext(terminalAccounts)
    }

    /**
     * A 1-byte flag at offset 0 is followed by a 4-byte day depth at offset 1.
     */
    override fun receiveAccountOperationsSettings(inBuffer: ByteArray) {
        val isEnabled = (inBuffer[0].toInt() == 1)

        val maxDepth = Utils.ByteaToInt(inBuffer, 1)
        // 0 days means no limit on history depth
        val bottomDate = if (maxDepth == 0) {
            LocalDate.of(1970, 1, 1)
        } else {
            // The depth includes today: a depth of 1 gives today and a depth of 7 gives today
            // minus 6 days.
            LocalDate.now().minusDays(maxDepth.toLong() - 1)
        }

        accountOperationsSettingsSubject.onNext(
                AccountOperationsSettingsResponse(
                        isEnabled,
                        bottomDate
                )
        )
    }

    /**
     * Layout: a 4-byte hash, a count, then records made of an id, an epoch-second timestamp, a
     * type, two length-prefixed descriptions, a float sum, a float balance, an order id, a mirror
     * byte and two reserved ints.
     */
    override fun receiveAccountOperations(inBuffer: ByteArray) {
        var counter = 0

        var position = 0
        val hash = Utils.ByteaToInt(inBuffer, position)
        position += 4

        val count = Utils.ByteaToInt(inBuffer, position)
        position += 4

        val accountOperations: MutableList<AccountOperationResponse> = mutableListOf()
        counter = 1
        // The 16-byte check covers the id, timestamp and type plus the first description's prefix.
        while (counter <= count && hasBytes(inBuffer, position, 16)) {
            val id = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val timestamp = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val type = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val description1Length = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
            position += 4

            val description1 = Utils.ByteaToString(inBuffer, position, description1Length, network.charsetName)
            position += description1Length

            if (!hasBytes(inBuffer, position, 4)) break
            val description2Length = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
            position += 4

            val description2 = Utils.ByteaToString(inBuffer, position, description2Length, network.charsetName)
            position += description2Length

            // 21 bytes covers sum 4 + balance 4 + order id 4 + mirror flag 1 + two reserved ints
            // 8.
            if (!hasBytes(inBuffer, position, 21)) break
            val sum = Utils.ByteaToFloat(inBuffer, position)
            position += 4

            val balance = Utils.ByteaToFloat(inBuffer, position)
            position += 4

            val orderId = Utils.ByteaToInt(inBuffer, position)
            position += 4

            val isMirror = inBuffer[position].toInt() == 1
            position += 1

            // Reserve
            Utils.ByteaToInt(inBuffer, position)
            position += 4

            // Reserve
            Utils.ByteaToInt(inBuffer, position)
            position += 4

            // Records that fail this filter are skipped but still count toward count.
            if (id > 0 && type >= 0 && type < 2 && description1.isNotEmpty() && sum != 0.0f) {
                val dateTime = timestamp.epochSecondToLocalDateTime()
                // Type and sign together pick the direction. Example: type 1 with sum -50 becomes
                // REPLENISH with amount 50, and type 0 with sum -50 becomes WITHDRAWAL.
                val operationType = when {
                    (type == 0 && sum > 0) -> AccountOperationTypeResponse.REPLENISH
                    (type == 1 && sum < 0) -> AccountOperationTypeResponse.REPLENISH
                    (type == 1 && sum > 0) -> AccountOperationTypeResponse.WITHDRAWAL
                    (type == 0 && sum < 0) -> AccountOperationTypeResponse.WITHDRAWAL
                    else -> throw IllegalStateException("Undefined operation type")
                }
                // The sum is stored as its absolute value, since the direction is already in
                // operationType, and a negative order id is stored as 0.
                accountOperations.add(
                        AccountOperationResponse(
                                id,
                                dateTime,
                                operationType,
                                description1,
                                abs(sum),
                                isMirror,
                                if (orderId >= 0) orderId else 0,
                                description2
                        )
                )
            }
            counter++
        }
        accountOperationsSubject.onNext(accountOperations)
    }

    override fun receiveVirtualAccountSettings(inBuffer: ByteArray) {
        val isEnabled = (inBuffer[0].toInt() == 1)

        virtualAccountSettingsSubject.onNext(
                VirtualAccountSettingsResponse(
                        isEnabled
                )
        )
    }

    /**
     * The whole message is one length-prefixed payment id.
     */
    override fun receiveReplenishBalanceConfirmation(inBuffer: ByteArray) {
        var position = 0
        val paymentIdLength = fitLength(inBuffer, position + 4, Utils.ByteaToInt(inBuffer, position))
        position += 4

        val paymentId = Utils.ByteaToString(inBuffer, position, paymentIdLength, network.charsetName)
        // Blank ids emit nothing, so the last confirmation stays current.
        if (!paymentId.isNullOrBlank()) {
            confirmationPaymentSubject.onNext(
                    AccountConfirmationPaymentResponse(
                            paymentId
                    )
            )
        }
    }

    /**
     * True when at least size bytes remain from position. Writing it as size <= buffer.size -
     * position avoids the Int overflow that position + size could cause. Example: with a buffer of
     * 20 and a position of 12, a size of 8 passes and a size of 9 fails.
     */
    private fun hasBytes(buffer: ByteArray, position: Int, size: Int): Boolean =
            size >= 0 && position >= 0 && size <= buffer.size - position

    /**
     * position here is where the string starts, after its prefix. Example: with a buffer of 30 and
     * a position of 26, a length of 10 gives 4, a length of -3 gives 0, and a position past the
     * end gives 0.
     */
    private fun fitLength(buffer: ByteArray, position: Int, length: Int): Int =
            length.coerceIn(0, maxOf(0, buffer.size - position))
}
