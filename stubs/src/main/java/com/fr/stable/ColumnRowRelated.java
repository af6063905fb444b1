// Stand-in for the host API: something that refers to cells.
package com.fr.stable;

public interface ColumnRowRelated {
    ColumnRow[] getRelatedColumnRows();
}
