/*
 * Client-side SOAP proxy that turns each ProgressAPI method into a document/literal wrapped call
 * over one connection to one endpoint. A static block builds one OperationDesc per operation,
 * describing element names, parameter and return types and the two declared faults. The
 * constructor then registers bean and enum serializers for the data types. Each public method
 * checks the endpoint and asks a synchronized helper for an Invoke built on that operation's
 * MessageContext, which is primed once, cached in its own slot of messageContexts and cloned for
 * every call. Declared faults are rethrown as LmsServiceException or LmsSecurityException, and the
 * first response value is cast or converted to the declared return type.
 */
package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import java.util.Vector;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;

// SOAP client stub for the progress service.
public class ProgressService_BindingStub extends Stub implements ProgressAPI {
    /**
     * Each operation has a static descriptor, built once by _staticInit, and an instance index
     * into messageContexts; index 0 ties getActivitiesForUser to slot 0 of the 18-slot array that
     * the constructor allocates. The `= null` initializers on these descriptor fields appear
     * before the static block in the text, so they run first, and the values _staticInit assigns
     * afterwards are kept.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getActivitiesForUserOperation0 = null;
    /**
     * Index values run from 0 to 17 with no gaps, and each one is used by exactly one invoke
     * helper. An operation given index 18 would need a larger array in the constructor, or
     * messageContexts[18] would throw ArrayIndexOutOfBoundsException on its first call.
     */
    private int _getActivitiesForUserIndex0 = 0;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getAllCourseActivitiesOperation1 = null;
    /**
     * Slot 1 caches the context for getAllCourseActivities, the only operation whose result is an
     * ActivityInfo array.
     */
    private int _getAllCourseActivitiesIndex1 = 1;
    
    /**
     * Index 2 shares its return type, a single CourseItemLevelProgress, with indices 4 and 8; the
     * three differ only in operation and element names, and all three take lang and oid strings.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getCertificateItemLevelProgressOperation2 = null;
    private int _getCertificateItemLevelProgressIndex2 = 2;

    /**
     * Index 3 takes a courseOid and a userOids array and returns an ActivityResult array. Index 7
     * takes the same pair of inputs but returns a single CourseResultData.
     */
    private static OperationDesc _getCourseActivityResultsForUsersOperation3 = null;
    private int _getCourseActivityResultsForUsersIndex3 = 3;

    /**
     * Slot 4 belongs to getCourseItemLevelProgress; its helper and public method mirror those of
     * slot 2 line for line.
     */
    private static OperationDesc _getCourseItemLevelProgressOperation4 = null;
    private int _getCourseItemLevelProgressIndex4 = 4;
    /**
     * Indices 5, 6 and 7 all return CourseResultData, and their invoke helpers share the
     * else-branch layout described at _getgetCourseResultsInvoke5.
     */
    private static OperationDesc _getCourseResultsOperation5 = null;
    private int _getCourseResultsIndex5 = 5;
    private static OperationDesc _getCourseResultsForUserOperation6 = null;
    private int _getCourseResultsForUserIndex6 = 6;
    private static OperationDesc _getCourseResultsForUsersOperation7 = null;
    private int _getCourseResultsForUsersIndex7 = 7;
    private static OperationDesc _getCurriculumItemLevelProgressOperation8 = null;
    private int _getCurriculumItemLevelProgressIndex8 = 8;
    /**
     * Index 9 sends a single string array and is the only operation whose return element is named
     * retVal rather than after the operation.
     */
    private static OperationDesc _getEnrollmentResultsOperation9 = null;
    private int _getEnrollmentResultsIndex9 = 9;
    /**
     * Index 10 is the only operation with no input parameters; its descriptor has an empty
     * parameter array and its public method passes an empty Object[].
     */
    private static OperationDesc _getStudentTranscriptOperation10 = null;
    private int _getStudentTranscriptIndex10 = 10;
    private static OperationDesc _getStudentTranscriptForUserOperation11 = null;
    private int _getStudentTranscriptForUserIndex11 = 11;
    /**
     * Indices 12 and 13 both return TopLevelProgress: 12 takes an enrollmentOid and a lang, and 13
     * takes lang alone.
     */
    private static OperationDesc _getTopLevelProgressOperation12 = null;
    private int _getTopLevelProgressIndex12 = 12;

    private static com.ibm.ws.webservices.engine.description.OperationDesc _getTopLevelProgressForUserOperation13 = null;
    private int _getTopLevelProgressForUserIndex13 = 13;

    /**
     * Indices 14 to 17 return nothing: their descriptors use a void return and their public
     * methods discard the Vector that invoke() gives back.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _setStudentResultOperation14 = null;
    private int _setStudentResultIndex14 = 14;

    private static com.ibm.ws.webservices.engine.description.OperationDesc _updateCourseActivitiesOperation15 = null;
    private int _updateCourseActivitiesIndex15 = 15;

    private static OperationDesc _updateResultOfCourseForUserOperation16 = null;
    private int _updateResultOfCourseForUserIndex16 = 16;

    private static OperationDesc _updateResultsOfCourseForUsersOperation17 = null;
    private int _updateResultsOfCourseForUsersIndex17 = 17;

    /**
     * Sets up the engine, the type mappings, the endpoint and the per-operation context cache in
     * that order. None of it contacts the endpoint except through getConnection, and the
     * descriptors already exist because the static block ran at class load.
     */
    public ProgressService_BindingStub(URL endpointURL, Service service) throws WebServicesFault {
        // A null service means a default engine Service is created here. A non-null service must
        // be the engine's own Service class, because the casts on the lines below would otherwise
        // throw ClassCastException before the stub is usable.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The engine must be set before any call, because every invoke helper passes it to new
        // MessageContext when it first fills a cache slot.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Type mappings are registered once per stub instance, before any request, so the data
        // beans and exception beans have serializers from the first call on.
        initTypeMapping();
        // Every public method tests this stored endpoint first. A null URL still lets the
        // constructor finish, but then each call throws NoEndPointException before any context is
        // built.
        super.cachedEndpoint = endpointURL;
        // The connection obtained here is the one handed to every Stub.Invoke, so all eighteen
        // operations share it.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // Eighteen slots, one per operation index 0 to 17. All start null and each is filled on
        // the first call of its operation, so operations that are never called never get a primed
        // context.
        super.messageContexts = new MessageContext[18];
    }

    static {
        // Descriptors are built at class load, before any constructor or invoke helper reads them.
        // Moving this block above the descriptor field declarations would let their `= null`
        // initializers run afterwards and erase every descriptor.
        _staticInit();
    }
	/**
	 * Class caches filled lazily by the pattern `x == null ? (x = class$(name)) : x`. Their `=
	 * null` initializers run after the static block, so any value cached while _staticInit ran is
	 * cleared here and looked up once more on first use; the result is the same Class object.
	 */
	static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityResult = null;
	/**
	 * The bean serializer and deserializer factory classes are shared by every bean type
	 * registered in initTypeMapping. ResultStatus is the one type that uses the enum factory pair
	 * declared below instead.
	 */
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$Result = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = null;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = null;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ResultStatus = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = null;
	static Class class$com$ibm$learning$common$data$BaseLearningDataObject = null;
	static Class class$com$ibm$workplace$learning$lms$data$common$User = null;

