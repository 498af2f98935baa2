package com.ibm.workplace.wcm.extensions.events;

import com.ibm.workplace.wcm.api.Document;

/**
 * This interface represents an extension to allow implementors to react to changes which occur to 
 * <code>Document</code> instances.
 */
public interface ItemSynchronizationExtension {

    /**
     * This method provides a concrete implementation a chance to react to an event.
     *
     * @param doc   The <code>Document</code> that this call is for.
     *
     * @param event A representation of the change to doc that has just occurred.
     *
     * @return Result A data structure which tells how this change should be handled.
     **/
    Result updateForEvent(Document doc, Event event);

}
