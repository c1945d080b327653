// Stand-in for the device-id library (Android_CN_OAID): its IGetter, told the OAID or why there is none.
package deviceid;

public interface OaidListener {
    void onOaid(String oaid);

    void onError(Exception e);
}
