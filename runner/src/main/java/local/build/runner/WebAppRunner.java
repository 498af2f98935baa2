/* The host that starts the web applications of this source: Jetty 12 (ee8, Servlet 4) with JSP, JNDI, a
   realm from the users file, embedded Derby databases, and an SMTP server on loopback. Not part of the
   product; it stands where the application server or portal would. */
package local.build.runner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.eclipse.jetty.ee8.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.ee8.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.ee8.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.ee8.webapp.WebAppContext;
import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.util.security.Credential;
import org.subethamail.smtp.server.SMTPServer;

import com.ibm.ws.security.registry.LdifUserRegistry;

public class WebAppRunner {
    private String host = "127.0.0.1";
    private int port = 8080;
    private File users;
    /**
     * Each entry is a pair from split: for --app the context path and the rest, for --datasource
     * the JNDI name and the rest.
     */
    private final List<String[]> apps = new ArrayList<String[]>();
    private final List<String[]> dataSources = new ArrayList<String[]>();
    /**
     * The --smtp value as given, a port and then an optional mail folder after a comma; null
     * leaves the SMTP server off.
     */
    private String smtp;

    public static void main(String[] args) throws Exception {
        WebAppRunner runner = new WebAppRunner();
        runner.parse(args);
        runner.start();
    }

    /**
     * Each option consumes the next argument as its value. A last argument starting with "--" is
     * reported as having no value, and any other unrecognised word is an unknown argument. Because
     * usage ends the JVM, no check falls through to the next step.
     */
    private void parse(String[] args) {
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            String v = i + 1 < args.length ? args[i + 1] : null;
            if (v == null && a.startsWith("--")) {
                usage("no value after " + a);
            }
            if (a.equals("--host")) {
                host = args[++i];
            } else if (a.equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else if (a.equals("--users")) {
                users = new File(args[++i]).getAbsoluteFile();
            } else if (a.equals("--app")) {
                // For example, "--app /wcm=webapps/wcm,modules/api" stores ["/wcm",
                // "webapps/wcm,modules/api"]; webApp splits the rest later.
                apps.add(split(args[++i], a));
            } else if (a.equals("--datasource")) {
                dataSources.add(split(args[++i], a));
            } else if (a.equals("--smtp")) {
                smtp = args[++i];
            } else {
                usage("unknown argument " + a);
            }
        }
        // Either a webapp or the SMTP server must be asked for; data sources and a users file
        // alone start nothing.
        if (apps.isEmpty() && smtp == null) {
            usage("nothing to start");
        }
    }

    private static String[] split(String value, String option) {
        int eq = value.indexOf('=');
        // eq is -1 when there is no '=' and 0 when the name is empty, and both are rejected. Only
        // the first '=' splits, so the value may hold more of them.
        if (eq <= 0) {
            usage(option + " takes name=value: " + value);
        }
        return new String[] {value.substring(0, eq), value.substring(eq + 1)};
    }

    private static void usage(String problem) {
        System.err.println(problem);
        System.err.println("usage: WebAppRunner [--host 127.0.0.1] [--port 8080] [--users users.ldif]"
                + " [--datasource jndiName=derbyDir[,file.sql...]]... [--smtp port[,mailDir]]"
                + " [--app /context=webappDir[,moduleDir|classPath[:...]]]...");
        // System.exit ends the JVM with status 2, so the callers never go on past a usage error.
        System.exit(2);
    }

    private void start() throws Exception {
        if (users != null) {
            if (!users.isFile()) {
                usage("no users file " + users);
            }
            // Set before any webapp is built, since loginService reads the registry through
            // LdifUserRegistry.getInstance while webApp runs.
            System.setProperty(LdifUserRegistry.USERS_FILE_PROPERTY, users.getPath());
        }
        if (smtp != null) {
            startSmtp();
        }
        // With only the SMTP server requested, the main thread joins itself, which never returns,
        // so the process keeps serving mail.
        if (apps.isEmpty()) {
            Thread.currentThread().join();
        }
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(host);
        connector.setPort(port);
        server.addConnector(connector);

        // Data sources are bound before the webapps are created and started, so their JNDI
        // environment setup finds them in place.
        for (String[] ds : dataSources) {
            bindDerby(ds[0], ds[1]);
        }
        ContextHandlerCollection contexts = new ContextHandlerCollection();
        for (String[] app : apps) {
            contexts.addHandler(webApp(app[0], app[1]));
        }
        server.setHandler(contexts);
        server.start();
        // getLocalPort is read after start, so the printed port is the one actually bound, even
        // when --port 0 asks for any free port.
        for (String[] app : apps) {
            System.out.println("Started http://" + host + ":" + connector.getLocalPort() + app[0]);
        }
        server.join();
    }

