/*
 * Calls the forms' validate methods directly, with a mocked request and no mapping, and counts the
 * messages filed under the "warn" and "error" properties.
 */
package com.ibm.workplace.skills.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.workplace.learning.portlet.ConfigForm;
import com.ibm.workplace.learning.portlet.Mocks;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.junit.Test;

/**
 * The checks the portlets' forms make before their actions run.
 */
public class FormValidationTest {

    private final HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());

    private ConfigForm config(String rowsPerPage) {
        ConfigForm form = new ConfigForm();
        // Every config form carries mode "ok"; only the rows-per-page text varies between the
        // tests.
        form.setMode("ok");
        form.setRowsPerPage(rowsPerPage);
        return form;
    }

    @Test
    public void rowsPerPageMustBeANumber() {
        assertEquals(0, config("25").validate(null, request).size());
        // A value that is not a number gives exactly one warning, where "25" gives no message at
        // all.
        assertEquals(1, config("many").validate(null, request).size("warn"));
    }

    @Test
    public void tooFewRowsPerPageBecomeOne() {
        ConfigForm form = config("0");
        // A value below one is both warned about and corrected in place, so "0" becomes "1".
        assertEquals(1, form.validate(null, request).size("warn"));
        assertEquals("1", form.getRowsPerPage());
    }

    @Test
    public void aSavedJobNeedsItsNameAndId() {
        JobEditForm form = new JobEditForm();
        form.setEvt("save");
        form.setName("");
        ActionErrors errors = form.validate(null, request);
        // Saving with a blank name and no job id gives one error for each of the two.
        assertEquals(2, errors.size("error"));

        form.setEvt("cancel");
        // With the cancel event, validation returns null rather than an empty ActionErrors.
        assertNull(form.validate(null, request));
    }
}
