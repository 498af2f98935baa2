/*
 * A remote interface that returns one room's details for a string argument. Callers must handle
 * both LMS exceptions and RemoteException.
 */
package com.ibm.workplace.learning.lms.service.webservice;

public interface ResourceAPI
extends java.rmi.Remote
{
    public static final java.lang.String SERVICE_NAME = "service/ResourceAPIService";

    public com.ibm.workplace.learning.lms.data.resource.RoomDetail getRoomDetails(java.lang.String p0)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException;

}
