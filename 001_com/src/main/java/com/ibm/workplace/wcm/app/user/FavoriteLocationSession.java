/*
 * Keeps one user's favorite locations under PropertyKey.FAVORITE_LOCATIONS. addLocation and
 * removeLocation take the combined list from getItems, change it, and hand it to writeBack.
 * writeBack puts the list in the session under that key and stores it in the user property
 * database. A store failure is logged rather than thrown, so the session copy can be ahead of the
 * database.
 */
package com.ibm.workplace.wcm.app.user;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.data.user.PropertyKey;
import com.ibm.workplace.wcm.domain.user.FavoriteLocation;
import com.ibm.workplace.wcm.domain.user.FavoriteLocationList;
import com.ibm.workplace.wcm.domain.user.FavoriteLocationPropertyMapper;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.List;

/**
 * Manages favorite locations in session scope and JPA, for one user's session. To persist all session items in the
 * database, call {@link ItemSession#storeAll()}.
 * 
 */
public class FavoriteLocationSession extends ItemSession<FavoriteLocation, FavoriteLocationList>
{

    /**
     * @return the instance for the current user
     */
    public static FavoriteLocationSession getInstance()
    {
        User current = WCMServiceManager.getService(UserManagementService.class)
                .getCurrentUser();
        // A missing current user is turned into a NullPointerException with a message here, before
        // the ItemSession constructor would reject it.
        if (current == null)
        {
            throw new NullPointerException("current user was null");
        }
        return new FavoriteLocationSession(current);
    }

    public FavoriteLocationSession(User current)
    {
        super(current, new FavoriteLocationPropertyMapper());
    }

    public void addLocation(FavoriteLocation loc)
    {
        // getItems builds a new list merged from every key that keys() returns, so the list
        // written back under FAVORITE_LOCATIONS holds entries from all of those keys.
        FavoriteLocationList items = getItems();
        items.insert(loc);
        writeBack(PropertyKey.FAVORITE_LOCATIONS, items);
    }

    public void removeLocation(FavoriteLocation loc)
    {
        FavoriteLocationList items = getItems();
        items.remove(loc);
        writeBack(PropertyKey.FAVORITE_LOCATIONS, items);
    }

    @Override
    protected List<PropertyKey> keys()
    {
        return PropertyKey.getFavoriteLocationKeys();
    }

    @Override
    protected PropertyKey getKey(Class clazz)
    {
        // Maps a type to its key in the FAVORITE_LOCATIONS property set; the add and remove
        // methods here do not use it.
        return PropertyKey.fromClass(clazz, PropertyKey.PropertySet.FAVORITE_LOCATIONS);
    }

    @Override
    protected int getConfigListSize()
    {
        // Zero is the size used when ItemSession creates a list because no stored list was found.
        return 0;
    }

}
