package app.event;

/**
 * IM flag update_sys_config or a forward-platform change: the app config should be loaded again.
 */
public class ConfigUpdateEvent {
}
