/*
 * Runs the learning server inside the test JVM with no container. start loads the schema and seed
 * into Derby, installs Jndi as the default naming factory and then loads the settings, in that
 * order. The two servlet getters call start before building their servlet on first use.
 * Client.send turns a path and fields into proxied request, session and response objects around a
 * fresh Result, which it parks as a request attribute so the dispatcher proxies can record
 * forwards and includes into it. Every servlet API object is a dynamic proxy from proxy that
 * answers by method name, giving null or zero for calls it doesn't know.
 */
package com.ibm.workplace.elearn;

import com.ibm.websphere.scheduler.NotificationSinkHome;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.workplace.elearn.action.LMSActionServlet;
import com.ibm.workplace.elearn.action.delivery.DeliveryServlet;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.settings.TaskHandlerBean;
import com.ibm.ws.asynchbeans.WorkManagerImpl;
import com.ibm.ws.scheduler.SchedulerImpl;
import com.ibm.ws.scheduler.SessionHome;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

/**
 * The learning server as the tests start it: the shipped settings.xml and mapping on an in-memory
 * Derby database made from the shipped schema and seed (JNDI: the data source at
 * java:comp/env/jdbc/lms, the scheduler with its homes, the work manager), and the action servlets
 * of the shipped Struts configurations. A {@link Client} is a browser session of a user of the
 * realm: it sends requests through the servlets as the container would and tells where each one
 * went (forward, redirect or error) with what the action left on the request and session.
 */
public class TestServer
{
    /**
     * An in-memory Derby database; create=true lets the first connection create it, and it then
     * lasts as long as the JVM, across every connection and test class.
     */
    private static final String URL = "jdbc:derby:memory:lmstest;create=true";

    /** The data source of the database: each connection a new one to it. */
    public static final DataSource DATA_SOURCE = (DataSource) Proxy.newProxyInstance(
        TestServer.class.getClassLoader(), new Class[] { DataSource.class }, new InvocationHandler()
        {
            // Only getConnection is served, with or without user and password arguments, each call
            // opening a new connection for the caller to close; any other DataSource method throws
            // UnsupportedOperationException.
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
            {
                if (m.getName().equals("getConnection"))
                    return DriverManager.getConnection(URL);
                throw new UnsupportedOperationException(m.getName());
            }
        });

    /**
     * The same instances the JNDI lookups of sched/LearningScheduler and
     * wm/LearningSchedWorkManager return, so a test can reach exactly what the server uses.
     */
    public static final SchedulerImpl SCHEDULER = new SchedulerImpl();
    public static final WorkManagerImpl WORK_MANAGER = new WorkManagerImpl();

    private static boolean sStarted;
    private static LMSActionServlet sActionServlet;
    private static DeliveryServlet sDeliveryServlet;
    /**
     * The context attributes of the one ServletContext, kept for the JVM's lifetime; what one
     * servlet stores during init is seen by the other.
     */
    private static final Map sContextAttributes = Collections.synchronizedMap(new HashMap());

    /** JNDI of the tests: the data source, the scheduler with its homes and the work manager. */
    public static class Jndi implements InitialContextFactory
    {
        /**
         * Named by the initial-context-factory system property that start sets, so each
         * InitialContext made without its own factory gets a new proxy. Lookups match whole names
         * only; close does nothing, and any other Context method throws.
         */
        public Context getInitialContext(Hashtable env)
        {
            return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class },
                new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                    {
                        if (m.getName().equals("lookup"))
                        {
                            // String.valueOf also takes the javax.naming.Name overload of lookup,
                            // using its string form.
                            String name = String.valueOf(args[0]);
                            if (name.equals("java:comp/env/jdbc/lms"))
                                return DATA_SOURCE;
                            if (name.equals("sched/LearningScheduler"))
                                return SCHEDULER;
                            // Pairs the home interface with TaskHandlerBean, whose process hands
                            // each due task to TaskScheduler.
                            if (name.equals("ejb/com/ibm/websphere/scheduler/TaskHandlerHome"))
                                return SessionHome.of(TaskHandlerHome.class.getName(), TaskHandlerBean.class.getName());
                            if (name.equals("wm/LearningSchedWorkManager"))
                                return WORK_MANAGER;
                            if (name.equals("ejb/com/ibm/websphere/scheduler/NotificationSinkHome"))
                                return SessionHome.of(NotificationSinkHome.class.getName(), null);
                            // Any other name fails as an unbound JNDI name would, rather than
                            // returning null.
                            throw new NameNotFoundException(name);
                        }
                        if (m.getName().equals("close"))
                            return null;
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
        }
    }

