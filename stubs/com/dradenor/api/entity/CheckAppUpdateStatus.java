// Stand-in for the native API library's update answer (see ApiCore): the newer version's package
// url (empty for none), 1 for a forced update, its version and notes.
package com.dradenor.api.entity;

import java.io.Serializable;

public class CheckAppUpdateStatus implements Serializable {
    public String apkUrl = "";
    public int forceUp;
    public String version = "";
    public String desc = "";
}
