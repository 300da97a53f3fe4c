/*
 * Load phase of the condition request; None is rendered like Loading.
 */
package ru.zenrenix.www.candidate.candidatecondition.domain

enum class DataState {

    None,
    Loading,
    Loaded

}
