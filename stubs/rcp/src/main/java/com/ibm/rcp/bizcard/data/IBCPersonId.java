/*
 * Stand-in for the RCP platform's business cards (com.ibm.rcp.bizcard.data): the keys that
 * identify a person to the directory ("notesId", "email"...).
 */
package com.ibm.rcp.bizcard.data;

public interface IBCPersonId
{
    public String get(String key);

    public void set(String key, String value);
}