    /** Starts the server once per test JVM: the database from the shipped SQL, then the settings. */
    public static synchronized void start() throws Exception
    {
        // Synchronized and guarded by the flag, so every test class in the JVM shares one database
        // and one settings load.
        if (sStarted)
            return;
        // Set before any work, so once start has been entered, later calls return at once even if
        // that first run threw.
        sStarted = true;
        // A users.file given on the command line is kept; otherwise the shipped LDIF is used. Like
        // every path here it is resolved against the working directory, which must therefore be
        // the one holding src.
        if (System.getProperty("users.file") == null)
            System.setProperty("users.file", new File("src/main/webapp/WEB-INF/data/users.ldif").getAbsolutePath());
        // Schema before seed on one statement, so the seed rows find their tables.
        Connection conn = DATA_SOURCE.getConnection();
        Statement st = conn.createStatement();
        String[] files = { "src/main/webapp/WEB-INF/data/schema.sql", "src/main/webapp/WEB-INF/data/seed.sql" };
        for (int i = 0; i < files.length; i++)
        {
            String sql = new String(Files.readAllBytes(new File(files[i]).toPath()), StandardCharsets.UTF_8);
            // Lines starting with -- are blanked, then the text is split where a semicolon is
            // followed by optional whitespace and a line break. For example, "CREATE TABLE a (x
            // INT);\n\nINSERT INTO a VALUES (1);\n" gives the two statements without their
            // semicolons. A semicolon inside a line does not split, and the last statement's
            // semicolon must also end a line, or it stays in the text Derby receives.
            String[] statements = sql.replaceAll("(?m)^--.*$", "").split(";\\s*\\n");
            for (int j = 0; j < statements.length; j++)
                if (statements[j].trim().length() > 0)
                    st.execute(statements[j].trim());
        }
        // Closing the connection keeps the in-memory database for later connections.
        conn.close();
        // Installed after the data is in and before the settings load, so any InitialContext made
        // without its own factory from here on, including one made during that load, resolves
        // through Jndi.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        SettingsManager.getInstance(null, "settings.xml");
    }

    /** Runs the statements (ended by ";" at a line's end) of a SQL file of the test resources in the database. */
    public static void sql(String resource) throws Exception
    {
        // Same path rule and statement splitting as start. This does not call start, so the tables
        // exist only if start has run; otherwise Derby creates an empty database.
        String sql = new String(Files.readAllBytes(new File("src/test/resources/" + resource).toPath()), StandardCharsets.UTF_8);
        Connection conn = connection();
        String[] statements = sql.replaceAll("(?m)^--.*$", "").split(";\\s*\\n");
        for (int i = 0; i < statements.length; i++)
            if (statements[i].trim().length() > 0)
                conn.createStatement().execute(statements[i].trim());
        conn.close();
    }

    /** A connection to the server's database. */
    public static Connection connection() throws Exception
    {
        return DATA_SOURCE.getConnection();
    }

    /** The action servlet of *.do, started from the shipped struts-config.xml as web.xml starts it. */
    public static synchronized LMSActionServlet actionServlet() throws Exception
    {
        // Built on first use: start runs first, so the database, JNDI and settings are ready
        // before Struts initializes the servlet from its configuration.
        if (sActionServlet == null)
        {
            start();
            sActionServlet = new LMSActionServlet();
            sActionServlet.init(config("LMSAction", "/WEB-INF/struts-config.xml"));
        }
        return sActionServlet;
    }

    /** The course delivery servlet of /delivery/*, from the shipped struts-config-delivery.xml. */
    public static synchronized DeliveryServlet deliveryServlet() throws Exception
    {
        if (sDeliveryServlet == null)
        {
            start();
            sDeliveryServlet = new DeliveryServlet();
            sDeliveryServlet.init(config("Delivery", "/WEB-INF/struts-config-delivery.xml"));
        }
        return sDeliveryServlet;
    }

