/*
 * Registers servlet-container error pages so that 401, 404 and 500 responses are forwarded to the
 * /401, /404 and /500 paths.
 */
package com.ixvato.urlforwarder.config;

import org.springframework.boot.web.server.ErrorPage;
import org.springframework.boot.web.server.ErrorPageRegistrar;
import org.springframework.boot.web.server.ErrorPageRegistry;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Routes the container's errors to the pages of AppErrorController.
 */
@Component
public class ErrorPageConfig implements ErrorPageRegistrar {
    @Override
    public void registerErrorPages(ErrorPageRegistry registry) {
        // Statuses with no entry here, such as 403, get no page from this registrar.
        registry.addErrorPages(new ErrorPage(HttpStatus.UNAUTHORIZED, "/401"),
                new ErrorPage(HttpStatus.NOT_FOUND, "/404"),
                new ErrorPage(HttpStatus.INTERNAL_SERVER_ERROR, "/500"));
    }
}
