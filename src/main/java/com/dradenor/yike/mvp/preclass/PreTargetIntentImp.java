package com.dradenor.yike.mvp.preclass;

import com.baidu.homework.landpage.PreTargetIntentService;

/** The pre-class target-intent service; it holds no state of its own. */
public class PreTargetIntentImp implements PreTargetIntentService {
}
