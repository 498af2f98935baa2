package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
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
 * Client stub for the course catalog operations. Each operation has a static OperationDesc built
 * by its _get...OperationN method. It also has a per-instance slot in super.messageContexts
 * holding a primed MessageContext, which is cloned for every call.
 */
public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {

    /**
     * Null until _getgetAllScheduledOfferingsOperation0 assigns it. The cached message context is
     * built from whatever this holds at that moment.
     */
    private static OperationDesc _getAllScheduledOfferingsOperation0 = null;
    /**
     * Slot of this operation in super.messageContexts. Each operation needs its own index, or two
     * operations would share one cached context.
     */
    private int _getAllScheduledOfferingsIndex0 = 0;
    private static OperationDesc _getCertificateDetailsOperation1 = null;
    /**
     * Slot for getCertificateDetails; it must differ from the other operations' indices.
     */
    private int _getCertificateDetailsIndex1 = 1;
    private static OperationDesc _getCourseDetailAndOfferingOperation2 = null;
    /**
     * The static Class caches below are filled lazily, on first use, by the null-check ternaries
     * in the builders and converters.
     */
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail;
    static Class class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail;
    static Class class$java$lang$String;
    /**
     * Holds Offering[]. It is resolved from the JVM binary name "[L...Offering;", which is how
     * array classes are named for lookup by name.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering;

    /**
     * Builds and stores the descriptor for getAllScheduledOfferings: one string input offeringOid,
     * an Offering array return, and the two service faults.
     */
    private static OperationDesc _getgetAllScheduledOfferingsOperation0() {
        ParameterDesc paramDesc[] = { new ParameterDesc(
                QNameTable.createQName("", "offeringOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false) };
        // Each string input gets its own partQNameString and partName options. Every element of
        // paramDesc needs a matching pair, as in the multi-parameter builders below.
        paramDesc[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName",
                "string");
        ParameterDesc paramReturnDesc = new ParameterDesc(
                QNameTable.createQName("", "getAllScheduledOfferingsReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                                "Offering"), (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
                        : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering), true, false, false, true,
                false, false);
        // "[0,unbounded]" makes the return a sequence of zero or more Offering elements. This is
        // why the Java type is Offering[] rather than a single Offering.
        paramReturnDesc
                .setOption(
                        "partQNameString",
                        "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}Offering[0,unbounded]");
        paramReturnDesc.setOption("partName",
                "Offering[0,unbounded]");
        // These entries pair each fault's QNames with the exception class name. The call methods
        // rely on this mapping when they unwrap LmsServiceException and LmsSecurityException from
        // getUserException. The same two-entry array is repeated for every operation.
        FaultDesc[] faultArray = { new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException"), QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsServiceException"), QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // The request element QName uses the params namespace, the same one given as
        // ResponseNamespace below.
        _getAllScheduledOfferingsOperation0 = new OperationDesc(
                "getAllScheduledOfferings",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "getAllScheduledOfferings"), paramDesc,
                paramReturnDesc, faultArray, "");
        // The service QName and targetNamespace live in the .../interface/2006/03 namespace. The
        // port type, the message QNames and the fault QNames use .../2008-03. The two are not
        // interchangeable here.
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                                        "CourseCatalogAPIService"));
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "CourseCatalogService_Interface"));
        _getAllScheduledOfferingsOperation0.setOption("ResponseLocalPart",
                "getAllScheduledOfferingsResponse");
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getAllScheduledOfferingsResponse"));
        _getAllScheduledOfferingsOperation0.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getAllScheduledOfferingsOperation0
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getAllScheduledOfferingsRequest"));
        _getAllScheduledOfferingsOperation0.setOption("outputName",
                "getAllScheduledOfferingsResponse");
        _getAllScheduledOfferingsOperation0.setOption("inputName",
                "getAllScheduledOfferingsRequest");
        _getAllScheduledOfferingsOperation0.setOption("buildNum", "cf160638.12");
        // Literal, wrapped: the request is the getAllScheduledOfferings element in the params
        // namespace, wrapping the parameters. The reply is the getAllScheduledOfferingsResponse
        // element in ResponseNamespace.
        _getAllScheduledOfferingsOperation0.setUse(Use.LITERAL);
        _getAllScheduledOfferingsOperation0.setStyle(Style.WRAPPED);
        return _getAllScheduledOfferingsOperation0;
    }

    /**
     * Synchronized so two callers cannot both build and prime the cached context for this slot at
     * the same time. Only that setup is locked; the remote call itself runs outside the lock, on
     * the returned Invoke.
     */
    private synchronized Invoke _getgetAllScheduledOfferingsInvoke0(
            Object[] value) throws WebServicesFault {
        // The primed context is cached per operation; each call works on a copy of it.
        MessageContext mc = super.messageContexts[_getAllScheduledOfferingsIndex0];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getAllScheduledOfferingsOperation0);
            // SOAPAction is sent, but with an empty URI. This matches the empty soapAction passed
            // as the last OperationDesc argument above. Change both together.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            // Literal use, so no type attributes and no multi-ref encoding in the request.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // The context is primed before it is stored, so every later clone inherits the stub's
            // settings. Storing it first would let an unprimed template be cloned.
            super.primeMessageContext(mc);
            super.messageContexts[_getAllScheduledOfferingsIndex0] = mc;
        }
        try {
            // The clone keeps per-call state off the cached template. Without it, concurrent calls
            // would share one context, and each call's settings would leak into the next.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            // Converting the clone failure into a WebServicesFault means callers only ever see the
            // one fault type that their catch block handles.
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, mc, value);
    }

    public Offering[] getAllScheduledOfferings(String offeringOid)
            throws RemoteException, LmsServiceException, LmsSecurityException {
        // Fails fast when no endpoint is configured, before any message context is built or
        // cloned.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object resp;
        try {
            // The argument array is positional and must follow the order of paramDesc in the
            // operation builder. Here that is the single offeringOid.
            Vector ret = _getgetAllScheduledOfferingsInvoke0(
                    new Object[] { offeringOid }).invoke();
            resp = ret;
        } catch (WebServicesFault asf) {
            // Only the two declared service exceptions are unwrapped and rethrown as themselves.
            // Any other fault, with or without a user exception, is rethrown as the original
            // WebServicesFault.
            Exception excep = asf.getUserException();
            if (excep != null) {
                if (excep instanceof LmsServiceException)
                    throw (LmsServiceException) excep;
                if (excep instanceof LmsSecurityException)
                    throw (LmsSecurityException) excep;
            }
            throw asf;
        }
        try {
            // The first element of the response Vector holds the return value. The direct cast
            // works when the engine has already produced an Offering[]. Any exception, including a
            // ClassCastException, falls back to super.convert. If the Vector is empty, get(0)
            // throws in both branches and that exception leaves the method.
            return (Offering[]) ((ParamValue) ((Vector) resp).get(0))
                    .getValue();
        } catch (Exception e) {
            return (Offering[]) super.convert(((ParamValue) ((Vector) resp)
                    .get(0)).getValue(),
                    (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering == null ? (array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))
                            : array$Lcom$ibm$workplace$learning$lms$data$coursecatalog$Offering));
        }
    }
    
    /**
     * Builds and stores the descriptor for getCertificateDetails. It has two string inputs,
     * language and certificateOid, in that order, and returns a single CertificateDetail.
     */
    private static OperationDesc _getgetCertificateDetailsOperation1() {
        ParameterDesc paramDesc[] = { 
                new ParameterDesc(
                QNameTable.createQName("", "language"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false),
                new ParameterDesc(
                QNameTable.createQName("", "certificateOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false), 
                };
        // One option pair per parameter index, 0 and 1, matching the two inputs declared above.
        paramDesc[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName",
                "string");
        paramDesc[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[1].setOption("partName",
                "string");
        // The return has no "[0,unbounded]" suffix, so a single CertificateDetail is expected
        // rather than an array.
        ParameterDesc paramReturnDesc = new ParameterDesc(
                QNameTable.createQName("", "getCertificateDetailsReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                                "CertificateDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail"))
                        : class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail), true, false, false, false,
                true, false);
        paramReturnDesc
                .setOption(
                        "partQNameString",
                        "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CertificateDetail");
        paramReturnDesc.setOption("partName",
                "CertificateDetail");
        FaultDesc[] faultArray = { new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException"), QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsServiceException"), QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        _getCertificateDetailsOperation1 = new OperationDesc(
                "getCertificateDetails",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "getCertificateDetails"), paramDesc,
                paramReturnDesc, faultArray, "");
        _getCertificateDetailsOperation1
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getCertificateDetailsOperation1
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                                        "CourseCatalogAPIService"));
        _getCertificateDetailsOperation1
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "CourseCatalogService_Interface"));
        _getCertificateDetailsOperation1.setOption("ResponseLocalPart",
                "getCertificateDetailsResponse");
        _getCertificateDetailsOperation1
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCertificateDetailsResponse"));
        _getCertificateDetailsOperation1.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getCertificateDetailsOperation1
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCertificateDetailsRequest"));
        _getCertificateDetailsOperation1.setOption("outputName",
                "getCertificateDetailsResponse");
        _getCertificateDetailsOperation1.setOption("inputName",
                "getCertificateDetailsRequest");
        _getCertificateDetailsOperation1.setOption("buildNum", "cf160638.12");
        _getCertificateDetailsOperation1.setUse(Use.LITERAL);
        _getCertificateDetailsOperation1.setStyle(Style.WRAPPED);
        return _getCertificateDetailsOperation1;
    }

    /**
     * Same lazy-prime-then-clone pattern as the getAllScheduledOfferings invoke, using slot
     * _getCertificateDetailsIndex1.
     */
    private synchronized Invoke _getgetCertificateDetailsInvoke1(
            Object[] value) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getCertificateDetailsIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getCertificateDetailsOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getCertificateDetailsIndex1] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, mc, value);
    }

    public CertificateDetail getCertificateDetails(String language,
            String certificateOid) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object resp;
        try {
            // Argument order must match paramDesc: language first, then certificateOid.
            Vector ret = _getgetCertificateDetailsInvoke1(
                    new Object[] { language, certificateOid }).invoke();
            resp = ret;
        } catch (WebServicesFault asf) {
            Exception excep = asf.getUserException();
            if (excep != null) {
                if (excep instanceof LmsServiceException)
                    throw (LmsServiceException) excep;
                if (excep instanceof LmsSecurityException)
                    throw (LmsSecurityException) excep;
            }
            throw asf;
        }
        try {
            // Same unwrap as getAllScheduledOfferings. The direct cast is tried first, and
            // super.convert to CertificateDetail is the fallback. An empty response Vector throws
            // from get(0) in both branches.
            return (CertificateDetail) ((ParamValue) ((Vector) resp).get(0))
                    .getValue();
        } catch (Exception e) {
            return (CertificateDetail) super
                    .convert(
                            ((ParamValue) ((Vector) resp).get(0)).getValue(),
                            (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail"))
                                    : class$com$ibm$workplace$learning$lms$data$coursecatalog$CertificateDetail));
        }
    }
    
    /**
     * Builds and stores the descriptor for getCourseDetailAndOffering. It has three string inputs,
     * language, courseOid and offeringOid, in that order, and returns a single CourseDetail.
     */
    private static OperationDesc _getgetCourseDetailAndOfferingOperation2() {
        ParameterDesc paramDesc[] = { new ParameterDesc(
                QNameTable.createQName("", "language"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false), new ParameterDesc(
                QNameTable.createQName("", "courseOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false), new ParameterDesc(
                QNameTable.createQName("", "offeringOid"), (byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                        : class$java$lang$String), false, false, false, false, true,
                false) };
        // One option pair per parameter index, 0 through 2, matching the three inputs declared
        // above.
        paramDesc[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName",
                "string");
        paramDesc[1].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[1].setOption("partName",
                "string");
        paramDesc[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[2].setOption("partName",
                "string");
        // A single CourseDetail return with no occurrence suffix, unlike the Offering array of
        // getAllScheduledOfferings.
        ParameterDesc paramReturnDesc = new ParameterDesc(
                QNameTable.createQName("", "getCourseDetailAndOfferingReturn"),
                (byte) 2,
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                                "CourseDetail"), (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail == null ? (class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail"))
                        : class$com$ibm$workplace$learning$lms$data$coursecatalog$CourseDetail), true, false, false, false, true,
                false);
        paramReturnDesc
                .setOption(
                        "partQNameString",
                        "{http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03}CourseDetail");
        paramReturnDesc.setOption("partName",
                "CourseDetail");
        FaultDesc[] faultArray = { new FaultDesc(QNameTable.createQName(
                "http://exception.lms.learning.workplace.ibm.com",
                "LmsServiceException"), QNameTable
                .createQName(
                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                        "LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "LmsServiceException"), QNameTable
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
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                        "LmsSecurityException"),
                        QNameTable
                                .createQName(
                                        "http://exception.lms.learning.workplace.ibm.com",
                                        "LmsSecurityException")) };
        // Request element getCourseDetailAndOffering in the params namespace. Its fault and
        // namespace options mirror the other two operations.
        _getCourseDetailAndOfferingOperation2 = new OperationDesc(
                "getCourseDetailAndOffering",
                QNameTable
                        .createQName(
                                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03",
                                "getCourseDetailAndOffering"), paramDesc,
                paramReturnDesc, faultArray, "");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "targetNamespace",
                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/coursecatalog/internal/interface/2006/03",
                                        "CourseCatalogAPIService"));
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "CourseCatalogService_Interface"));
        _getCourseDetailAndOfferingOperation2.setOption("ResponseLocalPart",
                "getCourseDetailAndOfferingResponse");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCourseDetailAndOfferingResponse"));
        _getCourseDetailAndOfferingOperation2.setOption("ResponseNamespace",
                "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/params/2008-03");
        _getCourseDetailAndOfferingOperation2
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/interface/2008-03",
                                        "getCourseDetailAndOfferingRequest"));
        _getCourseDetailAndOfferingOperation2.setOption("outputName",
                "getCourseDetailAndOfferingResponse");
        _getCourseDetailAndOfferingOperation2.setOption("inputName",
                "getCourseDetailAndOfferingRequest");
        _getCourseDetailAndOfferingOperation2.setOption("buildNum",
                "cf160638.12");
        _getCourseDetailAndOfferingOperation2.setUse(Use.LITERAL);
        _getCourseDetailAndOfferingOperation2.setStyle(Style.WRAPPED);
        return _getCourseDetailAndOfferingOperation2;
    }

}
