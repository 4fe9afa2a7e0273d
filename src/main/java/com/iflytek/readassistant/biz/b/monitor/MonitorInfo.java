/*
 * Base type for records the monitor cache turns into JSON lines.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.ys.core.util.json.JsonConvertible;

public abstract class MonitorInfo implements JsonConvertible {
}
