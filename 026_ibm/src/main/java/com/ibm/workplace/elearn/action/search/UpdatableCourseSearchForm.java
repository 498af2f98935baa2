/*
 * Replaces the course search form's delivery medium choices with a shorter set: two numeric values
 * and two localized names, added in the same order.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UpdatableCourseSearchForm extends CourseSearchForm
{

    public UpdatableCourseSearchForm()
    {
    }

    public List getDeliveryMediumOptions()
    {
        // Builds a fresh list on each call. The capacity of 4 only sizes the backing array, so the
        // list holds just 1 and 3.
        List options = new ArrayList(4);
        options.add(new Integer(1));
        options.add(new Integer(3));
        return options;
    }

    /**
     * Labels come from the request's locale through JspUtil.
     */
    protected List getDeliveryMediumOptionNames(HttpServletRequest request)
    {
      List names = new ArrayList(4);
      names.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.virtual"));
      names.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.blended"));
      return names;
    }

	private static final long serialVersionUID = 1L;
}
