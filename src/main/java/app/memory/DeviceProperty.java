/*
 * Two enum constants naming device properties; nothing else is declared here.
 */
package app.memory;

public enum DeviceProperty {
    GetManufacturer,
    GetAndroidSdkInt
}
