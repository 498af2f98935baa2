package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;

/**
 * SOAP binding stub for the progress web service. It holds the operation descriptors,
 * their indexes, and the class references used for type mapping, and wires the stub
 * to its service, engine and endpoint in the constructor.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
 
	//getTopLevelProgress
	private static OperationDesc _getTopLevelProgressOperation0 = null;
	/**
	 * Operation indexes are per instance and numbered 0 to 16 in declaration order. Each must stay
	 * unique and below the length of messageContexts.
	 */
	private int _getTopLevelProgressIndex0 = 0;

	//getTopLevelProgressForUser
	private static OperationDesc _getTopLevelProgressForUserOperation1 = null;
	private int _getTopLevelProgressForUserIndex1 = 1;

	//getCourseItemLevelProgress
	private static OperationDesc _getCourseItemLevelProgressOperation2 = null;
	private int _getCourseItemLevelProgressIndex2 = 2;

	//getCertificateItemLevelProgress
	private static OperationDesc _getCertificateItemLevelProgressOperation3 = null;
	private int _getCertificateItemLevelProgressIndex3 = 3;

	//getCurriculumItemLevelProgress
	private static OperationDesc _getCurriculumItemLevelProgressOperation4 = null;
	private int _getCurriculumItemLevelProgressIndex4 = 4;

	//setStudentResult
	private static OperationDesc _setStudentResultOperation5 = null;
	private int _setStudentResultIndex5 = 5;

	//getCourseResultsForUser
	private static OperationDesc _getCourseResultsForUserOperation6 = null;
	private int _getCourseResultsForUserIndex6 = 6;

	//getCourseResultsForUsers
	private static OperationDesc _getCourseResultsForUsersOperation7 = null;
	private int _getCourseResultsForUsersIndex7 = 7;

	//updateResultOfCourseForUser
	private static OperationDesc _updateResultOfCourseForUserOperation8 = null;
	private int _updateResultOfCourseForUserIndex8 = 8;

	//updateResultsOfCourseForUsers
	private static OperationDesc _updateResultsOfCourseForUsersOperation9 = null;
	private int _updateResultsOfCourseForUsersIndex9 = 9;

	//getStudentTranscript
	private static OperationDesc _getStudentTranscriptOperation10 = null;
	private int _getStudentTranscriptIndex10 = 10;

	//getStudentTranscriptForUser
	private static OperationDesc _getStudentTranscriptForUserOperation11 = null;
	private int _getStudentTranscriptForUserIndex11 = 11;

	//getCourseResults
	private static OperationDesc _getCourseResultsOperation12 = null;
	private int _getCourseResultsIndex12 = 12;

	//getActivitiesForUser
	private static OperationDesc _getActivitiesForUserOperation13 = null;
	private int _getActivitiesForUserIndex13 = 13;

	//getAllCourseActivities
	private static OperationDesc _getAllCourseActivitiesOperation14 = null;
	private int _getAllCourseActivitiesIndex14 = 14;

	//updateCourseActivities
	private static OperationDesc _updateCourseActivitiesOperation15 = null;
	private int _updateCourseActivitiesIndex15 = 15;

	//getCourseActivityResultsForUsers
	private static OperationDesc _getCourseActivityResultsForUsersOperation16 = null;
	private int _getCourseActivityResultsForUsersIndex16 = 16;

    //Class References
	static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
	static Class class$com$ibm$workplace$learning$lms$data$progress$Result;
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
	static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityResult;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo;
	static Class class$com$ibm$workplace$learning$lms$data$common$User;
	static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ResultStatus;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
	static Class class$java$lang$String;
	static Class array$Ljava$lang$String;
	static Class array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData;
	static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;
	static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo;

	static {
		 // This runs once when the class loads. The operation descriptors above are static and
		 // start null, so every stub instance shares what this sets.
		 _staticInit();
	}

    //constructor
    public ProgressAPIWebServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
         // A null service is replaced with a new default engine client Service, so the casts below
         // never see null.
         if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        
	    // This cast requires the service to be the engine's client Service. A caller-supplied
	    // javax.xml.rpc.Service of any other type throws ClassCastException here.
	    super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type mapping is set up after engine is assigned and before the endpoint and connection
        // are set.
        initTypeMapping();
        
        super.cachedEndpoint = endpointURL;
		// The connection is taken from the same URL stored in cachedEndpoint, so both always refer
		// to one endpoint.
		super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
		// One message context slot per operation. The indexes run from 0 to 16, so 17 slots are
		// needed, and adding an operation means enlarging this array.
		super.messageContexts = new MessageContext [17];

    }


}
