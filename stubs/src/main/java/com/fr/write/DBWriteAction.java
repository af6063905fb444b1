// Stand-in for the host API: work done for a submitted report.
package com.fr.write;

import com.fr.script.Calculator;

public interface DBWriteAction {
    void run(int index, Calculator calculator, int totalRow) throws Exception;

    boolean isDynamic();
}
