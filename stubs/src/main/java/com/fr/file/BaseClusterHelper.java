// Stand-in for the host API: the cluster state; this server stands alone.
package com.fr.file;

public class BaseClusterHelper {
    public enum ClusterState { LEADER, MEMBER, STANDALONE }

    public static ClusterState getClusterState() {
        return ClusterState.STANDALONE;
    }

    public static String getMainServiceIP() {
        return null;
    }
}
