/*
 * Stand-in for the chat client's API (com.ibm.collaboration.realtime.people): finds chat contacts
 * by their id ("user::community").
 */
package com.ibm.collaboration.realtime.people;

public interface PeopleService
{
    public static final String SERVICE_TYPE = "com.ibm.collaboration.realtime.people"; //$NON-NLS-1$

    public Person getPersonById(String id);
}
