/*
 * Fieldless class: deserializing into it keeps none of the response.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response

class CreateOrUpdateScheduleResponse
