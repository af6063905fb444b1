/*
 * Edits one FTP site entry for the designer and lets the user test its connection. Loading and
 * saving pass straight through to an inner FTPDefPane, so the bean shown and the one returned are
 * whatever that pane holds. The test button builds a fresh modal dialog showing a waiting message.
 * It then starts a SwingWorker that reads the current entry and calls FTPUtils.testConnection off
 * the event thread, and hands the outcome back to the event thread to enable OK and set the
 * message. The message label is kept and reused across tests, while buttons and dialog are rebuilt
 * each time.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.design.beans.BasicBeanPane;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.general.FRLogger;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.FTPEntry;
import com.fr.plugin.customsubmmit.ftp.FTPUtils;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

public class FTPSitePane extends BasicBeanPane<FTPEntry> {
    /**
     * Shared by every test dialog: initDialogPane resets it to the waiting text, and the worker
     * overwrites it with the result.
     */
    private UILabel message;
    /**
     * Replaced on each test by initDialogPane; the worker's result callback enables whichever
     * instance is current when it runs.
     */
    private UIButton okButton;
    private UIButton cancelButton;
    /**
     * Holds the dialog of the latest test; OK disposes it, and its close listener cancels that
     * test's worker.
     */
    private JDialog dialog;
    private FTPDefPane ftpDefPane;
    private UILabel tipIcon;

    public FTPSitePane() {
        initComponents();
    }

    protected void initComponents() {
        message = new UILabel();
        okButton = new UIButton(Inter.getLocText("FR-Engine_OK"));
        cancelButton = new UIButton(Inter.getLocText("FR-Engine_Cancel"));
        ftpDefPane = new FTPDefPane();

        setLayout(FRGUIPaneFactory.createBorderLayout());
        JPanel container = FRGUIPaneFactory.createY_AXISBoxInnerContainer_L_Pane();
        this.add(container, BorderLayout.NORTH);

        JPanel testPanel = FRGUIPaneFactory.createNormalFlowInnerContainer_M_Pane();
        container.add(testPanel, BorderLayout.NORTH);
        UIButton testButton = new UIButton(Inter.getLocText("Datasource-Test_Connection"));
        testPanel.add(testButton);
        // When called from this class's constructor, the listener field is already set, because
        // field initializers run before the constructor body.
        testButton.addActionListener(testConnectionActionListener);
        testPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 4));

        container.add(ftpDefPane, BorderLayout.CENTER);
    }

    @Override
    public void populateBean(FTPEntry ftpEntry) {
        ftpDefPane.populate(ftpEntry);
    }

    @Override
    public FTPEntry updateBean() {
        // Reads the entry back from the inner pane; the test worker also calls this to get the
        // settings being tested.
        return ftpDefPane.update();
    }

    ActionListener testConnectionActionListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            final SwingWorker connectionThread = new SwingWorker() {
                @Override
                protected Object doInBackground() throws Exception {
                    // Any exception while reading the entry or testing is logged and counted as a
                    // failed connection, so an error shows as failure instead of leaving the
                    // waiting text.
                    boolean ret;
                    try {
                        //获取当前的连接信息
                        FTPEntry ftpEntry = FTPSitePane.this.updateBean();
                        //测试FTP网站是否连接成功
                        ret = FTPUtils.testConnection(ftpEntry);
                    } catch (Exception ex) {
                        FRLogger.getLogger().errorWithServerLevel(ex.getMessage(), ex);
                        ret = false;
                    }

                    final boolean connected = ret;
                    // The result is shown on the event thread, which owns the dialog's components.
                    SwingUtilities.invokeLater(new Runnable() {
                        // Example: a reachable site gives connected true, so the text becomes the
                        // localized success string followed by an exclamation mark.
                        public void run() {
                            //在新对话框中ok按钮可用
                            okButton.setEnabled(true);
                            //设定新对话框中提示信息的内容
                            FTPSitePane.this.message.setText((connected ? Inter.getLocText("Datasource-Connection_successfully") : Inter.getLocText("Datasource-Connection_failed")) + "!");
                        }
                    });

                    // The worker's own result is unused; the outcome reaches the dialog only
                    // through the invokeLater call above.
                    return null;
                }
            };
            // The dialog, with its waiting text, is built before the worker starts, so the result
            // cannot be overwritten by it; it must also exist before the listeners below are
            // attached, because they refer to it.
            initDialogPane();

            //在后台线程中测试连接
            connectionThread.execute();


            //新对话框中ok按钮的事件处理
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    //关闭当前对话框
                    dialog.dispose();
                }
            });

            //cancel按钮的处理
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    //关闭当前的对话框,同时取消当前这个worker所做的事情
                    dialog.dispose();
                    // cancel(true) may interrupt the background thread if the test is still
                    // running; once it has finished, the call has no effect.
                    connectionThread.cancel(true);
                }
            });


            //对话框被关闭的时候,取消当前这个worker所做的事情
            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    // This also runs when the dialog is disposed after showing, so closing by OK,
                    // Cancel or the window frame cancels the worker.
                    connectionThread.cancel(true);
                }
            });

            //要弹出新对话框来提示测试的情况了
            dialog.setVisible(true);
            // setVisible(true) on a modal dialog blocks until it is hidden, so this dispose runs
            // only after the user closes it, and it fires windowClosed if the dialog is not
            // already disposed.
            dialog.dispose();
        }
    };

    /**
     * 构造测试连接的提示对话框
     */
    private void initDialogPane() {
        // New buttons each test, so the listeners of an earlier test are not kept.
        okButton = new UIButton(Inter.getLocText("FR-Engine_OK"));
        cancelButton = new UIButton(Inter.getLocText("FR-Engine_Cancel"));
        // Reset before the worker starts, so a result left from an earlier test never shows in the
        // new dialog.
        message.setText(Inter.getLocText("Datasource-Test_Connection") + "...");
        message.setBorder(BorderFactory.createEmptyBorder(8, 5, 0, 0));
        // OK stays disabled until the worker reports a result, so while the test runs the user can
        // only cancel.
        okButton.setEnabled(false);

        //构造一个对话框，用来显示处理结果
        dialog = new JDialog((Dialog) SwingUtilities.getWindowAncestor(FTPSitePane.this),
                Inter.getLocText("Datasource-Test_Connection"), true);
        dialog.setSize(new Dimension(268, 118));

        okButton.setEnabled(false);
        JPanel labelPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel panel = new JPanel();
        tipIcon = new UILabel(UIManager.getIcon("OptionPane.informationIcon"));

        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
        labelPanel.add(tipIcon);
        labelPanel.add(message);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 0));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(labelPanel);
        panel.add(buttonPanel);
        dialog.add(panel);
        dialog.setResizable(false);
        // Centring uses the dialog's current size, so it must come after setSize above.
        dialog.setLocationRelativeTo(SwingUtilities.getWindowAncestor(FTPSitePane.this));
    }

    /**
     * Returns a fixed, untranslated title.
     */
    protected String title4PopupWindow() {
        return "FTPSitePane";
    }


}
