/*
 * Resolves a user name by first asking the platform name lookup and, when that gives null or an
 * empty string, falling back to a lookup for defaultName through DominoNameLookupUtil.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.rcp.internal.security.auth.service.INameLookupService;
import com.ibm.rcp.internal.security.auth.service.PlatformNameLookupService;
import com.ibm.workplace.internal.notes.security.auth.DominoNameLookupUtil;

@SuppressWarnings("restriction")
public class NotesNameLookupService extends PlatformNameLookupService implements INameLookupService{
    
    @Override
    public String getName(String inBinding, String defaultName) {
        
        String name = super.getName(inBinding, defaultName);
        
        if (name == null || "".equals(name)){
            
            name = getNameByLdapLookup(defaultName);
        }
        
        return name;
        
    }
    
    private String getNameByLdapLookup(String defaultName){
        
        String lookUpName = null;
        
        DominoNameLookupUtil nameLookupUtil = new DominoNameLookupUtil();
        
        String canonicalDN = nameLookupUtil.getCanonicalDN();
        
        // Without a canonical DN no lookup is attempted and null is returned, so getName can
        // return null too.
        if (canonicalDN != null){
                       
            lookUpName = nameLookupUtil.performNameLookup(defaultName,canonicalDN);
        }        
        
        return lookUpName;        
    }
}
