/* Stand-in for the application server's configuration repository change event. */
package com.ibm.websphere.management.repository;

public class ConfigRepositoryEvent {
    private final ConfigChangeNotifier[] changes;

    public ConfigRepositoryEvent(ConfigChangeNotifier[] changes) {
        this.changes = changes;
    }

    public ConfigChangeNotifier[] getChanges() {
        return changes;
    }
}
