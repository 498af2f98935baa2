package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Logger;

/**
 * Implementation of a container component which conditionally renders it's
 * subcomponents depending on the result of {@link #isRenderBody(RenderContext)}.
 */
public abstract class AbstractConditionalBodyCmpnt<T extends AbstractConditionalBodyCmpnt<T>>
	extends	Cmpnt<T>
{

	/**
	 * Logger instance.
	 */
	
	private static Logger s_log = WCMLogger.getLogger(AbstractConditionalBodyCmpnt.class);
    
	/**
	 * Child component body.
	 */
	
	private ArrayCmpnt<?> m_body;
	
	/**
	 * Empty response.
	 */
	
	private static final Cmpnt<?>[] EMPTY_RESPONSE = new Cmpnt[] {new TextCmpnt<>("")};

	/**
	 * 
	 * @param argument Argument container supplied to constructor.
	 */
    
	public AbstractConditionalBodyCmpnt(PersistencyConstructorArgument argument)
	{
		// Constructor used when the component is rebuilt from persisted data.
		super(argument);
	}
    
	/**
	 * The body starts as null, so resolve returns the empty response until setBody is called.
	 */
	public AbstractConditionalBodyCmpnt()
	{
		super();
	}

	/**
	 * Sets the body component with child components which should be rendered on
	 * authorisation.
	 * 
	 * @param body the body component.
	 */
	
    public void setBody(ArrayCmpnt<?> body)
    {
        this.m_body = body;
    }
    
    /**
     * Returns the body component containing child components.
     * 
     * @return the body component.
     */
    
    public ArrayCmpnt<?> getBody()
    {
        return m_body;
    }
    
    /**
     * Resolves component, if authorised, or an empty response if not
     * authorised.
     */
    
    public final Cmpnt[] resolve(RenderContext context)
        throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
    {
        // isRenderBody is only asked when a body exists. A null body and a refusal both return the
        // shared static EMPTY_RESPONSE array, never null. That array is the same instance on every
        // call, so callers must not modify it.
        return (m_body != null && isRenderBody(context)) ? m_body.resolve(context) : EMPTY_RESPONSE;
    }

    /**
     * Called during {@link #resolve(RenderContext)} to determine whether the 
     * child body should be rendered. Implementations should check if the
     * user has the required permission to view the child body.
     * 
     * @param context renderer context.
     * @return <tt>true</tt> if the user can view the child body.
     */
    
    protected abstract boolean isRenderBody(RenderContext context);
    
	/**
	 * Called to extract embedded controllables.
	 */

	public List<Controllable> getInlineControllables() {
		// The body's controllables are added whether or not isRenderBody would allow rendering.
		// The list returned by super is extended in place, so it must be mutable. The two methods
		// below follow the same rule.
		List<Controllable> inlineControllables = super
				.getInlineControllables();
		if (getBody() != null) {
			inlineControllables.addAll(getBody()
					.getInlineControllables());
		}
		return inlineControllables;
	}
	
	/**
	 * @see Cmpnt#getInlineCtrlLinkCmpntNoExpand()
	 */
	public List<Controllable> getInlineCtrlLinkCmpntNoExpand() {
		List<Controllable> inlineControllables = super
				.getInlineCtrlLinkCmpntNoExpand();
		if (getBody() != null) {
			inlineControllables.addAll(getBody()
					.getInlineCtrlLinkCmpntNoExpand());
		}
		return inlineControllables;
	}
	
	/**
	 * @see Cmpnt#getInlineControllablesWithoutLazy()
	 */
	public List<Controllable> getInlineControllablesWithoutLazy() {
		List<Controllable> inlineControllables = super
				.getInlineControllablesWithoutLazy();
		if (getBody() != null) {
			inlineControllables.addAll(getBody()
					.getInlineControllablesWithoutLazy());
		}
		return inlineControllables;
	}
}
