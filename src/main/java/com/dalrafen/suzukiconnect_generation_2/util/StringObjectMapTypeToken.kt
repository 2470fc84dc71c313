/*
 * Captures HashMap<String, Any> as a type for Gson deserialization.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import com.google.gson.reflect.TypeToken

public class StringObjectMapTypeToken: TypeToken<HashMap<String, Any>>()
