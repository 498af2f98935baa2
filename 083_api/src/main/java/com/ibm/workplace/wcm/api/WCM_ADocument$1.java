/*
 * Builds a static table that maps the ordinal of each listed Access constant to a fixed case
 * number from 1 to 11, filled once when the class is initialized. Each assignment sits in its own
 * try block. If a constant is absent from the Access class loaded at run time, NoSuchFieldError is
 * thrown and swallowed, that slot stays 0, and the remaining slots are still filled.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

class WCM_ADocument$1
{

    /**
     * Sized from Access.values() at run time, so there is one slot per constant actually present.
     * For example, the slot at USER's ordinal holds 1 and the slot at ADMINISTRATOR's ordinal
     * holds 11, while any constant not listed below reads 0.
     */
    static final int[] $SwitchMap$com$ibm$workplace$wcm$api$security$Access = new int[Access.values().length];

    static
    {
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.USER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.APPROVER.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.REVIEWER.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.DRAFT_CREATOR.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.CONTRIBUTOR.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.EDITOR.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.MANAGER.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.PRIVILEGED_USER.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.MARKUP_EDITOR.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.SECURITY_ADMINISTRATOR.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.ADMINISTRATOR.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
    }
}
