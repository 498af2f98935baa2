/*
 * Converts a PermissionEntry into multi-valued string properties on a JCR node (explode) and
 * builds a PermissionEntry back from those properties (implode). Manager and editor principals
 * always get their own properties. Contributor and user principals are stored in separate
 * properties only when the node already has the user-access property. Otherwise they are packed
 * into the contributor property, with each user value carrying a prefix marker. implode uses the
 * same presence test to pick which layout to read. Repository errors are logged and swallowed, so
 * callers always receive the node or an entry, possibly only partly filled.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.security.PermissionEntry;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for sets of permission properties
 */
public class PermissionEntryTransformer extends AbstractTransformer
{
    /** logger */
    private static final Logger s_log = WCMLogger.getLogger(PermissionEntryTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
        
    /**
     * Prepended to each user value when users share the contributor property. obsoleteImplode
     * strips exactly this many characters (10) to recover the principal. Changing this string
     * would make stored user entries read back as contributors that still carry the old prefix.
     */
    private static final String USER_PREFIX = "***USER***";

    /**
     * The presence of this property on a node decides which layout explode writes and implode
     * reads. explode only updates it when it already exists and never creates it.
     */
    private final static String USER_ACCESS_PROPERTY        = "ibmcontentwcm:userAccess";
    /**
     * Contributor principals go to the readAccess property, editors to writeAccess and managers to
     * deleteAccess. The property names do not match the role names, so keep this mapping in step
     * across explode and implode.
     */
    private final static String CONTRIBUTOR_ACCESS_PROPERTY = "ibmcontentwcm:readAccess";
    private final static String EDITOR_ACCESS_PROPERTY      = "ibmcontentwcm:writeAccess";
    private final static String MANAGER_ACCESS_PROPERTY     = "ibmcontentwcm:deleteAccess";

    /**
     * Writes the node in place and returns the same node. Each principal set is turned into a
     * String[] by explodeFullPrincipalInformationSet. The properties are written in this order:
     * manager, editor, then contributor and user.
     */
    @Override
    public Node explode(Node node, Object wcmObject)
    {
        PermissionEntry pe = (PermissionEntry) wcmObject;
        try
        {            
            if (s_log.isLoggable(Level.FINEST )) s_log.finest("Setting 'isdoc'");
            node.setProperty("icm:isdoc", false);
            
            if (s_log.isLoggable(Level.FINEST )) s_log.finest("Setting 'deleteAccess' = " + pe.getManagerAccess());
            node.setProperty(MANAGER_ACCESS_PROPERTY, DataLayerManager.getTransformerUtils().explodeFullPrincipalInformationSet(pe.getManagerAccess()), 1);

            if (s_log.isLoggable(Level.FINEST )) s_log.finest("Setting 'writeAccess' = " + pe.getEditorAccess());
            node.setProperty(EDITOR_ACCESS_PROPERTY, DataLayerManager.getTransformerUtils().explodeFullPrincipalInformationSet(pe.getEditorAccess()), 1);

            // A node without the user property keeps the combined layout. Because explode never
            // adds that property, a node stored in the older layout stays in it on every later
            // save.
            if (node.hasProperty(USER_ACCESS_PROPERTY)) {
                if (s_log.isLoggable(Level.FINEST )) s_log.finest("Setting 'ContributorAccess' = " + pe.getContributorAccess());
                node.setProperty(CONTRIBUTOR_ACCESS_PROPERTY, DataLayerManager.getTransformerUtils().explodeFullPrincipalInformationSet(pe.getContributorAccess()), 1);

                if (s_log.isLoggable(Level.FINEST )) s_log.finest("Setting 'UserAccess' = " + pe.getUserAccess());
                node.setProperty(USER_ACCESS_PROPERTY, DataLayerManager.getTransformerUtils().explodeFullPrincipalInformationSet(pe.getUserAccess()), 1);
            } else {
                if (s_log.isLoggable(Level.FINEST )) s_log.log(Level.FINEST, "Could not fins user access property, trying obsolete lookup for permission entry");
                obsoleteExplode(node, pe);
            }
        }
        catch (ItemExistsException e)
        {
            // Each of these exception types is a subclass of RepositoryException, so these catches
            // must come before the general one. Properties written before the failure stay on the
            // node. For example, if writing editor access fails, manager access is already set.
            if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",  new Object[] {e.getMessage()});
            	s_log.log(Level.WARNING, "", e);
            }           
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {e.getMessage()});
            	s_log.log(Level.WARNING, "", e);
            }     
        }
        catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",  new Object[] {e.getMessage()});
            	s_log.log(Level.WARNING, "", e);
            }     
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",  new Object[] {e.getMessage()});
            	s_log.log(Level.WARNING, "", e);
            }     
        }
        
        return node;
    }

    // older format: user access is stored in the contributor property, each entry marked with USER_PREFIX
    private void obsoleteExplode(Node node, PermissionEntry pe) throws ValueFormatException, StaleValueException, RepositoryException {
        // Both sets are read in full and then merged. User values go after all contributor values.
        // For example, contributors [a, b] and users [c] give a 3-element array: [a, b,
        // ***USER***c].
        String originalContribArray[] = DataLayerManager.getTransformerUtils().explodeFullPrincipalInformationSet(pe.getContributorAccess());
        String originalUserArray[] = DataLayerManager.getTransformerUtils().explodeFullPrincipalInformationSet(pe.getUserAccess());
        
        String[] newValueArray = new String[originalContribArray.length + originalUserArray.length];
        for (int i = 0; i < originalContribArray.length; i++) {
            newValueArray[i] = originalContribArray[i];
        }
        for (int i = 0; i < originalUserArray.length; i++) {
            // The offset places user i right after the last contributor, so no slot is left null
            // and none is overwritten.
            newValueArray[originalContribArray.length + i] = USER_PREFIX + originalUserArray[i];
        }
        if (s_log.isLoggable(Level.FINEST )) s_log.finest("Setting Obsolete 'UserAccess' and 'ContributorAccess' = " + Arrays.asList(newValueArray));
        // Only the contributor property is written here. Leaving the user property absent keeps
        // the next implode on the combined path, which splits the values by prefix.
        node.setProperty(CONTRIBUTOR_ACCESS_PROPERTY, newValueArray, 1);
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // Always returns the PermissionEntry class, whatever the content of the node.
        return PermissionEntry.class;
    }

    /**
     * Starts from createObject and adds principals one at a time. Each stored string goes through
     * implodeShortOrFullPrincipalInformation, which accepts either the short or the full principal
     * form.
     */
    @Override
    public Object implode(Node node)
    {
        // local variables
        String[] managerArray = null;
        String[] editorArray = null;
        String[] contributorArray = null;
        String[] userArray = null;
        
        PermissionEntry pe = (PermissionEntry) createObject(node);       
        
        try
        {
            // Each property is read in its own try block, so a missing property
            // (PathNotFoundException) leaves just that set empty and reading continues. Any other
            // RepositoryException skips the remaining reads, and the entry is returned with
            // whatever was added so far.
            try {
                if (s_log.isLoggable(Level.FINEST )) s_log.finest("Getting 'deleteAccess'");
                managerArray = ((Property) node.getProperty(MANAGER_ACCESS_PROPERTY)).getStrings();
                for (int pos=0; pos<managerArray.length; pos++) {
                    pe.addManager(DataLayerManager.getTransformerUtils().implodeShortOrFullPrincipalInformation(managerArray[pos]));
                }
            } catch (PathNotFoundException e) {
                // property absent, nothing to add
                
            }
            try {
                if (s_log.isLoggable(Level.FINEST )) s_log.finest("Getting 'writeAccess'");
                editorArray = ((Property) node.getProperty(EDITOR_ACCESS_PROPERTY)).getStrings();
                for (int pos=0; pos<editorArray.length; pos++) {
                    pe.addEditor(DataLayerManager.getTransformerUtils().implodeShortOrFullPrincipalInformation(editorArray[pos]));
                }
            }
            catch (PathNotFoundException e) {
                // property absent, nothing to add
            }

            // Mirrors the test in explode. With the user property present, contributors and users
            // are read from their own properties. Without it, both are recovered from the
            // contributor property.
            if (node.hasProperty(USER_ACCESS_PROPERTY)) {
                try {
                    if (s_log.isLoggable(Level.FINEST )) s_log.finest("Getting 'contributorAccess'");
                    contributorArray = ((Property) node.getProperty(CONTRIBUTOR_ACCESS_PROPERTY)).getStrings();
                    for (int pos=0; pos<contributorArray.length; pos++) {
                        pe.addContributor(DataLayerManager.getTransformerUtils().implodeShortOrFullPrincipalInformation(contributorArray[pos]));
                    }
                }
                catch (PathNotFoundException e) {
                    // property absent, nothing to add
                }
                try {
                    if (s_log.isLoggable(Level.FINEST )) s_log.finest("Getting 'userAccess'");
                    userArray = ((Property) node.getProperty(USER_ACCESS_PROPERTY)).getStrings();
                    for (int pos=0; pos<userArray.length; pos++) {
                        pe.addUser(DataLayerManager.getTransformerUtils().implodeShortOrFullPrincipalInformation(userArray[pos]));
                    }
                }
                catch (PathNotFoundException e) {
                    // property absent, nothing to add
                }  
            } else {
                if (s_log.isLoggable(Level.FINEST )) s_log.log(Level.FINEST, "Could not find user access property, trying obsolete lookup for permission entry");
                obsoleteImplode(node, pe);
            }
        }
        catch (PathNotFoundException e)
        {
            // This catch only receives path errors that the per-property catches above do not
            // handle, such as ones raised by hasProperty.
            if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {e.getMessage()});
            	s_log.log(Level.WARNING, "", e);
            }    
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",  new Object[] {e.getMessage()});
            	s_log.log(Level.WARNING, "", e);
            }     
        }
     
        return pe;
    }

    /**
     * If the contributor property is missing, both the contributor and user sets stay empty. Other
     * repository errors are passed up to implode.
     */
    private void obsoleteImplode(Node node, PermissionEntry pe) throws RepositoryException {
        //  obsolete implode for USER_ACCESS, stored together with CONTRIBUTOR_ACCESS
        try {
            if (s_log.isLoggable(Level.FINEST )) s_log.finest("obsoleteImplode: Getting 'contributorAccess' and 'userAccess'");
            String[] obsoleteContributorArray = ((Property) node.getProperty(CONTRIBUTOR_ACCESS_PROPERTY)).getStrings();
            for (int pos=0; pos<obsoleteContributorArray.length; pos++) {
                // A value counts as a user only if it starts with the marker. For example,
                // "***USER***c" becomes user "c" via substring(10), while "a" becomes contributor
                // "a".
                if (obsoleteContributorArray[pos].startsWith(USER_PREFIX)) {
                    String user = obsoleteContributorArray[pos].substring(USER_PREFIX.length());
                    pe.addUser(DataLayerManager.getTransformerUtils().implodeShortOrFullPrincipalInformation(user));
                } else {
                    pe.addContributor(DataLayerManager.getTransformerUtils().implodeShortOrFullPrincipalInformation(obsoleteContributorArray[pos]));
                }
            }
        }
        catch (PathNotFoundException e) {
            // property absent, nothing to add
        }
    }
}
