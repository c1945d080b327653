// Stand-in for the cretin auto-update library: reads strings through the context the updater was initialised with.
package com.cretin.www.cretinautoupdatelibrary.utils;

public class ResourceUtils {
    public static String getString(int resId) {
        return a_2.y().context.getString(resId);
    }
}
