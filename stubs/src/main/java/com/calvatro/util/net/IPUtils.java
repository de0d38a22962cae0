/* Stand-in for the framework's network helper (not served): the local IP address. */
package com.calvatro.util.net;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机 IP
 */
public final class IPUtils {

    private IPUtils() {
    }

    /**
     * 第一个已启用、非回环网卡的 IPv4 地址；没有时取本机名解析出的地址
     */
    public static String getAnyLocalIP() throws IOException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!ni.isUp() || ni.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        return InetAddress.getLocalHost().getHostAddress();
    }
}
