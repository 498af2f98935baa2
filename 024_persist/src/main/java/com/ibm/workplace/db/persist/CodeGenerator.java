/*
 * Generates Java source for persistent bean classes from JDBC table metadata, driven by an XML
 * configuration file and command-line switches. main parses the switches into mParams and opens up
 * to four shared constant-file writers. It then reads the configuration: one ConnectionManager is
 * built from the first connection manager entry, and for each database element a Database is
 * created, per-table constants are appended and the mapping elements are walked. Each mapping of
 * type generate, or the one class named by -class, goes through doGen to generateJavaCode, which
 * writes the bean with dirty-bit setters and, if asked, a companion Const class and an inner
 * ObjectMapper. All state is held in static fields, so the steps depend on the order main calls
 * them in.
 */
package com.ibm.workplace.db.persist;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Every member is static, and nothing resets mParams or mDatabases, so the methods assume a single
 * generation run per process.
 */
public class CodeGenerator
{
	// all args
	private static final int CONFIG_FILE = 0;
	/**
	 * Each constant is a slot in mParams, and mSwitches maps a switch to one of these values;
	 * readArgs writes the switch's value into that slot, so every index must stay below the eleven
	 * entries of the mParams literal.
	 */
	private static final int OUTPUT_PATH = 1;
	private static final int CLASS_NAME = 2;
	private static final int TABLE_NAME = 3;
	private static final int GEN_MAPPER = 4;
	private static final int GEN_CONST = 5;
	/**
	 * ALLDB_CONST through NAMES_CONST must stay consecutive and in this order, because
	 * closeConstFiles reports writer i by reading mParams[ALLDB_CONST + i].
	 */
	private static final int ALLDB_CONST = 6;
	private static final int ALLMAP_CONST = 7;
	private static final int CLASS_CONST = 8;
	private static final int NAMES_CONST = 9;
	/**
	 * Compared with equalsIgnoreCase against yes and true in processMappingElement; its default
	 * "no" in mParams keeps it from being null there.
	 */
	private static final int USECAPTION = 10;

	/**
	 * Prefixed to the path of every generated file; readArgs guarantees it ends in a slash or
	 * backslash, so a relative class path can be appended directly.
	 */
	private static String mOutputPath = "./";
	/**
	 * Defaults per slot: the config file path, the output path, no class or table, mapper "no",
	 * const "yes", no constant-file class names, and caption prefixes "no".
	 */
	private static String[] mParams = { "./codegenerator.xml", mOutputPath, null, null, "no", "yes", null, null, null, null, "no" };
	/**
	 * Slot 0 is the -dbconst writer, slot 1 -mapconst, slot 2 -classconst and slot 3 -nameconst; a
	 * null slot means that file is not generated and its blocks are skipped.
	 */
	private static FileWriter[] mConstWriters = new FileWriter[4];

	/**
	 * A switch missing from this map yields null in readArgs, which then prints the usage text and
	 * exits.
	 */
	private static HashMap mSwitches = new HashMap();
	static
	{
		mSwitches.put( "-config", new Integer( CONFIG_FILE ) );
		mSwitches.put( "-path", new Integer( OUTPUT_PATH ) );
		mSwitches.put( "-class", new Integer( CLASS_NAME ) );
		mSwitches.put( "-table", new Integer( TABLE_NAME ) );
		mSwitches.put( "-mapper", new Integer( GEN_MAPPER ) );
		mSwitches.put( "-const", new Integer( GEN_CONST ) );
		mSwitches.put( "-dbconst", new Integer( ALLDB_CONST ) );
		mSwitches.put( "-mapconst", new Integer( ALLMAP_CONST ) );
		mSwitches.put( "-classconst", new Integer( CLASS_CONST ) );
		mSwitches.put( "-nameconst", new Integer( NAMES_CONST ) );
		mSwitches.put( "-usecaption", new Integer( USECAPTION ) );
	}

	// configuration file tags and attributes
	static final String CONFIG_DOCTYPE = "codegenerator";
	static final String COMP_LOG = "log";
	static final String COMP_CM = "connectionmanager";
	static final String COMP_ATTR = "component";
	static final String DATABASE_ELEMENT = "database";
	static final String UNIQUEID_ATTRIB = "uniqueid";
	static final String TABLE_ELEMENT = "table";
	static final String NAME_ATTRIB = "name";
	static final String SCHEMA_ATTRIB = "schema";
	static final String CATALOG_ATTRIB = "catalog";
	static final String CAPTION_ATTRIB = "caption";
	static final String OBJECT_MAPPINGS_ELEMENT = "objectmappings";
	static final String MAPPING_ELEMENT = "mapping";
	static final String TYPE_ATTRIB = "type";
	static final String CLASS_ATTRIB = "class";
	static final String TABLE_ATTRIB = "table";
	static final String OID_ATTRIB = "oid";
	static final String GENMAPPER_ATTRIB = "generatemapper";
	static final String GENCONST_ATTRIB = "generateconst";
	static final String MAPPING_TYPE_BASIC = "basic";
	static final String MAPPINGRULE_ELEMENT = "mappingrule";
	static final String MAPPING_TYPE_GENERATE = "generate";
	static final String COLNAME_ATTRIB = "colname";
	static final String FIELDTYPE_ATTRIB = "fieldtype";
	static final String GETTER_ATTRIB = "getter";
	static final String SETTER_ATTRIB = "setter";
	static final String ISDIRTY_ATTRIB = "isdirty";
	static final String POOLMAN_TYPE = "poolman";
	static final String JNDI_TYPE = "jndi";
	/**
	 * Lower case here, but generateJavaCode upper-cases whatever oid name it receives before
	 * comparing it with column names.
	 */
	public static final String OID_COLUMN_NAME = "oid";

	// field type names allowed in mapping rules
	private static HashMap fieldTypes = new HashMap();
	/**
	 * The keys are the exact spellings a mapping rule's fieldtype may use; any other spelling, for
	 * example Integer without its package, finds no entry, and processMappingElement silently
	 * drops that rule, so the column keeps the type its metadata reports.
	 */
	static
	{
		fieldTypes.put( "java.lang.String", String.class );
		fieldTypes.put( "boolean", boolean.class );
		fieldTypes.put( "byte", byte.class );
		fieldTypes.put( "byte[]", byte[].class );
		fieldTypes.put( "short", short.class );
		fieldTypes.put( "int", int.class );
		fieldTypes.put( "long", long.class );
		fieldTypes.put( "float", float.class );
		fieldTypes.put( "double", double.class );
		fieldTypes.put( "char", char.class );
		fieldTypes.put( "java.lang.Character", Character.class );
		fieldTypes.put( "java.lang.Boolean", Boolean.class );
		fieldTypes.put( "java.lang.Byte", Byte.class );
		fieldTypes.put( "java.lang.Short", Short.class );
		fieldTypes.put( "java.lang.Integer", Integer.class );
		fieldTypes.put( "java.lang.Long", Long.class );
		fieldTypes.put( "java.lang.Float", Float.class );
		fieldTypes.put( "java.lang.Double", Double.class );
		fieldTypes.put( "java.math.BigDecimal", java.math.BigDecimal.class );
		fieldTypes.put( "java.sql.Date", java.sql.Date.class );
		fieldTypes.put( "java.sql.Time", java.sql.Time.class );
		fieldTypes.put( "java.sql.Timestamp", java.sql.Timestamp.class );
		fieldTypes.put( "java.util.Date", java.util.Date.class );
	}

	private static final String SPACE40 = "                                        ";

	/**
	 * Assigned once in runGenerator before any database element is read; every Database built in
	 * processDatabaseTag shares this one factory.
	 */
	private static ConnectionFactory mCF;

	/**
	 * Ends the process with status 0 after printing, so callers never continue past it; readArgs
	 * and singleGen rely on that instead of returning after a bad argument.
	 */
	private static void printHelp()
	{
		System.out.println( "usage:" );
		System.out.println( "\tjava CodeGenerator [-config CONFIG_FILE] [-path OUTPUT_PATH] [-class CLASS_NAME] [-table TABLE_NAME] [-mapper GEN_MAPPER] [-const GEN_CONST] [-dbconst DBCONST_CLASS] [-mapconst MAPCONST_CLASS] [-nameconst NAMECONST_CLASS] [-usecaption yes/no] \n" );
		System.out.println( "\toptions:" );
		System.out.println( "\t[-config CONFIG_FILE] optional, default is \"codegenerator.xml\"" );
		System.out.println( "\t[-path OUTPUT_PATH] optional, default is \"./\"" );
		System.out.println( "\t[-class CLASS_NAME] optional. If not specified, CodeGenerator will" );
		System.out.println( "\t\tgenerate all classes in CONFIG_FILE with type=\"generate\";" );
		System.out.println( "\t\totherwise only this class is generated" );
		System.out.println( "\t[-table TABLE_NAME] optional. It goes together with [-class CLASS_NAME]" );
		System.out.println( "\t[-mapper GEN_MAPPER] optional, default is \"no\"" );
		System.out.println( "\t[-const GEN_CONST] optional, default is \"yes\"" );
		System.out.println( "\t[-dbconst DBCONST_CLASS] optional, a class name all db consts" );
		System.out.println( "\t[-mapconst MAPCONST_CLASS] optional, a class name all map consts" );
		System.out.println( "\t[-nameconst NAMECONST_CLASS] optional, a class name all name consts" );
		System.out.println( "\t[-usecaption yes/no] optional, when generating name constants use caption name prefix" );
		System.exit( 0 );
	}

