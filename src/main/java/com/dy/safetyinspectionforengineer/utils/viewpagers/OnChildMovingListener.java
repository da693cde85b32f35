/*
 * Declares two no-argument callbacks, startDrag and stopDrag, that bracket a drag.
 */
package com.dy.safetyinspectionforengineer.utils.viewpagers;

public interface OnChildMovingListener {
    void startDrag();

    void stopDrag();
}
