/*
 * Drives OfferingDetails.enrollInOfferingAction against an enrollment service whose errors each
 * test chooses. It checks the single FacesMessage the action adds and which of the two page icons
 * is left rendered. showOffering builds a Faces context around a request carrying the offering and
 * catalog entry ids, names Enrollment as the delegate class in a system property, and records
 * added messages in a list that the context hands back. enroll() sets the static errors, creates
 * the view, binds the icons and runs the action. Each test then reads the expected text from the
 * nls.CourseCatalogPortletResource bundle, so it follows the bundle's wording.
 */
package com.ibm.learning.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.when;

import com.ibm.learning.test.model.DetailsBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.Mocks;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * Enrolling in an offering of the course catalog: the enrollment service's errors become the
 * message the learner sees, the first error that has a message deciding it.
 */
public class OfferingDetailsTest {

    /** The enrollment service, as the delegate configuration names it. */
    public static class Enrollment implements EnrollmentServiceDelegate {
        /**
         * Static, so whichever Enrollment instance gets created returns the array enroll() set.
         * The array stays set between tests, so every call of enroll() assigns it first.
         */
        static EnrollmentError[] errors;

        /**
         * Ignores both oids and returns a result carrying only the chosen errors; null stands for
         * an enrollment without errors.
         */
        public EnrollmentResult enrollInLearningObject(String catalogEntryOid, String offeringOid) {
            EnrollmentResult result = new EnrollmentResult();
            result.setEnrollmentErrors(errors);
            return result;
        }

        /**
         * This and the remaining methods only satisfy the interface and return null, false or
         * nothing; the tests here make no assertion about them.
         */
        public EnrolledCourse[] getEnrolledCoursesForUser(String a, String b, boolean c) {
            return null;
        }

        public EnrolledCertificate[] getEnrolledCertificatesForUser(String a, String b) {
            return null;
        }

        public EnrolledCurriculum[] getEnrolledCurriculumsForUser(String a, String b) {
            return null;
        }

        public EnrolledCourse[] getEnrolledCourses(String a) {
            return null;
        }

        public EnrolledCertificate[] getEnrolledCertificates(String a) {
            return null;
        }

        public EnrolledCurriculum[] getEnrolledCurriculums(String a) {
            return null;
        }

        public void addUsersToNoShowList(String a, String[] b) {
        }

        public void removeUsersFromNoShowList(String a, String[] b) {
        }

        public boolean unEnrollInLearningObject(String a, String b) {
            return false;
        }

        public void renewCertificate(String a, String b) {
        }

        public UnEnrollmentResult[] unEnrollUsers(String[] a, String b, boolean c) {
            return null;
        }

        public UnEnrollmentResult unEnrollUsers(String a, String[] b, boolean c) {
            return null;
        }

        public EnrollmentResult[] enrollUsers(String[] a, String b, boolean c) {
            return null;
        }

        public EnrollmentResult[] enrollUsers(String a, String[] b, boolean c) {
            return null;
        }

        public EnrolledUserSearchResult searchEnrolledUsers(String a, EnrolledUserSearchCriteria b, EnrolledUserSortField c, String d, boolean e) {
            return null;
        }

        public EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String a, String b, boolean c) {
            return null;
        }

        public EnrollmentResult[] enroll(String[] a, String b, UserEnrollmentErrorType[] c) {
            return null;
        }