	/**
	 * Registers a serializer and deserializer factory pair for each data and exception type that
	 * can appear in a message, keyed by both the Java class and its XML qualified name. Each block
	 * repeats the same four steps: resolve the class, build the QName, create both factories from
	 * the shared factory classes, then register. The variables cls, qName, sf and df are reused by
	 * each block, so every block must assign all of them before registering.
	 */
	private void initTypeMapping() {
		// Fetched once; every registration below goes into this same mapping object, so each type
		// is known to every operation of this stub.
		TypeMapping tm = super.getTypeMapping("");
		Class cls = null;
		SerializerFactory sf = null;
		DeserializerFactory df = null;
		QName qName = null;
		QName qName2 = null;

		// ActivityResult is the element type of the arrays returned by getActivitiesForUser and
		// getCourseActivityResultsForUsers and of the array sent by updateCourseActivities.
		cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("com.ibm.workplace.learning.lms.data.progress.ActivityResult"))
				: class$com$ibm$workplace$learning$lms$data$progress$ActivityResult;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"ActivityResult");
		// createFactory receives the factory class, the bean class and the QName, so each
		// registered type gets its own factory instance bound to its own class and element name.
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		// Registration happens when at least one factory was created. If both createFactory calls
		// return null, this type is skipped and the next block carries on.
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// ActivityInfo is used only as the element type of the array that getAllCourseActivities
		// returns.
		cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("com.ibm.workplace.learning.lms.data.progress.ActivityInfo"))
				: class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"ActivityInfo");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// CourseItemLevelProgress is the single return value of the certificate, course and
		// curriculum item-level progress operations, indices 2, 4 and 8.
		cls = class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
				: class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"CourseItemLevelProgress");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// CourseResultData is returned by indices 5, 6 and 7 and sent as an array by
		// updateResultsOfCourseForUsers at index 17.
		cls = class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))
				: class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"CourseResultData");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// Result is the input of setStudentResult and updateResultOfCourseForUser and the element
		// type of the array returned by getEnrollmentResults.
		cls = class$com$ibm$workplace$learning$lms$data$progress$Result == null ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result"))
				: class$com$ibm$workplace$learning$lms$data$progress$Result;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"Result");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// StudentTranscript is returned by both transcript operations, indices 10 and 11.
		cls = class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null ? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
				: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"StudentTranscript");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}

		// TopLevelProgress is returned by getTopLevelProgress and getTopLevelProgressForUser,
		// indices 12 and 13.
		cls = class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
				: class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"TopLevelProgress");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// The exception beans use the exception namespace rather than the data namespace. This is
		// the same QName that each FaultDesc names first, which ties fault details of that element
		// to the LmsSecurityException class.
		cls = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
				: class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
		qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// Registered in the same way as LmsSecurityException; between them these two blocks cover
		// both faults that every operation in this class declares.
		cls = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
				: class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
		qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// ResultStatus is the only enum registration. Its factories take two extra arguments, a
		// null and qName2, the XML Schema string type, whereas the bean registrations pass only
		// the factory class, the class and the QName.
		cls = class$com$ibm$workplace$learning$lms$data$progress$ResultStatus == null ? (class$com$ibm$workplace$learning$lms$data$progress$ResultStatus = class$("com.ibm.workplace.learning.lms.data.progress.ResultStatus"))
				: class$com$ibm$workplace$learning$lms$data$progress$ResultStatus;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"ResultStatus");
		// qName2 is assigned only here and read only by the two ResultStatus factory calls below.
		qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// No operation descriptor in this class names BaseLearningDataObject directly; it enters
		// the type mapping only through this block, under its own namespace.
		cls = class$com$ibm$learning$common$data$BaseLearningDataObject == null ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject"))
				: class$com$ibm$learning$common$data$BaseLearningDataObject;
		qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// User is registered under a namespace of its own, separate from the progress data
		// namespace. Like BaseLearningDataObject, it is not named by any parameter or return
		// descriptor here.
		cls = class$com$ibm$workplace$learning$lms$data$common$User == null ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User"))
				: class$com$ibm$workplace$learning$lms$data$common$User;
		qName = QNameTable.createQName(
				"http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
	}
    /**
     * Builds the getActivitiesForUser descriptor: three string inputs in the order courseOid,
     * userOid, enrollOid, an ActivityResult array result, and the two declared faults.
     * getActivitiesForUser builds its argument array in this same order, so reordering one without
     * the other would send each value under the wrong element name.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetActivitiesForUserOperation0() {
        // The parameter QName has an empty namespace, so the element sits unqualified inside the
        // wrapper element. Only the local name courseOid identifies it.
        ParameterDesc courseOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        // partQNameString and partName give the XML type of the part; for plain string inputs both
        // name the XML Schema string type.
        courseOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        courseOidPD.setOption("partName", "string");
        ParameterDesc userOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        userOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        userOidPD.setOption("partName", "string");
        ParameterDesc enrollOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "enrollOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        enrollOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        enrollOidPD.setOption("partName", "string");
        ParameterDesc[] _params = new ParameterDesc[] {
                                     courseOidPD,
                                     userOidPD,
                                     enrollOidPD,
                                   };
        // The return descriptor pairs the ActivityResult element QName with the Java array class.
        // Its partQNameString on the next line marks the part as repeating from zero to unbounded
        // times, so an empty list is a legal response.
        ParameterDesc getActivitiesForUserReturnPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getActivitiesForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult, true, false, false, true, false, false );
        getActivitiesForUserReturnPD.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
        getActivitiesForUserReturnPD.setOption("partName", "ActivityResult[0,unbounded]");
        // Every operation in this class declares the same two faults. Each FaultDesc links the
        // exception element QName, the interface and params QNames and the Java class name of the
        // exception to build.
        FaultDesc[] _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                                           new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
                                         };
        
        // The builder stores the descriptor in the static field and also returns it; _staticInit
        // then assigns the returned value to the same field, so both writes hold the same object.
        _getActivitiesForUserOperation0 = new com.ibm.ws.webservices.engine.description.OperationDesc("getActivitiesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getActivitiesForUser"), _params, getActivitiesForUserReturnPD, _fault, "");
        // The service QName and target namespace use a different namespace from the port type and
        // message QNames; every descriptor in this class repeats the same combination.
        _getActivitiesForUserOperation0.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getActivitiesForUserOperation0.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03","ProgressAPIService"));
        _getActivitiesForUserOperation0.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","ProgressService_Interface"));
        // ResponseLocalPart and ResponseNamespace name the wrapper element expected around the
        // response, which is the operation name plus the Response suffix in the params namespace.
        _getActivitiesForUserOperation0.setOption("ResponseLocalPart","getActivitiesForUserResponse");
        _getActivitiesForUserOperation0.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getActivitiesForUserResponse"));
        _getActivitiesForUserOperation0.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        // The input and output message QNames and names follow the Request and Response suffix
        // pattern that every operation here uses.
        _getActivitiesForUserOperation0.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getActivitiesForUserRequest"));
        _getActivitiesForUserOperation0.setOption("outputName", "getActivitiesForUserResponse");
        _getActivitiesForUserOperation0.setOption("inputName", "getActivitiesForUserRequest");
        // The same buildNum option string is set on all eighteen descriptors.
        _getActivitiesForUserOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style means the request body is a single element named after
        // the operation, with each parameter as a child element.
        _getActivitiesForUserOperation0.setUse(Use.LITERAL);
        _getActivitiesForUserOperation0.setStyle(Style.WRAPPED);
        
        return _getActivitiesForUserOperation0;
    }
    
    /**
     * Returns a ready Invoke for getActivitiesForUser. On the first call it builds the slot 0
     * context, sets its operation, SOAP action handling, encoding style and two properties, hands
     * it to primeMessageContext and caches it; later calls go straight to the clone. Because the
     * method is synchronized on the stub, two threads cannot both find slot 0 empty and prime it
     * twice.
     */
    private synchronized Stub.Invoke _getgetActivitiesForUserInvoke0(Object[] _myargs) throws WebServicesFault
    {
        MessageContext _messageContext = super.messageContexts[_getActivitiesForUserIndex0];
        if (_messageContext == null) {
            _messageContext = new MessageContext(super.engine);
            _messageContext.setOperation(_getActivitiesForUserOperation0);
            // SOAP action use is switched on with the action URI set on the next line; the same
            // settings appear in every helper.
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            // Both properties are set to FALSE in all eighteen helpers, so a change to one
            // operation's wire settings belongs in that operation's helper alone.
            _messageContext.setProperty("send_type_attr", Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_messageContext);
            // The context is cached only after priming finishes, so any context found in the array
            // is already fully configured when a later call reads it.
            super.messageContexts[_getActivitiesForUserIndex0] = _messageContext;
        }
        try {
            // Each call gets its own MessageContext object cloned from the cached one. Whatever
            // the call sets on its context goes to the clone, and the cached context stays ready
            // for the next call.
            _messageContext = (MessageContext)_messageContext.clone();
        }
        catch (CloneNotSupportedException e) {
            // A clone failure becomes a WebServicesFault, so it reaches the public method's catch
            // block along the same path as a remote fault.
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke carries the stub, the connection opened in the constructor, the cloned
        // context and the caller's argument array.
        return new Stub.Invoke(this, this.connection,
                                _messageContext, _myargs);
    }
    
    
    /**
     * Sends courseOid, userOid and enrollOid and returns the ActivityResult array from the
     * response. Declared faults are rethrown as their own exception types, and any other fault is
     * rethrown unchanged.
     */
    public com.ibm.workplace.learning.lms.data.progress.ActivityResult[] getActivitiesForUser(java.lang.String courseOid, java.lang.String userOid, java.lang.String enrollOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        // The check comes first, before any context is built or cached, so a stub with no endpoint
        // never writes to messageContexts.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        java.util.Vector _resp;
        try {
            // invoke() returns the output values as a Vector; this operation has one output, which
            // is read at index 0 below.
            _resp = this._getgetActivitiesForUserInvoke0(new java.lang.Object[] { courseOid, userOid, enrollOid}).invoke();
        }
        catch (WebServicesFault e) {
            // getUserException gives the exception object carried by the fault. The null check
            // lets faults that carry none skip straight to the rethrow of the original fault.
            Exception _fault = e.getUserException();
            if (_fault != null) {
                // Each declared type is tested in turn, and the first match is rethrown with its
                // own type. A user exception that matches neither test also falls through to
                // rethrow the original WebServicesFault, not the inner exception.
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _fault;
                }
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _fault;
                }
            }
            throw e;
        }
        
        try {
            // The direct cast succeeds when the deserialized value is already an ActivityResult[].
            // A null value also casts, so an absent result makes the method return null.
            return (com.ibm.workplace.learning.lms.data.progress.ActivityResult[]) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _e) {
            // If the cast throws, the stub's convert is asked to coerce the same value into
            // ActivityResult[]. If the response Vector were empty, get(0) would fail inside the
            // try, fail again here, and that second exception would leave the method.
            return (com.ibm.workplace.learning.lms.data.progress.ActivityResult[]) super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult);
        }
    }
    /**
     * Builds the getAllCourseActivities descriptor: one string input, courseOid, and an
     * ActivityInfo array result that may hold zero or more items. The faults and options follow
     * the same layout as every other operation here.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetAllCourseActivitiesOperation1() {
        ParameterDesc courseOidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        courseOidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        courseOidPD.setOption("partName", "string");
        ParameterDesc[] _params = new ParameterDesc[] {
                                     courseOidPD,
                                   };
        // The return element is named getAllCourseActivitiesReturn, and its Java type is the
        // ActivityInfo array class resolved through the lazy cache declared further down.
        ParameterDesc getAllCourseActivitiesReturnPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getAllCourseActivitiesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityInfo"), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo, true, false, false, true, false, false );
        getAllCourseActivitiesReturnPD.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityInfo[0,unbounded]");
        getAllCourseActivitiesReturnPD.setOption("partName", "ActivityInfo[0,unbounded]");
        FaultDesc[] _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                                           new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
                                         };
        
        // The operation is named getAllCourseActivities both as a plain string and as the local
        // part of the request wrapper QName in the params namespace.
        _getAllCourseActivitiesOperation1 = new com.ibm.ws.webservices.engine.description.OperationDesc("getAllCourseActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getAllCourseActivities"), _params, getAllCourseActivitiesReturnPD, _fault, "");
        _getAllCourseActivitiesOperation1.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getAllCourseActivitiesOperation1.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03","ProgressAPIService"));
        _getAllCourseActivitiesOperation1.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","ProgressService_Interface"));
        _getAllCourseActivitiesOperation1.setOption("ResponseLocalPart","getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation1.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getAllCourseActivitiesResponse"));
        _getAllCourseActivitiesOperation1.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getAllCourseActivitiesOperation1.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getAllCourseActivitiesRequest"));
        _getAllCourseActivitiesOperation1.setOption("outputName", "getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation1.setOption("inputName", "getAllCourseActivitiesRequest");
        _getAllCourseActivitiesOperation1.setOption("buildNum", "cf160638.12");
        _getAllCourseActivitiesOperation1.setUse(Use.LITERAL);
        _getAllCourseActivitiesOperation1.setStyle(Style.WRAPPED);
        
        return _getAllCourseActivitiesOperation1;
    }
    
    /**
     * Same caching scheme as the slot 0 helper, applied to slot 1. The context is configured and
     * primed only on the first call and cloned on every call.
     */
    private synchronized Stub.Invoke _getgetAllCourseActivitiesInvoke1(Object[] _myargs) throws WebServicesFault
    {
        MessageContext _messageContext = super.messageContexts[_getAllCourseActivitiesIndex1];
        if (_messageContext == null) {
            _messageContext = new MessageContext(super.engine);
            _messageContext.setOperation(_getAllCourseActivitiesOperation1);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_messageContext);
            super.messageContexts[_getAllCourseActivitiesIndex1] = _messageContext;
        }
        try {
            _messageContext = (MessageContext)_messageContext.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, this.connection,
                                _messageContext, _myargs);
    }
    
    
    /**
     * Sends courseOid and returns the course's ActivityInfo array, with the same fault translation
     * as the other public methods.
     */
    public com.ibm.workplace.learning.lms.data.progress.ActivityInfo[] getAllCourseActivities(java.lang.String courseOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException
    {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        
        java.util.Vector _resp;
        try {
            // The argument array has one element because the descriptor declares exactly one
            // parameter.
            _resp = this._getgetAllCourseActivitiesInvoke1(new java.lang.Object[] { courseOid}).invoke();
        }
        catch (WebServicesFault e) {
            Exception _fault = e.getUserException();
            if (_fault != null) {
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _fault;
                }
                if (_fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _fault;
                }
            }
            throw e;
        }
        
        try {
            return (com.ibm.workplace.learning.lms.data.progress.ActivityInfo[]) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _e) {
            // A fallback conversion to ActivityInfo[] is used when the deserialized value is not
            // already that array type.
            return (com.ibm.workplace.learning.lms.data.progress.ActivityInfo[]) super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo);
        }
    }
    /**
     * Lazy caches for String, ActivityResult[] and ActivityInfo[]. They are declared without
     * initializers, so values stored during _staticInit survive the end of class initialization,
     * unlike the caches declared with `= null` above.
     */
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo;
    /**
     * Builds the getCertificateItemLevelProgress descriptor: lang then oid, both strings, and a
     * single CourseItemLevelProgress result. getCertificateItemLevelProgress passes its arguments
     * in that same order.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetCertificateItemLevelProgressOperation2() {
        ParameterDesc langPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        langPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        langPD.setOption("partName", "string");
        ParameterDesc oidPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false );
        oidPD.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        oidPD.setOption("partName", "string");
        ParameterDesc[] _params = new ParameterDesc[] {
                                     langPD,
                                     oidPD,
                                   };
        // The return is a single bean, not an array, so its partQNameString below has no
        // repetition bounds, unlike the ActivityResult and ActivityInfo returns.
        ParameterDesc getCertificateItemLevelProgressReturnPD = new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("", "getCertificateItemLevelProgressReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"), class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress, true, false, false, false, true, false );
        getCertificateItemLevelProgressReturnPD.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
        getCertificateItemLevelProgressReturnPD.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] _fault = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                                           new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
          new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
                                         };
        
        // The returned descriptor also becomes _getCertificateItemLevelProgressOperation2, which
        // the slot 2 helper attaches to its context.
        _getCertificateItemLevelProgressOperation2 = new com.ibm.ws.webservices.engine.description.OperationDesc("getCertificateItemLevelProgress", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCertificateItemLevelProgress"), _params, getCertificateItemLevelProgressReturnPD, _fault, "");
        _getCertificateItemLevelProgressOperation2.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCertificateItemLevelProgressOperation2.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03","ProgressAPIService"));
        _getCertificateItemLevelProgressOperation2.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","ProgressService_Interface"));
        _getCertificateItemLevelProgressOperation2.setOption("ResponseLocalPart","getCertificateItemLevelProgressResponse");
        _getCertificateItemLevelProgressOperation2.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getCertificateItemLevelProgressResponse"));
        _getCertificateItemLevelProgressOperation2.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCertificateItemLevelProgressOperation2.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11","getCertificateItemLevelProgressRequest"));
        _getCertificateItemLevelProgressOperation2.setOption("outputName", "getCertificateItemLevelProgressResponse");
        _getCertificateItemLevelProgressOperation2.setOption("inputName", "getCertificateItemLevelProgressRequest");
        _getCertificateItemLevelProgressOperation2.setOption("buildNum", "cf160638.12");
        _getCertificateItemLevelProgressOperation2.setUse(Use.LITERAL);
        _getCertificateItemLevelProgressOperation2.setStyle(Style.WRAPPED);
        
        return _getCertificateItemLevelProgressOperation2;
    }

    /**
     * A String[] class cache, used by the userOids and UserOids parameters of indices 3 and 7; it
     * has no initializer, so a value stored during _staticInit is kept.
     */
    static Class array$Ljava$lang$String;

    /**
     * Slot 2 helper. It keeps the cached context in msgContext and the per-call copy in
     * invocationContext, so the cached object is never handed to Invoke.
     */
    private synchronized Stub.Invoke _getgetCertificateItemLevelProgressInvoke2(Object[] parameters) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_getCertificateItemLevelProgressIndex2];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getCertificateItemLevelProgressOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCertificateItemLevelProgressIndex2] = msgContext;
        }
        MessageContext invocationContext;
        try {
            // The copy, not msgContext, goes into the Invoke; passing msgContext instead would let
            // every call share and change the cached template.
            invocationContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, invocationContext, parameters);
    }

    /**
     * Sends lang and oid and returns one CourseItemLevelProgress, rethrowing the two declared
     * faults as their own types.
     */
    public CourseItemLevelProgress getCertificateItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _output;
        try {
            // The order lang, oid matches the descriptor's parameter order; swapping the Java
            // arguments would send each value under the other element name.
            _output = _getgetCertificateItemLevelProgressInvoke2(new Object[] { lang, oid }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw webServicesFault;
        }
        try {
            return (CourseItemLevelProgress) ((ParamValue) _output.get(0)).getValue();
        } catch (Exception _exception) {
            // The fallback converts the response value to CourseItemLevelProgress through the
            // shared class cache when the direct cast fails.
            return (CourseItemLevelProgress) super.convert(((ParamValue) _output.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * Builds the getCourseActivityResultsForUsers descriptor, with both input descriptors created
     * inline in one array. Index 0 is the courseOid string and index 1 is the userOids String[],
     * and setOption is then applied by array position.
     */
    private static OperationDesc _getgetCourseActivityResultsForUsersOperation3() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String), false, false, false, true, false, false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // The userOids part is marked as repeating from zero to unbounded times, so an empty array
        // is acceptable to the declared schema.
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _params[1].setOption("partName", "string[0,unbounded]");
        // The result is an ActivityResult array covering the requested users, declared with the
        // same repeating part as getActivitiesForUser.
        ParameterDesc _param = new ParameterDesc(QNameTable.createQName("", "getCourseActivityResultsForUsersReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult), true, false, false, true, false, false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
        _param.setOption("partName", "ActivityResult[0,unbounded]");
        FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // The same FaultDesc pair as the other operations is attached here, so both declared
        // exceptions can arrive from this call.
        _getCourseActivityResultsForUsersOperation3 = new OperationDesc("getCourseActivityResultsForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseActivityResultsForUsers"), _params, _param, _fault, "");
        _getCourseActivityResultsForUsersOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseActivityResultsForUsersOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseActivityResultsForUsersOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseActivityResultsForUsersOperation3.setOption("ResponseLocalPart", "getCourseActivityResultsForUsersResponse");
        _getCourseActivityResultsForUsersOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseActivityResultsForUsersResponse"));
        _getCourseActivityResultsForUsersOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseActivityResultsForUsersOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseActivityResultsForUsersRequest"));
        _getCourseActivityResultsForUsersOperation3.setOption("outputName", "getCourseActivityResultsForUsersResponse");
        _getCourseActivityResultsForUsersOperation3.setOption("inputName", "getCourseActivityResultsForUsersRequest");
        _getCourseActivityResultsForUsersOperation3.setOption("buildNum", "cf160638.12");
        _getCourseActivityResultsForUsersOperation3.setUse(Use.LITERAL);
        _getCourseActivityResultsForUsersOperation3.setStyle(Style.WRAPPED);
        return _getCourseActivityResultsForUsersOperation3;
    }

    /**
     * Slot 3 helper; it follows the same cache, prime and clone sequence as slot 2.
     */
    private synchronized Stub.Invoke _getgetCourseActivityResultsForUsersInvoke3(Object[] parameters) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_getCourseActivityResultsForUsersIndex3];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getCourseActivityResultsForUsersOperation3);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseActivityResultsForUsersIndex3] = msgContext;
        }
        MessageContext invocationContext;
        try {
            invocationContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, invocationContext, parameters);
    }

    /**
     * Sends one courseOid and an array of userOids and returns a flat ActivityResult array, using
     * the same fault translation and result conversion as getActivitiesForUser.
     */
    public ActivityResult[] getCourseActivityResultsForUsers(String courseOid, String[] userOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _output;
        try {
            // new Object[] { courseOid, userOids } has length 2, matching the two descriptors; the
            // String[] is passed as a single argument, not spread into separate values.
            _output = _getgetCourseActivityResultsForUsersInvoke3(new Object[] { courseOid, userOids }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw webServicesFault;
        }
        try {
            return (ActivityResult[]) ((ParamValue) _output.get(0)).getValue();
        } catch (Exception _exception) {
            // The fallback converts the value to ActivityResult[], the same target class that
            // getActivitiesForUser uses.
            return (ActivityResult[]) super.convert(((ParamValue) _output.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult));
        }
    }

    /**
     * Builds the getCourseItemLevelProgress descriptor, which has the same two string inputs, lang
     * then oid, and the same single CourseItemLevelProgress return as index 2.
     */
    private static OperationDesc _getgetCourseItemLevelProgressOperation4() {
        ParameterDesc[] _params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        // Only the element name getCourseItemLevelProgressReturn separates this return descriptor
        // from those of indices 2 and 8.
        ParameterDesc _param = new ParameterDesc(QNameTable.createQName("", "getCourseItemLevelProgressReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseItemLevelProgress"), (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress), true, false, false, false, true, false);
        _param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
        _param.setOption("partName", "CourseItemLevelProgress");
        FaultDesc[] _fault = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseItemLevelProgressOperation4 = new OperationDesc("getCourseItemLevelProgress", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseItemLevelProgress"), _params, _param, _fault, "");
        _getCourseItemLevelProgressOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseItemLevelProgressOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseItemLevelProgressOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseItemLevelProgressOperation4.setOption("ResponseLocalPart", "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseItemLevelProgressResponse"));
        _getCourseItemLevelProgressOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseItemLevelProgressOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseItemLevelProgressRequest"));
        _getCourseItemLevelProgressOperation4.setOption("outputName", "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation4.setOption("inputName", "getCourseItemLevelProgressRequest");
        _getCourseItemLevelProgressOperation4.setOption("buildNum", "cf160638.12");
        _getCourseItemLevelProgressOperation4.setUse(Use.LITERAL);
        _getCourseItemLevelProgressOperation4.setStyle(Style.WRAPPED);
        return _getCourseItemLevelProgressOperation4;
    }

    /**
     * Slot 4 helper; the cached context is primed once and each call is given a clone.
     */
    private synchronized Stub.Invoke _getgetCourseItemLevelProgressInvoke4(Object[] parameters) throws WebServicesFault {
        MessageContext msgContext = super.messageContexts[_getCourseItemLevelProgressIndex4];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getCourseItemLevelProgressOperation4);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseItemLevelProgressIndex4] = msgContext;
        }
        MessageContext invocationContext;
        try {
            invocationContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, invocationContext, parameters);
    }

    /**
     * Sends lang and oid and returns one CourseItemLevelProgress; apart from the operation slot,
     * its flow matches getCertificateItemLevelProgress.
     */
    public CourseItemLevelProgress getCourseItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _output;
        try {
            _output = _getgetCourseItemLevelProgressInvoke4(new Object[] { lang, oid }).invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw webServicesFault;
        }
        try {
            return (CourseItemLevelProgress) ((ParamValue) _output.get(0)).getValue();
        } catch (Exception _exception) {
            // The fallback conversion targets CourseItemLevelProgress, resolved through the lazy
            // class cache.
            return (CourseItemLevelProgress) super.convert(((ParamValue) _output.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }
    
    /**
     * Builds the getCourseResults descriptor, which has one string input named offering_id and a
     * single CourseResultData result.
     */
    private static OperationDesc _getgetCourseResultsOperation5() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "offering_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The return element is getCourseResultsReturn, a single bean with no repetition bounds.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
        returnDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseResultsOperation5 = new OperationDesc("getCourseResults", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResults"), params, returnDesc, faults, "");
        _getCourseResultsOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseResultsOperation5.setOption("ResponseLocalPart", "getCourseResultsResponse");
        _getCourseResultsOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsResponse"));
        _getCourseResultsOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseResultsOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsRequest"));
        _getCourseResultsOperation5.setOption("outputName", "getCourseResultsResponse");
        _getCourseResultsOperation5.setOption("inputName", "getCourseResultsRequest");
        _getCourseResultsOperation5.setOption("buildNum", "cf160638.12");
        _getCourseResultsOperation5.setUse(Use.LITERAL);
        _getCourseResultsOperation5.setStyle(Style.WRAPPED);
        return _getCourseResultsOperation5;
    }
    
    /**
     * Gives the same result as the other helpers, arranged differently. A cached context is cloned
     * at once in the else branch and returned, and only a missing context falls through to be
     * configured, primed, cached and then cloned. Both paths hand Invoke a clone, never the cached
     * context.
     */
    private synchronized Stub.Invoke _getgetCourseResultsInvoke5(final Object[] objArray) throws WebServicesFault {
        MessageContext context = super.messageContexts[this._getCourseResultsIndex5];
        if (context == null) {
            context = new MessageContext(super.engine);
        }
        else {
            Stub.Invoke invoke;
            try {
                // The early return for a cached context skips all the setup below, so a context is
                // configured only on the first call for slot 5.
                invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
            }
            catch (CloneNotSupportedException e) {
                throw WebServicesFault.makeFault(e);
            }
            return invoke;
        }
        // Reached only when slot 5 was empty; the fresh context is configured before it is stored.
        context.setOperation(_getCourseResultsOperation5);
        context.setUseSOAPAction(true);
        context.setSOAPActionURI("");
        context.setEncodingStyle("");
        context.setProperty("send_type_attr", Boolean.FALSE);
        context.setProperty("sendMultiRefs", Boolean.FALSE);
        super.primeMessageContext(context);
        // The context is cached before being cloned, so the next call takes the else branch above.
        super.messageContexts[this._getCourseResultsIndex5] = context;
        Stub.Invoke invoke;
        try {
            // This first call also runs on a clone, so it behaves the same as every later call.
            invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }
    
    /**
     * Sends offering_id and returns the CourseResultData for it, with the same fault translation
     * as the other public methods.
     */
    @Override
    public CourseResultData getCourseResults(final String offering_id) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // The null initializer is never read: the try either assigns the response or leaves
        // through the catch, which always throws.
        Vector response = null;
        try {
            response = this._getgetCourseResultsInvoke5(new Object[] { offering_id }).invoke();
        }
        catch (WebServicesFault fault) {
            final Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw fault;
        }
        try {
            return (CourseResultData)((ParamValue)response.get(0)).getValue();
        }
        catch (Exception e) {
            // The fallback converts the value to CourseResultData through the lazy class cache
            // when the direct cast fails.
            return (CourseResultData)super.convert(((ParamValue)response.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData);
        }
    }
    
    /**
     * Builds the getCourseResultsForUser descriptor. Its input element names are CourseOid and
     * UserOid with capital initials, unlike courseOid and userOid elsewhere, and these exact
     * spellings go on the wire.
     */
    private static OperationDesc _getgetCourseResultsForUserOperation6() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "CourseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "UserOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // The single CourseResultData return mirrors that of getCourseResults, differing only in
        // element name.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
        returnDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseResultsForUserOperation6 = new OperationDesc("getCourseResultsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResultsForUser"), params, returnDesc, faults, "");
        _getCourseResultsForUserOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUserOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsForUserOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseResultsForUserOperation6.setOption("ResponseLocalPart", "getCourseResultsForUserResponse");
        _getCourseResultsForUserOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUserResponse"));
        _getCourseResultsForUserOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseResultsForUserOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUserRequest"));
        _getCourseResultsForUserOperation6.setOption("outputName", "getCourseResultsForUserResponse");
        _getCourseResultsForUserOperation6.setOption("inputName", "getCourseResultsForUserRequest");
        _getCourseResultsForUserOperation6.setOption("buildNum", "cf160638.12");
        _getCourseResultsForUserOperation6.setUse(Use.LITERAL);
        _getCourseResultsForUserOperation6.setStyle(Style.WRAPPED);
        return _getCourseResultsForUserOperation6;
    }
    
    /**
     * Slot 6 helper, with the same else-branch layout as the slot 5 helper.
     */
    private synchronized Stub.Invoke _getgetCourseResultsForUserInvoke6(final Object[] objArray) throws WebServicesFault {
        MessageContext context = super.messageContexts[this._getCourseResultsForUserIndex6];
        if (context == null) {
            context = new MessageContext(super.engine);
        }
        else {
            Stub.Invoke invoke;
            try {
                invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
            }
            catch (CloneNotSupportedException e) {
                throw WebServicesFault.makeFault(e);
            }
            return invoke;
        }
        context.setOperation(_getCourseResultsForUserOperation6);
        context.setUseSOAPAction(true);
        context.setSOAPActionURI("");
        context.setEncodingStyle("");
        context.setProperty("send_type_attr", Boolean.FALSE);
        context.setProperty("sendMultiRefs", Boolean.FALSE);
        super.primeMessageContext(context);
        super.messageContexts[this._getCourseResultsForUserIndex6] = context;
        Stub.Invoke invoke;
        try {
            invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }
    
    /**
     * Sends CourseOid and UserOid in descriptor order and returns one CourseResultData.
     */
    @Override
    public CourseResultData getCourseResultsForUser(final String CourseOid, final String UserOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector response = null;
        try {
            response = this._getgetCourseResultsForUserInvoke6(new Object[] { CourseOid, UserOid }).invoke();
        }
        catch (WebServicesFault fault) {
            final Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            throw fault;
        }
        try {
            return (CourseResultData)((ParamValue)response.get(0)).getValue();
        }
        catch (Exception e) {
            // The fallback conversion uses the same CourseResultData target as the other course
            // result methods.
            return (CourseResultData)super.convert(((ParamValue)response.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData);
        }
    }
    
    /**
     * Builds the getCourseResultsForUsers descriptor: a CourseOid string and a UserOids String[],
     * with capitalised element names, returning a single CourseResultData rather than one result
     * per user.
     */
    private static OperationDesc _getgetCourseResultsForUsersOperation7() {
        ParameterDesc[] params = new ParameterDesc[] { new ParameterDesc(QNameTable.createQName("", "CourseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "UserOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false) };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The UserOids part repeats from zero to unbounded times, the same as userOids at index 3.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // The return is a single bean, so one CourseResultData comes back whatever the number of
        // user ids sent.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getCourseResultsForUsersReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false);
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData");
        returnDesc.setOption("partName", "CourseResultData");
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getCourseResultsForUsersOperation7 = new OperationDesc("getCourseResultsForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getCourseResultsForUsers"), params, returnDesc, faults, "");
        _getCourseResultsForUsersOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUsersOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsForUsersOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getCourseResultsForUsersOperation7.setOption("ResponseLocalPart", "getCourseResultsForUsersResponse");
        _getCourseResultsForUsersOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUsersResponse"));
        _getCourseResultsForUsersOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCourseResultsForUsersOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getCourseResultsForUsersRequest"));
        _getCourseResultsForUsersOperation7.setOption("outputName", "getCourseResultsForUsersResponse");
        _getCourseResultsForUsersOperation7.setOption("inputName", "getCourseResultsForUsersRequest");
        _getCourseResultsForUsersOperation7.setOption("buildNum", "cf160638.12");
        _getCourseResultsForUsersOperation7.setUse(Use.LITERAL);
        _getCourseResultsForUsersOperation7.setStyle(Style.WRAPPED);
        return _getCourseResultsForUsersOperation7;
    }
    
    /**
     * Slot 7 helper, with the same layout as slots 5 and 6: clone at once if cached, otherwise
     * configure, prime, cache and clone.
     */
    private synchronized Stub.Invoke _getgetCourseResultsForUsersInvoke7(final Object[] objArray) throws WebServicesFault {
        MessageContext context = super.messageContexts[this._getCourseResultsForUsersIndex7];
        if (context == null) {
            context = new MessageContext(super.engine);
        }
        else {
            Stub.Invoke invoke;
            try {
                invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
            }
            catch (CloneNotSupportedException e) {
                throw WebServicesFault.makeFault(e);
            }
            return invoke;
        }
        context.setOperation(_getCourseResultsForUsersOperation7);
        context.setUseSOAPAction(true);
        context.setSOAPActionURI("");
        context.setEncodingStyle("");
        context.setProperty("send_type_attr", Boolean.FALSE);
        context.setProperty("sendMultiRefs", Boolean.FALSE);
        super.primeMessageContext(context);
        super.messageContexts[this._getCourseResultsForUsersIndex7] = context;
        Stub.Invoke invoke;
        try {
            invoke = new Stub.Invoke(this, this.connection, (MessageContext)context.clone(), objArray);
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return invoke;
    }

    /**
     * Sends courseOid and the userOids array and returns one CourseResultData.
     */
    public CourseResultData getCourseResultsForUsers(String courseOid, String[] userOids) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp;
        try {
            // The two-element argument array holds the String[] as its second element, matching
            // the two descriptors.
            _resp = _getgetCourseResultsForUsersInvoke7(new Object[] {courseOid, userOids}).invoke();
        } catch (WebServicesFault fault) {
            // Rethrow declared service faults as their own exception types
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            return (CourseResultData) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // The returned value is not of the expected type; let the engine convert it
            return (CourseResultData) super.convert(((ParamValue) _resp.get(0)).getValue(), CourseResultData.class);
        }
    }

    /**
     * Builds the getCurriculumItemLevelProgress descriptor using class literals such as
     * String.class instead of the lazy class$ caches. The Class objects are the same, so the
     * descriptor matches the cached-field style used by the other builders.
     */
    private static OperationDesc _getgetCurriculumItemLevelProgressOperation8() {
        ParameterDesc[] _params = {
                new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        String.class, false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        // The return is a single CourseItemLevelProgress, the same type as indices 2 and 4, under
        // the element name getCurriculumItemLevelProgressReturn.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getCurriculumItemLevelProgressReturn"),
                (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                        "CourseItemLevelProgress"),
                CourseItemLevelProgress.class, true, false, false, false, true, false);
        _returnDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseItemLevelProgress");
        _returnDesc.setOption("partName", "CourseItemLevelProgress");
        // The same two faults as every other operation, written here over several lines.
        FaultDesc[] _faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // The operation QName lies in the params namespace, like every other request wrapper in
        // this class.
        _getCurriculumItemLevelProgressOperation8 = new OperationDesc("getCurriculumItemLevelProgress",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                        "getCurriculumItemLevelProgress"), _params, _returnDesc, _faults, "");
        _getCurriculumItemLevelProgressOperation8.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCurriculumItemLevelProgressOperation8.setOption("ServiceQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _getCurriculumItemLevelProgressOperation8.setOption("portTypeQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _getCurriculumItemLevelProgressOperation8.setOption("ResponseLocalPart",
                "getCurriculumItemLevelProgressResponse");
        _getCurriculumItemLevelProgressOperation8.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getCurriculumItemLevelProgressResponse"));
        _getCurriculumItemLevelProgressOperation8.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getCurriculumItemLevelProgressOperation8.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getCurriculumItemLevelProgressRequest"));
        _getCurriculumItemLevelProgressOperation8.setOption("outputName", "getCurriculumItemLevelProgressResponse");
        _getCurriculumItemLevelProgressOperation8.setOption("inputName", "getCurriculumItemLevelProgressRequest");
        _getCurriculumItemLevelProgressOperation8.setOption("buildNum", "cf160638.12");
        _getCurriculumItemLevelProgressOperation8.setUse(Use.LITERAL);
        _getCurriculumItemLevelProgressOperation8.setStyle(Style.WRAPPED);
        return _getCurriculumItemLevelProgressOperation8;
    }

    private synchronized Stub.Invoke _getgetCurriculumItemLevelProgressInvoke8(Object[] _objects) throws WebServicesFault {
        // The primed message context is cached per operation; each call works on a clone
        MessageContext _mc = super.messageContexts[_getCurriculumItemLevelProgressIndex8];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getCurriculumItemLevelProgressOperation8);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getCurriculumItemLevelProgressIndex8] = _mc;
        }
        MessageContext _mcClone;
        try {
            // The clone in _mcClone is what Invoke receives; _mc remains the cached, primed
            // context in slot 8.
            _mcClone = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, _mcClone, _objects);
    }

    /**
     * Sends lang and oid and returns one CourseItemLevelProgress for the curriculum, with the same
     * flow as the certificate and course variants.
     */
    public CourseItemLevelProgress getCurriculumItemLevelProgress(String lang, String oid) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp;
        try {
            // The argument order lang, oid matches the descriptor built for index 8.
            _resp = _getgetCurriculumItemLevelProgressInvoke8(new Object[] {lang, oid}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            return (CourseItemLevelProgress) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // Converts to CourseItemLevelProgress by its class literal, the same Class object that
            // the cache fields hold.
            return (CourseItemLevelProgress) super.convert(((ParamValue) _resp.get(0)).getValue(),
                    CourseItemLevelProgress.class);
        }
    }

    /**
     * Builds the getEnrollmentResults descriptor: one String[] input, enrollmentOids, which may
     * repeat zero to unbounded times, and a Result array return.
     */
    private static OperationDesc _getgetEnrollmentResultsOperation9() {
        ParameterDesc[] _params = {
                new ParameterDesc(QNameTable.createQName("", "enrollmentOids"), (byte) 1,
                        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                        String[].class, false, false, false, true, false, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        _params[0].setOption("partName", "string[0,unbounded]");
        // The return element is named retVal, the only return in this class not named after its
        // operation, so any change to the service's response element must be made here.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "retVal"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                        "Result"),
                Result[].class, true, false, false, true, false, false);
        _returnDesc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result[0,unbounded]");
        _returnDesc.setOption("partName", "Result[0,unbounded]");
        FaultDesc[] _faults = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                                "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getEnrollmentResultsOperation9 = new OperationDesc("getEnrollmentResults",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                        "getEnrollmentResults"), _params, _returnDesc, _faults, "");
        _getEnrollmentResultsOperation9.setOption("targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getEnrollmentResultsOperation9.setOption("ServiceQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _getEnrollmentResultsOperation9.setOption("portTypeQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _getEnrollmentResultsOperation9.setOption("ResponseLocalPart", "getEnrollmentResultsResponse");
        _getEnrollmentResultsOperation9.setOption("outputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getEnrollmentResultsResponse"));
        _getEnrollmentResultsOperation9.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getEnrollmentResultsOperation9.setOption("inputMessageQName",
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "getEnrollmentResultsRequest"));
        _getEnrollmentResultsOperation9.setOption("outputName", "getEnrollmentResultsResponse");
        _getEnrollmentResultsOperation9.setOption("inputName", "getEnrollmentResultsRequest");
        _getEnrollmentResultsOperation9.setOption("buildNum", "cf160638.12");
        _getEnrollmentResultsOperation9.setUse(Use.LITERAL);
        _getEnrollmentResultsOperation9.setStyle(Style.WRAPPED);
        return _getEnrollmentResultsOperation9;
    }

    /**
     * Slot 9 helper; it caches, primes and clones like the slot 8 helper.
     */
    private synchronized Stub.Invoke _getgetEnrollmentResultsInvoke9(Object[] _objects) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getEnrollmentResultsIndex9];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getEnrollmentResultsOperation9);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getEnrollmentResultsIndex9] = _mc;
        }
        MessageContext _mcClone;
        try {
            _mcClone = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Stub.Invoke(this, connection, _mcClone, _objects);
    }

    /**
     * Sends an array of enrollment ids and returns a Result array, with the same fault translation
     * as the other methods.
     */
    public Result[] getEnrollmentResults(String[] enrollmentOids) throws RemoteException, LmsServiceException,
            LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp;
        try {
            // The String[] must be wrapped in a new Object[]: passed directly, a String[] would
            // itself serve as the argument array, so for {"e1", "e2"} two values would go against
            // a single parameter descriptor.
            _resp = _getgetEnrollmentResultsInvoke9(new Object[] {enrollmentOids}).invoke();
        } catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            return (Result[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            // The fallback converts the value to Result[] by class literal.
            return (Result[]) super.convert(((ParamValue) _resp.get(0)).getValue(), Result[].class);
        }
    }

    /**
     * Builds the getStudentTranscript descriptor, which has no inputs and a single
     * StudentTranscript return.
     */
    private static OperationDesc _getgetStudentTranscriptOperation10() {
        OperationDesc oper;
        ParameterDesc param;
        // An empty parameter array means the request wrapper element has no children.
        ParameterDesc[] params = new ParameterDesc[0];
        param = new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}StudentTranscript");
        param.setOption("partName", "StudentTranscript");
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        // The chained assignment stores the descriptor in the static field and in the local oper,
        // which the following option calls use.
        _getStudentTranscriptOperation10 = oper = new OperationDesc("getStudentTranscript", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getStudentTranscript"), params, param, faults, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        oper.setOption("ResponseLocalPart", "getStudentTranscriptResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptRequest"));
        oper.setOption("outputName", "getStudentTranscriptResponse");
        oper.setOption("inputName", "getStudentTranscriptRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 10 helper. Unlike the other helpers, it reads the cache slot a second time when cloning
     * rather than keeping a local reference; the effect is the same, because within this
     * synchronized method the slot holds the context just stored or found.
     */
    private synchronized Invoke _getgetStudentTranscriptInvoke10(Object[] inputs) throws WebServicesFault {
        MessageContext msgContext = null;
        // Only the first call reaches this block; msgContext is then replaced by the clone below,
        // so the new context itself never leaves the cache.
        if (this.messageContexts[this._getStudentTranscriptIndex10] == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getStudentTranscriptOperation10);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._getStudentTranscriptIndex10] = msgContext;
        }

        try {
            msgContext = (MessageContext)this.messageContexts[this._getStudentTranscriptIndex10].clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        // Invoke here is the Stub.Invoke nested type, and super.connection names the same
        // inherited field that the other helpers call connection.
        return new Invoke(this, super.connection, msgContext, inputs);
    }

    /**
     * Requests a transcript with no arguments and returns one StudentTranscript. The else wrapper
     * only nests the normal path after the endpoint check.
     */
    public StudentTranscript getStudentTranscript() throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector resps = null;

            try {
                // An empty argument array matches the empty parameter list of the descriptor.
                resps = this._getgetStudentTranscriptInvoke10(new Object[0]).invoke();
            } catch (WebServicesFault fault) {
                Exception lex = fault.getUserException();
                if (lex != null) {
                    if (lex instanceof LmsServiceException) {
                        throw (LmsServiceException)lex;
                    }

                    if (lex instanceof LmsSecurityException) {
                        throw (LmsSecurityException)lex;
                    }
                }

                throw fault;
            }

            try {
                // The cast handles the usual case, and the catch below converts through the lazy
                // class cache otherwise.
                return (StudentTranscript)((ParamValue)resps.get(0)).getValue();
            } catch (Exception e) {
                return (StudentTranscript)super.convert(((ParamValue)resps.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
            }
        }
    }

    /**
     * Builds the getStudentTranscriptForUser descriptor: one string input, userId, and a single
     * StudentTranscript return.
     */
    private static OperationDesc _getgetStudentTranscriptForUserOperation11() {
        OperationDesc oper;
        ParameterDesc param;
        ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "userId"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        param = new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}StudentTranscript");
        param.setOption("partName", "StudentTranscript");
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getStudentTranscriptForUserOperation11 = oper = new OperationDesc("getStudentTranscriptForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getStudentTranscriptForUser"), params, param, faults, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        oper.setOption("ResponseLocalPart", "getStudentTranscriptForUserResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptForUserResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getStudentTranscriptForUserRequest"));
        oper.setOption("outputName", "getStudentTranscriptForUserResponse");
        oper.setOption("inputName", "getStudentTranscriptForUserRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 11 helper, written the same way as the slot 10 helper, reading the cache slot twice.
     */
    private synchronized Invoke _getgetStudentTranscriptForUserInvoke11(Object[] inputs) throws WebServicesFault {
        MessageContext msgContext = null;
        if (this.messageContexts[this._getStudentTranscriptForUserIndex11] == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getStudentTranscriptForUserOperation11);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._getStudentTranscriptForUserIndex11] = msgContext;
        }

        try {
            msgContext = (MessageContext)this.messageContexts[this._getStudentTranscriptForUserIndex11].clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, msgContext, inputs);
    }

    /**
     * Sends userId and returns that transcript as a StudentTranscript, with the same fault
     * translation.
     */
    public StudentTranscript getStudentTranscriptForUser(String userId) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Vector resps = null;

            try {
                resps = this._getgetStudentTranscriptForUserInvoke11(new Object[]{userId}).invoke();
            } catch (WebServicesFault fault) {
                Exception lex = fault.getUserException();
                if (lex != null) {
                    if (lex instanceof LmsServiceException) {
                        throw (LmsServiceException)lex;
                    }

                    if (lex instanceof LmsSecurityException) {
                        throw (LmsSecurityException)lex;
                    }
                }

                throw fault;
            }

            try {
                return (StudentTranscript)((ParamValue)resps.get(0)).getValue();
            } catch (Exception e) {
                // The fallback conversion targets StudentTranscript through the lazy class cache.
                return (StudentTranscript)super.convert(((ParamValue)resps.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript==null?(class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript=class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")):class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
            }
        }
    }

    /**
     * Builds the getTopLevelProgress descriptor. Its inputs are enrollmentOid first and lang
     * second, and it returns a single TopLevelProgress.
     */
    private static OperationDesc _getgetTopLevelProgressOperation12() {
        OperationDesc oper;
        ParameterDesc param;
        // This parameter order sets the meaning of getTopLevelProgress's firstParam and
        // secondParam, which are bound by position.
        ParameterDesc[] params = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("", "enrollmentOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)};
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        param = new ParameterDesc(QNameTable.createQName("", "getTopLevelProgressReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"), class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress==null?(class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress, true, false, false, false, true, false);
        param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}TopLevelProgress");
        param.setOption("partName", "TopLevelProgress");
        FaultDesc[] faults = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getTopLevelProgressOperation12 = oper = new OperationDesc("getTopLevelProgress", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getTopLevelProgress"), params, param, faults, "");
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        oper.setOption("ResponseLocalPart", "getTopLevelProgressResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressRequest"));
        oper.setOption("outputName", "getTopLevelProgressResponse");
        oper.setOption("inputName", "getTopLevelProgressRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Slot 12 helper, with the same read-twice layout as the transcript helpers.
     */
    private synchronized Invoke _getgetTopLevelProgressInvoke12(Object[] inputs) throws WebServicesFault {
        MessageContext msgContext = null;
        if (this.messageContexts[this._getTopLevelProgressIndex12] == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_getTopLevelProgressOperation12);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            this.messageContexts[this._getTopLevelProgressIndex12] = msgContext;
        }

        try {
            msgContext = (MessageContext)this.messageContexts[this._getTopLevelProgressIndex12].clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }

        return new Invoke(this, super.connection, msgContext, inputs);
    }

    /**
     * Returns the TopLevelProgress for the two strings. By position, firstParam is sent as
     * enrollmentOid and secondParam as lang, so a call with an enrollment id "e1" and a language
     * "en" must pass them in that order.
     */
    public com.ibm.workplace.learning.lms.data.progress.TopLevelProgress getTopLevelProgress(java.lang.String firstParam, java.lang.String secondParam) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        // resp is typed Object and cast once at the return; both branches below store an
        // already-cast TopLevelProgress in it.
        Object resp = null;

        java.util.Vector _resp;
        try {
          // The two-element array follows the descriptor order enrollmentOid, lang.
          _resp = _getgetTopLevelProgressInvoke12(
        new java.lang.Object[] {firstParam, secondParam}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault tmpFault) {
          Exception fault = tmpFault.getUserException();
          if (fault != null) {
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) fault;
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) fault;
          }
          throw tmpFault;
        };
        try {
            // A direct cast is tried first; a null value passes the cast and makes the method
            // return null.
            resp = (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress)(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _resp.get(0)).getValue());
        } catch (Exception e) {
            resp = (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress));
        }
        // The final cast cannot fail, because both paths above cast before assigning.
        return (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress) resp;
    }

    /**
     * Sends only lang and returns one TopLevelProgress. No user id is passed, because the
     * descriptor for index 13 declares lang as its only parameter.
     */
    public com.ibm.workplace.learning.lms.data.progress.TopLevelProgress getTopLevelProgressForUser(java.lang.String lang) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        Object resp = null;

        java.util.Vector _resp;
        try {
          // A single-element array matches the single lang descriptor.
          _resp = _getgetTopLevelProgressForUserInvoke13(
        new java.lang.Object[] {lang}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault tmpFault) {
          Exception fault = tmpFault.getUserException();
          if (fault != null) {
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) fault;
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) fault;
          }
          throw tmpFault;
        };
        try {
            resp = (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress)(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _resp.get(0)).getValue());
        } catch (Exception e) {
            resp = (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress));
        }
        return (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress) resp;
    }
    /**
     * Builds the getTopLevelProgressForUser descriptor, with lang as its only input and a single
     * TopLevelProgress return, written with fully qualified engine class names.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetTopLevelProgressForUserOperation13() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] ptDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"), (byte)1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        ptDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ptDesc[0].setOption("partName", "string");
        com.ibm.ws.webservices.engine.description.ParameterDesc ptRetDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getTopLevelProgressForUserReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"), (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress), true, false, false, false, true, false);
        ptRetDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}TopLevelProgress");
        ptRetDesc.setOption("partName", "TopLevelProgress");
        com.ibm.ws.webservices.engine.description.FaultDesc[] faultdesc = {new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _getTopLevelProgressForUserOperation13 = new com.ibm.ws.webservices.engine.description.OperationDesc("getTopLevelProgressForUser", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getTopLevelProgressForUser"), ptDesc, ptRetDesc, faultdesc, "");
        _getTopLevelProgressForUserOperation13.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressForUserOperation13.setOption("ServiceQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getTopLevelProgressForUserOperation13.setOption("portTypeQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _getTopLevelProgressForUserOperation13.setOption("ResponseLocalPart", "getTopLevelProgressForUserResponse");
        _getTopLevelProgressForUserOperation13.setOption("outputMessageQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressForUserResponse"));
        _getTopLevelProgressForUserOperation13.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _getTopLevelProgressForUserOperation13.setOption("inputMessageQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "getTopLevelProgressForUserRequest"));
        _getTopLevelProgressForUserOperation13.setOption("outputName", "getTopLevelProgressForUserResponse");
        _getTopLevelProgressForUserOperation13.setOption("inputName", "getTopLevelProgressForUserRequest");
        _getTopLevelProgressForUserOperation13.setOption("buildNum", "cf160638.12");
        _getTopLevelProgressForUserOperation13.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getTopLevelProgressForUserOperation13.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _getTopLevelProgressForUserOperation13;
    }

    /**
     * Slot 13 helper; _tmcontext is the cached context and tmcontext the per-call clone passed to
     * Invoke.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTopLevelProgressForUserInvoke13(java.lang.Object[] params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _tmcontext = super.messageContexts[_getTopLevelProgressForUserIndex13];

        if (_tmcontext == null) {
          _tmcontext =  new com.ibm.ws.webservices.engine.MessageContext(super.engine);
          _tmcontext.setOperation(_getTopLevelProgressForUserOperation13);
          _tmcontext.setUseSOAPAction(true);
          _tmcontext.setSOAPActionURI("");
          _tmcontext.setEncodingStyle("");
          _tmcontext.setProperty("send_type_attr", Boolean.FALSE);
          _tmcontext.setProperty("sendMultiRefs", Boolean.FALSE);
          super.primeMessageContext(_tmcontext);
          super.messageContexts[_getTopLevelProgressForUserIndex13] = _tmcontext;
        }
        com.ibm.ws.webservices.engine.MessageContext tmcontext;
        try {
           tmcontext = (com.ibm.ws.webservices.engine.MessageContext) _tmcontext.clone();
        } catch (CloneNotSupportedException e) {
           throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, tmcontext, params);
    }

    /**
     * Sends one Result and returns nothing. Success means invoke() completed without a fault, and
     * faults are translated as in the other methods.
     */
    public void setStudentResult(com.ibm.workplace.learning.lms.data.progress.Result r) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
          // The Vector returned by invoke() is not read, because the descriptor declares a void
          // return.
          _getsetStudentResultInvoke14(
        new java.lang.Object[] {r}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault tmpFault) {
          Exception fault = tmpFault.getUserException();
          if (fault != null) {
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) fault;
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) fault;
          }
          throw tmpFault;
        };
    }
    /**
     * Builds the setStudentResult descriptor. Its one input is a Result bean under the element
     * name r, and its return is void.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getsetStudentResultOperation14() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] ptDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "r"), (byte)1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"), (class$com$ibm$workplace$learning$lms$data$progress$Result == null ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result")) : class$com$ibm$workplace$learning$lms$data$progress$Result), false, false, false, false, true, false) };
        ptDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result");
        ptDesc[0].setOption("partName", "Result");
        // A void return is described by a null element QName, the engine's Void type and
        // void.class; the same three values appear in indices 15, 16 and 17.
        com.ibm.ws.webservices.engine.description.ParameterDesc ptRetDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        com.ibm.ws.webservices.engine.description.FaultDesc[] faultdesc = {new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _setStudentResultOperation14 = new com.ibm.ws.webservices.engine.description.OperationDesc("setStudentResult", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "setStudentResult"), ptDesc, ptRetDesc, faultdesc, "");
        _setStudentResultOperation14.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _setStudentResultOperation14.setOption("ServiceQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _setStudentResultOperation14.setOption("portTypeQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _setStudentResultOperation14.setOption("ResponseLocalPart", "setStudentResultResponse");
        _setStudentResultOperation14.setOption("outputMessageQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "setStudentResultResponse"));
        _setStudentResultOperation14.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _setStudentResultOperation14.setOption("inputMessageQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "setStudentResultRequest"));
        _setStudentResultOperation14.setOption("outputName", "setStudentResultResponse");
        _setStudentResultOperation14.setOption("inputName", "setStudentResultRequest");
        _setStudentResultOperation14.setOption("buildNum", "cf160638.12");
        _setStudentResultOperation14.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _setStudentResultOperation14.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _setStudentResultOperation14;
    }

    /**
     * Slot 14 helper, with the same layout as the slot 13 helper.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getsetStudentResultInvoke14(java.lang.Object[] params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _tmcontext = super.messageContexts[_setStudentResultIndex14];

        if (_tmcontext == null) {
          _tmcontext =  new com.ibm.ws.webservices.engine.MessageContext(super.engine);
          _tmcontext.setOperation(_setStudentResultOperation14);
          _tmcontext.setUseSOAPAction(true);
          _tmcontext.setSOAPActionURI("");
          _tmcontext.setEncodingStyle("");
          _tmcontext.setProperty("send_type_attr", Boolean.FALSE);
          _tmcontext.setProperty("sendMultiRefs", Boolean.FALSE);
          super.primeMessageContext(_tmcontext);
          super.messageContexts[_setStudentResultIndex14] = _tmcontext;
        }
        com.ibm.ws.webservices.engine.MessageContext tmcontext;
        try {
           tmcontext = (com.ibm.ws.webservices.engine.MessageContext) _tmcontext.clone();
        } catch (CloneNotSupportedException e) {
           throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, tmcontext, params);
    }

    /**
     * Sends an ActivityResult array and returns nothing; faults are translated as elsewhere.
     */
    public void updateCourseActivities(com.ibm.workplace.learning.lms.data.progress.ActivityResult[] activityResults) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
          // The array is wrapped in a new Object[] so that it counts as one argument; passed
          // directly, each ActivityResult would become a separate argument against a single
          // descriptor.
          _getupdateCourseActivitiesInvoke15(
        new java.lang.Object[] {activityResults}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault tmpFault) {
          Exception fault = tmpFault.getUserException();
          if (fault != null) {
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) fault;
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) fault;
          }
          throw tmpFault;
        };
    }
    /**
     * Builds the updateCourseActivities descriptor: an ActivityResult array input that may repeat
     * zero to unbounded times, and a void return.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getupdateCourseActivitiesOperation15() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] ptDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "activityResults"), (byte)1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult), false, false, false, true, false, false) };
        ptDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
        ptDesc[0].setOption("partName", "ActivityResult[0,unbounded]");
        // The void return descriptor is the same as the one at index 14.
        com.ibm.ws.webservices.engine.description.ParameterDesc ptRetDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        com.ibm.ws.webservices.engine.description.FaultDesc[] faultdesc = {new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        _updateCourseActivitiesOperation15 = new com.ibm.ws.webservices.engine.description.OperationDesc("updateCourseActivities", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "updateCourseActivities"), ptDesc, ptRetDesc, faultdesc, "");
        _updateCourseActivitiesOperation15.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _updateCourseActivitiesOperation15.setOption("ServiceQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _updateCourseActivitiesOperation15.setOption("portTypeQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "ProgressService_Interface"));
        _updateCourseActivitiesOperation15.setOption("ResponseLocalPart", "updateCourseActivitiesResponse");
        _updateCourseActivitiesOperation15.setOption("outputMessageQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateCourseActivitiesResponse"));
        _updateCourseActivitiesOperation15.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _updateCourseActivitiesOperation15.setOption("inputMessageQName",com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "updateCourseActivitiesRequest"));
        _updateCourseActivitiesOperation15.setOption("outputName", "updateCourseActivitiesResponse");
        _updateCourseActivitiesOperation15.setOption("inputName", "updateCourseActivitiesRequest");
        _updateCourseActivitiesOperation15.setOption("buildNum", "cf160638.12");
        _updateCourseActivitiesOperation15.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _updateCourseActivitiesOperation15.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _updateCourseActivitiesOperation15;
    }

    /**
     * Slot 15 helper; it primes and caches once, then clones for each call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getupdateCourseActivitiesInvoke15(java.lang.Object[] params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _tmcontext = super.messageContexts[_updateCourseActivitiesIndex15];

        if (_tmcontext == null) {
          _tmcontext =  new com.ibm.ws.webservices.engine.MessageContext(super.engine);
          _tmcontext.setOperation(_updateCourseActivitiesOperation15);
          _tmcontext.setUseSOAPAction(true);
          _tmcontext.setSOAPActionURI("");
          _tmcontext.setEncodingStyle("");
          _tmcontext.setProperty("send_type_attr", Boolean.FALSE);
          _tmcontext.setProperty("sendMultiRefs", Boolean.FALSE);
          super.primeMessageContext(_tmcontext);
          super.messageContexts[_updateCourseActivitiesIndex15] = _tmcontext;
        }
        com.ibm.ws.webservices.engine.MessageContext tmcontext;
        try {
           tmcontext = (com.ibm.ws.webservices.engine.MessageContext) _tmcontext.clone();
        } catch (CloneNotSupportedException e) {
           throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, tmcontext, params);
    }

    /**
     * A lazy cache for CourseResultData[], used only by the index 17 descriptor. It has no
     * initializer, so the value stored during _staticInit is kept.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData;

    /**
     * Builds the updateResultOfCourseForUser descriptor. Its one input is a Result bean under the
     * element name result, and its return is void.
     */
    private static OperationDesc _getupdateResultOfCourseForUserOperation16() {
        OperationDesc _myoperation;

        ParameterDesc[] _myparams = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "result"), (byte) 1,
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                    "Result"),
                (class$com$ibm$workplace$learning$lms$data$progress$Result == null)
                    ? (class$com$ibm$workplace$learning$lms$data$progress$Result =
                        class$("com.ibm.workplace.learning.lms.data.progress.Result"))
                    : class$com$ibm$workplace$learning$lms$data$progress$Result, false,
                false, false, false, true, false) };
        _myparams[0].setOption(
            "partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result");
        _myparams[0].setOption("partName", "Result");
        // The void return is built from the same three values as indices 14 and 15.
        ParameterDesc _myreturn = new ParameterDesc(null, (byte) 2,
            QNameTable.createQName("http://websphere.ibm.com/webservices/",
                "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] _myfaults = new FaultDesc[] {
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsServiceException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException")),
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsSecurityException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsSecurityException")) };
        // The chained assignment sets both the static field and the local _myoperation, which the
        // option calls below use.
        _myoperation = _updateResultOfCourseForUserOperation16 = new OperationDesc(
            "updateResultOfCourseForUser",
            QNameTable
                .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "updateResultOfCourseForUser"), _myparams, _myreturn,
            _myfaults, "");
        _myoperation
            .setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _myoperation
            .setOption(
                "ServiceQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _myoperation
            .setOption(
                "portTypeQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _myoperation.setOption("ResponseLocalPart",
            "updateResultOfCourseForUserResponse");
        _myoperation
            .setOption(
                "outputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultOfCourseForUserResponse"));
        _myoperation
            .setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _myoperation
            .setOption(
                "inputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultOfCourseForUserRequest"));
        _myoperation.setOption("outputName",
            "updateResultOfCourseForUserResponse");
        _myoperation.setOption("inputName",
            "updateResultOfCourseForUserRequest");
        _myoperation.setOption("buildNum", "cf160638.12");
        _myoperation.setUse(Use.LITERAL);
        _myoperation.setStyle(Style.WRAPPED);

        return _myoperation;
    }

    /**
     * Slot 16 helper. The unqualified messageContexts, engine and primeMessageContext are the same
     * inherited members that other helpers reach through super.
     */
    private synchronized Invoke _getupdateResultOfCourseForUserInvoke16(
        Object[] _myargValues) throws WebServicesFault {
        MessageContext context = messageContexts[_updateResultOfCourseForUserIndex16];
        if (context == null) {
            context = new MessageContext(engine);
            context.setOperation(_updateResultOfCourseForUserOperation16);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(context);
            messageContexts[_updateResultOfCourseForUserIndex16] = context;
        }

        MessageContext _context;
        try {
            _context = (MessageContext) context.clone();
        } catch (CloneNotSupportedException _e) {
            throw WebServicesFault.makeFault(_e);
        }
        return new Invoke(this, connection, _context, _myargValues);
    }

    /**
     * Sends one Result and returns nothing, with the same fault translation.
     */
    public void updateResultOfCourseForUser(Result result)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            // A single-element argument array matches the one result descriptor; the response
            // Vector is discarded.
            _getupdateResultOfCourseForUserInvoke16(new Object[] { result })
                .invoke();
        } catch (WebServicesFault _e) {
            Exception _exception = _e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            throw _e;
        }
    }

    /**
     * Builds the updateResultsOfCourseForUsers descriptor: a CourseResultData array under the
     * element name crd, repeating zero to unbounded times, and a void return.
     */
    private static OperationDesc _getupdateResultsOfCourseForUsersOperation17() {
        OperationDesc _myoperation;

        // The Java type is the CourseResultData[] cache declared above, filled here on first use.
        ParameterDesc[] _myparams = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "crd"), (byte) 1,
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
                    "CourseResultData"),
                (array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData == null)
                    ? (array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData =
                        class$("[Lcom.ibm.workplace.learning.lms.data.progress.CourseResultData;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData,
                false, false, false, true, false, false) };
        _myparams[0].setOption(
            "partQNameString",
            "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}CourseResultData[0,unbounded]");
        _myparams[0].setOption("partName", "CourseResultData[0,unbounded]");
        // The same void return descriptor as the other three update operations.
        ParameterDesc _myreturn = new ParameterDesc(null, (byte) 2,
            QNameTable.createQName("http://websphere.ibm.com/webservices/",
                "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] _myfaults = new FaultDesc[] {
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsServiceException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsServiceException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsServiceException")),
            new FaultDesc(
                QNameTable
                    .createQName(
                        "http://exception.lms.learning.workplace.ibm.com",
                        "LmsSecurityException"),
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "LmsSecurityException"),
                QNameTable.createQName(
                    "http://exception.lms.learning.workplace.ibm.com",
                    "LmsSecurityException")) };
        _myoperation = _updateResultsOfCourseForUsersOperation17 = new OperationDesc(
            "updateResultsOfCourseForUsers",
            QNameTable
                .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11",
                    "updateResultsOfCourseForUsers"), _myparams, _myreturn,
            _myfaults, "");
        _myoperation
            .setOption(
                "targetNamespace",
                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _myoperation
            .setOption(
                "ServiceQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "ProgressAPIService"));
        _myoperation
            .setOption(
                "portTypeQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "ProgressService_Interface"));
        _myoperation.setOption("ResponseLocalPart",
            "updateResultsOfCourseForUsersResponse");
        _myoperation
            .setOption(
                "outputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultsOfCourseForUsersResponse"));
        _myoperation
            .setOption(
                "ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11");
        _myoperation
            .setOption(
                "inputMessageQName",
                QNameTable
                    .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11",
                        "updateResultsOfCourseForUsersRequest"));
        _myoperation.setOption("outputName",
            "updateResultsOfCourseForUsersResponse");
        _myoperation.setOption("inputName",
            "updateResultsOfCourseForUsersRequest");
        _myoperation.setOption("buildNum", "cf160638.12");
        _myoperation.setUse(Use.LITERAL);
        _myoperation.setStyle(Style.WRAPPED);

        return _myoperation;
    }

    /**
     * Slot 17 helper, the last slot in the 18-element cache array.
     */
    private synchronized Invoke _getupdateResultsOfCourseForUsersInvoke17(
        Object[] _myargValues) throws WebServicesFault {
        MessageContext context = messageContexts[_updateResultsOfCourseForUsersIndex17];
        if (context == null) {
            context = new MessageContext(engine);
            context.setOperation(_updateResultsOfCourseForUsersOperation17);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            primeMessageContext(context);
            messageContexts[_updateResultsOfCourseForUsersIndex17] = context;
        }

        MessageContext _context;
        try {
            _context = (MessageContext) context.clone();
        } catch (CloneNotSupportedException _e) {
            throw WebServicesFault.makeFault(_e);
        }
        return new Invoke(this, connection, _context, _myargValues);
    }

    /**
     * Sends a CourseResultData array and returns nothing.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] crd)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try {
            // The array is wrapped in a new Object[] so that it is one argument for the single crd
            // descriptor, for the same reason as in updateCourseActivities.
            _getupdateResultsOfCourseForUsersInvoke17(new Object[] { crd })
                .invoke();
        } catch (WebServicesFault _e) {
            Exception _exception = _e.getUserException();
            if (_exception != null) {
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exception;
                }
            }
            throw _e;
        }
    }

    /**
     * Assigns all eighteen descriptor fields. The calls are not in index order, and they need not
     * be: each builder reads only constants and class caches, never another descriptor, so any
     * order gives the same result.
     */
    private static void _staticInit() {
        _getCourseResultsForUsersOperation7 = _getgetCourseResultsForUsersOperation7();
        _getActivitiesForUserOperation0 = _getgetActivitiesForUserOperation0();
        _getTopLevelProgressOperation12 = _getgetTopLevelProgressOperation12();
        _getCertificateItemLevelProgressOperation2 = _getgetCertificateItemLevelProgressOperation2();
        _getStudentTranscriptOperation10 = _getgetStudentTranscriptOperation10();
        _updateCourseActivitiesOperation15 = _getupdateCourseActivitiesOperation15();
        _getAllCourseActivitiesOperation1 = _getgetAllCourseActivitiesOperation1();
        _getCourseResultsOperation5 = _getgetCourseResultsOperation5();
        _getCurriculumItemLevelProgressOperation8 = _getgetCurriculumItemLevelProgressOperation8();
        _getCourseActivityResultsForUsersOperation3 = _getgetCourseActivityResultsForUsersOperation3();
        _updateResultsOfCourseForUsersOperation17 = _getupdateResultsOfCourseForUsersOperation17();
        _setStudentResultOperation14 = _getsetStudentResultOperation14();
        _getStudentTranscriptForUserOperation11 = _getgetStudentTranscriptForUserOperation11();
        _updateResultOfCourseForUserOperation16 = _getupdateResultOfCourseForUserOperation16();
        _getCourseItemLevelProgressOperation4 = _getgetCourseItemLevelProgressOperation4();
        _getTopLevelProgressForUserOperation13 = _getgetTopLevelProgressForUserOperation13();
        _getCourseResultsForUserOperation6 = _getgetCourseResultsForUserOperation6();
        _getEnrollmentResultsOperation9 = _getgetEnrollmentResultsOperation9();
    }

    /**
     * Resolves a class by name for the lazy cache pattern used throughout this class.
     */
    static Class class$(String s) {
        Class c = null;
        try {
            // Class.forName loads the class through the caller's class loader and initializes it.
            c = Class.forName(s);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so
            // the cache expressions can call this helper inside field and descriptor initializers
            // without a throws clause. A misspelled class name therefore fails at class load or at
            // first use, not at compile time.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
    }

}
