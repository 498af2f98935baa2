/*
 * Runs the SkillsImport command-line tool end to end and checks one element conversion directly.
 * The run helper clears two static fields of SkillsDatabaseManager by reflection, then calls main
 * with standard output captured. Each call therefore starts with no database loaded and returns
 * what the tool printed. The import test serves a stub SOAP endpoint on the loopback address,
 * which records every request body and answers with an empty skills response. The other tests
 * cover missing arguments and unsuitable input files, pointing at a port where no stub listens.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * SkillsDatabaseManager loads one database per JVM, so each run first lets it forget the last one.
 */
public class SkillsImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String[] args) throws Exception {
        String[] loaded = {"mDocument", "mRoot"};
        // Both fields are static, which is why null is allowed as the target in field.set. The
        // names must match the declarations exactly, or getDeclaredField throws
        // NoSuchFieldException.
        for (int i = 0; i < loaded.length; i++) {
            Field field = SkillsDatabaseManager.class.getDeclaredField(loaded[i]);
            field.setAccessible(true);
            field.set(null, null);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on so that every println reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            SkillsImport.main(args);
        } finally {
            // The original stream is restored in finally, so a main that throws does not leave
            // System.out pointing at the buffer for later tests.
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void importsRatingScalesCompetenciesAndPositions() throws Exception {
        final List requests = new ArrayList();
        // Port 0 on the loopback address picks a free port; the URL below reads the host and port
        // back from the bound address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Reading until read returns no more bytes collects the whole SOAP request,
                // however many pieces it arrives in.
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                String request = body.toString("UTF-8");
                requests.add(request);
                // Every call gets the same empty skillsResponse, so the test checks what the
                // client sends, not what it does with returned data.
                byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                        + "<ns1:skillsResponse xmlns:ns1=\"LMSSkillsAPI\"/>"
                        + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream os = exchange.getResponseBody();
                os.write(reply);
                os.close();
            }
        });
        server.start();
        try {
            // The sample database is taken from the test classpath and turned into a file path,
            // because main takes a file name.
            String file = new File(getClass().getResource("/skills/skills.xml").toURI()).getPath();
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/lms-lmm/anon-api";
            // The arguments are file, server URL, user name and password, in the order the usage
            // line gives.
            String out = run(new String[] {file, url, "admin", "secret"});

            assertTrue(out, out.indexOf("Skills imported successfully.") >= 0);
            // Exactly three SOAP calls, in this order: rating scales with their level names, then
            // profiles with a proficiency level, then job categories carrying the code DEV as Id.
            assertEquals(3, requests.size());
            String scales = (String) requests.get(0);
            assertTrue(scales, scales.indexOf("setProfileProficiencies") >= 0);
            assertTrue(scales, scales.indexOf("<Name>Standard</Name>") >= 0);
            assertTrue(scales, scales.indexOf("<Name>Novice</Name>") >= 0);
            String profiles = (String) requests.get(1);
            assertTrue(profiles, profiles.indexOf("setProfiles") >= 0);
            assertTrue(profiles, profiles.indexOf("<ProficiencyLevel>2</ProficiencyLevel>") >= 0);
            String categories = (String) requests.get(2);
            assertTrue(categories, categories.indexOf("setProfileCategories") >= 0);
            assertTrue(categories, categories.indexOf("<Id>DEV</Id>") >= 0);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void categoriesOfAFolderAfterACategoryAreKept() throws Exception {
        // A position with one job category directly under it and a second one inside a Folder that
        // follows it.
        Element position = new SAXBuilder().build(new StringReader("<Position>"
                + "<JobCategory><CategoryDescription>Developer</CategoryDescription><TaxonomyName>TX1</TaxonomyName>"
                + "<CategoryCode>DEV</CategoryCode><Comments>Writes code</Comments></JobCategory>"
                + "<Folder><JobCategory><CategoryDescription>Tester</CategoryDescription><TaxonomyName>TX1</TaxonomyName>"
                + "<CategoryCode>QA</CategoryCode><Comments>Tests code</Comments></JobCategory></Folder>"
                + "</Position>")).getRootElement();

        // Both categories must come out as JobCategory children, with the folder's one second and
        // its CategoryCode written as Id.
        List categories = new ProfileCategoriesInputElement(position).getElement().getChildren("JobCategory");
        assertEquals(2, categories.size());
        assertEquals("QA", ((Element) categories.get(1)).getChildText("Id"));
    }

    @Test
    public void firstMissingArgumentIsReportedWithUsage() throws Exception {
        // With no arguments the first missing one, the file name, is reported, followed by the
        // usage line. Each later call supplies one more argument, and the error moves on to the
        // next missing one.
        String out = run(new String[0]);
        assertTrue(out.startsWith("Error: Database file name is required."));
        assertTrue(out.indexOf("SkillsImport filename serverURL username password [keystore] [keypass]") >= 0);

        out = run(new String[] {"skills.xml"});
        assertTrue(out.startsWith("Error: URL to LMS server API required"));

        out = run(new String[] {"skills.xml", "http://localhost/api", "admin"});
        // With a user name but no password, the message names that user.
        assertTrue(out.startsWith("Error: Password required for username admin"));
    }

    @Test
    public void fileWithAnotherRootOrNoRatingScaleIsNotReportedImported() throws Exception {
        // Port 1 on the loopback address, where no stub listens. The assertions only require the
        // specific error and that success is never reported.
        String url = "http://127.0.0.1:1/lms-lmm/anon-api";
        try {
            File wrongRoot = folder.newFile("wrong-root.xml");
            FileWriter fw = new FileWriter(wrongRoot);
            fw.write("<Skills/>");
            fw.close();
            String out = run(new String[] {wrongRoot.getPath(), url, "admin", "secret"});
            // A root other than SkillsDatabase is reported with the name that was found.
            assertTrue(out, out.indexOf("Incorrect SkillsDatabase: Skills") >= 0);
            assertTrue(out, out.indexOf("Skills imported successfully.") < 0);

            File noScale = folder.newFile("no-scale.xml");
            fw = new FileWriter(noScale);
            fw.write("<SkillsDatabase/>");
            fw.close();
            out = run(new String[] {noScale.getPath(), url, "admin", "secret"});
            // A SkillsDatabase root with no RatingScale child is refused as well.
            assertTrue(out, out.indexOf("Missing RatingScale element") >= 0);
            assertTrue(out, out.indexOf("Skills imported successfully.") < 0);
        } finally {
            // Deletes the importSkills.log that the runs leave in the working directory.
            new File("importSkills.log").delete();
        }
    }
}
