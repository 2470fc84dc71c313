/*
 * Maps the JSON reply to a driving analysis query into nested objects through Gson. Result carries
 * title, message, a Data block and the isDataAvailableForNinteyDays value. Data bundles a header,
 * statistics with graph data, an analytics tree and event analytics. The tree runs from
 * DrivingAnalytics to Parent entries to Children with float values. DrivingAnalytics is also
 * Parcelable, so its top-level strings can travel through an Android Parcel.
 */
package com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics

import java.util.ArrayList

class DrivingAnalysisResponse {

    @SerializedName("result")
    lateinit var result: Result


    class Result{
        @SerializedName("title")
        lateinit var title : String

        @SerializedName("message")
        lateinit var message : String

        @SerializedName("data")
        lateinit var data : Data

        @SerializedName("isDataAvailableForNinteyDays")
        var isDataAvailableForNinteyDays : Int? = null
    }

    class Data {

        @SerializedName("header")
        var header: Header? = null

        @SerializedName("stats")
        var stats: List<Statistic>? = null

        @SerializedName("drv_analytics")
        var drv_analytics: DrivingAnalytics? = null

        @SerializedName("drv_event_analytics")
        val drvEventAnalytics: List<EventAnalytics> =  emptyList()


        @SerializedName("devicetype")
        var devicetype: String? = null

    }

    class Header {
        @SerializedName("Header")
        var header: String? = null
    }

    class Statistic {
        /**
         * The JSON "value" lands in title and "key" lands in subTitle, so the names are swapped
         * against the keys.
         */
        @SerializedName("value")
        var title: String? = null

        @SerializedName("key")
        var subTitle: String? = null

        @SerializedName("graph_title")
        var graph_title: String? = null

        @SerializedName("graph_type")
        var graph_type: String? = null

        @SerializedName("graph_data")
        var graph_data: List<Float>? = null

    }

    /**
     * Only key, value, rating and msg cross the Parcel; parent and drvEventAnalyticsRating are not
     * written and come back null after unparceling.
     */
    class DrivingAnalytics() : Parcelable {
        /**
         * Reads the strings in the same order writeToParcel writes them; changing one order
         * without the other shifts every field.
         */
        constructor(parcel: Parcel) : this() {
            key = parcel.readString()
            value = parcel.readString()
            rating = parcel.readString()
            msg = parcel.readString()
        }
        @SerializedName("key")
        var key: String? = null

        @SerializedName("value")
        var value: String? = null

        @SerializedName("rating")
       var rating: String? = null

        @SerializedName("parent")
        var parent: List<Parent>? = null

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("drv_event_analytics_rating")
        var drvEventAnalyticsRating: String? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(value)
            parcel.writeString(rating)
            parcel.writeString(msg)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<DrivingAnalytics> {
            override fun createFromParcel(parcel: Parcel): DrivingAnalytics {
                return DrivingAnalytics(parcel)
            }

            override fun newArray(size: Int): Array<DrivingAnalytics?> {
                // Returns an array of nulls for Android to fill.
                return arrayOfNulls(size)
            }
        }

        /**
         * A node in the analytics tree with its own value, rating and message; not Parcelable, so
         * it is never parceled with its parent.
         */
        class Parent {

            @SerializedName("key")
            var key: String? = null

            @SerializedName("value")
            var value: Float? = null

            @SerializedName("children")
            var children: List<Children>? = null

            @SerializedName("rating")
            var rating: String? = null

            @SerializedName("msg")
            var msg: String? = null


            class Children {

                @SerializedName("key")
                var key: String? = null

                @SerializedName("value")
                var value: Float? = null

            }

        }

    }



    /**
     * Starts empty, so a reply without errors yields an empty list rather than null.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()
}
