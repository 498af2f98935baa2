package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.util.Vector;

// Client stub for the enrollment web service: builds the operation descriptions for
// add-users-to-no-show-list, enroll-in-learning-object and enroll-user-in-courses,
// and invokes them.
public class EnrollmentService_BindingStub extends Stub implements com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI {

    /**
     * Shared by every stub instance; stays null until _getaddUsersToNoShowListOperation0 assigns
     * it, and the invoke helper passes whatever it holds to the message context.
     */
    private static OperationDesc _addUsersToNoShowListOperation0 = null;
    /**
     * Slot in super.messageContexts that caches the template context for this operation; each
     * operation needs its own distinct index.
     */
    private int _addUsersToNoShowListIndex0 = 0;  
    private static OperationDesc _enrollInLearningObjectOperation1 = null;
    private int _enrollInLearningObjectIndex1 = 1;  
    private static OperationDesc _enrollUserInCoursesOperation2 = null;
    // Cached Class objects, resolved lazily through class$
    static Class class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    static Class class$java$lang$String;
    /**
     * The array classes are cached the same lazy way; repeated resolution only reassigns the same
     * Class object.
     */
    static Class array$Ljava$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult;
    
    /**
     * Builds the descriptor for a wrapped, literal call with two inputs and no return value,
     * stores it in the static field and returns it. Calling it again replaces the stored
     * descriptor with an equal one.
     */
    private static OperationDesc _getaddUsersToNoShowListOperation0() {
        ParameterDesc[] parameters75 = new ParameterDesc[2];

	// Parameter names use an empty namespace, so they go out as unqualified child elements of the
	// wrapper element.
	parameters75[0] = new ParameterDesc(
		QNameTable.createQName("", "offeringOID"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

	// A String[] goes on the wire as repeated xsd:string elements; isUnbounded must stay true for
	// the array to map, and the part name's [0,unbounded] suffix matches it, so an empty array is
	// allowed.
	parameters75[1] = new ParameterDesc(
		QNameTable.createQName("", "userOids"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(array$Ljava$lang$String == null
			? (array$Ljava$lang$String = class$("[Ljava.lang.String;"))
			: array$Ljava$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		true, // isUnbounded
		false, // isNillable
		false// isMtomType
	);

// The part options must agree with the type QName and the isUnbounded flag of the same parameter.
parameters75[0].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters75[0].setOption("partName","string");
parameters75[1].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
parameters75[1].setOption("partName","string[0,unbounded]");

        ParameterDesc retParam75 = null;
// With a null QName and void.class, this describes an operation whose response carries no value.
retParam75 = new ParameterDesc(
	null, //QName
	(byte) 2, //mode
	QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), // Type QName
	void.class, // Java Type
	true, // inHeader
	false, // outHeader
	false, // isAttribute
	false, // isUnbounded
	true, // isNillable
	true// isMtomType
);


// Each FaultDesc ties a fault element to an exception class. These two classes must stay in step
// with the instanceof checks in the public method, or the fault reaches the caller as a plain
// WebServicesFault.
FaultDesc[] fault75 = new FaultDesc[2];
fault75[0] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsServiceException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException") // WSDL name
);

fault75[1] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsSecurityException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException") // WSDL name
);

            // With wrapped style, this QName names the request wrapper element and the parameters
            // become its children.
            _addUsersToNoShowListOperation0 = new OperationDesc("addUsersToNoShowList", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "addUsersToNoShowList"), //QName
            parameters75,   // Parameter Descriptions
	    retParam75, // return param
	    fault75,
            ""); //JavaClassName 
            // The service QName and target namespace sit in a different namespace from the port
            // type and the messages; each value must match the WSDL as written.
            _addUsersToNoShowListOperation0.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
            _addUsersToNoShowListOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
            _addUsersToNoShowListOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","EnrollmentService_Interface"));
		 
            // ResponseNamespace and ResponseLocalPart together name the response wrapper element
            // the engine expects back.
            _addUsersToNoShowListOperation0.setOption("ResponseLocalPart","addUsersToNoShowListResponse");
            _addUsersToNoShowListOperation0.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","addUsersToNoShowListResponse"));

            _addUsersToNoShowListOperation0.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
            _addUsersToNoShowListOperation0.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","addUsersToNoShowListRequest"));

            _addUsersToNoShowListOperation0.setOption("outputName","addUsersToNoShowListResponse");
            _addUsersToNoShowListOperation0.setOption("inputName","addUsersToNoShowListRequest");
            _addUsersToNoShowListOperation0.setOption("buildNum","cf160638.12");
            // Literal use with wrapped style gives document/literal wrapped messages, which
            // matches the empty encoding style set on the message context.
            _addUsersToNoShowListOperation0.setUse(Use.LITERAL);
            _addUsersToNoShowListOperation0.setStyle(Style.WRAPPED);
        return _addUsersToNoShowListOperation0;
    }
	
