/*
 * Resolves a requested domain name to URL-forwarding records. It splits the name into host and
 * zone at increasing depths and queries the mapper for each candidate. getURLForwardRecordByFqdn
 * drives the search, trying an "@" form, the literal name and a "*" wildcard form at each depth,
 * and returns the first non-empty result. getURLForwardRecordByHostAndZone runs each query with a
 * fallback line.
 */
package com.ixvato.urlforwarder.service;

import com.ixvato.urlforwarder.config.MyconfigProperties;
import com.ixvato.urlforwarder.entity.Record;
import com.ixvato.urlforwarder.mapper.RecordMapper;
import com.ixvato.urlforwarder.util.FqdnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RecordService {
    @Autowired
    private RecordMapper recordMapper;
    @Autowired
    private MyconfigProperties myconfigProperties;
    //两个参数直接查找一个
    public List<Record> getURLForwardRecordByHostAndZone(String host, String zone) {
        if(host != null && zone != null) {
            if(!host.equals("") && !zone.equals("")) {
                // The configured resolution line is tried first.
                List<Record> records = recordMapper.getURLForwardRecord(host, zone, myconfigProperties.getResolutionLine());
                if(records == null || records.size() == 0) {
                    // When the configured line finds nothing and is neither "all" nor "0", the
                    // query is retried with line "0"; otherwise the mapper's empty or null result
                    // is returned as it is.
                    if (!myconfigProperties.getResolutionLine().equals("all") && !myconfigProperties.getResolutionLine().equals("0")) {
                        records = recordMapper.getURLForwardRecord(host, zone, "0");
                    }
                }
                return records;
            }else {
                // A null or empty host or zone yields null, not an empty list.
                return null;
            }
        } else {
            return null;
        }
    }

    //按fqdn查找的一种方式
    public List<Record> getURLForwardRecordByFqdn(String fqdn) {
        int deep = myconfigProperties.getFqdnSearchDeep();
        if (deep < 0) {
            return null;
        }
        Map<String, String> f = new HashMap<>();
        Map<String, String> ft = new HashMap<>();
        List<Record> records = new ArrayList<>();

        // For a.b.example.com, depth 1 tries "@" in "a.b.example.com" and then "a" in
        // "b.example.com". Depth 2 tries "@.a" in "b.example.com" and then "a.b" in "example.com".
        for (int i = 1; i <= deep; i++) {
            // 先查找 @ 字段
            f = FqdnUtil.fqdnSplit("@." + fqdn, i);
            if (f == null) {
                return null;
            }
            records = this.getURLForwardRecordByHostAndZone(f.get("host"), f.get("zone"));
            if (records != null && records.size() > 0) {
                return records;
            }
            // 查找输入字段
            f  = FqdnUtil.fqdnSplit(fqdn, i);
            // Null here ends the whole search rather than skipping this form. For example.com at
            // depth 2, the @ query ("@.example" in "com") runs, but this split has too few labels.
            if (f == null) {
                return null;
            }
            records = this.getURLForwardRecordByHostAndZone(f.get("host"), f.get("zone"));
            if (records != null && records.size() > 0) {
                return records;
            }
            // 查找 泛域名 *
            ft = FqdnUtil.fqdnSplit(fqdn, 1);
            // ft is the depth-1 split, so its zone is the name without its first label, and a
            // single-label name stops the search here.
            if (ft == null || ft.size() == 0) {
                return null;
            }
            // The wildcard puts "*" in place of the first label and splits at the same level:
            // "*" in "b.example.com" at level 1, "*.b" in "example.com" at level 2.
            f = FqdnUtil.fqdnSplit("*." + ft.get("zone"), i);
            if (f == null) {
                return null;
            }
            records = this.getURLForwardRecordByHostAndZone(f.get("host"), f.get("zone"));
            if (records != null && records.size() > 0) {
                return records;
            }
        }
        // Null is also the result when deep is 0 or no form matched at any depth.
        return null;
    }
}
