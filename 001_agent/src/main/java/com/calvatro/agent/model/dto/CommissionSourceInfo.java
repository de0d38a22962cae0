/*
 * Supplies the user id and mobile of a commission's source; level and ext default to null.
 */
package com.calvatro.agent.model.dto;

public interface CommissionSourceInfo {

    Long getUserId();

    String getUserMobile();

    default Integer getLevel() {return null;}

    default CommissionOrderExtInfo getExt() {return null;}

}
