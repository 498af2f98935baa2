package com.ibm.workplace.wcm.domain.transformers;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.wcm.data.DataLayerManager;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.workflow.WorkflowNode;

import org.junit.Test;

/**
 * The class to node type and class to classification tables, read both ways as the transformers
 * and queries use them.
 */
public class TransformerUtilsMappingTest
{
    @Test
    public void classesMapToTheirNodeTypesAndClassificationsAndBack()
    {
        TransformerUtils utils = DataLayerManager.getTransformerUtils();

        Class[] classes = { WorkflowNode.class, TextCmpnt.class, DeletionDocumentSummary.class };
        String[] nodeTypes = { "ibmcontentwcm:workflowNode", "ibmcontentwcm:textElement",
                "ibmcontentwcm:deletionSummary" };
        for (int i = 0; i < classes.length; i++)
        {
            assertEquals(nodeTypes[i], utils.getNodetypeForWCMClass(classes[i]));
            assertEquals(classes[i].getName(), utils.getWCMClassForNodetype(nodeTypes[i]));
        }

        // the domain Project is stored under the data layer Project's node type
        assertEquals("ibmcontentwcm:project",
                utils.getNodetypeForWCMClass(com.ibm.workplace.wcm.domain.model.Project.class));

        assertEquals("Site Area", utils.getClassificationForWCMClass(SiteArea.class));
        assertEquals(SiteArea.class.getName(), utils.getClassNameForNodeClassification("Site Area"));
    }
}
