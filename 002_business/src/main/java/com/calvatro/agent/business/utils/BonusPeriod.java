/*
 * Maps the bonus period type in a level configuration to the time interval in which the extra
 * bonus applies at the moment of the call. Each constant pairs a numeric type with a function.
 * Type 0 takes the start and end from the configuration. Types 1 to 3 build the current day, week
 * or month interval from the present time. The interval is therefore recomputed on every call
 * rather than stored.
 */
package com.calvatro.agent.business.utils;

import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.util.date.TimeInterval;

import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.apache.commons.lang3.BooleanUtils;

/**
 * <b>星级加码周期</b>，按周期类型给出对应的时间范围
 *
 */
public enum BonusPeriod {
    USER_DEFINE(0, c ->
            new TimeInterval(
                    c.getAdditionalBonusStartTime(),
                    c.getAdditionalBonusEndTime()
            )
    ),
    DAILY(1, c ->
            TimeInterval.newDayInterval(
                    new Date(),
                    0
            )
    ),
    WEEKLY(2, c ->
            TimeInterval.newWeekInterval(
                    new Date(),
                    0,
                    true
            )
    ),
    MONTHLY(3, c ->
            TimeInterval.newMonthInterval(
                    new Date(),
                    0
            )
    );

    /**
     * Matched with equals against the configured period, so a null configured period matches no
     * constant.
     */
    final Integer periodType;
    final Function<RuleLevelConfigVO, TimeInterval> func;

    BonusPeriod(Integer periodType, Function<RuleLevelConfigVO, TimeInterval> func) {
        this.periodType = periodType;
        this.func = func;
    }

    /**
     * 计算星级加码配置在当前时间下的时间范围，结束时间清除毫秒；未开启加码或计算失败时返回 null。
     */
    public static TimeInterval calc(RuleLevelConfigVO config) {
        if (null != config && BooleanUtils.isTrue(config.getAdditionalBonusOn())) {
            for (BonusPeriod period : values()) {
                // Only the first constant whose type matches is used; an unknown type falls
                // through to null.
                if (period.periodType.equals(config.getAdditionalBonusPeriod())) {
                    try {
                        TimeInterval interval = period.func.apply(config);
                        if (interval != null) {
                            // A null interval is returned as is, without clearing.
                            interval.setTo(
                                    TimeInterval.clearCalendarFields(
                                            interval.getTo(),
                                            Calendar.MILLISECOND
                                    )
                            );
                        }
                        return interval;
                    } catch (Exception e) {
                        OdyExceptionFactory.log(e);
                        return null;
                    }
                }
            }
        }
        return null;
    }

}
