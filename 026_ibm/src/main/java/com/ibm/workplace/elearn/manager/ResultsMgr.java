/*
 * Declares the results service: its lookup name, the column names of the progress, interaction,
 * attempt, tree remark, metadata objective and user objective tables, and the queries an
 * implementation provides for objectives and progress. The column constants are plain strings, so
 * callers building queries must pair each one with the table its prefix names. The query methods
 * take a node oid with an enrollment oid, a user oid with a list of master oids, or a
 * MetaDataTreeNodeHelper describing a tree. All of them report failures as SQLException or
 * MappingException.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

import java.sql.SQLException;
import java.util.List;

public interface ResultsMgr
{
	/**
	 * Built from the interface's own class name, so the value follows the fully qualified name if
	 * the interface is moved or renamed.
	 */
	public static final String SERVICE_NAME = ResultsMgr.class.getName();
    
    // columns of progress
    public static final String PROG_COL_OID = "OID";
    /**
     * OID and MODIFIED_STATE recur under several table prefixes with the same string values; only
     * the prefix tells which table the caller means.
     */
    public static final String PROG_COL_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String PROG_COL_ENROLLMENT_OID = "ENROLLMENT_OID";
    public static final String PROG_COL_METADATA_TREE_OID = "METADATA_TREE_OID";
    public static final String PROG_COL_ATTEMPT_COUNT =  "ATTEMPT_COUNT";
    public static final String PROG_COL_STARTTIME =  "STARTTIME";
    public static final String PROG_COL_DURATION =  "DURATION";
    public static final String PROG_COL_COMPLETION_AMOUNT =  "COMPLETION_AMOUNT";

    // columns of interaction
    public static final String INTER_COL_OID = "OID";
    public static final String INTER_COL_ATTEMPT_OID = "ATTEMPT_OID";
    public static final String INTER_COL_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String INTER_COL_INTERACTION_ID =  "INTERACTION_ID";
    public static final String INTER_COL_OBJECTIVE_ID =  "OBJECTIVE_ID";
    public static final String INTER_COL_INTERACTION_TIME =  "INTERACTION_TIME";
    public static final String INTER_COL_TYPE =  "TYPE";
    public static final String INTER_COL_CORRECT_RESPONSE =  "CORRECT_RESPONSE";
    public static final String INTER_COL_WEIGHTING =  "WEIGHTING";
    public static final String INTER_COL_STUDENT_RESPONSE =  "STUDENT_RESPONSE";
    public static final String INTER_COL_RESULT =  "RESULT";
    public static final String INTER_COL_LATENCY =  "LATENCY";

        // columns of attempt
    public static final String ATT_COL_OID = "OID";
    public static final String ATT_COL_MODIFIED_STATE = "MODIFIED_STATE";
    /**
     * The attempt table carries a PROGRESS_OID column, as the tree remark table does further down.
     */
    public static final String ATT_COL_PROGRESS_OID = "PROGRESS_OID";
    public static final String ATT_COL_ATTEMPT_COUNT = "ATTEMPT_COUNT";
    public static final String ATT_COL_STARTTIME =  "STARTTIME";
    public static final String ATT_COL_DURATION =  "DURATION";
    public static final String ATT_COL_COMPLETION_AMOUNT =  "COMPLETION_AMOUNT";
    public static final String ATT_COL_IS_SATISFIED = "IS_SATISFIED";
    public static final String ATT_COL_RAW_SCORE =  "RAW_SCORE";
    public static final String ATT_COL_MAX_SCORE =  "MAX_SCORE";
    public static final String ATT_COL_MIN_SCORE =  "MIN_SCORE";
    public static final String ATT_COL_RUNTIME_STATUS =  "RUNTIME_STATUS";
    public static final String ATT_COL_ENTRY_STATUS =  "ENTRY_STATUS";
    public static final String ATT_COL_EXIT_STATUS =  "EXIT_STATUS";
    public static final String ATT_COL_LOCATION =  "LOCATION";
    public static final String ATT_COL_SUSPEND_DATA =  "SUSPEND_DATA";

    // columns for tree remark
    public static final String TREM_COL_OID = "OID";
    public static final String TREM_COL_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String TREM_COL_PROGRESS_OID = "PROGRESS_OID";
    public static final String TREM_COL_LOCATION =  "LOCATION";
    public static final String TREM_COL_REMARK =  "REMARK";

    // columns for metadata objective
    public static final String OBJ_COL_OID = "OID";
    public static final String OBJ_COL_METADATA_TREE_OID = "METADATA_TREE_OID";
    public static final String OBJ_COL_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String OBJ_COL_ID =  "ID";
    public static final String OBJ_COL_IS_PRIMARY =  "IS_PRIMARY";
    public static final String OBJ_COL_NAME =  "NAME";
    public static final String OBJ_COL_DESCRIPTION =  "DESCRIPTION";
    public static final String OBJ_COL_SATISFIED_BY_MEASURE =  "SATISFIED_BY_MEASURE";
    /**
     * The constant's name spells MINIMUM, but the column string it holds is MIN_SATISFIED_MEASURE,
     * and queries use the string.
     */
    public static final String OBJ_COL_MINIMUM_SATISFIED_MEASURE =  "MIN_SATISFIED_MEASURE";

    // columns for the user objective
    public static final String USROBJ_COL_OID = "OID";
    public static final String USROBJ_COL_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String USROBJ_COL_OBJECTIVE_OID = "OBJECTIVE_OID";
    public static final String USROBJ_COL_USER_OID = "USER_OID";
    public static final String USROBJ_COL_RUNTIME_STATUS =  "RUNTIME_STATUS";
    public static final String USROBJ_COL_IS_SATISFIED =  "IS_SATISFIED";
    public static final String USROBJ_COL_NORMALIZED_SCORE =  "NORMALIZED_SCORE";
    public static final String USROBJ_COL_RAW_SCORE =  "RAW_SCORE";
    public static final String USROBJ_COL_MAX_SCORE =  "MAX_SCORE";
    public static final String USROBJ_COL_MIN_SCORE =  "MIN_SCORE";
    /**
     * User objective rows carry both a USER_OID and an ENROLLMENT_OID column.
     */
    public static final String USROBJ_COL_ENROLLMENT_OID = "ENROLLMENT_OID";


    /**
     * Looks up by a master oid and one enrollment oid. With primaryOnly only the primary
     * objectives are returned.
     */
    public List findTopLevelUserObjectivesByNodeOidEnrollmentOid(
            String nodeOid, String enrollOid, boolean primaryOnly)
            throws MappingException, SQLException;

    /**
     * The user oid comes first in the parameter list, ahead of the master oid list, even though
     * the method name puts the master oid first.
     */
    public List findTopLevelUserObjectivesByMasterOidUserOid(
            String userOid, List masterOidList) 
            throws MappingException, SQLException; 

    /**
     * Takes a list of master oids and returns a ValueList rather than a List of beans.
     */
    public ValueList getMasterRootObjectiveCrossReference(List masterOids)
            throws MappingException, SQLException;

    /**
     * Uses the same parameter order as the user objective lookup above: user oid, then the master
     * oid list.
     */
    public List findTopLevelProgressByMasterOidUserOid(
            String userOid, List masterOidList) 
            throws MappingException, SQLException; 

    /**
     * Takes the tree through a MetaDataTreeNodeHelper instead of a single node oid, with the same
     * primaryOnly switch as the top-level lookup.
     */
    public List findCurriculumUserObjectivesByTreeEnrollmentOid(
            MetaDataTreeNodeHelper helper, String enrollOid, boolean primaryOnly)
            throws MappingException, SQLException;

    /**
     * Has no enrollment or user parameter, only the tree helper and the primaryOnly switch.
     */
    public List findCurriculumObjectivesByTree(
            MetaDataTreeNodeHelper helper, boolean primaryOnly)
            throws MappingException, SQLException;

    /**
     * Its second parameter is named userId, while the other methods name the user parameter
     * userOid.
     */
    public List findCurriculumProgressByTreeUserOid(MetaDataTreeNodeHelper helper,
            String userId)
            throws MappingException, SQLException;
}
