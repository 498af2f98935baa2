/*
 * Runs AiccReader over a small course stored as a test resource and over altered copies of it. A
 * test that changes files first copies the package into a temporary folder, so the shared resource
 * stays intact for other tests. readFailure expects the read to throw LCMSException and returns
 * its message. Valid input is checked field by field, and each broken input checks the failure's
 * message or cause.
 */
package com.ibm.learning.lcms.cam.reader.aicc;

import com.ibm.learning.lcms.cam.exception.LCMSException;
import com.ibm.learning.lcms.cam.reader.aicc.model.AssignableUnit;
import com.ibm.learning.lcms.cam.reader.aicc.model.Block;
import com.ibm.learning.lcms.cam.reader.aicc.model.Completion;
import com.ibm.learning.lcms.cam.reader.aicc.model.Course;
import com.ibm.learning.lcms.cam.reader.aicc.model.Descriptor;
import com.ibm.learning.lcms.filetransfer.api.CsvParseException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

public class AiccReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Turning the resource into a File works only while resources sit on disk, not inside a jar.
     */
    private File packageDir() throws Exception {
        return new File(getClass().getResource("/aicc/c1").toURI());
    }

    /** A copy of the test course that a test may change. */
    private File copyOfPackage() throws Exception {
        // newFolder refuses a name that already exists, so this can run once per test; the rule
        // removes the folder after the test.
        File dir = tmp.newFolder("course");
        File[] files = packageDir().listFiles();
        for (int i = 0; i < files.length; i++) {
            Files.copy(files[i].toPath(), new File(dir, files[i].getName()).toPath());
        }
        return dir;
    }

    private static void write(File dir, String name, String text) throws IOException {
        // FileWriter writes in the platform charset, which is why readsNonAsciiTitle first checks
        // that this charset can encode its title.
        FileWriter w = new FileWriter(new File(dir, name));
        w.write(text);
        w.close();
    }

    private static String readFailure(File dir) {
        try {
            // Any exception other than LCMSException escapes and fails the test as an error
            // instead of being returned.
            new AiccReader().readCourse(dir.getPath());
        } catch (LCMSException e) {
            return e.getMessage();
        }
        // fail throws, so the return below is never reached; Java requires it only because the
        // method has a result.
        fail("read of " + dir + " should fail");
        return null;
    }

    @Test
    public void readsCoursePackage() throws Exception {
        Course course = new AiccReader().readCourse(packageDir().getPath());

        assertEquals("C1", course.getId());
        assertEquals("Sample Course", course.getTitle());
        // A zero delta means the version must parse to exactly 3.5.
        assertEquals(3.5, course.getVersion(), 0.0);
        assertEquals(2, course.getTotalAus());
        assertEquals(99, course.getBehaviourMaxNormal());
        assertTrue(course.getDescription().indexOf("A small course for the reader tests.") >= 0);

        Descriptor a2 = (Descriptor) course.getDescriptors().get("A2");
        // A quote character inside a value can only come from a doubled quote within a quoted CSV
        // value.
        assertEquals("Second \"quoted\" lesson", a2.getDescription());
        assertEquals("First lesson, with a comma", ((Descriptor) course.getDescriptors().get("A1")).getDescription());

        AssignableUnit au = (AssignableUnit) course.getAssignableUnits().get("A1");
        assertEquals("lesson1/index.html", au.getFileName());
        assertEquals(100.0, au.getMaxScore(), 0.0);
        assertEquals(80.0, au.getMasteryScore(), 0.0);
        // The comma survives only because the value is quoted in the file.
        assertEquals("exit,message", au.getTimeLimitAction());
        assertEquals("authoring tool", au.getDevelopmentSystem());
        assertEquals("launch data", au.getLaunchData());
        assertEquals(0.0, ((AssignableUnit) course.getAssignableUnits().get("A2")).getMaxScore(), 0.0);

        // Lists are compared in order, so members must keep the order of the file.
        assertEquals(Arrays.asList(new String[] {"A1", "A2"}), ((Block) course.getCourseStructure().get("B1")).getMembers());
        assertEquals(Arrays.asList(new String[] {"B1"}), ((Block) course.getCourseStructure().get("ROOT")).getMembers());

        // c1.pre is found in lower case, and its two rows for A2/a2 make one list
        assertEquals(Arrays.asList(new String[] {"A1", "B1"}), course.getPrerequisites().get("A2"));
        Completion completion = (Completion) course.getCompletionRequirements().get("B1");
        assertEquals("A1&A2", completion.getRequirement());
        assertEquals("passed", completion.getStatusIfTrue());
        assertEquals("A1", completion.getNextAuIfTrue());
        assertNull(course.getObjectives());
    }

    @Test
    public void readsNonAsciiTitle() throws Exception {
        // The package is written and read in the platform charset, which must hold the title.
        assumeTrue(Charset.defaultCharset().newEncoder().canEncode("\u00e9\u65e5\u672c"));
        File dir = copyOfPackage();
        // Reads the copy as UTF-8 and writes it back in the platform charset after the title is
        // replaced; this assumes the resource's bytes are valid UTF-8.
        String crs = new String(Files.readAllBytes(new File(dir, "C1.CRS").toPath()), "UTF-8");
        write(dir, "C1.CRS", crs.replace("Sample Course", "Cours d'\u00e9t\u00e9 \u65e5\u672c"));
        assertEquals("Cours d'\u00e9t\u00e9 \u65e5\u672c", new AiccReader().readCourse(dir.getPath()).getTitle());
    }

    @Test
    public void missingRequiredFileIsRejected() throws Exception {
        File dir = copyOfPackage();
        // Only the end of the message is checked, so the directory path before the file name does
        // not matter.
        new File(dir, "C1.AU").delete();
        assertTrue(readFailure(dir).endsWith("C1.AU is not readable"));
    }

    @Test
    public void rowWithoutSystemIdIsRejected() throws Exception {
        File dir = copyOfPackage();
        // The second data row has an empty quoted System_ID, which must stop the read even though
        // the first row is valid.
        write(dir, "C1.DES", "\"System_ID\",\"Title\"\n\"A1\",\"One\"\n\"\",\"Nameless\"\n");
        assertEquals("Descriptor SYSTEM_ID field value must be specified", readFailure(dir));
    }

    @Test
    public void unterminatedQuoteIsRejectedAsCsvError() throws Exception {
        File dir = copyOfPackage();
        // The second line opens a quote and never closes it, so CsvFile throws CsvParseException;
        // the test expects the reader to wrap it as the cause of an LCMSException.
        write(dir, "C1.CST", "\"Block\",\"Member\"\n\"B1\",\"A1\n");
        try {
            // The two-argument form is given C1 directly.
            new AiccReader().readCourse(dir.getPath(), "C1");
            fail();
        } catch (LCMSException e) {
            assertTrue(e.getCause() instanceof CsvParseException);
        }
    }

    @Test
    public void courseFileWithoutBehaviorSectionIsRejected() throws Exception {
        File dir = copyOfPackage();
        // Has course and description sections but no behaviour section, which the reader reports
        // with a fixed message.
        write(dir, "C1.CRS", "[Course]\nCourse_ID=C1\n[Course_Description]\nText\n");
        assertEquals("Malformed AICC Course file", readFailure(dir));
    }

    @Test
    public void directoryWithoutCourseFileIsRejected() throws Exception {
        File dir = copyOfPackage();
        // Without a .CRS file, AiccUtil.findCourseName throws; only the start of the message is
        // checked because it ends with the directory path.
        new File(dir, "C1.CRS").delete();
        assertTrue(readFailure(dir).startsWith("No AICC course file"));
    }
}
