/*
 * Builds content-package manifests in memory and checks the master that LmsDepositor makes from
 * them. Before any test runs, registerServices points the persistence module of the server
 * settings at an in-memory Derby database and registers five manager services by class name in a
 * ServiceLocator. All tests in the class share this one-time setup. The manifest, organization,
 * item and generalMetadata helpers build only what each test needs: one organization named as the
 * default, empty resources, items without children, and optional metadata. Each test then reads
 * the master's package id, code, title, delivery medium, schedulability or tree.
 */
package com.ibm.learning.lcms.depositor.service.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.learning.lcms.cam.exception.LCMSException;
import com.ibm.learning.lcms.cam.model.Item;
import com.ibm.learning.lcms.cam.model.Manifest;
import com.ibm.learning.lcms.cam.model.Organization;
import com.ibm.learning.lcms.cam.model.Organizations;
import com.ibm.learning.lcms.cam.model.Resources;
import com.ibm.learning.lcms.cam.model.metadata.Educational;
import com.ibm.learning.lcms.cam.model.metadata.General;
import com.ibm.learning.lcms.cam.model.metadata.Identifier;
import com.ibm.learning.lcms.cam.model.metadata.LangString;
import com.ibm.learning.lcms.cam.model.metadata.LangStringList;
import com.ibm.learning.lcms.cam.model.metadata.Lom;
import com.ibm.learning.lcms.cam.model.metadata.Metadata;
import com.ibm.learning.lcms.cam.model.metadata.Vocabulary;
import com.ibm.workplace.db.persist.ConnectionFactory;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A parsed content package turned into a master by the depositor, with the server's services
 * that the depositor looks up registered over an embedded database.
 */
public class LmsDepositorTest
{
    /** Gives the test access to the persistence module of the server's settings */
    private static class TestPMSettings extends PMSettings
    {
        /**
         * Calls the inherited static setter from inside a subclass, which lets the test replace
         * the module that the settings hand out.
         */
        static void use(PersistenceModule pm)
        {
            setPersistenceModule(pm);
        }
    }

    @BeforeClass
    public static void registerServices() throws Exception
    {
        // Each getConnection opens a connection to the same named in-memory database; create=true
        // makes Derby create it on first use, and it lasts as long as the JVM unless it is
        // dropped.
        ConnectionFactory cf = new ConnectionFactory()
        {
            public int getDBVendor()
            {
                return Database.TYPE_UNKNOWN;
            }

            public String getDBVersion()
            {
                return "";
            }

            public Connection getConnection() throws java.sql.SQLException
            {
                return DriverManager.getConnection("jdbc:derby:memory:depositor;create=true");
            }

            public void closeConnection(Connection c) throws java.sql.SQLException
            {
                // Closing a connection does not drop the in-memory data, which stays available to
                // later connections.
                c.close();
            }
        };
        // Declared final so the anonymous handler below can return this same Database on every
        // call.
        final Database db = new Database("lms", "lms", cf, null, new ArrayList(), new ArrayList());
        // A dynamic proxy implements PersistenceModule with a single working method. getDatabase
        // returns the database above, and any other call throws UnsupportedOperationException
        // naming the method, so a depositor call that needs more of the module fails with that
        // name.
        TestPMSettings.use((PersistenceModule) Proxy.newProxyInstance(LmsDepositorTest.class.getClassLoader(),
            new Class[] { PersistenceModule.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    // Only the method name is compared, so any method named getDatabase returns
                    // db, whatever its arguments.
                    if (m.getName().equals("getDatabase"))
                        return db;
                    throw new UnsupportedOperationException(m.getName());
                }
            }));

