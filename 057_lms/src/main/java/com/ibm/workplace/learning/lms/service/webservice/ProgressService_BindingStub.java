package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;

// SOAP client stub for the progress service.
public class ProgressService_BindingStub extends Stub implements ProgressAPI {
    /**
     * Each operation pairs a static descriptor shared by all stubs with a per-instance index into
     * messageContexts.
     */
    private static OperationDesc _getActivitiesForUserOperation0;
    private int _getActivitiesForUserIndex0 = 0;
    private static OperationDesc _getAllCourseActivitiesOperation1;
    private int _getAllCourseActivitiesIndex1 = 1;
    private static OperationDesc _getCertificateItemLevelProgressOperation2;
    private int _getCertificateItemLevelProgressIndex2 = 2;
    private static OperationDesc _getCourseActivityResultsForUsersOperation3;
    private int _getCourseActivityResultsForUsersIndex3 = 3;
    private static OperationDesc _getCourseItemLevelProgressOperation4;
    private int _getCourseItemLevelProgressIndex4 = 4;
    private static OperationDesc _getCourseResultsOperation5;
    private int _getCourseResultsIndex5 = 5;
    private static OperationDesc _getCourseResultsForUserOperation6;
    private int _getCourseResultsForUserIndex6 = 6;
    private static OperationDesc _getCourseResultsForUsersOperation7;
    private int _getCourseResultsForUsersIndex7 = 7;
    private static OperationDesc _getCurriculumItemLevelProgressOperation8;
    private int _getCurriculumItemLevelProgressIndex8 = 8;
    private static OperationDesc _getEnrollmentResultsOperation9;
    private int _getEnrollmentResultsIndex9 = 9;
    private static OperationDesc _getStudentTranscriptOperation10;
    private int _getStudentTranscriptIndex10 = 10;
    private static OperationDesc _getStudentTranscriptForUserOperation11;
    private int _getStudentTranscriptForUserIndex11 = 11;
    private static OperationDesc _getTopLevelProgressOperation12;
    private int _getTopLevelProgressIndex12 = 12;
    private static OperationDesc _getTopLevelProgressForUserOperation13;
    private int _getTopLevelProgressForUserIndex13 = 13;
    private static OperationDesc _setStudentResultOperation14;
    private int _setStudentResultIndex14 = 14;
    private static OperationDesc _updateCourseActivitiesOperation15;
    private int _updateCourseActivitiesIndex15 = 15;
    private static OperationDesc _updateResultOfCourseForUserOperation16;
    private int _updateResultOfCourseForUserIndex16 = 16;
    private static OperationDesc _updateResultsOfCourseForUsersOperation17;
    private int _updateResultsOfCourseForUsersIndex17 = 17;

    public ProgressService_BindingStub(URL endpointURL, Service service) throws WebServicesFault {
        // A null service gets a new default client Service instead of failing.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // Both casts require the service to be the engine's client Service; any other
        // javax.xml.rpc.Service implementation fails here with a ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        initTypeMapping();
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // One slot per operation; the indices 0 through 17 declared above address this array, so
        // adding an operation means growing it to match.
        super.messageContexts = new MessageContext[18];
    }

    static {
        // Runs once when the class loads, before any constructor, so every stub instance shares
        // the static descriptors.
        _staticInit();
    }

}
