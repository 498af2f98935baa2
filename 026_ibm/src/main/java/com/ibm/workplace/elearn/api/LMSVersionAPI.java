/*
 * Remote interface reporting the build and version strings of the server it is called on.
 */
package com.ibm.workplace.elearn.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LMSVersionAPI  
    extends Remote 
{
    public String getBuild()
    throws RemoteException;
    
    public String getVersion()
    throws RemoteException;
}
