package com.ibm.workplace.util.memory;

/**
 * A RepairObserver is notified when a RepairableList is at
 * a "repair point".  A RepairableList is at a repair point
 * when every object is in a valid state.
 */
public interface RepairObserver {
    /**
     * Notify the observer that the list is at a repair-point.
     */
    void repairPoint();
}
