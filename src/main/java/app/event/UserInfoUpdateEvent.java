package app.event;

/**
 * IM action userinfo_update: the user info should be loaded again from the server.
 */
public class UserInfoUpdateEvent {
}
