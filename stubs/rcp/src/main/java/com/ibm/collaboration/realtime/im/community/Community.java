/*
 * Stand-in for the chat client's API (com.ibm.collaboration.realtime.im.community): one chat
 * community the user is logged in to.
 */
package com.ibm.collaboration.realtime.im.community;

public interface Community
{
    public String getId();

    public String getUserId();
}
