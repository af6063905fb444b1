// Stand-in for the host API: something with a name.
package com.fr.stable;

public interface Nameable {
    String getName();

    void setName(String name);
}
