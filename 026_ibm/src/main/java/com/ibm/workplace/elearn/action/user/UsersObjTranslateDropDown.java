package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.locale.I18nFacade;

import java.util.LinkedList;
import java.util.Locale;

/**
 * Wrapper for locale translation objects for
 * the dropdown on the Users Components.
 * 
 */
 
public class UsersObjTranslateDropDown {

    /**
     * This method returns the translated items prefix0..prefixN in a list.
     * @return LinkedList
     */
    public LinkedList getItemsPretty(Locale l, I18nFacade i18n, int increment, String prefix) {
        
        LinkedList items = new LinkedList();
        
        String s = null;
        
        // The bound is inclusive. Increment 3 yields four entries from keys prefix0 through
        // prefix3, so with prefix "type" the keys are "type0", "type1", "type2" and "type3".
        for (int i =0; i<=increment; i++){
            items.add(i18n.getString(l, new StringBuffer().append(prefix).append(i).toString()));
        }
        return items;
    }
    
    /**
     * Returns the ID values 0..increment as strings,
     * ready to be used as option values.
     * @param increment int
     * @return LinkedList
     */
    public LinkedList getItemsId(int increment){
        
        LinkedList items = new LinkedList();
        
        // Also inclusive, so increment 3 gives "0" to "3" and matches the entries of
        // getItemsPretty one for one. A negative increment gives an empty list.
        for (int i = 0; i<=increment; i++){
            items.add(""+i);
        }
        return items;
    }
}
