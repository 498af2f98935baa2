/*
 * Stand-in for the chat client's API (com.ibm.collaboration.realtime.im.community): the service
 * that knows the user's chat communities.
 */
package com.ibm.collaboration.realtime.im.community;

public interface CommunityService
{
    public static final String SERVICE_TYPE = "com.ibm.collaboration.realtime.community"; //$NON-NLS-1$

    public Community getDefaultCommunity();
}
