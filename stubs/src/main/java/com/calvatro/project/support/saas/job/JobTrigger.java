/* Stand-in for the xxl-job admin (not served): triggers one job on a running executor. */
package com.calvatro.project.support.saas.job;

import ch.qos.logback.classic.Level;
import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.LogResult;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.job.core.enums.ExecutorBlockStrategyEnum;
import com.xxl.job.core.glue.GlueTypeEnum;
import com.xxl.rpc.remoting.invoker.XxlRpcInvokerFactory;
import com.xxl.rpc.remoting.invoker.call.CallType;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.invoker.route.LoadBalance;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;
import com.xxl.rpc.serialize.impl.HessianSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 手动触发任务，代替 xxl-job 调度中心：按名称在运行中的执行器上触发一次 BEAN 模式任务，
 * 轮询执行日志直到任务结束，打印日志与结果。
 * <pre>
 * java -cp &lt;classpath&gt; com.calvatro.project.support.saas.job.JobTrigger &lt;jobName&gt; [address] [param]
 * </pre>
 * address defaults to http://127.0.0.1:9999/; the access token is taken from the system property
 * xxl.job.accessToken. Exit code 0 when the job returned SUCCESS, 1 otherwise.
 */
public final class JobTrigger {

    private static final String END_MARK = "xxl-job job execute end";

    private static final long WAIT_MILLIS = 10 * 60 * 1000L;

    private JobTrigger() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: JobTrigger <jobName> [address, default http://127.0.0.1:9999/] [param]");
            System.exit(2);
        }
        // 只显示告警以上的日志，输出只留触发结果与任务日志
        Logger root = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        if (root instanceof ch.qos.logback.classic.Logger) {
            ((ch.qos.logback.classic.Logger) root).setLevel(Level.WARN);
        }
        String jobName = args[0];
        String address = args.length > 1 ? args[1] : "http://127.0.0.1:9999/";
        String param = args.length > 2 ? args[2] : "";
        int code;
        try {
            code = trigger(executor(address), jobName, param);
        } finally {
            XxlRpcInvokerFactory.getInstance().stop();
        }
        System.exit(code);
    }

    /**
     * 执行器的 RPC 客户端（同调度中心：netty http + hessian）
     */
    private static ExecutorBiz executor(String address) throws Exception {
        XxlRpcReferenceBean ref = new XxlRpcReferenceBean();
        ref.setClient(NettyHttpClient.class);
        ref.setSerializer(HessianSerializer.class);
        ref.setCallType(CallType.SYNC);
        ref.setLoadBalance(LoadBalance.ROUND);
        ref.setIface(ExecutorBiz.class);
        ref.setTimeout(5000);
        ref.setAddress(address);
        ref.setAccessToken(System.getProperty("xxl.job.accessToken"));
        return (ExecutorBiz) ref.getObject();
    }

    /**
     * 触发并等待结束，返回退出码
     */
    private static int trigger(ExecutorBiz executor, String jobName, String param) throws InterruptedException {
        long now = System.currentTimeMillis();
        TriggerParam tp = new TriggerParam();
        // 同名任务用同一个 jobId，执行器按 jobId 串行执行
        tp.setJobId(jobName.hashCode() & Integer.MAX_VALUE);
        tp.setExecutorHandler(jobName);
        tp.setExecutorParams(param);
        tp.setExecutorBlockStrategy(ExecutorBlockStrategyEnum.SERIAL_EXECUTION.name());
        tp.setExecutorTimeout(0);
        // The xxl-job admin sends its job log row's id and trigger time here; this trigger uses
        // its own millisecond time for both, which the polling below passes back.
        tp.setLogId(now);
        tp.setLogDateTime(now);
        tp.setGlueType(GlueTypeEnum.BEAN.name());
        tp.setGlueSource("");
        tp.setGlueUpdatetime(now);
        tp.setBroadcastIndex(0);
        tp.setBroadcastTotal(1);

        ReturnT<String> accepted = executor.run(tp);
        System.out.println("trigger " + jobName + ": " + accepted);
        if (accepted.getCode() != ReturnT.SUCCESS_CODE) {
            return 1;
        }
        // 读执行日志，直到出现结束标记
        int fromLine = 1;
        StringBuilder log = new StringBuilder();
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        // The xxl-job admin gets a job's result from the executor's callback; here it is read from
        // the log instead, polled every 500 ms for up to ten minutes, and counts as success only
        // if a ReturnT line carries the success code.
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(500);
            ReturnT<LogResult> r = executor.log(now, now, fromLine);
            LogResult part = r.getContent();
            if (part == null || part.getLogContent() == null || part.getToLineNum() < fromLine) {
                continue;
            }
            System.out.print(part.getLogContent());
            log.append(part.getLogContent());
            fromLine = part.getToLineNum() + 1;
            if (log.indexOf(END_MARK) >= 0) {
                boolean ok = log.indexOf("ReturnT:ReturnT [code=" + ReturnT.SUCCESS_CODE + ",") >= 0;
                System.out.println();
                System.out.println("result: " + (ok ? "SUCCESS" : "FAIL"));
                return ok ? 0 : 1;
            }
        }
        System.out.println("result: no end of the job within " + WAIT_MILLIS / 1000 + "s");
        return 1;
    }
}
