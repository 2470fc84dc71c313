/*
 * Declares an empty class whose TokenRefresher argument is not stored as a property.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher

class SignInRepository(apiRepository: TokenRefresher)
