/*
 * Shows a web page, whose address comes from the fragment arguments, in a WebView with JavaScript
 * on, so that the user can confirm a bank card. A progress bar stays visible until the first page
 * finishes loading, and the toolbar back button leaves the screen through the router. An SSL error
 * shows its code in a snackbar and cancels the load. When the fragment is destroyed, it posts a
 * result under the request code taken from its arguments.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.account.databinding.FragmentAddBankCardWebConfirmationBinding
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

@AndroidEntryPoint(Fragment::class)
class AddBankCardWebConfirmationFragment : Hilt_AddBankCardWebConfirmationFragment() {
    /**
     * Set in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentAddBankCardWebConfirmationBinding

    /**
     * This is first read in onDestroy, so a missing request code throws IllegalArgumentException
     * only when the fragment is torn down, not when it opens.
     */
    private val argumentRequestCode by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("AddBankCardWebViewFragment: argument request code isn't specified")
    }

    /**
     * This is read when the page starts loading in onViewCreated, so a missing URL throws as soon
     * as the view is built.
     */
    private val argumentUrl by unsafeLazy {
        arguments?.getString(ARGUMENT_URL)
            ?: throw IllegalArgumentException("AddBankCardWebViewFragment: argument url isn't specified")
    }

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddBankCardWebConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            mainActivityRouter.back()
        }

        binding.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String, favicon: android.graphics.Bitmap?) {}

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progressBar.visibility = View.GONE
                }

                // Cancelling the handler refuses the certificate, so the page with the SSL error
                // is not shown.
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: android.net.http.SslError?,
                ) {
                    val sslErrorText = "SSL Error: ${error?.primaryError}"
                    mainActivityRouter.showSnackBar(binding.root, message = sslErrorText)
                    handler?.cancel()
                }
            }

            loadUrl(argumentUrl)
        }
    }

    override fun onDestroy() {
        // The result is sent whenever the fragment is destroyed, including after toolbar back
        // navigation, and always carries true: it tells that the page was closed, and the pay gate
        // is asked whether the card was confirmed.
        val resultParams = bundleOf(RESULT_IS_SUCCESS to true)
        setFragmentResult(argumentRequestCode, resultParams)
        super.onDestroy()
    }

    companion object {
        private const val ARGUMENT_REQUEST_CODE = "ADD_BANK_CARD_WEB_CONFIRMATION_ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_URL = "ADD_BANK_CARD_WEB_CONFIRMATION_ARGUMENT_URL"
        private const val RESULT_IS_SUCCESS = "ADD_BANK_CARD_WEB_CONFIRMATION_RESULT_IS_SUCCESS"
    }
}
