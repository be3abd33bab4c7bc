/*
 * Maps the paths /401, /404 and /500 to view templates of the same names, so error pages can be
 * served as ordinary requests.
 */
package com.ixvato.urlforwarder.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AppErrorController {
    @RequestMapping("/401")
    private String err401() {
        return "401";
    }

    @RequestMapping("/404")
    private String err404() {
        return "404";
    }

    @RequestMapping("/500")
    private String err500() {
        return "500";
    }
}
