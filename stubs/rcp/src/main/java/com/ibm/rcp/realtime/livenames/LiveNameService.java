/*
 * Stand-in for the RCP platform's live name service (com.ibm.rcp.realtime.livenames): keeps the
 * live names resolved so far. With no chat community logged in, every name resolves offline.
 */
package com.ibm.rcp.realtime.livenames;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.IActionFilter;

public class LiveNameService
{
    private final Map _resolved = new HashMap();

    private final LiveNameResolver _resolver = new LiveNameResolver(this);

    public LiveNameResolver getLiveNameResolver()
    {
        return _resolver;
    }

    /**
     * The live name resolved earlier under this id, or null.
     */
    public synchronized LiveName getResolvedLiveName(String id)
    {
        return (LiveName) _resolved.get(id);
    }

    synchronized LiveName resolve(String id)
    {
        LiveName liveName = (LiveName) _resolved.get(id);
        if (liveName == null)
        {
            liveName = new LiveName(id);
            _resolved.put(id, liveName);
        }
        return liveName;
    }

    /**
     * The filter that decides which live-name menu actions show; the actions ask for the
     * person's status, and an offline person has none.
     */
    public IActionFilter getLiveNameActionFilter(String filterId)
    {
        return new IActionFilter() {
            public boolean testAttribute(Object target, String name, String value)
            {
                if (target instanceof LiveNameSelection && "status".equals(name)) //$NON-NLS-1$
                {
                    LiveName liveName = ((LiveNameSelection) target).getLiveName();
                    return liveName != null && String.valueOf(liveName.getStatus()).equals(value);
                }
                return false;
            }
        };
    }
}
