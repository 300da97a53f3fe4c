/*
 * Error page of the sign-in flow, driven by two boolean arguments. The wrong-version flag swaps
 * the texts and shows the update button instead of retry. The quest flag changes where a retry
 * leads. Its buttons act on the host AuthMainActivity, the navigation graph, and the store page
 * through RouterMediator. The binding exists only between onCreateView and onDestroyView.
 */
package ru.zenrenix.www.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.databinding.MessageErrorAuthActivityBinding

/**
 * Connection or version error met while signing in: retry, open the connection settings, update
 * the application, or go to the new-driver questionnaire.
 */
@AndroidEntryPoint(Fragment::class)
class AuthErrorFragment : Hilt_AuthErrorFragment() {

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var routerMediator: RouterMediator

    private var _binding: MessageErrorAuthActivityBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MessageErrorAuthActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments read as false, so a fragment without arguments shows the connection
        // error with a retry button.
        val isWrongVersion = arguments?.getBoolean(ARGUMENT_IS_WRONG_VERSION_ERROR) ?: false
        val navigateToQuest = arguments?.getBoolean(ARGUMENT_NAVIGATE_TO_QUEST) ?: false

        with(binding) {
            title.setText(if (isWrongVersion) R.string.s_need_update_application else R.string.s_auth_error_title)
            textHint.setText(if (isWrongVersion) R.string.your_version_dont_support else R.string.server_is_not_responding)
            buttonUpdate.visibility = if (isWrongVersion) View.VISIBLE else View.GONE
            buttonRepeat.visibility = if (isWrongVersion) View.GONE else View.VISIBLE
            buttonUpdate.setOnClickListener {
                // Opens the store page for this app's own package name.
                routerMediator.openMarket(requireContext(), requireContext().packageName)
            }
            buttonSettings.setOnClickListener {
                findNavController().navigate(R.id.fragment_auth_settings)
            }
            buttonRepeat.setOnClickListener {
                (requireActivity() as AuthMainActivity).presenter.onStartAuth()
                val controller = findNavController()
                // A sign-in that was tried (its login and password kept) is repeated on the sign-in page
                if (navigateToQuest && appPreference.isEmptyLoginOrPass) {
                    controller.navigate(R.id.action_start_to_fragment_quest)
                } else if (!controller.popBackStack(R.id.fragment_auth_login, false)) {
                    controller.navigate(R.id.action_start_to_fragment_login)
                }
            }
            // Close ends the whole activity, not just this page.
            buttonClose.setOnClickListener { requireActivity().finish() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view; reading binding after this throws.
        _binding = null
    }

    companion object {
        const val ARGUMENT_NAVIGATE_TO_QUEST = "ARGUMENT_NAVIGATE_TO_QUEST"
        const val ARGUMENT_IS_WRONG_VERSION_ERROR = "ARGUMENT_IS_WRONG_VERSION_ERROR"
    }
}
