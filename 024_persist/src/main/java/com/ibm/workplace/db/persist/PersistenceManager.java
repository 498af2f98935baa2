package com.ibm.workplace.db.persist;

import com.ibm.workplace.db.persist.logging.Log;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Main class of the persistence layer. This implementation needs an
 * XML-based configuration file.
 * The PersistenceManager enables the caller to access the
 * functionalities of the persistence layer. Database operations
 * like allocating OIDs, inserting/updating, querying and deleting database
 * records can be performed by using methods of this class.
 */
public final class PersistenceManager implements PersistenceModule
{
	// Document type, used for checking the filetype
	static final String CONFIG_DOCTYPE = "persistencemanager";

	// config XML element and attribute names
	static final String
		ATTRIB_CONN_MGR							= "connectionmanager",
		ATTRIB_TIMEZONE							= "timezone";

	static final String DATABASE_GENERIC_ELEMENT = "database-generic";
	static final String DATABASE_ELEMENT		= "database";
	static final String
		UNIQUEID_ATTRIB							= "uniqueid",
		DEFAULT_ATTRIB							= "default",
		SRCPROVIDER_ATTRIB						= "sourceprovider",
		OIDTYPE_ATTRIB							= "oidtype",
		OIDTYPE_GUID							= "guid",
		OIDTYPE_OID								= "oid";	
														
	static final String SEQUENCE_ELEMENT		= "sequence";
	static final String SQLNAME_ATTRIB			= "sqlname";
	
	static final String TABLE_ELEMENT			= "table";
	static final String
		NAME_ATTRIB								= "name",
		SCHEMA_ATTRIB							= "schema",
		CATALOG_ATTRIB							= "catalog",
		CAPTION_ATTRIB							= "caption";

	static final String FORMAT_ELEMENT			= "format";
	static final String
		JAVAFORMAT_ATTRIB						= "javaformat",
		DBFUNC_ATTRIB							= "dbfunction",
		DBFORMAT_ATTRIB							= "dbformat";

	static final String OBJECT_MAPPINGS_ELEMENT	= "objectmappings";

	static final String MAPPING_ELEMENT			= "mapping";
	static final String
		TYPE_ATTRIB								= "type",
		CLASS_ATTRIB							= "class",
		TABLE_ATTRIB							= "table",
		OID_ATTRIB								= "oid",
		OID_CLASS_ATTRIB						= "oidclass",
		READONLY_ATTRIB							= "readonly";

	static final String MAPPING_TYPE_BASIC		= "basic";

	static final String MAPPINGRULE_ELEMENT		= "mappingrule";

	static final String MAPPING_TYPE_SELFMAP	= "selfmapping";
	static final String MAPPING_TYPE_SELFMANAGED	= "selfmanaged";
	static final String MAPPING_TYPE_EXPLICIT	= "explicit";

	static final String MAPPINGENTRY_ELEMENT	= "mappingentry";
	static final String
		COLNAME_ATTRIB							= "colname",
		FIELDTYPE_ATTRIB						= "fieldtype",
		GETTER_ATTRIB							= "getter",
		SETTER_ATTRIB							= "setter",
		ISDIRTY_ATTRIB							= "isdirty";

	static final String RELATIONMAPPING_ELEMENT	= "relationmapping";
	static final String RELATION_TYPE_ONE2MANY	= "one2many";

	static final String RELATION_TYPE_MANY2MANY	= "many2many";

	static final String RELATION_ELEMENT_ONE		= "one";
	static final String RELATION_ELEMENT_MANY	= "many";
	static final String RELATION_ELEMENT_LINK	= "link";
	static final String LINKCOLNAME_ATTRIB			= "linkcolname";

	static final String RELATION_LIST_SETTER		= "listsetter";
	static final String RELATION_LIST_GETTER		= "listgetter";

	static final String CONSTANTS_ELEMENT	= "constants";
	static final String HINT4SELECT			= "hint4select";

	private final static String AND = " AND ";

	/** 
	 * This is the predefined OID column name. It is used when the
	 * mapping in the configuration file does not name an OID column.
	 */
	public static final String OID_COLUMN_NAME = "OID";

	/**
	 * Appended to SELECT statements by RdHnt and getParamedQuerySQL depending on the database
	 * product type.
	 */
	private static final String FOR_RDONLY = " FOR READ ONLY";
	private static final String FOR_UPDATE = " FOR UPDATE";
	private static final String DB2_UR = " WITH UR";

	/** 
	 * Local timezone, taken from the configuration file or the JVM default.
	 */
	private static	TimeZone mLocalTimezone = TimeZone.getDefault();
	/**
	 * mLocalCal and mLocalTimezone are static, so the timezone of the last PersistenceManager
	 * initialized applies to all instances.
	 */
	private static	Calendar mLocalCal = Calendar.getInstance();
	/**
	 * 10 × 60 × 1000 ms.
	 */
	private static final long TEN_MINUTES = 600000;

	private String mConfigFile = null;
	private ClassLoader					mClassLoader = null;
	static private Locale mLocale = Locale.ENGLISH; // locale to use
	private static HashMap fieldTypes;		/* maps the field type names of the configuration file to classes */
	private Database mDB = null;

	private String mDefSchema = null;
	private static LogMgr mLog;
	private static ResourceBundleHelper mMsgHelper;

	static {
		fieldTypes = new HashMap();
		// keep English as locale when the default language is Turkish
		if ( !Locale.getDefault().getLanguage().equalsIgnoreCase("tr") ) {
			mLocale = Locale.getDefault();
		}

		// Keys are the exact spellings accepted by the fieldtype attribute; primitives and
		// wrappers are separate entries, e.g. "int" and "java.lang.Integer".
		fieldTypes.put("java.lang.String", String.class);
		fieldTypes.put("boolean", boolean.class);
		fieldTypes.put("byte", byte.class);
		// The array length is irrelevant; only the byte[] class is stored.
		fieldTypes.put("byte[]", new byte[2].getClass());
		fieldTypes.put("short", short.class);
		fieldTypes.put("int", int.class);
		fieldTypes.put("long", long.class);
		fieldTypes.put("float", float.class);
		fieldTypes.put("double", double.class);
		fieldTypes.put("char", char.class);
		fieldTypes.put("java.lang.Character", Character.class);
		fieldTypes.put("java.lang.Boolean", Boolean.class);
		fieldTypes.put("java.lang.Byte", Byte.class);
		fieldTypes.put("java.lang.Short", Short.class);
		fieldTypes.put("java.lang.Integer", Integer.class);
		fieldTypes.put("java.lang.Long", Long.class);
		fieldTypes.put("java.lang.Float", Float.class);
		fieldTypes.put("java.lang.Double", Double.class);
		fieldTypes.put("java.math.BigDecimal", java.math.BigDecimal.class);
		fieldTypes.put("java.sql.Date", java.sql.Date.class);
		fieldTypes.put("java.sql.Time", java.sql.Time.class);
		fieldTypes.put("java.sql.Timestamp", Timestamp.class);
		fieldTypes.put("java.util.Date", Date.class);
		
		mLog = Log.get(PersistenceManager.class);
		// Messages use the JVM default locale, not mLocale.
		mMsgHelper = new ResourceBundleHelper("com.ibm.workplace.db.persist.persist", Locale.getDefault());
	}

	/** 
	 * Gets the Database of this PersistenceManager.
	 * @return The database object of this PersistenceManager
	 */
	public Database getDatabase()
	{
		return this.mDB;
	}

	/**
	 * Gets the default schema of the tables.
	 * @return The schema of the database element or the defaultschema property, or null
	 */
	public String getDefaultSchema()
	{
		return this.mDefSchema;
	}

	/**
	 * Gets the locale that is used within this PersistenceManager.
	 * @return <code>java.util.Locale</code> that is used
	 * within this PersistenceManager.
	 */
	public static Locale getLocale()
	{
		return mLocale;
	}

	/**
	 * Maps an abstract DB function name into the vendor
	 * specific DB function call of the database in use.
	 * @param strFunc Function name that is to be used. Parameters of the
	 * function call are not included in this parameter.
	 * @return A vendor (=DB) specific function call that matches the
	 * DB specified in this PersistenceManager instance
	 */
	public String mapDBFunction( String strFunc)
	{
		return this.mDB.mapFunction( strFunc);
	}

	/**
	 * Throws MappingException instead of returning null for an unknown table.
	 */
	private TableInfo getRequiredTableInfo(Database db, String tName) throws MappingException
	{
		TableInfo ti = db.getTableInfo( tName);
		if ( ti == null )
			throw new MappingException( mMsgHelper.getString("LS_SQL0036", new Object[] {tName}));
		return ti;
	}

	// gets an attribute value or throws a MappingException if it is null
	private String getRequiredAttribute(Element elem, String nm) throws MappingException
	{
		String attrib = elem.getAttributeValue(nm);
		if ( attrib == null )
			throw new MappingException(mMsgHelper.getString("LS_SQL0002", new Object[] {nm, elem.getName()}));
		return attrib;
	}

	// adds a basic mapping for an entry
	private void addBasicMapping(
		Class c,
		TableInfo tableInfo,
		ObjectMapper mapper,
		Element mappingElem,
		String oidColName,
		boolean isReadOnly)
		throws MappingException
	{
		// Every table column except the OID column gets a field map. mappingrule elements only
		// supply a Java type and a readonly flag for the columns they name.
		HashMap colMap = new HashMap();
		HashMap readonlyMap = new HashMap();

		logInfo("INF014", new Object[] {c, tableInfo.getTableName()});

		// we find all of the type setting entries and
		// store the 'types' for the corresponding fields
		List rulesList = mappingElem.getChildren(MAPPINGRULE_ELEMENT);
		Iterator it = rulesList.iterator();
		while (it.hasNext()) {
			Element entryElem = (Element) it.next();
			String colName =
				getRequiredAttribute(entryElem, COLNAME_ATTRIB).toUpperCase( mLocale);
			// do we have readonly="yes|true" attrib?
			boolean readonly = false;
			String ronly = entryElem.getAttributeValue(READONLY_ATTRIB);
			String fieldType;
			if ( ronly != null )
			{
				// Only "true" or "yes", ignoring case, mean read-only. A mapping-level read-only
				// flag overrides a rule's other value.
				readonly = ronly.equalsIgnoreCase("true") || ronly.equalsIgnoreCase("yes");
				// for basic objectmap we have to map readonly
				// columns individually
				readonlyMap.put( colName, new Boolean(readonly));
				// A rule with readonly may omit fieldtype and then only sets the flag; without
				// readonly, fieldtype is required.
				fieldType = entryElem.getAttributeValue(FIELDTYPE_ATTRIB);
				if ( fieldType == null )
					continue;
			}
			else
			{
				fieldType =
					getRequiredAttribute(entryElem, FIELDTYPE_ATTRIB);
			}
			mLog.traceDebug( CLASSNAME, "addBasicMapping", mLog.getString("DEBUG001", new Object[]{colName, fieldType}));
			// An unknown fieldtype stores null, which leaves the column's class info unchanged
			// below.
			colMap.put(colName, fieldTypes.get(fieldType));
		}

		for ( int i = 0; i < tableInfo.getNumColumns(); i++ )
		{
			ColumnInfo colInfo = tableInfo.getColumn(i);
			// Rule names were uppercased with mLocale, so they match only if TableInfo column
			// names are uppercase.
			String colName = colInfo.getColumnName();
			mLog.traceDebug( CLASSNAME, "addBasicMapping", mLog.getString("DEBUG002", new Object[]{colName}));
			if ( oidColName.equals(colName) ) 
				continue;
			Class c1 = (Class) colMap.get(colName);
			if ( c1 != null )
				colInfo.setClassInfo(ColumnClassInfo.
					getTypeInfo(colInfo.getColumnType(), c1, colInfo.getColumnSize(), colInfo.getColumnDecimalDigits()));
			boolean readonly = false;
			Boolean ruleReadonly = (Boolean)readonlyMap.get( colName );
			if ( ruleReadonly != null )
				readonly = ruleReadonly.booleanValue();
			if ( isReadOnly )
				readonly = true;
			mapper.addFieldMap(colName, new BasicFieldMap(colInfo, c, readonly));
		}
	}

	// adds an 'explicit' mapping for an entry
	private void addExplicitMapping(
		Class c,
		TableInfo tableInfo,
		ObjectMapper mapper,
		Element mappingElem)
		throws MappingException
	{
		// Only the columns listed by mappingentry elements are mapped. getter and setter are
		// required; fieldtype, isdirty and readonly are optional. An unknown column is logged and
		// ends the mapping.
		logInfo("INF015", new Object[] {c, tableInfo.getTableName()});

		List mapEntriesList = mappingElem.getChildren(MAPPINGENTRY_ELEMENT);
		Iterator mapEntries = mapEntriesList.iterator();
		while (mapEntries.hasNext()) {
			Element entryElem = (Element) mapEntries.next();
			String colname =
				getRequiredAttribute(entryElem, COLNAME_ATTRIB).toUpperCase( mLocale);
			ColumnInfo colInfo = tableInfo.getColumn(colname);
			mLog.traceDebug( CLASSNAME, "addExplicitMapping", mLog.getString("DEBUG003", new Object[]{formatTag(entryElem)}));
			if (colInfo == null) {
				MappingException me = new MappingException(
					mMsgHelper.getString("LS_SQL0003", new Object[] {colname, tableInfo.getTableName()}));
				logFatal("LS_SQL0003", "Start", new Object[] {colname, tableInfo.getTableName()}, me);
				throw me;
			}

			boolean readonly = false;	// this attribute is not mandatory
			String fieldtype =
				entryElem.getAttributeValue(FIELDTYPE_ATTRIB);
			String getter =
				getRequiredAttribute(entryElem, GETTER_ATTRIB);
			String setter =
				getRequiredAttribute(entryElem, SETTER_ATTRIB);
			String isdirty =
				entryElem.getAttributeValue(ISDIRTY_ATTRIB);
			// do we have readonly="yes|true" attrib?
			String ronly = entryElem.getAttributeValue(READONLY_ATTRIB);
			if ( ronly != null )
				readonly = ronly.equalsIgnoreCase("true") || ronly.equalsIgnoreCase("yes");

			Class fieldClass = null;
			// An unknown fieldtype name gives the same null class as an omitted one.
			if ( fieldtype != null )
				fieldClass = (Class) fieldTypes.get(fieldtype);

			ColumnClassInfo colColumnClassInfo = ColumnClassInfo.getTypeInfo(colInfo.getColumnType(),
					fieldClass, colInfo.getColumnSize(), colInfo.getColumnDecimalDigits());
			colInfo.setClassInfo(colColumnClassInfo);

			BasicFieldMap entry =
				new BasicFieldMap(
					colInfo,
					c,
					getter,
					setter,
					isdirty,
					fieldClass,
					readonly);
			mapper.addFieldMap(colInfo.getColumnName(), entry);
		}
	}

	static final String CLASSNAME = "PersistenceManager";

	/**
	 * Loads the given class using the ClassLoader set to this PersistenceManager
	 * or a system ClassLoader.
	 * @param name Name of the class to load
	 * @return The class loaded
	 * @throws ClassNotFoundException
	 * @see Class#forName(java.lang.String)
	 * @see Class#forName(java.lang.String, boolean, java.lang.ClassLoader)
	 */
	private Class loadClass( String name) throws ClassNotFoundException
	{
		return loadClass( name, mClassLoader);
	}

	static Class loadClass( String name, ClassLoader aClassLoader) throws ClassNotFoundException
	{
		// The given loader is tried with class initialization. If it is null or fails,
		// Class.forName with this class's loader decides, and its ClassNotFoundException reaches
		// the caller.
		Class c = null;
		// try the given class loader first
		if ( aClassLoader != null )
			try
			{
				c = Class.forName( name, true, aClassLoader);
			}
			catch ( ClassNotFoundException _e )
			{
				// fall back to Class.forName below
			}
		if ( c == null )
			c = Class.forName( name);
		return c;
	}

	private void processMappingElement( Database db, Element mapping)
			throws MappingException
	{
		// get required attributes
		logInfo("INF016", new Object[] { formatTag(mapping), db == null ? "-null database-" : db.getName()});

		// type, class, table and caption are required. The table name is uppercased with mLocale
		// to match TableInfo names.
		String typeName =
			getRequiredAttribute(mapping, TYPE_ATTRIB);
		String className =
			getRequiredAttribute(mapping, CLASS_ATTRIB);
		String tableName =
			getRequiredAttribute(mapping, TABLE_ATTRIB).toUpperCase( mLocale);
		String caption =
			getRequiredAttribute(mapping, CAPTION_ATTRIB);

		// get optional attributes
		String oidColName = mapping.getAttributeValue(OID_ATTRIB);
		String oidClassName = mapping.getAttributeValue(OID_CLASS_ATTRIB);
		String schemaName = mapping.getAttributeValue(SCHEMA_ATTRIB);
		String catalogName = mapping.getAttributeValue(CATALOG_ATTRIB);
		String readOnly = mapping.getAttributeValue(READONLY_ATTRIB);
		String mapName = mapping.getAttributeValue(NAME_ATTRIB);

		TableInfo tableInfo =
			db.getTableInfo(
				tableName,
				schemaName,
				catalogName);

		if (tableInfo == null ) {
			throw new MappingException(
				mMsgHelper.getString("LS_SQL0018", new Object[] {formatTag(mapping)}));
		}

		// use default names if null
		if (oidColName == null) oidColName = OID_COLUMN_NAME;
		else oidColName = oidColName.toUpperCase( mLocale);
		// oidclass accepts only "default" or "temp", ignoring case; a missing attribute means
		// "default".
		if ( oidClassName == null)
			oidClassName = "default";
		else
		{
			oidClassName = oidClassName.toLowerCase( mLocale);
			if (!oidClassName.equals("default")
				&& !oidClassName.equals("temp"))
			throw new MappingException(mMsgHelper.getString("LS_SQL0034", new Object[] {oidClassName}));
		}

		// get the class to map this entry to
		Class c;
		try {
			c = loadClass(className);
		} catch (ClassNotFoundException e) {
			throw new MappingException(
				mMsgHelper.getString("LS_SQL0007", new Object[] {className, tableName}));
		}
		Persistable o;
		try {
			// The class needs a no-argument constructor and must implement Persistable. The
			// instance is used only to call initObjectMapper.
			o = (Persistable)c.newInstance();
		} catch (Exception e1) {
			throw new MappingException(
				mMsgHelper.getString("LS_SQL0007", new Object[] {e1.getMessage(), className}));
		}

		ObjectMapper mapper = null;
		// Product type 2 gets an OracleBasicObjectMap; all other product types get a
		// BasicObjectMap.
		if ( db.getProductType() == Database.TYPE_ORACLE )
			mapper = new OracleBasicObjectMap(
				caption,
				c,
				tableInfo,
				oidColName, oidClassName);
		else
			mapper = new BasicObjectMap(
				caption,
				c,
				tableInfo,
				oidColName, oidClassName);

		// initObjectMapper runs before field maps are added, so a replacement mapper receives the
		// field maps below.
		ObjectMapper mapper1 = o.initObjectMapper(mapper);
		// return value may be optionally a new ObjectMapper object
		if ( mapper1 != null)
			mapper = mapper1;

		// now do the mapping
		if (typeName.equalsIgnoreCase(MAPPING_TYPE_BASIC)) {
			boolean isReadOnly = false;
			if ( readOnly != null )
				isReadOnly = readOnly.equalsIgnoreCase("yes") || readOnly.equalsIgnoreCase("true");
			addBasicMapping(
				c,
				tableInfo,
				mapper, 
				mapping,
				oidColName, isReadOnly);
		}
		else if (typeName.equalsIgnoreCase(MAPPING_TYPE_EXPLICIT)) {
			addExplicitMapping(
				c,
				tableInfo,
				mapper,
				mapping);
		}
		
		// put mapping into db's mapping table
		tableName = mapper.getTableName();
		// Mapping types other than basic and explicit arrive here with no field maps added by this
		// class.
		MappingInfo info = new MappingInfo();
		info.mapper = mapper;
		// The per-mapping SQL is built once here; deleteByOID and findByKey use these strings.
		info.deleteByKey = getDeleteByKeyParamedSQL( tableInfo, oidColName);
		info.findByKeyRdOnly = getSelectByKeyParamedSQL( tableInfo, oidColName, false);
		info.findByKeyForUpdate = getSelectByKeyParamedSQL( tableInfo, oidColName, true);
		addMapping(db, info, mapName);
	}

