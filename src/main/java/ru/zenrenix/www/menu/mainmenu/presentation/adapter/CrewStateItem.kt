package ru.zenrenix.www.menu.mainmenu.presentation.adapter

import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * A row of the crew state popup.
 */
data class CrewStateItem(
    override val id: Long,
    val name: String,
    val systemState: CrewSystemState,
    val isCurrent: Boolean,
    override val typeId: Int = MainMenuItemType.CREW_STATE.ordinal
) : BaseListItem
