package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model

/**
 * One cell of the picker's grid: an image at [path] (type 1), the camera tile (type 2) or a
 * placeholder cell (type 3); [count] is its place in the selection, 0 while not selected.
 */
class ImageModel(
    var path: String? = null,
    var type: Int = 1,
    var count: Int = 0
)
