/*
 * Holds a rate card label and its integer price; equality compares both.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen

data class RateCardData(
    var rateCard: String,
    var rateCardPrice: Int
)
