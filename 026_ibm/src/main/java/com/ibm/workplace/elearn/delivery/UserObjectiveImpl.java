package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.model.ObjectiveTextHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.sequencing.Objective;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Provides a single object interface to the user's objective data.
 *
 */

public class UserObjectiveImpl
    implements UserObjective, DeliveryConstants
{
	/**
	 * Messages are logged by key ("err_txt_not_available") from the delivery resource bundle,
	 * under the UserObjective interface name rather than this class.
	 */
	private static Logger                s_logger = Logger.getLogger(UserObjective.class.getName(),"com.ibm.workplace.elearn.delivery.delivery");

	/**
	 * Used when the objective has no minimum satisfied measure. Normalized measures run from -1.0
	 * to +1.0, so with this default only a measure of exactly 1.0 or more counts as satisfied.
	 */
	private static final Double          DEFAULT_MINIMUM_SATISFIED_MEASURE = new Double(1.0);


     
    /**
     * Shared by every instance and looked up on the first commit, then reused.
     */
    private static ProgressUpdateModule mProgressUpdateModule = null;
    
    private DeliveryContext             mContext = null;
    private UserObjectiveBean           mLocalUserObjective = null;
    private UserObjectiveBean           mGlobalUserObjective = null;
    private ObjectiveBean               mLocalObjective = null;
    private ObjectiveBean               mGlobalObjective = null;
    private ObjectiveTextHelper         mObjectiveText = null;
    /**
     * The "From" flags are never reassigned in this class. Reads therefore always fall back to the
     * global user objective when the local value is null and a global user objective exists.
     */
    private boolean                     mMapNormalizedMeasureFromGlobal = true;
    /**
     * The "To" flags stay false unless an objective map bean supplies them. Without one, setters
     * never touch the global user objective and commit never saves it.
     */
    private boolean                     mMapNormalizedMeasureToGlobal = false;
    private boolean                     mMapSatisfiedStatusFromGlobal = true;
    private boolean                     mMapSatisfiedStatusToGlobal = false;


    /**
      * Constructs a UserObjectiveImpl.
      * If a global user objective bean and/or an objective map bean is 
      * not passed along with the local user objective bean then data 
      * from the global user objective will not be committed and data will 
      * not be copied, respectively.
      *
      * @param mContext The delivery context.
      * @param localUserObjectiveBean The local UserObjectiveBean.
      * @param globalUserObjectiveBean The global UserObjectiveBean.
      * @param localObjectiveBean The local ObjectiveBean.
      * @param globalObjectiveBean The global ObjectiveBean.
      * @param objectiveMapBean The ObjectiveMapBean.
      */  
    public UserObjectiveImpl(DeliveryContext mContext, UserObjectiveBean localUserObjectiveBean, UserObjectiveBean globalUserObjectiveBean, ObjectiveBean localObjectiveBean, ObjectiveBean globalObjectiveBean, ObjectiveMapBean objectiveMapBean)
    {
        // Only the local beans are required. The global beans and the map bean may each be null.
        if ((localUserObjectiveBean == null) || (localObjectiveBean == null)) {

            throw new IllegalArgumentException();
            
        }

		this.mContext = mContext;
        mLocalUserObjective = localUserObjectiveBean;
        mGlobalUserObjective = globalUserObjectiveBean;
        mLocalObjective = localObjectiveBean;
        mGlobalObjective = globalObjectiveBean;
        // With no map bean, both "To" flags stay false, so global data is read but never written
        // or saved.
        if (objectiveMapBean != null) {
            mMapSatisfiedStatusToGlobal = objectiveMapBean.getMapSatisfiedStatus();
            mMapNormalizedMeasureToGlobal = objectiveMapBean.getMapNormalizedMeasure();
        }
    }

    /**
     * Write unsaved persistent fields.
     *
     * @exception IOException If values cannot be written.
     */
    public void commit() throws IOException
    {
    	try{
  		
	        // Modified state passed to the update module
	        Short modifiedState = new Short((short) 3); 
                // The module is looked up lazily. A lookup failure surfaces through the catch
                // below as an IOException.
                if (mProgressUpdateModule == null) {
                    mProgressUpdateModule = (ProgressUpdateModule)(ServiceLocator.getService(ProgressUpdateModule.SERVICE_NAME));
                }
                // The local objective is always saved first. The global one is saved only when at
                // least one value maps to it.
                mProgressUpdateModule.createOrUpdateUserObjectiveBean(mLocalUserObjective, modifiedState);
		if (mGlobalUserObjective != null) {
		    if (mMapSatisfiedStatusToGlobal || mMapNormalizedMeasureToGlobal) {
			  // The global user objective is saved under the local objective's enrollment oid.
			  mProgressUpdateModule.saveUserObjectiveBean(mLocalUserObjective.getEnrollmentOid(), mGlobalUserObjective, modifiedState);
		    }
		}
    	 }
    	catch (Exception e) {
    	
       // Any failure, including the service lookup, becomes an IOException with no message or
       // cause.
       throw new IOException(); }

    }

    /**
     * Identifies whether data for this objective can be propagated to a global objective.
     *
     * @return <code>True</code> if GlobalOid != null and either MapSatisfiedStatusToGlobal or MapNormalizedMeasureToGlobal are <code>true</code>.
     */
    public boolean getCanModifyGlobal()
    {
        // This tests the global objective bean, while the setters and commit test the global user
        // objective bean. The two can disagree when only one of them was supplied.
        return (getGlobalOid() != null) && (mMapNormalizedMeasureToGlobal || mMapSatisfiedStatusToGlobal);    
    }

    /**
     * @return The objective description text from the current context language's locale.
     *
     * @exception IllegalStateException If the delivery context is not an HTTP delivery context.
     */
    public String getDisplayDescription()
    {
    	// Localized text needs the language, which only an HTTP delivery context provides.
    	if (mContext instanceof HttpDeliveryContext) {
            // The helper is built once and shared with getDisplayName. Its language is the context
            // language at the first call.
            if (mObjectiveText == null) {
				HttpDeliveryContext httpDeliveryContext = (HttpDeliveryContext)mContext;
                mObjectiveText = new ObjectiveTextHelper(mLocalObjective, httpDeliveryContext.getLanguage());
            }
            return mObjectiveText.getDescription();
    	} else {
    		
    		s_logger.severe("err_txt_not_available");
			throw new IllegalStateException();
    	}
    }

    /**
     * @return The objective name text from the current context language's locale.
     *
     * @exception IllegalStateException If the delivery context is not an HTTP delivery context.
     */
    public String getDisplayName()
    {
		if (mContext instanceof HttpDeliveryContext) {
			  if (mObjectiveText == null) {
				  HttpDeliveryContext httpDeliveryContext = (HttpDeliveryContext)mContext;
			      mObjectiveText = new ObjectiveTextHelper(mLocalObjective, httpDeliveryContext.getLanguage());
			  }
			  return mObjectiveText.getName();
		} else {
		
		    s_logger.severe("err_txt_not_available");
			throw new IllegalStateException();
		}
    }

    /**
     * @return The OID of the GlobalObjective corresponding to this UserObjective.
     */
    public String getGlobalOid()
    {
    	String theOid = null;
    	if (mGlobalObjective != null)
    	{
    		theOid = mGlobalObjective.getOid();
    	}
    	return theOid;
    }

    /**
     * @return The ID for the objective associated with this UserObjective.
     *
     */
    public String getID()
    {
        return mLocalObjective.getObjId();
    }

    /**
     * @return Whether this is the primary objective.
     */
    public boolean getIsPrimary()
    {
        return mLocalObjective.getIsPrimary();
    }

    /** 
     *  Note that value from global user objective is used if it is inherited by the local user objective.  
     *  <p>
     *  Also, if the local user objective contains a value of <code>null</code>  
     *  and both of the following conditions are true, then a value will be derived.
     *  <br>
     *  • Local objective's SatisfiedByMeasure is <code>true</code>  
     *  <br>
     *  • Normalized measure is not <code>null</code> 
     *   <p>
     *  When deriving a value, a normalized measure that is greater than or equal 
     *  to the minimum satisfied measure is considered as satisfied (IsSatisfied = <code>true</code>), otherwise
     *  it is not satisfied (IsSatisfied = <code>false</code>).  If the minimum satisfied
     *  measure is <code>null</code>, then DEFAULT_MINIMUM_SATISFIED_MEASURE
     *  (currently set to 1.0) will be used.
     *
     * @return Null, true, or false based on normalized measure value as described above. Otherwise, the value of IsSatisfied.
     */
    public Boolean getIsSatisfied()
    {
        // Use the value on the local user objective if there is one.
        Boolean isSatisfied = mLocalUserObjective.getIsSatisfied();
        
        // A stored local value always wins. Derivation and global fallback happen only when it is
        // null.
        if (isSatisfied == null) {

            // Set by measure
            if (getSatisfiedByMeasure()) {
                // Measure-based derivation takes precedence over the global status. The measure
                // itself may come from the global user objective, and the result stays null when
                // there is no measure.
                isSatisfied = getSatisfiedStatusFromNormalizedMeasure(getNormalizedMeasure());
            }
            else {

                // Use global user objective if there is one.
                if ((mGlobalUserObjective != null) && mMapSatisfiedStatusFromGlobal) {
                    // This may still be null if the global user objective has no status.
                    isSatisfied = mGlobalUserObjective.getIsSatisfied();
                }
            }
        }

        return isSatisfied;
    }

    /**
     * @return The OID of the ActivityObjective corresponding to this UserObjective.
     */
    public String getLocalOid()
    {
        return mLocalObjective.getOid();
    }

    /**
     * @return Whether the global user objective is used as the source for the normalized measure in status calculations.
     */
    public boolean getMapNormalizedMeasureFromGlobal()
    {
	    return mMapNormalizedMeasureFromGlobal;
    }

    /**
     * @return Whether the normalized measure is copied to the global user objective.
     */
    public boolean getMapNormalizedMeasureToGlobal()
    {
	    return mMapNormalizedMeasureToGlobal;
    }

    /**
     * @return Whether the global user objective is used as the source for the satisfied status in status calculations.
     */
    public boolean getMapSatisfiedStatusFromGlobal()
    {
	    return mMapSatisfiedStatusFromGlobal;
    }


    /**
     * @return Whether the objective status (satisfied) is copied to the global user objective.
     */
    public boolean getMapSatisfiedStatusToGlobal()
    {
        return mMapSatisfiedStatusToGlobal;
    }

    /**
     * @return The highest measure scored.
     */
    public Double getMaximumScore()
    {
        return mLocalUserObjective.getMaxScore();
    }

    /**
     * @return The lowest measure scored.
     */
    public Double getMinimumScore()
    {
        return mLocalUserObjective.getMinScore();
    }

    /**
     * @return The minimum measure required to satisfy this objective.
     */
    public Double getMinSatisfiedMeasure()
    {
        return mLocalObjective.getMinSatisfiedMeasure();
    }


    /**
     * Note that value from global user objective is used if it is inherited by the local user objective.
     * <p>
     * @return The current normalized measure, or <code>null</code>.
     */
    public Double getNormalizedMeasure()
    {
        Double normalizedMeasure = mLocalUserObjective.getNormalizedScore();

        // The global score is used only when the local score is null. A local score of 0.0 is
        // kept.
        if ((normalizedMeasure == null) && (mGlobalUserObjective != null) && mMapNormalizedMeasureFromGlobal) {

            normalizedMeasure = mGlobalUserObjective.getNormalizedScore();
        }

        return normalizedMeasure;
    }

    /**
     * @return The current measure not normalized to -1.0 <= r <= +1.0.
     */
    public Double getRawScore()
    {
        return mLocalUserObjective.getRawScore();
    }

    /**
     * @return Whether status of this objective is determined by a measure.
     */
    public boolean getSatisfiedByMeasure()
    {
        boolean satisfiedByMeasure = false;

        Boolean boolSatisfiedByMeasure = mLocalObjective.getSatisfiedByMeasure();

        // A missing flag means the status is not determined by measure.
        if (boolSatisfiedByMeasure != null) {
            satisfiedByMeasure = boolSatisfiedByMeasure.booleanValue();
        }

        return satisfiedByMeasure;
    }

    /**
     * A normalized measure that is greater than or equal to the minimum satisfied 
     * measure is considered as satisfied (i.e., satisfiedStatus
     * is <code>true</code>), unless it is <code>null</code>, in which case the returned status is
     * <code>null</code>.  A normalized measure that is less that the minimum satisfied
     * measure is considered as not satisfied (i.e., satisfiedStatus is <code>false</code>).
     * It should be noted that if the minimum satisfied measure is <code>null</code>, then
     * a default value (DEFAULT_MINIMUM_SATISFIED_MEASURE) is used.
     *
     * @param normalizedMeasure Normalized measure expressed between -1.0 and +1.0.
     *
     * @return Satisfied status.
     */
    private Boolean getSatisfiedStatusFromNormalizedMeasure(Double normalizedMeasure)
    {
        Boolean satisfiedStatus = null;

        // A null measure yields a null status, not false.
        if (normalizedMeasure != null) {

            Double minimumSatisfiedMeasure = getMinSatisfiedMeasure();

            if (minimumSatisfiedMeasure == null) {
                minimumSatisfiedMeasure = DEFAULT_MINIMUM_SATISFIED_MEASURE;
            }

            // An equal measure counts as satisfied. For example, a measure of 0.6 against a
            // minimum of 0.6 gives TRUE, and 0.59 gives FALSE. With no minimum, 0.9 gives FALSE
            // against the 1.0 default.
            if (normalizedMeasure.compareTo(minimumSatisfiedMeasure) >= 0) {
    
                satisfiedStatus = Boolean.TRUE;

            } else {
    
                satisfiedStatus = Boolean.FALSE;
                
            } 
        }        

        return satisfiedStatus;
    }


    /**
     * @return Current status.
     */
    public int getStatus()
    {
        return mLocalUserObjective.getRuntimeStatus();
    }

    /**
     * Note that if global user objective exists and is inherited by the local user objective, then
     * the global user objective is also updated.
     *
     * @param isSatisfied Whether the learner has satisfied this objective.
     */
    public void setIsSatisfied(Boolean isSatisfied)
    {
        mLocalUserObjective.setIsSatisfied(isSatisfied);
        
        // The local value is set regardless. The global copy follows only when satisfied status
        // maps to it, and it is not persisted until commit.
        if ((mGlobalUserObjective != null) && mMapSatisfiedStatusToGlobal) {

            mGlobalUserObjective.setIsSatisfied(isSatisfied);
        }
    }

    /**
     * A normalized measure that is greater than or equal to the minimum satisfied 
     * measure is considered as satisfied (i.e., satisfiedStatus
     * is <code>true</code>), unless it is <code>null</code>, in which case the satisfied status will be set to
     * <code>null</code>.  A normalized measure that is less that the minimum satisfied
     * measure is considered as not satisfied (i.e., satisfiedStatus is <code>false</code>).
     * It should be noted that if the minimum satisfied measure is <code>null</code>, then
     * a default value (DEFAULT_MINIMUM_SATISFIED_MEASURE) is used.
     *
     * IF NORMALIZED MEASURE IS NULL, THEN THE LOCAL USER OBJECTIVE'S SATISFIED STATUS 
     * WILL BE SET TO NULL.
     */
    public void setIsSatisfiedFromNormalizedMeasure()
    {
        // Only the local score is read here, unlike getNormalizedMeasure, which falls back to the
        // global score.
        Double normalizedMeasure = mLocalUserObjective.getNormalizedScore();

        if (normalizedMeasure != null) {

            setIsSatisfied(getSatisfiedStatusFromNormalizedMeasure(normalizedMeasure));

        }
        else {

            // Through setIsSatisfied this also clears the global status when satisfied status maps
            // to it.
            setIsSatisfied(null);

        }
    }

    /**
     * @param maximumScore Highest score achieved.
     */
    public void setMaximumScore(Double maximumScore)
    {
        mLocalUserObjective.setMaxScore(maximumScore);
    }

    /**
     * @param minimumScore Lowest score achieved.
     */
    public void setMinimumScore(Double minimumScore)
    {
        mLocalUserObjective.setMinScore(minimumScore);
    }

    /**
     * The value will also be used to set the global user objective corresponding
     * to this objective if it exists and the normalized measure is mapped to it.
     *
     * @param normalizedMeasure The normalized measure as a value between -1.0 and +1.0.
     */
    public void setNormalizedMeasure(Double normalizedMeasure)
    {
        mLocalUserObjective.setNormalizedScore(normalizedMeasure);

        // The global copy is updated only when the normalized measure maps to it. Both copies are
        // persisted only by commit.
        if ((mGlobalUserObjective != null) && mMapNormalizedMeasureToGlobal) {

            mGlobalUserObjective.setNormalizedScore(normalizedMeasure);
        }
    }

    /**
     * @param rawScore Raw score achieved.
     */
    public void setRawScore(Double rawScore)
    {
        mLocalUserObjective.setRawScore(rawScore);
    }

    /**
     * @param status Current status.
     */
    public void setStatus(int status)
    {
        mLocalUserObjective.setRuntimeStatus(status);
    }

    /**
     * Returns the class name and the identifier of the objective.
     *
     * @return Class name and identifier of the objective.
     */
    public String toString()
    {
		// This reports the sequencing Objective class name, not this class name.
		return Objective.class.getName() + " ID: " + getID();
    }

}
