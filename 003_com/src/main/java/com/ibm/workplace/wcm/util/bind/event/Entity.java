package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.QualifiedName;

/**
 * All events that have one have a name.  This
 * interface is intended to provide a way of associated
 * behaviors with those events.
 */
public interface Entity
    extends Event
{
    /**
     * Open and simple events return their name, and close events return null.
     */
    QualifiedName getName();
}
