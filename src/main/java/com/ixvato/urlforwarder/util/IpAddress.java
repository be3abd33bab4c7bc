/*
 * Reports whether a string is a literal IPv4 or IPv6 address using Guava, and returns false for
 * null.
 */
package com.ixvato.urlforwarder.util;

import com.google.common.net.InetAddresses;

public class IpAddress {
    public static boolean isValidIP(String ip) {
        if (ip == null) {
            return false;
        }
        return InetAddresses.isInetAddress(ip);
    }
}
