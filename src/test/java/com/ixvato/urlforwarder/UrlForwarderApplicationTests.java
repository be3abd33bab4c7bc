package com.ixvato.urlforwarder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:test;MODE=MySQL")
@AutoConfigureMockMvc
class UrlForwarderApplicationTests {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private void record(String host, String zone, int basic, String data) {
        jdbc.update("DELETE FROM record WHERE host = ? AND zone = ?", host, zone);
        jdbc.update("INSERT INTO record (zone, host, type, data, basic) VALUES (?, ?, 'URL', ?, ?)", zone, host, data, basic);
    }

    @Test
    void redirectsByRecordCode() throws Exception {
        record("@", "example.com", 301, "https://target.example/");
        record("go", "example.org", 302, "https://other.example/x");
        mvc.perform(get("/").header("Host", "example.com"))
                .andExpect(status().is(301)).andExpect(header().string("Location", "https://target.example/"));
        mvc.perform(get("/a/b").header("Host", "go.example.org:8080"))
                .andExpect(status().is(302)).andExpect(header().string("Location", "https://other.example/x"));
    }
}
