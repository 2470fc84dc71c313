/*
 * One vehicle status row: a mutable title, a fixed value and a color int.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

data class VehicleStatusModel(
	var vehicleStatusTitle : String,
	val vehicleStatusValue : String,
	val color: Int
)
