/*
 * Request class with no properties or members, so it carries no data.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.request

class ChargeNowRequest {
}
