// Stand-in for the host API: a report that can be submitted.
package com.fr.write;

public interface DMLReport {
}
