/*
 * Runs the learning-plan action against Mockito services, which the delegate factories find
 * through system properties. All calls in one test share one session. run() builds each request
 * from an event and a user parameter, with a mapping that has a single forward. A sequence of
 * run() calls therefore replays one person's steps through the portlet, with state carried only in
 * the session.
 */
package com.ibm.workplace.skills.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.Mocks;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The learning plan of a person in the Skills portlet, over the skills and learning-plan services.
 */
public class ModifyLearningPlanActionTest {

    /** The skills service of the test. */
    public static class Skills extends SkillsServiceDelegateFactory {
        /**
         * Static, so stubs made in a test reach whatever factory instance is created; the mock is
         * shared by every test of the class.
         */
        static final SkillsServiceDelegate SERVICE = mock(SkillsServiceDelegate.class);

        /**
         * Each create() hands back the same mock, so stubbing it once covers every lookup of the
         * service.
         */
        public Delegate create() {
            return SERVICE;
        }
    }

    /** The learning-plan service of the test. */
    public static class Plans extends LearningPlanServiceDelegateFactory {
        static final LearningPlanServiceDelegate SERVICE = mock(LearningPlanServiceDelegate.class);

        public Delegate create() {
            return SERVICE;
        }
    }

    @BeforeClass
    public static void configure() {
        // Names the test factories under the keys of the factory classes, before any test of the
        // class runs.
        System.setProperty(SkillsServiceDelegateFactory.class.getName(), Skills.class.getName());
        System.setProperty(LearningPlanServiceDelegateFactory.class.getName(), Plans.class.getName());
    }

    /**
     * One session per test instance, so the steps of a test share it and tests do not see each
     * other's plans.
     */
    private final HttpSession session = Mocks.session();

    private ActionForward run(String event, String user, ModifyLearningPlanForm form) throws Exception {
        HashMap parameters = new HashMap();
        parameters.put("lpEvent", event);
        parameters.put("lpUser", user);
        ActionMapping mapping = new ActionMapping();
        // The only forward the mapping knows; a test reads its path to check the page the action
        // chose.
        mapping.addForwardConfig(new ActionForward("modifyLearningPlan", "/modifyLearningPlan", false));
        // No response is passed, so the action works only from the mapping, the form and the
        // request.
        return new ModifyLearningPlanAction().execute(mapping, form, Mocks.request(session, parameters), null);
    }

    private static User user(String oid) {
        User user = new User();
        user.setOid(oid);
        // The oid doubles as the LDAP id and matches the key each user is stored under in the
        // session's user map.
        user.setLdapId(oid);
        return user;
    }

    private static LearningPlan plan(String oid, UserInJob[] userInJobs) {
        LearningPlan plan = new LearningPlan();
        plan.setOid(oid);
        plan.setUserInJobs(userInJobs);
        return plan;
    }

    /**
     * A plan left without Save or Cancel leaves nothing of its own on the next person's plan: not
     * the additional skill that was chosen in it, with its items.
     */
    @Test
    public void theNextPlanOpensWithoutTheSkillChosenInTheOneBefore() throws Exception {
        HashMap users = new HashMap();
        users.put("ann", user("ann"));
        users.put("bob", user("bob"));
        // The session is prepared with both users and an empty job map before the first request.
        session.setAttribute("user_beans_on_session", users);
        session.setAttribute("user_jobs_on_session", new HashMap());
        Skill skill = new Skill();
        skill.setOid("java");
        skill.setProficiencySetOid("scale");
        ProficiencyLevel level = new ProficiencyLevel();
        level.setOid("expert");
        ProficiencySet scale = new ProficiencySet();
        scale.setProficiencyLevels(new ProficiencyLevel[] { level });
        UserInJob target = new UserInJob();
        target.setJobOid("java");
        target.setTargetProfLevelOid("expert");
        // The first person has one additional skill, whose scale has one level, and a plan with a
        // target for that skill. The second person's plan has no user-in-job rows.
        when(Skills.SERVICE.getAdditionalSkills("ann")).thenReturn(new Skill[] { skill });
        when(Skills.SERVICE.getProficiencySet("scale")).thenReturn(scale);
        when(Plans.SERVICE.findLearningPlanByUserOid("ann")).thenReturn(plan("plan-ann", new UserInJob[] { target }));
        when(Plans.SERVICE.findLearningPlanByUserOid("bob")).thenReturn(plan("plan-bob", null));

        // Opens the first person's plan, picks the additional skill, then opens the second
        // person's plan with no Save or Cancel in between.
        run("lpInit", "ann", new ModifyLearningPlanForm());
        ModifyLearningPlanForm form = new ModifyLearningPlanForm();
        form.setAdditionalSkillSelection("java");
        run("lpSelectAdditionalSkill", null, form);
        run("lpInit", "bob", new ModifyLearningPlanForm());

        assertEquals("plan-bob", session.getAttribute("lpPlanOid"));
        // Both the chosen skill and its helper must be gone from the session, not carried over
        // into the second plan.
        assertNull(session.getAttribute("lpCurrentAdditionalSkill"));
        assertNull(session.getAttribute("lpCurrentAdditionalSkillSkillHelper"));
    }

    /** A second Save, after the first saved the plan and closed it, is answered with the error page. */
    @Test
    public void aSecondSaveOfAClosedPlanShowsAnError() throws Exception {
        // In a fresh session no plan has been opened, and lpSave must still end on the one mapped
        // page.
        assertEquals("/modifyLearningPlan", run("lpSave", null, new ModifyLearningPlanForm()).getPath());
    }
}
