/*
 * Streams a stored report file, looked up by the "oid" request parameter, back to the client.
 * doPerform finds the entry through ReportFileModule. If the current user does not own the entry,
 * it goes on only when isIPTrusted accepts the client address. It then copies the bytes either
 * from a local file or by fetching the same action URL on the host recorded in the entry. Both
 * paths use streamCopy.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.reporter.ReportFileEntry;
import com.ibm.workplace.elearn.reporter.ReportFileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action handles any request to view a report file.
 */
public class ReportFileAction extends LMSAction {

    /**
     * Logger
     */
    private static LogMgr _logger = SystemLogMgr.get();

    /**
     * Names the request parameter read here; sendRemoteFile also uses it when it builds the URL
     * for the remote host.
     */
    static final String PARAM_OID = "oid";

    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        String remoteClientIp = request.getRemoteAddr();
        String oid = request.getParameter(PARAM_OID);
        if ( (null == oid) || (null == remoteClientIp) ) {
            return mapping.findForward("errorPage");
        }

        // check user IP and user OID for authorization
        UserModule userService = (UserModule) 
            ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        User user = userService.getThreadContext();
        ReportFileModule reportService = (ReportFileModule) 
            ServiceLocator.getService(ReportFileModule.SERVICE_NAME);
        ReportFileEntry entry = reportService.findReportFileEntryByKey(oid);

        if ( null == entry ) {
            return mapping.findForward("errorPage");
        }
        // A null user OID becomes "" so the equals call has a receiver. Any mismatch with the
        // entry's owner sends the request to the IP check.
        String userOid = (null != user.getOid()) ? user.getOid() : "";
        if (!userOid.equals(entry.getUserOid())) {
            boolean trusted = reportService.isIPTrusted(remoteClientIp);
            if ( !trusted ) {
                return mapping.findForward("errorPage");
            }
        }

        boolean errorPage = false;
        // isFileEntryLocal decides whether the bytes come from disk or from another host.
        if (reportService.isFileEntryLocal(entry)) {
            errorPage = !sendLocalFile(entry, response);
        } else {
            errorPage = !sendRemoteFile(entry, request, response);
        }

        // A null forward tells Struts the response body has already been written.
        return errorPage ? mapping.findForward("errorPage") : null;
    }

    /**
     * Returns false only when the file is missing or cannot be opened, and that shows the error
     * page.
     */
    private boolean sendLocalFile(ReportFileEntry entry, HttpServletResponse response) {
        File file = new File(entry.getFilename());
        if (!file.exists()) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            // Opening and copying are in separate try blocks so that only an open failure returns
            // false. The finally block flushes and closes, and ignores any exception, including
            // one from a stream that was never opened.
            try {
                is = new FileInputStream(file);
                os = response.getOutputStream();
            } catch ( IOException iext ) {
                return false;
            } catch ( IllegalStateException isext ) {
            }
            try {
                if ( null != entry.getContentType() ) {
                    response.setContentType(entry.getContentType());
                }
                streamCopy(is, os);
                return true;
            } catch ( IOException iext ) {
                return true;
            }
        }  finally {
            try {
                os.flush();
            } catch (Exception ignore) {}
            try {
                is.close();
            } catch (Exception ignore) {}
        }
    }

    /**
     * Asks the host named in the entry for the same request URI, so that host serves its own local
     * copy of the file.
     */
    private boolean sendRemoteFile(
        ReportFileEntry entry,
        HttpServletRequest request,
        HttpServletResponse response) {

        // The port is left out when it is the scheme's default. For example, https on 8443 gives
        // ":8443", while http on 80 gives "".
        String portStr = "";
        int serverPort = request.getServerPort();
        String scheme = request.getScheme();
        if ( scheme.equalsIgnoreCase("https") ) {
            if ( serverPort != 443 ) {
                portStr = ":" + serverPort;
            }
        } else {
            if ( serverPort != 80 ) {
                portStr = ":" + serverPort;
            }
        }
        String url = scheme + "://" + entry.getHostIp() + portStr
            + request.getRequestURI() + "?" + PARAM_OID + "=" + entry.getOid();

       InputStream is = null;
       OutputStream os = null;
       try {
           HttpURLConnection connection = (HttpURLConnection)
               ( new URL(url) ).openConnection();
           connection.setUseCaches(false);
           connection.setDoOutput(false);
           connection.setAllowUserInteraction(false);
           // Redirects from the remote host are not followed. Only its direct response body is
           // copied.
           connection.setInstanceFollowRedirects(false);
           is = connection.getInputStream();
           os = response.getOutputStream();
           if ( null != entry.getContentType() ) {
               response.setContentType(entry.getContentType());
           }
           streamCopy(is, os);
       } catch (Exception ext) {
           _logger.error("err_reading_url", "Configure", new Object [] {url, ext}, ext);
           return true;
       } finally {
           try {
               os.flush();
           } catch (Exception exignore) {}
           try {
               is.close();
           } catch (Exception exignore) {}
       }
       return true;
    }

    /**
     * Copies in 2048-byte chunks until read returns -1, and returns the total number of bytes
     * written.
     */
    private long streamCopy(InputStream is, OutputStream os) throws IOException {
        long count = 0L;
        byte[] b = new byte[2048];
        int bytesRead = 0;
        while ( (bytesRead = is.read(b)) >= 0 ) {
            os.write(b, 0, bytesRead);
            count += bytesRead;
        }

        return count;
    }
}
