package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.websphere.personalization.ContentSpot;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.pzn.WCMPortalServletRequestObjectWrapper;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders its body components only when the personalization rule returns a profile listed in
 * m_profiles. Otherwise it renders nothing.
 */
public class ConditionalDisplayCmpnt extends Cmpnt implements Consumable {

    private static final long serialVersionUID = 1L;
    private transient boolean m_consumed = false; // Consumable interface data item
    private String m_ruleName = null;
    /**
     * The default lets a rule that returns "show" display the body.
     */
    private String[] m_profiles = { "show" };
    private String m_separator = ",";
    private Cmpnt[] m_bodyCmpnts = null;
    private static final Logger s_log = WCMLogger.getLogger(ConditionalDisplayCmpnt.class);

    public ConditionalDisplayCmpnt() {
        super();
    }

    public ConditionalDisplayCmpnt(PersistencyConstructorArgument arg) {
        super(arg);
    }

    /**
     * Returns the Cmpnt interpreted in the context provided. Calls the rules engine; any error is hidden from the render.
     *
     * @param context:
     *            the render context.
     * @return Cmpnt[]: containing either the resolved body content, or nothing, depending on the result from the rules
     *         engine.
     */
    @Override
    public Cmpnt[] resolve(RenderContext context) throws AuthorisationException, RepositoryException, RenderException,
            ItemNotFoundException {
        // Any failure, including during body resolution, produces an empty result instead of an
        // exception. The returned array is never null.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(ConditionalDisplayCmpnt.class.getName(), "resolve", context);
        }

