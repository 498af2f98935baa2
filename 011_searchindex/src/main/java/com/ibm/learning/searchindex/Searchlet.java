/*
 * Serves an HTML search page over a search index. init picks the index named by the servlet's
 * 'name' init parameter and looks up the user module, storing both in static fields that every
 * request then reads, so init must run before service. For each request, service writes the page
 * header and query form, and only when a non-empty query arrives does it run and time the search
 * and write the results. It then closes the page with the footer. All user-supplied or document
 * text goes through htmlEncode, which turns every character except letters and digits into a
 * numeric reference.
 */
package com.ibm.learning.searchindex;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LMSException;

import java.io.IOException;
import java.io.PrintWriter;
import java.security.Principal;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides a simple Web-based user interface to a search index. The
 * user interface is based on a Google-style interface, where the user enters a
 * query and clicks a send icon. Search results are displayed in colored chunks
 * with the document score displayed as a percentage to the top-right of each
 * result. To run a Serlet of this class, an initialization parameter('name') to
 * be specified with value of a search name.
 *
 *          <init-param>
 *           <param-name>name</param-name>
 *          <param-value>course</param-value>
 *       </init-param>
 *
 *
 */

public final class Searchlet extends HttpServlet {

    // Constants

    /**
     * The 'name' parameter. The value for this constant is 'name'.
     */
    public static final String PARAMETER_NAME = "name";

    /**
     * The 'query' parameter. The value for this constant is 'query'.
     */

    public static final String PARAMETER_QUERY = "query";

    // Private Constants

    /**
     * The content type for responses from this servlet.
     */

    private static final String CONTENT_TYPE = "text/html;charset=UTF-8";

    // Private Class Data

    private static SearchIndex s_searchIndex = null;
    /**
     * Both static fields are set in init and shared by all requests; a later init of any instance
     * replaces them for every request.
     */
    private static UserModule s_userModule = null;

    // Private Static Fields

    /**
     * Required by <code>Serializable</code> interface. The value for this
     * constant is 7755186614082854806L.
     */

    private static final long serialVersionUID = 7755186614082854806L;

    // Private Class Methods

    private static User getUser(HttpServletRequest request) {
        // Resolves the request's principal to a user, falling back to the anonymous user when
        // there is no principal or when the lookup throws LMSException.
        User result;
        Principal principal = request.getUserPrincipal();
        if (principal != null) {
            String username = principal.getName();
            try {
                result = s_userModule.getUserByLoginAttribute(null, username);
            } catch (LMSException exception) {
                result = s_userModule.getAnonymousUser();
            }
        } else {
            result = s_userModule.getAnonymousUser();
        }
        return result;
    }

    /**
     * Every character except letters and digits becomes a numeric character reference. For
     * example, "<" gives "&#60;" and a quote gives "&#39;". This makes the output usable both in
     * text and in single-quoted attributes. A null string gives an empty result.
     */
    private static String htmlEncode(String string) {
        StringBuffer buffer = new StringBuffer();
        if (string != null) {
            char[] array = string.toCharArray();
            for (int i = 0; i < array.length; i++) {
                char character = array[i];
                boolean printable =
                    Character.isLetter(character)
                        || Character.isDigit(character);
                if (printable) {
                    buffer.append(character);
                } else {
                    buffer.append("&#");
                    // The cast yields the decimal value of one UTF-16 unit, so a character outside
                    // the basic plane is written as two references, one per surrogate half.
                    buffer.append((int) character);
                    buffer.append(";");
                }
            }
        }
        return buffer.toString();
    }

    // Public Instance Methods

    /**
     * Initializes this servlet.
     *
     * @param     config The servlet configuration.
     *
     * @throws ServletException An exception occurred which interrupts the
     *             servlet's normal operation.
     */

    public void init(ServletConfig config) throws ServletException {
        // Lets GenericServlet store the config so the inherited config getters work.
        super.init(config);
        String name = config.getInitParameter(PARAMETER_NAME);
        SearchIndexFactory factory = SearchIndexFactory.getInstance(name);
        s_searchIndex = factory.getIndex();
        try {
            // A failed service lookup becomes a ServletException, so the servlet is not put into
            // service.
            s_userModule =
                (UserModule) ServiceLocator
                    .getLocalService("com.ibm.workplace.elearn.user.UserModule");
        } catch (ServiceException exception) {
            throw new ServletException(exception);
        }
    }

