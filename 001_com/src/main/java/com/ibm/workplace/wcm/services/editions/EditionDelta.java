package com.ibm.workplace.wcm.services.editions;

import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;
import com.ibm.workplace.wcm.services.editions.query.EditionsListIterator;

import java.util.List;

/**
 * The differences between an earlier and a later edition: the item versions only the later one
 * holds, the ones only the earlier one holds, and the later versions of items both hold in
 * different versions.
 */
public class EditionDelta
{
    private final List<VersionData> m_additions;
    private final List<VersionData> m_deletions;
    private final List<VersionData> m_updates;

    EditionDelta(List<VersionData> p_additions, List<VersionData> p_deletions, List<VersionData> p_updates)
    {
        m_additions = p_additions;
        m_deletions = p_deletions;
        m_updates = p_updates;
    }

    public EditionsIterator<VersionData> getAdditions() throws EditionsException
    {
        return new EditionsListIterator<VersionData>(m_additions);
    }

    public EditionsIterator<VersionData> getDeletions() throws EditionsException
    {
        return new EditionsListIterator<VersionData>(m_deletions);
    }

    public EditionsIterator<VersionData> getUpdates() throws EditionsException
    {
        return new EditionsListIterator<VersionData>(m_updates);
    }
}
