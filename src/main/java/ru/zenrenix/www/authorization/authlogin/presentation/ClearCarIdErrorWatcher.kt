/*
 * TextWatcher for the car id field that, after every edit, clears that field's error and then
 * calls the fragment's checkEnabledButtonEnter.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

import android.text.Editable
import android.text.TextWatcher

import ru.zenrenix.www.authorization.databinding.FragmentAuthBinding

class ClearCarIdErrorWatcher(
        private val binding: FragmentAuthBinding,
        private val fragment: AuthLoginFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.layoutCarId.error = null
        // Turning isErrorEnabled off after nulling the text hides the error area too, not just its
        // message.
        binding.layoutCarId.isErrorEnabled = false
        fragment.checkEnabledButtonEnter()
    }
}
