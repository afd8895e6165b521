/*
 * Shows that two AlfrescoDryRunService instances built on the same registry and router share one
 * flag. The flag starts off, enabling it through one is seen by the other, and building the second
 * service leaves it on. Disabling it through the second turns it off for the first.
 */
package be.briritix.alfresco.metadata.adapters.alfresco;

import static org.junit.jupiter.api.Assertions.*;

import eu.xenit.alfred.edge.featureflags.FeatureFlagRegistry;
import eu.xenit.alfred.edge.featureflags.FeatureFlagRouter;
import org.junit.jupiter.api.Test;

class AlfrescoDryRunServiceTest {

    @Test
    void dryRunIsOneFlagSharedThroughTheRouter(){
        FeatureFlagRegistry registry = new FeatureFlagRegistry();
        FeatureFlagRouter router = new FeatureFlagRouter(registry);
        AlfrescoDryRunService service = new AlfrescoDryRunService(registry, router);
        assertFalse(service.isDryRun());
        service.enableDryRun();
        AlfrescoDryRunService other = new AlfrescoDryRunService(registry, router);
        assertTrue(other.isDryRun());
        other.disableDryRun();
        assertFalse(service.isDryRun());
    }
}
