/*
 * Turns a stream of XML or JSON binding events into annotated Java beans by keeping a stack of
 * bindings. Each complex open asks the top binding for a property binding and pushes it, each
 * complex close pops it, and simple values are written straight into property bindings. The bottom
 * of the stack is a schema-backed root that instantiates the top-level type. unmarshal runs one
 * pass until the stack is back at the level it started from, then returns the first bean opened in
 * that pass. Lazy bindings end a pass early and later call back into the same instance, and the
 * bean iterator also reads one element per call this way.
 */
package com.ibm.workplace.wcm.util.bind;

import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.LazyBinding;
import com.ibm.workplace.wcm.util.bind.binding.UnmarshallingIterator;
import com.ibm.workplace.wcm.util.bind.binding.ValueBinding;
import com.ibm.workplace.wcm.util.bind.binding.VectorBinding;
import com.ibm.workplace.wcm.util.bind.event.Close;
import com.ibm.workplace.wcm.util.bind.event.Event;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.EventSource;
import com.ibm.workplace.wcm.util.bind.event.Open;
import com.ibm.workplace.wcm.util.bind.event.OpenComplex;
import com.ibm.workplace.wcm.util.bind.event.Simple;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;
import com.ibm.workplace.wcm.util.bind.event.json.JsonSource;
import com.ibm.workplace.wcm.util.bind.event.xml.XmlSource;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.RootAccessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapperImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLResolver;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Source;

public class Unmarshaller {

	/**
	 * Shared event cursor: unmarshal, peek and BeanIterator all advance it, so a later lazy pass
	 * resumes exactly where an earlier pass stopped.
	 */
	private EventSource m_source;
	/**
	 * Schema looked up for each namespace declared on a complex open, keyed by that namespace.
	 */
	private Map<Uri,Schema> m_schemas;
	/**
	 * Binding stack whose top receives the next property; Sink.open pushes onto it and
	 * Sink.closeComplex pops from it.
	 */
	private Deque<Binding> m_bindings;
	private Sink m_sink;
	/**
	 * First bean opened in the current pass; unmarshal resets it and then returns it.
	 */
	private Object m_currentBean;
	/**
	 * Set when a lazy binding is met, so that unmarshal stops without consuming the opening event.
	 */
	private boolean m_earlyExit;

	public Unmarshaller(EventSource source) {
		m_schemas = new HashMap<Uri,Schema>();
		m_bindings = new LinkedList<Binding>();
		m_source = source;
		m_sink = new Sink();
	}
	
	private static XMLInputFactory s_inputFactory;

	/**
	 * Builds the shared factory once under a class lock. External entities are switched off, and
	 * any entity the reader asks to resolve gets an empty stream.
	 */
	public static XMLInputFactory getInputFactory() {
		if(s_inputFactory == null) {
			synchronized(Unmarshaller.class) {
				if(s_inputFactory == null) {
					XMLInputFactory factory = XMLInputFactory.newInstance();
					factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
					factory.setXMLResolver(new XMLResolver() {
						public Object resolveEntity(String publicID, String systemID, String baseURI, String namespace) {
							return new ByteArrayInputStream(new byte[0]);
						}
					});
					s_inputFactory = factory;
				}
			}
		}
		return s_inputFactory;
	}

	/**
	 * Reads events until the binding stack returns to its starting level, or a lazy binding stops the pass.
	 */
	public Object unmarshal() throws BindException {
		// The root binding is pushed only once, so later passes, lazy ones included, start from
		// whatever binding is on top.
		if(m_bindings.isEmpty()) {
			SchemaBinding schemaBinding = new SchemaBinding();
			m_bindings.push(schemaBinding);
		}
		// The pass ends when the top of the stack equals this binding again. Example: with stack
		// [root], open a pushes A, close a pops back to root, and the loop exits with A's bean. An
		// event that leaves the stack unchanged ends the pass after that one event.
		Binding step = m_bindings.peek();
		m_currentBean = null;
		m_earlyExit = false;
		Event event = null;
		do {
			try {
				if (!m_source.hasNext()) {
					break;
				}
				// Peek rather than next, so the event stays in the source if a lazy binding stops
				// the pass.
				event = m_source.peek();
				if(event != null) {
					event.sink(m_sink);
				}
				// The lazy opening event is left unread, so the lazy binding's own pass starts on
				// it.
				if(m_earlyExit) {
					break;
				}
				m_source.next();
			} catch (IOException e) {
				throw new BindException("bind exception while unmarshalling event: " + event, e);
			}
		} while (!m_bindings.peek().equals(step)); 
		return m_currentBean;
	}

