// Stand-in for the FaceUnity beauty resources (beautyresource.BeautyResources): the id of the profile in use.
package beautyresource;

public class BeautyResources {
    private static String currentProfileId = "default";

    public static String getCurrentProfileId() {
        return currentProfileId;
    }
}
