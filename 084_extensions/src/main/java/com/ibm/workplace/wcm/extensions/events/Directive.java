package com.ibm.workplace.wcm.extensions.events;

/**
 * A Directive returns from an event being processed and communicates how the system 
 * should proceed now that an event has been processed.
 *
 */
public enum Directive {

    /**
     * This directive lets the operation on which the event was performed continue.
     **/
    CONTINUE,

    /**
     * This directive causes the event to be treated as a failed operation. 
     **/
    FAIL;

}