	/**
	 * Returns null instead of failing when the source is exhausted.
	 */
	public Event peek() throws IOException {
		if(m_source.hasNext()) {
			return m_source.peek();
		}
		return null;
	}

	/**
	 * Each iterator step reads one bean named name from the shared source.
	 */
	public Object getIterator(QualifiedName name) {
		return new UnmarshallingIterator(name, new BeanIterator());		
	}

	private class BeanIterator implements NamedBeanIterator {
		/**
		 * True only when the next event opens an element with the given name. Otherwise one
		 * unmarshal pass reads the following events, and then false is returned.
		 */
		public boolean hasNext(QualifiedName name) throws BindException {
			boolean hasNext = false;
			try {
				Event event = peek();
				if(event != null) {
					if(event instanceof Open) {
						Open open = (Open)event;
						if(open.getName().equals(name)) {
							hasNext = true;
						}
					}
				}
				if(!hasNext) {
					unmarshal();
				}
			} catch (IOException ioe) {
				throw new BindException();
			}
			return hasNext;
		}
		/**
		 * Reads the matching element as a single pass and returns its bean.
		 */
		public Object next(QualifiedName name) throws BindException {
			return unmarshal();
		}
	}

	/**
	 * Both XML entry points read through the factory from getInputFactory, and stream setup errors
	 * become BindException.
	 */
	public static Unmarshaller forXml(Reader reader) throws BindException {
		try {
			XMLEventReader xmlReader = getInputFactory().createXMLEventReader(reader);
			XmlSource source = new XmlSource(xmlReader);
			return new Unmarshaller(source);
		} catch (XMLStreamException e) {
			throw new BindException(e);
		}
	}
	
	public static Unmarshaller forXml(Source source) throws BindException {
		try {
			XMLEventReader xmlReader = getInputFactory().createXMLEventReader(source);
			XmlSource xmlSource = new XmlSource(xmlReader);
			return new Unmarshaller(xmlSource);
		} catch (XMLStreamException e) {
			throw new BindException(e);
		}
	}

	public static Unmarshaller forJson(Reader reader) throws BindException {
		try {
			JsonSource source = new JsonSource(reader, new PrefixMapperImpl());
			return new Unmarshaller(source);
		} catch (IOException e) {
			throw new BindException(e);
		}
	}
	
	private class Sink implements EventSink {

		public ValueFormat getFormat() {
			return m_source.getFormat();
		}

		/**
		 * The top binding must be a ValueBinding. Parse and number failures are rethrown as
		 * ParseBindException carrying the name, the target type and the raw text.
		 */
		public void value(Value value) throws BindException, IOException {
			ValueBinding binding = (ValueBinding)m_bindings.peek();
			try {
				binding.setValueEvent(value);
			} catch (ParseException e) {
				throw new ParseBindException(binding.getName(), binding.getType().getType(), value.asString(), e);
			} catch (NumberFormatException e) {
				throw new ParseBindException(binding.getName(), binding.getType().getType(), value.asString(), e);
			}
		}

		public void attribute(Simple attribute) throws BindException, IOException {
			simple(attribute);
		}

		public void simpleElement(Simple simple) throws BindException, IOException {
			simple(simple);
		}

		/**
		 * Attributes and simple elements are set on a new property of the top binding but never
		 * pushed, since they have no children. The value's format is set first, so parsing follows
		 * the source's format.
		 */
		private void simple(Simple simple) throws BindException {
			simple.getValue().setFormat(m_source.getFormat());
			Binding binding = m_bindings.peek();
			QualifiedName name = simple.getName();
			ValueBinding valueBinding = (ValueBinding)binding.createProperty(name);
			try {
				valueBinding.setValueEvent(simple.getValue());
			} catch (ParseException e) {
				throw new ParseBindException(name, valueBinding.getType().getType(), simple.getValue().asString(), e);
			} catch (NumberFormatException e) {
				throw new ParseBindException(name, valueBinding.getType().getType(), simple.getValue().asString(), e);
			}
		}

