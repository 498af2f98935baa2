package com.ibm.workplace.wcm.extensions.events;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.extensions.message.Message;

/**
 * A representation of the result of an event having been processed.
 *
 * Use this interface to read a directive and optional message for processing.
 */
public interface Result {

    /**
     * Returns the directive for this result.
     *
     * @return the Directive value for this Result
     *
     * @see Directive
     **/
    Directive getDirective();

    /**
     * Returns the natural-language message for this result.
     *
     * @return natural-language text expressing this result.
     **/
    Localized getMessage();

    /**
     * Returns the resolvable message to be used for this result. 
     *
     * @return resolvable message for this result.
     **/
    Message getResolvableMessage();
    
}
