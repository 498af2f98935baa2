/*
 * Extends Component with formatting settings: a flag to include all design fields per micro
 * template, a flag to distinguish leaves, paging options, a list of ListDesign entries, and
 * header, result design, separator and footer components, the same four parts that each ListDesign
 * carries.
 */
package com.selmevio.pluto.cmpnt;

import java.util.List;

public interface FormatterComponent extends Component
{

	public boolean isIncludeAllDesignFieldsPerMicroTemplate();

	public void setIncludeAllDesignFieldsPerMicroTemplate(boolean includeAllDesignFields);
	
	public void setListFormatters(List<ListDesign> listFormatters);
	
	public List<ListDesign> getListFormatters(); 
	
	public void setDistinguishLeaves(boolean distinguishLeaves);
	
	public boolean getDistinguishLeaves(); 
	
	public PagingOptions getPagingOptions();
	
	public void setPagingOptions(PagingOptions po);
	
	public Component getHeader();
	
	public void setHeader(Component header);
	
	public Component getResultDesign();
	
	public void setResultDesign(Component resultDesign);
	
	public Component getSeparator();
	
	public void setSeparator(Component separator);
	
	public Component getFooter();
	
	public void setFooter(Component footer);
	
}
