// Stand-in for the Agora RTC SDK (io.agora.rtc2.Constants): the constants the app passes.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
}
