/*
 * Declares accessors whose bodies are native JNI functions, each returning a configuration string,
 * most of them selected by a flavour argument. Calling any of them before the matching native
 * library is loaded throws UnsatisfiedLinkError.
 */
package com.dalrafen.suzukiconnect_generation_2.api

/**
 * The class is open, as are clientID, clientSecret, id and key, so a subclass can override those
 * four while the other accessors can only come from native code.
 */
open class Keys {
    open external fun clientID(flavour: String?): String

    open external fun clientSecret(flavour: String?): String

    external fun prefName(): String

    external fun masterKeyAlias(): String

    open external fun id(flavour: String?): String

    open external fun key(flavour: String?): String

    external fun apiKey(flavour: String?): String

    external fun pin(): String

    external fun domain(): String

    external fun evtetraReportingURL(flavour: String?): String

    external fun evtetraSDKKey(flavour: String): String

    external fun mapSDKKey(flavour: String): String

    external fun atlasClientId(flavour: String): String

    external fun atlasClientSecret(flavour: String?): String

    external fun termsAndConditionUrl(flavour: String?): String

    external fun faqUrl(flavour: String?): String

    external fun restAPIKey(flavour: String?): String

    external fun parkingPaymentUrl(flavour: String?): String
}
