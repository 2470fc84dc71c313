// Stand-in for MPAndroidChart (IBarDataSet): what BarData and BarChart read from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();

    /** The color of the bar at index, cycling through the set's colors. */
    int getColor(int index);

    void setValueTextColor(int color);

    /** Recomputes the y range from the entries. */
    void calcMinMax();

    float getYMin();

    float getYMax();
}
