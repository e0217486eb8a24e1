// Stand-in for the monitoring agent's trace record, which the app only holds as a field.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
