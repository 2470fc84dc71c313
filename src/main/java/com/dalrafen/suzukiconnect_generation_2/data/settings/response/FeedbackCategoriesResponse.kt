/*
 * Models the feedback category reply as a result holding a nullable list of category id and
 * description pairs, a title and a message, plus an errors list that defaults to empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class FeedbackCategoriesResponse
{
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    @get:JvmName("getError")
    @set:JvmName("setError")
    var errorData: List<ErrorResponse.Error> = mutableListOf()

    class Result {

        // Both the list and its entries may be null, so callers must check each level before using
        // a categoryId.
        @SerializedName("data")
        val data: List<FeedbackCategoriesData?>? =null

        @SerializedName("title")
        lateinit var title: String

        @SerializedName("message")
        lateinit var message:String


    }

    class FeedbackCategoriesData(){
        @SerializedName("categoryId")
        val categoryId:Int?=null

        @SerializedName("categoryDesc")
        val categoryDesc: String? = null
    }
}
