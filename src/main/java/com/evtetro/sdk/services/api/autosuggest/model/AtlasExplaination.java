/*
 * Read-only Gson model: three private fields are filled from JSON by reflection and returned
 * through getters, with no setters.
 */
package com.evtetro.sdk.services.api.autosuggest.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AtlasExplaination {
    @Expose
    @SerializedName("refLocation")
    private String refLocation;

    @Expose
    @SerializedName("isKeyword")
    private boolean isKeyword;

    @Expose
    @SerializedName("keyword")
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public String getRefLocation() {
        return refLocation;
    }

    /**
     * Returns false when the isKeyword key is absent, since the primitive keeps its default.
     */
    public boolean isIsKeyword() {
        return isKeyword;
    }
}
