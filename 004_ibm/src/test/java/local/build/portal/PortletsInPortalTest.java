package local.build.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import local.build.runner.WebAppRunner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The learning portlets in the stand-in portal, started as README starts it: the runner serves the portlets' webapp,
 * whose kernel runs on a Derby database made from the learning server's schema and seed and the tests' data. Each
 * portlet's page is rendered for the learner alice.
 */
public class PortletsInPortalTest {
    private static int port;

    @BeforeClass
    public static void startPortal() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        String data = "../026_ibm/src/main/webapp/WEB-INF/data/";
        File db = new File("target/portal-db-" + System.nanoTime());
        final String[] args = { "--port", String.valueOf(port), "--users", data + "users.ldif",
            "--datasource", "jdbc/lms=" + db + "," + data + "schema.sql," + data + "seed.sql,src/test/resources/portal-data.sql",
            "--app", "/portlets=src/main/webapp," + webappClassPath() };
        Thread runner = new Thread() {
            public void run() {
                try {
                    WebAppRunner.main(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        runner.setDaemon(true);
        runner.start();
        for (int i = 0; i < 240; i++) {
            try {
                if (request("/portlets/MyLearning/", null).length() > 0)
                    return;
            } catch (java.io.IOException | AssertionError notYet) {
            }
            Thread.sleep(500);
        }
        throw new IllegalStateException("the portal did not start");
    }

    /** The module's class path without the host's own (the runner, Jetty and its JSP engine, the database). */
    private static String webappClassPath() {
        StringBuffer path = new StringBuffer("target/classes");
        String[] entries = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].indexOf("/org/eclipse/jetty/") < 0 && entries[i].indexOf("/org/mortbay/") < 0 && entries[i].indexOf("/org/apache/derby/") < 0
                && entries[i].indexOf("runner") < 0 && !entries[i].endsWith("test-classes"))
                path.append(File.pathSeparator).append(entries[i]);
        }
        return path.toString();
    }

    private static String request(String path, String form) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("alice:alice-pw".getBytes(StandardCharsets.UTF_8)));
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    @Test
    public void myLearningListsTheEnrolledCoursesAndTheAnnouncements() throws Exception {
        String page = request("/portlets/MyLearning/", null);
        assertTrue(page, page.contains("Java Basics"));
        page = request("/portlets/MyLearning/?spf_strutsAction=%2FinitAnnouncements.do", null);
        assertTrue(page, page.contains("The learning server is down for maintenance on Saturday."));
    }

    @Test
    public void skillsFindsTheSkillsOfASearch() throws Exception {
        String page = request("/portlets/Skills/?spf_strutsAction=%2FsearchSkills.do", "searchSkillsText=Java");
        assertTrue(page.contains("Java programming"));
        assertTrue(!page.contains("Relational databases"));
    }

    @Test
    public void theCatalogListsItsCategories() throws Exception {
        String page = request("/portlets/CourseCatalog/", null);
        assertTrue(page, page.contains("Programming"));
        assertTrue(page, page.contains("Databases"));
    }
}
