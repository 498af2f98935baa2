/*
 * Runs many independent tests against one server that the class setup starts and fills. The setup
 * creates library Lib1 and makes it current. It adds design PT1, which shows the current content's
 * Body element inside an h1, and authoring template AT1, which has a rich-text Body. It adds site
 * area Site1, which maps AT1 to PT1. The helpers createItem and createItems save items into that
 * setup, and render drives the API's renderer with a mocked request. Tests share the static
 * workspace, template and site area, and some of them change Lib1's access or reassign the
 * workspace for the rest of the run.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.lotus.search.siapi.SiapiManagementFactory;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginServiceImpl;
import com.ibm.workplace.wcm.api.versioning.RestoreStateOption;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.transport.TransportService;
import com.ibm.portal.ResourceType;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.services.queryservice.LocalizedObject;
import com.ibm.wps.services.queryservice.QueryAttribute;
import com.ibm.wps.services.queryservice.QueryServiceImpl;
import com.selmevio.cacher.CacherContext;
import com.selmevio.cacher.CacherKey;
import com.selmevio.cacher.CacherModule;
import com.selmevio.cacher.CacherServletContext;
import com.selmevio.deployment.itemgatherer.ItemChangedTask;
import com.selmevio.deployment.subscriber.SerialisationTransformer;
import com.selmevio.deployment.subscriber.SyndicationUtils;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.syndication.data.Subscriber;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.ItemGathererType;
import com.ibm.workplace.wcm.services.library.LibraryInfo;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.formatter.ListDesignImpl;
import com.ibm.workplace.wcm.services.reference.ContentTemplateReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.reference.SiteAreaStyleMapAuthoringTemplateReference;
import com.ibm.workplace.wcm.services.reference.UnknownReference;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.wps.services.PortalServicesListener;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web content API and what runs beside it on the started server: the portal starts the API's
 * services from its configuration, an author creates, finds, locks, moves, copies and deletes items,
 * a save is published on the items topic, the queue answers status requests, the rendering plug-ins
 * are found and the scheduler runs a job.
 */
public class WebContentApiTest
{
    /**
     * Every test and helper uses whatever workspace this holds at the time. Several tests replace
     * it with a fresh wpsadmin workspace, so it is not fixed for the run.
     */
    private static Workspace s_workspace;
    /**
     * createItem builds every item from this template inside this site area, so its items are
     * found at Lib1/Site1/<name>.
     */
    private static AuthoringTemplate s_template;
    private static SiteArea s_site;

    @BeforeClass
    public static void start() throws Exception
    {
        // The order matters: bind first, then Connect.getInstance, then the portal services.
        // stop() stops the services before it unbinds.
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(WebContentApiTest.class.getClassLoader());
        s_workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        // The library service is looked up in JNDI, so this line fails unless the portal services
        // above have started.
        WcmLibraryService libraries = (WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary library = libraries.createLibrary(s_workspace, Locale.ENGLISH);
        library.setTitle("Lib1");
        libraries.saveLibrary(s_workspace, library);
        // Making Lib1 current means every later create and save in the workspace lands in Lib1.
        // getDocumentLibrary finds the library by the title set above.
        s_workspace.setCurrentDocumentLibrary(s_workspace.getDocumentLibrary("Lib1"));

        PresentationTemplate design = s_workspace.createPresentationTemplate();
        design.setName("PT1");
        // For an item of AT1 in Site1 whose Body reads "Hello Item9", this design renders
        // "<h1>Hello Item9</h1>", which the prerender test looks for.
        design.setHTML("<h1>[Element context=\"current\" type=\"content\" key=\"Body\"]</h1>");
        s_workspace.save(design);
        s_template = s_workspace.createAuthoringTemplate();
        s_template.setName("AT1");
        // createItem and the version tests read this prototype component back with
        // getComponent("Body") and cast it to RichTextComponent.
        s_template.getPrototype().createComponent("Body", DocumentTypes.RichTextComponent);
        s_workspace.save(s_template);
        s_site = s_workspace.createSiteArea();
        s_site.setName("Site1");
        // Without this mapping, items of AT1 in Site1 would have no design to render with.
        s_site.addTemplateMapping(s_template.getId(), design.getId());
        s_workspace.save(s_site);
    }

    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    private static Content createItem(String p_name) throws Exception
    {
        // The item's Body text is "Hello " plus the name. For example, Item4 gets "Hello Item4",
        // which the version, access and syndication tests compare against.
        Content item = s_workspace.createContent(s_template.getId(), s_site.getId(), null, 1);
        item.setName(p_name);
        RichTextComponent body = (RichTextComponent) item.getComponent("Body");
        body.setRichText("Hello " + p_name);
        // The edited component is put back on the item before save, so the save stores the new
        // text.
        item.setComponent("Body", body);
        // An empty name makes this save throw, as authorsItemsThroughTheApi expects.
        s_workspace.save(item);
        return item;
    }

    /** The page at the path of the library, as the API renders it for a request of the parameters. */
    private static String render(String p_path, Map<String, String> p_parameters) throws Exception
    {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getMethod()).thenReturn("GET");
        // The stubbed parts agree: context path "/wps/wcm", servlet path "/connect" and path info
        // "/Lib1/Site1/Item1" join to the request URI "/wps/wcm/connect/Lib1/Site1/Item1".
        when(request.getRequestURL()).thenReturn(new StringBuffer("http://127.0.0.1/wps/wcm/connect/Lib1/" + p_path));
        when(request.getRequestURI()).thenReturn("/wps/wcm/connect/Lib1/" + p_path);
        when(request.getContextPath()).thenReturn("/wps/wcm");
        when(request.getServletPath()).thenReturn("/connect");
        when(request.getPathInfo()).thenReturn("/Lib1/" + p_path);
        // Headers are stubbed as an empty enumeration, so the request carries no header values.
        when(request.getHeaderNames()).thenReturn(Collections.<String>emptyEnumeration());
        // The server prefix and servlet path passed here repeat the stubbed context path and
        // servlet path.
        RenderingContext context = s_workspace.createRenderingContext(request, mock(HttpServletResponse.class), p_parameters,
            "http://127.0.0.1/wps/wcm", "/connect");
        // The item to render is chosen by its path under the library, not by the request URL
        // alone.
        context.setRenderedContent("Lib1/" + p_path);
        return s_workspace.render(context);
    }

