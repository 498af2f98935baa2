/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event formatter: the event as a CommonBaseEvent
   XML element (attributes and child elements in the order of the Common Base Event 1.0.1 schema). */
package org.eclipse.hyades.logging.events.cbe.util;

import java.util.Iterator;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

public class EventFormatter {
    public static String toCanonicalXMLString(CommonBaseEvent event) {
        StringBuffer sb = new StringBuffer("<CommonBaseEvent");
        attribute(sb, "creationTime", event.getCreationTime());
        attribute(sb, "globalInstanceId", event.getGlobalInstanceId());
        attribute(sb, "msg", event.getMsg());
        // Priority and severity are written even when the event never set them, as their default
        // numbers, while the library's formatter leaves out attributes the event has not set.
        attribute(sb, "priority", String.valueOf(event.getPriority()));
        attribute(sb, "severity", String.valueOf(event.getSeverity()));
        // The version is always written as 1.0.1 in this stub, whatever the event holds, while the
        // library's formatter writes the event's own version.
        attribute(sb, "version", "1.0.1");
        sb.append(">");
        for (Iterator it = event.getExtendedDataElements().iterator(); it.hasNext();) {
            ExtendedDataElement e = (ExtendedDataElement) it.next();
            sb.append("<extendedDataElements");
            attribute(sb, "name", e.getName());
            attribute(sb, "type", e.getType());
            sb.append(">");
            String[] values = e.getValues();
            for (int i = 0; values != null && i < values.length; i++)
                sb.append("<values>").append(escape(values[i])).append("</values>");
            sb.append("</extendedDataElements>");
        }
        ComponentIdentification c = event.getSourceComponentId();
        if (c != null) {
            sb.append("<sourceComponentId");
            attribute(sb, "component", c.getComponent());
            attribute(sb, "location", c.getLocation());
            attribute(sb, "locationType", c.getLocationType());
            attribute(sb, "processId", c.getProcessId());
            attribute(sb, "subComponent", c.getSubComponent());
            attribute(sb, "threadId", c.getThreadId());
            sb.append("/>");
        }
        MsgDataElement m = event.getMsgDataElement();
        if (m != null) {
            sb.append("<msgDataElement");
            attribute(sb, "msgLocale", m.getMsgLocale());
            sb.append(">");
            for (Iterator it = m.getMsgCatalogTokens().iterator(); it.hasNext();) {
                sb.append("<msgCatalogTokens");
                attribute(sb, "value", ((MsgCatalogToken) it.next()).getValue());
                sb.append("/>");
            }
            element(sb, "msgId", m.getMsgId());
            element(sb, "msgIdType", m.getMsgIdType());
            element(sb, "msgCatalogId", m.getMsgCatalogId());
            element(sb, "msgCatalog", m.getMsgCatalog());
            sb.append("</msgDataElement>");
        }
        if (event.getSituation() != null) {
            sb.append("<situation");
            attribute(sb, "categoryName", event.getSituation().getCategoryName());
            sb.append("/>");
        }
        sb.append("</CommonBaseEvent>");
        return sb.toString();
    }

    private static void attribute(StringBuffer sb, String name, String value) {
        if (value != null)
            sb.append(' ').append(name).append("=\"").append(escape(value)).append('"');
    }

    private static void element(StringBuffer sb, String name, String value) {
        if (value != null)
            sb.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    private static String escape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
