// Stand-in for the FaceUnity GL utilities (gl.GlUtils): the identity matrix.
package gl;

public class GlUtils {
    public static final float[] DEFAULT_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
}
