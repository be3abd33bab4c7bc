/*
 * Carries one forwarding record's response code and target; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.ixvato.urlforwarder.entity;

import lombok.Data;

@Data
public class Record {
    private int basic; // 301, 302 或 200
    private String data; // 目标 URL
}
