// Stand-in for the host API: marks a class as bound to a plug-in's licence.
package com.fr.stable.fun;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Authorize {
    String callSignKey();
}
