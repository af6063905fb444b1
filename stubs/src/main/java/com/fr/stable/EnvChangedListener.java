// Stand-in for the host API: told when the environment changes.
package com.fr.stable;

public interface EnvChangedListener {
    void envChanged();
}
