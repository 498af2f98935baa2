package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.service.ServiceException;

import org.junit.Test;

/**
 * A group search whose user service cannot be had fails to the caller, which shows the error page,
 * instead of ending as a search that found nothing.
 */
public class GroupSearchComponentTest
{
    @Test(expected = ServiceException.class)
    public void aSearchWithoutTheUserServiceFails() throws Exception
    {
        GroupSearchForm form = new GroupSearchForm();
        form.setUserEvent("search");
        form.setGroupName("staff");
        // no services are configured in this JVM; the search reads nothing of the request
        new GroupSearchComponent(true).process(form, null);
    }
}
