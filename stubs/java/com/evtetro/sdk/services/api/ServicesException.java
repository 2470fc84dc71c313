// Stand-in for the map SDK: thrown when a web service request is built wrong.
package com.evtetro.sdk.services.api;

public class ServicesException extends RuntimeException {
    public ServicesException(String message) {
        super(message);
    }
}
