/*
 * Stand-in for the RCP platform's HTTP client of the team-space server (com.ibm.rcp.aaf.http).
 * The server's own wire format is not known here: this client does the work over HTTP in a plain
 * form of its own, against the base URL of the CollaborationSpaceServer and with its account
 * (HTTP basic authentication). Paths are relative to the base URL:
 *   GET    applications/{id}                 reply <application id= name= description= url=/>
 *   POST   applications                      form title, caption, template; reply <application/>
 *   DELETE applications/{id}
 *   POST   applications/{id}/members         form body: one member=role pair a membership
 *   POST   applications/{id}/members/remove  the same, to take the memberships away
 *   GET    templates?type={type}             reply <templates><template id= title= description=/></templates>
 * An answer outside 2xx, a reply of another form and a failed connection are AAFClientExceptions.
 */
package com.ibm.rcp.aaf.http;

import com.ibm.rcp.aaf.http.exceptions.AAFClientException;
import com.ibm.workplace.elearn.collaborationspaces.data.Application;
import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;
import com.ibm.workplace.elearn.collaborationspaces.data.TemplateProperties;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.util.URIUtil;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AAFClient
{
    private static final String UTF8 = "UTF-8";

    /** the server's base URL, ending in a slash */
    private String mBaseUrl;

    private HttpClient mHttpClient;

    /**
     * A client of the server; fails when the server names no HTTP base URL.
     */
    public AAFClient(CollaborationSpaceServer server) throws AAFClientException
    {
        URL url = server == null ? null : server.getBaseUrl();
        if (url == null || !(url.getProtocol().equals("http") || url.getProtocol().equals("https")))
        {
            throw new AAFClientException("No HTTP base URL for the server " + server);
        }
        String base = url.toExternalForm();
        mBaseUrl = base.endsWith("/") ? base : base + "/";
        mHttpClient = new HttpClient();
        if (server.getUsername() != null)
        {
            int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            mHttpClient.getState().setCredentials(new AuthScope(url.getHost(), port, AuthScope.ANY_REALM),
                new UsernamePasswordCredentials(server.getUsername(), server.getPassword()));
            mHttpClient.getParams().setAuthenticationPreemptive(true);
        }
    }

    public Application getApplication(String appId) throws AAFClientException
    {
        return toApplication(execute(new GetMethod(applicationUrl(appId, "")), "application"));
    }

    /**
     * The templates of the type, as TemplateProperties.
     */
    public List getTemplates(String type) throws AAFClientException
    {
        GetMethod get = new GetMethod(mBaseUrl + "templates");
        get.setQueryString(new NameValuePair[] {new NameValuePair("type", type)});
        NodeList nodes = execute(get, "templates").getElementsByTagName("template");
        List templates = new ArrayList();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Element template = (Element) nodes.item(i);
            templates.add(new TemplateProperties(template.getAttribute("id"),
                template.getAttribute("title"), template.getAttribute("description")));
        }
        return templates;
    }

    public Application createApplication(String title, String caption, String templateId)
        throws AAFClientException
    {
        PostMethod post = new PostMethod(mBaseUrl + "applications");
        post.setRequestBody(new NameValuePair[] {new NameValuePair("title", title),
            new NameValuePair("caption", caption), new NameValuePair("template", templateId)});
        return toApplication(execute(post, "application"));
    }

    public void deleteApplication(String appId) throws AAFClientException
    {
        execute(new DeleteMethod(applicationUrl(appId, "")), null);
    }

    public void addMembers(String appId, NameValuePair[] members) throws AAFClientException
    {
        PostMethod post = new PostMethod(applicationUrl(appId, "/members"));
        post.setRequestBody(members);
        execute(post, null);
    }

    public void removeMembers(String appId, NameValuePair[] members) throws AAFClientException
    {
        PostMethod post = new PostMethod(applicationUrl(appId, "/members/remove"));
        post.setRequestBody(members);
        execute(post, null);
    }

    private String applicationUrl(String appId, String rest) throws AAFClientException
    {
        try
        {
            return mBaseUrl + "applications/" + URIUtil.encodeWithinPath(appId, UTF8) + rest;
        }
        catch (IOException e)
        {
            throw new AAFClientException("Bad application id " + appId, e);
        }
    }

    /**
     * Runs the method; returns the reply's root element when it is the one named, null when no
     * reply is wanted.
     */
    private Element execute(HttpMethod method, String rootName) throws AAFClientException
    {
        String request = method.getName() + " " + mBaseUrl;
        try
        {
            request = method.getName() + " " + method.getURI();
            int status = mHttpClient.executeMethod(method);
            if (status < 200 || status > 299)
            {
                throw new AAFClientException(request + ": HTTP " + status + " " + method.getStatusText());
            }
            if (rootName == null)
            {
                return null;
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(method.getResponseBodyAsStream()).getDocumentElement();
            if (!rootName.equals(root.getTagName()))
            {
                throw new AAFClientException(request + ": reply " + root.getTagName() + " is no " + rootName);
            }
            return root;
        }
        catch (IOException e)
        {
            throw new AAFClientException(request + ": " + e.getMessage(), e);
        }
        catch (SAXException e)
        {
            throw new AAFClientException(request + ": " + e.getMessage(), e);
        }
        catch (ParserConfigurationException e)
        {
            throw new AAFClientException(request + ": " + e.getMessage(), e);
        }
        finally
        {
            method.releaseConnection();
        }
    }

    /**
     * The application the element describes; only the properties it carries are set.
     */
    private Application toApplication(Element element) throws AAFClientException
    {
        Application app = new Application();
        if (element.hasAttribute("id"))
        {
            app.setId(element.getAttribute("id"));
        }
        if (element.hasAttribute("name"))
        {
            app.setName(element.getAttribute("name"));
        }
        if (element.hasAttribute("description"))
        {
            app.setDescription(element.getAttribute("description"));
        }
        if (element.hasAttribute("url"))
        {
            try
            {
                app.setUrl(new URL(element.getAttribute("url")));
            }
            catch (MalformedURLException e)
            {
                throw new AAFClientException("Bad application URL " + element.getAttribute("url"), e);
            }
        }
        return app;
    }
}
