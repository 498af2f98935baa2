/*
 * Supplies a run-immediate report, id "homeProgressCourse" in HTML format, whose selection items
 * come from the user held in the session attribute "user". One method fills a selection with a
 * single item pointing at that user's oid. The other fills it with one item per row of the first
 * page of the user's enrollment results. Both replace the selection's item list rather than adding
 * to it.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.report.RunImmediateReportBaseAction;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class UserProgressPopupAction extends RunImmediateReportBaseAction
{
    /*
     * @see com.ibm.workplace.elearn.action.report.RunImmediateReportBaseAction#getReportId()
     */
    public String getReportId()
    {
        return "homeProgressCourse";
    }
    
    /*
     * @see com.ibm.workplace.elearn.action.report.RunImmediateReportBaseAction#getReportFormat()
     */
    public String getReportFormat()
    {
        return "HTML";
    }

    
    /**
     * Only rows on page 0 after pagination setup become items, so enrollments on later pages do
     * not reach the report selection.
     */
    public void addMultipleEnrolledCourseReportSelectionItemBeans(ReportSelectionBean item, HttpServletRequest request, ActionForm form)
    throws Exception
    {
        
        EnrollmentModule enrolMod = (EnrollmentModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        
        PageIterator listIter = enrolMod.findEnrollmentResultsForUser((User) request.getSession()
                .getAttribute("user"), JspUtil.getLanguageAsString(request),
                                                                      1);
        
        // initialize the pagination helper
        JspUtil.initializePageIterator(request, listIter, true); 
        
        // Pagination has to be initialized from the request before this call so the page size and
        // position come from the request.
        RowSet rowSet = listIter.getPageByNumber(0);

        List itemList = new ArrayList();
        
        while (rowSet.next())
        {
            ReportSelectionItemBean itemBean = new ReportSelectionItemBean();
            String offeringId = rowSet.getString("offering_oid");
            // A row whose offering oid is null or empty falls back to its catalog entry oid, so
            // each row still adds one item.
            if (offeringId == null || offeringId.equals(""))
            {
                offeringId = rowSet.getString("catalogentry_oid");
            }
            itemBean.setPtrOid(offeringId);
            itemList.add(itemBean);
        }
        item.setReportSelectionItems(itemList);
    }
    
    public void addSingleUserReportSelectionItemBeans(ReportSelectionBean item, HttpServletRequest request, ActionForm form)
    throws Exception
    {
        // The list holds exactly one item, whose pointer is the session user's oid.
        ReportSelectionItemBean itemBean = new ReportSelectionItemBean();
        itemBean.setPtrOid(((User) request.getSession().getAttribute("user")).getOid());
        List itemList = new ArrayList();
        itemList.add(itemBean);
        item.setReportSelectionItems(itemList);
    }    

    
}
