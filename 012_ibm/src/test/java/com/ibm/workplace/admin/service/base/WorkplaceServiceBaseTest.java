/*
 * Initializes an anonymous subclass of WorkplaceServiceBase and then looks its MBean up through
 * the WebSphere admin service, so the test needs that runtime present.
 */
package com.ibm.workplace.admin.service.base;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator;

import javax.management.ObjectName;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * A runtime service registers itself as an MBean of its type when the server initializes it.
 */
public class WorkplaceServiceBaseTest
{
    @Test
    public void initializeActivatesTheServiceMBean() throws Exception
    {
        WorkplaceServiceBase service = new WorkplaceServiceBase("TestServiceMBean") { };

        service.initialize();

        // The object name uses the WebSphere domain with the service type as both type and name,
        // and the registered collaborator must wrap this very service instance.
        DefaultRuntimeCollaborator collaborator = (DefaultRuntimeCollaborator) AdminServiceFactory.getMBeanFactory()
            .getMBean(new ObjectName("WebSphere:type=TestServiceMBean,name=TestServiceMBean"));
        assertSame(service, collaborator.getTarget());
        assertEquals("TestServiceMBean", service.getType());
    }
}
