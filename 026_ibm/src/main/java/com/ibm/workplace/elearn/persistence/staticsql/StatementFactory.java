package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.PersistenceModule;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provide access to configurable Sql statements. Rather than returning a
 * constructed Sql string from a Java class, the invoker would ask this factory
 * to provide the Sql string based on a given Sql statement id.
 * <p>
 * The configuration files are parsed once, when the factory is created with
 * one of the static create() methods. An Sql statement is associated with a
 * schema and a vendor: [classname].xml is parsed first and, if a vendor is
 * given, [classname].[vendor].xml as well.
 */
public class StatementFactory {
	private HashMap _qmap = new HashMap();
	private String _schema = null;
	private List _parsedConfigFiles = new ArrayList();

	private static final int TYPE_MANAGER = 1;
	private static final int TYPE_STATEMENT = 2;
	private static final int TYPE_SQL = 4;
	private static final int TYPE_PARAMETERS = 5;
	private static final int TYPE_PARAM = 6;
	private static final int TYPE_RESULTSET = 7;
	private static final int TYPE_FIELD = 8;

	private static HashMap _elementTypeMap = new HashMap();
	private static HashMap _sqlTypeMap;
	static Class stringClass;

	static {
		_elementTypeMap.put("manager", new Integer(TYPE_MANAGER));
		_elementTypeMap.put("query", new Integer(TYPE_STATEMENT));
		_elementTypeMap.put("update", new Integer(TYPE_STATEMENT));
		_elementTypeMap.put("statement", new Integer(TYPE_STATEMENT));

		_elementTypeMap.put("sql", new Integer(TYPE_SQL));

		_elementTypeMap.put("parameters", new Integer(TYPE_PARAMETERS));
		_elementTypeMap.put("params", new Integer(TYPE_PARAMETERS));
		_elementTypeMap.put("parameter", new Integer(TYPE_PARAM));
		_elementTypeMap.put("param", new Integer(TYPE_PARAM));
		_elementTypeMap.put("p", new Integer(TYPE_PARAM));

		_elementTypeMap.put("resultset", new Integer(TYPE_RESULTSET));
		_elementTypeMap.put("rs", new Integer(TYPE_RESULTSET));

		_elementTypeMap.put("field", new Integer(TYPE_FIELD));
		_elementTypeMap.put("fld", new Integer(TYPE_FIELD));
		_elementTypeMap.put("f", new Integer(TYPE_FIELD));

		_sqlTypeMap = new HashMap();
		_sqlTypeMap.put("CHAR", new Integer(Types.CHAR));
		_sqlTypeMap.put("VARCHAR", new Integer(Types.VARCHAR));
		_sqlTypeMap.put("INTEGER", new Integer(Types.INTEGER));
		_sqlTypeMap.put("BIGINT", new Integer(Types.BIGINT));
		_sqlTypeMap.put("DECIMAL", new Integer(Types.DECIMAL));
		_sqlTypeMap.put("TIMESTAMP", new Integer(Types.TIMESTAMP));
		_sqlTypeMap.put("CLOB", new Integer(Types.CLOB));

	}

	/**
	 * Return an instance of this factory, and parse the default Sql config
	 * files for the default schema. Naming convention of Sql config files is:
	 * <p>
	 * [classname].vendor.xml or [classname].xml
	 * <p>
	 * Vendors are lowercase.
	 * <p>
	 * 
	 * @param classOrObject
	 *            The caller must provide an object or the Class object. Its
	 *            name without package is used as the body of the file names;
	 *            a String is used as the body itself.
	 * @param ps
	 *            The PersistenceModule that will be used to obtain vendor name
	 *            and the default schema.
	 */
	public static StatementFactory create(Object classOrObject,
			PersistenceModule ps) throws SQLException, ParseException {
		String vendor = StaticSqlUtil.getVendorName(ps);
		String schema = StaticSqlUtil.getDefaultSchema(ps);
		StatementFactory factory = new StatementFactory();
		factory.init(classOrObject, vendor, schema);
		return factory;
	}

	public static StatementFactory create(Object classOrObject, String vendor,
			String defaultSchema) throws ParseException {
		StatementFactory factory = new StatementFactory();
		factory.init(classOrObject, vendor, defaultSchema);
		return factory;
	}

	private StatementFactory() {
	}

