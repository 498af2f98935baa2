/*
 * Pairs an identity with the time it was used, ordered by that time, and round-trips through a
 * "hexMillis:id" string. A newer entry for the same identity replaces an older one when inserted
 * into an ItemList.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class RecentItem extends ControllableItem implements Serializable
{
    private Date m_date;

    public RecentItem(IdentityReference oref)
    {
        super(oref);
        m_date = new Date();
    }

    public RecentItem(IdentityReference oref, Date date)
    {
        super(oref);
        m_date = date;
    }

    /**
     * Only a later-dated copy of an equal item replaces the stored one; an earlier or same-dated
     * copy is not taken. The cast throws if other is not a RecentItem.
     */
    boolean replace(Item other)
    {
        RecentItem that = (RecentItem) other;
        return this.equals(that) && this.compareTo(that) > 0;
    }

    /**
     * Returns a string representation.  This object's date and ID are serialized
     * as a single string.
     *
     * @returns hexadecimal date followed by a colon followed by the ID.
     */
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append(Long.toString(m_date.getTime(), 16));

        buffer.append(":");

        buffer.append(this.getId());

        return buffer.toString();
    }

    public static RecentItem fromString(String data) throws IdentityCorruptException
    {
        // Splits at the first colon: the part before it is parsed as hexadecimal millis (for
        // example "ff" gives 255) and the rest as the identity. A malformed number throws
        // NumberFormatException.
        int colon = data.indexOf(':');
        if (colon < 0) throw new IllegalArgumentException("invalid recent item: "
                + data);
        IdentityReference oref = IdentityUtils.stringToIdRef(data.substring(colon + 1));
        long millis = Long.parseLong(data.substring(0, colon), 16);
        Date date = new Date(millis);
        return new RecentItem(oref, date);
    }

    public Date getDate()
    {
        return m_date;
    }

    public int compareTo(Item other)
    {
        Date that = ((RecentItem) other).m_date;
        return m_date.compareTo(that);
    }
}
