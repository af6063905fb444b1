// Stand-in for the host API: a formula that cannot be evaluated.
package com.fr.stable;

public class UtilEvalError extends Exception {
    public UtilEvalError(String message) {
        super(message);
    }
}
