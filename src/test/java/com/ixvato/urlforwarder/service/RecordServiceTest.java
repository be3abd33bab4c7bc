/*
 * Unit-tests RecordService with a mocked RecordMapper and a real MyconfigProperties wrapped as a
 * spy, so settings changed in mid-test apply to the next call. Unstubbed mapper calls return an
 * empty list. Only specific host, zone and line combinations return the shared hit list, so
 * assertSame shows which query produced the answer.
 */
package com.ixvato.urlforwarder.service;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.ixvato.urlforwarder.config.MyconfigProperties;
import com.ixvato.urlforwarder.entity.Record;
import com.ixvato.urlforwarder.mapper.RecordMapper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Spy;
import org.mockito.junit.jupiter.MockitoExtension;

@ExtendWith(MockitoExtension.class)
class RecordServiceTest {
    @Mock
    private RecordMapper recordMapper;
    @Spy
    private MyconfigProperties myconfigProperties = new MyconfigProperties();
    @InjectMocks
    private RecordService recordService;

    private final List<Record> hit = List.of(new Record());

    @Test
    void searchOrderAndDepth() {
        myconfigProperties.setResolutionLine("all");
        myconfigProperties.setFqdnSearchDeep(2);
        when(recordMapper.getURLForwardRecord(any(), any(), any())).thenReturn(List.of());
        // With depth 2, a.example.com is first tried as the apex of zone a.example.com. That hit
        // ends the search before host a in example.com is queried.
        when(recordMapper.getURLForwardRecord("@", "a.example.com", "all")).thenReturn(hit);
        assertSame(hit, recordService.getURLForwardRecordByFqdn("a.example.com"));
        verify(recordMapper, never()).getURLForwardRecord("a", "example.com", "all");
        // Every query for .example.com returns an empty list, and the service then answers null,
        // not an empty list.
        assertNull(recordService.getURLForwardRecordByFqdn(".example.com"));

        // b.example.com has no exact row, so the * record of example.com answers.
        when(recordMapper.getURLForwardRecord("*", "example.com", "all")).thenReturn(hit);
        assertSame(hit, recordService.getURLForwardRecordByFqdn("b.example.com"));
        // For a.b.example.com the wildcard keeps the middle label: the match is *.b in zone
        // example.com.
        when(recordMapper.getURLForwardRecord("*.b", "example.com", "all")).thenReturn(hit);
        assertSame(hit, recordService.getURLForwardRecordByFqdn("a.b.example.com"));

        // The * stub for example.com is still active, yet depth -1 yields null, so no lookup
        // reaches it.
        myconfigProperties.setFqdnSearchDeep(-1);
        assertNull(recordService.getURLForwardRecordByFqdn("b.example.com"));
    }

    @Test
    void resolutionLineFallback() {
        myconfigProperties.setResolutionLine("all");
        when(recordMapper.getURLForwardRecord("go", "example.com", "all")).thenReturn(List.of());
        recordService.getURLForwardRecordByHostAndZone("go", "example.com");
        verify(recordMapper, never()).getURLForwardRecord("go", "example.com", "0");

        myconfigProperties.setResolutionLine("1");
        when(recordMapper.getURLForwardRecord("go", "example.com", "1")).thenReturn(List.of());
        when(recordMapper.getURLForwardRecord("go", "example.com", "0")).thenReturn(hit);
        assertSame(hit, recordService.getURLForwardRecordByHostAndZone("go", "example.com"));
    }
}
