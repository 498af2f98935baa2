package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This class has a method to retrieve the types available
 * for the a Match String and returns it in an ArrayList
 * for displaying in a Struts:Html:Select statement
 *
 */
public class UsersObjMatchingStringTypes {

    
    public static ArrayList getValueBeanListMenu(HttpServletRequest request) {
        
        // Uses the request's language locale to choose the preference store.
        Locale locale = JspUtil.getLanguage(request);
        I18nFacade i18n = JspUtil.getFacade(request);
        PreferenceStore store = i18n.getPreferenceStoreInstance(locale);
        
        // This is what the final storage ArrayList will have
        ArrayList ret = new ArrayList();

        // get the available match types
        ArrayList alist = store.getMatchTypes();

        // place all of the types into the ArrayList that will be displayed,
        // using the second entry as label and the first as value
        for (int i = 0; i < alist.size(); i++) {
            // Each entry must be a String array of at least two elements, with element 0 the value
            // and element 1 the label. The menu keeps the store's order.
            String[] temp = (String[]) alist.get(i);
            ret.add(new LabelValueBean(temp[1], temp[0]));
        }
        
        // return the new ArrayList
        return ret;
    }
}
