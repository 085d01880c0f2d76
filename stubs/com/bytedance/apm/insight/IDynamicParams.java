// Stand-in for the APM Insight performance SDK's dynamic parameters (com.bytedance.apm.insight).
package com.bytedance.apm.insight;

public interface IDynamicParams {
    String getAbSdkVersion();

    String getDid();

    String getSsid();

    String getUserId();

    String getUserUniqueID();
}
