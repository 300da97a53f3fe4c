/*
 * Fork page of sign-in. The enter button goes to the login page, and the registration button hands
 * off to AuthMainActivity.routeToCandidate. The registration button is shown only when the
 * candidate source allows it.
 */
package ru.zenrenix.www.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.authorization.databinding.FragmentAuthQuestBinding
import ru.zenrenix.www.core.data.candidate.CandidateSource
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * Asks whether the person already drives for the service (sign in) or wants to become a driver
 * (the new-driver questionnaire).
 */
@AndroidEntryPoint(Fragment::class)
class AuthQuestFragment : Hilt_AuthQuestFragment() {

    @Inject
    lateinit var candidateSource: Lazy<CandidateSource>

    @Inject
    lateinit var appPreference: AppPreference

    private var _binding: FragmentAuthQuestBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthQuestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Visibility is decided once per view creation from useCandidate().
            buttonRegistry.visibility = if (candidateSource.get().useCandidate()) View.VISIBLE else View.GONE
            buttonEnter.setOnClickListener {
                findNavController().navigate(R.id.action_start_to_fragment_login)
            }
            // With any host other than AuthMainActivity, the tap does nothing.
            buttonRegistry.setOnClickListener {
                (activity as? AuthMainActivity)?.routeToCandidate()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view; reading binding afterwards throws.
        _binding = null
    }
}
