package com.ibm.workplace.util.service;

/**
 * BaseService is used as a class to define all services in Nanagano.
 * It includes getter methods for the name and version string of the service.
 */
public interface BaseService {
  /** This method is used to get the name of the service
   *  @return The name of the service
   */
  public String getServiceName();

  /** This method is used to get the version of the service
   *  @return The version string of the service
   */
  public String getServiceVersion();
}
