/*
 * Stand-in for the team-space server (a host program that no registry serves): it answers the
 * plain REST/XML form that the stand-in client com.ibm.rcp.aaf.http.AAFClient documents, and keeps
 * in memory the spaces it is asked to create with their members. The templates it offers are those
 * of WEB-INF/templates.xml. Paths below the servlet's mapping:
 *   GET    applications                      every space with its members
 *   GET    applications/{id}                 <application id= name= description= url=/>
 *   POST   applications                      form title, caption, template
 *   DELETE applications/{id}
 *   POST   applications/{id}/members[/remove] form pairs member=role
 *   GET    templates?type={type}
 */
package local.build.teamspace;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves an in-memory registry of team spaces over HTTP, answering each request with XML built by
 * hand. The template list is parsed once in init and only read afterwards, by the templates
 * listing and by the check made on creation. The three handlers are synchronized, so the shared
 * space map and the id counter change under one lock; ids run space1, space2 and so on, and are
 * not reused after a delete. Creating a space answers its short element, while reading answers it
 * with its template and one member element per role; member changes and deletes send no body. A
 * member whose last role is removed leaves the space.
 */
public class TeamSpaceServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final String APPLICATIONS = "/applications";

    /** the spaces by id, in the order of their creation */
    private final Map spaces = new LinkedHashMap();

    /** the templates of WEB-INF/templates.xml */
    private NodeList templates;

    private int lastId;

    /** a space: its name, description, template and the roles of each member */
    private static class Space
    {
        String name;
        String description;
        String template;
        final Map members = new LinkedHashMap();
    }

    public void init() throws ServletException
    {
        try
        {
            InputStream in = getServletContext().getResourceAsStream("/WEB-INF/templates.xml");
            if (in == null)
            {
                throw new ServletException("WEB-INF/templates.xml is missing");
            }
            templates = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getDocumentElement().getElementsByTagName("template");
            in.close();
        }
        catch (IOException e)
        {
            throw new ServletException(e);
        }
        catch (Exception e)
        {
            throw new ServletException("WEB-INF/templates.xml: " + e.getMessage(), e);
        }
    }

    protected synchronized void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        String path = path(req);
        if (path.equals("/templates"))
        {
            StringBuffer xml = new StringBuffer("<templates>");
            for (int i = 0; i < templates.getLength(); i++)
            {
                Element template = (Element) templates.item(i);
                if (template.getAttribute("type").equals(req.getParameter("type")))
                {
                    xml.append("<template id=\"").append(escape(template.getAttribute("id")))
                        .append("\" title=\"").append(escape(template.getAttribute("title")))
                        .append("\" description=\"").append(escape(template.getAttribute("description")))
                        .append("\"/>");
                }
            }
            reply(resp, xml.append("</templates>").toString());
        }
        else if (path.equals(APPLICATIONS))
        {
            StringBuffer xml = new StringBuffer("<applications>");
            for (Iterator i = spaces.keySet().iterator(); i.hasNext();)
            {
                String id = (String) i.next();
                xml.append(application(req, id, true));
            }
            reply(resp, xml.append("</applications>").toString());
        }
        else if (space(path) != null)
        {
            reply(resp, application(req, id(path), true));
        }
        else
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "no space at " + path);
        }
    }

    protected synchronized void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        String path = path(req);
        if (path.equals(APPLICATIONS))
        {
            String title = req.getParameter("title");
            String template = req.getParameter("template");
            if (title == null || title.trim().length() == 0)
            {
                resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "a space needs a title");
                return;
            }
            if (!hasTemplate(template))
            {
                resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "no template " + template);
                return;
            }
            Space space = new Space();
            space.name = title;
            space.description = req.getParameter("caption");
            space.template = template;
            String id = "space" + (++lastId);
            spaces.put(id, space);
            log("created space " + id + " \"" + title + "\" from template " + template);
            reply(resp, application(req, id, false));
            return;
        }
        Space space = space(path.endsWith("/members/remove") ? path.substring(0, path.length() - 15)
            : path.endsWith("/members") ? path.substring(0, path.length() - 8) : "");
        if (space == null)
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "no space at " + path);
            return;
        }
        boolean remove = path.endsWith("/remove");
        for (Enumeration names = req.getParameterNames(); names.hasMoreElements();)
        {
            String member = (String) names.nextElement();
            String[] roles = req.getParameterValues(member);
            Set held = (Set) space.members.get(member);
            for (int i = 0; i < roles.length; i++)
            {
                if (remove && held != null)
                {
                    held.remove(roles[i]);
                }
                else if (!remove)
                {
                    if (held == null)
                    {
                        held = new LinkedHashSet();
                        space.members.put(member, held);
                    }
                    held.add(roles[i]);
                }
            }
            if (held != null && held.isEmpty())
            {
                space.members.remove(member);
            }
            log((remove ? "removed " : "added ") + member + " as " + java.util.Arrays.asList(roles) + " in " + path);
        }
    }

    protected synchronized void doDelete(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        String path = path(req);
        if (space(path) == null)
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, "no space at " + path);
            return;
        }
        spaces.remove(id(path));
        log("deleted space " + id(path));
    }

    private static String path(HttpServletRequest req)
    {
        return req.getPathInfo() == null ? "" : req.getPathInfo();
    }

    /** the id of a path applications/{id}, or null */
    private static String id(String path)
    {
        String id = path.startsWith(APPLICATIONS + "/") ? path.substring(APPLICATIONS.length() + 1) : null;
        return id == null || id.length() == 0 || id.indexOf('/') >= 0 ? null : id;
    }

    private Space space(String path)
    {
        String id = id(path);
        return id == null ? null : (Space) spaces.get(id);
    }

    private boolean hasTemplate(String id)
    {
        for (int i = 0; i < templates.getLength(); i++)
        {
            if (((Element) templates.item(i)).getAttribute("id").equals(id))
            {
                return true;
            }
        }
        return false;
    }

    /** the application element of a space, with its members and template if asked */
    private String application(HttpServletRequest req, String id, boolean details)
    {
        Space space = (Space) spaces.get(id);
        String base = req.getRequestURL().toString();
        base = base.substring(0, base.length() - path(req).length());
        StringBuffer xml = new StringBuffer("<application id=\"").append(escape(id))
            .append("\" name=\"").append(escape(space.name))
            .append("\" description=\"").append(escape(space.description))
            .append("\" url=\"").append(escape(base + APPLICATIONS + "/" + id)).append('"');
        if (!details)
        {
            return xml.append("/>").toString();
        }
        xml.append(" template=\"").append(escape(space.template)).append("\">");
        for (Iterator i = space.members.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry member = (Map.Entry) i.next();
            List roles = new ArrayList((Set) member.getValue());
            for (int r = 0; r < roles.size(); r++)
            {
                xml.append("<member name=\"").append(escape((String) member.getKey()))
                    .append("\" role=\"").append(escape((String) roles.get(r))).append("\"/>");
            }
        }
        return xml.append("</application>").toString();
    }

    private static void reply(HttpServletResponse resp, String xml) throws IOException
    {
        resp.setContentType("text/xml;charset=UTF-8");
        PrintWriter out = resp.getWriter();
        out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml);
        out.close();
    }

    private static String escape(String s)
    {
        return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;");
    }
}
