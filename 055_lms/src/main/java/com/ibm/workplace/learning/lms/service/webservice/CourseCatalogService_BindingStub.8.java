package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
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
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Client stub for the course catalog port. Each operation has a static descriptor, a slot in the
 * inherited messageContexts array for a template context, and an invoke helper that clones that
 * template for every call.
 */
public class CourseCatalogService_BindingStub
extends Stub
implements CourseCatalogAPI {

    private static OperationDesc _getOfferingsAndBookingDetailsOperation12 = null;
    /**
     * This is the slot number in messageContexts that holds this operation's template.
     * messageContexts must be long enough to hold slot 14, and no other operation may share these
     * slots.
     */
    private int _getOfferingsAndBookingDetailsIndex12 = 12;
	private static OperationDesc _isCourseInstructorOperation13 = null;
	private int _isCourseInstructorIndex13 = 13;
	private static OperationDesc _searchMastersOperation14 = null;
	private int _searchMastersIndex14 = 14;
	/**
	 * These Class references start as null and are filled the first time a descriptor or a
	 * conversion needs them. Null means the class is not resolved yet.
	 */
	static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest;
	static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse;
	static Class class$java$lang$String;
	static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering;

    /**
     * Builds and publishes the static descriptor for getOfferingsAndBookingDetails. It takes two
     * string parts, returns zero or more Offering elements, and declares the service and security
     * faults.
     */
    private static OperationDesc _getgetOfferingsAndBookingDetailsOperation12() {
        OperationDesc operationDesc;
        final ParameterDesc[] arrayOfParameterDesc =
        {
        	new ParameterDesc
        		(QNameTable.createQName("", "language"), (byte) 1, 
        			QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        			class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
        			: class$java$lang$String,
        				false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "courseOid"), (byte) 1, 
            		QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
            		class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
            		: class$java$lang$String, 
            		false, false, false, false, true, false),
        };
        // Both inputs are plain xsd:string parts. This array order, language then courseOid, is
        // the order in which the public method passes its arguments.
        arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        arrayOfParameterDesc[0].setOption("partName", "string");
        arrayOfParameterDesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        arrayOfParameterDesc[1].setOption("partName", "string");

        final ParameterDesc localParameterDesc =
            new ParameterDesc
            (
        		QNameTable.createQName("", "getOfferingsAndBookingDetailsReturn"), (byte) 2,
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "Offering"),
        		array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null
        		? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
        		: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering, 
            		true, false, false, true, false, false
            );
        // The return part is an array of Offering elements, zero or more, so an empty result is a
        // valid answer.
        localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Offering[0,unbounded]");
        localParameterDesc.setOption("partName", "Offering[0,unbounded]");
        // These are the only faults mapped to Java exceptions for this operation. The caller
        // unwraps exactly these two types.
        FaultDesc[] arrayOfFaultDesc = { 
        	new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), 
        			"com.ibm.workplace.learning.lms.exception.LmsServiceException",
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), 
        			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
        	new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
        			"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
        			QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
        			QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
        operationDesc = new OperationDesc("getOfferingsAndBookingDetails", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getOfferingsAndBookingDetails"),
        		arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, "");
        // The invoke helper reads this static field when it builds the template context. This
        // builder must run before the first call, or the context is given a null operation.
        _getOfferingsAndBookingDetailsOperation12 = operationDesc;
        // Target namespace and service QName use the 2006/03 interface namespace. The port type
        // and message QNames use the 2008-03 one. They are set apart, so updating one does not
        // update the other.
        operationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        operationDesc.setOption("ServiceQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        operationDesc.setOption("portTypeQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        operationDesc.setOption("ResponseLocalPart", "getOfferingsAndBookingDetailsResponse");
        operationDesc.setOption("outputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingsAndBookingDetailsResponse"));
        operationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        operationDesc.setOption("inputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getOfferingsAndBookingDetailsRequest"));
        operationDesc.setOption("outputName", "getOfferingsAndBookingDetailsResponse");
        operationDesc.setOption("inputName", "getOfferingsAndBookingDetailsRequest");
        operationDesc.setOption("buildNum", "cf160638.12");

        // Literal use with wrapped style. The input and output are single elements named after the
        // operation and its Response element in the params namespace.
        operationDesc.setUse(Use.LITERAL);
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Returns a ready Invoke whose context is a fresh copy of the cached template for operation
     * 12.
     */
    private synchronized Invoke _getgetOfferingsAndBookingDetailsInvoke12(Object[] paramArrayOfObject) throws WebServicesFault {
        MessageContext messageContext;
        MessageContext[] arrayOfMessageContext = this.messageContexts;
        // The template context for this operation is built once per stub, on first use, and kept
        // in slot 12 of messageContexts. The method is synchronized so two threads cannot both
        // find the slot empty and each store a template.
        if (arrayOfMessageContext[_getOfferingsAndBookingDetailsIndex12] == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_getOfferingsAndBookingDetailsOperation12);
            messageContext.setUseSOAPAction(true);
            // SOAPAction is turned on but sent with an empty URI, matching the empty action given
            // to the OperationDesc.
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            // xsi:type attributes and multi-ref output are switched off for every call cloned from
            // this template.
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the template is stored, so every clone inherits the stub's
            // base settings.
            super.primeMessageContext(messageContext);
            arrayOfMessageContext[_getOfferingsAndBookingDetailsIndex12] = messageContext;
        }
        try {
            // Each call works on its own clone, so settings the call adds to its context never
            // reach the cached template that later calls copy.
            messageContext = (MessageContext)arrayOfMessageContext[_getOfferingsAndBookingDetailsIndex12].clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw WebServicesFault.makeFault(localCloneNotSupportedException);
        }
        // Every Invoke shares this stub's connection but gets its own cloned context and argument
        // array.
        return new Invoke(this, this.connection, messageContext, paramArrayOfObject);
    }

    public Offering[] getOfferingsAndBookingDetails(String paramString1, String paramString2) throws RemoteException, LmsServiceException, LmsSecurityException {
    	// The endpoint is checked before any context is built or cloned, so a stub with no
    	// endpoint fails without touching the template slot.
    	if (cachedEndpoint == null)
    		throw new NoEndPointException();
        Vector localVector;
        try {
            // The argument order must follow the ParameterDesc array built for operation 12:
            // language first, then courseOid.
            localVector = (_getgetOfferingsAndBookingDetailsInvoke12(new Object[] { paramString1, paramString2 })).invoke();
        } catch (WebServicesFault localWebServicesFault) {
            // Only the two declared service exceptions are unwrapped and thrown as themselves. Any
            // other user exception, or none, rethrows the original fault unchanged.
            Exception localException2 = localWebServicesFault.getUserException();
            if (localException2 != null) {
                if ((localException2 instanceof LmsServiceException)) {
                    throw ((LmsServiceException)localException2);
                }
                if ((localException2 instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException)localException2);
                }
            }
            throw localWebServicesFault;
        }
        try {
            // A direct cast covers the usual case. Any failure, including a ClassCastException
            // when the value has another runtime type, falls back to super.convert toward
            // Offering[]. If the result vector is empty, get(0) throws in both places, so the
            // exception from the catch block escapes.
            return (Offering[])((ParamValue)localVector.get(0)).getValue();
        } catch (Exception localException) {
            return (Offering[])super.convert(((ParamValue)localVector.get(0)).getValue(),
            		array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null
            		? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
            		: array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering);
        }
    }

    /**
     * Builds and publishes the descriptor for isCourseInstructor. It takes one string part,
     * returns a boolean, and declares the same two faults.
     */
    private static OperationDesc _getisCourseInstructorOperation13() {
        OperationDesc operationDesc;
        ParameterDesc[] arrayOfParameterDesc = { 
        	new ParameterDesc(QNameTable.createQName("", "offeringOid"), (byte) 1, 
        			QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        			class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
        			: class$java$lang$String, 
            		false, false, false, false, true, false), };
        arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        arrayOfParameterDesc[0].setOption("partName", "string");

        // The return is declared as the primitive Boolean.TYPE, so the caller converts toward a
        // primitive boolean when a cast fails.
        ParameterDesc localParameterDesc = 
        	new ParameterDesc(QNameTable.createQName("", "isCourseInstructorReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), 
            		Boolean.TYPE, true, false, false, false, true, false);
        localParameterDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
        localParameterDesc.setOption("partName", "boolean");
        FaultDesc[] arrayOfFaultDesc = { 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), 
        				"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), 
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), 
        				"com.ibm.workplace.learning.lms.exception.LmsSecurityException", 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), 
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
        operationDesc = new OperationDesc("isCourseInstructor", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "isCourseInstructor"), 
        		arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, "");
        // The invoke helper for slot 13 reads this field, so this builder must run before the
        // first isCourseInstructor call.
        _isCourseInstructorOperation13 = operationDesc;
        operationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        operationDesc.setOption("ServiceQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        operationDesc.setOption("portTypeQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        operationDesc.setOption("ResponseLocalPart", "isCourseInstructorResponse");
        operationDesc.setOption("outputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "isCourseInstructorResponse"));
        operationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        operationDesc.setOption("inputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "isCourseInstructorRequest"));
        operationDesc.setOption("outputName", "isCourseInstructorResponse");
        operationDesc.setOption("inputName", "isCourseInstructorRequest");
        operationDesc.setOption("buildNum", "cf160638.12");

        operationDesc.setUse(Use.LITERAL);
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    private synchronized Invoke _getisCourseInstructorInvoke13(Object[] paramArrayOfObject) throws WebServicesFault {
        MessageContext messageContext;
        MessageContext[] arrayOfMessageContext = this.messageContexts;
        // Same lazy, synchronized template setup as operation 12, stored in slot 13.
        if (arrayOfMessageContext[_isCourseInstructorIndex13] == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_isCourseInstructorOperation13);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            arrayOfMessageContext[_isCourseInstructorIndex13] = messageContext;
        }
        try {
            // The clone keeps per-call changes away from the template in slot 13.
            messageContext = (MessageContext)arrayOfMessageContext[_isCourseInstructorIndex13].clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw WebServicesFault.makeFault(localCloneNotSupportedException);
        }
        return new Invoke(this, this.connection, messageContext, paramArrayOfObject);
    }

    /**
     * Asks the service whether the caller instructs the given offering. Declared service and
     * security faults surface as their own exception types.
     */
    public boolean isCourseInstructor(String paramString) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector localVector;
        try {
            // The single argument is the offering OID, the only part declared for operation 13.
            localVector = _getisCourseInstructorInvoke13(new Object[] { paramString }).invoke();
        } catch (WebServicesFault localWebServicesFault) {
            Exception localException2 = localWebServicesFault.getUserException();
            if (localException2 != null) {
                if ((localException2 instanceof LmsServiceException)) {
                    throw ((LmsServiceException)localException2);
                }
                if ((localException2 instanceof LmsSecurityException)) {
                    throw ((LmsSecurityException)localException2);
                }
            }
            throw localWebServicesFault;
        }
        try {
            // A null value throws on booleanValue() and, like a value that is not a Boolean, falls
            // through to conversion toward Boolean.TYPE. An empty vector fails in both branches.
            return ((Boolean)((ParamValue)localVector.get(0)).getValue()).booleanValue();
        } catch (Exception localException) {
            return ((Boolean)super.convert(((ParamValue)localVector.get(0)).getValue(), Boolean.TYPE)).booleanValue();
        }
    }

    /**
     * Builds and publishes the descriptor for searchMasters. It takes one SearchRequest, returns
     * one SearchResponse, and declares the same faults.
     */
    private static OperationDesc _getsearchMastersOperation14() {
        OperationDesc operationDesc;
        // The single input part is a whole SearchRequest element, not separate strings.
        ParameterDesc[] arrayOfParameterDesc = { 
        		new ParameterDesc(QNameTable.createQName("", "request"), (byte) 1, 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequest"), 
        				class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest == null
        				? (class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest"))
        				: class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchRequest, 
                		false, false, false, false, true, false), };
        arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchRequest");
        arrayOfParameterDesc[0].setOption("partName", "SearchRequest");

        // The reply is one SearchResponse element, not an array.
        ParameterDesc localParameterDesc = 
        	new ParameterDesc(QNameTable.createQName("", "searchMastersReturn"), (byte) 2, 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchResponse"), 
        		class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse == null
        		? (class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse"))
        		: class$com$ibm$workplace$learning$lms$data$coursecatalog$SearchResponse, 
                	true, false, false, false, true, false);
        localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}SearchResponse");
        localParameterDesc.setOption("partName", "SearchResponse");
        FaultDesc[] arrayOfFaultDesc = { 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), 
        				"com.ibm.workplace.learning.lms.exception.LmsServiceException", 
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), 
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), 
        		new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"),
        				"com.ibm.workplace.learning.lms.exception.LmsSecurityException",
        				QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"),
        				QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")), };
        operationDesc = new OperationDesc("searchMasters", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "searchMasters"),
        		arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, "");
        // The invoke helper for slot 14 reads this field, so this builder must run first.
        _searchMastersOperation14 = operationDesc;
        operationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        operationDesc.setOption("ServiceQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
        operationDesc.setOption("portTypeQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
        operationDesc.setOption("ResponseLocalPart", "searchMastersResponse");
        operationDesc.setOption("outputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchMastersResponse"));
        operationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        operationDesc.setOption("inputMessageQName", 
        		QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "searchMastersRequest"));
        operationDesc.setOption("outputName", "searchMastersResponse");
        operationDesc.setOption("inputName", "searchMastersRequest");
        operationDesc.setOption("buildNum", "cf160638.12");

        operationDesc.setUse(Use.LITERAL);
        operationDesc.setStyle(Style.WRAPPED);
        return operationDesc;
    }

    /**
     * Returns an Invoke with a fresh copy of the slot 14 template.
     */
    private synchronized Invoke _getsearchMastersInvoke14(Object[] paramArrayOfObject) throws WebServicesFault {
        MessageContext messageContext;
        MessageContext[] arrayOfMessageContext = this.messageContexts;
        // Same lazy, synchronized template setup as the other operations, stored in slot 14.
        if (arrayOfMessageContext[_searchMastersIndex14] == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(_searchMastersOperation14);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(messageContext);
            arrayOfMessageContext[_searchMastersIndex14] = messageContext;
        }
        try {
            // Each call gets its own clone of the slot 14 template.
            messageContext = (MessageContext)arrayOfMessageContext[_searchMastersIndex14].clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw WebServicesFault.makeFault(localCloneNotSupportedException);
        }
        return new Invoke(this, this.connection, messageContext, paramArrayOfObject);
    }
}
