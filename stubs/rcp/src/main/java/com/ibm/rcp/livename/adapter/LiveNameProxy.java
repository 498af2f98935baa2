/*
 * Stand-in for the RCP platform's live name adapter (com.ibm.rcp.livename.adapter): turns a
 * display name into the name the directory looks up. A hierarchical name given in its canonical
 * form ("CN=Ann Lee/OU=Sales/O=Acme") is put in its abbreviated form ("Ann Lee/Sales/Acme"); an
 * address in angle brackets ("Ann Lee <ann@acme.example>") is reduced to the address.
 */
package com.ibm.rcp.livename.adapter;

public class LiveNameProxy
{
    public static String prepareLookupName(String name)
    {
        if (name == null)
        {
            return null;
        }
        String lookup = name.trim();
        int lt = lookup.lastIndexOf('<');
        int gt = lookup.lastIndexOf('>');
        if (lt != -1 && gt > lt)
        {
            return lookup.substring(lt + 1, gt).trim();
        }
        if (lookup.indexOf('=') != -1)
        {
            String[] parts = lookup.split("/"); //$NON-NLS-1$
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < parts.length; i++)
            {
                int eq = parts[i].indexOf('=');
                if (i > 0)
                {
                    sb.append('/');
                }
                sb.append(eq == -1 ? parts[i] : parts[i].substring(eq + 1));
            }
            lookup = sb.toString();
        }
        return lookup;
    }
}
