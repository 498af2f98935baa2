/*
 * Declares the objective persistence service: objectives tied to metadata trees, per-user
 * objective records tied to users and enrollments, and objective maps whose rows carry local and
 * global objective oids. Callers look it up by SERVICE_NAME; lookups take single oids or
 * collections of oids, and several finders and updaters work on a modified-state value so that
 * changed records can be collected and their state rewritten in batches. The column name constants
 * let implementations build query criteria against those tables.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public interface ObjectiveMgr
{
    /**
     * Evaluates to this interface's fully qualified name, loading and caching the class in
     * ObjectiveMgrHelper on first read; a missing class raises NoClassDefFoundError.
     */
    public static final String SERVICE_NAME =
            (
                ObjectiveMgrHelper.objectiveMgrClass == null ? 
                ObjectiveMgrHelper.objectiveMgrClass = ObjectiveMgrHelper.loadClass("com.ibm.workplace.elearn.manager.ObjectiveMgr") : ObjectiveMgrHelper.objectiveMgrClass
            ).getName();
    /**
     * Several constants share a value: the three MODIFIED_STATE constants, and FK_OBJECTIVE_OID
     * with USER_OBJECTIVE_OBJECTIVE_OID, name identical column text, and only the query built with
     * each decides which table it applies to.
     */
    public static final String OBJECTIVE_OID = "OID";
    public static final String USER_OID = "USER_OID";
    public static final String ENROLLMENT_OID = "ENROLLMENT_OID";
    public static final String METADATA_TREE_OID = "METADATA_TREE_OID";
    public static final String OBJECTIVE_ID = "OBJ_ID";
    public static final String FK_OBJECTIVE_OID = "OBJECTIVE_OID";
    public static final String OBJECTIVE_IS_PRIMARY = "IS_PRIMARY";
    public static final String OBJECTIVE_NAME = "NAME";
    public static final String OBJECTIVE_DESCRIPTION = "DESCRIPTION";
    public static final String OBJECTIVE_SATISFIED_BY_MEASURE = "SATISFIED_BY_MEASURE";
    public static final String OBJECTIVE_MINIMUM_SATISFIED_MEASURE = "MIN_SATISFIED_MEASURE";
    public static final String OBJECTIVE_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String USER_OBJECTIVE_OBJECTIVE_OID = "OBJECTIVE_OID";
    public static final String USER_OBJECTIVE_MODIFIED_STATE = "MODIFIED_STATE";
    public static final String USER_OBJECTIVE_IS_SATISFIED = "IS_SATISFIED";
    public static final String USER_OBJECTIVE_NORMALIZED_SCORE = "NORMALIZED_SCORE";
    public static final String OBJECTIVE_MAP_MODIFIED_STATE="MODIFIED_STATE";
    public static final String LOCALOBJECTIVE_OID="LOCAL_OBJECTIVE_OID";
    public static final String GLOBALOBJECTIVE_OID="GLOBAL_OBJECTIVE_OID";
    /**
     * Updates take the new modified state as a Short, while the modified-state finders below take
     * an int, so callers pass the same kind of value in two types.
     */
    public abstract void updateObjective(ObjectiveBean objective, Short state)
        throws MappingException, SQLException;

    public abstract void updateUserObjective(UserObjectiveBean userObjective, Short state)
        throws MappingException, SQLException;

    public void updateObjectiveMap(ObjectiveMapBean objectiveMap)
        throws MappingException, SQLException;

    /**
     * List overload of the single-objective update, taking one state for the whole list.
     */
    public abstract void updateObjective(List objectives, Short state)
        throws MappingException, SQLException;

    public abstract ObjectiveBean findObjectiveByOid(String oid)
        throws MappingException, SQLException;

    public ObjectiveMapBean findObjectiveMapByOid(String oid)
        throws MappingException, SQLException;

    public List findObjectiveByMetaDataTreeOid(String metaDataTreeOid)
        throws MappingException, SQLException;

    /**
     * Narrows the tree lookup to one objective by its OBJ_ID text, returning a single bean rather
     * than a list.
     */
    public ObjectiveBean findObjectiveByMetaDataTreeOidAndObjectiveID(String metaDataTreeOid, String objectiveId)
        throws MappingException, SQLException;

    public List findLocalObjectivesByMetaDataTreeOids(Collection metaDataTreeOids)
        throws MappingException, SQLException;
        
    public List findObjectiveMapsByLocalObjectiveOids(Collection localObjectiveOids)
        throws MappingException, SQLException;
    public abstract UserObjectiveBean findUserObjectiveByOid(String oid)
        throws MappingException, SQLException;

    public abstract List findObjectivesByEnrollmentOidAndNodeOid(String enrollmentOid, String nodeOid)
        throws MappingException, SQLException;

    public abstract UserObjectiveBean findUserObjectiveByUserOidAndObjectiveOid(String userOid, String objectiveOid)
        throws MappingException, SQLException;

    public UserObjectiveBean findUserObjectiveByEnrollmentOidAndObjectiveOid(String enrollmentOid, String objectiveOid)
        throws MappingException, SQLException;

    public abstract List findUserObjectiveByEnrollmentOidAndNodeOid(String enrollmentOid, String nodeOid)
        throws MappingException, SQLException;

    public abstract List findUserObjectivesByEnrollmentOid(String enrollmentOid)
        throws MappingException, SQLException;

    public abstract List findUserObjectivesByObjectiveOids(Collection objectiveOids)
        throws MappingException, SQLException;

    /**
     * Modified-state finders filter on an int state value, either alone or combined with a
     * collection of objective or local objective oids.
     */
    public abstract List findObjectivesByObjectiveOidsAndModifiedState(Collection objectiveOids, int modifiedState)
        throws MappingException, SQLException;

    public abstract List findGlobalObjectivesByLocalObjectiveOidsAndModifiedState(Collection localObjectiveOids, int modifiedState)
        throws MappingException, SQLException;


    public abstract List findObjectiveByModifiedState(int modifiedState)
        throws MappingException, SQLException;

    public abstract List findUserObjectiveByModifiedState(int modifiedState)
        throws MappingException, SQLException;

    public abstract List findGlobalObjectivesForTree(Collection oids)
        throws MappingException, SQLException;

    public abstract List findUserObjectiesReferencingGlobalObjectivesByUserOid(String userOid)
        throws MappingException, SQLException;

    public abstract List findGlobalObjectivesByObjectiveId(String objectiveId)
        throws MappingException, SQLException;
        
    /**
     * The createOrUpdate methods report their outcome as a boolean; objectives and user objectives
     * also take the state to record, while objective maps do not.
     */
    public abstract boolean createOrUpdateObjective(ObjectiveBean objective, Short state)
        throws MappingException, SQLException;

    public abstract boolean createOrUpdateUserObjective(UserObjectiveBean userObjective, Short state)
        throws MappingException, SQLException;

    public abstract boolean createOrUpdateObjectiveMap(ObjectiveMapBean objectiveMap)
        throws MappingException, SQLException;

    public abstract List findObjectivesByEnrollmentOid(String enrollmentOid)
        throws MappingException, SQLException;

    /**
     * Removes the user objectives belonging to one enrollment.
     */
    public void deleteUserObjectivesByEnrollmentOid(String enrollmentOid)
        throws MappingException, SQLException;

    /**
     * Batch counterparts of the state updates, taking a list of beans and one Short state.
     */
    public void updateObjectiveState(List objectives, Short state)
        throws MappingException, SQLException;

    public void updateUserObjectiveState(List userObjectives, Short state)
        throws MappingException, SQLException;

    /**
     * Takes no state argument; the modified and created states to match are chosen by the
     * implementation, not the caller.
     */
    public List findModifiedAndCreatedObjectives()
        throws MappingException, SQLException;

    public List findModifiedAndCreatedUserObjectives()
        throws MappingException, SQLException;
}
