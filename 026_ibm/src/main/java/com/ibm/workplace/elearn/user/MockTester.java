package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.settings.SettingsException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This class is added for a the mock implementation of WMMMgrImpl for unit testing purposes only. 
 * 
 */
public class MockTester {
	 private static final Logger LOGGER = Logger.getLogger(MockTester.class.getName());
	/**
	 * Initialises the WMM Manager Impl by passing in the config extracted from the settings.xml
	 * file element component="com.ibm.workplace.elearn.user.WmmMgrImpl"
	 * 
	 * When the WMM Manager Impl is initialised then you can use the interface methods to retrieve
	 * user and group info.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		boolean foundMgrElement = false;
		
		// The path is fixed. A missing file ends in the FileNotFoundException handler below.
		String settingsFileName = "c:\\settings.xml";
		
		// get an instance of the WMM Manager Impl implementation
		WmmMgrImplMock wmmMgrImpl = new WmmMgrImplMock();
    	
    	try
    	{
    		// get the settings.xml file which gives us the config
            FileInputStream in = null;
            
            File _file=new File(settingsFileName);
            
            // Constructing a File never yields null, so the stream is always opened here.
            if (null != _file)
            {
    	      in = new FileInputStream(_file);
            }
            
            SAXBuilder b = new SAXBuilder();
            Document _doc = null;
            _doc = b.build(in);
            Element _root = _doc.getRootElement();
    		
            if (!_root.getName().equals("settings"))
            {
                // This is reported by the SettingsException handler as an init failure.
                throw new SettingsException("Do not have correct top-level element");
            }
			
            List _linkedList = _root.getChildren();
            // JDOM's getChildren list is live. Iterating a copy keeps the loop unaffected if init
            // changes the children.
            List linkedList = new ArrayList(_linkedList);
            
            int size = linkedList.size();
            for (int i = 0; i < size; i++)
            {
            	Element _child = (Element)linkedList.get(i);
            	// A child without a "component" attribute gives null here. The resulting
            	// NullPointerException is caught by the generic handler.
            	Attribute _name = _child.getAttribute("component");
            	// Only the first matching component element is used.
            	if (_name.getValue().equalsIgnoreCase("com.ibm.workplace.elearn.user.WmmMgrImpl"))
            	{
            		LOGGER.fine("XML comp found : " + _child.toString());
            		foundMgrElement = true;
                    wmmMgrImpl.init(_child);
                    break;
            	}
            }
            
            // Nothing is exercised unless a component element was found.
            if (foundMgrElement==false)
            {
    			LOGGER.fine("WMM Manager not initialised!");
    			return;
            }
            
	    	// Authenticate a wmm user 
	    	Map user = wmmMgrImpl.authenticateUser("wpsadmin2", "<password>");
	    	if (null != user)
	    	{
	        	LOGGER.fine("authenticateUser() returned map of attributes: " + user.toString());
	    	}
	    	else
	    	{
	        	LOGGER.fine("authenticateUser() returned null map");
	    	}
	    	
	    	// Find the users who are in the cn=wcmadmins group
	    	LOGGER.fine("Test findUsersInGroup()...");
	    	String adminsGId = "cn=wcmadmins, cn=Groups, l=Sampletown, st=Samplestate, c=US, ou=Sample Unit, o=Sample Org, DC=SAMPLE,DC=EXAMPLE";
	    	Map foundWmmUsers = wmmMgrImpl.findUsersInGroup(adminsGId, true);
	    	
	    	if ((null != foundWmmUsers) && (!foundWmmUsers.isEmpty()))
	    	{
	        	Iterator it = foundWmmUsers.values().iterator();
	        	String found = null;
	        	while (it.hasNext())
	        	{
	        		// Values are cast to String. Any other type ends the run through the generic
	        		// handler.
	        		found = (String)it.next();
	            	LOGGER.fine("Member: " + found);
	        	}
	        	LOGGER.fine(foundWmmUsers.size() + " members found.");
	    	}
        } catch (FileNotFoundException e)
        {
        	// Every outcome is logged at FINE, which is below the default INFO level of
        	// java.util.logging, so output appears only if FINE logging is enabled.
        	LOGGER.fine("Settings.xml file not found, exception : " + e.getMessage());
        } catch (SettingsException s)
        {
        	LOGGER.fine("Failed to init WMM Manager, exception : " + s.getMessage());
        } catch (Exception e)
        {
        	LOGGER.fine("Exception : " + e.getMessage());
        }
	}

}
