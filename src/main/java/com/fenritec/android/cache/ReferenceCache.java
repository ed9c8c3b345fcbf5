/*
 * Caches values per key through weak references, so the garbage collector may reclaim any value
 * that no other code holds strongly.
 */
package com.fenritec.android.cache;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ReferenceCache<K, V> {
    private HashMap<K, WeakReference<V>> referenceMap = new HashMap<>();

    public V get(K key) {
        V value = null;
        WeakReference<V> weakValue = referenceMap.get(key);
        if (weakValue != null) {
            value = weakValue.get();
            if (value == null) {
                // The referent was collected, so the stale entry is dropped and null is returned,
                // just as for an absent key.
                referenceMap.remove(key);
            }
        }
        return value;
    }

    public void put(K key, V value) {
        referenceMap.put(key, new WeakReference<V>(value));
    }
}