        // Builds the services element in memory, with one child per module, for
        // ServiceLocator.init to read.
        Element services = new Element("services");
        addModule(services, "com.ibm.workplace.elearn.module.MastersModule", "com.ibm.workplace.elearn.module.MastersModuleImpl");
        addModule(services, "com.ibm.workplace.elearn.manager.ObjectiveMgr", "com.ibm.workplace.elearn.manager.ObjectiveMgrImpl");
        addModule(services, "com.ibm.workplace.elearn.manager.VCRequirementMgr", "com.ibm.workplace.elearn.manager.VCRequirementMgrImpl");
        addModule(services, "com.ibm.workplace.elearn.manager.BookingRequirementMgr", "com.ibm.workplace.elearn.manager.BookingRequirementMgrImpl");
        addModule(services, "com.ibm.workplace.elearn.manager.SequencingMgr", "com.ibm.workplace.elearn.manager.SequencingMgrImpl");
        // Runs once for the whole class; every test after it finds the five registered services
        // through the locator.
        new ServiceLocator().init(services);
    }

    private static void addModule(Element services, String name, String className)
    {
        Element service = new Element("service");
        // Each service element carries the same three attributes: the type moduleService, the
        // interface name and the implementing class.
        service.setAttribute("type", "moduleService");
        service.setAttribute("name", name);
        service.setAttribute("classname", className);
        services.addContent(service);
    }

    /**
     * Wraps one organization in a manifest and sets it as the default by its identifier; resources
     * are present but hold an empty list rather than null.
     */
    private static Manifest manifest(Organization organization)
    {
        Organizations organizations = new Organizations();
        List list = new ArrayList();
        list.add(organization);
        organizations.setOrganizations(list);
        organizations.setDefault_v(organization.getIdentifier());
        Manifest manifest = new Manifest();
        manifest.setOrganizations(organizations);
        Resources resources = new Resources();
        resources.setResources(new ArrayList());
        manifest.setResources(resources);
        return manifest;
    }

    private static Organization organization(String title, List items)
    {
        Organization organization = new Organization();
        // Every organization built here has the identifier ORG-1, which manifest() copies as the
        // default.
        organization.setIdentifier("ORG-1");
        organization.setTitle(title);
        organization.setItems(items);
        return organization;
    }

    /**
     * When a learning resource type is given, the item gets metadata whose LOM educational part
     * holds one vocabulary entry with the IBMMD_V10 source; with null it gets no metadata at all.
     * The schedulability test uses this to mark items as live classroom or face-to-face.
     */
    private static Item item(String identifier, String title, String learningResourceType)
    {
        Item item = new Item();
        item.setIdentifier(identifier);
        item.setTitle(title);
        // Items are leaves: each one gets an empty child list rather than null.
        item.setItems(new ArrayList());
        if (learningResourceType != null)
        {
            Vocabulary type = new Vocabulary();
            type.setSource(LmsDepositor.IBMMD_V10);
            type.setValue(learningResourceType);
            List types = new ArrayList();
            types.add(type);
            Educational educational = new Educational();
            educational.setLearningResourceType(types);
            List educationals = new ArrayList();
            educationals.add(educational);
            Lom lom = new Lom();
            lom.setEducational(educationals);
            Metadata metadata = new Metadata();
            metadata.setLom(lom);
            item.setMetadata(metadata);
        }
        return item;
    }

    /**
     * The first identifier uses an unrelated catalog and the second uses the course number
     * catalog, so a test can show that the course number is chosen over identifier order.
     */
    private static Metadata generalMetadata(String packageId, String courseNumber, String title)
    {
        General general = new General();
        general.setIdentifierIBM(packageId);
        List identifiers = new ArrayList();
        Identifier other = new Identifier();
        other.setCatalog("URI");
        other.setEntry("http://example.org/fire");
        identifiers.add(other);
        Identifier number = new Identifier();
        number.setCatalog(LmsDepositor.IBMMD_V10_COURSE_NUM);
        number.setEntry(courseNumber);
        identifiers.add(number);
        general.setIdentifier(identifiers);
        LangString langString = new LangString();
        // The title is tagged en, the language that packageBecomesAMasterWithItsTree reads it back
        // in.
        langString.setLanguage("en");
        langString.setValue(title);
        List langStrings = new ArrayList();
        langStrings.add(langString);
        LangStringList titles = new LangStringList();
        titles.setLangStringList(langStrings);
        general.setTitle(titles);
        Lom lom = new Lom();
        lom.setGeneral(general);
        Metadata metadata = new Metadata();
        metadata.setLom(lom);
        return metadata;
    }

    @Test
    public void packageBecomesAMasterWithItsTree() throws Exception
    {
        List items = new ArrayList();
        items.add(item("ITEM-1", "Reading", null));
        items.add(item("ITEM-2", "Drill", null));
        Manifest manifest = manifest(organization("Fire safety course", items));
        manifest.setMetadata(generalMetadata("PKG-FIRE", "FS-101", "Fire safety"));

        MasterHelper master = new LmsDepositor(manifest).getMasterHelper();

        assertEquals("PKG-FIRE", master.getPackageid());
        // the course number identifier wins over the first identifier
        assertEquals("FS-101", master.getCode());
        assertEquals("Fire safety", master.getTitleForReadingOnly("en"));
        // A medium of 1 is expected when no item asks for a meeting. The next test expects the
        // same 1 with a live classroom item and 3 once a face-to-face item is added.
        assertEquals(1, master.getDeliveryMedium());
        // Not schedulable, because neither a live classroom item nor a face-to-face item is
        // present.
        assertFalse(master.getIsSchedulable());
        MetaDataTreeNodeHelper root = master.getMetaDataTreeRoot();
        // Both items become children of the root in manifest order, so index 1 is the second item,
        // Drill.
        assertEquals(2, root.getChildren().size());
        assertEquals("Drill", ((MetaDataTreeNodeHelper) root.getChildren().get(1)).getMetaData().getItemTitle());
    }

    @Test
    public void faceToFaceAndLiveClassroomActivitiesMakeTheMasterSchedulable() throws Exception
    {
        List items = new ArrayList();
        items.add(item("ITEM-1", "Live session", LmsDepositor.RESOURCE_LVC));
        // A live classroom item alone keeps medium 1 but makes the master schedulable.
        MasterHelper lvc = new LmsDepositor(manifest(organization("Live", items))).getMasterHelper();
        assertEquals(1, lvc.getDeliveryMedium());
        assertTrue(lvc.getIsSchedulable());

        // The same items list is reused: a face-to-face item is added after the first master is
        // made, and a second manifest is built from the grown list.
        items.add(item("ITEM-2", "Workshop", LmsDepositor.RESOURCE_FACE_TO_FACE));
        MasterHelper both = new LmsDepositor(manifest(organization("Blended", items))).getMasterHelper();
        // face to face takes precedence
        assertEquals(3, both.getDeliveryMedium());
        assertTrue(both.getIsSchedulable());
    }

    @Test
    public void withoutMetadataTheOrganizationNamesTheMaster() throws Exception
    {
        List items = new ArrayList();
        items.add(item("ITEM-1", "Reading", null));
        MasterHelper master = new LmsDepositor(manifest(organization("Untitled package", items))).getMasterHelper();

        // With no metadata, the organization's title is expected under the depositor's default
        // language.
        assertEquals("Untitled package", master.getTitleForReadingOnly(LmsDepositor.DEFAULT_LANGUAGE));
        // a package id is generated
        assertTrue(master.getPackageid() != null && master.getPackageid().length() > 0);
    }

    @Test
    public void aPackageWithoutOrganizationIsRefused() throws Exception
    {
        Manifest manifest = manifest(organization("Course", new ArrayList()));
        // Empties the organization list and clears the default that manifest() set, leaving a
        // manifest with no organization at all.
        manifest.getOrganizations().setOrganizations(new ArrayList());
        manifest.getOrganizations().setDefault_v(null);
        try
        {
            new LmsDepositor(manifest).getMasterHelper();
            fail("a package without organization was accepted");
        }
        catch (LCMSException e)
        {
            // Checks the message id rather than the text, so the test does not depend on how the
            // key is turned into words.
            assertEquals("error.IMPORT_MISSING_ELEMENT", e.getMessageId());
        }
    }
}
