/*
 * The profile screen. It shows login, password state, driver name, code, rating and photo, and
 * passes clicks to ProfilePresenter, which calls back through the ProfileView methods here. Login
 * and password are edited in EditTextPreferenceCustom dialogs, whose results return as fragment
 * results under the two request keys. A photo is taken as a preview bitmap, compressed into a JPEG
 * in the cache directory and handed on as a file Uri. Back presses, from the toolbar or the
 * system, go to the presenter, which closes preferences and then finishes the activity.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.menu.R
import ru.zenrenix.www.menu.databinding.ActivityProfileBinding
import ru.zenrenix.www.menu.profile.domain.DriverInfo
import ru.zenrenix.www.menu.profile.domain.ProfileState
import ru.zenrenix.www.service.TMService

/**
 * Fragment result keys: the same key is given to the dialog and to the listener that receives its
 * result.
 */
private const val REQUEST_CODE_LOGIN = "PROFILE_REQUEST_CODE_LOGIN"
private const val REQUEST_CODE_PASSWORD = "PROFILE_REQUEST_CODE_PASSWORD"
/**
 * One fixed file name, so each new photo overwrites the previous one in the cache directory.
 */
private const val DRIVER_PHOTO_FILE_NAME = "profile_driver_photo.jpg"
/**
 * JPEG quality on the 0 to 100 scale of Bitmap.compress.
 */
private const val DRIVER_PHOTO_QUALITY = 90

@AndroidEntryPoint(BaseActivity::class)
class ProfileActivity : Hilt_ProfileActivity<ActivityProfileBinding, ProfileState, ProfileParcelableState, ProfilePresenter>(),
    ProfileView {

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, ProfileActivity::class.java)
            // With SINGLE_TOP, an instance already at the top of the task is reused instead of a
            // second one being stacked on it.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a field so that it exists before the activity starts, as the activity result
     * API requires. A cancelled capture delivers a null bitmap, and then nothing is saved or sent.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@registerForActivityResult
        val file = File(cacheDir, DRIVER_PHOTO_FILE_NAME)
        // use closes the file stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, DRIVER_PHOTO_QUALITY, it) }
        presenter.onDriverPhotoResult(Uri.fromFile(file))
    }

    override fun inflateBinding(): ActivityProfileBinding = ActivityProfileBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

        with(binding.itemProfilePreferences) {
            menuLogin.textTitle.setText(R.string.s_login)
            menuLogin.root.setThrottleClickListener { presenter.onLoginClick() }
            menuPassword.textTitle.setText(R.string.s_password)
            // The password dialog is opened here with no initial text, so the current password is
            // never shown. The login dialog goes through the presenter to get the current login.
            menuPassword.root.setThrottleClickListener {
                EditTextPreferenceCustom.newInstance(
                    REQUEST_CODE_PASSWORD,
                    getString(R.string.s_password),
                    null,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ).show(supportFragmentManager, EditTextPreferenceCustom::class.simpleName)
            }
        }
        // The crew state row of the shared profile layout is hidden on this screen.
        binding.itemProfile.itemCrewState.root.isVisible = false
        // TakePicturePreview takes no input, hence null.
        binding.buttonDriverPhoto.setThrottleClickListener { takePhotoLauncher.launch(null) }
        binding.buttonDeleteAccount.setThrottleClickListener { presenter.onDeleteAccountClick() }
        binding.buttonExitAccount.setThrottleClickListener { presenter.onExitAccountClick() }

        // A result without text becomes an empty string; for the password, the presenter then
        // renders the empty password state.
        supportFragmentManager.setFragmentResultListener(REQUEST_CODE_LOGIN, this) { _, result ->
            presenter.onLoginDialogResult(result.getString(EditTextPreferenceCustom.EDIT_TEXT_DIALOG_RESULT).orEmpty())
        }
        supportFragmentManager.setFragmentResultListener(REQUEST_CODE_PASSWORD, this) { _, result ->
            presenter.onPasswordDialogResult(result.getString(EditTextPreferenceCustom.EDIT_TEXT_DIALOG_RESULT).orEmpty())
        }
    }

    /**
     * System back follows the same path as the toolbar button, so preferences are closed before
     * the screen finishes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun renderLogin(login: String) {
        binding.itemProfilePreferences.menuLogin.textValue.text = login
    }

    override fun renderPassword(isEmptyPassword: Boolean) {
        binding.itemProfilePreferences.menuPassword.textValue.setText(
            if (isEmptyPassword) R.string.s_password_is_empty else R.string.s_password_is_set
        )
    }

    /**
     * Stops the service, opens authorization, and finishAffinity closes the activities of this
     * affinity below, so back cannot return to signed-in screens.
     */
    override fun applyExitAccount() {
        stopService(Intent(this, TMService::class.java))
        router.navigateToAuthorization(this)
        finishAffinity()
    }

    override fun showLoginDialog(login: String) {
        EditTextPreferenceCustom.newInstance(REQUEST_CODE_LOGIN, getString(R.string.s_login), login, InputType.TYPE_CLASS_TEXT)
            .show(supportFragmentManager, EditTextPreferenceCustom::class.simpleName)
    }

    override fun renderDeleteAccountButton(isVisible: Boolean) {
        binding.buttonDeleteAccount.isVisible = isVisible
    }

    override fun finishActivity() = finish()

    override fun showOnOrderMessage() {
        Snackbar.make(binding.root, R.string.s_exit_on_order, Snackbar.LENGTH_LONG).show()
    }

    override fun renderDriverPhoto(photo: Uri) {
        binding.itemProfile.imageDriver.setImageURI(photo)
    }

    /**
     * The progress indicator is visible only while the driver photo is being sent.
     */
    override fun renderDriverPhotoOnSending(isSending: Boolean) {
        binding.progressDriverPhoto.isVisible = isSending
    }

    override fun renderDriverInfo(driverInfo: DriverInfo) {
        binding.itemProfile.textName.text = driverInfo.name
        binding.itemProfile.textCrewCode.text = driverInfo.code
    }

    override fun renderDriverRating(rating: Float) {
        // The rating is formatted by the string resource s_rating.
        binding.itemProfile.textRating.text = getString(R.string.s_rating, rating)
    }

    /**
     * The whole photo-taking block is hidden when changing the photo is not allowed.
     */
    override fun renderDriverChangePhoto(canChange: Boolean) {
        binding.layoutDriverPhoto.isVisible = canChange
    }

    override fun renderDriverPhotoItem(canSee: Boolean) {
        binding.itemProfile.imageDriver.isVisible = canSee
    }

    override fun renderVerifiedDriverPhoto(isVisible: Boolean) {
        binding.textDriverPhotoVerified.isVisible = isVisible
    }

    override fun renderDriverPhotoEnable(isEnabled: Boolean) {
        binding.buttonDriverPhoto.isEnabled = isEnabled
    }
}
