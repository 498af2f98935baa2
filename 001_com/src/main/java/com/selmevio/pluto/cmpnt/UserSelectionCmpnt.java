/*
 * Resolves a set of selected principals into a single text component. The selections come from
 * setSelections; at render time resolve reads the separator, format string and format flag from
 * the render context's extra data. It passes them with the context locale to the user management
 * service, which builds one display string. That string is wrapped in a new TextCmpnt, whose
 * encode flag starts as FALSE, so the text is not HTML encoded.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Arrays;

/**
 * <p>
 * A component holding a selection of principals, rendered as a separated list of their
 * display strings.
 * </p>
 */
public class UserSelectionCmpnt extends Cmpnt<UserSelectionCmpnt> implements ISelectionCmpnt
{
    public UserSelectionCmpnt()
    {
        
    }

    // Constructor used by persistence
    public UserSelectionCmpnt(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    private static final long serialVersionUID = 1L;

    /**
     * Shared zero-length array, so an unset component has a non-null selection list and counts as
     * null through checkNull.
     */
    private static final PrincipalInformation[] EMPTY_PRINCIPAL_ARRAY = new PrincipalInformation[0];

    private PrincipalInformation[] m_selections = EMPTY_PRINCIPAL_ARRAY;

    public PrincipalInformation[] getSelections()
    {
        return m_selections;
    }

    /**
     * The array is stored as given, not copied; getSelectionCount and checkNull read its length,
     * so a null argument is not accepted by them.
     */
    public void setSelections(PrincipalInformation[] selections)
    {
        m_selections = selections;
    }

    public Cmpnt[] resolve(final RenderContext context)
            throws AuthorisationException, RepositoryException, RenderException
    {
        final String delim = (String)context.getFromExtraData("SEPARATOR_STRING");

        // Missing or empty separator falls back to a comma, so extra data of "" gives "," as in
        // the null case.
        final String separator = (delim == null || delim.length() == 0) ? "," : delim;

        final Boolean formatBoolean = (Boolean)context.getFromExtraData("FORMAT_BOOLEAN");

        UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
        
        // Passed as the last argument to generatePrincipalDisplayStr on every call.
        final boolean retainUidNonUserInfo = true;

        // The component replaces itself with exactly one TextCmpnt; a missing FORMAT_BOOLEAN
        // counts as false, while FORMAT_STRING is passed on as found, even if null.
        return new Cmpnt[] { new TextCmpnt(ums.generatePrincipalDisplayStr(Arrays.asList(m_selections),
                (String)context.getFromExtraData("FORMAT_STRING"),
                formatBoolean == null ? false : formatBoolean.booleanValue(), separator,
                context.getLocale(), retainUidNonUserInfo)) };
    }

    public int getSelectionCount()
    {
        return m_selections.length;
    }

    public boolean checkNull()
    {
        return (m_selections.length == 0);
    }

    /** Returns component class */
    public Class<UserSelectionCmpnt> getControllableType()
    {
        return UserSelectionCmpnt.class;
    }
}
