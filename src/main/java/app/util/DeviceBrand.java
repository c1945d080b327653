/*
 * Classifies the device vendor by comparing DeviceInfo's manufacturer and brand strings
 * case-insensitively. isHonor needs both strings to match, the other checks accept either one, and
 * isHuawei also accepts the manufacturer value that isHonor tests, so a device can pass both.
 */
package app.util;

public class DeviceBrand {

    public static String getManufacturer() {
        return DeviceInfo.getManufacturer();
    }

    public static String getBrand() {
        return DeviceInfo.getBrand();
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(getManufacturer())
                && "honor".equalsIgnoreCase(getBrand());
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(getManufacturer())
                || "huawei".equalsIgnoreCase(getBrand())
                || "honor".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(getManufacturer())
                || "vivo".equalsIgnoreCase(getBrand());
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(getManufacturer())
                || "xiaomi".equalsIgnoreCase(getBrand());
    }
}