    /**
     * Both servlets get the same init parameters apart from their name and config file, so the
     * application and delivery resources both name ApplicationResources and validation is off.
     */
    private static ServletConfig config(final String servletName, String configFile)
    {
        final Map params = new HashMap();
        params.put("application", "ApplicationResources");
        params.put("delivery", "ApplicationResources");
        params.put("locale", "true");
        params.put("config", configFile);
        params.put("debug", "0");
        params.put("validating", "false");
        return (ServletConfig) proxy(ServletConfig.class, new Answer()
        {
            public Object answer(String name, Object[] args)
            {
                if (name.equals("getServletContext")) return CONTEXT;
                // An unknown parameter name gives null, as a container would.
                if (name.equals("getInitParameter")) return params.get(args[0]);
                if (name.equals("getInitParameterNames")) return Collections.enumeration(params.keySet());
                if (name.equals("getServletName")) return servletName;
                return null;
            }
        });
    }

    /** The web application's context: its files from src/main/webapp, dispatchers that record the target. */
    private static final ServletContext CONTEXT = (ServletContext) proxy(ServletContext.class, new Answer()
    {
        // The one context both servlets share; calls it doesn't list return null, or zero for a
        // primitive result, through proxy.
        public Object answer(String name, Object[] args) throws Exception
        {
            if (name.equals("getAttribute")) return sContextAttributes.get(args[0]);
            if (name.equals("setAttribute")) { sContextAttributes.put(args[0], args[1]); return null; }
            if (name.equals("removeAttribute")) { sContextAttributes.remove(args[0]); return null; }
            if (name.equals("getAttributeNames")) return Collections.enumeration(new ArrayList(sContextAttributes.keySet()));
            if (name.equals("getInitParameterNames")) return Collections.enumeration(Collections.EMPTY_LIST);
            // Resource paths start with /, so /WEB-INF/struts-config.xml is read from
            // src/main/webapp/WEB-INF/struts-config.xml; a missing file gives null, as the servlet
            // API specifies.
            if (name.equals("getResourceAsStream"))
            {
                File file = new File("src/main/webapp" + args[0]);
                return file.exists() ? new FileInputStream(file) : null;
            }
            // Returns an absolute path even for files that don't exist.
            if (name.equals("getRealPath")) return new File("src/main/webapp" + args[0]).getAbsolutePath();
            if (name.equals("getRequestDispatcher")) return dispatcher((String) args[0]);
            if (name.equals("getServletContextName")) return "lms";
            if (name.equals("getMajorVersion")) return Integer.valueOf(4);
            if (name.equals("getMinorVersion")) return Integer.valueOf(0);
            return null;
        }
    });

    /**
     * Nothing is rendered and no JSP runs: forward and include only record the path on the Result
     * that send put among the request attributes, so these dispatchers work only on requests made
     * by Client.send.
     */
    private static RequestDispatcher dispatcher(final String path)
    {
        return (RequestDispatcher) proxy(RequestDispatcher.class, new Answer()
        {
            public Object answer(String name, Object[] args)
            {
                Result result = (Result) ((HttpServletRequest) args[0]).getAttribute(Result.class.getName());
                // A later forward replaces an earlier one; includes accumulate in call order.
                if (name.equals("forward")) result.forward = path;
                else if (name.equals("include")) result.includes.add(path);
                return null;
            }
        });
    }

    /** Where a request went and what the action left for the view. */
    public static class Result
    {
        /** the path the request was forwarded to, or null */
        public String forward;
        /** the location the response redirected to, or null */
        public String redirect;
        /** the error status sent, or 0 */
        public int status;
        /** the paths included */
        public final List includes = new ArrayList();
        /** the request's attributes when the servlet returned */
        public final Map attributes = new HashMap();
        /** what was written to the response */
        public final StringWriter body = new StringWriter();

        /**
         * Shows only where the request went, not the includes, attributes or body.
         */
        public String toString()
        {
            return "forward " + forward + ", redirect " + redirect + ", status " + status;
        }
    }

