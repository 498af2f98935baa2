/*
 * Describes one toolbar entry by storing each property in the inherited attribute map under fixed
 * string keys, so list renderers can read them generically. Every constructor records noAction as
 * false, while the other boolean flags stay unset until their setters run.
 */
package com.ibm.workplace.util.portal.bean;

/**
 *  A class used for toolbar entry bean.
 */

public class VerbEntryBean extends ListEntryBean
       
{

    public VerbEntryBean(String actionUrl, String labelText, String resTypes)
    {
        // Chains to the four-argument constructor with an empty image URL, so resTypes becomes the
        // alt text; the setNoAction call after it repeats what that constructor already did.
        this(actionUrl, "", labelText, resTypes);
		setNoAction(false);
    }

    public VerbEntryBean(String actionUrl, String imageUrl, String text, String actiontype)
    {
        // The actiontype argument is stored as altText, not under the actionType key;
        // getActionType stays null until setActionType is called.
        setLabel(text);
        setUrl(actionUrl);
        setImageUrl(imageUrl);
        setAltText(actiontype);
		setNoAction(false);
    }

    public VerbEntryBean()
    {
		setNoAction(false);
    }
    
	public void setLabel(String label){setAttribute("label",label);}
	public String getLabel(){return (String) getAttribute("label");}
	public void setUrl(String url){setAttribute("url",url);}
	public String getUrl(){return (String)getAttribute("url");}
	public void setImageUrl(String image){setAttribute("imageUrl",image);}
	public String getImageUrl(){return (String)getAttribute("imageUrl");}
	public void setAltText(String alt){setAttribute("altText",alt);}
	public String getAltText(){return (String)getAttribute("altText");}
	public void setActionType(String actionType){setAttribute("actionType",actionType);}
	public String getActionType(){return (String)getAttribute("actionType");}
	public void setStyles(String styles){setAttribute("styles",styles);}
	/**
	 * Event handlers are kept under the key handlers, not eventHandlers.
	 */
	public void setEventHandlers(String eventHandlers){setAttribute("handlers",eventHandlers);}
	public String getStyles(){return (String)getAttribute("styles");}
	public String getEventHandlers(){return (String)getAttribute("handlers");}
	public void setHref(String href) {setAttribute("href", href);}
	public String getHref(){return (String)getAttribute("href");}
	
	/**
	 * Unboxes the stored Boolean, so setSelected must run first or a NullPointerException follows;
	 * the same holds for isWclTool and isSubmit.
	 */
	public boolean getSelected(){return ((Boolean) getAttribute("selected")).booleanValue();}
	public void setSelected(boolean selected){setAttribute("selected", new Boolean(selected));}
	
	
	public void setWclTool(boolean isWclTool){setAttribute("wclTool", new Boolean(isWclTool));}
	public boolean isWclTool(){return ((Boolean)getAttribute("wclTool")).booleanValue();}
	
	public void setSubmit(boolean isSubmit){setAttribute("submit", new Boolean(isSubmit));}
	public boolean isSubmit(){return ((Boolean)getAttribute("submit")).booleanValue();}

	// By default this bean implies that it is an action.
	public void setNoAction(boolean noAction) { setAttribute("noAction", new Boolean(noAction)); }
	public boolean getNoAction() { return ((Boolean) getAttribute("noAction")).booleanValue(); }
	
	public String getScopeId() {return (String)getAttribute("scopeId");}
	public void setScopeId(String id){setAttribute("scopeId", id);}
	
	public void setOnclick(String onclick){setAttribute("onclick",onclick);}
	public String getOnclick(){return (String)getAttribute("onclick");}
	
	 /**
	  * Enabled is stored and returned as a String, not a Boolean.
	  */
	 public String getEnabled() {return (String)getAttribute("enabled");}
	 public void setEnabled(String enabled){setAttribute("enabled", enabled);}

}
