/*
 * Lets code read an id and mobile number from any implementing type.
 */
package com.calvatro.agent.business.soa.model.user;

public interface IHaveIdAndMobile {

    Long getId();
    String getMobile();
}
