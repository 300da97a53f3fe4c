/*
 * Fragment for entering the server address and port. It sets the labels and passes the raw texts
 * to the presenter on the Next click. It then renders what the presenter sends back: the stored
 * values, an error text per field, and the move to the login screen. It extends a Hilt-generated
 * base built on BaseFragment, typed with its binding, state, parcelable state and presenter.
 */
package ru.zenrenix.www.authorization.authconnectsettings.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.authorization.R
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsState
import ru.zenrenix.www.authorization.databinding.FragmentAuthSettingsBinding
import ru.zenrenix.www.core.presentation.BaseFragment

/**
 * Address and port of the dispatch server, asked before sign-in when none is set or after a
 * connection error.
 */
@AndroidEntryPoint(BaseFragment::class)
class AuthSettingsFragment :
    Hilt_AuthSettingsFragment<FragmentAuthSettingsBinding, AuthSettingsState, AuthSettingsParcelableState, AuthSettingsPresenter>(),
    AuthSettingsView {

    override var analyticConstant: String = "on_show_connect_settings"

    override fun inflateBinding(container: ViewGroup?): FragmentAuthSettingsBinding =
        FragmentAuthSettingsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.setText(R.string.s_auth_settings_title)
            textHint.setText(R.string.s_auth_settings_hint)
            layoutAddress.hint = getString(R.string.s_auth_settings_address)
            layoutPort.hint = getString(R.string.s_auth_settings_port)
            // The progress bar stays hidden until routeToLogin shows it.
            progressBar.visibility = View.GONE
            buttonNext.setOnClickListener {
                presenter.onNextClick(editAddress.text.toString(), editPort.text.toString())
            }
        }
    }

    override fun renderSettings(address: String, port: String) {
        binding.editAddress.setText(address)
        binding.editPort.setText(port)
    }

    override fun renderErrors(addressError: Boolean, portError: Boolean) {
        // A null error removes the message, so each call both shows and clears the error of each
        // field.
        binding.layoutAddress.error = if (addressError) getString(R.string.s_auth_settings_address_error) else null
        binding.layoutPort.error = if (portError) getString(R.string.s_auth_settings_port_error) else null
    }

    override fun routeToLogin() {
        binding.progressBar.visibility = View.VISIBLE
        val controller = findNavController()
        // popBackStack returns false when the login fragment is not on the back stack, for example
        // when settings was the first screen; the login screen is then reached by navigating
        // forward instead.
        if (!controller.popBackStack(R.id.fragment_auth_login, false)) {
            controller.navigate(R.id.action_start_to_fragment_login)
        }
    }
}
