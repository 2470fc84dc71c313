/*
 * Lets a view model ask its screen to open VIN verification with vehicle identifiers.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import java.math.BigInteger

interface VerifyVinNavigator {
    fun openVerifyVinFragment(vinGen: String?, displayVin: String?, maskedVin: String?, contractId: BigInteger?)
}
