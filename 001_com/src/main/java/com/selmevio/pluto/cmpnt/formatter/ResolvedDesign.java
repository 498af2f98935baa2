package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.Component;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.List;

/**
 * The ResolvedDesign class represents a design that has been fully resolved -- i.e: the header/footer etc are fully resolved.	
 */
class ResolvedDesign implements Cloneable
{
	private Resolver m_resolver;
	private Cmpnt[] m_header;
	private Cmpnt[] m_result;
	private Cmpnt[] m_separator;
	private Cmpnt[] m_footer;
	
	/**
	 * Cached template that can be constructed from our resolved result
	 */
	private MicroTemplate m_template;

	/**
	 * Creates a new ResolvedDesign based on the supplied ListDesign and root context
	 */
	public ResolvedDesign(ListDesign listDesign, Resolver resolver) throws RepositoryException, AuthorisationException, ItemNotFoundException, RenderException
	{
		// Each section is resolved once, here. A section missing from the design stays null, and
		// ListFormatter turns a null section into an empty array.
		m_resolver = resolver;

		//Resolve each design section individually
		m_header = resolve(listDesign.getHeader());
		m_result = resolve(listDesign.getResultDesign());
		m_separator = resolve(listDesign.getSeparator());
		m_footer = resolve(listDesign.getFooter());
	}
	
	private Cmpnt[] resolve(Component arrayCmpnt) throws RepositoryException, AuthorisationException, ItemNotFoundException, RenderException
	{
		// A non-null section must be an ArrayCmpnt, or the cast throws ClassCastException.
		return arrayCmpnt == null ? null : m_resolver.resolveCmpnt((ArrayCmpnt) arrayCmpnt);
	}

	/**
	 * Creates a new ResolvedDesign based on the supplied result cmpnt and root context
	 */
	public ResolvedDesign(ArrayCmpnt resultDesign, Resolver resolver) throws RepositoryException, AuthorisationException, ItemNotFoundException, RenderException
	{
		m_resolver = resolver;

		//Resolve the result section only
		if (resultDesign != null)
		{
			// Only the result section is set; header, separator and footer stay null. This is the
			// form used for the leaf template.
			m_result = resolver.resolveCmpnt(resultDesign);
		}
	}

	/**
	 * Used internally to create a resolved design based on already resolved arrays of cmpnts
	 */
	private ResolvedDesign(Cmpnt[] header, Cmpnt[] result, Cmpnt[] separator, Cmpnt[] footer, Resolver resolver)
	{
		m_resolver = resolver;

		m_header = header;
		m_result = result;
		m_separator = separator;
		m_footer = footer;
	}

	/**
	 * Retrieves the cached template, lazy creating it if required.
	 */
	MicroTemplate getMicroTemplate()
	{
		// Built on first use and then reused for every node rendered with this design.
		if (m_template == null)
		{
			//Create a template covering the result cmpnts
			List<Cmpnt> result = ArrayUtils.toList(m_result);

			m_template = new MicroTemplate(result, m_resolver);
		}

		return m_template;
	}

	Cmpnt[] getResolvedHeader()
	{
		return m_header;
	}

	Cmpnt[] getResolvedResult()
	{
		return m_result;
	}

	Cmpnt[] getResolvedSeparator()
	{
		return m_separator;
	}

	Cmpnt[] getResolvedFooter()
	{
		return m_footer;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	protected ResolvedDesign clone() throws CloneNotSupportedException
	{
		// The clone shares the same arrays and resolver. It does not carry the cached template, so
		// it builds its own on first use. Its setters replace references without touching the
		// original.
		return new ResolvedDesign(m_header, m_result, m_separator, m_footer, m_resolver);
	}

	public void setSeparator(Cmpnt[] separator)
	{
		m_separator = separator;
	}

	public void setHeader(Cmpnt[] header)
	{
		m_header = header;
	}

	public void setFooter(Cmpnt[] footer)
	{
		m_footer = footer;
	}
}
