/*
 * Keeps Glide resources in a size-bounded least-recently-used cache keyed by Key, and counts each
 * entry by the resource's own reported size. When the base LruCache evicts an entry it calls
 * onItemEvicted, which hands the resource to the listener set through setResourceRemovedListener.
 * trimMemory reacts to system memory pressure by emptying or shrinking the cache.
 */
package unnamed;

import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public class ResourceLruCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    // Clear everything at high trim levels, halve the cache at moderate ones.
    @Override
    public void trimMemory(int level) {
        // TRIM_MEMORY_RUNNING_MODERATE and RUNNING_LOW match neither branch, so they leave the
        // cache untouched.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public Resource<?> remove(Key key) {
        return super.remove(key);
    }

    @Override
    public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener evictionListener) {
        this.listener = evictionListener;
    }

    @Override
    public Resource<?> put(Key key, Resource<?> cacheValue) {
        return super.put(key, cacheValue);
    }

    @Override
    public int getSize(Resource<?> value) {
        return valueSize(value);
    }

    @Override
    public void onItemEvicted(Key key, Resource<?> value) {
        notifyEvicted(key, value);
    }

    public int valueSize(Resource<?> cacheValue) {
        // A null value falls back to the base LruCache's default size, while every other value
        // reports its own byte size.
        if (cacheValue == null) {
            return super.getSize(null);
        }
        return cacheValue.getSize();
    }

    public void notifyEvicted(Key cacheKey, Resource<?> cacheValue) {
        // Reads the listener once, so a listener set in between cannot change which listener
        // is used. Null values are never reported.
        MemoryCache.ResourceRemovedListener evictionListener = this.listener;
        if (evictionListener != null && cacheValue != null) {
            evictionListener.onResourceRemoved(cacheValue);
        }
    }
}
