/*
 * Starts the whole application on a random port against an in-memory H2 database in MySQL mode and
 * checks forwarding end to end. Each test first inserts rows into the record table through
 * JdbcTemplate. It then sends requests with chosen Host headers through MockMvc, or over real HTTP
 * through TestRestTemplate for the error page. Rows are never deleted and the context is shared,
 * so each test uses its own host and zone pairs to stay independent.
 */
package com.ixvato.urlforwarder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvato.urlforwarder.config.MyconfigProperties;
import com.ixvato.urlforwarder.mapper.RecordMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:h2:mem:test;MODE=MySQL")
@AutoConfigureMockMvc
class UrlForwarderApplicationTests {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private MyconfigProperties myconfigProperties;
    @Autowired
    private RecordMapper recordMapper;

    /**
     * The parameter order is host, zone, but the column order is zone, host. The type column is
     * always URL and the line column is left unset.
     */
    private void record(String host, String zone, int basic, String data) {
        jdbc.update("INSERT INTO record (zone, host, type, data, basic) VALUES (?, ?, 'URL', ?, ?)", zone, host, data, basic);
    }

    @Test
    void redirectsByRecordCode() throws Exception {
        // Host @ stands for the zone apex, so a request for bare example.com matches this row.
        record("@", "example.com", 301, "https://target.example/");
        record("go", "example.org", 302, "https://other.example/x");
        mvc.perform(get("/").header("Host", "example.com"))
                .andExpect(status().is(301)).andExpect(header().string("Location", "https://target.example/"));
        // The port and path are ignored: go.example.org:8080/a/b still matches host go in zone
        // example.org, and the stored URL is returned unchanged.
        mvc.perform(get("/a/b").header("Host", "go.example.org:8080"))
                .andExpect(status().is(302)).andExpect(header().string("Location", "https://other.example/x"));
    }

    @Test
    void mapperMatchesLineOrAll() {
        record("line", "example.org", 301, "https://line.example/");
        assertThat(recordMapper.getURLForwardRecord("line", "example.org", "all")).hasSize(1);
        assertThat(recordMapper.getURLForwardRecord("line", "example.org", "1")).isEmpty();
    }

    @Test
    void rendersFramePageAndDefaultPage() throws Exception {
        record("frame", "example.net", 200, "https://framed.example/");
        mvc.perform(get("/").header("Host", "frame.example.net"))
                .andExpect(status().isOk()).andExpect(content().string(containsString("<iframe src=\"https://framed.example/\"")));
        // No record exists for none.example.net, so the default page with the configured version
        // is served with status 200 rather than 404.
        mvc.perform(get("/").header("Host", "none.example.net"))
                .andExpect(status().isOk()).andExpect(content().string(containsString("Version " + myconfigProperties.getVersion())));
    }

    @Test
    void missingAssetGetsErrorPage() {
        // Real HTTP is used because MockMvc does not dispatch to container error pages such as
        // those registered in ErrorPageConfig.
        ResponseEntity<String> response = rest.getForEntity("/asset/missing.css", String.class);
        assertThat(response.getStatusCode().value()).isEqualTo(404);
        assertThat(response.getBody()).contains("404 Not Found");
    }
}
