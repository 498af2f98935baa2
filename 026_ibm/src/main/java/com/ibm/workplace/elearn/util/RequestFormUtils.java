package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.upload.MultipartRequestHandler;

/**
 * Wrapper for calls to populate form beans with values from HTTP Requests,
 * including requests with enctype="multipart/form-data".
 */

public class RequestFormUtils {
    private static LogMgr _logger = UtilLogMgr.get();

    /**
     * Populate the properties of the specified JavaBean from the specified
     * HTTP request, based on matching each parameter name against the standard
     * JavaBeans "setter" methods of the bean class. Suitable for use in the
     * <code>execute()</code> method of your own Action classes.
     * 
     * @param bean
     *            The JavaBean whose properties are to be set
     * @param request
     *            The HTTP request whose parameters are to be used to populate
     *            bean properties
     * 
     * @exception ServletException
     *                if an exception is thrown while setting property values
     */
    public static void populate(Object bean, HttpServletRequest request)
            throws ServletException, IOException {
        
        populate(bean, null, null, request);
    }

    public static void populate(Object bean, String prefix, String suffix,
            HttpServletRequest request) throws ServletException, IOException {
        HashMap mappedParameters = new HashMap();
        Enumeration parameterNames = null;
        Hashtable elements = null;
        boolean multipartRequest = false;

        // check for multipart request
        String contentType = request.getContentType();
        if ((contentType != null)
                && (contentType.startsWith("multipart/form-data"))) {
            multipartRequest = true;
            // create multipart requst handler for each form bean in the event
            // there are multiple forms in a session

            MultipartRequestHandler multipartHandler = null;
            ActionServlet servlet = null;
            if (bean instanceof LMSActionForm) {
            	    servlet = ((LMSActionForm) bean).getActionServlet();
	            
	            // try getting a MultipartRequestHandler implementation class from the
	            // ActionMapping
	            String multipartRequestHandlerClassName = (String) request
	                    .getAttribute("org.apache.struts.action.mapping.multipartclass");
	            
	            // if we found a value attribute remove it
	            request.removeAttribute("org.apache.struts.action.mapping.multipartclass");
	            
	            if (multipartRequestHandlerClassName != null) {
	                try {
	                    multipartHandler = (MultipartRequestHandler) Class
	                            .forName(multipartRequestHandlerClassName)
	                            .newInstance();
	                } catch (ClassNotFoundException cnfe) {
	                    servlet
	                            .log("MultipartRequestHandler class \""
	                                    + multipartRequestHandlerClassName
	                                    + "\" in mapping class not found, "
	                                    + "defaulting to global multipart class");
	                } catch (InstantiationException ie) {
	                    servlet
	                            .log("InstantiaionException when instantiating "
	                                    + "MultipartRequestHandler \""
	                                    + multipartRequestHandlerClassName
	                                    + "\", "
	                                    + "defaulting to global multipart class, exception: "
	                                    + ie.getMessage());
	                } catch (IllegalAccessException iae) {
	                    servlet
	                            .log("IllegalAccessException when instantiating "
	                                    + "MultipartRequestHandler \""
	                                    + multipartRequestHandlerClassName
	                                    + "\", "
	                                    + "defaulting to global multipart class, exception: "
	                                    + iae.getMessage());
	                }
	            }
	            // no value in mapping or could not instantiate handler defined in
	            // mapping
	            if (multipartHandler == null) {
	                // instantiate handler defined as servlet init param for this servlet
	                String handlerClassName = new String();
	                try {
	                    handlerClassName = servlet
	                            .getServletConfig()
	                            .getInitParameter("multipartClass");
	                    multipartHandler = (MultipartRequestHandler) Class
	                            .forName(handlerClassName).newInstance();
	                } catch (ClassNotFoundException cnfe) {
	                    throw new ServletException(_logger.getString("err_cannot_find_multipart_class", new Object []{handlerClassName, cnfe.getMessage()}));
	                
	                } catch (InstantiationException ie) {
	                    throw new ServletException(_logger.getString("err_instantiating_excep", new Object []{handlerClassName, ie.getMessage()}));
	                } catch (IllegalAccessException iae) {
	                    throw new ServletException(_logger.getString("err_illegalaccessexception_excep", new Object []{handlerClassName, iae.getMessage()}));
	                }

	            }
            } else {
		        throw new ServletException(_logger.getString("err_invalid_bean_type", new Object[] { (bean.getClass()).getName()}));
	    }

            // now multipartHandler is populated and we can set multipartHandler
            // into form bean
            ((ActionForm) bean).setMultipartRequestHandler(multipartHandler);
            // set servlet and mapping info
            multipartHandler.setServlet(servlet);
            multipartHandler.setMapping((ActionMapping) request
                    .getAttribute("org.apache.struts.action.mapping.instance"));
            request.removeAttribute("org.apache.struts.action.mapping.instance");

            // parse the request - the creation of all FormFile objects happens
            // here
            multipartHandler.handleRequest(request);
            elements = multipartHandler.getAllElements();
            // retrieve and store multipart request parameters
            parameterNames = elements.keys();
        } // if multipart class
        if (!multipartRequest) {
            // retrieve and store standard request parameters
            parameterNames = request.getParameterNames();
        }

        while (parameterNames.hasMoreElements()) {

            String name = (String) parameterNames.nextElement();
            String stripped = name;

            int bracket = stripped.lastIndexOf("[");

            // remove prefix, if specified
            if (prefix != null) {
                if (!stripped.startsWith(prefix)) {
                    continue;
                }
                stripped = stripped.substring(prefix.length());
            }
            // remove suffix, if specified
            if (suffix != null) {
                if (!stripped.endsWith(suffix)) {
                    continue;
                }
                stripped = stripped.substring(0, stripped.length()
                        - suffix.length());
            }

            if (multipartRequest) {
                mappedParameters.put(stripped, elements.get(name));
            } else {
                String parameterValues[] = request.getParameterValues(name);
                if (parameterValues != null) {
                    // Handle UTF-8 encoded parameters
                    String utf8ParameterValues[] = new String[parameterValues.length];
                    for (int i = 0; i < parameterValues.length; i++) {
                        utf8ParameterValues[i] = new String(parameterValues[i]
                                .getBytes("ISO-8859-1"),
                                "UTF-8");
                    }
                    parameterValues = null;
                    mappedParameters.put(stripped, utf8ParameterValues);
                } else {
                    mappedParameters.put(stripped, null);
                }
            }
        }
        // populate the form bean - mappedParameters holds the multipart or
        // regular request parameters
        try {
            BeanUtils.populate(bean, mappedParameters);
        } catch (Exception e) {
            throw new ServletException(_logger.getString("err_beanutils_populate"), e);
        }
    }
}
