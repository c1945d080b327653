// Stand-in for the FaceUnity beauty settings (beauty.BeautyConfig): a saved beauty profile; qualityLevel is the device tier (1 low, 2 mid, 3 high).
package beauty;

public class BeautyConfig {
    public static int qualityLevel = Runtime.getRuntime().availableProcessors() >= 8 ? 3
            : Runtime.getRuntime().availableProcessors() >= 4 ? 2 : 1;

    public int blurLevel;
    public boolean highQuality;
}
