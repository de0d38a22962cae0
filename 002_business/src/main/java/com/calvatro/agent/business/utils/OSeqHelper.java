/*
 * Gets ids from the SEQUtil sequence client, with a random fallback on failure.
 */
package com.calvatro.agent.business.utils;

import com.calvatro.architecture.oseq.client.SEQUtil;

import java.security.SecureRandom;

public class OSeqHelper {
    private static final SecureRandom RAND = new SecureRandom();

    /**
     * 取ID，失败情形下进行随机处理
     */
    public static long nextUuid() {
        try {
            return SEQUtil.getUUID();
        } catch (Exception e) {
            RAND.setSeed(System.currentTimeMillis());
            // The unsigned shift clears the sign bit and the OR sets bits 56 to 62, so fallback
            // ids are always positive.
            return RAND.nextLong() >>> 1 | 0x7f00_0000_0000_0000L;
        }
    }
}
