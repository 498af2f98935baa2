/* Stand-in for the portal server's active content filter (no public artifact): the lookup of the
   processor factory. This factory filters HTML ("text/html") by the rule set "for-fragments": it drops
   script, object, embed, applet and iframe elements with their content, event handler attributes
   (on...) and "javascript:" URLs, and keeps all other markup. Called members only. */
package com.ibm.portal.acf.lookup;

import com.ibm.portal.acf.api.ActiveContentProcessor;
import com.ibm.portal.acf.api.ActiveContentProcessorFactory;
import com.ibm.portal.acf.api.ContentTypeNotSupportedException;
import com.ibm.portal.acf.api.RuleSetNotFoundException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Pattern;

public class ActiveContentProcessorFactoryHome {

    private static final Pattern ACTIVE_ELEMENTS = Pattern.compile(
            "<(script|object|embed|applet|iframe)\\b[^>]*>.*?</\\1\\s*>|<(script|object|embed|applet|iframe)\\b[^>]*/?>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static final Pattern EVENT_HANDLERS = Pattern.compile(
            "\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", Pattern.CASE_INSENSITIVE);

    private static final Pattern SCRIPT_URLS = Pattern.compile("(=\\s*[\"']?)\\s*javascript:", Pattern.CASE_INSENSITIVE);

    private static final ActiveContentProcessorFactory s_factory = new ActiveContentProcessorFactory() {
        public ActiveContentProcessor getActiveContentProcessor(String contentType, String charset, String ruleSet)
                throws ContentTypeNotSupportedException, RuleSetNotFoundException {
            if (!"text/html".equalsIgnoreCase(contentType)) {
                throw new ContentTypeNotSupportedException("No active content processor for " + contentType);
            }
            if (!"for-fragments".equals(ruleSet)) {
                throw new RuleSetNotFoundException("No rule set " + ruleSet);
            }
            return new ActiveContentProcessor() {
                public boolean process(Reader reader, Writer writer) throws IOException {
                    StringBuffer markup = new StringBuffer();
                    char[] buffer = new char[4096];
                    int read;
                    while ((read = reader.read(buffer)) != -1) {
                        markup.append(buffer, 0, read);
                    }
                    String text = ACTIVE_ELEMENTS.matcher(markup).replaceAll("");
                    text = EVENT_HANDLERS.matcher(text).replaceAll("");
                    text = SCRIPT_URLS.matcher(text).replaceAll("$1");
                    writer.write(text);
                    return true;
                }
            };
        }
    };

    /** The factory (the spelling is the portal's). */
    public static ActiveContentProcessorFactory getActiveContentProcessorFacory() {
        return s_factory;
    }
}
