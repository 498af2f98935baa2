package com.ibm.workplace.wcm.services.query.object.interpreter;

import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.api.Content;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.services.query.object.selector.NameEquals;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds the repository XPath of query objects.
 */
public class QueryInterpreterTest
{
    private static final String SYSTEM_LIBRARY_ID = "system-library-id";

    /** The system library id comes from the repository; here it is a fixed id. */
    private final QueryInterpreter m_interpreter = new QueryInterpreter()
    {
        protected String getSystemLibraryId()
        {
            return SYSTEM_LIBRARY_ID;
        }
    };

    @BeforeClass
    public static void setUpClass()
    {
        QueryInterpreter.setTestMode(true);
    }

    @Test
    public void contentByNameGivesNodeTestClassificationAndNamePredicate() throws Exception
    {
        QueryObject query = new QueryObject();
        query.addSelectors(new TypeIn(Content.class), new NameEquals("home"));

        String xpath = m_interpreter.toXPath(query).toString();

        // Content shares its node type with the components, so its classification is asked for.
        assertTrue(xpath, xpath.contains("element(*, ibmcontentwcm:webContent)"));
        assertTrue(xpath, xpath.contains("@ibmcontentwcm:classification = 'Content'"));
        assertTrue(xpath, xpath.contains("@ibmcontentwcm:name = 'home'"));
        // Items of the system library are left out unless the query asks for them.
        assertTrue(xpath, xpath.contains(SYSTEM_LIBRARY_ID));
    }

    @Test
    public void descendantDepthUsesTheDescendantAxis() throws Exception
    {
        QueryObject query = new QueryObject();
        query.addSelector(new NameEquals("home"));
        query.setDepth(QueryDepth.DESCENDANTS);

        String xpath = m_interpreter.toXPath(query).toString();

        assertTrue(xpath, xpath.startsWith("//"));
    }
}
