// Stand-in for the host designer API: makes NameObjects holding a new instance of a class.
package com.fr.design.gui.controlpane;

import com.fr.design.beans.BasicBeanPane;
import com.fr.general.NameObject;
import com.fr.stable.Nameable;

public class NameObjectCreator implements NameableCreator {
    private final String menuName;
    private final Class<?> clazz;
    private final Class<? extends BasicBeanPane> updatePane;

    public NameObjectCreator(String menuName, Class<?> clazz, Class<? extends BasicBeanPane> updatePane) {
        this.menuName = menuName;
        this.clazz = clazz;
        this.updatePane = updatePane;
    }

    // The stand-in shows no icons.
    public NameObjectCreator(String menuName, String iconPath, Class<?> clazz, Class<? extends BasicBeanPane> updatePane) {
        this(menuName, clazz, updatePane);
    }

    public String menuName() {
        return menuName;
    }

    public Nameable createNameable(String name) {
        try {
            return new NameObject(name, clazz.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean acceptObject2Populate(Object ob) {
        return clazz.isInstance(ob);
    }

    public Class<? extends BasicBeanPane> getUpdatePane() {
        return updatePane;
    }
}
