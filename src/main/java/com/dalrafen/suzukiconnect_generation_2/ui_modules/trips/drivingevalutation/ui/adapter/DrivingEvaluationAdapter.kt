package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.DrivingAnalysisNavigator

/**
 * An expandable list: parent rows that open to show their children below them. [mExpandableList]
 * holds what is shown, parents followed by the children of the expanded ones; subclasses draw the
 * two kinds of row.
 */
abstract class DrivingEvaluationAdapter(val navigator: DrivingAnalysisNavigator?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG: String = DrivingEvaluationAdapter::class.java.simpleName

    /** The parents, as given to [loadData]. */
    var items: ArrayList<out ParentItem<*>> = ArrayList()

    /** The rows shown: each parent, then its children while it is expanded. */
    val mExpandableList = ArrayList<Any?>()

    var recyclerView: RecyclerView? = null

    /** A parent row and the children it shows when expanded. */
    abstract class ParentItem<C> {
        abstract var children: ArrayList<C>
        var isExpanded = false
    }

    open class ParentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    open class ExpandableItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The rows of one parent and the holder that shows its children. */
    class DrivingEvaluationAdapterHolder(
        val items: List<Any?>,
        val expandableChild: RecyclerView.ViewHolder?,
        val parent: ParentItem<*>?
    )

    /** Shows [items]; [expandAll] opens every parent. */
    fun loadData(items: ArrayList<out ParentItem<*>>, expandAll: Boolean) {
        this.items = items
        /**
         * Only ever opens: expandAll true opens every parent, false leaves each parent as it was.
         */
        items.forEach { it.isExpanded = expandAll || it.isExpanded }
        rebuild()
    }

    /** Opens or closes the parent shown at [position]. */
    fun toggle(position: Int) {
        // A child row, or a position out of range such as NO_POSITION, toggles nothing.
        val parent = mExpandableList.getOrNull(position) as? ParentItem<*> ?: return
        parent.isExpanded = !parent.isExpanded
        rebuild()
        // Checked after the rebuild, so this holds only when the last parent closes or opens with
        // no children.
        if (position == mExpandableList.lastIndex) {
            recyclerView?.smoothScrollToPosition(position)
        }
    }

    /**
     * Rebuilt from items each time; whole blocks of child rows shift, hence notifyDataSetChanged.
     */
    private fun rebuild() {
        mExpandableList.clear()
        items.forEach { parent ->
            mExpandableList.add(parent)
            // Children follow their parent directly, so a parent at row p has its children from
            // row p + 1.
            if (parent.isExpanded) mExpandableList.addAll(parent.children)
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for the scroll in toggle; until the adapter is attached it is null and the scroll
        // is skipped.
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = mExpandableList.size

    override fun getItemViewType(position: Int): Int =
        if (mExpandableList[position] is ParentItem<*>) VIEW_TYPE_PARENT else VIEW_TYPE_CHILD

    companion object {
        const val VIEW_TYPE_PARENT = 0
        const val VIEW_TYPE_CHILD = 1
    }
}
