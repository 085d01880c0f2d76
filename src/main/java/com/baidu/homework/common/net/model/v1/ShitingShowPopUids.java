package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

/** Per user id, the trial lessons whose free-preview banner was shown. */
public class ShitingShowPopUids implements Serializable {
    public HashMap<Long, HashSet<Long>> uids;
}
