/*
 * Splits a domain name into a host made of the first level labels and a zone made of the rest. The
 * two parts are returned under the keys "host" and "zone", or null when no such split exists.
 */
package com.ixvato.urlforwarder.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FqdnUtil {
    /**
     * 域名拆分
     * @param fqdn 域名
     * @param level 域名拆分的深度
     * @return Map #线下主机记录#，#线下域名#
     */
    public static Map<String, String> fqdnSplit(String fqdn, int level) {
        if (fqdn == null) {
            return null;
        }
        fqdn = fqdn.strip();
        if (Objects.equals(fqdn, "")) {
            return null;
        }
        if (level <= 0) {
            return null;
        }
        if (IpAddress.isValidIP(fqdn)) {
            return null;
        }
        if (fqdn.contains(":")) {
            // Keeps only the text before the first colon, dropping a port such as ":8080" from a
            // Host header value.
            fqdn = fqdn.split(":")[0];
        }
        String[] fqdnArray = fqdn.split("\\.");
        if (fqdnArray.length <= 1) {
            return null;
        }
        // The zone must keep at least one label: at level 2, "a.b.com" gives "a.b" and "com", but
        // "b.com" gives null.
        if (fqdnArray.length <= level) {
            return null;
        }

        String host = null;
        String zone = null;
        if (level == 1) {
            host = fqdnArray[0];
            zone = String.join(".", Arrays.copyOfRange(fqdnArray, 1 , fqdnArray.length));
        } else {
            host = String.join(".", Arrays.copyOfRange(fqdnArray, 0, level));
            zone = String.join(".", Arrays.copyOfRange(fqdnArray, level, fqdnArray.length));
        }
        Map<String, String> map = new HashMap<>();
        map.put("host", host);
        map.put("zone", zone);
        return map;
    }

    /**
     * 域名拆分
     *      这里默认使用拆分深度为1
     * @param fqdn 域名
     * @return map #线下主机记录#，#线下域名#
     */
    public static Map<String, String> fqdnSplit(String fqdn) {
        // Depth 1 makes the first label the host.
        return FqdnUtil.fqdnSplit(fqdn, 1);
    }

}
