/*
 * Lists the three kinds of taximeter update: taximeter data, order, and state.
 */
package ru.zenrenix.www.ui.fragments

enum class TaximeterUpdateType {
  TAXIMETER, ORDER, STATE
}
