/* Stand-in for the SOA framework's service exposure (not served): other services reach this program's SOA beans over HTTP. */
package com.calvatro.soa;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.soa.annotation.SoaServiceRegister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * SOA 分发：POST /soa/{接口简单名}/{方法名}，请求体为 JSON 的 InputDTO，应答为 JSON 的 OutputDTO。
 * 找到标有 {@code @SoaServiceRegister(interfaceClass = 该接口)} 的 bean，按方法的泛型参数类型转换请求体后调用；
 * 调用期间公司取 InputDTO.companyId。方法抛出的异常答为 code 非 "0" 的 OutputDTO
 * （业务异常取其错误码，其他为 "-1"）。
 */
@RestController
public class SoaDispatcherController implements ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaDispatcherController.class);

    private ApplicationContext applicationContext;
    private volatile Map<String, Object[]> services;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * 调用一个 SOA 方法
     */
    @PostMapping(value = "/soa/{service}/{method}", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public ResponseEntity<String> invoke(@PathVariable("service") String service, @PathVariable("method") String method,
                                         @RequestBody(required = false) String body) {
        Object[] provider = services().get(service);
        Method target = provider == null ? null : findMethod((Class<?>) provider[1], method);
        if (target == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(JSON.toJSONString(error("404", "no SOA method " + service + "." + method)));
        }
        InputDTO<?> input = body == null || body.trim().isEmpty() ? new InputDTO<>()
                : JSON.parseObject(body, target.getGenericParameterTypes()[0]);
        Long previousCompanyId = SystemContext.getCompanyId();
        if (input.getCompanyId() != null) {
            SystemContext.setCompanyId(input.getCompanyId());
        }
        try {
            return ResponseEntity.ok(JSON.toJSONString(target.invoke(provider[0], input)));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            LOGGER.error(String.format("SOA %s.%s 调用失败", service, method), cause);
            String code = cause instanceof VisibleException && ((VisibleException) cause).getCode() != null
                    ? ((VisibleException) cause).getCode() : "-1";
            return ResponseEntity.ok(JSON.toJSONString(error(code, String.valueOf(cause.getMessage()))));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            SystemContext.setCompanyId(previousCompanyId);
        }
    }

    private static OutputDTO<Object> error(String code, String message) {
        OutputDTO<Object> out = new OutputDTO<>();
        out.setCode(code);
        out.setErrorMessage(message);
        return out;
    }

    private static Method findMethod(Class<?> iface, String name) {
        for (Method m : iface.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == InputDTO.class) {
                return m;
            }
        }
        return null;
    }

    /**
     * 接口简单名 → {bean, 接口}；首次调用时从 Spring 容器收集
     */
    private Map<String, Object[]> services() {
        if (services == null) {
            Map<String, Object[]> map = new HashMap<>();
            applicationContext.getBeansWithAnnotation(SoaServiceRegister.class).forEach((name, bean) -> {
                Class<?> iface = applicationContext.findAnnotationOnBean(name, SoaServiceRegister.class).interfaceClass();
                map.put(iface.getSimpleName(), new Object[]{bean, iface});
            });
            services = map;
        }
        return services;
    }
}
