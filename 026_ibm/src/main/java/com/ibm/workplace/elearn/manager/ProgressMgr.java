package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Command that handles the fetching and manipulations of
 * course enrollment progress, attempts, interactions and tracking remarks.
 */
public interface ProgressMgr {
    /**
     * Derived from the interface's class, so it always equals the fully qualified name and follows
     * a rename or package move. The update methods take the parent modified state as a boxed
     * Short, which allows null, while the find methods take a primitive int. The two
     * updateProgress overloads differ only in List versus ProgressBean, so a call with a literal
     * null first argument needs a cast to compile.
     */
    static final String SERVICE_NAME = ProgressMgr.class.getName();

    // column names used for inquiring a specific progress
    // and its associated attempts and interactions
    static final String PROGRESS_TABLE_NAME = "PROGRESS";
    /**
     * OID is the key column name in the progress, attempt and objective tables alike.
     * ATTEMPT_COL_OID and OBJECTIVE_COL_OID hold the same value, so a query joining these tables
     * must qualify it by table.
     */
    static final String COL_OID = "OID";
    static final String COL_ENROLLMENT_OID = "ENROLLMENT_OID";
    static final String COL_INTERACTION_ID = "INTERACTION_ID";
    /**
     * The constant is named ID, but the column it names is METADATA_TREE_OID.
     * OBJECTIVE_COL_META_ID holds the same value.
     */
    static final String COL_METADATATREE_ID = "METADATA_TREE_OID";
    /**
     * MODIFIED_STATE is the same column name in PROGRESS, TRACKING_REMARK, ATTEMPT, INTERACTION,
     * OBJECTIVE and USER_OBJECTIVE. Renaming the column means changing every one of these
     * constants.
     */
    static final String COL_MODIFIED_STATE = "MODIFIED_STATE";
    static final String COL_COMPLETION_AMOUNT = "COMPLETION_AMOUNT";
    static final String COL_ATTEMPT_COUNT = "ATTEMPT_COUNT";
    /**
     * STARTTIME, DURATION and ENDTIME match the ATTEMPT_COL_ time constants, so progress and
     * attempt rows use the same column names for timing.
     */
    static final String COL_STARTTIME = "STARTTIME";
    static final String COL_DURATION = "DURATION";
    static final String COL_ENDTIME = "ENDTIME";

    //tracking remark table columns
    static final String TR_REMARK_TABLE_NAME ="TRACKING_REMARK"; //NOTRANS
    /**
     * Tracking remarks and attempts both point at their progress through PROGRESS_OID.
     */
    static final String TR_REMARK_COL_PROG_OID ="PROGRESS_OID"; //NOTRANS
    static final String TR_REMARK_COL_MOD_STATE ="MODIFIED_STATE"; //NOTRANS



    // column names used for inquiring a specific attempt
    // and its associated interactions
    static final String ATTEMPT_TABLE_NAME = "ATTEMPT";
    static final String ATTEMPT_COL_OID = "OID";
    static final String ATTEMPT_COL_PROG_OID = "PROGRESS_OID";
    static final String ATTEMPT_COL_MOD_STATE = "MODIFIED_STATE";
    static final String ATTEMPT_COL_ATTEMPT_COUNT = "ATTEMPT_COUNT";
    static final String ATTEMPT_COL_RUNTIME_STATUS = "RUNTIME_STATUS";
    static final String ATTEMPT_COL_START_TIME = "STARTTIME";
    static final String ATTEMPT_COL_END_TIME = "ENDTIME";
    static final String ATTEMPT_COL_DURATION = "DURATION";
    static final String ATTEMPT_COL_IS_SUSPENDED = "IS_SUSPENDED";

    // column name used for inquiring interactions associated with an attempt
    static final String INTERACTION_TABLE_NAME = "INTERACTION";
    /**
     * Interactions reference an attempt, not a progress, so reaching a progress's interactions
     * goes through ATTEMPT.
     */
    static final String INTERACTION_COL_ATTEMPT_OID = "ATTEMPT_OID";
    static final String INTERACTION_COL_MOD_STATE = "MODIFIED_STATE";

    
    
    // column names used for inquiring objectives associated with a progress
    static final String OBJECTIVE_TABLE_NAME = "OBJECTIVE";
    static final String OBJECTIVE_COL_OID = "OID";
    static final String OBJECTIVE_COL_META_ID = "METADATA_TREE_OID";
    static final String OBJECTIVE_COL_MOD_STATE = "MODIFIED_STATE";

    // column names used for inquiring user_objectives associated with an objective
    static final String USER_OBJ_TABLE_NAME = "USER_OBJECTIVE";
    /**
     * USER_OBJECTIVE ties an objective to an enrollment through OBJECTIVE_OID and ENROLLMENT_OID.
     */
    static final String USER_OBJ_COL_OBJ_OID = "OBJECTIVE_OID";
    static final String USER_OBJ_COL_MOD_STATE = "MODIFIED_STATE";
    static final String USER_OBJ_COL_ENROLLMENT_OID = "ENROLLMENT_OID";

