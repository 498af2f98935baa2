package com.obvelix.connect.business;

import static org.junit.Assert.assertSame;

import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.TextMime;

import org.junit.Test;

/**
 * BaseBL finishes the processing of fetched text documents.
 */
public class BaseBLTest
{
    @Test
    public void returnsTextThatIsNoXMLDocumentUnchanged()
    {
        // no processable is configured for text/plain, so it is not an XMLDocument
        TextMime text = new TextMime();
        text.load("plain text".getBytes());
        HttpResponse response = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
        response.setContent(text);

        HttpResponse result = new BaseBL() { }.processXMLDocument(null, response, null, null);

        assertSame(response, result);
        assertSame(text, result.getContent());
    }
}
