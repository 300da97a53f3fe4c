/*
 * View contract for the poll screen; it adds nothing to BaseView over ActivePollState.
 */
package ru.zenrenix.www.activepoll.presentation

import ru.zenrenix.www.activepoll.domain.ActivePollState
import ru.zenrenix.www.core.presentation.BaseView

interface ActivePollView : BaseView<ActivePollState>
