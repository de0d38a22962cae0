/*
 * Suspends session filtering by merchant, store and customer ids: construction turns the three
 * filters off and close turns them back on, suiting try-with-resources.
 */
package com.calvatro.agent.business.utils;

import com.calvatro.project.support.session.SessionHelper;

public final class DisableDataAuth implements AutoCloseable {

    public DisableDataAuth() {
        SessionHelper.disableFilterMerchantIds();
        SessionHelper.disableFilterStoreIds();
        SessionHelper.disableFilterCustomerIds();
    }

    @Override
    public void close() {
        SessionHelper.enableFilterMerchantIds();
        SessionHelper.enableFilterStoreIds();
        SessionHelper.enableFilterCustomerIds();
    }
}
