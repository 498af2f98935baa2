/*
 * Answers a core request to start federated login. handleEvent ignores every event type except 66
 * and any data that is not a byte[], and returns early when FederatedResponseXMLHandler reports
 * that the core did not ask for a launch. On macOS only, it sets the notes.federatedlogin system
 * property, starts the login through the manager singleton, and builds a request element whose
 * NFLRequest child has NFLLaunched set to TRUE or FALSE. That reply is posted synchronously with
 * refData as its first argument; when refData is not a byte[], nothing is sent back.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.notes.internal.federated.manager.FederatedResponseXMLHandler;
import com.ibm.notes.internal.federated.manager.NotesFederatedLoginManagerForMAC;
import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;

/** 
 * Handles requests from Notes core to launch Notes federated login
 * and sends the result back to Notes core.
 */
public class NotesFederatedLoginLaunchListener implements IpcListener {
	private final static String CLASSNAME = NotesFederatedLoginLaunchListener.class.getName();
	private static Logger		_logger = SecurityPlugin.getLogger();
	
	/**
	 * Element and attribute names of the reply that is built below.
	 */
	private final static String REQUEST = "request";
	private final static String NFLREQUEST = "NFLRequest";
	private final static String NFLLAUNCHED = "NFLLaunched";
	
	public void handleEvent(IpcEvent event) {
		_logger.entering(CLASSNAME, "handleEvent");
		// 66 is the launch federated login event
		if (event.type != 66)
        {
            // The early exits call exiting, so entry and exit traces stay paired.
            _logger.exiting(CLASSNAME, "handleEvent", "Unknown event.. " + event.type);
            return;
        }
        
        if (event.data instanceof byte[] )
        {
            byte[] b = (byte[])event.data;
            if (_logger.isLoggable(Level.FINEST))
            {
                String dataStr = (b.length > 0 ? new String(b) :  "BAD EVENT DATA!");
                _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "LAUNCH_NOTES_FEDERATED_LOGIN event :" + dataStr);
            }
            
            FederatedResponseXMLHandler responseHandler = new FederatedResponseXMLHandler(b);
            if(!responseHandler.isNotesCoreAskedToLaunchNFL()){
            	_logger.exiting(CLASSNAME, "handleEvent", "Notes Core Asked not to Launch NFL");
            	return;
            }
            
            String platformname = Platform.getOS();
            boolean success = false;
            // Compared case-insensitively; every other OS returns after logging, without replying
            // to the core.
            if(platformname.equalsIgnoreCase(Platform.OS_MACOSX)){
            	NotesFederatedLoginManagerForMAC manager = NotesFederatedLoginManagerForMAC.getInstance();
            	if(_logger.isLoggable(Level.FINEST))
                    _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "Get NotesFederatedLoginManagerForMAC: " + manager );
            	
            	// Sets a JVM-wide property before the launch; it stays set afterwards, even if the
            	// launch fails.
            	System.setProperty("notes.federatedlogin", "true");
            	success = manager.initializeNotesfromWCT(false);	
            	
            	XMLText request = new XMLText(REQUEST);
                XMLElement data = request.addChild(NFLREQUEST);
                if(success){
                	data.addAttr(NFLLAUNCHED, "TRUE");
                }else{
                	data.addAttr(NFLLAUNCHED, "FALSE");
                }
                
                String response = request.toString();
                if(_logger.isLoggable(Level.FINEST))
                    _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "Send back LaunchNFL result to NotesCore:" + response);
                // Encoded with the platform default charset.
                byte[] responsedata = response.getBytes();
                
                if(event.refData != null){
                	if (event.refData instanceof byte[])
            	    {
            	        byte[] xb = (byte[])event.refData;
            	        if(_logger.isLoggable(Level.FINEST))
                            _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "Calling postSynchMessage to send back message to Notes core: " + new String(xb));
            	        // The return code is only logged; a failed post does not change anything
            	        // here.
            	        int rc = SecurityPlugin.getDefault().getNotesService().postSynchMessage(xb, responsedata);
            	        if(_logger.isLoggable(Level.FINEST))
                            _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "postSynchMessage result: " + rc );
            	    }
            	}
            }else{
            	_logger.exiting(CLASSNAME, "handleEvent", "Currenly, this message will only be handled on Mac Platform");
            	return;
            }
        }
        _logger.exiting(CLASSNAME, "handleEvent");
	}
}
