package com.dalrafen.suzukiconnect_generation_2.firebase

// Start action of the token update work flow; does nothing.
class WorkNoopCollector
