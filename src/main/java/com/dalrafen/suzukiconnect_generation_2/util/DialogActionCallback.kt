/*
 * Lets a dialog's caller respond to its primary or secondary action.
 */
package com.dalrafen.suzukiconnect_generation_2.util

interface DialogActionCallback {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
