/*
 * Driver names plus filter text. The derived list keeps names containing the trimmed filter,
 * ignoring case, so a blank filter keeps all; " b " keeps "Abc".
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.domain

data class AddCategoryMessageState(
    val driverNames: List<String> = emptyList(),
    val filter: String = ""
) {
    val filteredDriverNames: List<String>
        get() = driverNames.filter { it.contains(filter.trim(), ignoreCase = true) }
}
