package com.ibm.workplace.wcm.extensions.events;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * This interface is parametrized with an Action to be executed.
 *
 * When passing an Action to the <code>runWithoutSynchronization(Action)</code> method,
 * events issued while the action runs do not trigger synchronization.
 */
public interface EventController {

    /**
     * Given an action, will run the action without triggering synchronization.
     **/
    void runWithoutSynchronization(Action lambda) throws WCMException;

}
