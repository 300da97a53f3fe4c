/*
 * Shows an agreement text passed in as a fragment argument. The HTML string is read lazily from
 * the arguments and loaded into a WebView once the view exists. The toolbar's navigation button
 * goes back through the injected router.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.account.databinding.FragmentAddBankCardAgreementBinding
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

@AndroidEntryPoint(Fragment::class)
internal class AddBankCardAgreementFragment : Hilt_AddBankCardAgreementFragment() {

    /**
     * The argument is read only on first access, in onViewCreated, so a missing argument throws
     * there rather than when the fragment is created.
     */
    private val argumentAgreementText: String by unsafeLazy {
        arguments?.getString("ADD_BANK_CARD_AGREEMENT_ARGUMENT_AGREEMENT_TEXT")
            ?: throw IllegalArgumentException("AddBankCardAgreementFragment: argument agreementText isn't specified")
    }

    private lateinit var binding: FragmentAddBankCardAgreementBinding

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddBankCardAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            mainActivityRouter.back()
        }
        // With a null base URL and a null history URL, the string loads as an inline document, and
        // "text/html" makes the WebView render the markup rather than show it as plain text.
        binding.webView.loadDataWithBaseURL(null, argumentAgreementText, "text/html", "en_US", null)
    }
}
