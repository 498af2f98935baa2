package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.SQLUtil;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * ProgressMgrImpl
 * 
 * ProgressMgrImpl encapsulates all the data-tier operations for
 * dealing with Progress objects. Progress and its children Attempt and Interaction
 * are used to reflect student activities on a course.
 * 
 */
public class ProgressMgrImpl extends BaseMgr implements ProgressMgr{
    
    // Logger
    private static LogMgr _logger = ManagerLogMgr.get();
    
    // TableInformation variables used thru out the Manager class
    private static boolean mConstAvailable = false;
    /**
     * These table descriptions are static and are filled once by initializeConstants, guarded by
     * mConstAvailable. Any method that reads them first calls initializeConstants.
     */
    private static TableInfo mProgressTableInformation;
    private static TableInfo mInteractionTableInformation;
    private static TableInfo mAttemptTableInformation;
    /**
     * This field is static but is built in init, so findLatestAttempt and
     * findLatestAttemptByProgressOid need init to have run first. Every init call replaces it.
     */
    private static ColumnInfo B_MaxAttempt;
    /**
     * This is the upper bound on oids per IN list in the update*State methods.
     */
    private static int mBatchInElts = 50;

    // Duration/Latency upper limit, used to truncate the duration/latency values when they exceed the limit 
    private static final Double MAX_DURATION = new Double(9.999999999E7);
    /**
     * Set in init. The createOrUpdate methods read it only when a bean arrives without an oid.
     */
    private TrackingOIDGenerator mTrackingOIDGenerator = null;
    
    // Maximun number of records for calls to findModifiedAndCreated~ calls
    // This value can be changed using setMaxRecords before calling any method
    // that uses this limit parameter.
    private int mMaxRecords = 100;

