package ru.zenrenix.www.order.auction.auctionorder.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screen keeps nothing of its own across recreation: its state comes back from the server.
 */
@Parcelize
object AuctionOrderParcelableState : Parcelable