    /**
     * Serves this Searchlet.
     *
     * @param     request The HTTP request object.
     *
     * @param     response The HTTP response object.
     *
     * @throws ServletException An exception occurred which interrupts the
     *             servlet's normal operation.
     *
     * @throws IOException Input or output error occurred.
     *
     */

    protected void service(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        // The content type is set before getWriter so that the writer uses the UTF-8 charset.
        response.setContentType(CONTENT_TYPE);
        PrintWriter writer = response.getWriter();
        String query = request.getParameter(PARAMETER_QUERY);
        String uri = request.getRequestURI();
        // The header is written even without a query, so a first visit shows the empty form and
        // the document count.
        writeHeader(writer, query, uri);
        if ((query != null) && (query.length() > 0)) {
            // An existing user context on the thread is left as it is; one is set only when none
            // is present.
            if (s_userModule.getThreadContext() == null) {
                User user = getUser(request);
                s_userModule.setThreadContext(user);
            }
            // Only the search call is timed, in milliseconds; writeDocuments shows it in seconds,
            // so 250 ms appears as 0.25.
            long start = System.currentTimeMillis();
            ScoredDocument[] documents = s_searchIndex.search(query);
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            writeDocuments(writer, query, elapsed, documents);
        }
        writeFooter(writer);
        writer.close();
    }

    // Private Class Methods

    private static void writeDocument(PrintWriter writer,
        ScoredDocument document) {
        String id = document.getId();
        double score = document.getScore();
        Date date = document.getDate();
        String content = document.getContent();
        DocumentField[] fields = document.getFields();
        writer
            .println("<div style='padding-top: 1.5em; position: relative'>");
        writer.print("<div style='font-size: 1.2em'>");
        writer.print(htmlEncode(id));
        // The score is shown only when positive. It is divided by 100 because the percent format
        // multiplies by 100, so a score of 42.0 becomes 0.42 and prints as "42%" in the default
        // locale.
        if (score > 0.0) {
            NumberFormat format = NumberFormat.getPercentInstance();
            String percent = format.format(score / 100.0);
            writer.print("<span style='position: absolute; right: 1em'>");
            writer.print(percent);
            writer.print("</span>");
        }
        writer.println("</div>");
        if (date != null) {
            writer.print("<div style='color: #008000; padding-top: .2em'>");
            writer.print(date);
            writer.println("</div>");
        }
        if (content != null) {
            writer.print("<div style='padding-top: .2em'>");
            writer.print(htmlEncode(content));
            writer.println("</div>");
        }
        // The field line is written only when the document has at least one field.
        int length = fields.length;
        if (length > 0) {
            writeDocumentFields(writer, fields);
        }
        writer.println("</div>");
    }

    private static void writeDocumentFields(PrintWriter writer,
        DocumentField[] fields) {
        // Sorts the caller's array in place with DocumentField.compareTo, by name and then by
        // value, so "code" comes before "title" and several "keyword" fields appear in value
        // order.
        Arrays.sort(fields);
        writer.print("<div style='color: #999999; padding-top: .2em'>");
        for (int i = 0; i < fields.length; i++) {
            DocumentField field = fields[i];
            String name = field.getName();
            String value = field.getValue();
            boolean searchable = field.isSearchable();
            // A separator goes before every field but the first, giving "a: x (searchable), b: y
            // (not searchable)".
            if (i > 0) {
                writer.print(", ");
            }
            writer.print("<b>");
            writer.print(htmlEncode(name));
            writer.print("</b>");
            writer.print(": ");
            writer.print(htmlEncode(value));
            writer.print(" (");
            if (!searchable) {
                writer.print("not ");
            }
            writer.print("searchable)");
        }
        writer.println("</div>");
    }

