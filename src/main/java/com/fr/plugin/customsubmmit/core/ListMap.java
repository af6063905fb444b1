package com.fr.plugin.customsubmmit.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 按插入顺序保存键的Map, 键由ListSet保存, 因此可以按序号取键和替换键.
 *
 * @param <K> 键
 * @param <V> 值
 */
public class ListMap<K, V> implements Cloneable {

    private ListSet<K> keys = new ListSet<K>();

    private Map<K, V> map = new HashMap<K, V>();

    public V put(K key, V value) {
        keys.add(key);
        return map.put(key, value);
    }

    /**
     * Sets the entry at index: the key that stood there is replaced by key, in the same place.
     */
    public V put(int index, K key, V value) {
        map.remove(keys.remove(index));
        keys.add(index, key);
        return map.put(key, value);
    }

    public V remove(Object key) {
        keys.remove(key);
        return map.remove(key);
    }

    public void clear() {
        keys.clear();
        map.clear();
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public int indexOf(Object key) {
        return keys.indexOf(key);
    }

    public V get(Object key) {
        return map.get(key);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public K getKeyByIndex(int index) {
        return keys.get(index);
    }

    /**
     * The keys in insertion order.
     */
    public Set<K> keySet() {
        return keys;
    }

    /**
     * The copy has its own keys and map; the values stay shared.
     */
    public Object clone() throws CloneNotSupportedException {
        ListMap<K, V> clone = (ListMap<K, V>) super.clone();
        clone.keys = (ListSet<K>) keys.clone();
        clone.map = new HashMap<K, V>(map);
        return clone;
    }
}
