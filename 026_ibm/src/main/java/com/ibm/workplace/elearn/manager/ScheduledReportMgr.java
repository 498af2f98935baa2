/*
 * Declares the persistence contract for scheduled reports. It names the columns of the report
 * table, of its email recipient rows, of its selection rows and of the items under each selection.
 * It also lists create, find, update and delete operations keyed by report OID or owner.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ScheduledReportBean;

import java.sql.SQLException;
import java.util.List;

public interface ScheduledReportMgr {
		public final static String SERVICE_NAME=ScheduledReportMgr.class.getName();
		
		/**
		 * Columns of the scheduled report row: owner, format, locale, date range, repetition
		 * count, last run and schedule unit.
		 */
		public static final String
			COL_OID = "OID",
			COL_REPORT_ID = "REPORT_ID",
			COL_OWNER_OID = "OWNER_OID",
			COL_FORMAT = "FORMAT",
			COL_LOCALE = "LOCALE",
			COL_START_DATE = "START_DATE",
			COL_END_DATE = "END_DATE",
			COL_REPETITIONS = "REPETITIONS",
			COL_LAST_RUN = "LAST_RUN",
			COL_SCHEDULE_UNIT = "SCHEDULE_UNIT";
		
		/**
		 * Rows linking an email address to a report through SCHEDULEDREPORT_OID.
		 */
		public static final String 
			SRREC_COL_OID = "OID",
			SRREC_COL_SCHEDULEDREPORT_OID = "SCHEDULEDREPORT_OID",
			SRREC_COL_EMAIL_ADDRESS = "EMAIL_ADDRESS";
		
		/**
		 * Selection rows tied to a report through SCHEDULEDREPORT_OID, ordered by DISPLAY_ORDER.
		 */
		public static final String
			SRSEL_COL_OID = "OID",
			SRSEL_COL_SCHEDULEDREPORT_OID = "SCHEDULEDREPORT_OID",
			SRSEL_COL_DISPLAY_ORDER = "DISPLAY_ORDER",
			SRSEL_COL_PARAMETER = "PARAMETER",
			SRSEL_COL_SELECTION_TYPE = "SELECTION_TYPE",
			SRSEL_COL_START_DATE = "START_DATE",
			SRSEL_COL_END_DATE = "END_DATE",
			SRSEL_COL_OFFSET = "OFFSET",
			SRSEL_COL_UNIT = "UNIT",
			SRSEL_COL_RANGE = "RANGE";
		
		/**
		 * Item rows tied to a selection through REPORTSELECTION_OID, each holding a PTR_OID.
		 */
		public static final String
			SRSELI_COL_OID = "OID",
			SRSELI_COL_REPORTSELECTION_OID = "REPORTSELECTION_OID",
			SRSELI_COL_PTR_OID = "PTR_OID";
	

	public void createScheduledReport(ScheduledReportBean scheduledReport) throws MappingException,SQLException;

	public void deleteScheduledReportByOid(String oid) throws MappingException, SQLException;

	public ScheduledReportBean findScheduledReportByOid(String oid) throws MappingException, SQLException;

	public List findScheduledReportsByOwner(String owner) throws MappingException, SQLException;

	/**
	 * The ownedOnly flag selects between all reports and a restricted set, as the implementation
	 * decides.
	 */
	public List getAllScheduledReports(boolean ownedOnly) throws MappingException, SQLException;

	public void updateScheduledReport(ScheduledReportBean scheduledReport) throws MappingException, SQLException;
}
