/* Stand-in for the framework's exception factory (not served): business errors with messages from error-messages.properties. */
package com.calvatro.exception.factory;

import com.calvatro.project.exception.I18nException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * 业务异常工厂：错误码对应的消息读自 classpath 上的 error-messages.properties，{0} 起为参数
 */
public final class OdyExceptionFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(OdyExceptionFactory.class);

    private static final Properties MESSAGES = new Properties();

    static {
        try (Reader reader = new InputStreamReader(
                OdyExceptionFactory.class.getResourceAsStream("/error-messages.properties"), StandardCharsets.UTF_8)) {
            MESSAGES.load(reader);
        } catch (IOException | NullPointerException e) {
            LOGGER.error("读取错误消息失败", e);
        }
    }

    private OdyExceptionFactory() {
    }

    public static I18nException businessException(String code, Object... args) {
        return businessException(null, code, args);
    }

    public static I18nException businessException(Throwable cause, String code, Object... args) {
        String pattern = MESSAGES.getProperty(code, code);
        return new I18nException(MessageFormat.format(pattern, args), code, cause);
    }

    public static void log(Throwable e) {
        LOGGER.error(e.getMessage(), e);
    }
}
