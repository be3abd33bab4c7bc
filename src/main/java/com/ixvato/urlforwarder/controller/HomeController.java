/*
 * Answers nearly every request path by looking up a forwarding record for the request's Host
 * header. Depending on the record's status code, it returns a 301 or 302 redirect, a page that
 * embeds the target, or the default index view.
 */
package com.ixvato.urlforwarder.controller;

import com.ixvato.urlforwarder.UrlForwarderApplication;
import com.ixvato.urlforwarder.entity.Record;
import com.ixvato.urlforwarder.service.RecordService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class HomeController {
    private static final Logger logger = LoggerFactory.getLogger(UrlForwarderApplication.class);

    @Autowired
    private RecordService recordService;

    /**
     * Matches paths whose first segment does not start with "asset", plus single-segment paths, so
     * asset requests are left to other handlers.
     */
    @RequestMapping(value = {"/{variable:(?!asset).*}/**", "/*"})
    public Object index(@RequestHeader(value = "Host") String host, Model model) {
        String defaultPage = "index";
        // Host may carry a port; FqdnUtil cuts it off before splitting.
        List<Record> records = recordService.getURLForwardRecordByFqdn(host);
        if (records == null || records.size() == 0) {
            return defaultPage;
        }
        // Only the first record is used when several match.
        Record r = records.get(0);
        // basic holds the HTTP status to emit and data holds the target URL.
        switch (r.getBasic()) {
            case 301:
                return ResponseEntity
                        .status(301)
                        .header("Location", r.getData())
                        .build();
            case 302:
                return ResponseEntity
                        .status(302)
                        .header("Location", r.getData())
                        .build();
            // 200 renders a page with the target in the model attribute url instead of
            // redirecting.
            case 200:
                model.addAttribute("url", r.getData());
                return "forward/200forward";
            // Any other status code falls back to the index view.
            default:
                return defaultPage;
        }
    }
}
