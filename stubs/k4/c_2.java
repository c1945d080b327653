// Stand-in for AndroidVideoCache: FileNameGenerator (obfuscated k4.c_2 as its callers name it), the cache file name for a URL.
package k4;

public interface c_2 {

    /** generate(url) */
    String a(String url);
}
