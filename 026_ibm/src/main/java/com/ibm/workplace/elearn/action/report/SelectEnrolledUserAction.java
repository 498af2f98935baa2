package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles the "Select Users" scenario. Most functionality is inherited from the
 * SelectFixedListAction. The selected users are extracted from the table
 * checkboxes.
 * 
 */
public class SelectEnrolledUserAction extends SelectFixedListAction
{
    /**
     * Build the List of selected oids by retrieving and checking the state of
     * the table checkboxes.
     * 
     * @see com.ibm.workplace.elearn.action.report.SelectFixedListAction#getSelectedOids(
     * com.ibm.workplace.elearn.action.report.SelectFixedListForm,
     * javax.servlet.http.HttpServletRequest,
     * com.ibm.workplace.elearn.action.report.ReportWizard)
     */
    protected List getSelectedOids(SelectFixedListForm frm, HttpServletRequest request,
            ReportWizard wizard) throws MappingException, SQLException
    {
        List selectedOids = null;
        String oid = frm.getSelectedOid();
        
        
        // A non-empty oid from the dropdown takes precedence over the table checkboxes.
        if (oid != null && oid.length() > 0)
        {
            selectedOids = new ArrayList(1);
            selectedOids.add(oid);
        }
        else 
        {
            selectedOids = new ArrayList(20);
            // Only the first page is scanned, so checkboxes on rows of later pages are never read.
            RowSet rows = wizard.getAvailableObjectsPaged().getPageByNumber(0);
            // An empty page yields an empty list, and continue then stores a selection with no
            // items.
            if (rows.first())
            {
                do
                {
                    oid = rows.getString("oid");

                    // as in SelectCategoryAction, checkbox name is "_" + oid
                    String bool = request.getParameter("_" + oid);

                    if (bool != null && bool.equals(ON))
                    {
                        selectedOids.add(oid);
                    }
                } while (rows.next());
            }
        }

        return selectedOids;

    }
}
