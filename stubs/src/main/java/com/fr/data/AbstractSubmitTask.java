// Stand-in for the host API: base of the submit jobs.
package com.fr.data;

public abstract class AbstractSubmitTask implements SubmitJob {
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
