/*
 * Settings activity. The start screen comes from the intent extra, passes through the model's
 * state and reaches showScreen when the presenter first attaches. showScreen places that screen's
 * fragment only when the container is empty, so a recreated activity keeps its restored fragment.
 * A preference that names a fragment opens it in the same container on the back stack, and the
 * toolbar title follows the screen on top.
 */
package ru.zenrenix.www.settings.preferenceactivity.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.settings.CommonPreferencesFragment
import ru.zenrenix.www.settings.FunctionalPreferencesFragment
import ru.zenrenix.www.settings.MainPreferencesFragment
import ru.zenrenix.www.settings.ObdPreferencesFragment
import ru.zenrenix.www.settings.databinding.ActivityPreferenceBinding
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityScreen
import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityState

/**
 * Intent extra key, shared with PreferenceActivityPresentationModule, which reads the screen back
 * from it.
 */
const val PREFERENCE_ACTIVITY_ARGUMENT_SCREEN = "PREFERENCE_ACTIVITY_ARGUMENT_SCREEN"

/**
 * Hosts the settings screens: the start screen from the intent, and the screens that a
 * preference opens by its fragment, one above the other on the back stack.
 */
@AndroidEntryPoint(BaseActivity::class)
class PreferenceActivity :
    Hilt_PreferenceActivity<ActivityPreferenceBinding, PreferenceActivityState, PreferenceActivityParcelableState, PreferenceActivityPresenter>(),
    PreferenceActivityView,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    companion object {
        /**
         * Starts the activity showing the given screen.
         */
        fun show(context: Context, screen: PreferenceActivitySerializableScreen) {
            val intent = Intent(context, PreferenceActivity::class.java)
            intent.putExtra(PREFERENCE_ACTIVITY_ARGUMENT_SCREEN, screen)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivityPreferenceBinding = ActivityPreferenceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's back arrow behaves like system back: it pops a pushed screen, or closes
        // the activity when none is left.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // After each push or pop the title is recomputed from the fragment now shown.
        supportFragmentManager.addOnBackStackChangedListener { renderTitle() }
    }

    override fun showScreen(screen: PreferenceActivityScreen) {
        // Skipped when the container already holds a fragment, such as one restored after
        // recreation, so the user stays on that screen.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainerView.id) != null) return
        val fragment: Fragment = when (screen) {
            PreferenceActivityScreen.MAIN -> MainPreferencesFragment()
            PreferenceActivityScreen.FUNCTIONAL -> FunctionalPreferencesFragment()
            PreferenceActivityScreen.OBD -> ObdPreferencesFragment()
            PreferenceActivityScreen.COMMON -> CommonPreferencesFragment()
        }
        // commitNow adds the fragment at once so renderTitle can find it. This root screen is not
        // on the back stack, so going back from it closes the activity.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainerView.id, fragment)
            .commitNow()
        renderTitle()
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Only preferences that name a fragment class are handled here; returning false reports
        // the rest as unhandled.
        val fragmentName = pref.fragment ?: return false
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
        // The preference's extras become the new fragment's arguments.
        fragment.arguments = pref.extras
        // The preference key names the back stack entry.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainerView.id, fragment)
            .addToBackStack(pref.key)
            .commit()
        // The title is taken straight from the preference because commit is asynchronous and the
        // new fragment is not in the container yet.
        binding.toolbar.title = pref.title
        return true
    }

    private fun renderTitle() {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainerView.id)
        val title = (fragment as? PreferenceFragmentCompat)?.preferenceScreen?.title
        // Falls back to the activity title when the shown fragment is not a preference fragment or
        // its screen has no title.
        binding.toolbar.title = if (title.isNullOrEmpty()) getString(ru.zenrenix.www.R.string.preference_activity_title) else title
    }
}
