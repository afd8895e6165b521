/*
 * Exposes a dry-run switch backed by a feature flag. The constructor registers the flag with
 * default false before anything else, so it exists before any query or toggle. After that,
 * isDryRun, enableDryRun and disableDryRun read and change the flag through the router.
 */
package be.briritix.alfresco.metadata.adapters.alfresco;

import be.briritix.alfresco.metadata.autocomplete.rules.dryrun.DryRunService;

import eu.xenit.alfred.edge.featureflags.FeatureFlagRegistry;
import eu.xenit.alfred.edge.featureflags.FeatureFlagRouter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlfrescoDryRunService implements DryRunService {

    private static final Logger logger = LoggerFactory.getLogger(AlfrescoDryRunService.class);

    /**
     * The same key is used for registration and for every router call, so changing it here renames
     * the flag everywhere at once.
     */
    static final String FEATURE_FLAG_DRY_RUN = "Dry-Run";
    private final FeatureFlagRegistry featureFlagRegistry;
    private final FeatureFlagRouter featureFlagRouter;

    public AlfrescoDryRunService(FeatureFlagRegistry featureFlagRegistry, FeatureFlagRouter featureFlagRouter) {
        this.featureFlagRegistry = featureFlagRegistry;
        this.featureFlagRouter = featureFlagRouter;
        registerDryRunFeatureFlag();
        logger.error("Started the AlfrescoDryRunService !");
    }

    public boolean isDryRun() {
        return featureFlagRouter.featureEnabled(FEATURE_FLAG_DRY_RUN);
    }

    public void enableDryRun() {
        featureFlagRouter.enableFeature(FEATURE_FLAG_DRY_RUN);
    }

    public void disableDryRun() {
        featureFlagRouter.disableFeature(FEATURE_FLAG_DRY_RUN);
    }

    private void registerDryRunFeatureFlag() {
        logger.info("Registering feature flag '{}' with default value 'false'", FEATURE_FLAG_DRY_RUN);
        featureFlagRegistry.registerFeatureFlag(FEATURE_FLAG_DRY_RUN, false);
    }

}
