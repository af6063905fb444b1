// Stand-in for the host API: a submit that failed.
package com.fr.write;

public class WriteSubmitException extends Exception {
    public WriteSubmitException(String message) {
        super(message);
    }
}
