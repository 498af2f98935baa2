/*
 * Converts an ItemCabinet to and from a JCR node by storing its items as one multi-valued path
 * property, ibmcontentwcm:items. explode turns each IdentityReference into a string through the
 * shared transformer utilities and writes the array. implode creates the cabinet object for the
 * node and reverses the mapping in the same order. Repository failures in either direction are
 * logged at WARNING and swallowed, so callers get back the node, or the cabinet as far as it was
 * built.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.deployment.subscriber.ItemCabinet;
import com.selmevio.identity.IdentityReference;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class ItemCabinetTransformer extends AbstractTransformer
{
    /**
     * Static, so every instance of this transformer logs through the same logger.
     */
    private static Logger s_log = WCMLogger.getLogger(SubscriptionTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Serialises the cabinet's items in list order: array slot i holds the exploded form of list
     * element i, so a list of three references becomes a three-value property.
     */
    public Node explode(Node node, Object obj)
    {
        ItemCabinet itemCabinet = (ItemCabinet) obj;

        try
        {
            // The guard keeps the string concatenation off the normal path; the list is fetched
            // once here for the message and again below.
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'items' = " + itemCabinet.getAllItems());
            }
            List list = itemCabinet.getAllItems();
            String[] items = new String[list.size()];
        
            for (int i = 0; i < items.length; i++)
            {
                // Each element must be an IdentityReference; any other type throws
                // ClassCastException, which is not among the caught exceptions and leaves the
                // method.
                items[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference((IdentityReference) list.get(i));
            }
            // 8 is the JCR PATH property type
            node.setProperty("ibmcontentwcm:items", items, 8);
        }
        catch (ItemExistsException e)
        {
            // Each handler writes two WARNING records, the first with the exception message as a
            // parameter and the second carrying the stack trace. It then falls through to return
            // the node with whatever was written before the failure.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
                    { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }

        return node;
    }

    /**
     * Builds the cabinet first, then fills its items. The inner catch deals with a missing items
     * property, so only failures from createObject or other repository errors reach the outer
     * handlers. If the failure comes before createObject returns, the result is null.
     */
    public Object implode(Node node)
    {
        ItemCabinet itemCabinet = null;
        Property prop;
        try
        {
            itemCabinet = (ItemCabinet) createObject(node);
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'items'");

            try
            {
                prop = (Property) node.getProperty("ibmcontentwcm:items");
                // Values come back as strings in stored order, so the rebuilt list matches the
                // order explode wrote.
                String[] items = prop.getStrings();
                List list = new ArrayList(items.length);
                for (int i = 0; i < items.length; i++)
                {
                    IdentityReference ref = DataLayerManager.getTransformerUtils().implodeIdentityReference(items[i]);
                    list.add(ref);
                }
                // Runs only after every value has been converted, so a RepositoryException midway
                // leaves the cabinet's items untouched.
                itemCabinet.setItems(list);
            }
            catch (PathNotFoundException e)
            {
                // a missing items property leaves the cabinet empty
            }
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
                    { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }
        return itemCabinet;
    }

    /**
     * Fixed, whatever the node holds.
     */
    public Class getObjectClass(Node node)
    {
        return ItemCabinet.class;
    }
}
