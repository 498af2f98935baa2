/*
 * Turns JSON text into a pull stream of binding events. A stack of parse states mirrors how
 * objects, properties and arrays nest. When the event queue is empty, hasNext asks the top state
 * to read one step; that step consumes tokens from the tokenizer, may push or pop states, and
 * appends events that next and peek then drain from the head. The bottom state is the outermost
 * object, which queues no open or close events of its own, so {"a":1,"b":[true]} yields
 * SimpleElement a=1, OpenArray b, SimpleElement b=true, CloseArray.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import com.ibm.json.java.internal.Token;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.event.BooleanValue;
import com.ibm.workplace.wcm.util.bind.event.CloseArray;
import com.ibm.workplace.wcm.util.bind.event.CloseComplex;
import com.ibm.workplace.wcm.util.bind.event.Event;
import com.ibm.workplace.wcm.util.bind.event.EventSource;
import com.ibm.workplace.wcm.util.bind.event.NullValue;
import com.ibm.workplace.wcm.util.bind.event.NumberValue;
import com.ibm.workplace.wcm.util.bind.event.OpenArray;
import com.ibm.workplace.wcm.util.bind.event.OpenComplex;
import com.ibm.workplace.wcm.util.bind.event.SimpleElement;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Deque;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Internal scaffolding facility to read events from a serialized form of JSON text.
 * 
 */
public class JsonSource implements EventSource {
    /**
     * One token of lookahead is needed because string values are wrapped while their token is
     * still only peeked.
     */
    private PeekableTokenizer m_tokenizer;
    /**
     * Events produced but not yet handed out; appended at the tail and removed from the head.
     */
    private Deque<Event> m_events = new LinkedList<Event>();
    /**
     * Parse states, top first; the bottom is the outermost object, and the source ends once that
     * state is popped.
     */
    private Deque<State> m_states = new LinkedList<State>();
    /**
     * Resolves the prefix of "prefix:local" property names to a namespace URI.
     */
    private PrefixMapper m_mapper;
    // kept only so dumpState can print the remaining input
    private Reader m_reader;
    /**
     * Format attached to the values of property elements; values of array elements get no format
     * here.
     */
    private JsonFormat m_format = new JsonFormat(null);

    /**
     * Only the outermost object state is pushed here; it reads no token until the first hasNext.
     */
    public JsonSource(Reader reader, PrefixMapper mapper) throws IOException {
        m_reader = reader;
        m_tokenizer = new PeekableTokenizer(reader);
        m_states.push(new ObjectState(null));
        m_mapper = mapper;
    }

    /**
     * The parent is whatever state is on top, which ObjectState checks. After OpenComplex is
     * queued, the first member is read at once, so a property name or the closing brace is
     * consumed in this same step.
     */
    protected void openObject() throws IOException {
        ObjectState state = new ObjectState(m_states.peek());
        m_states.push(state);
        state.open();
        state.read();
    }

    /**
     * The new property reads its colon and value right away; a primitive value queues its element
     * and pops the property again before this returns.
     */
    private void openProperty(Token token) throws IOException {
        String name = token.getString();
        State state = new PropertyState(name);
        m_states.push(state);
        state.read();
    }

    /**
     * The current top must be a property, as ArrayState enforces; OpenArray is queued, then the
     * first element or the closing bracket is read in the same step.
     */
    protected void openArray() throws IOException {
        ArrayState state = new ArrayState(m_states.peek());
        m_states.push(state);
        state.open();
        state.read();
    }

    /**
     * Called after a property's element is queued, and when a property is cut off by a closing
     * brace; the top must then be that property.
     */
    private void closeProperty() throws IOException {
        State state = m_states.pop();
        if (!(state instanceof PropertyState)) {
            throw new IllegalStateException(state.toString());
        }
    }

