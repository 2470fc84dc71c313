/*
 * Holds the parts of an address as public strings that Gson fills from the JSON keys named in each
 * annotation; a key missing from the JSON leaves its field null.
 */
package com.evtetro.sdk.services.api.autosuggest.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AddressTokens {
    @SerializedName("city")
    @Expose
    public String city;
    @Expose
    @SerializedName("houseName")
    public String houseName;
    @Expose
    @SerializedName("houseNumber")
    public String houseNumber;
    @Expose
    @SerializedName("locality")
    public String locality;

    @SerializedName("subLocality")
    @Expose
    public String subLocality;

    @Expose
    @SerializedName("poi")
    public String poi;


    @SerializedName("pincode")
    @Expose
    public String pincode;


    @Expose
    @SerializedName("district")
    public String district;


    @Expose
    @SerializedName("street")
    public String street;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("subSubLocality")
    public String subSubLocality;


    @Expose
    @SerializedName("village")
    public String village;

    @Expose
    @SerializedName("subDistrict")
    public String subDistrict;



}
