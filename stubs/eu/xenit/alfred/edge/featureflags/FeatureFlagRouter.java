// Stand-in for the feature-flag API.
package eu.xenit.alfred.edge.featureflags;

public class FeatureFlagRouter {

    private final FeatureFlagRegistry registry;

    public FeatureFlagRouter(FeatureFlagRegistry registry) {
        this.registry = registry;
    }

    public boolean featureEnabled(String name) {
        return registry.flags.get(registered(name));
    }

    public void enableFeature(String name) {
        registry.flags.put(registered(name), true);
    }

    public void disableFeature(String name) {
        registry.flags.put(registered(name), false);
    }

    private String registered(String name) {
        if (!registry.flags.containsKey(name)) {
            throw new IllegalArgumentException("Feature flag '" + name + "' is not registered");
        }
        return name;
    }
}
