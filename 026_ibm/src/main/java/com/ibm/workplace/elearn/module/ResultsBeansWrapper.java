/*
 * Holds, for one metadata tree oid, an optional ProgressBean and an optional UserObjectiveBean,
 * and orders such wrappers by those beans. compareTo defers to UserObjectiveBeanComparator and
 * uses ProgressBeanComparator only on a tie. The setters also cache the satisfaction flag and the
 * completion amount, which printinfo writes at FINE level.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;

import java.util.logging.Level;

public class ResultsBeansWrapper
    implements Comparable
{
	/*
	 * This is a wrapper class included in the ResultsHashMap 
	 * the HashMap can contain (optional): a ProgressBean and a UserObjectiveBean (based on attempt instances)
	 * This class is used for comparision to get the latest attempt
	 */
    
	private static String LOG_SOURCE_CLASS = ResultsBeansWrapper.class.getName();
	private static java.util.logging.Logger _logger = java.util.logging.Logger.getLogger( LOG_SOURCE_CLASS );
    
	private ProgressBean mProgressBean;
    private UserObjectiveBean mUserObjectiveBean;
    private String mMetadataTreeOid;

    private Boolean mIsSatisfied = null;
    private Double mCompletionAmount = null;

    public ResultsBeansWrapper(String aMDTreeOid)
    {
    	// constructor
    	mMetadataTreeOid = aMDTreeOid;
    }

    /**
     * Casts the argument, so anything but a ResultsBeansWrapper throws ClassCastException; either
     * bean may still be null when it reaches the comparators, since each setter is optional.
     */
    public int compareTo(Object aWrapperObj)
    {
    	// compare two ResultsBeansWrapper Object
        ResultsBeansWrapper wrapper = (ResultsBeansWrapper) aWrapperObj;
        UserObjectiveBean beantoCheck = wrapper.getUserObjectiveBean();
        ProgressBean pbeantoCheck = wrapper.getProgressBean();

        UserObjectiveBeanComparator uComp = new UserObjectiveBeanComparator();
        int lCompVal = uComp.compare(mUserObjectiveBean, beantoCheck);
        // Only a zero from the objective comparison lets the progress beans decide the order.
        if(lCompVal == 0){
            ProgressBeanComparator pComp = new ProgressBeanComparator();
            lCompVal = pComp.compare(mProgressBean, pbeantoCheck);
        }

        return lCompVal;
    }

    public ProgressBean getProgressBean()
    {
    	// get ProgressBean
        return mProgressBean;
    }

    public UserObjectiveBean getUserObjectiveBean()
    {
    	// get UserObjectiveBean
        return mUserObjectiveBean;
    }

    public String getMetadataTreeOid()
    {
    	// get MetadataTree Oid
        return mMetadataTreeOid;
    }

    /**
     * Reads the completion amount before storing the bean, so a null argument throws
     * NullPointerException and leaves the wrapper unchanged.
     */
    public void setProgressBean(ProgressBean aProgressBean)
    {
    	// set progress (completion)
        mCompletionAmount = aProgressBean.getCompletionAmount();
        mProgressBean = aProgressBean;
    }

    /**
     * Same ordering as setProgressBean: a null argument fails before either field changes.
     */
    public void setUserObjectiveBean(UserObjectiveBean aUserObjectiveBean)
    {
    	// set satisfaction
        mIsSatisfied = aUserObjectiveBean.getIsSatisfied();
        mUserObjectiveBean = aUserObjectiveBean;
    }

    public void printinfo()
    {
        // print some relevant info
    	if ( _logger.isLoggable( Level.FINE ) ) {
    		_logger.logp( Level.FINE, LOG_SOURCE_CLASS, "printinfo", "MetadataTree OID : " + mMetadataTreeOid);
    		
            // The cached values stay null until a setter stores a non-null value, so only those
            // lines get logged.
            if(mIsSatisfied != null )
            	_logger.logp( Level.FINE, LOG_SOURCE_CLASS, "printinfo", "User Objective Satisfied? : " + mIsSatisfied.booleanValue());
            
            if(mCompletionAmount != null )
            	_logger.logp( Level.FINE, LOG_SOURCE_CLASS, "printinfo", "Progress Completion Amount : " + mCompletionAmount.doubleValue());
    	}
    }
}
