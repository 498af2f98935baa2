/*
 * Specializes the mapper for recent items: lists are RecentItemLists, default or sized, and each
 * stored string is parsed by RecentItem.fromString.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityCorruptException;

public class RecentItemPropertyMapper extends ItemPropertyMapper<RecentItem, RecentItemList>
{
    @Override
    public RecentItemList createList()
    {
        return new RecentItemList();
    }

    @Override
    public RecentItemList createList(int maxSize)
    {
        return new RecentItemList(maxSize);
    }

    @Override
    protected RecentItem createItem(String str) throws IdentityCorruptException
    {
        return RecentItem.fromString(str);
    }
}
