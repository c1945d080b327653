// Stand-in for the Agora RTC SDK (io.agora.base.internal.video.EglBase): the shared EGL base; no EGL is set up here.
package io.agora.base.internal.video;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public Context getEglBaseContext() {
        return context;
    }
}
