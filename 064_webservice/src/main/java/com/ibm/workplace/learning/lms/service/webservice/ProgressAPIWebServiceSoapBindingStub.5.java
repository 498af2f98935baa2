package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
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
 * SOAP client stub for ProgressAPI. Each operation has a static OperationDesc, a per-stub index
 * into messageContexts, a synchronized builder that yields an Invoke on a cloned context, and a
 * public method that checks the endpoint and unwraps declared faults.
 */
public class ProgressAPIWebServiceSoapBindingStub extends Stub implements ProgressAPI
{
    private static OperationDesc _setStudentResultOperation5 = null;

    /**
     * Slot in messageContexts reserved for this operation. It must differ from every other
     * operation's index, or calls would reuse a context bound to the wrong OperationDesc.
     */
    private int _setStudentResultIndex5 = 5;

    /**
     * Synchronized because the messageContexts slot is checked and then filled lazily; without the
     * lock two threads could each build and prime their own template for the same operation.
     */
    private synchronized Invoke _getsetStudentResultInvoke5( Object args[] ) throws WebServicesFault
    {
        MessageContext ctx = super.messageContexts[_setStudentResultIndex5];

        if ( ctx == null) {
            // The template gets the operation, the SOAPAction flags and the two send properties
            // before primeMessageContext. That way the primed template and every clone made from
            // it share these settings.
            ctx = new MessageContext(super.engine);
            ctx.setOperation(_setStudentResultOperation5);
            ctx.setUseSOAPAction( true );
            ctx.setSOAPActionURI( "" );
            ctx.setEncodingStyle("");
            ctx.setProperty("send_type_attr", Boolean.FALSE);
            ctx.setProperty("sendMultiRefs", Boolean.FALSE);
           super.primeMessageContext(ctx);
            // The template is stored only after priming returns, so if any step above throws, the
            // slot stays null and the next call builds it again from scratch.
            super.messageContexts[_setStudentResultIndex5] = ctx;
        }

        try {
            // Each call works on a clone, so state set on the context during one invoke never
            // lands in the cached template, and the template stays reusable for every later call
            // on this stub.
            ctx = (MessageContext) ctx.clone();
        } catch (CloneNotSupportedException cnse) {
            // Wrapped as a WebServicesFault so it takes the same catch path in the public method
            // as a fault from the remote side.
            throw WebServicesFault.makeFault(cnse);
        }
        Stub.Invoke inv = new Stub.Invoke( this, super.connection, ctx, args );
        return inv;
    }


    public void setStudentResult( Result result ) throws RemoteException, LmsServiceException, LmsSecurityException{
        // Fails before any context is built or cloned when the stub has no endpoint address, so
        // nothing is sent.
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

            // Faults that carry no user exception, or carry one of another type, reach the caller
            // unchanged. This includes the fault made from a failed clone in the invoke builder.
            throw webServicesFault;
        }
    }

    private static OperationDesc _getCourseResultsForUserOperation6 = null;

    private int _getCourseResultsForUserIndex6 = 6;

    /**
     * Builds the descriptor for getCourseResultsForUser, two string inputs and one
     * CourseResultData result, and stores it in the static field as well as returning it. Each
     * call replaces the stored instance.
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

        // The return part is typed as CourseResultData in the data namespace; the Class given here
        // is what the response value is expected to deserialize to.
        ParameterDesc returnParam = new ParameterDesc( QNameTable.createQName("", "getCourseResultsForUserReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "CourseResultData"), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData, true, false, false, false, true, false );
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03}CourseResultData");
        returnParam.setOption("partName", "CourseResultData");

        // Each FaultDesc ties a fault element QName to an exception class name. This mapping is
        // what lets getUserException hand back the typed exceptions the public methods rethrow, so
        // the class name strings must match those exception classes.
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
        // Literal use goes with the empty encoding style set on each message context for this
        // operation.
        _getCourseResultsForUserOperation6.setUse(Use.LITERAL);
        _getCourseResultsForUserOperation6.setStyle(Style.WRAPPED);
        return _getCourseResultsForUserOperation6;
    }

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


    public CourseResultData getCourseResultsForUser( String CourseOid, String UserOid ) throws RemoteException, LmsServiceException, LmsSecurityException{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;

        try
        {
            // The argument order must match the order of the param array in the operation
            // descriptor: CourseOid first, then UserOid.
            Invoke inv = _getgetCourseResultsForUserInvoke6(
                    new Object[] {CourseOid, UserOid} );
            Vector vec = inv.invoke();
            try
            {
                // The wrapped response carries the return value as the first ParamValue. A null
                // value passes the cast and is returned as null without going through convert.
                _resp = ((ParamValue)vec.get(0)).getValue();
                return( (CourseResultData)_resp );
            }
            catch (Exception exception)
            {
                // Reached when the value is not already a CourseResultData; convert coerces it to
                // that class. An empty result vector makes vec.get(0) throw again here, so that
                // exception leaves the method instead.
                return( (CourseResultData) super.convert( ((ParamValue)vec.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null) ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : class$com$ibm$workplace$learning$lms$data$progress$CourseResultData ));
            }
        }
        catch (WebServicesFault webServicesFault)
        {
            // An user exception (e.g. not an actual fault) occurred.
            Exception e = webServicesFault.getUserException();

            // Only the two declared exception types are unwrapped; any other user exception falls
            // through and the fault itself is rethrown.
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

    private static OperationDesc _getCourseResultsForUsersOperation7 = null;

    private int _getCourseResultsForUsersIndex7 = 7;

    /**
     * Same shape as the single-user descriptor, except UserOids is an array parameter; the result
     * is still a single CourseResultData.
     */
    private static OperationDesc _getgetCourseResultsForUsersOperation7()
    {
        ParameterDesc param[] = {
                new ParameterDesc( QNameTable.createQName("", "CourseOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false ),
                new ParameterDesc( QNameTable.createQName("", "UserOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (array$Ljava$lang$String == null) ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String, false, false, false, true, false, false ),
        };
        param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param[0].setOption("partName", "string");
        // The [0,unbounded] part marks UserOids as a repeated string element, so an array of zero
        // or more user ids is a legal request.
        param[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        param[1].setOption("partName", "string[0,unbounded]");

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
     * Same endpoint check, fault unwrapping and result handling as getCourseResultsForUser,
     * applied to the whole set of user ids in one request.
     */
    public CourseResultData getCourseResultsForUsers( String CourseOid, String[] UserOids ) throws RemoteException, LmsServiceException, LmsSecurityException{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;

        try
        {
            // UserOids goes in as one argument holding the whole array, matching the single
            // array-typed parameter in the descriptor.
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

    private static OperationDesc _updateResultOfCourseForUserOperation8 = null;

    /**
     * Descriptor for updateResultOfCourseForUser: one Result input and a Void return, with the
     * same two declared faults as the other operations.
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
     * Class references resolved by name on first use and cached in these fields. If two threads
     * race, both resolve the same Class, so the cached value comes out the same either way.
     */
    static Class class$com$ibm$workplace$learning$lms$data$progress$Result;
    static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
    static Class class$java$lang$String;
    static Class array$Ljava$lang$String;
}