	/**
	 * Arguments come in switch/value pairs, and a repeated switch overwrites the earlier value.
	 * For example, -path gen -mapper yes stores gen in slot 1 and yes in slot 4, and mOutputPath
	 * becomes gen/.
	 */
	private static void readArgs( String[] args )
	{
		int i = 0;
		while (i<args.length)
		{
			// i is advanced past the switch here, so the check below treats i >= args.length as a
			// switch given last with no value.
			Integer index = (Integer) mSwitches.get( args[i++] );
			if (index == null || i>=args.length)
				printHelp();
			// Only reached when index is non-null, because printHelp exits before a null index
			// could be dereferenced.
			mParams[index.intValue()] = args[i++];
 		}

		mOutputPath = mParams[OUTPUT_PATH];
		// Both separators are accepted, so gen\ is kept as is while gen gains a trailing slash.
		if (!mOutputPath.endsWith( "/" ) && !mOutputPath.endsWith( "\\" ))
			mOutputPath += "/";
	}

	/**
	 * Parses the file with JDOM's SAXBuilder, assembles the connection properties, creates the
	 * shared ConnectionManager and then hands each database element to processDatabaseTag; any
	 * parse, SQL or mapping error propagates to main.
	 */
	private static void runGenerator( String cfgRes ) throws Exception
	{
		SAXBuilder builder = new SAXBuilder();
		Document document = builder.build(new File(cfgRes));
		Element xmlRoot = document.getRootElement();
		String rootName = xmlRoot.getName();
		// A root element named anything other than codegenerator stops the run before any
		// connection is made.
		if (!rootName.equals( CONFIG_DOCTYPE ))
			throw new MappingException( "Unknown DOCTYPE ["+rootName+"]" );

		Properties props = new Properties();
		String value;
		List list = xmlRoot.getChildren( COMP_CM );
		Iterator iter = list.iterator();
		// An if rather than a loop, so only the first connectionmanager element counts, and below
		// only its first child supplies the datasrc, datasrcname and srctype values.
		if (iter.hasNext())
		{
			Element element = (Element) iter.next();
			value = element.getAttributeValue( "initialcontext" );
			// initialcontext is optional; datasrc, datasrcname and srctype are required on the
			// entry, and a missing one throws MappingException naming it.
			if (value != null)
				props.put( "db.persist.initial.context", value );
			List entries = element.getChildren();
			Iterator entryIter = entries.iterator();
			if (entryIter.hasNext())
			{
				Element entry = (Element) entryIter.next();
				value = getRequiredAttribute( entry, "datasrc" );
				props.put( "db.persist.datasrc.source", value );
				value = getRequiredAttribute( entry, "datasrcname" );
				props.put( "db.persist.datasrc", value );
				value = getRequiredAttribute( entry, "srctype" );
				props.put( "db.persist.datasrc.class", value );
			}
		}

		// When the configuration has no connectionmanager element, props is empty and is passed on
		// unchanged.
		mCF = new ConnectionManager( props );

		list = xmlRoot.getChildren( DATABASE_ELEMENT );
		iter = list.iterator();
		// Database elements are handled in document order, and that is the order in which
		// singleGen later searches mDatabases for a table.
		while (iter.hasNext())
		{
        	Element element = (Element) iter.next();
			processDatabaseTag( element );
		}
	}

	private static ConnectionFactory mConnectionFactory = null;
	/**
	 * Filled by processDatabaseTag with one Database per database element, in document order.
	 */
	private static ArrayList mDatabases = new ArrayList();

	// wrapper class for each primitive type
	private static HashMap primitives = new HashMap();
	/**
	 * Maps each primitive to its wrapper so the generated Map-based mapper methods can box and
	 * unbox values; for int this writes new java.lang.Integer(a.mX) and ((java.lang.Integer)
	 * attribs.get(X)).intValue().
	 */
	static
	{
		primitives.put( boolean.class, Boolean.class );
		primitives.put( byte.class, Byte.class );
		primitives.put( char.class, Character.class );
		primitives.put( short.class, Short.class );
		primitives.put( int.class, Integer.class );
		primitives.put( long.class, Long.class );
		primitives.put( float.class, Float.class );
		primitives.put( double.class, Double.class );
	}

	/**
	 * Builds a Database for one database element from its listed tables, appends that database's
	 * table constants to writer 0, and then processes its mappings. This order means the -dbconst
	 * block for a database always comes before the class blocks of its mappings.
	 */
	private static void processDatabaseTag( Element tag ) throws SQLException, MappingException, IOException
	{
		Element childTag;
		String [] entry;

		// database name
		String dbname = tag.getAttributeValue( NAME_ATTRIB );
		System.out.println("dbname = "+dbname);

		// default schema
		String dfschema = tag.getAttributeValue( SCHEMA_ATTRIB );

		mCF.getDBVendor();

		//  table list of this database
		ArrayList tableNames = new ArrayList();
		// params stays null when the element lists no tables, and the Database constructor then
		// receives null instead of an empty list.
		ArrayList params = null;
		List list = tag.getChildren( TABLE_ELEMENT );
		if (list!=null && list.size() > 0)
		{
			params = new ArrayList();
			Iterator iter = list.iterator();
			while (iter.hasNext())
			{
				childTag = (Element) iter.next();
				entry = new String[3];
				// The table name is required and upper-cased with PersistenceManager's locale,
				// which is used for every case conversion in this class; the same name goes to
				// both tableNames and the params triple.
				entry[0] = getRequiredAttribute( childTag, NAME_ATTRIB ).toUpperCase( PersistenceManager.getLocale() );
				tableNames.add( entry[0] );
				entry[1] = childTag.getAttributeValue( SCHEMA_ATTRIB );
				entry[2] = childTag.getAttributeValue( CATALOG_ATTRIB );
				// Each entry is a name, schema, catalog triple, and schema or catalog may be null
				// when the attribute is absent.
				params.add( entry );
			}
		}

		Database db = new Database( dbname, "00", mCF, dfschema, params, new ArrayList() );
		// Registered before its mappings run, so singleGen can also search it later.
		mDatabases.add( db );

		// For each listed table, writer 0 gets a commented-out name constant for the table and for
		// each column, and live fields named ti plus the effective table name, and ci plus that
		// name, an underscore and the effective column name.
		FileWriter wr = mConstWriters[0];
		if (wr != null)
		{
			TableInfo t;
			Iterator iter = tableNames.iterator();
			while (iter.hasNext())
			{
				t = db.getTableInfo( (String) iter.next() );
				String tn = t.getTableName();
				String etn = BasicFieldMap.getEffectiveFieldName( tn );
				wr.write( "\n\n//\tBEGIN === all constants for table="+tn+";");
				wr.write( "\n\t//table name" );
				// The name constants are written behind //-, so in the generated class only the
				// TableInfo and ColumnInfo fields are real members.
				wr.write( "\n\t//-public static final String cn"+etn+"=\""+tn+"\";" );
				wr.write( "\n\t// all column names for table "+tn );
				int n = t.getNumColumns();
				for (int i=0; i<n; ++i)
				{
					ColumnInfo col = t.getColumn( i );
					String cn = col.getColumnName();
					String ecn = BasicFieldMap.getEffectiveFieldName( cn );
					wr.write( "\n\t//-public static final String cn"+etn+'_'+ecn+"=\""+cn+"\";" );
				}

				wr.write( "\n\t//table definition" );
				wr.write( "\n\tpublic TableInfo ti"+etn+";" );
				wr.write( "\n\t// all column definitions for table "+tn );
				for (int i=0; i<n; ++i)
				{
					ColumnInfo col = t.getColumn( i );
					String ecn = BasicFieldMap.getEffectiveFieldName( col.getColumnName() );
					wr.write( "\n\tpublic ColumnInfo ci"+etn+'_'+ecn + ";" );
				}

				wr.write( "\n//\tEND === all constants for table=" + tn);
			}
		}

		// object mappings
		list = tag.getChildren( OBJECT_MAPPINGS_ELEMENT );
		Iterator iter = list.iterator();
		// Mapping elements are nested one level inside objectmappings, and each one is processed
		// in document order against this database.
		while (iter.hasNext())
		{
			childTag = (Element) iter.next();
			List sublist = childTag.getChildren( MAPPING_ELEMENT );
			Iterator subiter = sublist.iterator();
			while (subiter.hasNext())
			{
				processMappingElement( db, (Element) subiter.next() );
			}
		}
	}

	/**
	 * Turns the loose flag strings into booleans and generates the class. Both flags are
	 * lower-cased and trimmed, then only their prefixes are tested, so "Yes please" enables the
	 * mapper and "nothing" keeps constants on.
	 */
	private static void doGen( String className, TableInfo tableInfo, String oidColName, String caption, Map colMap, String genConst, String genMapper, Database db )
	{
		// The mapper is off unless the flag starts with yes or true, so a null or unrecognised
		// value leaves it off.
		boolean generateMapper = false;
		if (genMapper != null)
		{
			genMapper = genMapper.toLowerCase( PersistenceManager.getLocale() ).trim();
			if (genMapper.startsWith( "yes" ) || genMapper.startsWith("true"))
				generateMapper = true;
		}

		// Constants are on unless the flag starts with no or false, so a null value keeps them on.
		boolean generateConst = true;
		if (genConst != null)
		{
			genConst = genConst.toLowerCase( PersistenceManager.getLocale() ).trim();
			if (genConst.startsWith( "no" ) || genConst.startsWith("false"))
				generateConst = false;
		}

		generateJavaCode( className, tableInfo, oidColName, caption, colMap, generateConst, generateMapper, db );
		System.out.println("class["+className+"] generated in ["+mOutputPath+className.replace('.','/')+".java"+"]");
	}

