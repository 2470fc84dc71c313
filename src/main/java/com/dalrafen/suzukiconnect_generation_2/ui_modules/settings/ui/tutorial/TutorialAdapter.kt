package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.TutorialResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener

/**
 * Lists the video tutorials by title; a tap hands the video's YouTube id to [clickListener].
 */
class TutorialAdapter(
    val tutorials: List<TutorialResponse.Data>,
    var clickListener: TutorialListener?
) : RecyclerView.Adapter<TutorialAdapter.TutorialHolder>() {

    class TutorialHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialHolder =
        TutorialHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        )

    override fun onBindViewHolder(holder: TutorialHolder, position: Int) {
        holder.title.text = tutorials[position].title
        holder.itemView.setOnClickListener(AdapterRowClickListener(this, position, 10))
    }

    override fun getItemCount(): Int = tutorials.size

    /**
     * The video id of a YouTube link: the "v" parameter of a watch link, else the last path
     * segment (youtu.be/<id>, /embed/<id>); the url itself when it has neither.
     */
    fun extractYoutubeId(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        return uri.getQueryParameter("v") ?: uri.lastPathSegment ?: url
    }
}
