// Stand-in for the host API: a calculated report sheet.
package com.fr.report.worksheet;

public abstract class CalculatableResWorkSheet {
}