    /**
     * Synchronized so that two threads cannot both build and store the template context for this
     * slot. Each call gets its own clone, so per-call changes never reach the cached template.
     */
    private synchronized Invoke _getaddUsersToNoShowListInvoke0(Object[] _myArgs) throws WebServicesFault {
        // A null slot means this operation has not been invoked yet on this stub.
        MessageContext _mc = super.messageContexts[_addUsersToNoShowListIndex0];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_addUsersToNoShowListOperation0); 
            // use SOAPAction defined in WSDL                                       
            _mc.setUseSOAPAction(true); 
            // An empty SOAPAction value is still sent, because useSOAPAction is true.
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
		// No xsi:type attributes and no multi-ref serialization, as literal messages require.
		_mc.setProperty("send_type_attr",Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // The template is primed fully before it is stored, so no thread ever reads a
            // half-configured context from the slot.
            super.primeMessageContext(_mc);
            super.messageContexts[_addUsersToNoShowListIndex0] = _mc;
        }
        // The clone, not the cached template, goes to Invoke. A clone failure becomes a
        // WebServicesFault.
        try { 
            _mc = (MessageContext) _mc.clone();
        } 
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
 return new Invoke(this, connection, _mc, _myArgs);
    }
	
    // SEI method implementation
    public void addUsersToNoShowList (java.lang.String offeringOID, java.lang.String[] userOids) throws java.rmi.RemoteException,  com.ibm.workplace.learning.lms.exception.LmsServiceException,  com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        // send the request and process the response
        if (super.cachedEndpoint == null) {
            // Fails before any message context is built when the stub has no endpoint.
            throw new NoEndPointException();
        }
        try { 
	    // Argument order must match the order of the ParameterDesc array.
	    Invoke _eop = _getaddUsersToNoShowListInvoke0(new Object[] {offeringOID, userOids});
		 	
            _eop.invoke();}
		 
		catch(WebServicesFault ex) {
			// A declared fault arrives as the user exception, which is unwrapped and rethrown as
			// its own checked type.
			Exception userex = ex.getUserException();
			if(userex != null) {
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userex;
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userex;
			}
				// Anything else, including a user exception of an undeclared type, is rethrown as
				// the original fault.
				throw ex;
        } 
	 
	
}
	
	
    /**
     * Same pattern as the no-show operation, but with two scalar string inputs and a single
     * EnrollmentResult return value.
     */
    private static OperationDesc _getenrollInLearningObjectOperation1() {
        ParameterDesc[] parameters78 = new ParameterDesc[2];

	parameters78[0] = new ParameterDesc(
		QNameTable.createQName("", "catOid"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

	parameters78[1] = new ParameterDesc(
		QNameTable.createQName("", "offeringOid"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

parameters78[0].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters78[0].setOption("partName","string");
parameters78[1].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters78[1].setOption("partName","string");

        ParameterDesc retParam78 = null;
// The return element is unqualified and nillable, so a null EnrollmentResult can come back.
retParam78 = new ParameterDesc(
	QNameTable.createQName("", "enrollInLearningObjectReturn"), //QName
	(byte) 2, //mode
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentResult"), // Type QName
	(class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null
		? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult"))
		: class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult), // Java Type
	true, // inHeader
	false, // outHeader
	false, // isAttribute
	false, // isUnbounded
	true, // isNillable
	false// isMtomType
);
// The part name has no [0,unbounded] suffix, matching the single, non-array return type.
retParam78.setOption("partQNameString",
		"{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult");
retParam78.setOption("partName", "EnrollmentResult");


FaultDesc[] fault78 = new FaultDesc[2];
fault78[0] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsServiceException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException") // WSDL name
);

fault78[1] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsSecurityException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException") // WSDL name
);

            // Replaces any earlier descriptor held in the static field.
            _enrollInLearningObjectOperation1 = new OperationDesc("enrollInLearningObject", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollInLearningObject"), //QName
            parameters78,   // Parameter Descriptions
	    retParam78, // return param
	    fault78,
            ""); //JavaClassName 
            _enrollInLearningObjectOperation1.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
            _enrollInLearningObjectOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
            _enrollInLearningObjectOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","EnrollmentService_Interface"));
		 
            _enrollInLearningObjectOperation1.setOption("ResponseLocalPart","enrollInLearningObjectResponse");
            _enrollInLearningObjectOperation1.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollInLearningObjectResponse"));

            _enrollInLearningObjectOperation1.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
            _enrollInLearningObjectOperation1.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollInLearningObjectRequest"));

            _enrollInLearningObjectOperation1.setOption("outputName","enrollInLearningObjectResponse");
            _enrollInLearningObjectOperation1.setOption("inputName","enrollInLearningObjectRequest");
            _enrollInLearningObjectOperation1.setOption("buildNum","cf160638.12");
            _enrollInLearningObjectOperation1.setUse(Use.LITERAL);
            _enrollInLearningObjectOperation1.setStyle(Style.WRAPPED);
        return _enrollInLearningObjectOperation1;
    }
	
    /**
     * Same lazy, synchronized template caching as the no-show helper, using slot 1.
     */
    private synchronized Invoke _getenrollInLearningObjectInvoke1(Object[] _myArgs) throws WebServicesFault {
        MessageContext _mc = super.messageContexts[_enrollInLearningObjectIndex1];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_enrollInLearningObjectOperation1); 
            // use SOAPAction defined in WSDL                                       
            _mc.setUseSOAPAction(true); 
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
		_mc.setProperty("send_type_attr",Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(_mc);
            super.messageContexts[_enrollInLearningObjectIndex1] = _mc;
        }
        try { 
            _mc = (MessageContext) _mc.clone();
        } 
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
 return new Invoke(this, connection, _mc, _myArgs);
    }
	
    // SEI method implementation
    public com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult enrollInLearningObject (java.lang.String catOid, java.lang.String offeringOid) throws java.rmi.RemoteException,  com.ibm.workplace.learning.lms.exception.LmsServiceException,  com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        // send the request and process the response
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Stays null only if invoke throws, and in that case the method leaves through the catch
        // block.
        Vector results9 = null;
	try { 
            Invoke _eop = _getenrollInLearningObjectInvoke1(new Object[] {catOid, offeringOid});
		 	
            results9 = _eop.invoke() ;}
		 
		catch(WebServicesFault ex) {
			Exception userex = ex.getUserException();
			if(userex != null) {
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userex;
				if(userex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userex;
			}
				throw ex;
        } 
	 
	// take the return value from the results, converting it if needed
         try {
            // The first result entry holds the return value. A direct cast is tried first, and any
            // exception from it falls through to conversion.
            return (com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult) ((ParamValue) results9.get(0)).getValue();
	 } catch (Exception e) {
        	// Converts a value the engine produced as some other type. An empty result vector
        	// makes this get(0) fail the same way as the first attempt, so that exception reaches
        	// the caller.
        	return (com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult) super.convert(((ParamValue) results9.get(0)).getValue(),(class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null
				? (class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult"))
				: class$com$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult));
         }
    }
	
    /**
     * Builds the descriptor for enrolling one user in several courses: a string array, a user id
     * and a boolean flag in, an array of EnrollmentResult out.
     */
    private static OperationDesc _getenrollUserInCoursesOperation2() {
        ParameterDesc[] parameters81 = new ParameterDesc[3];

	// The course ids map to repeated xsd:string elements, so zero or more may be sent. The array
	// itself is not nillable.
	parameters81[0] = new ParameterDesc(
		QNameTable.createQName("", "courseOids"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(array$Ljava$lang$String == null
			? (array$Ljava$lang$String = class$("[Ljava.lang.String;"))
			: array$Ljava$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		true, // isUnbounded
		false, // isNillable
		false// isMtomType
	);

	parameters81[1] = new ParameterDesc(
		QNameTable.createQName("", "userOid"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), // Type QName
		(class$java$lang$String == null
			? (class$java$lang$String = class$("java.lang.String"))
			: class$java$lang$String), // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

	// A primitive boolean always carries a value, so this element is always written out.
	parameters81[2] = new ParameterDesc(
		QNameTable.createQName("", "forceEnrollment"), // QName
		(byte) 1, // mode
		QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"), // Type QName
		boolean.class, // Java Type
		false, //inHeader
		false, //outHeader
		false, // isAttribute
		false, // isUnbounded
		true, // isNillable
		false// isMtomType
	);

parameters81[0].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
parameters81[0].setOption("partName","string[0,unbounded]");
parameters81[1].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}string");
parameters81[1].setOption("partName","string");
parameters81[2].setOption("partQNameString",
			"{http://www.w3.org/2001/XMLSchema}boolean");
parameters81[2].setOption("partName","boolean");

        ParameterDesc retParam81 = null;
// The return value is an EnrollmentResult[] read from repeated EnrollmentResult elements.
// isUnbounded and the array class must change together.
retParam81 = new ParameterDesc(
	QNameTable.createQName("", "enrollUserInCoursesReturn"), //QName
	(byte) 2, //mode
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10","EnrollmentResult"), // Type QName
	(array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult == null
		? (array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult = class$("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;"))
		: array$Lcom$ibm$workplace$learning$lms$data$enrollment$EnrollmentResult), // Java Type
	true, // inHeader
	false, // outHeader
	false, // isAttribute
	true, // isUnbounded
	false, // isNillable
	false// isMtomType
);
// The [0,unbounded] suffix on the part name matches the array return type, so an empty result list
// is valid.
retParam81.setOption("partQNameString",
		"{http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/data/2008-10}EnrollmentResult[0,unbounded]");
retParam81.setOption("partName", "EnrollmentResult[0,unbounded]");


FaultDesc[] fault81 = new FaultDesc[2];
fault81[0] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsServiceException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsServiceException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsServiceException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsServiceException") // WSDL name
);

fault81[1] = new FaultDesc(
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException"), //QName
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10", "LmsSecurityException"),// xmlTypename
	"com.ibm.workplace.learning.lms.exception.LmsSecurityException", // exception Type
	QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "LmsSecurityException"),// ActualXML
	QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com","LmsSecurityException") // WSDL name
);

            _enrollUserInCoursesOperation2 = new OperationDesc("enrollUserInCourses", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10", "enrollUserInCourses"), //QName
            parameters81,   // Parameter Descriptions
	    retParam81, // return param
	    fault81,
            ""); //JavaClassName 
            _enrollUserInCoursesOperation2.setOption("targetNamespace","http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03");
            _enrollUserInCoursesOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/interface/2006/03", "EnrollmentAPIService"));
            _enrollUserInCoursesOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","EnrollmentService_Interface"));
		 
            _enrollUserInCoursesOperation2.setOption("ResponseLocalPart","enrollUserInCoursesResponse");
            _enrollUserInCoursesOperation2.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollUserInCoursesResponse"));

            _enrollUserInCoursesOperation2.setOption("ResponseNamespace","http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/params/2008-10");
            _enrollUserInCoursesOperation2.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/enrollment/internal/interface/2008-10","enrollUserInCoursesRequest"));

            _enrollUserInCoursesOperation2.setOption("outputName","enrollUserInCoursesResponse");
            _enrollUserInCoursesOperation2.setOption("inputName","enrollUserInCoursesRequest");
            _enrollUserInCoursesOperation2.setOption("buildNum","cf160638.12");
            _enrollUserInCoursesOperation2.setUse(Use.LITERAL);
            _enrollUserInCoursesOperation2.setStyle(Style.WRAPPED);
        return _enrollUserInCoursesOperation2;
    }
	
}
