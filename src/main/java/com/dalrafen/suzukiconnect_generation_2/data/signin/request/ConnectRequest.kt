/*
 * A class with no properties; Gson writes an instance as {}.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.request

class ConnectRequest
