/*
 * Stand-in for the mail/database server (see MailServer): starts the in-memory server in the
 * webapp that hosts the discussion servlet, with the templates of its init-param "templates"
 * (comma-separated), and lists its databases on GET.
 */
package local.build.mailserver;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MailServerServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    public void init()
    {
        String templates = getInitParameter("templates");
        MailServer.start(templates == null ? new String[0] : templates.split(","));
        log("in-memory mail/database server started with the templates " + templates);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        resp.setContentType("text/plain;charset=UTF-8");
        resp.getWriter().print(MailServer.list());
    }
}
