/*
 * Renders an HTML page that lists the public API services, driven by a properties file on the
 * classpath that is reread on every request. Each entry maps a service name to a space-separated
 * value: the first token is a class name and the second a context-relative path, linked as the
 * WSDL. For each service, in sorted name order, the class is loaded by reflection and its declared
 * method names are listed. Any failure while building the page becomes a ServletException whose
 * message comes from the logger's bundle.
 */
package com.ibm.workplace.elearn.api.controller.servlet;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LmsPublicApiViewer extends HttpServlet {

    private static final long serialVersionUID = 1L;
    protected static LogMgr mLogger = new SilentLog (LmsPublicApiViewer.class);

    public LmsPublicApiViewer() {
        // do nothing 
    }

    protected void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        PrintWriter out = response.getWriter();
        response.setContentType ("text/html");

        // load the config
        Properties apiListerConfig = getPublicApiListerConfig ();

        StringBuffer htmlBuf = new StringBuffer ();
        htmlBuf.append ("<html><head><title>LMS Public API</title></head><body><h1>LMS Public Api Services................</h1>");

        apiListerConfig.keys ();

        String contextPath = request.getContextPath ();
        try
        {
            // Properties.load stores only String keys, so sorting the raw Object array orders
            // services alphabetically and the cast below holds.
            Object[] apiNames = apiListerConfig.keySet ().toArray ();
            Arrays.sort (apiNames);
            int len = apiNames.length;
            for (int i = 0; i < len; i++)
            {
                String apiName = (String) apiNames[i];
                String splitVal = apiListerConfig.getProperty (apiName);
                // A value of "a.b.Foo api/Foo.wsdl" splits into the class name "a.b.Foo" and the
                // path "api/Foo.wsdl". A value without a space has no second token, so index 1
                // throws and the catch below turns that into a ServletException.
                String[] splitApiVals = splitVal.split (" ");

                htmlBuf.append ("<br />");
                htmlBuf.append (apiName);
                htmlBuf.append (" <a href=\"");
                // With context path "/lms", the link becomes "/lms/api/Foo.wsdl".
                htmlBuf.append (contextPath);
                htmlBuf.append ("/");
                htmlBuf.append (splitApiVals[1]);
                htmlBuf.append ("\" >");
                htmlBuf.append ("<i> (WSDL)</i> </a><br/><ul>");

                // An unknown class name throws ClassNotFoundException, which ends the whole page.
                // getDeclaredMethods lists private methods too, but not inherited ones, in no
                // fixed order.
                Class boundClass = Class.forName (splitApiVals[0]);
                Method[] methodList = boundClass.getDeclaredMethods ();
                int methodLen = methodList.length;
                for (int j = 0; j < methodLen; j++)
                {
                    htmlBuf.append ("<li>");
                    htmlBuf.append (methodList[j].getName ());
                    htmlBuf.append ("</li>");
                }
                htmlBuf.append ("</ul><br/>");
            }
            htmlBuf.append ("</body></html>");
            // The page is printed only once it is fully built, so a failure partway through writes
            // none of the list.
            out.print (htmlBuf.toString ());
            out.flush ();
        }
        catch (Exception ex)
        {
            String excString = mLogger.getString (ControllerConstants.ERR_WEB_SRV_ERR_API_VIEWER);
            throw new ServletException (excString, ex);
        }
    }

    /**
     * The controller forwards a SOAP request whose service it can't map here, still a POST: it
     * gets the list too.
     */
    protected void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        doGet (request, response);
    }

    /**
     * Loads the viewer config through the context class loader. A missing file becomes a
     * ServletException with a bundle message, and a read error is logged and wrapped.
     */
    private Properties getPublicApiListerConfig () throws ServletException
    {

        final String FILE_MYLEARNING_CONFIG = "publicapiviewerconfig.properties";
        InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream (FILE_MYLEARNING_CONFIG);
        if (is == null)
        {
            String msg = mLogger.getString (ControllerConstants.ERR_WEB_SRV_CONFIG_FILE_API_VIEWER_NOT_FOUND, new Object[]{ FILE_MYLEARNING_CONFIG,"WEB-INF/classes" });
            throw new ServletException (msg);
        }

        Properties versionMappings = new Properties();
        try
        {
            versionMappings.load (is);
        }
        catch (IOException ex)
        {
            mLogger.error(ControllerConstants.ERR_WEB_SRV_CONFIG_FILE_API_VIEWER_NOT_FOUND, "Configure", new Object[]{FILE_MYLEARNING_CONFIG});
            throw new ServletException (ex);
        }
        finally
        {
            // The close runs after both a good load and a failed one. A failed close is ignored,
            // so properties that loaded are still returned.
            try
            {
                is.close ();
            }
            catch (IOException closeEx)
            {
                // nothing more to do if the stream cannot be closed
            }
        }
        return versionMappings;
    }
}
