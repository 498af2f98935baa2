/*
 * Collects the oids chosen on the enrolled-course step for SelectFixedListAction. It uses the
 * single oid from the form when one is given, and otherwise every row on the wizard's paged list
 * whose "_" + oid request parameter equals "on".
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SelectEnrolledCourseAction extends SelectFixedListAction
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
        List selectedOids = null;
        String oid = frm.getSelectedOid();
        
        if (oid != null && oid.length() > 0)
        {
            selectedOids = new ArrayList(1);
            selectedOids.add(oid);
        }
        else 
        {
            selectedOids = new ArrayList(20);
            
            // Only the first page (index 0) of the available objects is scanned for checked boxes.
            RowSet rows = wizard.getAvailableObjectsPaged().getPageByNumber(0);

            // An empty page makes first() return false, so the loop is skipped and an empty list
            // is returned.
            if (rows.first())
            {
                do
                {
                    oid = rows.getString("offering_oid");
                    if (oid == null || oid.length() == 0)
                    {
                        // When a row has no offering oid, the catalog entry oid is used instead;
                        // for example, an empty offering_oid with catalogentry_oid X makes the
                        // checkbox parameter "_X".
                        oid = rows.getString("catalogentry_oid");
                    }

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
