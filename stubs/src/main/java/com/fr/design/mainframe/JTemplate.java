// Stand-in for the host designer API: the template open in the designer (always a work book).
package com.fr.design.mainframe;

public class JTemplate<T, U> {
    public boolean isJWorkBook() {
        return true;
    }
}