	// adds the mapping information to db.mappings table
	private void addMapping(Database db, MappingInfo info, String mapName)
	{
		// Registers the mapping under three kinds of key. The Class comes first, and the first
		// mapping wins. The OID caption and map name go into the named mappings, again first wins.
		// The class name without package and without a trailing "Bean" also goes there, where the
		// last one wins and an info message is logged.
		HashMap h = db.getMappings();
		Class c = info.mapper.getMappedClass();
		String key = info.mapper.getOIDCaption();
		if ( h.get(c) == null )
			h.put( c, info);
		else
			// warn user: duplicate for class c
			mLog.info("info_dup_map_for_class", "Configure", new Object[]{c.getName(), db.getName()});
		boolean hitOne = false;
		// add info map entry for external-class-name
		h = db.getNamedMappings();
		if ( h.get(key) == null )
		{
			h.put(key, info);
			hitOne = true;
		}
		if ( mapName != null )
		{
			if ( h.get(mapName) == null )
			{
				h.put(mapName, info);
				hitOne = true;
			}
		}
		if ( !hitOne && mLog.isTraceDebugEnabled())
		{
			String s = "duplicate ";
			if ( mapName == null )
				s += "OID caption=" + key;
			else
				s += "map name=" + mapName;
			mLog.traceDebug( CLASSNAME, "addMapping", s + " (class=" + c.getName() + ")");
		}
		// add info map entry for class-name w/o any package names
		key = c.getName();
		int i = key.lastIndexOf('.');
		key = key.substring( i+1);
		mapName = key;	// save the name w/o alterations
		// "com.x.OrderBean" is registered as "Order", and "com.x.Item" as "Item".
		if ( key.endsWith("Bean") )
			key = key.substring( 0, key.length()-4);
		if ( h.get(key) != null )
			// warn user: class-name w/o package name already mapped
			mLog.info("info_dup_cls_short_name", "Configure", new Object[]{mapName});
		// Captions, map names and short class names share one map, so a short name equal to an
		// earlier caption replaces that entry.
		h.put(key, info);
	}

	private void processRelationMappingElement( Database db, Element mapping) throws MappingException
	{
		// Both related classes must already have a mapping in db. The relation records columns,
		// getters and list accessors and prebuilds three statements: query1 and query2 select one
		// side by a key value, and queryAll outer-joins both sides.
		boolean dbNull = false;
		// fall back to the manager's database when none is given
		if ( db == null )
		{
			db = mDB;
			dbNull = true;
		}
		logInfo("INF017", new Object[]{db.getName(), formatTag(mapping)});

		String typeName = getRequiredAttribute(mapping, TYPE_ATTRIB).toLowerCase( mLocale);

		RelationInfo r = new RelationInfo();
		r.one2many = false;
		r.linkCol1 = r.linkCol2 = r.linkTable = null;
		TableInfo ti1 = null;
		TableInfo ti2 = null;

		// one2many needs exactly one one element and one many element; class, colname and
		// listsetter are required on the one side.
		if ( typeName.equals(RELATION_TYPE_ONE2MANY) )
		{
			r.one2many = true;
			List oneList = mapping.getChildren(RELATION_ELEMENT_ONE);
			if ( oneList.size() != 1 )
				throw new MappingException(mMsgHelper.getString("LS_SQL0011", new Object[]{formatTag(mapping)}));
			Element oneElem = (Element)oneList.get(0);
			String className = getRequiredAttribute(oneElem, CLASS_ATTRIB);
			String colName =
					getRequiredAttribute(oneElem, COLNAME_ATTRIB).toUpperCase( mLocale);
			String getter = oneElem.getAttributeValue( GETTER_ATTRIB);
			String listsetter =
					getRequiredAttribute(oneElem, RELATION_LIST_SETTER);
			String listgetter =
					oneElem.getAttributeValue(RELATION_LIST_GETTER);
			// Without a getter attribute, the name is "get" followed by
			// BasicFieldMap.getEffectiveFieldName of the column name.
			if ( getter == null )
				getter = "get"+BasicFieldMap.getEffectiveFieldName( colName);

			try {
				r.class1 = loadClass(className);
			} catch (ClassNotFoundException e) {
				throw new MappingException( mMsgHelper.getString("LS_SQL0009", new Object[]{className, formatTag(oneElem)}));
			}
			// get primary and associated mapping info
			MappingInfo info = findMapInfo(db, r.class1);
			if ( info == null )
				throw new MappingException( mMsgHelper.getString("LS_SQL0009", new Object[]{r.class1.getName(),formatTag(oneElem)}));
			ti1 = db.getTableInfo( info.mapper.getTableName());
			r.col1 = ti1.getColumn( colName);
			if ( r.col1 == null )
				throw new MappingException( mMsgHelper.getString("LS_SQL0035", new Object[]{colName, ti1.getQualifiedTableName()}));

			try {
				// A null parameter type array selects the public no-argument method.
				r.getter1 = r.class1.getMethod( getter, null);
			} catch (NoSuchMethodException e) {
				throw new MappingException( mMsgHelper.getString("LS_SQL0019", new Object[]{getter, formatTag(oneElem)}));
			}

			try {
				r.listSetter1 = r.class1.getMethod( listsetter, new Class[] { List.class});
			} catch (NoSuchMethodException e) {
				throw new MappingException( mMsgHelper.getString("LS_SQL0020", new Object[]{listsetter, formatTag(oneElem)}));
			}

			if ( listgetter == null )
			{
				// try automatically generating a getter
				StringBuffer buf = new StringBuffer(listsetter);
				// "setItems" yields "getItems".
				buf.setCharAt( 0, 'g');
				listgetter = buf.toString();
			}
			try {
				r.listGetter1 = r.class1.getMethod( listgetter, null);
			} catch (NoSuchMethodException e) {
				throw new MappingException( mMsgHelper.getString("LS_SQL0020", new Object[]{listgetter, formatTag(oneElem)}));
			}

			List manyList = mapping.getChildren(RELATION_ELEMENT_MANY);
			if ( manyList.size() != 1 )
				throw new MappingException(mMsgHelper.getString("LS_SQL0023", new Object[]{formatTag(mapping)}));
			Element manyElem = (Element)manyList.get(0);
			className = getRequiredAttribute(manyElem, CLASS_ATTRIB);
			colName =
					getRequiredAttribute(manyElem, COLNAME_ATTRIB).toUpperCase( mLocale);
			getter = manyElem.getAttributeValue( GETTER_ATTRIB);
			if ( getter == null )
				getter = "get" + BasicFieldMap.getEffectiveFieldName( colName);

			try {
				r.class2 = loadClass(className);
			} catch (ClassNotFoundException e) {
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0021", new Object[]{className, formatTag(manyElem)}));
			}
			// get primary and associated mapping info
			info = findMapInfo(db, r.class2);
			if ( info == null )
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0022", new Object[]{className, formatTag(manyElem)}));
			ti2 = db.getTableInfo( info.mapper.getTableName());
			r.col2 = ti2.getColumn(colName);
			if ( r.col2 == null )
				throw new MappingException( mMsgHelper.getString("LS_SQL0035", new Object[]{colName, ti2.getQualifiedTableName()}));

			try {
				r.getter2 = r.class2.getMethod( getter, null);
			} catch (NoSuchMethodException e) {
				throw new MappingException( mMsgHelper.getString("LS_SQL0019", new Object[]{getter, formatTag(manyElem)}));
			}
			// The many side uses the list accessors of the one side.
			r.listSetter2 = r.listSetter1;
			r.listGetter2 = r.listGetter1;
		}
		else
		if ( typeName.equals(RELATION_TYPE_MANY2MANY) )
		{
			List linkList = mapping.getChildren(RELATION_ELEMENT_LINK);
			// A link table is used only with exactly one link element; otherwise col1 and col2 are
			// joined directly.
			if ( linkList.size() == 1 )
			{
				Element linkElem = (Element)linkList.get(0);
				r.linkTable = getRequiredAttribute(linkElem, TABLE_ATTRIB);
			}
			List manyList = mapping.getChildren(RELATION_ELEMENT_MANY);
			// many2many needs exactly two many elements; the linkcolname of each names its column
			// in the link table.
			if ( manyList.size() != 2 )
				throw new MappingException(mMsgHelper.getString("LS_SQL0024", new Object[]{formatTag(mapping)}));
			Element manyElem = (Element)manyList.get(0);
			String className = getRequiredAttribute(manyElem, CLASS_ATTRIB);
			String colName =
					getRequiredAttribute(manyElem, COLNAME_ATTRIB).toUpperCase( mLocale);
			String getter = manyElem.getAttributeValue( GETTER_ATTRIB);
			r.linkCol1 = manyElem.getAttributeValue( LINKCOLNAME_ATTRIB);
			if ( r.linkCol1 != null )
				r.linkCol1 = r.linkCol1.toUpperCase( mLocale);
			String listsetter = manyElem.getAttributeValue(RELATION_LIST_SETTER);
			String listgetter = manyElem.getAttributeValue(RELATION_LIST_GETTER);
			if ( getter == null )
				getter = "get" + BasicFieldMap.getEffectiveFieldName( colName);

			try {
				r.class1 = loadClass(className);
			} catch (ClassNotFoundException e) {
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0021", new Object[]{className, formatTag(manyElem)}));
			}
			// get primary and associated mapping info
			MappingInfo info = findMapInfo(db, r.class1);
			if ( info == null )
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0022", new Object[]{className, formatTag(manyElem)}));
			ti1 = getRequiredTableInfo(db, info.mapper.getTableName());
			r.col1 = ti1.getColumn(colName);
			if ( r.col1 == null )
				throw new MappingException( mMsgHelper.getString("LS_SQL0035", new Object[]{colName, ti1.getQualifiedTableName()}));
			try {
				r.getter1 = r.class1.getMethod( getter, null);
			} catch (NoSuchMethodException e) {
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0019", new Object[]{getter, formatTag(manyElem)}));
			}
			r.listSetter1 = null;
			// In many2many the list accessors are optional. A listgetter is derived from a
			// listsetter only when a setter is given.
			if ( listsetter != null )
			{
				try {
					r.listSetter1 = r.class1.getMethod( listsetter, new Class[] { List.class});
				} catch (NoSuchMethodException e) {
					throw new MappingException(
						mMsgHelper.getString("LS_SQL0020", new Object[]{listsetter, formatTag(manyElem)}));
				}
				if ( listgetter == null )
				{
					// try automatically generating a getter
					StringBuffer buf = new StringBuffer(listsetter);
					buf.setCharAt( 0, 'g');
					listgetter = buf.toString();
				}
			}
			r.listGetter1 = null;
			if ( listgetter != null )
			{
				try {
					r.listGetter1 = r.class1.getMethod( listgetter, null);
				} catch (NoSuchMethodException e) {
					throw new MappingException(
						mMsgHelper.getString("LS_SQL0020", new Object[]{listgetter, formatTag(manyElem)}));
				}
			}

			manyElem = (Element)manyList.get(1);
			className = getRequiredAttribute(manyElem, CLASS_ATTRIB);
			colName =
						getRequiredAttribute(manyElem, COLNAME_ATTRIB).toUpperCase( mLocale);
			getter = manyElem.getAttributeValue( GETTER_ATTRIB);
			r.linkCol2 = manyElem.getAttributeValue( LINKCOLNAME_ATTRIB);
			if ( r.linkCol2 != null )
				r.linkCol2 = r.linkCol2.toUpperCase( mLocale);
			listsetter = manyElem.getAttributeValue(RELATION_LIST_SETTER);
			listgetter = manyElem.getAttributeValue(RELATION_LIST_GETTER);
			if ( getter == null )
				getter = "get" + BasicFieldMap.getEffectiveFieldName( colName);

			try {
				r.class2 = loadClass(className);
			} catch (ClassNotFoundException e) {
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0021", new Object[]{className, formatTag(manyElem)}));
			}
			// get primary and associated mapping info
			info = findMapInfo(db, r.class2);
			if ( info == null )
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0022", new Object[]{className, formatTag(manyElem)}));
			ti2 = getRequiredTableInfo(db, info.mapper.getTableName());
			r.col2 = ti2.getColumn(colName);
			if ( r.col2 == null )
				throw new MappingException( mMsgHelper.getString("LS_SQL0035", new Object[]{colName, ti2.getQualifiedTableName()}));
			try {
				r.getter2 = r.class2.getMethod( getter, null);
			} catch (NoSuchMethodException e) {
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0019", new Object[]{getter, formatTag(manyElem)}));
			}
			r.listSetter2 = null;
			if ( listsetter != null )
			{
				try {
					r.listSetter2 = r.class2.getMethod( listsetter, new Class[] { List.class});
				} catch (NoSuchMethodException e) {
					throw new MappingException(
						mMsgHelper.getString("LS_SQL0020", new Object[]{listsetter, formatTag(manyElem)}));
				}
				if ( listgetter == null )
				{
					// try automatically generating a getter
					StringBuffer buf = new StringBuffer(listsetter);
					buf.setCharAt( 0, 'g');
					listgetter = buf.toString();
				}
			}
			r.listGetter2 = null;
			if ( listgetter != null )
			{
				try {
					r.listGetter2 = r.class2.getMethod( listgetter, null);
				} catch (NoSuchMethodException e) {
					throw new MappingException(
						mMsgHelper.getString("LS_SQL0020", new Object[]{listgetter, formatTag(manyElem)}));
				}
			}
		}
		else
		{
			throw new MappingException(mMsgHelper.getString("LS_SQL0024", new Object[]{formatTag(mapping)}));
		}


		// create canned SQL queries
		r.alias = new HashMap();
		// Alias a_1 is class1's table, a_2 is class2's table and a_3 is the link table.
		r.alias.put( ti1, "a_1");

		TableInfo link = null;
		Criteria criteria = new Criteria();
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(ti1);
		// query1 selects class1 rows whose col1 equals one parameter; with a link table, the
		// parameter is matched against the link's linkCol2 instead.
		if ( r.linkTable == null )
			criteria.addElement(r.col1, "=");
		else
		{
			link = db.getTableInfo( r.linkTable,
									r.col1.getTableInfo().getSchemaName(),
									null);
			r.alias.put( link, "a_3");

			criteria.addElement(r.col1, "=", link.getColumn(r.linkCol1));
			criteria.addElement(link.getColumn(r.linkCol2), "=");
		}
		r.query1 = query.getParamedSQL(r.alias, db);

		// ti2 enters r.alias only after query1 is built, and query2 uses its own map without ti1.
		// r.alias ends up with all three aliases for later criteria and ORDER BY text.
		r.alias.put( ti2, "a_2");
		HashMap alias = new HashMap();
		alias.put( ti2, "a_2");
		criteria = new Criteria();
		query = new SQLQuery(criteria);
		query.addSelect(ti2);
		if ( r.linkTable == null )
			criteria.addElement(r.col2, "=");
		else
		{
			alias.put( link, "a_3");

			criteria.addElement(r.col2, "=", link.getColumn(r.linkCol2));
			criteria.addElement(link.getColumn(r.linkCol1), "=");
		}
		r.query2 = query.getParamedSQL(alias, db);

		query = new SQLQuery();
		query.addSelect(ti1);
		query.addSelect(ti2);
		// queryAll outer-joins class1 to class2, through the link table when there is one, and
		// selects class1's columns before class2's.
		if ( r.linkTable == null )
			query.addOuterJoin( (short) 2, r.col1, "=", r.col2);
		else
		{
			query.addOuterJoin( (short) 2, r.col1, "=", link.getColumn(r.linkCol1));
			query.addOuterJoin( (short) 2, link.getColumn(r.linkCol2), "=", r.col2);
		}
		r.queryAll = query.getParamedSQL(r.alias, db);

		// The relation is keyed by class1 and then class2; many2many is also stored flipped.
		r.addToMap( db.getRelationMappings());
	}

	/**
	 * Builds the Database from the database element in a fixed order: attributes, tables and
	 * sequences first, then formats, mappings, relation mappings and finally constants.
	 */
	private Database processDatabaseTag( Element tag, ConnectionFactory cf, String defSchema) throws SQLException, MappingException
	{
		MappingException caughtME = null;
		String dbname = getRequiredAttribute(tag, NAME_ATTRIB);
		String uniqueid = tag.getAttributeValue(UNIQUEID_ATTRIB);
		// uniqueid is normalized to exactly two characters by padding with "00" and keeping the
		// last two: "7" gives "07", "123" gives "23", and an empty value gives "00".
		if ( uniqueid == null )
			uniqueid = "00";
		else
		if ( uniqueid.length() != 2 )
		{
			uniqueid = "00" + uniqueid;
			uniqueid = uniqueid.substring( uniqueid.length()-2);
		}

		mDefSchema = tag.getAttributeValue(SCHEMA_ATTRIB);
		// An empty schema attribute counts as absent. The defaultschema property replaces an
		// absent schema or "%".
		if ( mDefSchema != null )
			if ( mDefSchema.length() == 0 )
				mDefSchema = null;
		if ( defSchema != null && defSchema.length() > 0 )
			if ( mDefSchema == null || mDefSchema.equals("%") )
				mDefSchema = defSchema;
		String hint = tag.getAttributeValue(HINT4SELECT);

		String guidGen = tag.getAttributeValue(OIDTYPE_ATTRIB);
		boolean generateGuids = false;
		// GUID generation is on only when oidtype is "guid", ignoring case; "oid" or a missing
		// attribute leaves it off.
		if (guidGen != null)
			generateGuids = guidGen.equalsIgnoreCase(OIDTYPE_GUID);

		// next tag is table
		cf.getDBVendor();
		List list = tag.getChildren(TABLE_ELEMENT);
		ArrayList params = null;
		if (list != null && list.size() > 0) {
			params = new ArrayList();
			Iterator iter = list.iterator();
			Element childTag;
			while (iter.hasNext()) {
				childTag = (Element)iter.next();
				String[] entry = new String[3];
				entry[0] = getRequiredAttribute(childTag, NAME_ATTRIB).toUpperCase( mLocale);
				entry[1] = childTag.getAttributeValue(SCHEMA_ATTRIB);
				entry[2] = childTag.getAttributeValue(CATALOG_ATTRIB);
				params.add(entry);
			}
		}
		// sequence tag
		ArrayList seqList = new ArrayList();
		{
			Element childTag;
			String seqName, seqSQLName, seqSchemaName;
			SequenceInfo seqInfo;

			list = tag.getChildren(SEQUENCE_ELEMENT);
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				childTag = (Element)iter.next();
				seqName = getRequiredAttribute(childTag, NAME_ATTRIB);
				seqSQLName = getRequiredAttribute(childTag, SQLNAME_ATTRIB);
				seqSchemaName = getRequiredAttribute(childTag, SCHEMA_ATTRIB);
				seqInfo = new SequenceInfo( seqName, seqSQLName, seqSchemaName);
				seqList.add( seqInfo);
			}
		}
		Database db = new Database(dbname, uniqueid, cf, mDefSchema, params, seqList, generateGuids);
		// mDB must be set before the mappings are processed, because getSelectByKeyParamedSQL,
		// called for each mapping, builds its SQL against mDB.
		mDB = db;
		if ( hint != null )
		{
			// NOLOCK, ROWLOCK and EMPTY map to 1, 2 and 7, ignoring case, and any other value
			// stores 0. RdHnt appends " WITH UR" only for 1.
			short h = 0;
			if ( hint.equalsIgnoreCase("NOLOCK") )
				h = 1;
			else
			if ( hint.equalsIgnoreCase("ROWLOCK") )
				h = 2;
			else
			if ( hint.equalsIgnoreCase("EMPTY") )
				h = 7;
			db.setHint4Select( h);
		}