        public EnrollmentResult[] enroll(String a, String[] b, UserEnrollmentErrorType[] c) {
            return null;
        }
    }

    /**
     * Built in showOffering; its addMessage, getMessages and getViewRoot answers are set up there.
     */
    private FacesContext context;

    /**
     * Collects every FacesMessage added with a null client id. JUnit creates a new test object for
     * each test, so the list starts empty in each one.
     */
    private final List messages = new ArrayList();

    /** The page's icons for a successful and a failed operation. */
    private final HtmlGraphicImage okay = new HtmlGraphicImage();

    private final HtmlGraphicImage failed = new HtmlGraphicImage();

    @Before
    public void showOffering() {
        // The property is JVM-wide and outlives the test, so it is set again before every test;
        // nothing here clears it.
        System.setProperty(EnrollmentServiceDelegateFactory.class.getName() + ".delegate", Enrollment.class.getName());
        User user = new User();
        user.setAttribute("ibm-timeZone", "UTC");
        user.setAttribute("preferredLanguage", "en");
        HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());
        request.setAttribute("com.ibm.portal.puma.request-user", user);
        Map beans = new HashMap();
        context = Mocks.faces(request, new HashMap(), beans);
        // addMessage returns void, so doAnswer is needed to record the call. Argument 1 is the
        // FacesMessage, and the Boolean returned here is discarded.
        doAnswer(new Answer() {
            public Object answer(InvocationOnMock invocation) {
                return Boolean.valueOf(messages.add(invocation.getArguments()[1]));
            }
        }).when(context).addMessage(isNull(), any(FacesMessage.class));
        // thenAnswer yields a new iterator on each call, so reading the messages twice starts from
        // the beginning each time. thenReturn would hand out one iterator that stays exhausted.
        when(context.getMessages(null)).thenAnswer(new Answer() {
            public Object answer(InvocationOnMock invocation) {
                return messages.iterator();
            }
        });
        // The icons are children of the view root under the ids okayBtn and errorBtn. The tests
        // read isRendered on these same objects, so whatever the view changes must reach them.
        UIViewRoot page = new UIViewRoot();
        okay.setId("okayBtn");
        failed.setId("errorBtn");
        page.getChildren().add(okay);
        page.getChildren().add(failed);
        when(context.getViewRoot()).thenReturn(page);
        // The offering id O1 in the request matches the course's one offering in the details bean,
        // and CE1 is the catalog entry id.
        context.getExternalContext().getRequestMap().put("offeringOid", "O1");
        context.getExternalContext().getRequestMap().put("catalogEntryOid", "CE1");
        Offering offering = new Offering();
        offering.setOfferingOid("O1");
        CourseDetail course = new CourseDetail();
        course.setOfferings(new Offering[] { offering });
        DetailsBean details = new DetailsBean();
        details.setDetails(course);
        beans.put("details", details);
    }

    /**
     * Builds an error carrying only its type, so any message text must come from how the view maps
     * that type.
     */
    private static EnrollmentError error(UserEnrollmentErrorType type) {
        EnrollmentError error = new EnrollmentError();
        error.setErrorType(type);
        return error;
    }

    /**
     * Returns the one message the action adds, and fails the test if the action adds none or more
     * than one.
     */
    private FacesMessage enroll(EnrollmentError[] errors) {
        Enrollment.errors = errors;
        OfferingDetails view = new OfferingDetails();
        // the page binds its icons to the view
        view.getOkayBtn();
        view.getErrorBtn();
        view.enrollInOfferingAction();
        assertEquals(1, messages.size());
        return (FacesMessage) messages.get(0);
    }

    private static String text(String key) {
        return ResourceBundle.getBundle("nls.CourseCatalogPortletResource").getString(key);
    }

    @Test
    public void anEnrollmentWithoutErrorsSucceeds() {
        // With null errors the result holds no errors, which must give an info message with the
        // success text and leave only the okay icon rendered.
        FacesMessage message = enroll(null);
        assertEquals(FacesMessage.SEVERITY_INFO, message.getSeverity());
        assertEquals(text("course.details.enroll.success"), message.getSummary());
        assertTrue(okay.isRendered());
        assertFalse(failed.isRendered());
    }

    @Test
    public void theFirstErrorWithAMessageDecides() {
        // The errors come in the order TYPE_SIMILAR_ENROLLED, TYPE_OFFERING_FULL,
        // TYPE_ALREADY_ENROLLED. The expected summary is the offering-full text, so the first type
        // must yield no message of its own, and the third must be passed over once a message has
        // been found.
        FacesMessage message = enroll(new EnrollmentError[] { error(UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED),
                error(UserEnrollmentErrorType.TYPE_OFFERING_FULL), error(UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED) });
        assertEquals(FacesMessage.SEVERITY_ERROR, message.getSeverity());
        assertEquals(text("course.details.enroll.error.offeringFull"), message.getSummary());
        assertFalse(okay.isRendered());
        assertTrue(failed.isRendered());
    }

    @Test
    public void registrationOutsideItsPeriodIsRefused() {
        // Only the summary is checked here; severity and icons are covered by the test above.
        FacesMessage message = enroll(new EnrollmentError[] { error(UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD) });
        assertEquals(text("course.details.enroll.error.outRegPeriod"), message.getSummary());
    }
}
