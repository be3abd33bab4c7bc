/*
 * Declares the MyBatis query that returns forwarding records for a host label, zone and resolution
 * line.
 */
package com.ixvato.urlforwarder.mapper;

import com.ixvato.urlforwarder.entity.Record;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RecordMapper {
    List<Record> getURLForwardRecord(String host, String zone, String resolutionLine);
}