    /**
     * The items of the names in a new site area, of an authoring template of their own that the
     * site area shows in the design.
     */
    private static Content[] createItems(String p_site, String p_html, String... p_names) throws Exception
    {
        // Each call builds its own design, template and site area named after p_site, so tests
        // with different design HTML do not affect each other or Site1.
        PresentationTemplate design = s_workspace.createPresentationTemplate();
        design.setName(p_site + "Design");
        design.setHTML(p_html);
        s_workspace.save(design);
        AuthoringTemplate template = s_workspace.createAuthoringTemplate();
        template.setName(p_site + "Template");
        s_workspace.save(template);
        SiteArea site = s_workspace.createSiteArea();
        site.setName(p_site);
        site.addTemplateMapping(template.getId(), design.getId());
        s_workspace.save(site);
        Content[] items = new Content[p_names.length];
        for (int i = 0; i < items.length; i++)
        {
            // Every item is created in the new site area from the new template, so it renders with
            // p_html. The returned array follows the order of p_names.
            items[i] = s_workspace.createContent(template.getId(), site.getId(), null, 1);
            items[i].setName(p_names[i]);
            s_workspace.save(items[i]);
        }
        return items;
    }

    @Test
    public void authorsItemsThroughTheApi() throws Exception
    {
        // WCMService must be bound in JNDI once the class setup has run.
        assertNotNull(new InitialContext().lookup("portal:service/wcm/WCMService"));
        Content item = createItem("Item1");
        try
        {
            // This save is expected to throw. A caught exception passes, and reaching fail() means
            // the nameless item was stored.
            createItem("");
            fail("an item without a name was saved");
        }
        catch (Exception expected)
        {
        }
        // Both lookups return iterators, and the first id found must be the item's.
        assertEquals(item.getId(), s_workspace.findByPath("Lib1/Site1/Item1", 2).next());
        assertEquals(item.getId(), s_workspace.findByName(DocumentTypes.Content, "Item1").next());

        // isLocked reports true after lock and false after unlock, for the same id.
        s_workspace.lock(item.getId());
        assertTrue(s_workspace.isLocked(item.getId()));
        s_workspace.unlock(item.getId());
        assertFalse(s_workspace.isLocked(item.getId()));

        SiteArea other = s_workspace.createSiteArea();
        other.setName("Site2");
        s_workspace.save(other);
        // After the move, the old path finds nothing and the new path Lib1/Site2/Item1 finds the
        // same id, so the move keeps the item's id.
        s_workspace.move(item.getId(), other.getId());
        assertFalse(s_workspace.findByPath("Lib1/Site1/Item1", 2).hasNext());
        assertEquals(item.getId(), s_workspace.findByPath("Lib1/Site2/Item1", 2).next());

        // The copy goes back into Site1 under the same name. Site1 has no Item1 after the move, so
        // the path now finds the copy's id.
        Document copy = s_workspace.copy(item.getId(), s_site.getId());
        assertEquals(copy.getId(), s_workspace.findByPath("Lib1/Site1/Item1", 2).next());
        // The test expects delete to return an empty array here. After the delete, the path finds
        // nothing again.
        assertEquals(0, s_workspace.delete(copy.getId()).length);
        assertFalse(s_workspace.findByPath("Lib1/Site1/Item1", 2).hasNext());
    }

    @Test
    public void listsAnItemsVersionsAndRestoresOne() throws Exception
    {
        Content item = createItem("Item4");
        RichTextComponent body = (RichTextComponent) item.getComponent("Body");
        body.setRichText("Changed");
        item.setComponent("Body", body);
        // Two saves, the one in createItem and this one, give the two versions asserted next.
        s_workspace.save(item);
        Version[] versions = item.getVersionCatalog().getAllVersions();
        assertEquals(2, versions.length);

        // versions[0] holds the first save's text. The option restores it in Published state, and
        // a null project id means no project.
        s_workspace.getVersioningService().restore(versions[0], new RestoreStateOption()
        {
            public State getType()
            {
                return State.Published;
            }

            public DocumentId getProjectId()
            {
                return null;
            }
        });
        Content restored = (Content) s_workspace.getById(item.getId());
        // The restored body is the first save's "Hello Item4", not "Changed".
        assertEquals("Hello Item4", ((RichTextComponent) restored.getComponent("Body")).getRichText());
        // The restore adds a third version rather than replacing one: 2 before, 3 after.
        assertEquals(3, restored.getVersionCatalog().getAllVersions().length);
    }

