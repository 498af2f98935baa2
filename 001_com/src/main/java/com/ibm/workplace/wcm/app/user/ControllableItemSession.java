package com.ibm.workplace.wcm.app.user;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.domain.user.ControllableItem;
import com.ibm.workplace.wcm.domain.user.Item;
import com.ibm.workplace.wcm.domain.user.ItemList;
import com.ibm.workplace.wcm.domain.user.ItemPropertyMapper;

/**
 * Manages items whose class implements {@link com.selmevio.pluto.control.Controllable}. Keeps subsets of same-type items,
 * and can be aggregated into whole-object lists.
 * 
 */
public abstract class ControllableItemSession<I extends Item, L extends ItemList<I>> extends ItemSession<I, L>
{

    // --------------------------------------------------------- Constructors

    public ControllableItemSession(User user, ItemPropertyMapper<I, L> mapper)
    {
        super(user, mapper);
    }

    // --------------------------------------------------------- Public API

    /**
     * Adds a Controllable item. The item's Controllable type is mapped to a PropertyKey/PropertySet to write back.
     */
    public void addItem(ControllableItem item)
    {
        // The item's Controllable type selects both the per-type list and the PropertyKey. The
        // whole list is written back, not just this item.
        Class type = item.getType();
        ItemList items = getItems(type);
        items.insert(item);
        writeBack(getKey(type), (L) items);
    }

    public void removeItem(ControllableItem item)
    {
        // After removal the whole per-type list is written back, which updates the session cache
        // and the database.
        Class type = item.getType();
        ItemList items = getItems(type);
        items.remove(item);
        writeBack(getKey(type), (L) items);
    }

    /**
     * Item must equal().
     */
    public boolean containsItem(ControllableItem item)
    {
        // Looks only in the list for the item's own type. getItems never returns null, so a
        // missing list counts as not contained.
        return getItems(item.getType()).get((I) item) != null;
    }

}
