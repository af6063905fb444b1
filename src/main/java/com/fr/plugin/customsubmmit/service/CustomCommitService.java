/*
 * Serves the customcommit operation by dispatching each request's cmd to the matching action in a
 * shared table. Requests with the same cmd run one at a time through a per-cmd lock object. That
 * lock is kept in a map with a count of its users, while different cmds run side by side.
 */
package com.fr.plugin.customsubmmit.service;

import com.fr.stable.fun.Service;
import com.fr.stable.web.RequestCMDReceiver;
import com.fr.web.core.WebActionsDispatcher;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  自定义提交的服务
 */
public class CustomCommitService implements Service {

    private Map sessionMap = new HashMap();

    private static RequestCMDReceiver actions[] = {
            new Commit2ServerAction(),
            new CommitByWClassAction(),
            new HyperlinkDownloadAction(),
            new CheckFileAction(),
            new Commit2FTPAction()
    };

    @Override
    public String actionOP() {
        return "customcommit";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, String op, String cmd) throws Exception {


        // For example, two concurrent commit2server requests share one lock with count 2. The
        // second waits until the first finishes, and the map entry is removed once both have
        // released it.
        CountLock lock = getCountLock(cmd);
        try {
            synchronized (lock) {
                WebActionsDispatcher.dealForActionCMD(req, res, cmd, actions);
            }
        } finally {
            releaseLock(cmd, lock);
        }
    }

    private void releaseLock(String op, CountLock lock) {
        synchronized (sessionMap) {
            lock.reduce();
            if (lock.getCount() == 0) {
                sessionMap.remove(op);
            }
        }
    }

    private CountLock getCountLock(String op) {
        // A null cmd gets a lock of its own that is not in the map, so such requests are not
        // serialized.
        if(op == null){
            return new CountLock();
        }

        CountLock lock = null;

        synchronized (sessionMap) {
            lock = (CountLock)sessionMap.get(op);
            if (lock == null) {
                lock = new CountLock();
                sessionMap.put(op, lock);
            }
            lock.increase();
        }

        return lock;
    }

    class CountLock {
        private int count;

        public void increase() {
            count++;
        }

        public void reduce() {
            count--;
        }

        public int getCount() {
            return count;
        }
    }

}
