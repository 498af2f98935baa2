/*
 * Handles SIP REGISTER requests and turns each into one of three calls on the register service. A
 * request with Contact headers becomes a full registration, a lone "*" contact with no positive
 * expiry becomes an unregister, and a request with no Contact header becomes a fetch. Each contact
 * is checked and normalized. An expiry under the configured minimum gets 423 with Min-Expires, one
 * over the maximum is capped, a missing one takes the request Expires, and any other is rounded
 * down to whole minutes. The smallest non-zero expiry and the CSeq number are stored on the
 * request through SipExpirationManager. Then the request is stored in SipRequestMap and the
 * service is called, with SipRequestCompletionListener as the completion callback.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.workplace.presence.api.register.BasicRegisterData;
import com.ibm.workplace.presence.api.register.FullRegisterData;
import com.ibm.workplace.presence.api.service.RegisterServicesLocal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.Address;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

/**
 * Register siplet.
 */
public class RegisterSiplet extends SipServlet
{
	private static final Logger _logger = Logger.getLogger(RegisterSiplet.class.getName());

	/**
     * Handles REGISTER.
     * 
     * @param req incoming SIP REGISTER request
     */
    protected void doRegister(SipServletRequest req)
        throws ServletException, IOException
    {
        if (!SystemInitializer.isSystemInitialized())
        {
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
            if (_logger.isLoggable(Level.FINEST))
            {
                _logger.log(Level.FINEST, "System wasn't initialized properly, return code 500");
            }
            return;
        }
        // Contact headers are expanded through getAddressHeaders so each address is printed on its
        // own line; other headers show only their first value.
        if(_logger.isLoggable(Level.FINEST))
        {
            StringBuffer s = new StringBuffer(100);
            s.append("\n\n#---------------- Register message headers ----------------------------------------");
            Iterator i = req.getHeaderNames();
            while (i.hasNext())
            {
            	String name = (String) i.next();
            	if (name.equalsIgnoreCase("Contact")) 
            	{
            		ListIterator j = req.getAddressHeaders("Contact");
            		while (j.hasNext()) {
						Address address = (Address)j.next();
	            		s.append("\n# Contact: ");
	            		s.append(address);
            		}
            	} else {
	                s.append("\n# ");
	                s.append(name);
	                s.append(": ");
	                s.append(req.getHeader(name));
            	}
            }
            s.append("\n#---------------------------------------------------------------------------------------\n\n");
            _logger.log(Level.FINEST, s.toString());
        }
        if (!SipUtil.basicValidate(req))
        {
            if (_logger.isLoggable(Level.FINE))
            {
                _logger.log(Level.FINE, "Bad Request--> UasGeneric.basicValidate(req) == false");
            }
            return;
        }        
        // The value 1 means full register; it becomes 3 for a wildcard unregister and 2 when there
        // is no Contact header.
        int registerType = 1;
        // Configuration gives minutes, which are converted to seconds: e.g. a minimum of 5 and a
        // maximum of 60 become 300 and 3600.
        int minExpiration = SystemConfiguration.getInstance().getDefaultPublishMinimumExpiration()*60;
        int maxExpiration = SystemConfiguration.getInstance().getDefaultPublishMaximumExpiration()*60;
        // This is -1 when the request has no Expires header; it is the default for contacts
        // without their own expires parameter.
        int defaultExpiration = req.getExpires();
        // Stays 0 when no contact has a non-zero expiry, which is always so for the fetch and
        // unregister cases.
        int effectiveExpiration = 0;
        ArrayList contacts = null;
        int seq = 0;
        ListIterator li = req.getAddressHeaders("Contact");
        if (li.hasNext()) {
        	/* Sequence number taken from the CSeq header */
        	String cseq = req.getHeader("CSeq");
        	// CSeq looks like "42 REGISTER", so the first space-separated part gives seq 42; it is
        	// read only when at least one Contact exists, and otherwise seq stays 0.
        	String[] cseqParts = cseq.split(" ");
        	seq = Integer.parseInt(cseqParts[0]);
	        while (li.hasNext()) {
	        	Address address = (Address)li.next();
	        	if (address.isWildcard()) 
	            {
	                // After next(), nextIndex() is the position after the current contact, so a
	                // wildcard in first place gives 1 and a wildcard in second place gives 2 and
	                // is rejected; any further contact, or a positive expiry on the request or on
	                // the "*", is also rejected with 400.
	                if (li.hasNext() || li.nextIndex() > 1 || req.getExpires() > 0 || address.getExpires() > 0) 
	                {
		                if (_logger.isLoggable(Level.FINE))
		                {
		                    String txt = (li.hasNext() || li.nextIndex() > 1) ? "multiple contacts" : "expires > 0";
		                    _logger.log(Level.FINE, "Bad Request--> address.isWildcard() and {0}", txt);
		                }
		                SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null);
		                return;
	                }
	                else
	                {
	                    registerType = 3; // single contact wildcard, type '*', unregister
	                    // Leaving here keeps contacts null, because a wildcard is accepted only as
	                    // the first and only contact.
	                    break;
	                }
	            }
	            // A positive expiry below the minimum, e.g. 120 against a minimum of 300, is
	            // answered with 423 and Min-Expires: 300; 0 and an unset -1 pass this check.
	            if (address.getExpires() > 0 &&
	                address.getExpires() < minExpiration)
	            {
	                if (_logger.isLoggable(Level.FINE))
	                {
	                    _logger.log(Level.FINE, "Bad Request--> address.getExpires() < MIN_EXPIRATION [address.getExpires()={0}]", String.valueOf(address.getExpires()));
	                }
	                Map additionalHeaders = new HashMap();
	                additionalHeaders.put("Min-Expires", String.valueOf(minExpiration));
	                SipUtil.sendResponse(req, SipServletResponse.SC_INTERVAL_TOO_BRIEF, null, additionalHeaders);
	                return;
	            }
	            if (contacts == null)
	            {
	                contacts = new ArrayList(10);
	            }
	            // The cap is applied before rounding, so a contact asking for 7230 with a maximum
	            // of 3600 gets 3600, while 1830 is rounded down to 1800.
	            if (address.getExpires() == -1) 
	            {
	            	/* expires was not set on contact. Use request expires header as default value for contact */
	            	address.setExpires(defaultExpiration);
	            } else if (address.getExpires() > maxExpiration) {
	                address.setExpires(maxExpiration);
	            } else {
	            	/* Round down to whole minutes */
	            	address.setExpires((address.getExpires() / 60) * 60);
	            }
	            	
                // Tracks the smallest non-zero expiry: contacts of 3600, 0 and 1800 leave
                // effectiveExpiration at 1800.
                int e = address.getExpires();
	            if (e != 0 && (effectiveExpiration == 0 || e < effectiveExpiration)) { 
	            	/* Keep only smallest */
	            	effectiveExpiration = e;
	            }
	            // Each contact copies the address after normalization, together with this
	            // request's Call-ID and CSeq number.
	            contacts.add(new SipContactImpl(address, req.getCallId(), seq));
	        }
        } else {
        	registerType = 2;
        }
        // A missing service gives 500 before anything is stored on the request or in
        // SipRequestMap.
        RegisterServicesLocal registerServices = ServiceLocator.getInstance().locateRegisterServices();
        if(registerServices == null)
        {
            _logger.log(Level.WARNING,"There is no RegisterServices bean, return ...");
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
            return;
        }
        try {
        	// An IllegalStateException here is answered with 500, and the request is then never
        	// added to SipRequestMap.
        	SipExpirationManager.setRegisterAttributes(req, effectiveExpiration, seq);
        } catch (IllegalStateException e) {
        	if (_logger.isLoggable(Level.FINE))
	        {
	            _logger.log(Level.FINE, "Failed to set expiration in RegisterSiplet, {0}", e);
	        }
        	SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
	        return;
        }
        // Stored before any service call, so the request is already in the map when the service
        // reports completion.
        SipRequestMap.instance().addServletRequest(req);
        if (registerType == 1) 
        {           
	        // Full data also carries the body and the raw request Expires, while the contacts hold
	        // the per-contact values.
	        FullRegisterData registerData = new FullRegisterData(SipUtil.getFromPresenceId(req),
	        		SipUtil.getToPresenceId(req),
	                contacts,
	                req.getExpires(),
	                req.getContentType(),
	                SipUtil.getBodyAsString(req),
	                req.getSession().getId());
	        registerServices.doRegister(registerData, SipRequestCompletionListener.getInstance());
        } else if (registerType == 3) {
        	BasicRegisterData unregisterData = new BasicRegisterData(SipUtil.getFromPresenceId(req), 
        			SipUtil.getToPresenceId(req), req.getSession().getId());
        	registerServices.doUnregister(unregisterData, SipRequestCompletionListener.getInstance());
        } else {
        	// Reached only for type 2, a request without Contact headers.
        	BasicRegisterData fetchRegisterData = new BasicRegisterData(SipUtil.getFromPresenceId(req), 
        			SipUtil.getToPresenceId(req), req.getSession().getId());
        	registerServices.doFetchRegisterData(fetchRegisterData, SipRequestCompletionListener.getInstance());
        }      
    }
    

}
