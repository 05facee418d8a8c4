package cfca.hke.toolkit.vo;

/**
 * Pairs a device's information with its type, as listed in the 1201 response. Both fields stay
 * null until they are set.
 */
public class DeviceInfoVo {

    private String deviceInfo;

    private Short deviceType;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Short getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Short deviceType) {
        this.deviceType = deviceType;
    }
}
