/*
 * Bounds an in-memory LruCache by kilobytes, counting each item's getSize bytes rounded up to
 * whole kilobytes. checkCache runs before an item is added. When the item is as large as the whole
 * cache, it builds a bigger cache of the desired size, moves the old entries over and returns it,
 * so callers must keep the returned instance. Every removal requests a garbage collection.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.support.v4.util.LruCache;

import eu.ralravik.RalraVik_cz.Kocka;

import java.util.Map;

public class Cache <K, V extends Cache.Item> {
	private final InnerCache<K, V> innerCache;
	
	private final class InnerCache<KK extends K, VV extends V> extends LruCache<K, V>{

		private InnerCache(int maxSizeKBytes) {
			super(maxSizeKBytes);
		}
		@Override
		protected int sizeOf(K key, V value) {
			// Rounded up: 3000 bytes counts as 3, and anything from 1 to 1024 bytes counts as 1
			// so that small items still fill the cache.
			return (value.getSize() + 1023) / 1024;
		}
		
		@Override
		protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {			
			super.entryRemoved(evicted, key, oldValue, newValue);
			// Runs on eviction, explicit removal, evictAll and replacement by put alike.
			System.gc();
		}	
	}

	private Cache(int maxSizeKBytes) {
		this.innerCache = new InnerCache<K, V>(maxSizeKBytes);
	}
	
	public void evictAll(){
		innerCache.evictAll();
	}
	
	public V get(K key){
		return innerCache.get(key);
	}
	public void put(K key, V value){
		innerCache.put(key, value);
	}
	
	@SuppressWarnings("unchecked")
	public static <K, V extends Item> Cache<K, V> checkCache(Cache<K,V> oldCache, V value, int desiredCacheSize) throws TooBigItemException{
		Cache<K, V> cache = oldCache;

		// sizeOf ignores the key, so null is fine. A 3000-byte item gives 3; against a maximum of
		// 2 it takes the branch below.
		int valueSize = cache.innerCache.sizeOf(null, value);
		int cacheSize = cache.innerCache.maxSize();
		
		// if picture size will be equals or bigger than cache size
		// it will be clear on next put
		if(cacheSize <= valueSize) {
			if(valueSize > desiredCacheSize) {
				throw new TooBigItemException(desiredCacheSize, valueSize);
			}

			Cache<K, V> newCache = new Cache<K, V>(desiredCacheSize);
			// snapshot is ordered from least to most recently used, so putting entries in that
			// order keeps their recency. Since the item fits the desired size but not the old one,
			// the new cache is the larger.
			for(Map.Entry<K, V> e : cache.innerCache.snapshot().entrySet()){
				newCache.innerCache.put(e.getKey(), e.getValue());
			}
			// The old cache is left empty; only the returned one holds the entries.
			cache.innerCache.evictAll();
			cache = newCache;			
			
			Kocka.log("New cache with increased size to its maximum: " + cache.innerCache.maxSize() + " created (" + cache.innerCache.size() + " used). Item size " + valueSize, Kocka.Type.WARNING);
		}
		
		return cache;
	}

    public static <K, V extends Item> Cache<K, V> makeCache(int sizeOfCacheKBytes) {
        return new Cache<>(sizeOfCacheKBytes);
    }
	

	public static interface Item <T>{
		public T getData();
		public int getSize();
	} 
	
	@SuppressWarnings("serial")
	public static class TooBigItemException extends Exception {
		public TooBigItemException(int maxSize, int itemSize) {
			super("Too big item (" + itemSize + ") to put in cache (" + maxSize + ")");
		}
	}
	
}
