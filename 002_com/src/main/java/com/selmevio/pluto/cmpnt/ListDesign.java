/*
 * Holds the four parts of a list layout, header, result design, separator and footer, as
 * components, and narrows clone to return ListDesign.
 */
package com.selmevio.pluto.cmpnt;

public interface ListDesign extends Cloneable
{
	
	public Component getHeader();
	
	public void setHeader(Component header);
	
	public Component getResultDesign();
	
	public void setResultDesign(Component resultDesign);
	
	public Component getSeparator();
	
	public void setSeparator(Component separator);
	
	public Component getFooter();
	
	public void setFooter(Component footer);

	public ListDesign clone();
	
}
