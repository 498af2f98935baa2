/*
 * Turns a stream of binding events into nested JSON written through a JsonWriter. A stack of
 * markers tracks whether the current container is an object or an array: children of an object get
 * a property name first, children of an array do not. The first open event wraps everything in an
 * outer object, and close() pops and closes whatever is still open. Leaf values are rendered by
 * the writer's ValueFormat.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.event.Close;
import com.ibm.workplace.wcm.util.bind.event.Entity;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Open;
import com.ibm.workplace.wcm.util.bind.event.Simple;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import java.io.IOException;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Set;

/**
 * Applies {@link EventSink} logic to a JsonWriter.
 */
public class JsonSink implements EventSink {

    private JsonWriter m_writer;

    private PrefixMapper m_mapper;

    /**
     * Set by the first open event and never cleared, so one sink writes at most one outer object.
     */
    private boolean m_root;

    /**
     * The innermost open container is on top; the markers carry no data, only whether they stand
     * for an object or an array.
     */
    private Deque<JsonCollection> m_stack;

    public JsonSink(JsonWriter writer, PrefixMapper mapper) {
        m_stack = new LinkedList<JsonCollection>();
        m_writer = writer;
        m_mapper = mapper;
        m_root = false;
    }

    @Override
    public void openComplex(Open element) throws BindException, IOException {
        // openRoot must run before peek so that the first complex element finds the outer object
        // as its parent and gets a property name.
        openRoot();
        JsonCollection parent = m_stack.peek();
        if (parent instanceof JsonObject) {
            writeProperty(element);
        }
        m_writer.openObject();
        m_stack.push(new JsonObject());
    }

    @Override
    public void openArray(Open element) throws BindException, IOException {
        openRoot();
        JsonCollection parent = m_stack.peek();
        // Like objects, an array nested directly in an array is written without a property name.
        if (parent instanceof JsonObject) {
            writeProperty(element);
        }
        m_writer.openArray();
        m_stack.push(new JsonArray());
    }

    @Override
    public void attribute(Simple element) throws BindException, IOException {
        simpleElement(element);
    }

    /**
     * Namespace events produce no output, since JSON keys here carry only local names.
     */
    @Override
    public void namespaces(Set<Uri> namespaces) throws BindException, IOException {
    }

    @Override
    public void defaultNamespace(Uri ns) throws BindException, IOException {
    }

    @Override
    public void simpleElement(Simple element) throws BindException, IOException {
        // On an empty stack peek returns null, which is not a JsonArray, so a name is still
        // written; inside arrays items stay unnamed.
        if (!(m_stack.peek() instanceof JsonArray)) {
            writeProperty(element);
        }
        element.getValue().write(m_writer.getFormat());
    }

    @Override
    public void closeComplex(Close element) throws BindException, IOException {
        // pop on an empty LinkedList throws NoSuchElementException; a mismatched kind fails before
        // closeObject is written.
        JsonCollection collection  = m_stack.pop();
        if (!(collection instanceof JsonObject)) {
            throw new IllegalStateException("expected object got "+collection);
        }
        m_writer.closeObject();
    }

    @Override
    public void closeArray(Close element) throws BindException, IOException {
        JsonCollection collection  = m_stack.pop();
        if (!(collection instanceof JsonArray)) {
            throw new IllegalStateException("expected array got "+collection);
        }
        m_writer.closeArray();
    }

    @Override
    public void value(Value value) throws BindException, IOException {
        JsonCollection collection = m_stack.peek();
        // A null value writes nothing at all, not even the property name, so the key is left out
        // rather than set to null.
        if (!value.isNull()) {
            if (collection instanceof JsonObject) {
                // Inside an object the content gets the fixed key "value"; inside an array it is
                // written bare.
                m_writer.property("value");
            }
            value.write(m_writer.getFormat());
        }
    }

    @Override
    public ValueFormat getFormat() {
        return m_writer.getFormat();
    }

    @Override
    public void close() throws BindException, IOException {
        // Unwinds every container still open, innermost first, ending with the outer object from
        // openRoot; with no prior open event nothing is written.
        JsonCollection collection = m_stack.isEmpty()?null:m_stack.pop();
        while (collection != null) {
            if (collection instanceof JsonArray) {
                m_writer.closeArray();
            } else if (collection instanceof JsonObject) {
                m_writer.closeObject();
            }
            collection = m_stack.isEmpty()?null:m_stack.pop();
        }
    }

    private void writeProperty(Entity element) throws IOException {
        // Only the local name is used, so elements whose names differ only by namespace produce
        // the same JSON key.
        String name = element.getName().getName().getValue();
        m_writer.property(name);
    }

    @SuppressWarnings("unused")
    private String buildName(Entity p) {

        QualifiedName q = p.getName();
        Uri n = q.getNamespace();

        String namespace = (n==null?"":n.getUri());
        String prefix = m_mapper.getPrefix(namespace);
        if (prefix == null) {
            throw new RuntimeException("no prefix for namespace "+namespace);
        }
        String name = q.getName().getValue();

        int size = prefix.length()+name.length()+1;
        StringBuilder b = new StringBuilder(size);

        if (prefix != null && !prefix.equals("")) {
            b.append(prefix).append(':');
        }

        b.append(name);

        return b.toString();
    }

    private void openRoot() throws IOException {
        if (!m_root) {
            // on the first open event, wrap the whole output in an outer JsonObject
            m_writer.openObject();
            m_root = true;
            m_stack.push(new JsonObject());
        }
    }



    /**
     * Stack markers; only the subclass matters, deciding whether children are named and which
     * close call matches.
     */
    private static class JsonCollection {
    }
    private static class JsonArray extends JsonCollection {
    }

    private static class JsonObject extends JsonCollection {
    }
}