	/**
	 * Initialize with the given vendor name, and the default schema
	 * 
	 * @throws ParseException
	 */
	private void init(Object classOrObject, String vendor, String defaultSchema)
			throws ParseException {
		_schema = defaultSchema;
		String fnameBody = null;
		Class clazz;
		if (classOrObject instanceof Class)
			clazz = (Class) classOrObject;
		else
			clazz = classOrObject.getClass();

		// A String argument is taken as the file name body itself
		boolean useName = false;
		if (clazz.equals((stringClass == null) ? stringClass = loadClass("java.lang.String")
				: stringClass))
			useName = true;

		fnameBody = useName ? (String) classOrObject : getClassName(clazz);

		String vendorSQLFileName = fnameBody + ".xml";

		InputStream vendorIS = clazz.getResourceAsStream(vendorSQLFileName);

		try {
			parseConfigFile(vendorIS);
		} catch (ParseException e) {
			throw new ParseException(vendorSQLFileName, e);
		}
		_parsedConfigFiles.add(vendorSQLFileName);

		// If a vendor name is given, the vendor-specific configuration file
		// [fnameBody].[vendor].xml in the same package is parsed as well.
		// If the vendor is "oracle", then the file is "xxxxxx.oracle.xml".
		if (vendor != null && vendor.length() > 0) {
			String altSQLFileName = fnameBody + "." + vendor + ".xml";
			InputStream altIS = clazz.getResourceAsStream(altSQLFileName);
			try {
				parseConfigFile(altIS);
			} catch (ParseException e) {
				throw new ParseException(altSQLFileName, e);
			}
			_parsedConfigFiles.add(altSQLFileName);
		}

	}

	/**
	 * Parses the given configuration file into the statement map. A null
	 * stream is skipped.
	 */
	private void parseConfigFile(InputStream is) throws ParseException {
		// Need to parse the configuration file and derive the qmap
		FSA handler = new FSA();

		SAXParserFactory spf = SAXParserFactory.newInstance();
		disableExternalEntities(spf);
		try {
			SAXParser parser = spf.newSAXParser();
			if (is != null)
				parser.parse(is, handler);
		} catch (ParserConfigurationException e) {
			throw new ParseException(e);
		} catch (SAXException e) {
			throw new ParseException(e);
		} catch (IOException e) {
			throw new ParseException(e);
		}

	}

	/**
	 * Turns off the loading of external entities and DTDs where the parser
	 * supports it.
	 */
	private static void disableExternalEntities(SAXParserFactory spf) {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		for (int i = 0; i < features.length; i++) {
			try {
				spf.setFeature(features[i], false);
			} catch (Exception e) {
				// Feature not supported by this parser
			}
		}
	}

	/**
	 * @param id
	 * @return The Sql statement
	 * @throws StatementNotFoundException
	 */
	public SqlStatement getSqlStatement(String id)
			throws StatementNotFoundException {
		if ((SqlStatement) _qmap.get(id) == null) {
			throw new StatementNotFoundException(
					"The following statement was not found: " + id,
					_parsedConfigFiles);
		}
		return (SqlStatement) _qmap.get(id);
	}

	/**
	 * Simplified utility method to get the name part only, of the full class
	 * name. It is used as the body of the configuration file names.
	 * 
	 * @param aClass
	 *            aClass
	 * @return The name of the class, case-sensitive, without package name
	 */
	private static String getClassName(Class aClass) {
		String fullName = aClass.getName();
		int pos = fullName.lastIndexOf('.');
		if (pos > 0) {
			// Grab the part after the last dot
			fullName = fullName.substring(pos + 1);
		}
		return fullName;
	}

	// Loads a class by name; a missing class becomes a NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

	/**
	 * Inner class for parsing the configuration file
	 */
	private class FSA extends DefaultHandler {
		private static final int STATE_BEGIN = 0;
		private static final int STATE_MANAGER = 1; // Ant like superstructure
		private static final int STATE_STATEMENT = 2; // Instance of query or
														// update
		private static final int STATE_SQL = 4; // Raw Sql string
		private static final int STATE_PARAMETERS = 5; // Contains basically
														// nothing
		private static final int STATE_PARAM = 6; // A parameter of a SQL
													// statement
		private static final int STATE_RESULTSET = 7; // Contains basically
														// nothing
		private static final int STATE_FIELD = 8; // A field for a result set

		private int _currentState = STATE_BEGIN;

		// The runtime element stack, which may hold a SqlStatement, a
		// StringBuffer of SQL text, a HashMap of parameter types or a List of
		// result fields
		private Stack _stack = new Stack();

		public void characters(char[] ch, int offset, int limit)
				throws SAXException {
			if (_currentState == STATE_SQL) {
				((StringBuffer) _stack.peek()).append(ch, offset, limit);
			}
		}

		/**
		 * @param uri
		 * @param localName
		 * @param qName
		 */
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			switch (_currentState) {
			case STATE_SQL:
				_currentState = STATE_STATEMENT;
				StringBuffer strBuff = (StringBuffer) _stack.pop();
				SqlStatement statement = (SqlStatement) _stack.peek();
				statement.setSqlText(parseSQL(strBuff, statement.getParams()));
				break;
			case STATE_STATEMENT:
				_currentState = STATE_MANAGER;
				statement = (SqlStatement) _stack.pop();
				_qmap.put(statement.getId(), statement);
				break;
			case STATE_PARAM:
				_currentState = STATE_PARAMETERS;
				break;
			case STATE_PARAMETERS:
				_currentState = STATE_STATEMENT;
				HashMap paramNameTypeMap = (HashMap) _stack.pop();
				statement = (SqlStatement) _stack.peek();
				// Now that we've got ourselves all parameters used in the SQL
				// string, we need
				// to match this with the list we got in the config file
				for (Iterator it = statement.getParams().iterator(); it
						.hasNext();) {
					NameTypePair pair = (NameTypePair) it.next();
					Integer type = (Integer) paramNameTypeMap.get(pair
							.getName());
					pair.setType((type != null) ? type.intValue()
							: Types.CHAR);
				}
				break;
			case STATE_FIELD:
				_currentState = STATE_RESULTSET;
				break;
			case STATE_RESULTSET:
				_currentState = STATE_STATEMENT;
				List paramList = (List) _stack.pop();
				((SqlStatement) _stack.peek()).setResults(paramList);
				break;
			case STATE_MANAGER:
				_currentState = STATE_BEGIN;
				break;
			case STATE_BEGIN:
				break;
			}
		}

