/*
 * Keeps distinct elements in insertion order and offers them both as a Set and by index. Every
 * method delegates to one ArrayList. The adding paths (the collection constructor, add, add at an
 * index and addAll) first run a linear contains check, so equal elements are skipped and each add
 * costs time in proportion to the size. Equality and hash code follow the Set contract by copying
 * into a HashSet, so element order does not affect them.
 */
package com.fr.plugin.customsubmmit.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 如果需要严格的用指定算法判断一个元素是否在List中存在,
 * 可以使用本ListSet(实质继承了List和Set).避免List引起的集合和数组中冲突.
 *
 * @param <T> String 字符串,Integer 整型等
 */
@Deprecated
public class ListSet<T> implements Set<T>, Cloneable, Serializable {


    private List<T> m_set = null;

    public ListSet() {
        m_set = new ArrayList<T>();
    }

    public ListSet(int i) {
        m_set = new ArrayList<T>(i);
    }

    /**
     * A null collection yields an empty set. For [a, b, a] the result is [a, b], with each element
     * kept at the position of its first occurrence.
     */
    public ListSet(Collection<T> c) {
        m_set = new ArrayList<T>();
        if (c == null) {
            return;
        }
        for (T aC : c) {
            if (!m_set.contains(aC)) {
                m_set.add(aC);
            }
        }
    }

    public boolean retainAll(Collection<?> collection) {
        return m_set.retainAll(collection);
    }

    public boolean contains(Object o) {
        return m_set.contains(o);
    }

    public Object[] toArray() {
        return m_set.toArray();
    }

    public <E> E[] toArray(E[] es) {
        return m_set.toArray(es);
    }

    public Iterator<T> iterator() {
        return m_set.iterator();
    }

    public boolean removeAll(Collection<?> collection) {
        return m_set.removeAll(collection);
    }

    public boolean remove(Object o) {
        return m_set.remove(o);

    }

    public void clear() {
        m_set.clear();
    }

    /**
     * As for any Set: the sum of the elements' hash codes, whatever their order.
     */
    public int hashCode() {
        return new HashSet<T>(m_set).hashCode();
    }

    /**
     * Returns true if at least one element was new. A null collection changes nothing and returns
     * false.
     */
    public boolean addAll(Collection<? extends T> c) {
        boolean result = false;
        if (c == null) {
            return result;
        }

        for (T aC : c) {
            if (!m_set.contains(aC)) {
                m_set.add(aC);
                result = true;
            }
        }
        return result;
    }

    public int size() {
        return m_set.size();
    }

    public boolean containsAll(Collection<?> collection) {
        return m_set.containsAll(collection);
    }

    public boolean add(T o) {
        boolean result = false;
        if (!m_set.contains(o)) {
            m_set.add(o);
            result = true;
        }
        return result;
    }

    /**
     * As for any Set: true for a Set with the same elements, whatever their order.
     */
    public boolean equals(Object o) {
        return o instanceof Set && new HashSet<T>(m_set).equals(o);
    }

    public boolean isEmpty() {
        return m_set.isEmpty();
    }

    /**
     * Inserts at index i only if val is absent. When val is already present the index is never
     * checked, so an out-of-range i returns false instead of throwing.
     */
    public boolean add(int i, T val) {
        boolean re = false;
        if (!m_set.contains(val)) {
            m_set.add(i, val);
            re = true;
        }
        return re;
    }

    public T get(int i) {
        return m_set.get(i);
    }

    /**
     * Removes by position. For ListSet<Integer>, remove(2) resolves to this overload, while
     * remove(Integer.valueOf(2)) removes the element 2.
     */
    public Object remove(int i) {
        return m_set.remove(i);
    }

    public int indexOf(Object obj) {
        return m_set.indexOf(obj);
    }

    /**
     * super.clone copies only the field reference, so the list is replaced with its own ArrayList
     * copy. The elements themselves stay shared between the two sets.
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = super.clone();
        if (m_set != null && m_set instanceof java.lang.Cloneable) {
            ((ListSet) obj).m_set = (List) ((ArrayList) m_set).clone();
        }
        return obj;
    }


}
