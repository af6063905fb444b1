// Stand-in for the host API: evaluates the small formula language that paths, names and cells use:
// "text", numbers, $name or name, cell references like B2, + and parentheses.
package com.fr.script;

import com.fr.base.Formula;
import com.fr.base.ParameterMapNameSpace;
import com.fr.general.GeneralUtils;
import com.fr.stable.ColumnRow;
import com.fr.stable.UtilEvalError;
import com.fr.write.DMLReport;
import com.fr.write.cal.WB;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class Calculator {
    public static final String SHEET_NUMBER_KEY = "sheetNumber";

    private final LinkedList<ParameterMapNameSpace> nameSpaces = new LinkedList<ParameterMapNameSpace>();
    private final Map<Object, Object> attributes = new HashMap<Object, Object>();
    private String text;
    private int pos;

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public void pushNameSpace(ParameterMapNameSpace nameSpace) {
        nameSpaces.addFirst(nameSpace);
    }

    public void removeNameSpace(ParameterMapNameSpace nameSpace) {
        nameSpaces.remove(nameSpace);
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    public Object evalValue(Formula formula) throws UtilEvalError {
        return evalValue(formula.getContent());
    }

    /**
     * A leading = is ignored; a blank expression gives null.
     */
    public synchronized Object evalValue(String expression) throws UtilEvalError {
        text = expression.startsWith("=") ? expression.substring(1) : expression;
        pos = 0;
        if (text.trim().isEmpty()) {
            return null;
        }
        Object value = sum();
        if (pos < text.length()) {
            throw new UtilEvalError("unexpected " + text.substring(pos) + " in " + expression);
        }
        return value;
    }

    /**
     * This stub's formula language has only + between terms, so "A1-B1" throws a UtilEvalError for
     * the unexpected "-B1", and "SUM(A1)" throws one for the unknown name SUM; the host's formula
     * language also has -, * and /, and function calls such as SUM.
     */
    private Object sum() throws UtilEvalError {
        Object value = term();
        while (next() == '+') {
            pos++;
            Object right = term();
            value = value instanceof Number && right instanceof Number
                    ? (Object) add((Number) value, (Number) right)
                    : GeneralUtils.objectToString(value) + GeneralUtils.objectToString(right);
        }
        return value;
    }

    private static Number add(Number a, Number b) {
        return a instanceof Integer && b instanceof Integer ? (Number) (a.intValue() + b.intValue()) : a.doubleValue() + b.doubleValue();
    }

    private Object term() throws UtilEvalError {
        char c = next();
        int start = pos;
        if (c == '(') {
            pos++;
            Object value = sum();
            if (next() != ')') {
                throw new UtilEvalError("missing ) in " + text);
            }
            pos++;
            return value;
        }
        if (c == '"') {
            int end = text.indexOf('"', start + 1);
            if (end < 0) {
                throw new UtilEvalError("unclosed string in " + text);
            }
            pos = end + 1;
            return text.substring(start + 1, end);
        }
        if (c == '$') {
            pos++;
        }
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_' || text.charAt(pos) == '.')) {
            pos++;
        }
        String token = text.substring(start, pos);
        if (token.isEmpty()) {
            throw new UtilEvalError("unexpected " + text.substring(pos) + " in " + text);
        }
        if (Character.isDigit(c)) {
            return token.contains(".") ? (Object) Double.valueOf(token) : Integer.valueOf(token);
        }
        return c == '$' ? name(token.substring(1)) : reference(token);
    }

    private Object reference(String token) throws UtilEvalError {
        ColumnRow cr = ColumnRow.valueOf(token);
        Object sheet = getAttribute(DMLReport.class);
        if (cr != ColumnRow.ERROR && sheet instanceof WB) {
            return ((WB) sheet).getCellValue(cr);
        }
        return name(token);
    }

    private Object name(String name) throws UtilEvalError {
        for (ParameterMapNameSpace nameSpace : nameSpaces) {
            if (nameSpace.has(name)) {
                return nameSpace.get(name);
            }
        }
        throw new UtilEvalError("unknown name " + name);
    }

    private char next() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos < text.length() ? text.charAt(pos) : 0;
    }
}
