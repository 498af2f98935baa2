/*
 * Builds the list of courses shown for a curriculum master that a subclass supplies. prepopulate
 * reads the master's flat course tree and the user's language, starts mCourseList as a new empty
 * list, and fills it through populateCourseList.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for displaying a course list.
 */

public abstract class CourseListForm extends CourseRenewalListForm
{

    protected abstract BaseMasterHelper getMaster(HttpServletRequest req);

    public void prepopulate(HttpServletRequest req)
    {
        req.getSession().getAttribute("wizard");
        // getMaster must return a CurriculumMasterHelper; any other type fails the cast.
        CurriculumMasterHelper currCurriculumMaster = (CurriculumMasterHelper) getMaster(req);

        FlatMetaDataTreeHelper courseTree = currCurriculumMaster.getFlatCourseTree();
        String tempPrefUserLang = JspUtil.getLanguageAsString(req);

        // A fresh list is created on every call, so no courses carry over from an earlier call.
        // trimToSize afterwards drops unused capacity.
        mCourseList = new ArrayList(7);
        populateCourseList(req, courseTree, tempPrefUserLang);
        // trim list to size
        mCourseList.trimToSize();

    }

}
