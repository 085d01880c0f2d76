package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A lesson's room content: its stream clarities and the score privileges (coloured names). */
public class Courselessoncontent implements INoProguard, Serializable {
    public List<ClarityCdnListItem> clarityCdnList = new ArrayList<>();
    public ScorePrivilegeInfo scorePrivilegeInfo = new ScorePrivilegeInfo();

    /** One clarity of the stream, as its menu shows it. */
    public static class ClarityCdnListItem implements INoProguard, Serializable {
        public String title = "";
        public String clarity = "";
    }

    public static class ScorePrivilegeInfo implements INoProguard, Serializable {
        public List<FontPrivilegeConfItem> fontPrivilegeConf = new ArrayList<>();

        /** The top and bottom colours ("#RRGGBB") of a name with this privilege. */
        public static class FontPrivilegeConfItem implements INoProguard, Serializable {
            public long privilegeType;
            public long privilegeSubtype;
            public String topColor = "";
            public String bottomColor = "";
        }
    }
}
