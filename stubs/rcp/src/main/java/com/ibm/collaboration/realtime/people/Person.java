/*
 * Stand-in for the chat client's API (com.ibm.collaboration.realtime.people): a chat contact.
 */
package com.ibm.collaboration.realtime.people;

import org.eclipse.swt.graphics.Image;

public interface Person
{
    public Image getStatusImage();
}
