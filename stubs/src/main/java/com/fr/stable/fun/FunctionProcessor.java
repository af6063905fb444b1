// Stand-in for the host API: a function whose use is recorded.
package com.fr.stable.fun;

public interface FunctionProcessor {
    int getId();

    String getLocaleKey();

    void recordFunction(FunctionProcessor processor);
}
