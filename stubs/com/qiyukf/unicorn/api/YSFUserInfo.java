// Stand-in for the Qiyu customer-service SDK's visitor info (com.qiyukf.unicorn), which no registry
// serves: the user id and a JSON string of extra data.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
