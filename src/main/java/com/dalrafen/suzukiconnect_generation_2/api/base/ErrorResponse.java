/*
 * Gson fills this class by matching each field's @SerializedName key, so the JSON keys "errors",
 * "responseCode", "title" and "msg" decide what is read, not the Java field names.
 */
package com.dalrafen.suzukiconnect_generation_2.api.base;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Error body of every endpoint: {"errors": [{"responseCode": ..., "title": ..., "msg": ...}]}.
 * Callers read it both as properties (error, errorTitle) and through the getters.
 */
public class ErrorResponse {

    /**
     * When a body has no "errors" key, this empty list stays in place, so callers can test
     * isEmpty() instead of checking for null.
     */
    @SerializedName("errors")
    private List<Error> error = new ArrayList<>();

    public ErrorResponse() {
    }

    /**
     * Keeps the given list itself, not a copy; a null argument leaves the field null.
     */
    public ErrorResponse(List<Error> error) {
        this.error = error;
    }

    public List<Error> getError() {
        return error;
    }

    public static class Error {

        /**
         * An Integer, so a missing "responseCode" reads as null, and unboxing it to an int then
         * throws.
         */
        @SerializedName("responseCode")
        private Integer responseCode;

        @SerializedName("title")
        private String errorTitle;

        @SerializedName("msg")
        private String errorMessage;

        public Error() {
        }

        public Error(Integer responseCode, String errorTitle, String errorMessage) {
            this.responseCode = responseCode;
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
        }

        public Integer getResponseCode() {
            return responseCode;
        }

        public String getErrorTitle() {
            return errorTitle;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /** The same values under the shorter names some callers use. */
        public Integer getCode() {
            return responseCode;
        }

        public String getTitle() {
            return errorTitle;
        }

        public String getMessage() {
            return errorMessage;
        }
    }
}
