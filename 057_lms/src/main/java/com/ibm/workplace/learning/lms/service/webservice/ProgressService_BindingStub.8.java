package com.ibm.workplace.learning.lms.service.webservice;

/**
 * Client stub for ProgressAPI that sends each call as a SOAP request through the inherited engine.
 * Each operation has a matching set of members: an index field, a static OperationDesc and its
 * builder, a synchronized factory that makes an Invoke, and the public method. The numeric suffix
 * (13, 14, 15) ties these together and must match the slot each one uses in messageContexts.
 */
public class ProgressService_BindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.ibm.workplace.learning.lms.service.webservice.ProgressAPI {

    public com.ibm.workplace.learning.lms.data.progress.TopLevelProgress getTopLevelProgress(java.lang.String firstParam, java.lang.String secondParam) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        // Fails before any request is built, so nothing is sent when no endpoint has been set on
        // this stub.
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        Object resp = null;

        java.util.Vector _resp;
        try {
          _resp = _getgetTopLevelProgressInvoke12(
        new java.lang.Object[] {firstParam, secondParam}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault tmpFault) {
          // Only a fault that carries one of the two declared checked exceptions is unwrapped and
          // rethrown as that exception. Any other fault, including one whose user exception has a
          // different type, is rethrown unchanged as the WebServicesFault.
          Exception fault = tmpFault.getUserException();
          if (fault != null) {
              // The instanceof tests run in this order and the first match wins. Keep them in step
              // with the exception class names listed in the FaultDesc array of the operation
              // builder.
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) fault;
              if (fault instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                  throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) fault;
          }
          throw tmpFault;
        };
        try {
            // The first returned value is normally already a TopLevelProgress and is cast
            // directly. A null value passes the cast, so the method then returns null. If the
            // response vector is empty, get(0) throws here and throws again in the catch, so that
            // exception escapes.
            resp = (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress)(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _resp.get(0)).getValue());
        } catch (Exception e) {
            // Fallback when the direct cast fails: super.convert is asked to turn the value into
            // the declared return type. The class$ field caches the Class on first use, so later
            // calls skip the lookup.
            resp = (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) _resp.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress));
        }
        return (com.ibm.workplace.learning.lms.data.progress.TopLevelProgress) resp;
    }

    /**
     * Selects slot 13 of the shared messageContexts array. No other operation in this stub may use
     * the same index, or the two would share one cached template context.
     */
    private int _getTopLevelProgressForUserIndex13 = 13;

    public com.ibm.workplace.learning.lms.data.progress.TopLevelProgress getTopLevelProgressForUser(java.lang.String lang) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        Object resp = null;

        java.util.Vector _resp;
        try {
          // The factory returns under the stub's lock, but invoke() runs after that, so the remote
          // call itself is not serialized.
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

    private static com.ibm.ws.webservices.engine.description.OperationDesc _getTopLevelProgressForUserOperation13 = null;
    /**
     * Builds the operation description and stores it in the static field. The invoke factory reads
     * that field directly rather than calling this builder, so the field must be assigned before
     * the first call, or the template context is created with a null operation.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetTopLevelProgressForUserOperation13() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] ptDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lang"), (byte)1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false) };
        ptDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        ptDesc[0].setOption("partName", "string");
        // The response part is the element getTopLevelProgressForUserReturn with schema type
        // TopLevelProgress, mapped to the Java class of the same name.
        com.ibm.ws.webservices.engine.description.ParameterDesc ptRetDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getTopLevelProgressForUserReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"), (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress), true, false, false, false, true, false);
        ptRetDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}TopLevelProgress");
        ptRetDesc.setOption("partName", "TopLevelProgress");
        // Maps the two fault element names to the Java exception classes. These class name strings
        // are what let a fault come back as a user exception that the public methods can rethrow.
        com.ibm.ws.webservices.engine.description.FaultDesc[] faultdesc = {new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsServiceException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")), new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/interface/2008-11", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "LmsSecurityException"),com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // With document/literal wrapped style, the request body is one element with this QName
        // wrapping the lang parameter, and the response is expected inside an element named by
        // ResponseLocalPart in ResponseNamespace.
        _getTopLevelProgressForUserOperation13 = new com.ibm.ws.webservices.engine.description.OperationDesc("getTopLevelProgressForUser", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/params/2008-11", "getTopLevelProgressForUser"), ptDesc, ptRetDesc, faultdesc, "");
        // targetNamespace and ServiceQName use a different namespace from portTypeQName and the
        // message QNames. Each value must match the service description as it is, not a shared
        // prefix.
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
     * Synchronized because the slot check and fill below is check-then-set. Without the lock, two
     * threads could each build and store a template for the same slot.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTopLevelProgressForUserInvoke13(java.lang.Object[] params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _tmcontext = super.messageContexts[_getTopLevelProgressForUserIndex13];

        if (_tmcontext == null) {
          _tmcontext =  new com.ibm.ws.webservices.engine.MessageContext(super.engine);
          _tmcontext.setOperation(_getTopLevelProgressForUserOperation13);
          // A SOAPAction header is sent with an empty URI, and the encoding style is left empty
          // because the operation uses literal use.
          _tmcontext.setUseSOAPAction(true);
          _tmcontext.setSOAPActionURI("");
          _tmcontext.setEncodingStyle("");
          // Leaves out xsi:type attributes and multi-reference encoding, neither of which belongs
          // in a literal body.
          _tmcontext.setProperty("send_type_attr", Boolean.FALSE);
          _tmcontext.setProperty("sendMultiRefs", Boolean.FALSE);
          // The context is primed before it is stored, so every later clone inherits the
          // stub-level settings as well as the operation settings above.
          super.primeMessageContext(_tmcontext);
          super.messageContexts[_getTopLevelProgressForUserIndex13] = _tmcontext;
        }
        com.ibm.ws.webservices.engine.MessageContext tmcontext;
        try {
           // Each call works on its own copy, so state set during one invocation never changes the
           // cached template, and concurrent callers never share a context.
           tmcontext = (com.ibm.ws.webservices.engine.MessageContext) _tmcontext.clone();
        } catch (CloneNotSupportedException e) {
           // A clone failure is turned into a WebServicesFault, so it reaches the caller through
           // the same catch path as a remote fault.
           throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, tmcontext, params);
    }

    /**
     * Slot 14 of messageContexts. It must stay distinct from the indices of the other operations.
     */
    private int _setStudentResultIndex14 = 14;

    public void setStudentResult(com.ibm.workplace.learning.lms.data.progress.Result r) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
          // The operation returns nothing, so the result of invoke() is discarded. Only faults
          // matter here.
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

    private static com.ibm.ws.webservices.engine.description.OperationDesc _setStudentResultOperation14 = null;
    /**
     * Builds the description for setStudentResult. Its single input part is the Result element,
     * mapped to the Result class.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getsetStudentResultOperation14() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] ptDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "r"), (byte)1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"), (class$com$ibm$workplace$learning$lms$data$progress$Result == null ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result")) : class$com$ibm$workplace$learning$lms$data$progress$Result), false, false, false, false, true, false) };
        ptDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}Result");
        ptDesc[0].setOption("partName", "Result");
        // A return description with no QName, the Void type and void.class, meaning no return
        // value is read from the response.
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
     * Same lazy template and clone pattern as the other factories, with slot 14 and the
     * setStudentResult description. The description field must be assigned before first use.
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
     * Slot 15 of messageContexts. It must stay distinct from the indices of the other operations.
     */
    private int _updateCourseActivitiesIndex15 = 15;

    public void updateCourseActivities(com.ibm.workplace.learning.lms.data.progress.ActivityResult[] activityResults) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException{
        if (cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        try {
          // The whole array is passed as one parameter. How each element is written is governed by
          // the part description built in the matching builder.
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

    private static com.ibm.ws.webservices.engine.description.OperationDesc _updateCourseActivitiesOperation15 = null;
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getupdateCourseActivitiesOperation15() {
        // The parameter Class is the ActivityResult array type, cached lazily like the other Class
        // fields.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] ptDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "activityResults"), (byte)1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "ActivityResult"), (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;")) : array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult), false, false, false, true, false, false) };
        // The [0,unbounded] bound describes the part as zero or more ActivityResult elements, so
        // an empty array is within the declared range.
        ptDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11}ActivityResult[0,unbounded]");
        ptDesc[0].setOption("partName", "ActivityResult[0,unbounded]");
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
     * Same lazy template and clone pattern as the other factories, with slot 15 and the
     * updateCourseActivities description. The description field must be assigned before first use.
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
     * Lazily filled Class caches used by the conditional expressions above. Each is assigned on
     * first use and read directly after that. Concurrent first uses may each assign the field, but
     * each stores the result of the same lookup.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$Result;
    static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$progress$ActivityResult;
}
