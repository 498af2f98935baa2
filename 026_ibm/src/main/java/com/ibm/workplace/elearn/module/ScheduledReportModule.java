package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

/**
 * Scheduled Report module's interface.
 *
 */
public interface ScheduledReportModule
{
    /**
     * Service name for ScheduledReportModule's object.
     */
    public final static String SERVICE_NAME = 
        ScheduledReportModule.class.getName();

    /**
     * This method will call the information in the
     * <code>ScheduledReportHelper</code> object and will create and save the
     * Scheduled Report in the database.
     *
     * @param scheduledReportHelper The scheduled report information saved in
     * helper object.
     */
    public void createScheduledReport(ScheduledReportHelper
                                  scheduledReportHelper) 
        throws BusinessException, MethodCheckException;

    /**
     * This method will call the information in the
     * <code>ScheduledReportHelper</code> object and will create and save the
     * Immediate Report in the database.
     *
     * @param scheduledReportHelper The scheduled report information saved in
     * helper object.
     */
    public void createImmediateReport(ScheduledReportHelper
                                  scheduledReportHelper) 
        throws BusinessException, MethodCheckException;

    /**
     * This method will take an <code>ScheduledReportHelper</code> object
     * containing information, update the information in the database.
     *
     * @param scheduledReportHelper The scheduled report information saved in
     * helper object.
     */
    public void updateScheduledReport(
        ScheduledReportHelper scheduledReportHelper)
        throws BusinessException, MethodCheckException;

    /**
     * This method will take an <code>ScheduledReportHelper</code> object
     * containing information, update the information in the database.
     *
     * @param scheduledReportHelper The scheduled report information saved in
     * helper object.
     */
    public void updateImmediateReport(
        ScheduledReportHelper scheduledReportHelper)
        throws BusinessException, MethodCheckException;

    /**
     * This method get the scheduled report for the primary key.
     * 
     * @param primaryKey A String object containing the queried key.
     *
     * @return An ScheduledReportHelper object that contains information
     * for the specified primary key.
     */
    public ScheduledReportHelper findScheduledReportByOid(String primaryKey, User user)
        throws BusinessException;

    /**
     * Delete a scheduled report by OID
     * 
     * @param oid The OID of the scheduled report.
     */
    public void deleteScheduledReportByOid(String oid, User user) throws BusinessException ;

    /**
     * return a List of ScheduledReportHelper object base on
     * the given owner 
     *
     * @param owner The owner of the scheduled reports.
     * 
     * @return List of ScheduledReportHelper .
     */
    public List findScheduledReportsByOwner(String owner)
        throws BusinessException;

    /**
     * Get all Scheduled Reports,  if ownedOnly is true, then return 
     * only the reports that have an owner.  
     * 
     * @param ownedOnly Only reports that have an owner.
     *
     * @return list of scheduled report.
     */
    public List getAllScheduledReports(boolean ownedOnly)
        throws BusinessException, MethodCheckException;
}
