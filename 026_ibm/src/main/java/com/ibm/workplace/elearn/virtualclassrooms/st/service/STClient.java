/*
 * Talks to one server over HTTP. The constructor registers the server's user and password so they
 * are sent preemptively on that URL's host and port. Each public method builds a request with
 * STClientUtils and runs it through sendAndRetrieve or simpleSend. Those helpers call
 * checkForErrors, which maps the HTTP status and body to specific exceptions. Create and get parse
 * the reply into a session, while update and delete only check it. One HttpClient instance carries
 * the credentials for every call made through this object.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.service;

import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeServer;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.SametimeSession;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.AuthenticationFailedException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.CommunicationException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.InvalidParametersException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.InvalidSametimeServerURLException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.NoSuchSessionException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.SametimeException;
import com.ibm.workplace.elearn.virtualclassrooms.st.utils.STClientUtils;
import com.ibm.workplace.elearn.virtualclassrooms.st.utils.STStreamUtils;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Sends HTTP request to the Sametime server to make changes
 *
 */
public class STClient
{
    private final SametimeServer server;
    /**
     * Keeps the credentials set in the constructor; every request from this client is executed
     * through it.
     */
    private HttpClient httpClient;

    public STClient(SametimeServer aServer)
    {
        server = aServer;
        httpClient = new HttpClient();
        httpClient.getParams().setAuthenticationPreemptive(true);
        String user = server.getUsername();
        String pw = server.getPassword();
        UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(user, pw);
        URL realURL = server.getUrl();
        String host = realURL.getHost();
        // getPort gives -1 when the URL names no port, and AuthScope treats -1 as any port, so the
        // credentials then match every port on that host.
        int port = realURL.getPort();


        // Maps to every realm on that host and port
        String realm = AuthScope.ANY_REALM;
        httpClient.getState().setCredentials(new AuthScope(host, port, realm),
                credentials);

        httpClient.getParams().setAuthenticationPreemptive(true);
    }

    /**
     * Passes the meeting id on so that checkForErrors can turn a 404 or an empty meeting list into
     * NoSuchSessionException for that id.
     */
    public SametimeSession getSametimeSession(String aMeetingId) throws SametimeException
    {
        URL url = server.getUrl();
        HttpMethod method = STClientUtils.buildGetSessionHttpMethod(url, aMeetingId);
        return sendAndRetrieve(method, aMeetingId, url );
    }

    /**
     * Validate the response from the server and throw Sametime exceptions
     * @param aMethod the HTTP method that was performed
     * @param aMeetingId the meeting ID (only used for get sessions)
     * @return an XML document representing the response
     * @throws IOException
     * @throws SametimeException
     */
    private Document checkForErrors( HttpMethod aMethod, String aMeetingId )
        throws IOException, SametimeException
    {
        int statusCode = aMethod.getStatusCode();
        String errorMessage = null;

        // Only 403, 404 and 409 get special handling; every other status, 500 included, falls
        // through to the XML validation below.
        switch (statusCode)
        {
            case HttpStatus.SC_FORBIDDEN:
            {
                // getURI can throw URIException, a subclass of HttpException, which the callers'
                // HttpException catch wraps in CommunicationException.
                String host = aMethod.getURI().getHost();
                String user = server.getUsername();
                errorMessage = STStreamUtils.getErrorMessage(aMethod);
                throw new AuthenticationFailedException(host, user, errorMessage);
            }
            case HttpStatus.SC_NOT_FOUND:
            {
                // handle404Response throws on both of its paths, so the break is never reached: an
                // XML body means the meeting is missing, while any other body means the URL is
                // wrong.
                handle404Response(aMethod, aMeetingId);
            } break;
            case HttpStatus.SC_CONFLICT:
            {
                errorMessage = STStreamUtils.getErrorMessage(aMethod);
                // A 409 conflict carries the server's error text into the exception, so the user
                // sees why the parameters were rejected.
                throw new InvalidParametersException(errorMessage);
            }
        }

        Document validResponse = STStreamUtils.validateResponseIsXML(aMethod);
        // Only get requests pass a meeting id; create, update and delete pass null and skip the
        // empty-list check.
        if (aMeetingId != null)
        {
            this.checkForEmptyMeetingsError(aMeetingId, validResponse);
        }
        return validResponse;
    }

