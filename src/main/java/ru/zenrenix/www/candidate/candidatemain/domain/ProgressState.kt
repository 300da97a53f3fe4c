/*
 * Two-value progress flag, None or Progress, carrying no extra data.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

enum class ProgressState {
    None,
    Progress
}
