/*
 * Declares an empty charge-now request type with no fields to serialize.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.startnow.request

class ChargeNowRequest()
