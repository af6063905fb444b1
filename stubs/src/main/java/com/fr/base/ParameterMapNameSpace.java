// Stand-in for the host API: names a calculator can look up, from a map.
package com.fr.base;

import java.util.Collections;
import java.util.Map;

public class ParameterMapNameSpace {
    private final Map<?, ?> map;

    private ParameterMapNameSpace(Map<?, ?> map) {
        this.map = map == null ? Collections.emptyMap() : map;
    }

    public static ParameterMapNameSpace create(Map map) {
        return new ParameterMapNameSpace(map);
    }

    public boolean has(String name) {
        return map.containsKey(name);
    }

    public Object get(String name) {
        return map.get(name);
    }
}