		/**
		 * Arrays change nothing on the stack; their items arrive as their own open and close
		 * events.
		 */
		public void openArray(Open open) throws BindException, IOException {}

		public void closeArray(Close close) throws BindException, IOException {}

		public void openComplex(Open open) throws BindException, IOException {
			fetchSchemas(open);
			open(open.getName());
		}

		/**
		 * An unknown name fails at once. The first open of a pass fixes the returned bean; for a
		 * vector that is the element binding's bean, so a list yields its item. A lazy binding met
		 * later in the pass is not pushed: it is given this unmarshaller and the pass stops.
		 */
		private void open(QualifiedName name) throws BindException {
			Binding binding = m_bindings.peek().createProperty(name);
			if(binding == null) {
				throw new BindException(name + " not found");
			}
			if(m_currentBean == null) {
				if(binding instanceof VectorBinding) {
					VectorBinding vBinding = (VectorBinding)binding;
					m_currentBean = vBinding.getElementBinding().getBean();
				} else {
					m_currentBean = binding.getBean();
				}
			} else if(binding.isLazy()) {
				// a lazy binding reads its content later through this unmarshaller, so the current pass stops here
				LazyBinding lazyBinding = (LazyBinding)binding;
				lazyBinding.setUnmarshaller(Unmarshaller.this);
				m_earlyExit = true;
				return;
			}
			m_bindings.push(binding);
		}

		/**
		 * Each namespace declared on the open maps to its looked-up schema, replacing any earlier
		 * entry for the same namespace.
		 */
		private void fetchSchemas(Open open) {
			if(open instanceof OpenComplex) {
				OpenComplex complex = (OpenComplex)open;
				Collection<Uri> namespaces = complex.getNamespaces();
				for (Uri uri : namespaces) {
					Schema schema = Schema.getSchema(uri);
					m_schemas.put(uri, schema);
				}
			}
		}

		/**
		 * Pairs with the push in open.
		 */
		public void closeComplex(Close close) {
			m_bindings.pop();
		}

		public void close() throws BindException, IOException {}

		public void defaultNamespace(Uri namespace) throws BindException, IOException {}

		public void namespaces(Set<Uri> namespaces) throws BindException, IOException {}

	}

	/**
	 * Bottom of the stack; it resolves the top-level element from its qualified name.
	 */
	private class SchemaBinding implements Binding {
			
		private Object instance;

		/**
		 * Finds the schema for the name, creates an instance of the element's type through its
		 * no-argument constructor, and returns a root-accessed binding on that new instance. Each
		 * call replaces the stored instance.
		 */
		@Override
		public Binding createProperty(QualifiedName name) throws BindException {
			try {
				Schema schema = Schema.findSchema(name);
				ElementModel entry = schema.getElement(name.getName());
				instance = entry.getType().getType().newInstance();
				Binding binding = entry.createBinding();
				binding.setAccessor(new RootAccessor());
				binding.setBean(instance);
				return binding;
			} catch (InstantiationException e) {
				throw new BindException(e);
			} catch (IllegalAccessException e) {
				throw new BindException(e);
			}
		}

		public Binding addProperty(QualifiedName name, Object impl) throws BindException {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public QualifiedName getName() {return null;}

		@Override
		public void setContainer(Object container) {
			throw new UnsupportedOperationException("implement me!");
		}

		/**
		 * Returns the instance made by the latest createProperty call, or null if there has been
		 * none.
		 */
		@Override
		public Object getBean() throws BindException {return instance;}

		@Override
		public Object getValue() throws BindException {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public void setBean(Object bean) throws BindException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void createBean() throws BindException {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean supportsValue() {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public boolean supportsBean() {
			return true;
		}

		@Override
		public void setValue(Object value) throws BindException {
			throw new UnsupportedOperationException("implement me!");
		}

		public Binding getContent() throws BindException {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public void sink(EventSink sink) throws BindException, IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public List<Binding> getProperties() throws BindException {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public ListAccessor getListAccessor() {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public void setAccessor(Accessor accessor) {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public boolean supportsProperties(Name name) {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public Binding getProperty(QualifiedName name) throws BindException {
			throw new UnsupportedOperationException("implement me!");
		}

		@Override
		public boolean isLazy() {
			return false;
		}
		
	}
	
}