		// formatting information
		Element childTag;
		list = tag.getChildren(FORMAT_ELEMENT);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			childTag = (Element)iter.next();
			String name = getRequiredAttribute(childTag, NAME_ATTRIB);
			name = name.toLowerCase( mLocale);
			// Format names are matched ignoring case; names other than date, time and timestamp
			// are ignored.
			if ( name.equals("date") )
			{
				db.setDateFormat(
					getRequiredAttribute(childTag, JAVAFORMAT_ATTRIB),
					childTag.getAttributeValue(DBFUNC_ATTRIB),
					childTag.getAttributeValue(DBFORMAT_ATTRIB));
			}
			else
			if ( name.equals("time") )
			{
				db.setTimeFormat(
					getRequiredAttribute(childTag, JAVAFORMAT_ATTRIB),
					childTag.getAttributeValue(DBFUNC_ATTRIB),
					childTag.getAttributeValue(DBFORMAT_ATTRIB));
			}
			else
			if ( name.equals("timestamp") )
			{
				db.setTimestampFormat(
						getRequiredAttribute(childTag, JAVAFORMAT_ATTRIB),
						childTag.getAttributeValue(DBFUNC_ATTRIB),
						childTag.getAttributeValue(DBFORMAT_ATTRIB));
			}
		}

		// objectmappings
		list = tag.getChildren(OBJECT_MAPPINGS_ELEMENT);
		iter = list.iterator();
		while (iter.hasNext()) {
			childTag = (Element)iter.next();
			List sublist = childTag.getChildren(MAPPING_ELEMENT);
			Iterator subiter = sublist.iterator();
			while (subiter.hasNext()) {
				try
				{
					// A failing mapping is logged and the loop continues, so one run reports every
					// bad element. The first exception is rethrown after all objectmappings
					// elements.
					processMappingElement( db, (Element)subiter.next());
				}
				catch( MappingException me)
				{
					logFatal("LS_SQL0014", "Start", me);
					if ( caughtME == null )
						caughtME = me;
				}
			} // mapping element loop

			// now process any relation mappings
			sublist = childTag.getChildren(RELATIONMAPPING_ELEMENT);
			// Relations follow the mappings of the same objectmappings element because both ends
			// must already be mapped. A relation therefore cannot refer to a class mapped in a
			// later objectmappings element.
			subiter = sublist.iterator();
			while (subiter.hasNext()) {
				try
				{
					processRelationMappingElement( db, (Element)subiter.next());
				}
				catch( MappingException me)
				{
					logFatal("LS_SQL0015", "Start", me);
					if ( caughtME == null )
						caughtME = me;
				}
			} // relationmapping element loop
		} // objectmappings element loop

		// Constants are not initialized when any mapping failed.
		if ( caughtME != null )
			throw caughtME;
		
		// initialize constants if any
		list = tag.getChildren(CONSTANTS_ELEMENT);
		// Constants come last because initConsts may resolve tables through the named mappings
		// registered above.
		iter = list.iterator();
		while (iter.hasNext()) {
			childTag = (Element)iter.next();
			String className = getRequiredAttribute(childTag, CLASS_ATTRIB);
			// load the class and init the constants
			initConstsForClass( db, className);
		}
		return db;
	}

	private String getOriginalFieldName( String ecn)
	{
		// Turns a camel-case name back into an uppercase column name by putting '_' before every
		// character after the first that is unchanged by uppercasing and is not a digit:
		// "orderDate" gives "ORDER_DATE", and "item2Count" gives "ITEM2_COUNT".
		String ecnU = ecn.toUpperCase( mLocale);
		StringBuffer cnBuf = new StringBuffer();
		int i, n;
		n = ecn.length();
		if ( n > 0 )
			cnBuf.append(ecnU.charAt(0));
		for ( i = 1; i < n; i++ )
		{
			if ( !Character.isDigit(ecn.charAt(i)) && ecn.charAt(i) == ecnU.charAt(i) )
				cnBuf.append('_');
			cnBuf.append(ecnU.charAt(i));
		}
		return cnBuf.toString();
	}

	/**
	 * Initializes table and column constants of an object: non-static, non-private
	 * fields named "ti&lt;table&gt;" get the TableInfo, fields named
	 * "ci&lt;table&gt;_&lt;column&gt;" get the ColumnInfo.
	 * @param o Object whose fields are set
	 * @param db Database to look the tables up in
	 */
	public void initConstsForObject(Object o, Database db)
	{
		// Field names are decoded as "ti" + key for a table and "ci" + key + "_" + column for a
		// column. The key is looked up first in the named mappings (caption, map name or short
		// class name), then as a converted table name.
		Class c = o.getClass();
		try
		{
			Field[] flds = c.getDeclaredFields();
			if ( flds != null && flds.length > 0 )
			{
				HashMap cmap = db.getNamedMappings();
				for ( int i = 0; i < flds.length; i++ )
				{
					Field f = flds[i];
					int m = f.getModifiers();
					if ( Modifier.isStatic(m) || Modifier.isPrivate(m) )
						continue;
					// only non-static, non-private fields are initialized
					String s = f.getName();
					if ( s.charAt(1) == 'i' )
					{
						if ( s.charAt(0) == 't' )
						{
							// table constant
							TableInfo table = null;
							String tn = s.substring(2);
							MappingInfo info = (MappingInfo)cmap.get( tn);
							if ( info != null )
								table = db.getTableInfo( info.mapper.getTableName());
							if ( table == null )
								table = db.getTableInfo( getOriginalFieldName( tn));
							if ( table != null )
								f.set( o, table);
							else
							{
								mLog.warn( "warn_init_const", "Start", new Object[]{c.getName(), s, db.getName()});
							}
						}
						else
						if ( s.charAt(0) == 'c' )
						{
							// column constant
							boolean found = false;
							TableInfo table = null;
							// The name is split at the last '_', so the column part of the field
							// name can hold no '_': "ciOrder_orderDate" gives key "Order" and
							// column "ORDER_DATE".
							int k = s.lastIndexOf('_');
							if ( k != -1 )
							{
								String tn = s.substring( 2, k);
								MappingInfo info = (MappingInfo)cmap.get( tn);
								if ( info != null )
									table = db.getTableInfo( info.mapper.getTableName());
								if ( table == null )
									table = db.getTableInfo( getOriginalFieldName( tn));

								if ( table != null )
								{
									String ecn = s.substring( k+1);
									ColumnInfo col = table.getColumn( getOriginalFieldName( ecn));
									if ( col != null )
									{
										f.set( o, col);
										found = true;
									}
								}
							}
							if ( !found )
							{
								mLog.warn( "warn_init_const", "Start", new Object[]{c.getName(), s, db.getName()});
							}
						}
					}

				}
			}
		}
		catch( Exception e)
		{
			// Any exception stops the remaining fields and is logged, not thrown.
			mLog.error("err_init_const", "Start", new Object[]{db.getName(), c.getName(), e.toString()}, e);
		}
	}

	// invokes the static initConsts(PersistenceModule, Database) method of a class
	private void initConstsForClass(Database db, String className)
	{
		try
		{
			mLog.info("info_init_consts", "Start.START INITIATED",
				new Object[]{"initConstsForClass="+className,
				 " (db="+db.getName()+")"});

			// The class needs a public static initConsts(PersistenceModule, Database), which
			// receives this manager and db. Failures are logged and do not fail configuration.
			Class c = loadClass(className);
			Method m = c.getMethod("initConsts",
				new Class[] { PersistenceModule.class, Database.class});
			m.invoke( null, new Object[] { this, db});
		}
		catch( Exception e)
		{
			logError("err_init_const", "Start", new Object[]{db.getName(), className, e.toString()}, e);
		}
	}

	// init(): process the configuration file
	//
	private void init(String cfgRes, ConnectionFactory cf, String defSchema) throws MappingException, SQLException
	{
		// The configuration is searched in this order: the configured class loader, this class's
		// resources, the thread context class loader, then the file system path.
		logSystem("INF022", "Start", new Object[]{cfgRes});
		Exception caughtE = null;
		InputStream is = null;

		// get the resource stream by loading resource
		if ( mClassLoader != null )
			is = mClassLoader.getResourceAsStream(cfgRes);
		if ( is == null )
			is = getClass().getResourceAsStream(cfgRes);
		if ( is == null )
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(cfgRes);
		if ( is == null )
			try
			{
				is = new FileInputStream(cfgRes);
			}
			catch( Exception _e)
			{
				// doesn't matter, we'll have exception at the next if
			}

		// we can't find the resource/file - throw exception
		if ( is == null )
		{
			throw new MappingException(mMsgHelper.getString("LS_SQL0013", new Object[] {cfgRes}));
		}
		else
		// we on the other hand got the resource - parse XML and process data
		{
			try
			{
				SAXBuilder builder = new SAXBuilder();
				Document document = builder.build(is);
				Element xmlRoot = document.getRootElement();
				// check root name
				String nm = xmlRoot.getName();
				// The root element must be named "persistencemanager".
				if ( !nm.equals(CONFIG_DOCTYPE) )
					throw new MappingException(mMsgHelper.getString("LS_SQL0026", new Object[] {nm, cfgRes}));
				try
				{
					String tzName = xmlRoot.getAttributeValue( ATTRIB_TIMEZONE);
					if( tzName == null )
					{
						mLocalTimezone = TimeZone.getDefault();
					} else {
						// TimeZone.getTimeZone returns GMT for unknown IDs, so comparing the ID
						// catches misspellings: "Europe/Berln" comes back as "GMT" and is
						// rejected.
						mLocalTimezone = TimeZone.getTimeZone( tzName);
						// reject unknown timezone ids
						if ( !mLocalTimezone.getID().equals(tzName) )
						{
							throw new Exception(
								"Timezone id ["+tzName+"] not valid."
								);
						}
					}
					mLocalCal = Calendar.getInstance( mLocalTimezone);
				}
				catch ( Exception e)
				{
					throw new MappingException(
						mMsgHelper.getString("LS_SQL0027",
								    new Object[] { e.getMessage() }));
				}

				Element element;
				try {
					// Only the first database child is processed.
					element = xmlRoot.getChild(DATABASE_ELEMENT);
					mDB = processDatabaseTag( element, cf, defSchema);
				}
				catch( Exception e)
				{
					logFatal("LS_SQL0016", "Start", e);
					caughtE = e;	// finally will take care of that
				}
			}
			catch ( JDOMException jde )
			{
				caughtE = new MappingException(mMsgHelper.getString("LS_SQL0012", new Object[] {jde.getMessage(), cfgRes}));
			}
			catch ( IOException ioe )
			{
				caughtE = new MappingException(mMsgHelper.getString("LS_SQL0012", new Object[] {ioe.getMessage(), cfgRes}));
			}
			finally
			{
				// The stream is closed before a deferred exception is rethrown. MappingException
				// and SQLException keep their type; anything else is wrapped.
				try { is.close(); } catch ( Exception _e) { }
				if ( caughtE != null )
				{
					logFatal("LS_SQL0017");
					if ( caughtE instanceof MappingException )
						throw (MappingException)caughtE;
					else
					if ( caughtE instanceof SQLException )
						throw (SQLException)caughtE;
					else
					{
						logFatal("LS_SQL0012", "Start", new Object[]{caughtE, cfgRes}, caughtE);
						throw new MappingException( caughtE);
					}
				}
				else
					logSystem("INF023", "Start");
			}
		}
	}

	/**
	 * Create a PersistenceManager from the given properties. The configuration
	 * file property is required.
	 * @param props Properties with connection settings, configuration file, its class loader
	 * and default schema
	 * @exception IllegalArgumentException thrown when the properties contain illegal values.
	 * @exception MappingException thrown if the configuration could not be processed
	 * @exception SQLException any other exception from the database
	 */
	PersistenceManager( Properties props) throws IllegalArgumentException, MappingException, SQLException
	{
		ConnectionFactory cf = new ConnectionManager( props);
		// db.persist.cfg-file is required. db.persist.defaultschema and
		// db.persist.cfg-file-classloader are optional, the latter holding a ClassLoader object
		// rather than a string.
		String defSchema = (String) props.get("db.persist.defaultschema");

		ClassLoader cldr = (ClassLoader) props.get("db.persist.cfg-file-classloader");
		mConfigFile = PersistMgrFactory.getRequiredProp( props, "db.persist.cfg-file");
		// The class loader is set before init because the configuration resource and the mapped
		// classes are loaded through it.
		if ( cldr != null )
				mClassLoader = cldr;
		init(mConfigFile, cf, defSchema);

	}

	/**
	 * Allocate a new OID for an object of the given class.
	 * @see com.ibm.workplace.db.persist.PersistenceModule#allocateOID(java.lang.Class)
	 */
	public String allocateOID(Class c) throws MappingException, SQLException
	{
		try
		{
			OIDGenerator gen = mDB.getOIDGenerator();
			ObjectMapper mapper = findMapInfo( mDB, c).mapper;
			String oid = gen.getNextOID(mapper);
			logInfo("INF019", new Object[]{oid, c.getName()});
			return oid;
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
	}

	/** Get information about the table of a mapped class.
	 * @param c The class of the object
	 * @return The table information that corresponds to the class
	 */
	public TableInfo getTableInfo(Class c) throws MappingException, IllegalStateException
	{
		ObjectMapper mapper = findMapInfo( mDB, c).mapper;
		return this.mDB.getTableInfo(mapper.getTableName());
	}

	/**
	 * Get information about an arbitrary table (not necessarily mapped to a class).
	 * @param tabname The table name
	 * @return The table information associated with the tabname
	 */
	public TableInfo getTableInfo(String tabname) throws MappingException, IllegalStateException
	{
		return mDB.getTableInfo(tabname);
	}

	/** Get values of object fields into a map.
	 * @param o The object from which the attributes will be extracted
	 * @param takeOID Whether the OID field is taken into the map
	 * @return Map where the keys are field names and the values the field values
	 * @throws MappingException
	 */
	public Map getAttributes(Persistable o, boolean takeOID) throws MappingException
	{
		try
		{
			ObjectMapper mapper = findMapInfo( mDB, o.getClass()).mapper;
			Map attribs = mapper.getAttributes(o, takeOID);
			return attribs;
		}
		catch( Exception e)
		{
			if ( e instanceof MappingException )
				throw (MappingException)e;
			else
			{
				logFatal("LS_SQL0030", "Feature", new Object[]{e.getMessage(), o.getClass().getName()}, e);
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0030", new Object[]{e.getMessage(), o.getClass().getName()}));
			}
		}
	}

	/** Set attributes to object fields. Sets the values in the attributes map into the object.
	 * @param o The object to be updated
	 * @param attribs Map of attributes and their values (as obtained through
	 *	{@link PersistenceManager#getAttributes(Persistable, boolean)})
	 * @exception MappingException
	 */
	public void setAttributes(Persistable o, Map attribs) throws MappingException
	{
		try
		{
			ObjectMapper mapper = findMapInfo( mDB, o.getClass()).mapper;
			mapper.setAttributes(o, attribs);
		}
		catch( Exception e)
		{
			if ( e instanceof MappingException )
				throw (MappingException)e;
			else
			{
				logFatal("LS_SQL0031", "Feature", new Object[]{e.getMessage(), o.getClass().getName()}, e);
				throw new MappingException(
					mMsgHelper.getString("LS_SQL0030", new Object[]{e.getMessage(), o.getClass().getName()}));
			}
		}
	}

	/** Restore object from a ResultSet. The restored object is clean.
	 * It is the responsibility of the caller to close
	 * the ResultSet after the call.
	 * @param c The class of the object to be restored
	 * @param rs The ResultSet from which the field values are extracted
	 * @return The restored object
	 * @see Persistable
	 */
	public Persistable restoreObject(Class c, ResultSet rs) throws MappingException, SQLException
	{
		try
		{
			ObjectMapper mapper = findMapInfo( mDB, c).mapper;
			Persistable inst = mapper.restoreObject(rs);
			inst.clearDirty();
			logInfo("INF020", new Object[]{inst.getOid(), c});
			return inst;
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
	}

	/** Restores object from a ResultSet starting from a certain column offset.
	 * It is the responsibility of the caller to close
	 * the ResultSet after the call.
	 * @param c The class of the object to be restored
	 * @param rs The ResultSet from which the field values are extracted
	 * @param offset Column offset where the object's columns start
	 * @return The restored object
	 * @see Persistable
	 */
	public Persistable restoreObject(Class c, ResultSet rs, int offset) throws MappingException, SQLException
	{
		try
		{
			ObjectMapper mapper = findMapInfo( mDB, c).mapper;
			Persistable inst = mapper.restoreObject(rs, offset);
			inst.clearDirty();
			logInfo("INF020", new Object[]{inst.getOid(), c});
			return inst;
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
	}

	/** Restores an object from a Map of attributes. The object is marked clean
	 * only if it has an OID.
	 * @param c Class of the object to be restored
	 * @param attribs Map of attributes and their values
	 * @return The restored object
	 */
	public Persistable restoreObject(Class c, Map attribs) throws MappingException
	{
		ObjectMapper mapper = findMapInfo( mDB, c).mapper;
		Persistable inst = mapper.restoreObject(attribs);
		// An object without an OID stays dirty, so a later saveObject inserts it with a new OID.
		if( inst.getOid() != null ) inst.clearDirty();
		logInfo("INF020", new Object[]{inst.getOid(), c});
		return inst;
	}

	/** Save an object to database. The method will insert or update the object
	 * in the database. If the object has <code>OID==null</code> a new OID is allocated.
	 * Objects that are not dirty are not saved.
	 * @param o The object to be updated in the database
	 */
	public void saveObject(Persistable o) throws MappingException, SQLException
	{
		this.saveObject(o, o.getClass());
	}

	/** Save an object into a ResultSet. A new OID is allocated if the object has none.
	 */
	public void saveObject(Persistable o, ResultSet rs) throws MappingException, SQLException
	{
		saveObject(o, o.getClass(), rs);
	}

	protected void saveObject(Persistable o, Class c) throws MappingException, SQLException
	{
		// Objects that are not dirty are skipped without touching the database.
		if ( !o.isDirty() )
		{
			logInfo("INF021", new Object[]{o.getOid(), c});
			return;
		}
		Connection conn = null;
		try
		{
			ObjectMapper mapper = findMapInfo( mDB, c).mapper;
			// The OID is allocated before saving so that the mapper writes it with the row.
			if ( o.getOid() == null )
			{
				OIDGenerator g = mDB.getOIDGenerator();
				if ( g == null )
					g = mDB.findOIDGenerator();
				String oid = g.getNextOID(mapper);
				o.setOid(oid);
			}
			conn = mDB.getCurrentConnection();
			mapper.saveObject(o, conn);
			// prepareCommit and the cache update run only after the row was written; the
			// connection is closed in finally even when saving fails.
			o.prepareCommit();
			CacheUtil.updateObject( o);
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	protected void saveObject(Persistable o, Class c, ResultSet rs) throws MappingException, SQLException
	{
		// Writes into rs without a dirty check, connection or cache update.
		try
		{
			ObjectMapper mapper = findMapInfo( mDB, c).mapper;
			if ( o.getOid() == null )
			{
				OIDGenerator g = mDB.getOIDGenerator();
				if ( g == null )
					g = mDB.findOIDGenerator();
				String oid = g.getNextOID(mapper);
				o.setOid(oid);
			}
			mapper.saveObject(o, rs);
			o.prepareCommit();
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
	}

	/** 
	 * Update or insert a collection of objects. 
	 * The objects in the collection can belong to different classes.
	 * Objects that are not 'dirty' are not saved.
	 * @param Objs The Collection of Persistable objects. Objects without OID get a new one.
	 * @param c The 'hint' of the class to be saved. Any object of another class
	 * is saved according to its own class. Can be null.
	 * @return Count of objects in the collection that were saved in the database
	 */
	public int saveObjects( Collection Objs, Class c) throws MappingException, SQLException
	{
		// An empty collection returns 0 without opening a connection.
		if ( Objs.isEmpty())
			return 0;

		int count = 0;
		Connection conn = null;

		try
		{
			ObjectMapper mapper = null;
			OIDGenerator g = mDB.getOIDGenerator();

			if ( c != null )
				mapper = findMapInfo( mDB, c).mapper;
			conn = mDB.getCurrentConnection();

			for ( Iterator it = Objs.iterator(); it.hasNext(); )
			{
				Persistable o = (Persistable) it.next();

				// The mapper is looked up again only when the class changes between consecutive
				// objects, so grouping the collection by class saves lookups.
				if ( c != o.getClass() )
				{
					c = o.getClass();
					mapper = findMapInfo( mDB, c).mapper;
				}
				if ( !o.isDirty())
					continue;

				if ( o.getOid() == null )
				{
					String oid = g.getNextOID(mapper);
					o.setOid(oid);
				}
				// Only saves reported by the mapper are counted, but prepareCommit runs either
				// way. No earlier save is undone here when a later one throws.
				if ( mapper.saveObject(o, conn))
					count++;
				o.prepareCommit();
			}

		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
		return count;
	}

	/** 
	 * Count the number of rows resulting from a SQL (SELECT) query.
	 * @param maxCount Maximum count to return, negative for no limit
	 * @param sql The SQL statement - needs to be a SELECT statement,
	 *	since the SQL statement is used to generate the counting statement
	 * @param p Parameter list can be null - the parameter list is used
	 *	inside the SQL statement (on places corresponding to '?')
	 * @return Number of rows that the query returns	
	 */
	public int countResult( int maxCount, String sql, SQLGenerable p)
		throws MappingException, SQLException
	{
		// Counts by reading rows rather than issuing COUNT(*). A simplified "SELECT 1 ..." is
		// tried first, and the original statement runs when that cannot be built or fails.
		Connection conn = null; // current connection
		int count;
		try
		{
			SQLException sqle;
			try
			{
				count = 0;
				PreparedStatement ps = null;
				ResultSet rs = null;
				conn = mDB.getCurrentConnection();

				try
				{
					// try to run the count using a simplified statement
					// "SELECT 1 FROM ..." when
					// 1. the statement contains " FROM "
					// 2. the statement doesn't contain UNION
					// 3. a trailing ORDER BY is cut off
					String sql1 = sql.toUpperCase( mLocale).replace( '\t', ' ').replace('\n', ' ').replace('\r', ' ');
					// Indexes found in the uppercased copy are applied to the original sql, which
					// holds because the character replacements keep the length.
					int index = sql1.indexOf(" FROM ");
					if ( index != -1 )
					{
						if ( sql1.indexOf(" UNION ") == -1 )
						{
							int index2 = sql1.lastIndexOf(" ORDER BY ");
							if ( index2 == -1 )
							{
								// "SELECT A, B FROM T WHERE X=? ORDER BY A" becomes "SELECT 1 FROM
								// T WHERE X=?", so all bound parameters must lie between FROM and
								// the last ORDER BY.
								sql1 = "SELECT 1" + sql.substring(index);
							}
							else
							if ( index2 > index )
							{
								sql1 = "SELECT 1" + sql.substring( index, index2);
								sql1 = RdHnt( mDB, sql1);
							}
							else
								index = -1;	// ORDER BY before FROM - we can't parse the statement

							if ( index != -1 )
							{
								try
								{
									// attempt to run the created SQL query
									logSQL("countResult", sql1, p);
									ps =
										conn.prepareStatement(
											sql1,
											ResultSet.TYPE_FORWARD_ONLY,
											ResultSet.CONCUR_READ_ONLY);
									if ( p != null )
										p.setXXX(ps, 1);
									rs = ps.executeQuery();
								}
								catch( Exception e)
								{
									// Any failure of the simplified statement, binding included,
									// falls back to the original SQL; statement and result set are
									// closed first.
									SQLUtil.closeResultSet(rs);
									SQLUtil.closeStatement(ps);
									ps = null;
									rs = null;
								}
							}
						}
					}
					// if we couldn't run the count SQL,
					// then we have to run the original SQL
					if ( rs == null )
					{
						index = -1;
						sql1 = sql;
						logSQL("countResult", sql1, p);
						ps =
							conn.prepareStatement(
								sql,
								ResultSet.TYPE_FORWARD_ONLY,
								ResultSet.CONCUR_READ_ONLY);
						if ( p != null )
							p.setXXX(ps, 1);
						rs = ps.executeQuery();
					}

					// count the rows
					if ( maxCount < 0 )
					{
						while ( rs.next() )
							count++;
					}
					else
					{
						// maxCount 0 returns 0 but the query still runs; a negative maxCount reads
						// every row.
						while ( count < maxCount && rs.next() )
							count++;
					}
				}
				finally
				{
					SQLUtil.closeResultSet(rs);
					SQLUtil.closeStatement(ps);
				}
			}
			catch (SQLException _sqle)
			{
				sqle = _sqle;
				throw handleSQLE(sqle);
			}
		}
		finally
		{
			mDB.closeConnection(conn);
		}
		return count;
	}

	/**
	 * Get the values of the selected columns of a query into a ValueList.
	 * @param q SQLQuery specifies the columns to be selected.
	 * @exception MappingException
	 * @exception SQLException
	 * @see ValueList
	 * @see SQLQuery
	 */
	public ValueList getListOfValues(SQLQuery q)
		throws MappingException, SQLException
	{
		return this.getListOfValues(
			q.getSelectedColumns(),
			getParamedQuerySQL(q),
			q);
	}

	/**
	 * Get the values of columns into a ValueList.
	 * @param cols Columns of the result, or null to derive them from the result set
	 * @param sql SELECT statement
	 * @param p Parameter objects injected into the SQL statement (null if no parameters
	 * are present)
	 * @exception MappingException
	 * @exception SQLException
	 * @see SQLQuery#getSelectedColumns()
	 */
	public ValueList getListOfValues(
		ColumnInfo[] cols,
		String sql,
		SQLGenerable p)
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			SQLException sqle = null;
			ValueList list;
			try
			{
				HashMap names = new HashMap();
				ArrayList rows = new ArrayList(512);
				PreparedStatement ps = null;
				ResultSet rs = null;

				conn = mDB.getCurrentConnection();

				try
				{
					logSQL("getListOfValues", sql, p);
					ps =
						conn.prepareStatement(
							sql,
							ResultSet.TYPE_FORWARD_ONLY,
							ResultSet.CONCUR_READ_ONLY);
					if ( p != null )
						p.setXXX(ps, 1);
					rs = ps.executeQuery();
					ResultSetMetaData meta = rs.getMetaData();
					int numCols = meta.getColumnCount(); // number of columns

					// get table meta info
					if ( cols == null )
						cols = getResultSetColumns( mDB, meta, sql);
					else
					if ( numCols != cols.length )
						throw new MappingException("Number of Columns differs that of ResultSet");

					// make sure the ValueList has map to retrieve the values
					int i;
					for ( i = 0; i < cols.length; i++ )
					{
						// Column names go into names with their index. The first occurrence goes
						// under the plain name and later duplicates as "TABLE.COLUMN"; metadata
						// names then fill gaps, which adds SQL aliases. With OID columns from
						// ORDER and ITEM, "OID" maps to 0 and "ITEM.OID" to 1.
						String s = cols[i].getColumnName();
						if ( names.get( s) == null )
							names.put(s, new Integer(i));
						else
						{
							TableInfo tableInfo = cols[i].getTableInfo();
							if ( tableInfo != null )
							{
								s = tableInfo.getTableName().toUpperCase( mLocale) + "." + s;
								if ( names.get( s) == null )
									names.put(s, new Integer(i));
							}
						}
					}
					for ( i = 1; i <= numCols; i++ )
					{
						String s = meta.getColumnName(i).toUpperCase( mLocale);
						if ( names.get(s) == null )
							names.put(s, new Integer(i-1));
					}

					// walk through the rows
					if ( numCols > 1 )
					{
						while (rs.next())
						{
							Object[] values = new Object[cols.length];
							for ( i = 0; i < cols.length; i++ )
							{
								Object o;
								// JDBC columns are 1-based, hence i+1.
								o = cols[i].callGetXXXi(rs, i+1);
								// wasNull replaces the zero or false a getter returns for SQL NULL
								// with null.
								if (rs.wasNull())
									o = null;
								values[i] = o;
							}
							rows.add(values);
						}
					}
					else
					{
						// With a single column, each entry is the bare value instead of an
						// Object[] row.
						while (rs.next())
						{
							Object o = cols[0].callGetXXXi(rs, 1);
							if (rs.wasNull())
								o = null;
							rows.add(o);
						}
					}
					// trim the ArrayList to size so that
					// we don't waste memory
					if ( rows.size() < 512)
						rows.trimToSize();
				}
				finally
				{
					SQLUtil.closeResultSet(rs);
					SQLUtil.closeStatement(ps);
				}
				list = new ValueList( cols, rows, names);
			}
			catch (SQLException e)
			{
				sqle = e;
				throw handleSQLE(sqle);
			}
			return list;
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/**
	 * Get a subset of the values into a ValueList.
	 * @param cols Columns of the result, or null to derive them from the result set
	 * @param start Offset of the first row to return
	 * @param count Max. number of rows to return
	 * @param q Query the list is based on
	 * @return ValueList subset of the full list of values
	 * that would be returned from {@link PersistenceManager#getListOfValues( SQLQuery)}
	 * @see PersistenceManager#getListOfValues(SQLQuery)
	 * @see ValueList
	 * @see SQLQuery
	 */
	public ValueList getSublistOfValues(ColumnInfo[] cols, int start, int count, SQLQuery q)
			throws MappingException, SQLException
	{
		return this.getSublistOfValues( cols, start, count, getParamedQuerySQL(q), q, null);
	}

	/**
	 * Get a subset of the values into a ValueList.
	 * @param cols Columns of the result, or null to derive them from the result set
	 * @param start Offset of the first row to return
	 * @param count Max. number of rows to return
	 * @param sql SELECT statement
	 * @param p Parameters of the statement, can be null
	 * @param nms Map of column names to indexes, or null to compute it
	 * @return ValueList subset of the full list of values that are retrieved by the SQL query
	 * @see PersistenceManager#getListOfValues(SQLQuery)
	 */
	public ValueList getSublistOfValues( ColumnInfo[] cols, int start, int count, String sql, SQLGenerable p, HashMap nms)
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			HashMap names = nms;
			ArrayList list = new ArrayList(128);
			PreparedStatement ps = null;
			ResultSet rs = null;

			// A negative start shortens the window: start -3 with count 10 reads rows 0 to 6.
			if ( start < 0 )
			{
				// negative start: shorten the count and start at 0
				count += start;
				start = 0;
				// The early return needs names from the caller; without them the query runs so the
				// name map can be built from the metadata.
				if ( count <= 0 && names != null )
				{
					// no rows requested - avoid executing the query
					list.trimToSize();
					return new ValueList( cols, list, names);
				}

			}

			conn = mDB.getCurrentConnection();

			try
			{
				logSQL("getSublistOfValues", sql, p);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				if ( p != null )
					p.setXXX(ps, 1);
				rs = ps.executeQuery();
				ResultSetMetaData meta = rs.getMetaData();
				int numCols = meta.getColumnCount(); // number of columns

				// get table meta info
				if ( cols == null )
					cols = getResultSetColumns( mDB, meta, sql);

				// make sure the ValueList has map to retrieve the values
				if ( names == null )
				{
					names = new HashMap();
					int i;
					for ( i = 0; i < cols.length; i++ )
					{
						String s = cols[i].getColumnName();
						if ( names.get( s) == null )
							names.put(s, new Integer(i));
						else
						{
							TableInfo tableInfo = cols[i].getTableInfo();
							if ( tableInfo != null )
							{
								s = tableInfo.getTableName().toUpperCase( mLocale) + "." + s;
								if ( names.get( s) == null )
									names.put(s, new Integer(i));
							}
						}
					}
					for ( i = 1; i <= numCols; i++ )
					{
						String s = meta.getColumnName(i).toUpperCase( mLocale);
						if ( names.get(s) == null )
							names.put(s, new Integer(i-1));
					}
				}

				// move to start
				while ( start > 0 && rs.next() )
					start--;
				// Rows before start are skipped by reading them, so cost grows with start. start
				// stays above 0 only when the result ended first, and then the list is empty.
				if ( start < 1 )
				{				
					// walk through the rows
					if ( numCols > 1 )
					{
						while ( count-- > 0 && rs.next())
						{
							Object[] values = new Object[cols.length];
							for ( int i = 0; i < cols.length; i++ )
							{
								Object o;
								o = cols[i].callGetXXXi(rs, i+1);
								if (rs.wasNull())
									o = null;
								values[i] = o;
							}
							list.add(values);
						}
					}
					else
					{
						while (count-- > 0 && rs.next())
						{
							Object o = cols[0].callGetXXXi(rs, 1);
							if (rs.wasNull())
								o = null;
							list.add(o);
						}
					}
				}
				// trim the ArrayList to size so that
				// we don't waste memory
				if ( list.size() < 512)
					list.trimToSize();
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			return new ValueList( cols, list, names);
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Get all the objects of a specified class selected by a query.
	 * @param c Class of the objects to be selected.
	 * @param q SQLQuery specifies the objects to be selected.
	 * @return List containing objects that are retrieved
	 * from the database. All the returned objects are 'clean'.
	 * @exception MappingException
	 * @exception SQLException
	 */
	public List getListOfObjects(Class c, SQLQuery q)
		throws MappingException, SQLException
	{
		return this.getListOfObjects(c, getParamedQuerySQL(q), q);
	}

	/** 
	 * Get objects of a class selected by a SQL statement. If the parameters have a
	 * CID the result is cached under it.
	 * @param c Type of the objects to return
	 * @param sql SELECT statement
	 * @param p Parameters of the statement, can be null
	 * @return List containing objects that are retrieved
	 * from the database. All the returned objects are 'clean'.
	 * @exception MappingException
	 * @exception SQLException
	 * @see PersistenceManager#getListOfObjects(Class, SQLQuery)
	 */
	public List getListOfObjects(Class c, String sql, SQLGenerable p)
		throws MappingException, SQLException
	{
		// When the parameters carry a CID, a cache hit returns without touching the database, and
		// a fresh result is cached under that CID.
		String CID = p != null ? p.getCID() : null;
		if (CID != null) {
			Object cached = CacheUtil.getObject(c, CID);
			if (cached != null) {
				return (List)cached;
			}
		}

		Connection conn = null;
		try
		{
			ArrayList list = new ArrayList(512);
			PreparedStatement ps = null;
			ResultSet rs = null;

			ObjectMapper m = findMapInfo( mDB, c).mapper;

			conn = mDB.getCurrentConnection();

			try
			{
				logSQL("getListOfObjects", sql, p);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				if ( p != null )
					p.setXXX(ps, 1);
				// Max rows apply only when the parameters are an SQLQuery.
				if ( p instanceof SQLQuery )
					ps.setMaxRows( ((SQLQuery)p).getMaxRows());
				rs = ps.executeQuery();

				while ( rs.next() )
				{
					Persistable inst = m.restoreObject(rs);
					inst.clearDirty();
					list.add( inst);
				}
				if ( list.size() < 512 )
					list.trimToSize();
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			if ( CID != null )
			{
				CacheUtil.putObject( c, CID, list);
			}
			return list;
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** Get a subset of the objects selected by a SQL statement into a List.
	 * @param c Class of the objects
	 * @param start Offset of the first row to return
	 * @param count Max. number of objects to return
	 * @param sql SELECT statement
	 * @param p Parameters of the statement, can be null
	 * @return List of objects
	 */
	public List getSublistOfObjects( Class c, int start, int count, String sql, SQLGenerable p )
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			ArrayList list = new ArrayList(128);
			PreparedStatement ps = null;
			ResultSet rs = null;

			if ( start < 0 )
			{
				// negative start: shorten the count and start at 0
				count += start;
				start = 0;
				if ( count <= 0 )
				{
					// no rows requested - avoid executing the query
					list.trimToSize();
					return list;
				}
			}

			ObjectMapper m = findMapInfo( mDB, c).mapper;

			conn = mDB.getCurrentConnection();

			try
			{
				logSQL("getSublistOfObjects", sql, p);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				if ( p != null )
					p.setXXX(ps, 1);
				rs = ps.executeQuery();

				// move to start
				while ( start > 0 && rs.next() )
					start--;
				if ( start < 1 )
				{				
					while ( count-- > 0 && rs.next())
					{
						list.add(m.restoreObject(rs));
					}
				}
				if ( list.size() < 512)
					list.trimToSize();
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			return list;
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Get objects of multiple classes from a join query.
	 * @param cs The array of classes which define the template of the returned rows.
	 * @param q SQLQuery specifies the objects to be selected. The tables must be
	 * added through {@link SQLQuery#addSelect} in the sequence of <code>cs</code>.
	 * @return List of rows of objects
	 */
	public DomainObjectList getListOfObjects(Class[] cs, SQLQuery q)
		throws MappingException, SQLException
	{
		return this.getListOfObjects(cs, q.getSelectedColumns(), getParamedQuerySQL(q), q);
	}

	/** 
	 * Get objects of multiple classes
	 * @param cs The array of classes
	 * @param sql The SQL query
	 * @param p The parameters to add to the query
	 * @return List of rows of objects
	 * @see PersistenceManager#getListOfObjects(Class[],SQLQuery)
	 */
	public DomainObjectList getListOfObjects(Class[] cs, String sql, SQLGenerable p)
		throws MappingException, SQLException
	{
		return getListOfObjects( cs, null, sql, p);
	}

	/** 
	 * Get objects of multiple classes and additional columns
	 * @param cs The array of classes
	 * @param cols Selected columns; columns beyond those of the classes' tables are added to each row
	 * @param sql The SQL query
	 * @param p The parameters to add to the query
	 * @return List of rows of objects
	 * @see PersistenceManager#getListOfObjects(Class[],SQLQuery)
	 */
	DomainObjectList getListOfObjects(Class[] cs, ColumnInfo[] cols, String sql, SQLGenerable p)
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			SQLException sqle = null;
			DomainObjectList list;
			try
			{
				ArrayList rows = new ArrayList(512);
				PreparedStatement ps = null;
				ResultSet rs = null;
				// sequence of table in field selects inside the query corresponds
				// to sequence of classes passed by the user
				int[] offset = new int[cs.length];
				ObjectMapper[] ms = new ObjectMapper[cs.length];
				int n = 0;
				int i;

				// Offsets assume the query selects each table's full column list in the order of
				// cs: tables with 5 and 3 columns give offsets 0 and 5, and n = 8.
				for ( i = 0; i < cs.length; i++ )
				{
					ms[i] = findMapInfo( mDB, cs[i]).mapper;
					offset[i] = n;
					TableInfo ti = mDB.getTableInfo( ms[i].getTableName());
					n += ti.getNumColumns();
				}
				// n is now the number of columns of all tables -
				// additional columns extend each row
				int m = ms.length;
				// With 10 selected columns and n = 8, each row gets the 2 extra column values
				// after the objects, and cs is extended with their types.
				boolean flg = ( cols != null && n < cols.length);	// flag to know when additional external columns need to be appended
				if ( flg )
				{
					m += cols.length - n;
				}

				conn = mDB.getCurrentConnection();

				try
				{
					logSQL("getListOfObjects", sql, p);
					ps =
						conn.prepareStatement(
							sql,
							ResultSet.TYPE_FORWARD_ONLY,
							ResultSet.CONCUR_READ_ONLY);
					if ( p != null )
						p.setXXX(ps, 1);
					rs = ps.executeQuery();

					if ( cs.length > 1 )
					{				
						while ( rs.next())
						{
							Object[] values = new Object[m];
							for ( i = 0; i < cs.length; i++ )
							{
								// get object through the specified mapping
								values[i] = ms[i].restoreObject( rs, offset[i]);
							}
							// we also have some additional columns
							if ( flg )
							{
								int j = cs.length;	// start index for external columns
								// k+1 because JDBC columns are 1-based.
								for ( int k = n; k < cols.length; k++ )
								{
									// call generic get XXX to get the column value
									values[j++] = cols[k].callGetXXXi( rs, k+1);
								}
							}
							rows.add( values);
						}
					}
					else
					{
						// With one class, each entry is the object itself and extra columns are
						// ignored.
						while ( rs.next())
							rows.add(ms[0].restoreObject( rs));
					}
					// trim the ArrayList to size so that
					// we don't waste memory
					if ( rows.size() < 512)
						rows.trimToSize();
				}
				finally
				{
					SQLUtil.closeResultSet(rs);
					SQLUtil.closeStatement(ps);
				}
				if ( flg )
				{
					// add also external columns if there are any at the end
					Class[] cs1 = new Class[m];
					System.arraycopy(cs, 0, cs1, 0, cs.length);
					int j = n;
					for ( i = cs.length; i < m; i++ )
					{
						cs1[i] = cols[j++].getClassInfo().getType();
					}
					cs = cs1;
				}
				list = new DomainObjectList( cs, rows);
			}
			catch (SQLException e)
			{
				sqle = e;
				throw handleSQLE(sqle);
			}
			return list;
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Get a subset of objects of multiple classes
	 * @param cs The array of classes
	 * @param start Offset of the first row to return
	 * @param count Max. number of rows to return
	 * @param sql The SQL query
	 * @param p The parameters to add to the query
	 * @return List of rows of objects
	 * @see PersistenceManager#getListOfObjects(Class[],SQLQuery)
	 */
	public DomainObjectList getSublistOfObjects(Class[] cs, int start, int count, String sql, SQLGenerable p )
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			SQLException sqle = null;
			DomainObjectList list;
			try
			{
				ArrayList rows = new ArrayList(128);
				PreparedStatement ps = null;
				ResultSet rs = null;

				if ( start < 0 )
				{
					// negative start: shorten the count and start at 0
					count += start;
					start = 0;
					if ( count <= 0 )
					{
						// no rows requested - avoid executing the query
						rows.trimToSize();
						list = new DomainObjectList( cs, rows);
						return list;
					}
				}

				// sequence of table in field selects inside the query corresponds
				// to sequence of classes passed by the user
				int[] offset = new int[cs.length];
				ObjectMapper[] ms = new ObjectMapper[cs.length];
				int n = 0;
				int i;
			
				// The offsets are the same as in getListOfObjects, built by adding the previous
				// table's column count; extra columns are not read here.
				for ( i = 0; i < cs.length; i++ )
				{
					ms[i] = findMapInfo( mDB, cs[i]).mapper;
					// increase n by the columns of the previous table
					if ( i > 0 )
					{
						TableInfo ti = mDB.getTableInfo( ms[i-1].getTableName());
						n += ti.getNumColumns();
					}
					offset[i] = n;
				}

				conn = mDB.getCurrentConnection();

				try
				{
					logSQL("getSublistOfObjects", sql, p);
					ps =
						conn.prepareStatement(
							sql,
							ResultSet.TYPE_FORWARD_ONLY,
							ResultSet.CONCUR_READ_ONLY);
					if ( p != null )
						p.setXXX(ps, 1);
					rs = ps.executeQuery();

					// move to start
					while ( start > 0 && rs.next() )
						start--;
					if ( start < 1 )
					{				
						if ( cs.length > 1 )
						{				
							while ( count-- > 0 && rs.next())
							{
								Persistable[] values = new Persistable[cs.length];
								for ( i = 0; i < cs.length; i++ )
								{
									// get object
									values[i] = ms[i].restoreObject( rs, offset[i]);
								}
								rows.add( values);
							}
						}
						else
						{
							// just one class
							while (count-- > 0 && rs.next())
								rows.add(ms[0].restoreObject( rs));
						}
					}
					if ( rows.size() < 512)
						rows.trimToSize();
				}
				finally
				{
					SQLUtil.closeResultSet(rs);
					SQLUtil.closeStatement(ps);
				}
				list = new DomainObjectList( cs, rows);
			}
			catch (SQLException e)
			{
				sqle = e;
				throw handleSQLE(sqle);
			}
			return list;
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Get all the objects of a specified class selected by a query, restored
	 * starting from a column offset.
	 * @param c Class of the objects to be selected.
	 * @param q Query selecting the objects
	 * @param offset Column offset where the object's columns start
	 * @return List containing objects that are retrieved from the database.
	 * @exception MappingException
	 * @exception SQLException
	 * @see PersistenceManager#getListOfObjects(Class,SQLQuery)
	 */
	public List getListOfObjects(Class c, SQLQuery q, int offset)
		throws MappingException, SQLException
	{
		return this.getListOfObjects(c, getParamedQuerySQL(q), q, offset);
	}

	/** 
	 * Get all the objects of a specified class selected by a SQL statement,
	 * restored starting from a column offset.
	 * @param c Class of the objects to be selected.
	 * @param sql SELECT statement
	 * @param p Parameters of the statement, can be null
	 * @param offset Column offset where the object's columns start
	 * @return List containing objects that are retrieved from the database.
	 * @exception MappingException
	 * @exception SQLException
	 * @see PersistenceManager#getListOfObjects(Class,SQLQuery,int)
	 */
	public List getListOfObjects(Class c, String sql, SQLGenerable p, int offset)
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			ArrayList list = new ArrayList(512);
			PreparedStatement ps = null;
			ResultSet rs = null;

			conn = mDB.getCurrentConnection();

			ObjectMapper m = findMapInfo( mDB, c).mapper;

			try
			{
				logSQL("getListOfObjects", sql, p);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				if ( p != null )
					p.setXXX(ps, 1);
				rs = ps.executeQuery();
				while ( rs.next() )
					list.add( m.restoreObject( rs, offset));
				if ( list.size() < 512 )
					list.trimToSize();
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			return list;
		}
		catch (SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Get the objects of class <code>c</code> related to an object through a
	 * relation mapping. If the relation has a list setter, the list is also set into
	 * the parent object.
	 * @param c Class of the related objects
	 * @param o The parent object
	 * @exception MappingException
	 * @exception SQLException
	 * @return The list of related objects, or null if there is no relation mapping
	 */
	 public List getAssociatedObjects(
	 	Class c,
		Persistable o)
		throws MappingException, SQLException
	{
		return getAssociatedObjects(c, o, null, null);
	}

	/**
	 * Get objects that are associated with a parent object. The {@link Criteria} parameter
	 * further narrows the objects that will be retrieved from the database.
	 * @param c Class of the children objects to be retrieved
	 * @param parent Instance of the parent that will be used for getting the children.
	 * @param crit Additional criteria, can be <code>null</code>
	 * @param orderby Array of columns to order by, can be <code>null</code>
	 * @return List of related objects, or null if there is no relation mapping
	 */
	public List getAssociatedObjects(Class c, Persistable parent, Criteria crit, ColumnInfo orderby[])
		throws MappingException, SQLException
	{
	 try
	 {
			// Returns null, not an empty list, when no relation from the parent's class to c is
			// mapped.
			RelationInfo r = mapParentChild( mDB.getRelationMappings(), parent.getClass(), c);
			if ( r == null )
				return null;
			Object v = r.getter1.invoke( parent, null);

			Criteria criteria = new Criteria();
			// Only this criteria's parameter value is used; the SQL text comes from query2, whose
			// single placeholder receives the parent's getter1 value. User criteria parameters are
			// bound after it.
			criteria.addElement( r.col2, "=", v);

			String s = r.query2;
			if ( crit != null )		// add user criteria to the WHERE clause
			{
				// User criteria and ORDER BY columns are rendered with r.alias, so they may only
				// refer to the relation's tables.
				s += AND + crit.getParamedSQL( r.alias);
				criteria.addCritera( crit);
			}
			if ( orderby != null && orderby.length>0)
			{
				StringBuffer buf = new StringBuffer( s);
				// add 'ORDER BY' to the SQL string
				buf.append( " ORDER BY ");
				for ( int i = 0; i < orderby.length; i++)
				{
					if ( i > 0 )
						buf.append( ',');
					// columns are referenced through the table aliases
					SQLElement.getAlias( buf, orderby[i], r.alias);
				}
				s = buf.toString();
			}

			// The read-only clause goes after ORDER BY, at the very end.
			s = RdHnt( mDB, s);
			List children = getListOfObjects( c, s, criteria);
			if ( r.listSetter1 != null)
				r.listSetter1.invoke( parent, new Object[]{children});

			return children;
	 }
	 catch (IllegalAccessException e)
	 {
			logFatal("getAssociatedObjects", "Feature", e);
	 	throw new MappingException( e.getMessage());
	 }
	 catch (InvocationTargetException e)
	 {
			Throwable t = e.getTargetException();
			if ( t instanceof Exception )
			{
				logError("getAssociatedObjects", (Exception)t);
		 		throw new MappingException( t.getMessage());
			}
			else
			{
				logError( "Got Throwable error.", e);
		 		throw new MappingException( e.getMessage());
			}
	 }
	 catch (SQLException sqle)
	 {
			throw handleSQLE(sqle);
	 }
	}

	/**
	 * Get full association of two persistence classes: a list of parents,
	 * each populated with its children through the relation's list setter.
	 * @param parent The parent class
	 * @param children The children class
	 * @return A list of parents, or null if there is no relation mapping
	 */
	public List getFullAssociation(Class parent, Class children)
		throws MappingException, SQLException
	{
		return this.getFullAssociation(parent, children, null, null);
	}

	/**
	 * Get full association of two persistence classes: a list of parents,
	 * each populated with its children through the relation's list setter.
	 * @param parent The parent class
	 * @param children The children class
	 * @param criteria Criteria appended into the <code>WHERE</code> clause
	 * @param orderby column names for the <code>ORDER BY</code> clause
	 * @return A list of parents, or null if there is no relation mapping
	 */
	public List getFullAssociation(Class parent, Class children, Criteria criteria, ColumnInfo orderby[])
		throws MappingException, SQLException
	{
		Connection conn = null;
		SQLException sqle = null;

		try
		{
			RelationInfo r = mapParentChild( mDB.getRelationMappings(), parent, children);
			if ( r == null )
				return null;
			ArrayList list = null;
			ObjectMapper m1 = findMapInfo( mDB, r.class1).mapper;
			ObjectMapper m2 = findMapInfo( mDB, r.class2).mapper;
			StringBuffer buf = new StringBuffer(r.queryAll);
			if ( criteria != null && !criteria.isEmpty())
			{
				// Product type 2 appends the criteria with AND; all others start a WHERE clause.
				if ( mDB.getProductType() == Database.TYPE_ORACLE )
					buf.append( AND);
				else
					buf.append(" WHERE ");
				criteria.getParamedSQL( buf, r.alias);
			}
			// Ordering by the parent's OID first keeps each parent's rows together, which the
			// grouping below depends on.
			buf.append( " ORDER BY ");
			ColumnInfo colInfo = r.col1.getTableInfo().getColumn( m1.getOIDColumnName());
			SQLElement.getAlias( buf, colInfo, r.alias);
			if ( orderby != null && orderby.length > 0 )
			{
				for ( int i = 0; i < orderby.length; i++ )
				{
					buf.append(',');
					SQLElement.getAlias( buf, orderby[i], r.alias);
				}
			}
			String sql = buf.toString();

			// class2's columns start right after all of class1's columns in queryAll.
			int offset = r.col1.getTableInfo().getNumColumns();
			list = new ArrayList(512);
			ArrayList subList = new ArrayList(); // create new sublist
			PreparedStatement ps = null;
			ResultSet rs = null;
			String lastOid = null;
			Persistable lastParent = null;

			sql = RdHnt( mDB, sql);

			conn = mDB.getCurrentConnection();

			try
			{
				logSQL("getFullAssociation", sql, criteria);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				if ( criteria != null )
					criteria.setXXX( ps, 1);
				rs = ps.executeQuery();

				while ( rs.next() )
				{
					Persistable o1 = m1.restoreObject( rs, 0);
					Persistable o2 = m2.restoreObject( rs, offset);

					// lastOid starts as null, so the first row always opens a parent.
					if ( !o1.getOid().equals( lastOid))
					{
						if ( lastParent != null )
						{
							if ( r.listSetter1 != null)
							{
								if ( subList.size() < 512 )
									subList.trimToSize();
								r.listSetter1.invoke( lastParent, new Object[]{subList});
							}
							list.add( lastParent);
							subList = new ArrayList();	// create new sublist
						}
						// start populating the next parent
						lastParent = o1;
						lastOid = o1.getOid();
					}
					// only add valid children
					if ( o2.getOid() == null )
					{
						// A parent without children yields one row with a null child OID and ends
						// up with an empty list.
						continue;
					}
					subList.add(o2);
				}
				// attach the children of the last parent
				if ( lastParent != null )
				{
					if ( r.listSetter1 != null )
					{
						if ( subList.size() < 512 )
							subList.trimToSize();
						r.listSetter1.invoke( lastParent, new Object[]{subList});
					}
					list.add( lastParent);
				}
				if ( list.size() < 512)
					list.trimToSize();
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			return list;
		}
		catch (SQLException _sqle)
		{
			sqle = _sqle;
			throw handleSQLE(sqle);
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getTargetException();
			if ( t instanceof Exception )
			{
				logError("", (Exception)t);
		 		throw new MappingException( t.getMessage());
			}
			else
			{
				logError( "Got Throwable error.", e);
		 		throw new MappingException( e.getMessage());
			}
		}
		catch (IllegalAccessException e)
		{
			logError("setChildList", e);
	 		throw new MappingException( e);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/**
	 * Get full association of all classes related to a parent class in a single
	 * query: a list of parents populated with their children, which are populated with
	 * their children, and so on.
	 * @param parent The root class
	 * @param criteria Criteria appended into the <code>WHERE</code> clause
	 * @param orderby column names for the <code>ORDER BY</code> clause
	 * @return A list of root objects
	 * @see PersistenceManager#getFullAssociation(Class,Class)
	 * @see PersistenceManager#getFullAssociation(Class,Class,Criteria,ColumnInfo[])
	 */
	public List getRecursiveFullAssociation(Class parent, Criteria criteria, ColumnInfo orderby[])
		throws MappingException, SQLException
	{
		// without criteria use the simpler method
		if ( criteria == null || criteria.isEmpty())
		{
			return getRecursiveFullAssociation( parent, orderby);
		}

		Connection conn = null;
		SQLException sqle = null;

		try
		{
			// One outer-joined query selects every class of the relation tree. Each row is split
			// into one object per class by column offset, and each object is linked to the object
			// of its parent class restored from the same row.
			ArrayList children = new ArrayList();
			mapChildren( children, mDB.getRelationMappings(), parent, new HashMap());

			// Index 0 is the root class; index i (i ≥ 1) is the child class of children.get(i-1).
			int n = children.size()+1;
			// one ObjectMapper per class to recreate
			ObjectMapper[] ms = new ObjectMapper[n];
			// column offsets of the classes in the result set
			int[] offsets = new int[n];
			// index of the parent class of each class
			int[] mapIndex = new int[n];

			// objects of the current row
			Persistable[] objects = new Persistable[n];
			// oid -> object already restored
			HashMap oidMap = new HashMap();
			// class -> index
			HashMap indexMap = new HashMap();

			ObjectMapper mapper = findMapInfo( mDB, parent).mapper;
			TableInfo table = mDB.getTableInfo( mapper.getTableName());
			SQLQuery query = new SQLQuery(criteria);
			query.addSelect( table);

			ms[0] = mapper;
			indexMap.put( parent, new Integer(0));
			offsets[0] = 0;
			mapIndex[0] = 0;		// primary class doesn't have a parent -> i.e. its index points to itself
			int i = 1;
			int lastIndex = table.getNumColumns();	// count columns for the first table here

			for ( Iterator it = children.iterator(); it.hasNext(); )
			{
				RelationInfo r = (RelationInfo)it.next();
				offsets[i] = lastIndex;
				indexMap.put( r.class2, new Integer(i));
				// The parent's index is always known already, because mapChildren lists a relation
				// before the relations below its child class.
				mapIndex[i] = ((Integer)indexMap.get(r.class1)).intValue(); // index of the parent class
				ms[i++] = findMapInfo( mDB, r.class2).mapper;

				table = r.col2.getTableInfo();
				query.addSelect( table);
				lastIndex += table.getNumColumns();

				if ( r.linkTable == null )
					query.addOuterJoin( (short) 2, r.col1, "=", r.col2);
				else
				{
					TableInfo link = mDB.getTableInfo( r.linkTable);
					query.addOuterJoin( (short) 2, r.col1, "=", link.getColumn(r.linkCol1));
					query.addOuterJoin( (short) 2, link.getColumn(r.linkCol2), "=", r.col2);
				}
			}
			if ( orderby != null && orderby.length> 0 )
			{
				for ( i = 0; i < orderby.length; i++ )
					query.addOrderBy( orderby[i]);
			}

			// now execute the query and create returned list
			ArrayList list = new ArrayList(512);

			PreparedStatement ps = null;
			ResultSet rs = null;

			String sql = getParamedQuerySQL( query);
			conn = mDB.getCurrentConnection();

			try
			{
				logSQL("getRecursiveFullAssociation", sql, criteria);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				if ( criteria != null )
					criteria.setXXX( ps, 1);
				rs = ps.executeQuery();

				while ( rs.next())
				{				
					// restore all objects of this row
					for ( i = 0; i < n; i++ )
					{
						// Objects are restored in index order, so objects[mapIndex[i]] already
						// holds this row's parent when class i is handled.
						Persistable lastObj = ms[i].restoreObject( rs, offsets[i]);
						String oid = lastObj.getOid();
						// A null OID means the outer join found no row for this class.
						if ( oid == null )
						{
							// no object in the row - but we may need to
							// create the list for its parent
							objects[i] = null;
							if ( i > 0 )
							{
								RelationInfo r = (RelationInfo)children.get( i-1);
								Persistable obj = objects[mapIndex[i]];
								if ( obj != null )
								{
									// attach an empty list to the parent
									List lastList = (List)r.listGetter1.invoke( obj, null);
									// Every relation in the tree needs a list getter here. The
									// setter is optional; without it an empty list is only
									// created, not attached.
									if ( lastList == null )
									{
										lastList = new ArrayList();
										if ( r.listSetter1 != null )
										{
											r.listSetter1.invoke( obj, new Object[]{lastList});
											lastList = (List)r.listGetter1.invoke( obj, null);
										}
									}
								}
							}
						}
						else
						{
							// check the oid if we have an object for it
							Persistable obj = (Persistable)oidMap.get( oid);
							// oidMap is keyed by OID alone across all classes, so OIDs must be
							// unique over every table in the tree. An object already seen is never
							// added to a second parent's list, so a child shared by two parents
							// appears only under the first.
							if ( obj == null )
							{
								objects[i] = lastObj;
								oidMap.put( oid, lastObj);
								if ( i == 0 )
									list.add( lastObj);
								else
								{
									RelationInfo r = (RelationInfo)children.get( i-1);
									obj = objects[mapIndex[i]];
									if ( obj != null )
									{
										// add the object to its parent's list
										List lastList = (List)r.listGetter1.invoke( obj, null);
										if ( lastList == null )
										{
											lastList = new ArrayList();
											if ( r.listSetter1 != null )
												r.listSetter1.invoke( obj, new Object[]{lastList});
										}
										lastList.add(lastObj);
									}
								}
							}
							else
								// object already restored - reuse it
								objects[i] = obj;
						}
					}
				}
				if ( list.size() < 512)
					list.trimToSize();
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			return list;
		}
		catch (SQLException _sqle)
		{
			sqle = _sqle;
			throw handleSQLE(sqle);
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getTargetException();
			if ( t instanceof Exception )
			{
				logError("", (Exception)t);
		 		throw new MappingException( t.getMessage());
			}
			else
			{
				logError( "Got Throwable error.", e);
		 		throw new MappingException( e.getMessage());
			}
		}
		catch (IllegalAccessException e)
		{
			logError("getRecursiveFullAssociation", e);
	 		throw new MappingException( e);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}


	/** 
	 * Get full association of all classes related to a parent class, with one
	 * query per class. Ordering is applied per table.
	 * @param parent The root class
	 * @param orderby column names for the <code>ORDER BY</code> clauses, can be null
	 * @return A list of root objects
	 */
	public List getRecursiveFullAssociation(Class parent, ColumnInfo orderby[])
		throws MappingException, SQLException
	{
		// Loads each class of the relation tree with its own unfiltered query, i.e. all rows of
		// every table. Children are then linked to parents in memory by matching the child's
		// getter2 value with the parent's getter1 value.
		Connection conn = null;
		try
		{
			ArrayList children = new ArrayList();
			mapChildren( children, mDB.getRelationMappings(), parent, new HashMap());

			int n = children.size()+1;
			List[] lists = new List[n];
			HashMap indexMap = new HashMap();
			indexMap.put( parent, new Integer(0));
			SQLQuery query = new SQLQuery();
			TableInfo table = mDB.getTableInfo( findMapInfo( mDB, parent).mapper.getTableName());
			query.addSelect( table);
			// only order by columns that belong to the table itself
			if ( orderby != null )
			{
				for ( int k = 0; k < orderby.length; k++ )
				{
					// Order-by columns are matched by TableInfo identity, so each column sorts
					// only the query of its own table.
					if ( table == orderby[k].getTableInfo())
						query.addOrderBy( orderby[k]);
				}
			}
			lists[0] = getListOfObjects( parent, query);
			Class lastClass = parent;
			List lastList = lists[0];
			ColumnInfo lastCol = null;
			HashMap parentMap = null;
			HashMap colsMap = new HashMap();

			int i = 1;
			for ( Iterator it = children.iterator(); it.hasNext(); )
			{
				RelationInfo r = (RelationInfo)it.next();
				indexMap.put( r.class2, new Integer(i));

				table = r.col2.getTableInfo();
				query = new SQLQuery();
				query.addSelect( table);
				// only order by columns that belong to the table itself
				if ( orderby != null )
				{
					for ( int k = 0; k < orderby.length; k++ )
					{
						if ( table == orderby[k].getTableInfo() )
							query.addOrderBy( orderby[k]);
					}
				}
				// get the list of objects of the child class
				lists[i] = getListOfObjects( r.class2, query);

				// get parent objects
				if ( r.class1 != lastClass )
				{
					// lastList switches only when the parent class changes; consecutive relations
					// of the same parent share it.
					lastClass = r.class1;
					int listIndex = ((Integer)indexMap.get(lastClass)).intValue();
					lastList = lists[listIndex];
				}

				// make sure every parent has a child list
				for ( Iterator it1 = lastList.iterator(); it1.hasNext(); )
				{
					Object o2 = it1.next();
					List list = (List)r.listGetter1.invoke( o2, null);
					if ( list == null )
					{
						list = new ArrayList();
						// listSetter1 is invoked unconditionally, so every relation used here
						// needs both list accessors.
						r.listSetter1.invoke( o2, new Object[]{list});
					}
				}
				// parentMap is built once per parent column and cached in colsMap, and a later
				// relation on the same column reuses it. When several parents hold the same key
				// value, only the last one is kept.
				if ( lastCol != r.col1 )
				{
					lastCol = r.col1;
					parentMap = (HashMap)colsMap.get( lastCol);
					if ( parentMap == null )
					{
						// populate the parentMap only if not found
						parentMap = new HashMap();
						colsMap.put( lastCol, parentMap);
						for ( Iterator it1 = lastList.iterator(); it1.hasNext(); )
						{
							Object o3 = it1.next();
							Object v = r.getter1.invoke( o3, null);
							if ( v != null )
								parentMap.put( v, o3);
						}
					}
				}

				// add children to the parents in the lastList through the
				// parentMap
				for ( Iterator it1 = lists[i].iterator(); it1.hasNext(); )
				{
					Object o2 = it1.next();
					Object v = r.getter2.invoke( o2, null);
					if ( v != null )
					{
						// Children whose key value is null or matches no parent are left out of
						// the tree but still sit in lists[i].
						Object p = parentMap.get( v);
						if ( p != null )
						{
							List list = (List)r.listGetter1.invoke( p, null);
							if ( list == null )
							{
								list = new ArrayList();
								r.listSetter1.invoke( p, new Object[]{list});
							}
							list.add( o2);
						}
					}
				}
				i++;
			}
			return lists[0];	// return the 'root/first' list
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getTargetException();
			if ( t instanceof Exception )
			{
				logError("", (Exception)t);
		 		throw new MappingException( t.getMessage());
			}
			else
			{
				logError( "Got Throwable error.", e);
		 		throw new MappingException( e.getMessage());
			}
		}
		catch (IllegalAccessException e)
		{
			logError("getRecursiveFullAssociation", e);
	 		throw new MappingException( e);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/**
	 * Get full association of all classes related to a 'root' class.
	 * @param parent The root class
	 * @return A list of root objects
	 * @see PersistenceManager#getRecursiveFullAssociation(Class,ColumnInfo[])
	 */
	public List getRecursiveFullAssociation(Class parent)
		throws MappingException, SQLException
	{
		return this.getRecursiveFullAssociation(parent, null);
	}

	/**
	 * Two step query to get full association of all classes related to a parent class:
	 * first the OIDs of all related objects are selected, then the objects are loaded
	 * by their OIDs and linked to their parents.
	 * @param parent The root class
	 * @param criteria Criteria appended into the <code>WHERE</code> clause
	 * @param orderby column names for the <code>ORDER BY</code> clause
	 * @return A list of root objects
	 * @see PersistenceManager#getFullAssociation(Class,Class)
	 * @see PersistenceManager#getFullAssociation(Class,Class,Criteria,ColumnInfo[])
	 */
	public List getRecursiveFullAssociation2(Class parent, Criteria criteria, ColumnInfo orderby[])
		throws MappingException, SQLException
	{
		// without criteria use the simpler method
		if ( criteria == null || criteria.isEmpty())
		{
			return getRecursiveFullAssociation( parent, orderby);
		}

		Connection conn = null;
		SQLException sqle = null;

		try
		{
			// Works in two passes. A join query first selects only the OID column of each class in
			// the tree. The distinct OIDs of each class are then loaded in pages, and the join
			// rows are walked again to attach each object to its parent.
			ArrayList children = new ArrayList();
			mapChildren( children, mDB.getRelationMappings(), parent, new HashMap());

			int n = children.size()+1;
			SQLQuery query = new SQLQuery(criteria);
			if ( orderby != null && orderby.length > 0 )
			{
				for ( int i = 0; i < orderby.length; i++ )
					query.addOrderBy( orderby[i]);
			}
			if ( n == 1 )
			{
				// we got no relations
				return getListOfObjects( parent, query);
			}

			// one ObjectMapper per class to recreate
			ObjectMapper[] ms = new ObjectMapper[n];
			// index of the parent class of each class
			int[] mapIndex = new int[n];
			// oid -> index in the OID list of its class
			HashMap oidMap1 = new HashMap();
			// class -> index
			HashMap indexMap = new HashMap();

			// for every table (i.e. class) we need a list of OIDs ...
			ArrayList[] oidLists = new ArrayList[n];

			List[] lists = new List[n];
			int i;

			ObjectMapper mapper = findMapInfo( mDB, parent).mapper;
			TableInfo table = mDB.getTableInfo( mapper.getTableName());
			// Selected columns follow class index order, so objs[i] in each result row is the OID
			// of class i.
			query.addSelect( table.getColumn( mapper.getOIDColumnName()));

			ms[0] = mapper;
			indexMap.put( parent, new Integer(0));
			mapIndex[0] = 0;		// primary class doesn't have a parent -> i.e. its index points to itself
			oidLists[0] = new ArrayList();	// create OID list for the first table
			i = 1;
			for ( Iterator it = children.iterator(); it.hasNext(); )
			{
				RelationInfo r = (RelationInfo)it.next();
				indexMap.put( r.class2, new Integer(i));
				mapIndex[i] = ((Integer)indexMap.get(r.class1)).intValue(); // index of the parent class
				oidLists[i] = new ArrayList();	// create OID list for the current table

				mapper = findMapInfo( mDB, r.class2).mapper;
				ms[i++] = mapper;

				table = r.col2.getTableInfo();	// get the second table info
				query.addSelect( table.getColumn( mapper.getOIDColumnName()));

				if ( r.linkTable == null )
					query.addOuterJoin( (short) 2, r.col1, "=", r.col2);
				else
				{
					TableInfo link = mDB.getTableInfo( r.linkTable);
					query.addOuterJoin( (short) 2, r.col1, "=", link.getColumn(r.linkCol1));
					query.addOuterJoin( (short) 2, link.getColumn(r.linkCol2), "=", r.col2);
				}
			}
			// execute the query to get table OIDs and populate the OIDs in the appropriate oidLists
			List vl = getListOfValues( query).getValues();
			for ( int row = 0; row < vl.size(); row++ )
			{
				Object[] objs = (Object[])vl.get(row);
				for ( i = 0; i < n; i++)
				{
					Object oid = objs[i];
					if ( oid != null )
					{
						// oidMap1 maps an OID to its position in its class's OID list. It spans
						// all classes, so OIDs must be unique across the tree's tables.
						Integer index = (Integer)oidMap1.get(oid);
						if ( index == null )
						{
							List lst = oidLists[i];
							oidMap1.put( oid, new Integer(lst.size()));
							lst.add( oid);
						}
					}
				}
			}

			// now load the objects by their OIDs
			List lst = new ArrayList();
			if ( oidLists[0].size() > 0 )
			{
				table = mDB.getTableInfo(ms[0].getTableName());
				PagedValueList pvl = new PagedValueList( this, new Class[]{parent}, null,
					oidLists[0], new ColumnInfo[]{table.getColumn( ms[0].getOIDColumnName())}, 10, 100);
				// Pages hold at most 100 OIDs: 250 OIDs give a page size of 100 and three pages,
				// while 40 OIDs give a single page of 40.
				int sz = oidLists[0].size();
				pvl.setMaxSize(sz);
				if ( sz > 100 )
					sz = 100;
				pvl.setPageSize(sz);
				while ( pvl.hasNextPage())
				{
					RowSet rs = pvl.getNextPage();
					while ( rs.next() )
						lst.add(rs.getObject(0));
				}
			}
			// lists[i].get(position) below uses the positions recorded in oidMap1, so each loaded
			// list must hold one object per OID, in OID-list order.
			lists[0] = lst;

			i = 1;
			for ( Iterator it = children.iterator(); it.hasNext(); )
			{
				RelationInfo r = (RelationInfo)it.next();
				lst = new ArrayList();
				if ( oidLists[i].size() > 0 )
				{
					table = r.col2.getTableInfo();	// get the second table info
					PagedValueList pvl = new PagedValueList( this, new Class[]{r.class2}, null,
						oidLists[i], new ColumnInfo[]{table.getColumn( ms[i].getOIDColumnName())}, 10, 100);
					int sz = oidLists[i].size();
					pvl.setMaxSize(sz);
					if ( sz > 100 )
						sz = 100;
					pvl.setPageSize(sz);
					while ( pvl.hasNextPage())
					{
						RowSet rs = pvl.getNextPage();
						while ( rs.next() )
							lst.add(rs.getObject(0));
					}
				}
				lists[i] = lst;

				// make sure every parent has a child list
				lst = lists[mapIndex[i]];
				for ( Iterator it1 = lst.iterator(); it1.hasNext(); )
				{
					Object o1 = it1.next();
					lst = (List)r.listGetter1.invoke( o1, null);
					if ( lst == null )
					{
						lst = new ArrayList();
						if ( r.listSetter1 != null )
							r.listSetter1.invoke( o1, new Object[]{lst});
					}
				}
				i++;
			}

			// now all lists are in place - add the objects to their parents
			HashMap oidMap2 = new HashMap();
			// objects of the current row
			Object[] objects = new Object[n];

			// oidMap2 records children already attached, so a child reached through several
			// parents goes only to the first parent met in row order.
			for ( int row = 0; row < vl.size(); row++ )
			{
				Object[] objs = (Object[])vl.get(row);
				Object oid = objs[0];
				objects[0] = null;
				if ( oid != null )
				{
					objects[0] = lists[0].get(((Integer)oidMap1.get( oid)).intValue());
				}

				for ( i = 1; i < n; i++ )
				{
					oid = objs[i];
					if ( oid == null )
						objects[i] = null;
					else
					{
						Object obj = oidMap2.get( oid);
						if ( obj == null )
						{
							Object o1 = lists[i].get(((Integer)oidMap1.get( oid)).intValue());
							objects[i] = o1;
							oidMap2.put( oid, o1);
							RelationInfo r = (RelationInfo)children.get( i-1);
							obj = objects[mapIndex[i]];
							if ( obj != null )
							{
								// add the object to its parent's list
								lst = (List)r.listGetter1.invoke( obj, null);
								if ( lst == null )
								{
									lst = new ArrayList();
									if ( r.listSetter1 != null )
										r.listSetter1.invoke( obj, new Object[]{lst});
								}
								lst.add(o1);
							}
						}
						else
							// object already handled - reuse it
							objects[i] = obj;
					}
				}
			}
			return lists[0];	// return the 'root/first' list
		}
		catch (SQLException _sqle)
		{
			sqle = _sqle;
			throw handleSQLE(sqle);
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getTargetException();
			if ( t instanceof Exception )
			{
				logError("", (Exception)t);
		 		throw new MappingException( t.getMessage());
			}
			else
			{
				logError( "Got Throwable error.", e);
		 		throw new MappingException( e.getMessage());
			}
		}
		catch (IllegalAccessException e)
		{
			logError("getRecursiveFullAssociation2", e);
	 		throw new MappingException( e);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Delete multiple objects using a single <code>DELETE</code> SQL statement.
	 * @param table Table to delete from. 
	 * @param criteria Conditions of the WHERE clause. Criteria <b>must</b> be specified
	 * @return Number of rows that were deleted from the database table.
	 */
	public int deleteObjects( TableInfo table, Criteria criteria ) throws SQLException, MappingException
	{
		// Null criteria are rejected; deleteAllObjects is the explicit way to empty a table.
		if ( criteria == null )
			throw new MappingException("Criteria must be specified for deleteObjects().");

		Connection conn = null;
		try
		{
			int result = 0;

			StringBuffer sql = new StringBuffer("DELETE FROM ");
			table.appendTableName( sql);
			sql.append(" WHERE ");
			// Criteria are rendered without aliases, so their columns must not rely on table
			// aliases.
			criteria.getParamedSQL( sql, null);

			conn = mDB.getCurrentConnection();

			PreparedStatement ps = null;
			try
			{
				String s = sql.toString();
				logSQL("deleteObjects", s, criteria);
				ps = conn.prepareStatement( s);
				criteria.setXXX( ps, 1);
				result = ps.executeUpdate();
			}
			finally
			{
				SQLUtil.closeStatement( ps);
			}
			return result;
		}
		catch(SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Deletes all rows of a table.
	 * @param table Table which data to be deleted.
	 * @return Number of rows that were deleted from the database table.
	 */
	public int deleteAllObjects( TableInfo table) throws SQLException, MappingException
	{
		Connection conn = null;
		try
		{
			int result = 0;

			StringBuffer sql = new StringBuffer("DELETE FROM ");
			table.appendTableName( sql);
			conn = mDB.getCurrentConnection();
			Statement stmt = null;
			try
			{
				stmt = conn.createStatement();
				logSQL("deleteAllObjects", sql.toString());
				result = stmt.executeUpdate( sql.toString());
			}
			finally
			{
				SQLUtil.closeStatement( stmt);
			}
			return result;
		}
		catch(SQLException sqle)
		{
			throw handleSQLE(sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Delete the corresponding object from the database.
	 * @param o Object to delete
	 * @return <code>true</code> if exactly one row was deleted
	 */
	public boolean deleteObject( Persistable o) throws MappingException, SQLException
	{
		return this.deleteByOID(o.getClass(), o.getOid());
	}

	/** 
	 * Deletes the object with a specified class and OID from the database.
	 * @param c The class of the object
	 * @param oid OID of the object to delete
	 * @return <code>true</code> if exactly one row was deleted
	 */
	public boolean deleteByOID(Class c, String oid)
			throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			boolean result = false;

			MappingInfo info = findMapInfo( mDB, c);

			PreparedStatement ps = null;
			conn = mDB.getCurrentConnection();
			try
			{
				logSQL("deleteByOID", info.deleteByKey, oid);
				ps = conn.prepareStatement( info.deleteByKey);
				ps.setString( 1, oid);
				// True only for exactly one deleted row; 0 or several rows give false, though
				// several rows are still deleted.
				result = (ps.executeUpdate() == 1);
			}
			finally
			{
				SQLUtil.closeStatement(ps);
			}
			return result;
		}
		catch (SQLException _sqle)
		{
			throw handleSQLE(_sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Returns the object with a specified class and OID
	 * @param c The class of the object
	 * @param oid OID of the object
	 * @return The object, or null if not found
	 */
	public Persistable findByKey( Class c, String oid)
			throws MappingException, SQLException
	{
		return this.findByKey( c, oid, false);
	}

	public Persistable findByKey( Class c, String oid, boolean forUpdate)
			throws MappingException, SQLException
	{
		// try to use the cached value
		Object cached = forUpdate ? null : CacheUtil.getObject(c, oid);
		if (cached != null) {
			return (Persistable)cached;
		}

		Connection conn = null;
		try
		{
			MappingInfo info = findMapInfo( mDB, c);

			PreparedStatement ps = null;
			ResultSet rs = null;
			Persistable inst = null;
			// The two statements differ only by the clause getParamedQuerySQL adds for the product
			// type.
			String sql = info.findByKeyRdOnly;
			if ( forUpdate )
				sql = info.findByKeyForUpdate;

			conn = mDB.getCurrentConnection();
			try
			{
				logSQL("findByKey", sql, oid);
				ps =
					conn.prepareStatement(
						sql,
						ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_READ_ONLY);
				ps.setString( 1, oid);
				rs = ps.executeQuery();
				if ( rs.next())
				{
					inst = info.mapper.restoreObject(rs);
					inst.clearDirty();
				}
			}
			finally
			{
				SQLUtil.closeResultSet(rs);
				SQLUtil.closeStatement(ps);
			}
			CacheUtil.putObject( inst);
			return inst;
		}
		catch (SQLException _sqle)
		{
			throw handleSQLE(_sqle);
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/**
	 * Returns the timezone offset of the default calendar at the specified date.
	 * @param forDate specifies the date for which the TimeZone offset
	 *		  is to be returned.
	 * @return Sum total of the GMT and DST Offsets in effect on the 
	 *	date specified by <code>forDate</code>.
	 */
	public static long getTZOffset(Date forDate)
	{
		// Uses the JVM default zone, not the configured one. For a zone of UTC+1 during daylight
		// saving, the result is 3,600,000 + 3,600,000 = 7,200,000 ms.
		Calendar targetCal = Calendar.getInstance();
		targetCal.clear();
		targetCal.setTime(forDate);
		long tzOffset = targetCal.get(Calendar.ZONE_OFFSET)
						+ targetCal.get(Calendar.DST_OFFSET);
		return tzOffset;
	}

	/**
	 * Returns the offset of the local timezone. The local calendar is refreshed
	 * when it is older than ten minutes.
	 * @return Sum total of the GMT and DST Offsets of the local calendar
	 */
	public static long getTZOffsetLocal()
	{
		long currTime = System.currentTimeMillis();
		long tzOffset;

		// The shared calendar is refreshed at most every ten minutes, so a daylight saving change
		// may show up to ten minutes late.
		if ( (currTime - mLocalCal.getTime().getTime()) > TEN_MINUTES ) {
			mLocalCal.setTime(new Date(currTime));
		}

		tzOffset = mLocalCal.get(Calendar.ZONE_OFFSET)
						+ mLocalCal.get(Calendar.DST_OFFSET);
		return tzOffset;
	}

	/** 
	 * Returns the current system time of the JVM.
	 * @return Timestamp of <code>System.currentTimeMillis()</code>
	 * @see java.sql.Timestamp
	 */
	public Timestamp getGMTTimeJVM()
	{
		long millis = System.currentTimeMillis();
		return new Timestamp(millis);
	}

	/**
	 * offset multiplies the local zone offset: 1 adds it, 0 leaves the value unchanged and -1
	 * subtracts it. A database time of 12:00 with a local offset of 7,200,000 ms and offset 1
	 * gives 14:00. Only the first column of the first row is read.
	 */
	Timestamp selectTimestamp( Connection conn, String query, String tag, long offset)
		throws MappingException, SQLException
	{
		Statement stmt = null;
		ResultSet rs = null;
		Timestamp ts = null;
		// the local timezone offset rather than the GMT offset
		// is needed to calculate the timestamp correctly
		long effectiveOffset = offset * getTZOffsetLocal();

		try
		{
			stmt = conn.createStatement();
			logSQL(tag, query);
			rs = stmt.executeQuery(query);
			if (rs.next())
				ts = rs.getTimestamp(1);
			return new Timestamp(ts.getTime() + effectiveOffset);
		}
		finally
		{
			SQLUtil.closeResultSet( rs);
			SQLUtil.closeStatement( stmt);
		}
	}

	Timestamp ora8Timestamp( Database db, Connection conn)
		throws SQLException
	{
		Timestamp ts = null;
		try
		{
			// On a ParseException this falls back to the JVM time without any zone offset.
			ts = db.getOra8Timestamp(conn);
		}
		catch( ParseException pe)
		{
			// problem in returned timestamp
			ts = this.getGMTTimeJVM();
		}
		return ts;
	}

	/** 
	 * Get the system time of the database using its timestamp query.
	 * @return Timestamp from the database
	 */
	public Timestamp getDBSystemTime() throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			SQLException sqle = null;
			Timestamp ts;
			try
			{
				String query = mDB.getTimeStampQuery();
				ts = null;
				// product type 4 is not queried - the JVM time is used
				if ( mDB.getProductType() == Database.TYPE_CLOUDSCAPE )
					ts = this.getGMTTimeJVM();
				else
				{
					// Products other than Oracle8 go through selectTimestamp with multiplier 1,
					// which adds the local zone offset to the database value.
					conn = mDB.getCurrentConnection();
					if ( mDB.isOracle8() )
					{
						ts = ora8Timestamp( mDB, conn);
					}
					else
						ts = selectTimestamp( conn, query, "getDBSystemTime", 1);
				}
			}
			catch (SQLException _sqle)
			{
				sqle = _sqle;
				throw handleSQLE(sqle);
			}
			return ts;
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/**
	 * Get the local system time of the database using its local timestamp query.
	 * @return local (DB) timestamp
	 */
	public Timestamp getDBSystemTimeLocal()
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			SQLException sqle = null;
			Timestamp ts;
			try
			{
				String query = mDB.getTimeStampQueryLocal();
				ts = null;
				if ( mDB.getProductType() == Database.TYPE_CLOUDSCAPE )
				{
					// The same shift as the database path: the JVM time plus the local zone
					// offset.
					ts = new Timestamp(System.currentTimeMillis() + getTZOffsetLocal());
				}
				else
				{
					conn = mDB.getCurrentConnection();
					ts = selectTimestamp( conn, query, "getDBSystemTimeLocal", 1);
				}
			}
			catch (SQLException _sqle)
			{
				sqle = _sqle;
				throw handleSQLE(sqle);
			}
			return ts;
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/** 
	 * Execute an SQL update statement.
	 * @param update The update statement with its parameters
	 * @return The number of rows affected
	 */
	public int executeUpdate( SQLUpdate update)
		throws MappingException, SQLException
	{
		Connection conn = null;
		try
		{
			int numRows = -1;
			SQLException sqle = null;
			try
			{
				PreparedStatement ps = null;
				String sql = update.getParamedSQL();

				conn = mDB.getCurrentConnection();
				try
				{
					logSQL("executeUpdate", sql, update);
					ps = conn.prepareStatement(sql);
					update.setXXX(ps, 1);
					numRows = ps.executeUpdate();
				}
				finally
				{
					SQLUtil.closeStatement(ps);
				}
			}
			catch (SQLException _sqle)
			{
				sqle = _sqle;
				throw handleSQLE(sqle);
			}
			return numRows;
		}
		finally
		{
			mDB.closeConnection(conn);
		}
	}

	/**
	 * Get a paged list for a query.
	 * @param q Query
	 * @param pageSize number of elements per page
	 * @param maxSize maximum number of elements
	 */
	public PagedList getPagedList( SQLQuery q, int pageSize, int maxSize)
	{
		return new PagedList( this, q, pageSize, maxSize);
	}

	/**
	 * Get a paged list for a SQL statement.
	 * @param cols Columns of the result
	 * @param sql SELECT statement
	 * @param params Parameters of the statement
	 * @param maxSize maximum number of elements
	 */
	public PagedList getPagedList( ColumnInfo[] cols, String sql, SQLGenerable params, int maxSize)
	{
		return new PagedList( this, cols, sql, params, maxSize);
	}

	/**
	 * Get a paged value list selecting rows by a list of OIDs.
	 * @param displayCols Columns that are part of the value list
	 * @param crit Additional criteria
	 * @param oids List of OIDs
	 * @param oidCols Columns the OIDs are matched against
	 * @see PagedValueList
	 * @see PagedObjectList
	 */
	public PagedValueList getPagedValueList( ColumnInfo[] displayCols, Criteria crit, List oids,
		ColumnInfo[] oidCols, int maxsize, int pagesize)
	{
		return new PagedValueList( this, displayCols, crit, oids, oidCols, maxsize, pagesize);
	}

	public PagedValueList getPagedValueList( Class[] displayClas, Criteria crit, List oids,
		ColumnInfo[] oidCols, int maxsize, int pagesize)
	{
		return new PagedValueList( this, displayClas, crit, oids, oidCols, maxsize, pagesize);
	}

	/**
	 * Get a paged object list for a query.
	 * @param classes Classes to get objects from
	 * @param q Query
	 * @param pageSize number of elements per page
	 * @param maxSize maximum number of elements
	 */
	public PagedObjectList getPagedObjectList( Class[] classes, SQLQuery q, int pageSize, int maxSize)
	{
		return new PagedObjectList( this, classes, q, pageSize, maxSize);
	}

	/**
	 * Get a paged object list for a SQL statement.
	 * @param classes Classes to get objects from
	 * @param sql SELECT statement
	 * @param params Parameters of the statement
	 * @param pageSize number of elements per page
	 * @param maxSize maximum number of elements
	 */
	public PagedObjectList getPagedObjectList( Class[] classes, String sql, SQLGenerable params,
			 int pageSize, int maxSize)
	{
		return new PagedObjectList( this, classes, sql, params, pageSize, maxSize);
	}

	/**
	 * Queries the database using the sql string and query params.
	 * The columns of the result are derived from the result set metadata.
	 * @param sql SELECT statement
	 * @param p parameters of the statement, can be null
	 * @see ValueList
	 */
	public ValueList query( String sql, SQLGenerable p)
		throws MappingException, SQLException
	{
		// Columns are resolved from metadata only, and the connection is closed in the same
		// finally block. SQLExceptions pass through without handleSQLE, so there is no
		// DuplicateKeyException conversion and no history dump.
		Connection conn = null;
		HashMap names = new HashMap();
		ArrayList list = new ArrayList(512);
		PreparedStatement ps = null;
		ResultSet rs = null;
		ColumnInfo[] cols = (ColumnInfo[])null;

		try
		{
			conn = mDB.getCurrentConnection();

			logSQL("query", sql, p);
			ps =
				conn.prepareStatement(
					sql,
					ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			if ( p != null )
				p.setXXX(ps, 1);
			rs = ps.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			int numCols = meta.getColumnCount(); // number of columns

			// get table meta info
			cols = getResultSetColumns( mDB, meta);
	
			// make sure the ValueList has map to retrieve the values
			int i;
			for ( i = 0; i < cols.length; i++ )
			{
				String s = cols[i].getColumnName();
				if ( names.get( s) == null )
					names.put(s, new Integer(i));
				else
				{
					TableInfo tableInfo = cols[i].getTableInfo();
					if ( tableInfo != null )
					{
						s = tableInfo.getTableName().toUpperCase( getLocale()) + "." + s;
						if ( names.get( s) == null )
							names.put(s, new Integer(i));
					}
				}
			}
			for ( i = 1; i <= numCols; i++ )
			{
				String s = meta.getColumnName(i).toUpperCase( getLocale());
				if ( names.get(s) == null )
					names.put(s, new Integer(i-1));
			}

			// walk through the rows
			if ( numCols > 1 )
			{
				while (rs.next())
				{
					Object[] values = new Object[cols.length];
					for ( i = 0; i < cols.length; i++ )
					{
						Object o;
						o = cols[i].callGetXXXi(rs, i+1);
						if (rs.wasNull())
							o = null;
						values[i] = o;
					}
					list.add(values);
				}
			}
			else
			{
				while (rs.next())
				{
					Object o = cols[0].callGetXXXi(rs, 1);
					if (rs.wasNull())
						o = null;
					list.add(o);
				}
			}
			// trim the ArrayList to size so that
			// we don't waste memory
			if ( list.size() < 512)
				list.trimToSize();
		}
		finally
		{
			SQLUtil.closeResultSet(rs);
			SQLUtil.closeStatement(ps);
			mDB.closeConnection(conn);
		}
		return new ValueList( cols, list, names);
	}

	/**
	 * Updates the database using the sql string and query params.
	 * @param sql SQL update statement
	 * @param params parameters of the statement, can be null
	 * @return The number of rows affected
	 * @exception MappingException thrown in case of parameter mismatch or other 'persistence'
	 * problems
	 * @exception SQLException thrown when there is problem with a JDBC operation
	 */
	public int update(
		String sql,
		SQLGenerable params)
		throws MappingException, SQLException
	{
		// SQLExceptions pass through without handleSQLE.
		Connection conn = null;
		int numRows = -1;
		PreparedStatement ps = null;
		try
		{
			conn = mDB.getCurrentConnection();
			logSQL("update", sql, params);
			ps = conn.prepareStatement(sql);
			if ( params != null ) params.setXXX(ps, 1);
			numRows = ps.executeUpdate();
		}
		finally
		{
			SQLUtil.closeStatement(ps);
			mDB.closeConnection(conn);
		}
		return numRows;
	}

	/** 
	 * Batch update an SQL statement with several parameter sets.
	 * @param sql The SQL update statement
	 * @param paramList Parameter sets, one per batch entry
	 * @return The update counts of the batch
	 */
	public int[] batchUpdate(
		String sql,
		SQLGenerable[] paramList)
		throws MappingException, SQLException
	{
		// Every parameter set binds from index 1 of the same statement; exceptions pass through
		// unconverted.
		Connection conn = null;
		int numRows = -1;
		PreparedStatement ps = null;
		try
		{
			conn = mDB.getCurrentConnection();
			logSQL("batchUpdate", sql, paramList[0]);
			ps = conn.prepareStatement(sql);
			for ( int i = 0; i < paramList.length; i++ )
			{
				paramList[i].setXXX(ps, 1);
				ps.addBatch();
				if ( i > 0 )
					logSQL("batchUpdate", sql, paramList[i]);
			}
			
			return ps.executeBatch();
		}
		finally
		{
			SQLUtil.closeStatement(ps);
			mDB.closeConnection(conn);
		}
	}

	static String getUpdateParamedSQL( TableInfo table, List columns, String oidColName)
	{
		// Parameters bind in SET order with the OID last: columns [NAME, QTY] give "UPDATE T SET
		// NAME=?,QTY=? WHERE OID=?". Without a list, all non-OID columns are set in table order.
		StringBuffer sql = new StringBuffer("UPDATE ");
		table.appendTableName(sql);
		sql.append(" SET ");
		if (columns != null) {
			boolean hasOne = false;
			for (int i = 0; i < columns.size(); i++) {
				String s = columns.get(i).toString();
				if (hasOne) sql.append(',');
				sql.append(s);
				sql.append("=?");
				hasOne = true;
			}

			sql.append(" WHERE ");
			sql.append( oidColName);
			sql.append("=?");
		} else {
			boolean hasOne = false;
			for (int i=0; i<table.getNumColumns(); i++) {
				ColumnInfo colInfo = table.getColumn(i);
				if ( colInfo.getColumnName().equals(oidColName) ) continue;
				if (hasOne) sql.append(',');
				sql.append(colInfo.getColumnName());
				sql.append("=?");
				hasOne = true;
			}
			
			sql.append(" WHERE ");
			sql.append( oidColName);
			sql.append("=?");
		}
		return sql.toString();
	}

	static String getInsertParamedSQL( TableInfo table, List columns)
	{
		// Without a column list no names are written, so a value must be bound for every column in
		// table order, OID included. With [OID, NAME] the result is "INSERT INTO T(OID,NAME)
		// VALUES (?,?)".
		StringBuffer sql = new StringBuffer("INSERT INTO ");
		table.appendTableName(sql);

		if (columns != null) {
			sql.append('(');
			for (int i = 0; i < columns.size(); i++) {
				if (i > 0) sql.append(',');
				String s = columns.get(i).toString();
				sql.append(s);
			}
			sql.append(") VALUES (");
			for (int i = 0; i < columns.size(); i++) {
				if (i > 0) sql.append(',');
				sql.append('?');
			}
			sql.append(')');
		} else {
			sql.append(" VALUES (");
			for (int i=0; i<table.getNumColumns(); i++) {
				if (i> 0) sql.append(',');
				sql.append('?');
			}
			sql.append(")");
		}
		return sql.toString();
	}

	/**
	 * Built through SQLQuery so the product-specific FOR UPDATE or read-only clause is appended;
	 * uses mDB.
	 */
	protected String getSelectByKeyParamedSQL( TableInfo table, String oidColName, boolean forUpdate)
	{
		Criteria c = new Criteria();
		c.addElement( table.getColumn(oidColName), "=");
		SQLQuery q = new SQLQuery( c);
		q.setForUpdate(forUpdate);
		return getParamedQuerySQL( q);
	}

	/**
	 * Plain form without any product-specific clause.
	 */
	static String getSelectByKeyParamedSQL( TableInfo table, String oidColName)
	{
		StringBuffer sql = new StringBuffer("SELECT * FROM ");
		table.appendTableName(sql);
		sql.append(" WHERE ");
		sql.append( oidColName);
		sql.append("=?");
		return sql.toString();
	}

	static String getDeleteByKeyParamedSQL( TableInfo table, String oidColName)
	{
		StringBuffer sql = new StringBuffer("DELETE FROM ");
		table.appendTableName(sql);
		sql.append(" WHERE ");
		sql.append( oidColName);
		sql.append("=?");
		return sql.toString();
	}

	static String getSelectByKeySQL( TableInfo table, String oidColName, String oid)
	{
		StringBuffer sql = new StringBuffer("SELECT * FROM ");
		table.appendTableName(sql);
		sql.append(" WHERE ");
		sql.append( oidColName);
		// A quote inside the OID is doubled: O'1 becomes 'O''1'.
		sql.append("='");
		// escape quotes inside the literal
		sql.append( oid == null ? null : oid.replace("'", "''"));
		sql.append('\'');
		return sql.toString();
	}

	static String getDeleteByKeySQL( TableInfo table, String oidColName, String oid)
	{
		StringBuffer sql = new StringBuffer("DELETE FROM ");
		table.appendTableName(sql);
		sql.append(" WHERE ");
		sql.append( oidColName);
		sql.append("='");
		// escape quotes inside the literal
		sql.append( oid == null ? null : oid.replace("'", "''"));
		sql.append('\'');
		return sql.toString();
	}

	static void logSQL( String msg, String sql)
	{
		// A NullPointerException raised while logging is swallowed so that tracing never fails a
		// database call.
		try
		{
			mLog.traceDebug( CLASSNAME, "logSQL", mLog.getString("DEBUG019", new Object[]{msg, Thread.currentThread().getName(), sql}));
		}
		catch( NullPointerException _npe)
		{
			// no log, no error message
		}
	}

	static void logSQL( String msg, String sql, String param)
	{
		try
		{
			if ( !mLog.isTraceDebugEnabled())
				return;
			String s = MessageFormat.format( "[{0}]", new Object[]{param});
			mLog.traceDebug( CLASSNAME, "logSQL", mLog.getString("DEBUG020", new Object[]{msg, Thread.currentThread().getName(), sql, s}));
		}
		catch( NullPointerException _npe)
		{
			// no log, no error message
		}
	}

	static void logSQL( String msg, String sql, ParamsLister p)
	{
		try
		{
			// Statements enter the thread's history only when trace debugging is on, so handleSQLE
			// can print only what was traced.
			if ( !mLog.isTraceDebugEnabled())
				return;

			// Parameters are listed ten per line as "[{0}] [{1}] ..."; null entries are skipped
			// and take no slot.
			if ( p != null )
			{
				StringBuffer logmsg = new StringBuffer(1024);
				StringBuffer buf = new StringBuffer(1024);
				ArrayList l = new ArrayList();
				String s = "-none-";
				ArrayList args = new ArrayList();

				logmsg.append( mLog.getString("DEBUG020", new Object[]{msg, Thread.currentThread().getName(), sql}));
				p.listParameters( l);
				int pos = 0;
				while ( pos < l.size())
				{
					buf.setLength(0);
					args.clear();
					int idx = 0;
	
					// show up to 10 parameters on one line
					int ctr = 0;
					for ( ; ctr < 10 && pos < l.size(); pos++, ctr++)
					{
						if ( l.get(pos) == null )
							continue;
						buf.append( "[{");
						buf.append( idx++);
						buf.append( "}] ");
						args.add( l.get( pos));
					}
	
					logmsg.append( MessageFormat.format( buf.toString(), args.toArray()));
					logmsg.append("\r\n");
				}
				logmsg.append( mLog.getString("DEBUG021"));
				msg = logmsg.toString();
				mLog.traceDebug( CLASSNAME, "logSQL", msg);
				addHistory(msg);
				return;
			}

			mLog.traceDebug( CLASSNAME, "logSQL", mLog.getString("DEBUG019", new Object[]{msg, Thread.currentThread().getName(), sql}));
			addHistory(sql);
		}
		catch( NullPointerException _npe)
		{
			// no log, no error message
		}
	}

	static void logSaveSQL( String msg, String sql, Object o, String oid, List cols, boolean isInsert)
	{
		try
		{
			if ( !mLog.isTraceDebugEnabled())
				return;

			StringBuffer logmsg = new StringBuffer(1024);
			StringBuffer buf = new StringBuffer(1024);
			ArrayList l = new ArrayList();
			String s = "-none-";

			// Follows the binding order. For an insert the OID is shown first in place of cols[0];
			// for an update it comes last. A line break follows every tenth value.
			int pos = 0;
			if ( isInsert )
			{
				buf.append( "[");
				buf.append( oid);
				buf.append( "] ");
				pos = 1;
			}
			for ( int i = pos; i < cols.size(); i++ )
			{
				Object obj = cols.get( i);
				if ( obj instanceof FieldMapper )
				{
					FieldMapper fm = (FieldMapper)obj;
					Object arg;
					try
					{
						arg = fm.getField(o);
					}
					catch( MappingException _me)
					{
						arg = _me.getMessage();
					}
					buf.append( "[");
					buf.append( arg.toString());
					buf.append("] ");
					pos++;
					if ( pos % 10 == 0 )
						buf.append("\r\n");
				}
			}
			if ( !isInsert )
			{
				buf.append( "[");
				buf.append( oid);
				buf.append( "] ");
			}
			s = buf.toString();

			mLog.traceDebug( CLASSNAME, "logSaveSQL", mLog.getString("DEBUG022", new Object[]{msg, Thread.currentThread().getName(), sql, s}));
			addHistory( sql + "\r\n" + s);
		}
		catch( NullPointerException _npe)
		{
			// no log, no error message
		}
	}

	static void logInfo( String key)
	{
		try
		{
			mLog.info(key, "Feature");
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logInfo( String key, Object[] params)
	{
		try
		{
			mLog.info(key, "Feature", params);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logWarn( String key)
	{
		try
		{
			mLog.warn(key, "Feature");
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logWarn( String key, Object[] params)
	{
		try
		{
			mLog.warn(key, "Feature", params);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logError( String key, Throwable t)
	{
		try
		{
			mLog.error( key, "Feature", new Object[]{}, t);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logError( String key, String situation, Object[] params, Throwable t)
	{
		try
		{
			mLog.error( key, situation, params, t);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logFatal( String key)
	{
		try
		{
			mLog.fatal( key, "Feature");
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logFatal( String key, String situation, Throwable t)
	{
		try
		{
			mLog.fatal( key, situation, new Object[]{}, t);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logFatal( String key, String situation, Object[] params, Throwable t)
	{
		try
		{
			mLog.fatal( key, situation, params, t);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logSystem( String key, String situation)
	{
		try
		{
			mLog.info( key, situation);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	static void logSystem( String key, String situation, Object[] params)
	{
		try
		{
			mLog.info( key, situation, params);
		}
		catch( NullPointerException _npe)
		{
		}
	}

	private static void addHistory( String msg)
	{
		// The history lives in the thread's DatabaseContext reserved1 slot; without a context, the
		// statement is printed to standard output at once.
		DatabaseContext ctx = Database.getDatabaseContext();
		if ( ctx != null )
		{
			List list = (List) ctx.getReserved1();
			if ( list == null )
			{
				list = new ArrayList();
				ctx.setReserved1( list);
			}
			list.add( msg);
		}
		else
		{
			System.out.println( "DBPERSIST:SQLLOG:");
			System.out.println( msg);
			System.out.flush();
		}
	}

	private static void logHistory(boolean flg)
	{
		// The list is printed but not cleared, so each later error prints the earlier statements
		// again.
		StringBuffer buf = new StringBuffer();
		DatabaseContext ctx = Database.getDatabaseContext();
		if ( ctx != null )
		{
			List list = (List) ctx.getReserved1();
			if ( list != null )
			{
				buf.append( "DBPERSIST:SQLTRACE:BEGIN SQL HISTORY FOR THIS THREAD:\r\n\r\n");
				for ( Iterator it = list.iterator(); it.hasNext(); )
				{
					String s = (String) it.next();
					buf.append( s);
					buf.append( "\r\n");
				}
				buf.append( "DBPERSIST:SQLTRACE:END SQL HISTORY FOR THIS THREAD.\r\n");
			}
		}
		String msg = buf.toString();
		System.out.print( msg);
		System.out.flush();
	}

	// check if the SQLException is duplicate key violation and
	// return a DuplicateKeyException
	private SQLException handleSQLE( SQLException sqle)
	{
		// Always logs and dumps the thread's SQL history. The caller throws the returned
		// exception, which is a DuplicateKeyException wrapping sqle for the listed duplicate-key
		// states and codes.
		logError( "LS_SQL0032", "Feature", new Object[]{sqle.getMessage(), Thread.currentThread().getName()}, sqle);
		logHistory(true);	// dump previous SQL statements for this thread
		String sqlState = sqle.getSQLState();
		if ( sqlState != null )
		{
			if ( (sqlState.equals( "23000") && sqle.getErrorCode() == 1)	// Oracle
				 || (sqlState.equals( "23000") && (sqle.getErrorCode() == 2627 || sqle.getErrorCode() == 2601))	// SQL Server
				 || (sqlState.equals( "23505") && sqle.getErrorCode() == 20000)	// Derby (Cloudscape)
				 || (sqlState.equals( "23505") && sqle.getErrorCode() == -803))	// DB2
			{
				return new DuplicateKeyException( sqle);
			}
		}
		return sqle;
	}

	private String formatTag( Element e)
	{
		// Renders an element with its attributes for messages, e.g. <mapping type="basic"
		// class="a.B" \>; attribute values are not escaped.
		StringBuffer buf = new StringBuffer(512);
		buf.append( '<');
		buf.append( e.getName());
		List l = e.getAttributes();
		for ( Iterator i = l.iterator(); i.hasNext(); )
		{
			Attribute a = (Attribute)i.next();
			buf.append(' ');
			buf.append( a.getName());
			buf.append("=\"");
			buf.append( a.getValue());
			buf.append('"');
		}
		buf.append(" \\>");
		return buf.toString();
	}

	/**
	 * Appends the READ ONLY clause (and the uncommitted read hint where set)
	 * for the product types that support it.
	 */
	protected static String RdHnt( Database db, String sql)
	{
		// Product types 2 and 4 get nothing. All others get " FOR READ ONLY", and types 1 and 5
		// also get " WITH UR" when the select hint is 1 (NOLOCK in the configuration). The clause
		// is appended at the end, so it must be applied to the complete statement.
		int type = db.getProductType();
		if ( type != Database.TYPE_ORACLE &&
			 type != Database.TYPE_CLOUDSCAPE )
		{
			sql += FOR_RDONLY;

			if ( type == Database.TYPE_DB2
				 || type == Database.TYPE_DB2_OS400 )
			{
				short hnt = db.getHint4Select();
				if ( hnt == 1 )
					sql += DB2_UR;
			}
		}
		return sql;
	}

	protected String getParamedQuerySQL( SQLQuery q)
	{
		return getParamedQuerySQL( q, mDB);
	}

	protected static String getParamedQuerySQL( SQLQuery q, Database db)
	{
		// Type 4 gets no clause. A FOR UPDATE query gets " FOR UPDATE" except on type 3, and every
		// other query gets the read-only clause from RdHnt.
		String s = q.getParamedSQL( db);
		int type = db.getProductType();
		if ( type != Database.TYPE_CLOUDSCAPE )
		{
			if ( q.getForUpdate() )
			{
				// product type 3 gets no FOR UPDATE clause
				if ( type != Database.TYPE_SQLSRV )
					s += FOR_UPDATE;
			}
			else
			{
				// add read only clause
				s = RdHnt( db, s);
			}
		}
		return s;
	}

	// get the columns from a result metadata which is composing a
	// valuelist
	private ColumnInfo[] getResultSetColumns( Database db, ResultSetMetaData meta, String sql) throws SQLException
	{
		// Matches each result column to a known ColumnInfo by parsing the SQL text. The select
		// list and FROM list are split, aliases are recorded, and columns are matched by name.
		// Every column still null at the end is built from the result set metadata, so a statement
		// that cannot be parsed ends up with metadata-built columns instead of failing.
		int numCols = meta.getColumnCount();
		ColumnInfo[] cols = new ColumnInfo[numCols];

		// The copy is uppercased and tabs and line breaks become spaces, so the keyword searches
		// below find " WHERE ", " FROM " and the like whatever the statement's layout.
		sql = sql.trim().toUpperCase( mLocale).replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
		// cut WHERE or ORDER BY, if any, from the sql statement
		// to make it more managable
		int i = sql.indexOf( " WHERE ");
		// Without a WHERE, the cut falls at whichever of ORDER BY and GROUP BY appears later; if
		// only one is present, the cut falls there.
		if ( i == -1 )
		{
			i = sql.indexOf( " ORDER BY ");
			int j = sql.indexOf( " GROUP BY ");
			if ( j > i )
				i = j;
		}
		if ( i != -1 )
		{
			sql = sql.substring(0, i);
		}
		// sql now has a SELECT column1,column2, ... cn FROM <join tables>
		// split into select list and table list
		i = sql.indexOf( " FROM ");
		// The select list starts after the seven characters of "SELECT ", so the statement must
		// begin with SELECT and contain " FROM "; "SELECT A,B FROM T" gives "A,B" and "T".
		String[] s1 = {sql.substring(7, i), sql.substring(i+6)};

		// split both lists at top level commas
		ArrayList[] a1 = {new ArrayList(), new ArrayList()};
		int j;
		// Splits only at commas outside parentheses, tracked by count: "A, F(B,C), D" yields "A",
		// " F(B,C)" and " D".
		for ( j = 0; j < 2; j++ )
		{
			sql = s1[j];
			int count = 0;
			int k = 0;
			i = 0;
			int n = sql.length();
			while ( i < n )
			{
				// scan the next column
				if ( sql.charAt( i) == ',' && count <= 0 )
				{
					a1[j].add( sql.substring( k, i));
					i++;
					k = i;	// set new column start
					continue;
				}
				if ( sql.charAt( i) == '(' )
					count++;
				if ( sql.charAt( i) == ')' )
					count--;
				i++;
			}
			// store last string if there is
			if ( k < n )
			{
				sql = sql.substring( k, n).trim();
				if ( sql.length() > 0 )
					a1[j].add( sql);
			}
		}

		// alias[0]: column alias -> index/column, alias[1]: table alias -> table
		HashMap[] alias = {new HashMap(), new HashMap()};

		for ( j = 0; j < 2; j++ )
		{
			for ( i = 0; i < a1[j].size(); )
			{
				String s = (String)a1[j].get(i++);
				// split off ON and JOIN parts
				int k2 = s.indexOf( " ON ");
				int k = s.indexOf( " JOIN ");

				// The part after JOIN is inserted right after the current entry, so the loop
				// treats it as the next table. The current entry keeps only what precedes ON or
				// JOIN.
				if ( k != -1 )
				{
					// the joined part is handled as an extra entry
					a1[j].add( i, s.substring( k+6));
					if ( k2 != -1 && k2 < k )
						s = s.substring( 0, k2);
					else
					{
						// we have <tablename> JOIN <sql>
						s = s.substring( 0, k).trim();
						// strip LEFT/RIGHT/FULL/INNER/OUTER
						if ( s.endsWith(" OUTER") || s.endsWith(" INNER"))
						{
							// "T1 LEFT OUTER" loses " OUTER" and then " LEFT", leaving "T1".
							s = s.substring( 0, s.length()-6).trim();
							if ( s.endsWith(" LEFT")
								 || s.endsWith(" RIGHT")
								 || s.endsWith(" FULL"))
								s = s.substring( 0, s.length()-5).trim();
						}
					}
				}
				else
				{
					if ( k2 != -1 )
						s = s.substring( 0, k2);
				}
				k = s.indexOf( " AS ");
				String s0;
				// Without " AS ", a trailing word made only of A-Z, 0-9 and '_' after whitespace
				// becomes the alias: "T.NAME N" gives column "T.NAME" and alias "N", while a
				// single word such as "NAME" gets no alias.
				if ( k == -1 )
				{
					s0 = null;
					s = s.trim();
					for ( k = s.length()-1; k >= 0; k-- )
					{
						char c = s.charAt( k);
						if ( Character.isWhitespace( c) )
						{
							// trailing word is the alias
							s0 = s.substring( k).trim();
							s = s.substring( 0, k).trim();
							break;
						}
						else
						if ( c != '_'
							 && (c < 'A' || c > 'Z')
							 && (c < '0' || c > '9') )
							break;	// not an alias
					}
				}
				else
				{
					s0 = s.substring( k+4).trim();
					s = s.substring( 0, k).trim();
				}

				// adjust s: get rid of '(' or ')'s
				for ( k = s.length()-1; s.charAt(0) == '(' && s.charAt(k) == ')'; k = s.length()-1 )
					s = s.substring( 1, k).trim();
				if ( s0 != null )
				{
					k = s0.length()-1;
					for ( ; s0.charAt(0) == '(' && s0.charAt(k) == ')'; k = s0.length()-1 )
						s0 = s0.substring( 1, k).trim();
				}
				if ( j == 0 )
				{
					// remember the column alias with the column position
					if ( s0 != null )
						alias[0].put( s0.toUpperCase( mLocale), new Integer(i));
					// alias[0] stores the 1-based select position, because i was already
					// incremented. The matching loop below compares it with its own post-increment
					// i to swap the position for the resolved column.
					a1[0].set( i-1, s);	// replace column with no alias inside the list
				}
				else
				{
					int i0 = -1;
					// table, just try to match it up
					TableInfo tableInfo = db.getTableInfo(s);
					if ( tableInfo != null )
					{
						// without alias the table name itself is used
						if ( s0 == null )
							s0 = s;
						alias[1].put( s0, tableInfo);
					}
					else
					if ( (i0 = s.indexOf('.')) != -1 )
					{
						// check for schema.tablename -> then check for tablename as well
						s = s.substring( i0+1);
						tableInfo = db.getTableInfo(s);
						if ( tableInfo != null )
						{
							if ( s0 == null )
								s0 = s;
							alias[1].put( s0, tableInfo);
						}
					}
				}
			}
		}

		i = 0;
		int k = 0;
		while ( i < a1[0].size() )
		{
			String s = (String)a1[0].get(i++);
			ColumnInfo colInfo = null;

			// Expressions containing '(' are never resolved here and are left to the metadata pass
			// at the end.
			j = s.indexOf('(');
			if ( j == -1 )
			{
				j = s.indexOf( '.');
				// look for name that's not prefixed by table alias
				if ( j == -1 )
				{
					sql = s.toUpperCase( getLocale());
					// resolve this column by looking at all tables
					for ( Iterator it = alias[1].values().iterator(); it.hasNext(); )
					{
						TableInfo tableInfo = (TableInfo)it.next();
						colInfo = tableInfo.getColumn( sql);
						if ( colInfo != null )
							break;
					}
				}
				else
				{
					// prefixed with TABLE.
					// remove prefix
					sql = s.substring(j+1).trim().toUpperCase( getLocale());
					s = s.substring(0, j).trim();	// take only table name
					TableInfo tableInfo = (TableInfo)alias[1].get( s);
					if ( tableInfo == null )
					{
						// not an alias - try as table name
						tableInfo = db.getTableInfo(s);
					}
					if ( tableInfo != null )
					{
						// "ALIAS.*" expands to all columns of the table in table order and
						// advances k by that count, so later columns stay aligned with the result
						// set.
						if ( sql.length() == 1 && sql.charAt(0) == '*' )
						{
							for ( int n = 0; n < tableInfo.getNumColumns(); n++ )
								cols[k++] = tableInfo.getColumn( n);
							continue;
						}
						colInfo = tableInfo.getColumn( sql);
					}
				}
			}
			// replace the position of aliased columns with the column
			for ( Iterator it = alias[0].keySet().iterator(); it.hasNext(); )
			{
				s = (String)it.next();
				Object index = alias[0].get(s);	// index of column in select list
				if ( index instanceof Integer )
				{
					if ( ((Integer)index).intValue() == i )
					{
						alias[0].put( s, colInfo);
					}
				}
			}
			// and store the colInfo element into corresponding column entry
			cols[k++] = colInfo;
		}
		// aliases without a resolved column are cleared
		for ( Iterator it = alias[0].keySet().iterator(); it.hasNext(); )
		{
			sql = (String)it.next();
			Object index = alias[0].get(sql);
			if ( index instanceof Integer )
			{
				alias[0].put( sql, null);
			}
		}
		// finally resolve the remaining columns through the result set metadata
		for ( i = 1; i <= numCols; i++ )
		{
			// Remaining gaps are filled in order from the metadata table name, then from a column
			// alias equal to the metadata column name, and last from a ColumnInfo built from the
			// metadata with no table, which is logged as a warning.
			if ( cols[i-1] == null )
			{
				sql = meta.getTableName(i);
				TableInfo tableInfo = db.getTableInfo(sql);
				sql = meta.getColumnName(i).toUpperCase( getLocale());
				ColumnInfo colInfo = null;
				if ( tableInfo != null )
					colInfo = tableInfo.getColumn( sql);
				else
					// try the column aliases
					colInfo = (ColumnInfo)alias[0].get( sql);
				if ( colInfo == null )
				{
					// unknown column - build it from the ResultSetMetaData
					logWarn( "LS_SQL0033", new Object[]{sql});
					int colType = meta.getColumnType( i);
					String colTypeName = meta.getColumnTypeName( i).toUpperCase( getLocale());
					colInfo = new ColumnInfo( null, sql, colType,
											  meta.isNullable( i) == ResultSetMetaData.columnNullable,
											  meta.getColumnDisplaySize( i),
											  meta.getScale( i), colTypeName);
				}
				cols[i-1] = colInfo;
			}
		}
		return cols;
	}

	private ColumnInfo[] getResultSetColumns( Database db, ResultSetMetaData meta) throws SQLException
	{
		int numCols = meta.getColumnCount();
		ColumnInfo[] cols = new ColumnInfo[numCols];

		for ( int i = 1; i <= numCols; i++ )
		{
			String name = meta.getTableName(i);
			TableInfo tableInfo = db.getTableInfo(name);
			name = meta.getColumnName(i);
			ColumnInfo colInfo = null;
			if ( tableInfo != null )
				colInfo = tableInfo.getColumn(name);
			if ( colInfo == null )
			{
				int colType = meta.getColumnType( i);
				String colTypeName = meta.getColumnTypeName( i).toUpperCase( getLocale());
				colInfo = new ColumnInfo( null, name, colType,
										  meta.isNullable( i) == ResultSetMetaData.columnNullable,
										  meta.getColumnDisplaySize( i),
										  meta.getScale( i), colTypeName);
			}
			cols[i-1] = colInfo;
		}
		return cols;
	}

	/**
	 * Lookup is by the exact Class object, so a subclass of a mapped class, or the same class from
	 * another loader, has no mapping.
	 */
	private MappingInfo findMapInfo( Database db, Class c) throws MappingException
	{
		MappingInfo info = (MappingInfo)db.getMappings().get(c);
		if ( info != null &&
			 info.mapper != null )
		{
			return info;
		}
		throw new MappingException( "No mapping entry for class [" + c + "]");
	}

	/**
	 * A mapper plus the SQL prebuilt for it at configuration time.
	 */
	private class MappingInfo
	{
		public ObjectMapper mapper;
		public String deleteByKey;
		public String findByKeyRdOnly;
		public String findByKeyForUpdate;
	}

	/**
	 * class1 is the parent side and class2 the child side; for many2many a flipped copy exists
	 * with the sides swapped.
	 */
	private class RelationInfo
	{
		// relation 1<->many
		public boolean one2many;
		public Class class1;
		public ColumnInfo col1;
		public Method getter1;
		public Method listSetter1, listGetter1;
		public Class class2;
		public ColumnInfo col2;
		public Method getter2;
		public Method listSetter2, listGetter2;
		// relation many<->many use link table
		public String linkTable;
		public String linkCol1, linkCol2;
		// sql statements
		public String query1, query2, queryAll;
		public HashMap alias;

		public int hashCode()
		{
			// Uses only class1 and class2, like equals.
			return class1.hashCode() | (class2.hashCode() << 8);
		}

		public boolean equals( Object obj)
		{
			if ( obj != null )
			{
				Class c = obj.getClass();
				if ( c == RelationInfo.class )
				{
					if ( class1 == ((RelationInfo)obj).class1
						 && class2 == ((RelationInfo)obj).class2 )
						return true;
				}
			 }
			return false;
		}

		/**
		 * Swaps every side-specific field so the relation can be looked up from class2; queryAll
		 * and alias are shared with the original.
		 */
		private void copyFlip( RelationInfo r)
		{
			this.one2many = r.one2many;
			this.class1 = r.class2;
			this.col1 = r.col2;
			this.getter1 = r.getter2;
			this.class2 = r.class1;
			this.col2 = r.col1;
			this.getter2 = r.getter1;
			this.listSetter1 = r.listSetter2;
			this.listGetter1 = r.listGetter2;
			this.listSetter2 = r.listSetter1;
			this.listGetter2 = r.listGetter1;
			this.linkTable = r.linkTable;
			this.linkCol1 = r.linkCol2;
			this.linkCol2 = r.linkCol1;
			// these are SQL statements - just copy references
			this.query1 = r.query2;
			this.query2 = r.query1;
			this.queryAll = r.queryAll;
			this.alias = r.alias;
		}

		// add to map: many2many relations are also added in the flipped direction
		protected void addToMap( HashMap map1)
		{
			// The first relation registered for a class pair wins, and later duplicates are
			// dropped silently. one2many is stored only from class1 to class2.
			HashMap map2 = (HashMap)map1.get(class1);
			if ( map2 == null )
			{
				map2 = new HashMap();
				map1.put( class1, map2);
			}
			if ( map2.get( class2) == null )
				map2.put( class2, this);
			if ( !one2many )
			{
				RelationInfo r2 = new RelationInfo();
				r2.copyFlip( this);
				map2 = (HashMap)map1.get(r2.class1);
				if ( map2 == null )
				{
					map2 = new HashMap();
					map1.put( r2.class1, map2);
				}
				if ( map2.get( r2.class2) == null )
					map2.put( r2.class2, r2);
			}
		}
	}

	private RelationInfo mapParentChild( HashMap map, Class parent, Class child)
	{
		// Null when no relation from parent to child is registered in that direction.
		HashMap map2 = (HashMap)map.get( parent);
		if ( map2 == null )
			return null;
		return (RelationInfo)map2.get( child);
	}

	// map all descendants of a 'parent' into a children list
	private void mapChildren( ArrayList list, HashMap map, Class parent, HashMap dupMap)
	{
		// parent already processed
		if ( dupMap.get( parent) != null )
			return;

		// Collects relations depth first, appending each relation before its child class is
		// expanded. A parent's relation therefore always precedes the relations below its child,
		// which the mapIndex arrays of the recursive association methods rely on. dupMap ends
		// cycles such as the two directions of a many2many relation, but a relation leading back
		// to an already expanded class is still appended.
		HashMap map2 = (HashMap)map.get( parent);
		if ( map2 != null )
		{
			// Marked before the loop so that a cycle leading back to this class returns at once.
			dupMap.put( parent, parent);	// mark processing as started
			for ( Iterator it = map2.values().iterator(); it.hasNext(); )
			{
				RelationInfo r = (RelationInfo)it.next();
				list.add( r);
				// recursive call to get children
				mapChildren( list, map, r.class2, dupMap);
			}
		}
	}
}
