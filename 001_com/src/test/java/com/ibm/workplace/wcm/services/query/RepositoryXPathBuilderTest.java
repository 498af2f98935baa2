package com.ibm.workplace.wcm.services.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The queries that the builder writes for the repository.
 */
public class RepositoryXPathBuilderTest
{
    /**
     * The link to an item is looked for among the site area's children, and among all its
     * descendants only when asked to.
     */
    @Test
    public void looksForTheLinkToAnItemAmongTheDescendantsOnlyWhenAsked()
    {
        String siteArea = "//element(*, ibmcontentwcm:siteArea)[@jcr:uuid = 'site1']";
        String link = "element(*, ibmcontentwcm:webContentLink)[@ibmcontentwcm:reference = 'item1']";

        assertEquals(siteArea + "/" + link, RepositoryXPathBuilder.queryContentLinkBySiteAreaAndContent("site1", "item1"));
        assertEquals(siteArea + "//" + link, RepositoryXPathBuilder.queryContentLinkBySiteAreaAndContent("site1", "item1", true));
    }
}