    /**
     * Creates an attempt for progres and Updates Its Associated Progress and Objectives
     * @param attempt Attempt to be Created
     * @param progressModifiedState The Modified State of its Associated Progress
     * @return <code>true</code> when weather or not creating the object was successful.
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    boolean createOrUpdateAttempt(AttemptBean attempt, Short progressModifiedState)
        throws MappingException, SQLException;

    /**
     * Creates a progress.
     * @param progress to be Created
     * @param enrollemtState The Modified State of its Associated Enrollment
     * @return <code>true</code> when weather or not creating the object was successful.
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    boolean createOrUpdateProgress(ProgressBean progress, Short enrollemtState)
        throws MappingException, SQLException;    
    
    /**
     * Creates a interaction.
     * @param interaction Interaction to be Created
     * @param parentModifiedState The Modified State of its Associated Attempt
     * @return <code>true</code> when weather or not creating the object was successful.
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    boolean createOrUpdateInteraction(InteractionBean interaction, Short parentModifiedState)
        throws MappingException, SQLException;          
    
    /**
     * Creates a tracking remarek.
     * @param trackingRemark TrackingRemark to be Created
     * @param parentModifiedState The Modified State of its Associated Progress
     * @return <code>true</code> when weather or not creating the object was successful.
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    boolean createOrUpdateTrackingRemark(TrackingRemarkBean trackingRemark, Short parentModifiedState)
        throws MappingException, SQLException;
    
    /**
     * Update progress.
     * @param trackingData A Node List in which each node represent a progress
     * @param parentModifiedState The Modified State of its Associated Enrollment
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    void updateProgress(List trackingData,
        Short parentModifiedState)
        throws MappingException, SQLException;

    
    /**
     * Update attempt.
     * @param attempt Attempt to be Updated
     * @param parentModifiedState The Modified State of its Parent
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    void updateAttempt(AttemptBean attempt, Short parentModifiedState)
        throws MappingException, SQLException;    
    
    /**
     * Update progress.
     * @param progress Progess to be Updated
     * @param parentModifiedState The Modified State of its Associated Enrollment
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    void updateProgress(ProgressBean progress,
        Short parentModifiedState)
        throws MappingException, SQLException;

    
    /**
     * Update Interaction. 
     * @param interaction Interaction to be Updated
     * @param parentModifiedState The Modified State of its Parent
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    void updateInteraction(InteractionBean interaction,
        Short parentModifiedState)
        throws MappingException, SQLException;


    
    /**
     * Update Tracking Remarks. 
     * @param trackingRemark TrackingRemak to be Updated
     * @param parentModifiedState The Modified State of its Parent
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    void updateTrackingRemark(TrackingRemarkBean trackingRemark,
        Short parentModifiedState)
        throws MappingException, SQLException;
   
   


    /**
     * return a ProgressBean object with the ProgressSchema.
     *
     * @param progOid the progress oid
     * @return ProgressBean object with the specific Progress Schema.
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    ProgressBean findProgressStructureByOid(String progOid)
        throws MappingException, SQLException;

    /**
     * return an AttemptBean Object with its Associated Interactions
     *
     * @param attemptOid the attempt oid
     * @return AttemptBean object with its associated interactions.
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    AttemptBean findAttemptStructureByOid(String attemptOid)
        throws MappingException, SQLException;

    /**
     * Returns a Attempt Bean Object
     *
     * @param attemptOid the attempt oid
     * @return AttemptBean object 
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    AttemptBean findAttemptByOid(String attemptOid)
        throws MappingException, SQLException;
    
    /**
     * Returns a List of Attempt with a specific modified state 
     *
     * @param modifiedState Modified State of attempt to be fetched
     * @return List of AttemptBean 
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findAttemptByModifiedState(int modifiedState)
        throws MappingException, SQLException;

    /**
     * Returns a Progress Bean Object
     *
     * @param progOid progress oid
     * @return ProgressBean object 
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    ProgressBean findProgressByOid(String progOid)
        throws MappingException, SQLException;
    
    /**
     * Returns a List of Progress With a Particular Metadata Tree Oid and Delivery Server Id
     *
     * @param metadataTreeOid metadata tree's oid
     * @param deliveryId Delivery Server Id of Progress to be Fetched 
     * @return List of ProgressBean
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findProgressByMetadataTreeOidAndDeliveryServerId(String metadataTreeOid,String deliveryId)
    throws MappingException, SQLException;

    /**
     * Returns a List Of Progress With a Particular Metadata Tree Oid
     *
     * @param metadataTreeOid metadata tree's oid
     * @return List of ProgressBean
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findProgressByMetadataTreeOid(String metadataTreeOid)
    throws MappingException, SQLException;

    
    /**
     * Returns a List of Progress With a specific modified state 
     *
     * @param modifiedState Modified State of progress to be fetched
     * @return List of ProgressBean 
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findProgressByModifiedState(int modifiedState)
        throws MappingException, SQLException;

    /**
     * Returns a Interaction Bean Object
     *
     * @param interOid Interaction oid
     * @return InteractionBean object 
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    InteractionBean findInteractionByOid(String interOid)
          throws MappingException, SQLException;

    /**
     * Returns a List of Interactions with a specific modified State
     * @param modifiedState modifie state of interactions to be fetched
     * @return List of InteractionBean
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findInteractionByModifiedState(int modifiedState)
          throws MappingException, SQLException;

    /**
     * Returns a Tracking Remark Bean Object
     *
     * @param oid Tracking Remark Oid
     * @return Tracking Remark object 
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    TrackingRemarkBean findTrackingRemarkByOid(String oid)
        throws MappingException, SQLException;

    /**
     * Returns a List of Tracking Remakr With a specific Modified State
     * @param modifiedState Modified State of Tracking Remarks to be fetched
     * @return List of TrackingRemarkBean
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findTrackingRemarkByModifiedState(int modifiedState)
       throws MappingException, SQLException;

    /**
     * Obtains a list of progress structures linked to a particular
     * enroll bean object.
     * @param enrollOid oid value
     * @return List of Progress
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    List findProgressStructureByEnrollmentOid(String enrollOid)
        throws MappingException, SQLException;
        
    /**
     * Obtains a Progress Structure Linked to a particular enroll bean object
     * and metadata tree
     * 
     * @param metadataTreeOid Metadata Tree OId
     * @param enrollmentOid Enrollmdebt OId
     * @return ProgressBean
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    ProgressBean findProgressStructureByEnrollmentOidAndMetaDataTreeOid(
	            String metadataTreeOid, String enrollmentOid)
    	throws MappingException, SQLException;

    /**
     * Obtains an Interaction Bean Object
     * @param interactionId Key for Interaction
     * @return Interaction Bean Object
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    InteractionBean findInteractionByInteractionId(String interactionId)
	    throws MappingException, SQLException;
    
    /**
     * Obtains Set of Enrollments with incomplete Progress structure 
     * with Modified State as PREFCreate or PREFUpdate
     * @return Set of Enrollment Progress bean object 
     * @throws SQLException if a database access errors occurs
     */
    Set getEnrollmentsWithNewOrUpdatedProgress() throws SQLException;