    private void handle404Response(HttpMethod aMethod, String aMeetingId )
        throws NoSuchSessionException, InvalidSametimeServerURLException
    {

        try
        {
            STStreamUtils.validateResponseIsXML(aMethod);
        }
        catch (Exception e)
        {
            // Any failure to read the 404 body as XML, whatever its type, is taken to mean the URL
            // does not point at the expected service.
            throw new InvalidSametimeServerURLException(aMethod.getPath(), e);
        }
        // Reached only when the 404 body parsed as XML. aMeetingId is null for create, update and
        // delete, and MessageFormat then prints the word null.
        throw new NoSuchSessionException(aMeetingId);
    }

    /**
     * Check to see if there are meetings in the response from the server  Some servers
     * return a list of meetings (not just the request one) so we have to verify the
     * meeting list isn't empty, in that case we know we have the "requested meeting not found"
     * error case.
     *
     * @param aMeetingId the meeting id being looked for
     * @param aValidResponse the meeting list being returned by the server
     * @throws NoSuchSessionException
     */
    private void checkForEmptyMeetingsError(String aMeetingId, Document aValidResponse)
        throws NoSuchSessionException
    {
        Element root = aValidResponse.getRootElement();
        // getChild looks only at the first child named meeting; if the root has none, no error is
        // raised, so a reply without that element passes this check.
        Element meetingList = root.getChild("meeting");
        if (meetingList != null)
        {
            List listOfMeetings = meetingList.getChildren();
            // For example, a root holding an empty meeting element has no children, so the
            // requested id is reported as not found.
            if (listOfMeetings == null || listOfMeetings.isEmpty())
            {
                throw new NoSuchSessionException(aMeetingId);
            }
        }
    }

    public SametimeSession createSametimeSession(SametimeSession aSametimeSession)
        throws SametimeException
    {
        URL url = server.getUrl();
        HttpMethod method = STClientUtils.buildCreateSessionHttpMethod(url, aSametimeSession);
        return sendAndRetrieve(method, null, url );
    }

    private SametimeSession sendAndRetrieve(HttpMethod method, String aMeetingId, URL anURL)
            throws SametimeException
    {

        Document returnedXml = null;

        try
        {
            // The returned status is ignored here because checkForErrors reads it back from the
            // method object.
            httpClient.executeMethod(method);
            returnedXml = checkForErrors(method, aMeetingId);
            // Parsing into a session happens only after checkForErrors has accepted the reply.
            return STClientUtils.buildSessionFromXML(returnedXml);
        }
        catch (HttpException e)
        {
            // This catch must come before the IOException one because HttpException subclasses
            // IOException, and Java rejects the reverse order as unreachable.
            throw new CommunicationException(e);
        }
        catch (IOException e)
        {
            throw new CommunicationException(e, anURL);
        }
        finally
        {
            // Runs on every path, including exceptions from checkForErrors, so the connection is
            // always given back to the shared client.
            method.releaseConnection();
        }
    }

    public void deleteSametimeSession(String aId)
        throws SametimeException
    {
        URL url = server.getUrl();
        HttpMethod method = STClientUtils.buildDeleteSessionHttpMethod(url, aId);

        // Delete reuses the same send-and-check path as update, so both raise the same exceptions.
        simpleSend(url, method);
    }

    private void simpleSend(URL anURL, HttpMethod aMethod)
            throws SametimeException
    {

        try
        {
            httpClient.executeMethod(aMethod);
            // The parsed reply is discarded; the call is made only for the exceptions it throws on
            // a bad status or a non-XML body.
            checkForErrors(aMethod, null);
        }
        catch (HttpException e)
        {
            throw new CommunicationException(e);
        }
        catch (IOException e)
        {
            throw new CommunicationException(e, anURL);
        }
        finally
        {
            aMethod.releaseConnection();
        }
    }

    public void updateSametimeSession(SametimeSession aSametimeSession)
        throws SametimeException
    {
        URL url = server.getUrl();
        HttpMethod method = STClientUtils.buildUpdateSessionHttpMethod(url, aSametimeSession);
        // Uses simpleSend because the update reply is not turned into a session.
        simpleSend(url, method);
    }
}
