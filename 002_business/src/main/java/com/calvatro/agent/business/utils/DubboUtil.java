/*
 * Helpers for remote calls. One wraps data into a request stamped with the current company id. The
 * other unwraps a response, turning a null response or a non-success code into business exception
 * 090004.
 */
package com.calvatro.agent.business.utils;

import com.calvatro.agent.constants.SysConstant;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DubboUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DubboUtil.class);

    private DubboUtil() {
    }

    public static <T> InputDTO<T> getInputDTO(T data) {
        InputDTO<T> inputDTO = new InputDTO<>();
        inputDTO.setCompanyId(SystemContext.getCompanyId());
        inputDTO.setData(data);
        return inputDTO;
    }

    public static <T> T getOutData(OutputDTO<T> outputDTO) throws Exception {
        if (outputDTO == null) {
            throw OdyExceptionFactory.businessException("090004");
        }
        if (!Objects.equals(SysConstant.SUCCESS_CODE, outputDTO.getCode())) {
            // The response's error message is logged here because the thrown exception is built
            // from the generic code alone.
            LOGGER.error(outputDTO.getErrorMessage());
            throw OdyExceptionFactory.businessException("090004");
        }
        return outputDTO.getData();
    }
}
