package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;

public class EnrollmentService_BindingStub extends Stub implements EnrollmentAPI {
    /**
     * Descriptors are static and shared by every stub instance, while indices are per instance;
     * they stay null until the static initializer runs.
     */
    private static OperationDesc _addUsersToNoShowListOperation0 = null;
    /**
     * Each index is this operation's slot in messageContexts; the indices run 0 to 17, so the
     * array length of 18 must grow with any added operation.
     */
    private int _addUsersToNoShowListIndex0 = 0;

    private static OperationDesc _enrollInLearningObjectOperation1 = null;
    private int _enrollInLearningObjectIndex1 = 1;

    private static OperationDesc _enrollUserInCoursesOperation2 = null;
    private int _enrollUserInCoursesIndex2 = 2;

    private static OperationDesc _enrollOperation3 = null;
    private int _enrollIndex3 = 3;

    private static OperationDesc _enrollUsersInCourseOperation4 = null;
    private int _enrollUsersInCourseIndex4 = 4;

    private static OperationDesc _getEnrolledCertificatesOperation5 = null;
    private int _getEnrolledCertificatesIndex5 = 5;

    private static OperationDesc _getEnrolledCertificatesForUserOperation6 = null;
    private int _getEnrolledCertificatesForUserIndex6 = 6;

    private static OperationDesc _getEnrolledCoursesOperation7 = null;
    private int _getEnrolledCoursesIndex7 = 7;

    private static OperationDesc _getEnrolledCoursesForUserOperation8 = null;
    private int _getEnrolledCoursesForUserIndex8 = 8;

    private static OperationDesc _getEnrolledCoursesForUserByInstructorOperation9 = null;
    private int _getEnrolledCoursesForUserByInstructorIndex9 = 9;

    private static OperationDesc _getEnrolledCurriculumsOperation10 = null;
    private int _getEnrolledCurriculumsIndex10 = 10;

    private static OperationDesc _getEnrolledCurriculumsForUserOperation11 = null;
    private int _getEnrolledCurriculumsForUserIndex11 = 11;

    private static OperationDesc _removeUsersFromNoShowListOperation12 = null;
    private int _removeUsersFromNoShowListIndex12 = 12;

    private static OperationDesc _renewCertificateOperation13 = null;
    private int _renewCertificateIndex13 = 13;

    private static OperationDesc _searchEnrolledUsersOperation14 = null;
    private int _searchEnrolledUsersIndex14 = 14;

    private static OperationDesc _unEnrollInLearningObjectOperation15 = null;
    private int _unEnrollInLearningObjectIndex15 = 15;

    private static OperationDesc _unEnrollUserFromCoursesOperation16 = null;
    private int _unEnrollUserFromCoursesIndex16 = 16;

    private static OperationDesc _unEnrollUsersFromCourseOperation17 = null;
    private int _unEnrollUsersFromCourseIndex17 = 17;

    static {
        // Runs once when the class loads, before any constructor.
        _staticInit();
    }

    public EnrollmentService_BindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // A null service gets a fresh default engine Service, so callers may omit one.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The service must be the engine's client Service, because any other javax.xml.rpc.Service
        // fails this cast with ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        initTypeMapping();
        super.cachedEndpoint = cachedEndpoint;
        // The connection is opened for the given endpoint.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(cachedEndpoint);
        // one message context slot per operation
        super.messageContexts = new MessageContext[18];
    }
}
