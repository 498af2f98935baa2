/*
 * Builds a mocked chain of nodes (resource, image element, prototype, template) and runs
 * ResourceSizeTransformer.implode on the resource. The summary is expected to carry the resource's
 * data length, its name and the template's path. To get there, the walk must pass the element,
 * which has no security control, and the prototype, which has one but is flagged as a prototype.
 * setUp installs a fresh ServiceLayerManager factory with a mocked ItemPathUtil so that paths come
 * from the path helper, and tearDown restores the previous factory.
 */
package com.ibm.workplace.wcm.domain.transformers.summary;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ItemPathUtil;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.nodetype.NodeType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The size summary of a resource, whose owner is the nearest controllable ancestor that is not a
 * prototype: an image resource of the prototype content of an authoring template.
 */
public class ResourceSizeTransformerTest
{
    /**
     * This holds the factory in place before each test, which tearDown puts back so later tests do
     * not see the mocked path util.
     */
    private ServiceLayerManager.ServiceLayerManagerFactory oldFactory;
    private final ItemPathUtil paths = mock(ItemPathUtil.class);

    @Before
    public void setUp()
    {
        oldFactory = ServiceLayerManager.getInstance();
        ServiceLayerManager.setInstance(new ServiceLayerManager.ServiceLayerManagerFactory());
        ServiceLayerManager.setItemPathUtil(paths);
    }

    @After
    public void tearDown()
    {
        ServiceLayerManager.setInstance(oldFactory);
    }

    /**
     * Stubs the property as present and returns its mock so the caller can stub a value on it. A
     * property never passed here stays absent, since an unstubbed hasProperty answers false.
     */
    private static Property property(Node p_node, String p_name) throws Exception
    {
        Property property = mock(Property.class);
        when(p_node.getProperty(p_name)).thenReturn(property);
        when(p_node.hasProperty(p_name)).thenReturn(true);
        return property;
    }

    /**
     * Makes the shared ItemPathUtil answer, for this node only, a path whose toString is p_path.
     */
    private void path(Node p_node, String p_path)
    {
        ItemPath path = mock(ItemPath.class);
        when(path.toString()).thenReturn(p_path);
        when(paths.getItemPath(p_node)).thenReturn(path);
    }

    @Test
    public void thePrototypeAboveTheResourceIsPassedAndItsTemplateIsTheOwner() throws Exception
    {
        Node template = mock(Node.class);
        // The template has the security control property but no isPrototype, so it is the first
        // ancestor that qualifies.
        property(template, "ibmcontentwcm:hasSecurityControl");
        path(template, "/Lib1/AT1");
        Node prototype = mock(Node.class);
        property(prototype, "ibmcontentwcm:hasSecurityControl");
        when(property(prototype, "ibmcontentwcm:isPrototype").getBoolean()).thenReturn(true);
        when(prototype.getParent()).thenReturn(template);
        path(prototype, "/Lib1/AT1/prototype");
        Node element = mock(Node.class);
        // The element has no security control property, so the walk is expected to move past it to
        // the prototype.
        when(property(element, "ibmcontentwcm:classification").getString()).thenReturn("Image Component");
        when(element.getParent()).thenReturn(prototype);
        Node resource = mock(Node.class);
        NodeType type = mock(NodeType.class);
        when(type.getName()).thenReturn("icm:resource");
        when(resource.getNodeType()).thenReturn(type);
        when(resource.getParent()).thenReturn(element);
        when(property(resource, "icm:dataLength").getLong()).thenReturn(2048L);
        when(property(resource, "ibmcontentwcm:name").getString()).thenReturn("logo.gif");

        ObjectSummary summary = (ObjectSummary) new ResourceSizeTransformer().implode(resource);

        assertEquals(2048L, summary.getValue("SIZE"));
        assertEquals("logo.gif", summary.getValue("NAME"));
        // The prototype's own path is /Lib1/AT1/prototype, so expecting /Lib1/AT1 shows that the
        // prototype was skipped.
        assertEquals("/Lib1/AT1", summary.getValue("CONTENT_PATH"));
    }
}
