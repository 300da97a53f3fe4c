/*
 * Shows the confirmation page in a WebView, using the URL from the fragment arguments. The
 * toolbar's navigation icon leaves through mainActivityRouter.back().
 */
package ru.zenrenix.www.account.replenish.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.zenrenix.www.account.databinding.FragmentReplenishWebConfirmationBinding
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

@AndroidEntryPoint(Fragment::class)
class ReplenishWebConfirmationFragment : Hilt_ReplenishWebConfirmationFragment() {

    /**
     * Read on first use in onViewCreated. A missing URL argument throws IllegalArgumentException
     * at that point.
     */
    private val argumentUrl: String by unsafeLazy {
        arguments
            ?.getString("REPLENISH_WEB_CONFIRMATION_ARGUMENT_URL")
            ?: throw IllegalArgumentException("ReplenishWebConfirmationFragment: argument url isn't specified")
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentReplenishWebConfirmationBinding

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReplenishWebConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            mainActivityRouter.back()
        }
        // Lets scripts on the loaded page run.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(argumentUrl)
    }
}
