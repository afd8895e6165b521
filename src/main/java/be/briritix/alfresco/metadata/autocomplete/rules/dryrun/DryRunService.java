/*
 * A switch for dry-run mode: one query plus on and off.
 */
package be.briritix.alfresco.metadata.autocomplete.rules.dryrun;

public interface DryRunService {

    boolean isDryRun();

    void enableDryRun();

    void disableDryRun();
}
