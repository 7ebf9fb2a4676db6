/*
 * Stand-in for the host app's user service interface. The host registers its implementation with
 * ServiceLocator under "userService"; this module only looks it up (CloudServiceUserProvider) and
 * calls none of its members.
 */
package user;

public interface UserService {
}
