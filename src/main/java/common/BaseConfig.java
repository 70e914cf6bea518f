package common;

/**
 * The base of the app's configuration holders (such as DeviceIdentifiers).
 */
public class BaseConfig {
}
