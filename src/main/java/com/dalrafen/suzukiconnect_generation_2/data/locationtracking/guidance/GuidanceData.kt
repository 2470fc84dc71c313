/*
 * Pairs a nullable point-of-interest name with a nullable image value, both set through the
 * constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.guidance

class GuidanceData {
    var poiName:String? = null
    var poiImage:Int? = null

    constructor(name:String? , image:Int? ){
        this.poiName = name
        this.poiImage = image
    }
}
