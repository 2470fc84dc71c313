/*
 * Scroll listener that requests the next page when a downward scroll brings the last visible item
 * near the end. The caller must set mOnLoadMoreListener before scrolling and clear isLoading once
 * a page arrives. Setting isLastPage stops further requests.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingState(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    lateinit var mOnLoadMoreListener: OnLoadMoreListener

    var isLoading = false
    var isLastPage: Boolean = false

    private var totalItemCount: Int = 0
    private var visibleThreshold: Int = 5

    init {
        // With spanCount 3 the threshold is 15, so a list of 60 items triggers once the last
        // visible position reaches 45.
        visibleThreshold = layoutManager.spanCount * 5
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        if (!this.isLastPage && !this.isLoading && (this.totalItemCount <= (lastVisibleItem + this.visibleThreshold))) {
            this.mOnLoadMoreListener.onLoadMore()
            isLoading = true
        }
    }
}
