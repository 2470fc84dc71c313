/*
 * Data holder for one driving event's text, selection flag, score and rating.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

data class EventAnalytics(val key:String?="", val eventAcronym:String?="", val title:String?="",val message:String?="",val isSelected:Boolean=false,val score:Int,val rating:Int)
