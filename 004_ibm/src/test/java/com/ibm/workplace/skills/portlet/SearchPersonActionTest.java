/*
 * Runs the person search action with a user search delegate that a system property names. The
 * delegate records the criteria it receives and answers one user. Tests fill in form fields and
 * check the categories and values of the recorded criteria, and the result list left in the
 * session. For forms the action refuses, they check that the service was never called and that one
 * warning was filed under Struts' error key in the request.
 */
package com.ibm.workplace.skills.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.workplace.learning.lms.data.common.SortOrder;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.data.usersearch.UserSortField;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.Mocks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Before;
import org.junit.Test;

/**
 * The person search of the Skills portlet: the filled-in fields become the criteria of the user
 * search service, and a form that names no criterion is sent back with a warning.
 */
public class SearchPersonActionTest {

    /** The user search service, as the delegate configuration names it. */
    public static class UserSearch implements UserSearchServiceDelegate {
        /**
         * Static, so the test can read what the instance made from the configured class name
         * received; cleared before each test.
         */
        static SearchUsersCriteria asked;

        /**
         * Answers null; only the unsorted search records criteria, and every check reads those.
         */
        public UserSearchResult sortedSearchUsersByCriteria(SearchUsersCriteria criteria, UserSortField field, SortOrder order, String locale) {
            return null;
        }

        public UserSearchResult searchUsersByCriteria(SearchUsersCriteria criteria) {
            asked = criteria;
            UserSearchResult result = new UserSearchResult();
            // One blank user, so any search that reaches the service leaves a one-element result
            // list.
            result.setUsers(new User[] { new User() });
            return result;
        }
    }

    private final HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());

    @Before
    public void configure() {
        // Set before every test, under the factory's class name plus ".delegate". asked is cleared
        // so a refused form cannot be confused with the previous test's search.
        System.setProperty(UserSearchServiceDelegateFactory.class.getName() + ".delegate", UserSearch.class.getName());
        UserSearch.asked = null;
    }

    /** A blank form, showing ten rows a page. */
    private static SearchPersonForm form() {
        SearchPersonForm form = new SearchPersonForm();
        // The row count is the only field set, so form() on its own names no search criterion.
        form.setRows("10");
        return form;
    }

    private void search(SearchPersonForm form) throws Exception {
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("searchPersonForward", "/searchPerson", false));
        ActionForward forward = new SearchPersonAction().execute(mapping, form, request, null);
        // Every search, refused or not, must come back to the same page.
        assertEquals("/searchPerson", forward.getPath());
    }

    @Test
    public void theFilledInFieldsAreTheCriteria() throws Exception {
        SearchPersonForm form = form();
        form.setFirstName("Ann");
        form.setUserId("a1");
        search(form);
        // Categories follow the form's field order and leave out blank fields. The selected items
        // run parallel to them, each one a String array, so index 1 holds the user id's value.
        assertEquals(Arrays.asList(new String[] { "FirstName", "UserId" }), Arrays.asList(UserSearch.asked.getCategories()));
        assertEquals("a1", ((String[]) UserSearch.asked.getSelectedItems()[1])[0]);
        // The result is stored in the session as a List with one entry for each user the service
        // answered.
        assertEquals(1, ((List) request.getSession().getAttribute("searchPersonResult")).size());
    }

    @Test
    public void aSearchOfAllFieldsIsTheOnlyCriterion() throws Exception {
        SearchPersonForm form = form();
        // With the search over all fields filled in, the last name is dropped and SearchAll is the
        // only category.
        form.setSearchAll("ann");
        form.setLastName("Lee");
        search(form);
        assertEquals(Arrays.asList(new String[] { "SearchAll" }), Arrays.asList(UserSearch.asked.getCategories()));
    }

    private void assertRejected(SearchPersonForm form) throws Exception {
        search(form);
        // A refused form never reaches the service, so asked stays null as configure() left it.
        assertNull(UserSearch.asked);
        ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);
        assertEquals(1, errors.size("warn"));
    }

    @Test
    public void aBlankFormIsRejected() throws Exception {
        assertRejected(form());
    }

    @Test
    public void anAttributeWithoutValueIsRejected() throws Exception {
        SearchPersonForm form = form();
        // An LDAP attribute needs a value and a value needs an attribute; either half on its own
        // counts as no criterion.
        form.setLdapAttribute("Title");
        assertRejected(form);
    }

    @Test
    public void aValueWithoutAttributeIsRejected() throws Exception {
        SearchPersonForm form = form();
        form.setValue("Manager");
        assertRejected(form);
    }
}
