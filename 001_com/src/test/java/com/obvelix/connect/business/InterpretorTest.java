package com.obvelix.connect.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.obvelix.connect.utils.ConnectDecoder;
import com.obvelix.connect.utils.ConnectRequest;

import org.junit.Test;

/**
 * The gateway parses a request's query string into a ConnectRequest.
 */
public class InterpretorTest
{
    @Test
    public void splitsQueryIntoParameters()
    {
        ConnectRequest request = Interpretor.queryStringParse("MOD=Web&SRV=page&PATH=^a&b^&FLAG");
        assertEquals(4, request.size());
        assertEquals("Web", request.get("MOD"));
        // an '&' inside ^...^ does not split, and the quotes are stripped
        assertEquals("a&b", request.get("PATH"));
        // a segment without '=' has no value
        assertTrue(request.containsKey("FLAG"));
        assertNull(request.get("FLAG"));
        // names are found whatever their case
        assertEquals("page", request.getString("srv"));
        assertEquals(0, Interpretor.queryStringParse(null).size());
        // a trailing '&' is a separator, not part of the last value
        assertEquals("page", Interpretor.queryStringParse("MOD=Web&SRV=page&").get("SRV"));
    }

    @Test
    public void keepsBookmarkOfQuotedValueAtTheEnd()
    {
        ConnectRequest request = Interpretor.queryStringParse("URL=^page.jsp^#top");
        assertEquals("page.jsp#top", request.get("URL"));
        assertEquals("URL=page.jsp#top", request.toString());
    }

    @Test
    public void decodesOnlyWhenSwitchedOn()
    {
        ConnectRequest request = Interpretor.queryStringParse("Q=a%20b+c");
        ConnectDecoder.decode(request, false);
        assertEquals("a%20b+c", request.get("Q"));

        WCMConfig.setProperty("connect.defaultencoding", "UTF-8");
        assertEquals("Q=a b c", ConnectDecoder.decode(request, true));
        assertEquals("a b c", request.get("Q"));

        // a value that is not validly encoded stays as it is
        request = Interpretor.queryStringParse("Q=100%");
        ConnectDecoder.decode(request, true);
        assertEquals("100%", request.get("Q"));
    }
}
