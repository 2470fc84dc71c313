package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer;

/** Feeds the dashboard's speed gauges the vehicle speed it receives. */
public final class SpeedometerHelper {

    private SpeedometerHelper() {
    }

    public static void updateSpeed(Speedometer speedometer, float speed) {
        // setSpeed clamps the value and redraws.
        speedometer.setSpeed(speed);
    }
}
