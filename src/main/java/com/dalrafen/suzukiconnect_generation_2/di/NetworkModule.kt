package com.dalrafen.suzukiconnect_generation_2.di

import dagger.Module

/**
 * The network module of the app's object graph. The graph's own providers build the HTTP client,
 * Retrofit and the API service from it; it holds no state.
 */
@Module
class NetworkModule
