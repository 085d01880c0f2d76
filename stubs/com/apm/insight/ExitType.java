// Stand-in for the APM Insight crash SDK's exit kinds (com.apm.insight), which no registry serves.
package com.apm.insight;

public enum ExitType {
    NONE, EXCEPTION, KILL
}
