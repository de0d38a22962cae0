/* Stand-in for the framework's controller error handling (not served): errors answered as {code, message}. */
package com.calvatro.project.support.base.controller;

import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.model.vo.Result;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

import javax.servlet.ServletException;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import java.util.ArrayList;
import java.util.List;

/**
 * 把异常转为 Result（code + message）：业务异常与参数错误为 HTTP 200 与其错误码（参数错误为 "-1"），
 * 其他异常记日志并以 HTTP 500、错误码 "-1" 返回。
 */
@RestControllerAdvice
public class ExceptionAdvice {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionAdvice.class);

    @ExceptionHandler(VisibleException.class)
    public Result handleVisible(VisibleException e) {
        LOGGER.warn("业务异常 {}: {}", e.getCode(), e.getMessage());
        return new Result(e.getCode() == null ? Result.ERROR_CODE : e.getCode(), e.getMessage());
    }

    @ExceptionHandler({MethodArgumentNotValidException.class, BindException.class})
    public Result handleBind(Exception e) {
        BindingResult binding = e instanceof BindException ? (BindException) e
                : ((MethodArgumentNotValidException) e).getBindingResult();
        List<String> messages = new ArrayList<>();
        for (FieldError error : binding.getFieldErrors()) {
            messages.add(error.getField() + " " + error.getDefaultMessage());
        }
        return Result.error("参数错误: " + String.join("; ", messages));
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public Result handleConstraint(ConstraintViolationException e) {
        List<String> messages = new ArrayList<>();
        for (ConstraintViolation<?> v : e.getConstraintViolations()) {
            messages.add(v.getPropertyPath() + " " + v.getMessage());
        }
        return Result.error("参数错误: " + String.join("; ", messages));
    }

    @ExceptionHandler({HttpMessageNotReadableException.class, ServletRequestBindingException.class,
            MethodArgumentTypeMismatchException.class})
    public Result handleRequest(Exception e) {
        return Result.error("参数错误: " + e.getMessage());
    }

    /**
     * 其他异常：原因链中有业务异常时按业务异常返回；请求本身的错误（ServletException）为 4xx
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<Result> handleOther(Exception e) {
        for (Throwable t = e.getCause(); t != null && t != t.getCause(); t = t.getCause()) {
            if (t instanceof VisibleException) {
                return ResponseEntity.ok(handleVisible((VisibleException) t));
            }
        }
        if (e instanceof ServletException) {
            HttpStatus status = e instanceof HttpRequestMethodNotSupportedException ? HttpStatus.METHOD_NOT_ALLOWED
                    : e instanceof HttpMediaTypeNotSupportedException ? HttpStatus.UNSUPPORTED_MEDIA_TYPE : HttpStatus.BAD_REQUEST;
            return ResponseEntity.status(status).body(Result.error(e.getMessage()));
        }
        LOGGER.error("请求处理失败", e);
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                .body(Result.error(e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage()));
    }
}
