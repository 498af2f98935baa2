package com.ibm.workplace.util.memory;

/**
 * Implemented by components that fire repair notifications
 * when they reach "repair points".
 */
public interface Repairable {
    /**
     * Adds a repair observer.  Repair observers are notified
     * when the list is at a repair point - that is, every
     * object in the list is in the valid state.
     * @param repairObserver listener that is called at a repair point
     */
    void addRepairObserver(RepairObserver repairObserver);
    
    /**
     * Removes a repair observer.
     */
    void removeRepairObserver(RepairObserver repairObserver);
}
