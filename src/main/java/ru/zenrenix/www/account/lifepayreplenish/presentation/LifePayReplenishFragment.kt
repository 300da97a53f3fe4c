package ru.zenrenix.www.account.lifepayreplenish.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.databinding.FragmentLifePayReplenishBinding
import ru.zenrenix.www.account.lifepayreplenish.domain.DriverInfo
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

/**
 * Key under which the caller puts an AccountParcelable in the fragment arguments; the presentation
 * module reads the account back from it.
 */
const val LIFE_PAY_REPLENISH_ARGUMENT_ACCOUNT = "LIFE_PAY_REPLENISH_ARGUMENT_ACCOUNT"

/**
 * The currency is sent as a number in the link's currency parameter, not as a letter code.
 */
private const val LIFE_PAY_CURRENCY_RUB = 643
private const val LIFE_PAY_APP_ID = "111111"
private const val LIFE_PAY_ADDITIONAL_DATA_BALANCE = "balance"

@AndroidEntryPoint(BaseFragment::class)
class LifePayReplenishFragment :
    Hilt_LifePayReplenishFragment<FragmentLifePayReplenishBinding, LifePayReplenishState, LifePayReplenishParcelableState, LifePayReplenishPresenter>(),
    LifePayReplenishView {

    override fun inflateBinding(container: ViewGroup?): FragmentLifePayReplenishBinding =
        FragmentLifePayReplenishBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setTitle(R.string.replenish_by_life_pay)
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            inputLayoutSum.hint = getString(R.string.life_pay_replenish_sum)
            textCardReaderBluetooth.setText(R.string.life_pay_card_reader_bluetooth)
            textCardReaderSettings.setText(R.string.life_pay_card_reader_settings)
            textCardReaderSettings.setThrottleClickListener {
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            buttonReplenish.setText(R.string.replenish_by_life_pay)
            buttonReplenish.setThrottleClickListener { presenter.onReplenishClick() }
            // Each edit, including clearing the field, reaches the presenter as a string. A null
            // Editable becomes an empty string, which the presenter parses as zero.
            editTextSum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    presenter.onSumChanged(s?.toString().orEmpty())
                }
            })
        }
    }

    override fun renderAccount(account: Account) {
        binding.layoutAccount.accountName.text =
            if (account.isMain) getString(R.string.s_main_account) else account.name
        // String.format uses the default locale, so 1234.5 shows as "1234.50" under an English
        // locale and "1234,50" under a Russian one, followed by the currency.
        binding.layoutAccount.accountSum.text = "${String.format("%.2f", account.sum)} ${account.currency}"
    }

    override fun renderButtonReplenish(isEnabled: Boolean) {
        binding.buttonReplenish.isEnabled = isEnabled
    }

    /**
     * The LifePay application takes the payment by its own deep link and returns the result with
     * "balance" in additional_data, which marks the payment as a balance top-up.
     */
    override fun showLifePayApplication(driverInfo: DriverInfo, replenishSum: Float) {
        // replenishSum.toString() prints the float in Kotlin's form, so 150.5f is sent as "150.5"
        // and 100f as "100.0". appendQueryParameter percent-encodes each value, so spaces and
        // non-Latin letters in the description arrive encoded. customer_phone is added only when
        // the phone is not blank.
        val uri = Uri.parse("lifepay://").buildUpon()
            .appendQueryParameter(
                "description",
                getString(R.string.life_pay_replenish_description, driverInfo.name, driverInfo.code)
            )
            .appendQueryParameter("amount", replenishSum.toString())
            .appendQueryParameter("currency", LIFE_PAY_CURRENCY_RUB.toString())
            .appendQueryParameter("app_id", LIFE_PAY_APP_ID)
            .appendQueryParameter("additional_data", LIFE_PAY_ADDITIONAL_DATA_BALANCE)
            .apply { if (driverInfo.phone.isNotBlank()) appendQueryParameter("customer_phone", driverInfo.phone) }
            .build()
        // Thrown when no installed app handles the lifepay scheme; the error is logged and the
        // user sees a snackbar instead of a crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            LogUtils.error(e)
            mainActivityRouter.showSnackBar(binding.root, message = getString(R.string.err_app_not_found, "LifePay"))
        }
    }
}
