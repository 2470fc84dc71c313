/*
 * An empty class: an instance carries no fields to send.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request

class ChargeScheduleListingRequest
