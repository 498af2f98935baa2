/*
 * Keeps one user's favorite items, each wrapping an identity reference. addFavorite and
 * removeFavorite wrap the reference in a FavoriteItem and take the ControllableItemSession add and
 * remove path. That path uses the item's type to pick a PropertyKey from the FAVORITE_ITEMS
 * property set. ItemSession then caches the changed list in the session data and stores it in the
 * user property database.
 */
package com.ibm.workplace.wcm.app.user;

import com.selmevio.identity.IdentityReference;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.data.user.PropertyKey;
import com.ibm.workplace.wcm.domain.user.FavoriteItem;
import com.ibm.workplace.wcm.domain.user.FavoriteItemList;
import com.ibm.workplace.wcm.domain.user.FavoriteItemPropertyMapper;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.List;

/**
 * Manages favorite items in session scope and JPA, for one user's session. To persist all session items in the
 * database, call {@link ItemSession#storeAll()}.
 * 
 */
public class FavoriteItemSession extends ControllableItemSession<FavoriteItem, FavoriteItemList>
{

    /**
     * @return the instance for the current user
     */
    public static FavoriteItemSession getInstance()
    {
        // A new object is built on each call; the item lists themselves are cached in the session
        // data, not in this object.
        User current = WCMServiceManager.getService(UserManagementService.class)
                .getCurrentUser();
        if (current == null)
        {
            throw new NullPointerException("current user was null");
        }
        return new FavoriteItemSession(current);
    }

    public FavoriteItemSession(User current)
    {
        super(current, new FavoriteItemPropertyMapper());
    }

    public void addFavorite(IdentityReference id)
    {
        addItem(new FavoriteItem(id));
    }

    public void removeFavorite(IdentityReference id)
    {
        removeItem(new FavoriteItem(id));
    }

    @Override
    protected List<PropertyKey> keys()
    {
        return PropertyKey.getFavoriteItemKeys();
    }

    @Override
    protected PropertyKey getKey(Class clazz)
    {
        // Maps a type to its key within the FAVORITE_ITEMS set; when this returns null,
        // ItemSession.getItems falls back to a new, empty list.
        return PropertyKey.fromClass(clazz, PropertyKey.PropertySet.FAVORITE_ITEMS);
    }

    @Override
    protected int getConfigListSize()
    {
        // Zero is the size ItemSession passes to createList when it builds a list because no
        // stored list was found.
        return 0;
    }

}
