/*
 * A response class with no fields, so it holds no parsed values.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response

class CreateOrUpdateScheduleResponse
