package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * One configured form field of a module, kept in the configurecodedform table.
 */
@Table(name = ConfigureInfo.tabname)
public class ConfigureInfo extends BaseObject {
    private static final long serialVersionUID = 8012395066217313409L;

    public static final String tabname = "configurecodedform";

    @Column(name = "tag")
    private String tag;

    @Column(name = "value")
    private String value;

    @Column(name = "type")
    private String type;

    @Column(name = "featurecode")
    private String featurecode;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeaturecode() {
        return featurecode;
    }

    public void setFeaturecode(String featurecode) {
        this.featurecode = featurecode;
    }
}
