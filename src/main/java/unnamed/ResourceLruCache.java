package unnamed;

public class ResourceLruCache extends SizedCache implements TrimmableCache {
    public TrimmableCache.EvictionListener listener;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    // Clear everything at high trim levels, halve the cache at moderate ones.
    @Override
    public void onTrimMemory(int level) {
        // Levels 16 to 19 and those below 15 leave the cache unchanged.
        if (level >= 40) {
            clearMemory();
        } else if (level >= 20 || level == 15) {
            // For example, a max size of 1000 trims to 500, dropping entries until the total fits.
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public CacheValue remove(CacheKey key) {
        return (CacheValue) super.remove(key);
    }

    @Override
    public void setListener(TrimmableCache.EvictionListener evictionListener) {
        this.listener = evictionListener;
    }

    @Override
    public CacheValue put(CacheKey key, CacheValue cacheValue) {
        return (CacheValue) super.put(key, cacheValue);
    }

    @Override
    public int sizeOf(Object value) {
        // Entry sizes come from the value itself. A null value falls back to the base class
        // sizing.
        return valueSize((CacheValue) value);
    }

    @Override
    public void entryRemoved(Object key, Object value) {
        // Every removal the base class reports here is passed on to the listener.
        notifyEvicted((CacheKey) key, (CacheValue) value);
    }

    public int valueSize(CacheValue cacheValue) {
        if (cacheValue == null) {
            return super.sizeOf(null);
        }
        return cacheValue.getSize();
    }

    public void notifyEvicted(CacheKey cacheKey, CacheValue cacheValue) {
        // Reads the listener once, so a setListener call in between cannot change which listener
        // is used. Null values are never reported.
        TrimmableCache.EvictionListener evictionListener = this.listener;
        if (evictionListener != null && cacheValue != null) {
            evictionListener.onEvicted(cacheValue);
        }
    }
}
