/*
 * Renders an activity event tree as JavaScript object-literal text for a Dojo tree by overriding
 * the AbstractActivityWriter traversal hooks. write wraps each event in braces, and
 * renderActivityEvent writes its id, label and type. renderAttributesAndChildren opens a children
 * array around the base class's output, renderAttribute emits attribute leaves, and printSpecial
 * adds commas between siblings. Labels are HTML-escaped first and then JavaScript-escaped in
 * writeNode, because they become markup inside a JS string. m_id is unsynchronized instance state
 * that every render on the same writer shares.
 */
package com.ibm.workplace.wcm.services.activity;

import com.ibm.workplace.wcm.data.activity.ActivityEvent;
import com.ibm.workplace.wcm.data.activity.BaseActivityEvent;
import com.ibm.workplace.wcm.data.activity.PageActivityEvent;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.logging.Logger;

/*
 * Renders the activity report for dojo
 * 
 * @see ActivityWriter
 */
public class DojoActivityWriter extends AbstractActivityWriter {
    
    
    private static Logger s_log = WCMLogger.getLogger(DojoActivityWriter.class);
    
    /**
     * Counter for unique ids in the "id" tags
     */
    private int m_id = 0;
    
    /**
     * The prefix for tree node ids
     */
    protected final static String ID_PREFIX = "PROFILE_TREE_ID_";  
    

    /**
     * Returns the next unique node id
     * 
     * @return the prefixed id
     */
    protected String getNextId() {
        // Post-increment returns the current value and then advances it, so a fresh writer yields
        // PROFILE_TREE_ID_0 and then PROFILE_TREE_ID_1. The counter is never reset.
        return ID_PREFIX + m_id++;
    }
    
    /**
     * Writes the id and label of a tree node
     */
    private void writeNode(PrintWriter writer, String id, String label) {
        // The id is written in single quotes and the label in double quotes. escapeJs escapes both
        // quote kinds, so neither value can close its delimiter early.
        writer.print("id:'" + escapeJs(id) + "',");
        writer.print("label:\"" + escapeJs(label) + "\"");
    }

    /**
     * Escapes a value for use inside a quoted JavaScript string literal
     */
    private static String escapeJs(String value) {
        // A null value becomes an empty string, so a missing id or label still produces a valid
        // literal.
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\'': sb.append("\\'"); break;
            case '"': sb.append("\\\""); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '\t': sb.append("\\t"); break;
            // Angle brackets and the ampersand become Unicode escapes, so the emitted script holds
            // no literal tag or entity text when it is embedded in an HTML page.
            case '<': sb.append("\\u003C"); break;
            case '>': sb.append("\\u003E"); break;
            case '&': sb.append("\\u0026"); break;
            // U+2028 and U+2029 count as line terminators in JavaScript source and would break the
            // string literal if left raw.
            case '\u2028': sb.append("\\u2028"); break;
            case '\u2029': sb.append("\\u2029"); break;
            default:
                // Other control characters below 0x20 become four-digit hex escapes; char 0x01,
                // for example, becomes the six-character escape for U+0001.
                if (c < 0x20) {
                    sb.append(String.format("\\u%04X", (int) c));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Encodes plain text for display as HTML
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            // Unlike escapeJs, this method passes null through as null.
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Encodes a value for use as a URL query parameter value
     */
    private static String encodeUrlParam(String value) {
        try {
            // Spaces become plus signs and reserved characters are percent-encoded, so "a b&c"
            // becomes a+b%26c.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            return escapeHtml(value);
        }
    }
    
    protected void renderActivityEvent(PrintWriter writer, ActivityEvent activityEvent) {
                
        String nodeId = activityEvent.getId();
        // The display text is HTML-escaped on its own here because link markup may be appended
        // below, and that markup must stay unescaped.
        String label = escapeHtml(activityEvent.formatDisplayString());
        
        // Events without their own id get a generated id and no read link.
        if (nodeId == null) {
            nodeId = getNextId();
        } else {
            // The event id is URL-encoded for the query string and then HTML-escaped for the
            // single-quoted href attribute. The whole label is JavaScript-escaped later in
            // writeNode.
            label += "&nbsp;" + "<a href='/wps/myportal/wcmAuthoring?wcmAuthoringAction=read&docid=" + escapeHtml(encodeUrlParam(nodeId)) + "'>read</a>";
            // The prefix puts event ids in the same form as generated ids.
            nodeId = ID_PREFIX + nodeId;
        }
       
        if (activityEvent instanceof PageActivityEvent) {
        
        }  
        
        writeNode(writer, nodeId, label);

        // The type property separates page events from other events and from attribute leaves,
        // which use 'attribute'.
        if (activityEvent instanceof PageActivityEvent) { 
            writer.print(",type:'page'");
        } else {
            writer.print(",type:'node'");
        }          
        
    }
    
    
    protected void renderAttributesAndChildren(PrintWriter writer, ActivityEvent activityEvent, int depth, List<Boolean> indentTagList, boolean last) {

        // A children array is written when the event has at least one child or a non-null
        // attribute map. Otherwise the children property is left out entirely.
        if ((activityEvent.hasChildren() && activityEvent.getChildEvents().size() > 0) || activityEvent.getAttributes() != null) {
            
            writer.print(",children:");
            writer.print("[");
          
            // The base class fills the array. Separators come from printSpecial and from the
            // trailing comma that renderAttribute writes.
            super.renderAttributesAndChildren(writer, activityEvent, depth, indentTagList, last);
            
            writer.println("]");
            
        }
        
    }

    protected void write(PrintWriter writer, ActivityEvent event, int depth, List<Boolean> indentTagList, boolean isLast) {
        // The braces enclose the base-class rendering, so each event becomes one object with id,
        // label, type and optional children.
        writer.print("{");
        super.write(writer, event, depth, indentTagList, isLast);
        writer.print("}");
    }
      
    
    protected void renderAttribute(PrintWriter writer, BaseActivityEvent.AttributeKey key, Object value) {
        writer.write("{");
        // Attribute leaves always get generated ids because attributes carry no id of their own.
        writeNode(writer, getNextId(), escapeHtml(getAttributeString(key, value)));
        writer.print(",type:'attribute'");
        // The trailing comma separates this attribute from the next entry in the same children
        // array.
        writer.write("},");
    }


    
    protected void printSpecial(PrintWriter writer, TYPE type) {
        // Only the SIBLING marker produces output, a comma between sibling objects; every other
        // marker is ignored because brackets already express nesting.
        switch(type) {
        case SIBLING:
            writer.write(",");
            break;
        default:
            break;
        }
    }

}