    /** A browser session of a user of the realm (null: not logged in to the container). */
    public static class Client
    {
        /**
         * Null for a client not logged in: then getUserPrincipal and getRemoteUser give null and
         * isUserInRole gives false.
         */
        private final String mUser;
        /** the browser's language, as its Accept-Language header gives it */
        public Locale locale = Locale.ENGLISH;
        /** the session's attributes */
        public final Map session = new HashMap();
        /**
         * Fixed for the client's lifetime; every request reports it as both the session id and the
         * requested id.
         */
        private final String mSessionId = Long.toHexString(System.nanoTime());

        /**
         * One client may send many requests: the session map and locale carry over between them,
         * while each request gets fresh attributes and parameters.
         */
        public Client(String user)
        {
            mUser = user;
        }

        /** A GET of a path with its query, e.g. "/welcome.do" or "/catalog.do?nav=catalog". */
        public Result get(String pathAndQuery) throws Exception
        {
            // A GET carries only the parameters of its query string.
            return send("GET", pathAndQuery, new HashMap());
        }

        /** A POST of the fields, each a String or a String[]. */
        public Result post(String path, Map fields) throws Exception
        {
            // Fields are added after any query parameters on the path, so a name in both has the
            // query value first.
            return send("POST", path, fields);
        }

        /** A POST of a form's field/value pairs with the transaction token that the form tag puts in it. */
        public Result postForm(String path, String... pairs) throws Exception
        {
            // Arguments alternate name, value, name, value; an odd count throws
            // ArrayIndexOutOfBoundsException at the last name.
            Map fields = new HashMap();
            for (int i = 0; i < pairs.length; i += 2)
                fields.put(pairs[i], pairs[i + 1]);
            // Copies the token Struts saved in the session, replacing any pair of that name, so a
            // token check passes; with no token saved it sends the text null, and the check fails.
            fields.put("org.apache.struts.taglib.html.TOKEN", String.valueOf(session.get("org.apache.struts.action.TOKEN")));
            return post(path, fields);
        }

