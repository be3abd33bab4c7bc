/*
 * Checks how FqdnUtil.fqdnSplit maps a host name to host and zone keys. The port is dropped, and
 * with 2, a.b.example.com splits into a.b and example.com. IP addresses, single labels and names
 * with no host part give null.
 */
package com.ixvato.urlforwarder.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

class FqdnUtilTest {
    @Test
    void splits() {
        assertEquals(Map.of("host", "www", "zone", "example.com"), FqdnUtil.fqdnSplit("www.example.com:8080"));
        assertEquals(Map.of("host", "a.b", "zone", "example.com"), FqdnUtil.fqdnSplit("a.b.example.com", 2));
        assertNull(FqdnUtil.fqdnSplit("192.168.1.1"));
        assertNull(FqdnUtil.fqdnSplit("localhost"));
        assertNull(FqdnUtil.fqdnSplit("example.com", 2));
    }
}
