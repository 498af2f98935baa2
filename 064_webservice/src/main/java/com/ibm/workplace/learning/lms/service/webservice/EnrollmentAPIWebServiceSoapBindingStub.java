package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;

/**
 * Client stub for the EnrollmentAPI SOAP binding. Each of its 17 operations has a static
 * OperationDesc shared by all stubs and a per-instance index into messageContexts.
 */
public class EnrollmentAPIWebServiceSoapBindingStub extends Stub implements EnrollmentAPI {

    /**
     * Creates the stub; without a service, a new engine client service is used.
     * @param cachedEndpoint endpoint address of the web service
     * @param service the service to use, or null
     * @throws WebServicesFault
     */
    public EnrollmentAPIWebServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The cast requires the service to be a com.ibm.ws.webservices.engine.client.Service. Any
        // other javax.xml.rpc.Service implementation passed in fails here with a
        // ClassCastException.
        engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();   
        initTypeMapping();
        this.cachedEndpoint = cachedEndpoint;
        // The connection is tied to the endpoint given at construction.
        this.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(cachedEndpoint);
        // One slot per operation, so the length must match the operation count. Indices run from 0
        // to 16, and a new operation needs both a larger array and the next unused index.
        messageContexts = new MessageContext[17];
    }


    /**
     * Static initializers run in textual order. These "= null" initializers therefore run before
     * the static block that calls _staticInit. If that block were moved above these declarations,
     * anything _staticInit assigned would be reset to null.
     */
    private static OperationDesc _getEnrolledCoursesForUserOperation0 = null;

    /**
     * Slot in messageContexts for this operation. Each index is distinct and below the array
     * length of 17.
     */
    private int _getEnrolledCoursesForUserIndex0 = 0;

    private static OperationDesc _getEnrolledCertificatesForUserOperation1 = null;

    private int _getEnrolledCertificatesForUserIndex1 = 1;

    private static OperationDesc _getEnrolledCurriculumsForUserOperation2 = null;

    private int _getEnrolledCurriculumsForUserIndex2 = 2;

    private static OperationDesc _getEnrolledCoursesOperation3 = null;

    private int _getEnrolledCoursesIndex3 = 3;

    private static OperationDesc _getEnrolledCertificatesOperation4 = null;

    private int _getEnrolledCertificatesIndex4 = 4;

    private static OperationDesc _getEnrolledCurriculumsOperation5 = null;

    private int _getEnrolledCurriculumsIndex5 = 5;

    private static OperationDesc _enrollInLearningObjectOperation6 = null;

    private int _enrollInLearningObjectIndex6 = 6;

    private static OperationDesc _addUsersToNoShowListOperation7 = null;

    private int _addUsersToNoShowListIndex7 = 7;

    private static OperationDesc _removeUsersFromNoShowListOperation8 = null;

    private int _removeUsersFromNoShowListIndex8 = 8;

    private static OperationDesc _unEnrollInLearningObjectOperation9 = null;

    private int _unEnrollInLearningObjectIndex9 = 9;

    private static OperationDesc _renewCertificateOperation10 = null;

    private int _renewCertificateIndex10 = 10;

    private static OperationDesc _unEnrollUserFromCoursesOperation11 = null;

    private int _unEnrollUserFromCoursesIndex11 = 11;

    private static OperationDesc _unEnrollUsersFromCourseOperation12 = null;

    private int _unEnrollUsersFromCourseIndex12 = 12;

    private static OperationDesc _enrollUserInCoursesOperation13 = null;

    private int _enrollUserInCoursesIndex13 = 13;

    private static OperationDesc _enrollUsersInCourseOperation14 = null;

    private int _enrollUsersInCourseIndex14 = 14;

    private static OperationDesc _searchEnrolledUsersOperation15 = null;

    private int _searchEnrolledUsersIndex15 = 15;

    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation16 = null;

    private int _getEnrolledCoursesForUserByInstructorIndex16 = 16;

    static {
        // Runs once per class load, after all static field initializers declared above it.
        _staticInit();
    }

    /**
     * Class references held in static fields; each stays null until something assigns it.
     */
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchCriteria;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSortField;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUserSearchResult;

    static Class class$com$ibm$workplace$learning$lms$data$common$Course;

    static Class class$com$ibm$workplace$learning$lms$data$common$Certificate;

    static Class class$com$ibm$workplace$learning$lms$data$common$Curriculum;

    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentError;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentErrorType;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UserEnrollmentErrorType;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentError;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentErrorType;

    static Class class$com$ibm$workplace$learning$lms$data$common$BaseSearchResult;

    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrolledUser;

    static Class class$com$ibm$workplace$learning$lms$data$common$User;

    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;

    static Class class$com$ibm$workplace$learning$lms$data$common$GroupRequirement;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;

    static Class class$java$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCourse;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCertificate;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrolledCurriculum;

    static Class array$Ljava$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$UnEnrollmentResult;

    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;

}
