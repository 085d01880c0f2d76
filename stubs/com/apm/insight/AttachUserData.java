// Stand-in for the APM Insight crash SDK's custom-data hook (com.apm.insight), which no registry serves.
package com.apm.insight;

public interface AttachUserData {
}
