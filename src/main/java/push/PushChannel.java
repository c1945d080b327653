package push;

/**
 * 各厂商推送在 IM 控制台登记证书后得到的 businessID，离线推送配置时带上。
 * 这里是占位值，正式包换成控制台给出的 ID。
 */
public final class PushChannel {
    public static final long XIAOMI = 1L;
    public static final long HUAWEI = 2L;
    public static final long HONOR = 3L;

    private PushChannel() {
    }
}