    /**
     * Pops the top object and queues its CloseComplex, which the outermost object skips.
     */
    protected void closeObject() throws IOException {
        State state = m_states.pop();
        if (state instanceof ObjectState) {
            ((ObjectState) state).close();

            // if state below is a property, then pop it
            State parent = m_states.peek();
            // An object that was a property's value ends that property too, while an object inside
            // an array leaves the array state for the next element. After the outermost object is
            // popped the stack is empty, peek gives null and nothing more is popped.
            if (parent instanceof PropertyState) {
                m_states.pop();
            }
        } else {
            throw new IllegalStateException(state.toString());
        }
    }

    /**
     * An array is always a property's value, so closing it must also remove that property, unlike
     * closeObject where the property is optional.
     */
    protected void closeArray() throws IOException {
        State state = m_states.pop();
        if (state instanceof ArrayState) {
            ((ArrayState) state).close();
            State parent = m_states.pop();
            if (!(parent instanceof PropertyState)) {
                throw new IllegalStateException(parent.toString());
            }
        } else {
            throw new IllegalStateException(state.toString());
        }
    }

    /**
     * At most one read step runs per call; if that step queues nothing, as at end of input, false
     * is returned even though states may remain.
     */
    public boolean hasNext() throws IOException {
        if (m_events.isEmpty()) {
            if (m_states.isEmpty()) {
                return false;
            }
            m_states.peek().read();
        }
        return !m_events.isEmpty();
    }

    public Event next() throws IOException {
        if (hasNext()) {
            return m_events.removeFirst();
        }
        throw new NoSuchElementException();
    }

    public Event peek() throws IOException {
        if (hasNext()) {
            return m_events.peekFirst();
        }
        throw new NoSuchElementException();
    }

    public ValueFormat getFormat() {
        return m_format;
    }

