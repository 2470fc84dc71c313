/*
 * Opens the system contact picker when the mobile field's right-hand drawable is tapped, first
 * requesting READ_CONTACTS if it is not yet granted, with request codes taken from the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.provider.ContactsContract
import androidx.core.content.ContextCompat

class ContactPickTouchListener(val fragment: InviteGuestUserFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            // A tap on the right-hand drawable of the mobile field opens the contact picker
            val mobileEt = fragment.binding?.inputOne
            // Index 2 of compoundDrawables is the right drawable; if it or the field is null the
            // touch is left unhandled.
            val drawableRight = mobileEt?.compoundDrawables?.getOrNull(2)
            if (mobileEt != null && drawableRight != null) {
                val bounds = drawableRight.bounds
                val drawableWidth = bounds?.width() ?: 0

                // Taps at or past the field's right edge minus the drawable width count; e.g.
                // right 1000 and width 60 means rawX from 940.
                if (event.rawX >= mobileEt.right - drawableWidth) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.startActivityForResult(
                            Intent(
                                Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI
                            ), fragment.mContactPickRequestCode
                        )
                    }else
                        fragment.requestPermissions(
                            arrayOf(Manifest.permission.READ_CONTACTS),
                            fragment.mContactPermissionRequestCode
                        )
                    // Returning true consumes this tap; every other touch returns false so the
                    // field keeps its normal behaviour.
                    return true
                }
            }
        }
        return false
    }
}