	// get specified attribute values from tag
	private static void processMappingElement( Database db, Element mapping ) throws MappingException, IOException
	{
		// type, class, table and caption are required, and a missing one throws MappingException
		// and ends the run through main; oid, schema, catalog and name are optional.
		String typeName = getRequiredAttribute( mapping, TYPE_ATTRIB );
		String className = getRequiredAttribute( mapping, CLASS_ATTRIB );
		String tableName = getRequiredAttribute( mapping, TABLE_ATTRIB );
		String caption = getRequiredAttribute( mapping, CAPTION_ATTRIB );
		String oidColName = mapping.getAttributeValue( OID_ATTRIB );
		String schemaName = mapping.getAttributeValue( SCHEMA_ATTRIB );
		String catalogName = mapping.getAttributeValue( CATALOG_ATTRIB );
		String mapName = mapping.getAttributeValue("name");

		// May be null when the table is unknown; each constant-writer block below checks for null
		// before use.
		TableInfo tableInfo = db.getTableInfo( tableName, schemaName, catalogName );

		// Without an oid attribute the default lower-case name is kept; generateJavaCode
		// upper-cases it either way before matching columns.
		if (oidColName == null)
			oidColName = OID_COLUMN_NAME;
		else
			oidColName = oidColName.toUpperCase( PersistenceManager.getLocale() );

		boolean commandLineSpec = false;
		// Matching is an exact, case-sensitive comparison of the class attribute with the -class
		// value; a match forces generation whatever the mapping's type is.
		if (mParams[CLASS_NAME] != null && className.equals(mParams[CLASS_NAME]))
		{
			// overwrite the generateconst and generate mapper for this class
			commandLineSpec = true;
			String tblName = mParams[TABLE_NAME];
			// -table replaces the mapped table only when it differs ignoring case and the Database
			// knows it; otherwise the mapping's own table stays in use.
			if (tblName != null && !tblName.equalsIgnoreCase(tableName))
			{
				TableInfo tmp = db.getTableInfo( tblName );
				if (tmp != null)
				{
					tableInfo = tmp;
					tableName = tblName; // hack to use new table name
				}
			}
		}

		if (commandLineSpec || typeName.equalsIgnoreCase(MAPPING_TYPE_GENERATE))
		{
			String genConst = mapping.getAttributeValue(GENCONST_ATTRIB);
			String genMapper = mapping.getAttributeValue(GENMAPPER_ATTRIB);
			Map colMap = new HashMap();

			if (commandLineSpec)
			{
				// Command-line values replace the mapping's attributes. Because mParams defaults
				// to "no" and "yes", a -class run without -mapper or -const generates constants
				// but no mapper, whatever the attributes say.
				genConst = mParams[GEN_CONST];
				genMapper = mParams[GEN_MAPPER];
			}

			List rulesList = mapping.getChildren( MAPPINGRULE_ELEMENT );
			Iterator mapEntries = rulesList.iterator();
			while ( mapEntries.hasNext() )
			{
				Element entryElem = (Element) mapEntries.next();
				// Rule keys are upper-cased, while generateJavaCode looks them up by the column
				// name as TableInfo reports it, so a rule applies only when those two spellings
				// are equal.
				String colName = getRequiredAttribute( entryElem, COLNAME_ATTRIB ).toUpperCase( PersistenceManager.getLocale() );
				String fieldType = getRequiredAttribute( entryElem, FIELDTYPE_ATTRIB );
				Class fieldCls = (Class) fieldTypes.get( fieldType );
				if (fieldCls != null)
					colMap.put( colName, fieldCls );
			}

			doGen( className, tableInfo, oidColName, caption, colMap, genConst, genMapper, db );
		}

		// Swapped in after doGen, so the generated Const class and mapper use the caption
		// attribute, while the constant writers below use the name attribute when it is present.
		if (mapName != null)
			caption = mapName;

		// Writer 1 (-mapconst) prefixes the ti and ci fields with the caption, or the mapping's
		// name; caption Ord and column ID give tiOrd and ciOrd_ plus the effective name of ID.
		FileWriter wr = mConstWriters[1];
		if (wr != null && tableInfo != null)
		{
			tableInfo.getTableName();

			wr.write( "\n\n//\tBEGIN === all constants for class="+className+';');
			wr.write( "\n\t//table definition" );
			wr.write( "\n\tpublic TableInfo ti"+caption+';' );
			wr.write( "\n\t// all column definitions" );

			int n = tableInfo.getNumColumns();
			for (int i=0; i<n; ++i)
			{
				ColumnInfo col = tableInfo.getColumn( i );
				String ecn = BasicFieldMap.getEffectiveFieldName( col.getColumnName() );
				wr.write( "\n\tpublic ColumnInfo ci"+caption+'_'+ecn+ ';' );
			}
			wr.write( "\n//\tEND === all constants for class=" + className);
		}

		wr = mConstWriters[2];
		if (wr != null && tableInfo != null)
		{
			tableInfo.getTableName();
			// Strips the package and then any Bean suffix: com.x.OrderBean becomes Order, so
			// writer 2 (-classconst) emits tiOrder and ciOrder_ plus the effective column names.
			String scn = className.substring( className.lastIndexOf('.')+1 );
			if (scn.endsWith("Bean"))	// remove the Bean suffix, if any
				scn = scn.substring( 0, scn.length()-4 );

			wr.write( "\n\n//\tBEGIN === all constants for class="+className+';');
			wr.write( "\n\t//table definition" );
			wr.write( "\n\tpublic TableInfo ti"+scn+';' );
			wr.write( "\n\t// all column definitions" );

			int n = tableInfo.getNumColumns();
			for (int i=0; i<n; ++i)
			{
				ColumnInfo col = tableInfo.getColumn( i );
				String ecn = BasicFieldMap.getEffectiveFieldName( col.getColumnName() );
				wr.write( "\n\tpublic ColumnInfo ci"+scn+'_'+ecn+ ';' );
			}
			wr.write( "\n//\tEND === all constants for class=" + className);
		}

		wr = mConstWriters[3];
		if (wr != null && tableInfo != null)
		{
			// Any value other than yes or true, in any case, keeps the effective table name as the
			// prefix.
			boolean useCaption = mParams[USECAPTION].equalsIgnoreCase("yes") || mParams[USECAPTION].equalsIgnoreCase("true");

			String tn = tableInfo.getTableName();
			String etn = BasicFieldMap.getEffectiveFieldName( tn );
			// With captions on, the prefix is the caption, which already holds a non-null name
			// attribute at this point; the extra check also rejects a name that is only blanks.
			if (useCaption)
			{
				etn = caption;
				if (mapName != null && mapName.trim().length()>0)
					etn = mapName;
			}

			wr.write( "\n\n//\tBEGIN === all constants for class="+className+';');
			wr.write( "\n\t//table name" );
			// Unlike writer 0, these name constants are live, and they hold the real table and
			// column names, not the effective ones.
			wr.write( "\n\tpublic static final String cn"+etn+"=\""+tn+"\";" );
			wr.write( "\n\t// all column names for table "+tn );
			int n = tableInfo.getNumColumns();
			for (int i=0; i<n; ++i)
			{
				ColumnInfo col = tableInfo.getColumn( i );
				String cn = col.getColumnName();
				String ecn = BasicFieldMap.getEffectiveFieldName( cn );
				wr.write( "\n\tpublic static final String cn"+etn+'_'+ecn+"=\""+cn+"\";" );
			}

			// table and column definition for copy and paste
			wr.write( "\n\n\t/* table and column definitions for copy and paste" );
			wr.write( "\n\t//table definition" );
			wr.write( "\n\tprivate static TableInfo ti"+etn+"=null;" );
			wr.write( "\n\t// all column definitions for table "+tn );
			for (int i=0; i<n; ++i)
			{
				ColumnInfo col = tableInfo.getColumn( i );
				String ecn = BasicFieldMap.getEffectiveFieldName( col.getColumnName() );
				wr.write( "\n\tprivate static ColumnInfo ci"+etn+'_'+ecn + " = null;" );
			}
			wr.write( "\n\n\tprivate void init4"+tn+"() throws Exception" );
			wr.write( "\n\t{" );
			wr.write( "\n\t\tti"+etn+" = pm().getTableInfo("+className+".class);" );
			for (int i=0; i<n; ++i)
			{
				ColumnInfo col = tableInfo.getColumn( i );
				String ecn = BasicFieldMap.getEffectiveFieldName( col.getColumnName() );
				wr.write( "\n\t\tci"+etn+'_'+ecn+" = ti"+etn+".getColumn(cn"+etn+'_'+ecn+");" );
			}
			wr.write( "\n\t}" );
			wr.write( "\n\t*/" );

			wr.write( "\n//\tEND === all constants for class=" + className);
		}

		// The run ends here with status 1 once the class named by -class has been handled, so no
		// later mapping, database or remaining step of main runs.
		if (commandLineSpec)
			System.exit(1); // a special hack
	}

	/**
	 * Returns the attribute's value, or throws MappingException with the attribute and element
	 * names when it is absent; an empty string is returned as is.
	 */
	private static String getRequiredAttribute( Element elem, String nm ) throws MappingException
	{
		// return attribute named "nm" from Element tag
		String attrib = elem.getAttributeValue( nm );
		if (attrib == null)
			throw new MappingException( "Missing required attribute ["+nm+"] in Element "+elem.getName() );
		return attrib;
	}

	/**
	 * generate the single class and table given on the command line
	 */
	private static void singleGen()
	{
		// Only acts when -class is set. Because a mapping that matches -class exits the process,
		// this is reached only when no mapping names that class.
		String className = mParams[CLASS_NAME];
		if (className != null)
		{
			String tableName = mParams[TABLE_NAME];
			// A class without a table prints a message and ends the process through printHelp.
			if (tableName == null)
			{
				System.out.println( "Youy must specify a table name" );
				printHelp();
			}

			Database db = null;
			TableInfo tableInfo = null;
			// Databases are searched in configuration order and the first one that knows the table
			// wins.
			for (int i=0; i<mDatabases.size(); ++i)
			{
				tableInfo = ((Database) mDatabases.get(i)).getTableInfo( tableName );
				if (tableInfo != null)
				{
					db = (Database) mDatabases.get(i);
					break;
				}
			}

			if (tableInfo == null)
			{
				System.out.println( "Table "+tableName+" does not exist or is not specified in the configuration file" );
				return;
			}

			// Uses the default oid column, a fixed caption literal and an empty rule map, so every
			// field type comes from the column metadata.
			doGen( className, tableInfo, OID_COLUMN_NAME, "ZZZZ", new HashMap(), mParams[GEN_CONST], mParams[GEN_MAPPER], db );
		}
	}