    @Test
    public void anAuthorReadsTheItemsOfALibraryOpenedToHisGroup() throws Exception
    {
        Content item = createItem("Item5");
        Workspace author = WCM_API.getRepository().getWorkspace("author", "author");
        try
        {
            // Before the access change, reading the item as author must throw. A successful read
            // reaches fail().
            author.getById(item.getId());
            fail("the author read an item of a library closed to him");
        }
        catch (Exception expected)
        {
        }
        DocumentLibrary library = s_workspace.getDocumentLibrary("Lib1");
        DocumentLibraryACL access = library.getLibraryAccess();
        // Adding wcmauthors as USER opens Lib1 to that group. The saved change stays on the shared
        // library for the rest of the run.
        access.addMembers(LibraryMemberRole.USER, new String[] { "wcmauthors" });
        library.setLibraryAccess(access);
        ((WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService")).saveLibrary(s_workspace,
            library);
        // The same author workspace that failed before now reads the item, which shows the saved
        // access takes effect without a new login.
        Content read = (Content) author.getById(item.getId());
        assertEquals("Hello Item5", ((RichTextComponent) read.getComponent("Body")).getRichText());
    }

    @Test
    public void anAnonymousVisitorReadsTheItemsOfALibraryOpenedToTheAnonymousUser() throws Exception
    {
        Content item = createItem("Item14");
        Workspace anonymous = WCM_API.getRepository().getAnonymousWorkspace();
        try
        {
            anonymous.getById(item.getId());
            fail("an anonymous visitor read an item of a library closed to him");
        }
        catch (Exception expected)
        {
        }
        // A fresh wpsadmin workspace is fetched before Lib1 is read and saved, and again at the
        // end so later tests keep working as wpsadmin.
        s_workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        DocumentLibrary library = s_workspace.getDocumentLibrary("Lib1");
        DocumentLibraryACL access = library.getLibraryAccess();
        // the name of the anonymous user, as the user selection component reads it
        access.addMembers(LibraryMemberRole.USER, new String[] {
            ((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getAnonymousUser().getName() });
        library.setLibraryAccess(access);
        ((WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService")).saveLibrary(s_workspace,
            library);
        // A new anonymous workspace is fetched after the access change, and it reads the Body that
        // createItem wrote.
        Content read = (Content) WCM_API.getRepository().getAnonymousWorkspace().getById(item.getId());
        assertEquals("Hello Item14", ((RichTextComponent) read.getComponent("Body")).getRichText());
        s_workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
    }

    @Test
    public void aReloginKeepsTheAnonymousUserLoggedInAboveTheAdministrator() throws Exception
    {
        // The system login comes first and the user login with a null user second, so the active
        // credentials are the anonymous user's. The finally block undoes them in reverse order.
        ServiceLayerManager.getWorkspaceManager().systemLogin();
        ServiceLayerManager.getWorkspaceManager().login((com.ibm.portal.um.User) null);
        try
        {
            // The anonymous id is captured before relogin, so the assertion checks that relogin
            // keeps the same user active.
            String anonymous = ServiceLayerManager.getWorkspaceManager().getActiveCredentials().getUserId();
            ServiceLayerManager.getWorkspaceManager().relogin();
            assertEquals(anonymous, ServiceLayerManager.getWorkspaceManager().getActiveCredentials().getUserId());
        }
        finally
        {
            ServiceLayerManager.getWorkspaceManager().logout();
            ServiceLayerManager.getWorkspaceManager().systemLogout();
        }
    }

    @Test
    public void aRenderingPluginReadsTheParametersOfTheRequest() throws Exception
    {
        // The design puts the RequestParameter plug-in inside a p tag. Rendering with who set in
        // the parameters must replace the tag with that value inside the p.
        createItems("PluginSite", "<p>[Plugin:RequestParameter key=\"who\"]</p>", "Item15");
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("who", "Robin");
        assertTrue(render("PluginSite/Item15", parameters).contains("<p>Robin</p>"));
    }

    @Test
    public void jsEncodeWritesALineBreakAsItsEscape() throws Exception
    {
        // The Java string holds a real apostrophe and a real newline. jsencode must turn them into
        // backslash escapes, so it's plus a newline plus next becomes it\'s\nnext inside the
        // quotes.
        createItems("ScriptSite", "<script>s='[Plugin:jsencode value=\"it's\nnext\"]';</script>", "ScriptItem");
        String page = render("ScriptSite/ScriptItem", new HashMap<String, String>());
        assertTrue(page, page.contains("s='it\\'s\\nnext';"));
    }

    @Test
    public void theRenderingPluginTagRendersEachUseWithItsOwnAttributes() throws Exception
    {
        ServletRequest request = mock(ServletRequest.class);
        // The tag finds its rendering context in this request attribute. Any mocked context is
        // enough here.
        when(request.getAttribute("wcmRenderingContext")).thenReturn(mock(RenderingContext.class));
        PageContext page = mock(PageContext.class);
        when(page.getRequest()).thenReturn(request);
        WCM_RenderingPluginTag tag = new WCM_RenderingPluginTag();
        tag.setPageContext(page);
        tag.setName("ifEmpty");
        // With a non-empty value, ifEmpty skips its body.
        tag.setDynamicAttribute(null, "value", "Robin");
        assertEquals(Tag.SKIP_BODY, tag.doStartTag());
        tag.doEndTag();
        // the container uses the handler again
        tag.setDynamicAttribute(null, "value", "");
        assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
    }

    @Test
    public void aSearchComponentListsTheDocumentsOfItsCollectionThatHoldTheQuerysWords() throws Exception
    {
        s_workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        LibrarySearchComponent component = s_workspace.createSearchComponent();
        component.setName("Search1");
        s_workspace.save(component);
        ContentService contents = (ContentService) WCMServiceManager.getService(ContentService.class);
        // The saved component is read back as the content service's SearchCmpnt, so that search
        // settings the workspace object does not offer can be set.
        SearchCmpnt search = (SearchCmpnt) contents.get(AccessContext.SYSTEM_ACCESS, component.getId().getId());
        search.setSearchService(SiapiManagementFactory.LOCAL_SERVICE);
        // The collection name "items" is the prefix of every key in the documents file below.
        search.setSearchCollection("items");
        search.setFormatterEmbedded(true);
        ListDesign design = search.getEmbeddedFormatter().getListFormatters().get(0);
        // The result design prints each hit's title attribute followed by a semicolon, so two hits
        // titled Apple and Pear give "Apple;Pear;".
        design.setResultDesign(SXMLCodec.toCmpnt(new StringReader("[AttributeResource attributeName=\"title\"];"), search));
        // The settings take effect only once this update stores them.
        contents.update(AccessContext.SYSTEM_ACCESS, search, search.getLibrary());
        // The design embeds the search component, so rendering either item runs the search.
        // items[0] is Item16 and items[1] is Item17.
        Content[] items = createItems("SearchSite", "<div>[Component name=\"lib1/search1\"]</div>", "Item16", "Item17");
        Content pear = items[0];
        Content apple = items[1];
        // the collection as the search engine's crawler brings the two items
        File documents = File.createTempFile("documents", ".properties");
        documents.deleteOnExit();
        // Each key has the form items.<item id>.<field>. The Pear entry's text holds both words,
        // while the Apple entry's text holds only apple.
        java.nio.file.Files.write(documents.toPath(), ("items." + pear.getId().getId() + ".title=Pear\n"
            + "items." + pear.getId().getId() + ".text=An apple and a pear\n"
            + "items." + pear.getId().getId() + ".source=WCM\n"
            + "items." + pear.getId().getId() + ".controllableid=" + pear.getId().getId() + "\n"
            + "items." + apple.getId().getId() + ".title=Apple\n"
            + "items." + apple.getId().getId() + ".text=An apple\n"
            + "items." + apple.getId().getId() + ".date=2026-12-15\n"
            + "items." + apple.getId().getId() + ".source=WCM\n"
            + "items." + apple.getId().getId() + ".controllableid=" + apple.getId().getId() + "\n").getBytes("ISO-8859-1"));
        // The search adapter reads its documents from the file named by this system property.
        System.setProperty(SearchAdapterImp.DOCUMENTS_FILE, documents.getPath());
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("search_query", "apple");
        // The query apple matches both texts and lists Apple then Pear. The query pear matches
        // only the Pear entry. The query plum matches nothing and leaves the div empty.
        assertTrue(render("SearchSite/Item16", parameters).contains("<div>Apple;Pear;</div>"));
        parameters.put("search_query", "pear");
        assertTrue(render("SearchSite/Item16", parameters).contains("<div>Pear;</div>"));
        parameters.put("search_query", "plum");
        assertTrue(render("SearchSite/Item16", parameters).contains("<div></div>"));
    }

    @Test
    public void aFormatterDropsARemovedListDesign() throws Exception
    {
        LibrarySearchComponent component = s_workspace.createSearchComponent();
        component.setName("Search2");
        s_workspace.save(component);
        ContentService contents = (ContentService) WCMServiceManager.getService(ContentService.class);
        SearchCmpnt search = (SearchCmpnt) contents.get(AccessContext.SYSTEM_ACCESS, component.getId().getId());
        // With the formatter embedded, its list designs belong to this component and are stored by
        // update.
        search.setFormatterEmbedded(true);
        search.getEmbeddedFormatter().getListFormatters().get(0).setResultDesign(SXMLCodec.toCmpnt(new StringReader("<b>one</b>"), search));
        // After this add the formatter holds two list designs, one and two.
        search.getEmbeddedFormatter().getListFormatters().add(new ListDesignImpl((ArrayCmpnt) SXMLCodec.toCmpnt(new StringReader("<b>two</b>"), search)));
        contents.update(AccessContext.SYSTEM_ACCESS, search, search.getLibrary());
        // The component is read again before the removal, so the removal works on the stored state
        // rather than the objects built above.
        search = (SearchCmpnt) contents.get(AccessContext.SYSTEM_ACCESS, component.getId().getId());
        search.getEmbeddedFormatter().getListFormatters().remove(1);
        contents.update(AccessContext.SYSTEM_ACCESS, search, search.getLibrary());
        // A third fresh read must show one design, the first one. This shows that the removed
        // design was dropped from storage and not only from the list in memory.
        List<ListDesign> designs = ((SearchCmpnt) contents.get(AccessContext.SYSTEM_ACCESS, component.getId().getId())).getEmbeddedFormatter().getListFormatters();
        assertEquals(1, designs.size());
        assertEquals("<b>one</b>", SXMLCodec.toSXMLString((ArrayCmpnt) designs.get(0).getResultDesign(), null));
    }

    @Test
    public void namesTheReferencesToAnAuthoringTemplate() throws Exception
    {
        createItem("Item6");
        References references = ((ReferentialIntegrityService) WCMServiceManager.getService(ReferentialIntegrityService.class))
            .getReferences(new IdentityReference(s_template.getId().getId(), ContentTemplate.class), AccessContext.SYSTEM_ACCESS);
        // A status of 0 is what the test expects when the lookup completes.
        assertEquals(0, references.getStatus());
        // Site1's one template mapping gives exactly one
        // SiteAreaStyleMapAuthoringTemplateReference. The items of AT1, including Item6, give at
        // least one ContentTemplateReference.
        assertEquals(1, references.getReferences(SiteAreaStyleMapAuthoringTemplateReference.class).size());
        assertTrue(references.getReferences(ContentTemplateReference.class).size() > 0);
        assertEquals(0, references.getReferences(UnknownReference.class).size());
    }

    @Test
    public void iteratesTheItemsOfALibraryByItsName() throws Exception
    {
        Content item = createItem("Item7");
        ContentService content = (ContentService) WCMServiceManager.getService(ContentService.class);
        List<String> names = new ArrayList<String>();
        // The untyped iterator walks every item of Lib1 of any type, so it includes the item, site
        // area, template and design created by the setup.
        for (Iterator<? extends Controllable> items = content.iterator(AccessContext.SYSTEM_ACCESS, "Lib1"); items.hasNext();)
        {
            names.add(items.next().getName());
        }
        assertTrue(names.containsAll(Arrays.asList("Item7", "Site1", "AT1", "PT1")));
        // The typed iterator yields only content. Its ids are compared with the item's id string.
        Iterator<com.selmevio.pluto.content.Content> contents = content.iterator(AccessContext.SYSTEM_ACCESS, "Lib1",
            com.selmevio.pluto.content.Content.class);
        List<String> ids = new ArrayList<String>();
        while (contents.hasNext())
        {
            ids.add(contents.next().extractReference().getID());
        }
        assertTrue(ids.contains(item.getId().getId()));
        // An unknown library name gives an empty iterator rather than an exception.
        assertFalse(content.iterator(AccessContext.SYSTEM_ACCESS, "NoSuchLibrary").hasNext());
    }

    @Test
    public void publishesASavedItemAndAnswersStatusRequests() throws Exception
    {
        InitialContext context = new InitialContext();
        // The JMS connections are closed in finally, so a failed assertion does not leave them
        // open.
        TopicConnection topics = ((TopicConnectionFactory) context.lookup("jms/IWKMessagingTopicConnectionFactory")).createTopicConnection();
        QueueConnection queues = ((QueueConnectionFactory) context.lookup("jms/IWKQueueConnectionFactory")).createQueueConnection();
        try
        {
            TopicSession topicSession = topics.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            // The subscriber and topics.start() come before the save, so the item's message is not
            // missed. A non-durable topic subscriber gets only messages published while it exists.
            MessageConsumer subscriber = topicSession.createSubscriber((Topic) context.lookup("jms/IWKTopics/Items"));
            topics.start();
            createItem("Item3");
            // the messages of the items saved before (as Site1) are posted by a thread of their own and may come first
            MapMessage message;
            // The loop skips messages for other items until Item3's arrives. If none comes within
            // 10 seconds, receive returns null and the getString call fails the test with an
            // exception.
            do
            {
                message = (MapMessage) subscriber.receive(10000);
            }
            while (!"Item3".equals(message.getString("DocName")));
            assertEquals("Item3", message.getString("DocName"));
            assertEquals("NEW", message.getString("ItemState"));

            // The queue connection must be started before the receiver below can get the reply.
            queues.start();
            QueueSession session = queues.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // The reply goes to this temporary queue, named in JMSReplyTo, so only this session
            // can read the answer.
            TemporaryQueue replies = session.createTemporaryQueue();
            MapMessage request = session.createMapMessage();
            request.setString("Name", "SYNDICATION");
            request.setString("QueryAction", "SUMMARY");
            request.setJMSReplyTo(replies);
            session.createSender((Queue) context.lookup("jms/IWKSyndicationQ")).send(request);
            Message reply = session.createReceiver(replies).receive(10000);
            // The reply is expected to be a TextMessage whose text holds a STATUS element.
            assertTrue(((TextMessage) reply).getText().contains("<STATUS>"));
        }
        finally
        {
            topics.close();
            queues.close();
        }
    }

    /**
     * The item as the syndicator serializes its node, as the item dispatcher sends it, read back
     * by the subscriber.
     */
    private static Object receive(DocumentId p_id) throws Exception
    {
        // Java serialization writes the node, and SerialisationTransformer reads the bytes back,
        // so the round trip is exercised in one process.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(((TransportService) WCMServiceManager.getService(TransportService.class)).getNodeByUUID(p_id.getId()));
        out.close();
        return new SerialisationTransformer().transformDocument(bytes.toByteArray());
    }

    @Test
    public void syndicatesAnItemWithItsElements() throws Exception
    {
        Content item = createItem("Item8");
        com.selmevio.pluto.content.Content received = (com.selmevio.pluto.content.Content) receive(item.getId());
        assertEquals("Item8", received.getName());
        // The Body is read back as an ArrayCmpnt, and its string for the received item must hold
        // the text createItem wrote.
        assertTrue(((ArrayCmpnt) received.getCmpnt("Body")).getStringForComponent(received).contains("Hello Item8"));
        // saved once, the content template keeps its title text-provider properties without a value
        assertEquals("AT1", ((Controllable) receive(s_template.getId())).getName());
    }

    @Test
    public void schedulesTheSyndicatorOfALibraryWhenAnItemChanges() throws Exception
    {
        Content item = createItem("Item11");
        ContentService contents = (ContentService) WCMServiceManager.getService(ContentService.class);
        // The item's stored form gives the library whose item gatherer the syndicator will use.
        Library library = contents.get(AccessContext.SYSTEM_ACCESS, item.getId().getId()).getLibrary();
        WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        PrincipalInformation admin = ((UserManagementService) WCMServiceManager.getService(UserManagementService.class))
            .getCurrentPrincipalInfo();
        // disabled, so that its own save schedules no run
        PlutoSyndicatorImpl syndicator = ItemFactory.createSyndicator(admin);
        syndicator.setName("S11");
        syndicator.setEnabled(false);
        // The subscriber points at port 1 of the local host, so the test needs no remote server.
        syndicator.setSubscriber(new Subscriber("Sub11", "sub11", "http://127.0.0.1:1/wps/wcm/connect?MOD=Subs"));
        List<IdentityReference<?>> gatherers = new ArrayList<IdentityReference<?>>();
        // The gatherer for all item types is the syndicator's only gatherer, so any change in Lib1
        // concerns it.
        gatherers.add(new IdentityReference(library.getGathererID(ItemGathererType.ALL), "ItemGatherer"));
        syndicator.setItemGatherers(gatherers);
        contents.add(AccessContext.SYSTEM_ACCESS, syndicator, SystemLibraryUtils.getSystemLibrary());
        // This task is built only for its namespace and name, which match the jobs that an item
        // change schedules for this syndicator.
        ItemChangedTask run = new ItemChangedTask(new Date(), syndicator.extractReference().getID(),
            ((VirtualPortalMappingService) WCMServiceManager.getService(VirtualPortalMappingService.class)).getVirtualPortalContext());
        SchedulerService scheduler = (SchedulerService) WCMServiceManager.getService(SchedulerService.class);
        // Before the item changes, no such job exists.
        assertEquals(0, scheduler.findSchedulables(run.getNamespace(), run.getName()).length);

        RichTextComponent body = (RichTextComponent) item.getComponent("Body");
        body.setRichText("Changed");
        item.setComponent("Body", body);
        s_workspace.save(item);
        // The check polls up to 100 times at 100 ms, about 10 seconds, because the job is
        // scheduled apart from the save.
        for (int i = 0; i < 100 && scheduler.findSchedulables(run.getNamespace(), run.getName()).length == 0; i++)
        {
            Thread.sleep(100);
        }
        // Exactly one job must appear, so a single change schedules a single run.
        assertEquals(1, scheduler.findSchedulables(run.getNamespace(), run.getName()).length);
    }

    @Test
    public void namesEveryPresetFolderOfALibraryInItsFolderIds() throws Exception
    {
        Content item = createItem("Item12");
        Library library = ((ContentService) WCMServiceManager.getService(ContentService.class))
            .get(AccessContext.SYSTEM_ACCESS, item.getId().getId()).getLibrary();
        // the ids that a syndication package carries, from which the subscriber creates the library
        javax.jcr.Workspace repository = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        LibraryInfo info = new LibraryInfo(library);
        // populateFolderIds fills the map from the repository. Each named folder's id must equal
        // the UUID of the child node at that relative path under the library node.
        info.populateFolderIds(repository);
        javax.jcr.Node node = repository.getNodeByUuid(library.getId());
        for (String folder : new String[] { "UIControls/Content", "Workflow", "System/Drafts", "System/Item Gatherers", "Content" })
        {
            assertEquals(folder, node.getNode(folder).getUUID(), info.getFolderIds().get(folder));
        }
    }

    @Test
    public void keepsTheVersionThatASubscriberCreatesOfAnItemItHolds() throws Exception
    {
        Content item = createItem("Item13");
        Controllable held = ((ContentService) WCMServiceManager.getService(ContentService.class))
            .get(AccessContext.SYSTEM_ACCESS, item.getId().getId());
        // as the subscriber creates a syndicated version, at the syndicator's version date
        VersioningService versioning = (VersioningService) WCMServiceManager.getService(VersioningService.class);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MINUTE, 1);
        versioning.createVersion(held, date.getTimeInMillis(), null, true, false, 0);
        // createItem saved once, and this call adds a second version.
        assertEquals(2, item.getVersionCatalog().getAllVersions().length);
        // Asked for exactly the version date, the lookup returns version 2.
        assertEquals("2", versioning.getVersionData(held.extractReference(), date).getVersionName());
        // One millisecond after that date, the lookup must throw VersionRetrievalException, so
        // only the exact date matches.
        date.add(Calendar.MILLISECOND, 1);
        try
        {
            versioning.getVersionData(held.extractReference(), date);
            fail("a version made before the date is not the version of that date");
        }
        catch (VersionRetrievalException expected)
        {
        }
    }

    @Test
    public void prerendersASiteAreaWithTheShippedSettings() throws Exception
    {
        createItem("Item9");
        // init sets up CacherModule.s_context, which the next lines read. The cacher for Site1 of
        // lib1 is then added and started under the same key.
        new CacherModule().init();
        CacherKey key = new CacherKey("Site1", "lib1");
        CacherModule.s_context.addCacher(new CacherServletContext("/", "http://127.0.0.1/wps/wcm/connect?MOD=Cacher", "/connect",
            CacherModule.s_context.getUser()), key);
        CacherContext.getCacherManager().start(key);
        // The prerendered page is written to lib1/Site1/Item9 under the destination directory. The
        // check polls up to about 10 seconds for the file.
        File page = new File(CacherModule.s_context.getDestDir(), "lib1/Site1/Item9");
        for (int i = 0; i < 100 && !page.exists(); i++)
        {
            Thread.sleep(100);
        }
        // PT1 around "Hello Item9" gives "<h1>Hello Item9</h1>", decoded from the file as UTF-8.
        assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8").contains("<h1>Hello Item9</h1>"));
    }

    @Test
    public void findsAnItemThroughThePortalQueryService() throws Exception
    {
        Content item = createItem("Item10");
        // The query service is looked up under its JNDI name and cast to its implementation for
        // the calls below.
        QueryServiceImpl queries = (QueryServiceImpl) new InitialContext().lookup(QueryServiceImpl.JNDI_NAME);
        ResourceType type = queries.getResourceType("ICM_CONTENT");
        // The principal for wpsadmin is made from its distinguished name, as a user.
        ACPrincipal admin = ACManager.getAccessControl().createPrincipal("uid=wpsadmin,o=defaultWIMFileBasedRealm", ResourceType.USER);
        List<Locale> locales = Arrays.asList(Locale.ENGLISH);
        Set<String> attributes = new HashSet<String>();
        // The attributes offered for web content must be exactly name, title, description and
        // uniquename, with no more and no fewer.
        for (Object attribute : queries.getQueryAttributes(queries.getResourceType("WEB_CONTENT_MANAGEMENT"), locales))
        {
            attributes.add(((QueryAttribute) attribute).getAttribute());
        }
        assertEquals(new HashSet<String>(Arrays.asList("name", "title", "description", "uniquename")), attributes);
        // The item is found by the object id made from its UUID. Its English title gives the node
        // type and the repository path, with site1 and item10 in lower case.
        LocalizedObject found = queries.getLocalizedObject(type, admin, locales,
            RepositoryServiceUtils.uuidToObjectID(item.getId().getId(), null));
        assertEquals("type=[ibmcontentwcm:webContent] path=[/contentRoot/icm:libraries[3]/Content/site1/item10] ", found.getTitle(Locale.ENGLISH));
        // the object id of an item removed since
        com.ibm.portal.ObjectID removed = RepositoryServiceUtils.uuidToObjectID(item.getId().getId(), null);
        // After the delete, the same object id finds nothing, and getLocalizedObject returns null.
        assertEquals(0, s_workspace.delete(item.getId()).length);
        assertEquals(null, queries.getLocalizedObject(type, admin, locales, removed));
    }

    @Test
    public void findsTheBuiltInRenderingPlugins()
    {
        RenderingPluginServiceImpl plugins = new RenderingPluginServiceImpl();
        // The built-in plug-ins are found by name on a new service instance, and an unknown name
        // gives null.
        assertEquals("Equals", plugins.getRenderingPlugin("Equals").getName());
        assertEquals("Comment", plugins.getRenderingPlugin("Comment").getName());
        assertEquals(null, plugins.getRenderingPlugin("NoSuchPlugin"));
    }

    /** A job that counts down the latch when it runs. */
    public static class CountingJob extends AbstractSchedulable
    {
        private static final long serialVersionUID = 1L;
        /**
         * The latch is static with a count of one. Once a run counts it down, it stays at zero for
         * the rest of the JVM.
         */
        static final CountDownLatch s_ran = new CountDownLatch(1);

        public CountingJob()
        {
            // Every instance has namespace test.jobs and name job1.
            super("test.jobs", "job1", new Date());
        }

        public void runWork()
        {
            s_ran.countDown();
        }
    }

    @Test
    public void runsAScheduledJob() throws Exception
    {
        // schedule must accept the job. await then waits up to 10 seconds for runWork to count
        // down the latch.
        SchedulerService scheduler = (SchedulerService) WCMServiceManager.getService(SchedulerService.class);
        assertTrue(scheduler.schedule(new CountingJob()));
        assertTrue(CountingJob.s_ran.await(10, TimeUnit.SECONDS));
    }

    /** The names of the items that the ids name, in their order. */
    private static List<String> names(DocumentIdIterator p_ids)
    {
        // Every element is cast to DocumentId, so an iterator of documents would throw
        // ClassCastException here.
        List<String> names = new ArrayList<String>();
        while (p_ids.hasNext())
        {
            names.add(((DocumentId) p_ids.next()).getName());
        }
        return names;
    }

    @Test
    public void searchesTheContentOfASiteAreaWithTheCriteriaNotGivenLeftOut() throws Exception
    {
        createItems("Shelf", "<p></p>", "Item18", "Item19");
        // The new site area is found by its path under Lib1, and its first result is cast to a
        // DocumentId.
        DocumentId shelf = (DocumentId) s_workspace.findByPath("Lib1/Shelf", 2).next();
        // With null for the criteria not given, the search lists the shelf's two items in save
        // order. Empty arrays must give the same two items.
        assertEquals(Arrays.asList("Item18", "Item19"), names(s_workspace.contentSearch(null, new DocumentId[] { shelf }, null, null)));
        assertEquals(2, names(s_workspace.contentSearch(null, new DocumentId[] { shelf }, new DocumentId[0], new String[0])).size());
    }

    @Test
    public void keepsTheKeywordsAndCategoriesOfAnItemAndFindsItByThem() throws Exception
    {
        // A taxonomy and a category are saved before the item refers to the category.
        Taxonomy flavours = s_workspace.createTaxonomy();
        flavours.setName("Flavours");
        s_workspace.save(flavours);
        Category sweet = s_workspace.createCategory(flavours.getId());
        sweet.setName("Sweet");
        s_workspace.save(sweet);
        WCM_Content honey = (WCM_Content) createItem("Item20");
        createItem("Item21");
        honey.setKeywords(new String[] { "sticky", "golden" });
        honey.addCategoryIds(new DocumentId[] { sweet.getId() });
        // Keywords and the category id are set on the WCM_Content and stored by one save.
        s_workspace.save(honey);
        WCM_Content read = (WCM_Content) s_workspace.getById(honey.getId());
        // The read-back keywords keep their order, and the first category id is Sweet's.
        assertEquals(Arrays.asList("sticky", "golden"), Arrays.asList(read.getKeywords()));
        assertEquals(sweet.getId().getId(), read.getCategoryIds()[0].getId());
        // Item21 has neither the category nor the keyword, so both searches must list only Item20.
        assertEquals(Arrays.asList("Item20"), names(s_workspace.findContentByCategory(sweet.getId())));
        assertEquals(Arrays.asList("Item20"), names(s_workspace.contentSearch(null, null, null, new String[] { "golden" })));
    }

    @Test
    public void namesTheTitlesOnThePathOfAnItem() throws Exception
    {
        Content item = createItem("Item22");
        item.setTitle("Honey jar");
        s_workspace.save(item);
        // The item contributes its title, Honey jar, while the library and site area appear as
        // Lib1 and Site1.
        assertEquals("Lib1/Site1/Honey jar", s_workspace.getTitlePathById(item.getId(), Locale.ENGLISH));
    }

    @Test
    public void keepsAnUploadedFileAndLinksToItFromADesign() throws Exception
    {
        LibraryFileComponent file = s_workspace.createFileComponent();
        file.setName("Manual");
        // The file's content is 13 bytes in UTF-8: the 12 characters of the sentence plus the
        // newline. getSize must report 13.
        file.setFile("recipe.txt", "Stir slowly.\n".getBytes("UTF-8"));
        s_workspace.save(file);
        assertEquals(13, ((WCM_LibraryFileComponent) s_workspace.getById(file.getId())).getSize());
        // The design embeds the file component, so the rendered page must hold a link path made of
        // hexadecimal digits and dashes followed by the file name and MOD=AJPERES.
        createItems("FileSite", "<div>[Component name=\"lib1/manual\"]</div>", "Item23");
        String page = render("FileSite/Item23", new HashMap<String, String>());
        assertTrue(page, page.matches("(?s).*<div>/wps/wcm/myconnect/[0-9a-f-]+/recipe\\.txt\\?MOD=AJPERES.*"));
    }

    @Test
    public void tellsWhetherTheUserIsAMemberOfAGroup() throws Exception
    {
        // wpsadmin is a member of wpsadmins and not of wcmauthors. Opening Lib1 to wcmauthors in
        // another test does not add it to that group.
        assertTrue(s_workspace.isMemberOfGroup("wpsadmins"));
        assertFalse(s_workspace.isMemberOfGroup("wcmauthors"));
    }

    @Test
    public void deletesALibrary() throws Exception
    {
        // The library service is cast to its implementation to call deleteLibrary.
        WcmLibraryServiceImpl libraries = (WcmLibraryServiceImpl) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary larder = libraries.createLibrary(s_workspace, Locale.ENGLISH);
        larder.setTitle("Larder");
        libraries.saveLibrary(s_workspace, larder);
        WCM_LibraryTaskResult result = (WCM_LibraryTaskResult) libraries.deleteLibrary(s_workspace, s_workspace.getDocumentLibrary("Larder"));
        // The delete must report OPERATION_SUCCESS, and looking up the title afterwards gives
        // null.
        assertEquals(ResultTypes.OPERATION_SUCCESS, result.getResultType());
        assertEquals(null, s_workspace.getDocumentLibrary("Larder"));
    }

    @Test
    public void namesWhatAnItemRefersToAndLooksForDeletionsInTheCurrentLibrary() throws Exception
    {
        Content item = createItem("Item24");
        List<String> referees = new ArrayList<String>();
        // Every reference from the item names Item24 as referer. The referees must include AT1,
        // the template createItem used.
        for (Reference reference : s_workspace.getReferencesFrom(item.getId()))
        {
            assertEquals("Item24", ((WCM_Reference) reference).getRefererDocumentId().getName());
            referees.add(((WCM_Reference) reference).getRefereeDocumentId().getName());
        }
        assertTrue(referees.toString(), referees.contains("AT1"));
        // The current library's id is turned into a DocumentId to pass as the library filter.
        DocumentId library = s_workspace.createDocumentId(s_workspace.getCurrentDocumentLibrary().getId());
        // Starting from Date(0) covers every deletion. Filtering by the current library must give
        // the same names as passing null.
        assertEquals(names(s_workspace.findItemsDeletedSince(new Date(0), DocumentTypes.Content, library)),
            names(s_workspace.findItemsDeletedSince(new Date(0), DocumentTypes.Content, null)));
    }

    @Test
    public void movesACategoryUnderOneAndThenAnother() throws Exception
    {
        Taxonomy tastes = s_workspace.createTaxonomy();
        tastes.setName("Tastes");
        s_workspace.save(tastes);
        Map<String, Category> categories = new HashMap<String, Category>();
        for (String name : new String[] { "Sour", "Sweet", "Honeyed" })
        {
            categories.put(name, s_workspace.createCategory(tastes.getId()));
            categories.get(name).setName(name);
            s_workspace.save(categories.get(name));
        }
        DocumentId honeyed = categories.get("Honeyed").getId();
        // After each move the category is read again, and its parent id names the target: Sour
        // first, then Sweet.
        s_workspace.moveCategory(honeyed, categories.get("Sour").getId());
        assertEquals("Sour", ((WCM_Category) s_workspace.getById(honeyed)).getParentId().getName());
        s_workspace.moveCategory(honeyed, categories.get("Sweet").getId());
        assertEquals("Sweet", ((WCM_Category) s_workspace.getById(honeyed)).getParentId().getName());
    }

    @Test
    public void aNewSyndicationAttemptCountsNoErrorsOfTheLastOne()
    {
        // The attempt starts with 3 errors recorded. startAttempt must reset the count to 0.
        SubscriptionUpdateInfo updateInfo = new SubscriptionUpdateInfo(null, null, null, false);
        updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CHECKOUT", 3);
        updateInfo.startAttempt();
        assertEquals(0, updateInfo.getSummary().getErrorCount());
    }

    @Test
    public void readsBackAnEmptyMapOfItemGatherers()
    {
        Map<String, String> none = new HashMap<String, String>();
        // An empty map written to a string and read back must equal an empty map again.
        assertEquals(none, SyndicationUtils.itemGathererStringToMap(SyndicationUtils.itemGathererMapToString(none)));
    }
}
