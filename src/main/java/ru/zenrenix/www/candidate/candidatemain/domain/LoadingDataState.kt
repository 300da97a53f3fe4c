/*
 * Plain enum of data-loading phases, with no codes or helper methods.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

enum class LoadingDataState {
    None,
    Loading,
    ErrorLoading,
    Loaded
}
