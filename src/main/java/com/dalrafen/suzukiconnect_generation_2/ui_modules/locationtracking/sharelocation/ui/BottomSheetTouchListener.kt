/*
 * Keeps a touched child view's gesture away from the bottom sheet while the finger is down or
 * moving, then hands dragging back. On DOWN and MOVE it asks the parent chain not to intercept,
 * turns sheet dragging off and consumes the event. On UP and CANCEL it allows interception again
 * and lets the sheet drag only when the owner's urlList holds more than one entry. Other actions
 * re-enable dragging outright. Each branch still forwards the event to the view's own
 * onTouchEvent.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import android.view.MotionEvent
import android.view.View

class BottomSheetTouchListener(
    private val owner: LocationSharingFragment
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_CANCEL -> {
                v.parent.requestDisallowInterceptTouchEvent(false)

                v.onTouchEvent(event)

                // With one entry the test is 1 > 1, which is false, so the sheet stays locked
                // after the gesture. With two or more entries it can be dragged again.
                owner.bottomSheetBehavior?.isDraggable =
                    owner.urlList?.size!! > 1

                return false
            }

            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // Stops every ancestor, the sheet included, from taking over the gesture until a
                // later event clears the flag.
                v.parent.requestDisallowInterceptTouchEvent(true)

                v.onTouchEvent(event)

                owner.bottomSheetBehavior?.isDraggable = false

                // Returning true claims the gesture, so the later MOVE and UP events reach this
                // listener.
                return true
            }

            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)

                v.onTouchEvent(event)

                owner.bottomSheetBehavior?.isDraggable =
                    owner.urlList?.size!! > 1

                return false
            }

            else -> {
                v.parent.requestDisallowInterceptTouchEvent(false)

                v.onTouchEvent(event)

                owner.bottomSheetBehavior?.isDraggable = true

                return false
            }
        }
    }
}
