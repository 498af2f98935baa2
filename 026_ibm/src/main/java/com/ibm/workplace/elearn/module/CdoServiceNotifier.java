package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

/**
 * This interface has methods that will notify when Enrollment, CatalogEntry,
 * Offering or Instructor events happen.
 */
public interface CdoServiceNotifier
{
    /**
     * This key differs from the interface name. Resolve the service by this constant, not by
     * CdoServiceNotifier.class.getName().
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.NcsNotifier";

    public static final String CREATE_TEAMSPACE = "";

    /**
     * Event notification that an enrollment has occured.
     * 
     * @param event
     * @throws BusinessException
     */
    public void onEnrollmentEvent(EnrollmentEvent event)
            throws MethodCheckException, BusinessException;

    /**
     * CatalogEntry event callback
     * 
     * @param event
     * @throws BusinessException
     */
    public void onCatalogEntryEvent(CatalogEntryEvent event, int type) throws BusinessException;

    /**
     * Offering event callback
     * 
     * @param event
     * @throws BusinessException
     */
    public void onOfferingEvent(OfferingEvent event, int type)
            throws MethodCheckException, BusinessException;

    /**
     * Instructor event callback
     * 
     * @param instrEvent the instructor event
     */
    public void onInstructorEvent(InstructorEvent instrEvent)
            throws MethodCheckException, SystemBusinessException,
                ApplicationBusinessException;
}