	/**
	 * Creates the file for a constants class and writes a singleton skeleton with getInstance and
	 * initConsts, leaving the writer open. The table and class blocks are appended later, and
	 * closeConstFiles adds the final brace. For com.x.DbConsts the file is com/x/DbConsts.java in
	 * package com.x with short name DbConsts, and a name without a dot gets no package line.
	 */
	private static FileWriter writeHeader( String clsName ) throws IOException
	{
		int index = clsName.lastIndexOf('.') + 1;
		String name = clsName.replace('.','/')+".java";
		String shortName = clsName.substring(index);
		// FileWriter does not create directories, so the package directories under the output path
		// must already exist.
		FileWriter wr = new FileWriter(mOutputPath+name);

		wr.write( "/******************************************************************************\n *\n * " );
		wr.write( shortName );
		wr.write( ".java" );
		wr.write( "\n *\n * a singleton class with initConsts method to init" );
		wr.write( "\n * and getInstance method to get the singleton instance" );
		wr.write( "\n *\n * Copyright (c) 2001-2003, Example Corp.  All rights reserved.\n *\n * " );
		wr.write( new Date().toString() );
		wr.write( "\n *\n ******************************************************************************/\n");

		if (index>0)
			wr.write("package "+clsName.substring( 0, index-1 )+";");

		wr.write("\n\nimport java.lang.IllegalStateException;");
		wr.write("\n\nimport com.ibm.workplace.elearn.db.*;\n\n/**\n * class ");
		wr.write( shortName );
		wr.write( "\n *\n * @author\tPeristenceManager\n */\npublic final class ");
		wr.write( shortName );
		wr.write( "\n{\n\tpublic static final String SERVICE_NAME =");
		wr.write( shortName );
		wr.write( ".class.getName();" );
		wr.write( "\n\tprivate static "+ shortName + " mInstance = null;" );
		wr.write( "\n\n\t// private constructor\n\tprivate ");
		wr.write( shortName );
		wr.write( "()\n\t{\n\t}" );
		wr.write( "\n\n\t/**\n\t * Return the singleton instance. initialization must be done earlier at initConsts" );
		wr.write( "\n\t * throws IllegalStateException if not initialized.\n\t */" );
		wr.write( "\n\tpublic static " + shortName + " getInstance()\n\t{" );
		wr.write( "\n\t\tif (mInstance == null)\n\t\t\tthrow new IllegalStateException();" );
		wr.write( "\n\t\treturn mInstance;\n\t}" );
		wr.write( "\n\n\t/**\n\t * the important initialization method\n\t * @param pm\tPersistenceModule" );
		wr.write( "\n\t * @param db\ta database\n\t */" );
		wr.write( "\n\tpublic static void initConsts(PersistenceManager pm, Database db)" + "\n\t{\n\t\t" );
		// The generated initConsts reuses an existing instance and publishes it only after
		// pm.initConstsForObject has filled its fields.
		wr.write( shortName + " o = mInstance;\n\n\t\tif (o == null) o = new " + shortName + "();" );
		wr.write( "\n\t\tpm.initConstsForObject(o, db);" + "\n\t\tmInstance = o;\n\t}" );

		return wr;
	}

	/**
	 * Same file layout as writeHeader, but it opens a public interface with no singleton members;
	 * writer 3 appends its blocks to that body.
	 */
	private static FileWriter writeHeader2( String clsName ) throws IOException
	{
		int index = clsName.lastIndexOf('.') + 1;
		String name = clsName.replace('.','/')+".java";
		String shortName = clsName.substring(index);
		FileWriter wr = new FileWriter(mOutputPath+name);

		wr.write( "/******************************************************************************\n *\n * " );
		wr.write( shortName );
		wr.write( ".java" );
		wr.write( "\n *\n * public interface with all names defined" );
		wr.write( "\n *\n * Copyright (c) 2001-2003, Example Corp.  All rights reserved.\n *\n * " );
		wr.write( new Date().toString() );
		wr.write( "\n *\n ******************************************************************************/\n");

		if (index>0)
			wr.write("package "+clsName.substring( 0, index-1 )+";");

		wr.write("\n\n//import com.ibm.workplace.elearn.db.*;\n\n/**\n * class ");
		wr.write( shortName );
		wr.write( "\n *\n * @author\tPeristenceManager\n */\npublic interface ");
		wr.write( shortName );
		wr.write( "\n{" );

		return wr;
	}

	/**
	 * Each of the four class-name switches that is non-empty opens its writer. The db, map and
	 * class writers get singleton headers, and the names writer gets an interface header.
	 */
	private static void openConstFiles() throws IOException
	{
		String clsName;

		clsName = mParams[ALLDB_CONST];
		if (clsName != null && clsName.length()>0)
			mConstWriters[0] = writeHeader( clsName );

		clsName = mParams[ALLMAP_CONST];
		if (clsName != null && clsName.length()>0)
			mConstWriters[1] = writeHeader( clsName );

		clsName = mParams[CLASS_CONST];
		if (clsName != null && clsName.length()>0)
			mConstWriters[2] = writeHeader( clsName );

		clsName = mParams[NAMES_CONST];
		if (clsName != null && clsName.length()>0)
			mConstWriters[3] = writeHeader2( clsName );
	}

	private static void closeConstFiles() throws IOException
	{
		// Closes every open writer with the final brace, flushes it and clears its slot, so a
		// second call writes nothing.
		for (int i=0; i<4; ++i)
		{
			FileWriter wr = mConstWriters[i];
			if (wr != null)
			{
				wr.write( "\n}" );
				wr.flush();
				wr.close();
				System.out.println( "generated const class="+mParams[ALLDB_CONST +i] );
				mConstWriters[i] = null;
			}
		}
	}

