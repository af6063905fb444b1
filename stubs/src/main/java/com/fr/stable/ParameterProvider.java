// Stand-in for the host API: a parameter's name and value.
package com.fr.stable;

public interface ParameterProvider {
    String getName();

    Object getValue();
}
