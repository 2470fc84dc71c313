/*
 * Turns a tap on the trailing icon of the mobile field into a contact pick. If READ_CONTACTS is
 * granted, it launches the system contact picker for a result under PICK_CONTACT_REQUEST;
 * otherwise it requests the permission under permissionRequestCode.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

class MobileTouchListener(private val fragment: EmergencyContactFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_UP) {
            // Touch on the end drawable of the phone field opens the contact picker
            if(event.rawX >= (fragment.mBinding.mobileEt.right - fragment.mBinding.mobileEt.compoundDrawables[2].bounds.width())) {
                if(ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    fragment.startActivityForResult(intent, fragment.PICK_CONTACT_REQUEST)
                } else {
                    fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), fragment.permissionRequestCode)
                }
                // Returning true consumes the touch so the field doesn't also handle it, while
                // every other touch returns false and reaches the field as usual.
                return true
            }
        }
        return false
    }
}
