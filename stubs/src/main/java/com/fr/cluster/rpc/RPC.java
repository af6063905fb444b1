// Stand-in for the host API: cluster calls; a stand-alone server makes none.
package com.fr.cluster.rpc;

public class RPC {
    public static void registerSkeleton(Object skeleton) {
    }

    public static Object getProxy(Class type, String ip) {
        return null;
    }
}
