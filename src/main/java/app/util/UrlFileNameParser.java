package app.util;

import android.net.Uri;

import java.util.List;

public class UrlFileNameParser implements k4.c_2 {
    @Override
    public String a(String url) {
        Uri uri = Uri.parse(url);
        // 取URL路径的最后一段作为文件名，没有路径时返回原URL
        List<String> pathSegments = uri.getPathSegments();
        return pathSegments != null && pathSegments.size() > 0
                ? pathSegments.get(pathSegments.size() - 1) : url;
    }
}
