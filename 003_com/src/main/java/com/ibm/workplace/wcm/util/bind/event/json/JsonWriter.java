/*
 * Writes JSON text through explicit calls to open and close objects and arrays, name properties
 * and write values, indenting four spaces per level. A stack of models tracks the position: a root
 * object model pushed at construction plus one model per open object, array and property. A model
 * is marked non-empty once something is written inside it, which decides whether the next entry
 * needs a comma. A property is completed by the next value, object or array, which pops it again;
 * a property inside an array, or closing the wrong container, throws IllegalStateException.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Deque;
import java.util.LinkedList;

/**
 * Internal scaffolding facility to print events as serialized form of JSON text.
 * 
 */
public class JsonWriter {
    private Writer m_writer;
    private JsonFormat m_format;
    /**
     * Nesting depth; closing lowers it before the closing bracket so that the bracket lines up
     * with its opener.
     */
    private int m_indent;
    private Deque<Model> m_stack = new LinkedList<Model>();

    public JsonWriter(Writer writer) {
        this(writer, 0);
    }

    public JsonWriter(Writer writer, int indent) {
        this.m_writer = writer;
        this.m_format = new JsonFormat(this);
        this.m_indent = indent;
        m_stack.push(new ObjectModel());
    }

    public Writer getWriter() {
        return m_writer;
    }

    public JsonFormat getFormat() {
        return m_format;
    }

    private static abstract class Model {
        private boolean empty = true;

        public boolean isEmpty() {
            return empty;
        }

        public void notEmpty() {
            empty = false;
        }
    }

    private static class ObjectModel extends Model {
    }

    private static class ArrayModel extends Model {
    }

    private static class PropertyModel extends Model {
    }

    private static class ValueModel extends Model {
    }

    /**
     * Example on a new writer: openObject, property("a"), value(1), closeObject writes "{", a new
     * line "    \"a\" : 1", then a new line "}". No line break comes before "{" because only the
     * empty root is on the stack.
     */
    public void openObject() throws IOException {
        Model model = new ObjectModel();
        comma();
        indent(model);
        m_writer.append('{');
        ++m_indent;
        push(model);
    }

    public void openArray() throws IOException {
        Model model = new ArrayModel();
        comma();
        indent(model);
        m_writer.append("[");
        ++m_indent;
        push(model);
    }

    /**
     * indent(null) always breaks the line, since null is never a ValueModel.
     */
    public void closeObject() throws IOException {
        --m_indent;
        indent(null);
        m_writer.append("}");
        popObject();
        // A property whose value was this object is removed too.
        popProperty(false);
    }

    public void closeArray() throws IOException {
        --m_indent;
        indent(null);
        m_writer.append("]");
        popArray();
        popProperty(false);
    }

    public void property(String name) throws IOException {
        Model model = m_stack.peek();
        if (model instanceof ArrayModel) {
            throw new IllegalStateException("properties not allowed in arrays");
        }
        model = new PropertyModel();
        comma();
        indent(model);
        m_writer.append('"').append(name).append("\" :");
        push(model);
    }

    /**
     * expecting value()
     */
    public void startValue() throws IOException {
        // For a value whose text the caller writes itself: this writes the separator and a space,
        // and endValue then marks the container non-empty and closes any property.
        Model model = m_stack.peek();
        if (model.isEmpty()) {
            model = new ValueModel();
            indent(model);
        } else {
            comma();
        }
        m_writer.append(" ");
    }

    public void endValue() throws IOException {
        Model model = m_stack.peek();
        model.notEmpty();
        popProperty(false);
    }

    public void value(String value) throws IOException {
        // A null string writes nothing and only pops the current property.
        if (value != null) {
            Model model = m_stack.peek();
            if (model.isEmpty()) {
                // The ValueModel is never pushed and serves indent only: a value right after its
                // property stays on the property's line, while a first array element starts a new
                // line.
                model = new ValueModel();
                indent(model);
            } else {
                comma();
            }
            m_writer.append(" ").append(m_format.formatString(value));
            // The local was reassigned to the marker, so the stack top is looked up again to be
            // marked non-empty.
            model = m_stack.peek();
            model.notEmpty();
        }
        popProperty(false);
    }

    public void rawValue(String value) throws IOException {
        if (value != null) {
            Model model = m_stack.peek();
            if (model.isEmpty()) {
                model = new ValueModel();
                indent(model);
            } else {
                comma();
            }
            m_writer.append(' ').append(value);
            model = m_stack.peek();
            model.notEmpty();
        }
        popProperty(false);
    }

    public void value(boolean value) throws IOException {
        rawValue(Boolean.toString(value));
    }

    public void value(int value) throws IOException {
        rawValue(Integer.toString(value));
    }

    public void value(long value) throws IOException {
        rawValue(Long.toString(value));
    }

    public void value(float value) throws IOException {
        rawValue(Float.toString(value));
    }

    public void value(double value) throws IOException {
        rawValue(Double.toString(value));
    }

    /**
     * The boxed overloads call toString, so a null argument throws rather than being skipped like
     * a null String.
     */
    public void value(Boolean value) throws IOException {
        rawValue(value.toString());
    }

    public void value(Integer value) throws IOException {
        rawValue(value.toString());
    }

    public void value(Long value) throws IOException {
        rawValue(value.toString());
    }

    public void value(Float value) throws IOException {
        rawValue(value.toString());
    }

    public void value(Double value) throws IOException {
        rawValue(value.toString());
    }

    private void indent(Model current) throws IOException {
        // a value directly following its property stays on the same line,
        // everything else starts a new indented line
        Model last = m_stack.peek();
        if (!(last instanceof PropertyModel && current instanceof ValueModel)) {
            newLine();
            for (int i = 0; i < m_indent; i++) {
                m_writer.append("    ");
            }
        }
    }

    private void comma() throws IOException {
        Model last = m_stack.peek();
        // Commas go only between entries of an object or array; a property model receiving its
        // value needs none.
        if (!last.isEmpty() && (last instanceof ObjectModel || last instanceof ArrayModel)) {
            m_writer.append(',');
        }
    }

    private void newLine() throws IOException {
        // Suppresses only the line break before the very first output, while the root is the only
        // model and still empty.
        if (m_stack.size() != 1 || !m_stack.peek().isEmpty()) {
            m_writer.append('\n');
        }
    }

    /**
     * The container is marked as having content before the child is entered, so its next sibling
     * gets a comma.
     */
    private void push(Model model) {
        m_stack.peek().notEmpty();
        m_stack.push(model);
    }

    private void popObject() {
        Model model = pop();
        if (!(model instanceof ObjectModel)) {
            throw new IllegalStateException("expected object but was " + model);
        }
    }

    private void popArray() {
        Model model = pop();
        if (!(model instanceof ArrayModel)) {
            throw new IllegalStateException("expected array but was " + model);
        }
    }

    /**
     * With clean false, as every call here passes, a top that is not a property is left in place.
     */
    private void popProperty(boolean clean) {
        Model model = m_stack.peek();
        if (model instanceof PropertyModel) {
            m_stack.pop();
        } else if (clean) {
            throw new IllegalStateException("expected property but was " + model);
        }
    }

    private Model pop() {
        if (m_stack.isEmpty()) {
            throw new IllegalStateException("empty");
        }
        return m_stack.pop();
    }
}
