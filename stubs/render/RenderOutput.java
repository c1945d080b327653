// Stand-in for the FaceUnity render output (render.RenderOutput): the rendered texture.
package render;

public class RenderOutput {
    public static class Texture {
        private final int texId;
        private final int width;
        private final int height;

        public Texture(int texId, int width, int height) {
            this.texId = texId;
            this.width = width;
            this.height = height;
        }

        public int getTexId() {
            return texId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final Texture texture;

    public RenderOutput(Texture texture) {
        this.texture = texture;
    }

    public Texture getTexture() {
        return texture;
    }
}
