package com.ibm.workplace.wcm.services;

/**
 * Names shared by the classes that run in the Java EE environment of the application server.
 */
public interface J2EEEnvironmentConstants
{
}
