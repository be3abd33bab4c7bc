/*
 * Binds settings under the myconfig prefix into a bean that RecordService reads for its lookups.
 */
package com.ixvato.urlforwarder.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "myconfig")
public class MyconfigProperties {
    private String resolutionLine; // 解析线路
    /**
     * A value of zero or below makes every FQDN lookup return null.
     */
    private int fqdnSearchDeep; // fqdn查询深度
    private String version;  // 版本信息
}
