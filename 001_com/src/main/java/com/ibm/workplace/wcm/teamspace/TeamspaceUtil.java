/*
 * Resolves portal business components from serialized object IDs through a
 * BusinessComponentServiceHome that is looked up once and cached. getComponentId reads the
 * "componentId" preference of the component a serialized ID names. getTeamspaceApplicationId goes
 * from a ComponentId's app id to the serialized ID of the owning application. Both methods share
 * the cached home and the JNDI context, and each cache is filled under the class lock.
 * Serialization and application failures are caught and leave the returned value null.
 */
package com.ibm.workplace.wcm.teamspace;

import com.ibm.portal.ObjectID;
import com.ibm.portal.app.service.BusinessComponentService;
import com.ibm.portal.app.service.BusinessComponentServiceHome;
import com.ibm.portal.app.service.exceptions.ApplicationException;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class TeamspaceUtil{

    private static final Logger s_log = WCMLogger.getLogger(TeamspaceUtil.class);
    private static final String s_className = TeamspaceUtil.class.getName();     
    
    public static ComponentId getComponentId(String workspaceId ){
    	
        ComponentId compId = null;

        try{
             // Turns the string form of the ID back into a portal ObjectID before the service
             // lookup.
             ObjectID appComponentId = IdentificationMgr.getIdentification().deserialize(workspaceId);
		     BusinessComponentService business = getBusinessComponentServiceHome().getBusinessComponentService(appComponentId);
             // compId is assigned only when every earlier step succeeds, so a caught exception
             // returns null.
             compId = new ComponentId(business.getPreferenceValue("componentId"));
        	
        }catch( SerializationException e ){
        	e.printStackTrace();
        }catch( ApplicationException e ){
        	e.printStackTrace();
        }     

        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getComponentId: returning " + compId);
        }
        return compId;
    }

    /**
     * Static synchronized, so concurrent first calls perform the JNDI lookup only once; after a
     * failed lookup the field stays null and the next call retries.
     */
    private static synchronized BusinessComponentServiceHome getBusinessComponentServiceHome(){
    	if (s_businessComponentServiceHome == null)
    		try {
    			s_businessComponentServiceHome =  (BusinessComponentServiceHome) getContext().
    						lookup( "portal:extensions/com.ibm.portal.ai.api.service.BusinessComponentServiceHome/com.ibm.wps.ai.base.impl.service.BusinessComponentServiceHomeImpl" );
    		} catch (NamingException e) {
                e.printStackTrace();
    		}
    	return s_businessComponentServiceHome;
    }
    
    private static synchronized Context getContext()
    {
        // The InitialContext is built once and reused; if construction fails, the field stays null
        // and a later call tries again.
        if (s_ctx == null)
        {
	        try {
				s_ctx = new InitialContext();
			} catch (NamingException e) {
				e.printStackTrace();
			}
        }
        return s_ctx;
    }
    
    
  
    public static String getTeamspaceApplicationId( ComponentId componentId ){
        
        String apId = null;
        
        // Keeps whichever exception was caught so that it is logged once, at WARNING, after the
        // try block.
        Exception ex = null;
        
        try {
            String teamspaceId = componentId.getAppId();
            
            ObjectID appComponentId = IdentificationMgr.getIdentification().deserialize(teamspaceId);
            BusinessComponentService business = getBusinessComponentServiceHome().getBusinessComponentService(appComponentId);
            ObjectID applicationId = business.getApplicationID();
            // Converts the ObjectID back to its string form, the same form that deserialize
            // accepts.
            apId = IdentificationMgr.getIdentification().serialize(applicationId);
        } catch( SerializationException e ){
            ex = e;
        }catch( ApplicationException e ){
            ex = e;
        }
        
        if(ex != null && s_log.isLoggable(Level.WARNING)){
            s_log.logp(Level.WARNING, s_className, "getTeamspaceApplicationId", "", ex);
        }
        if(s_log.isLoggable(Level.FINEST)){
            s_log.log(Level.FINEST, "getTeamspaceApplicationId: returning " + apId);
        }
        return apId;
                
    }
    
    /**
     * Cache shared by both public methods, read and written only inside synchronized
     * getBusinessComponentServiceHome.
     */
    private static BusinessComponentServiceHome s_businessComponentServiceHome;
    
    private static Context s_ctx;

}
