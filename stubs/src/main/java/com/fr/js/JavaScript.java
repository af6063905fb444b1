// Stand-in for the host API: an action that becomes script on the report page.
package com.fr.js;

import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLable;

public interface JavaScript extends XMLable {
    String createJS(Repository repo);
}
