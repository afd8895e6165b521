// Stand-in for the feature-flag API.
package eu.xenit.alfred.edge.featureflags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeatureFlagRegistry {

    final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    /** A flag that exists keeps its value. */
    public void registerFeatureFlag(String name, boolean defaultValue) {
        flags.putIfAbsent(name, defaultValue);
    }
}
