package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Two levels: metadata tree OID to a map of enrollment OID to ResultsBeansWrapper. A progress bean
 * and an objective bean with the same pair of keys share one wrapper.
 */
public class ResultsHashMap
{/* so the idea behind this is we're going to store two beans (or none) in here -
    a progress bean and a user objective bean with a specific MetaDataTreeOid
    that way we can compare the two and get the one that is most current
   */
	private static String LOG_SOURCE_CLASS = ResultsHashMap.class.getName();
	private static java.util.logging.Logger _logger = java.util.logging.Logger.getLogger( LOG_SOURCE_CLASS );
	
	private HashMap mHashMap; 
 	
    public ResultsHashMap()
    {
        mHashMap = new HashMap();
    }

    public void put(String aMetadataTreeOid, ProgressBean pBean)
    {
        // First, get the key, which is the metadata tree oid
        // Then get the value, which is another hashmap
        // In that hash map, we want to get a ResultsBeansWrapper and add the
        // progress bean to it.
        // We hash on the bean's enrollment oid.
        HashMap innerHashMap = (HashMap) mHashMap.get(aMetadataTreeOid);
        if(innerHashMap == null){
            // make a new inner map
            innerHashMap = new HashMap();
        }
        ResultsBeansWrapper bw = (ResultsBeansWrapper) innerHashMap.get(pBean.getEnrollmentOid());
        if(bw == null){
            bw = new ResultsBeansWrapper(aMetadataTreeOid);
        }
        // A later progress bean for the same tree and enrollment OID replaces the earlier one, so
        // only the last one put is kept.
        bw.setProgressBean(pBean);
        innerHashMap.put(pBean.getEnrollmentOid(), bw);
        // A new inner map becomes reachable only through this put. For an existing map it just
        // stores the same map again.
        mHashMap.put(aMetadataTreeOid, innerHashMap);
    }

    public void put(String aMetadataTreeOid, UserObjectiveBean uBean)
    {
    	HashMap innerHashMap = (HashMap) mHashMap.get(aMetadataTreeOid);
        if(innerHashMap == null){
            // make a new inner map
            innerHashMap = new HashMap();
        }
        ResultsBeansWrapper bw = (ResultsBeansWrapper) innerHashMap.get(uBean.getEnrollmentOid());
        if(bw == null){
            bw = new ResultsBeansWrapper(aMetadataTreeOid);
        }
        bw.setUserObjectiveBean(uBean);
        innerHashMap.put(uBean.getEnrollmentOid(), bw);
        mHashMap.put(aMetadataTreeOid, innerHashMap);
    }

    /**
     * For each tree OID, picks one wrapper and writes its two beans into the maps under that OID.
     * Values can be null. Tree OIDs that are skipped leave whatever the caller's maps already
     * hold.
     */
    public void populateResultsMaps(Map aProgressMap, Map aObjectiveMap, String aCourseOID, boolean bSinceStart){

        // for each mapping in this hashmap
        // find the most recent instance of
        // progressbeans and objectivebeans
        // sort the innerhashmap values

    	for(java.util.Iterator it =  mHashMap.values().iterator(); it.hasNext();){

    		// Inner maps are created only with an entry in them, so hashList is never empty and
    		// get(0) below cannot fail.
    		HashMap innerMap = (HashMap)it.next();
            List hashList = new ArrayList(innerMap.values());
            ResultsBeansWrapper bwrapper = null;
            
            if(bSinceStart){
            	// bSinceStart is true if the calculation is being run based on certificate renewal date.
            	// we need to get all of the enrollment oids associated with that cert renewal date.
            	
                boolean foundOne = false;
                // Get an enrollment Oid for one of the progress or user objective
                // beans in the list.
                ResultsBeansWrapper defaultbwrapper = (ResultsBeansWrapper)hashList.get(0);
                // The seed enrollment OID comes from the first unsorted value, and HashMap order
                // is unspecified. Every wrapper holds at least one bean, so a value is always
                // found.
                String enrollemntOid = null;
                if(defaultbwrapper.getProgressBean() != null){
	                enrollemntOid = defaultbwrapper.getProgressBean().getEnrollmentOid();
                }else if(defaultbwrapper.getUserObjectiveBean() != null){
                	enrollemntOid = defaultbwrapper.getUserObjectiveBean().getEnrollmentOid();
                }

                EnrollmentMgr enrollmentMgr = null;
                List enrollmentOids = null;
                // The lookup runs once per tree OID. Any failure is only logged and ends like an
                // empty result: this tree OID is skipped.
                try {
                	enrollmentMgr = (EnrollmentMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
                	enrollmentOids = enrollmentMgr.findEnrollmentOidsForCoursesEnrolledInSinceCertificateRenewalStart(aCourseOID, enrollemntOid);
                } catch (Exception e) {
                	_logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "populateResultsMaps", e.getMessage(), e );
                }
                
                if((enrollmentOids != null) && !enrollmentOids.isEmpty()){
                	// At this point, enrollmentOids contains all of the enrollment OIDs that we're interested in.
                	// Iterate through the hashList looking for an intersection with enrollmentOids;
                	// if there is none, this MetadataTree OID is skipped.
	                int pos = 0;                	
	                // The walk goes from the top of the ascending sort. With 3 wrappers, pos
	                // starts at 3 and checks indexes 2, 1 and 0, then stops.
	                pos = hashList.size();
	                Collections.sort(hashList);
	                
	                // we want to run the sort backwards to get at the most recent one first
	                // in case there are more than two ProgressBeans or
	                // UserObjectiveBeans for the same enrollment oid
	                // with the same MetaDataTreeOid key
	                while(pos > 0){
	                	bwrapper = (ResultsBeansWrapper)hashList.get(pos - 1);
	                	// We're getting the enrollmentOid of the current object in the list just in case
	                	// it is different than the one we got originally. For example, if one user completes
	                	// a course twice (over his recurrent time) he will have two enrollments for that
	                	// course.
	                	if(bwrapper.getProgressBean() != null){
	    	                enrollemntOid = bwrapper.getProgressBean().getEnrollmentOid();
	                	}else if(bwrapper.getUserObjectiveBean() != null){
	                		enrollemntOid = bwrapper.getUserObjectiveBean().getEnrollmentOid();
	                	}
	                	
	                	// The highest wrapper whose enrollment is in the list wins, and lower ones
	                	// are not examined.
	                	if(enrollmentOids.contains(enrollemntOid)){
	                		foundOne = true;	                		
	                		break;
	                	}
	                                    	
	                	// decrement our position now
	                	pos--;
	                }
                }

                if(!foundOne){
                	// we didn't find an intersection so that means there is 
                	// no match with the enrollment certificate renewal date
                	continue;
                }
            }else{
            	// After sorting, the last one is the most recent one
                Collections.sort(hashList);
                // With no enrollment filter, the greatest wrapper by compareTo is taken.
                bwrapper = (ResultsBeansWrapper)hashList.get(hashList.size()  - 1 );
            }
            
            aProgressMap.put(bwrapper.getMetadataTreeOid(), bwrapper.getProgressBean());
            aObjectiveMap.put(bwrapper.getMetadataTreeOid(), bwrapper.getUserObjectiveBean());
        }

    }
}
