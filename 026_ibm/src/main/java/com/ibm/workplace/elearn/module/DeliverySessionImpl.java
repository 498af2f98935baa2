package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LSURLEncoder;

/**
 * The delivery session facade provides methods for taking care of the details involved in delivering
 * a course session to the user.
 *
 */
public class DeliverySessionImpl extends BaseModule 
implements DeliverySessionFacade  {
    /** LMS Launch URL Prefix */    
    private static String LAUNCH_PREFIX = "/delivery/launch.do?enrollmentID=";
    /** prefix for node ID for url */
    private static String NODE_PREFIX = "&nodeID=";
    /** prefix for node ID for escaped url */
    private static String NODE_PREFIX_ESC = "%26nodeID=";  
    
    /**
     * Set in init(); getBaseUrl() depends on it.
     */
    ServerLocator mServerLocator = null;
    
    //lazy initialized string
    String mBaseUrl = null;
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.service.Service#init()
     */
    public void init() throws ServiceException {
        
        mServerLocator = 
            (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
    }
    
    
    /**
     * Get LAUNCH url for a course
     * @param courseId String
     */
    public String getLaunchURLForCourse(String courseId) {
        // Null means the LMM_SELF base URL is unavailable. Nothing is cached then, so the next
        // call looks it up again.
        if (getBaseUrl()  == null)
            return null;
        
        return new StringBuffer().
               append(mBaseUrl).
               append(LAUNCH_PREFIX).
               append(LSURLEncoder.encode(courseId)).toString();
    }
    
    /**
     * Get LAUNCH url for a activity
     * @param courseId String
     * @param nodeId the node ID for a specific topic to launch
     * @param escaped flag to turn on/off escaping
     */
    public String getLaunchURLForActivity(String courseId, String nodeId, boolean escaped) {
        if (getBaseUrl()  == null)
            return null;
        
        // For courseId "c1" and nodeId "n1" this gives base +
        // "/delivery/launch.do?enrollmentID=c1&nodeID=n1". With escaped set, the "&" becomes its
        // percent-encoded form "%26".
        return new StringBuffer().
        append(mBaseUrl).
        append(LAUNCH_PREFIX).
        append(LSURLEncoder.encode(courseId)).
        append(escaped ? NODE_PREFIX_ESC:NODE_PREFIX).
        append(LSURLEncoder.encode(nodeId)).toString();
    }
    
    /**
     * lazy initalize the base url
     * @return the base url of the lmm-self
     */
    private String getBaseUrl(){
        // The base URL is looked up once and reused for the life of this instance.
        if (mBaseUrl == null) {
            mBaseUrl = mServerLocator.findServer("LMM_SELF").getBaseUrl();
        }
        return mBaseUrl;
    }
}
