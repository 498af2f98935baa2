/*
 * A rendering component that outputs the web application's base path without its prefix, as plain
 * text. A static block registers a creator with the object builder factory, so persisted instances
 * can be rebuilt through the private persistency constructor. resolve reads the base from the
 * render context's web app URL on every call, so the instance stores no value of its own.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * Renders the base path of the web application without any prefix.
 */
public class NoPrefixBasePathCmpnt extends Cmpnt
{
    static
    {
        // Registration runs once, when the class is first loaded.
        ObjectBuilderFactory.getInstance().registerClass(NoPrefixBasePathCmpnt.class,
            new ObjectCreator()
        {
            public Object createObject()
            {
                return new NoPrefixBasePathCmpnt(new PersistencyConstructorArgument());
            }
        });
    }

	/**
	 * Constructs a NoPrefixBasePathCmpnt.
	 */
	public NoPrefixBasePathCmpnt()
	{
	}

	/**
     * Constructs a NoPrefixBasePathCmpnt.
     */
    private NoPrefixBasePathCmpnt(final PersistencyConstructorArgument a_pca)
    {
    	super(a_pca);
    }

    /**
     * {@inheritDoc}
     */
    public Cmpnt[] resolve(RenderContext p_rc)
        throws AuthorisationException, RepositoryException, RenderException
    {
        return new Cmpnt[]{new TextCmpnt<>(p_rc.getWebAppUrl().getNoPrefixBase())};
    }

    /**
     * {@inheritDoc}
     */
    public boolean checkNull()
    {
        return false;
    }
}
