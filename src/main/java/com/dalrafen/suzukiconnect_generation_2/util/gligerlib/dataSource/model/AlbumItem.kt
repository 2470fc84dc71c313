package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model

/**
 * An album of the picker, listed by [name]; [id] is the media store's bucket id, null for all
 * images.
 */
class AlbumItem(
    var name: String? = null,
    var id: String? = null
)