    /** An embedded Derby database at a folder, created from SQL files when the folder doesn't exist yet. */
    private void bindDerby(String name, String value) throws Exception {
        String[] parts = value.split(",");
        File dir = new File(parts[0]).getAbsoluteFile();
        // Whether to create is decided once, from whether the folder exists: an existing folder is
        // opened as it is and its SQL files are not run again.
        boolean create = !dir.exists();
        EmbeddedDataSource ds = new EmbeddedDataSource();
        ds.setDatabaseName(dir.getPath());
        if (create) {
            // The create attribute makes the first connection build the database; the scripts then
            // run on that one connection, which is closed even if a script fails.
            ds.setCreateDatabase("create");
            Connection c = ds.getConnection();
            try {
                for (int i = 1; i < parts.length; i++) {
                    runScript(c, new File(parts[i]));
                }
            } finally {
                c.close();
            }
            // A fresh data source without the create attribute is bound, so connections that the
            // webapps open later only open the existing database.
            ds = new EmbeddedDataSource();
            ds.setDatabaseName(dir.getPath());
            System.out.println("Created database " + dir);
        }
        // Constructing the Resource does the binding; the null scope binds the name for the whole
        // server rather than for one webapp.
        new Resource(null, name, ds);
        System.out.println("Bound " + name + " to Derby database " + dir);
    }