    /**
     * init must run before the other methods here. It calls super.init() first, then builds
     * B_MaxAttempt and fetches the oid generator.
     */
    public void init() throws Exception{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "init");
        }
        
        super.init();
        
        //ColumnInfo used for getting max attempt count for a progress
        B_MaxAttempt = new ColumnInfo(mCC.tiAttempt,
                                      "MAX(B."+mCC.ciAttempt_AttemptCount .getColumnName()+")",
                                      mCC.ciAttempt_AttemptCount.getColumnType());
        
        // The generator is fetched per instance. Without init, createOrUpdate on a bean with a
        // null oid has no generator to use.
        mTrackingOIDGenerator = TrackingOIDGenerator.getInstance();
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "init");
        }
    }

    
    /**
     * Add a new Attempt associated with a progress to the database.
     * This method has logic to determine if an attempt already exists for the specified progress and count.
     * If an attempt exists already, it gets updated, otherwise a new Attempt gets created.
     * 
     * This method will set isNew to true and setAllBitsDirty to True if no matching AttemptBean is
     * found, and false otherwise.  If a match is made then the existing AttemptBean Oid is set on the
     * new bean so that the update matches properly.
     * 
     * This method also assumes that any associated Interaction objects will be updated by the
     * ProgressImportDBWriterThreathe, and so it does not need to check for their related information.
     * 
     * @param beanToCreate - the AttemptBean to add to the database
     * @param modifiedState - Can be one of the following values
     * <ul>
     * <li> Short(0) When the Attempt needs to be written to database, it has been
     *               synchronized with Dar tables Progress.tckatmp.
     * <li> Short(1) When the Attempt is newly created in database, it has never been 
     *               synchronized with Dar
     * <li> Short(2) When Attempt data is modified(options may vary, includes Interaction
     *               update) and the modification has never been flushed to Dar
     * <li> Short(3) When Attempt is being update from Dar
     * <p>
     * if modifiedState is null, a new Attempt gets modifiedState 1 and an existing one gets 2
     * 
     * @return whether this was a new Attempt that was added.
     * @throws MappingException
     */
    public boolean createOrUpdateAttempt(AttemptBean beanToCreate, Short modifiedState) throws MappingException, SQLException {
        //trace
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                               "createOrUpdateAttempt",
                               new Object[]{beanToCreate, modifiedState});
        }

        // Lookup order is by oid first, then by progress oid plus attempt count. A bean carrying
        // an oid that is not stored yet therefore still lands on an existing row for the same
        // progress and count, instead of inserting a second one. The method returns true only when
        // neither lookup found a row.
        boolean retVal = false;

        //Check to see if an attempt record exists by the oid in the bean
        //It is expected that this will be necessary so that we do not create duplicate entries.
        //This happens where we are able to generate an oid for a new progress or attempt record without
        //a DAR import occurring.
        AttemptBean existingBean = findAttemptByOid(beanToCreate.getOid());

        //If the attempt does not already exist, try the next option to see if one exists, finding by progress oid and attempt count.
        if (existingBean == null) {
            existingBean = findAttemptByProgressOidAndCount(beanToCreate.getProgressOid(), beanToCreate.getAttemptCount());
            
            //If we are adding a new attempt record but found an existing attempt record with this
            //progress oid and attempt count, log a collision
            if((existingBean != null) && (beanToCreate.getOid() != null)){
                String message = "Attempt record collision. While attempting to add an attempt record with oid '"
                    + beanToCreate.getOid() + "', an existing attempt record was found with oid '"
                    + existingBean.getOid()
                    + "'. The existing record will be updated instead of adding the new record."
                    + " This can result in additional errors if there were interaction records related to the new oid.";
                _logger.warn(message, "Other");
            }
        }

        //If an existing object wasn't found by Oid or by ProgressOid and attemptCount, this must be a new oid.
        //Add the bean
        if (existingBean == null) {
            beanToCreate.setNew(true);
            beanToCreate.setAllBitsDirty();
            
            //If the bean to be created already has a unique id that is not used, use it.
            if(beanToCreate.getOid() == null){
                // An oid is drawn from the generator only when the bean has none. A
                // caller-supplied oid that matched nothing is kept as the new row's key.
                String oid = mTrackingOIDGenerator.getNextOID(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);
                beanToCreate.setOid(oid);
            }
            
            // A new row defaults to state 1. For an existing row a null state is passed on
            // unchanged, and updateAttempt turns it into 2.
            if (modifiedState == null) {
                modifiedState = new Short((short)1);
            }
            
            retVal = true;
            
        }else {
            //It exists and we should update it with the data in the bean, but use its ExistingBean oid.
            beanToCreate.setOid(existingBean.getOid());
            // The stored row's oid has just replaced the bean's, so the save targets the existing
            // row even when the match came from progress oid and attempt count.
            beanToCreate.setNew(false);
            
        }

        //Write the fields to the database.
        //This method will take care of setting whether the bean is new, has dirty fields, and whether to save directly in the db.
        updateAttempt(beanToCreate, modifiedState);


        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "createOrUpdateAttempt");
        }
        
        return retVal;

    }
    
    
    /**
     * Add a new Progress associated with am enrollment to the database.
     * This method has logic to determine if a progress already exists for the specified metadataTree oid in the enrollment.
     * If a progress exists already, it gets updated, otherwise a new Progress record gets created.
     * 
     * This method will set isNew to true and setAllBitsDirty to True if no matching
     * ProgressBean is found, and false otherwise.  If a match is made then the existing
     * ProgressBean Oid is set on the new bean so that the update matches properly.
     * 
     * This method also assumes that any associated Attempt and Interaction objects will be updated by the
     * ProgressImportDBWriterThread, and so it does not need to check for their related information.
     * 
     * @param progressBean the bean to write to the db
     * @param modifiedState the state of the bean.
     * @return whether this was a new Progress that was added.
     * 
     * @throws MappingException, SQLException
     */
    public boolean createOrUpdateProgress(ProgressBean progressBean, Short modifiedState) throws MappingException, SQLException {
        //trace
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                               "createOrUpdateProgress",
                               new Object[]{progressBean, modifiedState});
        }

        // Lookup order is by oid first, then by metadata tree oid plus enrollment oid. A bean
        // carrying an oid that is not stored yet is still merged into the existing progress for
        // that pair. The method returns true only when no row was found either way.
        boolean retVal = false;

        //Check to see if a progress record exists by the oid in the bean
        //It is expected that this will be necessary so that we do not create duplicate entries.
        //This happens where we are able to generate an oid for a new progress or attempt record 
        //without a DAR import occurring.
        ProgressBean existingBean = findProgressByOid(progressBean.getOid());

        //If the progress does not already exist, try the next option to see if one exists, finding the 
        //oid by metadataTree and enrollment oid.
        if (existingBean == null) {
            // Arguments are passed in the callee's order: metadata tree oid first, enrollment oid
            // second. The bean returned also has its remarks, attempts and interactions loaded,
            // but only its oid is used here.
            existingBean = findProgressByEnrollmentOidAndMetaDataTreeOid(
                                                                         progressBean.getMetadataTreeOid(),
                                                                         progressBean.getEnrollmentOid());
            
            //If we are adding a new progress record but found an existing progress record with this
            //metadataTree oid and enrollment oid, log a collision
            if((existingBean != null) && (progressBean.getOid() != null)){
                // Logged only when the caller supplied an oid. A null-oid bean matched by metadata
                // tree and enrollment is an ordinary update.
                String message = "Progress record collision. While attempting to add a progress record with oid '"
                    + progressBean.getOid() + "', an existing progress record was found with oid '"
                    + existingBean.getOid()
                    + "'. The existing record will be updated instead of adding the new record."
                    + " This can result in additional errors if there were attempt records related to the new oid.";
                _logger.warn(message, "Other");
            }
        }

        //If an existing object wasn't found by Oid or by metadataTree oid and enrollment oid,
        //this must be a new oid.  Add the bean
        if (existingBean == null) {
            progressBean.setNew(true);
            progressBean.setAllBitsDirty();
            
            //If the bean to be created already has a unique id that is not used, use it.
            if(progressBean.getOid() == null){
                // A generator oid is used only when the bean has none. A caller-supplied oid that
                // matched nothing becomes the new row's key.
                String oid = mTrackingOIDGenerator.getNextOID(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
                progressBean.setOid(oid);
            }
            
            // A new progress defaults to state 1. For an existing one a null state is passed on,
            // and updateProgress turns it into 2.
            if (modifiedState == null) {
                modifiedState = new Short((short) 1);
            }
            
            retVal = true;
            
        }else {
            //It exists and we should update it with the data in the bean, but use its ExistingBean oid.
            progressBean.setOid(existingBean.getOid());
            // The stored oid has just replaced the bean's, so the save updates the matched row
            // instead of inserting.
            progressBean.setNew(false);
        }

        //Write the fields to the database.
        //This method will take care of setting whether the bean is new, has dirty fields, and whether to save directly in the db.
        updateProgress(progressBean, modifiedState);


        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "createOrUpdateProgress");
        }
        
        return retVal;

    }

    /**
     * Add a new interactionBean 
     * This method has logic to check if the oid exists, if not it creates an oid, and either way
     * it saves the object.
     * 
     * This method also assumes that any associated Attempt (and therefore Interactions) objects will be updated by the
     * ProgressImportDBWriterThread, and so it does not need to check for their related information 
     * (which it does not have).
     * 
     * @param newBean the InteractionBean to save to the database
     * @return whether this was a new InteractionBean that was added.
     * @throws MappingException
     */
    public boolean createOrUpdateInteraction(InteractionBean newBean, Short modifiedState) throws MappingException, SQLException {
        //trace
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                               "createOrUpdateInteraction",
                               new Object[]{newBean, modifiedState});
        }

        // Interactions are looked up by oid only, with no second key. A bean with a null oid
        // therefore always becomes a new row under a generated oid.
        boolean retVal = false;

        //Check to see if an interaction record exists by the oid in the bean
        //It is expected that this will be necessary so that we do not create duplicate entries.
        //This happens where we are able to generate an oid for a new progress or attempt record 
        //without a DAR import occurring.
        InteractionBean existingBean = findInteractionByOid(newBean.getOid());


        //If an existing object wasn't found by Oid,
        //this must be a new oid.  Add the bean
        if (existingBean == null) {
            newBean.setNew(true);
            newBean.setAllBitsDirty();
            
            //If the bean to be created already has a unique id that is not used, use it.
            if(newBean.getOid() == null){
                String oid = mTrackingOIDGenerator.getNextOID(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass);
                newBean.setOid(oid);
            }
            
            // A new interaction defaults to state 1. For an existing one a null state is passed
            // on, and updateInteraction turns it into 2.
            if (modifiedState == null) {
                modifiedState = new Short((short) 1);
            }
            
            retVal = true;
            
        }else {
            //It exists and we should update it with the updated data.
            newBean.setNew(false);
            
        }

        //Write the fields to the database.
        //This method will take care of setting whether the bean is new, has dirty fields, and whether to save directly in the db.
        updateInteraction(newBean, modifiedState);


        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "createOrUpdateInteraction");
        }
        
        return retVal;

    }

    /**
     * Add a new TrackingRemarkBean 
     * This method has logic to check if the oid exists, if not it creates an oid, and either way
     * it saves the object.
     * 
     * @param newBean the TrackingRemarkBean to save to the database.
     * 
     * @return whether this was a new TrackingRemarkBean that was added
     * (if it wasn't new, it was updated instead)
     * 
     * @throws MappingException, SQLException
     */
    public boolean createOrUpdateTrackingRemark(TrackingRemarkBean newBean, Short modifiedState) throws MappingException, SQLException {
        //trace
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                               "createOrUpdateTrackingRemark",
                               new Object[]{newBean, modifiedState});
        }

        // Tracking remarks are looked up by oid only. A bean with a null oid always becomes a new
        // row under a generated oid.
        boolean retVal = false;

              
        //Check to see if a TrackingRemark record exists by the oid in the bean
        //It is expected that this will be necessary so that we do not create duplicate entries.
        //This happens where we are able to generate an oid for a new progress or attempt record 
        //without a DAR import occurring.
        TrackingRemarkBean existingBean = findTrackingRemarkByOid(newBean.getOid());


        //If an existing object wasn't found by Oid,
        //this must be a new oid.  Add the bean
        if (existingBean == null) {
            newBean.setNew(true);
            newBean.setAllBitsDirty();
            
            //If the bean to be created already has a unique id that is not used, use it.
            if(newBean.getOid() == null){
                String oid = mTrackingOIDGenerator.getNextOID(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass);
                newBean.setOid(oid);
            }
            
            // A new tracking remark defaults to state 1. For an existing one a null state is
            // passed on, and updateTrackingRemark turns it into 2.
            if (modifiedState == null) {
                modifiedState = new Short((short) 1);
            }
            
            retVal = true;
            
        }else {
            //It exists and we should update it with the updated data.
            newBean.setNew(false);
            
        }

        //Write the fields to the database.
        //This method will take care of setting whether the bean is new, has dirty fields, and whether to save directly in the db.
        updateTrackingRemark(newBean, modifiedState);


        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "createOrUpdateTrackingRemark");
        }
        
        return retVal;

    }

    /**
     * Update Progress, Attempt, Interaction beans one by one
     * 
     * @param beansToUpdate - List of AttemptBean, ProgressBean, InteractionBean, TrackingRemarkBean
     * @param modifiedState - Can be one of the following values
     * <ul>
     * <li> Short(0) When the Attempt needs to be written to database, it has been
     *               synchronized with Dar tables Progress.tckatmp.
     * <li> Short(1) When the Attempt is newly created in database, it has never been 
     *               synchronized with Dar
     * <li> Short(2) When Attempt data is modified(options may vary, includes Interaction
     *               update) and the modification has never been flushed to Dar
     * <li> Short(3) When Attempt is being update from Dar
     * <p>
     * if modifiedState is null, new beans get modifiedState 1 and existing ones get 2
     * 
     * @throws MappingException, SQLException
     */
    public void updateProgress(List beansToUpdate, Short modifiedState) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateProgress",
                new Object[]{beansToUpdate, modifiedState});
        }
        
        // A null list returns without work. Elements of any other type than the four bean classes
        // are skipped without error.
        if (beansToUpdate == null) return;

        Iterator iterator =  beansToUpdate.iterator();
        Object object;
        // Beans are saved one at a time in list order, all with the same modifiedState. An
        // exception from one bean stops the loop at that element.
        while (iterator.hasNext()) {
            object = iterator.next();
            if (object instanceof AttemptBean){
                AttemptBean attemptBean = (AttemptBean) object;
                // Marking every bit dirty makes the save write all columns, including for rows
                // that already exist and are only updated.
                attemptBean.setAllBitsDirty();
                
                createOrUpdateAttempt(attemptBean, modifiedState);

            }else if(object instanceof ProgressBean){
                ProgressBean progressBean = (ProgressBean) object;
                progressBean.setAllBitsDirty();
                
                createOrUpdateProgress(progressBean, modifiedState);

            }else if(object instanceof InteractionBean){
                InteractionBean interactionBean = (InteractionBean) object;
                interactionBean.setAllBitsDirty();

                createOrUpdateInteraction(interactionBean, modifiedState);

            }else if(object instanceof TrackingRemarkBean){
                TrackingRemarkBean trackingRemarkBean = (TrackingRemarkBean)object;
                trackingRemarkBean.setAllBitsDirty();
                
                createOrUpdateTrackingRemark(trackingRemarkBean, modifiedState);
            }
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateProgress");
        }
    }

    
    /** 
     * Updates the AttemptBean in the database with the current property values 
     * 
     * @param attemptBean the attempt bean to update in the database
     * @param modifiedState - Can be one of the following values
     * <ul>
     * <li> Short(0) When the Attempt needs to be written to database, it has been
     *               synchronized with Dar tables Progress.tckatmp.
     * <li> Short(1) When the Attempt is newly created in database, it has never been 
     *               synchronized with Dar
     * <li> Short(2) When Attempt data is modified(options may vary, includes Interaction
     *               update) and the modification has never been flushed to Dar
     * <li> Short(3) When Attempt is being update from Dar
     * <p>
     * if modifiedState is null, set modifiedState to 2
     * 
     * @throws MappingException
     */
    public void updateAttempt(AttemptBean attemptBean, Short modifiedState) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateAttempt",
                new Object[]{attemptBean, modifiedState});
        }
        
        // A null state becomes 2 here. The createOrUpdate methods replace null with 1 beforehand
        // for new rows, so a null arriving here means an existing row or a direct call.
        if (modifiedState == null){
            attemptBean.setModifiedState((short) 2);
        }else{
            attemptBean.setModifiedState(modifiedState);
        }
        
        // If the duration exceeds the max allowed we need to truncate it 
        // before storing or an exception to be thrown
        if(attemptBean.getDuration() != null && attemptBean.getDuration().compareTo(MAX_DURATION) > 0){
            // Values above MAX_DURATION are cut down to it. A null value, or one equal to the
            // limit, is left as it is. For example, 1.5E8 is stored as 9.999999999E7
            // (99,999,999.99).
            attemptBean.setDuration(MAX_DURATION);
        }
        
        // If the session time exceeds the max allowed then we need to truncate it
        // before storing it or an exception to be thrown
        if(attemptBean.getSessionTime() != null && attemptBean.getSessionTime().compareTo(MAX_DURATION) > 0){
            // Session time is capped the same way as duration: 2.0E8 becomes 9.999999999E7, and
            // null or smaller values are unchanged.
            attemptBean.setSessionTime(MAX_DURATION);
        }

        mPM.saveObject(attemptBean);
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateAttempt");
        }
    }
    
    
    /**
     * Updates the ProgressBean in the database with the current property values 
     * 
     * @param progressBean the progress bean to update in the database
     * @param modifiedState - Can be one of the following values
     * <ul>
     * <li> Short(0) When the Attempt needs to be written to database, it has been
     *               synchronized with Dar tables Progress.tckatmp.
     * <li> Short(1) When the Attempt is newly created in database, it has never been 
     *               synchronized with Dar
     * <li> Short(2) When Attempt data is modified(options may vary, includes Interaction
     *               update) and the modification has never been flushed to Dar
     * <li> Short(3) When Attempt is being update from Dar
     * <p>
     * if modifiedState is null, set modifiedState to 2
     * 
     * @throws MappingException
     */
    public void updateProgress(ProgressBean progressBean, Short modifiedState) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateProgress",
                new Object[]{progressBean, modifiedState});
        }
        
        if (modifiedState == null){
            // A null state becomes 2, the same default as updateAttempt.
            progressBean.setModifiedState((short) 2);
        }else{
            progressBean.setModifiedState(modifiedState);
        }
        
        // If the duration exceeds the max allowed we need to truncate it 
        // before storing it or an exception to be thrown
        if(progressBean.getDuration() != null && progressBean.getDuration().compareTo(MAX_DURATION) > 0){
            // Progress duration is capped at MAX_DURATION before the save. Null and values up to
            // the limit pass unchanged.
            progressBean.setDuration(MAX_DURATION);
        }

        mPM.saveObject(progressBean);
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateProgress");
        }
    }
    
    
    /** 
     * Updates the InteractionBean in the database with the current property values 
     * 
     * @param interactionBean the attempt bean to update in the database
     * @param modifiedState - Can be one of the following values
     * <ul>
     * <li> Short(0) When the Interaction needs to be written to database, it has been
     *               synchronized with Dar.
     * <li> Short(1) When the Attempt is newly created in database, it has never been 
     *               synchronized with Dar
     * <li> Short(2) When Attempt data is modified(options may vary, includes Interaction
     *               update) and the modification has never been flushed to Dar
     * <li> Short(3) When Attempt is being update from Dar
     * <p>
     * if modifiedState is null, set modifiedState to 2
     * 
     * @throws MappingException
     */
    public void updateInteraction(InteractionBean interactionBean, Short modifiedState) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateInteraction",
                new Object[]{interactionBean, modifiedState});
        }
        
        if (modifiedState == null){
            interactionBean.setModifiedState((short) 2);
        }else{
            interactionBean.setModifiedState(modifiedState);
        }
        
        // If the latency exceeds the max allowed we need to truncate it 
        // before storing it or an exception to be thrown
        if(interactionBean.getLatency() != null && interactionBean.getLatency().compareTo(MAX_DURATION) > 0){
            // Latency is capped at MAX_DURATION before the save. Null and values up to the limit
            // pass unchanged.
            interactionBean.setLatency(MAX_DURATION);
        }

        mPM.saveObject(interactionBean);
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateInteraction");
        }
    }
    
    
    /** 
     * Updates the TrackingRemarkBean in the database with the current property values 
     * 
     * @param trackingRemarkBean the tracking remark bean to update in the database
     * @param modifiedState - Can be one of the following values
     * <ul>
     * <li> Short(0) When the TrackingRemark needs to be written to database, it has been
     *               synchronized with Dar.
     * <li> Short(1) When the TrackingRemark is newly created in database, it has never been 
     *               synchronized with Dar
     * <li> Short(2) When TrackingRemark data is modified(options may vary, includes Interaction
     *               update) and the modification has never been flushed to Dar
     * <li> Short(3) When TrackingRemark is being update from Dar
     * <p>
     * if modifiedState is null, set modifiedState to 2
     * 
     * @throws MappingException
     */
    public void updateTrackingRemark(TrackingRemarkBean trackingRemarkBean, Short modifiedState) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateTrackingRemark",
                new Object[]{trackingRemarkBean, modifiedState});
        }
        
        if (modifiedState == null){
            // A null state becomes 2. Tracking remarks have no duration field, so nothing is
            // capped.
            trackingRemarkBean.setModifiedState((short) 2);
        }else{
            trackingRemarkBean.setModifiedState(modifiedState);
        }

        mPM.saveObject(trackingRemarkBean);
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateTrackingRemark");
        }
    }
        
    

    /**
     * find progress structure (has all related children loaded) by progress oid
     * 
     * @param progressOid the progress id to load
     * @return Progress whose associations have been loaded
     * @throws MappingException, SQLException
     */
    public ProgressBean findProgressStructureByOid(String progressOid) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressStructureByOid",
                new Object[]{progressOid});
        }
        ProgressBean retBean = findProgressByOid(progressOid);
        
        // loadProgressBean returns null unchanged, so an unknown oid gives null.
        retBean = loadProgressBean(retBean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressStructureByOid");
        }
        
        return retBean;
    }
    
    
    /**
     * find progress structure by enrollment oid
     * 
     * @param EnrollmentOid
     * @return list of progress
     * @throws MappingException, SQLException
     */ 
    public List findProgressStructureByEnrollmentOid( String enrollmentOid ) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressStructureByEnrollmentOid",
                new Object[]{enrollmentOid});
        }
            
        // Retrieve ProgressBean info for the specified enrollmentOid
        initializeConstants();
            
        SQLQuery query = new SQLQuery();
        
        query.addSelect(mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass));
            
        Criteria crit = new Criteria();
        // mProgressTableInformation was set by the initializeConstants call just above.
        crit.addElement(mProgressTableInformation.getColumn("ENROLLMENT_OID"), "=", enrollmentOid);
            
        query.setCriteria(crit);
            
        List list = mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, query);
            
        // Load full association for the list
        Iterator iter = list.iterator();
        ProgressBean progressBean;
        // Every progress in the list gets its tracking remarks and attempts fetched, and every
        // attempt gets its interactions fetched.
        while (iter.hasNext()) {
            progressBean = (ProgressBean)iter.next();
            progressBean.setTrackingRemarkList(getAssociatedTrackingRemarksForProgress(progressBean));
            List attemptList = getAssociatedAttemptsForProgress(progressBean);
            progressBean.setAttemptList(attemptList);
            Iterator iter1 = attemptList.iterator();
            AttemptBean attemptBean;
            while (iter1.hasNext()) {
                attemptBean = (AttemptBean) iter1.next();
                attemptBean.setInteractionList(getAssociatedInteractionsForAttempt(attemptBean));
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressStructureByEnrollmentOid");
        }

        return list;
    }
    
    
    /**
     * find progress by enrollment oid and metadataTree oid
     * 
     * @param metadataTreeOid
     * @param enrollmentOid
     * @return progress whose associations have been loaded
     * @throws MappingException, SQLException
     */
    public ProgressBean findProgressByEnrollmentOidAndMetaDataTreeOid (String metadataTreeOid, String enrollmentOid) throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressByEnrollmentOidAndMetaDataTreeOid",
                new Object[]{metadataTreeOid, enrollmentOid});
        }
        
        ProgressBean progressBean = null;
    
        // The query runs when at least one oid is non-null. When both are null, the method returns
        // null without querying.
        if ( metadataTreeOid != null || enrollmentOid != null ) {
            // Retrieve the ProgressBean with the specified metadataTreeOid and enrollmentOid 
            TableInfo progress = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
            Criteria crit = new Criteria();
            crit.addElement(progress.getColumn("METADATA_TREE_OID"), "=", metadataTreeOid);
            crit.addElement(progress.getColumn("ENROLLMENT_OID"), "=", enrollmentOid);
            
            SQLQuery query = new SQLQuery(crit);
            query.addSelect(progress);
            

            List list = mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, query);
    
            if (list != null && !list.isEmpty()) {
                // Only the first matching row is used, and it comes back with remarks, attempts
                // and interactions loaded.
                progressBean = loadProgressBean((ProgressBean) list.get(0));
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "findProgressByEnrollmentOidAndMetaDataTreeOid");
        }

        return progressBean;
    }

    
    /**
     *	find progress structure (has all related children loaded) by enrollment oid and metadataTree oid
     * 
     * @param metadataTreeOid
     *          	MetadataTree Oid
     * @param enrollmentOid
     *          	Enrollment Oid
     * @return progress whose associations have been loaded
     * @throws MappingException, SQLException
     */
    public ProgressBean findProgressStructureByEnrollmentOidAndMetaDataTreeOid (String metadataTreeOid, String enrollmentOid) throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressStructureByEnrollmentOidAndMetaDataTreeOid",
                new Object[]{metadataTreeOid, enrollmentOid});
        }
        
        ProgressBean progressBean = findProgressByEnrollmentOidAndMetaDataTreeOid(metadataTreeOid, enrollmentOid);
        // Null is returned when no progress matches the pair.
        if(progressBean!=null){
            progressBean = loadProgressBean(progressBean);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "findProgressStructureByEnrollmentOidAndMetaDataTreeOid");
        }
        
        return progressBean;
    }

    
    /**
     * Find an attempt by the progressOID and the attempt count
     * 
     * @param progressOid - The oid of the progress that is to be (possibly) associated with the attempt
     * @param attemptCount - The attempt count of the record to try to find.
     * @return AttemptBean - the existing attempt bean, or null of one did not exist
     * @throws MappingException
     */
    public AttemptBean findAttemptByProgressOidAndCount( String progressOid, int attemptCount) throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                               "findAttemptByProgressOidAndCount",
                               new Object[]{progressOid, new Integer(attemptCount)});
        }
        AttemptBean attempt = null;
        
        // A null progress oid returns null without querying.
        if ( progressOid != null) {
            // Retrieve the AttemptBean with the specified progressOid and attemptCount 
            TableInfo attemptTable = mPM.getTableInfo(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);
            Criteria crit = new Criteria();
            crit.addElement(attemptTable.getColumn("PROGRESS_OID"), "=", progressOid);
            crit.addElement(attemptTable.getColumn("ATTEMPT_COUNT"), "=", attemptCount);
            
            SQLQuery query = new SQLQuery(crit);           
            query.addSelect(attemptTable);
            
            List list = mPM.getListOfObjects(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, query);
                        
            if(list != null && !list.isEmpty()){
                // If several rows share the progress and count, the first one returned is used.
                attempt = (AttemptBean) list.get(0);
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "findAttemptByProgressOidAndCount");
        }
        
        return attempt;
    }

    
    /**
     * find attempt structure (has all related children loaded) by attempt oid
     * 
     * @param attemptOid
     *          	Attempt Oid
     * @return AttemptBean whose associations have been loaded
     * @throws MappingException, SQLException
     */
    public AttemptBean findAttemptStructureByOid(String attemptOid) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findAttemptStructureByOid",
                new Object[]{attemptOid});
        }
        AttemptBean retBean = findAttemptByOid(attemptOid);
        
        // loadAttemptBean ignores null, so an unknown oid simply returns null.
        loadAttemptBean(retBean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findAttemptStructureByOid");
        }
        
        return retBean;
    }
    
    
    /** 
     * input:
     * @param     attemptOid the oid to match on in the database
     * @returns   AttemptBean - the attemptBean with the matching oid, or 
     *            null if it did not find anything
     * @throws    MappingException
     */
    public AttemptBean findAttemptByOid(String attemptOid) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findAttemptByOid",
                new Object[]{attemptOid});
        }
        AttemptBean retBean = (AttemptBean) mPM.findByKey(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, attemptOid);
            
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findAttemptByOid");
        }

        return retBean;
    }
    
    
    /** find progress by Oid
     * 
     * @param oid - the oid to match the ProgressBean on
     * @returns   ProgressBean - the ProgressBean with the matching oid
     * @throws    MappingException
     */
    public ProgressBean findProgressByOid(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressByOid",
                new Object[]{oid});
        }

        ProgressBean retBean = (ProgressBean) mPM.findByKey(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, oid);
         
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressByOid");
        }
        
        return retBean;
    }

    
    /** 
     * find progress by enrollment oid
     * 
     * @param enrollmentOid the enrollment oid
     * 
     * @return List of ProgressBean
     * @throws MappingException, SQLException
     */ 
    private List findProgressByEnrollmentOid( String enrollmentOid ) throws MappingException, SQLException {       
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressByEnrollmentOid",
                new Object[]{enrollmentOid});
        }
            
        initializeConstants();
        Criteria crit = new Criteria();
        crit.addElement(mProgressTableInformation.getColumn("ENROLLMENT_OID"), "=", enrollmentOid);

        SQLQuery query = new SQLQuery(crit);

        List list = mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, query);
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressByEnrollmentOid");
        }

        return list;
    }


    /**
     *  find a InteractionBean via the specified oid
     *
     *  @param oid - the oid of the InteractionBean to find
     *  @return interactionBean - the InteractionBean with the matching oid
     *  @throws MappingException
     */
    public InteractionBean findInteractionByOid(String oid) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findInteractionByOid",
                new Object[]{oid});
        }

        InteractionBean retVal = (InteractionBean) mPM.findByKey(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, oid);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findInteractionByOid");
        }

        return retVal;
    }

    
    /**
     *  find a InteractionBean via the specified interactionId.  You may think this 
     *  looks odd and that the oid should be used.  The problem is that the oid
     *  is specifically for the database, which could be different than the one
     *  Integration developers use.
     *
     *  @param interactionId - the interaction id of the InteractionBean to find
     *  @return interactionBean - the InteractionBean with the matching interaction id
     *  @throws MappingException
     */
    public InteractionBean findInteractionByInteractionId(String interactionId) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findInteractionByInteractionId",
                new Object[]{interactionId});
        }

        // This must run before mInteractionTableInformation is read on the next lines.
        initializeConstants();
        Criteria crit = new Criteria();
        crit.addElement(mInteractionTableInformation.getColumn("INTERACTION_ID"), "=", interactionId);

        SQLQuery query = new SQLQuery(crit);

        List list = mPM.getListOfObjects(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, query);

        InteractionBean retVal = null;
        Iterator iter = list.iterator();
        // Several interactions may share an interaction id. The first one returned is used, and
        // the query sets no order.
        if(iter.hasNext()){
            retVal = (InteractionBean) iter.next();
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findInteractionByInteractionId");
        }

        return retVal;
    }

    
    /**
     * get TrackingRemarkBean with specified oid
     *
     * @param oid - the key to match on
     * @return trackingRemarkBean - the trackingRemarkBean with the matching oid
     * @throws MappingException
     */
    public TrackingRemarkBean findTrackingRemarkByOid(String oid) throws MappingException, SQLException{

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findTrackingRemarkByOid",
                new Object[]{oid});
        }

        TrackingRemarkBean retVal = (TrackingRemarkBean) mPM.findByKey(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass, oid);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findTrackingRemarkByOid");
        }

        return retVal;
    }
   
    
    /** 
     * getIncompleteLeafNodeCount
     * 
     * @param enrollmentOID - enrollment OID
     * @param progressOID - progress OID
     * @return the incomplete leaf node count
     * @throws MappingException
     * @throws SQLException
     */
    public int getIncompleteLeafNodeCount(String enrollmentOID, String progressOID) 
        throws MappingException, SQLException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                               "getIncompleteLeafNodeCount",
                               new Object[]{enrollmentOID, progressOID});
        }

        int ret = 0;

        initializeConstants();

        Criteria crit = new Criteria();

        // The query is built from crit while crit is still empty. The elements added to crit
        // further down become its WHERE conditions, so they must be added before getListOfValues
        // runs.
        SQLQuery query = new SQLQuery(crit);

        ColumnInfo ci = new ColumnInfo(mAttemptTableInformation, "count(*)", Types.INTEGER);

        query.addSelect(ci);


        // Progress and attempt are joined on both oid and attempt count. As a result, only the
        // attempt whose ATTEMPT_COUNT equals the progress row's own ATTEMPT_COUNT is counted,
        // which is at most one attempt per progress.
        query.addOuterJoin((short) 2,
                           mProgressTableInformation.getColumn("OID"),
                           "=",
                           mAttemptTableInformation.getColumn("PROGRESS_OID"));

        query.addOuterJoin((short) 2,
                           mProgressTableInformation.getColumn("ATTEMPT_COUNT"),
                           "=",
                           mAttemptTableInformation.getColumn("ATTEMPT_COUNT"));


        crit.addElement(mProgressTableInformation.getColumn("ENROLLMENT_OID"), 
                              "=", 
                              enrollmentOID );

        // An attempt is counted only when its RUNTIME_STATUS is 1 and it sits under the given
        // enrollment. Rows belonging to progressOID are excluded. For example, three progress rows
        // of the enrollment whose current attempts have status 1, one of them progressOID, give 2.
        crit.addElement(mAttemptTableInformation.getColumn("RUNTIME_STATUS"), 
                              "=", 
                              1 );

        crit.addElement(mAttemptTableInformation.getColumn("PROGRESS_OID"), 
                              "<>", 
                              progressOID );

        ValueList vl = mPM.getListOfValues(query);

        // count(*) yields one row. If no row comes back at all, the method returns 0.
        if (vl.first()) {
            ret = vl.getInt(0);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "getIncompleteLeafNodeCount");
        }


        return ret;

    }
    

    /**
     * Based on the passed in attempt, it will load any InteractionBeans that are 
     * associated with it.
     * 
     * @param attempt - the attempt for which to fetch the interactions.
     * @return List<InteractionBean> - all the interactionBean for the attempt
     */
    private List getAssociatedInteractionsForAttempt(AttemptBean attempt) 
                                            throws MappingException, SQLException{
        
        return mPM.getAssociatedObjects(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, attempt);
    }

    /**
     * Based on a given progress, it will get any AttemptBeans that is associated with that
     * progress.
     * 
     * @param progress - progress for which to get attempts.
     * @return List<AttemptBean> - all attempts for that progress.
     */
    private List getAssociatedAttemptsForProgress(ProgressBean progress) throws MappingException, SQLException{
        return mPM.getAssociatedObjects(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, progress);
    }
    

    /**
     * Finds any TrackingRemarks that are associated with the ProgressBean.
     * 
     * @param progressBean - ProgressBean associated with the tracking remark.
     * @return List<TrackingRemarkBean> - all tracking remarks for that progress.
     */
    private List getAssociatedTrackingRemarksForProgress(ProgressBean progressBean)
        throws MappingException, SQLException
    {
        return mPM.getAssociatedObjects(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass, progressBean);       
    }


    /**
     * The passed in progressBean should be the root node.
     * This will only load the progressBean and all it's associations underneath (it's children).
     * It will populate all children that are loaded.  It will not load the parents, or siblings.
     * 
     * @param retBean ProgressBean to be loaded since retrieved
     */
    private ProgressBean loadProgressBean(ProgressBean retBean) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "loadProgressBean",
                new Object[]{retBean});
        }
        
        // A null bean is returned as null, with no queries.
        if ( retBean != null ) {
     	    
            retBean.setTrackingRemarkList(getAssociatedTrackingRemarksForProgress(retBean));
            // The attempt list is set before the loop, because the loop reads it back through
            // getAttemptList().
            retBean.setAttemptList(getAssociatedAttemptsForProgress(retBean));
            
            //Iterate through each of the attempts, and load it.
            Iterator iter = retBean.getAttemptList().iterator();
            while (iter.hasNext()) {
                AttemptBean attemptBean = (AttemptBean) iter.next();
                loadAttemptBean(attemptBean);
    	 	}
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "loadProgressBean");
        }

        return retBean;
    }
    
    /**
     * The passed in attemptBean should be the root node.
     * This will only load the attemptBean and all it's associations underneath (it's children).
     * It will populate all children that are loaded.  It will not load the parents, or siblings.
     * 
     * @param retBean AttemptBean to be loaded since retrieved
     * @throws SQLException
     * @throws MappingException
     */
    private void loadAttemptBean(AttemptBean retBean) throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "loadAttemptBean",
                new Object[]{retBean});
        }

        // A null attempt is ignored. Otherwise its interaction list is replaced with the stored
        // interactions.
        if ( retBean != null ) {
 	 
            retBean.setInteractionList(getAssociatedInteractionsForAttempt(retBean));
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "loadAttemptBean");
        }
    }
    
    /**
     * initialize constants
     */
    private void initializeConstants() throws MappingException {
        // Lookups run only on the first call. After that, mConstAvailable makes every later call
        // skip them.
        if (mConstAvailable == false) {
            mProgressTableInformation = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
            mInteractionTableInformation = mPM.getTableInfo(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass);
            mAttemptTableInformation = mPM.getTableInfo(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);
            
            mConstAvailable = true;
        }
    }
    
    
    /**
     * Load progress objects recursively for a given progress oid
     * 
     * @param progOid the progress oid
     * @return a recursively loaded progress object.
     */
    private ProgressBean loadProgressBeanRecursively(String progOid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl", 
                               "loadProgressBeanRecursively",
                               new Object[]{progOid});
        }
        
        ProgressBean ret = null;
        List list = null;
        
        if (progOid != null) {

            Criteria crit = new Criteria();
            
            crit.addElement(mProgressTableInformation.getColumn("OID"), 
                                  "=", 
                                  progOid);
            
            list = mPM.getRecursiveFullAssociation(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, crit, null );
        }
        
        
        if (list != null && list.size() == 1) {
            ret = (ProgressBean) list.get(0);

            Iterator iter = ret.getAttemptList().iterator();
            while (iter.hasNext()) {
                AttemptBean attempt = (AttemptBean) iter.next();
                
                loadAttemptBean(attempt);
            }
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl", 
                               "loadProgressBeanRecursively");
        }
        return ret;
    }
    
    /**
     * Load attempt objects recursively for a given attempt oid
     * 
     * @param attemptOid the attempt oid
     * @return a recursively loaded attempt object.
     */
    private AttemptBean loadAttemptBeanRecursively(String attemptOid) 
        throws MappingException, SQLException 
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl", 
                               "loadAttemptBeanRecursively",
                               new Object[]{attemptOid});
        }
        
        AttemptBean ret = null;
        List list = null;
        
        if (attemptOid != null) {

            Criteria crit = new Criteria();
            
            crit.addElement(mAttemptTableInformation.getColumn("OID"), 
                                  "=", 
                                  attemptOid);
            
            list = mPM.getRecursiveFullAssociation(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, crit, null );
        }
        
        
        if (list != null && list.size() == 1) {
            ret = (AttemptBean) list.get(0);
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl", 
                               "loadAttemptBeanRecursively");
        }
        return ret;
    }
    
    
    /**
     * This method will find all the ProgressBeans that fall under this metadatatree item,
     * and that are associated with an enrollment with the specified deliveryServerId.
     * 
     * @param metadataTreeOid - the oid to match on
     * @param deliveryServerId - the delivery server id
     * @return List<ProgressBean> - the list of ProgressBeans that match the specified criteria
     * @throws MappingException, SQLException
     */
    public List findProgressByMetadataTreeOidAndDeliveryServerId(String metadataTreeOid, String deliveryServerId) 
        throws MappingException, SQLException
    {
        TableInfo progressTable = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
        // Progress rows are kept only when their enrollment's catalog entry has SERVER_ID equal to
        // deliveryServerId. The joins are written as column-to-column criteria.
        TableInfo enrollmentTable = mPM.getTableInfo(enrollmentBeanClass == null ? enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean") : enrollmentBeanClass);
        TableInfo catalogEntryTable = mPM.getTableInfo(catalogEntryBeanClass == null ? catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean") : catalogEntryBeanClass);
        
        Criteria criteria = new Criteria();
        criteria.addElement(progressTable.getColumn("METADATA_TREE_OID"), "=", metadataTreeOid);
        criteria.addElement(progressTable.getColumn("ENROLLMENT_OID"), "=", enrollmentTable.getColumn("OID"));
        criteria.addElement(enrollmentTable.getColumn("CATALOGENTRY_OID"), "=", catalogEntryTable.getColumn("OID"));
        criteria.addElement(catalogEntryTable.getColumn("SERVER_ID"), "=", deliveryServerId);
        
        SQLQuery query = new SQLQuery(criteria);
        // Only progress columns are selected. The enrollment and catalog entry tables serve purely
        // as filters.
        query.addSelect(progressTable);
        
        List progressBeans= mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, query);
        return progressBeans;
    }
    
    
    /**
     * This method will find all the ProgressBeans that fall under this metadatatree item.
     * 
     * @param metadataTreeOid - the oid to match on
     * @return List<ProgressBean> - the list of ProgressBeans that match the specified criteria
     * @throws MappingException, SQLException
     */
    public List findProgressByMetadataTreeOid(String metadataTreeOid) 
        throws MappingException, SQLException
    {
        TableInfo progressTable = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
        
        Criteria criteria = new Criteria();
        criteria.addElement(progressTable.getColumn("METADATA_TREE_OID"), "=", metadataTreeOid);
        
        SQLQuery query = new SQLQuery(criteria);
        query.addSelect(progressTable);
        
        // The beans come back without remarks, attempts or interactions loaded.
        List progressBeans= mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, query);
        return progressBeans;
    }


    /**   
     * find Progress Beans by modified_state
     * 
     * @param modified_state
     *             Modified state value
     * @return List of ProgressBean or null
     * @throws MappingException, SQLException
     */
    public List findProgressByModifiedState(int modified_state) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "findProgressByModifiedState",
            new Object[]{new Integer(modified_state)});
        }
        
        TableInfo progressTable = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);

        Criteria crit = new Criteria();
        crit.addElement( progressTable.getColumn("MODIFIED_STATE"), "=", modified_state );        
        SQLQuery sqlQuery = new SQLQuery(crit);
        sqlQuery.addSelect(progressTable);
  
        List progressBeanList = mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, sqlQuery);
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findProgressByModifiedState");
        }
        // An empty result is returned as null, so callers test for null, not isEmpty.
        return progressBeanList.isEmpty() ? null : progressBeanList;
    }
    
    /**   
     * find Attempt Beans by modified_state
     * 
     * @param modified_state
     *             Modified state value
     * @return List of AttemptBean or null
     * @throws MappingException, SQLException
     */
    public List findAttemptByModifiedState(int modified_state) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "findAttemptByModifiedState",
            new Object[]{new Integer(modified_state)});
        }
        
        TableInfo attemptTable = mPM.getTableInfo(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);

        Criteria crit = new Criteria();
        crit.addElement( attemptTable.getColumn("MODIFIED_STATE"), "=", modified_state );        
        SQLQuery sqlQuery = new SQLQuery(crit);
        sqlQuery.addSelect(attemptTable);
  
        List attemptBeanList = mPM.getListOfObjects(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, sqlQuery);
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findAttemptByModifiedState");
        }
        // An empty result is returned as null.
        return attemptBeanList.isEmpty() ? null : attemptBeanList;
    }

    
    
    /**   
     * find Interaction Beans by modified_state
     * 
     * @param modified_state
     *             Modified state value
     * @return List of InteractionBean or null
     * @throws MappingException, SQLException
     */
    public List findInteractionByModifiedState(int modified_state) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "findInteractionByModifiedState",
            new Object[]{new Integer(modified_state)});
        }
        
        TableInfo interactionTable = mPM.getTableInfo(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass);

        Criteria crit = new Criteria();
        crit.addElement( interactionTable.getColumn("MODIFIED_STATE"), "=", modified_state );        
        SQLQuery sqlQuery = new SQLQuery(crit);
        sqlQuery.addSelect(interactionTable);
  
        List interactionBeanList = mPM.getListOfObjects(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, sqlQuery);
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findInteractionByModifiedState");
        }
        // An empty result is returned as null.
        return interactionBeanList.isEmpty() ? null : interactionBeanList;
    }
    

    
    
    /**   
     * find Tracking Remark Beans by modified_state
     * 
     * @param modified_state
     *             Modified state value
     * @return List of TrackingRemarkBean or null
     * @throws MappingException, SQLException
     */
    public List findTrackingRemarkByModifiedState(int modified_state) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "findTrackingRemarkByModifiedState",
            new Object[]{new Integer(modified_state)});
        }
        
        TableInfo trackingRemarkTable = mPM.getTableInfo(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass);

        Criteria crit = new Criteria();
        crit.addElement( trackingRemarkTable.getColumn("MODIFIED_STATE"), "=", modified_state );        
        SQLQuery sqlQuery = new SQLQuery(crit);
        sqlQuery.addSelect(trackingRemarkTable);
  
        List trackingRemarkBeanList = mPM.getListOfObjects(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass, sqlQuery);
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findTrackingRemarkByModifiedState");
        }
        // An empty result is returned as null.
        return trackingRemarkBeanList.isEmpty() ? null : trackingRemarkBeanList;
    }
    
    
    
    
    /** 
     * get enrollments for new or updated progresses
     * 
     *@return Set of enrollment oid
     */
    public Set getEnrollmentsWithNewOrUpdatedProgress() throws SQLException {
        Connection con = null;
        Statement statement = null;
        ResultSet rs = null;
        Set ret = new HashSet();
        
        // SQL query
        StringBuilder sql = new StringBuilder();
        // An enrollment is collected when any of its rows is in modified state 1 or 2. Per the
        // modifiedState values documented on the update methods, these are the new and the
        // modified-but-not-yet-flushed states. The rows checked are progress, tracking remark,
        // attempt, interaction, user objective, or an objective linked through a user objective.
        // UNION already removes duplicate oids, and the HashSet absorbs any repeats as well.
        sql.append("SELECT A.ENROLLMENT_OID FROM PROGRESS A WHERE ( A.MODIFIED_STATE='1' OR A.MODIFIED_STATE='2') UNION ");
        sql.append("SELECT A.ENROLLMENT_OID FROM PROGRESS A,TRACKING_REMARK B WHERE ( A.OID=B.PROGRESS_OID AND ( B.MODIFIED_STATE='1' OR B.MODIFIED_STATE='2') ) UNION ");
        sql.append("SELECT A.ENROLLMENT_OID FROM PROGRESS A,ATTEMPT C WHERE ( A.OID=C.PROGRESS_OID AND ( C.MODIFIED_STATE='1' OR C.MODIFIED_STATE='2') ) UNION ");
        sql.append("SELECT A.ENROLLMENT_OID FROM PROGRESS A,ATTEMPT C,INTERACTION D WHERE ( A.OID=C.PROGRESS_OID AND C.OID=D.ATTEMPT_OID AND ( D.MODIFIED_STATE='1' OR D.MODIFIED_STATE='2') ) UNION ");
        // Both user objective branches require a non-null ENROLLMENT_OID, so objectives with no
        // enrollment add nothing to the set.
        sql.append("SELECT E.ENROLLMENT_OID FROM USER_OBJECTIVE E WHERE ( E.ENROLLMENT_OID IS NOT NULL AND ( E.MODIFIED_STATE='1' OR E.MODIFIED_STATE='2') ) UNION ");
        sql.append("SELECT E.ENROLLMENT_OID FROM USER_OBJECTIVE E,OBJECTIVE F WHERE ( E.OBJECTIVE_OID=F.OID AND E.ENROLLMENT_OID IS NOT NULL AND ( F.MODIFIED_STATE='1' OR F.MODIFIED_STATE='2') )");

        try {
            _logger.traceDebug("ProgressMgrImpl","getEnrollmentsWithNewOrUpdatedProgress",_logger.getString("DEBUG008", new Object[]{sql.toString()}));

            con = mPM.getDatabase().getCurrentConnection();
    
            statement = con.createStatement();
    
            rs = statement.executeQuery(sql.toString());
            String enrollment_oid;
            while (rs.next()) {
                enrollment_oid = rs.getString("ENROLLMENT_OID");
                ret.add(enrollment_oid);
            }
        } finally {
            // Result set and statement are closed before the connection is handed back. This
            // happens in finally, so it also runs when the query throws.
            SQLUtil.closeResultSet(rs);
            SQLUtil.closeStatement(statement);
            
            mPM.getDatabase().closeConnection(con);
        }
        return ret;        
    }
    
    
    
    /** 
     * for cloudscape only, delete the progress rows of the given enrollment.
     * 
     * @param enrollment_oid
     * @throws MappingException, SQLException
     */
    public void cloudscapeDeleteProgressStructureByEnrollmentOid(String enrollment_oid) throws MappingException, SQLException {
        // Every product type other than 4 returns at once, leaving all rows untouched.
        int productType = mPM.getDatabase().getProductType();
        
        // 4 is the cloudscape product type
        if (productType != Database.TYPE_CLOUDSCAPE) {
            return;
        }
        
        initializeConstants();
        
        // delete oid for enrollment_oid  
        Criteria crit = new Criteria();
        // Progress rows are deleted by enrollment oid only. initializeConstants above provides the
        // table description this uses.
        crit.addElement(mProgressTableInformation.getColumn("ENROLLMENT_OID"), "=", enrollment_oid);
        mPM.deleteObjects(mProgressTableInformation, crit);
    }
    
    /**   
     * update ProgressBean state
     * 
     * @param list, modifiedState
     * @return nothing
     * @throws MappingException, SQLException
     */  
    public void updateProgressState(List list, Short modifiedState) throws MappingException, SQLException {      
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "updateProgressState",
            new Object[]{list, modifiedState});
        }
        TableInfo progressTable = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
        
        // setup SQLUpdate
        SQLUpdate sqlUpdate = new SQLUpdate();
        // Every row named in the list gets the same modifiedState. A null modifiedState is handed
        // to SQLUpdate as it is; no default of 1 or 2 is applied here, unlike updateProgress.
        sqlUpdate.addElement(progressTable.getColumn("MODIFIED_STATE"), modifiedState);
        
        // setup criteria
        Criteria crit = new Criteria();
        List in_list = new ArrayList();
        // in_list goes into the criteria while still empty. The loop below clears and refills this
        // same list object before every executeUpdate, so the IN clause is meant to carry only the
        // current batch of oids.
        crit.addElement(progressTable.getColumn("OID"), " IN ", in_list);
        
        // setup where criteria
        sqlUpdate.setCriteria(crit);
        
        // iterate through the list
        Iterator iter = list.iterator();
        int batch_count;
        ProgressBean progress_bean;
        while (iter.hasNext()) {
            batch_count = 0;
            in_list.clear();
            // Post-increment lets this test pass while batch_count runs from 0 to 49, so each
            // batch holds at most mBatchInElts (50) oids. For example, 120 beans give batches of
            // 50, 50 and 20, which means three UPDATE statements. An empty list gives no
            // statement. The list must not be null, because iterator() is called on it directly.
            while (batch_count ++ < mBatchInElts && iter.hasNext()) {
                progress_bean = (ProgressBean) iter.next();
                in_list.add(progress_bean.getOid());
            }
            
            // execute SQL
            mPM.executeUpdate(sqlUpdate);
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateProgressState");
        }
    }
    
    /**   
     * update AttemptBean state
     * 
     * @param list, modifiedState
     * @return nothing
     * @throws MappingException, SQLException
     */  
    public void updateAttemptState(List list, Short modifiedState) throws MappingException, SQLException {      
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "updateAttemptState",
            new Object[]{list, modifiedState});
        }
        TableInfo attemptTable = mPM.getTableInfo(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);

        // setup SQLUpdate
        SQLUpdate sqlUpdate = new SQLUpdate();
        sqlUpdate.addElement(attemptTable.getColumn("MODIFIED_STATE"), modifiedState);
        
        // setup criteria
        Criteria crit = new Criteria();
        List in_list = new ArrayList();
        crit.addElement(attemptTable.getColumn("OID"), " IN ", in_list);
        
        // setup where criteria
        sqlUpdate.setCriteria(crit);
        
        // iterate through the list
        Iterator iter = list.iterator();
        int batch_count;
        AttemptBean attempt_bean;
        while (iter.hasNext()) {
            batch_count = 0;
            in_list.clear();
            // Batching as in updateProgressState: at most 50 attempt oids per UPDATE, the shared
            // in_list is refilled before each executeUpdate, and an empty list runs no statement.
            while (batch_count ++ < mBatchInElts && iter.hasNext()) {
                attempt_bean = (AttemptBean) iter.next();
                in_list.add(attempt_bean.getOid());
            }
            
            // execute SQL
            mPM.executeUpdate(sqlUpdate);
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateAttemptState");
        }
    }

    
    
    /**   
     * update InteractionBean state
     * 
     * @param list, modifiedState
     * @return nothing
     * @throws MappingException, SQLException
     */  
    public void updateInteractionState(List list, Short modifiedState) throws MappingException, SQLException {      
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "updateInteractionState",
            new Object[]{list, modifiedState});
        }
        TableInfo interactionTable = mPM.getTableInfo(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass);

        // setup SQLUpdate
        SQLUpdate sqlUpdate = new SQLUpdate();
        sqlUpdate.addElement(interactionTable.getColumn("MODIFIED_STATE"), modifiedState);
        
        // setup criteria
        Criteria crit = new Criteria();
        List in_list = new ArrayList();
        crit.addElement(interactionTable.getColumn("OID"), " IN ", in_list);
        
        // setup where criteria
        sqlUpdate.setCriteria(crit);
        
        // iterate through the list
        Iterator iter = list.iterator();
        int batch_count;
        InteractionBean interaction_bean;
        while (iter.hasNext()) {
            batch_count = 0;
            in_list.clear();
            // Batching as in updateProgressState: at most 50 interaction oids per UPDATE, the
            // shared in_list is refilled before each executeUpdate, and an empty list runs no
            // statement.
            while (batch_count ++ < mBatchInElts && iter.hasNext()) {
                interaction_bean = (InteractionBean) iter.next();
                in_list.add(interaction_bean.getOid());
            }
            
            // execute SQL
            mPM.executeUpdate(sqlUpdate);
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateInteractionState");
        }
    }
    
            
    /**   
     * update TrackingRemarkBean state
     * 
     * @param list, modifiedState
     * @return nothing
     * @throws MappingException, SQLException
     */  
    public void updateTrackingRemarkState(List list, Short modifiedState) throws MappingException, SQLException {      
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
            "updateTrackingRemarkState",
            new Object[]{list, modifiedState});
        }
        TableInfo trackingRemarkTable = mPM.getTableInfo(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass);

        // setup SQLUpdate
        SQLUpdate sqlUpdate = new SQLUpdate();
        sqlUpdate.addElement(trackingRemarkTable.getColumn("MODIFIED_STATE"), modifiedState);
        
        // setup criteria
        Criteria crit = new Criteria();
        List in_list = new ArrayList();
        crit.addElement(trackingRemarkTable.getColumn("OID"), " IN ", in_list);
        
        // setup where criteria
        sqlUpdate.setCriteria(crit);
        
        // iterate through the list
        Iterator iter = list.iterator();
        int batch_count;
        TrackingRemarkBean tracking_remark_bean;
        while (iter.hasNext()) {
            batch_count = 0;
            in_list.clear();
            // iterate through each batch of elements
            while (batch_count ++ < mBatchInElts && iter.hasNext()) {
                // Batching as in updateProgressState: at most 50 tracking remark oids per UPDATE,
                // the shared in_list is refilled before each executeUpdate, and an empty list runs
                // no statement.
                tracking_remark_bean = (TrackingRemarkBean) iter.next();
                in_list.add(tracking_remark_bean.getOid());
            }
            
            // execute SQL
            mPM.executeUpdate(sqlUpdate);
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "updateTrackingRemarkState");
        }
    }

    
    /**
     * get the latest attempts (but not limited to those) with user id given. 
     * 
     * @param userOid
     * @return ValueList containing attempts matching user_oid
     * @throws MappingException, SQLException
     */
    public ValueList findLatestAttempt(String userOid)
        throws SQLException, MappingException
    {
        // Returns one row per progress of the user's enrollments, carrying the attempt with the
        // highest ATTEMPT_COUNT for that progress. The chain joined is enrollment, catalog entry,
        // master, then progress through the metadata tree oid and the enrollment oid. A progress
        // with no attempts yields no row.
        LmmConst model = LmmConst.getInstance();
        Criteria crit = new Criteria();
        
        SQLQuery sqlQuery = new SQLQuery(crit);
        sqlQuery.addSelect(model.ciEnrollment_Oid);
        sqlQuery.addSelect(mCC.ciProgress_Oid);
        sqlQuery.addSelect(mCC.ciProgress_Endtime);
        sqlQuery.addSelect(mCC.ciAttempt_Starttime);
        sqlQuery.addSelect(mCC.ciAttempt_Endtime);
        sqlQuery.addSelect(mCC.ciAttempt_AttemptCount);
        sqlQuery.addSelect(mCC.ciAttempt_IsSuspended);
        sqlQuery.addSelect(mCC.ciAttempt_Duration);
        
        sqlQuery.addFrom(model.tiEnrollment, "E");
        sqlQuery.addFrom(model.tiCatalogEntry, "C");
        sqlQuery.addFrom(model.tiMaster, "M");
        sqlQuery.addFrom(mCC.tiProgress, "P");
        sqlQuery.addFrom(mCC.tiAttempt, "A");
        
        sqlQuery.setUseOwnFromClause(true);
        
        // enrollment table fields
        crit.addElement(model.ciEnrollment_UserOid, "=", userOid);
        crit.addElement(model.ciEnrollment_CatalogentryOid, model.ciCatalogEntry_Oid);
        crit.addElement(model.ciCatalogEntry_MasterOid, model.ciMaster_Oid);
        crit.addElement(model.ciMaster_MetadataTreeOid, mCC.ciProgress_MetadataTreeOid);
        crit.addElement(mCC.ciProgress_EnrollmentOid, model.ciEnrollment_Oid);
        crit.addElement(mCC.ciAttempt_ProgressOid, mCC.ciProgress_Oid);
        
        Criteria crit1 = new Criteria();
        SQLQuery sqlQuery1 = new SQLQuery(crit1);
        // B_MaxAttempt's expression reads MAX(B.<attempt count>), so the attempt table in this
        // subquery has to carry the alias B.
        sqlQuery1.addSelect(B_MaxAttempt);
        sqlQuery1.addFrom(mCC.tiAttempt, "B");
        sqlQuery1.setUseOwnFromClause(true);
        crit1.addElement(mCC.ciAttempt_ProgressOid, mCC.ciProgress_Oid);
        
        // The outer attempt must equal that maximum. For example, a progress with attempts 1, 2
        // and 3 contributes only the row for attempt 3.
        crit.addElement(mCC.ciAttempt_AttemptCount, "=", sqlQuery1);
        
        return mPM.getListOfValues(sqlQuery);
    }
    
    /**
     * Returns the same columns as findLatestAttempt but looks its tables up by name. Enrollment
     * appears twice: "e" is filtered by user, and "b" reaches catalog entry and master through
     * outer joins and is tied back to "e" by oid.
     */
    public ValueList findLatestAttempt2(String userOid)
        throws SQLException, MappingException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findLatestAttempt",
                new Object[]{userOid}); 
        }
        TableInfo progressInfo = mPM.getTableInfo("PROGRESS");
        TableInfo attemptInfo = mPM.getTableInfo("ATTEMPT");
        TableInfo enrollmentInfo = mPM.getTableInfo("ENROLLMENT");
        // A second copy of the enrollment table lets it appear under two aliases in one FROM
        // clause.
        TableInfo enrollmentInfo2 = enrollmentInfo.newCopy();
        TableInfo masterInfo = mPM.getTableInfo("MASTER");
        TableInfo catalogentryInfo = mPM.getTableInfo("CATALOGENTRY");

        ColumnInfo ciEnrollment1Oid = enrollmentInfo.getColumn("OID");
        ColumnInfo ciProgressOid = progressInfo.getColumn("OID");
        ColumnInfo ciProgressEndtime = progressInfo.getColumn("ENDTIME");
        ColumnInfo ciAttemptStarttime = attemptInfo.getColumn("STARTTIME");
        ColumnInfo ciAttemptEndtime = attemptInfo.getColumn("ENDTIME");
        ColumnInfo ciAttemptCount = attemptInfo.getColumn("ATTEMPT_COUNT");
        ColumnInfo ciAttemptIsSuspended = attemptInfo.getColumn("IS_SUSPENDED");
        ColumnInfo ciAttemptDuration = attemptInfo.getColumn("DURATION");
        ColumnInfo ciAttemptProgressOid = attemptInfo.getColumn("PROGRESS_OID");
        
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.setUseOwnFromClause(true);
        sqlQuery.addSelect(ciEnrollment1Oid);
        sqlQuery.addSelect(ciProgressOid);
        sqlQuery.addSelect(ciProgressEndtime);
        sqlQuery.addSelect(ciAttemptStarttime);
        sqlQuery.addSelect(ciAttemptEndtime);
        sqlQuery.addSelect(ciAttemptCount);
        sqlQuery.addSelect(ciAttemptIsSuspended);
        sqlQuery.addSelect(ciAttemptDuration);
        sqlQuery.addFrom(progressInfo, "p");
        sqlQuery.addFrom(enrollmentInfo, "e");
        sqlQuery.addFrom(attemptInfo, "a");
        sqlQuery.addFrom(enrollmentInfo2, "b");
        sqlQuery.addOuterJoin((short) 2,
            enrollmentInfo2.getColumn("CATALOGENTRY_OID"),
            catalogentryInfo.getColumn("OID"));
        sqlQuery.addOuterJoin((short) 2,
            catalogentryInfo.getColumn("MASTER_OID"),
            masterInfo.getColumn("OID"));
        Criteria crit = new Criteria();
        crit.addElement(enrollmentInfo.getColumn("USER_OID"), "=", userOid);
        crit.addElement(ciEnrollment1Oid, "=", enrollmentInfo2.getColumn("OID"));
        crit.addElement(ciEnrollment1Oid, "=", progressInfo.getColumn("ENROLLMENT_OID"));
        crit.addElement(ciProgressOid, "=", ciAttemptProgressOid);
        crit.addElement(masterInfo.getColumn("METADATA_TREE_OID"), "=",
            progressInfo.getColumn("METADATA_TREE_OID"));
        SQLQuery subQuery = new SQLQuery();
        subQuery.setUseOwnFromClause(true);
        subQuery.addFrom(attemptInfo, "a2");
        subQuery.addSelect(new ColumnInfo(attemptInfo,
            "max(ATTEMPT_COUNT)", ciAttemptCount.getColumnType()));
        Criteria crit1 = new Criteria();
        crit1.addElement(ciAttemptProgressOid, "=", ciProgressOid);
        subQuery.setCriteria(crit1);
        // Only the attempt carrying the highest ATTEMPT_COUNT of its progress is kept.
        crit.addElement(ciAttemptCount, "=", subQuery);
        sqlQuery.setCriteria(crit);
        
        ValueList vl = mPM.getListOfValues(sqlQuery);
        if (_logger.isTraceEntryExitEnabled()) { 
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "findLatestAttempt");
        }
        return vl;
    }

    
    /**
     * find the latest attempt by progressOid.
     * 
     * @param progOid - the progresss' oid
     * @return - the matching attempt
     * @throws MappingException, SQLException
     */
    public AttemptBean findLatestAttemptByProgressOid(String progOid)throws MappingException, SQLException{
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findLatestAttemptByProgressOid",
                new Object[]{progOid});
        }
        
        // A null progress oid returns null without querying.
        AttemptBean ret = null;
        
        if ( progOid != null) {
            TableInfo attemptTable = mPM.getTableInfo(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);
            
            Criteria crit = new Criteria();
            crit.addElement(attemptTable.getColumn("PROGRESS_OID"), "=", progOid);

            SQLQuery query = new SQLQuery(crit);
            query.addSelect(attemptTable);
            
            Criteria crit1 = new Criteria();
            SQLQuery sqlQuery1 = new SQLQuery(crit1);
            sqlQuery1.addSelect(B_MaxAttempt);
            sqlQuery1.addFrom(mCC.tiAttempt, "B");
            sqlQuery1.setUseOwnFromClause(true);
            // The subquery is filtered by the same literal progOid, so one maximum is computed for
            // this progress. For example, attempts 1 to 4 give attempt 4.
            crit1.addElement(mCC.ciAttempt_ProgressOid, "=", progOid);
            
            crit.addElement(mCC.ciAttempt_AttemptCount, "=", sqlQuery1);
            
            List list = mPM.getListOfObjects(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, query);

            if(list != null && !list.isEmpty()){
                // With no attempt for the progress no row matches, so null is returned.
                ret = (AttemptBean) list.get(0);
    
            }
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                              "findLatestAttemptByProgressOid");
        }
        
        return ret;
    }
    
    
    /**
     * Get all new and modified Attempt records
     * @return List of AttemptBean returned by get ListOfObjects API
     */
    public List findModifiedAndCreatedAttempt() throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedAttempt");
        }
        
        TableInfo attemptTable = mPM.getTableInfo(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass);
            
        // States 1 and 2 are the new and not-yet-flushed values, and the two conditions are joined
        // by OR.
        Criteria crit = new Criteria();
        crit.addElement(attemptTable.getColumn("MODIFIED_STATE"), "=", (short) 1);
        crit.addOrOperator();
        crit.addElement(attemptTable.getColumn("MODIFIED_STATE"), "=", (short) 2);

        SQLQuery query = new SQLQuery(crit);
        query.addSelect(attemptTable);
        // At most mMaxRecords rows are returned (100 unless setMaxRecords changed it). No ordering
        // is set, and rows beyond the cap are reached only once earlier rows leave states 1 and 2.
        query.setMaxRows(mMaxRecords);
        
        List attemptList = mPM.getListOfObjects(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, query);
            
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedAttempt");
        }
        
        // An empty result comes back as null rather than an empty list.
        if (attemptList.isEmpty()) {
            return null;
        } else {
            return attemptList;
        }
    }
    
    /**
     * Get all new and modified Interaction records
     * @return List of InteractionBean returned by get ListOfObjects API
     */
    public List findModifiedAndCreatedInteraction() throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedInteraction");
        }
        
        TableInfo interactionTable = mPM.getTableInfo(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass);
            
        Criteria crit = new Criteria();
        // This selects interactions in state 1 or 2, capped at mMaxRecords rows. Null is returned
        // when there are none.
        crit.addElement(interactionTable.getColumn("MODIFIED_STATE"), "=", (short) 1);
        crit.addOrOperator();
        crit.addElement(interactionTable.getColumn("MODIFIED_STATE"), "=", (short) 2);

        SQLQuery query = new SQLQuery(crit);
        query.addSelect(interactionTable);
        query.setMaxRows(mMaxRecords);
        
        List interactionList = mPM.getListOfObjects(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, query);
            
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedInteraction");
        }
        
        if (interactionList.isEmpty()) {
            return null;
        } else {
            return interactionList;
        }
    }
    
    
    /**
     * Get all new and modified Progress records
     * @return List of ProgressBean returned by get ListOfObjects API
     */
    public List findModifiedAndCreatedProgress() throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedProgress");
        }
        
        TableInfo progressTable = mPM.getTableInfo(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass);
            
        Criteria crit = new Criteria();
        // This selects progress rows in state 1 or 2, capped at mMaxRecords rows. Null is returned
        // when there are none.
        crit.addElement(progressTable.getColumn("MODIFIED_STATE"), "=", (short) 1);
        crit.addOrOperator();
        crit.addElement(progressTable.getColumn("MODIFIED_STATE"), "=", (short) 2);

        SQLQuery query = new SQLQuery(crit);
        query.addSelect(progressTable);
        query.setMaxRows(mMaxRecords);
        
        List progressList = mPM.getListOfObjects(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, query);
            
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedProgress");
        }
        
        if (progressList.isEmpty()) {
            return null;
        } else {
            return progressList;
        }
    }
        
    
    /**
     * Get all new and modified TrackingRemark records
     * @return List of TrackingRemarkBean returned by get ListOfObjects API
     */
    public List findModifiedAndCreatedTrackingRemark() throws MappingException, SQLException{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedTrackingRemark");
        }
        
        TableInfo trackingRemarkTable = mPM.getTableInfo(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass);
            
        Criteria crit = new Criteria();
        // This selects tracking remarks in state 1 or 2, capped at mMaxRecords rows. Null is
        // returned when there are none.
        crit.addElement(trackingRemarkTable.getColumn("MODIFIED_STATE"), "=", (short) 1);
        crit.addOrOperator();
        crit.addElement(trackingRemarkTable.getColumn("MODIFIED_STATE"), "=", (short) 2);

        SQLQuery query = new SQLQuery(crit);
        query.addSelect(trackingRemarkTable);
        query.setMaxRows(mMaxRecords);
        
        List trackingRemarkList = mPM.getListOfObjects(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass, query);
            
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ProgressMgrImpl",
                "findModifiedAndCreatedTrackingRemark");
        }
        
        if (trackingRemarkList.isEmpty()) {
            return null;
        } else {
            return trackingRemarkList;
        }
    }
    
    /**
     * This is an instance-level cap read at each findModifiedAndCreated call, so it must be set
     * before those calls to take effect.
     */
    public void setMaxRecords(int maxRecords) {
        mMaxRecords = maxRecords;
    }

    /**
     * Each Class field starts as null, is set by the first expression that needs it, and is reused
     * from then on.
     */
    static Class attemptBeanClass;

    static Class progressBeanClass;

    static Class interactionBeanClass;

    static Class trackingRemarkBeanClass;

    static Class enrollmentBeanClass;

    static Class catalogEntryBeanClass;

    /**
     * A ClassNotFoundException is wrapped in a NoClassDefFoundError that keeps the original as its
     * cause, so callers get an unchecked error instead of a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