		/**
		 * @param uri
		 * @param localName
		 * @param qName
		 * @param attributes
		 */
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			int type = getElementType(qName);
			switch (_currentState) {
			case STATE_SQL:
				break;
			case STATE_BEGIN:
				if (type == TYPE_MANAGER) {
					_currentState = STATE_MANAGER;
				}
				break;
			case STATE_MANAGER:
				if (type == TYPE_STATEMENT) {
					_currentState = STATE_STATEMENT;
					String id = attributes.getValue("id");
					String rt = attributes.getValue("rowType");
					if (rt == null)
						rt = attributes.getValue("type");
					if (rt == null)
						rt = attributes.getValue("class");
					SqlStatement statement = new SqlStatement(id);
					statement.setReturnType(tryClass(rt));
					_stack.push(statement);
				}
				break;
			case STATE_STATEMENT:
				if (type == TYPE_SQL) {
					_currentState = STATE_SQL;
					// Always push a StringBuffer onto the stack, for SQL text
					// accumulation
					_stack.push(new StringBuffer());
				} else if (type == TYPE_PARAMETERS) {
					_currentState = STATE_PARAMETERS;
					// Collect a map of parameter name to SQL type from the
					// config file
					_stack.push(new HashMap(4));
				} else if (type == TYPE_RESULTSET) {
					_currentState = STATE_RESULTSET;
					// Compile a list for the field names, name-sql-type pairs
					_stack.push(new ArrayList(4));
				}
				break;
			case STATE_RESULTSET:
				// Pick up the result field name and its type classification
				if (type == TYPE_FIELD) {
					_currentState = STATE_FIELD;
					String name = attributes.getValue("name");
					String typeStr = attributes.getValue("type");
					Integer fieldType = getSqlType(typeStr);
					((List) _stack.peek()).add(new NameTypePair(name,
							(fieldType != null) ? fieldType.intValue()
									: Types.CHAR));
				}
				break;
			case STATE_PARAMETERS:
				// Pick up the parameter name and their types in
				// parameter/param/p
				if (type == TYPE_PARAM) {
					_currentState = STATE_PARAM;
					String name = attributes.getValue("name");
					String typeStr = attributes.getValue("type");
					Integer paramType = getSqlType(typeStr);
					((HashMap) _stack.peek()).put(name, paramType);
				}
				break;
			}
		}

		private int getElementType(String qName) {
			Integer type = (Integer) StatementFactory._elementTypeMap
					.get(qName);
			return type != null ? type.intValue() : 0;
		}

		private Integer getSqlType(String typeStr) {
			return (Integer) StatementFactory._sqlTypeMap.get(typeStr);
		}

		private String parseSQL(StringBuffer sb, List paramList) {
			String sqlStr = sb.toString();

			// Parse the SQL text for ":param" parameter names and turn them
			// into an index ('?')
			// In the meanwhile prepare the corresponding NameTypePair
			StringBuffer buf = new StringBuffer();
			Matcher m = Pattern.compile(":[a-zA-Z_][a-zA-Z0-9_]*").matcher(
					sqlStr);
			while (m.find()) {
				String paramName = m.group();
				paramList.add(new NameTypePair(paramName.substring((1)),
						Types.OTHER));
				m.appendReplacement(buf, "?");
			}
			m.appendTail(buf);

			sqlStr = buf.toString();
			// Next, replace all "@schema@" variables into a schema name.
			// The actual schema name is given when the factory is initialized
			buf = new StringBuffer();
			m = Pattern.compile("@[dD]*[bB]*[sS][cC][hH][eE][mM][aA]@")
					.matcher(sqlStr);
			while (m.find()) {
				m.appendReplacement(buf, _schema);
			}
			m.appendTail(buf);

			// clean out the \r\n\t from the buf

			sqlStr = buf.toString();
			buf = new StringBuffer();
			m = Pattern.compile("[\r\n\t]").matcher(sqlStr);
			while (m.find())
				m.appendReplacement(buf, " ");
			m.appendTail(buf);

			return buf.toString().trim();
		}

		private Class tryClass(String className) {
			Class clazz = null;
			if (className != null)
				try {
					clazz = Class.forName(className);
				} catch (Throwable t) {
					clazz = null;
				}
			return clazz;
		}
	}
}
