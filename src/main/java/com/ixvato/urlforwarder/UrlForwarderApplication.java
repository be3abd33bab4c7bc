/*
 * Starts the Spring Boot application and logs a startup message once the application context is
 * running.
 */
package com.ixvato.urlforwarder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class UrlForwarderApplication {
    private static final Logger logger = LoggerFactory.getLogger(UrlForwarderApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(UrlForwarderApplication.class, args);
        // Reached only after run returns normally, so a failed startup throws before this is
        // logged.
        logger.info("WEB 启动成功!");
    }
}
