/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine):
 * a SOAP fault, or any failure of a call, as a RemoteException. A fault whose detail is a declared
 * fault of the operation carries that exception as its user exception.
 */
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

public class WebServicesFault extends RemoteException {

    private QName faultCode;
    private String faultString;
    private Exception userException;

    public WebServicesFault() {
    }

    public WebServicesFault(String message) {
        super(message);
        this.faultString = message;
    }

    public WebServicesFault(String message, Throwable cause) {
        super(message, cause);
        this.faultString = message;
    }

    public WebServicesFault(QName faultCode, String faultString, Exception userException) {
        super(faultString);
        this.faultCode = faultCode;
        this.faultString = faultString;
        this.userException = userException;
    }

    public WebServicesFault(QName faultCode, String faultString, Exception userException, Throwable cause) {
        super(faultString, cause);
        this.faultCode = faultCode;
        this.faultString = faultString;
        this.userException = userException;
    }

    /**
     * The fault for an exception: the exception itself if it is one.
     */
    public static WebServicesFault makeFault(Exception e) {
        if (e instanceof WebServicesFault) {
            return (WebServicesFault) e;
        }
        return new WebServicesFault(e.toString(), e);
    }

    public QName getFaultCode() {
        return faultCode;
    }

    public String getFaultString() {
        return faultString;
    }

    /**
     * The declared exception that the fault's detail carries, or null.
     */
    public Exception getUserException() {
        return userException;
    }
}
