// Stand-in for the FaceUnity GL renderer listener (listener.RendererListener): surface life cycle and per-frame hooks.
package listener;

import render.FrameData;
import render.RenderInput;
import render.RenderOutput;

public interface RendererListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onRenderBefore(RenderInput input);

    void onRenderAfter(RenderOutput output, FrameData frameData);

    void onDrawFrameAfter();

    void onSurfaceDestroy();
}
