// Stand-in for the host API: a formula that carries its result.
package com.fr.base;

public class ResultFormula extends Formula {
    public ResultFormula(String content) {
        super(content);
    }
}
