/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts): checks an account before
 * the platform stores it.
 */
package com.ibm.rcp.accounts;

public interface AccountValidator
{
    /**
     * @return the messages of the invalid fields, or null when the account is valid
     */
    public String[] isAccountValid(Account account);
}