    private static void writeDocuments(PrintWriter writer, String query,
        long elapsed, ScoredDocument[] documents) {
        int length = documents.length;
        writer
            .print("<div style='background-color: #D5DFF3; margin-top: 1em; padding: 2px; position: relative'>");
        writer.print("Searched for <b>");
        writer.print(htmlEncode(query));
        writer.print("</b>.");
        writer.print("<span style='position: absolute; right: 2px'>");
        if (length > 0) {
            // Both counts equal the array length because every returned document is shown on one
            // page.
            writer.print("Results <b>1</b> - <b>");
            writer.print(length);
            writer.print("</b> of <b>");
            writer.print(length);
            writer.print("</b> (<b>");
            writer.print(((double) elapsed) / 1000.0);
            writer.print("</b> seconds).");
        } else {
            writer.print("No document matches.");
        }
        writer.print("</span>");
        writer.println("</div>");
        // Documents are written in array order, which the index interface defines as highest score
        // first.
        for (int i = 0; i < length; i++) {
            ScoredDocument document = documents[i];
            writeDocument(writer, document);
        }
    }

    /**
     * Closes the form, body and html elements that writeHeader opened; writeHeader closes its own
     * divs before returning.
     */
    private static void writeFooter(PrintWriter writer) {
        writer.println("</form>");
        writer.println("</body>");
        writer.println("</html>");
    }

    /**
     * Writes one of two layouts. With a query, the smaller logo links back to the page and the
     * input follows it on the same line. Without one, a centered large logo is followed by the
     * input in its own block and the index's document count.
     */
    private static void writeHeader(PrintWriter writer, String query,
        String uri) {
        boolean hasQuery = (query != null) && (query.length() > 0);
        writer
            .println("<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.1//EN'");
        writer
            .println("    'http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd'>");
        writer.println("<html xmlns='http://www.w3.org/1999/xhtml'>");
        writer.println("<head>");
        writer.println("<title>IBM Learning Searchlet</title>");
        writer.println("</head>");
        writer
            .println("<body style='font-family: Arial, sans-serif; font-size: .8em'>");
        writer.print("<form action='");
        // The URI is encoded because it sits inside a single-quoted attribute, and the encoding
        // turns quotes into references.
        writer.print(htmlEncode(uri));
        writer.println("' method='post'>");
        if (hasQuery) {
            writer
                .print("<div style='font-family: \"Times New Roman\", serif; font-size: 2.5em'>");
            // The logo is linked only when a request URI exists; the matching close tag is guarded
            // by the same test.
            if (uri != null) {
                writer
                    .print("<a style='text-decoration: none' href='");
                writer.print(htmlEncode(uri));
                writer.print("'>");
            }
        } else {
            writer
                .println("<div style='margin: 0 auto; padding-top: 1em; text-align: center; width: 100%'>");
            writer
                .print("<div style='font-family: \"Times New Roman\", serif; font-size: 3.5em'>");
        }
        // Each letter of "Searchlet" is written in its own colored span.
        writer.print("<span style='color: #000000'>S</span>");
        writer.print("<span style='color: #FF0000'>e</span>");
        writer.print("<span style='color: #FF8000'>a</span>");
        writer.print("<span style='color: #FFFF00'>r</span>");
        writer.print("<span style='color: #00FF00'>c</span>");
        writer.print("<span style='color: #0000FF'>h</span>");
        writer.print("<span style='color: #8000FF'>l</span>");
        writer.print("<span style='color: #800080'>e</span>");
        writer.print("<span style='color: #000000'>t</span>");
        // With a query the link is closed and a space keeps the input on the logo's line;
        // otherwise the logo block is closed and a new block opens for the input.
        if (hasQuery) {
            if (uri != null) {
                writer.print("</a>");
            }
            writer.print("&nbsp;");
        } else {
            writer.println("</div>");
            writer.print("<div style='padding-top: 1em'>");
        }
        writer
            .print("<input type='text' name='query' size='55' maxlength='2048' style='vertical-align: middle' value='");
        // The previous query is written back into the input, encoded, so the user can refine it.
        if (hasQuery) {
            writer.print(htmlEncode(query));
        }
        writer.print("' />");
        writer.print("&nbsp;");
        writer
            .print("<input type='submit' name='submit' style='vertical-align: middle' value='Search' />");
        if (!hasQuery) {
            // The document count is queried only for the landing page without a query.
            int count = s_searchIndex.getDocumentCount();
            writer.println("</div>");
            writer.print("<div style='padding-top: 2em'>");
            writer
                .print("<span style='font-family: Arial, sans-serif; font-size: .9em'>Searching&nbsp;");
            writer.print(count);
            writer.print("&nbsp;total documents</span>");
            writer.println("</div>");
        }
        // Closes the outer block opened at the start of either layout.
        writer.println("</div>");
    }
}
