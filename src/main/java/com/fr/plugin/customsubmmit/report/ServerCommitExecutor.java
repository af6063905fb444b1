/*
 * Carries out a commit to the server for one report cell: it collects the report cells that the
 * column configurations refer to, asks the worksheet to position on them relative to the current
 * cell, and runs the upload through a write action. excute is the step that subclasses override,
 * as FTPCommitExecutor does for FTP. Both fields are fixed at construction and read by excute.
 */
package com.fr.plugin.customsubmmit.report;

import com.fr.plugin.customsubmmit.core.FileUpLoadUtils;
import com.fr.plugin.customsubmmit.core.ServerPathColumnConfig;
import com.fr.report.worksheet.CalculatableResWorkSheet;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.ColumnRowRelated;
import com.fr.write.DBWriteAction;
import com.fr.write.DMLReport;
import com.fr.write.cal.WB;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 提交到服务器的实际执行代码
 */

public class ServerCommitExecutor {
    protected boolean isSameNameCover;
    protected List<? extends ServerPathColumnConfig> pathConfigList;

    public ServerCommitExecutor(boolean isSameNameCover, List<? extends ServerPathColumnConfig> pathConfigList) {
        this.isSameNameCover = isSameNameCover;
        this.pathConfigList = pathConfigList;
    }

    public void doCommit(Calculator c) throws Exception {
        // The worksheet comes from the calculator attribute keyed by DMLReport; without it, or
        // without configurations, nothing is uploaded and no error is raised.
        CalculatableResWorkSheet rws = (CalculatableResWorkSheet) c.getAttribute(DMLReport.class);
        if (pathConfigList == null || rws == null) {
            return;
        }

        ColumnRow[] crs = calculateRelatedColumnRows(pathConfigList);

        // Only WB sheets are handled; any other worksheet type ends the commit silently.
        if (rws instanceof WB) {
            ((WB) rws).setCurrentColumnRow(crs, (ColumnRow) c.getAttribute(ColumnRow.class), c, new DBWriteAction() {
                @Override
                public void run(int index, Calculator calculator, int totalRow) throws Exception {
                    excute(calculator);
                }

                @Override
                public boolean isDynamic() {
                    return false;
                }
            }, -1);
        }
    }

    /**
     * 在这里写执行的代码
     * @param c
     * @throws Exception
     */
    protected void excute(Calculator c) throws Exception {
        FileUpLoadUtils.doFileSubmmit(c, this.pathConfigList, isSameNameCover);
    }

    /**
     * Gathers the related cells of every configuration whose cell config is ColumnRowRelated into
     * a set, so two configurations that both point at A1 yield A1 once. Configurations of other
     * kinds add nothing, an empty list gives an empty array, and the set does not keep order.
     */
    private ColumnRow[] calculateRelatedColumnRows(List<? extends ServerPathColumnConfig> columnConfigList) {
        Set<ColumnRow> columnRowLis = new HashSet<ColumnRow>();
        for (ServerPathColumnConfig columnConfig : columnConfigList) {
            Object cellConfig = columnConfig.getCellConfig();
            if (cellConfig instanceof ColumnRowRelated) {
                ColumnRowRelated columnRowRelated = (ColumnRowRelated) cellConfig;
                columnRowLis.addAll(Arrays.asList(columnRowRelated.getRelatedColumnRows()));
            }
        }
        return columnRowLis.toArray(new ColumnRow[columnRowLis.size()]);
    }
}
