/*
 * Rebuilds the renewal course list for a certificate master on each prepopulate: the list is
 * reset, created empty, filled by populateCourseList from the master's flat renew-course tree in
 * the request's language, and then trimmed.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class RenewalListForm extends CourseRenewalListForm {

    protected abstract BaseMasterHelper getMaster( HttpServletRequest request );

    public void prepopulate( HttpServletRequest request ) {
        HttpSession session = request.getSession();
        session.getAttribute("wizard");

        mCourseList = null;

        // The cast requires the subclass's getMaster to return a CertificateMasterHelper.
        CertificateMasterHelper masHelper = (CertificateMasterHelper) getMaster( request );
        FlatMetaDataTreeHelper flatHelper = masHelper.getFlatRenewCourseTree();

        String lang = JspUtil.getLanguageAsString(request);
        final int maxPossibleTreeSize = 7;
        // The 7 is only an initial capacity; the list still grows if more entries are added before
        // trimToSize.
        mCourseList = new ArrayList( maxPossibleTreeSize );

        populateCourseList( request, flatHelper, lang );
        mCourseList.trimToSize();
    }
}
