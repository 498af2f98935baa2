package com.ibm.workplace.elearn.service;

/**
 * Service information
 */
interface ServiceInfo
{
   /**
    * intialization
    */
   public void initService()
      throws ServiceException;
   
   /**
    * start the service
    */
   public void startService()
      throws ServiceException;

   /**
    * get the service
    * @param arg service-specific information needed to get service
    */
   public Object getService(Object arg)
      throws ServiceException;
   
   /**
    * get the name of this service
    */
   public String getServiceName();
}
