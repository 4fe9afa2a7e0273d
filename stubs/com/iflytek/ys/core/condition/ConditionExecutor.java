/* Stand-in for the maker's shared library (com.iflytek.ys): task queues that wait for a condition. */
package com.iflytek.ys.core.condition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 条件执行器：每个名字一条任务队列。条件满足时execute按加入顺序执行队列中的任务（在调用线程上），
 * 不满足时任务留在队列里，等条件满足后的下一次execute。条件一经设置一直保持，直到再次设置
 */
public final class ConditionExecutor {
    private static final Map<String, ConditionExecutor> EXECUTORS = new HashMap<String, ConditionExecutor>();

    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    private boolean condition;

    private ConditionExecutor() {
    }

    /**
     * 取名为key的执行器，没有时新建
     */
    public static ConditionExecutor get(String key) {
        synchronized (EXECUTORS) {
            ConditionExecutor executor = EXECUTORS.get(key);
            if (executor == null) {
                executor = new ConditionExecutor();
                EXECUTORS.put(key, executor);
            }
            return executor;
        }
    }

    public synchronized ConditionExecutor setCondition(boolean condition) {
        this.condition = condition;
        return this;
    }

    public synchronized ConditionExecutor addTask(Runnable task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    /**
     * 条件满足时执行并移出队列中的全部任务
     */
    public void execute() {
        List<Runnable> ready;
        synchronized (this) {
            if (!condition || tasks.isEmpty()) {
                return;
            }
            ready = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        for (Runnable task : ready) {
            task.run();
        }
    }
}
