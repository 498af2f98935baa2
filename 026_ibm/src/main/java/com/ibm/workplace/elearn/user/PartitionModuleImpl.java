/*
 * Exposes user-partition operations as a module. Most public methods first run a method-permission
 * check named after the method, then delegate to the PartitionMgr service located in init. Every
 * operation other than init rewraps the manager's MappingException and SQLException as
 * SystemBusinessException with the key error.MAPPING_ERROR or error.SQL_ERROR. Creating a
 * partition is two separate manager calls, create and then assign users. Deleting unassigns users
 * and removes the partition only when findAssignments comes back empty. The lookups by user oid
 * run no permission check, and init must run before anything else because it is the only place the
 * manager reference is set.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of <code>PartitionModule</code>
 */
public class PartitionModuleImpl extends BaseModule implements
        PartitionModule
{
    private ArrayList     mDB       = new ArrayList();

    private MatchService    mMatchSvc;

    /**
     * Target of every partition operation below; null until init locates the service, and it stays
     * null if that lookup throws.
     */
    private PartitionMgr mPartitionMgr = null;

    public void init() throws Exception
    {
        try
        {
            super.init();
        }
        catch (Exception e1)
        {
            // failures of the base initialization are ignored
        }
        try
        {
            // Both lookups share one try block, so if the manager lookup throws a
            // ServiceException, the match service lookup is never attempted.
            mPartitionMgr = (PartitionMgr) ServiceLocator
                    .getService(PartitionMgr.SERVICE_NAME);
            mMatchSvc = (MatchService) ServiceLocator
            .getService("com.ibm.workplace.elearn.user.MatchService");

        } catch (ServiceException e)
        {
            // services that cannot be located are left unset
        }
    }

    /**
     * Create a new user partition and assign its users
     *
     * @param partHelper the partition to create
     * @exception ApplicationBusinessException
     * @exception SystemBusinessException
     * @exception MethodCheckException
     */
    public void createUserPartition( PartitionHelper partHelper) throws 
                                                             ApplicationBusinessException, 
                                                             SystemBusinessException, 
                                                             MethodCheckException
    {
        // The permission check runs before any manager call, so a MethodCheckException leaves
        // partitions and assignments untouched.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.PartitionModuleImpl.createUserPartition");
        
        try
        {
            // The partition is created first so that assignUsers has a partition to attach users
            // to; a failure here ends the method before any assignment.
            mPartitionMgr.createPartition (partHelper);
        }
        catch ( MappingException me ) 
        {
            // Both persistence exception types are rewrapped with a message key and the original
            // cause, so callers only ever see SystemBusinessException from the data layer.
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }
        
        try
        {
            // This runs in its own try block after createPartition has returned, so a failure here
            // is reported after the partition already exists.
            mPartitionMgr.assignUsers (partHelper);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }       
    }

    public void deleteUserPartition( PartitionHelper partHelper) throws 
                                                             ApplicationBusinessException, 
                                                             SystemBusinessException, 
                                                             MethodCheckException
    {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.PartitionModuleImpl.deleteUserPartition");
        
        try
        {
            // Users are unassigned before the lookup below so that the lookup reflects this
            // removal.
            mPartitionMgr.unassignUsers (partHelper);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }
        
        try
        {
            // the partition itself is deleted only once no assignments remain
            List assignments = mPartitionMgr.findAssignments (partHelper);
            // For example, if findAssignments still returns two assignments after unassigning, the
            // partition is kept and the method returns normally; only a list of size zero leads to
            // deletePartition.
            if ( assignments.size () == 0)
            {
                mPartitionMgr.deletePartition (partHelper);
            }
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }       
    }

    public List findUserPartitions( int partitionType ) throws SystemBusinessException, MethodCheckException
    {
        // The permission check is skipped entirely when no method checker has been set.
        if (mMethodChecker != null)
            mMethodChecker.doCheck("com.ibm.workplace.elearn.user.PartitionModuleImpl.findUserPartitions");

        try
        {
            // The manager's list is returned directly; this class neither filters nor wraps it.
            return mPartitionMgr.findPartitions (partitionType);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }       
    }

    /**
     * Lookups by user oid run no method check, unlike the lookup by partition type alone.
     */
    public List findUserPartitions(String userOid, int partitionType) throws SystemBusinessException
    {
        try
        {
            return mPartitionMgr.findPartitions(userOid, partitionType);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }       
    }    

    public List findUserPartitions(String userOid) throws SystemBusinessException
    {
        try
        {
            // Unlike the two-argument overload, this passes no partition type, and it likewise
            // runs no method check.
            return mPartitionMgr.findPartitions(userOid);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }       
    }
    
    public void updateUserPartition(PartitionHelper partHelper) throws 
                                                                                 ApplicationBusinessException, 
                                                                                 SystemBusinessException, 
                                                                                 MethodCheckException
    {
        if (mMethodChecker != null)
            mMethodChecker.doCheck("com.ibm.workplace.elearn.user.PartitionModuleImpl.updateUserPartition");    
        
        try
        {
            // Only the partition itself is updated here; user assignments are changed through
            // addPartitionAssignments and removePartitionAssignments.
            mPartitionMgr.updatePartition (partHelper);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }       
    }
    public void addPartitionAssignments(PartitionHelper partHelper) throws ApplicationBusinessException,
                                                                           SystemBusinessException, MethodCheckException
    {
        if (mMethodChecker != null)
            mMethodChecker.doCheck("com.ibm.workplace.elearn.user.PartitionModuleImpl.addPartitionAssignments");    
        
        try
        {
            // This is the same assignUsers call that createUserPartition makes, but without
            // creating the partition first.
            mPartitionMgr.assignUsers (partHelper);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }           
    }
    
    public void removePartitionAssignments(PartitionHelper partHelper) throws ApplicationBusinessException,
                                                                              SystemBusinessException, MethodCheckException
    {
        if (mMethodChecker != null)
            mMethodChecker.doCheck("com.ibm.workplace.elearn.user.PartitionModuleImpl.removePartitionAssignments");    
        try
        {
            // This only unassigns; unlike deleteUserPartition, the partition is kept even when no
            // assignments remain.
            mPartitionMgr.unassignUsers (partHelper);
        }
        catch ( MappingException me ) 
        {
            throw new SystemBusinessException( "error.MAPPING_ERROR", me);
        }
        catch ( SQLException se )
        {
            throw new SystemBusinessException( "error.SQL_ERROR", se);
        }        
    }        
}
