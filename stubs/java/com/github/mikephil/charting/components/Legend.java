// Stand-in for MPAndroidChart (Legend): the chart's legend part.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