        /**
         * Each call builds a new Result and new request and response proxies; only the session
         * map, the locale and the servlets themselves outlive it.
         */
        private Result send(final String method, String pathAndQuery, Map fields) throws Exception
        {
            final Result result = new Result();
            final Map params = new HashMap();
            int q = pathAndQuery.indexOf('?');
            String path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
            if (q >= 0)
            {
                // Pairs split on & and are URL-decoded as UTF-8; a pair without = gets an empty
                // value, so "a=1&b&a=2" gives a = [1, 2] and b = [""].
                String[] pairs = pathAndQuery.substring(q + 1).split("&");
                for (int i = 0; i < pairs.length; i++)
                {
                    int eq = pairs[i].indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq), "UTF-8");
                    add(params, key, eq < 0 ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
                }
            }
            for (java.util.Iterator it = fields.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry e = (Map.Entry) it.next();
                // A String[] adds each element in order; anything else adds its String.valueOf, so
                // a null field value becomes the text null.
                if (e.getValue() instanceof String[])
                {
                    String[] v = (String[]) e.getValue();
                    for (int i = 0; i < v.length; i++)
                        add(params, (String) e.getKey(), v[i]);
                }
                else
                    add(params, (String) e.getKey(), String.valueOf(e.getValue()));
            }
            // Paths under /delivery/ go to the delivery servlet, with /delivery as servlet path
            // and the rest as path info: /delivery/launch.do gives path info /launch.do. Any other
            // path, including /delivery itself, is its own servlet path with no path info, as an
            // extension mapping gives.
            final boolean delivery = path.startsWith("/delivery/");
            final String servletPath = delivery ? "/delivery" : path;
            final String pathInfo = delivery ? path.substring("/delivery".length()) : null;
            // The raw query, still URL-encoded, as getQueryString returns it.
            final String query = q < 0 ? null : pathAndQuery.substring(q + 1);
            final Map attributes = result.attributes;
            // Parked among the request attributes so the dispatcher proxies can find this Result.
            attributes.put(Result.class.getName(), result);
            final HttpSession httpSession = (HttpSession) proxy(HttpSession.class, new Answer()
            {
                public Object answer(String name, Object[] args)
                {
                    // Reads and writes the client's session map, so attributes persist across this
                    // client's requests; invalidate only clears the map and keeps the same id.
                    if (name.equals("getAttribute") || name.equals("getValue")) return session.get(args[0]);
                    if (name.equals("setAttribute") || name.equals("putValue")) { session.put(args[0], args[1]); return null; }
                    if (name.equals("removeAttribute") || name.equals("removeValue")) { session.remove(args[0]); return null; }
                    if (name.equals("getAttributeNames")) return Collections.enumeration(new ArrayList(session.keySet()));
                    if (name.equals("getValueNames")) return session.keySet().toArray(new String[0]);
                    if (name.equals("invalidate")) { session.clear(); return null; }
                    if (name.equals("getId")) return mSessionId;
                    // Never new, and both times read the current clock on each call.
                    if (name.equals("isNew")) return Boolean.FALSE;
                    if (name.equals("getServletContext")) return CONTEXT;
                    if (name.equals("getMaxInactiveInterval")) return Integer.valueOf(1800);
                    if (name.equals("getCreationTime") || name.equals("getLastAccessedTime")) return Long.valueOf(System.currentTimeMillis());
                    return null;
                }
            });
            HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, new Answer()
            {
                public Object answer(String name, Object[] args)
                {
                    if (name.equals("getMethod")) return method;
                    if (name.equals("getServletPath")) return servletPath;
                    if (name.equals("getPathInfo")) return pathInfo;
                    if (name.equals("getContextPath")) return "/lms";
                    if (name.equals("getRequestURI")) return "/lms" + servletPath + (pathInfo == null ? "" : pathInfo);
                    if (name.equals("getRequestURL")) return new StringBuffer("http://127.0.0.1:8080/lms" + servletPath + (pathInfo == null ? "" : pathInfo));
                    if (name.equals("getQueryString")) return query;
                    // getParameter gives the first value, as the servlet API specifies.
                    if (name.equals("getParameter")) { String[] v = (String[]) params.get(args[0]); return v == null ? null : v[0]; }
                    if (name.equals("getParameterValues")) return params.get(args[0]);
                    if (name.equals("getParameterNames")) return Collections.enumeration(new ArrayList(params.keySet()));
                    if (name.equals("getParameterMap")) return params;
                    if (name.equals("getAttribute")) return attributes.get(args[0]);
                    // Setting null removes the attribute, as the servlet API specifies for
                    // setAttribute.
                    if (name.equals("setAttribute")) { if (args[1] == null) attributes.remove(args[0]); else attributes.put(args[0], args[1]); return null; }
                    if (name.equals("removeAttribute")) { attributes.remove(args[0]); return null; }
                    if (name.equals("getAttributeNames")) return Collections.enumeration(new ArrayList(attributes.keySet()));
                    if (name.equals("getSession")) return httpSession;
                    if (name.equals("getRequestedSessionId")) return mSessionId;
                    if (name.equals("isRequestedSessionIdValid")) return Boolean.TRUE;
                    // Each call makes a new Principal carrying the user's name.
                    if (name.equals("getUserPrincipal")) return mUser == null ? null : new Principal() { public String getName() { return mUser; } };
                    if (name.equals("getRemoteUser")) return mUser;
                    // A logged-in client is in every role; an anonymous one is in none.
                    if (name.equals("isUserInRole")) return Boolean.valueOf(mUser != null);
                    if (name.equals("getLocale")) return locale;
                    if (name.equals("getLocales")) return Collections.enumeration(Collections.singletonList(locale));
                    // Only User-Agent has a value, a fixed Firefox string; other headers and the
                    // header enumerations read as absent.
                    if (name.equals("getHeader")) return String.valueOf(args[0]).equalsIgnoreCase("User-Agent") ? "Mozilla/5.0 (X11; Linux x86_64) Firefox/115.0" : null;
                    if (name.equals("getHeaders") || name.equals("getHeaderNames")) return Collections.enumeration(Collections.EMPTY_LIST);
                    if (name.equals("getScheme")) return "http";
                    if (name.equals("getServerName") || name.equals("getRemoteHost")) return "127.0.0.1";
                    if (name.equals("getRemoteAddr") || name.equals("getLocalAddr")) return "127.0.0.1";
                    if (name.equals("getServerPort") || name.equals("getLocalPort")) return Integer.valueOf(8080);
                    if (name.equals("isSecure")) return Boolean.FALSE;
                    if (name.equals("getCharacterEncoding")) return "UTF-8";
                    if (name.equals("getRequestDispatcher")) return dispatcher((String) args[0]);
                    if (name.equals("getCookies")) return null;
                    // The body is never read: form fields are already served as parameters, the
                    // content length is -1, and getInputStream and getReader give null.
                    if (name.equals("getContentType")) return method.equals("POST") ? "application/x-www-form-urlencoded" : null;
                    if (name.equals("getContentLength")) return Integer.valueOf(-1);
                    if (name.equals("getDateHeader") || name.equals("getIntHeader")) return Integer.valueOf(-1);
                    if (name.equals("getProtocol")) return "HTTP/1.1";
                    if (name.equals("getServletContext")) return CONTEXT;
                    return null;
                }
            });
            // The flush after service ensures everything written has reached result.body.
            final PrintWriter writer = new PrintWriter(result.body);
            HttpServletResponse response = (HttpServletResponse) proxy(HttpServletResponse.class, new Answer()
            {
                public Object answer(String name, Object[] args)
                {
                    // A redirect only records its location; sendError and setStatus both set
                    // status, so the last one called wins.
                    if (name.equals("sendRedirect")) { result.redirect = (String) args[0]; return null; }
                    if (name.equals("sendError") || name.equals("setStatus")) { result.status = ((Integer) args[0]).intValue(); return null; }
                    if (name.equals("getWriter")) return writer;
                    // URLs pass through unchanged and are never rewritten with a session id.
                    if (name.equals("encodeURL") || name.equals("encodeRedirectURL") || name.equals("encodeUrl") || name.equals("encodeRedirectUrl")) return args[0];
                    // Never committed, so a servlet may forward or redirect after writing.
                    if (name.equals("isCommitted")) return Boolean.FALSE;
                    if (name.equals("getCharacterEncoding")) return "UTF-8";
                    if (name.equals("containsHeader")) return Boolean.FALSE;
                    return null;
                }
            });
            // Getting the servlet starts the server and initializes that servlet on first use.
            HttpServlet servlet = delivery ? (HttpServlet) deliveryServlet() : (HttpServlet) actionServlet();
            servlet.service(request, response);
            writer.flush();
            // Taken back out, so result.attributes holds only what the servlet left.
            attributes.remove(Result.class.getName());
            return result;
        }

        /**
         * Appends by copying into an array one longer, keeping values in the order added, so a
         * repeated key becomes a multi-valued parameter.
         */
        private static void add(Map params, String key, String value)
        {
            String[] old = (String[]) params.get(key);
            String[] values = old == null ? new String[1] : new String[old.length + 1];
            if (old != null)
                System.arraycopy(old, 0, values, 0, old.length);
            values[values.length - 1] = value;
            params.put(key, values);
        }
    }

    /** What a proxy answers for a call; null for the calls it doesn't know. */
    private interface Answer
    {
        /**
         * Given the method name and the arguments; for a call with no arguments the array is
         * empty, never null.
         */
        Object answer(String name, Object[] args) throws Exception;
    }

    /**
     * Builds a proxy for one interface that dispatches on the method name alone, so all overloads
     * of a name share one answer.
     */
    private static Object proxy(Class type, final Answer answer)
    {
        return Proxy.newProxyInstance(TestServer.class.getClassLoader(), new Class[] { type }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
            {
                // Object's methods never reach the Answer: equals is identity, hashCode is the
                // identity hash, and toString gives java.lang.Object@test for every proxy.
                if (m.getDeclaringClass() == Object.class)
                {
                    if (m.getName().equals("equals")) return Boolean.valueOf(proxy == args[0]);
                    if (m.getName().equals("hashCode")) return Integer.valueOf(System.identityHashCode(proxy));
                    return m.getDeclaringClass().getName() + "@test";
                }
                Object value = answer.answer(m.getName(), args == null ? new Object[0] : args);
                // Unboxing a null answer for a primitive return type would throw
                // NullPointerException, so it becomes false for boolean, 0L for long and Integer 0
                // otherwise.
                if (value == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class)
                {
                    Class t = m.getReturnType();
                    if (t == boolean.class) return Boolean.FALSE;
                    if (t == long.class) return Long.valueOf(0);
                    return Integer.valueOf(0);
                }
                return value;
            }
        });
    }
}
