/*
 * These tests start LMSActionServlet and DeliveryServlet against a ServletConfig and a
 * ServletContext that are built as dynamic proxies. The context proxy keeps its attributes in the
 * shared attributes map and serves resources from src/main/webapp on disk. The config proxy hands
 * out a per-test params map as init parameters. Each test fills params, calls init, then checks
 * the attributes map and the mappings the servlet reads. The facade check after destroy depends on
 * init having run first on the same context. One test also parses both Struts config files with a
 * validating SAX parser.
 */
package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.action.delivery.DeliveryServlet;
import com.ibm.workplace.elearn.action.search.VendorSearchForm;
import com.ibm.workplace.elearn.locale.I18nFacade;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.SAXParserFactory;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The action servlet starts from the shipped web.xml parameters and struts-config.xml: Struts runs
 * its initApplication hook, which publishes the I18nFacade, and the mappings are read.
 */
public class LMSActionServletTest {

    /**
     * This map backs the context proxy's getAttribute, setAttribute and removeAttribute calls.
     * JUnit 4 builds a new test instance for each test method, so each test starts with an empty
     * map; withoutApplicationNoFacadeIsPublished relies on that when it finds the facade key
     * absent.
     */
    private final Map attributes = new HashMap();

    /**
     * The proxy dispatches on the method name alone, so overloads share one branch. Any method not
     * handled returns null, and for a method with a primitive return type, such as
     * getMajorVersion, the proxy turns that null into a NullPointerException.
     */
    private ServletContext context() {
        return (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    String name = method.getName();
                    if (name.equals("getAttribute")) return attributes.get(args[0]);
                    if (name.equals("setAttribute")) { attributes.put(args[0], args[1]); return null; }
                    if (name.equals("removeAttribute")) { attributes.remove(args[0]); return null; }
                    if (name.equals("getResourceAsStream")) {
                        // The context path already begins with a slash, so
                        // "/WEB-INF/struts-config.xml" becomes
                        // src/main/webapp/WEB-INF/struts-config.xml relative to the working
                        // directory. The tests must therefore run from the module root; a missing
                        // file yields null, as a container would return.
                        File file = new File("src/main/webapp" + args[0]);
                        return file.exists() ? new FileInputStream(file) : null;
                    }
                    // Empty enumerations are returned rather than null, so callers that loop over
                    // these names finish without a NullPointerException.
                    if (name.equals("getAttributeNames") || name.equals("getInitParameterNames")) {
                        return Collections.enumeration(Collections.EMPTY_LIST);
                    }
                    return null;
                }
            });
    }

    /**
     * Init parameters are read live from params, so keys added before init are seen. The servlet
     * name is fixed as "LMSAction".
     */
    private ServletConfig config(final ServletContext context, final Map params) {
        return (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletConfig.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (name.equals("getServletContext")) return context;
                    if (name.equals("getInitParameter")) return params.get(args[0]);
                    if (name.equals("getInitParameterNames")) return Collections.enumeration(params.keySet());
                    if (name.equals("getServletName")) return "LMSAction";
                    return null;
                }
            });
    }

    @Test
    public void initPublishesTheFacadeAndReadsTheMappings() throws Exception {
        Map params = new HashMap();
        params.put("application", "ApplicationResources");
        params.put("config", "/WEB-INF/struts-config.xml");
        // Validation is switched off here; theConfigurationsAreValidAgainstTheStruts10Dtd omits
        // the parameter so that it covers the validated start.
        params.put("validating", "false");
        LMSActionServlet servlet = new LMSActionServlet();
        servlet.init(config(context(), params));

        // The facade is read from the context attributes, not from the servlet, to show it is
        // published where actions can find it under BaseAction.I18NFACADE_KEY.
        Object facade = attributes.get(BaseAction.I18NFACADE_KEY);
        assertTrue(facade instanceof I18nFacade);
        assertEquals(facade, servlet.getI18nFacade());
        // a key that the bundle lacks reads as itself
        assertEquals("no.such.key", ((I18nFacade) facade).getString((java.util.Locale) null, "no.such.key"));

        // "/login" must resolve to a mapping whose "success" forward leads to /firstPermitted.do.
        ActionMapping login = servlet.findMapping("/login");
        assertNotNull(login);
        assertEquals("/firstPermitted.do", login.findForward("success").getPath());
        assertNotNull(servlet.findMapping("/courseDetails"));

        // destroy must remove the published facade, checked through the same attributes map.
        servlet.destroy();
        assertNull(attributes.get(BaseAction.I18NFACADE_KEY));
    }

    /**
     * All validity errors are collected and compared with an empty list, so one failure reports
     * every violation in both files together.
     */
    @Test
    public void theConfigurationsAreValidAgainstTheStruts10Dtd() throws Exception {
        final List errors = new ArrayList();
        DefaultHandler handler = new DefaultHandler() {
            // Every external entity, whatever its ids, resolves to the bundled Struts 1.0 DTD, so
            // the parse never fetches a DTD over the network.
            public InputSource resolveEntity(String publicId, String systemId) {
                // the DTD that the action servlet registers for the 1.0 public id
                return new InputSource(ActionServlet.class.getResourceAsStream("/org/apache/struts/resources/struts-config_1_0.dtd"));
            }
            public void error(SAXParseException e) {
                // DefaultHandler ignores recoverable errors by default; this override records each
                // one as "systemId:line: message". Fatal errors still throw from parse.
                errors.add(e.getSystemId() + ":" + e.getLineNumber() + ": " + e.getMessage());
            }
        };
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Without setValidating(true) the parser checks only well-formedness, and error would
        // never be called for DTD violations.
        factory.setValidating(true);
        factory.newSAXParser().parse(new File("src/main/webapp/WEB-INF/struts-config.xml"), handler);
        factory.newSAXParser().parse(new File("src/main/webapp/WEB-INF/struts-config-delivery.xml"), handler);
        assertEquals(Collections.EMPTY_LIST, errors);

        // read with validation, as web.xml starts it, the roster upload keeps its multipart handler
        Map params = new HashMap();
        // There is no "validating" entry here, so the servlet reads the config with validation,
        // and the test shows that this read still keeps the roster upload's multipart class.
        params.put("config", "/WEB-INF/struts-config.xml");
        LMSActionServlet servlet = new LMSActionServlet();
        servlet.init(config(context(), params));
        assertEquals("org.apache.struts.upload.DiskMultipartRequestHandler",
            servlet.findMapping("/rosterUsersByFile").getMultipartClass());
        servlet.destroy();
    }

    /**
     * The delivery servlet is given the delivery config and must publish the facade as well.
     */
    @Test
    public void deliveryServletReadsItsOwnMappings() throws Exception {
        Map params = new HashMap();
        params.put("application", "ApplicationResources");
        params.put("config", "/WEB-INF/struts-config-delivery.xml");
        params.put("validating", "false");
        DeliveryServlet servlet = new DeliveryServlet();
        servlet.init(config(context(), params));

        assertTrue(attributes.get(BaseAction.I18NFACADE_KEY) instanceof I18nFacade);
        // Its mapping is looked up as "/launch.do" including the suffix. The absent "/login" in
        // the next check shows that it does not read the main config.
        assertNotNull(servlet.findMapping("/launch.do"));
        assertNull(servlet.findMapping("/login"));
        // the delivery actions and the tracking filter log through bundles they need at load time
        assertNotNull(Class.forName(servlet.findMapping("/launch.do").getType()).newInstance());
        assertNotNull(new com.ibm.workplace.elearn.delivery.tracking.TrackingRequestFilter());
    }

    /**
     * The request proxy serves parameters from values: getParameter returns only the first array
     * element, "selectedResults" carries two values, and getMethod answers "POST".
     */
    @Test
    public void populatesTheFormFromTheRequest() throws Exception {
        final Map values = new HashMap();
        values.put("name", new String[] { "Acme" });
        values.put("destination", new String[] { "Assign" });
        values.put("selectedResults", new String[] { "o1", "o2" });
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (name.equals("getParameterNames")) return Collections.enumeration(values.keySet());
                    if (name.equals("getParameterValues")) return values.get(args[0]);
                    if (name.equals("getParameter")) {
                        String[] v = (String[]) values.get(args[0]);
                        return v == null ? null : v[0];
                    }
                    if (name.equals("getMethod")) return "POST";
                    return null;
                }
            });
        VendorSearchForm form = new VendorSearchForm();
        // processPopulate is called on a servlet that has not been initialised, with a blank
        // ActionMapping.
        new LMSActionServlet().processPopulate(form, new ActionMapping(), request);

        assertEquals("Acme", form.getName());
        assertEquals("Assign", form.getDestination());
        assertEquals(2, form.getSelectedResults().length);
        // A property with no request parameter, such as city, stays null.
        assertNull(form.getCity());
    }

    /**
     * With no "application" parameter, init must publish nothing under the facade key, and
     * getI18nFacade must return null.
     */
    @Test
    public void withoutApplicationNoFacadeIsPublished() throws Exception {
        Map params = new HashMap();
        params.put("config", "/WEB-INF/struts-config.xml");
        params.put("validating", "false");
        LMSActionServlet servlet = new LMSActionServlet();
        servlet.init(config(context(), params));

        assertNull(attributes.get(BaseAction.I18NFACADE_KEY));
        assertNull(servlet.getI18nFacade());
    }
}
