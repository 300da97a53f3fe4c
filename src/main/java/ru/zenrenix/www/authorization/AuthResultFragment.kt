/*
 * Shows two read-only fields filled from the fragment arguments, a numeric login and a password
 * string, and an OK button. The button asks the hosting activity, when it implements
 * FinishActivityListener, to finish with the flags true and false. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.zenrenix.www.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.zenrenix.www.authorization.databinding.FragmentAuthResultBinding
import ru.zenrenix.www.authorization.utils.FinishActivityListener

/**
 * Shows the login and the new password that the password recovery by SMS gave.
 */
class AuthResultFragment : Fragment() {

    private var _binding: FragmentAuthResultBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.setText(R.string.s_auth_result_title)
            textHint.setText(R.string.s_auth_result_hint)
            // The login is read as an Int, so a bundle without that key shows "0" rather than an
            // empty field; only a null arguments bundle gives empty text.
            editLogin.setText(arguments?.getInt(ARGUMENT_LOGIN)?.toString().orEmpty())
            editPassword.setText(arguments?.getString(ARGUMENT_PASSWORD).orEmpty())
            // Both fields are disabled, so the values can be read but not edited.
            editLogin.isEnabled = false
            editPassword.isEnabled = false
            // The recovery signed the phone in, as an SMS sign-in does: OK goes on to the main screen
            buttonOk.setOnClickListener { (activity as? FinishActivityListener)?.finishActivity(true, false) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled so that the fragment keeps no views after they are destroyed; binding must not be
        // used past this point.
        _binding = null
    }

    companion object {
        /**
         * Keys the caller must put in the arguments: the login as an Int and the password as a
         * String.
         */
        const val ARGUMENT_LOGIN = "ARGUMENT_LOGIN"
        const val ARGUMENT_PASSWORD = "ARGUMENT_PASSWORD"
    }
}