    /**
     * Deletes the progress structure of an enrollment.
     * 
     * @param enrollmentOid enrollment OID
     * @throws MappingException if unable to create a table info objectfor the table
     * @throws SQLException if a database access errors occurs
     */
    void cloudscapeDeleteProgressStructureByEnrollmentOid(String enrollmentOid)
	    throws MappingException, SQLException;

    /**
     * Gets the total number of incomplete leaf node progress per 
     * enrollment per course.
     * @param enrollmentOid Enrollment OID
     * @param progressOid Progress OID whose rows are not counted
     * @return int number of Incomplete nodes
     * @throws SQLException if a database access errors occurs
     * @throws MappingException if unable to create a table info objectfor the table 
     */
	int getIncompleteLeafNodeCount(String enrollmentOid,
			String progressOid) throws MappingException, SQLException;
	
	/**
	 * These four take raw Lists, so element types go unchecked at compile time. A single
	 * modifiedState argument serves the whole list.
	 */
	void updateAttemptState(List attempts, Short modifiedState)	throws MappingException, SQLException;
	
	void updateProgressState(List progresses, Short modifiedState)	throws MappingException, SQLException;
	
	void updateInteractionState(List interactions, Short modifiedState)	throws MappingException, SQLException;
	
	void updateTrackingRemarkState(List trackingComments, Short modifiedState)	throws MappingException, SQLException;
	
	/**
	 * Fetch the latest attempt record for a specific user trying to retrieve a particular course.
	 * 
	 * @param userOid OID of the user.
	 * @return Latest Attempt enrollment record.
	 * @throws MappingException if unable to create a table info objectfor the table 
	 * @throws SQLException if a database access errors occurs
	 */
	ValueList findLatestAttempt(String userOid) throws SQLException, MappingException;
	
	/**
	 * Find the latest Attempt record for a particular progress.
	 * 
	 * @param progressOid
	 * @return lastest attempt Enrollement record.
	 * @throws MappingException if unable to create a table info objectfor the table.
	 * @throws SQLException if a database access errors occurs
	 */
	AttemptBean findLatestAttemptByProgressOid(String progressOid)
		    throws MappingException, SQLException;


	/**
	 * These four take no state argument, unlike the find...ByModifiedState methods, which each
	 * filter on one given value.
	 */
	List findModifiedAndCreatedProgress() throws MappingException, SQLException;
	
	List findModifiedAndCreatedAttempt() throws MappingException, SQLException;
	
	List findModifiedAndCreatedTrackingRemark() throws MappingException, SQLException;
	
	List findModifiedAndCreatedInteraction() throws MappingException, SQLException;
	
}
