/*
 * Holds a WCM query definition as a QueryObject and converts it to and from XML text through the
 * nested JAXB marshaller. setXML parses incoming XML into the query object. getXML and toString
 * serialize the current object back out, and serializing also stores the XML as this component's
 * text via setText. getQueryObject(Class) creates an empty query object of the requested class on
 * first use. The nested DefinedQueryMarshaller owns one JAXBContext, built once in a static
 * initializer from a fixed list of query, sort and selector classes, and is shared through a
 * lazily created instance.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.api.query.Association;
import com.ibm.workplace.wcm.api.query.Conjunction;
import com.ibm.workplace.wcm.api.query.Disjunction;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.services.query.object.AtomicSelector;
import com.ibm.workplace.wcm.services.query.object.DefinedQueryObject;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.services.query.object.selector.ApproversContains;
import com.ibm.workplace.wcm.services.query.object.selector.AuthoringTemplateEquals;
import com.ibm.workplace.wcm.services.query.object.selector.AuthoringTemplateIn;
import com.ibm.workplace.wcm.services.query.object.selector.AuthorsContains;
import com.ibm.workplace.wcm.services.query.object.selector.CategoriesContains;
import com.ibm.workplace.wcm.services.query.object.selector.CategoriesNotContains;
import com.ibm.workplace.wcm.services.query.object.selector.CategoryEquals;
import com.ibm.workplace.wcm.services.query.object.selector.CategoryIn;
import com.ibm.workplace.wcm.services.query.object.selector.CategoryNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.CategoryNotIn;
import com.ibm.workplace.wcm.services.query.object.selector.CreatedBefore;
import com.ibm.workplace.wcm.services.query.object.selector.CreatedSince;
import com.ibm.workplace.wcm.services.query.object.selector.CreatorEquals;
import com.ibm.workplace.wcm.services.query.object.selector.CreatorIn;
import com.ibm.workplace.wcm.services.query.object.selector.ExpireAfter;
import com.ibm.workplace.wcm.services.query.object.selector.ExpireBefore;
import com.ibm.workplace.wcm.services.query.object.selector.IdEquals;
import com.ibm.workplace.wcm.services.query.object.selector.IdIn;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordIn;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordNotIn;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordsContains;
import com.ibm.workplace.wcm.services.query.object.selector.LastModifierEquals;
import com.ibm.workplace.wcm.services.query.object.selector.LastModifierIn;
import com.ibm.workplace.wcm.services.query.object.selector.LibraryEquals;
import com.ibm.workplace.wcm.services.query.object.selector.LibraryIn;
import com.ibm.workplace.wcm.services.query.object.selector.LibraryNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.LibraryNotIn;
import com.ibm.workplace.wcm.services.query.object.selector.ModifiedBefore;
import com.ibm.workplace.wcm.services.query.object.selector.ModifiedSince;
import com.ibm.workplace.wcm.services.query.object.selector.NameEquals;
import com.ibm.workplace.wcm.services.query.object.selector.NameIn;
import com.ibm.workplace.wcm.services.query.object.selector.NameLike;
import com.ibm.workplace.wcm.services.query.object.selector.OwnersContains;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectEquals;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectIn;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateEquals;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateIn;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateNotIn;
import com.ibm.workplace.wcm.services.query.object.selector.PublishAfter;
import com.ibm.workplace.wcm.services.query.object.selector.PublishBefore;
import com.ibm.workplace.wcm.services.query.object.selector.SimpleXPathSelector;
import com.ibm.workplace.wcm.services.query.object.selector.TitleEquals;
import com.ibm.workplace.wcm.services.query.object.selector.TitleIn;
import com.ibm.workplace.wcm.services.query.object.selector.TitleLike;
import com.ibm.workplace.wcm.services.query.object.selector.TypeEquals;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowEquals;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowIn;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStageEquals;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStageIn;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStatusEquals;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStatusIn;
import com.ibm.workplace.wcm.services.query.object.sort.ByAuthor;
import com.ibm.workplace.wcm.services.query.object.sort.ByDateCreated;
import com.ibm.workplace.wcm.services.query.object.sort.ByDateModified;
import com.ibm.workplace.wcm.services.query.object.sort.ByName;
import com.ibm.workplace.wcm.services.query.object.sort.ByParent;
import com.ibm.workplace.wcm.services.query.object.sort.ByTitle;
import com.ibm.workplace.wcm.services.query.object.sort.InternalSort;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class DefinedQueryCmpnt extends TextCmpnt<DefinedQueryCmpnt>
{
	private static final long serialVersionUID = -4306016802729294051L;

	private static Logger s_log = WCMLogger.getLogger(DefinedQueryCmpnt.class);
	
	/**
	 * The parsed query. It is null until setXML parses XML successfully or getQueryObject(Class)
	 * creates an instance, and only a successful parse replaces it.
	 */
	private QueryObject m_queryObject;
	
	public DefinedQueryCmpnt()
	{
		super();
	}
	
	protected DefinedQueryCmpnt(PersistencyConstructorArgument pca)
	{
		super(pca);
	}
	
	private QueryObject getQueryObject()
	{
		return m_queryObject;
	}
	
	/**
	 * Returns the held query object cast to clazz, creating one through clazz's no-argument
	 * constructor when none is held. The created object is kept, so a later call with a different
	 * class gets the same object, and clazz.cast throws ClassCastException if it is not of that
	 * class.
	 */
	public <X extends QueryObject> X getQueryObject(Class<X> clazz)
	{
		QueryObject queryObject = getQueryObject();
		if (queryObject == null)
		{
			// If instantiation fails, only the exception message is logged, at FINE, and the field
			// stays null; with assertions disabled, null is then returned.
			try
			{
				queryObject = clazz.newInstance();
				m_queryObject = queryObject;
			}
			catch (IllegalAccessException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "", e.getLocalizedMessage());
				}
			}
			catch (InstantiationException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "", e.getLocalizedMessage());
				}
			}
		}
		assert clazz.isInstance(queryObject);
		return clazz.cast(queryObject);
	}
	
	/**
	 * Returns an empty string rather than null when no query object is held. Otherwise it returns
	 * the marshalled XML, which is null if marshalling failed.
	 */
	public String getXML()
	{
		String strXML = "";
		if (m_queryObject != null)
		{
			strXML = toXML();
		}
		return strXML;
	}

	/**
	 * Null or empty input is ignored. XML that fails to parse is logged by fromXML and leaves the
	 * current query object in place, so a bad value never clears an existing query.
	 */
	public void setXML(String value)
	{
		if (!StringUtils.isEmpty(value))
		{
			QueryObject queryObject = fromXML(value);
			if (queryObject != null)
			{
				m_queryObject = queryObject;
			}
		}
	}

	/**
	 * Marshals the held query and, on success, also writes the XML into the inherited text so the
	 * text stays in step with the query object. A JAXBException is logged at WARNING and null is
	 * returned; marshall returns null for a null query, and then the text is left unchanged.
	 */
	private String toXML()
	{
		String xml = null;
		try
		{
			xml = DefinedQueryMarshaller.getInstance().marshall(getQueryObject());
			if (xml != null)
			{				
				setText(xml);
			}
		}
		catch (JAXBException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "", e);
			}
		}
		return xml;
	}
	
	/**
	 * Returns null both for null input and for a parse failure; a failure is logged at WARNING
	 * with the offending XML as the message.
	 */
	private QueryObject fromXML(String xml)
	{
		QueryObject queryObject = null;
		try
		{
			queryObject = DefinedQueryMarshaller.getInstance().unmarshall(xml);
		}
		catch (JAXBException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, xml, e);
			}
		}
		return queryObject;
	}
	
	/**
	 * Calls toXML, so producing the string also updates the component text; with no query the
	 * output reads XML[null].
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append(": XML[").append(toXML()).append("]");
		return sb.toString();
	}
	

	/**
	 * 
	 * This is the heart of the XML manipulation.  This object keeps track of the classes
	 * that are bundled with the <code>JAXBContext</code> and provides the 
	 * <code>marshall</code> and <code>unmarshall</code> methods for going into and from
	 * xml.  This class should be a singleton object.
	 */
	public static class DefinedQueryMarshaller
	{
		private static Logger s_log = WCMLogger.getLogger(DefinedQueryMarshaller.class);
		
		// classes bound to the JAXB context for marshalling and unmarshalling
		private static Class<?>[] s_bind = new Class<?>[]
	      {
		        DefinedQueryObject.class,

		        QueryObject.class,
		        Association.class,
		        Conjunction.class,
		        Disjunction.class,
		        QueryDepth.class,

		        InternalSort.class,
		        Sort.class,
		        ByAuthor.class,
		        ByDateCreated.class,
		        ByDateModified.class,
		        ByName.class,
		        ByTitle.class,
		        ByParent.class,

		        ApproversContains.class,
		        AtomicSelector.class,
		        AuthorsContains.class,
		        AuthoringTemplateEquals.class,
		        AuthoringTemplateIn.class,
		        CategoriesContains.class,
		        CategoriesNotContains.class,
		        CategoryEquals.class,
		        CategoryIn.class,
		        CategoryNotEquals.class,
		        CategoryNotIn.class,
		        CreatedBefore.class,
		        CreatedSince.class,
		        CreatorEquals.class,
		        CreatorIn.class,
		        ExpireAfter.class,
		        ExpireBefore.class,
		        IdEquals.class,
		        IdIn.class,
		        KeywordIn.class,
		        KeywordNotEquals.class,
		        KeywordNotIn.class,
		        KeywordsContains.class,
		        LastModifierEquals.class,
		        LastModifierIn.class,
		        LibraryEquals.class,
		        LibraryIn.class,
		        LibraryNotEquals.class,
		        LibraryNotIn.class,
		        ModifiedBefore.class,
		        ModifiedSince.class,
		        NameEquals.class,
		        NameIn.class,
		        NameLike.class,
		        OwnersContains.class,
		        ProjectEquals.class,
		        ProjectIn.class,
		        ProjectStateEquals.class,
		        ProjectStateIn.class,
		        ProjectStateNotEquals.class,
		        ProjectStateNotIn.class,
		        PublishAfter.class,
		        PublishBefore.class,
		        SimpleXPathSelector.class,
		        TitleEquals.class,
		        TitleIn.class,
		        TitleLike.class,
		        TypeEquals.class,
		        TypeIn.class,
		        WorkflowEquals.class,
		        WorkflowIn.class,
		        WorkflowStageEquals.class,
		        WorkflowStageIn.class,
		        WorkflowStatusEquals.class,
		        WorkflowStatusIn.class
	      };
		
		/**
		 * Built once from s_bind. JAXBContext may be shared across threads, but Marshaller and
		 * Unmarshaller may not, so marshall and unmarshall create a fresh one on every call.
		 */
		private static JAXBContext s_context;
		/**
		 * Created on the first getInstance call; the marshaller keeps no per-instance state, since
		 * all work goes through the static context.
		 */
		private static DefinedQueryMarshaller s_instance = null;
		
		/**
		 * Any failure while building the context is logged at SEVERE and rethrown as an Error,
		 * which fails class initialisation, so the marshaller cannot be used at all. A selector or
		 * sort subclass that JAXB cannot reach from s_bind cannot be marshalled or unmarshalled,
		 * so new types need an entry in that list.
		 */
		static
		{
			try
			{
				s_context = JAXBContext.newInstance(s_bind);
			}
			catch (Throwable e)
			{
				s_log.log(Level.SEVERE, "", e);
				throw new Error("Failed to initalize JAXB Context", e);
			}
		}
		
		public static DefinedQueryMarshaller getInstance()
		{
			if (s_instance == null)
			{
				s_instance = new DefinedQueryMarshaller();
			}
			return s_instance;
		}

		/**
		 * Returns null for a null query. Output is indented through JAXB_FORMATTED_OUTPUT and
		 * written as bytes to a buffer that starts at 1024 bytes and grows as needed. The bytes
		 * are then decoded as UTF-8, which matches the marshaller's default output encoding.
		 */
		public String marshall(QueryObject queryObject) throws JAXBException
		{
			String xml = null;
			if (queryObject != null)
			{
				Marshaller m = s_context.createMarshaller();
	  
				m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
	      
				try
				{
					// UTF-8 is always supported; the checked exception is wrapped in a JAXBException.
					ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
					m.marshal(queryObject, baos);
					xml = baos.toString("UTF-8");
				}
				catch (UnsupportedEncodingException e)
				{
					throw new JAXBException(e);
				}
			}
			return xml;
		}
		
		/**
		 * Returns null for null input. Every other failure surfaces as a JAXBException: stream
		 * errors, encoding errors and a root element bound to a class that is not a QueryObject
		 * are each wrapped.
		 */
		public QueryObject unmarshall(String xml) throws JAXBException
		{
			QueryObject queryObject = null;
			
			if (xml != null)
			{
				try
				{
					Unmarshaller u = s_context.createUnmarshaller();
					// DTDs and external entities are not resolved
					XMLInputFactory xif = XMLInputFactory.newInstance();
					xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
					xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
					XMLStreamReader reader = xif.createXMLStreamReader(new ByteArrayInputStream(xml.getBytes("UTF-8")));
					// The cast throws ClassCastException when the root element maps to a bound
					// class that is not a QueryObject; that exception is rewrapped below.
					queryObject = (QueryObject) u.unmarshal(reader);
				}
				catch (ClassCastException e)
				{
					throw new JAXBException(e);
				}
				catch (XMLStreamException e)
				{
					throw new JAXBException(e);
				}
				catch (IOException e)
				{
					// UnsupportedEncodingException from getBytes is an IOException, so it is
					// handled here.
					throw new JAXBException(e);
				}
			}
			
			return queryObject;
		}
	}

}
