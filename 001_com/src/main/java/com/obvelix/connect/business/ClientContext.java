package com.obvelix.connect.business;

/**
 * Carries an arbitrary source object on top of the request state. The source starts as null and is
 * never taken from a copied context.
 */
public class ClientContext extends RequestContext
{
	private Object m_source = null;
	
	public ClientContext(RequestContext context)
	{
		super(context);
	}
	
	public ClientContext() {
	}

	/**
	 * @return Returns the source.
	 */
	public Object getSource() {
		return m_source;
	}
	/**
	 * @param source The source to set.
	 */
	public void setSource(Object source) {
		m_source = source;
	}
}
