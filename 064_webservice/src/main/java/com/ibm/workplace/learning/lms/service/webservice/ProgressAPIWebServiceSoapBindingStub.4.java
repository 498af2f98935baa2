package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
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
 * This is the client-side SOAP binding stub for ProgressAPI. Each operation has a static
 * descriptor built on demand and a per-stub message context cached by index and cloned for every
 * call. Each public method translates declared service faults back into the Lms exception types.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI {
    /**
     * This starts null and is filled only when _getgetCertificateItemLevelProgressOperation3 runs.
     * Invoke setup reads it and does not build it.
     */
    private static OperationDesc _getCertificateItemLevelProgressOperation3 = null;
    /**
     * This must match the index used for this operation in messageContexts. It must stay within
     * that array's bounds and must not collide with another operation's slot, or two operations
     * would share one cached context.
     */
    private int _getCertificateItemLevelProgressIndex3 = 3;
    private static OperationDesc _getCurriculumItemLevelProgressOperation4 = null;
    /**
     * This is the slot in messageContexts for getCurriculumItemLevelProgress. It is distinct from
     * 3, so each operation keeps its own cached context.
     */
    private int _getCurriculumItemLevelProgressIndex4 = 4;
    private static OperationDesc _setStudentResultOperation5 = null;

    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$data$progress$Result;

    /**
     * This returns item-level progress for a course. It follows the same call pattern as the
     * certificate and curriculum methods.
     */
    public CourseItemLevelProgress getCourseItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        // With no endpoint configured, the call fails here, before any message context is built or
        // any request is sent.
        if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
        }

        Object resp = null;
        Vector _resps = null;
        try {
          _resps = _getgetCourseItemLevelProgressInvoke2(new Object[] {lang, oid}).invoke();
        } catch (WebServicesFault fault) {
          // Only the two declared application exceptions are unwrapped from the fault, so callers
          // can catch them by type. Any other user exception, or none at all, falls through and
          // the fault itself is rethrown.
          Exception e = fault.getUserException();

          if (e != null) {
            // LmsServiceException is tested first. A user exception that is an instance of both
            // types therefore surfaces as LmsServiceException.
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
          // The return value is the first element of the response vector. A null value casts
          // cleanly and is returned as null.
          return (CourseItemLevelProgress) ((ParamValue)_resps.get(0)).getValue();
        }
        catch (Exception e) {
          // This is reached when the direct cast fails, for example when the engine produced a
          // different representation, and convert is asked for a CourseItemLevelProgress. The
          // catch also traps an empty response vector; in that case get(0) throws again here and
          // the ArrayIndexOutOfBoundsException escapes to the caller unchecked.
          return (CourseItemLevelProgress) super.convert(((ParamValue)_resps.get(0)).getValue(),
                          (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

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
           // The part options repeat the XML Schema string type given in the descriptor above.
           // Changing one without the other leaves the part name and the type out of step.
           parms[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
           parms[0].setOption("partName", "string");
           parms[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
           parms[1].setOption("partName", "string");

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
        // This must name the same type QName as the return descriptor above,
        // CourseItemLevelProgress in the progress data namespace.
        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseItemLevelProgress");
        ret.setOption("partName", "CourseItemLevelProgress");

          // These are the faults the operation can return, each mapped to an exception class name.
          // The catch blocks in the calling methods only unwrap these same two classes, so a fault
          // added here also needs a matching branch there.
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
          
          // The descriptor is rebuilt and the static field replaced every time this method runs.
          // Nothing here guards against concurrent builds, so callers should run it once before
          // any call.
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
          // Literal use with wrapped style means the request and response are single elements
          // named by inputMessageQName and outputMessageQName. The parameters appear as child
          // elements named lang and oid.
          _getCertificateItemLevelProgressOperation3.setUse(Use.LITERAL);
          _getCertificateItemLevelProgressOperation3.setStyle(Style.WRAPPED);
        
        return _getCertificateItemLevelProgressOperation3;
    }

    private synchronized Invoke _getgetCertificateItemLevelProgressInvoke3(Object [] param) throws WebServicesFault {
        // Each operation owns one slot in the inherited messageContexts array, picked by its index
        // field. The context is built and primed only on the first call and cached there; later
        // calls reuse it. The method is synchronized so that two threads making their first call
        // at the same time cannot both build and store a context.
        MessageContext mc = super.messageContexts[_getCertificateItemLevelProgressIndex3];
        if (mc == null) {
          mc = new MessageContext(super.engine);
          // The cached context holds whatever the static operation descriptor held when the
          // context was first built. _getgetCertificateItemLevelProgressOperation3 must therefore
          // have run before the first call, or the context stays bound to a null descriptor for
          // the life of this stub.
          mc.setOperation(_getCertificateItemLevelProgressOperation3);
          mc.setUseSOAPAction(true);
          mc.setSOAPActionURI("");
          mc.setEncodingStyle("");
          // Type attributes and multi-reference output are turned off. This keeps outgoing
          // messages plain literal XML, consistent with Use.LITERAL on the descriptor.
          mc.setProperty("send_type_attr", Boolean.FALSE);
          mc.setProperty("sendMultiRefs", Boolean.FALSE);
          super.primeMessageContext(mc);
          super.messageContexts[_getCertificateItemLevelProgressIndex3] = mc;
        }
        MessageContext cloneMC = null;
        try{
          // Every call works on a clone of the cached template, so state set on one call's message
          // never leaks into the shared context or into a concurrent call.
          cloneMC = (MessageContext) mc.clone();
        } catch(CloneNotSupportedException e){
            // A failed clone is reported as a WebServicesFault. It is thrown inside the caller's
            // try block, so it passes through the same fault handling as a remote fault and is
            // rethrown unchanged, because it carries no LmsServiceException or
            // LmsSecurityException.
            throw WebServicesFault.makeFault(e);
        }
        // A new Invoke is created per call over the shared connection and this call's cloned
        // context. The two-element array carries lang and then oid, in the order the parameter
        // descriptors list them.
        return new Invoke(this, connection, cloneMC, param);
        
    }

    /**
     * This returns item-level progress for a certificate identified by oid, with lang passed
     * through as the request's language value. It throws NoEndPointException when no endpoint is
     * set, and rethrows declared Lms faults by type.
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
          // The same response handling as getCourseItemLevelProgress applies. The first vector
          // element is cast directly, and the code falls back to convert when the cast fails.
          return (CourseItemLevelProgress) ((ParamValue)_resps.get(0)).getValue();
        }
        catch (Exception e) {
          // An empty response vector makes this second get(0) throw, and that exception reaches
          // the caller unchecked.
          return (CourseItemLevelProgress) super.convert(((ParamValue)_resps.get(0)).getValue(),
                          (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * This builds the descriptor for getCurriculumItemLevelProgress. It has the same shape as the
     * certificate operation: two string inputs lang and oid, a CourseItemLevelProgress return, and
     * the same two faults.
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
          
          // This replaces the static descriptor on every run. The cached message context for index
          // 4 keeps whichever instance was present at its first use.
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

    private synchronized Invoke _getgetCurriculumItemLevelProgressInvoke4(Object [] param) throws WebServicesFault {
        // The context is built once per stub in slot 4 and cloned per call. The method is
        // synchronized for the same reason as the certificate variant.
        MessageContext mc = super.messageContexts[_getCurriculumItemLevelProgressIndex4];
        if (mc == null) {
          mc = new MessageContext(super.engine);
          // The curriculum descriptor must already be built here, or the cached context keeps a
          // null operation.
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
     * This returns item-level progress for a curriculum identified by oid. Endpoint checking,
     * fault unwrapping and response conversion all follow the certificate method.
     */
    public CourseItemLevelProgress getCurriculumItemLevelProgress(String lang, String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
        }

        Object resp = null;
        Vector _resps = null;
        try {
          // A fault raised while setting up the invoke, including a failed clone, is handled by
          // this catch like a remote fault.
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
          // A null return value is passed through as null. A value of another type goes to convert
          // below.
          return (CourseItemLevelProgress) ((ParamValue)_resps.get(0)).getValue();
        }
        catch (Exception e) {
          return (CourseItemLevelProgress) super.convert(((ParamValue)_resps.get(0)).getValue(),
                          (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress==null? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress=class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")):class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress));
        }
    }

    /**
     * This builds the descriptor for setStudentResult. It takes one Result input named r and has
     * no return value.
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
           // The part type must match the Result QName given in the parameter descriptor above.
           parms[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}Result");
           parms[0].setOption("partName", "Result");

        // The return descriptor has no element name and maps to void.class, so the operation's
        // response carries no value to read back.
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
        

          // These are the same two application faults as the progress operations, so any caller of
          // this operation would unwrap them the same way.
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
          
          // This is assigned to the static field on every run. The empty final argument matches
          // the empty SOAPAction used by the other operations.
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

}
