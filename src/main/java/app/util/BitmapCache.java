/*
 * Keeps decoded bitmaps in one process-wide in-memory LRU cache. It also decodes the chat bubble
 * drawable's nine-patch chunk once and keeps it.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import shengyi.chat.app.R;

/**
 * Bitmap cache object
 */
public class BitmapCache {
    private static LruCache<String,Bitmap> memoryCache;
    private static byte[] bubbleNinePatch;

    static {
        // The cache budget is one eighth of the heap limit, in KiB; e.g. a 256 MiB heap gives
        // 262,144 KiB and a 32,768 KiB cache.
        final int maxMemory= (int) (Runtime.getRuntime().maxMemory()/1024);
        final int cacheSize=maxMemory/8;
        memoryCache=new LruCache<String,Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in KiB so they use the same unit as the budget.
                return value.getByteCount()/1024;
            }
        };
    }

    public static Bitmap getCachedBitmap(String key){
        return memoryCache.get(key);
    }

    public static void cacheBitmap(String key, Bitmap bitmap){
        // The first bitmap stored under a key stays; a later put for that key is ignored while the
        // entry is still cached, and null bitmaps are never stored.
        if(getCachedBitmap(key)==null && bitmap!=null){
            memoryCache.put(key,bitmap);
        }
    }

    public static byte[] getBubbleNinePatch(Context context) {
        // The chunk is decoded on the first call; later calls return the same array and never use
        // the context.
        if(bubbleNinePatch!=null){
            return bubbleNinePatch;
        }else{
            bubbleNinePatch = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_bubble).getNinePatchChunk();
            return bubbleNinePatch;
        }
    }
}
