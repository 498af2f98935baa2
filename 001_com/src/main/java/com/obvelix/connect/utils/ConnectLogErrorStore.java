/*
 * Collects errors as description/error pairs in the order they are added. It also keeps a flag
 * saying whether any error was added since the last checkpoint. The one-argument addError calls
 * tag each error with the description set through setDesc, which starts empty. getErrorsAsRs turns
 * the collected list into a one-column result set for display.
 */
package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.sql.ConnectResultSet;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Application error store.
 */
public class ConnectLogErrorStore 
{
	private static final Logger s_log = WCMLogger.getLogger(ConnectLogErrorStore.class);
	private Vector m_errors;
	private boolean m_isErrors; 
	private String m_description;
	
	public ConnectLogErrorStore() 
	{ 
		m_errors = new Vector(); 
		m_isErrors = false;
		m_description = "";
	}
	
	public boolean isErrors() 
	{
		return m_isErrors;
	}
	
	public void addError(String error) 
	{
		addError(m_description, error);
	}
	
	public void addError(Object error) 
	{
		addError(m_description, error);
	}
	
	public void addError(String desc, String error) 
	{
		ErrorDescription errorDesc = new ErrorDescription();
		errorDesc.m_description = desc;
		errorDesc.m_error = error;
		m_errors.add(errorDesc);
		m_isErrors = true;
	}
	
	public void addError(String desc, Object error) 
	{
		ErrorDescription errorDesc = new ErrorDescription();
		errorDesc.m_description = desc;
		errorDesc.m_error = error;
		m_errors.add(errorDesc);
		m_isErrors = true;
	}
	
	public void setDesc(String desc) 
	{
		m_description = desc;
	}
	
	public void clear() 
	{
		m_errors.clear(); 
		m_isErrors = false;
	}
	
	/**
	 * Resets only the flag, so isErrors then reports just the errors added after this point; the
	 * stored list is kept.
	 */
	public void setCheckPoint() 
	{
		m_isErrors = false;
	}
		
	/**
	 * Recomputes the flag from the whole list, so errors recorded before the checkpoint count
	 * again.
	 */
	public void clearCheckPoint() 
	{
		m_isErrors = m_errors.size()>0 ? true : false;
	}
	
	public Object[] getErrors() 
	{
		return m_errors.toArray();
	}
	
	public ConnectResultSet getErrorsAsRs() 
	{
		Object[] errors = getErrors();
		ConnectResultSet rs1 = new ConnectResultSet();
		String cols1[] = {"ErrorMsg"};
		rs1.setColumnNames(cols1);
		rs1.setColumnCount(cols1.length);
		for (int x=0;x<errors.length; x++) {
			rs1.appendRow();
			// Each row's text comes from ErrorDescription.toString; for example, description
			// "Load" and error "timeout" give "Load timeout".
			String errorMsg = errors[x].toString();
			rs1.putString(cols1[0], errorMsg);
			// set up a second attribute name holding the same message.
			rs1.putString("ErrorMsg1", errorMsg);
			if (s_log.isLoggable(Level.FINEST)) {
				String msg = "ConnectLogErrorStore T0001: Adding error to resultset for display --> " + errors[x];
				s_log.log(Level.FINEST, msg);
			}
		}
		rs1.move(0);
		return rs1;
	}
	
	public class ErrorDescription 
	{
		public String m_description;
		public Object m_error;
		
		public String toString() 
		{
			// A null description or error appears here as the text null.
			return m_description + " " + m_error;
		}
	}
}
