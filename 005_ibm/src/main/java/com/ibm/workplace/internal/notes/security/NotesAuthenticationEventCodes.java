/*
 * Integer codes for authentication events and responses. The four "rsp" response codes are
 * negative, from -4 to -1. The "cmd" codes run from 0 to 23 and skip 3 to 6 and 12. The two event
 * codes sit apart at 98 and 99. Every value is distinct.
 */
package com.ibm.workplace.internal.notes.security;

/**
 * Authentication event and response codes.
 * 
 * Some of them are negative numbers, so they are kept as int constants.
 *
 */
public class NotesAuthenticationEventCodes {
	public static final int 	KPI_rsp_NEWFILE = -4;
	public static final int 	KPI_rsp_ERROR = -3;
	public static final int     KPI_rsp_CANCEL = -2;
	public static final int     KPI_rsp_DONE = -1;
	public static final int		KPI_cmd_NOP = 0;
	public static final int		KPI_cmd_REQNEWFILE = 1;
	public static final int		KPI_cmd_REQPASSWORD = 2;
	public static final int		KPI_cmd_CHKEXPCERT = 7;
	public static final int		KPI_cmd_NEWCURRENTID = 8;
	public static final int		KPI_cmd_GET_ATTRIBS = 9;
	public static final int		KPI_cmd_WARNING = 10;
	public static final int		KPI_cmd_UPDATEDIDFILE = 11;
	public static final int		KPI_cmd_BACKUPIDFILE = 13;
	public static final int		KPI_cmd_REQSCPIN = 14;
	public static final int		KPI_cmd_ENTERCARD = 15;
	public static final int		KPI_cmd_NOABORTCHPW = 16;
	public static final int		KPI_cmd_ENTERSCLIB = 17;
	public static final int		KPI_cmd_PWDEXPIRE = 18;
	public static final int 	KPI_cmd_PWDVALIDATED = 19;
	public static final int     KPI_cmd_RO_List_Show = 20;	
	public static final int		KPI_cmd_PICKCERT = 21;
	public static final int		KPI_cmd_PREIDSWITCH  = 22;
	public static final int		KPI_cmd_POSTIDSWITCH = 23;	
	
	/**
	 * 98 and 99 lie well above the highest command code, 23.
	 */
	public static final int SECURITY_EVENT_SETUP_INPROGRESS = 98;
	public static final int SECURITY_EVENT_STARTUP_INPROGRESS = 99;
}
