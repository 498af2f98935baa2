/*
 * Stand-in for the RCP platform's live names (com.ibm.rcp.realtime.livenames): resolves names
 * against the chat service and tells its listeners the result.
 */
package com.ibm.rcp.realtime.livenames;

import java.util.ArrayList;
import java.util.List;

public class LiveNameResolver
{
    private final LiveNameService _service;

    private final List _listeners = new ArrayList();

    LiveNameResolver(LiveNameService service)
    {
        _service = service;
    }

    public synchronized void addLiveNameListener(LiveNameListener listener)
    {
        if (!_listeners.contains(listener))
        {
            _listeners.add(listener);
        }
    }

    public synchronized void removeLiveNameListener(LiveNameListener listener)
    {
        _listeners.remove(listener);
    }

    public void resolve(String[] ids)
    {
        LiveNameListener[] listeners;
        synchronized (this)
        {
            listeners = (LiveNameListener[]) _listeners.toArray(new LiveNameListener[_listeners.size()]);
        }
        for (int i = 0; i < ids.length; i++)
        {
            LiveName liveName = _service.resolve(ids[i]);
            for (int j = 0; j < listeners.length; j++)
            {
                listeners[j].statusChanged(ids[i], liveName);
            }
        }
    }
}
