package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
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
 * Client stub for the course catalog service. Each operation has three parts: a static descriptor
 * builder, a synchronized factory that caches a template message context per operation slot, and,
 * where present, a public method that sends the call and maps faults and the return value.
 */
public class CourseCatalogService_BindingStub
        extends Stub
        implements CourseCatalogAPI
    {
        /**
         * Shared by all stub instances. It stays null until the builder below has run.
         */
        private static OperationDesc _getCoursesImTeachingOperation5 = null;
        /**
         * Slot index in the inherited context array. It must stay unique among this stub's
         * operations.
         */
        private int _getCoursesImTeachingIndex5 = 5;
            public Course[] getCoursesImTeaching(String instructorOid, String lang)
            throws RemoteException, LmsServiceException, LmsSecurityException {
                // Fails before any message is built when no endpoint address is set.
                if ( super.cachedEndpoint==null )
                    throw new NoEndPointException();
                Vector _resp = null;
                try {
                    _resp = _getgetCoursesImTeachingInvoke5(new Object[]{instructorOid, lang}).invoke();
                }
                catch(WebServicesFault _fault)
                {
                    // A fault that carries a declared service fault is unwrapped, so callers see
                    // the checked exception from the interface. Any other fault, or one with no
                    // user exception, is rethrown as it is.
                    Exception _exception = _fault.getUserException();
                    if(_exception != null)
                    {
                        if(_exception instanceof LmsServiceException)
                            throw (LmsServiceException)_exception;
                        if(_exception instanceof LmsSecurityException)
                            throw (LmsSecurityException)_exception;
                    }
                    throw _fault;
                    }
                    try
                    {
                        // The cheap cast is tried first. If the deserialized value is not already
                        // a Course array, the catch converts it to that type.
                        return (Course[])((ParamValue)_resp.get(0)).getValue();
                    }
                 catch(Exception _exception) {
                    // The class object for the target array type is looked up by name once and
                    // then reused from the static field.
                    return (Course[]) super.convert(((ParamValue)_resp.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$common$Course==null?(array$Lcom$ibm$workplace$learning$lms$data$common$Course=class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")):array$Lcom$ibm$workplace$learning$lms$data$common$Course);
                }
            }

        private static OperationDesc _getgetCoursesImTeachingOperation5()
            {
                // Part order must match the argument array built by the public method: index 0 is
                // instructorOid and index 1 is lang. Swapping either side sends each value under
                // the other element name.
                ParameterDesc param[] = {
                    new ParameterDesc(QNameTable.createQName("", "instructorOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false),     new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)     };
                param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[0].setOption("partName", "string");
                param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[1].setOption("partName", "string");
                // The return part is an array of Course elements. The [0,unbounded] bound means
                // the reply may hold zero or more of them.
                ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getCoursesImTeachingReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course"), array$Lcom$ibm$workplace$learning$lms$data$common$Course==null?(array$Lcom$ibm$workplace$learning$lms$data$common$Course=class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")):array$Lcom$ibm$workplace$learning$lms$data$common$Course, true, false, false, true, false, false);
                returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03}Course[0,unbounded]");
                returnParam.setOption("partName", "Course[0,unbounded]");
                // Lists the two faults this operation declares, by element name and exception
                // class name. They match the two exception types the public method rethrows, so
                // adding a fault here means adding a branch there too.
                FaultDesc faultParam[] = {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),                     new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))                 };
                _getCoursesImTeachingOperation5 = new OperationDesc("getCoursesImTeaching", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCoursesImTeaching"), param, returnParam, faultParam, "");
                _getCoursesImTeachingOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
                _getCoursesImTeachingOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
                _getCoursesImTeachingOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
                _getCoursesImTeachingOperation5.setOption("ResponseLocalPart", "getCoursesImTeachingResponse");
                _getCoursesImTeachingOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCoursesImTeachingResponse"));
                _getCoursesImTeachingOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
                _getCoursesImTeachingOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCoursesImTeachingRequest"));
		_getCoursesImTeachingOperation5.setOption("outputName", "getCoursesImTeachingResponse");
		_getCoursesImTeachingOperation5.setOption("inputName", "getCoursesImTeachingRequest");
	     			_getCoursesImTeachingOperation5.setOption("buildNum","cf160638.12");
                // Document/literal wrapped: the parameters travel as children of one element named
                // after the operation, and the reply is read from the element named in
                // ResponseLocalPart.
                _getCoursesImTeachingOperation5.setUse(Use.LITERAL);
                _getCoursesImTeachingOperation5.setStyle(Style.WRAPPED);
                return _getCoursesImTeachingOperation5;
            }
        /**
         * Synchronized so that two first calls cannot both create and store a template for the
         * same slot.
         */
        private synchronized Invoke _getgetCoursesImTeachingInvoke5(Object[] obj)
             throws WebServicesFault
        {
            // Each operation owns one slot in the shared context array. Two operations given the
            // same index would send with each other's descriptor.
            MessageContext msgContext = super.messageContexts[_getCoursesImTeachingIndex5];
            if(msgContext == null)
            {
                msgContext = new MessageContext(super.engine);
                // The context keeps whatever the static descriptor holds right now. If the
                // descriptor has not been built yet, the cached template keeps a null operation
                // for the life of this stub, so the builder must run before the first call.
                msgContext.setOperation(_getCoursesImTeachingOperation5);
                // A SOAPAction header is sent, and its value is the empty string.
                msgContext.setUseSOAPAction(true);
                msgContext.setSOAPActionURI("");
		msgContext.setEncodingStyle("");
		// No xsi:type attributes and no multi-ref encoding, so the body is plain literal XML that
		// matches the schema types in the descriptor.
		msgContext.setProperty("send_type_attr",Boolean.FALSE);
		msgContext.setProperty("sendMultiRefs",Boolean.FALSE);
		                // Inherited settings are applied last, after the per-operation settings
		                // above and before the template is stored in its slot.
		                super.primeMessageContext(msgContext);
                super.messageContexts[_getCoursesImTeachingIndex5] = msgContext;
            }
            // Each call works on its own clone, so the template in the slot is never changed by a
            // call. Two threads calling the same operation never share per-call state, even though
            // the actual invoke runs after this synchronized method has returned.
            try{ msgContext = (MessageContext)msgContext.clone(); } catch (CloneNotSupportedException c) { throw WebServicesFault.makeFault(c); }
            return new Invoke(this, super.connection, msgContext, obj);
        }
        private static OperationDesc _getCurriculumDetailsOperation6 = null;
        private int _getCurriculumDetailsIndex6 = 6;
            /**
             * The argument order here is language, then curriculumOid, which is the reverse of
             * getCoursesImTeaching. The array below must keep this order to match param[0] and
             * param[1] in the descriptor.
             */
            public CurriculumDetail getCurriculumDetails(String language, String curriculumOid)
            throws RemoteException, LmsServiceException, LmsSecurityException {
                if ( super.cachedEndpoint==null )
                    throw new NoEndPointException();
                Vector _resp = null;
                try {
                    _resp = _getgetCurriculumDetailsInvoke6(new Object[]{language, curriculumOid}).invoke();
                }
                catch(WebServicesFault _fault)
                {
                    // Same fault mapping as getCoursesImTeaching: only the two declared service
                    // exceptions are unwrapped, and everything else propagates as the original
                    // fault.
                    Exception _exception = _fault.getUserException();
                    if(_exception != null)
                    {
                        if(_exception instanceof LmsServiceException)
                            throw (LmsServiceException)_exception;
                        if(_exception instanceof LmsSecurityException)
                            throw (LmsSecurityException)_exception;
                    }
                    throw _fault;
                    }
                    try
                    {
                        // A single CurriculumDetail is expected here, not an array. Conversion is
                        // used only when the direct cast fails.
                        return (CurriculumDetail)((ParamValue)_resp.get(0)).getValue();
                    }
                 catch(Exception _exception) {
                    return (CurriculumDetail) super.convert(((ParamValue)_resp.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail==null?(class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail=class$("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")):class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail);
                }
            }

        private static OperationDesc _getgetCurriculumDetailsOperation6()
            {
                // language is part 0 and curriculumOid is part 1, matching the argument array in
                // getCurriculumDetails.
                ParameterDesc param[] = {
                    new ParameterDesc(QNameTable.createQName("", "language"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false),     new ParameterDesc(QNameTable.createQName("", "curriculumOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false)     };
                param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[0].setOption("partName", "string");
                param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[1].setOption("partName", "string");
                // The return is one CurriculumDetail element, so no [0,unbounded] bound is set,
                // unlike the array-valued operations.
                ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getCurriculumDetailsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CurriculumDetail"), class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail==null?(class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail=class$("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail")):class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail, true, false, false, false, true, false);
                returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CurriculumDetail");
                returnParam.setOption("partName", "CurriculumDetail");
                FaultDesc faultParam[] = {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),                     new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))                 };
                _getCurriculumDetailsOperation6 = new OperationDesc("getCurriculumDetails", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCurriculumDetails"), param, returnParam, faultParam, "");
                _getCurriculumDetailsOperation6.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
                _getCurriculumDetailsOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
                _getCurriculumDetailsOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
                _getCurriculumDetailsOperation6.setOption("ResponseLocalPart", "getCurriculumDetailsResponse");
                _getCurriculumDetailsOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCurriculumDetailsResponse"));
                _getCurriculumDetailsOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
                _getCurriculumDetailsOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCurriculumDetailsRequest"));
		_getCurriculumDetailsOperation6.setOption("outputName", "getCurriculumDetailsResponse");
		_getCurriculumDetailsOperation6.setOption("inputName", "getCurriculumDetailsRequest");
	     			_getCurriculumDetailsOperation6.setOption("buildNum","cf160638.12");
                _getCurriculumDetailsOperation6.setUse(Use.LITERAL);
                _getCurriculumDetailsOperation6.setStyle(Style.WRAPPED);
                return _getCurriculumDetailsOperation6;
            }
        private synchronized Invoke _getgetCurriculumDetailsInvoke6(Object[] obj)
             throws WebServicesFault
        {
            MessageContext msgContext = super.messageContexts[_getCurriculumDetailsIndex6];
            if(msgContext == null)
            {
                msgContext = new MessageContext(super.engine);
                msgContext.setOperation(_getCurriculumDetailsOperation6);
                msgContext.setUseSOAPAction(true);
                msgContext.setSOAPActionURI("");
		msgContext.setEncodingStyle("");
		msgContext.setProperty("send_type_attr",Boolean.FALSE);
		msgContext.setProperty("sendMultiRefs",Boolean.FALSE);
		                super.primeMessageContext(msgContext);
                super.messageContexts[_getCurriculumDetailsIndex6] = msgContext;
            }
            try{ msgContext = (MessageContext)msgContext.clone(); } catch (CloneNotSupportedException c) { throw WebServicesFault.makeFault(c); }
            return new Invoke(this, super.connection, msgContext, obj);
        }
        private static OperationDesc _getCustomFieldsOperation7 = null;
        private int _getCustomFieldsIndex7 = 7;

        private static OperationDesc _getgetCustomFieldsOperation7()
            {
                // This operation takes no parameters, so the request is an empty wrapper element
                // named getCustomFields.
                ParameterDesc param[] = {
                    
                };
                // The reply is an array of CustomField that may hold zero or more elements.
                ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getCustomFieldsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CustomField"), array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField==null?(array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField=class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;")):array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField, true, false, false, true, false, false);
                returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CustomField[0,unbounded]");
                returnParam.setOption("partName", "CustomField[0,unbounded]");
                FaultDesc faultParam[] = {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),                     new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))                 };
                _getCustomFieldsOperation7 = new OperationDesc("getCustomFields", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03", "getCustomFields"), param, returnParam, faultParam, "");
                _getCustomFieldsOperation7.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
                _getCustomFieldsOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03", "CourseCatalogAPIService"));
                _getCustomFieldsOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "CourseCatalogService_Interface"));
                _getCustomFieldsOperation7.setOption("ResponseLocalPart", "getCustomFieldsResponse");
                _getCustomFieldsOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCustomFieldsResponse"));
                _getCustomFieldsOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
                _getCustomFieldsOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03", "getCustomFieldsRequest"));
		_getCustomFieldsOperation7.setOption("outputName", "getCustomFieldsResponse");
		_getCustomFieldsOperation7.setOption("inputName", "getCustomFieldsRequest");
	     			_getCustomFieldsOperation7.setOption("buildNum","cf160638.12");
                _getCustomFieldsOperation7.setUse(Use.LITERAL);
                _getCustomFieldsOperation7.setStyle(Style.WRAPPED);
                return _getCustomFieldsOperation7;
            }
        /**
         * Same template-and-clone pattern as the other operations, using slot 7. It must be called
         * only after the getCustomFields descriptor is built, for the reason given on the other
         * factories.
         */
        private synchronized Invoke _getgetCustomFieldsInvoke7(Object[] obj)
             throws WebServicesFault
        {
            MessageContext msgContext = super.messageContexts[_getCustomFieldsIndex7];
            if(msgContext == null)
            {
                msgContext = new MessageContext(super.engine);
                msgContext.setOperation(_getCustomFieldsOperation7);
                msgContext.setUseSOAPAction(true);
                msgContext.setSOAPActionURI("");
		msgContext.setEncodingStyle("");
		msgContext.setProperty("send_type_attr",Boolean.FALSE);
		msgContext.setProperty("sendMultiRefs",Boolean.FALSE);
		                super.primeMessageContext(msgContext);
                super.messageContexts[_getCustomFieldsIndex7] = msgContext;
            }
            try{ msgContext = (MessageContext)msgContext.clone(); } catch (CloneNotSupportedException c) { throw WebServicesFault.makeFault(c); }
            return new Invoke(this, super.connection, msgContext, obj);
        }
        /**
         * Class objects shared by every stub instance, filled in on first use by name. The
         * descriptor builders and the return conversions both read these fields, so renaming a
         * data class means updating the name string wherever it is resolved.
         */
        static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CurriculumDetail ;
        static Class class$java$lang$String ;
        static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course ;
        static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$CustomField ;
    }
