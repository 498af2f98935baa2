package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Component;
import com.selmevio.pluto.cmpnt.ListDesign;

import java.io.Serializable;

/**
 * Implementation of a list design.
 */
public class ListDesignImpl implements ListDesign, Serializable {
    
	/**
	 * Parts stay null until their getter creates an empty ArrayCmpnt. isEmpty reads the fields
	 * directly, so it does not create them.
	 */
	private ArrayCmpnt m_header;
	private ArrayCmpnt m_footer;
	private ArrayCmpnt m_separator;
	private ArrayCmpnt m_resultDesign;
	
   /**
	 * Creates a new uninitialized list formatter.
	 */
	public ListDesignImpl() { /* intentionally blank */ }
	
   /**
    * Creates a new list formatter with a specified result design.
    */
   public ListDesignImpl(ArrayCmpnt resultDesign) {
   		m_resultDesign = resultDesign;
   }
	
	
   /**
    * Returns the header of this list formatter.
    */
	@Override
	public ArrayCmpnt getHeader() {
		if ( m_header == null )
			m_header = new ArrayCmpnt();
		return m_header;
	}

   /**
    * Sets the header of this list formatter.
    */
	@Override
	public void setHeader( Component header ) {
		// Null is accepted, and the getter then replaces it with an empty design. Any
		// non-ArrayCmpnt fails with ClassCastException.
		m_header = (ArrayCmpnt) header;
	}

	/**
	 * Returns the footer of this list formatter.
	 */
	@Override
	public ArrayCmpnt getFooter() {
		if ( m_footer == null )
			m_footer = new ArrayCmpnt();
		return m_footer;
	}

	/**
	 * Sets the footer of this list formatter.
	 */
	@Override
	public void setFooter( Component footer ) {
		m_footer = (ArrayCmpnt) footer;
	}
	
	@Override
	public ListDesignImpl clone() {
		// Shallow: the clone shares the same ArrayCmpnt instances. Reading through the getters
		// also creates any missing parts on this object.
		ListDesignImpl clone = new ListDesignImpl();
		
		clone.setHeader(getHeader());
		clone.setResultDesign(getResultDesign());
		clone.setSeparator(getSeparator());
		clone.setFooter(getFooter());
		
		return clone;
	}

	/**
	 * Returns the separator design.
	 */
	@Override
	public ArrayCmpnt getSeparator(){
		if ( m_separator == null )
			m_separator = new ArrayCmpnt();
		return m_separator;
	}

   /**
    * Sets the separator design.
    */
	@Override
	public void setSeparator( Component separator ) {
		m_separator = (ArrayCmpnt) separator;
	}

   /**
    * Returns the result design.
    */
	@Override
	public ArrayCmpnt getResultDesign() {
		if ( m_resultDesign == null )
			m_resultDesign = new ArrayCmpnt();
		return m_resultDesign;
	}

   /**
    * Sets the result design.
    */
	@Override
	public void setResultDesign( Component resultDesign ) {
		m_resultDesign = (ArrayCmpnt) resultDesign;
	}
	

	@Override
	public String toString() {
		return "ListFormatterImpl [m_footer=" + m_footer + ", m_header="
				+ m_header + ", m_resultDesign=" + m_resultDesign
				+ ", m_separator=" + m_separator + "]";
	}
	
	/**
	 * True when every part is null or empty. Unlike the getters, this never creates parts.
	 */
	public boolean isEmpty() {
	    boolean empty = true;
	    if (m_resultDesign != null && !m_resultDesign.isEmpty()) {
	        empty = false;
	    }
	    
	    if (empty && m_header != null && !m_header.isEmpty()) {
	        empty = false;
	    }
	    
	    if (empty && m_footer != null && !m_footer.isEmpty()) {
	        empty = false;
	    }
	    
	    if (empty && m_separator != null && !m_separator.isEmpty()) {
	        empty=false;
	    }
	    
	    return empty;
	}
}
