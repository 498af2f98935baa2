package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles the "Select Category" scenario. It is a special case of SelectFixedListAction as
 * it needs to deal differently with getting the selected Oids (depends on what control
 * the user uses, the dropdown menu or the table).
 *
 */
public class SelectCategoryAction extends SelectFixedListAction
{
    /**
     * @see com.ibm.workplace.elearn.action.report.SelectFixedListAction#getSelectedOids(
     *          com.ibm.workplace.elearn.action.report.SelectFixedListForm,
     *          javax.servlet.http.HttpServletRequest,
     *          com.ibm.workplace.elearn.action.report.ReportWizard)
     */
    protected List getSelectedOids(SelectFixedListForm frm, HttpServletRequest request,
                                   ReportWizard wizard) throws MappingException, SQLException
    {
        UserProfileCategoryBean catBean;
        List selectedOids = null;
        
        // A non-empty oid from the dropdown takes precedence. The table checkboxes are read only
        // when it is null or empty.
        String crtOid = frm.getSelectedOid();
         
        // two possibilities depending on whether we use the dropdown menu (one oid) or the
        // table (many oids possible)
        if (crtOid != null && crtOid.length() > 0)
        {
            selectedOids = new ArrayList(1);
            selectedOids.add(crtOid);
        }
        else
        {
            // Only categories in the wizard's available list are checked, so posted oids for any
            // other category are ignored. The result follows the order of that list.
            selectedOids = new ArrayList(20);

            // iterate through the list of available categories (getAvailableObjectList
            // returns a List of UserProfileCategoryBean objects)
            Iterator it = wizard.getAvailableObjectsList().iterator();
            
            while (it.hasNext()) 
            {
                catBean = (UserProfileCategoryBean) it.next();
                crtOid = catBean.getOid();
                
                // check to see if the checkbox is checked. The checkbox name for a given category
                // is "_<oid>" where <oid> is the category's oid. So for example, if the oid is
                // 445532 then the following code will check the value of the HTTP request parameter _445532.
                String bool = request.getParameter("_" + crtOid);
                
                // Only the exact value "on" counts as checked. An unchecked box sends no parameter
                // and gives null.
                if (bool != null && bool.equals(ON))
                {
                    selectedOids.add(crtOid);
                }
            }
        }
        
        return selectedOids;
    } 
}
