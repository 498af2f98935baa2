package com.selmevio.pluto.cmpnt;

public interface ListDesign extends Cloneable
{
	
	public Component getHeader();
	
	public void setHeader(Component s);
	
	public Component getResultDesign();
	
	public void setResultDesign(Component s);
	
	public Component getSeparator();
	
	public void setSeparator(Component s);
	
	public Component getFooter();
	
	public void setFooter(Component s);

	/**
	 * Public with a covariant return, so implementors must override Object's protected clone.
	 */
	public ListDesign clone();
	
}
