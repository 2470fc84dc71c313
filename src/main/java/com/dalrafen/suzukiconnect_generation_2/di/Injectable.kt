package com.dalrafen.suzukiconnect_generation_2.di

//to inject dependency for fragment
interface Injectable
