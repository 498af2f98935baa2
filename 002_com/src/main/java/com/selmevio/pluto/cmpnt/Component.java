/*
 * Adds to Controllable the name, title, text-provider name and key, and locale of a component
 * element.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.control.Controllable;

import java.util.Locale;

public interface Component extends Controllable
{
    
    public String getCmpntName();
    
    public String getCmpntTitle();
    
    public String getTextProviderName();
    
    public String getTextProviderKey();
    
    public Locale getElementLocale();

}
