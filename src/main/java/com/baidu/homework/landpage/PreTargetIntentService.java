package com.baidu.homework.landpage;

/** The registry key of the pre-class target-intent service. */
public interface PreTargetIntentService {
}