        List<Cmpnt> result = new ArrayList<Cmpnt>();
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "resolve - attempting to fire rule", getRuleName());
            }
            ContentSpot spot = new ContentSpot();
            // The rule is evaluated against the current HTTP request and response and the current
            // user.
            spot.setRequest((PznPortletRequestObjectInterface) new WCMPortalServletRequestObjectWrapper(context.getServletContext().getHttpServletRequest(), context
                    .getServletContext().getHttpServletResponse(), WCMServiceManager
                    .getService(UserManagementService.class).getCurrentUser()));
            spot.setRuleName(getRuleName());
            String[] profilesResult = spot.getProfiles();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("resolve - rule returned " + profilesResult);
            }
            List<String> profilesToTest = Arrays.asList(getProfiles());
            // check if returned profile matches against a possible list of profiles
            boolean validProfile = false;
            // A null rule result renders nothing.
            if (profilesResult != null) {
                for (int i = 0; i < profilesResult.length; i++) {
                    // One matching profile is enough. Matching is exact String equality, so case
                    // and surrounding spaces matter.
                    if (profilesToTest.contains(profilesResult[i])) {
                        validProfile = true;
                        break;
                    }
                }
                // Retrieve the body content...
                if (validProfile && (m_bodyCmpnts != null)) {
                    for (int i = 0; i < m_bodyCmpnts.length; i++) {
                        result.addAll(Arrays.asList(Cmpnt.resolveCmpnt(context, m_bodyCmpnts[i])));
                    }
                }
            }
        } catch (Throwable t) { // Make exceptions non-fatal, ie hide them from the render
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "resolve - error firing rule: ", t);
            }
            // Partial output from bodies resolved before the failure is discarded, so nothing
            // half-rendered is returned.
            result.clear();
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(ConditionalDisplayCmpnt.class.getName(), "resolve", result);
        }
        return result.toArray(new Cmpnt[result.size()]);
    }

    /**
     * Checks whether a rule name is set.
     *
     * @return true if the rule name is non-blank, otherwise false.
     */
    @Override
    public boolean checkNull() {
        // Returns true when the rule name has non-whitespace content. Null or blank gives false.
        boolean valid = false;
        if (m_ruleName != null && m_ruleName.trim().length() > 0) {
            valid = true;
        }
        return valid;
    }

    /**
     * Sets the consumed state.
     *
     * @param state
     *            the state to set.
     */
    @Override
    public void setConsumed(boolean state) {
        m_consumed = state;
    }

    /**
     * Returns the consumed state.
     *
     * @return the state.
     */
    @Override
    public boolean isConsumed() {
        return m_consumed;
    }

    /**
     * Sets the consumable value.
     *
     * @param value
     *            the value to set.
     */
    @Override
    public void setValue(Object value) {
        // Value must not be null, because toString is called on it. Setting it also marks the
        // component consumed.
        m_ruleName = value.toString();
        setConsumed(true);
    }

    /**
     * Returns the consumables value.
     *
     * @return the value.
     */
    @Override
    public Object getValue() {
        return m_ruleName;
    }

    /**
     * Gets the tag that applies to the Cmpnt. The tag is a String uniquely describing the Cmpnt.
     *
     * @return the unique tag name.
     */
    @Override
    public String getTag() {
        return "If";
    }

    /**
     * Returns the ConsumableType of this Cmpnt
     *
     * @return this type.
     */
    @Override
    public ConsumableType getConsumableType() {
        return ConsumableType.CONDITIONALDISPLAY;
    }

    /**
     * Returns the array of profiles that must match the value returned from the Rules Engine for the body content to be rendered.
     *
     * @return the value of profiles.
     */
    public String[] getProfiles() {
        return m_profiles;
    }

    /**
     * Sets the profiles array - used to compare result from call to rules engine; default = { show }.
     *
     * @param profiles
     *            - the new profiles array.
     */
    public void setProfiles(String[] profiles) {
        // Null is ignored and the previous profiles are kept. An empty array is accepted, and then
        // no rule result ever matches.
        if (profiles != null) {
            m_profiles = profiles;
        }
    }

    /**
     * Sets the profiles array - used to compare result from call to rules engine; default = { show }.
     * <p>
     * Convenience method to split the profilesString using the separator.
     *
     * @param profilesString
     *            String - a String of profiles, separated using the 'separator' String.
     */
    public void setProfiles(String profilesString) {
        if (profilesString != null) {
            // Each character of the separator is a delimiter and empty tokens are dropped. For
            // example "a,,b" gives {"a","b"}, and "show, hide" gives {"show"," hide"} with the
            // space kept. Set the separator before calling this.
            StringTokenizer tokenizer = new StringTokenizer(profilesString, getSeparator());
            List<String> list = new ArrayList<String>();
            while (tokenizer.hasMoreTokens()) {
                list.add(tokenizer.nextToken());
            }
            setProfiles(list.toArray(new String[list.size()]));
        }
    }

    /**
     * Returns the rule name used to call the Rules Engine.
     *
     * @return String - name of the rule.
     */
    public String getRuleName() {
        return m_ruleName;
    }

    /**
     * Sets the rule name used to call the Rules Engine.
     *
     * @param ruleName
     *            String - name of the rule
     */
    public void setRuleName(String ruleName) {
        m_ruleName = ruleName;
    }

    /**
     * Returns the String which represents the separator character used with the profiles String.
     *
     * @return String - the separator.
     */
    public String getSeparator() {
        return m_separator;
    }

    /**
     * Sets the String to represent the separator character used with the profiles String.
     *
     * @param separator
     *            String - String to use as the separator.
     */
    public void setSeparator(String separator) {
        // Null is ignored and the previous separator is kept.
        if (separator != null) {
            m_separator = separator;
        }
    }

    /**
     * Returns the fragment contents which will be resolved and output if the response from RulesEngine is in the correct profiles
     * array.
     *
     * @return Cmpnt[]: containing the content to be resolved and rendered when the response is matched.
     */
    public Cmpnt[] getBodyCmpnts() {
        return m_bodyCmpnts;
    }

    /**
     * Sets the contents of fragment to be resolved and output if the response from the ContentSpot call is in the correct profiles
     * array.
     * <p>
     * The displaying of the content is controlled by the setProfiles(..) method.
     *
     * @param cmpnts
     *            the Cmpnts to set.
     */
    public void setBodyCmpnts(Cmpnt[] cmpnts) {
        m_bodyCmpnts = cmpnts;
    }

    // Produce a textual representation of this class
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("[ConditionalDisplayCmpnt@").append(hashCode());
        str.append(" ruleName=").append(getRuleName()).append(",");
        str.append(" separator=").append(getSeparator()).append(",");
        // Arrays are appended by identity, not by their contents.
        str.append(" profiles(").append(getProfiles() == null ? 0 : getProfiles().length).append(")=").append(getProfiles()).append(
                ",");
        str.append(" bodyCmpnts(").append(getBodyCmpnts() == null ? 0 : getBodyCmpnts().length).append(")=").append(getBodyCmpnts())
                .append(",");
        str.append("]");
        return str.toString();
    }

}
