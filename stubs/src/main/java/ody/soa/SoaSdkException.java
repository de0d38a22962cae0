/* Stand-in for the remote-service SDK's exception (not served): an unchecked failure of a remote call. */
package ody.soa;

/**
 * 远程服务调用失败（非受检异常）
 */
public class SoaSdkException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SoaSdkException(String message) {
        super(message);
    }

    /**
     * 远程服务以错误码作答，例如 010115（账户不存在）、010123（流水已入账）
     */
    public static class SoaSdkResponseException extends SoaSdkException {

        private static final long serialVersionUID = 1L;

        private final String code;

        public SoaSdkResponseException(String code, String message) {
            super(code + ": " + message);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
