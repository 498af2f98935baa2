package com.ibm.workplace.wcm.extensions.events;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * This interface represents a unit of work that is executed
 * in an <code>EventController.runWithoutSynchronization(Action)</code> call.
 */
public interface Action {

    /**
     * This method is invoked within the <code>EventController.runWithoutSynchronization(Action)</code> method.
     *
     * @throws WCMException if the action fails
     */
    void run() throws WCMException;
}
