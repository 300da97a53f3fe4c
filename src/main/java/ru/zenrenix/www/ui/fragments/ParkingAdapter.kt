/*
 * Lays a flat list of parking items out as ViewPager pages, each a grid of ParkButtons with
 * rowCount rows of colCount buttons. instantiateItem inflates a page and takes the list slice for
 * its position. It builds TableRow rows stacked with ConstraintLayout constraints and pads a short
 * page so its grid keeps the same shape. parkLayout, currentRow, prevCurrentRow and rowCounter
 * hold shared build state that addRow and addButton change while one page is built.
 * parkButtonsList tracks buttons on live pages so updateParkButtons can refresh them and
 * destroyItem can drop them.
 */
package ru.zenrenix.www.ui.fragments

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import kotlin.math.ceil
import ru.zenrenix.www.R
import ru.zenrenix.www.misc.ParkingItem
import ru.zenrenix.www.view.ParkButton

class ParkingAdapter(parkingList: List<ParkingItem>,
                     parkRowCount: Int,
                     parkColCount: Int,
                     clickListener: View.OnClickListener)
    : PagerAdapter() {

    private val parkingList = parkingList
    private val onClickListener = clickListener

    private var colCount: Int = parkColCount
    private var rowCount: Int = parkRowCount
    /**
     * Row that new buttons go into; replaced on each addRow call.
     */
    private var currentRow: TableRow? = null
    /**
     * Last row added, so the next row can be constrained below it.
     */
    private var prevCurrentRow: TableRow? = null
    /**
     * Id for the next row; reset to 1 per page, so row ids on a page run 1, 2, 3 and so on.
     */
    private var rowCounter = 1

    val parkingCount = parkingList.size
    /**
     * Buttons for items on instantiated pages only; padding placeholders are never added.
     */
    private val parkButtonsList = ArrayList<ParkButton>(parkingCount)
    lateinit var parkLayout: ConstraintLayout

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as ConstraintLayout
    }

    override fun getCount(): Int {
        // Page count rounds up, e.g. 23 items with 4 columns and 3 rows give ceil(23 / 12) = 2
        // pages.
        return ceil(parkingCount.toFloat() / (colCount * rowCount)).toInt()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Drops every tracked button whose ancestor chain reaches this page before the page leaves
        // the container, so later updates only touch live buttons.
        parkButtonsList.removeAll { isInside(it, obj as View) }
        container.removeView(obj as ConstraintLayout)
    }

    private fun isInside(view: View, root: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }

    fun updateParkButtons() {
        // Items are matched to buttons by id, so an item's needUpdate flag is cleared only when
        // its button is on a live page.
        parkingList.forEach { parkItem ->
            parkButtonsList.forEach { parkButton ->
                if (parkButton.parkingItem.id == parkItem.id) {
                    parkButton.updateParkingItem(parkItem)
                    parkItem.needUpdate = false
                }
            }
        }
    }

    private fun addRow(context: Context) {
        currentRow = TableRow(context)
        // getTableRowLayoutParams is evaluated before prevCurrentRow is reassigned, so the new row
        // is constrained below the previous row, not itself.
        parkLayout.addView(currentRow, getTableRowLayoutParams())
        prevCurrentRow = currentRow
        prevCurrentRow!!.id = rowCounter
        rowCounter++
    }

    private fun getTableRowLayoutParams(): ConstraintLayout.LayoutParams {
        val rowLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        if (rowCounter > 1) {
            rowLayoutParams.topToBottom = prevCurrentRow!!.id
        }
        // Each row gets a share of the layout height: 35% when there are at most two rows, else
        // 1/rowCount, e.g. 25% for four rows.
        rowLayoutParams.matchConstraintPercentHeight = if (rowCount <= 2) 0.35F else 1 / rowCount.toFloat()
        return rowLayoutParams
    }

    private fun getButtonLayoutParams(context: Context): TableRow.LayoutParams {
        val btnLayoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT)
        btnLayoutParams.weight = 1f
        // 10dp converted to pixels for the current display density.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
        btnLayoutParams.setMargins(margin, margin, margin, margin)
        return btnLayoutParams
    }

    private fun addButton(btn: ParkButton, btnCount: Int, context: Context) {
        // Starts a new unattached layout at a page boundary; the padding loop never passes 0 or a
        // page multiple, so there the current layout is kept.
        if (btnCount == 0 || btnCount % (rowCount * colCount) == 0) {
            parkLayout = ConstraintLayout(context)
        }

        if (btnCount == 0 || btnCount % colCount == 0) {
            addRow(context)
        }
        currentRow?.addView(btn, getButtonLayoutParams(context))
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Row ids restart for every page built.
        rowCounter = 1
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.activity_park_buttons, container, false)
        this.parkLayout = view.findViewById(R.id.parkLayout)!!
        val parkButtonRow = view.findViewById<TableRow>(R.id.parkButtonRow)
        val params = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT)
        params.weight = 10f
        // Clears the inflated content and re-adds only parkButtonRow, with weight 10, before the
        // grid rows follow it.
        parkLayout.removeAllViews()
        parkLayout.addView(parkButtonRow, params)
        var btnCount = 0
        val btnsPerScreen = colCount * rowCount
        // Indices of this page's slice, capped at the list size, e.g. page 1 of 23 items at 12 per
        // page covers 12 to 22.
        for (j in position * btnsPerScreen until ((position + 1) * btnsPerScreen).coerceAtMost(parkingList.size)) {
            if (j != parkingList.size) {
                val btn = ParkButton(container.context, parkingList[j])
                btn.setOnClickListener(onClickListener)
                parkButtonsList.add(btn)
                // A new row starts at every multiple of colCount.
                if (btnCount == 0 || btnCount % colCount == 0) {
                    addRow(container.context)
                }
                currentRow?.addView(btn, getButtonLayoutParams(container.context))
                btnCount++
            } else {
                break
            }
        }
        // Pad an incomplete page with invisible buttons and empty rows
        if (btnCount % (rowCount * colCount) != 0) {
            // Rows still missing, e.g. 4 columns, 3 rows and 5 buttons give 3 - 1 = 2; the
            // part-filled row takes one, so 3 invisible buttons complete it and 1 empty row
            // follows.
            var rowsToAdd = rowCount - btnCount / colCount
            if (btnCount % colCount != 0) {
                var colsToAdd = colCount - btnCount % colCount
                rowsToAdd--
                while (colsToAdd > 0) {
                    val btn = ParkButton(container.context)
                    btn.visibility = View.INVISIBLE
                    // btnCount stays fixed here, so addButton neither opens a new layout nor a new
                    // row and all placeholders fill currentRow.
                    addButton(btn, btnCount, container.context)
                    colsToAdd--
                }
            }
            while (rowsToAdd > 0) {
                addRow(container.context)
                rowsToAdd--
            }
        }
        // The inflated root is both attached and returned as the page key that isViewFromObject
        // compares against.
        container.addView(view)
        return view
    }

}
