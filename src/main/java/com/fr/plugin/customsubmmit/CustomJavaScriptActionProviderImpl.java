/*
 * Offers the custom submit pane as a JavaScript action in the designer, and enables it only while
 * the selected template is a workbook.
 */
package com.fr.plugin.customsubmmit;

import com.fr.design.beans.FurtherBasicBeanPane;
import com.fr.design.fun.impl.AbstractJavaScriptActionProvider;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.JTemplate;
import com.fr.js.JavaScript;
import com.fr.plugin.customsubmmit.ui.CustomCommitPane;

public class CustomJavaScriptActionProviderImpl extends AbstractJavaScriptActionProvider {
    private CustomCommitPane customCommitPane;

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public FurtherBasicBeanPane<? extends JavaScript> getJavaScriptActionPane() {
        // While customCommitPane is null, each call builds a new CustomCommitPane instead of
        // reusing one.
        return customCommitPane != null ? customCommitPane : new CustomCommitPane();
    }

    public boolean equals(Object obj){
         // Two providers are equal only when they hold the very same pane reference, which
         // includes both being null.
         return obj instanceof CustomJavaScriptActionProviderImpl && ((CustomJavaScriptActionProviderImpl)obj).customCommitPane == this.customCommitPane;
    }

    @Override
    public boolean isSupportAction() {
        // Reads the template that is currently selected in the designer frame, so the answer
        // changes as the user switches templates.
        JTemplate<?, ?> jt = DesignerContext.getDesignerFrame().getSelectedJTemplate();
        if(jt.isJWorkBook()){
            return true;
        }
        return false;
    }
}
