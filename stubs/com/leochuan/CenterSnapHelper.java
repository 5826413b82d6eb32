package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Stand-in for the leochuan layout manager library (no registry serves it): centres the nearest
 * page when scrolling stops (the support library's LinearSnapHelper does the work).
 */
public class CenterSnapHelper extends LinearSnapHelper {
}
