/*
 * Holds the text, optional action button and completion flag for one AddressView row.
 */
package ru.zenrenix.www.core.presentation.view

import android.view.View

data class AddressViewItem(
    val addressTitle: String? = null,
    val address: String,
    val addressCity: String? = null,
    val buttonText: String? = null,
    val buttonClickListener: View.OnClickListener? = null,
    val isCompleted: Boolean = false
)
