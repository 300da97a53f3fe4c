/*
 * A data-free singleton, and the only value the model's state can hold.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain

object OrderFiltersDistrsControlState
