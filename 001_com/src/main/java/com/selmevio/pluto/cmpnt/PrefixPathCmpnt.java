package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * PrefixPathCmpnt resolves to the WebApp's prefix.
 */
public class PrefixPathCmpnt extends Cmpnt {
	
	/**
	 * Default constructor
	 */
	public PrefixPathCmpnt() {
		super();
	}
	
	/**
	 * Private constructor used for persistence
	 * 
	 * @param param PersistencyConstructorArgument
	 */
	private PrefixPathCmpnt(PersistencyConstructorArgument param) {
		super(param);
	}
	
	/**
	 * Resolve is called to obtain the actual content for
	 * the component
	 */
	@Override
	public Cmpnt[] resolve(RenderContext rendercntx)
				throws AuthorisationException,
					RepositoryException,
					RenderException {
		// The output is always a single text component holding the web app URL prefix from
		// whichever render context resolves it.
		return new Cmpnt[] {
			new TextCmpnt(rendercntx.getWebAppUrl().getPrefix())
		};
	}
	
	/**
	 * Checks if the component is null (null all of the internal
	 * members).
	 * 
	 * @return Always returns false
	 */
	@Override
	public boolean checkNull() {
		// Never reports empty, because this class holds no settings of its own that could be
		// unset.
		return false;
	}
	
}