    /**
     * Prints to standard error the queued events, the states from top to bottom, every remaining
     * token and then any text the reader still yields. It consumes the input, so the source cannot
     * be read further afterwards.
     */
    public void dumpState() {
        for (Event event : m_events) {
            System.err.println("event: " + event);
        }

        for (State state : m_states) {
            System.err.println("state: " + state);
        }

        try {
            Token token = m_tokenizer.next();
            while (token != null && token != Token.TokenEOF) {
                System.err.println("token: " + token);
                token = m_tokenizer.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            BufferedReader reader = new BufferedReader(m_reader);
            String line = reader.readLine();
            while (line != null) {
                System.err.println("line: " + line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private abstract class State {
        protected State parent;

        public State(State parent) {
            this.parent = parent;
        }

        /**
         * Only PropertyState stores a name; objects and arrays take the name of the nearest
         * enclosing property, so array elements, and objects inside arrays, carry the array's
         * property name. The outermost object's open and close skip this call, as that state has
         * no parent.
         */
        public QualifiedName getName() {
            return parent.getName();
        }

        public abstract void read() throws IOException;

        /**
         * Reads one value of any kind and dispatches on its token: primitives go to the current
         * state's createValue hooks, braces and brackets open or close nested states. A leading
         * comma, as between array elements, is consumed first.
         */
        protected void readValue() throws IOException {
            Token token = swallowComma(m_tokenizer.peek(), true);

            // single string token
            if (token.isString()) {
                // The string token is still only peeked while createValue runs, because JsonString
                // takes its text from tokenizer.peek(); it is consumed only afterwards.
                String value = token.getString();
                createValue(value);
                m_tokenizer.next();
                return;
            }

            // Every other token is consumed before dispatch.
            m_tokenizer.next();

            // single number token
            if (token.isNumber()) {
                Number value = token.getNumber();
                createValue(value);
            }

            // array start/end token
            else if (token == Token.TokenBrackR) {
                // finished array
                closeArray();
            } else if (token == Token.TokenBraceL) {
                // start of incomplete object
                openObject();
            } else if (token == Token.TokenBrackL) {
                // start of incomplete array
                openArray();
            }

            // simple value
            else if (token == Token.TokenFalse) {
                createValue(false);
            } else if (token == Token.TokenTrue) {
                createValue(true);
            } else if (token == Token.TokenNull) {
                createNullValue();
            } else {
                throw new IOException("token not expected " + token);
            }
        }

        protected abstract void createValue(String value) throws IOException;

        protected abstract void createValue(Number value) throws IOException;

        protected abstract void createValue(boolean value) throws IOException;

        protected abstract void createNullValue() throws IOException;

        /**
         * Drops at most one comma. With peek true the comma is consumed and the following token is
         * only peeked; with peek false the following token is consumed and returned. Any other
         * token is returned as passed in, consumed or not as the caller left it.
         */
        protected Token swallowComma(Token token, boolean peek) throws IOException {
            if (token == Token.TokenComma) {
                if (peek) {
                    m_tokenizer.next();
                    token = m_tokenizer.peek();
                } else {
                    token = m_tokenizer.next();
                }
            }
            return token;
        }
    }

    private class ObjectState extends State {
        public ObjectState(State parent) {
            super(parent);
            if (!validParent()) {
                throw new IllegalStateException(parent.toString());
            }
        }

        /**
         * Only the outermost object (null parent), a property's value or an array element is
         * allowed.
         */
        private boolean validParent() {
            return parent == null || parent instanceof PropertyState || parent instanceof ArrayState;
        }

        /**
         * Each call handles one member name, the closing brace or end of input, optionally after a
         * comma; end of input queues nothing, which hasNext reports as no more events.
         */
        public void read() throws IOException {
            Token token = swallowComma(m_tokenizer.next(), false);

            if (token.isString()) {
                // A member named exactly "value" holding a string or number is read as simple
                // content rather than as a property, e.g. {"value":42} queues one NumberValue.
                if (token.getString().equals("value")) {
                    readSimpleContent();
                }
                // property
                else {
                    openProperty(token);
                }
            }

            // finished object
            else if (token == Token.TokenBraceR) {
                closeObject();
            }

            // start of incomplete object
            else if (token == Token.TokenBraceL && parent == null) {
                // Only the outermost state sees the document's opening brace here, since nested
                // objects had theirs consumed in readValue; the recursive call then reads the
                // first member.
                read(); // eat that start
            }

            // done with document
            else if (token == Token.TokenEOF) {

            }

            else {
                throw new IOException("token not expected " + token);
            }
        }

        // hack to support values
        // {"value":foo}
        private void readSimpleContent() throws IOException {
            // read colon
            Token token = m_tokenizer.next();
            // Anything other than a colon after the name throws IllegalStateException rather than
            // IOException.
            if (token == Token.TokenColon) {

                // create value
                token = m_tokenizer.peek();
                // String and number values are queued as bare values with no element name; the
                // string is wrapped before its token is consumed by the next() call below.
                if (token.isString()) {
                    m_events.addLast(new JsonString(m_tokenizer));
                } else if (token.isNumber()) {
                    m_events.addLast(new NumberValue<Number>(token.getNumber()));
                } else if (token == Token.TokenBraceR) {
                    // empty
                } else {
                    // any other value is read as an ordinary property named "value"
                    PropertyState state = new PropertyState("value");
                    // readValue consumes its own token and this property pops itself for
                    // primitives, so the shared next() below must be skipped.
                    m_states.push(state);
                    state.readValue();
                    return;
                }

                // consume the peeked token
                m_tokenizer.next();
            } else {
                throw new IllegalStateException(token.toString());
            }
        }

        /**
         * Nothing is queued for the outermost object, so the document's own braces produce no
         * events.
         */
        public void open() {
            if (parent != null) {
                m_events.addLast(new OpenComplex(getName()));
            }
        }

        public void close() {
            if (parent != null) {
                m_events.addLast(new CloseComplex());
            }
        }

        /**
         * ObjectState never calls readValue, so these hooks are not reached on the paths shown;
         * they throw if they are.
         */
        protected void createValue(String value) {
            throw new IllegalStateException();
        }

        protected void createValue(Number value) {
            throw new IllegalStateException();
        }

        protected void createValue(boolean value) {
            throw new IllegalStateException();
        }

        protected void createNullValue() {
            throw new IllegalStateException();
        }
    }

    /**
     * Not linked to a parent state (super(null)); it holds its own name, which the objects and
     * arrays nested in it inherit.
     */
    private class PropertyState extends State {
        private QualifiedName name;

        protected PropertyState(String name) {
            super(null);
            // looks for qualified name
            int i = name.indexOf(':');
            // "p:title" gives prefix "p" and local name "title". Only a colon after the first
            // character counts, so a name starting with a colon, or with no colon, is kept whole
            // with a null namespace.
            if (i > 0) {
                String prefix = name.substring(0, i);
                String uri = m_mapper.getUri(prefix);
                String localName = name.substring(i + 1);
                this.name = new QualifiedName(uri, localName);
            }
            // does not look for namespace
            else {
                this.name = new QualifiedName((Uri) null, name);
            }
        }

        public QualifiedName getName() {
            return name;
        }

        /**
         * A closing brace instead of a colon ends both this property and the enclosing object.
         */
        public void read() throws IOException {
            Token token = m_tokenizer.next();
            if (token == Token.TokenColon) {
                readValue();
            } else if (token == Token.TokenBraceR) {
                // property with no value
                closeProperty();
                closeObject();
            } else {
                throw new IOException("token not expected " + token);
            }
        }

        /**
         * The value argument goes unused because JsonString reads the still-peeked token itself.
         * Each hook here queues one SimpleElement with the shared format and then pops this
         * property, handing control back to the enclosing object.
         */
        protected void createValue(String value) throws IOException {
            Value string = new JsonString(m_tokenizer);
            string.setFormat(m_format);
            SimpleElement event = new SimpleElement(getName(), string);
            m_events.addLast(event);
            closeProperty();
        }

        protected void createValue(Number value) throws IOException {
            Value number = new NumberValue<Number>(value);
            number.setFormat(m_format);
            SimpleElement event = new SimpleElement(getName(), number);
            m_events.addLast(event);
            closeProperty();
        }

        protected void createValue(boolean value) throws IOException {
            Value bool = new BooleanValue(value);
            bool.setFormat(m_format);
            SimpleElement event = new SimpleElement(getName(), bool);
            m_events.addLast(event);
            closeProperty();
        }

        protected void createNullValue() throws IOException {
            Value Value = new NullValue();
            Value.setFormat(m_format);
            SimpleElement event = new SimpleElement(getName(), Value);
            m_events.addLast(event);
            closeProperty();
        }
    }

    /**
     * Stays on the stack until the closing bracket; each read call handles one element.
     */
    private class ArrayState extends State {
        protected ArrayState(State parent) {
            super(parent);
            if (!(parent instanceof PropertyState)) {
                throw new IllegalStateException(parent.toString());
            }
        }

        public void read() throws IOException {
            readValue();
        }

        /**
         * Unlike PropertyState, array elements get no format and the state is not popped, since
         * more elements may follow.
         */
        protected void createValue(String value) throws IOException {
            m_events.addLast(new SimpleElement(getName(), new JsonString(m_tokenizer)));
        }

        protected void createValue(Number value) throws IOException {
            m_events.addLast(new SimpleElement(getName(), new NumberValue<Number>(value)));
        }

        protected void createValue(boolean value) throws IOException {
            m_events.addLast(new SimpleElement(getName(), new BooleanValue(value)));
        }

        protected void createNullValue() throws IOException {
            m_events.addLast(new SimpleElement(getName(), new NullValue()));
        }

        public void open() {
            m_events.addLast(new OpenArray(getName()));
        }

        public void close() {
            m_events.addLast(new CloseArray());
        }
    }
}