    /** Runs the statements of an SQL file, each ended by ';' at the end of a line; '--' lines are comments. */
    private static void runScript(Connection c, File file) throws IOException, SQLException {
        StringBuilder sql = new StringBuilder();
        Statement st = c.createStatement();
        try {
            // Trace: the lines "CREATE TABLE t (" and "  id INT);" build "CREATE TABLE t (\n  id
            // INT);\n", which the trim and the cut send as "CREATE TABLE t (\n  id INT)". Blank
            // lines and comment lines are dropped even inside a statement, and text after the last
            // ';' never runs.
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String t = line.trim();
                if (t.startsWith("--") || t.length() == 0) {
                    continue;
                }
                sql.append(line).append('\n');
                if (t.endsWith(";")) {
                    String s = sql.toString().trim();
                    sql.setLength(0);
                    try {
                        st.execute(s.substring(0, s.length() - 1));
                    } catch (SQLException e) {
                        // The rethrown error names the file and the statement that failed, and
                        // keeps the SQL state and the cause.
                        throw new SQLException(file + ": " + e.getMessage() + "\n" + s, e.getSQLState(), e);
                    }
                }
            }
        } finally {
            st.close();
        }
    }

    private WebAppContext webApp(String path, String value) throws IOException {
        // The limit of 2 keeps everything after the first comma as one class path value.
        String[] parts = value.split(",", 2);
        File dir = new File(parts[0]).getAbsoluteFile();
        WebAppContext ctx = new WebAppContext();
        ctx.setContextPath(path);
        ctx.setWar(dir.getPath());
        // With parent priority off, the webapp's own classes and extra class path are searched
        // before the runner's.
        ctx.setParentLoaderPriority(false);
        if (parts.length > 1) {
            ctx.setExtraClasspath(classPath(parts[1]));
        }
        // EnvConfiguration and PlusConfiguration link the JNDI resources to the webapp; the Jasper
        // initializer enables JSP, and WebAppInitializers starts the webapp's own initializers.
        ctx.addConfiguration(new EnvConfiguration(), new PlusConfiguration());
        ctx.addServletContainerInitializer(new JettyJasperInitializer());
        ctx.addServletContainerInitializer(new WebAppInitializers());
        if (users != null) {
            // Only when a users file is given does each webapp get a login service, named after
            // the realm in its web.xml.
            ctx.getSecurityHandler().setLoginService(loginService(realmName(new File(dir, "WEB-INF/web.xml"))));
        }
        return ctx;
    }

    /**
     * A ':' list of class path entries, in which a module folder (one with a pom.xml) stands for its
     * classes and the class path its build wrote.
     */
    private static String classPath(String value) throws IOException {
        List<String> entries = new ArrayList<String>();
        // A folder without a pom.xml, or a jar, is taken as it is. For a module folder, its
        // target/classes comes first, then each entry of target/classpath.txt not already listed,
        // so modules that share dependencies add each one once.
        for (String e : value.split(File.pathSeparator)) {
            File module = new File(e);
            if (!new File(module, "pom.xml").isFile()) {
                entries.add(module.getAbsolutePath());
                continue;
            }
            File listed = new File(module, "target/classpath.txt");
            if (!listed.isFile()) {
                // A missing classpath.txt stops the start with an IOException.
                throw new IOException(listed + " is missing: build first (mvn -B install -DskipTests)");
            }
            entries.add(new File(module, "target/classes").getAbsolutePath());
            for (String c : new String(Files.readAllBytes(listed.toPath()), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
                if (c.length() > 0 && !entries.contains(c)) {
                    entries.add(c);
                }
            }
        }
        // The entries are joined with ';', the separator handed on to setExtraClasspath.
        return String.join(";", entries);
    }

    private static String realmName(File webXml) throws IOException {
        if (webXml.isFile()) {
            // The first realm-name element wins, with its surrounding whitespace trimmed:
            // "<realm-name> Portal </realm-name>" gives "Portal". Without web.xml or without the
            // element, the realm is named "default".
            Matcher m = Pattern.compile("<realm-name>\\s*([^<]*?)\\s*</realm-name>")
                    .matcher(new String(Files.readAllBytes(webXml.toPath()), StandardCharsets.UTF_8));
            if (m.find()) {
                return m.group(1);
            }
        }
        return "default";
    }

    /** The realm: each user of the users file with its password, in the roles named by its groups' cn. */
    private HashLoginService loginService(String realm) {
        LdifUserRegistry registry = LdifUserRegistry.getInstance();
        UserStore store = new UserStore();
        for (Map<String, List<String>> entry : registry.getEntries()) {
            String uid = LdifUserRegistry.getValue(entry, "uid");
            String password = LdifUserRegistry.getValue(entry, "userPassword");
            // Entries lacking a uid or a password are skipped, as are group entries, so only users
            // that can log in are stored.
            if (uid == null || password == null || LdifUserRegistry.isGroup(entry)) {
                continue;
            }
            List<String> roles = new ArrayList<String>();
            // A user's roles are the cn values of every group the registry finds for the user's
            // dn; a user in no group gets no roles.
            for (Map<String, List<String>> group : registry.getGroups(LdifUserRegistry.getValue(entry, "dn"))) {
                roles.addAll(LdifUserRegistry.getValues(group, "cn"));
            }
            // Credential.getCredential reads the stored password, taking a known scheme prefix
            // such as "MD5:" or "CRYPT:" into account and otherwise treating the password as plain
            // text.
            store.addUser(uid, Credential.getCredential(password), roles.toArray(new String[0]));
        }
        HashLoginService service = new HashLoginService(realm);
        service.setUserStore(store);
        return service;
    }

    /**
     * Starts the ServletContainerInitializers that the webapp's own class path lists in
     * META-INF/services, as a container does for the jars of WEB-INF/lib.
     */
    public static class WebAppInitializers implements ServletContainerInitializer {
        public void onStartup(Set<Class<?>> classes, ServletContext context) throws ServletException {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // The providers are looked up through the context class loader, which also sees the
            // services of its parent loaders.
            for (ServiceLoader.Provider<ServletContainerInitializer> p : ServiceLoader.load(ServletContainerInitializer.class, loader)
                    .stream().toArray(ServiceLoader.Provider[]::new)) {
                // Only providers whose class that loader itself defined are started, which leaves
                // out initializers inherited from the runner's class path, such as the Jasper one
                // added directly. Each gets null for its class set, so nothing is scanned for
                // HandlesTypes.
                if (p.type().getClassLoader() == loader) {
                    p.get().onStartup(null, context);
                }
            }
        }
    }

    /** The SMTP server on loopback: each message it receives is printed, and kept in a folder if one is given. */
    private void startSmtp() throws IOException {
        String[] parts = smtp.split(",", 2);
        final File mailDir = parts.length > 1 ? new File(parts[1]).getAbsoluteFile() : null;
        if (mailDir != null) {
            mailDir.mkdirs();
        }
        // A one-element array lets the listener, an anonymous class, increment the counter.
        final int[] count = {0};
        SMTPServer server = SMTPServer.port(Integer.parseInt(parts[0]))
                .bindAddress(InetAddress.getByName(host))
                .simpleMessageListener(new org.subethamail.smtp.helper.SimpleMessageListener() {
                    // Every sender and every recipient is accepted.
                    public boolean accept(String from, String recipient) {
                        return true;
                    }

                    public void deliver(String from, String recipient, InputStream data) throws IOException {
                        byte[] bytes = data.readAllBytes();
                        System.out.println("SMTP message from " + from + " to " + recipient + ":\n"
                                + new String(bytes, StandardCharsets.UTF_8));
                        if (mailDir != null) {
                            // Numbering and writing happen under one lock, so concurrent
                            // deliveries get distinct numbers: the third saved message to
                            // recipient r becomes "3-r.eml". Numbering restarts at 1 on each
                            // start, and a file of the same name is overwritten.
                            synchronized (count) {
                                OutputStream out = new FileOutputStream(new File(mailDir, (++count[0]) + "-" + recipient + ".eml"));
                                try {
                                    out.write(bytes);
                                } finally {
                                    out.close();
                                }
                            }
                        }
                    }
                }).build();
        server.start();
        // getPortAllocated reports the port actually bound.
        System.out.println("SMTP server on " + host + ":" + server.getPortAllocated());
    }
}
