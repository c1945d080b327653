// Stand-in for the FaceUnity render frame data (render.FrameData): the texture matrix of a rendered frame.
package render;

public class FrameData {
    private final float[] texMatrix;

    public FrameData(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }
}
