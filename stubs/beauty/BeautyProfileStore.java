// Stand-in for the FaceUnity beauty profile store (beauty.BeautyProfileStore): keeps saved profiles in memory by id.
package beauty;

import com.faceunity.nama.data.b1_2;

import java.util.HashMap;
import java.util.Map;

public class BeautyProfileStore {
    private static final Map<String, BeautyConfig> PROFILES = new HashMap<>();

    /** Copies the current face-beauty parameters into profile and stores it under profileId. */
    public static synchronized void save(BeautyConfig profile, b1_2 faceBeauty, String profileId) {
        profile.blurLevel = faceBeauty.p();
        profile.highQuality = faceBeauty.highQuality;
        PROFILES.put(profileId, profile);
    }

    public static synchronized BeautyConfig load(String profileId) {
        return PROFILES.get(profileId);
    }
}
