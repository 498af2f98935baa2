/*
 * Saves the system configuration submitted from a form, for both GET and POST. doRequest builds an
 * XML document from the request parameters, escaping each value, and stores it in the CONFIG table
 * under one fixed key. It inserts a row when none exists and updates it otherwise. Then it
 * forwards to the configuration JSP with the XML and a success or error message as request
 * attributes. The DataSource comes from ServiceLocator under a JNDI name.
 */
package com.ibm.workplace.presence.cfg.servlets;

import com.ibm.wkplc.presence.util.ServiceLocator;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * This Servlet handles the Configuration.xml data it 
 * get as post and save it to the database.
 *
 */
public class HandleSystemConfiguration extends HttpServlet implements
		Servlet {
	
	private static final Logger _logger = Logger.getLogger(HandleSystemConfiguration.class.getName());
	/**
	 * JNDI name that ServiceLocator resolves to the DataSource holding the CONFIG table.
	 */
	private static final String _dbAlias = "java:comp/env/DBAlias";
	private static final String _resultPage = "/Monitor/cfg/systemCfg.jsp";
	/**
	 * Includes its own single quotes so it can be placed directly into SQL as a string literal.
	 */
	private static final String _componentName = "'com.ibm.wkplc.presence.configuration.SystemConfiguration'";
	
	protected void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		
		doRequest(req, res);
	}
	
	protected void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		
		doRequest(req, res);
	}

	private void doRequest(HttpServletRequest req, HttpServletResponse res)
							throws ServletException, IOException{
	
		RequestDispatcher dispatcher = null;
		String resultStr = null;
			
		String xmlStr  = generateXmlFromRequest(req);
		// The XML is attached before storing, so the result page receives it whether or not the
		// save succeeds.
		req.setAttribute("xmlStr", xmlStr);		
		//save the configuration.xml string to db
			
		resultStr = "System Configuration stored, please restart the application";		
		// The success text is the default and is replaced only when store reports a failure.
		if (!store(xmlStr))
			resultStr = "SQL error accured, see the log fro more details.";		
		
		req.setAttribute("resultMsg", resultStr);
		
		dispatcher = getServletContext().getRequestDispatcher(_resultPage);
		dispatcher.forward(req, res);		
	}


	private boolean store(String xmlStr) {
		Connection conn = null;
    	ResultSet rs = null;
    	boolean resultFlag = true;
    	
        DataSource dataSource = (DataSource) ServiceLocator.getInstance().locate(_dbAlias);
		String SQL = null;
        try {
	        // Open database connection.  
        	conn = dataSource.getConnection();
		
        	// The key is the only condition, so the result set is empty or holds the row for this
        	// component.
        	SQL = "SELECT * FROM CONFIG WHERE KEY =" + _componentName;
        	PreparedStatement ps = conn.prepareStatement(SQL);
        	rs = ps.executeQuery();
        	
        	// Both statements built below have exactly one placeholder, for VALUE, so binding
        	// parameter 1 fits either branch.
        	if (!rs.next()){//no entry in table.
        		SQL = new StringBuffer().append("INSERT INTO CONFIG (KEY,VALUE) VALUES (")
		        .append(_componentName).append(",?)").toString();
	        }
        	else{//du update.       		
	        	SQL = new StringBuffer().append("UPDATE CONFIG SET VALUE =?")
		    	.append(" WHERE KEY =").append(_componentName).toString();
	        	
	        	if(_logger.isLoggable(Level.FINE))
	    			_logger.fine(new StringBuffer().append("SQL:").append(SQL).toString());
        	}          
	        ps = conn.prepareStatement(SQL);	
	        // the configuration is bound as a parameter, never concatenated into the SQL
	        ps.setString(1, xmlStr);
	        ps.executeUpdate();
	        if(_logger.isLoggable(Level.FINE))
				_logger.fine("SQL executed.");

	    } catch (SQLException e) {
	    	// Any SQL failure while querying or writing makes doRequest show the error message.
	    	// The details go only to the log.
	    	resultFlag = false;
	        if (_logger.isLoggable(Level.SEVERE))
	            _logger.log(Level.SEVERE, e.getMessage(), e);

	    }
	    //close the db information.
	    finally {
	        // The result set and connection are closed in separate try blocks, so a failure
	        // closing one still lets the other close. A failure on close also returns false, even
	        // after a successful write.
	        try { 
	        	if (rs != null) {
	        		rs.close();	        
	        		if(_logger.isLoggable(Level.FINE))
	        			_logger.fine("DB resultset closed");
	        	}
	        }
	        catch (SQLException e) {
	        	resultFlag = false;
	            if (_logger.isLoggable(Level.SEVERE))
	    	        _logger.log(Level.SEVERE, e.getMessage(), e);	            
	        }
	        try { 
	        	if (conn != null) {
	        		conn.close();
	        		if(_logger.isLoggable(Level.FINE))
	        			_logger.fine("DB connection closed");
	        	}
	        }
	        catch (SQLException e) {
	             if (_logger.isLoggable(Level.SEVERE))
	    	        _logger.log(Level.SEVERE, e.getMessage(), e);
	             resultFlag = false;
	        }
	    } 
	    	    
	    return resultFlag;
	}


	private String generateXmlFromRequest(HttpServletRequest req) {
		StringBuffer sb = new StringBuffer();
		// Closes the open attribute and self-closes the element. For example,
		// Enable-authorization=true gives <enable-authorization value="true" />.
		String tagCloser = "\" />";
		
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<system-configuration>");
		// A missing parameter gives null, which escapeAttribute passes through. StringBuffer then
		// appends the text "null" as the attribute value.
		sb.append("<enable-authorization value=\"").append(escapeAttribute(req.getParameter("Enable-authorization"))).append(tagCloser);
		sb.append("<usage-record publish=\"").append(escapeAttribute(req.getParameter("Usage-records-for-publish")));
		sb.append("\" subscribe=\"").append(escapeAttribute(req.getParameter("Usage-records-for-subscribe")));
		sb.append("\" notify=\"").append(escapeAttribute(req.getParameter("Usage-records-for-notify"))).append(tagCloser);
		sb.append("<subscribe-expiration default=\"").append(escapeAttribute(req.getParameter("Default-Subscribe-Expiration")));
		sb.append("\" maximum=\"").append(escapeAttribute(req.getParameter("Default-Subscribe-Maximum-Expiration")));
		sb.append("\" minimum=\"").append(escapeAttribute(req.getParameter("Default-Subscribe-Minimum-Expiration"))).append(tagCloser);
	    sb.append("<publish-expiration default=\"").append(escapeAttribute(req.getParameter("Default-Publish-Expiration")));
		sb.append("\" maximum=\"").append(escapeAttribute(req.getParameter("Default-Publish-Maximum-Expiration")));
		sb.append("\" minimum=\"").append(escapeAttribute(req.getParameter("Default-Publish-Minimum-Expiration"))).append(tagCloser);
		sb.append("<enable-xproviders value=\"").append(escapeAttribute(req.getParameter("Enable-xProvider"))).append(tagCloser);
		// The password goes into the stored XML like every other attribute, escaped but otherwise
		// unchanged.
		sb.append("<glms-configuration sip-address=\"").append(escapeAttribute(req.getParameter("GLMS-configuration-sip-address")));
		sb.append("\" user=\"").append(escapeAttribute(req.getParameter("GLMS-configuration-user")));
		sb.append("\" password=\"").append(escapeAttribute(req.getParameter("GLMS-configuration-password"))).append(tagCloser);
		sb.append("<scscf-configuration sip-address=\"").append(escapeAttribute(req.getParameter("SCSCF-Configuration-Sip-Address"))).append(tagCloser);
		sb.append("<asserted-identity value=\"").append(escapeAttribute(req.getParameter("asserted-identity"))).append(tagCloser);		
		sb.append("</system-configuration>");
		
		return sb.toString();
	}

	/**
	 * Escapes the five XML special characters so a value cannot end the attribute early. For
	 * example, a"b&c becomes a&quot;b&amp;c. A null value is returned unchanged.
	 */
	private static String escapeAttribute(String value) {
		if (value == null)
			return null;
		// The input length is only the starting capacity. Each escaped character adds up to five
		// more, and the buffer grows as needed.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Single quotes are escaped as well, although every attribute this class writes
				// uses double quotes.
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
