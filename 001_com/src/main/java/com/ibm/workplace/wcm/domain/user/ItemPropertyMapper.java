/*
 * Converts between an item list and a UserProperty of strings: each item is written as its
 * toString form and read back through the subclass's createItem parser. getProperty also records
 * the list's removed items as removals.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityCorruptException;
import com.ibm.workplace.wcm.data.user.PropertyKey;
import com.ibm.workplace.wcm.data.user.UserProperty;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ItemPropertyMapper<I extends Item, L extends ItemList<I>>
{
    private static Logger s_log = WCMLogger.getLogger(ItemPropertyMapper.class);

    public UserProperty getProperty(PropertyKey key, L list)
    {
        UserProperty property = new UserProperty(key);

        // Removed items are recorded as removals first, then each item still held is added in list
        // order.
        Collection<I> removedItems = list.getRemovedItems();
        for (Iterator it = removedItems.iterator(); it.hasNext();)
        {
            Item item = (Item) it.next();
            property.addToRemove(item.toString());
        }
        for (I item : list)
            property.add(item.toString());
        return property;
    }

    public abstract L createList();

    public abstract L createList(int maxSize);

    protected abstract I createItem(String str) throws IdentityCorruptException;

    public UserProperty mapItemListToProperty(L list, UserProperty property)
    {
        for (I item : list)
            property.add(item.toString());
        return property;
    }

    public L mapPropertyToItemList(UserProperty property, L list)
    {
        for (String propItem : property)
        {
            try
            {
                // Insert applies the list's own rules: a matching entry may be replaced and a full
                // list drops its first item. Strings whose identity is corrupt are logged and
                // skipped.
                list.insert(createItem(propItem));
            }
            catch (IdentityCorruptException e)
            {
                s_log.log(Level.WARNING, "Identity Corrupt", e);
            }
        }
        return list;
    }
}
