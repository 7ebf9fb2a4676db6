/*
 * Stand-in for the host app's HTTP settings service interface. The host registers its
 * implementation with ServiceLocator under "httpConfigService"; this module only looks it up
 * (CloudServiceHttpConfigProvider) and calls none of its members.
 */
package httpconfig;

public interface HttpConfigService {
}
