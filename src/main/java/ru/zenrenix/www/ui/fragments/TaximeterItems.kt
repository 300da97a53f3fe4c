/*
 * Holds the values the taximeter screen displays as one immutable object, bundling trip figures,
 * button flags, state and script items together.
 */
package ru.zenrenix.www.ui.fragments

import ru.zenrenix.www.misc.TMDriverClasses
import ru.zenrenix.www.misc.TaximeterState

/**
 * Equality compares every field, including the script list's contents, so two snapshots with
 * identical values are equal.
 */
data class TaximeterItems(
  val caption: String,
  val moreString1: String,
  val moreString2: String,
  val moreString3: String,
  val moreString4: String,
  val moreString5: String,
  val moreString6: String,
  val tripDistance: Double,
  val tripTime: String,
  val sumStr: String,
  val speed: Double,
  val visibilityPausingBtn: Boolean,
  val visibilityServiceBtn: Boolean,
  val stoppingMode: Boolean,
  val taximeterState: TaximeterState?,
  val scriptList: ArrayList<TMDriverClasses.ListItem>,
  val isExistOrder: Boolean,
  val calcSumByFix: Boolean,
  val isEnableCalcButton: Boolean,
  val releaseTime: String
)
