/*
 * Persists a FEDCmpnt onto a JCR node and restores it from one, on top of the generic component
 * handling. Eight properties are stored: display name, federated id, file name, two flags,
 * password, user name and version name. Writing calls the superclass first and then sets each
 * property in a fixed order, logging any repository failure at WARNING before rethrowing it.
 * Reading calls the superclass, clears the dirty flag, and then copies each property back,
 * skipping any that are missing. Other repository errors end the remaining reads; they are logged
 * and swallowed, so the object keeps whatever values were applied before the failure.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * @arch Persistence.Transformation
 * 
 * Transformation from FEDCmpnt object to JCR Node and back.
 */
public class FEDCmpntTransformer extends CmpntTransformer<FEDCmpnt>
{
    /**
     * Logger
     */
    private static final Logger s_log = WCMLogger.getLogger(FEDCmpntTransformer.class,  "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    
    @Override
    public void addControllableFields(Node node, FEDCmpnt obj) throws RepositoryException
    {
        // Inherited component fields are written before any of the properties below, so a failure
        // partway through leaves the node with the inherited fields and only the properties set so
        // far.
        super.addControllableFields(node, obj);

        FEDCmpnt fedCmpnt = obj;
        // Try - Persisting the attributes
        try
        {
            // Add the attribute fields to the node

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'displayName' = " + fedCmpnt.getDisplayName());
            }
            // Every value is written through the JCR setProperty overload matching its Java type,
            // and a property with the same name that already exists is replaced.
            node.setProperty("ibmcontentwcm:displayName", fedCmpnt.getDisplayName());


            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'federatedId' = " + fedCmpnt.getPid());
            }
            node.setProperty("ibmcontentwcm:federatedId", fedCmpnt.getPid());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'fileName' = " + fedCmpnt.getFileName());
            }
            node.setProperty("ibmcontentwcm:fileName", fedCmpnt.getFileName());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'isCMItem' = " + fedCmpnt.isCMItem());
            }
            // The two booleans are stored as JCR boolean properties, and the read path later
            // converts them back with getBoolean.
            node.setProperty("ibmcontentwcm:isCMItem", fedCmpnt.isCMItem());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'lockToVersion' = " + fedCmpnt.isLockedToVersion());
            }
            node.setProperty("ibmcontentwcm:lockToVersion", fedCmpnt.isLockedToVersion());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'password'");
            }
            node.setProperty("ibmcontentwcm:password", fedCmpnt.getPassword());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'username' = " + fedCmpnt.getUsername());
            }
            node.setProperty("ibmcontentwcm:username", fedCmpnt.getUsername());

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'versionName' = " + fedCmpnt.getVersionNumber());
            }
            node.setProperty("ibmcontentwcm:versionName", fedCmpnt.getVersionNumber());
        }
        // Catch - If the property exists
        catch (ItemExistsException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            // Catch order runs from the specific RepositoryException subclasses down to the
            // general one, which Java requires, and every branch rethrows the same exception after
            // logging.
            throw e;
        }
        // Catch - If the path does not exist
        catch (PathNotFoundException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        // Catch - If the node type does not exist
        catch (NoSuchNodeTypeException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        // Catch - Repository exception
        catch (RepositoryException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }

    @Override
    public Class<FEDCmpnt> getObjectClass(Node node)
    {
        // The node argument is not consulted, and every node this transformer handles is reported
        // as a FEDCmpnt.
        return FEDCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, FEDCmpnt obj)
    {
        // The superclass implode populates the inherited fields before this method reads the
        // FEDCmpnt-specific ones.
        super.implodeControllable(node, obj);

        FEDCmpnt fedCmpnt = obj;
        // The flag is cleared after the superclass implode and before any of the properties below
        // are copied onto the object.
        fedCmpnt.setDirty(false); // make the initial dirty setting false.
        try
        {
            // Get the displayName

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'displayName'");
            }

            // Each read is wrapped separately so that a node lacking one property, for example one
            // saved before that property was written, still yields the other fields.
            try
            {
                String displayName = node.getProperty("ibmcontentwcm:displayName").getString();
                fedCmpnt.setDisplayName(displayName);
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the federateid value 

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'federatedId'");
            }

            try 
            {
                // The stored federated id is restored through setPid, the same field the write
                // path reads with getPid.
                String federateId  = node.getProperty("ibmcontentwcm:federatedId").getString();
                fedCmpnt.setPid(federateId);
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the fileName value

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'fileName'");
            }

            try
            {
                String fileName = node.getProperty("ibmcontentwcm:fileName").getString();
                fedCmpnt.setFileName(fileName);
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the isCMItem value 

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'isCMItem'");
            }

            try
            {
                // Only a true value changes the object, through a setter that takes no argument. A
                // stored false, or a missing property, leaves the flag exactly as the superclass
                // implode or the object's constructor left it.
                boolean isCMItem = node.getProperty("ibmcontentwcm:isCMItem").getBoolean();
                if (isCMItem)
                {
                    fedCmpnt.setItemIsCM();
                }
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the lockToVersion value

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'lockToVersion'");
            }

            try
            {
                // Uses the same one-way pattern as the flag above: a stored true calls
                // setLockToVersion, while false or a missing property makes no change.
                boolean lockToVersion = node.getProperty("ibmcontentwcm:lockToVersion").getBoolean();
                if (lockToVersion)
                {
                    fedCmpnt.setLockToVersion();
                }
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the password value 

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'password'");
            }

            try
            {
                String password = node.getProperty("ibmcontentwcm:password").getString();
                fedCmpnt.setPassword(password);
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the user name value 

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'username'");
            }

            try
            {
                String username = node.getProperty("ibmcontentwcm:username").getString();
                fedCmpnt.setUsername(username);
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the version name value

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'versionName'");
            }

            try
            {
                String versionName = node.getProperty("ibmcontentwcm:versionName").getString();
                // The stored version name is restored through setVersionNumber, mirroring
                // getVersionNumber on the write path.
                fedCmpnt.setVersionNumber(versionName);
            }
            catch (PathNotFoundException e)
            {
                // ignore
            }
        }
        // Catch - If the path does not exist
        catch (PathNotFoundException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                // Nothing is rethrown here, so callers of implodeControllable never see repository
                // failures and receive a partly filled object.
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        // Catch - Repository exception
        catch (RepositoryException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                // A value that cannot be converted, such as a non-boolean stored under one of the
                // flag names, raises a RepositoryException here and skips all the reads that
                // follow it.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }

}
