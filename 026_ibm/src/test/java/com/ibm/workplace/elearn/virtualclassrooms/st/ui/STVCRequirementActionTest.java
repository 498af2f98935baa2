/*
 * Logs in as admin through the test client. It then puts into the session, under "wizard", a
 * CreateMasterWizard whose current master has an empty requirements list. It posts the same save
 * form twice, first with no instructor and then with one, and after each post checks the forward
 * target and the master's list. The test holds the same master object, so it sees what the action
 * added without reading anything back.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.catalog.CreateMasterWizard;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCRequirementBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The popup of a virtual-classroom requirement adds the requirement to the master being made and closes,
 * submitting the master's page; without an instructor it is refused.
 */
public class STVCRequirementActionTest
{
    @Test
    public void requirementIsAddedToTheMasterAndRefusedWithoutInstructor() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        MasterHelper master = new MasterHelper();
        // Starts empty, so the size after each post counts exactly what the action added.
        master.setRequirements(new ArrayList());
        CreateMasterWizard wizard = new CreateMasterWizard();
        wizard.setCurrentMaster(master);
        admin.session.put("wizard", wizard);

        TestServer.Result refused = admin.post("/stvcRequirement.do", requirement("0"));
        // The result's text is the assertion message, so a wrong forward shows where the action
        // went.
        assertEquals(refused.toString(), "/jsp/virtualclassrooms/stvcRequirement.jsp", refused.forward);
        assertTrue(master.getRequirements().isEmpty());

        TestServer.Result saved = admin.post("/stvcRequirement.do", requirement("1"));
        assertEquals(saved.toString(), "/jsp/closePopupWithSubmit.jsp", saved.forward);
        assertEquals(1, master.getRequirements().size());
        assertTrue(master.getRequirements().get(0) instanceof STVCRequirementBean);
    }

    private static Map requirement(String instructorCount)
    {
        Map fields = new HashMap();
        fields.put("userEvent", "save");
        fields.put("single", "false");
        // Index -1 refers to no existing entry, and the saved post below adds a new one.
        fields.put("index", "-1");
        fields.put("scheduleOnDay", "1");
        fields.put("duration", "60");
        fields.put("instructorCount", instructorCount);
        return fields;
    }
}
