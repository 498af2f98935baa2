/*
 * Stores a user selection component's principals as a multi-valued string property, one entry per
 * non-null principal, and rebuilds the principal array from those strings on read. A null
 * selection array removes the property on write; a missing property leaves the component's
 * selections untouched on read. Write errors are logged and rethrown, while read errors are logged
 * and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class UserSelectionCmpntTransformer extends CmpntTransformer<UserSelectionCmpnt>
{
    private static final Logger s_log =
        WCMLogger.getLogger(UserSelectionCmpntTransformer.class,
                        "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public void addControllableFields(Node node, UserSelectionCmpnt controllable)
        throws RepositoryException
    {
        // The inherited component fields are written first.
        super.addControllableFields(node, controllable);

        UserSelectionCmpnt cmpnt = controllable;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'selections' = "
                                + cmpnt.getSelections());
            }

            PrincipalInformation[] selections = cmpnt.getSelections();
            if (selections != null)
            {
                // Null entries are skipped, so the stored count can be lower than the array
                // length. For example, [a, null, b] stores two strings, and reading them back
                // gives a two-element array, so positions after a null shift down by one.
                List selectionList = new ArrayList(selections.length);
                for (int i = 0; i < selections.length; i++)
                {
                    if (selections[i] != null)
                    {
                        selectionList.add(DataLayerManager.getTransformerUtils().
                                        explodePrincipalInformation(selections[i]));
                    }
                }

                // An empty selections array writes an empty multi-value property instead of
                // removing it. On read it then comes back as an empty array, whereas null leaves
                // the selections unset.
                node.setProperty("ibmcontentwcm:selections",
                                (String[]) selectionList.toArray(new String[selectionList.size()]),
                                1);
            }
            else
            {
                // Removal happens only when the property exists, so a null selection on a fresh
                // node writes nothing.
                if (node.hasProperty("ibmcontentwcm:selections"))
                {
                    node.remove("ibmcontentwcm:selections");
                }
            }
        }
        catch (ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_ITEM_ALREADY_EXISTS_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_PATH_NOT_FOUND_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_NO_SUCH_NODETYPE_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (RepositoryException e)
        {
            // Every catch logs and rethrows the original exception; they differ only in message
            // key, and the subclass catches must stay ahead of this one.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }

    @Override
    public Class<UserSelectionCmpnt> getObjectClass(Node node)
    {
        return UserSelectionCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, UserSelectionCmpnt controllable)
    {
        // The inherited fields are read before the selections.
        super.implodeControllable(node, controllable);

        Property property = null;
        UserSelectionCmpnt cmpnt = controllable;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'selections'");
            }
            try
            {
                // The cast to the imported vendor Property type provides getStrings, which returns
                // all values of the multi-valued property.
                property = (Property) node.getProperty("ibmcontentwcm:selections");

                String[] selections = property.getStrings();

                // The result has exactly the stored count, converted one by one in stored order.
                PrincipalInformation[] principals = new PrincipalInformation[selections.length];

                for (int i = 0; i < selections.length; i++)
                {
                    principals[i] =
                        DataLayerManager.getTransformerUtils().implodePrincipalInformation(selections[i]);
                }

                // Selections are replaced only after every string converts; an exception partway
                // through leaves the previous selections in place.
                cmpnt.setSelections(principals);
            }
            catch (PathNotFoundException e)
            {
                // path not found
            }
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_PATH_NOT_FOUND_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException e)
        {
            // Logged and swallowed, so the component keeps whatever selections it had before this
            // call.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
    }
}
