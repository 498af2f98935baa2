/*
 * Implements ProgressAPI as a SOAP client: each of the seventeen public operation methods sends
 * one literal, wrapped request through the web services engine and turns the reply into a Java
 * object, or rethrows one of the two declared service exceptions. Class initialization builds one
 * static OperationDesc per operation, giving element names, schema types, return shape and faults.
 * The constructor binds the stub to a service, engine, endpoint and connection, registers bean and
 * enum serializers, and allocates one message context slot per operation. On each call a
 * synchronized helper creates and caches that operation's context on first use, then hands a clone
 * of it to a Stub.Invoke, which the public method runs and unpacks.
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
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import java.util.Vector;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;

/**
 * SOAP binding stub for the progress web service. It holds the operation descriptors,
 * their indexes, and the class references used for type mapping, and wires the stub
 * to its service, engine and endpoint in the constructor.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
 
	//getTopLevelProgress
	private static OperationDesc _getTopLevelProgressOperation0 = null;
	/**
	 * Index fields like this one are fixed slot numbers into super.messageContexts, 0 through 16
	 * in declaration order. The static OperationDesc next to each index is shared by every stub
	 * instance, while the context cached in the slot belongs to one stub. Slot 0 holds the context
	 * for getTopLevelProgress, so _getgetTopLevelProgressInvoke0 reads messageContexts[0] and
	 * fills it on the first call.
	 */
	private int _getTopLevelProgressIndex0 = 0;

	//getTopLevelProgressForUser
	private static OperationDesc _getTopLevelProgressForUserOperation1 = null;
	/**
	 * Slot 1 serves getTopLevelProgressForUser. Every index must stay below 17, the size the
	 * constructor gives messageContexts; an index of 17 would make the first call of that
	 * operation fail with ArrayIndexOutOfBoundsException.
	 */
	private int _getTopLevelProgressForUserIndex1 = 1;

	//getCourseItemLevelProgress
	private static OperationDesc _getCourseItemLevelProgressOperation2 = null;
	/**
	 * Each index appears in exactly one invoke helper, once where the cached context is read and
	 * once where a new one is stored back, so two operations never share a slot; slot 2 belongs to
	 * getCourseItemLevelProgress alone.
	 */
	private int _getCourseItemLevelProgressIndex2 = 2;

	//getCertificateItemLevelProgress
	private static OperationDesc _getCertificateItemLevelProgressOperation3 = null;
	/**
	 * Slot 3 is used by the certificate item progress helper, which, unlike the helpers for slots
	 * 0 to 2, names the inherited connection field without the super prefix; both forms reach the
	 * same field.
	 */
	private int _getCertificateItemLevelProgressIndex3 = 3;

	//getCurriculumItemLevelProgress
	private static OperationDesc _getCurriculumItemLevelProgressOperation4 = null;
	private int _getCurriculumItemLevelProgressIndex4 = 4;

	//setStudentResult
	private static OperationDesc _setStudentResultOperation5 = null;
	/**
	 * Slot 5 belongs to setStudentResult, the first operation whose descriptor returns void. A
	 * void operation still caches and clones a context exactly like the value-returning ones; only
	 * the handling of the reply differs.
	 */
	private int _setStudentResultIndex5 = 5;

	//getCourseResultsForUser
	private static OperationDesc _getCourseResultsForUserOperation6 = null;
	/**
	 * Slot 6 backs getCourseResultsForUser, whose public method unpacks the reply inside the same
	 * try block that maps faults, a layout only it and getCourseResultsForUsers use.
	 */
	private int _getCourseResultsForUserIndex6 = 6;

	//getCourseResultsForUsers
	private static OperationDesc _getCourseResultsForUsersOperation7 = null;
	private int _getCourseResultsForUsersIndex7 = 7;

	//updateResultOfCourseForUser
	private static OperationDesc _updateResultOfCourseForUserOperation8 = null;
	private int _updateResultOfCourseForUserIndex8 = 8;

	//updateResultsOfCourseForUsers
	private static OperationDesc _updateResultsOfCourseForUsersOperation9 = null;
	/**
	 * Slot 9 backs updateResultsOfCourseForUsers, the operation whose only parameter is a
	 * CourseResultData array.
	 */
	private int _updateResultsOfCourseForUsersIndex9 = 9;

	//getStudentTranscript
	private static OperationDesc _getStudentTranscriptOperation10 = null;
	/**
	 * Slot 10 backs getStudentTranscript, the only operation declared with no request parameters
	 * at all.
	 */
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
	/**
	 * Slot 16 is the highest index, which is why the constructor allocates exactly 17 message
	 * contexts; an added operation would take index 17 and need the array enlarged to 18.
	 */
	private int _getCourseActivityResultsForUsersIndex16 = 16;

    //Class References
	static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
	/**
	 * The bean serializer and deserializer factory classes are used by eleven registrations in
	 * initTypeMapping; the first registration resolves them and the remaining ten read the cached
	 * values.
	 */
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
	/**
	 * The enum factory classes are used only for ResultStatus, the single enum type registered in
	 * initTypeMapping.
	 */
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
	/**
	 * The two exception classes are cached here for their bean type mappings; the fault
	 * descriptors of the operations name the same classes by string instead of by Class.
	 */
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
	static Class class$java$lang$String;
	/**
	 * Array classes are looked up by their JVM binary names, for example [Ljava.lang.String; for
	 * String[], which Class.forName accepts. These back the unbounded array parameters and
	 * returns; some later descriptors use class literals such as String[].class instead, which
	 * yield the same Class.
	 */
	static Class array$Ljava$lang$String;
	static Class array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData;
	static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;
	static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo;

	static {
		 // Static field initializers and static blocks run in textual order, so the explicit =
		 // null initializers on the operation fields above execute first and this call then fills
		 // them. If this block sat above those declarations, the null initializers would run
		 // afterwards and wipe out the descriptors. As it stands, every OperationDesc exists
		 // before any constructor or invoke helper can run.
		 _staticInit();
	}

    //constructor
    public ProgressAPIWebServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
         // A null service makes the stub create its own engine Service. Otherwise the caller's
         // object is kept and cast to the engine's client Service on the next statements, so a
         // Service of any other implementation fails there with ClassCastException.
         if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        
	    // The engine is taken from the service chosen above and later passed to every
	    // MessageContext the invoke helpers create, so all operations of this stub run on the same
	    // engine.
	    super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type mappings are registered while the stub is being constructed, before any operation
        // can run; message contexts are only built lazily on each operation's first call, so no
        // context exists yet at this point.
        initTypeMapping();
        
        // cachedEndpoint is the value every public method tests before sending anything. A stub
        // constructed with a null URL can still be created, but each operation then throws
        // NoEndPointException without touching its context slot.
        super.cachedEndpoint = endpointURL;
		// The connection is obtained once for the endpoint and handed to every Stub.Invoke this
		// stub builds, so all operations go through it.
		super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
		// One slot per operation index, 0 to 16. Every slot starts null, is filled on the first
		// call of its operation and is reused as a template for the life of this stub.
		super.messageContexts = new MessageContext [17];

    }

    // Registers the serializer and deserializer factories for each bean, enum and fault type of the service.
    private void initTypeMapping() {
        // The empty-string key asks the base Stub for the type mapping of the empty encoding
        // style, the same empty style every invoke helper sets on its context, so the factories
        // registered below sit in the mapping those literal messages use.
        TypeMapping tm = super.getTypeMapping("");
        Class cls;
        Class beanSer;
        Class beanDeser;
        Class enumSer;
        Class enumDeser;
        QName qName;
        QName q;
        QName q2;
        SerializerFactory simpleSer;
        DeserializerFactory simpleDeser;

        // Each registration runs the same steps: resolve the Java class, build its schema QName in
        // the progress data namespace, create a serializer and a deserializer factory bound to
        // that class and QName, and register the pair. TopLevelProgress is the return type of
        // getTopLevelProgress and getTopLevelProgressForUser.
        cls = class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "TopLevelProgress");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        // createFactory receives the factory class together with the Java class and QName, so each
        // resulting factory is specific to this one type rather than shared between beans.
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        // Registration is skipped only when both factories came back null; a type for which just
        // one direction could be created is still registered, with the other side null.
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // CourseItemLevelProgress is the return type of three operations: course, certificate and
        // curriculum item progress all name it in their return descriptors.
        cls = class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseItemLevelProgress");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // Result is the request body of both setStudentResult and updateResultOfCourseForUser.
        cls = class$com$ibm$workplace$learning$lms$data$progress$Result == null ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result")) : class$com$ibm$workplace$learning$lms$data$progress$Result;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // CourseResultData is returned by three lookups and is also the element type of the crd
        // array sent by updateResultsOfCourseForUsers, whose descriptor names this same schema
        // type with an unbounded occurrence.
        cls = class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // StudentTranscript is the return type of the two transcript operations.
        cls = class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null ? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")) : class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // ActivityResult appears only in arrays: as the return of getActivitiesForUser and
        // getCourseActivityResultsForUsers, and as the parameter of updateCourseActivities.
        cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("com.ibm.workplace.learning.lms.data.progress.ActivityResult")) : class$com$ibm$workplace$learning$lms$data$progress$ActivityResult;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // ActivityInfo is the element type of the array returned by getAllCourseActivities.
        cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("com.ibm.workplace.learning.lms.data.progress.ActivityInfo")) : class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityInfo");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // User sits in the common data namespace rather than the progress data namespace, and no
        // parameter or return descriptor in this class names it, so this mapping is not tied to
        // any single operation.
        cls = class$com$ibm$workplace$learning$lms$data$common$User == null ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User")) : class$com$ibm$workplace$learning$lms$data$common$User;
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // BaseLearningDataObject uses yet another namespace; like User it gets the plain bean
        // factory pair, and like User no operation descriptor here refers to it.
        cls = class$com$ibm$learning$common$data$BaseLearningDataObject == null ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject")) : class$com$ibm$learning$common$data$BaseLearningDataObject;
        qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, qName);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, qName);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, qName, simpleSer, simpleDeser);
        }
        // ResultStatus is the one enum mapping. It uses the enum factories and the five-argument
        // createFactory overload, passing null for the extra class argument and q2, the XML Schema
        // string QName, to both factories, while registering under q, the ResultStatus QName.
        cls = class$com$ibm$workplace$learning$lms$data$progress$ResultStatus == null ? (class$com$ibm$workplace$learning$lms$data$progress$ResultStatus = class$("com.ibm.workplace.learning.lms.data.progress.ResultStatus")) : class$com$ibm$workplace$learning$lms$data$progress$ResultStatus;
        q = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ResultStatus");
        q2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        enumSer = class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(enumSer, cls, q, (Class) null, q2);
        enumDeser = class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(enumDeser, cls, q, (Class) null, q2);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, q, simpleSer, simpleDeser);
        }
        // The fault types are registered as beans under the exception namespace. Their QNames
        // equal the first QName of every FaultDesc below, so the fault descriptors and the type
        // mapping refer to the same element names.
        cls = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        q = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, q);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, q);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, q, simpleSer, simpleDeser);
        }
        cls = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        q = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        beanSer = class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
        simpleSer = BaseSerializerFactory.createFactory(beanSer, cls, q);
        beanDeser = class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;
        simpleDeser = BaseDeserializerFactory.createFactory(beanDeser, cls, q);
        if (simpleSer != null || simpleDeser != null) {
            tm.register(cls, q, simpleSer, simpleDeser);
        }
    }

    /**
     * Builds and stores the descriptor for getTopLevelProgress: two string inputs, a
     * TopLevelProgress return and the two declared faults. It is called once from _staticInit; it
     * assigns the static field itself and also returns it, so the assignment made there stores the
     * same object a second time.
     */
    private static OperationDesc _getgetTopLevelProgressOperation0() {
        // Request parameters are matched to the args array by position: enrollmentOid is element 0
        // and lang element 1, so getTopLevelProgress must build its array in that order. Mode 1 is
        // used for every request parameter in this class and mode 2 for every return descriptor.
        // The empty namespace makes the wire element the unqualified name enrollmentOid.
        ParameterDesc param0 = new ParameterDesc(QNameTable.createQName("", "enrollmentOid"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        // partQNameString and partName record the part's schema type, here XML Schema string, once
        // in {namespace}local form and once as a bare local name. The same pair of options is set
        // on every request parameter and every non-void return in this class.
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param1.setOption("partName", "string"); //$NON-NLS-1$

        // The array order fixes the positional mapping; _getgetTopLevelProgressInvoke0 receives
        // args in exactly this order.
        ParameterDesc[] pdlist = new ParameterDesc[] { param0, param1};
        // The return element is getTopLevelProgressReturn, typed TopLevelProgress in the progress
        // data namespace. Of the boolean flags, the first is true on every return descriptor and
        // false on every request parameter in this class.
        ParameterDesc returnParam = new ParameterDesc(
                QNameTable
                        .createQName("", "getTopLevelProgressReturn"), (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                                "TopLevelProgress"),
                class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress,
                true, false, false, false, true, false);
        returnParam
                .setOption("partQNameString",
                        "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}TopLevelProgress");
        returnParam.setOption("partName", "TopLevelProgress"); //$NON-NLS-1$

        // The same two faults are declared on every operation. Each FaultDesc gives the fault
        // element QName in the exception namespace, a message QName in the interface namespace,
        // the Java class name, and the exception QName twice more. The class names are the same
        // types the public method later checks with instanceof on the fault's user exception.
        FaultDesc[] fault = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"))};
        // The OperationDesc ties the operation name, its request element QName in the interface
        // namespace, the parameters, the return and the faults together; the trailing argument is
        // an empty string here and in every other descriptor of this class.
        _getTopLevelProgressOperation0 = new OperationDesc("getTopLevelProgress",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "getTopLevelProgress"), pdlist, returnParam, fault, "");
        // The next three options give the target namespace, the ProgressAPIService service QName
        // and the ProgressAPI port type QName; all three are identical for the seventeen
        // operations.
        _getTopLevelProgressOperation0
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressOperation0
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPIService"));
        _getTopLevelProgressOperation0
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPI"));
        // ResponseLocalPart and ResponseNamespace name the reply wrapper element,
        // getTopLevelProgressResponse in the interface namespace, which the outputMessageQName
        // option below repeats as one QName.
        _getTopLevelProgressOperation0.setOption("ResponseLocalPart",
                "getTopLevelProgressResponse");
        _getTopLevelProgressOperation0
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressResponse"));
        _getTopLevelProgressOperation0
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        // Input and output message names follow one pattern in every descriptor: the operation
        // name followed by Request or by Response.
        _getTopLevelProgressOperation0
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressRequest"));
        _getTopLevelProgressOperation0.setOption("outputName",
                "getTopLevelProgressResponse");
        _getTopLevelProgressOperation0.setOption("inputName", "getTopLevelProgressRequest");
        // The buildNum option carries the same literal string in every descriptor; nothing in this
        // class reads it back.
        _getTopLevelProgressOperation0.setOption("buildNum", "cf160638.12");
        // LITERAL use with WRAPPED style: the request body is a single element named after the
        // operation whose children are the parameters, the document/literal wrapped convention.
        // Every descriptor uses this same pair.
        _getTopLevelProgressOperation0.setUse(Use.LITERAL);
        _getTopLevelProgressOperation0.setStyle(Style.WRAPPED);

        return _getTopLevelProgressOperation0;
    }

    /**
     * Builds the call object for getTopLevelProgress. Synchronizing on the stub keeps two threads
     * making the first call from both creating and storing a context for slot 0. The lock is
     * released when this returns, so the network exchange started by invoke() in the caller runs
     * outside it.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTopLevelProgressInvoke0(
            java.lang.Object[] args) throws WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getTopLevelProgressIndex0];
        if (msgContext == null) {
            // A new context binds the shared engine and the static descriptor. It is configured
            // only once per stub, so any property added in this block applies to every later call
            // of this operation from this stub.
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getTopLevelProgressOperation0);
            // SOAPAction use is switched on with an empty URI, and the encoding style is left
            // empty, matching the literal use set on the descriptor.
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            // send_type_attr false leaves xsi:type attributes off the outgoing elements and
            // sendMultiRefs false writes each object inline instead of as a multi-reference; every
            // invoke helper in this class sets both the same way.
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // primeMessageContext runs before the context is stored, so whatever the base Stub
            // sets on it becomes part of the template that every later clone starts from.
            super.primeMessageContext(msgContext);
            super.messageContexts[_getTopLevelProgressIndex0] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext;
        try {
            // Each call works on a clone of the cached template, so state written into the context
            // during one exchange does not leak into the template or into another thread's call
            // running at the same time.
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException is wrapped into a WebServicesFault, which then reaches
            // the public method's catch block like any other fault.
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke carries this stub, its shared connection, the cloned context and the
        // positional args; the public method calls invoke() on it right after this returns.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection,
                cloneContext, args);
    }

    /**
     * Calls the remote getTopLevelProgress: reject a missing endpoint, build an Invoke with
     * {enrollmentOid, lang}, run it, turn a fault carrying one of the two declared exceptions into
     * that exception, and read the first returned value as TopLevelProgress.
     */
    public TopLevelProgress getTopLevelProgress(String enrollmentOid, String lang)
            throws RemoteException, LmsServiceException, LmsSecurityException {
        // Checked before any context is created, so a stub without an endpoint fails here and
        // leaves its context slots untouched.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.util.Vector ret = null;
        try {
            Invoke cl = _getgetTopLevelProgressInvoke0(new Object[] { enrollmentOid, lang});
            // invoke() returns a Vector whose entries the code treats as ParamValue objects; only
            // the first entry is read below.
            ret = cl.invoke();
        } catch (WebServicesFault webServicesFault) {
            // getUserException gives the service-side exception carried by the fault, if any. A
            // fault with none, or with an exception of another type, is rethrown as the
            // WebServicesFault itself.
            Exception ex = webServicesFault.getUserException();
            if (ex != null) {
                // LmsServiceException is tested before LmsSecurityException, so an exception that
                // is an instance of both types would surface as LmsServiceException.
                if (ex instanceof LmsServiceException)
                    throw (LmsServiceException) ex;
                if (ex instanceof LmsSecurityException)
                    throw (LmsSecurityException) ex;
            }
            throw webServicesFault;
        }
        try {
            // Fast path: the value is cast directly. If it is of another class, the
            // ClassCastException is caught and the value goes to the base Stub's convert with the
            // TopLevelProgress class. Both paths read element 0, so the vector needs at least one
            // entry; a null value passes the cast and is returned as null.
            return (TopLevelProgress) ((ParamValue) ret.get(0)).getValue();
        } catch (Exception e) {
            // convert's result is cast once more, so a conversion that does not yield a
            // TopLevelProgress ends in a ClassCastException thrown out of this catch block.
            return (TopLevelProgress) super.convert(((ParamValue) ret.get(0)).getValue(),
                    class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                            : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress);
        }
    }

    /**
     * Descriptor for getTopLevelProgressForUser: a single lang string and the same
     * TopLevelProgress return type as getTopLevelProgress, under its own return element name
     * getTopLevelProgressForUserReturn.
     */
    private static OperationDesc _getgetTopLevelProgressForUserOperation1() {
        // With only one parameter, lang is element 0 of the one-element args array that
        // getTopLevelProgressForUser passes to its invoke helper.
        ParameterDesc param0 = new ParameterDesc(QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc[] pdlist = new ParameterDesc[] { param0};
        ParameterDesc returnParam = new ParameterDesc(
                QNameTable
                        .createQName("", "getTopLevelProgressForUserReturn"), (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                                "TopLevelProgress"),
                class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                        : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress,
                true, false, false, false, true, false);
        returnParam
                .setOption("partQNameString",
                        "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}TopLevelProgress");
        returnParam.setOption("partName", "TopLevelProgress"); //$NON-NLS-1$

        FaultDesc[] fault = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"))};
        // Same two faults and the same options as the slot 0 descriptor; only the operation name,
        // element names and parameter list differ.
        _getTopLevelProgressForUserOperation1 = new OperationDesc("getTopLevelProgressForUser",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "getTopLevelProgressForUser"), pdlist, returnParam, fault, "");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPIService"));
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPI"));
        _getTopLevelProgressForUserOperation1.setOption("ResponseLocalPart",
                "getTopLevelProgressForUserResponse");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressForUserResponse"));
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getTopLevelProgressForUserOperation1
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getTopLevelProgressForUserRequest"));
        _getTopLevelProgressForUserOperation1.setOption("outputName",
                "getTopLevelProgressForUserResponse");
        _getTopLevelProgressForUserOperation1.setOption("inputName",
                "getTopLevelProgressForUserRequest");
        _getTopLevelProgressForUserOperation1.setOption("buildNum", "cf160638.12");
        _getTopLevelProgressForUserOperation1.setUse(Use.LITERAL);
        _getTopLevelProgressForUserOperation1.setStyle(Style.WRAPPED);

        return _getTopLevelProgressForUserOperation1;
    }

    /**
     * Same lazy create, store and clone sequence as the helper for slot 0, working on slot 1 and
     * its own descriptor; the two operations never share a cached context.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTopLevelProgressForUserInvoke1(
            java.lang.Object[] args) throws WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getTopLevelProgressForUserIndex1];
        if (msgContext == null) {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getTopLevelProgressForUserOperation1);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getTopLevelProgressForUserIndex1] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext;
        try {
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection,
                cloneContext, args);
    }

    /**
     * No user or enrollment identifier is sent: the request carries lang alone, and the rest of
     * the method follows the same fault mapping and unpacking as getTopLevelProgress.
     */
    public TopLevelProgress getTopLevelProgressForUser(String lang) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        java.util.Vector ret = null;
        try {
            Invoke cl = _getgetTopLevelProgressForUserInvoke1(new Object[] { lang});
            // The returned vector is kept in ret for the unpacking below; if invoke() throws, ret
            // stays null but the catch block always throws, so that null is never read.
            ret = cl.invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception ex = webServicesFault.getUserException();
            if (ex != null) {
                if (ex instanceof LmsServiceException)
                    throw (LmsServiceException) ex;
                if (ex instanceof LmsSecurityException)
                    throw (LmsSecurityException) ex;
            }
            throw webServicesFault;
        }
        try {
            // Reads element 0 as TopLevelProgress; on a ClassCastException the same value is
            // passed to convert, so an empty reply vector makes both attempts fail.
            return (TopLevelProgress) ((ParamValue) ret.get(0)).getValue();
        } catch (Exception e) {
            return (TopLevelProgress) super.convert(((ParamValue) ret.get(0)).getValue(),
                    class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
                            : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress);
        }
    }

    /**
     * Descriptor for getCourseItemLevelProgress. Its parameters come in the order lang, then oid,
     * the reverse of getTopLevelProgress where the identifier comes first; the public method
     * builds {lang, oid} to match.
     */
    private static OperationDesc _getgetCourseItemLevelProgressOperation2() {
        ParameterDesc param0 = new ParameterDesc(QNameTable.createQName("", "lang"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc param1 = new ParameterDesc(QNameTable.createQName("", "oid"),
                (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String,
                false, false, false, false, true, false);
        param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param1.setOption("partName", "string"); //$NON-NLS-1$

        ParameterDesc[] pdlist = new ParameterDesc[] { param0, param1};
        // The return is CourseItemLevelProgress; the certificate and curriculum descriptors reuse
        // this schema type and class under their own return element names.
        ParameterDesc returnParam = new ParameterDesc(
                QNameTable
                        .createQName("", "getCourseItemLevelProgressReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
                                "CourseItemLevelProgress"),
                class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
                        : class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress, true, false, false, false, true, false);
        returnParam
                .setOption("partQNameString",
                        "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        returnParam.setOption("partName", "CourseItemLevelProgress"); //$NON-NLS-1$

        FaultDesc[] fault = {
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsServiceException")),
                new FaultDesc(
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException"))};
        // The descriptor is stored in its static field before the options are set on it, so the
        // field already refers to the object that the following setOption calls modify.
        _getCourseItemLevelProgressOperation2 = new OperationDesc(
                "getCourseItemLevelProgress",
                QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                        "getCourseItemLevelProgress"),
                pdlist, returnParam, fault, "");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPIService"));
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "ProgressAPI"));
        _getCourseItemLevelProgressOperation2.setOption("ResponseLocalPart",
                "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getCourseItemLevelProgressResponse"));
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "ResponseNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseItemLevelProgressOperation2
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
                                        "getCourseItemLevelProgressRequest"));
        _getCourseItemLevelProgressOperation2.setOption("outputName",
                "getCourseItemLevelProgressResponse");
        _getCourseItemLevelProgressOperation2.setOption("inputName",
                "getCourseItemLevelProgressRequest");
        _getCourseItemLevelProgressOperation2.setOption("buildNum", "cf160638.12");
        _getCourseItemLevelProgressOperation2.setUse(Use.LITERAL);
        _getCourseItemLevelProgressOperation2.setStyle(Style.WRAPPED);

        return _getCourseItemLevelProgressOperation2;
    }

    /**
     * Invoke helper for slot 2; like every helper, it configures the context once and then returns
     * a new Invoke around a fresh clone on each call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetCourseItemLevelProgressInvoke2(
            java.lang.Object[] args) throws WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext msgContext = super.messageContexts[_getCourseItemLevelProgressIndex2];
        if (msgContext == null) {
            msgContext = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            msgContext.setOperation(_getCourseItemLevelProgressOperation2);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(msgContext);
            super.messageContexts[_getCourseItemLevelProgressIndex2] = msgContext;
        }

        com.ibm.ws.webservices.engine.MessageContext cloneContext;
        try {
            cloneContext = (com.ibm.ws.webservices.engine.MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection,
                cloneContext, args);
    }

    /**
     * The fault checks here use else-if instead of two separate ifs, which behaves the same
     * because each branch throws.
     */
    public CourseItemLevelProgress getCourseItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
        }

        Object resp = null;
        Vector _resps = null;
        try {
          // The Invoke is built and run in one expression, so a fault raised while cloning the
          // context and a fault from the exchange both land in the same catch block.
          _resps = _getgetCourseItemLevelProgressInvoke2(new Object[] {lang, oid}).invoke();
        } catch (WebServicesFault fault) {
          Exception e = fault.getUserException();

          if (e != null) {
            if (e instanceof LmsServiceException) {
               throw (LmsServiceException)e;
            }

            else if (e instanceof LmsSecurityException) {
               throw (LmsSecurityException)e;
            }

          }

          throw fault;
        }

        try {
          return (CourseItemLevelProgress) ((ParamValue)_resps.get(0)).getValue();
        }
        catch (Exception e) {
          // The fallback resolves CourseItemLevelProgress through the cached class field, the same
          // Class the return descriptor was built with.
          return (CourseItemLevelProgress) super.convert(((ParamValue)_resps.get(0)).getValue(),
                          (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * Descriptor for getCertificateItemLevelProgress, built from an inline array literal instead
     * of named locals. The parameters, lang then oid, and the CourseItemLevelProgress return type
     * match getCourseItemLevelProgress exactly; only the operation and element names differ.
     */
    private static OperationDesc _getgetCertificateItemLevelProgressOperation3(){
        ParameterDesc [] parms = new ParameterDesc [] {
             new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, 
                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                                                   (class$java$lang$String==null? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String), 
                                                                                                 
                                                                                                 false, 
                                                                                                 false, 
                                                                                                 false,
                                                                                                 false,
                                                                                                 
                                                                                                 
                                                                                                 
                                                                                                 true, 
                                                                                                 false),
             new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, 
                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                                                   (class$java$lang$String==null? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String), 
                                                                                                 
                                                                                                 false, 
                                                                                                 false, 
                                                                                                 false,
                                                                                                 false,
                                                                                                 
                                                                                                 
                                                                                                 true, 
                                                                                                 false)
           };
           // Options are set through the array after construction: parms[0] is lang and parms[1]
           // is oid, the same positions the args array uses.
           parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
           parms[0].setOption("partName", "string");
           parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
           parms[1].setOption("partName", "string");

        // Return element getCertificateItemLevelProgressReturn, still typed
        // CourseItemLevelProgress, so callers receive the same class as for course item progress.
        ParameterDesc ret = new ParameterDesc (QNameTable.createQName("", "getCertificateItemLevelProgressReturn"), 
                                               (byte) 2, 
                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", 
                                                                                                    "CourseItemLevelProgress"),
                                                                                             (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress), 
                                                                                                           true, 
                                                                                                           false, 
                                                                                                           false,
                                                                                                           false,
                                                                                                           
                                                                                                           
                                                                                                           
                                                                                                           true, 
                                                                                                           false); 
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        ret.setOption("partName", "CourseItemLevelProgress");

          FaultDesc[] fault = {
            new FaultDesc(
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), 
                          
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), 
                          
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
          };
          
          // Assigned to the static field and returned at the end; the empty trailing string
          // matches every other descriptor.
          _getCertificateItemLevelProgressOperation3 = new OperationDesc("getCertificateItemLevelProgress", 
                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", 
                                                                                       "getCertificateItemLevelProgress"), 
                                               parms, 
                                               ret, 
                                               fault,
                                               "");
          _getCertificateItemLevelProgressOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
          _getCertificateItemLevelProgressOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
          _getCertificateItemLevelProgressOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
          _getCertificateItemLevelProgressOperation3.setOption("ResponseLocalPart", "getCertificateItemLevelProgressResponse");          
          _getCertificateItemLevelProgressOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCertificateItemLevelProgressResponse"));          
          _getCertificateItemLevelProgressOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");          
          _getCertificateItemLevelProgressOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCertificateItemLevelProgressRequest"));          
          _getCertificateItemLevelProgressOperation3.setOption("outputName", "getCertificateItemLevelProgressResponse");          
          _getCertificateItemLevelProgressOperation3.setOption("inputName", "getCertificateItemLevelProgressRequest");          
          _getCertificateItemLevelProgressOperation3.setOption("buildNum", "cf160638.12");
          _getCertificateItemLevelProgressOperation3.setUse(Use.LITERAL);
          _getCertificateItemLevelProgressOperation3.setStyle(Style.WRAPPED);
        
        return _getCertificateItemLevelProgressOperation3;
    }

    /**
     * Invoke helper for slot 3. It passes the inherited connection field without the super prefix;
     * since this class declares no field of that name, both spellings reach the same connection.
     */
    private synchronized Invoke _getgetCertificateItemLevelProgressInvoke3(Object [] param) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getCertificateItemLevelProgressIndex3];
        if (mc == null) {
          mc = new MessageContext(super.engine);
          mc.setOperation(_getCertificateItemLevelProgressOperation3);
          mc.setUseSOAPAction(true);
          mc.setSOAPActionURI("");
          mc.setEncodingStyle("");
          mc.setProperty("send_type_attr", Boolean.FALSE);
          mc.setProperty("sendMultiRefs", Boolean.FALSE);
          super.primeMessageContext(mc);
          super.messageContexts[_getCertificateItemLevelProgressIndex3] = mc;
        }
        MessageContext cloneMC = null;
        try{
          cloneMC = (MessageContext) mc.clone();
        } catch(CloneNotSupportedException e){
            throw WebServicesFault.makeFault(e);
        }
        // The clone, not the cached mc, goes into the Invoke, so the template in slot 3 stays as
        // configured.
        return new Invoke(this, connection, cloneMC, param);
        
    }

    /**
     * Same flow as getCourseItemLevelProgress, but the request goes out as
     * getCertificateItemLevelProgress through slot 3.
     */
    public CourseItemLevelProgress getCertificateItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
        }

        Object resp = null;
        Vector _resps = null;
        try {
          _resps = _getgetCertificateItemLevelProgressInvoke3(new Object[] {lang, oid}).invoke();
        } catch (WebServicesFault fault) {
          Exception e = fault.getUserException();

          if (e != null) {
            if (e instanceof LmsServiceException) {
               throw (LmsServiceException)e;
            }

            else if (e instanceof LmsSecurityException) {
               throw (LmsSecurityException)e;
            }

          }

          throw fault;
        }

        try {
          // The reply is unpacked after the fault handling; element 0 is read as
          // CourseItemLevelProgress, with convert as the fallback when the cast fails.
          return (CourseItemLevelProgress) ((ParamValue)_resps.get(0)).getValue();
        }
        catch (Exception e) {
          return (CourseItemLevelProgress) super.convert(((ParamValue)_resps.get(0)).getValue(),
                          (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * Descriptor for getCurriculumItemLevelProgress: lang and oid strings again, with the
     * CourseItemLevelProgress return type shared with the course and certificate operations.
     */
    private static OperationDesc _getgetCurriculumItemLevelProgressOperation4(){
        ParameterDesc [] parms = new ParameterDesc [] {
             new ParameterDesc(QNameTable.createQName("", "lang"), (byte) 1, 
                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                                                   (class$java$lang$String==null? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String), 
                                                                                                 
                                                                                                 false, 
                                                                                                 false, 
                                                                                                 false,
                                                                                                 false,
                                                                                                 
                                                                                                 
                                                                                                 
                                                                                                 true, 
                                                                                                 false),
             new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, 
                                              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                                                                   (class$java$lang$String==null? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String), 
                                                                                                 
                                                                                                 false, 
                                                                                                 false, 
                                                                                                 false,
                                                                                                 false,
                                                                                                 
                                                                                                 
                                                                                                 true, 
                                                                                                 false)
           };
           parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
           parms[0].setOption("partName", "string");
           parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
           parms[1].setOption("partName", "string");

        // Return element getCurriculumItemLevelProgressReturn; the type and class are the same as
        // in the two other item progress descriptors.
        ParameterDesc ret = new ParameterDesc (QNameTable.createQName("", "getCurriculumItemLevelProgressReturn"), 
                                               (byte) 2, 
                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", 
                                                                                                    "CourseItemLevelProgress"),
                                                                                             (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress), 
                                                                                                           true, 
                                                                                                           false, 
                                                                                                           false,
                                                                                                           false,
                                                                                                           
                                                                                                           
                                                                                                           
                                                                                                           true, 
                                                                                                           false); 
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        ret.setOption("partName", "CourseItemLevelProgress");

          FaultDesc[] fault = {
            new FaultDesc(
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), 
                          
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), 
                          
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
          };
          
          _getCurriculumItemLevelProgressOperation4 = new OperationDesc("getCurriculumItemLevelProgress", 
                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", 
                                                                                       "getCurriculumItemLevelProgress"), 
                                               parms, 
                                               ret, 
                                               fault,
                                               "");
          _getCurriculumItemLevelProgressOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
          _getCurriculumItemLevelProgressOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
          _getCurriculumItemLevelProgressOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
          _getCurriculumItemLevelProgressOperation4.setOption("ResponseLocalPart", "getCurriculumItemLevelProgressResponse");          
          _getCurriculumItemLevelProgressOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCurriculumItemLevelProgressResponse"));          
          _getCurriculumItemLevelProgressOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");          
          _getCurriculumItemLevelProgressOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCurriculumItemLevelProgressRequest"));          
          _getCurriculumItemLevelProgressOperation4.setOption("outputName", "getCurriculumItemLevelProgressResponse");          
          _getCurriculumItemLevelProgressOperation4.setOption("inputName", "getCurriculumItemLevelProgressRequest");          
          _getCurriculumItemLevelProgressOperation4.setOption("buildNum", "cf160638.12");
          _getCurriculumItemLevelProgressOperation4.setUse(Use.LITERAL);
          _getCurriculumItemLevelProgressOperation4.setStyle(Style.WRAPPED);
        
        return _getCurriculumItemLevelProgressOperation4;
    }

    /**
     * Invoke helper for slot 4, built like the slot 3 helper; only the index and the descriptor
     * change.
     */
    private synchronized Invoke _getgetCurriculumItemLevelProgressInvoke4(Object [] param) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getCurriculumItemLevelProgressIndex4];
        if (mc == null) {
          mc = new MessageContext(super.engine);
          mc.setOperation(_getCurriculumItemLevelProgressOperation4);
          mc.setUseSOAPAction(true);
          mc.setSOAPActionURI("");
          mc.setEncodingStyle("");
          mc.setProperty("send_type_attr", Boolean.FALSE);
          mc.setProperty("sendMultiRefs", Boolean.FALSE);
          super.primeMessageContext(mc);
          super.messageContexts[_getCurriculumItemLevelProgressIndex4] = mc;
        }
        MessageContext cloneMC = null;
        try{
          cloneMC = (MessageContext) mc.clone();
        } catch(CloneNotSupportedException e){
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, cloneMC, param);
        
    }

    /**
     * Sends {lang, oid} to getCurriculumItemLevelProgress and returns the first reply value as
     * CourseItemLevelProgress.
     */
    public CourseItemLevelProgress getCurriculumItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
        }

        Object resp = null;
        Vector _resps = null;
        try {
          _resps = _getgetCurriculumItemLevelProgressInvoke4(new Object[] {lang, oid}).invoke();
        } catch (WebServicesFault fault) {
          Exception e = fault.getUserException();

          if (e != null) {
            if (e instanceof LmsServiceException) {
               throw (LmsServiceException)e;
            }

            else if (e instanceof LmsSecurityException) {
               throw (LmsSecurityException)e;
            }

          }

          throw fault;
        }

        try {
          return (CourseItemLevelProgress) ((ParamValue)_resps.get(0)).getValue();
        }
        catch (Exception e) {
          return (CourseItemLevelProgress) super.convert(((ParamValue)_resps.get(0)).getValue(),
                          (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * Descriptor for setStudentResult: one Result bean parameter sent as the element r, and a void
     * return. The parameter's schema type is the Result QName in the progress data namespace, the
     * same QName registered for the Result class in initTypeMapping.
     */
    private static OperationDesc _getsetStudentResultOperation5(){
        ParameterDesc [] parms = new ParameterDesc [] {
             new ParameterDesc(QNameTable.createQName("", "r"), (byte) 1, 
                                              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result"),
                                                                                   (class$com$ibm$workplace$learning$lms$data$progress$Result==null? (class$com$ibm$workplace$learning$lms$data$progress$Result=class$("com.ibm.workplace.learning.lms.data.progress.Result")):class$com$ibm$workplace$learning$lms$data$progress$Result), 
                                                                                                 
                                                                                                 false, 
                                                                                                 false, 
                                                                                                 false,
                                                                                                 false,
                                                                                                 
                                                                                                 
                                                                                                 
                                                                                                 true, 
                                                                                                 false)
           };
           parms[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}Result");
           parms[0].setOption("partName", "Result");

        // A void return is described by a null element name, the engine's Void QName and
        // void.class, with the last boolean flag true; only the four void descriptors in this
        // class set that flag.
        ParameterDesc ret = new ParameterDesc (null, 
                                               (byte) 2, 
                                               QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                                                                                             void.class, 
                                                                                                           true, 
                                                                                                           false, 
                                                                                                           false,
                                                                                                           false,
                                                                                                           
                                                                                                           
                                                                                                           
                                                                                                           true, 
                                                                                                           true); 
        

          FaultDesc[] fault = {
            new FaultDesc(
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), 
                          
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                          
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), 
                          
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
          };
          
          _setStudentResultOperation5 = new OperationDesc("setStudentResult", 
                                               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", 
                                                                                       "setStudentResult"), 
                                               parms, 
                                               ret, 
                                               fault,
                                               "");
          _setStudentResultOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
          _setStudentResultOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
          _setStudentResultOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
          _setStudentResultOperation5.setOption("ResponseLocalPart", "setStudentResultResponse");          
          _setStudentResultOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "setStudentResultResponse"));          
          _setStudentResultOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");          
          _setStudentResultOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "setStudentResultRequest"));          
          _setStudentResultOperation5.setOption("outputName", "setStudentResultResponse");          
          _setStudentResultOperation5.setOption("inputName", "setStudentResultRequest");          
          _setStudentResultOperation5.setOption("buildNum", "cf160638.12");
          _setStudentResultOperation5.setUse(Use.LITERAL);
          _setStudentResultOperation5.setStyle(Style.WRAPPED);
        
        return _setStudentResultOperation5;
    }

    /**
     * Invoke helper for slot 5. It reassigns ctx to its clone, so the cached template stays in the
     * array while the local variable now refers to the copy handed to the Invoke.
     */
    private synchronized Invoke _getsetStudentResultInvoke5( Object args[] ) throws WebServicesFault
    {
        MessageContext ctx = super.messageContexts[_setStudentResultIndex5];

        if ( ctx == null) {
            ctx = new MessageContext(super.engine);
            ctx.setOperation(_setStudentResultOperation5);
            ctx.setUseSOAPAction( true );
            ctx.setSOAPActionURI( "" );
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
           super.primeMessageContext(ctx);
            super.messageContexts[_setStudentResultIndex5] = ctx;
        }

        try {
            ctx = (MessageContext) ctx.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        Stub.Invoke inv = new Stub.Invoke( this, super.connection, ctx, args );
        return inv;
    }


    /**
     * The invoke result is discarded because the operation returns nothing; the call counts as
     * done when invoke() returns without a fault.
     */
    public void setStudentResult( Result result ) throws RemoteException, LmsServiceException, LmsSecurityException{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        try
        {
            Invoke inv = _getsetStudentResultInvoke5(
                    new Object[] {result} );
            inv.invoke();

        }
        catch (WebServicesFault webServicesFault)
        {
            // An user exception (e.g. not an actual fault) occurred.
            Exception e = webServicesFault.getUserException();

            if ( e != null )
            {
                if ( e instanceof LmsServiceException )
                    throw (LmsServiceException) e;
                if ( e instanceof LmsSecurityException )
                    throw (LmsSecurityException) e;
            }

            throw webServicesFault;
        }
    }

    /**
     * Descriptor for getCourseResultsForUser with the capitalised wire names CourseOid and
     * UserOid; the element names sent are fixed here, independent of the Java parameter names.
     */
    private static OperationDesc _getgetCourseResultsForUserOperation6()
    {
        ParameterDesc param[] = {
                new ParameterDesc( QNameTable.createQName("", "CourseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false ),
                new ParameterDesc( QNameTable.createQName("", "UserOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false ),
        };
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[1].setOption("partName", "string");

        // Returns a single CourseResultData under getCourseResultsForUserReturn.
        ParameterDesc returnParam = new ParameterDesc( QNameTable.createQName("", "getCourseResultsForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false );
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        returnParam.setOption("partName", "CourseResultData");

        FaultDesc faults[] = {
                new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") ),
        };
        _getCourseResultsForUserOperation6   = new OperationDesc( "getCourseResultsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUser"), param, returnParam, faults, ""); //$NON-NLS-1$
        _getCourseResultsForUserOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUserOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsForUserOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getCourseResultsForUserOperation6.setOption("ResponseLocalPart", "getCourseResultsForUserResponse");
        _getCourseResultsForUserOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUserResponse"));
        _getCourseResultsForUserOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUserOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUserRequest"));
        _getCourseResultsForUserOperation6.setOption("outputName", "getCourseResultsForUserResponse"); //$NON-NLS-1$ //$NON-NLS-2$
        _getCourseResultsForUserOperation6.setOption("inputName", "getCourseResultsForUserRequest");
        _getCourseResultsForUserOperation6.setOption("buildNum", "cf160638.12");
        _getCourseResultsForUserOperation6.setUse(Use.LITERAL);
        _getCourseResultsForUserOperation6.setStyle(Style.WRAPPED);
        return _getCourseResultsForUserOperation6;
    }

    /**
     * Invoke helper for slot 6, following the same synchronized create, prime, store and clone
     * order as the others.
     */
    private synchronized Invoke _getgetCourseResultsForUserInvoke6( Object args[] ) throws WebServicesFault
    {
        MessageContext ctx = super.messageContexts[_getCourseResultsForUserIndex6];

        if ( ctx == null) {
            ctx = new MessageContext(super.engine);
            ctx.setOperation(_getCourseResultsForUserOperation6);
            ctx.setUseSOAPAction( true );
            ctx.setSOAPActionURI( "" );
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
           super.primeMessageContext(ctx);
            super.messageContexts[_getCourseResultsForUserIndex6] = ctx;
        }

        try {
            ctx = (MessageContext) ctx.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        Stub.Invoke inv = new Stub.Invoke( this, super.connection, ctx, args );
        return inv;
    }


    /**
     * Sends {CourseOid, UserOid} by position: the course identifier is element 0 and the user
     * identifier element 1.
     */
    public CourseResultData getCourseResultsForUser( String CourseOid, String UserOid ) throws RemoteException, LmsServiceException, LmsSecurityException{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;

        try
        {
            Invoke inv = _getgetCourseResultsForUserInvoke6(
                    new Object[] {CourseOid, UserOid} );
            // Unlike getTopLevelProgress, the result is unpacked inside the try that catches
            // WebServicesFault, so a WebServicesFault raised while unpacking or converting would
            // also pass through the user-exception checks below.
            Vector vec = inv.invoke();
            try
            {
                _resp = ((ParamValue)vec.get(0)).getValue();
                return( (CourseResultData)_resp );
            }
            catch (Exception exception)
            {
                return( (CourseResultData) super.convert( ((ParamValue)vec.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData ));
            }
        }
        catch (WebServicesFault webServicesFault)
        {
            // An user exception (e.g. not an actual fault) occurred.
            Exception e = webServicesFault.getUserException();

            if ( e != null )
            {
                if ( e instanceof LmsServiceException )
                    throw (LmsServiceException) e;
                if ( e instanceof LmsSecurityException )
                    throw (LmsSecurityException) e;
            }

            throw webServicesFault;
        }
    }

    /**
     * Descriptor for getCourseResultsForUsers: one CourseOid string plus UserOids, a String[]
     * declared with the XML Schema string element type. Array parameters in this class set the
     * fourth boolean flag true and the fifth false, the reverse of scalar parameters.
     */
    private static OperationDesc _getgetCourseResultsForUsersOperation7()
    {
        ParameterDesc param[] = {
                new ParameterDesc( QNameTable.createQName("", "CourseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false ),
                new ParameterDesc( QNameTable.createQName("", "UserOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false ),
        };
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        // The [0,unbounded] suffix in both part options marks UserOids as a repeated element with
        // no upper bound and no minimum count.
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param[1].setOption("partName", "string[0,unbounded]");

        // Even for a set of users the return is one CourseResultData, not an array.
        ParameterDesc returnParam = new ParameterDesc( QNameTable.createQName("", "getCourseResultsForUsersReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false );
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        returnParam.setOption("partName", "CourseResultData");

        FaultDesc faults[] = {
                new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") ),
        };
        _getCourseResultsForUsersOperation7   = new OperationDesc( "getCourseResultsForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUsers"), param, returnParam, faults, ""); //$NON-NLS-1$
        _getCourseResultsForUsersOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUsersOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsForUsersOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getCourseResultsForUsersOperation7.setOption("ResponseLocalPart", "getCourseResultsForUsersResponse");
        _getCourseResultsForUsersOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUsersResponse"));
        _getCourseResultsForUsersOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsForUsersOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsForUsersRequest"));
        _getCourseResultsForUsersOperation7.setOption("outputName", "getCourseResultsForUsersResponse"); //$NON-NLS-1$ //$NON-NLS-2$
        _getCourseResultsForUsersOperation7.setOption("inputName", "getCourseResultsForUsersRequest");
        _getCourseResultsForUsersOperation7.setOption("buildNum", "cf160638.12");
        _getCourseResultsForUsersOperation7.setUse(Use.LITERAL);
        _getCourseResultsForUsersOperation7.setStyle(Style.WRAPPED);
        return _getCourseResultsForUsersOperation7;
    }

    /**
     * Invoke helper for slot 7; the cached template is shared by all calls of
     * getCourseResultsForUsers on this stub, whatever number of user ids they send.
     */
    private synchronized Invoke _getgetCourseResultsForUsersInvoke7( Object args[] ) throws WebServicesFault
    {
        MessageContext ctx = super.messageContexts[_getCourseResultsForUsersIndex7];

        if ( ctx == null) {
            ctx = new MessageContext(super.engine);
            ctx.setOperation(_getCourseResultsForUsersOperation7);
            ctx.setUseSOAPAction( true );
            ctx.setSOAPActionURI( "" );
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
           super.primeMessageContext(ctx);
            super.messageContexts[_getCourseResultsForUsersIndex7] = ctx;
        }

        try {
            ctx = (MessageContext) ctx.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        Stub.Invoke inv = new Stub.Invoke( this, super.connection, ctx, args );
        return inv;
    }


    /**
     * UserOids stays a single element of args, so the whole array maps to the UserOids parameter.
     * With three user ids, args has length 2: CourseOid, then the three-element array.
     */
    public CourseResultData getCourseResultsForUsers( String CourseOid, String[] UserOids ) throws RemoteException, LmsServiceException, LmsSecurityException{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;

        try
        {
            Invoke inv = _getgetCourseResultsForUsersInvoke7(
                    new Object[] {CourseOid, UserOids} );
            Vector vec = inv.invoke();
            try
            {
                _resp = ((ParamValue)vec.get(0)).getValue();
                return( (CourseResultData)_resp );
            }
            catch (Exception exception)
            {
                return( (CourseResultData) super.convert( ((ParamValue)vec.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData ));
            }
        }
        catch (WebServicesFault webServicesFault)
        {
            // An user exception (e.g. not an actual fault) occurred.
            Exception e = webServicesFault.getUserException();

            if ( e != null )
            {
                if ( e instanceof LmsServiceException )
                    throw (LmsServiceException) e;
                if ( e instanceof LmsSecurityException )
                    throw (LmsSecurityException) e;
            }

            throw webServicesFault;
        }
    }

    /**
     * Descriptor for updateResultOfCourseForUser. Same shape as setStudentResult, one Result
     * parameter and a void return, but the element is named result instead of r.
     */
    private static OperationDesc _getupdateResultOfCourseForUserOperation8()
    {
        ParameterDesc param[] = {
                new ParameterDesc( QNameTable.createQName("", "result"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "Result"), (class$com$ibm$workplace$learning$lms$data$progress$Result == null) ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result")) : class$com$ibm$workplace$learning$lms$data$progress$Result, false, false, false, false, true, false ),
        };
        param[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}Result");
        param[0].setOption("partName", "Result");

        // The operation has no return value
        ParameterDesc returnParam = new ParameterDesc( null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true );

        FaultDesc faults[] = {
                new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException") ),
                new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException") ),
        };
        _updateResultOfCourseForUserOperation8   = new OperationDesc( "updateResultOfCourseForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultOfCourseForUser"), param, returnParam, faults, "");
        _updateResultOfCourseForUserOperation8.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _updateResultOfCourseForUserOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _updateResultOfCourseForUserOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _updateResultOfCourseForUserOperation8.setOption("ResponseLocalPart", "updateResultOfCourseForUserResponse");
        _updateResultOfCourseForUserOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultOfCourseForUserResponse"));
        _updateResultOfCourseForUserOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _updateResultOfCourseForUserOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultOfCourseForUserRequest"));
        _updateResultOfCourseForUserOperation8.setOption("outputName", "updateResultOfCourseForUserResponse");
        _updateResultOfCourseForUserOperation8.setOption("inputName", "updateResultOfCourseForUserRequest");
        _updateResultOfCourseForUserOperation8.setOption("buildNum", "cf160638.12");
        _updateResultOfCourseForUserOperation8.setUse(Use.LITERAL);
        _updateResultOfCourseForUserOperation8.setStyle(Style.WRAPPED);
        return _updateResultOfCourseForUserOperation8;
    }
	/**
	 * Invoke helper for slot 8; the binding array is passed through unchanged as the Invoke's
	 * args.
	 */
	private synchronized Stub.Invoke _getupdateResultOfCourseForUserInvoke8(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_updateResultOfCourseForUserIndex8];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateResultOfCourseForUserOperation8);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_updateResultOfCourseForUserIndex8] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

    /**
     * Sends the Result and ignores the invoke result; faults carrying LmsServiceException or
     * LmsSecurityException are rethrown as those types, others as the fault itself.
     */
    public void updateResultOfCourseForUser(Result result) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            Invoke inv = _getupdateResultOfCourseForUserInvoke8(new Object [] {
                result});
            inv.invoke();
        }
        catch(WebServicesFault wsf){
            Exception e = wsf.getUserException();
            if (e != null) {


                if(e instanceof LmsServiceException)
                    throw (LmsServiceException)e;

                if(e instanceof LmsSecurityException)
                    throw (LmsSecurityException)e;
            }
            throw wsf;
        }
    }

    /**
     * Descriptor for updateResultsOfCourseForUsers, whose only parameter crd is a CourseResultData
     * array resolved from its binary name and marked [0,unbounded].
     */
    private static OperationDesc _getupdateResultsOfCourseForUsersOperation9() {
        OperationDesc operdesc = null;
        ParameterDesc [] paramdesc = {
            (
                new ParameterDesc(QNameTable.createQName("", "crd"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData == null
					? ( array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData = ProgressAPIWebServiceSoapBindingStub.class$("[Lcom.ibm.workplace.learning.lms.data.progress.CourseResultData;"))
					: array$Lcom$ibm$workplace$learning$lms$data$progress$CourseResultData ,false, false, false, true, false, false)
            )
        };
        paramdesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData[0,unbounded]");
        paramdesc[0].setOption("partName", "CourseResultData[0,unbounded]");
        ParameterDesc returnParam9 = (
            new ParameterDesc(null, (byte) 2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
                              void.class,
                              true,
                              false,
                              false,
                              false,
                              true,
                              true)
        );
        FaultDesc [] fault = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
        };
        // The chained assignment stores the descriptor in the static field and in operdesc at
        // once, so the options set through operdesc land on the field's object and the returned
        // value is that same object.
        operdesc = _updateResultsOfCourseForUsersOperation9 = new OperationDesc("updateResultsOfCourseForUsers", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsers"), paramdesc, returnParam9, fault, "");
        operdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        operdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        operdesc.setOption("ResponseLocalPart", "updateResultsOfCourseForUsersResponse");
        operdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsersResponse"));
        operdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateResultsOfCourseForUsersRequest"));
        operdesc.setOption("outputName", "updateResultsOfCourseForUsersResponse");
        operdesc.setOption("inputName", "updateResultsOfCourseForUsersRequest");
        operdesc.setOption("buildNum", "cf160638.12");
        operdesc.setUse(Use.LITERAL);
        operdesc.setStyle(Style.WRAPPED);
        return operdesc;
    }

    /**
     * Invoke helper for slot 9, structured like the slot 8 helper.
     */
    private synchronized Stub.Invoke _getupdateResultsOfCourseForUsersInvoke9(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_updateResultsOfCourseForUsersIndex9];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateResultsOfCourseForUsersOperation9);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_updateResultsOfCourseForUsersIndex9] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

    /**
     * crd is wrapped in a one-element args array. If crd holds three entries, args still has
     * length 1 and its single element is the three-entry array, matching the one parameter
     * descriptor; passing crd itself as args would spread its entries over parameter positions.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] crd) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            Invoke inv = _getupdateResultsOfCourseForUsersInvoke9(new Object [] {
                crd});
            inv.invoke();
        }
        catch(WebServicesFault wsf){
            Exception e = wsf.getUserException();
            if (e != null) {


                if(e instanceof LmsServiceException)
                    throw (LmsServiceException)e;

                if(e instanceof LmsSecurityException)
                    throw (LmsSecurityException)e;
            }
            throw wsf;
        }
    }

    /**
     * Descriptor for getStudentTranscript with an empty parameter array, so the wrapped request
     * element carries no children.
     */
    private static OperationDesc _getgetStudentTranscriptOperation10() {
        OperationDesc operdesc = null;
        ParameterDesc [] paramdesc = {
        };
        // The return is a single StudentTranscript under getStudentTranscriptReturn; returnParam6
        // is only a local name and has no link to slot 6.
        ParameterDesc returnParam6 = (
            new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null
					? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = ProgressAPIWebServiceSoapBindingStub.class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
					: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript ,true, false, false, false, true, false)
        );
        returnParam6.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}StudentTranscript");
        returnParam6.setOption("partName", "StudentTranscript");
        FaultDesc [] fault = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
        };
        operdesc = _getStudentTranscriptOperation10 = new OperationDesc("getStudentTranscript", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscript"), paramdesc, returnParam6, fault, "");
        operdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        operdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        operdesc.setOption("ResponseLocalPart", "getStudentTranscriptResponse");
        operdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptResponse"));
        operdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptRequest"));
        operdesc.setOption("outputName", "getStudentTranscriptResponse");
        operdesc.setOption("inputName", "getStudentTranscriptRequest");
        operdesc.setOption("buildNum", "cf160638.12");
        operdesc.setUse(Use.LITERAL);
        operdesc.setStyle(Style.WRAPPED);
        return operdesc;
    }

    /**
     * Invoke helper for slot 10; with no parameters, the binding array it receives is empty.
     */
    private synchronized Stub.Invoke _getgetStudentTranscriptInvoke10(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getStudentTranscriptIndex10];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getStudentTranscriptOperation10);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getStudentTranscriptIndex10] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }

    /**
     * The empty args array matches the zero parameter descriptors; no identifier is sent, so the
     * request names no user.
     */
    public StudentTranscript getStudentTranscript() throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            Invoke inv = _getgetStudentTranscriptInvoke10(new Object [] {
            });
            _resp = inv.invoke();
        }
        catch(WebServicesFault wsf){
            Exception e = wsf.getUserException();
            if (e != null) {


                if(e instanceof LmsServiceException)
                    throw (LmsServiceException)e;

                if(e instanceof LmsSecurityException)
                    throw (LmsSecurityException)e;
            }
            throw wsf;
        }
        try {
            // Element 0 of the reply is read as StudentTranscript, falling back to convert with
            // the cached StudentTranscript class when the cast fails.
            return (StudentTranscript) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception e) {
            return (StudentTranscript) super.convert(((ParamValue) _resp.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null
					? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = ProgressAPIWebServiceSoapBindingStub.class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
					: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
        }
    }

    /**
     * Descriptor for getStudentTranscriptForUser. The wire element is named userId while the Java
     * method calls its argument userOid; the descriptor's name is the one that appears in the
     * request.
     */
    private static OperationDesc _getgetStudentTranscriptForUserOperation11() {
        OperationDesc operdesc = null;
        ParameterDesc [] paramdesc = {
            (
                new ParameterDesc(QNameTable.createQName("", "userId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null
					? (class$java$lang$String = ProgressAPIWebServiceSoapBindingStub.class$("java.lang.String"))
					: class$java$lang$String, false, false, false, false, true, false)
            )
        };
        paramdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramdesc[0].setOption("partName", "string");
        // The return type is the same StudentTranscript as for getStudentTranscript, under the
        // element name getStudentTranscriptForUserReturn.
        ParameterDesc returnParam7 = (
            new ParameterDesc(QNameTable.createQName("", "getStudentTranscriptForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "StudentTranscript"), class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null
					? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = ProgressAPIWebServiceSoapBindingStub.class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
					: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript ,true, false, false, false, true, false)
        );
        returnParam7.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}StudentTranscript");
        returnParam7.setOption("partName", "StudentTranscript");
        FaultDesc [] fault = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")),
        };
        operdesc = _getStudentTranscriptForUserOperation11 = new OperationDesc("getStudentTranscriptForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUser"), paramdesc, returnParam7, fault, "");
        operdesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        operdesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        operdesc.setOption("ResponseLocalPart", "getStudentTranscriptForUserResponse");
        operdesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUserResponse"));
        operdesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        operdesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getStudentTranscriptForUserRequest"));
        operdesc.setOption("outputName", "getStudentTranscriptForUserResponse");
        operdesc.setOption("inputName", "getStudentTranscriptForUserRequest");
        operdesc.setOption("buildNum", "cf160638.12");
        operdesc.setUse(Use.LITERAL);
        operdesc.setStyle(Style.WRAPPED);
        return operdesc;
    }

    /**
     * Invoke helper for slot 11.
     */
    private synchronized Stub.Invoke _getgetStudentTranscriptForUserInvoke11(Object [] binding)  throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getStudentTranscriptForUserIndex11];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getStudentTranscriptForUserOperation11);

            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");

            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getStudentTranscriptForUserIndex11] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, connection, mc, binding);
    }
    /**
     * Sends the identifier as the one element of args, bound by position to the userId parameter.
     */
    public StudentTranscript getStudentTranscriptForUser(String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetStudentTranscriptForUserInvoke11(
                    new Object[] {
                    userOid}).invoke();
        } catch (WebServicesFault wsf) {
            Exception exception = wsf.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw wsf;
        }

        try {
            return (StudentTranscript) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _exception) {
            // The fallback uses the cached StudentTranscript class, the same one the return
            // descriptor names.
            return (StudentTranscript) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null) ? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")) : class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript);
        }
    }

    /**
     * Descriptor for getCourseResults with a single offering_id string; the Java method's
     * offeringId argument is sent under this underscore name.
     */
    private static OperationDesc _getgetCourseResultsOperation12() {
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "offering_id"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // Returns one CourseResultData, the same type as the two per-user result lookups.
        ParameterDesc _returnParam = new ParameterDesc(QNameTable.createQName("", "getCourseResultsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), ((class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData), true, false, false, false, true, false);
        _returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        _returnParam.setOption("partName", "CourseResultData");
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getCourseResultsOperation12 = new OperationDesc("getCourseResults", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResults"), _params, _returnParam, _faults, "");
        _getCourseResultsOperation12.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsOperation12.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getCourseResultsOperation12.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getCourseResultsOperation12.setOption("ResponseLocalPart", "getCourseResultsResponse");
        _getCourseResultsOperation12.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsResponse"));
        _getCourseResultsOperation12.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getCourseResultsOperation12.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseResultsRequest"));
        _getCourseResultsOperation12.setOption("outputName", "getCourseResultsResponse");
        _getCourseResultsOperation12.setOption("inputName", "getCourseResultsRequest");
        _getCourseResultsOperation12.setOption("buildNum", "cf160638.12");
        _getCourseResultsOperation12.setUse(Use.LITERAL);
        _getCourseResultsOperation12.setStyle(Style.WRAPPED);

        return _getCourseResultsOperation12;
    }

    /**
     * Invoke helper for slot 12, which keeps the clone in a separate local _mca so the cached _mc
     * is left as stored.
     */
    private synchronized Stub.Invoke _getgetCourseResultsInvoke12(java.lang.Object[] _args) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getCourseResultsIndex12];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getCourseResultsOperation12);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getCourseResultsIndex12] = _mc;
        }

        MessageContext _mca;
        try {
            _mca = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException _ex) {
            throw WebServicesFault.makeFault(_ex);
        }

        Stub.Invoke _call = new Stub.Invoke(this, connection, _mca, _args);
        return _call;
    }

    /**
     * Sends {offeringId} and unpacks element 0 of the reply as CourseResultData, with convert as
     * the fallback.
     */
    public CourseResultData getCourseResults(String offeringId) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetCourseResultsInvoke12(
                    new Object[] {
                    offeringId}).invoke();
        } catch (WebServicesFault wsf) {
            Exception exception = wsf.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw wsf;
        }

        try {
            return (CourseResultData) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _exception) {
            return (CourseResultData) super.convert(((ParamValue)_resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData);
        }
    }

    /**
     * Descriptor for getActivitiesForUser: courseOid and userOid strings, and an ActivityResult[]
     * return whose part options carry the [0,unbounded] suffix, so the reply may hold any number
     * of ActivityResult elements.
     */
    private static OperationDesc _getgetActivitiesForUserOperation13() {
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        _params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[1].setOption("partName", "string");
        // Array returns in this class set the first and fourth boolean flags true and the fifth
        // false.
        ParameterDesc _returnParam = new ParameterDesc(QNameTable.createQName("", "getActivitiesForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"), ((array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null) ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult), true, false, false, true, false, false);
        _returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
        _returnParam.setOption("partName", "ActivityResult[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getActivitiesForUserOperation13 = new OperationDesc("getActivitiesForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUser"), _params, _returnParam, _faults, "");
        _getActivitiesForUserOperation13.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getActivitiesForUserOperation13.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getActivitiesForUserOperation13.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getActivitiesForUserOperation13.setOption("ResponseLocalPart", "getActivitiesForUserResponse");
        _getActivitiesForUserOperation13.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUserResponse"));
        _getActivitiesForUserOperation13.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getActivitiesForUserOperation13.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getActivitiesForUserRequest"));
        _getActivitiesForUserOperation13.setOption("outputName", "getActivitiesForUserResponse");
        _getActivitiesForUserOperation13.setOption("inputName", "getActivitiesForUserRequest");
        _getActivitiesForUserOperation13.setOption("buildNum", "cf160638.12");
        _getActivitiesForUserOperation13.setUse(Use.LITERAL);
        _getActivitiesForUserOperation13.setStyle(Style.WRAPPED);

        return _getActivitiesForUserOperation13;
    }

    /**
     * Invoke helper for slot 13.
     */
    private synchronized Stub.Invoke _getgetActivitiesForUserInvoke13(java.lang.Object[] _args) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_getActivitiesForUserIndex13];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getActivitiesForUserOperation13);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_getActivitiesForUserIndex13] = _mc;
        }

        MessageContext _mca;
        try {
            _mca = (MessageContext) _mc.clone();
        } catch (CloneNotSupportedException _ex) {
            throw WebServicesFault.makeFault(_ex);
        }

        Stub.Invoke _call = new Stub.Invoke(this, connection, _mca, _args);
        return _call;
    }

    /**
     * Sends {courseOid, userOid}; element 0 of the reply is expected to hold the whole
     * ActivityResult array.
     */
    public ActivityResult[] getActivitiesForUser(String courseOid, String userOid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            _resp = _getgetActivitiesForUserInvoke13(
                    new Object[] {
                    courseOid, userOid}).invoke();
        } catch (WebServicesFault wsf) {
            Exception exception = wsf.getUserException();
            if (exception != null) {
                if (exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                }
                if (exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                }
            }
            throw wsf;
        }

        try {
            return (ActivityResult[]) ((ParamValue)_resp.get(0)).getValue();
        } catch (Exception _exception) {
            // The fallback asks convert for the ActivityResult[] class, resolved from its binary
            // name through the cached array field.
            return (ActivityResult[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null) ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult);
        }
    }

    /**
     * Descriptor for getAllCourseActivities: one courseOid string and an ActivityInfo[] return
     * marked [0,unbounded].
     */
    private static OperationDesc _getgetAllCourseActivitiesOperation14() {
        ParameterDesc[] _params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), ((class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)};
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        ParameterDesc _returnParam = new ParameterDesc(QNameTable.createQName("", "getAllCourseActivitiesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityInfo"), ((array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo == null) ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityInfo), true, false, false, true, false, false);
        _returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityInfo[0,unbounded]");
        _returnParam.setOption("partName", "ActivityInfo[0,unbounded]");
        FaultDesc[] _faults = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        _getAllCourseActivitiesOperation14 = new OperationDesc("getAllCourseActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivities"), _params, _returnParam, _faults, "");
        _getAllCourseActivitiesOperation14.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getAllCourseActivitiesOperation14.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
        _getAllCourseActivitiesOperation14.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
        _getAllCourseActivitiesOperation14.setOption("ResponseLocalPart", "getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation14.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivitiesResponse"));
        _getAllCourseActivitiesOperation14.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
        _getAllCourseActivitiesOperation14.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getAllCourseActivitiesRequest"));
        _getAllCourseActivitiesOperation14.setOption("outputName", "getAllCourseActivitiesResponse");
        _getAllCourseActivitiesOperation14.setOption("inputName", "getAllCourseActivitiesRequest");
        _getAllCourseActivitiesOperation14.setOption("buildNum", "cf160638.12");
        _getAllCourseActivitiesOperation14.setUse(Use.LITERAL);
        _getAllCourseActivitiesOperation14.setStyle(Style.WRAPPED);


        return _getAllCourseActivitiesOperation14;
    }

	/**
	 * Invoke helper for slot 14; the context is prepared once and every call works on a clone.
	 */
	private synchronized Invoke _getgetAllCourseActivitiesInvoke14(Object[] _args) throws WebServicesFault {
		MessageContext _context = super.messageContexts[_getAllCourseActivitiesIndex14];
		if (_context == null) {
			_context = new MessageContext(super.engine);

			// Set up the context.
			_context.setOperation(_getAllCourseActivitiesOperation14);
			_context.setUseSOAPAction(true);
			_context.setSOAPActionURI("");
			_context.setEncodingStyle("");
			_context.setProperty("send_type_attr", Boolean.FALSE);
			_context.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(_context);

			// Cache it for later.
			super.messageContexts[_getAllCourseActivitiesIndex14] = _context;
		}

		try {
			_context = (MessageContext) _context.clone();
		} catch (CloneNotSupportedException e) {
			throw WebServicesFault.makeFault(e);
		}

		return new Invoke(this, connection, _context, _args);
	}

	/**
	 * arg0 is sent as the courseOid element. The ParamValue is fetched inside the fault-handling
	 * try and its value is read only afterwards.
	 */
	public ActivityInfo[] getAllCourseActivities(String arg0) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Object _resp = null;
		try {
			Vector params = _getgetAllCourseActivitiesInvoke14(new Object[] { arg0 }).invoke();
			// params.get(0) runs inside the try, so an empty reply throws
			// ArrayIndexOutOfBoundsException here; that exception is not a WebServicesFault and
			// passes straight through the catch below.
			_resp = (ParamValue) params.get(0);

		} catch (WebServicesFault fault) {
			Exception userException = fault.getUserException();
			if (userException != null) {
				if (userException instanceof LmsServiceException) {
					throw(LmsServiceException)userException;

				} else if(userException instanceof LmsSecurityException){
					throw(LmsSecurityException)userException;
				}
			}
			throw fault;
		}

		try {
			return (ActivityInfo[]) ((ParamValue) _resp).getValue();
		} catch (Exception e) {
			// ActivityInfo[].class is the same Class object the descriptor builder stored in the
			// cached array field; the class literal just skips the field lookup.
			return (ActivityInfo[]) super.convert(((ParamValue) _resp).getValue(), ActivityInfo[].class);
		}
	}

	/**
	 * Descriptor for updateCourseActivities, built from named locals: one ActivityResult[]
	 * parameter activityResults, a void return and the usual two faults. It uses the class literal
	 * ActivityResult[].class instead of the cached array field.
	 */
	private static OperationDesc _getupdateCourseActivitiesOperation15() {
		ParameterDesc param_activityResults_10 = new ParameterDesc(QNameTable.createQName("", "activityResults"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
				"ActivityResult"), ActivityResult[].class, false, false, false, true, false, false);
		param_activityResults_10.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
		param_activityResults_10.setOption("partName", "ActivityResult[0,unbounded]");

		ParameterDesc param_updateCourseActivitiesReturn_11 = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);

		FaultDesc fault_LmsServiceException_12 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

		FaultDesc fault_LmsSecurityException_12 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

		// The parameter and fault arrays are created inline in the OperationDesc call; their
		// order, service exception first, matches every other descriptor.
		_updateCourseActivitiesOperation15 = new OperationDesc("updateCourseActivities", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03",
						"updateCourseActivities"), new ParameterDesc[] { param_activityResults_10 }, param_updateCourseActivitiesReturn_11, new FaultDesc[] { fault_LmsServiceException_12, fault_LmsSecurityException_12 }, "");
		_updateCourseActivitiesOperation15.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_updateCourseActivitiesOperation15.setOption("ServiceQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
		_updateCourseActivitiesOperation15.setOption("portTypeQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
		_updateCourseActivitiesOperation15.setOption("ResponseLocalPart", "updateCourseActivitiesResponse");
		_updateCourseActivitiesOperation15.setOption("outputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivitiesResponse"));
		_updateCourseActivitiesOperation15.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_updateCourseActivitiesOperation15.setOption("inputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "updateCourseActivitiesRequest"));
		_updateCourseActivitiesOperation15.setOption("outputName", "updateCourseActivitiesResponse");
		_updateCourseActivitiesOperation15.setOption("inputName", "updateCourseActivitiesRequest");
		_updateCourseActivitiesOperation15.setOption("buildNum", "cf160638.12");
		_updateCourseActivitiesOperation15.setUse(Use.LITERAL);
		_updateCourseActivitiesOperation15.setStyle(Style.WRAPPED);
		return _updateCourseActivitiesOperation15;
	}

	/**
	 * Invoke helper for slot 15.
	 */
	private synchronized Invoke _getupdateCourseActivitiesInvoke15(Object[] _args) throws WebServicesFault {
		MessageContext _context = super.messageContexts[_updateCourseActivitiesIndex15];
		if (_context == null) {
			_context = new MessageContext(super.engine);

			// Set up the context.
			_context.setOperation(_updateCourseActivitiesOperation15);
			_context.setUseSOAPAction(true);
			_context.setSOAPActionURI("");
			_context.setEncodingStyle("");
			_context.setProperty("send_type_attr", Boolean.FALSE);
			_context.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(_context);

			// Cache it for later.
			super.messageContexts[_updateCourseActivitiesIndex15] = _context;
		}

		try {
			_context = (MessageContext) _context.clone();
		} catch (CloneNotSupportedException e) {
			throw WebServicesFault.makeFault(e);
		}

		return new Invoke(this, connection, _context, _args);
	}

	/**
	 * Void operation: arg0, the ActivityResult array, is wrapped as the only args element for the
	 * activityResults parameter, and the invoke result is ignored.
	 */
	public void updateCourseActivities(ActivityResult[] arg0) throws RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}

		try {
			_getupdateCourseActivitiesInvoke15(new Object[] { arg0}).invoke();

		} catch (WebServicesFault fault) {
			Exception userException = fault.getUserException();
			if (userException != null) {
				if (userException instanceof LmsServiceException) {
					throw(LmsServiceException)userException;

				} else if(userException instanceof LmsSecurityException){
					throw(LmsSecurityException)userException;
				}
			}
			throw fault;
		}
	}

	/**
	 * Descriptor for getCourseActivityResultsForUsers: a courseOid string and a userOids string
	 * array, returning an ActivityResult array. It uses String.class and String[].class literals
	 * where the other descriptors read the cached class fields.
	 */
	private static OperationDesc _getgetCourseActivityResultsForUsersOperation16() {
		ParameterDesc param_courseOid_13 = new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, false, false, false, false, true, false);
		param_courseOid_13.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		param_courseOid_13.setOption("partName", "string");

		ParameterDesc param_userOids_14 = new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String[].class, false, false, false, true, false, false);
		param_userOids_14.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
		param_userOids_14.setOption("partName", "string[0,unbounded]");

		ParameterDesc param_getCourseActivityResultsForUsersReturn_15 = new ParameterDesc(QNameTable.createQName("", "getCourseActivityResultsForUsersReturn"), (byte) 2, QNameTable.createQName(
				"http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "ActivityResult"), ActivityResult[].class, true, false, false, true, false, false);
		param_getCourseActivityResultsForUsersReturn_15.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}ActivityResult[0,unbounded]");
		param_getCourseActivityResultsForUsersReturn_15.setOption("partName", "ActivityResult[0,unbounded]");

		FaultDesc fault_LmsServiceException_16 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));

		FaultDesc fault_LmsSecurityException_16 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));

		// The parameter order, courseOid then userOids, is the order the public method's args
		// array must follow.
		_getCourseActivityResultsForUsersOperation16 = new OperationDesc("getCourseActivityResultsForUsers", QNameTable.createQName(
									"http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsers"), new ParameterDesc[] { param_courseOid_13, param_userOids_14 }, param_getCourseActivityResultsForUsersReturn_15, new FaultDesc[] {
							fault_LmsServiceException_16, fault_LmsSecurityException_16 }, "");
		_getCourseActivityResultsForUsersOperation16.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_getCourseActivityResultsForUsersOperation16.setOption("ServiceQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPIService"));
		_getCourseActivityResultsForUsersOperation16.setOption("portTypeQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "ProgressAPI"));
		_getCourseActivityResultsForUsersOperation16.setOption("ResponseLocalPart", "getCourseActivityResultsForUsersResponse");
		_getCourseActivityResultsForUsersOperation16.setOption("outputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsersResponse"));
		_getCourseActivityResultsForUsersOperation16.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03");
		_getCourseActivityResultsForUsersOperation16.setOption("inputMessageQName",
						QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/interface/2006/03", "getCourseActivityResultsForUsersRequest"));
		_getCourseActivityResultsForUsersOperation16.setOption("outputName", "getCourseActivityResultsForUsersResponse");
		_getCourseActivityResultsForUsersOperation16.setOption("inputName", "getCourseActivityResultsForUsersRequest");
		_getCourseActivityResultsForUsersOperation16.setOption("buildNum", "cf160638.12");
		_getCourseActivityResultsForUsersOperation16.setUse(Use.LITERAL);
		_getCourseActivityResultsForUsersOperation16.setStyle(Style.WRAPPED);
		return _getCourseActivityResultsForUsersOperation16;
	}

	/**
	 * Invoke helper for slot 16, the last slot of the 17-element messageContexts array.
	 */
	private synchronized Invoke _getgetCourseActivityResultsForUsersInvoke16(Object[] _args) throws WebServicesFault {
		MessageContext _context = super.messageContexts[_getCourseActivityResultsForUsersIndex16];
		if (_context == null) {
			_context = new MessageContext(super.engine);

			// Set up the context.
			_context.setOperation(_getCourseActivityResultsForUsersOperation16);
			_context.setUseSOAPAction(true);
			_context.setSOAPActionURI("");
			_context.setEncodingStyle("");
			_context.setProperty("send_type_attr", Boolean.FALSE);
			_context.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(_context);

			// Cache it for later.
			super.messageContexts[_getCourseActivityResultsForUsersIndex16] = _context;
		}

		try {
			_context = (MessageContext) _context.clone();
		} catch (CloneNotSupportedException e) {
			throw WebServicesFault.makeFault(e);
		}

		return new Invoke(this, connection, _context, _args);
	}

	/**
	 * Sends {arg0, arg1}, the course identifier and the user identifier array, as the courseOid
	 * and userOids elements.
	 */
	public ActivityResult[] getCourseActivityResultsForUsers(String arg0, String[] arg1) throws RemoteException, LmsServiceException, LmsSecurityException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Object _resp = null;
		try {
			Vector params = _getgetCourseActivityResultsForUsersInvoke16(new Object[] { arg0, arg1 }).invoke();
			// As in getAllCourseActivities, the first reply entry is fetched inside the
			// fault-handling try and unpacked afterwards.
			_resp = (ParamValue) params.get(0);

		} catch (WebServicesFault fault) {
			Exception userException = fault.getUserException();
			if (userException != null) {
				if (userException instanceof LmsServiceException) {
					throw(LmsServiceException)userException;

				} else if(userException instanceof LmsSecurityException){
					throw(LmsSecurityException)userException;
				}
			}
			throw fault;
		}

		try {
			return (ActivityResult[]) ((ParamValue) _resp).getValue();
		} catch (Exception e) {
			// The fallback converts to ActivityResult[].class, the same class the return
			// descriptor names.
			return (ActivityResult[]) super.convert(((ParamValue) _resp).getValue(), ActivityResult[].class);
		}
	}

	/**
	 * Builds all seventeen operation descriptors. The builders do not read one another's fields,
	 * so the order of these calls does not matter; what matters is that each descriptor exists
	 * before an invoke helper sets it on a message context.
	 */
	private static void _staticInit() {
		_getCertificateItemLevelProgressOperation3 = _getgetCertificateItemLevelProgressOperation3();
		_getCourseResultsForUsersOperation7 = _getgetCourseResultsForUsersOperation7();
		_setStudentResultOperation5 = _getsetStudentResultOperation5();
		_getCourseResultsOperation12 = _getgetCourseResultsOperation12();
		_getAllCourseActivitiesOperation14 = _getgetAllCourseActivitiesOperation14();
		_getCourseItemLevelProgressOperation2 = _getgetCourseItemLevelProgressOperation2();
		_updateResultsOfCourseForUsersOperation9 = _getupdateResultsOfCourseForUsersOperation9();
		_getStudentTranscriptOperation10 = _getgetStudentTranscriptOperation10();
		_getCourseActivityResultsForUsersOperation16 = _getgetCourseActivityResultsForUsersOperation16();
		_updateCourseActivitiesOperation15 = _getupdateCourseActivitiesOperation15();
		_getCurriculumItemLevelProgressOperation4 = _getgetCurriculumItemLevelProgressOperation4();
		_updateResultOfCourseForUserOperation8 = _getupdateResultOfCourseForUserOperation8();
		_getTopLevelProgressOperation0 = _getgetTopLevelProgressOperation0();
		_getTopLevelProgressForUserOperation1 = _getgetTopLevelProgressForUserOperation1();
		_getStudentTranscriptForUserOperation11 = _getgetStudentTranscriptForUserOperation11();
		_getCourseResultsForUserOperation6 = _getgetCourseResultsForUserOperation6();
		_getActivitiesForUserOperation13 = _getgetActivitiesForUserOperation13();
	}



    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * error, so it can be used in field initializers and the static initializer.
     */
    static Class class$(String className) {
        try {
            // Class.forName loads and initializes the named class through this class's own loader.
            // A missing class becomes NoClassDefFoundError carrying the original message, an Error
            // that needs no throws clause in the static initializer or in the field expressions
            // that call this method.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