	/**
	 * @param args command line switches, see printHelp
	 */
	public static void main( String[] args )
	{
		// The order matters: the writers must be open before runGenerator appends to them, and
		// singleGen runs after the databases are loaded. Any exception is only printed.
		try
		{
			readArgs( args );
			openConstFiles();
			runGenerator( mParams[CONFIG_FILE] );
			closeConstFiles();
			singleGen();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes ShortNameConst.java next to the bean: an abstract class with the caption, the table
	 * name and one name constant per column, plus lazily filled TableInfo and ColumnInfo
	 * accessors.
	 */
	private static void generateConstants( String className, String caption, TableInfo tableInfo, Database db ) throws IOException
	{
		int index = className.lastIndexOf('.') + 1;
		String name = className.replace('.','/');
		String shortName = className.substring(index);
		FileWriter wr = new FileWriter(mOutputPath+name+"Const.java");

		wr.write( "/******************************************************************************\n *\n * " );
		wr.write( shortName );
		wr.write( "Const.java" );
		wr.write( "\n *\n * Copyright (c) 2001-2003, Example Corp.  All rights reserved.\n *\n * " );
		wr.write( new Date().toString() );
		wr.write( "\n *\n ******************************************************************************/\n");

		if (index>0)
			wr.write("package "+className.substring( 0, index-1 )+";");

		wr.write("\n\nimport com.ibm.workplace.elearn.db.*;");
		wr.write("\n//import com.ibm.workplace.elearn.service.ServiceLocator;\n\n/**\n * class ");
		wr.write( shortName );
		wr.write( "Const\n *\n * @author\tPeristenceManager\n */\npublic abstract class ");
		wr.write( shortName );
		wr.write( "Const\n{\n\tpublic static final String OIDCAPTION     = \"" );
		wr.write( caption );
		wr.write( "\";\n\tpublic static final String TABLENAME      = \"" );
		wr.write( tableInfo.getTableName() );

		wr.write( "\";\n\n\t//all column names" );

		String colName;
		int i, numCols = tableInfo.getNumColumns();
		for (i=0; i<numCols; ++i)
		{
			colName = tableInfo.getColumn( i ).getColumnName();
			wr.write( "\n\tpublic static final String ");
			wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) );
			// Pads from the name's length to width 16, so column ID, two characters long, gets 14
			// spaces; names of 16 characters or more get no padding.
			if (colName.length() < 16)
				wr.write( "                                        ".substring(0,16-colName.length()) );
			wr.write( " = \""+colName+"\";" );
		}

		wr.write( "\n\n\t//private atributes for TableInfo and ColumnInfo(s)" );
		wr.write( "\n\tprivate static boolean\t_constAvail\t= false;" );
		wr.write( "\n\tprivate static TableInfo\t_TABLEINFO;" );
		for (i=0; i<numCols; ++i)
		{
			colName = tableInfo.getColumn( i ).getColumnName();
			wr.write( "\n\tprivate static ColumnInfo\t_ci");
			wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) );
			wr.write( ";" );
		}

		wr.write( "\n\n\t//public access to TableInfo and ColumnInfo(s)" );
		// Every generated accessor calls initConsts; _constAvail skips the lookup after the first
		// success, and after a failure it stays false, so the next call tries again.
		wr.write( "\n\tpublic static TableInfo tiTABLEINFO()\n\t{\n\t\tinitConsts();\n\t\treturn _TABLEINFO;\n\t}" );
		for (i=0; i<numCols; ++i)
		{
			colName = tableInfo.getColumn( i ).getColumnName().toUpperCase( PersistenceManager.getLocale() );
			wr.write( "\n\n\tpublic static ColumnInfo ci");
			wr.write( colName );
			wr.write( "()\n\t{\n\t\tinitConsts();\n\t\treturn _ci");
			wr.write( colName );
			wr.write( ";\n\t}" );
		}

		wr.write( "\n\n\tprivate static void initConsts()\n\t{\n\t\tif(_constAvail) return;\n\t\ttry\n\t\t{\n\t\t\t");
		wr.write( "//PersistenceModule pm = (PersistenceModule) ServiceLocator.getService(PersistenceModule.SERVICE_NAME);" );
		wr.write( "\n\t\t\tPersistenceManager pm = PersistenceManager.getInstance();"+ "\n\t\t\t_TABLEINFO = pm.getTableInfo( " );
		wr.write( shortName );
		wr.write( ".class" );
		// The database name becomes a second argument only when a Database exists and its name is
		// not default.
		if (db != null && !db.getName().equals("default"))
			wr.write( ", \""+db.getName()+"\"" );
		wr.write( " );" );
		for (i=0; i<numCols; ++i)
		{
			colName = tableInfo.getColumn( i ).getColumnName().toUpperCase( PersistenceManager.getLocale() );
			wr.write( "\n\t\t\t_ci");
			wr.write( colName );
			wr.write( " = _TABLEINFO.getColumn( " );
			wr.write( colName );
			wr.write( " );" );
		}
		wr.write( "\n\t\t\t_constAvail = true;\n\t\t}\n\t\tcatch (Exception e)\n\t\t{" );
		wr.write( "\n\t\t\te.printStackTrace();\n\t\t}" );
		wr.write( "\n\t}\n}\n" );

		wr.close();
	}

	/**
	 * Writes ClassName.java under the output path: fields, dirty-bit getters and setters and, when
	 * genmap is set, an inner ObjectMapper. The Const file is written first when genconst is set.
	 * Every exception is caught and printed, so processMappingElement carries on to its constant
	 * writers.
	 */
	public static void generateJavaCode( 	String className,
											TableInfo tableInfo,
											String oidColName,
											String caption,
											Map colMap,
											boolean genconst,
											boolean genmap,
											Database db )
	{
		try
		{
			// Needed because Class.getName() of a byte array is [B, so each type name check below
			// writes byte[] literally instead.
			Class byteArrayCls = (new byte[2]).getClass();

			int index = className.lastIndexOf('.') + 1;
			int numCols = tableInfo.getNumColumns();
			oidColName = oidColName.toUpperCase( PersistenceManager.getLocale() );

			int i;
			// Stays -1 when no column name equals the upper-cased oid name; then every column gets
			// a field, getter and setter, and no dirty bit is shifted.
			int oidColIndex = -1;
			String[] attrNames = new String[numCols];

			// determine attribute names
			for(i=0; i<numCols; ++i)
			{
				String colName = tableInfo.getColumn( i ).getColumnName();
				if ( colName.equals(oidColName) )
					oidColIndex = i;
				attrNames[i] = BasicFieldMap.getEffectiveFieldName( colName );
			}

			if (genconst)
				generateConstants( className, caption, tableInfo, db );

			String name = className.replace('.','/');
			String shortName = className.substring(index);
			FileWriter wr = new FileWriter(mOutputPath+name+".java");

			wr.write( "/******************************************************************************\n *\n * " );
			wr.write( shortName );
			wr.write( ".java" );
			wr.write( "\n *\n * Copyright (c) 2001-2002, Example Corp.  All rights reserved.\n *\n * " );
			wr.write( new Date().toString() );
			wr.write( "\n *\n ******************************************************************************/\n");

			if (index>0)
				wr.write("package "+className.substring( 0, index-1 )+";");

			wr.write("\n\nimport com.ibm.workplace.elearn.db.*;");
			wr.write("\n\nimport java.sql.*;\nimport java.util.*;\n\n/**\n * class ");
			wr.write( shortName );
			wr.write( "\n *\n * @author\tPeristenceManager\n */\npublic class ");
			wr.write( shortName );
			wr.write( " extends BaseObject" );
			// Tables with 64 or more columns extend BaseObject2 instead of BaseObject.
			if (numCols >= 64)
				wr.write( "2" );
			wr.write( "\n{" );

			// attributes
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				wr.write( "\n\t" );
				// The oid column's field is written commented out; the generated mapper reaches
				// the oid only through getOid and setOid.
				if (i == oidColIndex)
					wr.write( "//" );
				wr.write( "private ");

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				// Starts at 6, the length of byte[], which has no getName call of its own.
				int n = 6;
				if (c == byteArrayCls)
					wr.write( "byte[]" );
				else
				{
					name = c.getName();
					n = name.length();
					wr.write( name );
				}

				// Pads type names shorter than 33 characters so the field names line up;
				// java.lang.String, 16 characters, gets 17 spaces.
				if (n < 33)
					wr.write( "                                        ".substring(0,33-n) );
				wr.write( " m" );
				wr.write( attrNames[i] );
				wr.write( ";" );
			}

			// Read before index and name are reused below for bit positions and attribute names;
			// from here on index no longer marks the package split.
			name = className.substring(index);

			// dirty bits map
			wr.write( "\n\n\t/**\n\t * dirty bits map" );
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();
				// The oid column takes bit 0, columns before it shift up by one, and columns after
				// it keep their zero-based position. With the oid third of four columns, the bits
				// are 1, 2, 0 and 3.
				index = colInfo.getColumnIndex() - 1;
				if (index == oidColIndex)
					index = 0;
				else if (index < oidColIndex)
					++index;

				wr.write( "\n\t * ");
				wr.write( colName );
				int n = colName.length();
				if (n < 38)
					wr.write( "                                        ".substring(0,38-n) );
				wr.write( " " + index );
			}
			wr.write( "\n\t */" );
			wr.write( "\n\t//beginning of unused bits" );
			// The first bit past the column bits, since the bits run from 0 to numCols-1.
			wr.write( "\n\tpublic final static int UNUSEDBIT         = "+numCols );
			wr.write( ";" );

			// constructor
			wr.write( "\n\n\t/**\n\t * default constructor required for java bean" );
			wr.write( "\n\t * This generic jelly bean will be created with class.newInstance()\n\t */" );
			wr.write( "\n\tpublic ");
			wr.write( name );
			wr.write( "()\n\t{\n\t\tsuper();\n\t}\n" );

			// string oid constructor
			wr.write( "\n\t/**\n\t * alternative constructor with old oid set to old object" );
			wr.write( "\n\t * @param\tid\t- the old oid to be assigned\n\t */" );
			wr.write( "\n\tpublic ");
			wr.write( name );
			wr.write( "(String id)\n\t{\n\t\tsuper(id);\n\t}\n" );

			// genterate get(Attrb) and set(Attrb)
			for (i=0; i<numCols; ++i)
			{
				if (i == oidColIndex)
					continue;

				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();
				name = attrNames[i];

				wr.write( "\n\n\t/**\n\t * method get" );
				wr.write( name );
				wr.write( "\n\t *\n\t * @return attribute m" );
				wr.write( name );
				wr.write( "\n\t */" );

				// Uses the same bit mapping as the dirty-bits comment, so the bit the setter sets
				// is the bit isXDirty reads.
				index = colInfo.getColumnIndex() - 1;
				if (index == oidColIndex)
					index = 0;
				else if (index < oidColIndex)
					++index;

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();
				wr.write( "\n\tpublic " );
				if (c == byteArrayCls)
					wr.write( "byte[]" );
				else
					wr.write( c.getName() );
				wr.write( " get" );
				wr.write( name );
				wr.write( "()\n\t{\n\t\treturn m" );
				wr.write( name );
				wr.write( ";\n\t}" );

				wr.write( "\n\n\t/**\n\t * method is" );
				wr.write( name );
				wr.write( "Dirty\n\t *\n\t * @return true if attribute m" );
				wr.write( name );
				wr.write( " is dirty, otherwise false" );
				wr.write( "\n\t */" );
				wr.write( "\n\tpublic boolean is" );
				wr.write( name );
				wr.write( "Dirty()\n\t{\n\t\treturn getBit( " + index );
				wr.write( " );\n\t}" );

				wr.write( "\n\n\t/**\n\t * method set" );
				wr.write( name );
				wr.write( "\n\t *\n\t * set the attribute m" );
				wr.write( name );
				wr.write( "\n\t * It will set dirty flag if necessary" );
				wr.write( "\n\t *\n\t * @param v\tattribute value" );
				wr.write( "\n\t */" );
				wr.write( "\n\tpublic void set" );
				wr.write( name );
				wr.write( "( " );
				if (c == byteArrayCls)
					wr.write( "byte[]" );
				else
					wr.write( c.getName() );
				wr.write( " v )\n\t{" );

				wr.write( "\n\t\t" );
				// For a new object, a primitive is flagged even when the value is unchanged, so
				// the generated INSERT, which lists only dirty columns, still includes values
				// equal to the default such as 0 or false.
				if (c==boolean.class || c==byte.class || c==char.class || c==short.class || c==int.class || c==long.class || c==float.class || c== double.class )
					wr.write( "if ( v != m" + name + " || isNew()" );
				else
				{
					// Object fields compare with equals and treat null specially, so setting null
					// over null, or an equal value, leaves the bit clear.
					wr.write( "if ( (v == null && m" + name + " != null) || (v != null && !v.equals( m" + name );
					wr.write( " ) )" );
				}
				wr.write( " )" );
				wr.write( "\n\t\t{" );
				wr.write( "\n\t\t\tm" + name + " = v;" );
				wr.write( "\n\t\t\tsetBit( " + index + " , true );" );
				wr.write( "\n\t\t}" );
				wr.write( "\n\t}" );
			}

			// Without a mapper the class is closed here and the method returns.
			if (!genmap)
			{
				wr.write( "\n}" );
				wr.close();
				return;
			}

			/****					 DEFINITE OBJECT MAPPER					*****/

			wr.write( "\n\n\t//provide our own mapper" );
			wr.write( "\n\tprivate static boolean initialized = false;" );
			wr.write( "\n\n\tpublic ObjectMapper initObjectMapper(ObjectMapper in)" );
			wr.write( "\n\t{" );
			wr.write( "\n\t\tObjectMapper result = null;" );
			// The generated initObjectMapper returns a new mapper only on the first call in the
			// JVM and null on every later call, because the flag is static.
			wr.write( "\n\t\tif (!initialized)" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\tinitialized = true;" );
			wr.write( "\n\n\t\t\tresult = new mapper();" );
			wr.write( "\n\t\t}" );
			wr.write( "\n\t\treturn result;" );

			wr.write( "\n\t}\n" );
			wr.write( "\n\tstatic private class mapper implements ObjectMapper" );
			wr.write( "\n\t{" );

			// mapper attributes: column name list
			wr.write( "\n\t\tprivate static final String OIDCAPTION     = \"" );
			wr.write( caption );
			wr.write( "\";\n\t\tprivate static final String TABLENAME      = \"" );
			wr.write( tableInfo.getTableName() );
			wr.write( "\";" );
			wr.write( "\n\t\tprivate TableInfo mTableInfo\t\t= null;" );

			// One private name constant per column, named by the upper-cased column name and
			// padded to width 14; the restore and save code below refers to columns through these
			// constants.
			for (i=0; i<numCols; ++i)
			{
				String colName = tableInfo.getColumn( i ).getColumnName();
				wr.write( "\n\t\tprivate static final String " );
				wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) );
				if (colName.length() < 14)
					wr.write( "                                        ".substring(0,14-colName.length()) );
				wr.write( " =  \"" + colName + "\";" );
			}

			wr.write( "\n\n\t\t//setter for TableInfo." );
			wr.write( "\n\n\t\t//It is called back from PersistenceManager when first initialized" );
			wr.write( "\n\t\tpublic void setTableInfo(TableInfo t)" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\tmTableInfo = t;" );
			wr.write( "\n\t\t}" );

			// mapper: getOIDCaption
			wr.write( "\n\n\t\tpublic String getOIDCaption()" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\treturn OIDCAPTION;" );
			wr.write( "\n\t\t}\n" );

			// mapper: getOIDColumnName
			wr.write( "\n\t\tpublic String getOIDColumnName()" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\treturn " );
			wr.write( oidColName.toUpperCase( PersistenceManager.getLocale() ) + ";" );
			wr.write( "\n\t\t}\n" );

			// mapper: getMappedClass
			wr.write( "\n\t\tpublic Class getMappedClass()" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\treturn " + className + ".class;" );
			wr.write( "\n\t\t}\n" );

			// mapper: getTableName
			wr.write( "\n\t\tpublic String getTableName()" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\treturn TABLENAME;" );
			wr.write( "\n\t\t}\n" );

			// mapper: addFieldMap
			wr.write( "\n\t\tpublic void\taddFieldMap( String colName, FieldMapper fldMapper )" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t}\n" );

			// mapper: restoreObject( ResultSet rs )
			wr.write( "\n\t\tpublic Persistable restoreObject( ResultSet rs ) throws MappingException, SQLException" );
			wr.write( "\n\t\t{" );
			// Reads each column by its name constant; the oid goes through setOid first and is
			// skipped in the loop.
			wr.write( "\n\t\t\t" + className + " a = new " + className + "();\n" );
			wr.write( "\n\t\t\ta.setOid( rs.getString( " );
			wr.write( oidColName.toUpperCase( PersistenceManager.getLocale() ) );
			wr.write( " ) );" );

			for (i=0; i<numCols; ++i)
			{
				if (i == oidColIndex)
					continue;

				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				name = attrNames[i];
				ColumnTypeInfo ti = ColumnTypeInfo.getTypeInfo( colInfo.getColumnType(), c );

				// For char types the column is read as a string and only its first character kept;
				// a null or empty string leaves the field at its default.
				if (c==Character.class || c==char.class)	// need to handle special case
				{
					wr.write( "\n\t\t\t{\n\t\t\t\tString s = rs." );
					wr.write( ti.getMethodGetXXX().getName() + "( " );
					wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + " );" );
					wr.write( "\n\t\t\t\tif (s != null && s.length() > 0)\n\t\t\t\t{\n\t\t\t\t\ta.m" );
					wr.write( name );
					if (c == char.class)
						wr.write( " = s.charAt(0" );
					else
						wr.write( " = new Character(s.charAt(0)" );
					wr.write( ");\n\t\t\t\t}\n\t\t\t}" );
				}
				else
				{
					wr.write( "\n\t\t\ta." );
					wr.write( "m" );
					wr.write( name );
					// A boolean stored in a NUMERIC or DECIMAL column is read as an int, and any
					// non-zero value means true.
					if ((colInfo.getColumnType() == Types.NUMERIC || colInfo.getColumnType() == Types.DECIMAL)
						&& (c==boolean.class || c==Boolean.class))
					{
						wr.write( " = " );
						if (c==Boolean.class)
							wr.write( "new Boolean(");
						wr.write( "rs.getInt(" + colName.toUpperCase( PersistenceManager.getLocale() ) + " ) != 0" );
						if (c==Boolean.class)
							wr.write( ")");
						wr.write( ";" );
						continue;
					}
					wr.write( " = rs." );
					wr.write( ti.getMethodGetXXX().getName() );
					wr.write( "( " + colName.toUpperCase( PersistenceManager.getLocale() ) + " );" );
					}
			}

			// Clears the dirty bits the field reads would otherwise leave set, so a freshly loaded
			// object reports nothing to save.
			wr.write( "\n\t\t\ta.clearDirty();" );
			wr.write( "\n\t\t\treturn a;" );
			wr.write( "\n\t\t}\n" );

			// mapper: restoreObject( ResultSet rs, int offset )
			wr.write( "\n\t\tpublic Persistable restoreObject( ResultSet rs, int offset ) throws MappingException, SQLException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\t" + className + " a = new " + className + "();\n" );

			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				name = attrNames[i];
				// Here the column position is the one-based column index plus the caller's offset,
				// and the oid column is set inside the loop.
				index = colInfo.getColumnIndex();

				ColumnTypeInfo ti = ColumnTypeInfo.getTypeInfo( colInfo.getColumnType(), c );

				if (c==Character.class || c==char.class)	// need to handle special case
				{
					wr.write( "\n\t\t\t{\n\t\t\t\tString s = rs." );
					wr.write( ti.getMethodGetXXXi().getName() );
					wr.write( "( " + index + " + offset );" );
					wr.write( "\n\t\t\t\tif (s != null && s.length() > 0)\n\t\t\t\t{\n\t\t\t\t\ta.m" );
					wr.write( name );
					if (c == char.class)
						wr.write( " = s.charAt(0" );
					else
						wr.write( " = new Character(s.charAt(0)" );
					wr.write( ");\n\t\t\t\t}\n\t\t\t}" );
				}
				else
				{
					wr.write( "\n\t\t\ta." );
					if (i == oidColIndex)
						wr.write( "setOid( rs.getString( " + index + " + offset ) );" );
					else
					{
						wr.write( "m" );
						wr.write( name );
						if ((colInfo.getColumnType() == Types.NUMERIC || colInfo.getColumnType() == Types.DECIMAL)
							&& (c==boolean.class || c==Boolean.class))
						{
							wr.write( " = " );
							if (c==Boolean.class)
								wr.write( "new Boolean(");
							wr.write( "rs.getInt( " + index + " + offset ) != 0" );
							if (c==Boolean.class)
								wr.write( ")");
							wr.write( ";" );
							continue;
						}
						wr.write( " = rs." );
						wr.write( ti.getMethodGetXXXi().getName() );
						wr.write( "( " + index + " + offset );" );
					}
				}
			}

			wr.write( "\n\t\t\ta.clearDirty();" );
			wr.write( "\n\t\t\treturn a;" );
			wr.write( "\n\t\t}\n" );

			// mapper: restoreObject( ResultSet rs, Map indexmap )
			wr.write( "\n\t\tpublic Persistable restoreObject( ResultSet rs, Map indexmap ) throws MappingException, SQLException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\tInteger i;" );
			wr.write( "\n\t\t\t" + className + " a = new " + className + "();\n" );

			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				name = attrNames[i];
				ColumnTypeInfo ti = ColumnTypeInfo.getTypeInfo( colInfo.getColumnType(), c );

				// Each column is read only when indexmap has a position for its name constant;
				// absent columns keep their default values.
				wr.write( "\n\t\t\ti = (Integer) indexmap.get( " );
				wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + " );" );
				wr.write( "\n\t\t\tif (i != null)" );

				if (c==Character.class || c==char.class)	// need to handle special case
				{
					wr.write( "\n\t\t\t{\n\t\t\t\tString s = rs." );
					wr.write( ti.getMethodGetXXXi().getName() + "( i.intValue() );" );
					wr.write( "\n\t\t\t\tif (s != null && s.length() > 0)\n\t\t\t\t{\n\t\t\t\t\ta.m" );
					wr.write( name );
					if (c == char.class)
						wr.write( " = s.charAt(0" );
					else
						wr.write( " = new Character(s.charAt(0)" );
					wr.write( ");\n\t\t\t\t}\n\t\t\t}" );
				}
				else
				{
					wr.write( "\n\t\t\t\ta." );
					if (i == oidColIndex)
						wr.write( "setOid( rs.getString( i.intValue() ) );" );
					else
					{
						wr.write( "m" );
						wr.write( name );
						if ((colInfo.getColumnType() == Types.NUMERIC || colInfo.getColumnType() == Types.DECIMAL)
							&& (c==boolean.class || c==Boolean.class))
						{
							wr.write( " = " );
							if (c==Boolean.class)
								wr.write( "new Boolean(");
							wr.write( "rs.getInt( i.intValue() ) != 0" );
							if (c==Boolean.class)
								wr.write( ")");
							wr.write( ";" );
							continue;
						}
						wr.write( " = rs." );
						wr.write( ti.getMethodGetXXXi().getName() + "( i.intValue() );" );
					}
				}
			}

			wr.write( "\n\t\t\ta.clearDirty();" );
			wr.write( "\n\t\t\treturn a;" );
			wr.write( "\n\t\t}\n" );

			// mapper: restoreObject( Map attribs )
			wr.write( "\n\t\tpublic Persistable restoreObject( Map attribs ) throws MappingException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\t" + className + " a = new " + className + "();" );
			wr.write( "\n\t\t\ttry\n\t\t\t{" );

			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				wr.write( "\n\t\t\t\ta." );
				if (i == oidColIndex)
					wr.write( "setOid( (String) attribs.get( " + colName.toUpperCase( PersistenceManager.getLocale() ) + " ) );" );
				else
				{
					name = attrNames[i];
					wr.write( "m" );
					wr.write( name );
					// Primitive columns expect the wrapper in the map and unbox it; a long column
					// writes ((java.lang.Long) attribs.get(X)).longValue().
					if (primitives.get(c) != null)
					{
						Class primCls = (Class) primitives.get(c);
						wr.write( " = ((" + primCls.getName() + ") attribs.get( " );
						wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + " )).");
						wr.write( c.getName() + "Value();" );
					}
					else
					{
						wr.write( " = (" );
						if (c == byteArrayCls)
							wr.write( "byte[]" );
						else
							wr.write( c.getName() );
						wr.write( ") attribs.get( " );
						wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + " );" );
					}
				}
			}
			// A value of the wrong type surfaces as MappingException carrying the cast error's
			// message.
			wr.write( "\n\t\t\t}\n\t\t\tcatch( ClassCastException e )" );
			wr.write( "\n\t\t\t{\n\t\t\t\tthrow new MappingException( e.getMessage() );\n\t\t\t}\n" );

			wr.write( "\n\t\t\ta.clearDirty();" );
			wr.write( "\n\t\t\treturn a;" );
			wr.write( "\n\t\t}\n" );

			// mapper: getAttributes
			wr.write( "\n\t\tpublic Map getAttributes( Persistable o, boolean takeOID ) throws MappingException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\t" + className + " a = (" + className + ") o;" );
			wr.write( "\n\t\t\tHashMap\tattribs = new HashMap();" );
			wr.write( "\n\t\t\tif ( takeOID )" );
			wr.write( "\n\t\t\t{" );
			wr.write( "\n\t\t\t\tattribs.put( " + oidColName.toUpperCase( PersistenceManager.getLocale() ) + ", a.getOid() );" );
			wr.write( "\n\t\t\t}" );

			// The oid is included only when takeOID is true; every other column is put in the map,
			// with primitives boxed into new wrapper objects.
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				if (i == oidColIndex)
					continue;

				name = attrNames[i];

				wr.write( "\n\t\t\tattribs.put( " );
				wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) );
				if (primitives.get(c) != null)
				{
					Class primCls = (Class) primitives.get(c);
					wr.write( ", new " + primCls.getName() + "( a.m" + name + " ) );" );
				}
				else
					wr.write( ", a.m" + name + " );" );
			}
			wr.write( "\n\n\t\t\treturn attribs;" );
			wr.write( "\n\t\t}\n" );

			// mapper: setAttributes
			wr.write( "\n\t\tpublic void setAttributes( Persistable o, Map attribs )" );
			wr.write( "\tthrows MappingException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\t" + className + " a = (" + className + ") o;" );

			// Goes through the setters instead of the fields, so every value that differs from the
			// current one sets its dirty bit.
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				wr.write( "\n\t\t\ta.set" );
				if (i == oidColIndex)
					wr.write( "Oid( (String) attribs.get( " + colName.toUpperCase( PersistenceManager.getLocale() ) + " ) );" );
				else
				{
					name = attrNames[i];
					wr.write( name );
					wr.write( "( (" );
					if (primitives.get(c) != null)
					{
						Class primCls = (Class) primitives.get(c);
						wr.write( "(" + primCls.getName() + ") attribs.get( " );
						wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + " )).");
						wr.write( c.getName() + "Value() );" );
					}
					else
					{
						if (c == byteArrayCls)
							wr.write( "byte[]" );
						else
							wr.write( c.getName() );
						wr.write( ") attribs.get( " );
						wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + " ) );" );
					}
				}
			}
			wr.write( "\n\t\t}\n" );

			// mapper: saveObject
			wr.write( "\n\t\tpublic boolean saveObject( Persistable o, ResultSet rs ) throws MappingException, SQLException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\t" + className + " a = (" + className + ") o;\n" );
			wr.write( "\n\t\t\tboolean isnew = a.isNew();" );
			wr.write( "\n\t\t\tif (isnew)" );
			wr.write( "\n\t\t\t{" );
			wr.write( "\n\t\t\t\trs.moveToInsertRow();" );
			wr.write( "\n\t\t\t\trs.updateString( " + oidColName.toUpperCase( PersistenceManager.getLocale() ) + ", a.getOid() );" );
			wr.write( "\n\t\t\t}" );

			// Ensures Timestamp ts is declared only once per generated method, however many
			// java.util.Date columns there are.
			boolean declared = false;
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();
				if ( colName.equals(oidColName) )
					continue;

				name = attrNames[i];

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				ColumnTypeInfo ti = ColumnTypeInfo.getTypeInfo( colInfo.getColumnType(), c );

				// A java.util.Date field is written as a Timestamp; a Timestamp is used as is, any
				// other Date is converted by its millisecond value, and null stays null.
				if (c == java.util.Date.class)
				{
					if (!declared)
					{
						wr.write( "\n\t\t\tTimestamp ts;" );
						declared = true;
					}
					wr.write( "\n\t\t\tts = null;" + "\n\t\t\tif (a.m" + name + " instanceof Timestamp)\n\t\t\t{" );
					wr.write( "\n\t\t\t\tts = (Timestamp) a.m" + name + ";\n\t\t\t}" );
					wr.write( "\n\t\t\telse if (a.m" + name + " != null)" );
					wr.write( "\n\t\t\t{" );
					wr.write( "\n\t\t\t\tts = new Timestamp( a.m" + name + ".getTime() );\n\t\t\t}" );
				}

				wr.write( "\n\t\t\tif ( a.is" );
				wr.write( name );
				wr.write( "Dirty() )" );

				if (c == Character.class)
				{
					wr.write( "\n\t\t\t{" );
					wr.write( "\n\t\t\t\tString s = null;" );
					wr.write( "\n\t\t\t\tif (a.m" + name + " != null)" );
					wr.write( "\n\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\ts = new String(new char[]{ a.m" + name + ".charValue() });" );
					wr.write( "\n\t\t\t\t}" );
					wr.write( "\n\t\t\t\trs." + ti.getMethodUpdateXXX().getName() + "( " );
					wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + ", s);\n\t\t\t}" );
				}
				else if (c == char.class)	// Char, special treatment
				{
					wr.write( "\n\t\t\t{" );
					wr.write( "\n\t\t\t\tString s = new String(new char[]{ a.m" + name + " });" );
					wr.write( "\n\t\t\t\trs." + ti.getMethodUpdateXXX().getName() + "( " );
					wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) + ", s);\n\t\t\t}" );
				}
				else
				{
					if ((colInfo.getColumnType() == Types.NUMERIC || colInfo.getColumnType() == Types.DECIMAL)
						&& (c==boolean.class || c==Boolean.class))
					{
						// A boolean in a NUMERIC or DECIMAL column is written as 1 or 0; a null
						// Boolean is written as 0.
						wr.write( "\n\t\t\t\trs.updateInt(" + colName.toUpperCase( PersistenceManager.getLocale() ) + ", a.m" + name );
						if (c==Boolean.class)
							wr.write( " != null && a.m" + name + ".booleanValue()");
						wr.write( " ? 1 : 0);" );
						continue;
					}
					wr.write( "\n\t\t\t\trs." + ti.getMethodUpdateXXX().getName() + "( " );
					wr.write( colName.toUpperCase( PersistenceManager.getLocale() ) );
					if (c == java.util.Date.class)
						wr.write( ", ts );" );
					else if (c == Blob.class)
						wr.write( ", a.m" + name + " == null? null : a.m" + name + ".getBytes( 1, (int) a.m" + name + ".length() ) );" );
					else if (c == Clob.class)
						wr.write( ", a.m" + name + " == null? null : a.m" + name + ".getSubString( 1, (int) a.m" + name + ".length() ) );" );
					else
						wr.write( ", a.m" + name + " );" );
				}
			}
			wr.write( "\n\t\t\tif (isnew)" );
			wr.write( "\n\t\t\t{" );
			wr.write( "\n\t\t\t\trs.insertRow();" );
			wr.write( "\n\t\t\t\trs.moveToCurrentRow();" );
			wr.write( "\n\t\t\t}" );

			wr.write( "\n\t\t\treturn true;" );
			wr.write( "\n\t\t}\n" );

			// mapper: saveObject
			wr.write( "\n\t\tpublic boolean saveObject( Persistable o, Connection conn ) throws MappingException, SQLException" );
			wr.write( "\n\t\t{" );
			wr.write( "\n\t\t\tif (!o.isDirty())" );
			wr.write( "\n\t\t\t{" );
			wr.write( "\n\t\t\t\treturn true;" );
			wr.write( "\n\t\t\t}" );
			wr.write( "\n\t\t\t" + className + " a = (" + className + ") o;" );

			wr.write( "\n\t\t\tboolean success = false;" );
			wr.write( "\n\t\t\tif (a.isNew())" );
			wr.write( "\n\t\t\t{" );

			wr.write( "\n\t\t\t\tStringBuffer sql = new StringBuffer( \"INSERT INTO \");" );
			wr.write( "\n\t\t\t\tmTableInfo.appendTableName(sql);" );
			// The column list starts with the oid and adds each dirty column. With dirty A and B
			// this becomes INSERT INTO T (OID,A,B) VALUES (?,?,?), with one ? for the oid plus one
			// per dirty column.
			wr.write( "\n\t\t\t\tsql.append( \" (" + oidColName + "\" );\n\t\t\t\tint count = 0;" );

			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				name = attrNames[i];
				if (colName.equals(oidColName))
					continue;

				name = attrNames[i];

				wr.write( "\n\t\t\t\tif ( a.is" + name + "Dirty() )" );
				wr.write( "\n\t\t\t\t{" );
				wr.write( "\n\t\t\t\t\tsql.append( \"," + colName + "\" );\n\t\t\t\t\t++count;\n\t\t\t\t}" );
			}
			wr.write( "\n\t\t\t\tsql.append( \") VALUES (?\" );" );
			wr.write( "\n\t\t\t\tfor (int i = 0; i < count; ++i)\n\t\t\t\t\tsql.append( \",?\" );" );
			wr.write( "\n\t\t\t\tsql.append( \')\' );" );

			wr.write( "\n\n\t\t\t\tPreparedStatement ps = null;\n" );

			wr.write( "\n\t\t\t\ttry\n\t\t\t\t{" );
			wr.write( "\n\t\t\t\t\tps = conn.prepareStatement(sql.toString());\n" );

			wr.write( "\n\t\t\t\t\tps.setString( 1, a.getOid() );" );
			// Parameter 1 is the oid, so the column parameters start at 2 in the same dirty-column
			// order used to build the SQL.
			wr.write( "\n\t\t\t\t\tcount = 2;" );

			// Reset because the INSERT and UPDATE branches are separate blocks in the generated
			// code, and each needs its own ts declaration.
			declared = false;
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				if (i == oidColIndex)
					continue;

				name = attrNames[i];

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				if (c == java.util.Date.class)
				{
					if (!declared)
					{
						wr.write( "\n\t\t\t\t\tTimestamp ts;" );
						declared = true;
					}
					wr.write( "\n\t\t\t\t\tts = null;" + "\n\t\t\t\t\tif (a.m" + name + " instanceof Timestamp)\n\t\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\t\tts = (Timestamp) a.m" + name + ";\n\t\t\t\t\t}" );
					wr.write( "\n\t\t\t\t\telse if (a.m" + name + " != null)" );
					wr.write( "\n\t\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\t\tts = new Timestamp( a.m" + name + ".getTime() );\n\t\t\t\t\t}" );
				}

				ColumnTypeInfo ti = ColumnTypeInfo.getTypeInfo( colInfo.getColumnType(), c );

				wr.write( "\n\t\t\t\t\tif ( a.is" );
				wr.write( name );
				wr.write( "Dirty() )" );
				wr.write( "\n\t\t\t\t\t{" );

				wr.write( "\n\t\t\t\t\t\t" );

				if (c==Character.class)
				{
					wr.write( "String s = null;" );
					wr.write( "\n\t\t\t\t\t\tif (a.m" + name + " != null)" );
					wr.write( "\n\t\t\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\t\t\ts = new String( new char[]{ a.m" + name + ".charValue() } );" );
					wr.write( "\n\t\t\t\t\t\t}" );
					wr.write( "\n\t\t\t\t\t\t" );
				}
				else if (c==char.class)
				{
					wr.write( "String s = new String( new char[]{ a.m" + name + " } );" );
					wr.write( "\n\t\t\t\t\t\t" );
				}

				wr.write( "ps." );

				if ((colInfo.getColumnType() == Types.NUMERIC || colInfo.getColumnType() == Types.DECIMAL)
					&& (c==boolean.class || c==Boolean.class))
				{
					wr.write( "setInt( count, a.m" + name );
					if (c==Boolean.class)
						wr.write( " != null && a.m" + name + ".booleanValue()");
					wr.write( " ? 1 : 0);" );
				}
				else
				{
					wr.write( ti.getMethodSetXXX().getName() + "( count, " );
					if (c == java.util.Date.class)
						wr.write( "ts );" );
					else if (c==Character.class || c==char.class)
						wr.write( "s );" );
					else
						wr.write( "a.m" + name + " );" );
				}
				wr.write( "\n\t\t\t\t\t\t++count;" );
				wr.write( "\n\t\t\t\t\t}" );
			}

			// Success means exactly one row was affected; the statement is closed in finally
			// either way.
			wr.write( "\n\n\t\t\t\t\tsuccess = ( ps.executeUpdate() == 1 );\n\t\t\t\t}" );
			wr.write( "\n\t\t\t\tfinally\n\t\t\t\t{" );
			wr.write( "\n\t\t\t\t\tSQLUtil.closeStatement( ps );" );
			wr.write( "\n\t\t\t\t}" );
			wr.write( "\n\t\t\t}" );

			wr.write( "\n\t\t\telse\n\t\t\t{" );
			wr.write( "\n\t\t\t\tStringBuffer sql = new StringBuffer( \"UPDATE \" );" );
			wr.write( "\n\t\t\t\tmTableInfo.appendTableName(sql);" );
			// With dirty A and C this builds UPDATE T SET A=?,C=? WHERE OID=?, and count ends at
			// 3, one past the number of dirty columns.
			wr.write( "\n\t\t\t\tsql.append( \" SET \" );\n\t\t\t\tint count = 1;" );

			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();

				if (i == oidColIndex)
					continue;

				name = attrNames[i];

				wr.write( "\n\t\t\t\tif ( a.is" + name + "Dirty() )" );
				wr.write( "\n\t\t\t\t{" );
				wr.write( "\n\t\t\t\t\tif (count > 1)" );
				wr.write( "\n\t\t\t\t\t\tsql.append(',');" );
				wr.write( "\n\t\t\t\t\tsql.append( \"" + colName + "=?\" );\n\t\t\t\t\t++count;\n\t\t\t\t}" );
			}
			wr.write( "\n\t\t\t\tsql.append( \" WHERE " + oidColName + "=?\" );" );

			wr.write( "\n\n\t\t\t\tPreparedStatement ps = null;\n" );

			wr.write( "\n\t\t\t\ttry\n\t\t\t\t{" );
			wr.write( "\n\t\t\t\t\tps = conn.prepareStatement(sql.toString());\n" );

			// The oid takes the last parameter position that count reached while building the SQL,
			// and count then restarts at 1 for the dirty columns in the same order.
			wr.write( "\n\t\t\t\t\tps.setString( count, a.getOid() );" );
			wr.write( "\n\t\t\t\t\tcount = 1;" );

			declared = false;
			for (i=0; i<numCols; ++i)
			{
				ColumnInfo colInfo = tableInfo.getColumn( i );
				String colName = colInfo.getColumnName();
				if ( colName.equals(oidColName) )
					continue;

				name = attrNames[i];

				Class c = (Class) colMap.get( colName );
				if (c == null)
					c = colInfo.getClassInfo().getType();

				if (c == java.util.Date.class)
				{
					if (!declared)
					{
						wr.write( "\n\t\t\t\t\tTimestamp ts;" );
						declared = true;
					}
					wr.write( "\n\t\t\t\t\tts = null;" );
					wr.write( "\n\t\t\t\t\tif (a.m" + name + " instanceof Timestamp)" );
					wr.write( "\n\t\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\t\tts = (Timestamp) a.m" + name + ";\n\t\t\t\t\t}" );
					wr.write( "\n\t\t\t\t\telse if (a.m" + name + "!= null)" );
					wr.write( "\n\t\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\t\tts = new Timestamp( a.m" + name + ".getTime() );\n\t\t\t\t\t}" );
				}

				ColumnTypeInfo ti = ColumnTypeInfo.getTypeInfo( colInfo.getColumnType(), c );

				wr.write( "\n\t\t\t\t\tif ( a.is" );
				wr.write( name );
				wr.write( "Dirty() )" );
				wr.write( "\n\t\t\t\t\t{" );
				wr.write( "\n\t\t\t\t\t\t" );

				if (c==Character.class)
				{
					wr.write( "String s = null;" );
					wr.write( "\n\t\t\t\t\t\tif (a.m" + name + " != null)" );
					wr.write( "\n\t\t\t\t\t\t{" );
					wr.write( "\n\t\t\t\t\t\t\ts = new String( new char[]{ a.m" + name + ".charValue() } );" );
					wr.write( "\n\t\t\t\t\t\t}" );
					wr.write( "\n\t\t\t\t\t\t" );
				}
				else if (c==char.class)
				{
					wr.write( "String s = new String( new char[]{ a.m" + name + " } );" );
					wr.write( "\n\t\t\t\t\t\t" );
				}

				wr.write( "ps." );


				if ((colInfo.getColumnType() == Types.NUMERIC || colInfo.getColumnType() == Types.DECIMAL)
					&& (c==boolean.class || c==Boolean.class))
				{
					wr.write( "setInt( count, a.m" + name );
					if (c==Boolean.class)
						wr.write( " != null && a.m" + name + ".booleanValue()");
					wr.write( " ? 1 : 0);" );
				}
				else
				{
					wr.write( ti.getMethodSetXXX().getName() + "( count, " );
					if (c == java.util.Date.class)
						wr.write( "ts );" );
					else if (c==Character.class || c==char.class)
						wr.write( "s );" );
					else
						wr.write( "a.m" + name + " );" );
				}

				wr.write( "\n\t\t\t\t\t\t++count;" );
				wr.write( "\n\t\t\t\t\t}" );
			}

			wr.write( "\n\n\t\t\t\t\tsuccess = ( ps.executeUpdate() == 1 );\n\t\t\t\t}" );
			wr.write( "\n\t\t\t\tfinally\n\t\t\t\t{" );
			wr.write( "\n\t\t\t\t\tSQLUtil.closeStatement( ps );" );
			wr.write( "\n\t\t\t\t}" );
			wr.write( "\n\t\t\t}" );
			wr.write( "\n\t\t\treturn success;" );
			wr.write( "\n\t\t}" );

			// mapper close
			wr.write( "\n\t}" );

			// class close
			wr.write( "\n}" );

			wr.close();
		}
		catch (Exception e)
		{
			// Failures are only printed, so a generated file may be left partly written while the
			// run continues.
			e.printStackTrace();
		}
	}
}
